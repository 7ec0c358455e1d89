/*
 * Holds one process-wide list of sign-in listeners. Login code calls onLoginSuccess or
 * onLoginError, and each call is passed to every listener in the order they were added, duplicates
 * included.
 */
package com.elrenia.blockcrushtrend;

import java.util.LinkedList;

/**
 * Tells the registered listeners how a Facebook sign-in ended.
 */
public class SessionEvents {

	/**
	 * Static, so listeners stay registered for the life of the process.
	 */
	private static final LinkedList<AuthListener> authListeners = new LinkedList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		authListeners.add(listener);
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : authListeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : authListeners) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
