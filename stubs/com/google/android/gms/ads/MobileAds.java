/* Stand-in for the ads SDK, which no registry here serves: it asks no network and shows only a placeholder. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
