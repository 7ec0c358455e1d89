/* Stand-in for the social network's sign-in and posting service (not rebuilt here). Only the members this game calls. */
package com.facebook.android;

public class DialogError extends Throwable {
}
