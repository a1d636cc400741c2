package com.brivevik.hdj.raceday;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * RaceDay's host in Robolectric: what a device gives the app and nothing more. It knows the
 * music's media info, and draws the window, or the race surface, once a frame as a display would.
 */
public class Host {

	/** Starts the launcher activity as a device would. */
	public static Main start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** One display frame: runs what is due on the main thread, then draws the window. */
	public static Bitmap frame(Activity activity) {
		shadowOf(getMainLooper()).idle();
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()),
				Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Draws frames until the view with this id shows, at most the given count; false if it never did. */
	public static boolean frameUntil(Activity activity, int id, int frames) {
		for (int i = 0; i < frames; i++) {
			if (activity.findViewById(id) != null && activity.findViewById(id).isShown())
				return true;
			frame(activity);
		}
		return activity.findViewById(id) != null;
	}

	/** One frame of the race surface, on a fresh canvas as lockCanvas would give. */
	public static Bitmap raceFrame(Main main) {
		Bitmap bitmap = Bitmap.createBitmap(Cont.w, Cont.h, Bitmap.Config.ARGB_8888);
		main.sview.draw(new Canvas(bitmap), new Paint());
		return bitmap;
	}

	public static void save(Bitmap bitmap, String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
