/* Stand-in for the mobile ad service (not rebuilt here): it serves no ad. Only the members this game calls. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
