// Stand-in for the Facebook SDK 3 Response: the graph object of a Request, or its error.
package com.facebook;

import org.json.JSONObject;

public class Response {
	private final JSONObject graphObject;
	private final String error;

	Response(JSONObject graphObject, String error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public JSONObject getGraphObject() {
		return graphObject;
	}

	/**
	 * A plain message here; the SDK returns a FacebookRequestError.
	 */
	public String getError() {
		return error;
	}
}
