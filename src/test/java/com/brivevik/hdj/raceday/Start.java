package com.brivevik.hdj.raceday;

import static org.junit.Assert.assertTrue;

import com.brivevik.hdj.raceday.Unt.Unt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs Main in Robolectric, its host, until the sound question shows, then writes
 * target/screen.png. Run it with the README's start command, which also starts the score server
 * stand-in and points the app's score requests at it (-Draceday.scoreserver).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Main main = Host.start();
		boolean asked = Host.frameUntil(main, R.id.sound_yes, 300);
		Host.save(Host.frame(main), "target/screen.png");
		System.out.println("RaceDay reached: " + (asked ? "the sound question" : "the loading screen")
				+ "; screenshot in target/screen.png; scores go to " + Unt.scoreServer);
		assertTrue(asked);
	}
}
