/*
 * Saves and reads string settings in one private shared-preferences file named after the package,
 * reached through the application context so both methods use the same file.
 */
package com.belvarex.lebaneseforces.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *         shared preferences
 * 
 */

public class Prefs {

	public static void setPreference(Context _context, String pref, String value) {
		SharedPreferences settings = _context.getApplicationContext().getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = settings.edit();
		// commit writes at once; whether it succeeded is not checked.
		editor.putString(pref, value).commit();
	}
	
	public static String getPreference(Context _context, String pref) {
		SharedPreferences settings = _context.getApplicationContext().getSharedPreferences(_context.getPackageName(), Context.MODE_PRIVATE);
		return settings.getString(pref, StringCipher.decrypt(""));
	}
	
}
