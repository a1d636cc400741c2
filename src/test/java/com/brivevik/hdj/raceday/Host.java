package com.brivevik.hdj.raceday;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.brivevik.hdj.raceday.Unt.Unt;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * RaceDay's host in Robolectric: what a device gives the app and nothing more. It knows the
 * music's media info, and draws the window, or the race surface, once a frame as a display would.
 */
public class Host {

	/** Starts the launcher activity as a device would, in a new process's state. */
	public static Main start() {
		Cont.isSound = false;
		Main.page = 0;
		Unt.strglobe = null;
		Unt.strname = "";
		Unt.stremail = "";
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Starts the score server stand-in (stubs/) on a free port of this machine and points the
	 * app's score requests at it.
	 */
	public static Process startScoreServer() throws IOException, InterruptedException {
		int port;
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		Process server = new ProcessBuilder("java", "stubs/ScoreServer.java", "" + port).inheritIO().start();
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				Unt.scoreServer = "http://127.0.0.1:" + port;
				return server;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		server.destroy();
		throw new IOException("the score server stand-in did not start");
	}

	/** Runs what is due on the main thread until the condition holds, waiting at most 15 s. */
	public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		return condition.getAsBoolean();
	}

	/** Runs what is due on the main thread. */
	public static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** One display frame: runs what is due on the main thread, then draws the window. */
	public static Bitmap frame(Activity activity) {
		idle();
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

	public static Main toSoundQuestion() {
		Main main = start();
		frameUntil(main, R.id.sound_yes, 300);
		return main;
	}

	/** Starts and answers No to sound, then taps the intro. */
	public static Main toMainMenu() {
		Main main = toSoundQuestion();
		click(main, R.id.sound_no);
		click(main, R.id.introview);
		return main;
	}

	/** Clicks the menu entry with this label, scrolled into view as a person would. */
	public static void choose(Main main, String label) {
		ListView list = main.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++) {
			Button entry = list.getAdapter().getView(i, null, list).findViewById(R.id.select_btn);
			if (entry.getText().toString().equals(label)) {
				entry.performClick();
				frame(main);
				return;
			}
		}
		throw new AssertionError("no menu entry " + label);
	}

	/** Clicks the view with this id, then draws a frame. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		frame(activity);
	}

	/** The music's player. */
	public static MediaPlayer music() {
		return (MediaPlayer) field(Main.menuPlay, "player");
	}

	/** A field that the app keeps to itself, read as it stands. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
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
