/* Stand-in for the ads SDK, which no registry here serves: it asks no network and shows only a placeholder. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/** Loads at once; shown as a toast with the word Ad, and closed at once. */
public class InterstitialAd {
	private final Context context;
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Toast.makeText(context, "Ad", Toast.LENGTH_SHORT).show();
		listener.onAdClosed();
	}
}
