/* Stand-in for the ads SDK, which no registry here serves: it asks no network and shows only a placeholder. */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
