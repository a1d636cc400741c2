/*
 * Holds integer scene identifiers and fixed numbers as interface fields, which Java makes
 * implicitly public static final, so any class can read them and none can change them.
 */
package com.brivevik.hdj.raceday;

public interface Const {
	public int SCENE_LOADING = 0;
	public int SCENE_SOUND = 1;
	public int SCENE_INTRO = 2;
	public int SCENE_MENU = 3;
	public int SCENE_GAMEPLAY = 4;
	public int SCENE_GAMEOVER = 5;
	public int SCENE_SCORE = 6;
	public int SCENE_SUBMIT = 7;
	
	/**
	 * Menu sub-scene IDs occupy 10–16 and 20, separate from the top-level 0–7 range.
	 */
	public int SCENE_MENUSTART_1=10;
	public int SCENE_MENUSTART=11;
	public int SCENE_INSTRUCT=12;
	public int SCENE_TOPSCORE=13;
	public int SCENE_HALLOFFAME=14;
	public int SCENE_ABOUT=15;
	public int SCENE_EXIT=16;
	
	public int SCENE_GAMEMENU=20;
	
	public int LT = 20;
	public int LB = 36;
	public int RT = 24;
	public int RB = 40;
	public int HT = 17;
	public int HB = 33;
	public int HV = 3;
	public int VIEW_SLEEP_SPAN = 70;
}
