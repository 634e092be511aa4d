package com.dorravik.marley.bobmarleysongs.songs_music.bobmarley;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: the stored play-mode boxes (Replay, Autoplay next) that the player reads
 * at the end of a song and restores at launch.
 */
public class AppSetting extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
