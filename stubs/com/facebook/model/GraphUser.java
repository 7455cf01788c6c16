// Stand-in for the Facebook SDK 3 GraphUser: a user's id and name.
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here; the SDK's GraphUser is an interface.
 */
public class GraphUser {
	private final JSONObject json;

	public GraphUser(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}
}
