package com.brivevik.hdj.raceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Message;
import android.widget.EditText;

import com.brivevik.hdj.raceday.Unt.Unt;
import com.brivevik.hdj.raceday.stats.CS;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Submit score from the scorecard and the Global Scorecard, against the score server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

	@Test
	public void submittedScoreIsSavedSentAndShownInTheGlobalScorecard() throws Exception {
		Process server = Host.startScoreServer();
		try {
			Main main = toScorecard(1770, "1");
			assertEquals("1", MenuTest.text(main, R.id.scardtext1));
			assertEquals("1770", MenuTest.text(main, R.id.scardtext2));

			main.findViewById(R.id.scorecard_btn).performClick();
			AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) entry.findViewById(R.id.username_edit)).setText("Ann");
			entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.idle();
			AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Please fill the fields", shadowOf(refusal).getTitle().toString());
			refusal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Host.idle();

			entry = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Ann", ((EditText) entry.findViewById(R.id.username_edit)).getText().toString());
			((EditText) entry.findViewById(R.id.password_edit)).setText("ann@example.org");
			entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Host.frame(main);
			assertEquals(6, MenuTest.entries(main).size());
			SharedPreferences prefs = main.getSharedPreferences("RaceDay", 0);
			assertEquals("Ann", prefs.getString("strname", null));
			assertEquals("ann@example.org", prefs.getString("stremail", null));

			// Submitted on its own thread: look until the stand-in has it.
			List<String> global = globalScores(main);
			for (int i = 0; i < 20 && !global.contains("Ann 1770"); i++) {
				Host.click(main, R.id.btn_menu);
				Thread.sleep(200);
				global = globalScores(main);
			}
			assertEquals("Ann 1770", global.get(0));

			Main next = toScorecard(300, "8");
			next.findViewById(R.id.scorecard_btn).performClick();
			entry = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Ann", ((EditText) entry.findViewById(R.id.username_edit)).getText().toString());
			assertEquals("ann@example.org", ((EditText) entry.findViewById(R.id.password_edit)).getText().toString());
		} finally {
			server.destroy();
		}
	}

	@Test
	public void globalScorecardWithoutTheServerShowsAConnectionErrorWhoseOkReturnsToTheMenu() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			Unt.scoreServer = "http://127.0.0.1:" + closed.getLocalPort();
		}
		Main main = Host.toMainMenu();
		Host.choose(main, "Global Scorecard");
		assertTrue(Host.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		MenuTest.answer("Connection error, please try again", DialogInterface.BUTTON_POSITIVE);
		Host.frame(main);
		assertEquals(Arrays.asList("Start Game", "Instructions", "Top Score", "Global Scorecard",
				"About", "Exit"), MenuTest.entries(main));
	}

	/** A new start whose race ended with this score and rank: game over's message 6. */
	static Main toScorecard(int score, String rank) {
		Main main = Host.toMainMenu();
		CS.allscores = score;
		CS.rankStr = rank;
		Message over = new Message();
		over.what = 6;
		main.handler.sendMessage(over);
		Host.frame(main);
		return main;
	}

	/** Opens Global Scorecard and waits for its list. */
	static List<String> globalScores(Main main) throws InterruptedException {
		Host.choose(main, "Global Scorecard");
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(Host.idleUntil(() -> !loading.isShowing()));
		Host.frame(main);
		assertEquals(main.getString(R.string.Global_Scorecard), MenuTest.text(main, R.id.menulist_tt));
		return MenuTest.rows(main);
	}
}
