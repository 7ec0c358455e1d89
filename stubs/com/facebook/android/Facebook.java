/* Stand-in for the social network's sign-in and posting service (not rebuilt here). Only the members this game calls. */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the access token and its expiry. No sign-in service exists here: authorize signs in one
 * stand-in user at once, and request answers for the tokens it handed out, as the graph service
 * answers.
 */
public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private static final String USER_ID = "100001";
	private static final Map<String, String> SIGNED_IN = new ConcurrentHashMap<String, String>();
	private static final AtomicLong POSTS = new AtomicLong();

	private final Session session = new Session();
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public Session getSession() {
		return session;
	}

	/**
	 * Signs in at once and calls onComplete before returning, with no dialog, cancel or error,
	 * unlike the library, which opens a sign-in dialog or app.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
		SIGNED_IN.put(accessToken, USER_ID);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_MILLIS / 1000));
		listener.onComplete(values);
	}

	/**
	 * Empty here, while the library's method completes a sign-in started by authorize using the
	 * activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) throws JSONException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * Answers only from tokens authorize handed out, with no network call, unlike the library,
	 * which sends the request to the graph service.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws JSONException {
		String token = params.containsKey("access_token") ? params.getString("access_token") : accessToken;
		String user = token == null ? null : SIGNED_IN.get(token);
		if (user == null) {
			return error("Invalid OAuth access token.", 190);
		}
		if (graphPath.equals("me")) {
			return new JSONObject().put("id", user).toString();
		}
		if (graphPath.equals("me/feed") && httpMethod.equals("POST")) {
			return new JSONObject().put("id", user + "_" + POSTS.incrementAndGet()).toString();
		}
		return error("Unknown path components: /" + graphPath, 2500);
	}

	private static String error(String message, int code) throws JSONException {
		JSONObject error = new JSONObject().put("message", message).put("type", "OAuthException").put("code", code);
		return new JSONObject().put("error", error).toString();
	}
}
