/*
 * Drives PlayerActivity under Robolectric and checks what the user sees and what is stored: the
 * song list, playback, the start/pause icon, the notification, the seek bar and times, audio
 * focus, the two play-mode boxes and the ads. Each test launches a fresh activity, acts through
 * the view helpers and advances fake time with idle so that a song can reach its end.
 * PlayerService keeps one static player, so stop releases it after every test. playing checks that
 * the player, the shared title and file, and the window title all agree.
 */
package com.dorravik.marley.bobmarleysongs.songs_music.bobmarley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
	/**
	 * 125000 ms is 2 min 5 s, so the finish time reads 02:05.
	 */
	private static final int LENGTH = 125000;
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<PlayerActivity> controller;
	private PlayerActivity activity;

	@Before
	public void device() {
		// Robolectric's player plays any source as a song of LENGTH ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
	}

	/**
	 * The player is static, so one left playing would carry over into the next test.
	 */
	@After
	public void stop() {
		PlayerService.stopPlayer(app);
	}

	private void launch() {
		controller = Robolectric.buildActivity(PlayerActivity.class).setup();
		activity = controller.get();
	}

	private <T extends View> T view(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		((View) view(id)).performClick();
	}

	private void tap(int row) {
		shadowOf((ListView) view(R.id.listViewMain)).performItemClick(row);
	}

	/**
	 * Runs the main looper's tasks that fall due within the next millis of fake time, so
	 * idle(LENGTH) lets a song started now reach its end and trigger whatever follows it.
	 */
	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * A title that is not in mediaTitle gives index -1, and then get throws instead of returning
	 * false.
	 */
	private boolean playing(String title) {
		return PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()
				&& title.equals(AppConstant.play_title) && title.equals(activity.getTitle().toString())
				&& AppConstant.play_url.equals(AppConstant.mediaName.get(AppConstant.mediaTitle.indexOf(title)));
	}

	/**
	 * The resource id the start/pause button's drawable was made from: R.mipmap.play when stopped
	 * or paused, R.mipmap.pause while playing.
	 */
	private int icon() {
		return shadowOf(((ImageButton) view(R.id.imageButtonStartPause)).getDrawable()).getCreatedFromResId();
	}

	private Notification notification() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(AppConstant.not_id);
	}

	private boolean checked(int id) {
		return ((CheckBox) view(id)).isChecked();
	}

	@Test
	public void launchShowsSongsCurrentTitleStoredBoxesAndLastListened() {
		// The current title is stored under the package name as its key, and the last file under
		// lastListenedMediaName.
		AppConstant.putPrefText(app.getPackageName(), "One Love", app);
		AppConstant.putPrefText("lastListenedMediaName", "one_love.mp3", app);
		AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, app);
		launch();
		ListView list = view(R.id.listViewMain);
		// 56 songs, indices 0 to 55; the first and last titles fix the order that the other tests
		// tap by index.
		assertEquals(56, list.getAdapter().getCount());
		assertEquals("Easy Skanking", list.getItemAtPosition(0).toString());
		assertEquals("Stand Alone", list.getItemAtPosition(55).toString());
		assertEquals("One Love", activity.getTitle().toString());
		assertTrue(checked(R.id.checkBoxReplay));
		assertFalse(checked(R.id.checkBoxAutoplayNext));
		assertEquals("Last listened: One Love", ShadowToast.getTextOfLatestToast());
		// The activity itself is the audio focus listener, which the focus-loss test calls
		// directly.
		assertSame(activity, shadowOf(app.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("Ad", ((TextView) view(R.id.adViewPlayerActivity)).getText().toString());
		assertNull(PlayerService.mediaPlayer);
	}

	@Test
	public void launchWithStoredValueYeniShowsNoLastListenedToast() {
		AppConstant.putPrefText(app.getPackageName(), "yeni", app);
		launch();
		assertEquals("Easy Skanking", activity.getTitle().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingASongPlaysItAndTappingItAgainStopsIt() {
		launch();
		// Row 7 is One Love; playing it shows the notification and stores both the file and the
		// title for the next launch.
		tap(7);
		assertTrue(playing("One Love"));
		assertEquals(R.mipmap.pause, icon());
		assertEquals("One Love", notification().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("one_love.mp3", AppConstant.getPrefText("lastListenedMediaName", app));
		assertEquals("One Love", AppConstant.getPrefText(app.getPackageName(), app));
		assertEquals(7, ((ListView) view(R.id.listViewMain)).getSelectedItemPosition());
		// Tapping the song that is already playing stops and releases the player instead of
		// restarting it.
		tap(7);
		assertNull(PlayerService.mediaPlayer);
		assertEquals(R.mipmap.play, icon());
		assertNull(notification());
	}

	@Test
	public void aSongWhoseFileIsMissingShowsFileNotFoundAndNothingPlays() {
		launch();
		// Points row 3 at an asset that doesn't exist, so openFd fails and startPlayer releases
		// the new player and returns false.
		AppConstant.mediaName.set(3, "missing.mp3");
		tap(3);
		assertNull(PlayerService.mediaPlayer);
		assertEquals(R.mipmap.play, icon());
		assertEquals("File not found", ShadowToast.getTextOfLatestToast());
		assertNull(notification());
	}

	@Test
	public void startPauseStartsTheCurrentSongPausesAndResumes() {
		launch();
		click(R.id.imageButtonStartPause);
		assertTrue(playing("Easy Skanking"));
		// Pausing keeps the player, so the third click resumes the same song; the notification
		// goes away on pause and comes back on resume.
		click(R.id.imageButtonStartPause);
		assertFalse(PlayerService.mediaPlayer.isPlaying());
		assertEquals(R.mipmap.play, icon());
		assertNull(notification());
		click(R.id.imageButtonStartPause);
		assertTrue(playing("Easy Skanking"));
		assertEquals(R.mipmap.pause, icon());
		assertNotNull(notification());
	}

	@Test
	public void nextAndPreviousWrapAroundTheList() {
		launch();
		// From index 0, previous wraps to 55 (Stand Alone), then goes to 54. Next from 54 goes to
		// 55, wraps to 0, then goes to 1 (Is This Love).
		click(R.id.imageButtonPrevious);
		assertTrue(playing("Stand Alone"));
		click(R.id.imageButtonPrevious);
		assertTrue(playing("Dont Rock My Boat"));
		click(R.id.imageButtonNext);
		click(R.id.imageButtonNext);
		assertTrue(playing("Easy Skanking"));
		click(R.id.imageButtonNext);
		assertTrue(playing("Is This Love"));
	}

	@Test
	public void endOfASongFollowsReplayAutoplayNextOrPicksAnySong() {
		launch();
		// With Replay checked, the end of song 55 starts that song again on a new player object.
		click(R.id.checkBoxReplay);
		tap(55);
		MediaPlayer first = PlayerService.mediaPlayer;
		idle(LENGTH);
		assertTrue(playing("Stand Alone"));
		assertNotSame(first, PlayerService.mediaPlayer);
		// Checking Autoplay next unchecks Replay, so the next end moves from 55 and wraps to 0.
		click(R.id.checkBoxAutoplayNext);
		idle(LENGTH);
		assertTrue(playing("Easy Skanking"));
		// With both boxes unchecked any song may follow, so only the agreement of title, file and
		// player is checked.
		click(R.id.checkBoxAutoplayNext);
		idle(LENGTH);
		assertTrue(playing(AppConstant.play_title));
	}

	@Test
	public void timesAndBarFollowPlaybackAndTouchSeeks() {
		launch();
		TextView start = view(R.id.chronometer1_start), finish = view(R.id.chronometer2_finish);
		SeekBar bar = view(R.id.seekBar1_music);
		assertEquals("00:00", start.getText().toString());
		assertEquals("00:00", finish.getText().toString());
		assertEquals(0, bar.getProgress());
		tap(0);
		// 125000 ms through getTimeString: 125000 / 60000 = 2 minutes, and 125 % 60 = 5 seconds.
		assertEquals("02:05", finish.getText().toString());
		idle(62000);
		int shown = bar.getProgress();
		// After 62000 ms the bar may lag the player's position by up to 1000 ms, and the start
		// time shows the bar's value.
		assertTrue(shown + " within the last second", PlayerService.mediaPlayer.getCurrentPosition() - shown <= 1000);
		assertEquals(PlayerService.getTimeString(shown), start.getText().toString());
		// A press and release at the bar's middle should seek to about half of 125000, that is
		// 62500 ms, within 12500 ms either way.
		touch(bar, MotionEvent.ACTION_DOWN);
		touch(bar, MotionEvent.ACTION_UP);
		int position = PlayerService.mediaPlayer.getCurrentPosition();
		assertTrue(position + " near the bar's middle", Math.abs(position - LENGTH / 2) < LENGTH / 10);
	}

	private void touch(SeekBar bar, int action) {
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
	}

	@Test
	public void losingAudioFocusStopsAndLeavingGivesItBack() {
		launch();
		tap(1);
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Losing focus for good is expected to stop and release the player, not just pause it.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertNull(PlayerService.mediaPlayer);
		assertEquals(R.mipmap.play, icon());
		controller.pause().stop().destroy();
		assertSame(activity, shadowOf(audio).getLastAbandonedAudioFocusListener());
	}

	@Test
	public void boxesExcludeEachOtherAndAreRestoredAtTheNextLaunch() {
		launch();
		// Each click stores its box at once; checking one box unchecks the other and stores false
		// for it.
		click(R.id.checkBoxReplay);
		assertTrue(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
		click(R.id.checkBoxAutoplayNext);
		assertFalse(checked(R.id.checkBoxReplay));
		assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
		assertTrue(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, app));
		controller.pause().stop().destroy();
		launch();
		assertTrue(checked(R.id.checkBoxAutoplayNext));
		assertFalse(checked(R.id.checkBoxReplay));
	}

	@Test
	public void bothBoxesStoredTrueLetAutoplayNextWin() {
		// When both are stored true at launch, Autoplay next is kept, Replay is unchecked and
		// false is written back for it.
		AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, app);
		AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, app);
		launch();
		assertTrue(checked(R.id.checkBoxAutoplayNext));
		assertFalse(checked(R.id.checkBoxReplay));
		assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
	}

	// With Autoplay next stored, Replay checked on the settings screen makes the song repeat.
	@Test
	public void settingsItemOpensTheSettingsWhoseValuesDecideTheEndOfASong() {
		AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, app);
		launch();
		shadowOf(activity).clickMenuItem(R.id.settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppSetting.class.getName(), intent.getComponent().getClassName());
		AppSetting settings = Robolectric.buildActivity(AppSetting.class, intent).setup().get();
		// Item 0 of the settings list toggles the Replay box under the same key the player screen
		// reads, while Autoplay next stays stored true.
		shadowOf(settings.getListView()).performItemClick(0);
		assertTrue(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
		tap(4);
		idle(LENGTH);
		assertTrue(playing("Buffalo Soldier"));
	}

	@Test
	public void every33rdPlayShowsAnInterstitialAndStartsTheCountAgain() {
		launch();
		// Integer division gives the expected toast count: 0 for plays 1 to 32, 1 for plays 33 to
		// 65 and 2 at play 66, each interstitial showing as a toast reading Ad.
		for (int play = 1; play <= 66; play++) {
			click(R.id.imageButtonNext);
			assertEquals("after play " + play, play / 33, ShadowToast.shownToastCount());
		}
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void removedAdsShowNoBannerAndNoInterstitial() {
		// The stored flag is read at launch: the banner stays empty, and 40 plays, more than 33,
		// show no toast.
		AppConstant.putPref("areAdsRemoved", true, app);
		launch();
		assertEquals("", ((TextView) view(R.id.adViewPlayerActivity)).getText().toString());
		for (int play = 1; play <= 40; play++) {
			click(R.id.imageButtonNext);
		}
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
