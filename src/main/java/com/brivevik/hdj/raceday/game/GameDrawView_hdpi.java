/*
 * Runs a pseudo-3D racing screen on an Android Canvas. It precomputes perspective lookup tables,
 * loads bitmaps and paints two road textures in code, then on each frame advances a fixed-step
 * simulation and paints the sky, scrolling horizon, road bands with roadside sprites, opponent
 * cars, the player car and the dashboard. draw() calls gamerun(), which turns elapsed wall time
 * into virtual milliseconds, and gameOperation() then takes at most one 40 ms tick; onDraw()
 * paints through paintGameThing(). onCreat() must run before any drawing, because it builds the
 * tables, allocates the opponent and route arrays, loads images and last calls init_Variable(),
 * which writes into those arrays. Simulation and painting share state through fields: distance and
 * roadProgress move the player along the track, rode_dx holds the current bend, lateralOffset the
 * sideways position and gameStage the race phase, while onTouchEvent() sets the steering and
 * button flags both sides read.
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
 * Keeps all race state in instance fields; of the DrawLogic overrides, only onCreat, draw and
 * onTouchEvent do work, while logic, onStart, onStop, onPause, onRestart and onClear are empty.
 */
public class GameDrawView_hdpi extends DrawLogic{
	/**
	 * Perspective scale as a shift: a world x maps to screen x = (x << 9) / depth + Cont.w/2, so x
	 * 1300 at depth 1000 lands 665 pixels right of centre; cameraHeight uses the same shift for
	 * screen y.
	 */
	private static int projectionShift = 9;
	/**
	 * Seven steering frames per player car model; loadingGameImage takes row Cont.level_car, and
	 * carImageIndex (steerAngle/2 + 3, so 0..6) picks the column, 3 being straight.
	 */
	public int[][] carImageID={
		{R.drawable.car1_fft5,R.drawable.car1_fft6,R.drawable.car1_fft7,R.drawable.car1_fft8,R.drawable.car1_fft9,R.drawable.car1_fft10,R.drawable.car1_fft11},
		{R.drawable.car2_fft5,R.drawable.car2_fft6,R.drawable.car2_fft7,R.drawable.car2_fft8,R.drawable.car2_fft9,R.drawable.car2_fft10,R.drawable.car2_fft11},
		{R.drawable.car3_fft5,R.drawable.car3_fft6,R.drawable.car3_fft7,R.drawable.car3_fft8,R.drawable.car3_fft9,R.drawable.car3_fft10,R.drawable.car3_fft11},
		{R.drawable.car4_fft5,R.drawable.car4_fft6,R.drawable.car4_fft7,R.drawable.car4_fft8,R.drawable.car4_fft9,R.drawable.car4_fft10,R.drawable.car4_fft11},
		{R.drawable.car5_fft5,R.drawable.car5_fft6,R.drawable.car5_fft7,R.drawable.car5_fft8,R.drawable.car5_fft9,R.drawable.car5_fft10,R.drawable.car5_fft11}
	};
	/**
	 * Five distance frames per opponent model; the column comes from the third roadTable value,
	 * which is 4 for gaps 0..28, 3 from gap 29 and 0 from gap 115 on.
	 */
	public int[][] carEImageID={
		{R.drawable.car1_fft0,R.drawable.car1_fft1,R.drawable.car1_fft2,R.drawable.car1_fft3,R.drawable.car1_fft4},
		{R.drawable.car2_fft0,R.drawable.car2_fft1,R.drawable.car2_fft2,R.drawable.car2_fft3,R.drawable.car2_fft4},
		{R.drawable.car3_fft0,R.drawable.car3_fft1,R.drawable.car3_fft2,R.drawable.car3_fft3,R.drawable.car3_fft4},
		{R.drawable.car4_fft0,R.drawable.car4_fft1,R.drawable.car4_fft2,R.drawable.car4_fft3,R.drawable.car4_fft4},
		{R.drawable.car5_fft0,R.drawable.car5_fft1,R.drawable.car5_fft2,R.drawable.car5_fft3,R.drawable.car5_fft4}	
	};
	Bitmap carImag_shadows[];
	/**
	 * Static, so the loaded player frames are shared by every instance of this class, and delete
	 * or unLoadingGameImage clears them for all of them.
	 */
	public static Bitmap carImage[];
	/**
	 * Three opponent models by five distance frames, also static and filled by loadingGameImage.
	 */
	public static Bitmap carEImage[][];
	/**
	 * keyLeft and keyRight follow touches on either screen half; keyUp is set true by
	 * init_Variable and no method here clears it, which keeps the throttle branch of gameOperation
	 * active during stage 3.
	 */
	private boolean keyRight, keyLeft, keyDown, keyUp;
	/**
	 * isL and isR are set and cleared together with keyLeft and keyRight; isPause halts gamerun
	 * and opponent movement and is rewritten each frame by drawBtnPlay.
	 */
	public boolean isL, isR, isUp, isPause;
	private boolean leftUpKey, rightUpKey, leftDownKey, rightDownKey;
	/**
	 * Warm-up counter: the first three simulation ticks only move it 0 to 1 to 2 to 3, and the
	 * third stores countdownStart, the zero point for all stage timings.
	 */
	private int gameFrameInt;
	/**
	 * 400 perspective rows of four ints each (depth, curve factor, stripe index, sprite size),
	 * built by buildProjectionTables and read by makeRoadSide.
	 */
	private int[] projectionTable;
	/**
	 * 200 rows of three ints (depth, curve factor, opponent frame), indexed by gap * 3, where gap
	 * is an opponent's lead over the player.
	 */
	private int[] roadTable;
	// pairs of track position and road curvature at that position
	private int[] curveTable = {
		0, 0, 200, 0, 400, 0, 600, 0, 800, 0, 1000, 0, 1200, 60, 1400, -60, 1600, 0, 1800, 0,
		2000, 70, 2200, 70, 2400, 0, 2600, 0, 2800, 0, 3000, 90, 3200, 90, 3400, 40, 3600, 0, 3800, 0,
		4000, 110, 4200, 110, 4400, 0, 4600, 0, 4800, 70, 5000, 70, 5200, 0, 5400, 0, 5600, -40, 5800, -40,
		6000, 0, 6200, 0, 6400, 0, 6600, 0, 6800, 0, 7000, 0, 7200, -60, 7400, 60, 7600, 0, 7800, 0,
		8000, 0, 8200, 0, 8400, 0, 8600, 0, 8800, 0, 9000, 90, 9200, 80, 9400, 70, 9600, 60, 9800, 0,
		10000, 0
	};
	// lateral steering response for each speed step
	private int[] steerTable = {
		0, 4, 8, 12, 16, 20, 24, 28, 32, 32, 34, 36, 38, 38, 40, 40, 42, 42, 44, 44,
		46, 46, 44, 44, 42, 40, 40, 40, 38, 36, 34, 32, 30, 28, 26, 24
	};
	/**
	 * Track position of each opponent in the same units as distance >> 2; drawCarThing adds a step
	 * each unpaused frame, and gameOperation counts how many are at or behind the player to get
	 * the rank.
	 */
	private int[] otherCar_initPostion;
	/**
	 * Sideways drift added to each opponent's offset per frame; drawCarThing flips its sign when
	 * the car reaches the ±900 limit, so the cars weave between the road edges.
	 */
	private int[] otherCarSpeed;
	/**
	 * Lateral offset of each opponent in road units, clamped to -900..900 before the drift is
	 * added.
	 */
	private int[] otherCarOffset;
	/**
	 * Row of carEImage used to draw each opponent; init_Variable sets only 0 and 1.
	 */
	private int[] carLaneIndex;
	/**
	 * Ring of 32 slots of four ints (event type, lateral offset, sharp-curve marker, curvature),
	 * addressed by (segment & 0x1f) * 4, so the highest index used is 127 of the 200 allocated.
	 */
	private int[] routeBuffer;
	// triples of road segment, roadside object type and its lateral offset
	private int[] routeSchedule = {1, 1, 1500, 1, 2, 2000, 1, 2, -2000, 2, 6, -1500, 4, 1, 1500, 4, 2, 2000, 4, 6, -1500, 5, 2,
			-2000, 10, 2, 2000, 9, 6, -1500, 11, 2, -2000, 14, 1, 1500, 15, 2, 2000, 15, 2, -2000, 16, 3, -1500, 25,
			1, 1500, 26, 2, 2000, 26, 4, -1500, 28, 2, -2000, 35, 2, 2000, 36, 3, -1500, 38, 2, -2000, 45, 2, 2000,
			46, 1, 1500, 50, 2, -2000, 51, 2, 2000, 54, 2, -2000, 54, 2, 2000, 60, 3, -1500, 63, 4, -1500, 64, 2,
			2000, 67, 3, -1500, 70, 2, -2000, 75, 2, 2000, 77, 2, -2000, 80, 2, -2000, 80, 2, 2000, 84, 2, -2000,
			88, 2, 2000, 88, 2, -2000, 95, 2, -2000, 95, 2, 2000, 99, 2, -2000, 100, 2, 2000, 110, 2, 2000, 110, 3,
			-1500, 115, 3, -1500, 120, 3, -1500, 125, 3, -1500, 130, 3, -1500, 135, 4, -1500, 135, 2, 2000, 136, 2,
			-2000, 140, 2, -2000, 140, 2, 2000, 150, 2, 2000, 152, 2, 2000, 155, 3, -1500, 157, 3, -1500, 160, 4,
			1500, 162, 4, -1500, 165, 2, 2000, 167, 2, -2000, 170, 3, -1500, 175, 1, 1500, 178, 2, 2000, 185, 2,
			-2000, 190, 2, 2000, 193, 4, -1500, 193, 1, 1500, 196, 6, -1500, 197, 2, 2000, 200, 2, 2000, 200, 2,
			-2000, 206, 6, -1500, 210, 2, -2000, 210, 2, 2000, 215, 2, -2000, 215, 2, 2000, 220, 2, -2000, 220, 2,
			2000, 225, 3, -1500, 225, 1, 1500, 230, 2, -2000, 230, 2, 2000, 236, 3, -1500, 240, 2, -2000, 240, 2,
			2000, 245, 2, -2000, 250, 2, 2000, 250, 2, -2000, 255, 2, 2000, 255, 2, 2000, 260, 2, -2000, 270, 2,
			-2000, 270, 2, 2000, 275, 2, -2000, 275, 2, 2000, 280, 2, -2000, 285, 2, -2000, 285, 2, 2000, 290, 2,
			-2000, 290, 2, 2000, 295, 2, 2000, 295, 2, -2000, 300, 2, -2000, 300, 2, 2000, 305, 2, -2000, 305, 2,
			2000, 310, 2, -2000, 310, 2, 2000, 315, 2, -2000, 315, 2, 2000, 320, 3, -1500, 320, 1, 1500, 325, 2,
			-2000, 325, 2, 2000, 330, 4, -1500, 330, 1, 1500, 335, 2, -2000, 335, 2, 2000, 340, 3, -1500, 340, 1,
			1500, 345, 2, -2000, 345, 2, 2000, 350, 3, -1500, 350, 1, 1500, 355, 2, -2000, 355, 2, 2000, 360, 4,
			-1500, 360, 1, 1500, 365, 2, -2000, 365, 2, 2000, 380, 3, -1500, 380, 1, 1500, 385, 2, -2000, 385, 2,
			2000, 390, 3, -1500, 390, 1, 1500, 395, 2, -2000, 395, 2, 2000, 400, 4, -1500, 400, 1, 1500, 405, 2,
			-2000, 405, 2, 2000, 410, 3, -1500, 410, 1, 1500, 415, 6, -1500, 415, 2, 2000, 420, 6, -1500, 420, 1,
			1500, 425, 6, -1500, 425, 2, 2000, 430, 4, -1500, 430, 1, 1500, 435, 4, -1500, 435, 2, 2000, 440, 3,
			-1500, 440, 1, 1500, 445, 4, -1500, 445, 2, 2000, 450, 3, -1500, 450, 1, 1500, 455, 4, -1500, 455, 2,
			2000, 460, 4, -1500, 460, 1, 1500, 465, 4, -1500, 465, 2, 2000, 470, 3, -1500, 470, 1, 1500, 475, 2,
			-2000, 475, 2, 2000, 480, 2, -2000, 480, 2, 2000, 485, 2, 2000, 485, 2, -2000, 490, 2, -2000, 490, 2,
			2000, 495, 2, -2000, 495, 2, 2000, 500, 2, -2000, 500, 2, 2000};
	/**
	 * Number of opponents, taken from the array length in onCreat (8).
	 */
	private int otherCar_initPostion_arr_length;
	/**
	 * Cruise speed shared by all opponents; drawCarThing raises it by one every fourth call up to
	 * 8 once the lights are out.
	 */
	private int otherCar_speedNum;
	/**
	 * Digit bitmaps 0..9 for the speedometer.
	 */
	private Bitmap[] time;
	private Bitmap img_speed;
	private Bitmap img_panel;
	/**
	 * Digit bitmaps 0..9 for the clock, rank and lap counters.
	 */
	private Bitmap[] img_Score;
	private Bitmap img_Score_dot;
	private Bitmap img_time_colon;
	private Bitmap bgImage;
	private Bitmap gameover_img;
	/**
	 * Roadside sprites, three kinds by five sizes; the size column is the fourth projectionTable
	 * value, 0 far away to 4 close.
	 */
	private Bitmap[][] img_L_tree;
	private Bitmap[] img_roadsign;
	/**
	 * Start light panel at [1] and one lit lamp at [0]; makeRoadSide drops both once startLights
	 * reaches 6.
	 */
	private Bitmap[] IMG_LIGHT;
	/**
	 * Two road textures painted by MakeRoadA and MakeRoadB; road bands alternate between them by
	 * stripe parity.
	 */
	Bitmap[] roadImg;
	/**
	 * Horizon layers for the current level: [1] and [2] scroll at different rates in
	 * paintGameThing, and [3] is stretched into roadArray.
	 */
	private Bitmap[] horiImgArray;
	private Bitmap[] carBreakDImg;
	private Bitmap[] poptitle;
	private Bitmap skyBGImg_day,skyBGImg_night;
	private Bitmap[] cloudImg;
	private Bitmap nightCloudImg;
	private Bitmap barImage1;
	private Bitmap barImage2;
	private Bitmap roadArray;
	Context activity;
	/**
	 * Frame counter that wraps back to 0 after 2000; fuel drain and the tyre warning are timed by
	 * its remainders.
	 */
	private int gamecount;	
	/**
	 * How many times routeSchedule has been run through; each pass shifts the schedule's segment
	 * numbers by 500.
	 */
	private int routeCount;
	/**
	 * Screen y of the horizon base; every road row and opponent is placed relative to it.
	 */
	private int road_Y=0;
	private int moveX;
	/**
	 * Projection numerator, 500 << 9 = 256000: a row at depth d is drawn at cameraHeight / d +
	 * road_Y, so depth 1000 gives 256 pixels below road_Y and depth 14965 gives 17.
	 */
	private int cameraHeight;
	/**
	 * Total travel; distance >> 2 is the player's track position, whose tens and units choose the
	 * road segment and sub-row.
	 */
	private int distance;
	/**
	 * Current road curvature, interpolated in makeRoadSide between two curveTable entries; it
	 * bends the road, pushes the car sideways, sets opponent speed on bends and scrolls the
	 * scenery.
	 */
	private int rode_dx;
	/**
	 * Travel into the current curve section, in distance units; makeRoadSide subtracts the section
	 * length times 4 when the section ends, so the overshoot carries over.
	 */
	private int roadProgress;
	/**
	 * Set to 1 by gameOperation when the bend's push outweighs the steering, which makes
	 * drawCarThing paint tyre smoke.
	 */
	private int brakeState;
	private int brakeAnimFrame;
	/**
	 * Even index of the current section's start position in curveTable.
	 */
	private int curveIndex;
	/**
	 * Player speed step, 0..SPEED_MAX; it indexes steerTable, which has exactly SPEED_MAX + 1
	 * entries.
	 */
	private int speed_num;
	/**
	 * Divides opponent acceleration so otherCar_speedNum rises once every four drawCarThing calls.
	 */
	private int otherCarTick;
	/**
	 * Race phase: 1 places the opponents, 0 ranks the grid, 2 runs the start lights, 3 is racing,
	 * 5 coasts to a stop after the third lap, 6 waits before scoring, 7 holds a win and 8 is the
	 * end; 4 is treated like 3 by the checkpoint and opponent code.
	 */
	private int gameStage;
	/**
	 * Last routeAhead for which a routeBuffer slot was written, so each new segment is filled
	 * once.
	 */
	private int lastRouteIndex;	
	/**
	 * Index of the next unread triple in routeSchedule.
	 */
	private int routeIndex;
	/**
	 * Laps completed, counted when the curve sections wrap back to position 0 while racing;
	 * reaching 3 ends the race.
	 */
	private int lapsPassed;
	private int stageStartTime;
	/**
	 * Countdown lowered every racing tick and topped up by timerBonus at each checkpoint, which is
	 * every section start that is a multiple of 2000.
	 */
	private int stageTimer;
	private int timerBonus;
	private int score;
	/**
	 * Player car frame 0..6, derived from steerAngle.
	 */
	private int carImageIndex;
	/**
	 * Lamps lit on the start panel, 0..5 during the countdown; 6 means the race has started and
	 * gates opponent acceleration, the player car animation and the race clock.
	 */
	public int startLights;
	/**
	 * Steering input, -6..6, moved by one per tick toward the held side or back toward 0.
	 */
	private int steerAngle;
	/**
	 * Player's sideways position in road units, clamped to ±2 * Cont.w; the camera follows it
	 * through cameraOffsetX.
	 */
	private int lateralOffset;
	private int cameraOffsetX;
	private int countdownStart;
	/**
	 * 1 lets gamerun advance the simulation; onCreat sets it.
	 */
	private int gameMoodInt;
	/**
	 * playerRank is 9 minus the opponents at or behind the player, so 1..9; idleTick and
	 * speedRampTick pace speed changes.
	 */
	private int playerRank,idleTick,speedRampTick;
	/**
	 * Counter for the player car drawing: it climbs to 5 and holds there until the lights are out,
	 * then cycles through 0..10.
	 */
	public int carMove;
	/**
	 * Accumulates rode_dx * speed_num / 25; paintGameThing divides it by 120, 50 or 30 to scroll
	 * the sky, far and near horizon layers at different rates.
	 */
	private int roadScroll;
	private final int oil_fill = 90;
	/**
	 * Top speed step; the displayed speed is speed_num * 31 / SPEED_MAX, so 35 shows as 31 before
	 * gameStatusPaint3 multiplies by 10.
	 */
	private final byte SPEED_MAX = 35;
	/**
	 * Fuel left, starting at oil_fill and lowered by gamerun while the displayed speed is at least
	 * 10.
	 */
	public int oil_over = oil_fill;
	private int IMG_LIGHT_X;
	/**
	 * Set after each simulation tick and cleared on game over; onDraw advances the tyre warning
	 * only while it is set.
	 */
	private boolean frameReady;
	/**
	 * Virtual milliseconds fed to gameOperation; doGameOperation adds at most 500 per frame.
	 */
	public int gameClock;
	public long lastFrameMillis;
	public int lx, ly;
	public int rx, ry;
	public int ux, uy;
	/**
	 * Pressed-state flags for the sound, menu and pause buttons, set on ACTION_DOWN and cleared on
	 * ACTION_UP; isKEY_PLAY instead toggles on each release over the pause button and means
	 * paused.
	 */
	boolean isKEY_MENU,isKEY_PLAY,isKEY_PAUSE,isKEY_SOUND;
	int second;
	int scoreStr1;
	int animFrame;
	int countdownA = 0, countdownB = 1;
	/**
	 * Start point of the race clock in wall-clock milliseconds; makeRoadSide resets it every frame
	 * while the lights show, and drawBtnPlay shifts it so time stands still during a pause.
	 */
	public long currTime = 0;
	/**
	 * Last clock text in MM:SS form; gameStatusPaint stops updating it after game over, so
	 * drawRank reads the final time.
	 */
	private String timeTakenStr = "00:00";
	public String scoreStr = "00";
	/**
	 * The start gate is drawn while this is true; makeRoadSide clears it for good once the gate
	 * nears the screen edge or the route passes segment 80.
	 */
	boolean drawingStart=true;
	Random random=new Random();
	public boolean isGameOver=false;
	/**
	 * Elapsed race time per level, filled by gameStatusPaint from currTime and summed into
	 * allTime.
	 */
	int time1,time2,time3,time4;
	int scoreCount;
	int greenComp;
	int redComp;
	int blueComp;
	/**
	 * Off-road hits and the wear level derived from them (hits / 4, held at 4 at most).
	 */
	public int tyre_hit_count,tyre_over;
	public int lap_num;
	int allTime,tempTime;
	/**
	 * Requires a Main context: the cast hands its sview to DrawLogic, and the context is kept to
	 * load resources.
	 */
	public GameDrawView_hdpi(Context context) {
		super(((Main)context).sview);
		activity = context;
	}
	/**
	 * Drops the tables and bitmaps and pauses the simulation; onCreat must run again before the
	 * next draw, since drawing reads these fields.
	 */
	public void delete(){
		isPause = true;
		projectionTable = null;
		roadTable = null;
		otherCar_initPostion = null;
		otherCarSpeed = null;
		otherCarOffset = null;
		carLaneIndex = null;
		routeBuffer = null;
		carImage=null;
		carEImage = null;
		carImag_shadows=null;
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
		barImage1=null;
		barImage2=null;
		roadArray = null;
	}
	/**
	 * Precomputes the per-row values so makeRoadSide and drawCarThing only index arrays each
	 * frame.
	 */
	private void buildProjectionTables() {
		projectionTable = new int[1600];
		int j = 0;
		for (int row = 0; row < 400; row++) {
			// Row 0 is farthest (yPos 13965) and row 399 nearest (yPos 0); row 0 stores depth
			// 14965 and curve factor 13965² / 10000 = 19502, so far rows swing most with
			// curvature.
			int yPos = ((399 - row) * 35);
			int T_y_Pos = yPos + 1000;
			int tree_TYPE = (yPos / 600);
			int L_R = (yPos / 2000);
			if(tree_TYPE<0) tree_TYPE=0;
			// yPos / 600 runs 0..23; values above 12 wrap to 1..11, so the stripe value 12 -
			// tree_TYPE stays in 0..12, and makeRoadSide uses only its parity.
			if(tree_TYPE>12) tree_TYPE=tree_TYPE%12;
			if(L_R<0) L_R=0;
			// Sprite size is 4 - yPos/2000 clamped, so rows with yPos 0..1999 get size 4 and rows
			// from yPos 8000 get size 0.
			if(L_R>4) L_R=4;
			projectionTable[j++] = T_y_Pos;
			projectionTable[j++] =yPos*yPos/10000;
			projectionTable[j++] = 12 - tree_TYPE;
			projectionTable[j++] =4 - L_R;
		}
		roadTable = new int[600];
		int n = 0;
		for (int row1 = 0; row1 < 200; row1++) {
			// Opponent rows run the other way: the row equals the gap and yPos2 = gap * 70 goes
			// from 0 to 13930, so gap 0 is nearest, with depth 1000.
			int yPos2 = row1 * 14000 / 200;
			int T_y_Pos2 = yPos2 + 1000;
			int L_R2 = (yPos2/2000);
			if(L_R2<0) L_R2=0;
			if(L_R2>4) L_R2=4;
			roadTable[n++] = T_y_Pos2;
			roadTable[n++] = yPos2*yPos2/10000;
			roadTable[n++] = 4-L_R2;
		}

	}

	/**
	 * Resets race state for a new start; it writes into otherCarOffset, otherCarSpeed,
	 * carLaneIndex and routeBuffer, so those arrays must already exist, which onCreat arranges
	 * before calling it.
	 */
	public void init_Variable() {
		gameFrameInt = 0;
		brakeState = 0;
		distance = 0;
		roadProgress = 0;
		curveIndex = 0;
		speed_num = 0;
		leftUpKey = false;
		keyUp = true;
		rightUpKey = false;
		keyLeft = false;
		keyRight = false;
		leftDownKey = false;
		keyDown = false;
		rightDownKey = false;
		otherCar_speedNum = 0;
		lastRouteIndex = 0;
		otherCarTick = 0;
		routeIndex = 0;
		idleTick = 0;
		score = 0;
		carImageIndex = 3;
		steerAngle = 0;
		brakeAnimFrame = 0;
		// Starting lateral offsets and drifts for the eight opponents; a negative drift moves a
		// car left until the ±900 bounce in drawCarThing turns it.
		otherCarOffset[0] = -700;
		otherCarOffset[1] = 500;
		otherCarOffset[2] = 300;
		otherCarOffset[3] = -200;
		otherCarOffset[4] = -900;
		otherCarOffset[5] = -700;
		otherCarOffset[6] = 500;
		otherCarOffset[7] = 300;
		otherCarSpeed[0] = -20;
		otherCarSpeed[1] = -24;
		otherCarSpeed[2] = 25;
		otherCarSpeed[3] = -23;
		otherCarSpeed[4] = -26;
		otherCarSpeed[5] = 24;
		otherCarSpeed[6] = -20;
		otherCarSpeed[7] = 25;
		carLaneIndex[0] = 0;
		carLaneIndex[1] = 1;
		carLaneIndex[2] = 0;
		carLaneIndex[3] = 1;
		carLaneIndex[4] = 0;
		carLaneIndex[5] = 1;
		carLaneIndex[6] = 0;
		carLaneIndex[7] = 1;

		// Stage 1 makes the first counting tick of gameOperation place the opponents on the grid.
		gameStage = 1;
		// With gameClock also at 0, the first simulation tick happens once 40 virtual milliseconds
		// have accrued.
		lastTickTime = 0;
		stageStartTime = 0;
		lap_num=0;
		lateralOffset = 0;
		cameraOffsetX = 0;
		speedRampTick = 0;
		// Fills slot 14 of the route ring (14 * 4 = 56) with event type 5 and offset 500.
		routeBuffer[56] = 5;
		routeBuffer[57] = 500;
		gameClock = 0;
		lastFrameMillis = System.currentTimeMillis();
	}

	  /**
	   * Decodes every bitmap the race needs and builds the derived ones; Cont.level_car picks the
	   * player model and Cont.level the opponents and horizon set, which must be 0, 1 or 2 because
	   * horiImgArray[3] is read after the switch.
	   */
	  private void loadingGameImage(){
		  int carBreakImageID[]=
		  { 
			  R.drawable.fft38,R.drawable.fft39,
		  };
		  
		  time = new Bitmap[10];
		  time[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp0);
		  time[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp1);
		  time[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp2);
		  time[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp3);
		  time[4] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp4);
		  time[5] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp5);
		  time[6] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp6);
		  time[7] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp7);
		  time[8] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp8);
		  time[9] = BitmapFactory.decodeResource(activity.getResources(),R.drawable.sp9);  
			 
		  img_Score = new Bitmap[10];
		  img_Score[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_0);
		  img_Score[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_1);
		  img_Score[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_2);
		  img_Score[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_3);
		  img_Score[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_4);
		  img_Score[5] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_5);
		  img_Score[6] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_6);
		  img_Score[7] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_7);
		  img_Score[8] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_8);
		  img_Score[9] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_9);
		  img_Score_dot = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_0slash);
		  img_time_colon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.t_10);
		  
		  img_speed = BitmapFactory.decodeResource(activity.getResources(), R.drawable.panel_btm);
		  img_panel = BitmapFactory.decodeResource(activity.getResources(), R.drawable.panel);
		  IMG_LIGHT=new Bitmap[2];
		  IMG_LIGHT[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.light1);
		  IMG_LIGHT[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.light);  
		  imgbtn_sound_open1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_sound0);
		  imgbtn_sound_open2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_sound1);
		  imgbtn_sound_close1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_mute0);
		  imgbtn_sound_close2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_mute1);
		  imgbtn_menu1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_menu0);
		  imgbtn_menu2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_menu1);
		  imgbtn_pause1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_pause0);
		  imgbtn_pause2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_pause1);
		  imgbtn_play1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_play0);
		  imgbtn_play2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_play1);
		  gameover_img = BitmapFactory.decodeResource(activity.getResources(), R.drawable.gameover);
		  carImage=new Bitmap[7];
		  carEImage=new Bitmap[3][5];
		  carImag_shadows = new Bitmap[5];
		  for (int i = 0; i < 7; i++) {
			  carImage[i] = BitmapFactory.decodeResource(activity.getResources(), carImageID[Cont.level_car][i]);
		  }
		  carImag_shadows[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s0);
		  carImag_shadows[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s1);
		  carImag_shadows[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s2);
		  carImag_shadows[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s3);
		  carImag_shadows[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s4);
		  // opponent cars skip the player's own car model
		  int tem=0;
		  // Three opponent models start at Cont.level and step past the player's model: with level
		  // 0 and level_car 1, i = 0 gives model 0, i = 1 hits the player's model so tem becomes 1
		  // and gives model 2, and i = 2 gives model 3.
		  for(int i=0;i<3;i++)
		  {
			  int num=0;
			  if((Cont.level+i)!=Cont.level_car)
			  {
				  num = (Cont.level+i+tem)%5;  
			  }
			  else
			  {
				  num = (Cont.level+i+(++tem))%5;  
			  }
			  for(int j=0;j<5;j++)
			  {
				  carEImage[i][j] = BitmapFactory.decodeResource(activity.getResources(),carEImageID[num][j]);
				  System.out.println("/car0"+(num+1)+"/fft"+j+".png");
			  }
		  }
		  img_L_tree = new Bitmap[3][5];
		  img_L_tree[0][0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.redflag1);
		  img_L_tree[0][1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.redflag2);
		  img_L_tree[0][2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.redflag3);
		  img_L_tree[0][3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.redflag4);
		  img_L_tree[0][4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.redflag5);
		  img_L_tree[1][0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellowflag1);
		  img_L_tree[1][1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellowflag2);
		  img_L_tree[1][2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellowflag3);		  
		  img_L_tree[1][3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellowflag4);
		  img_L_tree[1][4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellowflag5);
		  img_L_tree[2][0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tyre1);
		  img_L_tree[2][1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tyre2);
		  img_L_tree[2][2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tyre3);
		  img_L_tree[2][3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tyre4);
		  img_L_tree[2][4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tyre5);
		  img_roadsign = new Bitmap[5];
		  img_roadsign[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign1);
		  img_roadsign[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign2);
		  img_roadsign[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign3);
		  img_roadsign[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign4);
		  img_roadsign[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign5);
		  horiImgArray = new Bitmap[4];	
		  switch (Cont.level) {
		  	case 0:
				horiImgArray[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff0);
				horiImgArray[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff1);
				horiImgArray[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff2);
				horiImgArray[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff3);
				break;
		  	case 1:
				horiImgArray[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff0);
				horiImgArray[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.day_bg1);
				horiImgArray[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.day_bg2);
				horiImgArray[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff3);
		  		break;
		  	case 2:
				horiImgArray[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff0);
				horiImgArray[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_bldg);
				horiImgArray[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff0);
				horiImgArray[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ff3);
		  		break;
		  	default:
		  		break;
		  		}	
		  // Two smoke frames for the brake effect.
		  carBreakDImg=new Bitmap[carBreakImageID.length];
		  for(int i=0;i<2;i++)
		  {
			  carBreakDImg[i] = BitmapFactory.decodeResource(activity.getResources(), carBreakImageID[i]);
		  }
		  skyBGImg_day = BitmapFactory.decodeResource(activity.getResources(), R.drawable.day_sky);
		  skyBGImg_night = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_sky);
		  nightCloudImg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_cloud);
		  cloudImg = new Bitmap[3];
		  cloudImg[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud0);
		  cloudImg[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud1);
		  cloudImg[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud2);
		  poptitle = new Bitmap[5];
		  poptitle[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1); //b1
		  poptitle[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b2); //b2
		  poptitle[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b3); //b3 
		  poptitle[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b4); //b4 
		  poptitle[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b5); //b5 
		  
		  barImage1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_01);
		  barImage2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_02);
		  
		  // Stretches the last horizon layer to the screen width once, so paintGameThing draws it
		  // as a single bitmap under the road.
		  roadArray = getBitmap(Cont.w, horiImgArray[3].getHeight() ,horiImgArray[3]);
		  
		  // roadImg must exist, with empty slots, before MakeRoadA and MakeRoadB run, because
		  // MakeRoad only paints a slot it has just created.
		  roadImg = new Bitmap[2];
		  
		  // The horizon base sits 72 pixels above the top of the bottom panel (+48 - 120).
		  road_Y = Cont.h - img_speed.getHeight() + 48 - 120;
		  
		  MakeRoadA();
		  MakeRoadB();
	}
	
	public void createSpecifiedSizeImg(){
		
	}
	/**
	 * Returns a new w × h ARGB_4444 bitmap with bp scaled to fill it completely.
	 */
	public Bitmap getBitmap(int w, int h, Bitmap bp) {
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			Paint paint = new Paint();
			paint.setStrokeWidth(1.5f);
			Canvas canvasImg = new Canvas(bitmap);
			Rect  rect1,
					rect2;
			rect1 = new Rect(0, 0, bp.getWidth(), bp.getHeight());
			rect2 = new Rect(0, 0, w, h);
			canvasImg.drawBitmap(bp, rect1, rect2, paint);
			return bitmap;
	}
	
	 /**
	  * Releases the loaded bitmaps and resets lap_num, then requests garbage collection.
	  */
	 public void unLoadingGameImage(){
			if (time != null) {
				for (int i = 0; i < time.length; i++) {
					time[i]=null;
				}
				time =null;
			}
			
			if (img_Score != null) {
				for (int i = 0; i < img_Score.length; i++) {
					img_Score[i]=null;
				}
				img_Score =null;
			}
			if(img_Score_dot!=null){
				img_Score_dot =null;
			}
			if(img_time_colon!=null){
				img_time_colon=null;
			}
			if (IMG_LIGHT != null) {
				IMG_LIGHT[0]=null;
				IMG_LIGHT[1]=null;
				IMG_LIGHT =null;
			}
			if (carImage != null) {
				for (int i = 0; i < carImage.length; i++) {
					carImage[i]=null;
				}
				carImage =null;
			}
			if (carEImage != null) {
				
				for (int p = 0; p < carEImage.length; p++) {
					for (int q = 0; q < carEImage[p].length; q++) {
						carEImage[p][q]=null;
					}
				}
				carEImage =null;
			}
			if (img_L_tree != null) {
				
				for (int p = 0; p < img_L_tree.length; p++) {
					for (int q = 0; q < img_L_tree[p].length; q++) {
						img_L_tree[p][q]=null;
					}
				}
				img_L_tree =null;
			}
			if (img_roadsign != null) {
				
				for (int p = 0; p < img_roadsign.length; p++) {
					img_roadsign[p]=null;
				}
				img_roadsign =null;
			}
			if (roadImg != null) {
				roadImg =null;
			}
			if(skyBGImg_night != null){
				skyBGImg_night = null;
			}
			if(skyBGImg_day != null){
				skyBGImg_day = null;
			}
			
			if (poptitle != null) {
				poptitle =null;
			}
			
			if (cloudImg != null) {
				cloudImg =null;
			}
			if (nightCloudImg != null) {
				nightCloudImg =null;
			}
			
			if (horiImgArray != null) {
				horiImgArray =null;
			}
			
			if (barImage1 != null) {
				barImage1=null;
			}
			if (barImage2 != null) {
				barImage2 =null;
			}
			
			if (roadArray != null) {
				roadArray=null;
			}
			lap_num=0;
			System.gc();
		}
	
	/**
	 * ACTION_DOWN marks which control is pressed and starts steering; ACTION_UP performs the
	 * button action at the lift point. The three buttons sit in a row at y = img_panel height,
	 * hit-tested left to right by the menu, sound and play bitmap widths; any other touch steers
	 * by screen half.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		// After game over any touch leaves for the score scene and nothing else is handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isGameOver) {
				view.GAME_goto_MENU(Const.SCENE_SCORE);
			}else{
				if(Unt.CheckTouch(x, y, 0, img_panel.getHeight(), imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())){
					isKEY_SOUND = true;
				}else if(Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(), img_panel.getHeight(), imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())){
					isKEY_MENU = true;
				}else if(Unt.CheckTouch(x, y, imgbtn_menu1.getWidth()+imgbtn_sound_open1.getWidth(), img_panel.getHeight(), imgbtn_play1.getWidth(), imgbtn_play1.getHeight())){
					isKEY_PAUSE = true;
				}else{
					// A touch exactly at Cont.w/2 steers neither way.
					if (x < Cont.w/2) {
						isL = true;
						keyLeft = true;
					} else if (x > Cont.w/2) {
						isR = true;
						keyRight = true;
					}
				}
			}
		}
		 
		if(event.getAction() == MotionEvent.ACTION_UP && !isGameOver){
			isKEY_SOUND = false;
			isKEY_MENU = false;
			isKEY_PAUSE = false;
			// Actions fire on release and are chosen by where the finger lifts.
			if(Unt.CheckTouch(x, y, 0, img_panel.getHeight(), imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())){
				if (Cont.isSound) {
					Cont.isSound = false;
					// The first region toggles Cont.isSound and pauses or restarts the music
					// player to match.
					Main.menuPlay.onPause();
				} else {
					Cont.isSound = true;
					Main.menuPlay.onStart();
				}
			}else if(Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(), img_panel.getHeight(), imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())){
				// Opens the in-game menu and stamps pauseTime with the current time.
				view.GAME_goto_GameMENU(Const.SCENE_GAMEMENU);
				pauseTime = System.currentTimeMillis();
			}else if(Unt.CheckTouch(x, y, imgbtn_menu1.getWidth()+imgbtn_sound_open1.getWidth(), img_panel.getHeight(), imgbtn_play1.getWidth(), imgbtn_play1.getHeight())){
				// isKEY_PLAY true means paused: drawBtnPlay then holds isPause and the clock, and
				// the view is told through onPaused.
				isKEY_PLAY = !isKEY_PLAY;
				if(!isKEY_PLAY){
					view.onPaused(true);
				}else{
					view.onPaused(false);
				}
			}else{
				// Lifting anywhere off the buttons stops steering.
				isR = false;
				keyRight = false;
				isL = false;
				keyLeft = false;
			}
		}
	}

	
	/**
	 * Advances the curve section, fills the route ring for the segment coming into view, then
	 * paints 40 road bands from far to near with their roadside sprites, and finally the finish
	 * gate and start lights.
	 */
	private void makeRoadSide(Canvas g, Paint paint) {
		// Example: distance 1000 gives position 250, so segment 25 and sub-row 0; the sub-row
		// shifts which projection rows are sampled, which scrolls the road smoothly between
		// segments.
		int subRow = (distance >> 2) % 10;
		int segment = (distance >> 2) / 10;
		int sectionPos = curveIndex;
		int startPos = curveTable[sectionPos++];
		int srcCurve = curveTable[sectionPos++];
		int endPos = curveTable[sectionPos++];
		int targetCurve = curveTable[sectionPos];
		int range = endPos - startPos;
		int delta = targetCurve - srcCurve;
		// Example with curveIndex 12: section 1200..1400 goes from 60 to -60, so at t = 50 the
		// curvature is 60 + (-120 * 50) / 200 = 30.
		int t = roadProgress >> 2;
		rode_dx = srcCurve
				+ ((delta * t) / range);

		// At the section end the overshoot stays in roadProgress; the wrap at length - 2 stops the
		// final 10000 entry from becoming a start, which keeps curveTable[curveIndex + 3] in
		// bounds.
		if (t >= range) {
			curveIndex += 2;
			roadProgress -= range << 2;
			if (curveIndex == curveTable.length - 2)
				curveIndex = 0;
			int sectionStart = curveTable[curveIndex];
			// Each section start that is a multiple of 2000 is a checkpoint while racing: it adds
			// timerBonus, and position 0 also counts a lap; the third lap switches to stage 5.
			if (sectionStart % 2000 == 0
					&& (gameStage == 3 || gameStage == 4)) {
				stageTimer += timerBonus;
				gameStage = 3; 
				if (sectionStart == 0) {
					lapsPassed++;
					if (lapsPassed == 3) {
						gameStage = 5;  
						stageTimer = 0;
					}
				}
			}
		}
		int lastY = 0;
		int lastLeftX = 0;
		int lastRightX = 0;
		int spriteX = 0;
		int gateRow = (segment + 37) % 400;
		int tableIndex = subRow * 4;
		// The newest visible segment is 39 ahead of the player and its data go into the slot one
		// further on, so the far band always reads a slot written one segment earlier.
		int routeAhead = segment + 39;
		int newEvent = 0;
		if (routeAhead != lastRouteIndex) {
			int eventSlot = ((routeAhead + 1) & 0x1f) * 4;
			if (routeIndex > 0 && routeIndex % routeSchedule.length == 0) {
				routeCount++;
				routeIndex = 0;
			}
			// At most one schedule triple is taken per new segment, once the segment passes the
			// triple's number plus 500 per completed pass; triples that share a segment therefore
			// land on consecutive segments. When none is due the slot gets type 0 and keeps its
			// old offset.
			if (routeAhead > routeSchedule[routeIndex]
			                 					+ (routeCount * 500)) {
				routeBuffer[eventSlot + 1] = routeSchedule[routeIndex + 2];
				newEvent = routeSchedule[routeIndex + 1];
				routeIndex += 3;
			}
			routeBuffer[eventSlot] = newEvent;
			// Marks slots whose curvature exceeds ±20; the curvature itself is stored next to it
			// so each band bends with the value current when its segment came into view.
			if (rode_dx > 20 || rode_dx < -20)
				routeBuffer[eventSlot + 2] = 666;
			else
				routeBuffer[eventSlot + 2] = 0;
			routeBuffer[eventSlot + 3] = rode_dx;
			lastRouteIndex = routeAhead;
		}
		// Each pass reads 4 ints and skips 36, so it visits every tenth projection row starting at
		// sub-row subRow. The highest index reached is 9 * 4 + 39 * 40 + 3 = 1599, the last
		// entry of projectionTable.
		for (int i = 0; i < 40; i++) {
			// The slot is read before the odd-band decrement, so bands 2k and 2k+1 share one
			// segment and the 40 bands cover 20 segments.
			int routeSlot = (routeAhead & 0x1f) << 2;
			if (i % 2 == 1) {
				routeAhead--;
			}
			int eventType = routeBuffer[routeSlot];
			int objectOffset = routeBuffer[routeSlot + 1];
			int curve = routeBuffer[routeSlot + 3];

			int depth = projectionTable[tableIndex++];
			
			// Far rows carry a large curve factor, so they shift most: factor 19502 with curvature
			// 60 gives 19502 * 60 >> 9 = 2285 road units.
			int roadX = ((projectionTable[tableIndex++] * curve) >> 9)
					+ cameraOffsetX;
			int stripe = projectionTable[tableIndex++];
			int spriteSize = projectionTable[tableIndex];
			tableIndex += 37;
			int rowY = cameraHeight / depth + road_Y;
			// The road half-width is 1300 road units; at depth 1000 with roadX 0 the edges sit 665
			// pixels either side of the screen centre.
			int leftX = ((roadX - 1300) << projectionShift) / depth
					+ Cont.w/2;
			int rightX = ((roadX + 1300) << projectionShift) / depth
					+ Cont.w/2;
			
			// Each band is painted between the previous, farther row and this one, and only when
			// this row is lower on screen, so bands that would collapse or overlap are skipped.
			if (i > 0 && rowY > lastY) {
				paint.setColor(RGB(50, 50, 50));
				// The texture is centred on the previous row's road middle and shifted by its
				// distance below the horizon, so the strip shows the matching part of the texture.
				drawClipImage(
						g,
						roadImg[stripe % 2],
						lastLeftX + (lastRightX - lastLeftX) / 2,
						lastY,
						roadImg[0].getWidth(),
						rowY - lastY,
						 0,
						 lastY-road_Y+5,
						paint
						);
				// This is the start gate row. At the start, with segment 0..2, it is band
				// 37..39, the nearest ones. drawingStart is cleared once the right edge reaches
				// 7/8 of the screen width or routeAhead passes 80.
				if (i == gateRow) {
					int xOS = Cont.w * 280 / 320;
					if (drawingStart && lastRightX < xOS) {
						DrawStart(g, paint, lastLeftX, lastRightX, lastY);
					}else{
						System.out.println("drawingStart =false;");
						drawingStart=false;
					}
				}
			}
			// Past route segment 80 the start gate is never drawn again, as only onCreat sets
			// drawingStart back to true.
			if(routeAhead-80>0)
			{
				drawingStart=false;
			}
			lastY = rowY;
			lastLeftX = leftX;
			lastRightX = rightX;
			// roadX becomes the sprite position: the road centre plus the slot's lateral offset.
			roadX += objectOffset;
			// Sprites are drawn on even bands only, so once per segment.
			if (eventType == 1 && (i % 2) == 0) {
				spriteX = (roadX << projectionShift)
						/ depth + Cont.w/2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize],
						spriteX, lastY-65+30, paint);
			}
			if (eventType == 2 && (i % 2) == 0) {
				// Type 2 divides by depth + 2, which puts it slightly nearer the centre line than
				// the other types at the same offset.
				spriteX = (roadX << projectionShift)
						/ (depth+2) + Cont.w/2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize],
						spriteX, lastY-65+30, paint);
			}
			if (eventType == 3 && (i % 2) == 0) {
				spriteX = (roadX << projectionShift) / depth  + Cont.w/2;
				ImageAlign.drawBitmap_HB(g,img_L_tree[0][spriteSize],  spriteX,lastY-65+30,
						paint);
			}
			if (eventType == 4 && (i % 2) == 0) {
				spriteX = (roadX << projectionShift) /depth + Cont.w/2;
				ImageAlign.drawBitmap_HB(g, img_L_tree[1][spriteSize],
						spriteX, lastY-65+30, paint);
				ImageAlign.drawBitmap_TH(g, img_L_tree[2][spriteSize], spriteX,
						lastY-65+30-img_L_tree[1][spriteSize].getHeight()*5/6, paint);
				// Type 4 draws img_L_tree[1] with img_L_tree[2] stacked above it on one side, then
				// mirrors the offset (roadX - 2 * offset) for a road sign on the opposite side.
				roadX -= objectOffset*2;
				spriteX = (roadX << projectionShift)
						/ depth + Cont.w/2;
				ImageAlign.drawBitmap_HB(g,img_roadsign[spriteSize] , spriteX,lastY-65+30,
						paint);
				
			}
			if (eventType == 6 && (i % 2) == 0) {
				spriteX = (roadX << projectionShift)
						/ depth + Cont.w/2;
				ImageAlign.drawBitmap_HB(g,poptitle[spriteSize] , spriteX,lastY - 65 + 30,paint);
				
			}
			if (i == 9) {
				 moveX = (lastRightX - lastLeftX) / 2 +  lastLeftX-120;
			}
		}
		// After the third lap, once the schedule has wrapped more than five times, the gate is
		// drawn at the nearest band.
		if(lapsPassed==3)
		{
			if(routeCount>5)
			{
				System.out.println("DrawStart999(l3="+lastLeftX+",i4="+lastRightX+",k3="+lastY+")");
				DrawStart(g, paint, lastLeftX, lastRightX, lastY);
			}
		}
		// While the lights show, currTime follows the wall clock, so the race clock reads zero
		// until startLights reaches 6.
		if(startLights<6)
		{
			paintLight(g,paint);
			currTime = System.currentTimeMillis();
		}else{
			if (IMG_LIGHT != null) {
				IMG_LIGHT[0]=null;
				IMG_LIGHT[1]=null;
				IMG_LIGHT =null;
			}
		}
	}


	/**
	 * Draws a gate between the two road edges: a top bar of barImage2 tiles laid from both edges
	 * inward until they meet, four bar heights above the base, and a column of four barImage1
	 * pieces on each side. When the edges already cross, no top bar is drawn.
	 */
	void DrawStart(Canvas h, Paint paint, int xLSide, int xRSide,int yRSide) {
		
		int i = yRSide-30;
		Unt.setClip(h, 0, 0, Cont.w, Cont.h);
		int x1,x2,xLeft,xRight;
		// The bar height doubles as the tile step for both the top bar and the posts.
		int  ExtBarX = barImage1.getHeight();
		xLeft = xLSide + (barImage1.getWidth() - 5);
		xRight = xRSide - (barImage1.getWidth() + 10);
		x1 = xLeft;
		x2 = xRight;
		int TYSide = i - ExtBarX * 4;
		while (xLeft < xRight) {
			PutBarImage(h,paint, barImage2, xRight, TYSide,Const.LT);
			PutBarImage(h,paint, barImage2, xLeft, TYSide,Const.LT);
			xLeft += ExtBarX;
			xRight -= ExtBarX;
		}
		int xx;
		 for(xx = 0; xx < 4; xx++)
		 {
			PutBarImage(h,paint, barImage1, x1, i, Const.LT);
			PutBarImage(h,paint, barImage1, x2, i, Const.LT);
			i -= ExtBarX;
		 }
		h.restore();

	}

	/**
	 * Centres the light panel horizontally at Cont.h/2 - 50 and lights lamps left to right 80
	 * pixels apart, one per startLights up to five.
	 */
	private void  paintLight(Canvas g,Paint paint) {
		IMG_LIGHT_X = Cont.w/2 - IMG_LIGHT[1].getWidth()/2;
		g.drawBitmap(IMG_LIGHT[1], IMG_LIGHT_X, Cont.h/2 - 50, paint);
		for (int i = 0; i < 5; i++) {
			if(i<startLights){
				g.drawBitmap(IMG_LIGHT[0],IMG_LIGHT_X + 28 + i*80,Cont.h/2 - 50 + 18, paint);
			}
		}	
	}
	/**
	 * Clips to the strip of height clipH starting at y - 40 so the image fills one band only.
	 * save/restore keeps the clip from reaching later drawing.
	 */
	private void drawClipImage(Canvas g, Bitmap image, int x, int y, int clipW,
			int clipH, int offsetX, int offsetY, Paint paint) {
		g.save();
		g.clipRect(0, y-40, clipW, y-40 + clipH);
		ImageAlign.drawBitmap_TH(g,image, x - offsetX, y - offsetY-40, paint);
		g.restore();
	}
	/**
	 * Moves and draws the opponents within 200 track units ahead, applies contact with the player,
	 * then draws the player car and brake smoke.
	 */
	private void drawCarThing(Canvas g, Paint paint) {
		int playerPos = distance >> 2;
		// An opponent right in front of the player moves by nearSpeed, e.g. 10 at speed 35; after
		// the start it is at least 1, so blocked cars still creep.
		int nearSpeed = (speed_num/6)*2;
		if( nearSpeed==0 && startLights==6)
		     {
       		   nearSpeed++;
       		}

		if (gameStage == 3 || gameStage == 4) {
			// Post-increment test: true on every fourth call, and the rise stops while paused or
			// before the lights are out.
			if (otherCarTick++ > 2) {
				otherCarTick = 0;
				if (otherCar_speedNum < 8
						&& startLights == 6&&!isPause) {
					otherCar_speedNum++;
				}
			}
			int carSpeed = otherCar_speedNum;
			// On bends the level's fixed speed replaces the cruise speed, even when the cruise
			// speed is lower; on level 1 a curvature of 95 sets every opponent to 8.
			if (Cont.level == 0) {
				if (rode_dx > 90 || rode_dx < -90)
					carSpeed = 6;
				else if (rode_dx > 50 || rode_dx < -50)
					carSpeed = 7;
			} else if (Cont.level == 1) {
				if (rode_dx > 90 || rode_dx < -90)
					carSpeed = 8;
				else if (rode_dx > 50 || rode_dx < -50){
					carSpeed = 9;
				}
				
			} else if (Cont.level == 2) {
				if (rode_dx > 90 || rode_dx < -90)
					carSpeed = 9;
				else if (rode_dx > 50 || rode_dx < -50){
					carSpeed = 10;
				}
			}

			for (int i = 0; i < otherCar_initPostion_arr_length; i++) {
				// gap is the opponent's track lead over the player; only leads 0..199 are moved
				// sideways and drawn, matching the 200 rows of roadTable.
				int gap = otherCar_initPostion[i] - playerPos;
				int step = carSpeed;
				if (gap >= 0 && gap < 200) {
					int offsetX = otherCarOffset[i];
					int relX = offsetX - lateralOffset;
					if(!isPause)
					{					
						// Within 20 units, a car in the player's path (|relX| < 200) slows to
						// nearSpeed, and one beside it (200..399 away) also slows and is pushed 70
						// further out.
						if (gap < 20) {
							if (relX > -200 && relX < 200){
								step = nearSpeed;}
							else if (relX > -400 && relX <= -200) {
								offsetX -= 70;
								step = nearSpeed;
							} else if (relX >= 200 && relX < 400) {
								offsetX += 70;
								step = nearSpeed;
							}
						} else if (gap >= 20 && gap < 30) {
							// From 20 to 29 units ahead the player pays instead: speed drops by 4
							// above 32 or by 2 above 24, and a side contact pushes the player 70
							// away.
							if (relX > -200 && relX < 200) {
								if (speed_num > (SPEED_MAX-3)) {
									speed_num -= 4;
									decideTyreWear();
								} else if (speed_num > (SPEED_MAX-11)){
									speed_num -= 2;
									decideTyreWear();
								}
							} else if (relX > -400 && relX <= -200) {
									lateralOffset += 70;
									if (speed_num > (SPEED_MAX-3)) {
										speed_num -= 4;
										decideTyreWear();
									} else if (speed_num > (SPEED_MAX-11)){
										speed_num -= 2;
										decideTyreWear();}
							} else if (relX >= 200 && relX < 400) {
									lateralOffset -= 70;
									if (speed_num > (SPEED_MAX-3)) {
										speed_num -= 4;
										decideTyreWear();
									} else if (speed_num > (SPEED_MAX-11)){
										speed_num -= 2;
										decideTyreWear();
									}
							}
						}
					
						// Bounce: at either ±900 limit the offset is clamped and the drift turned
						// to point back inward before it is applied.
						int sway = otherCarSpeed[i];
						if (offsetX < -900) {
							offsetX = -900;
							if (sway < 0)
								sway = -sway;
							otherCarSpeed[i] = sway;
						}
						if (offsetX > 900) {
							offsetX = 900;
							if (sway > 0)
								sway = -sway;
							otherCarSpeed[i] = sway;
						}
						offsetX += sway;
						otherCarOffset[i] = offsetX;
					}

					// Example: gap 100 reads roadTable row 100 with depth 8000, so the car's base
					// sits cameraHeight / 8000 = 32 pixels below road_Y, minus 22.
					int rowIndex = gap * 3;
					int depth = roadTable[rowIndex++];
					int carX = ((roadTable[rowIndex++] * rode_dx) >> 9) + cameraOffsetX + offsetX-20;
					int frame = roadTable[rowIndex];
					int otherCar_y = cameraHeight / depth + road_Y-22;
					int otherCar_x = ((carX << projectionShift) / depth + Cont.w/2);
					int lane = carLaneIndex[i];
					// The overlap test only logs the gap and changes no state.
					if (Unt.CheckRound(carEImage[lane][frame],otherCar_x- carEImage[lane][frame].getWidth()/2, otherCar_y-carEImage[lane][frame].getHeight(),
		                    carImage[carImageIndex],Cont.w/2-carImage[carImageIndex].getWidth()/2,Cont.h-img_speed.getHeight()+32-carImage[carImageIndex].getHeight()
		                    )) {
		            		System.out.println("k3="+gap);
		                }
					ImageAlign.drawBitmap_HB(g, carEImage[lane][frame], otherCar_x,otherCar_y, paint);
					
				}if (!isPause)
					otherCar_initPostion[i] += step;
			}
		}
		// All three branches draw the same frame at the same spot and differ only in how carMove
		// counts.
		if(carMove>=5&&carMove<=10&&startLights>=6)
		{
			if(carMove==10)
				 carMove=0;
			else
				 carMove++;
			ImageAlign.drawBitmap_HB(g, carImage[carImageIndex], Cont.w/2, Cont.h-img_speed.getHeight()+32, paint);
		}else if(carMove>=0&&carMove<=5){
			if(carMove<5)
			carMove++;
			else
			 carMove=5;
			ImageAlign.drawBitmap_HB(g, carImage[carImageIndex], Cont.w/2, Cont.h-img_speed.getHeight()+32, paint);
		}else{
			carMove++;
			ImageAlign.drawBitmap_HB(g, carImage[carImageIndex], Cont.w/2, Cont.h-img_speed.getHeight()+32, paint);
		}
		// Smoke alternates frames every two calls ((f >> 1) & 1) and rises 0..7 pixels over an
		// eight-call cycle; the x nudge follows the steering frame.
		if (brakeState == 1) {
			int smoke = (brakeAnimFrame >> 1) & 1;
			int rise = brakeAnimFrame++ & 7;
			if (carImageIndex == 1)
				ImageAlign.drawBitmap_HV(g, carBreakDImg[smoke], Cont.w/2-6, Cont.h-img_speed.getHeight()+32-carBreakDImg[smoke].getHeight()-rise, paint);
			else{
				ImageAlign.drawBitmap_HV(g, carBreakDImg[smoke], Cont.w/2+6, Cont.h-img_speed.getHeight()+32-carBreakDImg[smoke].getHeight()-rise, paint);				
			}
		} else if (brakeState == 2) {
			int smoke = (brakeAnimFrame >> 1) & 1;
			int rise = brakeAnimFrame++ & 7;
			if (carImageIndex == 0){
				ImageAlign.drawBitmap_HV(g, carBreakDImg[smoke], Cont.w/2, Cont.h-img_speed.getHeight()+32-carBreakDImg[smoke].getHeight()-rise, paint);
				ImageAlign.drawBitmap_HV(g, carBreakDImg[1 - smoke], Cont.w/2-18, Cont.h-img_speed.getHeight()+32-carBreakDImg[1 - smoke].getHeight()-rise, paint);
			}else{
				ImageAlign.drawBitmap_HV(g, carBreakDImg[smoke], Cont.w/2, Cont.h-img_speed.getHeight()+32-carBreakDImg[smoke].getHeight()-rise-65, paint);
				ImageAlign.drawBitmap_HV(g, carBreakDImg[1 - smoke], Cont.w/2+18, Cont.h-img_speed.getHeight()+32-carBreakDImg[1 - smoke].getHeight()-rise, paint);	
			}
		}
	}

	/**
	 * Draws 65 pixels above y and ignores any exception from the drawing helper.
	 */
	void PutBarImage(Canvas h,Paint paint, Bitmap nBob, int x, int y,int center) {
		int i = y - 65;
		try {
			Unt.drawBitmap(h, paint, nBob, x, i, center);
		} catch (Exception e) {
		}
	}

	/**
	 * Palette for texture slot 0: ground, road surface, edge bars and a fourth colour that is
	 * checked for pure white.
	 */
	private void MakeRoadA() {
		MakeRoad(0, 136, 134, 93, 88, 89, 83, 220, 50, 50, 190, 190, 190);
	}

	private void MakeRoadB() {
		MakeRoad(1, 110, 121, 93, 70, 71, 65, 220, 220, 220, 110, 110, 110);
	}

	/**
	 * Splits an opaque ARGB int into the three colour fields; RGB(136, 134, 93) yields 136, 134
	 * and 93. The alpha byte stays in i but is masked off.
	 */
	private void GetRGB(int col) {
		redComp = (col >> 8>>8) & 0xFF;
		int i = col - ((redComp<<8)<<8);
		greenComp = ((i>>8)) & 0xFF;
		blueComp = (i - (greenComp<<8)) & 0xff;
	}

	/**
	 * Scales the absolute value of a random int by Bound / 2147483647, giving 0..Bound - 1 in
	 * practice and Bound only when nextInt returns Integer.MIN_VALUE; long arithmetic keeps Bound
	 * * PreRand from overflowing.
	 */
	private int Rand(int Bound) {
		int i;
		try {
			long PreRand =  random.nextInt();
			if (PreRand < 0)
				PreRand = -PreRand;
			long AuxVal = (Bound * PreRand) / 2147483647;
			i = ((int)AuxVal);
		} catch (Exception ex) {
			System.out.println("~~~~~~~~~Rand(int Bound)~~~~~~~~~" + ex);
			i = 0;
		}
		return i;
	}

	/**
	 * Packs an opaque colour: -0x1000000 supplies alpha 0xFF, so RGB(255, 255, 255) equals -1.
	 */
	int RGB(int r,int g,int b)
	{
		return -0x1000000 + (r << 16) + (g << 8) + b;
	}
	/**
	 * Paints a 1200 × 210 road texture into roadImg[frame]: a noisy ground fill, a fan of lines
	 * converging to the centre and coloured edge bars. The canvas exists only when the slot was
	 * empty, so each slot can be painted once.
	 */
	private void MakeRoad(int frame, int r1, int g1, int b1, int r2, int g2, int b2, int r3, int g3, int b3, int r4, int g4, int b4) {
		Canvas roadCanvas=null;
		if (roadImg[frame] == null) {
			roadImg[frame] = Bitmap.createBitmap(1200, 210, Bitmap.Config.RGB_565);
			roadCanvas = new Canvas(roadImg[frame]);
		}
		System.out.println("~~~~~~~~ MakeRoad ~~~~~~~~~~~~1");

			int x, xSide;
				// Road half-width at the bottom edge: 1200/4 + 1200/16 + 1200/32 = 300 + 75 + 37 =
				// 412.
				xSide = (roadImg[frame].getWidth() >> 2) + (roadImg[frame].getWidth() >> 4) + (roadImg[frame].getWidth() >> 5);

			int color2 = RGB(r1, g1, b1);
			int color3 = RGB(r2, g2, b2);
			int redBarCol = RGB(r3, g3, b3);
			int color6 = RGB(r4, g4, b4);
			int YSize = roadImg[frame].getHeight();
			int XSize = roadImg[frame].getWidth();
			int LocMinX = (XSize >> 1);
			int LocMaxX = (XSize >> 1);
			Paint paint=new Paint();
			paint.setColor(color2);//设置用来绘制图形的颜色
			paint.setStyle(Paint.Style.FILL);//设定绘图样式，有三个值：FILL(填充内部),FILL_AND_STROKE(填充内部和描边),STROKE(仅描边)
			roadCanvas.drawRect(0, 0, XSize, YSize, paint);//绘制矩形

			GetRGB(color2);
			int cr = redComp;
			int cg = greenComp;
			int cb = blueComp;
			int vx, r, g, b;
			int cx;
			// noisy horizontal stripes for the ground texture
			for (vx = 0; vx <= YSize; vx += (Rand(3) + 2)) {
				// Rows are 2 to 4 pixels apart, each shading the base colour by up to ±16 per
				// channel, clamped to 0..255.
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
				paint.setStyle(Paint.Style.FILL);//设定绘图样式，有三个值：FILL(填充内部),FILL_AND_STROKE(填充内部和描边),STROKE(仅描边)
				roadCanvas.drawRect(0, vx, XSize, vx+1, paint);//绘制矩形
				LocMinX -= 2;
				LocMaxX += 2;
			}

			LocMinX = -xSide;
			LocMaxX = xSide;
			GetRGB(color3);
			cr = redComp;
			cg = greenComp;
			cb = blueComp;
			// road surface drawn as lines converging towards the horizon, brighter in the middle
			for (cx = LocMinX; cx <= LocMaxX; cx++) {
				// Lines are brightest at the centre: cx 0 adds 50, cx 100 adds 0 and the edge at
				// cx 412 subtracts 156. Each runs from centre + cx/16 at the top to centre + cx at
				// the bottom, which gives the perspective.
				int AuxCol = 50 - (Math.abs(cx) >> 1);
				r = Rand(16) - 8 + cr + AuxCol;
				g = Rand(16) - 8 + cg + AuxCol;
				b = Rand(16) - 8 + cb + AuxCol;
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
				roadCanvas.drawLine((cx >> 4) + (roadImg[frame].getWidth() >> 1), 0, (roadImg[frame].getWidth() >> 1) + cx, YSize, paint);
			}

			paint.setColor(redBarCol);
			// Nine lines per side fan from near the centre at the top to just outside the road
			// half-width at the bottom, forming the edge bars.
			for (x = 0; x < 9; x++) {
				roadCanvas.drawLine((XSize >> 1) - (xSide >> 4), 0, (XSize >> 1) - xSide - x, YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + (xSide >> 4), 0, (XSize >> 1) + xSide + x, YSize, paint);
			}
			paint.setColor(redBarCol);
			for (x = 0; x < 9; x++) {
				roadCanvas.drawLine((XSize >> 1) - (xSide >> 4), 0, (XSize >> 1) - xSide - x, YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + (xSide >> 4), 0, (XSize >> 1) + xSide + x, YSize, paint);
			}
			// Runs only when that colour is pure white, since RGB(255, 255, 255) equals -1.
			if (color2 ==  -1) {
				paint.setColor(Color.rgb(255, 255, 255));
				for (x = 0; x < 9; x++) {
					roadCanvas.drawLine((XSize >> 1) - (x >> 3), 0, (XSize >> 1) - (x >> 1), YSize, paint);
					roadCanvas.drawLine((XSize >> 1) + (x >> 3), 0, (XSize >> 1) - (x >> 1), YSize, paint);
				}
			}
			if (color6 == -1) {
				paint.setColor(Color.rgb(255, 255, 255));
				for (x = 0; x < 9; x++) {
					roadCanvas.drawLine((XSize >> 1) - (xSide >> 4) / 2, 0, (XSize >> 1) - xSide / 2 - x, YSize, paint);
					roadCanvas.drawLine((XSize >> 1) + (xSide >> 4) / 2, 0, (XSize >> 1) + xSide / 2 + x, YSize, paint);
				}
			}
	}
	
	public void drawBtn(Canvas g, Paint paint){
		paintBtn(g,paint);
	}
	public void paintBtn(Canvas g, Paint paint) {
		drawBtnSound(g, paint);
		drawBtnMenu(g, paint);
		drawBtnPlay(g, paint);
		
	}
	/**
	 * The image depends on both the sound setting and whether the button is held.
	 */
	public void drawBtnSound(Canvas g, Paint p){

		if(Cont.isSound){
			if (isKEY_SOUND){
				Unt.drawBitmap(g, p, imgbtn_sound_open1, 0, img_panel.getHeight(), Const.LT);
			}else{
				Unt.drawBitmap(g, p, imgbtn_sound_open2, 0, img_panel.getHeight(), Const.LT);
			}
		}else{
			if (isKEY_SOUND){
				Unt.drawBitmap(g, p, imgbtn_sound_close1, 0, img_panel.getHeight(), Const.LT);
			}else{
				Unt.drawBitmap(g, p, imgbtn_sound_close2, 0, img_panel.getHeight(), Const.LT);
			}
		}
	}
	public void drawBtnMenu(Canvas g, Paint p){
		if (isKEY_MENU){
			Unt.drawBitmap(g, p, imgbtn_menu1, imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		}else{
			Unt.drawBitmap(g, p, imgbtn_menu2, imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		}
	}
	/**
	 * Besides drawing, this sets isPause every frame from isKEY_PLAY and freezes the clock: the
	 * first paused frame stores the elapsed time in pauseTime, and later frames move currTime so
	 * that now - currTime stays at that value; paused at 12000 ms, currTime becomes now - 12000.
	 */
	public void drawBtnPlay(Canvas g, Paint p){
		if (isKEY_PLAY){
			
			if(isKEY_PAUSE){
				Unt.drawBitmap(g, p, imgbtn_play1, imgbtn_sound_open1.getWidth()+imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			}else{
				Unt.drawBitmap(g, p, imgbtn_play2, imgbtn_sound_open1.getWidth()+imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause = true;
			if(pauseTime<=0)
				pauseTime=System.currentTimeMillis()-currTime;
			else
				currTime=System.currentTimeMillis()-pauseTime;
		}else {
			if(isKEY_PAUSE){
				Unt.drawBitmap(g, p, imgbtn_pause1, imgbtn_sound_open1.getWidth()+imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			}else{
				Unt.drawBitmap(g, p, imgbtn_pause2, imgbtn_sound_open1.getWidth()+imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause = false;
			// Clearing pauseTime lets the next pause store a fresh elapsed time.
			pauseTime=0;
		}
	}
	/**
	 * Virtual time of the last simulation tick; gameOperation acts only once 40 ms have passed
	 * since it.
	 */
	private int lastTickTime;
	/**
	 * Paints the race for stages 2..8, then the buttons and, after the race, the game-over image;
	 * stages 0 and 1 show only the buttons.
	 */
	public void onDraw(Canvas g, Paint paint) {

		if (gameStage<9 && gameStage>1) {
			paintGameThing(g, paint);
		}
		
		// While tyre wear is 2 or more, the warning counter rises once every 20 frames.
		if(frameReady && tyre_over >= 2){
			if(gamecount%20==0 ){
				waringCount++;
			}
			
		}
		drawBtn(g, paint);
		
		if(isGameOver){
			ImageAlign.drawBitmap_HV(g, gameover_img, Cont.w/2, Cont.h/2, paint);
		}

	}
	/**
	 * Tyre warning counter, reset whenever a new off-road hit is counted.
	 */
	private int waringCount;
	private void decideTyreWear() {
	}
	/**
	 * Counts a hit when the displayed speed is at least 20 (speed_num 23 or more) and sets wear to
	 * hits / 4 until it reaches 4; 8 hits give wear 2.
	 */
	private void decideTyreWear_roadSize() { // 根据道路的位置计算轮胎的磨损
		waringCount=0;
		if(speed_num*31/SPEED_MAX >=20)
			tyre_hit_count++;
		if(tyre_over<4){
			tyre_over = tyre_hit_count/4;
		}

	}
	/**
	 * Gaps over 500 ms are cut so a long stall does not jump the race; gameOperation runs at most
	 * one 40 ms tick per call, so slow frames slow the race.
	 */
	private void doGameOperation() {
		long l = System.currentTimeMillis();
		int k = (int) (l - lastFrameMillis);
		if (k > 500)
			k = 500;
		gameClock += k;
		lastFrameMillis = l;
		gameOperation(gameClock);
	}
	@Override
	public void logic() {
		
	}
	/**
	 * Runs once per drawn frame while not paused: advances the simulation, the frame counters and
	 * fuel.
	 */
	private void  gamerun(){
		if(!isPause){
			 if(gameMoodInt==1)
			      doGameOperation();

		     if(gamecount<2000)
		        gamecount++;
		     else
		        gamecount=0;
		     if(animFrame>2800)
		        animFrame=0;
		     else if(gamecount%2==0)
		        animFrame++;
		     // Fuel drops while the displayed speed is 10 or more (speed_num 12 and up): one unit
		     // per 70 frames on level 0 and per 60 on levels 1 and 2.
		     if(speed_num*31/SPEED_MAX >=10)
		     {
		       switch(Cont.level)
		       {
		       	 case 0:
		       		 if(gamecount%70==0) oil_over--;
		       		 break;
		         case 1:
		        	 if(gamecount%60==0) oil_over--;
		        	 break;
		         case 2:
		        	 if(gamecount%60==0) oil_over--;
		        	 break;
		         default:
		        	 break;
		       }
		     }
		   if (isPause&&!view.isPaused) {
				view.isPaused = true;
				view.setScreen();
			}
		}
	}
	
	/**
	 * Ends the race: copies the final MM:SS time and the rank to CS and scores (9 - rank) * 200 +
	 * 300 - MMSS, floored at 0; rank 3 at 02:15 gives 1200 + 300 - 215 = 1285. Setting isGameOver
	 * stops gamerun and sends the next touch to the score scene.
	 */
	private void drawRank(){
		scoreStr1 = second;
		gameStage = 5;
		stageTimer = 0;
		String S_scoreStr=timeTakenStr;
		String S_scoreStr1=playerRank+"";
		// timeTakenStr is always five characters, since minutes and seconds both stay below 60 and
		// are zero-padded.
		S_scoreStr=S_scoreStr.substring(S_scoreStr.length()-5,S_scoreStr.length());
		CS.timeStr=timeTakenStr;
		CS.rankStr=playerRank+"";
		CS.timeStr=CS.timeStr.substring(CS.timeStr.length()-5,CS.timeStr.length());
		// Removing the colon turns 02:15 into 215 for the score formula.
		scoreStr=S_scoreStr.substring(0,S_scoreStr.indexOf(':'))+S_scoreStr.substring(S_scoreStr.indexOf(':')+1, S_scoreStr.length());
		CS.allscores=(9-Integer.parseInt(S_scoreStr1))*200+300-Integer.parseInt(scoreStr);
		   if(CS.allscores<0) CS.allscores=0;
		System.out.println("CS.allscores="+CS.allscores);
		isGameOver = true;
	}
	/**
	 * One 40 ms simulation step: warm-up, grid placement and rank, the light countdown, racing
	 * physics, the finish sequence and the track advance.
	 */
	private void gameOperation(int j) {
		if(isGameOver){
			frameReady = false;}
		if (j - lastTickTime >= 40) {
			lastTickTime = j;
			if (gameFrameInt == 0) {
				gameFrameInt = 1;
			} else if (gameFrameInt == 1) {
				gameFrameInt = 2;
			} else if (gameFrameInt == 2) {
				countdownStart = j;
				gameFrameInt = 3;
			} else {
				// i is virtual time since the warm-up ended; all stage timings compare against
				// stageStartTime on this scale.
				int i = j - countdownStart;
				
				if (gameStage == 1) {
					gameStage = 0;
					otherCar_initPostion[0] = 2800;
					otherCar_initPostion[1] = 2300;
					otherCar_initPostion[2] = 2250;
					otherCar_initPostion[3] = 1760;
					otherCar_initPostion[4] = 1650;
					otherCar_initPostion[5] = 850;
					otherCar_initPostion[6] = 750;
					otherCar_initPostion[7] = 0;
					timerBonus = 230+5;
					stageTimer = 360+5;
				}
				if (gameStage == 0) {
					// Rank is 9 minus the opponents at or behind the player's position plus 20; on
					// the grid only the car at 0 qualifies, so the start rank is 8.
					int rank = 9;
					int playerPos = (distance>>2) + 20;
					int car = 0;
					do {
						if (car >= otherCar_initPostion_arr_length)
							break;
						if (playerPos >= otherCar_initPostion[car])
							rank--;
						car++;
					} while (true);
					playerRank = rank;
					startLights = 0;
					gameStage = 2;
					stageStartTime = i;
				}
				if (gameStage == 2) {
					

					// A lamp lights every 500 ms; after 3500 ms racing starts with the lamps reset
					// to 0, and 500 ms later startLights becomes 6.
					if (i - stageStartTime > 3500) {
						startLights = 0;
						gameStage = 3;
						stageStartTime = i;
					} else if (i - stageStartTime > 2500) {
						startLights = 5;
					} else if (i - stageStartTime > 2000) {
						startLights = 4;
					} else if (i - stageStartTime > 1500) {
						startLights = 3;
					} else if (i - stageStartTime > 1000) {
						startLights = 2;
					}else if (i - stageStartTime > 500) {
						startLights = 1;
					}
				} else if (gameStage == 3 || gameStage == 4||gameStage == 5) {
					// Score grows each tick by speed / 5 on level 0 and speed / 4 otherwise, also
					// while coasting after the finish.
					if(Cont.level==0){
						score += speed_num/5;
					}else{
						score += speed_num/4;
					}
					if (gameStage == 3) {
						if (i - stageStartTime > 500) {
							startLights = 6;
						}
						// Lowers the stage timer by one and resets it to 0 once it has gone
						// negative.
						if(stageTimer--<0) stageTimer=0;
				
						int rank = 9;
						int playerPos = (distance>>2) + 20;
						int car = 0;
						do{
							if (car >= otherCar_initPostion_arr_length)
								break;
							if (playerPos >= otherCar_initPostion[car]){
								rank--;
								}
							car++;
						}while (true);
						playerRank = rank;
                         if(speed_num>SPEED_MAX)
                         {
                           speed_num--;
                         }
						boolean flag2 = (leftUpKey | keyUp | rightUpKey);
						boolean flag3 = (leftDownKey | keyDown | rightDownKey);
						// Below speed 10 the car gains one step per tick, above it one per four
						// ticks: 0 to 10 takes 10 ticks and 10 to 35 another 100, about 4 seconds
						// of virtual time.
						if (flag2) {
							if (speed_num < 10)
								speed_num++;
							else if (speed_num < SPEED_MAX && speedRampTick++ > 2) {
								speedRampTick = 0;
								speed_num++;
							}
						} else if (flag3) {
							if (speed_num > 0)
								speed_num--;
						} else if (idleTick++ > 6) {
							idleTick = 0;
							if (speed_num > 0)
								speed_num--;
						}
					}else{
						// In stages 4 and 5 the car slows by one per tick and, once stopped, waits
						// in stage 6.
						if (speed_num > 0)
							speed_num--;
						else {
							stageStartTime = i;
							gameStage = 6;
						}
					}
					boolean flag = (leftUpKey | keyLeft | leftDownKey);
					boolean flag1 = (rightUpKey | keyRight | rightDownKey);
					if (flag) {
						if (steerAngle > -6)
							steerAngle--;
					} else if (flag1) {
						if (steerAngle < 6)
							steerAngle++;
					} else if (steerAngle > 0)
						steerAngle--;
					else if (steerAngle < 0)
						steerAngle++;
					// Integer division truncates toward zero: steerAngle -1..1 gives frame 3, and
					// ±6 gives 0 or 6.
					carImageIndex = steerAngle / 2 + 3;
					// The bend pushes the car outward and steering counters it: at speed 35 on
					// curvature 90 the push is 52, while full steer gives 24 * 6 / 4 = 36, so the
					// car still drifts 16 per tick and brake smoke shows.
					int curvePush = (rode_dx * speed_num) / 60;
					int steerPush = (steerTable[speed_num] * steerAngle) / 4;
					lateralOffset += steerPush - curvePush;
					if (curvePush < -40 && steerPush > curvePush)
						brakeState = 1;
					else if (curvePush > 40 && steerPush < curvePush)
						brakeState = 1;
					else
						brakeState = 0;
					// Leaving ±2 * Cont.w clamps the position and, above speed 5, costs 2 speed
					// steps, each time counting toward tyre wear.
					int road_L_or_R_x = Cont.w<<1;
					if (lateralOffset < -road_L_or_R_x) {
						if (speed_num > 5) {
							speed_num -= 2;
							decideTyreWear_roadSize();
						}
						lateralOffset = -road_L_or_R_x;
					} else if (lateralOffset > road_L_or_R_x) {
						if (speed_num > 5) {
							speed_num -= 2;
							decideTyreWear_roadSize();
						}
						lateralOffset = road_L_or_R_x;
					}

					cameraOffsetX = -lateralOffset;
				} else if (gameStage == 6) {
					if (i - stageStartTime > 2000) {
						stageStartTime = i;
						score += (9 - playerRank) * 100;
						if (playerRank == 1) {
							drawRank();
							gameStage = 7;
						} else {
							drawRank();
							gameStage = 8;
						}
					}
				} else if (gameStage == 7 && i - stageStartTime > 5000) {
					gameStage = 8;
				}

				// The track advances every tick after warm-up, also during the countdown at speed
				// 0; roadProgress moves with distance to drive the curve sections.
				distance += speed_num;
				roadProgress += speed_num;
				roadScroll += (rode_dx * speed_num) / 25;
				frameReady = true;
			}
		}
	}
	/**
	 * Paints one race frame back to front: sky, clouds, horizon layers, road base, road bands and
	 * sprites, cars, then the panels, clock, lap and speedometer.
	 */
	private void paintGameThing(Canvas g, Paint paint) {
		// Masking keeps the offset in 0..511 even when roadScroll is negative: -6000 / 120 = -50,
		// and -50 & 0x1ff = 462, so j = -462; three copies 512 apart cover the width.
		int j = -(roadScroll / 120 & 0x1ff);
		
		paint.setColor(RGB(50, 150, 255));
		Unt.fillRect(g, paint, 0, 0, Cont.w, Cont.h);
		
		if (Cont.level == 0) {
			drawCloud(g,paint);
		} else if (Cont.level == 1) {
			g.drawBitmap(skyBGImg_day, j, 40, paint);
			g.drawBitmap(skyBGImg_day, j+512, 40, paint);
			g.drawBitmap(skyBGImg_day, j+1024, 40, paint);
			
			drawCloud(g,paint);
		} else if (Cont.level == 2) {
			g.drawBitmap(skyBGImg_night, j, 40, paint);
			g.drawBitmap(skyBGImg_night, j+512, 40, paint);
			g.drawBitmap(skyBGImg_night, j+1024, 40, paint);
			
			drawNightCloud(g,paint);
		}
		
		
		if (Cont.level == 0) {
			// Nearer layers use smaller divisors (50, then 30), so they slide faster than the sky.
			j = -(roadScroll / 50 & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j, road_Y-14-20, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+512, road_Y-14-20, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+1024, road_Y-14-20, paint);
			j = -(roadScroll / 30 & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j, road_Y-14-20, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j+512, road_Y-14-20, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j+1024, road_Y-14-20, paint);
		} else if (Cont.level == 1) {
			j = -(roadScroll / 50 & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+512, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+1024, road_Y-35, paint);			
			j = -(roadScroll / 30 & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j+512, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2],j+1024, road_Y-35, paint);
		}else if(Cont.level == 2){
			j = -(roadScroll / 50 & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+512, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1],j+1024, road_Y-35, paint);
			j = -(roadScroll / 30 & 0xff);
		}

		g.drawBitmap(roadArray, 0, road_Y-40, paint); // 画路
		
		makeRoadSide(g, paint);
		drawCarThing(g, paint);
		gameStatusPaint2(g, paint, 5, 8, score);
		gameStatusPaint(g, paint);
		g.drawBitmap(img_speed, 0, Cont.h -img_speed.getHeight(), paint);
		drawLap(g,paint,lapsPassed);
		gameStatusPaint3(g, paint, speed_num);
	}
	
	/**
	 * Shows the elapsed race time; each displayed second is 1500 ms and each displayed minute 90
	 * 000 ms, wrapping after 5 400 000 ms, so 45 000 ms reads 00:30.
	 */
	private void gameStatusPaint(Canvas g, Paint paint) {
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
		default:
			break;
		}
		allTime = time1 + time2 + time3 + time4;
		String timeStr="";
		int restT = allTime%(5400*1000);
		int mm = restT/(90*1000);
		restT=restT%(90*1000);
		if(mm<10){timeStr += "0"+mm;}else{
			timeStr += mm;
		}
		timeStr += ":";
		int ss = restT/1500;
		int i =	restT%1500;
		if(ss<10){timeStr += "0"+ss;}else{
			timeStr += ss;
		}
		if (isGameOver == false) {
			timeTakenStr = timeStr;
		}
		
		int xx = Cont.w / 2 - img_Score[0].getWidth()*2;
		
		// Each character is drawn as a digit bitmap or the colon bitmap, advancing x by its width.
		for (int ii = 0; ii < timeTakenStr.length(); ii++) {
			if (timeTakenStr.charAt(ii) == ':') {
				g.drawBitmap(img_time_colon,xx, paint.getTextSize() + 5, paint);
				xx += img_time_colon.getWidth();
				} else {
					try {
						int indx = Integer
								.parseInt(timeTakenStr.charAt(ii) + "");
						g.drawBitmap(img_Score[indx], xx,paint.getTextSize() + 5, paint);
						xx += img_Score[0].getWidth();
					} catch (Exception e) {
					}
				}
		} 
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("TIME", Cont.w / 2, paint.getTextSize(), paint);
	}
	/**
	 * Draws the top panel and the rank as rank / 9; playerRank indexes the digit bitmaps, so it
	 * has to stay within 0..9.
	 */
	private void gameStatusPaint2(Canvas g, Paint paint, int i, int j, int scoreValue) {
		g.drawBitmap(img_panel, 0, 0, paint);
		int rankY = (int) (paint.getTextSize() + 5);
		int posX =Cont.w - (img_Score[9].getWidth()+img_Score_dot.getWidth()/2+30) ;
		g.drawBitmap(img_Score[playerRank], posX-img_Score[9].getWidth()-img_Score_dot.getWidth()/2-2, rankY, paint);
		g.drawBitmap(img_Score_dot, posX-img_Score_dot.getWidth()/2, rankY, paint);
		g.drawBitmap(img_Score[9], posX+img_Score[9].getWidth()/2+2, rankY, paint);
		int divisor = 10000;
		// scoreStr follows the score until game over, after which drawRank's value is kept.
		if(!isGameOver) scoreStr=scoreValue+"";
		for (int digitIndex = 0; digitIndex < 5; digitIndex++) {
			int digit = scoreValue / (divisor);
			if (digit > 9)
				digit = 9;
			i += 9;
			scoreValue -= digit * (divisor);
			divisor /= 10;
			
			
		} 
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("Rank", posX , paint.getTextSize(), paint);
		
	}
	
	/**
	 * Speedometer: speed_num * 31 / 35 times 10, shown as three digits at fixed x positions; speed
	 * 20 gives 17 and reads 170, and top speed reads 310.
	 */
	private void gameStatusPaint3(Canvas g, Paint paint, int i){
		int j = (i*31/SPEED_MAX);
		if(!isGameOver){
			int spX = 618;
			int spY = Cont.h-46;
			if(j<100){
				j*=10;
			}else{
				j=999;
			}
			int digit1 = j/ 100;
			int digit2 = j%100;
			g.drawBitmap(time[digit1], spX, spY, paint);
			digit1 = digit2/10;
			digit2 = digit2%10;
			g.drawBitmap(time[digit1], 648, spY, paint);
			g.drawBitmap(time[digit2], 678, spY, paint);
		}		
	}
	
	/**
	 * Shows the current lap out of 3; after the third lap it stays at 3 / 3.
	 */
	private void drawLap(Canvas g, Paint paint, int lap){
		int i = lap;
		if(lap==3) i=2;
		int posX =  img_Score_dot.getWidth()/2+img_Score[9].getWidth()+30;
		g.drawBitmap(img_Score[i+1], posX-img_Score_dot.getWidth()/2-img_Score[9].getWidth(), paint.getTextSize()+10, paint);
		g.drawBitmap(img_Score_dot, posX-img_Score_dot.getWidth()/2, paint.getTextSize()+10, paint);
		g.drawBitmap(img_Score[3], img_Score_dot.getWidth()/2+posX+10, paint.getTextSize()+10, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("LAP", posX, paint.getTextSize() , paint);
	}
	
	/**
	 * Each pass draws two cloud groups 256 apart and steps 512 in all; the 0xff mask keeps the
	 * start offset within 0..255, and YO moves the clouds 40 pixels down.
	 */
	private void drawCloud(Canvas g, Paint paint){
		int YO=-40;
		for(int i=-(roadScroll / 120 & 0xff) ; i<Cont.w; i+=256){
			g.drawBitmap(cloudImg[2], i+10, road_Y/2-cloudImg[2].getHeight()-YO, paint);
			g.drawBitmap(cloudImg[0], i+cloudImg[1].getWidth()+10, road_Y/2-cloudImg[0].getHeight()-cloudImg[2].getHeight()-YO, paint);
			g.drawBitmap(cloudImg[1], i+cloudImg[0].getWidth()+20, road_Y/2-cloudImg[0].getHeight()*2-YO, paint);
			i+=256;
			g.drawBitmap(cloudImg[1], i+10, road_Y/2-cloudImg[0].getHeight()-YO, paint);
			g.drawBitmap(cloudImg[2], i+cloudImg[1].getWidth()+10, road_Y/2-cloudImg[0].getHeight()-cloudImg[2].getHeight()-YO, paint);
			g.drawBitmap(cloudImg[0], i+cloudImg[0].getWidth()+20, road_Y/2-cloudImg[0].getHeight()*2-YO, paint);					
		}	
	}
	
	/**
	 * Same tiling with one cloud image and a start offset within 0..511.
	 */
	private void drawNightCloud(Canvas g, Paint paint){
		for(int i=-(roadScroll / 120 & 0x1ff) ; i<Cont.w; i+=256){
			g.drawBitmap(nightCloudImg, i+40, road_Y/2-nightCloudImg.getHeight(), paint);
			g.drawBitmap(nightCloudImg, i+nightCloudImg.getWidth()+20, road_Y/2-nightCloudImg.getHeight()*2, paint);
			i+=256;
			g.drawBitmap(nightCloudImg, i+40, road_Y/2-nightCloudImg.getHeight(), paint);
		}
	}

	/**
	 * Clears only the stored total score.
	 */
	public void replay(){
		CS.allscores = 0;
	}
	/**
	 * The simulation stops at game over but painting continues, which keeps the final frame and
	 * the game-over image on screen.
	 */
	@Override
	public void draw(Canvas g, Paint paint) {
		if(!isGameOver)
		gamerun();
		onDraw(g, paint);
	}
	@Override
	public void onStop() {
		
	}
	@Override
	public void onPause() {
		
	}


	/**
	 * Builds everything in order: tables, route ring, opponent arrays, bitmaps, and init_Variable
	 * last because it writes into those arrays.
	 */
	@Override
	public void onCreat() {
		buildProjectionTables();// 构建透视表
		drawingStart=true;
		timerBonus = 230;
		cameraHeight = 500<<projectionShift;
		// The ring is allocated and prefilled only when absent: slots 1..20 take the first 20
		// schedule triples in order, and init_Variable then resets routeIndex to 0.
		if (routeBuffer == null) {
			routeBuffer = new int[200];
			for (int i = 0; i < 20; i++) {
				int eventSlot = ((i + 1) & 0x1f) * 4;
				if (routeIndex > 0 && routeIndex % routeSchedule.length == 0) {
					routeCount++;
					routeIndex = 0;
				}
					
				routeBuffer[eventSlot + 1] = routeSchedule[routeIndex + 2];
				int newEvent = routeSchedule[routeIndex + 1];
				routeIndex += 3;

				routeBuffer[eventSlot] = newEvent;
		
				
			}

			routeIndex -= 3;
		}
		lx=0;
		ly=250;
		rx=401;
		ry=250;
		ux=278;
		uy=211;
		
		if (otherCar_initPostion == null)
			otherCar_initPostion = new int[8];
		if (otherCarSpeed == null)
			otherCarSpeed = new int[8];
		if (otherCarOffset == null)
			otherCarOffset = new int[8];
		if (carLaneIndex == null)
			carLaneIndex = new int[8];
		otherCar_initPostion_arr_length = otherCar_initPostion.length;
		keyDown = true;
		loadingGameImage();
		lastFrameMillis = System.currentTimeMillis();//返回当前此刻时间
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

	/**
	 * Button bitmaps in held and released pairs, loaded in loadingGameImage and released by
	 * delete.
	 */
	private Bitmap imgbtn_sound_open1,imgbtn_sound_open2,imgbtn_sound_close1,imgbtn_sound_close2,
		imgbtn_menu1,imgbtn_menu2,imgbtn_play1,imgbtn_play2,imgbtn_pause1,imgbtn_pause2;
	/**
	 * Elapsed race time captured at the start of a pause, or 0 when not paused.
	 */
	long pauseTime;
}
