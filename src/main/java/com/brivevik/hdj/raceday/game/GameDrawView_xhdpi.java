/*
 * Runs and draws a pseudo-3D lap race on an Android canvas. Each draw call advances a millisecond
 * clock, and a 40 ms tick then updates speed, steering, curve drift and a race state machine. The
 * frame then paints the sky, parallax horizon layers, a 40-row projected road with roadside
 * objects, the opponents, the player's car and the HUD. Track curvature comes from trackData pairs
 * and roadside objects from routeData triples fed into the routeBuffer ring; the road and the
 * opponents are both projected through lookup tables built in onCreat. onCreat must run before
 * drawing, because it builds those tables, allocates the opponent arrays, loads the bitmaps and
 * resets state through init_Variable. Touches steer by screen half and drive the sound, menu and
 * pause buttons; at the end drawRank stores the result in CS and sets isGameOver.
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
 * draw and onTouchEvent override DrawLogic hooks, and the inherited view field handles scene
 * changes and pausing.
 */
public class GameDrawView_xhdpi extends DrawLogic{
	Context activity;
	/** 
	 * display info
	 */
	private Bitmap skyBGImg_day, skyBGImg_night, nightCloudImg;	
	/**
	 * Player speed, kept in 0..SPEED_MAX. It also indexes speedCurve, which has exactly 36
	 * entries, so it must never exceed 35 or drop below 0.
	 */
	private int speed_num;
	private Bitmap[] img_Score;
	/**
	 * Static, so the seven steering frames of the chosen car are shared by every instance; delete
	 * and unLoadingGameImage null them for all.
	 */
	public static Bitmap[] carImage;
	public boolean isGameOver = false;
	private int road_Y = 0;
	private Bitmap[][] img_L_tree;
	private Bitmap[] img_roadsign;
	private Bitmap barImage1, barImage2;
	public int lap_num,lightCount;
	/**
	 * currTime marks when the race clock started. makeRoadSide keeps resetting it while the start
	 * lights show, so elapsed time counts from lights-out, and drawBtnPlay moves it forward across
	 * pauses.
	 */
	public long lastMillis,currTime = 0L;
	public static Bitmap[][] carEImage;
	/**
	 * startCountdown drops by one per racing tick, floored at 0. Each checkpoint section adds
	 * countdownStep to it, and it is cleared when the race ends.
	 */
	private int startCountdown;
	private int countdownStep;
	/**
	 * waringCount is raised by onDraw every 20 frames while tyre_over is at least 2, and each
	 * off-road hit resets it.
	 */
	private int waringCount;
	/**
	 * gamecount is a frame counter that wraps after 2000 and paces fuel use and warnings.
	 * gameMoodInt equal to 1 lets gamerun run game ticks.
	 */
	private int gamecount,gameMoodInt;
	private Bitmap img_Score_dot;
	private Bitmap img_time_colon;
	private Bitmap img_speed;
	private Bitmap img_panel;
	private Bitmap gameover_img;
	public Bitmap[] carImag_shadows;
	/**
	 * Resource IDs for each player car, with the row picked by Cont.level_car. Each row has seven
	 * frames indexed by carFrame, running from full left steering (0) to full right (6).
	 */
	public int[][] carImageID;
	/**
	 * Opponent resource IDs: five sprite sizes per car, indexed by the 0..4 size value stored in
	 * projTable.
	 */
	public int[][] carEImageID;

	private Bitmap[] carBreakDImg;
	private Bitmap[] cloudImg;
	private Bitmap[] poptitle;
	private Bitmap[] horiImgArray;
	private Bitmap[] IMG_LIGHT;
	private int IMG_LIGHT_X;
	Bitmap[] roadImg;
	private Bitmap imgbtn_sound_open1, imgbtn_sound_open2, imgbtn_sound_close1, imgbtn_sound_close2;
	private Bitmap imgbtn_menu1, imgbtn_menu2, imgbtn_pause1, imgbtn_pause2, imgbtn_play1, imgbtn_play2;
	// 计时显示
	int timeCount;
	private String timeTakenStr = "00:00";
	int time1, time2, time3, time4;
	int tempTime;
	int second;

	int allTime;

	int animTimer;
	private int routeCount = 0;
	private int routeIndex;
	boolean drawingStart = true;
	/**
	 * routeBuffer holds 200 ints, but only the first 128 form the 32-row ring read and written by
	 * makeRoadSide.
	 */
	private int[] routeBuffer;
	Random random = new Random();


	boolean isKEY_SOUND, isKEY_MENU, isKEY_PAUSE, isKEY_PLAY;
	/** road variable****************************************************************/
	private int cameraHeight;
	private int lastSegment;
	/**
	 * roadProjTable holds 400 rows of 4 ints and projTable holds 200 rows of 3 ints; both are
	 * built by buildProjectionTables.
	 */
	private int[] roadProjTable, projTable;
	private Bitmap roadArray;
	private Bitmap bgImage;
	/**
	 *  game data
	 ***************************************************************************************
	 */
	private static int projShift = 10;
	/**
	 * trackData holds (start, curve) pairs every 200 units from 0 to 10000, routeData holds
	 * (segment, type, offset) triples for roadside objects, and speedCurve gives the steering
	 * strength for each speed.
	 */
	private int[] trackData, routeData, speedCurve;
	/**
	 * travelDistance and roadPos both grow by speed_num each tick; roadPos is cut back at every
	 * section boundary, while travelDistance keeps growing. roadDistance accumulates curve times
	 * speed and drives the sky and horizon parallax.
	 */
	private int gameFrameInt, crashState, travelDistance, roadPos,
			roadSegmentIndex, roadDistance, rode_dx;
	/**
	 * steerAngle lies in -6..6 and carFrame is steerAngle / 2 + 3. breakFrame animates the crash
	 * smoke, and tyreTimer paces the slowdown when coasting.
	 */
	private int carFrame, steerAngle, breakFrame, tyreTimer;
	public boolean isL, isR, isUp, isPause;
	private boolean gameTicked;

	/**
	 * Left_Top, UP and Right_Top accelerate; Left_Down, DOWN and Right_Down brake; the Left_*
	 * flags with LEFT, and the Right_* flags with RIGHT, steer.
	 */
	private boolean Left_Top, LEFT, Left_Down, Right_Down, RIGHT, Right_Top,
			UP, DOWN;
	/**
	 * For each opponent: its lateral position (bounced between -900 and 900), its lateral
	 * velocity, and which of the first two loaded opponent image sets it uses.
	 */
	private int[] otherCarX, otherCarVel, otherCarLane;
	/**
	 * raceState values: 1 places the grid, 0 ranks the start, 2 runs the start lights, 3 is
	 * racing, 4 and 5 slow to a stop, 6 waits two seconds, and 7 and 8 follow the results.
	 */
	private int raceState, playerRank, raceStartTime;
	/**
	 * Both values are in game-clock milliseconds. lastTickTime keeps ticks at least 40 ms apart,
	 * and stateStartTime is measured from raceStartTime and times the current state.
	 */
	private int lastTickTime, stateStartTime;
	private int lap_count;
	/**
	 * gameover_1 is 0 until the last lap nears the line, 1 while the finish gate is drawn
	 * following one route slot, and 2 once that gate has gone.
	 */
	private int gameover_1;
	public int carMove = 0;

	/**
	 * carOffset is the player's lateral position, clamped to ±2·Cont.w; roadOffsetX is its
	 * negation, so the road moves on screen instead of the car.
	 */
	private int carOffset, roadOffsetX;
	private int speedTimer;
	private final int oil_fill = 90;
	private int moveLX = 0, moveRX;
	private int moveH = 0;
	private int moveX = 0;
	public int tyre_over;// 轮胎耗尽
	private final int map_width = 216;
	/**
	 * Fuel, starting at oil_fill and decremented by gamerun while the car is moving.
	 */
	public int oil_over = oil_fill;
	private final byte SPEED_MAX = 35;
	/**
	 * Opponent track positions, in the same units as travelDistance >> 2. They advance on every
	 * drawn frame, not on every tick.
	 */
	private int[] otherCar_initPostion;// others car start postion
	private int otherCarAnimTimer, otherCar_speedNum;
	private int move_id = 0;
	long pauseTime;
	int co = 0;
	int tco = 1;
	boolean isOver = false;

	public int ux, uy, rx, ry, lx, ly;

	private int otherCar_initPostion_arr_length;
	public String scoreStr = "00";
	private int score;
	private Bitmap[] time;
	public int tyre_hit_count;
	int scoreCount, scoreStr1, scoreStr10,
			scoreStr11, scoreStr12, scoreStr13;

	/**
	 * Game clock in milliseconds. Only doGameOperation advances it, only while the game is not
	 * paused, and by at most 500 per step.
	 */
	public int gameClock;

	/**
	 * Precomputes the perspective tables so that per-frame drawing needs only divisions by depth;
	 * onCreat calls this first.
	 */
	private void buildProjectionTables() {
		roadProjTable = new int[40 * 40];
		int i = 0;
		int k = 0;
		// Builds 400 rows of 4 ints: depth (rowDist + 1000), curve factor (rowDist²/10000), stripe
		// index and sprite size 0..4. For l = 300: rowDist = 13860, depth 14860, curve 19209, stripe
		// 12 - (23 % 12) = 1, size 4 - 4 = 0. Row 399 is the nearest: depth 1000, curve 0.
		for (int l = 0; l < 400; l++) {
			// rowDist runs from 55860 at row 0 down to 0 at row 399, in steps of 140.
			int rowDist = (399 - l) * 140;
			int depth = rowDist + 1000;
			int stripe = rowDist / 600;
			int sizeBand = rowDist / 2000;
			if (stripe < 0)
				stripe = 0;
			// The modulo keeps the stripe in 0..12, so 12 - stripe is also 0..12; makeRoadSide
			// uses only its parity.
			if (stripe > 12)
				stripe %= 12;

			if (sizeBand < 0)
				sizeBand = 0;
			if (sizeBand > 4)
				sizeBand = 4;
			roadProjTable[k++] = depth;
			// The multiply is done in long because 55860² is above the int range.
			roadProjTable[k++] = (int) ((long) rowDist * rowDist / 10000);
			roadProjTable[k++] = 12 - stripe;
			roadProjTable[k++] = 4 - sizeBand;
		}

		projTable = new int[600];

		i = 0;
		// The opponent table has 200 rows of 3 ints: depth, curve factor and sprite size 0..4. It
		// is indexed by distance ahead, which must stay in 0..199. For row = 100: rowDist = 7000,
		// depth 8000, curve 4900, size 1.
		for (int row = 0; row < 200; row++) {
			int rowDist = 14000 * row / 200;
			int depth = rowDist + 1000;
			int sizeBand = rowDist / 2000;
			if (sizeBand < 0)
				sizeBand = 0;
			if (sizeBand > 4)
				sizeBand = 4;
			projTable[i++] = depth;
			// Here rowDist is at most 13930, so its square fits in an int.
			projTable[i++] = rowDist * rowDist / 10000;
			projTable[i++] = 4 - sizeBand;
		}
	}

	/**
	 * Pauses the game and drops the references to the tables, opponent arrays and bitmaps,
	 * including the static car arrays; nothing can be drawn until onCreat rebuilds them.
	 */
	public void delete() {
		isPause = true;
		roadProjTable = null;
		projTable = null;
		otherCar_initPostion = null;
		otherCarVel = null;
		otherCarX = null;
		otherCarLane = null;
		routeBuffer = null;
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
		imgbtn_menu1 = null;imgbtn_menu2 = null;time = null;
		img_speed = null;img_panel = null;img_Score = null;
		img_Score_dot = null;img_time_colon = null;
		bgImage = null;gameover_img = null;img_L_tree = null;img_roadsign = null;
		IMG_LIGHT= null;roadImg = null;skyBGImg_day = null;skyBGImg_night = null;
		horiImgArray = null;carBreakDImg = null;poptitle = null;
		cloudImg = null;nightCloudImg = null;barImage1 = null;barImage2 = null;
		roadArray = null;
	}

	/**
	 * Resets per-race state. It writes into otherCarX, otherCarVel, otherCarLane and routeBuffer,
	 * so those arrays must already be allocated, as onCreat does before calling it.
	 */
	public void init_Variable() {
		gameFrameInt = 0;
		crashState = 0;
		travelDistance = 0;
		roadPos = 0;
		roadSegmentIndex = 0;
		speed_num = 0; // inital speed equal zero
		Left_Top = false;
		// UP starts true and no touch handler clears it, so the throttle is always on and touches
		// only steer.
		UP = true;
		Right_Top = false;
		LEFT = false;
		RIGHT = false;
		Left_Down = false;
		DOWN = false;
		Right_Down = false;
		otherCar_speedNum = 0;
		lastSegment = 0;
		otherCarAnimTimer = 0;
		routeIndex = 0;
		tyreTimer = 0;
		score = 0;
		carFrame = 3;
		steerAngle = 0;
		breakFrame = 0;

		// Opponents start spread laterally between -900 and 500.
		otherCarX[0] = -700;
		otherCarX[1] = 500;
		otherCarX[2] = 300;
		otherCarX[3] = -200;
		otherCarX[4] = -900;
		otherCarX[5] = -700;
		otherCarX[6] = 500;
		otherCarX[7] = 300;

		otherCarVel[0] = -20;
		otherCarVel[1] = -24;
		otherCarVel[2] = 25;
		otherCarVel[3] = -23;
		otherCarVel[4] = -26;
		otherCarVel[5] = 24;
		otherCarVel[6] = -20;
		otherCarVel[7] = 25;

		otherCarLane[0] = 0;
		otherCarLane[1] = 1;
		otherCarLane[2] = 0;
		otherCarLane[3] = 1;
		otherCarLane[4] = 0;
		otherCarLane[5] = 1;
		otherCarLane[6] = 0;
		otherCarLane[7] = 1;

		// raceState 1 makes the next tick place the starting grid.
		raceState = 1;
		lastTickTime = 0;
		stateStartTime = 0;
		lap_num = 0;
		carOffset = 0;
		roadOffsetX = 0;
		speedTimer = 0;
		routeBuffer[56] = 5;
		routeBuffer[56 + 1] = 500;
		gameClock = 0;
		// Resetting lastMillis keeps the first delta in doGameOperation small.
		lastMillis = System.currentTimeMillis();
	}

	/**
	 * Casts the context to Main to hand its sview to DrawLogic, so it must be that activity. Only
	 * fixed data is set here; the bitmaps and tables wait for onCreat.
	 */
	public GameDrawView_xhdpi(Context activity) {
		super(((Main)activity).sview);
		/* track segments: start distance and curve value */
		trackData = new int[] { 0, 0, 200, 0, 400, 0, 600, 0, 800, 0, 1000,
				0, 1200, 60, 1400, -60, 1600, 0, 1800, 0, 2000, 70, 2200, 70,
				2400, 0, 2600, 0, 2800, 0, 3000, 90, 3200, 90, 3400, 40, 3600,
				0, 3800, 0, 4000, 110, 4200, 110, 4400, 0, 4600, 0, 4800, 70,
				5000, 70, 5200, 0, 5400, 0, 5600, -40, 5800, -40, 6000, 0,
				6200, 0, 6400, 0, 6600, 0, 6800, 0, 7000, 0, 7200, -60, 7400,
				60, 7600, 0, 7800, 0, 8000, 0, 8200, 0, 8400, 0, 8600, 0, 8800,
				0, 9000, 90, 9200, 80, 9400, 70, 9600, 60, 9800, 0, 10000, 0 };

		// Triples of (segment, object type, lateral offset); positive offsets place objects right
		// of the road centre. makeRoadSide takes at most one triple per segment, so two triples
		// with the same segment land on consecutive segments.
		routeData = new int[] { 1, 1, 1500, 1, 2, 2000, 1, 2, -2000, 2, 6, -1500, 4, 1, 1500, 4, 2, 2000, 4, 6, -1500, 5, 2,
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
				2000, 495, 2, -2000, 495, 2, 2000, 500, 2, -2000, 500, 2, 2000 };

		// Steering counter-force per speed, indexed by speed_num. It is 0 at rest, rises to 46 at
		// speeds 20 and 21, and falls back to 24 at 35, so steering bites hardest at mid speed.
		speedCurve = new int[36];
		speedCurve[1] = 4;
		speedCurve[2] = 8;
		speedCurve[3] = 12;
		speedCurve[4] = 16;
		speedCurve[5] = 20;
		speedCurve[6] = 24;
		speedCurve[7] = 28;
		speedCurve[8] = 32;
		speedCurve[9] = 32;
		speedCurve[10] = 34;
		speedCurve[11] = 36;
		speedCurve[12] = 38;
		speedCurve[13] = 38;
		speedCurve[14] = 40;
		speedCurve[15] = 40;
		speedCurve[16] = 42;
		speedCurve[17] = 42;
		speedCurve[18] = 44;
		speedCurve[19] = 44;
		speedCurve[20] = 46;
		speedCurve[21] = 46;
		speedCurve[22] = 44;
		speedCurve[23] = 44;
		speedCurve[24] = 42;
		speedCurve[25] = 40;
		speedCurve[26] = 40;
		speedCurve[27] = 40;
		speedCurve[28] = 38;
		speedCurve[29] = 36;
		speedCurve[30] = 34;
		speedCurve[31] = 32;
		speedCurve[32] = 30;
		speedCurve[33] = 28;
		speedCurve[34] = 26;
		speedCurve[35] = 24;

		carImageID = new int[][]{
				{R.drawable.car1_fft5,R.drawable.car1_fft6, R.drawable.car1_fft7, R.drawable.car1_fft8, R.drawable.car1_fft9, R.drawable.car1_fft10, R.drawable.car1_fft11},
				{R.drawable.car2_fft5,R.drawable.car2_fft6, R.drawable.car2_fft7, R.drawable.car2_fft8, R.drawable.car2_fft9, R.drawable.car2_fft10, R.drawable.car2_fft11},
				{R.drawable.car3_fft5,R.drawable.car3_fft6, R.drawable.car3_fft7, R.drawable.car3_fft8, R.drawable.car3_fft9, R.drawable.car3_fft10, R.drawable.car3_fft11},
				{R.drawable.car4_fft5,R.drawable.car4_fft6, R.drawable.car4_fft7, R.drawable.car4_fft8, R.drawable.car4_fft9, R.drawable.car4_fft10, R.drawable.car4_fft11},
				{R.drawable.car5_fft5,R.drawable.car5_fft6, R.drawable.car5_fft7, R.drawable.car5_fft8, R.drawable.car5_fft9, R.drawable.car5_fft10, R.drawable.car5_fft11}
				};
		carEImageID = new int[][]{
				{R.drawable.car1_fft0,R.drawable.car1_fft1, R.drawable.car1_fft2, R.drawable.car1_fft3, R.drawable.car1_fft4},
				{R.drawable.car2_fft0,R.drawable.car2_fft1, R.drawable.car2_fft2, R.drawable.car2_fft3, R.drawable.car2_fft4},
				{R.drawable.car3_fft0,R.drawable.car3_fft1, R.drawable.car3_fft2, R.drawable.car3_fft3, R.drawable.car3_fft4},
				{R.drawable.car4_fft0,R.drawable.car4_fft1, R.drawable.car4_fft2, R.drawable.car4_fft3, R.drawable.car4_fft4},
				{R.drawable.car5_fft0,R.drawable.car5_fft1, R.drawable.car5_fft2, R.drawable.car5_fft3, R.drawable.car5_fft4}
				};
		this.activity = activity;
	}

	/**
	 * Decodes every bitmap the race draws and builds the two road textures. It reads Cont.level
	 * and Cont.level_car, so both must be set before onCreat.
	 */
	private void loadingGameImage() {
		time = new Bitmap[10];
		time[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp0);
		time[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp1);
		time[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp2);
		time[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp3);
		time[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp4);
		time[5] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp5);
		time[6] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp6);
		time[7] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp7);
		time[8] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp8);
		time[9] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sp9);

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

		IMG_LIGHT = new Bitmap[2];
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
		carImage = new Bitmap[7];
		carEImage = new Bitmap[3][5];
		carImag_shadows = new Bitmap[5];
		for (int i = 0; i < 7; i++) {
			 carImage[i] = BitmapFactory.decodeResource(activity.getResources(), carImageID[Cont.level_car][i]);
		}
		carImag_shadows[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s0);
		carImag_shadows[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s1);
		carImag_shadows[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s2);
		carImag_shadows[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s3);
		carImag_shadows[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.s4);
		
		// pick three opponent cars, skipping the player's own car
		int x = 0;int z = 0;
		for (int i = 0; i < 3; i++) {
			// Opponents are cars (level + i + x) mod 5, where x skips past the player's car. For
			// level 1 and player car 2: i = 0 gives 1; i = 1 hits 2, so x becomes 1 and gives 3; i
			// = 2 gives 4.
			if(Cont.level + i != Cont.level_car){
				z = (Cont.level + i + x) % 5;
			}else{
				x = x + 1;
				z = (Cont.level + i + x) % 5;
			}
			for (int j = 0; j < 5; j++) {
				carEImage[i][j] = BitmapFactory.decodeResource(activity.getResources(), carEImageID[z][j]);
				System.out.println("/car0"+(z + 1)+"/fft" + j + ".png");
				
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
		// Cont.level must be 0, 1 or 2 here, because roadArray below reads horiImgArray[3].
		switch(Cont.level){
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
		}
		carBreakDImg = new Bitmap[2]; 
		carBreakDImg[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fft38);
		carBreakDImg[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fft39);
		
		skyBGImg_day = BitmapFactory.decodeResource(activity.getResources(), R.drawable.day_sky);
		skyBGImg_night = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_sky);
		nightCloudImg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_cloud);
		cloudImg = new Bitmap[3];
		cloudImg[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud0);
		cloudImg[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud1);
		cloudImg[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud2);
		poptitle = new Bitmap[5];
		poptitle[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1);
		poptitle[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b2);
		poptitle[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b3);
		poptitle[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b4);
		poptitle[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b5);
		
		barImage1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_01);
		barImage2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_02);
		// roadArray is the bottom horizon layer stretched to the screen width; it is drawn each
		// frame at road_Y - 40.
		roadArray = getBitmap(Cont.w, horiImgArray[3].getHeight(),horiImgArray[3]);
		
		// road_Y is the horizon row. Every projected y is cameraHeight / depth added to it.
		road_Y = Cont.h - img_speed.getHeight() + 72 - 180;
		roadImg = new Bitmap[2];
		// The two textures differ in colour, and makeRoadSide alternates them by stripe parity to
		// form the moving road bands.
		MakeRoadA();
		MakeRoadB();
	}

	public void createSpecifiedSizeImg(){
	}
	
	/**
	 * Returns a new w×h ARGB_4444 bitmap with bp stretched over it; bp is left unchanged.
	 */
	public Bitmap getBitmap(int w, int h,Bitmap bp){
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Paint paint = new Paint();
		paint.setStrokeWidth(1.5f);
		Canvas canvasImg = new Canvas(bitmap);
		
		Rect rect1 = new Rect(0, 0, bp.getWidth(), bp.getHeight());
		Rect rect2 = new Rect(0, 0, w, h);
		canvasImg.drawBitmap(bp, rect1, rect2, paint);
		return bitmap;
	}

	/**
	 * Drops the references to the loaded bitmaps and asks the VM to collect them. recycle is not
	 * called, so the memory is freed only once nothing else holds the bitmaps.
	 */
	public void unLoadingGameImage() {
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
	 * Runs one game tick for clock time j in ms. Calls less than 40 ms after the last accepted
	 * tick return at once. The first three accepted ticks only step gameFrameInt, with the third
	 * recording raceStartTime. Later ticks run the raceState machine and then advance distance,
	 * parallax and the elapsed time for the current level.
	 */
	private void gameOperation(int j) {
		if (isGameOver)
			gameTicked = false;
		if (j - lastTickTime < 40) {
			return;
		}
		lastTickTime = j;
		if (gameFrameInt == 0) {
			gameFrameInt = 1;
			return;
		}
		if (gameFrameInt == 1) {
			gameFrameInt = 2;
			return;
		}
		if (gameFrameInt == 2) {
			raceStartTime = j;
			gameFrameInt = 3;
			return;
		}
		// i is the number of milliseconds since raceStartTime, on the same scale as
		// stateStartTime.
		int i = j - raceStartTime;
		if (raceState == 1) {
			raceState = 0;
			// Starting grid: opponents sit from 2800 down to 0, and the player starts at 0.
			otherCar_initPostion[0] = 3200 - 400;
			otherCar_initPostion[1] = 2700 - 400;
			otherCar_initPostion[2] = 2650 - 400;
			otherCar_initPostion[3] = 2160 - 400;
			otherCar_initPostion[4] = 2050 - 400;
			otherCar_initPostion[5] = 1250 - 400;
			otherCar_initPostion[6] = 1150 - 400;
			otherCar_initPostion[7] = 400 - 400;

			countdownStep = 235;
			startCountdown = 365;
		}
		if (raceState == 0) {
			// Rank starts at 9 and drops for each opponent at or behind the player, whose position
			// gets a 20-unit bonus. At the start playerPos is 20 and only the car at 0 is behind,
			// so the rank is 8.
			int rank = 9;
			int playerPos = (travelDistance >> 2) + 20;
			for (int car = 0; car < otherCar_initPostion_arr_length; car++)
				if (playerPos >= otherCar_initPostion[car])
					rank--;

			playerRank = rank;
			lightCount = 0;
			raceState = 2;
			stateStartTime = i;
		}
		if (raceState == 2) {
			// One light comes on every 500 ms, reaching five at 2.5 s. At 3.5 s they all go out
			// and racing starts, and 500 ms later lightCount becomes 6, which starts the clock and
			// releases the opponents.
			if (i - stateStartTime > 3500) {
				lightCount = 0;
				raceState = 3;
				stateStartTime = i;
			} else if (i - stateStartTime > 2500) {
				lightCount = 5;
			} else if (i - stateStartTime > 2000) {
				lightCount = 4;
			} else if (i - stateStartTime > 1500) {
				lightCount = 3;
			} else if (i - stateStartTime > 1000) {
				lightCount = 2;
			} else if (i - stateStartTime > 500) {
				lightCount = 1;
			}
		} else if (raceState == 3 || raceState == 4 || raceState == 5) {
			// Score grows on every racing or slowing tick by speed / 5 on level 0 and by speed / 4
			// otherwise; at speed 35 on level 1 that is 8 per tick.
			if (Cont.level == 0) {
				score += speed_num / 5;
			} else {
				score += speed_num / 4;
			}

			if (raceState == 3) {
				if (i - stateStartTime > 500)
					lightCount = 6;

				if (startCountdown-- < 0)
					startCountdown = 0;

				int rank = 9;
				int playerPos = (travelDistance >> 2) + 20;
				for (int car = 0; car < otherCar_initPostion_arr_length; car++)
					if (playerPos >= otherCar_initPostion[car])
						rank--;

				playerRank = rank;
				if (speed_num > SPEED_MAX)
					speed_num--;

				boolean flag2 = Left_Top | UP | Right_Top;
				boolean flag3 = Left_Down | DOWN | Right_Down;
				// Speed rises by 1 per tick below 10, then by 1 every fourth tick as speedTimer
				// cycles 0..3. From rest, top speed 35 therefore comes after about 10 + 25·4 = 110
				// ticks, roughly 4.4 s.
				if (flag2) {
					if (speed_num < 10) {
						speed_num++;
					} else if (speed_num < SPEED_MAX) {
						if (speedTimer++ > 2) {
							speedTimer = 0;
							speed_num++;
						}
					}
				} else if (flag3) {
					if (speed_num > 0)
						speed_num--;
				} else if (tyreTimer++ > 6) {
					tyreTimer = 0;
					if (speed_num > 0)
						speed_num--;
				}
			} else {
				// States 4 and 5 lose 1 speed per tick, and at 0 the race moves to state 6.
				if (speed_num > 0)
					speed_num--;
				else {
					stateStartTime = i;
					raceState = 6;
				}
			}
			boolean flag = Left_Top | LEFT | Left_Down;
			boolean flag1 = Right_Top | RIGHT | Right_Down;
			// Steering moves one step per tick toward ±6 while held and back toward 0 when
			// released. Java division truncates toward zero, so -5 / 2 = -2 and the car frame
			// becomes 1.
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

			carFrame = steerAngle / 2 + 3;
			// drift is the curve's outward pull and counterForce is the steering counter-force,
			// which is weaker at the top of speedCurve. For example, with rode_dx 110 at speed 35, drift = 64
			// while full lock gives only 24*6/4 = 36, so crashState becomes 1.
			int drift = rode_dx * speed_num / 60;
			int counterForce = speedCurve[speed_num] * steerAngle / 4;
			carOffset += counterForce - drift;
			if (drift < -40 && counterForce > drift)
				crashState = 1;
			else if (drift > 40 && counterForce < drift)
				crashState = 1;
			else
				crashState = 0;
			// Off-road limit: carOffset is clamped to ±2·Cont.w. Hitting the limit above speed 5
			// costs 2 speed and counts as tyre wear.
			int road_L_or_R_x = Cont.w << 1;
			if (carOffset < -road_L_or_R_x) {
				if (speed_num > 5) {
					speed_num -= 2;
					decideTyreWear_roadSize();
				}
				carOffset = -road_L_or_R_x;
			} else if (carOffset > road_L_or_R_x) {
				if (speed_num > 5) {
					speed_num -= 2;
					decideTyreWear_roadSize();
				}
				carOffset = road_L_or_R_x;
			}

			roadOffsetX = -carOffset;
		} else if (raceState == 6) {
			// After two seconds at rest, (9 - rank) · 100 is added to the score before drawRank
			// records the result. drawRank sets raceState to 5, and the assignment that follows
			// replaces it.
			if (i - stateStartTime > 2000) {
				stateStartTime = i;
				score += (9 - playerRank) * 100;
				if (playerRank == 1) {
					drawRank();
					raceState = 7;
				} else {
					drawRank();
					raceState = 8;
				}
			}
		} else if (raceState == 7 && i - stateStartTime > 5000) {
			raceState = 8;
		}
		// roadDistance follows the curve's sign and falls on left curves; the parallax code masks
		// it, so negative values still give in-range offsets. With rode_dx 60 at speed 35 it grows
		// by 84.
		travelDistance += speed_num;
		roadPos += speed_num;
		roadDistance += (rode_dx * speed_num) / 25;
		gameTicked = true ;
		// Elapsed race time in ms since currTime, stored in the slot for the current level;
		// gameStatusPaint sums the slots.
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
	 * Tiles two three-cloud groups per 512 px across the width. They are shifted left by
	 * roadDistance / 120 masked to 0..255, so the clouds drift as the road curves.
	 */
	private void drawCloud(Canvas g, Paint paint) {
		int YO = -40;

		// The loop adds 256 in its header and 256 in its body, so each pass covers 512 px.
		for (int i = -((roadDistance / 120) & 0xff); i < Cont.w; i += 256) {

			g.drawBitmap(cloudImg[2], i + 10, road_Y / 3
					- cloudImg[2].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[0], cloudImg[1].getWidth() + i + 10, road_Y
					/ 3 - cloudImg[0].getHeight() - cloudImg[2].getHeight()
					- YO, paint);
			g.drawBitmap(
					cloudImg[1],
					cloudImg[0].getWidth() + i + 20,
					road_Y / 3 - cloudImg[0].getHeight() * 2 - YO, paint);

			i += 256;
			g.drawBitmap(cloudImg[1], i + 10, road_Y / 3
					- cloudImg[0].getHeight() - YO, paint);
			g.drawBitmap(cloudImg[2], cloudImg[1].getWidth() + i + 10, road_Y
					/ 3 - cloudImg[0].getHeight() - cloudImg[2].getHeight()
					- YO, paint);
			g.drawBitmap(
					cloudImg[0],
					cloudImg[0].getWidth() + i + 20,
					road_Y / 3 - cloudImg[0].getHeight() * 2 - YO, paint);

		}
	}

	private void drawNightCloud(Canvas g, Paint paint) {

		// Night clouds use a 0..511 offset, so they wrap half as often as the day clouds.
		for (int i = -((roadDistance / 120) & 0x1ff); i < Cont.w; i += 256) {

			g.drawBitmap(nightCloudImg, i + 40, road_Y / 3
					- nightCloudImg.getHeight(), paint);

			g.drawBitmap(nightCloudImg, nightCloudImg.getWidth() + i + 20,
					road_Y / 3 - nightCloudImg.getHeight() * 2, paint);

			i += 256;
			g.drawBitmap(nightCloudImg, i + 40, road_Y / 3
					- nightCloudImg.getHeight(), paint);

		}
	}

	/**
	 * Paints one frame back to front: sky colour, per-level sky and clouds, parallax horizon
	 * layers, the road with its objects, the opponents and player, then the HUD. The text size is
	 * set to the digit height so labels and digit rows line up.
	 */
	private void paintGameThing(Canvas g, Paint paint) {

		paint.setTextSize(img_Score[0].getHeight());

		// The sky offset wraps every 512 px, and tiles are placed at j, j + width and j + 2·width.
		int j = -((roadDistance / 120) & 0x1ff);

		paint.setColor(RGB(50, 150, 255));
		Unt.fillRect(g, paint, 0, 0, Cont.w, Cont.h);
		/** Cloud ********************************************************************/
		if (Cont.level == 0) {

			drawCloud(g, paint);
		} else if (Cont.level == 1) {
			g.drawBitmap(skyBGImg_day, j, 0, paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() + j, 0, paint);
			g.drawBitmap(skyBGImg_day, skyBGImg_day.getWidth() * 2 + j, 0, paint);
			drawCloud(g, paint);
		} else if (Cont.level == 2) {
			g.drawBitmap(skyBGImg_night, j, 0, paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() + j, 0, paint);
			g.drawBitmap(skyBGImg_night, skyBGImg_night.getWidth() * 2 + j, 0, paint);

			drawNightCloud(g, paint);
		}

		if (Cont.level == 0) {

			// Horizon layers scroll at different rates, the far one by roadDistance / 50 and the
			// near one by roadDistance / 30, which gives the parallax.
			j = -((roadDistance / 50) & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_Y - 48, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()  + j, road_Y - 48, paint);
			ImageAlign
					.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth() * 2
							 + j, road_Y - 48, paint);
			j = -((roadDistance / 30) & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j, road_Y - 35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j + 512, road_Y - 35,
					paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j + 1024, road_Y - 35,
					paint);
		} else if (Cont.level == 1) {
			j = -((roadDistance / 50) & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_Y - 35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth() + j, road_Y - 35,
					paint);

			ImageAlign
					.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth() * 2 + j, road_Y - 35,
							paint);

			j = -((roadDistance / 30) & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j, road_Y - 35, paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j + 512, road_Y - 35,
					paint);
			ImageAlign.drawBitmap_LB(g, horiImgArray[2], j + 1024, road_Y - 35,
					paint);

		} else if (Cont.level == 2) {

			j = -((roadDistance / 50) & 0x1ff);
			ImageAlign.drawBitmap_LB(g, horiImgArray[1], j, road_Y - 35, paint);

			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth()  + j,
					road_Y - 35, paint);

			ImageAlign.drawBitmap_LB(g, horiImgArray[1], horiImgArray[1].getWidth() * 2 + j,
					road_Y - 35, paint);

			j = -((roadDistance / 30) & 0x1ff);

		}
		// roadArray is placed 40 px above road_Y, matching the 40 px shift in drawClipImage.
		g.drawBitmap(roadArray, 0, road_Y - 40, paint);
		makeRoadSide(g, paint);
		
		drawCarThing(g, paint);
		
		gameStatusPaint2(g,paint, 5, 8, score);

		gameStatusPaint(g, paint);
		g.drawBitmap(img_speed, 0, Cont.h
				- img_speed.getHeight(), paint);
		drawLap(g, paint, lap_count);
		gameStatusPaint3(g,paint, speed_num);

	}

	/**
	 * Builds the race time as mm:ss from the summed level slots and draws it with digit bitmaps.
	 * The divisors count 1500 ms as one displayed second and 90000 ms as one minute: allTime
	 * 100000 gives mm 1, remainder 10000 and ss 6, shown as 01:06. The string stops changing once
	 * isGameOver is set.
	 */
	private void gameStatusPaint(Canvas g,Paint paint) {
		allTime = time1 + time2 + time3 + time4;
		String timeStr = "";
		// Minutes wrap at 60, so mm and ss always have two digits and timeTakenStr is always five
		// characters long, which drawRank relies on.
		int restT = allTime % (90000 * 60);
		int mm = restT / 90000;
		restT = restT % 90000;
		if (mm < 10) {
			timeStr += "0";
			timeStr += mm;
		} else {
			timeStr += mm;
		}

		timeStr += (":");

		int ss = restT / 1500;
		int i = restT % 1500;
		if (ss < 10) {
			timeStr += "0";
			timeStr += ss;
		} else {
			timeStr += ss;
		}
		if (!isGameOver) {
			timeTakenStr = timeStr;
		}
		// Starts two digit widths left of centre, so the mm:ss row sits about the middle of the
		// screen.
		int xx = Cont.w / 2 - img_Score[0].getWidth() * 2;
		for (int ii = 0; ii < timeTakenStr.length(); ii++) {
			if (timeTakenStr.charAt(ii) == ':') {
				g.drawBitmap(img_time_colon, xx, paint.getTextSize() + 10, paint);
				xx += img_time_colon.getWidth();
			} else {
				try {
					int indx = Integer.parseInt("" + timeTakenStr.charAt(ii));
					g.drawBitmap(img_Score[indx], xx, paint.getTextSize() + 10, paint);
					xx += img_Score[0].getWidth();
				} catch (Exception ex) {
				}

			}

		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("TIME", Cont.w / 2,
				paint.getTextSize(), paint);
	}

	// 得分
	private void gameStatusPaint2(Canvas g,Paint paint, int i, int j, int scoreValue) {

		// Draws the top panel and the rank as "rank / 9" on the right. playerRank is 1..9 and
		// indexes the digit bitmaps directly.
		g.drawBitmap(img_panel, 0, 0, paint);// image panel

		int rankY = (int) (paint.getTextSize() + 10);
		int posX = Cont.w - img_Score[9].getWidth() - img_Score_dot.getWidth() / 2 - 50;
				
		g.drawBitmap(img_Score[playerRank], posX - img_Score[9].getWidth()
				- img_Score_dot.getWidth() / 2 - 2, rankY, paint);
		g.drawBitmap(img_Score_dot, posX - img_Score_dot.getWidth() / 2, rankY,
				paint);
		g.drawBitmap(img_Score[9],
				img_Score[9].getWidth() / 2 + posX + 2, rankY,
				paint);
		// scoreStr mirrors the score until the game ends; drawRank then overwrites it with the
		// time digits.
		if (!isGameOver)
			scoreStr = "" + scoreValue;

		for (int divisor = 10000, digitIndex = 0; digitIndex < 5; digitIndex++) {
			int digit = scoreValue / divisor;
			if(digit > 9){
				digit = 9;
			}
			i += 9;
			scoreValue -= digit * divisor;
			divisor /= 10;
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("Rank", posX,
				paint.getTextSize(), paint);
	}

	private void gameStatusPaint3(Canvas g, Paint paint, int i) {
		// The dial scales speed so that 35 reads 310: 35 · 31 / 35 = 31, times 10. Readings are
		// capped at 999, and the three digits sit at fixed x positions 925, 970 and 1015.
		int j = (speed_num * 31 / SPEED_MAX); // show speedometer number
		if (!isGameOver) {
			int spX = 925;
			int spY = Cont.h - 68 ;
			if (j * 10 < 1000) {
				j *= 10;
			} else {
				j = 999;
			}
			int hundreds = j / 100;
			int rest = j % 100;
			g.drawBitmap(time[hundreds], spX, spY, paint);
			int tens = rest / 10;
			rest = rest % 10;
			g.drawBitmap(time[tens], 970, spY, paint);
			g.drawBitmap(time[rest], 1015, spY, paint);
		}
	}

	private void drawLap(Canvas g, Paint paint, int lap) {
		// Shows the lap as (lap + 1) / 3. A lap_count of 3, reached at the finish, is shown as 3
		// rather than 4.
		int i = lap == 3 ? 2 : lap;
		int posX = img_Score_dot.getWidth() / 2  + img_Score[9].getWidth() + 50;
		g.drawBitmap(img_Score[i + 1], posX - img_Score_dot.getWidth() / 2
				- img_Score[9].getWidth(), paint.getTextSize() + 10, paint);
		g.drawBitmap(img_Score_dot, posX - img_Score_dot.getWidth() / 2,
				paint.getTextSize() + 10, paint);
		g.drawBitmap(img_Score[3],
				img_Score_dot.getWidth() / 2  + posX + 10,
				paint.getTextSize() + 10, paint);

		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawText("LAP", posX,
				paint.getTextSize(), paint);
	}

	/**
	 * Updates and draws the opponents, then the player's car and crash smoke. Opponents move on
	 * every call, so their pace follows the frame rate, while the player's pace follows game
	 * ticks.
	 */
	private void drawCarThing(Canvas g, Paint paint) {

		int playerPos = travelDistance >> 2;
		int nearSpeed;
		// nearSpeed is the player's pace in opponent units: speed 35 gives 35 / 6 · 2 = 10. After
		// lights-out it is at least 1, so a blocked opponent still moves.
		nearSpeed = speed_num / 6 * 2;
		if (nearSpeed == 0 && lightCount == 6)
			nearSpeed++;

		if (raceState == 3 || raceState == 4) {
			// The opponents' base pace climbs by 1 every fourth frame up to 8, but only after
			// lights-out and while the game is not paused.
			if (otherCarAnimTimer++ > 2) {
				otherCarAnimTimer = 0;
				if (otherCar_speedNum < 8 && lightCount == 6 && isPause == false)
					otherCar_speedNum++;
			}

			// opponents slow down in curves
			int c = otherCar_speedNum;
			// Curve pace: on level 0 a curve of magnitude 51..90 sets 7 and anything beyond 90
			// sets 6; levels 1 and 2 use 9/8 and 10/9. Straighter sections keep the ramped pace.
			if (Cont.level == 0) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50)
						c = 7;
				} else {
					c = 6;
				}
			} else if (Cont.level == 1) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50)
						c = 9;
				} else {
					c = 8;
				}
			} else if (Cont.level == 2) {
				if (rode_dx <= 90 && rode_dx >= -90) {
					if (rode_dx > 50 || rode_dx < -50)
						c = 10;
				} else {
					c = 9;
				}
			}
			
			for (int i = 0; i < otherCar_initPostion_arr_length; i++) {
				int dist = otherCar_initPostion[i] - playerPos;
				int otherSpeed = c;
				// Only opponents 0..199 units ahead are drawn, matching projTable's 200 rows.
				if (dist >= 0 && dist < 200) {

					int carX = otherCarX[i];
					int relX = carX - carOffset;
					if (!isPause) {
						// 判断与其他车的位置
						if (dist < 24) {
							// Within 24 units ahead, an opponent alongside (|relX| < 400) takes
							// the player's pace nearSpeed. One that is 200..400 to the side is
							// also pushed 70 further out.
							if (relX > -200 && relX < 200) {
								otherSpeed = nearSpeed;
							} else if (relX > -400 && relX <= -200) {
								carX -= 70;
								otherSpeed = nearSpeed;
							} else if (relX >= 200 && relX < 400) {
								carX += 70;
								otherSpeed = nearSpeed;
							}
						} else if (dist >= 24 && dist < 66) {
							// When the player is 24..65 units behind an opponent that is within
							// 400 sideways, the player loses 4 speed above 32 or 2 above 24. If
							// the opponent is off to one side, the player is also pushed 70 away
							// from it.
							if (relX > -200 && relX < 200) {
								if (speed_num > 32) {
									speed_num -= 4;
									decideTyreWear();
								} else if (speed_num > 24) {
									speed_num -= 2;
									decideTyreWear();
								}

							} else if (relX > -400 && relX <= -200) {
								carOffset += 70;
								if (speed_num > 32) {
									speed_num -= 4;
									decideTyreWear();
								} else if (speed_num > 24) {
									speed_num -= 2;
									decideTyreWear();
								}
							} else if (relX >= 200 && relX < 400) {
								carOffset -= 70;
								if (speed_num > 32) {
									speed_num -= 4;
									decideTyreWear();
								} else if (speed_num > 24) {
									speed_num -= 2;
									decideTyreWear();
								}
							}
						}
						// 改变路途中与其他车的位置
						int vel = otherCarVel[i];
						// Opponents bounce between -900 and 900: at an edge the position is
						// clamped and the velocity turned back inward.
						if (carX < -900) {
							carX = -900;
							if (vel < 0)
								vel = -vel;
							otherCarVel[i] = vel;
						}
						if (carX > 900) {
							carX = 900;
							if (vel > 0)
								vel = -vel;
							otherCarVel[i] = vel;
						}
						carX += vel;
						otherCarX[i] = carX;
					}

					// 画其他车
					int tblIdx = dist * 3;
					int scale = projTable[tblIdx];
					int lateral = (projTable[tblIdx + 1] * rode_dx >> 10) + roadOffsetX + carX - 20;
					int sizeIdx = projTable[tblIdx + 2];
					// Uses the same projection as the road rows: y is cameraHeight / depth below
					// the horizon and x is (lateral << 10) / depth from the centre. At dist 0 the
					// depth is 1000, so y is road_Y + 482.
					int otherCar_y = cameraHeight / scale + road_Y - 30;
					int otherCar_x = (lateral << projShift) / scale + Cont.w / 2;

					int lane = otherCarLane[i];
					ImageAlign.drawBitmap_HB(g, carEImage[lane][sizeIdx],
							otherCar_x, otherCar_y, paint);
				}
				// Positions advance even when off screen, so opponents keep racing whether drawn
				// or not.
				if (isPause == false)
					otherCar_initPostion[i] += otherSpeed;

			}

		}
		// carMove counts 0..5 and holds at 5 until lights-out, then cycles 0..10; every branch
		// draws the same car frame at the same place.
		if (carMove >= 5 && carMove <= 10 && lightCount >= 6) {
			if (isPause == false) {
				if (carMove == 10)
					carMove = 0;
				else
					carMove++;
			}
			ImageAlign.drawBitmap_HB(g, carImage[carFrame], Cont.w / 2 ,
					Cont.h - img_speed.getHeight() + 36, paint);
		} else {
			if (carMove >= 0 && carMove <= 5) {

				if (isPause == false) {

					if (carMove < 5)
						carMove++;
					else
						carMove = 5;
				}
				ImageAlign.drawBitmap_HB(g, carImage[carFrame], Cont.w / 2 ,
						Cont.h - img_speed.getHeight() + 36, paint);
			} else {
				if (isPause == false)
					carMove++;
				ImageAlign.drawBitmap_HB(g, carImage[carFrame],Cont.w / 2 ,
						Cont.h - img_speed.getHeight() + 36, paint);
			}
		}

		if (crashState == 1) {
			// The smoke frame toggles every two frames (bit 1) and rises 0..7 px using the low
			// three bits. It sits left of centre when carFrame is 1 and right of centre otherwise.
			int frame = breakFrame >> 1 & 1;
			int rise = breakFrame & 7;
			if (isPause == false)
				breakFrame++;
			if (carFrame == 1) {
				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[frame], Cont.w / 2 -6,
						Cont.h - img_speed.getHeight() + 36 - carBreakDImg[frame].getHeight()
								- rise, paint);
			} else {
				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[frame],Cont.w / 2 +6,
						Cont.h - img_speed.getHeight() + 36 - carBreakDImg[frame].getHeight()
								- rise, paint);
			}

		} else if (crashState == 2) {
			int frame = breakFrame >> 1 & 1;
			int rise = breakFrame & 7;
			if (isPause == false)
				breakFrame++;
			if (carFrame == 0) {

				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[frame],Cont.w / 2 ,
						Cont.h - img_speed.getHeight() + 36 - carBreakDImg[frame].getHeight()
								- rise, paint);
				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[1 - frame], Cont.w / 2 - 18,
						Cont.h - img_speed.getHeight() + 36 - carBreakDImg[1 - frame].getHeight()
								- rise, paint);
			} else {
				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[frame],Cont.w / 2
								,
						Cont.h - img_speed.getHeight() + 36 - carBreakDImg[frame].getHeight()
								- rise, paint);
				ImageAlign.drawBitmap_HV(g,
						carBreakDImg[1 - frame],Cont.w / 2 + 18,
						Cont.h - img_speed.getHeight() + 36- carBreakDImg[1 - frame].getHeight()
								- rise, paint);
			}
		}

	}

	
	
	/**
	 * Draws one gate piece 65 px above y. A drawing exception is caught, so only that piece is
	 * skipped.
	 */
	void PutBarImage(Canvas h, Paint paint, Bitmap nBob, int x, int y,
			int center) {
		int MidBar = y
				- (65);
		try {
			Unt.drawBitmap(h, paint, nBob, x, MidBar, center);
		} catch (Exception ex) {
		}

	}

	/**
	 * Second road texture: greener ground, darker tarmac and light grey edge lines.
	 */
	private void MakeRoadB() {
		MakeRoad(1, 110, 121, 93, 70, 71, 65, 220, 220, 220, 110, 110, 110);
	}

	/**
	 * First road texture: sandy ground, lighter tarmac and red edge lines.
	 */
	private void MakeRoadA() {
		MakeRoad(0, 136, 134, 93, 88, 89, 83, 220, 50, 50, 190, 190, 190);
	}

	int rr, rg, rb;

	/**
	 * Returns an int from 0 to Bound by scaling |nextInt()| against Integer.MAX_VALUE. Bound
	 * itself comes out only for the extreme values ±2147483647 and -2147483648. The long
	 * arithmetic keeps the multiply from overflowing.
	 */
	private int Rand(int Bound) {
		int i = 0;
		try {
			long PreRand = random.nextInt();
			if (PreRand < 0)
				PreRand = -PreRand;
			long AuxVal = (Bound * PreRand / 2147483647L);
			i = (int) AuxVal;

		} catch (Exception ex) {
			System.out.println("~~~~~~~~~Rand(int Bound)~~~~~~~~~" + ex);
		}
		return i;
	}

	/**
	 * Packs an opaque ARGB int: -16777216 is 0xFF000000, plus r << 16, g << 8 and b. RGB(50, 150,
	 * 255) gives 0xFF3296FF.
	 */
	int RGB(int r, int g, int b) {
		return -16777216 + ((r << 8 << 8) + (g << 8) + b);
	}

	/**
	 * Splits a colour back into the shared fields rr, rg and rb, which MakeRoad reads right after
	 * each call.
	 */
	private void GetRGB(int col) {
		rr = col >> 8 >> 8 & 0xff;
		int i = col - (rr << 8 << 8);
		rg = (i >> 8) & 0xff;
		rb = (i - (rg << 8)) & 0xff;
	}

	/**
	 * Renders one 1500×240 road texture into roadImg[frame]: the ground colour with noisy
	 * horizontal lines, a road surface brightest at the centre, and edge lines. The first colour
	 * is the ground, the second the tarmac and the third the edge lines.
	 */
	private void MakeRoad(int frame, int r1, int g1, int b1, int r2, int g2,
			int b2, int r3, int g3, int b3, int r4, int g4, int b4) {

		int LocMinX, LocMaxX;
		int color2, color3, color5, color6;
		int r, g, b;
		int YSize = 0;
		int XSize = 0;
		Canvas roadCanvas = null;
		if (roadImg[frame] == null) {
			roadImg[frame] = Bitmap.createBitmap(1500, 240,
					Bitmap.Config.RGB_565);
			roadCanvas = new Canvas(roadImg[frame]);
		}
		System.out.println("~~~~~~~~ MakeRoad ~~~~~~~~~~~~1");
		// xSide is the road's half-width at the bottom: 1500/4 + 1500/16 + 1500/32 = 375 + 93 + 46
		// = 514 px.
		int xSide = (roadImg[frame].getWidth() >> 2) + (roadImg[frame].getWidth() >> 4) + (roadImg[frame].getWidth() >> 5);
		color2 = RGB(r1, g1, b1);
		color3 = RGB(r2, g2, b2);
		color5 = RGB(r3, g3, b3);
		color6 = RGB(r4, g4, b4);
		YSize = roadImg[frame].getHeight();
		XSize = roadImg[frame].getWidth();
		LocMinX = XSize >> 1;
		LocMaxX = XSize >> 1;
		Paint paint = new Paint();
		paint.setColor(color2);
		paint.setStyle(Paint.Style.FILL);
		roadCanvas.drawRect(0, 0, XSize, YSize, paint);

		GetRGB(color2);
		// noisy horizontal lines over the ground
		int cr = rr;
		int cg = rg;
		int cb = rb;

		// Lines are drawn every 2 to 5 px, since Rand(3) returns 0..3. Each channel is jittered by
		// -16..16 and clamped to 0..255.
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

		LocMinX = -xSide;
		LocMaxX = xSide;
		GetRGB(color3);

		cr = rr;
		cg = rg;
		cb = rb;

		// Each column cx draws a line from centre + cx/16 at the top to centre + cx at the bottom,
		// so the road narrows to a sixteenth of its width at the top. Brightness shifts by 50 -
		// |cx|/2: +50 at the centre, 0 at |cx| = 100 and about -207 at the edge, then clamped.
		for (int cx = LocMinX; cx <= LocMaxX; cx++) {
			// road surface, brighter towards the middle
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
			roadCanvas.drawLine((cx >> 4) + (roadImg[frame].getWidth() >> 1), 0, (roadImg[frame].getWidth() >> 1) + cx,
					YSize, paint);
		}

		paint.setColor(color5);
		for (int x = 0; x < 3 * 6; x++) {
			roadCanvas.drawLine((XSize >> 1) - (xSide >> 4), 0, (XSize >> 1) - xSide- x, YSize, paint);
			roadCanvas.drawLine((XSize >> 1) + (xSide >> 4), 0, (XSize >> 1) + xSide + x, YSize, paint);
		}

		if (color2 == 0xffffffff) {
			paint.setColor(Color.rgb(255, 255, 255));
			for (int x = 0; x < 3 * 6; x++) {
				roadCanvas.drawLine((XSize >> 1) - (x) / 8, 0, (XSize >> 1) - (x / 2), YSize,
						paint);
				roadCanvas.drawLine((XSize >> 1) + (x) / 8, 0, (XSize >> 1) - (x / 2), YSize,
						paint);
			}
		}

		if (color6 == 0xffffffff) {
			paint.setColor(Color.rgb(255, 255, 255));
			for (int x = 0; x < 3 * 6; x++) {
				roadCanvas.drawLine((XSize >> 1) - ((xSide >> 4) / 2), 0, (XSize >> 1)
						- ((xSide / 2) + x), YSize, paint);// left edge of the track
				roadCanvas.drawLine((XSize >> 1) + ((xSide >> 4) / 2), 0, (XSize >> 1)
						+ ((xSide / 2) + x), YSize, paint);// right edge of the track
			}
		}

	}

	/**
	 * Each frame this interpolates the curve from trackData, advances sections, counts laps and
	 * checkpoints, and feeds routeBuffer. It then draws 40 projected road rows with roadside
	 * objects, the start or finish gate and the start lights. It also sets rode_dx, which the next
	 * tick reads for drift.
	 */
	private void makeRoadSide(Canvas g, Paint paint) {
		int trackPos = travelDistance >> 2;
		// subRow (0..9) is the progress inside one 10-unit segment. It shifts where the table
		// reads start, which scrolls the stripes.
		int subRow = trackPos % 10;
		int segment = trackPos / 10;
		int sectionPos = roadSegmentIndex;
		int startPos = trackData[sectionPos++];
		int srcCurve = trackData[sectionPos++];
		int endPos = trackData[sectionPos++];
		int targetCurve = trackData[sectionPos++];
		int range = endPos - startPos;
		int delta = targetCurve - srcCurve;

		// roadPos is kept in quarter units. t is the distance into the current 200-unit segment,
		// and rode_dx is interpolated linearly between the segment's start and end curve values.
		// For example, in the 1200→1400 segment (60 to -60) at t = 50: 60 + (-120*50)/200 = 30.
		int t = roadPos >> 2;
		rode_dx = srcCurve + (delta * t) / range;

		if (t >= range) {
			// Crossing a section moves to the next pair and carries the leftover quarter units.
			// The pair starting at 10000 is never used as a start, because the index wraps to 0
			// there.
			roadSegmentIndex += 2;
			roadPos -= range << 2;
			if (roadSegmentIndex == trackData.length - 2)
				roadSegmentIndex = 0;

			int sectionStart = trackData[roadSegmentIndex];
			// Sections starting at multiples of 2000 are checkpoints: they top up startCountdown
			// and return state 4 to racing. The section at 0 is the start line and counts a lap,
			// and the third lap sets raceState 5 so the car slows to a stop.
			if (sectionStart % 2000 == 0 && (raceState == 3 || raceState == 4)) {
				startCountdown += countdownStep;
				raceState = 3;
				if (sectionStart == 0) {
					lap_count++;
					if (lap_count == 3) {
						raceState = 5;
						startCountdown = 0;
					}
				}

			}
		}

		if (gameover_1 == 0) {
			int nextSection = roadSegmentIndex + 2;
			if (nextSection == trackData.length - 2) {
				nextSection = 0;
			}

			// On the last lap, when the next section starts at 0, the finish gate is armed.
			if (lap_count == 2) {
				if (trackData[nextSection] == 0) {
					gameover_1 = 1;
				}
			}

		}

		int prevY = 0, prevLeftX = 0, prevRightX = 0;
		// gateRow is the start gate's screen row, which is on screen only when segment mod 400 is
		// in 363..399 or 0..2. At the start, segments 0..2 put it on rows 37..39 near the player.
		int gateRow = (segment + 37) % 400;
		int tableIndex = subRow * 4;
		int routeAhead = segment - 37 + 76;
		int newEvent = 0;

		// routeAhead is 39 segments ahead of the player (segment - 37 + 76). A new route row is
		// filled only when that look-ahead segment changes, so each segment is written once.
		if (routeAhead != lastSegment) {
			int eventSlot = ((routeAhead + 1) & 0x1f) * 4;
			// routeData wraps after its last triple, and each cycle routeCount adds 500 to the
			// segment numbers. This wrap test needs routeData's length to be a multiple of 3.
			if (routeIndex > 0 && routeIndex % routeData.length == 0) {
				routeCount++;
				routeIndex = 0;
			}
			// A triple is taken once the look-ahead passes its segment, at most one per segment.
			if (routeAhead > routeData[routeIndex] + routeCount
					* 500) {
				routeBuffer[eventSlot + 1] = routeData[routeIndex + 2];
				newEvent = routeData[routeIndex + 1];
				routeIndex += 3;
			}
			routeBuffer[eventSlot + 0] = newEvent;
			if (rode_dx >20 || rode_dx < -20) {
				routeBuffer[eventSlot + 2] =666;
			} else {
				routeBuffer[eventSlot + 2] = 0;
			}
			routeBuffer[eventSlot + 3] = rode_dx;
			lastSegment = routeAhead;
		}
		// Rows run from far (i = 0, largest depth) to near (i = 39). This painter's order lets
		// nearer road strips and roadside objects cover farther ones.
		for (int i = 0; i < 40; i++) {
			// routeBuffer is a ring of 32 four-int rows (type, lateral offset, curve flag, curve)
			// selected by routeAhead & 0x1f. Indices stay within 0..127 of the 200-slot array.
			int routeSlot = (routeAhead & 0x1f) << 2;

			// routeAhead drops only on odd rows, so each route row covers two screen rows. The
			// even-row tests below then draw each object once.
			if (i % 2 == 1) {
				routeAhead--;
			}

			// 路途地图
			int eventType = routeBuffer[routeSlot];
			int objectOffset = routeBuffer[routeSlot + 1];
			int curve = routeBuffer[routeSlot + 3];
			int rowEnd = routeSlot + 4;

			// Finish-gate tracking. The first row seen after arming stores its route slot end in
			// move_id; rowEnd is routeSlot + 4, at least 4, so 0 can mean unset. On later rows
			// with that slot, the previous row's screen edges are copied so the gate follows the
			// slot toward the player. Once that y is under 50, gameover_1 becomes 2.
			if (gameover_1 == 1) {
				if (move_id == 0) {
					move_id = rowEnd;
				} else if (move_id == rowEnd) {
					moveLX = prevLeftX;
					moveRX = prevRightX;
					moveH = prevY;
					if (moveH < 50) {
						gameover_1 = 2;
					}
				}
			}

			// Each of the 40 rows reads one 4-int record from roadProjTable at tableIndex.
			// tableIndex starts at subRow*4 (0..36) and steps by 40, so the last read is at most
			// 36 + 39*40 + 3 = 1599, exactly the table's last slot. Changing the row count, the
			// step or the table size breaks this bound.
			int depth = roadProjTable[tableIndex];
			int roadX = (roadProjTable[tableIndex + 1]
					* curve >> 10) + roadOffsetX;
			int stripe = roadProjTable[tableIndex + 2];
			int spriteSize = roadProjTable[tableIndex + 3];
			tableIndex += 40;
			// With cameraHeight at 512000, the nearest row (depth 1000) lies 512 px below road_Y
			// and the farthest (depth 56860) about 9 px below it.
			int rowY = cameraHeight / depth + road_Y;
			// Road edges sit 1300 world units either side of the curved centre roadX.
			int leftX = ((roadX - 1300) << projShift) / depth + Cont.w / 2;
			int rightX = ((roadX + 1300) << projShift) / depth + Cont.w / 2;

			// A strip is filled only when the new row lies lower than the last, so rows that
			// project to the same or a higher y are skipped. Each strip is centred on the previous
			// row's midpoint.
			if (i > 0 && rowY > prevY) {
				paint.setColor(RGB(50, 50, 50));
				drawClipImage(g,
						roadImg[stripe % 2], prevLeftX / 2 + prevRightX / 2, prevY,
						roadImg[0].getWidth(), rowY - prevY, 0, prevY - road_Y + 2, paint);

				if (i == gateRow) {
					// yOS is seven eighths of the screen width. Once the gate's right edge reaches
					// it, drawingStart goes false and the start gate is not drawn again.
					int yOS = Cont.w*280/320;
					if (drawingStart && prevRightX < yOS) {
						// //Start 画start 图片
						DrawStart(g, paint, prevLeftX, prevRightX, prevY);
					} else {

						drawingStart = false;

					}
				}
			}

			if (routeAhead - 80 > 0) {
				drawingStart = false;
			}

			prevY = rowY;
			prevLeftX = leftX;
			prevRightX = rightX;
			roadX += objectOffset;

			// Objects skip the ten farthest rows.
			if (i > 9) {

				if (eventType == 1 && (i % 2 == 0)) {
					int objX = Cont.w / 2 + ((roadX << projShift) / depth);
					ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize],
							objX, prevY - 65 + 30, paint);
				}

				if (eventType == 2 && (i % 2 == 0)) {
					// Type 2 divides by depth + 2, which places it slightly nearer the centre than
					// types 1 and 3 at the same offset.
					int objX = Cont.w / 2 + ((roadX << projShift) / (depth + 2));
					ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize],
							objX, prevY - 65 + 30, paint);
				}

				if (eventType == 3 && (i % 2 == 0)) {
					int objX = Cont.w / 2 + ((roadX << projShift) / depth);
					ImageAlign.drawBitmap_HB(g, img_L_tree[0][spriteSize],
							objX, prevY - 65 + 30, paint);
				}

				// Type 4 draws a yellow flag at base + offset with a tyre stack raised five sixths
				// of the flag's height above it. It then draws a road sign mirrored to base -
				// offset, since twice the offset is subtracted.
				if (eventType == 4 && (i % 2 == 0)) {
					int objX = Cont.w / 2 + ((roadX << projShift) / depth);
					ImageAlign.drawBitmap_HB(g, img_L_tree[1][spriteSize],
							objX, prevY - 65 + 30, paint);
					ImageAlign.drawBitmap_TH(g, img_L_tree[2][spriteSize], objX, prevY
							- 65 + 30 -(img_L_tree[1][spriteSize].getHeight() * 5 / 6), paint);
					roadX -= objectOffset * 2;
					objX = Cont.w / 2 + ((roadX << projShift) / depth);
					ImageAlign.drawBitmap_HB(g, img_roadsign[spriteSize],
							objX, prevY - 65 + 30, paint);
				}

				if (eventType == 6 && (i % 2 == 0)) {
					int objX = Cont.w / 2 + ((roadX << projShift) / depth);
					ImageAlign.drawBitmap_HB(g, poptitle[spriteSize],
							objX, prevY - 65 + 30, paint);
				}
			}
		}

		if (gameover_1 == 1) {
			DrawStart(g, paint, moveLX, moveRX, moveH);
		}

		// While fewer than six lights are lit they are drawn and currTime is reset each frame, so
		// the race clock reads 0 until lights-out. After that the light bitmaps are released, and
		// they return only if loadingGameImage runs again.
		if (lightCount < 6) {
			// 画灯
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
	 * Draws a gate over the road between xLSide and xRSide with its base at yRSide. It has two
	 * posts of four barImage1 pieces and a top beam of barImage2 pieces laid from both ends toward
	 * the middle, one piece height apart.
	 */
	void DrawStart(Canvas h , Paint paint, int xLSide, int xRSide, int yRSide) {
		
		Unt.setClip(h, 0, 0, Cont.w, Cont.h);
		int ExtBarX = barImage1.getHeight();
		int xLeft = xLSide + (barImage1.getWidth() - 5);
		int xRight = xRSide - (barImage1.getWidth() + 10);
		int x1 = xLeft;
		int x2 = xRight;
		int TYSide = yRSide - (ExtBarX * 4);
		
		for (; xLeft < xRight; xLeft += ExtBarX, xRight -= ExtBarX) {
			PutBarImage(h,paint, barImage2, xRight, TYSide, Const.LT);
			PutBarImage(h,paint, barImage2, xLeft, TYSide, Const.LT);
		}

		for (int xx = 0; xx < 4; xx++) {
			PutBarImage(h,paint, barImage1, x1, yRSide, Const.LT);
			PutBarImage(h, paint, barImage1, x2, yRSide, Const.LT);
			yRSide -= ExtBarX;
		}
		h.restore();
	}

	/**
	 * Draws the light panel centred halfway down the screen, then lightCount lamps (at most five)
	 * at 80 px steps starting 28 px in.
	 */
	private void paintLight(Canvas g, Paint paint) {
		IMG_LIGHT_X = Cont.w / 2 - IMG_LIGHT[1].getWidth() / 2;
		g.drawBitmap(IMG_LIGHT[1], IMG_LIGHT_X, Cont.h / 2 - 50, paint);
		for (int i = 0; i < 5; i++) {
			if (i < lightCount) {
				g.drawBitmap(IMG_LIGHT[0], IMG_LIGHT_X + 28 + i * 80, Cont.h / 2 - 50 + 18, paint);
			}
		}
	}

	/**
	 * g: the canvas; image: the image to clip; x, y: the image position; clipW, clipH: the clip
	 * width and height; offsetX, offsetY: the offset position.
	 */
	private void drawClipImage(Canvas g, Bitmap image, int x, int y, int clipW, int clipH,
			int offsetX, int offsetY, Paint paint) {
		// The clip band starts 40 pixels above y, matching roadArray being drawn at road_Y - 40.
		// Texture row offsetY lands on screen row y, so the road texture lines up with the
		// distance below the horizon.
		g.save();
		g.clipRect(0, y - 40, clipW, y - 40 + clipH);
		
		ImageAlign.drawBitmap_TH(g, image, x - offsetX, y - offsetY - 40, paint);
		g.restore();
	}

	public void drawBtn(Canvas g , Paint paint){
		paintBtn(g,paint);
	}
	
	
	
	public void paintBtn(Canvas g , Paint paint){
			drawBtnSound(g,paint);
			drawBtnMenu(g,paint);
			drawBtnPlay(g,paint);
	} 
	
	/**
	 * Draws the sound or mute button at the bottom left of the panel; the bitmap assigned first
	 * shows while the button is held.
	 */
	public void drawBtnSound(Canvas g , Paint paint) {
		if (Cont.isSound) {
			if (isKEY_SOUND) {

				Unt.drawBitmap(g, paint, imgbtn_sound_open1, 0, img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, paint, imgbtn_sound_open2,0, img_panel.getHeight(), Const.LT);
			}
		} else {
			if (isKEY_SOUND) {
				Unt.drawBitmap(g, paint, imgbtn_sound_close1, 0, img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, paint, imgbtn_sound_close2, 0, img_panel.getHeight(), Const.LT);
			}
		}
	
	}
	
	public void drawBtnMenu(Canvas g , Paint paint) {
		if (isKEY_MENU) {

			Unt.drawBitmap(g, paint, imgbtn_menu1, imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		} else {
			Unt.drawBitmap(g, paint, imgbtn_menu2,  imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		}

	}
	/**
	 * isKEY_PLAY means paused: the play button is shown and isPause is set. The first paused frame
	 * saves the elapsed race time in pauseTime, and later paused frames move currTime so that
	 * elapsed time stays fixed. Resuming clears pauseTime.
	 */
	public void drawBtnPlay(Canvas g , Paint paint) {
		if (isKEY_PLAY) {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(g, paint, imgbtn_play1,
						imgbtn_sound_open1.getWidth() + imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, paint, imgbtn_play2,
						imgbtn_sound_open1.getWidth() + imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause = true;
			if (pauseTime <= 0) {
				pauseTime = System.currentTimeMillis() - currTime;
			} else {
				currTime = System.currentTimeMillis() - pauseTime;
			}
			
		} else {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(g, paint, imgbtn_pause1,
						imgbtn_sound_open1.getWidth() + imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(g, paint, imgbtn_pause2,
						imgbtn_sound_open1.getWidth() + imgbtn_menu2.getWidth(),  img_panel.getHeight(), Const.LT);
			}
			isPause = false;
			pauseTime = 0;
			
		}

	}
	/**
	 * Paints the race only while raceState is 2..8, then updates the warning counter and draws the
	 * buttons and, once the game is over, the game-over image.
	 */
	public void onDraw(Canvas g , Paint paint) {   

		if (raceState > 1 && raceState < 9) {
			
			paintGameThing(g,paint);

		}
		if(gameTicked && tyre_over >= 2){
			if (gamecount % 20 == 0) {
				waringCount++;
			}
		}
		drawBtn(g, paint);
		if(isGameOver){
			ImageAlign.drawBitmap_HV(g, gameover_img, Cont.w/2, Cont.h/2, paint);
		}
		
	}
	
	private void decideTyreWear(){
	}

	/**
	 * Called on each off-road hit above speed 5. A hit counts when the displayed speed is 20 or
	 * more (speed_num at least 23, since 23 · 31 / 35 = 20). Every four counted hits raise
	 * tyre_over by one, up to 4.
	 */
	private void decideTyreWear_roadSize(){
		waringCount = 0;
		if ((speed_num * 31 / SPEED_MAX) >= 20) {
			tyre_hit_count++;
		}
		if (tyre_over < 4) {
			tyre_over = tyre_hit_count / 4;
			
		}
		
	}
	
	/**
	 * Advances gameClock by the real elapsed ms, capped at 500. lastMillis is not updated while
	 * paused, so without the cap the first frame after resuming would jump the game forward by the
	 * whole pause.
	 */
	private void doGameOperation()
    {
       long l = System.currentTimeMillis();
        int k = (int)(l - lastMillis);
        if(k > 500)
            k = 500;
       gameClock += k;
        lastMillis = l;
        gameOperation(gameClock);
        
    }
	
	 /**
	  * Per-frame update while not paused: runs the tick, counts frames (gamecount wraps at 2000
	  * and animTimer at 2800) and burns fuel.
	  */
	 private void gamerun(){
	if(!isPause){	
		
        if(gameMoodInt == 1){
        	
        	doGameOperation();
        }
        if (gamecount < 2000) {
			gamecount++;
		} else {
			gamecount = 0;
		}
		if (animTimer > 2800) {
			animTimer = 0;
		} else if (gamecount % 2 == 0) {
			animTimer++;
		}
		
		
		
		// Fuel drops by one every 70 frames on level 0 and every 60 on levels 1 and 2, while the
		// displayed speed is 10 or more (speed_num at least 12).
		if ((speed_num * 31 / SPEED_MAX) >= 10) {
			switch(Cont.level){
	        case 0:
				if(gamecount % 70 == 0){
					oil_over--;
				}
				break;
	        case 1:
				if(gamecount % 60 == 0){
					oil_over--;
				}
				break;
	        case 2:
				if(gamecount % 60 == 0){
					oil_over--;
				}
				break;
			}
		}
		if(isPause){
			if(!view.isPaused){
				view.isPaused = true;
				
				view.setScreen();
			}
		
		}
       
	}
		
    }
	 
	 /**
	  * Records the result. CS.timeStr gets the mm:ss time, CS.rankStr the rank, and CS.allscores =
	  * (9 - rank) · 200 + 300 minus the time read as mmss, floored at 0. For rank 3 and 01:06 that
	  * is 1200 + 300 - 106 = 1394. Setting isGameOver stops gamerun and makes the next tap open
	  * the score scene.
	  */
	 private void drawRank(){
			scoreStr1 =  second;
			raceState = 5;
			startCountdown = 0;
			String timeStr = timeTakenStr;
			String rankStr = "" + playerRank;
			
			// Takes the last five characters, which is the whole mm:ss string built by
			// gameStatusPaint.
			timeStr = timeStr.substring(timeStr.length() - 5, timeStr.length());
			CS.timeStr = timeTakenStr;
			CS.rankStr = "" + playerRank;
			CS.timeStr = CS.timeStr.substring(CS.timeStr.length() - 5, CS.timeStr.length());
			scoreStr =timeStr.substring(0, timeStr.indexOf(':')) + timeStr.substring(timeStr.indexOf(':') + 1, timeStr.length());
			CS.allscores = (9 - Integer.parseInt(rankStr)) * 200 + 300 - Integer.parseInt(scoreStr);
			
			if(CS.allscores < 0){
				CS.allscores = 0;
			}
			System.out.println("CS.allscores=" + CS.allscores);
			isGameOver = true;
		}
	 
	/**
	 * A press on one of the three panel buttons (sound, menu, play, left to right below the panel)
	 * only highlights it. Elsewhere a press starts steering by screen half, and a press exactly at
	 * the centre does nothing. A release acts on the button under the finger, or else releases
	 * steering. After game over any press opens the score scene.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isGameOver) {
				view.GAME_goto_MENU(Const.SCENE_SCORE);
			} else {
				if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())){
					isKEY_SOUND = true;
					return;
				}else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(), img_panel.getHeight(),imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())){
					isKEY_MENU = true;
					return;
				}else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth() + imgbtn_sound_open1.getWidth(), img_panel.getHeight(),imgbtn_play1.getWidth(), imgbtn_play1.getHeight())) {
					isKEY_PAUSE = true;
					return;
				}else if(x < Cont.w / 2) {
					isL = true;
					LEFT = true;
				}else if(x > Cont.w / 2) {
					isR = true;
					RIGHT = true;
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if(!isGameOver){
			isKEY_SOUND = false;
			isKEY_MENU = false;
			isKEY_PAUSE = false;
			if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())) {
				if (Cont.isSound) {
					Cont.isSound = false;
					Main.menuPlay.onPause();
				} else {
					Cont.isSound = true;
					Main.menuPlay.onStart();
				}
			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(),img_panel.getHeight(),imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())) {
				view.GAME_goto_GameMENU(Const.SCENE_GAMEMENU);

			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth() + imgbtn_sound_open1.getWidth(),img_panel.getHeight(),imgbtn_play1.getWidth(), imgbtn_play1.getHeight())) {
				// Toggles pause and tells view.onPaused the new state; isPause itself changes in
				// drawBtnPlay on the next frame.
				isKEY_PLAY = !isKEY_PLAY;
				if(!isKEY_PLAY){
					view.onPaused(true);
				}else{
					view.onPaused(false);
					
				}
			}else{
				isL = false;
				LEFT = false;
				isR = false;
				RIGHT = false;
			}
			}
		}

	}
	 
	/**
     * Resets the accumulated score for a replay.
     */
    public void replay() {
		CS.allscores = 0;
	}
    
    /**
     * Each frame updates first, unless the game is over, and then paints.
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
    	 if(!isGameOver)gamerun();
    	 onDraw(canvas, paint);        
     }

	@Override
	public void logic() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	/**
	 * Prepares a race in a set order. The tables come first, then the route ring and opponent
	 * arrays, because init_Variable writes into those arrays; bitmaps load before the state is
	 * reset.
	 */
	@Override
	public void onCreat() {
		buildProjectionTables();
		drawingStart = true;
		countdownStep = 230;
		// At 512000, cameraHeight / depth gives the pixels below road_Y, for example 512 at depth
		// 1000.
		cameraHeight = 500 << projShift;
		// Allocated only when null, so a later onCreat keeps the existing ring and routeIndex.
		if (routeBuffer == null) {
			routeBuffer = new int[200]; 
			// Prefills ring slots 1..20 with the first 20 triples, whatever their segment numbers,
			// so objects are already in view at the start. Stepping routeIndex back one triple
			// makes makeRoadSide take the twentieth triple again.
			for (int i = 0; i < 20; i++) {
				int eventSlot = ((i + 1) & 0x1f) * 4;
				if (routeIndex > 0 && routeIndex % routeData.length == 0) {
					routeCount++;
					routeIndex = 0;
				}

				routeBuffer[eventSlot + 1] = routeData[routeIndex + 2];
				int newEvent = routeData[routeIndex + 1];
				routeIndex += 3;
				routeBuffer[eventSlot + 0] = newEvent;
			}

			routeIndex -= 3;
		}
		lx = 0;
		ly = 250;

		rx = 651;
		ry = 250;

		ux = 528;
		uy = 211;

		// Eight opponents; init_Variable writes eight entries into each of these arrays.
		if (otherCar_initPostion == null) {
			otherCar_initPostion = new int[8];
		}
		if (otherCarVel == null) {
			otherCarVel = new int[8];
		}
		if (otherCarX == null) {
			otherCarX = new int[8];
		}
		if (otherCarLane == null) {
			otherCarLane = new int[8];
		}

		otherCar_initPostion_arr_length = otherCar_initPostion.length;
		DOWN = true;
		loadingGameImage();

		lastMillis = System.currentTimeMillis();
		// gameMoodInt 1 lets gamerun call doGameOperation.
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
