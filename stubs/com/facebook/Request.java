// Stand-in for the Facebook SDK 3 Request. No Facebook server is reached: on an open Session a
// request is answered by this process's own small graph (a post gets a new id, "me" is the session's
// user, who has no friends here); on any other session it ends with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private static final AtomicLong nextId = new AtomicLong(1);
	private final Session session;
	private final String graphPath;
	private final HttpMethod method;
	private Callback callback;

	/**
	 * parameters is ignored here; the SDK sends it with the request.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.method = method;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				JSONObject json = response.getGraphObject();
				callback.onCompleted(json == null ? null : new GraphUser(json), response);
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Runs the request on the calling thread and returns nothing, whereas the SDK's executeAsync
	 * runs it in the background and returns a RequestAsyncTask.
	 */
	public void executeAsync() {
		final Response response = execute();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onCompleted(response);
			}
		});
	}

	private Response execute() {
		if (session == null || !session.isOpened())
			return new Response(null, "Session is not open");
		try {
			JSONObject json = new JSONObject();
			if (method == HttpMethod.POST) {
				json.put("id", session.getAccessToken() + "_" + nextId.getAndIncrement());
			} else if (graphPath.endsWith("/friends")) {
				json.put("data", new JSONArray());
			} else {
				json.put("id", session.getAccessToken());
			}
			return new Response(json, null);
		} catch (JSONException e) {
			return new Response(null, e.getMessage());
		}
	}
}
