// Stand-in for Google Play services' InstanceID: a token for this install, made once and kept
// in the app's preferences; no Google server is asked.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
	private static final String TOKEN_KEY = "instance_id_token";
	private final SharedPreferences preferences;

	private InstanceID(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(InstanceID.class.getName(), 0);
	}

	public static InstanceID getInstance(Context context) {
		return new InstanceID(context);
	}

	/**
	 * The arguments are ignored, so every entity and scope get the same token, unlike the SDK's
	 * per-scope tokens.
	 */
	public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
		String token = preferences.getString(TOKEN_KEY, null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			preferences.edit().putString(TOKEN_KEY, token).commit();
		}
		return token;
	}
}
