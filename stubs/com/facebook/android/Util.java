/* Stand-in for the social network's sign-in and posting service (not rebuilt here). Only the members this game calls. */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
	/** Parses an answer of the service; an error object becomes a FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException {
		if ("false".equals(response)) {
			throw new FacebookError("request failed");
		}
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		}
		return json;
	}
}
