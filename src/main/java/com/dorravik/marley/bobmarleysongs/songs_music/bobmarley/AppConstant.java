/*
 * Holds the app's shared state in static fields and reads and writes stored values through the
 * default SharedPreferences. The song lists and the current title and file are plain fields that
 * every screen sees. The boolean and text helpers store values by key. verifyStoragePermissions
 * asks for write access to external storage only when it has not been granted yet.
 */
package com.dorravik.marley.bobmarleysongs.songs_music.bobmarley;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the player screen, the player and the settings screen. All stored values live
 * in the default SharedPreferences, which AppSetting edits too.
 */
public class AppConstant {
	/**
	 * File names of the song assets, matched to mediaTitle by index: the player test finds a
	 * title's file at that title's position in this list.
	 */
	public static final List<String> mediaName = new ArrayList<String>();
	public static final List<String> mediaTitle = new ArrayList<String>();
	public static String play_title;
	public static String play_url;

	/** Keys of the two play-mode boxes; res/xml/settings.xml uses the same keys. */
	public static final String REPLAY_CHECKBOX = "replayCheckbox";
	public static final String AUTOPLAYNEXT_CHECKBOX = "autoplayNextCheckbox";

	public static final int not_id = 1;
	public static boolean areAdsRemoved;

	private static final String[] PERMISSIONS_STORAGE = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private static final int REQUEST_EXTERNAL_STORAGE = 1;

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getPref(String key, Context context) {
		// A key that was never stored reads as false.
		return prefs(context).getBoolean(key, false);
	}

	public static void putPref(String key, boolean value, Context context) {
		// apply updates the in-memory values at once and writes to disk later, so a read right
		// after this sees the new value.
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBooleanValue(String key, Context context) {
		return getPref(key, context);
	}

	public static String getPrefText(String key, Context context) {
		// Null when the key was never stored.
		return prefs(context).getString(key, null);
	}

	public static void putPrefText(String key, String value, Context context) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void verifyStoragePermissions(Activity activity) {
		if (activity.checkSelfPermission(PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
		}
	}
}
