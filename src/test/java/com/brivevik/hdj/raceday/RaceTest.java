package com.brivevik.hdj.raceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.brivevik.hdj.raceday.stats.CS;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Choosing a race, the race in each density's view, its buttons, the in-game menu, the race end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceTest {

	static final int[] CAR_COLOURS = { 0xffdc1e1e, 0xff1e50dc, 0xfff0aa14, 0xff820a28, 0xffebebeb };

	@Test
	public void galleriesSetLevelCarLabelsAndArrowsThenStartTheRace() {
		Main main = Host.toMainMenu();
		Host.choose(main, "Start Game");
		Button level = main.findViewById(R.id.gamestart_btn);
		assertEquals("LEVEL: EASY", level.getText().toString());
		assertArrows(main, R.id.select_L, R.drawable.arrl_1, R.id.select_R, R.drawable.arrr);
		select(main, R.id.gameselect, 2);
		assertEquals(2, Cont.level);
		assertEquals("LEVEL: DIFFICULT", level.getText().toString());
		assertArrows(main, R.id.select_L, R.drawable.arrl, R.id.select_R, R.drawable.arrr_1);
		select(main, R.id.gameselect, 1);
		assertEquals("LEVEL: MEDIUM", level.getText().toString());
		assertArrows(main, R.id.select_L, R.drawable.arrl, R.id.select_R, R.drawable.arrr);

		level.performClick();
		Host.frame(main);
		assertEquals("Speed Kart", ((TextView) main.findViewById(R.id.gamestart_img_text)).getText().toString());
		select(main, R.id.gameselect_car, 4);
		assertEquals(4, Cont.level_car);
		assertEquals("White lightening", ((TextView) main.findViewById(R.id.gamestart_img_text)).getText().toString());
		assertArrows(main, R.id.select1_L, R.drawable.arrl, R.id.select1_R, R.drawable.arrr_1);
		Host.click(main, R.id.gamestart_img);
		assertEquals(4, Main.page);
		assertTrue(main.sview.isShown());
		assertEquals(1, Cont.level);
		assertNotNull(new Race(main).view);
	}

	@Test
	public void mdpiRaces() throws Exception {
		lightsThenTheChosenCarDrivesAndSteers(0, 1, 2);
	}

	@Test
	@Config(qualifiers = "+hdpi")
	public void hdpiRaces() throws Exception {
		lightsThenTheChosenCarDrivesAndSteers(1, 0, 1);
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void xhdpiRaces() throws Exception {
		Main main = lightsThenTheChosenCarDrivesAndSteers(2, 3, 1);
		// A curve bends the far rows most: their curve factor falls from the farthest row to the nearest.
		int[] rows = (int[]) Host.field(new Race(main).view, "roadProjTable");
		for (int i = 1; i + 4 < rows.length; i += 4)
			assertTrue("row " + i / 4, rows[i] > rows[i + 4]);
	}

	@Test
	@Config(qualifiers = "+xxhdpi")
	public void xxhdpiRaces() throws Exception {
		lightsThenTheChosenCarDrivesAndSteers(1, 4, 1);
	}

	/**
	 * The lights count one to five with the car standing at rank 8, then it races: the chosen car
	 * shows, moves, steers, and stops at the view's edge of the road, w shifted left by edgeShift.
	 */
	Main lightsThenTheChosenCarDrivesAndSteers(int level, int car, int edgeShift) throws Exception {
		Main main = toRace(level, car);
		Race race = new Race(main);
		int carY = Cont.h - BitmapFactory.decodeResource(main.getResources(), R.drawable.panel_btm).getHeight() - 5;
		boolean[] seen = new boolean[6];
		long end = System.currentTimeMillis() + 15000;
		while (race.get("stage") != 3 && System.currentTimeMillis() < end) {
			int colour = Host.raceFrame(main).getPixel(Cont.w / 2, carY);
			if (race.get("stage") == 2) {
				seen[race.get("light")] = true;
				assertEquals(8, race.get("rank"));
				assertEquals(CAR_COLOURS[car], colour);
			}
			assertEquals(0, race.get("speed_num"));
			Thread.sleep(25);
		}
		for (int i = 1; i <= 5; i++)
			assertTrue("light " + i, seen[i]);
		drive(main, 1500);
		assertTrue(race.get("speed_num") > 0);

		int edge = Cont.w << edgeShift;
		int before = race.get("lateral");
		touch(main, MotionEvent.ACTION_DOWN, Cont.w / 4, Cont.h / 2);
		end = System.currentTimeMillis() + 8000;
		while (race.get("lateral") != -edge && System.currentTimeMillis() < end)
			drive(main, 100);
		assertTrue(race.get("lateral") < before);
		assertEquals(-edge, race.get("lateral"));
		touch(main, MotionEvent.ACTION_UP, Cont.w / 4, Cont.h / 2);
		touch(main, MotionEvent.ACTION_DOWN, Cont.w * 3 / 4, Cont.h / 2);
		drive(main, 1500);
		assertTrue(race.get("lateral") > -edge);
		touch(main, MotionEvent.ACTION_UP, Cont.w * 3 / 4, Cont.h / 2);
		return main;
	}

	@Test
	public void raceButtonsToggleSoundPauseTheClockAndContinueTheSameRace() throws Exception {
		Main main = toRace(0, 2);
		Race race = new Race(main);
		driveUntilGreen(main, race);
		drive(main, 1000);

		tapButton(main, 0);
		assertTrue(Cont.isSound);
		assertTrue(Host.music().isPlaying());
		tapButton(main, 0);
		assertFalse(Cont.isSound);
		assertFalse(Host.music().isPlaying());

		tapButton(main, 2);
		drive(main, 100);
		int travel = race.get("travel");
		int clock = race.get("time1");
		drive(main, 1500);
		assertEquals(travel, race.get("travel"));
		assertEquals(clock, race.get("time1"));
		tapButton(main, 2);
		drive(main, 500);
		assertTrue(race.get("travel") > travel);
		assertTrue(race.get("time1") - clock < 1200);

		tapButton(main, 1);
		Host.frame(main);
		assertEquals(20, Main.page);
		assertEquals(Arrays.asList("Continue", "New Game", "Main Menu", "Exit"), MenuTest.entries(main));
		travel = race.get("travel");
		clock = race.get("time1");
		Thread.sleep(1500);
		Host.choose(main, "Continue");
		assertSame(race.view, new Race(main).view);
		drive(main, 500);
		assertTrue(race.get("travel") > travel);
		assertTrue(race.get("time1") - clock < 1200);
	}

	@Test
	public void inGameMenuStartsANewRaceAfterAPausedOneGoesHomeAndAsksBeforeExit() throws Exception {
		Main main = toRace(0, 0);
		Race first = new Race(main);
		driveUntilGreen(main, first);
		tapButton(main, 2);
		drive(main, 200);
		tapButton(main, 1);
		Host.frame(main);
		Host.choose(main, "New Game");
		assertTrue(main.findViewById(R.id.gameselect).isShown());
		Host.click(main, R.id.gamestart_btn);
		Host.click(main, R.id.gamestart_img);
		Race second = new Race(main);
		assertNotSame(first.view, second.view);
		driveUntilGreen(main, second);

		tapButton(main, 1);
		Host.frame(main);
		Host.choose(main, "Main Menu");
		assertEquals(6, MenuTest.entries(main).size());

		Host.choose(main, "Start Game");
		Host.click(main, R.id.gamestart_btn);
		Host.click(main, R.id.gamestart_img);
		drive(main, 200);
		tapButton(main, 1);
		Host.frame(main);
		Host.choose(main, "Exit");
		MenuTest.answer("Do you want to exit?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
	}

	@Test
	public void aWholeRaceEndsWithRankAndScoreOnTheScorecardAndAmongTheTopScores() throws Exception {
		Main main = toRace(0, 2);
		Race race = new Race(main);
		driveUntilGreen(main, race);
		int steering = 0, laps = 0;
		long end = System.currentTimeMillis() + 480000;
		while (!(Boolean) Host.field(race.view, "isGameOver") && System.currentTimeMillis() < end) {
			Host.raceFrame(main);
			// Steers as a person would: against the drift that the curve gives, back to the middle.
			int ahead = race.get("lateral") - race.get("rode_dx") * race.get("speed_num") / 6;
			int want = ahead > 300 ? -1 : ahead < -300 ? 1 : 0;
			if (want != steering) {
				if (steering != 0)
					touch(main, MotionEvent.ACTION_UP, Cont.w / 2, Cont.h / 2);
				if (want != 0)
					touch(main, MotionEvent.ACTION_DOWN, Cont.w / 2 + want * Cont.w / 4, Cont.h / 2);
				steering = want;
			}
			assertTrue(race.get("speed_num") <= 35);
			assertTrue(race.get("lapDone") - laps <= 1);
			laps = race.get("lapDone");
			Thread.sleep(15);
		}
		assertEquals(3, laps);
		assertTrue((Boolean) Host.field(race.view, "isGameOver"));
		int rank = Integer.parseInt(CS.rankStr);
		assertTrue(rank >= 1 && rank <= 9);
		int time = Integer.parseInt(CS.timeStr.replace(":", ""));
		assertEquals(Math.max(0, (9 - rank) * 200 + 300 - time), CS.allscores);

		touch(main, MotionEvent.ACTION_DOWN, Cont.w / 2, Cont.h / 2);
		Host.frame(main);
		assertEquals(CS.rankStr, MenuTest.text(main, R.id.scardtext1));
		assertEquals("" + CS.allscores, MenuTest.text(main, R.id.scardtext2));
		assertEquals(CS.allscores, main.getSharedPreferences("RaceDay", 0).getInt("Topscore1", -1));
	}

	/** Goes to the race through both galleries, as a person would. */
	static Main toRace(int level, int car) {
		Main main = Host.toMainMenu();
		Host.choose(main, "Start Game");
		select(main, R.id.gameselect, level);
		Host.click(main, R.id.gamestart_btn);
		select(main, R.id.gameselect_car, car);
		Host.click(main, R.id.gamestart_img);
		return main;
	}

	static void select(Main main, int gallery, int position) {
		((Gallery) main.findViewById(gallery)).setSelection(position);
		Host.frame(main);
	}

	static void assertArrows(Main main, int left, int leftArt, int right, int rightArt) {
		assertEquals(leftArt, shadowOf(main.findViewById(left).getBackground()).getCreatedFromResId());
		assertEquals(rightArt, shadowOf(main.findViewById(right).getBackground()).getCreatedFromResId());
	}

	/** Draws race frames, as the display would, for this long. */
	static void drive(Main main, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			Host.raceFrame(main);
			Thread.sleep(25);
		}
		Host.idle();
	}

	static void driveUntilGreen(Main main, Race race) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (race.get("stage") != 3 && System.currentTimeMillis() < end)
			drive(main, 100);
		assertEquals(3, race.get("stage"));
	}

	static void touch(Main main, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		main.dispatchTouchEvent(event);
		event.recycle();
		Host.idle();
	}

	/** Taps the race's button in this slot of the row under the top panel: sound, menu, pause. */
	static void tapButton(Main main, int slot) {
		float x = (24 + 48 * slot) * Cont.density, y = 60 * Cont.density;
		touch(main, MotionEvent.ACTION_DOWN, x, y);
		touch(main, MotionEvent.ACTION_UP, x, y);
	}

	/** The race view that the density picked, read by the names it gives its state. */
	static class Race {
		final Object view;

		Race(Main main) {
			Object found = null;
			for (String name : new String[] { "gdr_mdpi", "gdr_hdpi", "gdr_xhdpi", "gdr_xxhdpi" })
				if (Host.field(main.sview, name) != null)
					found = Host.field(main.sview, name);
			view = found;
		}

		int get(String what) {
			String simple = view.getClass().getSimpleName();
			int index = Arrays.asList("GameDrawView_mdpi", "GameDrawView_hdpi", "GameDrawView_xhdpi",
					"GameDrawView_xxhdpi").indexOf(simple);
			String[] names;
			switch (what) {
			case "stage": names = new String[] { "raceState", "gameStage", "raceState", "gameState" }; break;
			case "light": names = new String[] { "lightCount", "startLights", "lightCount", "lightStep" }; break;
			case "rank": names = new String[] { "rank", "playerRank", "playerRank", "rank" }; break;
			case "lateral": names = new String[] { "carLateralX", "lateralOffset", "carOffset", "lateralPos" }; break;
			default: names = new String[] { what, what, what, what };
			}
			return (Integer) Host.field(view, names[index]);
		}
	}
}
