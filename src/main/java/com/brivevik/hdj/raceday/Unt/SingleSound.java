/*
 * Wraps one MediaPlayer for a single sound resource; the constructor creates it at once and sets
 * looping from the style flag. onStart plays the sound, and onPause and onStop act only while it
 * is playing. onDestroy releases the player and clears the fields, after which the object cannot
 * play.
 */
package com.brivevik.hdj.raceday.Unt;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

public class SingleSound {
	private static final String TAG = "SingleSound";
	private final int SOUND_uncycle = 0; // 不循环播放
	private final int SOUND_cycle = 1; // 循环播放

	MediaPlayer player;
	int style = 0;
	int SOUND_ID;
	Context context;

	/**
	 * style 0 plays once and style 1 loops; other values leave looping at the MediaPlayer default.
	 */
	public SingleSound(Context context, int ID, int style) {
		this.SOUND_ID = ID;
		this.context = context;
		this.style = style;
		onCreate();

	}

	public void onCreate() {
		Log.e(TAG, "onCreate");
		// MediaPlayer.create returns a prepared player, so onStart can call start without a
		// prepare step.
		player = MediaPlayer.create(context, SOUND_ID);
		switch (style) {
		case SOUND_uncycle:
			player.setLooping(false);
			break;
		case SOUND_cycle:
			player.setLooping(true);
			break;
		}

	}
	public void onStop() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
		}
	}
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		onStop();
		if (player != null)
			player.release();
		player = null;
		style = 0;
		SOUND_ID = 0;
		context = null;
		System.gc();
	}

	public void onPause() {
		// 先判断是否正在播放
		if (player != null) {
			if (player.isPlaying()) {
				player.pause();
			}
		}
	}

	public void onStart() {
		Log.e(TAG, "onStart");
		try {
			player.start();
			player
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							Log.e(TAG, "onStop:" + "onStart");
							mp.start();
						}
					});

		} catch (Exception ex) {
			Toast.makeText(context, "EException:" + ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

}
