/*
 * Shows the contact_us layout as a support-library fragment that holds no state of its own.
 */
package com.belvarex.lebaneseforces;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The Contact us page of the main pager.
 */
public class ContactUs extends Fragment {

	public ContactUs() {

	}

	/**
	 * Ignores the context and returns a new argument-less instance; as an instance method it needs
	 * an existing object to be called on.
	 */
	public Fragment newInstance(Context context) {
		ContactUs contactUsF = new ContactUs();
		return contactUsF;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contact_us, container, false);
	}
}
