package com.brivevik.hdj.raceday;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The top scores' rules: sorted highest first, saved under Topscore1..6, read back. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Test
	public void topScoresAreSortedHighestFirstSavedAndReadBack() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("RaceDay", 0);
		int[] sorted = { 900, 700, 500, 300, 100, 0 };
		GameData.Topscore = new int[] { 300, 900, 0, 500, 100, 700 };
		GameData.level = 2;
		GameData.saveTopScore(prefs.edit());
		assertArrayEquals(sorted, GameData.Topscore);
		for (int i = 0; i < sorted.length; i++)
			assertEquals(sorted[i], prefs.getInt("Topscore" + (i + 1), -1));

		GameData.Topscore = new int[6];
		GameData.level = 0;
		GameData.sharedata = prefs;
		GameData.initData();
		assertArrayEquals(sorted, GameData.Topscore);
		assertEquals(2, GameData.level);
	}
}
