/*
 * Runs one race of a pseudo-3D driving game on an Android canvas. A game step driven from logic()
 * updates the player's speed, steering and race state, and the draw pass renders sky, road,
 * roadside objects, opponents, the player's car and the HUD. onCreat must run first: it builds the
 * two depth tables, seeds the roadside-object ring, allocates the eight-opponent arrays, loads the
 * bitmaps and calls init_Variable. doGameOperation feeds a clamped millisecond clock into
 * gameOperation, which acts at most every 40 ms and walks raceState from setup through the start
 * lights, driving, slowdown and results. Some draw-path methods also change game state:
 * makeRoadSide advances track sections, counts laps and fills the object ring, and drawCarThing
 * moves opponents and can push or slow the player, so each rendered frame feeds the next game
 * step.
 */
package com.brivevik.hdj.raceday.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivevik.hdj.raceday.Const;
import com.brivevik.hdj.raceday.Cont;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;
import com.brivevik.hdj.raceday.Unt.Unt;
import com.brivevik.hdj.raceday.align.DrawLogic;
import com.brivevik.hdj.raceday.align.ImageAlign;
import com.brivevik.hdj.raceday.stats.CS;

import java.util.Random;

/**
 * DrawLogic supplies the view field used here for scene changes and pausing; this class fills in
 * draw, logic and touch handling, and of the lifecycle hooks only onCreat does any work.
 */
public class GameDrawView_mdpi extends DrawLogic {

	/**
	 * Sideways sway per drawn frame for each opponent, with the sign giving the direction;
	 * drawCarThing flips the sign when a car reaches the ±900 limit or dodges the player.
	 */
	private int[] otherCarSpeed;
	/**
	 * Lateral offset of each opponent in road units, kept within -900..900 by drawCarThing and
	 * compared against carLateralX to decide dodging and blocking.
	 */
	private int[] otherCarX;
	/**
	 * Row of carEImage used to draw each opponent; init_Variable sets 0 and 1 alternately.
	 */
	private int[] otherCarDir;
	/**
	 * Fixed-point shift for the projection: a world x is multiplied by 256 before being divided by
	 * a row depth, and cameraDepth is scaled the same way.
	 */
	private static int projShift = 8;
	/**
	 * 400 rows of {depth, curve factor, stripe, sprite size}, with row 0 the farthest; built by
	 * buildRoadTables and read forty rows at a time by makeRoadSide.
	 */
	private int[] roadCurveTable;

	public int panel_btm_H = 0;
	/**
	 * Screen Y that projected rows hang from: loadingGameImage sets it to the screen height minus
	 * the bottom panel height minus 16, and each row lands cameraDepth/depth pixels below it.
	 */
	public int road_H = 0;

	private final int oil_fill = 90;
	private final int map_width = 216;

	/**
	 * Upper bound of speed_num; steerTable has 36 entries so every speed from 0 to 35 indexes it,
	 * and the HUD shows speed_num*31/35.
	 */
	private final byte SPEED_MAX = 35;
	/**
	 * Starts at 90 and is lowered by one every 60 or 70 game ticks in gamerun while the shown
	 * speed is at least 10.
	 */
	public int oil_over = 90;

	/**
	 * Tick counter advanced once per gamerun and wrapped from 2000 back to 0; fuel and warning
	 * timing use it with modulo tests.
	 */
	private int gamecount;
	/**
	 * Set to 1 by onCreat; gamerun advances the game step only while it is 1.
	 */
	private int gameMoodInt;

	int co = 0;
	int tco = 1;
	/**
	 * Origin of the race clock: makeRoadSide pins it to the current time while the start lights
	 * show, and drawBtnPlay shifts it during a pause so paused time is not counted.
	 */
	public long currTime = 0;

	private Bitmap[] cloudImg;
	private Bitmap nightCloudImg;
	private Bitmap[] carBreakDImg;

	/**
	 * Value of the game time k when raceState last changed, used for the timed transitions in
	 * gameOperation.
	 */
	private int stateStartTime;

	/**
	 * Counts edge hits taken at a shown speed of 20 or more; decideTyreWear turns every four of
	 * them into one step of tyre_over, which stops growing once it reaches 4.
	 */
	public int tyre_hit_count;
	public int tyre_over;

	private Bitmap skyBGImg_night;
	private Bitmap skyBGImg_day;
	private Bitmap[] horiImgArray;

	/**
	 * 200 rows of {depth, curve factor, sprite size} for drawing opponents, with row 0 the nearest
	 * (gap 0); the depth scale matches roadCurveTable at 70 units per position.
	 */
	private int[] roadTable;

	/**
	 * The "mm:ss" clock string shown in the HUD; gameStatusPaint stops updating it once isGameOver
	 * is set, so drawRank reads the final time.
	 */
	private String timeTakenStr = "00:00";
	/**
	 * Number of times routeData has been read to its end; each wrap adds 500 to the segment
	 * numbers the triples are compared against.
	 */
	private int routeCount = 0;

	/**
	 * Track position of each opponent in travel>>2 units; drawCarThing advances it on each
	 * unpaused draw, and the rank counts the opponents at or behind the player.
	 */
	private int[] otherCar_initPostion;

	/**
	 * The first three acted game steps only move this from 0 to 3, and the third one records
	 * startTime, so game time k is counted from there.
	 */
	private int gameFrameInt;

	/**
	 * Screen position of the finish gate while gameOverStage is 1, captured by makeRoadSide from a
	 * tracked ring slot and drawn by DrawStart.
	 */
	private int moveLX = 0;
	private int moveRX;
	private int moveH = 0;
	private int move_id = 0;

	/**
	 * Added to raceTimer each time a section starting at a multiple of 2000 is entered while
	 * driving; gameOperation sets it to 235 at race setup.
	 */
	private int lapTimeLimit;

	/**
	 * Player speed in 0..35; gameOperation raises and lowers it, while drawCarThing and edge hits
	 * can also take some away.
	 */
	private int speed_num;

	/**
	 * Touch input sets only LEFT and RIGHT; UP is set true by init_Variable, and the diagonal and
	 * DOWN flags are false after it.
	 */
	private boolean Left_Top;

	private boolean Left_Down;

	private boolean Right_Top;

	private boolean Right_Down;
	private boolean UP;
	private boolean LEFT;
	private boolean RIGHT;
	private boolean DOWN;

	/**
	 * Base step of the opponents, raised by drawCarThing from 0 to at most 8 once the lights are
	 * done; curves on some levels replace it with a fixed value.
	 */
	private int otherCar_speedNum;

	/**
	 * Equal to -carLateralX and added to every projected X, so the road and opponents move
	 * opposite to the player's sideways movement.
	 */
	private int roadShift;

	private int engineTick;

	private int otherCar_initPostion_arr_length;

	/**
	 * Also the source of the road scroll: makeRoadSide takes travel>>2 as ten sub-rows per
	 * segment.
	 */
	private int travel;// distance made by car after the race start

	/**
	 * Distance covered inside the current section; makeRoadSide takes 800 away (200 after the >>2)
	 * on each section change and keeps the remainder.
	 */
	private int roadOffset;

	/**
	 * Even index into sectionData of the current section's start pair.
	 */
	private int sectionIndex;

	/**
	 * Signed running sum of rode_dx*speed/25 that drives the sideways scroll of the clouds, sky
	 * and hill layers.
	 */
	private int distance;

	/**
	 * Current road curve, interpolated from sectionData by makeRoadSide; it pushes the player
	 * sideways, bends the road, places opponents and slows them on some levels.
	 */
	private int rode_dx;

	/**
	 * Set from the play button by drawBtnPlay; while true, gamerun returns at once and
	 * drawCarThing stops moving cars and animations but still draws them.
	 */
	public boolean isPause;

	public String scoreStr = "00";

	private Bitmap bgImage;

	public int lx;
	public int ly;
	public int rx;
	public int ry;
	public int ux;
	public int uy;
	/**
	 * 1 while the car drifts against a strong curve, which makes drawCarThing show skid bursts
	 * beside the car; gameOperation sets it back to 0 otherwise.
	 */
	private int skidState;

	// pairs of {distance, curve}
	private int[] sectionData = { 0, 0, 200, 0, 400, 0, 600, 0, 800, 0, 1000,
			0, 1200, 60, 1400, -60, 1600, 0, 1800, 0, 2000, 70, 2200, 70, 2400,
			0, 2600, 0, 2800, 0, 3000, 90, 3200, 90, 3400, 40, 3600, 0, 3800, 0,
			4000, 110, 4200, 110, 4400, 0, 4600, 0, 4800, 70, 5000, 70, 5200, 0,
			5400, 0, 5600, -40, 5800, -40, 6000, 0, 6200, 0, 6400, 0, 6600, 0,
			6800, 0, 7000, 0, 7200, -60, 7400, 60, 7600, 0, 7800, 0, 8000, 0,
			8200, 0, 8400, 0, 8600, 0, 8800, 0, 9000, 90, 9200, 80, 9400, 70,
			9600, 60, 9800, 0, 10000, 0 };

	// triples of {segment, object type, x offset}
	private int[] routeData = { 1, 1, 1500, 1, 2, 2000, 1, 2, -2000, 2, 6,
			-1500, 4, 1, 1500, 4, 2, 2000, 4, 6, -1500, 5, 2, -2000, 10, 2,
			2000, 9, 6, -1500, 11, 2, -2000, 14, 1, 1500, 15, 2, 2000, 15, 2,
			-2000, 16, 3, -1500, 25, 1, 1500, 26, 2, 2000, 26, 4, -1500, 28, 2,
			-2000, 35, 2, 2000, 36, 3, -1500, 38, 2, -2000, 45, 2, 2000, 46, 1,
			1500, 50, 2, -2000, 51, 2, 2000, 54, 2, -2000, 54, 2, 2000, 60, 3,
			-1500, 63, 4, -1500, 64, 2, 2000, 67, 3, -1500, 70, 2, -2000, 75, 2,
			2000, 77, 2, -2000, 80, 2, -2000, 80, 2, 2000, 84, 2, -2000, 88, 2,
			2000, 88, 2, -2000, 95, 2, -2000, 95, 2, 2000, 99, 2, -2000, 100, 2,
			2000, 110, 2, 2000, 110, 3, -1500, 115, 3, -1500, 120, 3, -1500,
			125, 3, -1500, 130, 3, -1500, 135, 4, -1500, 135, 2, 2000, 136, 2,
			-2000, 140, 2, -2000, 140, 2, 2000, 150, 2, 2000, 152, 2, 2000, 155,
			3, -1500, 157, 3, -1500, 160, 4, 1500, 162, 4, -1500, 165, 2, 2000,
			167, 2, -2000, 170, 3, -1500, 175, 1, 1500, 178, 2, 2000, 185, 2,
			-2000, 190, 2, 2000, 193, 4, -1500, 193, 1, 1500, 196, 6, -1500,
			197, 2, 2000, 200, 2, 2000, 200, 2, -2000, 206, 6, -1500, 210, 2,
			-2000, 210, 2, 2000, 215, 2, -2000, 215, 2, 2000, 220, 2, -2000,
			220, 2, 2000, 225, 3, -1500, 225, 1, 1500, 230, 2, -2000, 230, 2,
			2000, 236, 3, -1500, 240, 2, -2000, 240, 2, 2000, 245, 2, -2000,
			250, 2, 2000, 250, 2, -2000, 255, 2, 2000, 255, 2, 2000, 260, 2,
			-2000, 270, 2, -2000, 270, 2, 2000, 275, 2, -2000, 275, 2, 2000,
			280, 2, -2000, 285, 2, -2000, 285, 2, 2000, 290, 2, -2000, 290, 2,
			2000, 295, 2, 2000, 295, 2, -2000, 300, 2, -2000, 300, 2, 2000, 305,
			2, -2000, 305, 2, 2000, 310, 2, -2000, 310, 2, 2000, 315, 2, -2000,
			315, 2, 2000, 320, 3, -1500, 320, 1, 1500, 325, 2, -2000, 325, 2,
			2000, 330, 4, -1500, 330, 1, 1500, 335, 2, -2000, 335, 2, 2000, 340,
			3, -1500, 340, 1, 1500, 345, 2, -2000, 345, 2, 2000, 350, 3, -1500,
			350, 1, 1500, 355, 2, -2000, 355, 2, 2000, 360, 4, -1500, 360, 1,
			1500, 365, 2, -2000, 365, 2, 2000, 380, 3, -1500, 380, 1, 1500, 385,
			2, -2000, 385, 2, 2000, 390, 3, -1500, 390, 1, 1500, 395, 2, -2000,
			395, 2, 2000, 400, 4, -1500, 400, 1, 1500, 405, 2, -2000, 405, 2,
			2000, 410, 3, -1500, 410, 1, 1500, 415, 6, -1500, 415, 2, 2000, 420,
			6, -1500, 420, 1, 1500, 425, 6, -1500, 425, 2, 2000, 430, 4, -1500,
			430, 1, 1500, 435, 4, -1500, 435, 2, 2000, 440, 3, -1500, 440, 1,
			1500, 445, 4, -1500, 445, 2, 2000, 450, 3, -1500, 450, 1, 1500, 455,
			4, -1500, 455, 2, 2000, 460, 4, -1500, 460, 1, 1500, 465, 4, -1500,
			465, 2, 2000, 470, 3, -1500, 470, 1, 1500, 475, 2, -2000, 475, 2,
			2000, 480, 2, -2000, 480, 2, 2000, 485, 2, 2000, 485, 2, -2000, 490,
			2, -2000, 490, 2, 2000, 495, 2, -2000, 495, 2, 2000, 500, 2, -2000,
			500, 2, 2000 };

	/**
	 * Index of the next unread triple in routeData, advanced by 3 for each object placed.
	 */
	private int routeIndex;

	/**
	 * Steering in -6..6, moved by one per game step and relaxed toward 0 when no side is held.
	 */
	private int steerAngle;

	/**
	 * One row per player car chosen by Cont.level_car, with seven steering frames indexed by
	 * carFrame, where frame 3 is straight.
	 */
	public int[][] carImageID = {
			{ R.drawable.car1_fft5, R.drawable.car1_fft6, R.drawable.car1_fft7,
					R.drawable.car1_fft8, R.drawable.car1_fft9,
					R.drawable.car1_fft10, R.drawable.car1_fft11 },
			{ R.drawable.car2_fft5, R.drawable.car2_fft6, R.drawable.car2_fft7,
					R.drawable.car2_fft8, R.drawable.car2_fft9,
					R.drawable.car2_fft10, R.drawable.car2_fft11 },
			{ R.drawable.car3_fft5, R.drawable.car3_fft6, R.drawable.car3_fft7,
					R.drawable.car3_fft8, R.drawable.car3_fft9,
					R.drawable.car3_fft10, R.drawable.car3_fft11 },
			{ R.drawable.car4_fft5, R.drawable.car4_fft6, R.drawable.car4_fft7,
					R.drawable.car4_fft8, R.drawable.car4_fft9,
					R.drawable.car4_fft10, R.drawable.car4_fft11 },
			{ R.drawable.car5_fft5, R.drawable.car5_fft6, R.drawable.car5_fft7,
					R.drawable.car5_fft8, R.drawable.car5_fft9,
					R.drawable.car5_fft10, R.drawable.car5_fft11 } };
	/**
	 * Static, so it is shared by every instance; delete and unLoadingGameImage clear it for all of
	 * them.
	 */
	public static Bitmap[] carImage;

	/**
	 * One row per car with five size frames; roadTable gives frame 4 for the nearest rows and 0
	 * for the farthest.
	 */
	public int[][] carEImageID = {
			{ R.drawable.car1_fft0, R.drawable.car1_fft1, R.drawable.car1_fft2,
					R.drawable.car1_fft3, R.drawable.car1_fft4 },
			{ R.drawable.car2_fft0, R.drawable.car2_fft1, R.drawable.car2_fft2,
					R.drawable.car2_fft3, R.drawable.car2_fft4 },
			{ R.drawable.car3_fft0, R.drawable.car3_fft1, R.drawable.car3_fft2,
					R.drawable.car3_fft3, R.drawable.car3_fft4 },
			{ R.drawable.car4_fft0, R.drawable.car4_fft1, R.drawable.car4_fft2,
					R.drawable.car4_fft3, R.drawable.car4_fft4 },
			{ R.drawable.car5_fft0, R.drawable.car5_fft1, R.drawable.car5_fft2,
					R.drawable.car5_fft3, R.drawable.car5_fft4 } };
	/**
	 * Three opponent looks of five size frames each, loaded by loadingGameImage; static and shared
	 * like carImage.
	 */
	public static Bitmap[][] carEImage;
	/**
	 * Animation counter for the player car, stepped by drawCarThing on unpaused frames.
	 */
	public int carMove = 0;

	private Bitmap[] time;
	private Bitmap img_speed;
	private Bitmap[] img_Score;
	private Bitmap img_Score_dot;
	private Bitmap img_time_colon;
	/**
	 * [0] is a lit bulb and [1] the light panel; makeRoadSide drops both once lightCount reaches
	 * 6.
	 */
	private Bitmap[] IMG_LIGHT;
	public boolean isGameOver = false;
	private Bitmap gameover_img;
	/**
	 * [0] red flags, [1] yellow flags and [2] tyre stacks, each with five sizes 0..4 chosen by the
	 * row's sprite size.
	 */
	private Bitmap[][] img_L_tree;
	private Bitmap[] img_roadsign;

	// steering step per speed value
	private int[] steerTable = { 0, 4, 8, 12, 16, 20, 24, 28, 32, 32, 34, 36,
			38, 38, 40, 40, 42, 42, 44, 44, 46, 46, 44, 44, 42, 40, 40, 40, 38,
			36, 34, 32, 30, 28, 26, 24 };

	/**
	 * Points gained while driving plus a placing bonus; drawRank computes the separate final
	 * CS.allscores.
	 */
	private int score;
	/**
	 * Steering frame 0..6 computed from steerAngle, 3 being straight.
	 */
	private int carFrame;
	boolean isOver = false;

	public int lap_num;

	/**
	 * Race phase: 1 setup, 0 first rank, 2 start lights, 3 driving, 5 slowing after the finish, 6
	 * waiting for results, 7 and 8 after results.
	 */
	private int raceState;
	/**
	 * Laps finished, counted by makeRoadSide when the track wraps to its start; the third one ends
	 * the race.
	 */
	private int lapDone;

	/**
	 * Place from 1 to 9: 9 minus the number of the eight opponents at or behind the player.
	 */
	private int rank;

	/**
	 * Set true by every acted game step; onDraw counts warnings only while it is true.
	 */
	private boolean roadRunning;
	/**
	 * horiImgArray[3] stretched to the screen width, drawn as the ground behind the road.
	 */
	private Bitmap roadArray;
	public Bitmap img_panel;

	int timeCount;

	/**
	 * Player's sideways position in road units, kept within ±Cont.w*4 and shifted by steering,
	 * curve drift and opponent pushes.
	 */
	private int carLateralX;
	/**
	 * Two pre-rendered road strips of 500×80 pixels with different colours, alternated by stripe
	 * parity to form the bands.
	 */
	Bitmap[] roadImg;

	/**
	 * Allows the start gate to be drawn; makeRoadSide clears it for good once the gate has passed.
	 */
	boolean drawingStart = true;
	private Bitmap barImage1;
	private Bitmap barImage2;

	int tempTime;

	/**
	 * Frame counter of the skid animation, advanced only while skidding and not paused.
	 */
	private int breakAnimTick;

	/**
	 * Counts up every second gamerun tick and restarts after passing 2800.
	 */
	int animTimer;

	private Bitmap[] poptitle;

	/**
	 * 0 before the final approach, 1 while the finish gate is drawn, and 2 once the tracked slot
	 * comes back round to the first row.
	 */
	private int gameOverStage;

	/**
	 * Game time at the third warm-up step; game time k is measured from it.
	 */
	private int startTime;

	/**
	 * Game time of the last acted step, used by the 40 ms throttle.
	 */
	private int lastFrameTime;
	/**
	 * Counted down once per driving step and topped up by lapTimeLimit at each 2000-unit section
	 * start.
	 */
	private int raceTimer;
	/**
	 * Set to 500<<8 = 128000 in onCreat; divided by a row depth it gives the pixels below road_H,
	 * from 128 at depth 1000 down to 4 at the farthest row.
	 */
	private int cameraDepth;
	/**
	 * Ring of roadside objects, four ints per slot and 32 slots, filled one slot per new segment
	 * by makeRoadSide and seeded by onCreat.
	 */
	private int[] roadObjects;
	/**
	 * routeAhead at which the ring was last filled, so each new segment fills exactly one slot.
	 */
	private int lastRoadIndex;

	private Bitmap imgbtn_sound_open1;
	private Bitmap imgbtn_sound_open2;
	private Bitmap imgbtn_sound_close1;
	private Bitmap imgbtn_sound_close2;
	private Bitmap imgbtn_menu1;
	private Bitmap imgbtn_menu2;
	private Bitmap imgbtn_pause1;
	private Bitmap imgbtn_pause2;
	private Bitmap imgbtn_play1;
	private Bitmap imgbtn_play2;

	/**
	 * Pressed flags that pick the highlighted button bitmaps; isKEY_PLAY flips on each release
	 * over the play button, and while it is true drawBtnPlay keeps the game paused.
	 */
	boolean isKEY_SOUND, isKEY_MENU, isKEY_PAUSE, isKEY_PLAY;
	public boolean isL, isR, isUp;

	private int IMG_LIGHT_X;

	/**
	 * Number of lit start bulbs, 0..5; 6 means the lights are done, which lets opponents start and
	 * frees the light bitmaps.
	 */
	public int lightCount;

	int allTime;
	int second;
	int scoreCount;
	int scoreStr1;
	int scoreStr10;
	int scoreStr11;
	int scoreStr12;
	int scoreStr13;

	/**
	 * Five shadow sizes loaded with the car images.
	 */
	public Bitmap[] carImag_shadows;

	/**
	 * Context used to load resources; the constructor requires it to be a Main.
	 */
	Context activity;

	/**
	 * activity must be a Main, because its sview is handed to DrawLogic; a different Context makes
	 * the cast throw ClassCastException.
	 */
	public GameDrawView_mdpi(Context activity) {
		super(((Main) activity).sview);
		this.activity = activity;
	}

	/**
	 * Pauses the game and drops its tables, opponent arrays and bitmaps, including the static
	 * carImage and carEImage shared by every instance. onCreat rebuilds or reallocates all of
	 * these, and it has to run again before this object is drawn or stepped.
	 */
	public void delete() {
		isPause = true;
		roadCurveTable = null;
		roadTable = null;

		otherCar_initPostion = null;
		otherCarSpeed = null;
		otherCarX = null;
		otherCarDir = null;
		roadObjects = null;
		carImage = null;
		carEImage = null;
		carImag_shadows = null;
		imgbtn_sound_open1 = null;
		imgbtn_sound_open2 = null;
		imgbtn_sound_close1 = null;
		imgbtn_sound_close2 = null;
		imgbtn_play1 = null;
		imgbtn_play2 = null;
		imgbtn_pause1 = null;
		imgbtn_pause2 = null;
		imgbtn_menu1 = null;
		imgbtn_menu2 = null;
		time = null;
		img_speed = null;
		img_panel = null;
		img_Score = null;
		img_Score_dot = null;
		img_time_colon = null;
		bgImage = null;
		gameover_img = null;
		img_L_tree = null;
		img_roadsign = null;
		IMG_LIGHT = null;
		roadImg = null;
		skyBGImg_day = null;
		skyBGImg_night = null;
		horiImgArray = null;
		carBreakDImg = null;
		poptitle = null;
		cloudImg = null;
		nightCloudImg = null;
		barImage1 = null;
		barImage2 = null;
		roadArray = null;
	}

	/**
	 * Builds two perspective lookup tables that share a depth scale of 70 units per position:
	 * roadCurveTable for the road rows and roadTable for opponents.
	 */
	private void buildRoadTables() {
		// 400 rows of four ints each; the table holds exactly 1600 entries, which matches the
		// highest index makeRoadSide reads.
		roadCurveTable = new int[400 * 4];
		int i = 0;
		for (int j = 0; j < 400; j++) {
			// Distance of the row ahead: row 0 gets k = 27930 (depth 28930, the farthest) and row
			// 399 gets k = 0 (depth 1000, the nearest).
			int k = 70 * (399 - j);
			int c = 1000 + k;
			// l = k/600 runs from 0 to 46; values above 12 are reduced mod 12, so the stripe 12 -
			// l stays in 0..12 and its parity flips every 600 units of depth.
			int l = k / 600;
			int sizeBand = k / 2000;
			if (l < 0)
				l = 0;
			if (l > 12)
				l %= 12;
			if (sizeBand < 0)
				sizeBand = 0;
			if (sizeBand > 4)
				sizeBand = 4;
			roadCurveTable[i++] = c;
			// The curve factor grows with the square of the distance, so a curve bends far rows
			// much more than near ones; at row 371, k = 1960 gives 384, and with a curve of 60
			// that row shifts by 384*60>>8 = 90 units.
			roadCurveTable[i++] = (k * k) / (100 * 100);
			roadCurveTable[i++] = 12 - l;
			// Sprite size is 4 (largest) for k below 2000 and falls by one for each further 2000,
			// down to 0 from 8000 on.
			roadCurveTable[i++] = 4 - sizeBand;
		}

		roadTable = new int[600];
		int n = 0;
		for (int k = 0; k < 200; k++) {
			// rowDist is 70*k, the same scale as above, but here row 0 is the nearest, so an
			// opponent's gap indexes the row directly.
			int rowDist = (k * 14000) / 200;
			int depth = 1000 + rowDist;
			int sizeBand = rowDist / 2000;
			if (sizeBand < 0)
				sizeBand = 0;
			if (sizeBand > 4)
				sizeBand = 4;
			roadTable[n++] = depth;
			roadTable[n++] = (rowDist * rowDist) / (100 * 100);
			roadTable[n++] = 4 - sizeBand;
		}
	}

	/**
	 * Resets the per-race state; onCreat allocates the opponent arrays and roadObjects before
	 * calling it, as it writes into both.
	 */
	public void init_Variable() {

		gameFrameInt = 0;

		skidState = 0;

		travel = 0;
		roadOffset = 0;
		sectionIndex = 0;
		speed_num = 0;

		Left_Top = false;
		// UP is set true here and no touch handler in this class clears it, so the accelerate
		// branch of gameOperation is the one taken.
		UP = true;
		Right_Top = false;
		LEFT = false;
		RIGHT = false;
		Left_Down = false;
		DOWN = false;
		Right_Down = false;
		otherCar_speedNum = 0;
		lastRoadIndex = 0;
		engineTick = 0;

		// Route reading restarts from the first triple, while the ring slots seeded in onCreat
		// keep their contents.
		routeIndex = 0;
		slowCounter = 0;

		score = 0;
		carFrame = 3;
		steerAngle = 0;

		breakAnimTick = 0;

		// Starting sideways offsets, sway speeds and image rows of the eight opponents; the sign
		// of each sway gives its first direction.
		otherCarX[0] = -700;
		otherCarX[1] = 500;
		otherCarX[2] = 300;
		otherCarX[3] = -200;
		otherCarX[4] = -900;
		otherCarX[5] = -700;
		otherCarX[6] = 500;
		otherCarX[7] = 300;
		otherCarSpeed[0] = -20;
		otherCarSpeed[1] = -24;
		otherCarSpeed[2] = 25;
		otherCarSpeed[3] = -23;
		otherCarSpeed[4] = -26;
		otherCarSpeed[5] = 24;
		otherCarSpeed[6] = -20;
		otherCarSpeed[7] = 25;
		otherCarDir[0] = 0;
		otherCarDir[1] = 1;
		otherCarDir[2] = 0;
		otherCarDir[3] = 1;
		otherCarDir[4] = 0;
		otherCarDir[5] = 1;
		otherCarDir[6] = 0;
		otherCarDir[7] = 1;

		// The first acted step after warm-up sees raceState 1 and places the opponents.
		raceState = 1;
		lastFrameTime = 0;
		stateStartTime = 0;
		lap_num = 0;

		carLateralX = 0;
		roadShift = 0;
		speedTick = 0;

		// Presets ring slot 14 (indices 56 and 57) to type 5 at x offset 500.
		roadObjects[56] = 5;
		roadObjects[57] = 500;

		// Restarting the clock base at the current time keeps the first doGameOperation delta
		// small.
		gameElapsed = 0;
		lastTickMillis = System.currentTimeMillis();
	}

	int time1, time2, time3, time4;

	/**
	 * Decodes every bitmap used by the race, picking the player car by Cont.level_car and the
	 * backdrop set by Cont.level, then derives road_H, roadArray and the two road strips from
	 * them.
	 */
	private void loadingGameImage() {
		// LOAD NUMBER IAMGE
		time = new Bitmap[10];
		time[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp0);
		time[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp1);
		time[2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp2);
		time[3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp3);
		time[4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp4);
		time[5] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp5);
		time[6] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp6);
		time[7] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp7);
		time[8] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp8);
		time[9] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.sp9);
		img_Score = new Bitmap[10];
		img_Score[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_0);
		img_Score[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_1);
		img_Score[2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_2);
		img_Score[3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_3);
		img_Score[4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_4);
		img_Score[5] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_5);
		img_Score[6] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_6);
		img_Score[7] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_7);
		img_Score[8] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_8);
		img_Score[9] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_9);
		img_Score_dot = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_0slash);
		img_time_colon = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.t_10);

		// LOAD GAME PIANEL IAMGE
		img_speed = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.panel_btm);
		img_panel = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.panel);

		// LOAD LIGHT IMAGE
		IMG_LIGHT = new Bitmap[2];
		IMG_LIGHT[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.light1);
		IMG_LIGHT[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.light);

		// LOAD BTN IMAGE
		imgbtn_sound_open1 = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.btn_sound0);
		imgbtn_sound_open2 = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.btn_sound1);
		imgbtn_sound_close1 = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.btn_mute0);
		imgbtn_sound_close2 = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.btn_mute1);
		imgbtn_menu1 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_menu0);
		imgbtn_menu2 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_menu1);
		imgbtn_pause1 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_pause0);
		imgbtn_pause2 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_pause1);
		imgbtn_play1 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_play0);
		imgbtn_play2 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.btn_play1);

		// LOAD GAME OVER IMAGE
		gameover_img = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.gameover);

		// LOAD CAR IMAGE
		carImage = new Bitmap[7];
		// Three opponent looks of five sizes, plus five shadow sizes.
		carEImage = new Bitmap[3][5];
		carImag_shadows = new Bitmap[5];
		// Seven steering frames of the player's own car.
		for (int i = 0; i < carImage.length; i++) {
			carImage[i] = BitmapFactory.decodeResource(activity.getResources(),
					carImageID[Cont.level_car][i]);
		}
		// SHADOW FOR CAR IMAGE

		carImag_shadows[0] = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.s0);
		carImag_shadows[1] = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.s1);
		carImag_shadows[2] = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.s2);
		carImag_shadows[3] = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.s3);
		carImag_shadows[4] = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.s4);

		// LOAD OTHER CAR IMAGE, skipping the player's car
		int cT = 0;
		for (int i = 0; i < 3; i++) {
			int qq;
			if ((Cont.level + i) != Cont.level_car) {
				qq = (Cont.level + i + cT) % 5;
			} else {
				cT += 1;
				qq = (Cont.level + i + cT) % 5;
			}

			for (int j = 0; j < carEImage[i].length; j++) {
				carEImage[i][j] = BitmapFactory.decodeResource(
						activity.getResources(), carEImageID[qq][j]);
				System.out.println("/car0" + (qq + 1) + "/fft" + j + ".png");
			}
		}
		// LOAD ROADSIDE IMAGE
		img_L_tree = new Bitmap[3][5];
		img_L_tree[0][0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.redflag1);
		img_L_tree[0][1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.redflag2);
		img_L_tree[0][2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.redflag3);
		img_L_tree[0][3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.redflag4);
		img_L_tree[0][4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.redflag5);

		img_L_tree[1][0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yellowflag1);
		img_L_tree[1][1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yellowflag2);
		img_L_tree[1][2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yellowflag3);
		img_L_tree[1][3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yellowflag4);
		img_L_tree[1][4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.yellowflag5);
		
		img_L_tree[2][0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.tyre1);
		img_L_tree[2][1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.tyre2);
		img_L_tree[2][2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.tyre3);
		img_L_tree[2][3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.tyre4);
		img_L_tree[2][4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.tyre5);

		img_roadsign = new Bitmap[5];
		img_roadsign[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.roadsign1);
		img_roadsign[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.roadsign2);
		img_roadsign[2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.roadsign3);
		img_roadsign[3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.roadsign4);
		img_roadsign[4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.roadsign5);

		// LOAD SKY BG IMAGE
		horiImgArray = new Bitmap[4];

		// Backdrop layers by level: [1] and [2] are the horizon layers and [3] the ground image;
		// only levels 0, 1 and 2 load them.
		if (Cont.level == 0) {
			horiImgArray[0] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff0);
			horiImgArray[1] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff1);
			horiImgArray[2] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff2);
			horiImgArray[3] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff3);
		
		} else if (Cont.level == 1) {
			horiImgArray[0] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff0);
			horiImgArray[1] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.day_bg1);
			horiImgArray[2] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.day_bg2);
			horiImgArray[3] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff3);
			
		} else if (Cont.level == 2) {
			horiImgArray[0] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff0);
			horiImgArray[1] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.night_bldg);
			horiImgArray[2] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff0);
			horiImgArray[3] = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.ff3);
		
		}

		carBreakDImg = new Bitmap[2];
		carBreakDImg[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.fft38);
		carBreakDImg[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.fft39);
		skyBGImg_day = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.day_sky);
		skyBGImg_night = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.night_sky);
		nightCloudImg = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.night_cloud);
		cloudImg = new Bitmap[3];
		cloudImg[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.cloud0);
		cloudImg[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.cloud1);
		cloudImg[2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.cloud2);
		poptitle = new Bitmap[5];
		poptitle[0] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.b1);
		poptitle[1] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.b2);
		poptitle[2] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.b3);
		poptitle[3] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.b4);
		poptitle[4] = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.b5);

		barImage1 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.bar_01);
		barImage2 = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.bar_02);

		// horiImgArray[3] is stretched to the full screen width at its own height, so it must
		// already be loaded.
		roadArray = getBitmap(Cont.w, horiImgArray[3].getHeight(),
				horiImgArray[3]);
		
		//判定赛道底板高度
		road_H = (Cont.h - img_speed.getHeight() + 24 - 40);
		
		// MakeRoad fills only empty slots, so a new array is created just before the two strips
		// are rendered.
		roadImg = new Bitmap[2];
		MakeRoadA();
		MakeRoadB();
	}

	public void createSpecifiedSizeImg() {
	}

	/**
	 * Returns a new ARGB_4444 bitmap of the requested size holding bp stretched to fill it.
	 */
	public Bitmap getBitmap(int width, int height, Bitmap bp) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_4444);
		Paint paint = new Paint();
		paint.setStrokeWidth(1.5f);
		Canvas canvasImg = new Canvas(bitmap);
		Rect rect1 = new Rect(0, 0, bp.getWidth(), bp.getHeight());
		Rect rect2 = new Rect(0, 0, width, height);
		canvasImg.drawBitmap(bp, rect1, rect2, paint);
		return bitmap;
	}

	/**
	 * 
	 * framemain清空内容
	 */
	public void unLoadingGameImage() {
		// Releases the race bitmaps one element at a time and then the arrays, resets lap_num and
		// asks the runtime for a garbage collection; the static car arrays are cleared for every
		// instance.
		if (time != null) {
			for (int i = 0; i < time.length; i++) {
				time[i] = null;
			}
			time = null;
		}
		if (img_Score != null) {
			for (int i = 0; i < img_Score.length; i++) {
				img_Score[i] = null;
			}
			img_Score = null;
		}
		if (img_Score_dot != null) {
			img_Score_dot = null;
		}
		if (img_time_colon != null) {
			img_time_colon = null;
		}

		if (IMG_LIGHT != null) {
			IMG_LIGHT[0] = null;
			IMG_LIGHT[1] = null;
			IMG_LIGHT = null;
		}

		if (carImage != null) {
			for (int i = 0; i < carImage.length; i++) {
				carImage[i] = null;
			}

			carImage = null;
		}

		if (carEImage != null) {
			for (int i = 0; i < carEImage.length; i++) {
				for (int j = 0; j < carEImage[i].length; j++) {
					carEImage[i][j] = null;
				}
			}
			carEImage = null;
		}

		if (img_L_tree != null) {
			for (int i = 0; i < img_L_tree.length; i++) {
				for (int j = 0; j < img_L_tree[i].length; j++) {
					img_L_tree[i][j] = null;
				}
			}
			img_L_tree = null;
		}

		if (img_roadsign != null) {
			for (int i = 0; i < img_roadsign.length; i++) {
				img_roadsign[i] = null;
			}
			img_roadsign = null;
		}

		if (roadImg != null) {
			roadImg = null;
		}

		if (skyBGImg_night != null) {
			skyBGImg_night = null;
		}
		if (skyBGImg_day != null) {
			skyBGImg_day = null;
		}
		if (poptitle != null) {
			poptitle = null;
		}
		if (cloudImg != null) {
			cloudImg = null;
		}
		if (nightCloudImg != null) {
			nightCloudImg = null;
		}
		if (horiImgArray != null) {
			horiImgArray = null;
		}
		if (barImage1 != null) {
			barImage1 = null;
		}
		if (barImage2 != null) {
			barImage2 = null;
		}
		if (roadArray != null) {
			roadArray = null;
		}

		lap_num = 0;

		System.gc();
	}

	/**
	 * Advances the race by one step; i is the accumulated game time in milliseconds from
	 * doGameOperation.
	 */
	private void gameOperation(int i) {

		//停止游戏
		if (isGameOver) {
			roadRunning = false;
		}

		// Acts only after 40 ms of game time; for example a call at 1030 after a step at 1000
		// returns, and one at 1045 acts. lastFrameTime takes i itself, so the spare 5 ms is
		// dropped.
		if (i - lastFrameTime < 40)
			return;
		lastFrameTime = i;
		//赛道数据准备
		if (gameFrameInt == 0) {
			// Three warm-up steps do nothing else; the third records startTime so that k starts
			// near zero.
			gameFrameInt = 1;
			return;
		} else if (gameFrameInt == 1) {
			gameFrameInt = 2;
			return;
		} else if (gameFrameInt == 2) {
			startTime = i;
			gameFrameInt = 3;
			return;
		}
		
		
		// k is the game time since the warm-up, used for every timed state change below.
		int k = i - startTime;
		
		//赛车数据准备
		if (raceState == 1) {
			// Setup: opponents spread from 2800 down to 0 ahead of the start, the lap time bonus
			// becomes 235, and raceTimer starts at 365. The state then drops to 0 and the block
			// below runs in the same step.
			raceState = 0;
			otherCar_initPostion[0] = 2800;
			otherCar_initPostion[1] = 2300;
			otherCar_initPostion[2] = 2250;
			otherCar_initPostion[3] = 1760;
			otherCar_initPostion[4] = 1650;
			otherCar_initPostion[5] = 850;
			otherCar_initPostion[6] = 750;
			otherCar_initPostion[7] = 0;
			lapTimeLimit = 235;
			raceTimer = 365;

		}
		if (raceState == 0) {
			// Rank starts at 9 and drops by one for each opponent at or behind playerPos, which is
			// travel>>2 plus a margin of 20; at the start playerPos is 20, only the car at 0 is
			// behind, and the rank is 8.
			int l = 9;
			int playerPos = (travel >> 2) + 20;
			for (int car = 0; car < otherCar_initPostion_arr_length;) {
				if (playerPos >= otherCar_initPostion[car++])
					l--;
			}

			rank = l;
			lightCount = 0;
			raceState = 2;
			stateStartTime = k;
		}
		// Lights: one more bulb every 500 ms up to five at 2500 ms; at 3500 ms the state becomes 3
		// with no bulbs lit, and 500 ms later lightCount becomes 6, which ends the lights.
		if (raceState == 2) {
			// start lights count up
			if (k - stateStartTime > 3500) {
				lightCount = 0;
				raceState = 3;
				stateStartTime = k;
			} else if (k - stateStartTime > 2500) {
				lightCount = 5;
			} else if (k - stateStartTime > 2000) {
				lightCount = 4;
			} else if (k - stateStartTime > 1500) {
				lightCount = 3;
			} else if (k - stateStartTime > 1000) {
				lightCount = 2;
			} else if (k - stateStartTime > 500) {
				lightCount = 1;
			}
		} else if (raceState == 3 || raceState == 4 || raceState == 5) {
			// Points per driving step: speed_num/5 on level 0 and speed_num/4 elsewhere, so top
			// speed earns 7 or 8 every 40 ms.
			if (Cont.level == 0) {
				score += speed_num / 5;
			} else
				score += speed_num / 4;
			if (raceState == 3) {
				if (k - stateStartTime > 500) {
					lightCount = 6;
				}
				// Counts raceTimer down one per driving step and sets it back to 0 once it has
				// gone below zero.
				if (raceTimer-- < 0) {
					raceTimer = 0;
				}
				int m = 9;
				int playerPos = (travel >> 2) + 20;
				for (int car = 0; car < otherCar_initPostion_arr_length;) {
					if (playerPos >= otherCar_initPostion[car++])
						m--;
				}

				rank = m;
				// Brings speed back down one step at a time if it is ever above SPEED_MAX.
				if (speed_num > SPEED_MAX) {
					speed_num--;
				}
				// Accelerating adds 1 per step below 10 and then 1 every fourth step, because
				// speedTick passes 2 once in four calls; going from 0 to 35 takes 10 + 100 steps,
				// about 4.4 s. Braking takes 1 per step, and coasting takes 1 every eighth step.
				boolean flag = Left_Top | UP | Right_Top;
				boolean flag1 = Left_Down | DOWN | Right_Down;
				if (flag) {
					if (speed_num < 10) {
						speed_num++;
					} else {
						if (speed_num < SPEED_MAX) {
							if (speedTick++ > 2) {
								speedTick = 0;
								speed_num++;
							}
						}
					}
				} else if (flag1) {
					if (speed_num > 0)
						speed_num--;
				} else if (slowCounter++ > 6) {
					slowCounter = 0;
					if (speed_num > 0)
						speed_num--;
				}
			} else if (speed_num > 0) {
				// After the finish (state 5) speed drops by 1 per step; at 0 the state becomes 6
				// and its time is recorded.
				speed_num--;
			} else {
				stateStartTime = k;
				raceState = 6;
			}
			// Steering moves one step per game step toward the held side, up to ±6, and otherwise
			// returns to 0 by one step.
			boolean flag2 = Left_Top | LEFT | Left_Down;
			boolean flag3 = Right_Top | RIGHT | Right_Down;
			if (flag2) {
				if (steerAngle > -6)
					steerAngle--;
			} else if (flag3) {
				if (steerAngle < 6)
					steerAngle++;
			} else if (steerAngle > 0)
				steerAngle--;
			else if (steerAngle < 0)
				steerAngle++;
			// Integer division truncates toward zero: steerAngle -6 gives frame 0, -1 and 1 give
			// 3, and 5 gives 5.
			carFrame = (steerAngle / 2) + 3;
			// trans is the drift the curve causes and transSlope is the player's steering; for
			// example rode_dx 60 at speed 30 gives trans 30, and steerAngle 6 gives 34*6/4 = 51,
			// so carLateralX moves by 21.
			int trans = rode_dx * speed_num / 60;
			int transSlope = (this.steerTable[speed_num] * steerAngle / 4);

			carLateralX += transSlope - trans;
			// A skid shows when the drift exceeds 40 either way and the steering doesn't outweigh
			// it; for example rode_dx 90 at speed 35 gives trans 52, while full steering gives
			// only 24*6/4 = 36.
			if (trans < -40 && transSlope > trans) {
				skidState = 1;
			} else if (trans > 40 && transSlope < trans) {
				skidState = 1;
			} else {
				skidState = 0;
			}

			// The road limit is four times the screen width, 1920 for a 480-pixel screen; hitting
			// it pins the car there and, above speed 5, costs 2 speed and counts towards tyre
			// wear.
			int rode_LorR_x = Cont.w << 2;
			if (carLateralX < -rode_LorR_x) {
				if (speed_num > 5) {
					speed_num -= 2;
					decideTyreWear_roadSize();
				}
				carLateralX = -rode_LorR_x;
			} else if (carLateralX > rode_LorR_x) {
				if (speed_num > 5) {
					speed_num -= 2;
					decideTyreWear_roadSize();
				}
				carLateralX = rode_LorR_x;
			}
			// The world is drawn shifted by the opposite of the player's sideways position.
			roadShift = -carLateralX;
		} else if (raceState == 6) {
			// Two seconds after the car stops, a placing bonus of 100 per place above ninth is
			// added (800 for first), and drawRank ends the game; state 7 follows for first place
			// and 8 for the others.
			if (k - stateStartTime > 2000) {
				stateStartTime = k;
				score += 100 * (9 - rank);
				if (rank == 1) {
					drawRank();
					raceState = 7;
				} else {
					drawRank();
					raceState = 8;
				}
			}
		} else if (raceState == 7 && k - stateStartTime > 5000) {
			raceState = 8;
		}
		//计算已行驶总距离
		travel += speed_num;
		// Position, section offset and scroll all grow by the current speed on every acted step
		// after warm-up; in the states where speed_num is 0 this adds nothing.
		roadOffset += speed_num;
		// For example rode_dx 60 at speed 35 adds 84 to the scroll sum per step.
		distance += (rode_dx * speed_num / 25);
		roadRunning = true;
		
		// Milliseconds since currTime are stored in the slot of the current level only;
		// gameStatusPaint adds all four slots together, and a level outside 0..3 records nothing.
		int diff = (int) (System.currentTimeMillis() - currTime);
		switch (Cont.level) {
		case 0:
			time1 = diff;
			break;

		case 1:
			time2 = diff;
			break;

		case 2:
			time3 = diff;
			break;

		case 3:
			time4 = diff;
			break;
		}
	}

	/**
	 * Scrolls two alternating cloud clusters sideways with distance and tiles them across the
	 * screen above road_H/2.
	 */
	private void drawCloud(Canvas g, Paint paint) {
		int YO = -40;

		// Division binds before &, and the mask keeps the start offset in 0..255 even when
		// distance is negative; for example -1200/120 = -10 and -10 & 255 = 246, so drawing starts
		// at -246.
		for (int i = -(distance / 120 & 255); i < Cont.w;) {
			g.drawBitmap(cloudImg[2], i + 10, road_H / 2
					- cloudImg[2].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[0],
					cloudImg[1].getWidth() + i + 10,
					road_H / 2 - cloudImg[0].getHeight()
							- cloudImg[2].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[1],
					cloudImg[0].getWidth() + i + 20,
					road_H / 2 - cloudImg[0].getHeight() * 2 - YO, paint);
			// Each pass draws two clusters 256 pixels apart and then moves 512 pixels on.
			i += 256;
			g.drawBitmap(cloudImg[1], i + 10, road_H / 2
					- cloudImg[0].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[2],
					cloudImg[1].getWidth() + i + 10,
					road_H / 2 - cloudImg[0].getHeight()
							- cloudImg[2].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[0],
					cloudImg[0].getWidth() + i + 20,
					road_H / 2 - cloudImg[0].getHeight() * 2 - YO, paint);

			i += 256;
		}
	}

	private void drawNightCloud(Canvas g, Paint paint) {
		// The 0x1ff mask gives start offsets 0..511, and with the extra 256 in the body each pass
		// covers 512 pixels.
		for (int i = -(distance / 120 & 0x1ff); i < Cont.w; i += 256) {// &
																// 0x1ff可改变云层移动速度:0x1ff
																// 移动最慢
			g.drawBitmap(nightCloudImg, i + 40, road_H / 2
					- nightCloudImg.getHeight(), paint);
			g.drawBitmap(nightCloudImg, nightCloudImg.getWidth() + i + 20,
					road_H / 2 - nightCloudImg.getHeight() * 2, paint);
			i += 256;
			g.drawBitmap(nightCloudImg, i + 40, road_H / 2
					- nightCloudImg.getHeight(), paint);
		}
	}

	/**
	 * Draws one frame from back to front: sky fill, level backdrop and clouds, horizon layers,
	 * ground, road with objects, opponents and player, then the HUD on top.
	 */
	private void paintGameThing(Canvas g, Paint paint) {
		// SKY BG
		int j = -(distance / 120 & 255);
		// The sky colour fills the whole screen first so that backdrop tiles with gaps still show
		// sky.
		paint.setColor(RGB(50, 150, 255));
		Unt.fillRect(g, paint, 0, 0, Cont.w, Cont.h);
		//云
		if (Cont.level == 0) {
			drawCloud(g, paint);

		} else if (Cont.level == 1) {
			g.drawBitmap(skyBGImg_day, j, 0f, paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() + j, 0f, paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() * 2 + j, 0f,
					paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() * 3 + j, 0f,
					paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() * 4 + j, 0f,
					paint);
			drawCloud(g, paint);

		} else if (Cont.level == 2) {
			g.drawBitmap(skyBGImg_night, j, 0f, paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() + j, 0f, paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() * 2 + j, 0f,
					paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() * 3 + j, 0f,
					paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() * 4 + j, 0f,
					paint);
			drawNightCloud(g, paint);

		}

		if (Cont.level == 0) {
			// Two horizon layers scroll at different rates (distance/50 and distance/30) for
			// parallax, each drawn three times from a start offset of 0..255.
			j = -(distance / 50 & 0xff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_H - 53, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					+ j, road_H - 53, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					* 2 + j, road_H - 53, paint);

			j = -(distance / 30 & 0xff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], horiImgArray[2].getWidth()
					+ j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], horiImgArray[2].getWidth()
					* 2 + j, road_H - 40, paint);
		} else if (Cont.level == 1) {
			j = -(distance / 50 & 0xff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					+ j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					* 2 + j, road_H - 40, paint);

			j = -(distance / 30 & 0xff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], horiImgArray[2].getWidth()
					+ j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], horiImgArray[2].getWidth()
					* 2 + j, road_H - 40, paint);

		} else if (Cont.level == 2) {
			j = -(distance / 50 & 0xff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					+ j, road_H - 40, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()
					* 2 + j, road_H - 40, paint);
		}
		// ROAD BG
		g.drawBitmap(roadArray, 0, road_H - 45, paint);
		// makeRoadSide draws the road and also advances sections and laps, so it runs before
		// drawCarThing reads the new rode_dx.
		makeRoadSide(g, paint);
		drawCarThing(g, paint);
		// The top panel is drawn with the rank before the time, so the clock digits lie on it.
		gameStatusPaint2(g, paint, 5, 8, score);
		gameStatusPaint(g, paint);
		g.drawBitmap(img_speed, 0, Cont.h - img_speed.getHeight(), paint);

		drawLap(g, paint, lapDone);
		gameStatusPaint3(g, paint, speed_num);
	}

	/**
	 * Turns the summed race time into "mm:ss" and draws it centred at the top with "TIME" above.
	 */
	private void gameStatusPaint(Canvas g, Paint paint) {
		// DRAW TIME
		allTime = time1 + time2 + time3 + time4;
		String timeStr = "";
		// One shown minute is 90000 ms and one shown second is 1500 ms, so 60 shown seconds make a
		// shown minute and the display wraps after 5400000 ms; for example 100000 ms shows
		// "01:06".
		int restT = allTime % 5400000;
		int mm = restT / 90000;
		restT %= 90000;
		if (mm < 10) {
			timeStr = timeStr + "0" + mm;
		} else {
			timeStr = timeStr + mm;
		}
		timeStr = timeStr + ":";
		int ss = restT / 1500;
		int restTicks = restT % 1500;
		if (ss < 10) {
			timeStr = timeStr + "0" + ss;
		} else {
			timeStr = timeStr + ss;
		}
		// After the game ends the last time is kept for drawRank and the display.
		if (!isGameOver) {
			timeTakenStr = timeStr;
		}

		// Starts the digits so that five score-digit widths are centred on the screen.
		int xx = Cont.w / 2 - (img_Score[0].getWidth() * 5) / 2;

		for (int i = 0; i < timeTakenStr.length(); i++) {
			if (timeTakenStr.charAt(i) == ':') {
				g.drawBitmap(img_time_colon, xx, paint.getTextSize() - 2, paint);
				xx += img_time_colon.getWidth();
			} else {
				try {
					// Each digit character picks its bitmap; a character that doesn't parse is
					// skipped by the empty catch.
					int indx = Integer.parseInt(timeTakenStr.charAt(i) + "");
					g.drawBitmap(img_Score[indx], xx, paint.getTextSize() + 2,
							paint);
					xx += img_Score[0].getWidth();
				} catch (Exception e) {
				}
			}
		}

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("TIME", Cont.w >> 1, paint.getTextSize(), paint);
	}

	/**
	 * Draws the top panel and the rank as "rank / 9" at the right; scoreStr keeps the current
	 * score text until the game ends.
	 */
	private void gameStatusPaint2(Canvas g, Paint paint, int i, int j,
			int scoreValue) {
		g.drawBitmap(img_panel, 0, 0, paint);
		int rankY = (int) (paint.getTextSize() + 2);
		// DRAW RANK
		int posX = Cont.w - (img_Score[rank].getWidth())
				- (img_Score_dot.getWidth()) - img_Score[9].getWidth() - 25;
		
		// Draws the rank digit left of the slash and the 9 for the field of nine to its right.
		g.drawBitmap(img_Score[rank], posX
				- (img_Score[9].getWidth()) - img_Score_dot.getWidth() / 2 - 2,
				rankY, paint);
		g.drawBitmap(img_Score_dot, posX - (img_Score_dot.getWidth()) / 2,
				rankY, paint);
		g.drawBitmap(img_Score[9], img_Score[9].getWidth() / 2 + posX + 2, rankY,
				paint);
		
		if(!isGameOver)
			scoreStr = scoreValue + "";
		int divisor = 10000;
		for (int digitIndex = 0; digitIndex < 5; digitIndex++) {
			int digit = scoreValue / divisor;
			if (digit > 9)
				digit = 9;
			i += 9;
			scoreValue -= digit * divisor;
			divisor /= 10;
		}

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("Rank", posX, paint.getTextSize(), paint);
	}

	/**
	 * Shows the speed as three digits at fixed pixel positions: speed_num*31/35 times 10, so top
	 * speed shows 310, for example.
	 */
	private void gameStatusPaint3(Canvas g, Paint paint, int i) {
		// DRAW SPEED
		int j = (speed_num * 31) / SPEED_MAX;
		if (!isGameOver) {
			int spX = 363;
			int spY = Cont.h - 23;
			if ((j * 10) < 1000) {
				j *= 10;
			} else {
				j = 999;
			}
			// digit1 starts as the hundreds and digit2 as the rest, which is then split into tens
			// and ones.
			int digit1 = j / 100, digit2 = j % 100;

			g.drawBitmap(time[digit1], spX, spY, paint);
			digit1 = digit2 / 10;
			digit2 = digit2 % 10;
			g.drawBitmap(time[digit1], 378, spY, paint);
			g.drawBitmap(time[digit2], 393, spY, paint);
		}
	}

	private void drawLap(Canvas g, Paint paint, int lapCount) {
		// DRAW LAP
		int posX = 24;
		// Shows the current lap as "lap / 3": lapDone 0 shows 1, and 3 finished laps are capped to
		// show 3.
		int lap = (lapCount == 3 ? 2 : lapCount);
		g.drawBitmap(img_Score[lap + 1], posX, paint.getTextSize() + 2, paint);
		g.drawBitmap(img_Score_dot, posX + img_Score[2].getWidth(),
				paint.getTextSize() + 2, paint);

		g.drawBitmap(img_Score[3], posX
				+ img_Score[2].getWidth() + img_Score[4].getWidth(),
				paint.getTextSize() + 2, paint);

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("LAP", posX + 11, paint.getTextSize(), paint);
	}

	/**
	 * Moves and draws the opponents and draws the player's car with any skid burst; it changes
	 * opponent positions, and near an opponent it can also change the player's speed and
	 * carLateralX.
	 */
	private void drawCarThing(Canvas g, Paint paint) {
		// Uses the same travel>>2 units as the opponent positions.
		int playerPos = travel >> 2;
		// The step taken by an opponent close in front: speed 35 gives (35/6)*2 = 10; once the
		// lights are done a 0 becomes 1, so the car still creeps forward.
		int nearSpeed = (speed_num / 6) * 2;
		if (nearSpeed == 0) {
			if (lightCount == 6) {
				nearSpeed = 0 + 1;
			}
		}
		// Opponents are moved and drawn only while raceState is 3 or 4.
		if (raceState == 3 || raceState == 4) {
			// Engine
			if (engineTick++ > 2) {
				// Every fourth frame after the lights, and not while paused, the base opponent
				// step rises by one up to 8.
				engineTick = 0;
				if ((((otherCar_speedNum < 8))) && lightCount == 6) {
					if (!isPause)
						otherCar_speedNum++;
				}
			}
			// On tight curves the step is fixed per level; on level 0, for example, a curve with
			// magnitude 51..90 gives 7 and a sharper one gives 6, while gentler curves keep the
			// base step.
			int carSpeed = otherCar_speedNum;
			if (Cont.level == 0) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50) {
						carSpeed = 7;
					}
				} else {
					carSpeed = 6;
				}
			} else if (Cont.level == 1) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50) {
						carSpeed = 9;
					}
				} else {
					carSpeed = 8;
				}

			} else if (Cont.level == 2) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50) {
						carSpeed = 10;
					}
				} else {
					carSpeed = 9;
				}
			}

			for (int i = 0; i < otherCar_initPostion_arr_length; i++) {
				// gap is how many segments the opponent is ahead of the player. Only 0..199 ahead
				// is drawn, matching roadTable's rows. The position still advances off screen
				// unless paused.
				int gap = otherCar_initPostion[i] - playerPos;
				// cars dodging the player take the player's speed step
				int step = carSpeed;

				if (gap >= 0 && gap < 200) {
					int offsetX = otherCarX[i];
					int relX = offsetX - carLateralX;

					int trans = 0;
					if (!isPause) {
						// Within 15 segments ahead, the opponent sidesteps by 100 or 200 and takes
						// step nearSpeed to stay alongside. From 16 to 35 ahead and within 200
						// sideways, the player is slowed by 5 above speed 32 or by 3 above 24. At
						// 200..400 sideways the player is also pushed 70 away.
						if (gap > 0 && gap < 16) {
							// With the player beyond 700 on the right, the opponent shifts left by
							// 200 if it is right of the player, or by 100 otherwise, and its sway
							// turns left. The far-left case mirrors this, except that an opponent
							// already left of the player keeps its normal step.
							if (carLateralX > 700) {
								if (relX > 0) {
									offsetX = offsetX - 200;
									step = nearSpeed;
								} else {
									offsetX = offsetX - 100;
									step = nearSpeed;
								}
								trans = -1;
							} else if (carLateralX < -700) {
								if (relX < 0) {
									offsetX = offsetX + 200;
								} else {
									offsetX = offsetX + 100;
									step = nearSpeed;
								}
								trans = 1;
							} else if (relX == 0) {
								// An opponent exactly in line moves aside by 100 to the side of
								// the player's steering (left when steerAngle is 0) and keeps its
								// normal step.
								if (steerAngle > 0) {
									offsetX = offsetX + 100;
									trans = 1;
								} else {
									offsetX = offsetX - 100;
									trans = -1;
								}
							} else if (relX >= -200 && relX < 0) {
								offsetX = offsetX - 100;
								step = nearSpeed;
								trans = -1;
							} else if (relX > 0 && relX < 200) {
								offsetX = offsetX + 100;
								step = nearSpeed;
								trans = 1;
							} else if (relX > -400 && relX <= -200) {
								offsetX = offsetX - 100;
								step = nearSpeed;
								trans = -1;
							} else if (relX >= 200 && relX < 400) {
								offsetX = offsetX + 100;
								step = nearSpeed;
								trans = 1;
							}
						} else if (gap >= 16 && gap < 36) {
							if (relX > -200 && relX < 200) {
								if (speed_num > 32) {
									speed_num -= 5;
								} else if (speed_num > 24) {
									speed_num -= 3;
								}
							} else if (relX > -400 && relX <= -200) {
								carLateralX = carLateralX + 70;
								trans = 1;
								if (speed_num > 32) {
									speed_num -= 5;
								} else if (speed_num > 24) {
									speed_num -= 3;
								}

							} else if (relX >= 200 && relX < 400) {
								carLateralX = carLateralX - 70;
								trans = -1;
								if (speed_num > 32) {
									speed_num -= 5;
								} else if (speed_num > 24) {
									speed_num -= 3;
								}
							}

						}

						// At the ±900 limit the offset is pinned and the sway is made to point
						// back inward and stored; for example 950 becomes 900 and a sway of 24
						// becomes -24. Otherwise a dodge sets only the sign of the sway for this
						// frame.
						int sway = otherCarSpeed[i];
						if (offsetX < -900) {
							offsetX = -900;
							if (sway < 0) {
								sway = -sway;
							}
							otherCarSpeed[i] = sway;
						} else if (offsetX > 900) {
							offsetX = 900;
							if (sway > 0) {
								sway = -sway;
							}
							otherCarSpeed[i] = sway;
						} else {
							// AI
							switch (trans) {
							case -1:
								sway = -Math.abs(sway);
								break;

							case 0:
								break;

							case 1:
								sway = Math.abs(sway);
								break;

							}

						}

						offsetX += sway;
						otherCarX[i] = offsetX;
					}
					// Projects with roadTable row gap: gap 0 gives depth 1000, curve factor 0 and
					// the largest frame 4, so the car sits 128 - 36 = 92 pixels below road_H.
					int rowIndex = gap * 3;
					int depth = roadTable[rowIndex++];
					// Opponents bend with the current rode_dx, not with the curve stored in the
					// ring slots used for the road.
					int carX = ((roadTable[rowIndex++] * rode_dx) >> 8) + roadShift
							+ offsetX - 20;
					int frame = roadTable[rowIndex];

					int otherCar_y = (cameraDepth / depth) + road_H - 36;
					// For example offsetX 500 with roadShift 0 at gap 0 gives carX 480 and a
					// screen X of (480<<8)/1000 = 122 right of centre.
					int otherCar_x = ((carX << projShift) / depth) + Cont.w / 2;

					int lane = otherCarDir[i];
					// otherCarDir holds only 0 or 1 here. frame selects sprite size 0..4 from the
					// row's depth.
					ImageAlign.drawBitmap_HB(g, carEImage[lane][frame], otherCar_x, otherCar_y, paint);

				}
				if (!isPause) {
					otherCar_initPostion[i] += step;
				}
			}
		}

		// In every branch the same sprite is drawn at the bottom centre; carMove only counts,
		// climbing to 5 and holding there before the lights are done, then cycling 0..10.
		if (carMove >= 5 && carMove <= 10 && lightCount >= 6) {
			if (!isPause) {
				if (carMove == 10)
					carMove = 0;
				else
					carMove++;
			}
			ImageAlign.drawBitmap_HB(g, carImage[carFrame], Cont.w / 2,
					Cont.h - img_speed.getHeight(), paint);

		} else if (carMove >= 0 && carMove <= 5) {
			if (!isPause) {
				if (carMove < 5)
					carMove++;
				else
					carMove = 5;
			}
			ImageAlign.drawBitmap_HB(g, carImage[carFrame], Cont.w / 2,
					Cont.h - img_speed.getHeight(), paint);

		} else {
			if (!isPause) {
				carMove++;
			}
			ImageAlign.drawBitmap_HB(g, carImage[carFrame], Cont.w / 2,
					Cont.h - img_speed.getHeight(), paint);
		}

		// Skid bursts: the frame flips every two ticks and the burst rises by 0..7 pixels in a
		// repeating cycle of eight; they sit 6 pixels left of centre when carFrame is 1 and 6
		// pixels right otherwise.
		if (skidState == 1) {
			int skidFrame = breakAnimTick >> 1 & 1;
			int lift = breakAnimTick & 7;
			if (!isPause)
				breakAnimTick++;
			if (carFrame == 1) {
				ImageAlign.drawBitmap_HV(g, carBreakDImg[skidFrame], Cont.w / 2 - 6,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[skidFrame].getHeight() - lift, paint);
			} else {
				ImageAlign.drawBitmap_HV(g, carBreakDImg[skidFrame], Cont.w / 2 + 6,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[skidFrame].getHeight() - lift, paint);
			}
		} else if (skidState == 2) {
			int skidFrame = breakAnimTick >> 1 & 1;
			int lift = breakAnimTick & 7;
			if (!isPause)
				breakAnimTick++;
			if (carFrame == 0) {
				ImageAlign.drawBitmap_HB(g, carBreakDImg[skidFrame], Cont.w / 2,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[skidFrame].getHeight() - lift, paint);
				ImageAlign.drawBitmap_HB(g, carBreakDImg[1 - skidFrame], Cont.w / 2 - 18,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[1 - skidFrame].getHeight() - lift, paint);
			} else {
				ImageAlign.drawBitmap_HB(g, carBreakDImg[skidFrame], Cont.w / 2,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[skidFrame].getHeight() - lift, paint);
				ImageAlign.drawBitmap_HB(g, carBreakDImg[1 - skidFrame], Cont.w / 2 + 18,
						Cont.h - img_speed.getHeight()
								- carBreakDImg[1 - skidFrame].getHeight() - lift, paint);
			}
		}

	}

	/**
	 * Draws a gate piece lifted 65 pixels above y and ignores any exception from the draw, such as
	 * one caused by a missing bitmap.
	 */
	void PutBarImage(Canvas h, Paint paint, Bitmap nBob, int x, int y, int center) {
		int i = y - 65;
		try {
			Unt.drawBitmap(h, paint, nBob, x, i, center);
		} catch (Exception e) {
		}
	}

	private void MakeRoadB() {
		// Same layout as MakeRoadA with darker ground and road colours and light-grey edges
		// instead of red ones, so alternating the two strips forms the bands.
		MakeRoad(1, 110, 121, 93, 70, 71, 65, 220, 220, 220, 110, 110, 110);
	}

	private void MakeRoadA() {
		// Renders strip 0 with its ground, road, edge and fourth colour channels.
		MakeRoad(0, 136, 134, 93, 88, 89, 83, 220, 50, 50, 190, 190, 190);
	}

	private void GetRGB(int col) {
		// Splits an RGB-built colour into rr, rg and rb; for example RGB(136, 134, 93) gives 136,
		// 134 and 93, because the alpha bits are above the bytes being masked.
		rr = (col >> 8) >> 8 & 0xFF;
		col = col - (rr << 8 << 8);
		rg = (col >> 8) & 0xFF;
		col = col - (rg << 8);
		rb = col & 0xFF;
	}

	/**
	 * Rand Num
	 */
	Random random = new Random();

	private int Rand(int Bound) {
		try {
			long PreRand = random.nextInt();
			if (PreRand < 0)
				PreRand = -PreRand;

			// Scales |nextInt()| into 0..Bound; Bound itself comes out only at the extreme of the
			// range, so in practice the result is 0..Bound-1. For example Rand(32) with
			// -1073741824 gives 16.
			long AuxVal = (Bound * PreRand) / 2147483647L;

			return (int) AuxVal;

		} catch (Exception ex) {
			System.out.println("~~~~~~~~~Rand(int Bound)~~~~~~~~~" + ex);
			return 0;
		}

	}

	int rr, rg, rb;

	int RGB(int r, int g, int b) {
		// -16777216 is 0xFF000000, full alpha; the channels are added, not masked, so each must be
		// in 0..255, which is why MakeRoad clamps its noisy values.
		return -16777216 + (r << 16) + (g << 8) + b;
	}

	/**
	 * Paints one 500×80 road strip: a noisy ground fill, a fan of road lines brighter toward the
	 * middle, and thick edge lines, all converging toward the top centre.
	 */
	private void MakeRoad(int frame, int r1, int g1, int b1, int r2, int g2,
			int b2, int r3, int g3, int b3, int r4, int g4, int b4) {
		Canvas roadCanvas = null;

		// roadCanvas is created only here, so MakeRoad needs roadImg[frame] to be empty on entry;
		// loadingGameImage makes a fresh array just before calling it.
		if (roadImg[frame] == null) {
			roadImg[frame] = Bitmap.createBitmap(500, 80, Bitmap.Config.RGB_565);
			roadCanvas = new Canvas(roadImg[frame]);
		}

		System.out.println("~~~~~~~~ MakeRoad ~~~~~~~~~~~~1");
		// Half-width of the road at the bottom edge: 125 + 31 + 15 = 171 pixels for a 500-pixel
		// strip.
		int xSide = (roadImg[frame].getWidth() >> 2)
				+ (roadImg[frame].getWidth() >> 4)
				+ (roadImg[frame].getWidth() >> 5);

		int color2 = RGB(r1, g1, b1);
		int color3 = RGB(r2, g2, b2);
		int color5 = RGB(r3, g3, b3);
		int color6 = RGB(r4, g4, b4);

		int YSize = roadImg[frame].getHeight();
		int XSize = roadImg[frame].getWidth();
		int LocMinX = XSize >> 1;
		int LocMaxX = XSize >> 1;
		int cr, cg, cb, r, g, b, y;
		Paint paint = new Paint();
		paint.setColor(color2);
		paint.setStyle(Paint.Style.FILL);
		roadCanvas.drawRect(0, 0, XSize, YSize, paint);// clear screen

		// noisy horizontal stripes in the ground color
		GetRGB(color2);
		// The ground base colour, from which each stripe varies by up to ±16 per channel.
		cr = rr;
		cg = rg;
		cb = rb;

		// A noisy one-pixel line every 2 to 4 rows (Rand(3) + 2), clamped to 0..255 per channel.
		for (int vx = 0; vx <= YSize; vx += Rand(3) + 2) {
			r = cr + (Rand(32) - 16);
			g = cg + (Rand(32) - 16);
			b = cb + (Rand(32) - 16);
			if (r > 255)
				r = 255;
			if (g > 255)
				g = 255;
			if (b > 255)
				b = 255;
			if (r < 0)
				r = 0;
			if (g < 0)
				g = 0;
			if (b < 0)
				b = 0;
			paint.setColor(RGB(r, g, b));
			paint.setStyle(Paint.Style.FILL);
			roadCanvas.drawRect(0, vx, XSize, vx + 1, paint);
			LocMinX -= 2;
			LocMaxX += 2;
		}

		// road surface, brighter towards the middle
		LocMinX = -xSide;
		// The road is filled by lines from cx/16 right of the centre at the top to cx at the
		// bottom, for cx from -171 to 171.
		LocMaxX = xSide;

		GetRGB(color3);
		cr = rr;
		cg = rg;
		cb = rb;

		for (int cx = LocMinX; cx <= LocMaxX; cx++) {
			// Brightness boost of 50 - |cx|/2: +50 at the centre and 50 - 85 = -35 at the edges,
			// plus ±8 of noise per line; at cx 171 the line runs from x 260 at the top to x 421 at
			// the bottom.
			y = (50 - (Math.abs(cx) >> 1));
			r = Rand(16) - 8 + cr + y;
			g = Rand(16) - 8 + cg + y;
			b = Rand(16) - 8 + cb + y;

			if (r > 255)
				r = 255;
			if (g > 255)
				g = 255;
			if (b > 255)
				b = 255;
			if (r < 0)
				r = 0;
			if (g < 0)
				g = 0;
			if (b < 0)
				b = 0;
			paint.setColor(RGB(r, g, b));
			roadCanvas.drawLine((cx >> 4) + (roadImg[frame].getWidth() >> 1), 0,
					(roadImg[frame].getWidth() >> 1) + cx, YSize, paint);
		}

		// road edges
		paint.setColor(color5);
		int x;
		// Nine lines per side from 10 pixels off the centre at the top to 171..179 pixels off it
		// at the bottom make each edge 9 pixels wide at the bottom.
		for (x = 0; x < 9; x++) {
			roadCanvas.drawLine((XSize >> 1) - (xSide >> 4), 0, (XSize >> 1) - xSide
					- x, YSize, paint);
			roadCanvas.drawLine((XSize >> 1) + (xSide >> 4), 0, (XSize >> 1) + xSide
					+ x, YSize, paint);
		}

		paint.setColor(color5);
		for (x = 0; x < 9; x++) {
			roadCanvas.drawLine((XSize >> 1) - (xSide >> 4), 0, (XSize >> 1) - xSide
					- x, YSize, paint);
			roadCanvas.drawLine((XSize >> 1) + (xSide >> 4), 0, (XSize >> 1) + xSide
					+ x, YSize, paint);
		}

		// RGB(255, 255, 255) yields -1, so these centre-line blocks run only for a pure white
		// colour.
		if (color2 == (-1)) {
			paint.setColor(Color.rgb(255, 255, 255));
			for (x = 0; x < 9; x++) {
				roadCanvas.drawLine((XSize >> 1) - (x >> 3), 0, (XSize >> 1) - (x >> 1),
						YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + (x >> 3), 0, (XSize >> 1) - (x >> 1),
						YSize, paint);
			}
		}
		if (color6 == (-1)) {
			paint.setColor(Color.rgb(255, 255, 255));
			for (x = 0; x < 9; x++) {
				roadCanvas.drawLine((XSize >> 1) - ((xSide >> 4) / 2), 0, (XSize >> 1)
						- (xSide / 2) - x, YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + ((xSide >> 4) / 2), 0, (XSize >> 1)
						+ (xSide / 2) + x, YSize, paint);
			}
		}

	}

	/**
	 * Draws the road from far to near with its roadside objects, the start or finish gate and the
	 * start lights, and on the way advances the track section, the lap count and the object ring.
	 */
	private void makeRoadSide(Canvas g, Paint paint) {
		// travel>>2 splits into ten sub-rows per segment; for example travel 1000 gives 250, so
		// subRow 0 and segment 25.
		int subRow = (travel >> 2) % 10;
		int segment = (travel >> 2) / 10;

		int sectionPos = sectionIndex;
		int startPos = sectionData[sectionPos++];
		int srcCurve = sectionData[sectionPos++];

		int endPos = sectionData[sectionPos++];
		int targetCurve = sectionData[sectionPos++];
		int range = endPos - startPos;
		int delta = targetCurve - srcCurve;
		int t = roadOffset >> 2;
		// The curve is interpolated linearly between this pair and the next across 200 units of
		// roadOffset/4. Example: between 1200 (curve 60) and 1400 (curve -60), at t = 100 rode_dx
		// = -120*100/200 + 60 = 0.
		rode_dx = ((delta * t) / range) + srcCurve;
		// At the end of a section the index moves on and 800 is taken from roadOffset, keeping the
		// rest. The pair at index 100 (10000) is never used as a start because the index wraps to
		// 0 there, so every lap is 50 sections.
		if (t >= range) {
			sectionIndex += 2;
			roadOffset -= range << 2;
			if (sectionIndex == sectionData.length - 2)
				sectionIndex = 0;
			int sectionStart = sectionData[sectionIndex];
			// Section starts 0, 2000, 4000, 6000 and 8000 add lapTimeLimit to raceTimer, five
			// times per lap; reaching 0 counts a lap, and the third one sends the race to state 5
			// with the timer cleared.
			if (sectionStart % 2000 == 0 && (raceState == 3 || raceState == 4)) {
				raceTimer += lapTimeLimit;
				raceState = 3;
				if (sectionStart == 0) {
					lapDone++;
					if (lapDone == 3) {
						raceState = 5;
						raceTimer = 0;
					}
				}
			}
		}

		// The finish gate starts when the next section start is 0 on the third lap, which happens
		// on the 9800 section when lapDone is 2.
		if (gameOverStage == 0) {
			int nextSection = sectionIndex + 2;
			if (nextSection == sectionData.length - 2) {
				nextSection = 0;
			}
			if (lapDone == 2 && sectionData[nextSection] == 0) {
				gameOverStage = 1;
			}
		}
		int lastY = 0, lastLeftX = 0, lastRightX = 0;
		// The row of the start gate among the forty drawn rows.
		int gateRow = (segment + 37) % 400;
		int tableIndex = subRow * 4;
		int routeAhead = segment + 39;
		int newEvent = 0;
		// Slots are filled once per new segment. The slot written is the one just beyond the
		// farthest drawn (routeAhead + 1), in a 32-slot ring of four ints each: type, x offset, a
		// curve flag (0 or 666) and the curve. Only indices 0..127 form the ring.
		if (routeAhead != lastRoadIndex) {
			int eventSlot = (routeAhead + 1 & 0x1f) * 4;
			if (routeIndex > 0 && routeIndex % routeData.length == 0) {
				routeCount++;
				routeIndex = 0;
			}
			// At most one triple is placed per new segment, once routeAhead passes its segment
			// number plus 500 per wrap; for example the first fill has routeAhead 39, which passes
			// 1, so slot 8 gets type 1 at 1500. Otherwise the slot gets type 0 and draws nothing.
			if (routeAhead > routeData[routeIndex] + routeCount * 500) {
				roadObjects[eventSlot + 1] = routeData[routeIndex + 2];
				newEvent = routeData[routeIndex + 1];
				routeIndex += 3;
			}
			roadObjects[eventSlot] = newEvent;
			if (rode_dx <= 20 && rode_dx >= -20) {
				roadObjects[eventSlot + 2] = 0;
			} else {
				roadObjects[eventSlot + 2] = 666;
			}
			roadObjects[eventSlot + 3] = rode_dx;
			lastRoadIndex = routeAhead;
		}

		// Forty rows span twenty ring slots. routeAhead steps back after every odd row, so each
		// slot covers two rows, and objects are drawn only on the even one.
		for (int i = 0; i < 40; i++) {
			int routeSlot = (routeAhead & 0x1f) * 4;
			if (i % 2 == 1) {
				routeAhead--;
			}
			int eventType = roadObjects[routeSlot++];// object type
			int objectOffset = roadObjects[routeSlot++];// object x offset
			routeSlot++;
			int curve = roadObjects[routeSlot++];// curve
			// On the finish approach the first row's slot is remembered; later, the row after the
			// one that reaches that slot supplies the gate's screen position. Reaching it on row 0
			// gives a height of 0, below 50, so stage 2 follows.
			if (gameOverStage == 1) {
				if (move_id == 0) {
					move_id = routeSlot;
				} else if (move_id == routeSlot) {
					moveLX = lastLeftX;
					moveRX = lastRightX;
					moveH = lastY;
					if (moveH < 50) {
						gameOverStage = 2;
					}
				}
			}
			// Each row reads four entries and then skips 37 more, so the stride is 40 ints, or ten
			// table rows. Forty rows starting at sub-step subRow (0..9) therefore sweep the whole
			// table. The largest index touched is 36 + 39*40 + 3 = 1599, which is the last entry
			// of roadCurveTable. Table row 0 is the farthest, so drawing runs from far to near.
			int depth = roadCurveTable[tableIndex++];
			// Each row bends by the curve recorded in its ring slot when that slot was filled, so
			// the shape ahead follows the rode_dx values recorded as those segments came into
			// view.
			int roadX = (roadCurveTable[tableIndex++] * curve >> 8) + roadShift;
			int stripe = roadCurveTable[tableIndex++];
			int spriteSize = roadCurveTable[tableIndex];
			tableIndex += 37;
			
			//3d比例
			int rowY = (cameraDepth / depth) + road_H;
			// The road's half-width is 1300 units; at depth 1000 that is 1300*256/1000 = 332
			// pixels each side of the shifted centre.
			int leftX = (((roadX - 1300) << projShift) / depth) + Cont.w / 2;
			int rightX = (((roadX + 1300) << projShift) / depth) + Cont.w / 2;

			// A band is drawn only when this row lies lower on screen than the previous one. Row 0
			// only seeds lastY, lastLeftX and lastRightX.
			if (i > 0 && rowY > lastY) {
				paint.setColor(RGB(50, 50, 50));
				// The road strip is always drawn with its top at road_H - 42. Each band clips out
				// only its own horizontal slice and anchors it at the midpoint of the projected
				// edges; that per-row shift is what bends the road. stripe % 2 alternates the two
				// pre-rendered strips to form the bands.
				drawClipImage(g, roadImg[stripe % 2], lastLeftX + (lastRightX - lastLeftX) / 2,
						lastY, roadImg[0].getWidth(), rowY - lastY, 0, lastY - road_H + 2,
						paint);

				// The start gate sits on row (segment + 37) % 400. That row falls inside the 40
				// drawn rows only for segment of 0..2, and drawingStart is cleared for good once
				// routeAhead passes 80 or the gate's right edge reaches 7/8 of the width (420 px at
				// a width of 480).
				if (i == gateRow) {
					int yOS = Cont.w * 280 / 320;
					if (!drawingStart || lastRightX >= yOS) {
						drawingStart = false;
					} else {
						DrawStart(g, paint, lastLeftX, lastRightX, lastY);
					}
				}
			}
			// Once routeAhead is past 80, the start gate is disabled for the rest of the race.
			if ((routeAhead - 80) > 0) {
				drawingStart = false;
			}
			lastY = rowY;
			lastLeftX = leftX;
			lastRightX = rightX;
			// Objects are placed at the row's road X plus their own offset and drawn 40 pixels
			// above the row, matching the 40-pixel lift in drawClipImage.
			roadX = roadX + objectOffset;
			// Only even rows draw objects, since each ring slot spans two rows.
			if (eventType == 1 && i % 2 == 0) {
				int spriteX = (((roadX) << projShift) / depth) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize], spriteX, lastY - 40,
						paint);
			}
			if (eventType == 2 && i % 2 == 0) {
				// Type 2 divides by depth + 2, which places it almost exactly as types 1 and 3.
				int spriteX = (((roadX) << projShift) / (depth + 2)) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize], spriteX, lastY - 40,
						paint);
			}

			if (eventType == 3 && i % 2 == 0) {
				int spriteX = (((roadX) << projShift) / depth) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize], spriteX, lastY - 40,
						paint);
			}
			if (eventType == 4 && i % 2 == 0) {
				int spriteX = (((roadX) << projShift) / depth) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[1][spriteSize], spriteX, lastY - 40,
						paint);
				// A tyre stack is drawn on top of the yellow flag, overlapping five sixths of the
				// flag's height.
				ImageAlign.drawBitmap_TH(g, img_L_tree[2][spriteSize], spriteX, lastY - 40
						- img_L_tree[1][spriteSize].getHeight() * 5 / 6, paint);

				// The road sign is mirrored to the other side of the road: an offset of -1500 puts
				// it at +1500.
				roadX = roadX - (objectOffset * 2);
				spriteX = (((roadX) << projShift) / depth) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, img_roadsign[spriteSize], spriteX, lastY - 40,
						paint);
			}
			if (eventType == 6 && i % 2 == 0) {
				int spriteX = (((roadX) << projShift) / depth) + Cont.w / 2;
				ImageAlign.drawBitmap_HB(g, poptitle[spriteSize], spriteX, lastY - 40,
						paint);
			}

		}
		// The finish gate is drawn after every row so that it lies over the road and objects.
		if (gameOverStage == 1) {
			DrawStart(g, paint, moveLX, moveRX, moveH);
		}

		// While the lights show, currTime is pinned to the current time, so the race clock starts
		// once they finish; after that the light bitmaps are released and paintLight is no longer
		// reached.
		if (lightCount < 6) {
			paintLight(g, paint);
			currTime = System.currentTimeMillis();
		} else {
			if (IMG_LIGHT != null) {
				IMG_LIGHT[0] = null;
				IMG_LIGHT[1] = null;
				IMG_LIGHT = null;
			}
		}

	}

	/**
	 * Draws a gate whose posts stand on the given left and right screen X at yRSide, joined by a
	 * bar four tile-heights above them.
	 */
	void DrawStart(Canvas h, Paint paint, int xLSide, int xRSide, int yRSide) {

		Unt.setClip(h, 0, 0, Cont.w, Cont.h);

		// The bar image's height is used as the tile step both across and up.
		int ExtBarX = barImage1.getHeight();
		int xLeft = xLSide + (barImage1.getWidth() - 5);
		int xRight = xRSide - (barImage1.getWidth() + 10);
		int x1 = xLeft;
		int x2 = xRight;
		int TYSide = yRSide - ExtBarX * 4;

		// top bar
		while (xLeft < xRight) {
			// Bar tiles are laid from both ends inward until they meet or cross.
			PutBarImage(h, paint, barImage2, xRight, TYSide, Const.LT);
			PutBarImage(h, paint, barImage2, xLeft, TYSide, Const.LT);

			xLeft += ExtBarX;
			xRight -= ExtBarX;
		}
		// side posts
		for (int xx = 0; xx < 4; xx++) {
			// Each post is four tiles stacked upward from the row's Y.
			PutBarImage(h, paint, barImage1, x1, yRSide, Const.LT);
			PutBarImage(h, paint, barImage1, x2, yRSide, Const.LT);
			yRSide -= ExtBarX;
		}
		h.restore();
	}

	private void paintLight(Canvas g, Paint paint) {
		// Centres the light panel and lights bulb i for each i below lightCount, 48 pixels apart
		// from 18 pixels in; lightCount 5 lights all five.
		IMG_LIGHT_X = (Cont.w / 2) - IMG_LIGHT[1].getWidth() / 2;
		g.drawBitmap(IMG_LIGHT[1], IMG_LIGHT_X, Cont.h / 2 - 50, paint);
		for (int i = 0; i < 5; i++) {
			if (i < lightCount) {
				g.drawBitmap(IMG_LIGHT[0], IMG_LIGHT_X + 18 + (i * 48),
						(Cont.h / 2 - 50 + 10), paint);
			}
		}
	}

	// 路面辅助绘制
	private void drawClipImage(Canvas g, Bitmap image, int x, int y, int clipW,
			int clipH, int offsetX, int offsetY, Paint paint) {
		// Clips to a horizontal slice from y - 40 of height clipH and width clipW, draws the image
		// shifted by the offsets, and restores the canvas so the clip does not leak.
		g.save();
		g.clipRect(0, y - 40, clipW, (y - 40) + clipH);
		ImageAlign.drawBitmap_TH(g, image, x - offsetX, y - offsetY - 40, paint);
		g.restore();
	}

	public void drawBtn(Canvas g, Paint paint) {
		paintBtn(g, paint);
	}

	public void paintBtn(Canvas g, Paint paint) {
		drawBtnSound(g, paint);
		drawBtnMenu(g, paint);
		drawBtnPlay(g, paint);
	}

	/**
	 * Buttons sit in a row just below the top panel: sound at x 0, then menu, then play or pause;
	 * the first bitmap of each pair is drawn while its key is held.
	 */
	public void drawBtnSound(Canvas g, Paint p) {
		if (Cont.isSound) {
			if (isKEY_SOUND) {
				Unt.drawBitmap(g, p, imgbtn_sound_open1, 0,
						img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, p, imgbtn_sound_open2, 0,
						img_panel.getHeight(), Const.LT);
			}
		} else {
			if (isKEY_SOUND) {
				Unt.drawBitmap(g, p, imgbtn_sound_close1, 0,
						img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, p, imgbtn_sound_close2, 0,
						img_panel.getHeight(), Const.LT);
			}
		}
	}

	public void drawBtnMenu(Canvas g, Paint p) {
		if (isKEY_MENU) {
			Unt.drawBitmap(g, p, imgbtn_menu1, imgbtn_sound_open1.getWidth(),
					img_panel.getHeight(), Const.LT);
		} else {
			Unt.drawBitmap(g, p, imgbtn_menu2, imgbtn_sound_open1.getWidth(),
					img_panel.getHeight(), Const.LT);
		}
	}

	long pauseTime;

	/**
	 * Called on every draw: while isKEY_PLAY is set it keeps isPause true and freezes the race
	 * clock, and otherwise it clears the pause.
	 */
	public void drawBtnPlay(Canvas g, Paint p) {
		if (isKEY_PLAY) {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(g, p, imgbtn_play1, imgbtn_sound_open1.getWidth()
						+ imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, p, imgbtn_play2, imgbtn_sound_open1.getWidth()
						+ imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause = true;
			// Freezing keeps the elapsed time fixed: pausing at 12000 ms stores 12000, and each
			// later frame sets currTime to now - 12000, so the clock resumes from 12000; clearing
			// pauseTime on resume lets the next pause capture again.
			if (pauseTime <= 0) {
				pauseTime = System.currentTimeMillis() - currTime;
			} else {
				currTime = System.currentTimeMillis() - pauseTime;
			}
		} else {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(g, p, imgbtn_pause1, imgbtn_sound_open1.getWidth()
						+ imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, p, imgbtn_pause2, imgbtn_sound_open1.getWidth()
						+ imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause = false;
			pauseTime = 0;
		}
	}

	public void onDraw(Canvas g, Paint paint) {

		// The race scene is drawn only for states 2 to 8; before that only the buttons appear.
		if (raceState > 1 && raceState < 9) {
			paintGameThing(g, paint);
		}
		if (roadRunning) {
			// With tyre wear of 2 or more, waringCount rises on each draw made while gamecount is
			// a multiple of 20.
			if (tyre_over >= 2) {

				if (gamecount % 20 == 0) {
					waringCount++;
				}
			}
		}
		drawBtn(g, paint);

		if (isGameOver) {
			ImageAlign.drawBitmap_HV(g, gameover_img, Cont.w / 2, Cont.h / 2, paint);
		}
	}

	/**
	 * Called on each edge hit: it clears the warning count, counts a hit if the shown speed is at
	 * least 20 (speed_num 23 or more), and sets tyre_over to hits/4 while it is below 4.
	 */
	private void decideTyreWear_roadSize() {
		waringCount = 0;
		if (speed_num * 31 / SPEED_MAX >= 20) {
			tyre_hit_count++;
		}
		if (tyre_over < 4) {
			tyre_over = tyre_hit_count / 4;
		}
	}

	private int slowCounter;
	private int speedTick;
	public int gameElapsed;
	public long lastTickMillis;

	private int waringCount;

	/**
	 * Feeds gameOperation an accumulated game clock built from wall-clock deltas.
	 */
	private void doGameOperation() {
		long currentTickMillis = System.currentTimeMillis();
		int elapsedTickMillis = (int) (currentTickMillis - lastTickMillis);
		// Each call adds at most 500 ms, so a long stall or a resume advances the game clock by
		// only half a second.
		if (elapsedTickMillis > 500) {
			elapsedTickMillis = 500;
		}
		gameElapsed += elapsedTickMillis;
		lastTickMillis = currentTickMillis;
		gameOperation(gameElapsed);
	}

	/**
	 * Per-tick work: advances the game step, the tick counters and fuel use; it does nothing while
	 * paused.
	 */
	private void gamerun() {
		if (isPause)
			return;
		if (gameMoodInt == 1) {
			doGameOperation();
		}
		if (gamecount < 2000) {
			gamecount++;
		} else {
			gamecount = 0;
		}

		// animTimer rises once every two ticks and restarts after 2800.
		if (animTimer > 2800) {
			animTimer = 0;
		} else {
			if (gamecount % 2 == 0)
				animTimer++;
		}

		// game fuel runout
		if (speed_num * 31 / SPEED_MAX >= 10)
			switch (Cont.level) {
			// Fuel drops while the shown speed is 10 or more (speed_num 12 or more): every 70
			// ticks on level 0 and every 60 on levels 1 and 2.
			case 0:
				if (gamecount % 70 == 0)
					oil_over--;
				break;

			case 1:
				if (gamecount % 60 == 0)
					oil_over--;
				break;

			case 2:
				if (gamecount % 60 == 0)
					oil_over--;
				break;

			default:
				break;
			}

		if (isPause && !view.isPaused) {
			view.isPaused = true;
			view.setScreen();
		}

	}

	/**
	 * Ends the race: copies the final time and rank into CS, computes the final score and sets
	 * isGameOver, which stops logic() from stepping the game.
	 */
	private void drawRank() {
		scoreStr1 = second;
		raceState = 5;
		raceTimer = 0;

		String timeStr = timeTakenStr;
		String rankStr = rank + "";
		timeStr = timeStr.substring(timeStr.length() - 5, timeStr.length());
		CS.timeStr = timeTakenStr;
		CS.rankStr = rank + "";
		CS.timeStr = CS.timeStr.substring(
				CS.timeStr.length() - 5, CS.timeStr.length());

		// Turns "mm:ss" into the digits "mmss" to be read as a number.
		scoreStr = timeStr.substring(0, timeStr.indexOf(':'))
				+ timeStr.substring(timeStr.indexOf(':') + 1, timeStr.length());
		// Final score is 200 per place above ninth plus 300, minus the time read as mmss, and
		// never below 0; for example first place in "02:30" gives 1600 + 300 - 230 = 1670.
		CS.allscores = (9 - Integer.parseInt(rankStr)) * 200 + 300
				- Integer.parseInt(scoreStr);
		if (CS.allscores < 0)
			CS.allscores = 0;
		System.out.println("CS.allscores=" + CS.allscores);
		isGameOver = true;

	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// On press: after the game any touch leads to the score scene; otherwise the three buttons
		// are tested left to right, and any other press steers toward its half of the screen.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isGameOver) {
				view.GAME_goto_MENU(Const.SCENE_SCORE);//按任意键继续
			} else {

				if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),
						imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())) {
					isKEY_SOUND = true;
				} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(),
						img_panel.getHeight(), imgbtn_sound_open1.getWidth(),
						imgbtn_sound_open1.getHeight())) {
					isKEY_MENU = true;
				} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth()
						+ imgbtn_sound_open1.getWidth(), img_panel.getHeight(),
						imgbtn_play1.getWidth(), imgbtn_play1.getHeight())) {
					isKEY_PAUSE = true;
				} else {
					// A press exactly on the centre line sets neither side.
					if (x < Cont.w/2) {
						isL = true;
						LEFT = true;
					} else if (x > Cont.w/2) {
						isR = true;
						RIGHT = true;
					}
				}
			}
		}

		// On release the button highlights clear and the button under the finger acts: sound
		// toggles Cont.isSound and the menu music, menu opens the game menu, and play toggles the
		// pause.
		if (event.getAction() == MotionEvent.ACTION_UP && !isGameOver) {
			isKEY_SOUND = false;
			isKEY_MENU = false;
			isKEY_PAUSE = false;
			if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),
					imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())) {
				if (Cont.isSound) {
					Cont.isSound = false;
					Main.menuPlay.onPause();
				} else {
					Cont.isSound = true;
					Main.menuPlay.onStart();
				}
			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(),
					img_panel.getHeight(), imgbtn_sound_open1.getWidth(),
					imgbtn_sound_open1.getHeight())) {
				view.GAME_goto_GameMENU(Const.SCENE_GAMEMENU);
			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth()
					+ imgbtn_sound_open1.getWidth(), img_panel.getHeight(),
					imgbtn_play1.getWidth(), imgbtn_play1.getHeight())) {
				isKEY_PLAY = !isKEY_PLAY;
				if (!isKEY_PLAY) {
					view.onPaused(true);
				} else {
					view.onPaused(false);
				}
			} else {
				// Releasing anywhere off the buttons clears both steering sides; a release over a
				// button leaves them as they were.
				isR = false;
				RIGHT = false;
				isL = false;
				LEFT = false;
			}
		}
	}

	/**
	 * Clears the shared final score before another race.
	 */
	public void replay() {
		CS.allscores = 0;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		onDraw(canvas, paint);
	}

	@Override
	public void logic() {
		
		// After the game ends no more steps run; only drawing continues.
		if (isGameOver) {
		} else {
			gamerun();
		}
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}
	
	/**
	 * Prepares a race in order: tables first, then the object ring and opponent arrays, then the
	 * images, and finally init_Variable, which writes into those arrays.
	 */
	@Override
	public void onCreat() {

		buildRoadTables();

		drawingStart = true;
		lapTimeLimit = 230;

		// 500 shifted by projShift gives 128000, so the nearest depth of 1000 is 128 pixels below
		// road_H.
		cameraDepth = 500 << projShift;
		// The ring is created and seeded only once; the first 20 triples fill slots 1 to 20
		// regardless of their segment numbers, so the opening view already has objects.
		if (roadObjects == null) {
			roadObjects = new int[200];
			for (int i = 0; i < 20; i++) {
				int eventSlot = (i + 1 & 0x1f) * 4;
				if (routeIndex > 0 && routeIndex % routeData.length == 0) {
					routeCount++;
					routeIndex = 0;
				}
				roadObjects[eventSlot + 1] = routeData[routeIndex + 2];
				int newEvent = routeData[routeIndex + 1];
				routeIndex += 3;
				roadObjects[eventSlot] = newEvent;
			}
			routeIndex -= 3;
		}

		// Fixed touch coordinates kept in the public lx, ly, rx, ry, ux and uy fields.
		lx = 0;
		ly = 120;
		rx = 260;
		ry = 120;
		ux = 168;
		uy = 92;
		// Eight opponents; existing arrays are kept, and init_Variable resets their contents.
		if (otherCar_initPostion == null)
			otherCar_initPostion = new int[8];
		if (otherCarSpeed == null)
			otherCarSpeed = new int[8];
		if (otherCarX == null)
			otherCarX = new int[8];
		if (otherCarDir == null)
			otherCarDir = new int[8];

		// All opponent loops use this cached length of 8.
		otherCar_initPostion_arr_length = otherCar_initPostion.length;

		// init_Variable sets DOWN back to false when it runs at the end of this method.
		DOWN = true;
		
		loadingGameImage();
		
		lastTickMillis = System.currentTimeMillis();
		// Enables the game step in gamerun; lastTickMillis is set just before, so the first delta
		// is small.
		gameMoodInt = 1;

		init_Variable();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onClear() {
	}

}
