/* Stand-in for the social network's sign-in and posting service (not rebuilt here). Only the members this game calls. */
package com.facebook;

public class Session {
	private static Session activeSession;

	public static void setActiveSession(Session session) {
		activeSession = session;
	}
}
