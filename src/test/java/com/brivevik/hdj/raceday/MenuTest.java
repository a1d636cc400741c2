package com.brivevik.hdj.raceday;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens before the race, driven through Main as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void loadingFillsItsBarThenAsksAboutSound() {
		Main main = Host.start();
		assertTrue(Host.frameUntil(main, R.id.sound_yes, 300));
	}
}
