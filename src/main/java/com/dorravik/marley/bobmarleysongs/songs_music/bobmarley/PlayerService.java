package com.dorravik.marley.bobmarleysongs.songs_music.bobmarley;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.Locale;

/** The one player of the app, playing the song files in the assets, and its notification. */
public class PlayerService {
	public static MediaPlayer mediaPlayer;
	private static final String CHANNEL_ID = "player";

	/** Plays the asset of that name from its start; false, with no player left, when it can't. */
	public static boolean startPlayer(Context context, String fileName) {
		stopPlayer(context);
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(fileName);
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.prepare();
			player.start();
		} catch (Exception e) {
			player.release();
			return false;
		}
		mediaPlayer = player;
		return true;
	}

	public static void stopPlayer(Context context) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/** Shows the current title in the notification with the id AppConstant.not_id. */
	public static void playerNotification(Context context) {
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.mipmap.play)
				.setContentTitle(AppConstant.play_title)
				.setOngoing(true)
				.build();
		manager.notify(AppConstant.not_id, notification);
	}

	/** Milliseconds as mm:ss. */
	public static String getTimeString(long millis) {
		return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
