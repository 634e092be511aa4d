/*
 * Drives a single-screen music player over a fixed catalogue of bundled tracks. Two parallel
 * static lists in AppConstant, file names and display titles, are filled here; list taps, the
 * previous/next/play-pause buttons and track completion all pick an index and set
 * AppConstant.play_title and play_url. They then call playNewFile, which hands the file to
 * PlayerService. The last played file and title are saved as preferences, so a later launch can
 * restore the selection and scroll to it. Static views and a static Handler refresh the seek bar
 * and time labels once a second. A play counter decides when a full-screen ad is requested.
 */
package com.dorravik.marley.bobmarleysongs.songs_music.bobmarley;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class PlayerActivity extends Activity implements
		AudioManager.OnAudioFocusChangeListener {
	ImageButton imageButtonStartPause, imageButtonNext, imageButtonPrevious;
	ListView listViewMain;
	MainAdapter adapter;
	/**
	 * Static so the static updateMP3TimeBar and startPlayerProgressUpdater can reach them without
	 * an instance; each onCreate rebinds them to the newest layout.
	 */
	private static Chronometer startChronometer, finishChronometer;
	private static SeekBar seekBarProgress;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that loads this
	 * class; it drives the once-per-second progress refresh.
	 */
	private static final Handler handler = new Handler();
	CheckBox checkBoxReplay;
	CheckBox checkBoxAutoplayNext;
	/**
	 * Counts playNewFile calls since the last shown interstitial; reset only when an interstitial
	 * is actually displayed.
	 */
	private int adsCount = 0;
	private AudioManager audioManager;
	private InterstitialAd admobInterstitialAd;

	/**
	 * Stops any current playback and restores play_title and play_url from the persisted
	 * last-listened file name. getPosition falls back to index 0 when nothing was saved, so a
	 * first launch selects the first track. Both lists must already be filled.
	 */
	private void mediaPosition() {
		PlayerService.stopPlayer(getApplicationContext());
		int i = getPosition();
		AppConstant.play_title = AppConstant.mediaTitle.get(i);
		AppConstant.play_url = AppConstant.mediaName.get(i);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the requestAudioFocus in initAudioManager so focus is released when the
		// screen goes away.
		audioManager.abandonAudioFocus(PlayerActivity.this);
	}

	@Override
	public void onAudioFocusChange(int focus) {
		// Any loss of audio focus stops playback
		if (focus <= 0) {
			stopMediaPlayer();
		}
	}

	AdapterView.OnItemClickListener listenerListView = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long row) {
			// Tapping the track that is already playing, matched by file name ignoring case, acts
			// as a stop toggle instead of restarting it.
			if (PlayerService.mediaPlayer != null
					 && PlayerService.mediaPlayer.isPlaying()
					 && AppConstant.play_url != null
					 && AppConstant.play_url.equalsIgnoreCase(AppConstant.mediaName.get(position))) {
				stopMediaPlayer();
				return;
			}
			// The title comes from the adapter item's toString, while the file name comes from
			// mediaName at the same index; the two lists must stay aligned index by index.
			String title = adapterView.getItemAtPosition(position).toString();
			PlayerService.stopPlayer(getApplicationContext());
			AppConstant.play_title = title;
			AppConstant.play_url = AppConstant.mediaName.get(position);
			playNewFile();
		}
	};

	MediaPlayer.OnCompletionListener listenerMP3Complete = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The finished player is stopped first, so each branch below starts playback through
			// playNewFile.
			stopMediaPlayer();
			boolean replay = AppConstant.getPref(AppConstant.REPLAY_CHECKBOX,
					getApplicationContext());
			if (replay) {
				playNewFile();
			} else {
				boolean autoplayNext = AppConstant.getPref(
						AppConstant.AUTOPLAYNEXT_CHECKBOX,
						getApplicationContext());
				if (autoplayNext) {
					// Starts past the end so a title that is not found falls into the
					// wrap-to-first branch below.
					int position = AppConstant.mediaTitle.size();
					for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
						String name = AppConstant.mediaTitle.get(i);
						if (!name.equalsIgnoreCase(AppConstant.play_title)) {
							continue;
						} else {
							position = i + 1;
							break;
						}
					}
					// Example with 3 titles: finishing index 1 gives position 2 and plays it;
					// finishing index 2 gives 3, which is not less than 3, so playback wraps to
					// index 0.
					if (position < AppConstant.mediaTitle.size()) {
						AppConstant.play_title = AppConstant.mediaTitle.get(position);
						AppConstant.play_url = AppConstant.mediaName
								.get(position);
						playNewFile();
					} else {
						if (AppConstant.mediaTitle.size() > 0) {
							AppConstant.play_title = AppConstant.mediaTitle.get(0);
							AppConstant.play_url = AppConstant.mediaName.get(0);
							playNewFile();
						}
					}
				} else {
					// With neither replay nor autoplay set, the next track is a uniform random
					// pick over all entries, which may be the same track again.
					Random rand = new Random();
					int random = rand.nextInt(AppConstant.mediaName.size());
					AppConstant.play_title = AppConstant.mediaTitle.get(random);
					AppConstant.play_url = AppConstant.mediaName.get(random);
					playNewFile();
				}
			}
		}
	};

	View.OnClickListener listenerPrevious = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stays 0 when the current title is not found, so playback starts from the first
			// track. If the current track is index 0, position becomes -1 and the branch below
			// wraps to the last entry.
			int position = 0;
			for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
				String name = AppConstant.mediaTitle.get(i);
				if (!name.equalsIgnoreCase(AppConstant.play_title)) {
					continue;
				} else {
					position = i - 1;
					break;
				}
			}
			if (position < 0 || AppConstant.mediaTitle.size() <= position) {
				position = AppConstant.mediaTitle.size() - 1;
				AppConstant.play_title = AppConstant.mediaTitle.get(position);
				AppConstant.play_url = AppConstant.mediaName.get(position);
				playNewFile();
			} else {
				AppConstant.play_title = AppConstant.mediaTitle.get(position);
				AppConstant.play_url = AppConstant.mediaName.get(position);
				playNewFile();
			}
		}
	};

	View.OnClickListener listenerNext = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Mirrors the autoplay logic in listenerMP3Complete: an unknown title or the last
			// index both give size, which wraps to index 0.
			int position = AppConstant.mediaTitle.size();
			for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
				String name = AppConstant.mediaTitle.get(i);
				if (!name.equalsIgnoreCase(AppConstant.play_title)) {
					continue;
				} else {
					position = i + 1;
					break;
				}
			}
			if (position < AppConstant.mediaTitle.size()) {
				AppConstant.play_title = AppConstant.mediaTitle.get(position);
				AppConstant.play_url = AppConstant.mediaName.get(position);
				playNewFile();
			} else {
				AppConstant.play_title = AppConstant.mediaTitle.get(0);
				AppConstant.play_url = AppConstant.mediaName.get(0);
				playNewFile();
			}
		}
	};

	View.OnClickListener listenerStartPause = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With no player yet, the button starts the current play_url from scratch rather than
			// resuming.
			if (PlayerService.mediaPlayer != null) {
				if (PlayerService.mediaPlayer.isPlaying()) {
					PlayerService.mediaPlayer.pause();
					imageButtonStartPause
							.setImageResource(R.mipmap.play);
					close_notification();
				} else {
					PlayerService.mediaPlayer.start();
					imageButtonStartPause
							.setImageResource(R.mipmap.pause);
					PlayerService.playerNotification(getApplicationContext());
					// The completion listener is attached again on resume so autoplay, replay or
					// random selection still follow the end of the track.
					PlayerService.mediaPlayer
							.setOnCompletionListener(listenerMP3Complete);
				}
				updateMP3TimeBar();
				setHighlight();
			} else {
				playNewFile();
			}
		}
	};

	View.OnTouchListener listenerTouchSeekBar = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Seeks only while playing. It reads the bar's progress as it stands when this touch
			// event arrives; returning false lets the SeekBar then handle the event itself.
			if ( PlayerService.mediaPlayer != null 
					&&  PlayerService.mediaPlayer.isPlaying()) {
				SeekBar bar = (SeekBar) v;
				 PlayerService.mediaPlayer.seekTo(bar.getProgress());
			}
			return false;
		}
	};

	/**
	 * Replay and autoplay-next are kept mutually exclusive: checking one unchecks the other, and
	 * that uncheck fires the other listener, which stores false for it.
	 */
	CheckBox.OnCheckedChangeListener listenerCheckBoxReplay = new CheckBox.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			if (b == true) {
				checkBoxAutoplayNext.setChecked(false);
				AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, getApplicationContext());
			} else {
				AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
			}
		}
	};

	CheckBox.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CheckBox.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			if (b == true) {
				checkBoxReplay.setChecked(false);
				AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
			} else {
				AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, false, getApplicationContext());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);
		// Must run before the adapter is built below, because the adapter is given
		// AppConstant.mediaTitle and mediaPosition reads both lists.
		mainList();
		imageButtonStartPause = findViewById(R.id.imageButtonStartPause);
		imageButtonNext = findViewById(R.id.imageButtonNext);
		imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
		seekBarProgress = findViewById(R.id.seekBar1_music);
		startChronometer = findViewById(R.id.chronometer1_start);
		finishChronometer = findViewById(R.id.chronometer2_finish);
		// The listeners are attached before the saved states are applied below, so each setChecked
		// call also fires them and writes the preferences back.
		seekBarProgress.setOnTouchListener(listenerTouchSeekBar);
		checkBoxReplay = findViewById(R.id.checkBoxReplay);
		checkBoxReplay.setOnCheckedChangeListener(listenerCheckBoxReplay);
		checkBoxAutoplayNext = findViewById(R.id.checkBoxAutoplayNext);
		checkBoxAutoplayNext
				.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);
		// If both preferences were true, replay is checked first and then unchecked again, so
		// autoplay-next wins and the stored prefs are corrected to match.
		try {
			boolean replay = AppConstant.getPref(AppConstant.REPLAY_CHECKBOX,
					getApplicationContext());
			if (replay == true)
				checkBoxReplay.setChecked(true);
			boolean autoplayNext = AppConstant.getPref(
					AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext());
			if (autoplayNext == true) {
				checkBoxReplay.setChecked(false);
				AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
				checkBoxAutoplayNext.setChecked(true);
				AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageButtonStartPause.setOnClickListener(listenerStartPause);
		imageButtonPrevious.setOnClickListener(listenerPrevious);
		imageButtonNext.setOnClickListener(listenerNext);
		listViewMain = findViewById(R.id.listViewMain);
		adapter = new MainAdapter(PlayerActivity.this, AppConstant.mediaTitle);
		listViewMain.setAdapter(adapter);
		listViewMain.setOnItemClickListener(listenerListView);
		// Repeats the autoplay-wins correction on the stored prefs even when the try block above
		// threw.
		if (AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX,
				getApplicationContext())) {
			AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
			AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
		}
		initAdvertConfig();
		initAudioManager();
		String lastPlayer = AppConstant
				.getPrefText(this.getPackageName(), getApplicationContext());
		// The literal "yeni", compared ignoring case, is treated like no saved title. The scroll
		// is posted so it runs after the list has been laid out; indexOf gives -1 for an unknown
		// title, so the target becomes 0, otherwise one row past the saved one.
		if (lastPlayer != null && !lastPlayer.equalsIgnoreCase("yeni")) {
			final int position = AppConstant.mediaTitle.indexOf(lastPlayer) + 1;
			listViewMain.post(new Runnable() {
				@Override
				public void run() {
					listViewMain.smoothScrollToPosition(position);
				}
			});
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.last_listened) + " " + lastPlayer,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes the time bar when the screen becomes visible; it also restarts the
		// once-per-second updater if the player is still running.
		updateMP3TimeBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the button icon in line with a player that may have changed while the screen was
		// hidden, and clears the notification when nothing is playing.
		if (PlayerService.mediaPlayer != null
				&& PlayerService.mediaPlayer.isPlaying())
			imageButtonStartPause
					.setImageResource(R.mipmap.pause);
		else {
			imageButtonStartPause.setImageResource(R.mipmap.play);
			close_notification();
		}
		setTitle(AppConstant.play_title);
	}

	/**
	 * startPlayer reports whether the file could be started; only on success is the notification
	 * shown and the completion listener attached to the player PlayerService now holds. The steps
	 * after the if/else run on failure as well, so the failed title is still saved and counted.
	 * The saved file name must be written before setHighlight, because getPosition reads it back.
	 */
	private void playNewFile() {
		if (PlayerService.startPlayer(getApplicationContext(),
				AppConstant.play_url)) {
			imageButtonStartPause
					.setImageResource(R.mipmap.pause);
			PlayerService.playerNotification(getApplicationContext());
			PlayerService.mediaPlayer
					.setOnCompletionListener(listenerMP3Complete);
			updateMP3TimeBar();
		} else {
			imageButtonStartPause
					.setImageResource(R.mipmap.play);
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.fileNotFound),
					Toast.LENGTH_LONG).show();
		}
		setTitle(AppConstant.play_title);
		// The title is stored under the package name, which onCreate reads for the toast and
		// scroll; the file name under lastListenedMediaName feeds getPosition.
		AppConstant.putPrefText(this.getPackageName(), AppConstant.play_title, getApplicationContext());
		AppConstant.putPrefText("lastListenedMediaName", AppConstant.play_url, getApplicationContext());
		checkAdsCount();
		setHighlight();
	}

	private void setHighlight() {
		// The position comes from the persisted file name, not from play_title, so it points at
		// the last track passed to playNewFile.
		int position = getPosition();
		listViewMain.requestFocusFromTouch();
		listViewMain.setSelection(position);
		listViewMain.setSelector(R.drawable.selector_list);
		listViewMain.requestFocus();
	}

	private void stopMediaPlayer() {
		PlayerService.stopPlayer(getApplicationContext());
		imageButtonStartPause
				.setImageResource(R.mipmap.play);
		close_notification();
		updateMP3TimeBar();
	}

	/**
	 * Cancels only the notification posted under AppConstant.not_id.
	 */
	private void close_notification() {
		NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(AppConstant.not_id);
	}

	public static void updateMP3TimeBar() {
		
		// The seek bar's maximum and progress are in player milliseconds, so the bar's progress
		// maps straight to a seekTo position. With no player, both time labels and the bar are
		// reset to zero.
		if (PlayerService.mediaPlayer != null) {
			int finalTime = PlayerService.mediaPlayer.getDuration();
			seekBarProgress.setMax(finalTime);
			finishChronometer
					.setText(PlayerService
							.getTimeString(finalTime));
			startPlayerProgressUpdater();
		} else {
			seekBarProgress.setProgress(0);
			finishChronometer.setText(PlayerService
					.getTimeString(0L));
			startChronometer.setText(PlayerService
					.getTimeString(0L));

		}
	}

	/**
	 * Updates once and then reschedules itself every 1000 ms while the player is playing. The
	 * chain stops by itself at the first tick after playback pauses or stops, and a later call to
	 * updateMP3TimeBar starts it again.
	 */
	private static void startPlayerProgressUpdater() {
		if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
		
			int currentPosition = PlayerService.mediaPlayer.getCurrentPosition();
			seekBarProgress.setProgress(currentPosition);
			startChronometer.setText(PlayerService
					.getTimeString(currentPosition));
			if (PlayerService.mediaPlayer.isPlaying()) {
				Runnable updater = new Runnable() {
					public void run() {
						startPlayerProgressUpdater();
					}
				};
				handler.postDelayed(updater, 1000);
			} else {
				PlayerService.mediaPlayer.pause();
				seekBarProgress.setProgress(0);
				startChronometer.setText(PlayerService.getTimeString(0L));
				finishChronometer.setText(PlayerService.getTimeString(0L));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the settings item is handled here; any other id goes to the default Activity
		// handling.
		switch (item.getItemId()) {
		case R.id.settings:
			setting();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void setting() {
		Intent intent = new Intent(PlayerActivity.this, AppSetting.class);
		startActivity(intent);
	}

	/**
	 * The ads-removed flag is cached in AppConstant.areAdsRemoved, which checkAdsCount reads
	 * later. The Mobile Ads SDK is initialized and the banner loaded only when ads are not
	 * removed.
	 */
	private void initAdvertConfig() {
		AppConstant.areAdsRemoved = AppConstant.getBooleanValue(
				"areAdsRemoved", getApplicationContext());
		if (!AppConstant.areAdsRemoved) {
			MobileAds.initialize(PlayerActivity.this,
					getString(R.string.admobAppId));
			AdView mAdView = findViewById(R.id.adViewPlayerActivity);
			// The request registers two fixed test device ids.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("91F45CCE76226EAB54682FDB78A26AAA")
					.addTestDevice("BD4A5AF6FCA9B19F30D65C6D04A41047").build();
			mAdView.loadAd(adRequest);
		}
	}

	/**
	 * Example: the 33rd play requests an interstitial. If it never loads, the count stays at 33 or
	 * more, so every later play requests another until one is shown and the counter resets.
	 */
	private void checkAdsCount() {
		if (!AppConstant.areAdsRemoved) {
			adsCount += 1;
			if (adsCount >= 33) {
				startAdmobInterstitial();
			}
		}
	}

	/**
	 * A new InterstitialAd is built on each call. It is shown from onAdLoaded as soon as loading
	 * finishes, so there is no separate preload step; any exception while building or requesting
	 * is only logged.
	 */
	private void startAdmobInterstitial() {
		try {
			admobInterstitialAd = new InterstitialAd(this);
			admobInterstitialAd.setAdUnitId(getString(R.string.admobFullPage));
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("91F45CCE76226EAB54682FDB78A26AAA")
					.addTestDevice("BD4A5AF6FCA9B19F30D65C6D04A41047").build();
			admobInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					displayAdmobInterstitial();
				}

				@Override
				public void onAdClosed() {
				}

			});
			admobInterstitialAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void displayAdmobInterstitial() {
		// Guarded by isLoaded, so the counter is reset only when an ad is really shown.
		if (admobInterstitialAd.isLoaded()) {
			admobInterstitialAd.show();
			adsCount = 0;
		}
	}

	private void initAudioManager() {
		// Requests lasting focus for the music stream; focus changes then arrive in
		// onAudioFocusChange.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.requestAudioFocus(PlayerActivity.this,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	/**
	 * mediaName and mediaTitle are parallel lists: entry i of one pairs with entry i of the other,
	 * so any edit must add or remove both together. Both are cleared first so that recreating the
	 * screen does not append the catalogue twice.
	 */
	private void mainList() {
		AppConstant.mediaName.clear();
		AppConstant.mediaTitle.clear();
		AppConstant.mediaName.add("easy_skanking.mp3");
		AppConstant.mediaTitle.add(getString(R.string.easy_skanking));
		AppConstant.mediaName.add("is_this_love.mp3");
		AppConstant.mediaTitle.add(getString(R.string.is_this_love));
		AppConstant.mediaName.add("a_lalala_long.mp3");
		AppConstant.mediaTitle.add(getString(R.string.a_lalala_long));
		AppConstant.mediaName.add("dont_worry_be_happy.mp3");
		AppConstant.mediaTitle.add(getString(R.string.dont_worry_be_happy));
		AppConstant.mediaName.add("buffalo_soldier.mp3");
		AppConstant.mediaTitle.add(getString(R.string.buffalo_soldier));
		AppConstant.mediaName.add("could_you_be_loved.mp3");
		AppConstant.mediaTitle.add(getString(R.string.could_you_be_loved));
		AppConstant.mediaName.add("stir_it_up.mp3");
		AppConstant.mediaTitle.add(getString(R.string.stir_it_up));
		AppConstant.mediaName.add("one_love.mp3");
		AppConstant.mediaTitle.add(getString(R.string.one_love));
		AppConstant.mediaName.add("natural_mystic.mp3");
		AppConstant.mediaTitle.add(getString(R.string.natural_mystic));
		AppConstant.mediaName.add("no_woman_no_cry.mp3");
		AppConstant.mediaTitle.add(getString(R.string.no_woman_no_cry));
		AppConstant.mediaName.add("redemption_song.mp3");
		AppConstant.mediaTitle.add(getString(R.string.redemption_song));
		AppConstant.mediaName.add("three_little_birds.mp3");
		AppConstant.mediaTitle.add(getString(R.string.three_little_birds));
		AppConstant.mediaName.add("jammin.mp3");
		AppConstant.mediaTitle.add(getString(R.string.jammin));
		AppConstant.mediaName.add("everythings_gonna_be_alright.mp3");
		AppConstant.mediaTitle
				.add(getString(R.string.everythings_gonna_be_alright));
		AppConstant.mediaName.add("get_up_stand_up.mp3");
		AppConstant.mediaTitle.add(getString(R.string.get_up_stand_up));
		AppConstant.mediaName.add("lively_up_yourself.mp3");
		AppConstant.mediaTitle.add(getString(R.string.lively_up_yourself));
		AppConstant.mediaName.add("i_shot_the_sheriff.mp3");
		AppConstant.mediaTitle.add(getString(R.string.i_shot_the_sheriff));
		AppConstant.mediaName.add("who_the_cap_fit.mp3");
		AppConstant.mediaTitle.add(getString(R.string.who_the_cap_fit));
		AppConstant.mediaName.add("wait_in_vain.mp3");
		AppConstant.mediaTitle.add(getString(R.string.wait_in_vain));
		AppConstant.mediaName.add("turn_your_lights_down_lo.mp3");
		AppConstant.mediaTitle.add(getString(R.string.turn_your_lights_down_lo)); 
		AppConstant.mediaName.add("exodus.mp3");
		AppConstant.mediaTitle.add(getString(R.string.exodus));
		AppConstant.mediaName.add("she_is_gone.mp3");
		AppConstant.mediaTitle.add(getString(R.string.she_is_gone));
		AppConstant.mediaName.add("so_much_things_to_say.mp3");
		AppConstant.mediaTitle.add(getString(R.string.so_much_things_to_say));
		AppConstant.mediaName.add("pimpers_paradise.mp3");
		AppConstant.mediaTitle.add(getString(R.string.pimpers_paradise));
		AppConstant.mediaName.add("satisfy_my_soul.mp3");
		AppConstant.mediaTitle.add(getString(R.string.satisfy_my_soul));
		AppConstant.mediaName.add("positive_vibration.mp3");
		AppConstant.mediaTitle.add(getString(R.string.positive_vibration));
		AppConstant.mediaName.add("war.mp3");
		AppConstant.mediaTitle.add(getString(R.string.war)); 
		AppConstant.mediaName.add("bad_boys.mp3");
		AppConstant.mediaTitle.add(getString(R.string.bad_boys));
		AppConstant.mediaName.add("guiltiness.mp3");
		AppConstant.mediaTitle.add(getString(R.string.guiltiness));
		AppConstant.mediaName.add("no_more_trouble.mp3");
		AppConstant.mediaTitle.add(getString(R.string.no_more_trouble));
		AppConstant.mediaName.add("coming_in_from_the_cold.mp3");
		AppConstant.mediaTitle.add(getString(R.string.coming_in_from_the_cold));
		AppConstant.mediaName.add("running_away.mp3");
		AppConstant.mediaTitle.add(getString(R.string.running_away));
		AppConstant.mediaName.add("sun_is_shining.mp3");
		AppConstant.mediaTitle.add(getString(R.string.sun_is_shining));
		AppConstant.mediaName.add("the_heathen.mp3");
		AppConstant.mediaTitle.add(getString(R.string.the_heathen));
		AppConstant.mediaName.add("forever_loving_jah.mp3");
		AppConstant.mediaTitle.add(getString(R.string.forever_loving_jah));
		AppConstant.mediaName.add("rastaman_live_up.mp3");
		AppConstant.mediaTitle.add(getString(R.string.rastaman_live_up)); 
		AppConstant.mediaName.add("so_much_trouble.mp3");
		AppConstant.mediaTitle.add(getString(R.string.so_much_trouble)); 
		AppConstant.mediaName.add("caution.mp3");
		AppConstant.mediaTitle.add(getString(R.string.caution));
		AppConstant.mediaName.add("kaya.mp3");
		AppConstant.mediaTitle.add(getString(R.string.kaya));
		AppConstant.mediaName.add("zion_train.mp3");
		AppConstant.mediaTitle.add(getString(R.string.zion_train));
		AppConstant.mediaName.add("zimbabwe.mp3");
		AppConstant.mediaTitle.add(getString(R.string.zimbabwe));
		AppConstant.mediaName.add("rat_race.mp3");
		AppConstant.mediaTitle.add(getString(R.string.rat_race));
		AppConstant.mediaName.add("iron_lion_zion.mp3");
		AppConstant.mediaTitle.add(getString(R.string.iron_lion_zion));
		AppConstant.mediaName.add("chant_down_babylon.mp3");
		AppConstant.mediaTitle.add(getString(R.string.chant_down_babylon));
		AppConstant.mediaName.add("bad_card.mp3");
		AppConstant.mediaTitle.add(getString(R.string.bad_card)); 
		AppConstant.mediaName.add("trench_town_rock.mp3");
		AppConstant.mediaTitle.add(getString(R.string.trench_town_rock));
		AppConstant.mediaName.add("we_and_dem.mp3");
		AppConstant.mediaTitle.add(getString(R.string.we_and_dem));
		AppConstant.mediaName.add("ride_natty_ride.mp3");
		AppConstant.mediaTitle.add(getString(R.string.ride_natty_ride));
		AppConstant.mediaName.add("hammer.mp3");
		AppConstant.mediaTitle.add(getString(R.string.hammer));
		AppConstant.mediaName.add("africa_unite.mp3");
		AppConstant.mediaTitle.add(getString(R.string.africa_unite));
		AppConstant.mediaName.add("african_herbsman.mp3");
		AppConstant.mediaTitle.add(getString(R.string.african_herbsman));
		AppConstant.mediaName.add("mr_brown.mp3");
		AppConstant.mediaTitle.add(getString(R.string.mr_brown));
		AppConstant.mediaName.add("rebel_music.mp3");
		AppConstant.mediaTitle.add(getString(R.string.rebel_music));
		AppConstant.mediaName.add("jump_nyabinghi.mp3");
		AppConstant.mediaTitle.add(getString(R.string.jump_nyabinghi));
		AppConstant.mediaName.add("dont_rock_my_boat.mp3");
		AppConstant.mediaTitle.add(getString(R.string.dont_rock_my_boat));
		AppConstant.mediaName.add("stand_alone.mp3");
		AppConstant.mediaTitle.add(getString(R.string.stand_alone));
		// Runs only after both lists are complete, because it indexes into them.
		mediaPosition();
		AppConstant.verifyStoragePermissions(PlayerActivity.this);
	}
	
	private int getPosition() {
		// indexOf gives -1 when the saved name is absent or no longer in the catalogue; that case
		// is clamped to 0, the first track.
		int index = AppConstant.mediaName.indexOf(AppConstant.getPrefText("lastListenedMediaName", getApplicationContext()));
		if (index < 0) {
			index = 0;
		}
		return index;
	}
}
