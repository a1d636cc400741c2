package com.brivevik.hdj.raceday;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The screens before the race, driven through Main as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void loadingFillsItsBarThenAsksAboutSound() {
		Main main = Host.start();
		assertFalse(Host.frameUntil(main, R.id.sound_yes, 50));
		assertTrue(Host.frameUntil(main, R.id.sound_yes, 100));
	}

	@Test
	public void soundYesPlaysTheLoopingMusicAndTheIntroOpensTheMainMenu() throws Exception {
		Main main = Host.toSoundQuestion();
		Host.click(main, R.id.sound_yes);
		assertTrue(Cont.isSound);
		assertTrue(Host.music().isPlaying());
		assertTrue(Host.music().isLooping());
		Host.click(main, R.id.introview);
		assertEquals(Arrays.asList("Start Game", "Instructions", "Top Score", "Global Scorecard",
				"About", "Exit"), entries(main));
	}

	@Test
	public void soundNoLeavesTheMusicOffAndShowsTheIntro() throws Exception {
		Main main = Host.toSoundQuestion();
		Host.click(main, R.id.sound_no);
		assertFalse(Cont.isSound);
		assertFalse(Host.music().isPlaying());
		assertNotNull(main.findViewById(R.id.introview));
	}

	@Test
	public void soundButtonTogglesTheMusicAndItsIcon() throws Exception {
		Main main = Host.toMainMenu();
		ImageView sound = main.findViewById(R.id.sound_btn);
		sound.performClick();
		assertTrue(Cont.isSound);
		assertTrue(Host.music().isPlaying());
		assertEquals(R.drawable.btnsound_yes1, shadowOf(sound.getDrawable()).getCreatedFromResId());
		sound.performClick();
		assertFalse(Cont.isSound);
		assertFalse(Host.music().isPlaying());
		assertEquals(R.drawable.btnsound_no1, shadowOf(sound.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void instructionsAndAboutShowTheirTextsAndTheMenuButtonReturns() {
		Main main = Host.toMainMenu();
		Host.choose(main, "Instructions");
		assertEquals(main.getString(R.string.Instructions), text(main, R.id.textView_title));
		assertEquals(main.getString(R.string.InstructionsInfo), text(main, R.id.textView_text));
		Host.click(main, R.id.btn_menu);
		Host.choose(main, "About");
		assertEquals(main.getString(R.string.About), text(main, R.id.textView_title));
		assertEquals(main.getString(R.string.CompanyInfo), text(main, R.id.textView_text));
		Host.click(main, R.id.btn_menu);
		assertEquals(6, entries(main).size());
	}

	@Test
	public void topScoreListsTheFiveBestSavedScores() {
		RuntimeEnvironment.getApplication().getSharedPreferences("RaceDay", 0).edit()
				.putInt("Topscore1", 900).putInt("Topscore2", 700).putInt("Topscore3", 500)
				.putInt("Topscore4", 300).putInt("Topscore5", 100).putInt("Topscore6", 50).commit();
		Main main = Host.toMainMenu();
		Host.choose(main, "Top Score");
		assertEquals(main.getString(R.string.Top_Score), text(main, R.id.menulist_tt));
		assertEquals(Arrays.asList("900", "700", "500", "300", "100"), rows(main));
	}

	@Test
	public void exitAsksFirstThenStopsTheMusicAndCloses() throws Exception {
		Main main = Host.toMainMenu();
		main.findViewById(R.id.sound_btn).performClick();
		Host.choose(main, "Exit");
		answer("Do you want to exit?", DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		assertTrue(Host.music().isPlaying());

		MediaPlayer music = Host.music();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer("Do you want to exit?", DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
		assertFalse(music.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	static void answer(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	static String text(Main main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** The labels of the menu entries on show. */
	static List<String> entries(Main main) {
		List<String> labels = new ArrayList<>();
		ListView list = main.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++)
			labels.add(list.getAdapter().getItem(i).toString());
		return labels;
	}

	/** The texts of a score list's rows, whichever of a row's two views shows. */
	static List<String> rows(Main main) {
		List<String> texts = new ArrayList<>();
		ListView list = main.findViewById(R.id.listView1);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView one = list.getChildAt(i).findViewById(R.id.textView1);
			TextView two = list.getChildAt(i).findViewById(R.id.textView2);
			texts.add((one.isShown() ? one : two).getText().toString());
		}
		return texts;
	}
}
