/* Stand-in for the mobile ad service (not rebuilt here): it serves no ad. Only the members this game calls. */
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so it is never shown. */
public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
