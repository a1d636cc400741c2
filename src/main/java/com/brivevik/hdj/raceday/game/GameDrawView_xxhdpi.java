/*
 * Runs one race screen of a pseudo-3D road game. It advances a fixed 40 ms simulation step, then
 * draws the sky, horizon layers, perspective road, roadside scenery, opponent cars, player car,
 * HUD and buttons. Each frame, draw calls gamerun, which feeds elapsed time to gameOperation
 * through doGameOperation; onDraw then paints from the state that step left. Touches set steering
 * flags and button states that the next step and frame read. onCreat must run before the first
 * frame: it builds the projection tables, allocates the per-car arrays and loads bitmaps, then
 * init_Variable resets the race. The race moves through gameState 1, 0, 2 (start lights), 3
 * (racing), 5 (finish slowdown), 6 (results) and then 7 or 8; drawRank sets isGameOver, which ends
 * the simulation.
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
 * The field block mixes race state, read by both the simulation step and the drawing code, with
 * the bitmaps that loadingGameImage fills and unLoadingGameImage or delete drop.
 */
public class GameDrawView_xxhdpi extends DrawLogic{
	/**
	 * Opponent sprites, indexed [model slot][depth frame 0..4]; drawCarThing picks the slot with
	 * carLane[z] and the frame from roadLut.
	 */
	public static Bitmap[][] carEImage;
	/**
	 * Player sprites 0..6, indexed by carFrame, so a steer value of -6..6 maps onto all seven
	 * frames.
	 */
	public static Bitmap[] carImage;
	/**
	 * Fixed-point shift for the projection: screen x = (worldX << 10) / depth + Cont.w / 2.
	 */
	private static int shiftBits = 10;	//透视投影的位移量
	private boolean DOWN;
	private Bitmap[] IMG_LIGHT;	//交通灯图片
	private int IMG_LIGHT_X;	//交通灯位置
	private boolean LEFT;
	private boolean Left_Down;
	private boolean Left_Top;
	/**
	 * gameTime of the last step gameOperation actually ran; a call only steps once 40 ms have
	 * passed since then.
	 */
	private int lastTick;
	/**
	 * Distance covered inside the current trackTable segment, in trackPos units (four per table
	 * unit); makeRoadSide subtracts the segment length shifted left by 2 when it moves on.
	 */
	private int distRemainder;
	/**
	 * 200 entries of three ints (depth, curve factor, sprite frame), indexed by how far an
	 * opponent is ahead of the player.
	 */
	private int[] roadLut;
	private boolean RIGHT;
	private boolean Right_Down;
	private boolean Right_Top;
	private boolean UP;
	public int gameTime;	//记录游戏运行时间
	/**
	 * Per-opponent sideways drift added every frame; its sign flips when the car hits the ±900
	 * lateral limit.
	 */
	private int[] otherCarSwerve;
	/**
	 * Projection height; dividing it by a row's depth gives how far below road_Y that row is
	 * drawn.
	 */
	private int cameraHeight;
	private int brakeAnimTick;
	/**
	 * Race time (ms since startTime) when the current gameState began, so the light and result
	 * delays measure from the state change.
	 */
	private int stateStartTime;
	/**
	 * Index into eventTable, always moved in steps of 3 (one event triple).
	 */
	private int routeIndex;
	/**
	 * Integral of curvature × speed; drives the sideways parallax scroll of sky, clouds and
	 * horizon layers.
	 */
	private int distance;
	/**
	 * Steering amount, ramped one step per tick and kept within -6..6.
	 */
	private int steer;
	private int lateralPos;	//横向偏移量
	private boolean isRunning;	//游戏是否在运行
	/**
	 * Total distance driven; trackPos >> 2 is the player's position in the same units as
	 * otherCar_initPostion.
	 */
	private int trackPos;
	int allTime;
	/**
	 * Decremented each racing step and clamped near zero; each checkpoint crossing adds
	 * lapIncrement.
	 */
	private int countdown;
	private int otherCarTimer;	//对手车速定时器
	private int cameraX;
	private int startTime;//开始的时间
	/**
	 * Even index of the current (start distance, curve) pair in trackTable.
	 */
	private int roadIndex;
	/**
	 * 1 while the steering is not beating the curve's sideways push of more than 40; drawCarThing
	 * then draws skid marks.
	 */
	private int skidState;
	/**
	 * Race state machine value; onDraw paints the scene only for values 2..8.
	 */
	private int gameState;
	private int lapIncrement;
	/**
	 * 0..5 is the number of red lamps lit; 6 means the lights are gone, which lets opponents
	 * accelerate and starts the race clock.
	 */
	public int lightStep;//交通灯亮显个数
	private Bitmap barImage1;
	private Bitmap barImage2;
	private int lap;
	/**
	 * Which of the loaded opponent model slots each of the eight cars uses; init_Variable only
	 * sets 0 or 1.
	 */
	private int[] carLane;
	private int speedTimer; 	//车速定时器
	private Bitmap bgImage;
	/**
	 * 1..9, computed as 9 minus the number of opponents the player is level with or past.
	 */
	private int rank;
	/**
	 * Ring of 32 scenery rows, four ints each: scenery kind, lateral offset, a curve flag (0 or
	 * 666) and the curve value. A row is addressed as (row & 31) << 2, so only the first 128 ints
	 * are used by that addressing.
	 */
	private int[] routeBuf;	//路程事件存储数组
	private int carFrame;
	private int lastRow;
	private int tyreTimer;
	private Bitmap[] carBreakDImg;	//车刹车后轮胎与地面摩擦的图片
	public Bitmap[] carImag_shadows;	//车的阴影
	private Bitmap[] cloudImg;
	private int gameFrameInt;
	private int gameMoodInt;
	private int gamecount;
	/**
	 * Finish-gate capture state: 0 until lap 2 nears the track wrap, 1 while makeRoadSide records
	 * and draws the gate, 2 once capture ends.
	 */
	private int gameover_1;
	private Bitmap gameover_img;	//游戏结束图片
	private Bitmap[] horiImgArray;
	private Bitmap[][] img_L_tree;
	private Bitmap[] img_Score;
	private Bitmap img_Score_dot;
	private Bitmap img_panel;
	private Bitmap[] img_roadsign;
	private Bitmap img_speed;
	private Bitmap img_time_colon;
	private Bitmap imgbtn_menu1;
	private Bitmap imgbtn_menu2;
	private Bitmap imgbtn_pause1;
	private Bitmap imgbtn_pause2;
	private Bitmap imgbtn_play1;
	private Bitmap imgbtn_play2;
	private Bitmap imgbtn_sound_close1;
	private Bitmap imgbtn_sound_close2;
	private Bitmap imgbtn_sound_open1;
	private Bitmap imgbtn_sound_open2;
	boolean isKEY_MENU;
	boolean isKEY_PAUSE;
	boolean isKEY_PLAY;
	boolean isKEY_SOUND;
	public boolean isL;
	public boolean isPause;//暂停标记
	public boolean isR;
	public boolean isUp;
	public int lap_num;
	public long lastMillis;
	public int lx;
	public int ly;
	int sideCounter;
	private int moveRX;
	/**
	 * Lateral position of each opponent; road edges are at ±1300 and cars are kept within ±900.
	 */
	private int[] otherCarOffsets;
	private Bitmap nightCloudImg;
	/**
	 * Track position of each opponent, compared with trackPos >> 2 for ranking and visibility.
	 */
	private int[] otherCar_initPostion;
	private int otherCar_initPostion_arr_length;
	/**
	 * Base opponent speed, raised one step every few frames after the lights go out, up to 8.
	 */
	private int otherCar_speedNum;	//对手的车速
	long pauseTime;
	private Bitmap[] poptitle;
	/**
	 * red, green and blue hold the components of the last colour passed to GetRGB.
	 */
	int blue;
	int green;
	int red;
	/**
	 * Horizon ground strip stretched to the screen width, drawn 40 px above road_Y.
	 */
	private Bitmap roadArray;
	/**
	 * Two prerendered road textures; makeRoadSide alternates them by depth band so the surface
	 * shows moving stripes.
	 */
	Bitmap[] roadImg;
	/**
	 * Current road curvature, interpolated inside the current trackTable segment; it pushes the
	 * car sideways and bends the projected road.
	 */
	private int rode_dx;
	public int rx;
	public int ry;
	private int score;
	int scoreCount;
	int scoreStr1;
	int scoreStr10;
	int scoreStr11;
	int scoreStr12;
	int scoreStr13;
	int second;
	private Bitmap skyBGImg_day;
	private Bitmap skyBGImg_night;
	/**
	 * Player speed; it only rises while below SPEED_MAX, so it stays within 0..35, which is the
	 * valid index range of steerTable.
	 */
	private int speed_num; //车速
	int tempTime;
	private Bitmap[] time;
	int time1,time2,time3,time4;//四个地图所用的时间
	int timeCount;
	public int tyre_hit_count;
	public int tyre_over;
	public int ux;
	public int uy;
	private int[] roadSegments;
	private int waringCount;
	/**
	 * Screen Y of the horizon; every projected row is drawn at road_Y plus cameraHeight / depth.
	 */
	private int road_Y=0;
	private final int oil_fill=90;
	private final byte SPEED_MAX=35;
	/**
	 * Fuel counter, decreased by gamerun while the shown speed is at least 10.
	 */
	public int oil_over=90;
	int co=0;
	int tco=1;
	/**
	 * Wall-clock start of the race timer; it is reset every frame while the lights show and
	 * shifted forward during a pause so paused time is not counted.
	 */
	public long currTime=0L;
	private String timeTakenStr="00:00";
	/**
	 * Number of full passes through eventTable; each pass adds 500 to every event's row threshold.
	 */
	private int routeCount=0;
	/**
	 * While true, the start gate is drawn at the row tied to the race start; once cleared it stays
	 * off for the rest of the race.
	 */
	boolean drawingStart=true;
	Random random=new Random();//随机数
	/**
	 * Frame counter: it climbs to 5 and holds there until the lights are gone, then runs 5..10,
	 * wraps to 0 and climbs again; each branch draws the player at the same spot.
	 */
	public int carMove=0;
	public boolean isGameOver=false;	//判断游戏是否结束
	/**
	 * Pairs are read as segment start, start curve, next start, end curve; the last pair only
	 * closes segment 9800..10000 because roadIndex wraps before using it as a start. Every start
	 * that is a multiple of 2000 is a checkpoint, and 0 is the lap line.
	 */
	private int[] trackTable;
	private int[] eventTable;
	private int[] steerTable;	//转向幅度数据表
	private int moveLX=0;
	private int moveH=0;
	private int move_id=0;
	/**
	 * Player model rows chosen by Cont.level_car, seven steering frames each.
	 */
	public int carImageID[][]={ 
			{R.drawable.car1_fft5, R.drawable.car1_fft6, R.drawable.car1_fft7, R.drawable.car1_fft8, R.drawable.car1_fft9, R.drawable.car1_fft10, R.drawable.car1_fft11},
			{R.drawable.car2_fft5, R.drawable.car2_fft6, R.drawable.car2_fft7, R.drawable.car2_fft8, R.drawable.car2_fft9, R.drawable.car2_fft10, R.drawable.car2_fft11}, 
			{R.drawable.car3_fft5, R.drawable.car3_fft6, R.drawable.car3_fft7, R.drawable.car3_fft8, R.drawable.car3_fft9, R.drawable.car3_fft10, R.drawable.car3_fft11}, 
			{R.drawable.car4_fft5, R.drawable.car4_fft6, R.drawable.car4_fft7, R.drawable.car4_fft8, R.drawable.car4_fft9, R.drawable.car4_fft10, R.drawable.car4_fft11}, 
			{R.drawable.car5_fft5, R.drawable.car5_fft6, R.drawable.car5_fft7, R.drawable.car5_fft8, R.drawable.car5_fft9, R.drawable.car5_fft10, R.drawable.car5_fft11}
	};
	/**
	 * Opponent model rows, five depth frames each; loadingGameImage copies three of these rows
	 * into carEImage.
	 */
	public int[][] carEImageID={
			{R.drawable.car1_fft0, R.drawable.car1_fft1, R.drawable.car1_fft2, R.drawable.car1_fft3,R.drawable.car1_fft4}, 
			{R.drawable.car2_fft0, R.drawable.car2_fft1, R.drawable.car2_fft2, R.drawable.car2_fft3,R.drawable.car2_fft4}, 
			{R.drawable.car3_fft0, R.drawable.car3_fft1, R.drawable.car3_fft2, R.drawable.car3_fft3,R.drawable.car3_fft4}, 
			{R.drawable.car4_fft0, R.drawable.car4_fft1, R.drawable.car4_fft2, R.drawable.car4_fft3,R.drawable.car4_fft4}, 
			{R.drawable.car5_fft0, R.drawable.car5_fft1, R.drawable.car5_fft2, R.drawable.car5_fft3,R.drawable.car5_fft4}};
	private int moveX=0;
	public String scoreStr="00";	//所得的分数
	boolean isOver=false;
	Context activity;

	/**
	 * The context must be the Main activity, because its sview is passed to DrawLogic; the
	 * constructor only fills the constant tables, and onCreat does the rest of the setup.
	 */
	public GameDrawView_xxhdpi(Context context){
		super(((Main)context).sview);
		//赛道数据：每两个数为一组（路程位置，弯道幅度）
		trackTable=new int[] {0,0,200,0,400,0,600,0,800,0,1000,0,1200,60,1400,-60,1600,0,1800,0,
				2000,70,2200,70,2400,0,2600,0,2800,0,3000,90,3200,90,3400,40,3600,0,3800,0,
				4000,110,4200,110,4400,0,4600,0,4800,70,5000,70,5200,0,5400,0,5600,-40,5800,-40,
				6000,0,6200,0,6400,0,6600,0,6800,0,7000,0,7200,-60,7400,60,7600,0,7800,0,
				8000,0,8200,0,8400,0,8600,0,8800,0,9000,90,9200,80,9400,70,9600,60,9800,0,
				10000,0};
		// Triples of (row threshold, scenery kind, lateral offset); makeRoadSide takes at most one
		// triple per new scenery row, once the row counter passes the threshold plus routeCount ×
		// 500. Kinds 1, 2, 3, 4 and 6 have draw branches, and the sign of the offset chooses the
		// side of the road.
		eventTable=new int[] {1, 1, 1500, 1, 2, 2000, 1, 2, -2000, 2, 6, -1500, 4, 1, 1500, 4, 2, 2000, 4, 6, -1500, 5, 2,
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
		// 36 entries, one per speed 0..35. Sideways movement per steering step peaks at 46 around
		// mid speed and falls to 24 at top speed.
		steerTable=new int[] {0,4,8,12,16,20,24,28,32,32,34,36,38,38,40,40,42,42,44,44,46,46,
				44,44,42,40,40,40,38,36,34,32,30,28,26,24};
		// Kept for getResources calls when bitmaps are decoded in loadingGameImage.
		activity=context;//保存当前的Activity
	}
	/**
	 * Sets isPause so gamerun stops advancing, then drops every table and bitmap reference,
	 * including the static car sprite arrays shared by all instances. onCreat rebuilds them,
	 * because it allocates whatever is null.
	 */
	public void delete(){
		isPause=true;
		roadSegments=null;
		roadLut=null;
		otherCar_initPostion=null;
		otherCarSwerve=null;otherCarOffsets=null;
		carLane=null;
		routeBuf=null;
		carImage=null; carEImage=null; carImag_shadows=null;
		imgbtn_sound_open1=null;imgbtn_sound_open2=null;
		imgbtn_sound_close1=null;imgbtn_sound_close2=null;
		imgbtn_play1=null;imgbtn_play2=null;
		imgbtn_pause1=null;imgbtn_pause2=null;
		imgbtn_menu1=null;imgbtn_menu2=null;
		time=null;
		img_speed=null;img_panel=null;img_Score=null;img_Score_dot=null;img_time_colon=null;
		bgImage=null;
		gameover_img=null;
		img_L_tree=null;
		img_roadsign=null;
		IMG_LIGHT=null;
		roadImg=null;
		skyBGImg_day=null;skyBGImg_night=null;horiImgArray=null;
		carBreakDImg=null;poptitle=null;
		cloudImg=null;nightCloudImg=null;
		barImage1=null;barImage2=null;
		roadArray=null;
	}
	/**
	 * Precomputes the perspective rows used by makeRoadSide and drawCarThing, so no per-frame
	 * square or division by distance is needed beyond the final projection.
	 */
	private void buildRoadTables()
  {
		// 400 rows of four ints: depth, curve displacement, texture band and sprite frame; row 0
		// is the farthest and row 399 is the nearest.
		roadSegments = new int[400 << 2];
      int v = 0;
      for (int i = 0; i < 400; i++)
      {
          // Distance from the camera for row i, for example 0 for i = 399 and 13860 for i = 300.
          // The 1000 added next keeps every depth positive for the divisions in the projection.
          int iv = ((400 - 1 - i) * 140);
          int y = iv + 1000;
          int indexA = iv / 600;
          int indexB = iv / 2000;
          if (indexA < 0)
              indexA = 0;
          if (indexA > 12)
              indexA %= 12;
          if (indexB < 0)
              indexB = 0;
          if (indexB > 4)
              indexB = 4;
          roadSegments[v++] = y;
          // The curve displacement grows with the square of the distance, so a constant curvature
          // bends far rows much more than near ones and draws a curving road.
          roadSegments[v++] = (iv * iv) / 10000;
          // Band index: indexA counts 600-unit bands, wrapped to 12 when above 12; makeRoadSide
          // uses this value % 2 to alternate between the two road textures.
          roadSegments[v++] = 12 - indexA;
          // Sprite frame 0..4, with 4 the largest (nearest); for example iv = 5000 gives indexB 2,
          // so frame 2.
          roadSegments[v++] = 4 - indexB;
      }
      // Same layout without the band field, at 70 units per entry: x = 100 gives iv 7000, depth
      // 8000, curve 4900 and frame 1.
      roadLut = new int[200 * 3];
      v = 0;
      for (int i = 0; i < 200; i++)
      {
          int iv = (i * 14000) / 200;
          int y = iv + 1000;
          int indexB = iv / 2000;
          if (indexB < 0)
              indexB = 0;
          if (indexB > 4)
              indexB = 4;
          roadLut[v++] = y;
          roadLut[v++] = (iv * iv) / 10000;
          roadLut[v++] = 4 - indexB;
      }
  }
	// 清零各种变量们的值
	public void init_Variable(){ 
		// Resets the race to the pre-start state; otherCarOffsets, otherCarSwerve, carLane and
		// routeBuf must already be allocated, which onCreat does before calling it.
		gameFrameInt=0;
		skidState=0;
		trackPos=0;
		distRemainder=0;
		roadIndex=0;
		speed_num = 0;
		Left_Top = false;
        // UP is set here and no touch handler shown clears it, so the racing step always takes its
        // accelerate branch.
        UP = true;
        Right_Top = false;
        LEFT=false;
        RIGHT=false;
        Left_Down=false;
        DOWN = false;
        Right_Down = false;
        otherCar_speedNum = 0;
        lastRow = 0;
        otherCarTimer = 0;
        routeIndex = 0;
        tyreTimer = 0;
        score=0;
        carFrame = 3;
        steer = 0;
        brakeAnimTick = 0;
        // Starting lateral positions and drift speeds of the eight opponents; the drift signs
        // differ so the cars weave apart.
        otherCarOffsets[0]=-700;otherCarOffsets[1]=500;otherCarOffsets[2]=300;otherCarOffsets[3]=-200;
        otherCarOffsets[4]=-900;otherCarOffsets[5]=-700;otherCarOffsets[6]=500;otherCarOffsets[7]=300;
        otherCarSwerve[0]=-20;otherCarSwerve[1]=-24;otherCarSwerve[2]=25;otherCarSwerve[3]=-23;
        otherCarSwerve[4]=-26;otherCarSwerve[5]=24;otherCarSwerve[6]=-20;otherCarSwerve[7]=25;
        carLane[0]=0;carLane[1]=1;carLane[2]=0;carLane[3]=1;
        carLane[4]=0;carLane[5]=1;carLane[6]=0;carLane[7]=1;
        // State 1 makes the first real step place the opponents and set the countdown.
        gameState = 1;
        lastTick = 0;
        stateStartTime = 0;
        lap_num=0;
        lateralPos = 0;
        cameraX = 0;
        speedTimer = 0;
        // Seeds scenery ring row 14 (56 = 14 × 4) with kind 5 and offset 500; makeRoadSide has no
        // draw branch for kind 5.
        routeBuf[56] = 5;
        routeBuf[57] = 500;
        gameTime = 0;
        // Resets the wall-clock reference so the first doGameOperation delta is small.
        lastMillis = System.currentTimeMillis();
	}
	// 载入UI资源
	private void loadingGameImage() {
		// Decodes every game bitmap from resources. The opponent models and the horizon layers
		// depend on Cont.level and Cont.level_car, so those must be set first.
		int i;

		// 时间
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

		// 分数图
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
		// 速度和面板
		img_speed = BitmapFactory.decodeResource(activity.getResources(), R.drawable.panel_btm);
		img_panel = BitmapFactory.decodeResource(activity.getResources(), R.drawable.panel);

		// 交通灯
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

		gameover_img=BitmapFactory.decodeResource(activity.getResources(), R.drawable.gameover);

		carImage = new Bitmap[7];
		carEImage = new Bitmap[3][5]; 
		carImag_shadows = new Bitmap[5];
		int z=0,state=0;
		// Player frames come from the row of the chosen model.
		for(i=0;i<7;i++){
			carImage[i] = BitmapFactory.decodeResource(
					activity.getResources(),carImageID[Cont.level_car][i]);
		}
		carImag_shadows[0]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.s0);
        carImag_shadows[1]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.s1);
        carImag_shadows[2]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.s2);
        carImag_shadows[3]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.s3);
        carImag_shadows[4]=BitmapFactory.decodeResource(activity.getResources(),R.drawable.s4);
		// 对手的车跳过玩家所选的车
		for(i=0;i<3;i++){
        	if(Cont.level+i!=Cont.level_car)
        		z=(Cont.level+i+state)%5;
        	else{
        		state+=1;
        		z=(Cont.level+i+state)%5;
        	}
        	for(int size = 0;size<5;size++){
        	carEImage[i][size] = BitmapFactory.decodeResource(
    			activity.getResources(),
    		carEImageID[z][size]);
        	System.out.println("/car0"+(z+1)+"/fft"+size+".png");
        	}
        }
		// Scenery sprites: row 0 is drawn for kinds 1 to 3, row 1 with row 2 stacked on it for
		// kind 4; each row has five depth sizes.
		img_L_tree = new Bitmap [3][5];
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
		img_roadsign=new Bitmap[5];
		img_roadsign[0]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign1);
		img_roadsign[1]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign2);
		img_roadsign[2]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign3);
		img_roadsign[3]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign4);
		img_roadsign[4]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.roadsign5);

		// Only levels 0, 1 and 2 fill these entries; index 3 becomes the stretched ground strip
		// and indexes 1 and 2 the parallax layers.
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
		}

		carBreakDImg = new Bitmap[2];
		carBreakDImg[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fft38);
		carBreakDImg[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fft39);
		
		skyBGImg_day=BitmapFactory.decodeResource(activity.getResources(), R.drawable.day_sky);
		skyBGImg_night=BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_sky);
		nightCloudImg=BitmapFactory.decodeResource(activity.getResources(), R.drawable.night_cloud);
		cloudImg=new Bitmap[3];
		cloudImg[0]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud0);
		cloudImg[1]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud1);
		cloudImg[2]=BitmapFactory.decodeResource(activity.getResources(), R.drawable.cloud2);
		poptitle=new Bitmap[5];
		poptitle[0] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1);
		poptitle[1] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b2);
		poptitle[2] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b3);
		poptitle[3] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b4);
		poptitle[4] = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b5);
		barImage1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_01);
		barImage2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bar_02);
		// The strip keeps its own height and is stretched only in width.
		roadArray=getBitmap(Cont.w, horiImgArray[3].getHeight(), horiImgArray[3]);

		// Horizon sits 72 px above the speed panel; for example, Cont.h 1080 with a 200 px panel
		// gives road_Y 808.
		road_Y=Cont.h-img_speed.getHeight()-180+108;

		// MakeRoadA fills slot 0 and MakeRoadB slot 1; both must exist before makeRoadSide draws.
		roadImg = new Bitmap[2];
		MakeRoadA();
		MakeRoadB();
	}
	public void createSpecifiedSizeImg(){
		
	}
	/**
	 * Returns a new ARGB_4444 bitmap of w × h with bp scaled to fill it completely, ignoring the
	 * aspect ratio.
	 */
	public Bitmap getBitmap(int w,int h,Bitmap bp){
		Bitmap bitmap= Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvasImg=new Canvas(bitmap);
		Paint paint=new Paint();
		paint.setStrokeWidth(1.5f);
		Rect rect1=new Rect(0,0,bp.getWidth(),bp.getHeight());
		Rect rect2=new Rect(0,0,w,h);
		canvasImg.drawBitmap(bp, rect1, rect2, paint);
		return bitmap;
	}
	/**
	 * Drops the gameplay bitmap references and asks for a collection; the panel, speed, game-over
	 * and button bitmaps are kept, and lap_num is cleared.
	 */
	public void unLoadingGameImage(){
		int i;

		if (time != null) {
			for (i = 0; i < time.length; i++) {
				time[i] = null;
			}
			time = null;
		}
		if (img_Score != null) {
			for (i = 0; i < img_Score.length; i++) {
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
			for (i = 0; i < carImage.length; i++) {
				carImage[i] = null;
			}
			carImage = null;
		}
		if (carEImage != null) {
			for (i = 0; i < carEImage.length; i++) {
				for(int j=0;j<carEImage[i].length;j++)
					carEImage[i][j] = null;
			}
			carEImage = null;
		}
		if (img_L_tree != null) {
			for (i = 0; i < img_L_tree.length; i++) {
				for(int j=0;j<img_L_tree[i].length;j++)
					img_L_tree[i][j] = null;
			}
			img_L_tree = null;
		}
		if (img_roadsign != null) {
			for (i = 0; i <img_roadsign.length; i++) {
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
			barImage1= null;
		}
		if (barImage2 != null) {
			barImage2= null;
		}
		if (roadArray != null) {
			roadArray= null;
		}
		lap_num = 0;
		System.gc();
	}
	/**
	 * One simulation step: nothing happens until 40 ms of game time have passed, and lastTick is
	 * then set to the current time, so one call runs at most one step and slow frames drop time
	 * instead of catching up.
	 */
	private void gameOperation(int currentTime) {
		int i,indexA,lefRig_Refer;
		boolean indexB,indexC;
		if(isGameOver)
			  isRunning = false;
		if (currentTime - lastTick < 40)//控制帧运行时间
            return;
        lastTick = currentTime;
       // The first three steps only warm up, and the third records startTime, so the race clock i
       // starts two steps after the first call.
       switch(gameFrameInt){//游戏就绪帧
       case 0:
    	   gameFrameInt=1;
    	   break;
       case 1:
    	   gameFrameInt=2;
    	   break;
       case 2:
    	   startTime = currentTime;//记下时间
           gameFrameInt=3;
           break;
       default:
       i = currentTime - startTime;//赛车游戏运行时间
       // Opponents start spread ahead of the player, from 2800 down to 0 in trackPos >> 2 units;
       // this block runs once and drops into state 0 in the same step.
       if (gameState == 1)
       {
           gameState = 0;
           otherCar_initPostion[0] = 2800;otherCar_initPostion[1] = 2300;otherCar_initPostion[2] = 2250;otherCar_initPostion[3] = 1760;
           otherCar_initPostion[4] = 1650;otherCar_initPostion[5] = 850;otherCar_initPostion[6] = 750;otherCar_initPostion[7] = 0;
           lapIncrement = 235;
           countdown = 365;
       }
       if (gameState == 0)
       {
           // Initial rank with the player at 0 + 20: only the car at 0 is behind, so the rank
           // starts at 8.
           int rank_1 = 9;
           int playerPos = (trackPos >> 2) + 20;
           for (int j = 0; j < otherCar_initPostion_arr_length; j++)
               if (playerPos >= otherCar_initPostion[j])
                   rank_1--;
           rank = rank_1;
           lightStep = 0;
           gameState = 2;
           stateStartTime = i;
       }
       // Lamps light one per 500 ms after the state starts (for example at 1200 ms, two are lit);
       // after 3500 ms racing begins with lightStep reset to 0.
       if (gameState == 2)//开始是红色交通灯
       {
           if (i - stateStartTime > 3500)
           {
               lightStep = 0;
               gameState = 3;
               stateStartTime = i;
           }
           else if (i - stateStartTime > 2500)//显示满5个红色交通灯
           	lightStep=5;
           else if (i - stateStartTime > 2000)//显示4个
            	lightStep=4;
           else if (i - stateStartTime > 1500)
                lightStep=3;
            else if (i - stateStartTime > 1000)
                lightStep=2;
            else if (i - stateStartTime > 500)
                lightStep=1;
       }
       else if (gameState == 3 || gameState == 4 || gameState == 5)
       {
           // Score grows every step in states 3 to 5 by a share of the current speed: speed 35
           // adds 7 per step on level 0 and 8 otherwise.
           if (Cont.level == 0)
               score+=(speed_num / 5);
           else
               score+=(speed_num / 4);
           if (gameState == 3)
           {
               // Half a second into racing, lightStep 6 hides the lamps, starts the race clock and
               // lets opponents speed up.
               if (i - stateStartTime > 500)
               {
            	   lightStep=6;
               }
               // The test reads the value before it is decremented, so the counter can sit at -1
               // for one step before it is set back to 0.
               if (countdown-- < 0)
                   countdown = 0;
               int rank_1 = 9;
               int playerPos = (trackPos >> 2) + 20;
               for (int j = 0; j < otherCar_initPostion_arr_length; j++)
                   if (playerPos >= otherCar_initPostion[j])
                       rank_1--;
               rank = rank_1;
               if (speed_num > SPEED_MAX)
                   speed_num--;//越过极限速度减速
               // Acceleration is +1 per step below speed 10, then +1 every fourth step, so 0 to 10
               // takes 10 steps and 10 to 35 about 100 steps. Braking is -1 per step, and coasting
               // -1 every eighth step.
               indexA = Left_Top | UP | Right_Top ? 1 : 0;
               indexB = Left_Down | DOWN | Right_Down;
               if (indexA != 0)
               {
                   if (speed_num < 10)
                       speed_num++;
                   else if (speed_num < SPEED_MAX)
                       if (speedTimer++ > 2)
                       {
                           speedTimer = 0;
                           speed_num++;
                       }
               }
               else if (indexB)
               {
                   if (speed_num > 0)
                       speed_num--;
               }
               else if (tyreTimer++ > 6)
               {
                   tyreTimer = 0;
                   if (speed_num > 0)
                       speed_num--;
               }
           }
           else
           {
               // In the finish states (4 and 5) the car slows by 1 per step; once stopped, state 6
               // starts its result delay.
               if (speed_num > 0)
                   speed_num--;
               else
               {
                   stateStartTime = i;
                   gameState = 6;
               }
           }
           // Steering ramps one step per tick toward ±6 while held and back toward 0 when
           // released.
           indexB = Left_Top | LEFT | Left_Down;
           indexC = Right_Top | RIGHT | Right_Down;
           if (indexB)
           {
               if (steer > -6)
                   steer--;
           }
           else if (indexC)
           {
               if (steer < 6)
                   steer++;
           }
           else if (steer > 0)
               steer--;
           else if (steer < 0)
               steer++;
           // Integer division truncates toward zero: steer -6 gives frame 0, ±1 gives frame 3 and
           // 6 gives frame 6.
           carFrame = (steer / 2 + 3);
           // Sideways push from the curve scales with speed: curve 90 at speed 35 gives 52. Full
           // steering at that speed adds 24 × 6 / 4 = 36, so the car still drifts 16 outward and
           // skidState becomes 1.
           lefRig_Refer = (rode_dx * speed_num) / 60;
           int y_1 = steerTable[speed_num] * steer / 4;
           lateralPos = lateralPos + y_1 - lefRig_Refer;
           if (lefRig_Refer < -40 && y_1 > lefRig_Refer)
               skidState = 1;
           else if (lefRig_Refer > 40 && y_1 < lefRig_Refer)
               skidState = 1;
           else
               skidState = 0;
           // Road half-width is twice the screen width; leaving it clamps the car to the edge and,
           // above speed 5, costs 2 speed and a tyre check.
           int z = Cont.w << 1;//路宽
           if (lateralPos < -z)
           {
               if (speed_num > 5)
               {
                   speed_num -= 2;
                   decideTyreWear_roadSize();
               }
               lateralPos = -z;
           }
           else if (lateralPos > z)
           {
               if (speed_num > 5)
               {
                   speed_num -= 2;
                   decideTyreWear_roadSize();
               }
               lateralPos = z;
           }  
           // The camera moves opposite to the car, so the road and scenery slide under a player
           // sprite fixed at screen centre.
           cameraX = -lateralPos;
       }
       else if (gameState == 6)//比赛结束，结算名次
       {
           // Two seconds after stopping, the score gains (9 - rank) × 100, for example 800 for
           // first place. drawRank then sets isGameOver, and draw stops calling gamerun, so no
           // more steps run.
           if (i - stateStartTime > 2000)
           {
               stateStartTime = i;
               score += (9 - rank) * 100;
               if (rank == 1)
               {
                   drawRank();
                   gameState = 7;
               }
               else
               {
                   drawRank();
                   gameState = 8;
               }
           }
       }
       else if (gameState == 7 && i - stateStartTime > 5000)
       {
           gameState = 8;
       }
       // Distances advance in every state after warm-up, including with speed 0 during the lights.
       trackPos+=speed_num;//背景移动的距离值
       distRemainder+=speed_num;
       // Curvature × speed builds up here, so sky and horizon layers scroll sideways only on
       // bends.
       distance+=((rode_dx * speed_num) / 25);
       isRunning = true;
       // Elapsed wall-clock time since currTime is stored in the slot of the current level;
       // gameStatusPaint shows the sum of all four slots.
       int qqqq=(int) (System.currentTimeMillis()-currTime);
       switch(Cont.level){
       case 0://不同地图记录耗时
    	   time1=qqqq;
    	   break;
       case 1:
    	   time2=qqqq;
    	   break;
       case 2:
    	   time3=qqqq;
    	   break;
       case 3:
    	   time4=qqqq;
    	   break;
    	  default:
       }
       break;
       }
	}
	
	/**
	 * The & 255 keeps the scroll offset in 0..255 even when distance is negative. The loop draws
	 * two mirrored three-cloud groups per 512 px until it passes the screen width, so the pattern
	 * repeats seamlessly.
	 */
	private void drawCloud(Canvas canvas,Paint paint){
		int ix=-((distance / 120) & 0xff);
		int cw=256;
		while(ix<Cont.w){
		canvas.drawBitmap(cloudImg[2], ix+10,
				road_Y/3-cloudImg[2].getHeight()+40,paint);
		
		canvas.drawBitmap(cloudImg[0], ix+cloudImg[1].getWidth()+10,
				road_Y/3-cloudImg[0].getHeight()-cloudImg[2].getHeight()+40,paint);
		
		canvas.drawBitmap(cloudImg[1], ix+cloudImg[0].getWidth()+20,
				road_Y/3-cloudImg[0].getHeight()*2+40,paint);
		
		ix+=cw;
		canvas.drawBitmap(cloudImg[1], ix+10,
				road_Y/3-cloudImg[0].getHeight()+40,paint);
		
		canvas.drawBitmap(cloudImg[2], ix+cloudImg[1].getWidth()+10,
				road_Y/3-cloudImg[0].getHeight()-cloudImg[2].getHeight()+40,paint);
		
		canvas.drawBitmap(cloudImg[0], ix+cloudImg[0].getWidth()+20,
				road_Y/3-cloudImg[0].getHeight()*2+40,paint);
		ix+=cw;
		}
      }
	
	/**
	 * Same tiling as drawCloud with a single night cloud image and a 512 px repeat.
	 */
	private void drawNightCloud(Canvas canvas,Paint paint){
		int ix=-((distance / 120) & 511);
		int cw=256;
		while(ix<Cont.w){
			canvas.drawBitmap(nightCloudImg, ix+40,
				road_Y/3-nightCloudImg.getHeight(),paint);
		
			canvas.drawBitmap(nightCloudImg, ix+nightCloudImg.getWidth()+20,
					road_Y/3-nightCloudImg.getHeight()*2,paint);
		
			ix+=cw;
			
			canvas.drawBitmap(nightCloudImg, ix+40,
				road_Y/3-nightCloudImg.getHeight(),paint);
		
			ix+=cw;
		}
    }
	
	// 绘制游戏里的所有东西
	private void paintGameThing(Canvas canvas,Paint paint) {
	    // Draws back to front, so later layers cover earlier ones. The text size is set to the
	    // digit height so the HUD labels line up with the digit bitmaps. Parallax divisors of 120,
	    // 50 and 30 make nearer layers scroll faster: distance 6000 gives offsets of 50, 120 and
	    // 200 px.
	    int import_y;
	    int import_x;
	    paint.setTextSize(img_Score[0].getHeight());
	    import_x=-((distance / 120) & 511);
	    paint.setColor(RGB(50,150,255));
		Unt.fillRect(canvas, paint, 0, 0, Cont.w, Cont.h);
		
		if (Cont.level == 0) {
			drawCloud(canvas, paint);
		} else if (Cont.level == 1) {
			canvas.drawBitmap(skyBGImg_day,import_x,0, paint);
			canvas.drawBitmap(skyBGImg_day,skyBGImg_day.getWidth()+import_x, 0, paint);
			canvas.drawBitmap(skyBGImg_day,skyBGImg_day.getWidth()*2+import_x, 0, paint);
			drawCloud(canvas, paint);
		} else if (Cont.level == 2) {
			canvas.drawBitmap(skyBGImg_night,import_x, 0, paint);
			canvas.drawBitmap(skyBGImg_night,skyBGImg_night.getWidth()+import_x, 0, paint);
			canvas.drawBitmap(skyBGImg_night,skyBGImg_night.getWidth()*2+import_x, 0, paint);
			drawNightCloud(canvas, paint);
		}
		
		if(Cont.level==0){
			import_x=-((distance / 50) & 511);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], import_x,road_Y-48, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()+import_x,road_Y-48, paint); 
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()*2+import_x,road_Y-48, paint);
			import_x=-((distance / 30) & 511);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2], import_x,road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2], import_x+512,road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2], import_x+1024,road_Y-35, paint);
		} else if (Cont.level == 1) {
			import_x = -((distance / 50) & 511);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], import_x, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()+import_x, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()*2+import_x, road_Y-35, paint);
			import_x = -((distance / 30) & 511);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2], import_x, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2], 512+import_x, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[2],1024+import_x, road_Y-35, paint);
		} else if (Cont.level == 2) {
			import_x = -((distance / 50) & 511);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], import_x,road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()+import_x, road_Y-35, paint);
			ImageAlign.drawBitmap_LB(canvas, horiImgArray[1], horiImgArray[1].getWidth()*2+import_x, road_Y-35, paint);
			import_y = -((distance / 30) & 511);
		}
		
		// Road and scenery are drawn over the ground strip and under the cars; the HUD is drawn
		// after the cars so it stays on top.
		canvas.drawBitmap(roadArray, 0,road_Y-40, paint);
		makeRoadSide(canvas, paint);
		drawCarThing(canvas, paint);
		gameStatusPaint2(canvas, paint, 5, 8, score);
		gameStatusPaint(canvas, paint);
		canvas.drawBitmap(img_speed, 0, Cont.h - img_speed.getHeight(),paint);
		drawLap(canvas, paint, lap);
		gameStatusPaint3(canvas, paint, speed_num);
	}
	// 时间
	private void gameStatusPaint(Canvas canvas,Paint paint) {
		// Turns the summed level times into an "mm:ss" string: 100000 gives mm = 1 and ss = 10000
		// / 1500 = 6, so "01:06". Both fields stay below 60, so the string is always five
		// characters.
		allTime = time1 + time2 + time3 + time4;
		String timeStr = "";
		int mm = (allTime % (60000 * 90)) / 90000;
		timeStr += mm < 10 ? ("0" + mm) : mm;
		timeStr += ":";
		int ss = ((allTime % (60000 * 90)) % 90000) / 1500;
		timeStr += ss < 10 ? ("0" + ss) : ss;
		// After game over the string is frozen, so the final time stays on screen.
		if (!isGameOver)
			timeTakenStr = timeStr;

		int xx = Cont.w / 2 - img_Score[0].getWidth() * 2;
		// Each character is drawn with the digit bitmaps; the colon uses its own image, and any
		// character that fails to parse is skipped.
		for (int ii = 0; ii < timeTakenStr.length(); ii++) {
			if (timeTakenStr.charAt(ii) == ':') {
				canvas.drawBitmap(img_time_colon, xx,paint.getTextSize() + 10, paint);
				xx += img_time_colon.getWidth();
			} else {
				try {
					int indx = Integer.parseInt(timeTakenStr.charAt(ii) + "");
					canvas.drawBitmap(img_Score[indx], xx,paint.getTextSize() + 10, paint);
					xx += img_Score[0].getWidth();
				} catch (Exception e) {
				}
			}
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("TIME", Cont.w / 2,paint.getTextSize(), paint);
	}

	// 名次
	private void gameStatusPaint2(Canvas canvas,Paint paint, int srcX, int srcY, int score) {
		// Draws the top panel, then the rank as rank / 9 in digit bitmaps near the right edge;
		// img_Score[rank] works because rank stays within 1..9.
		canvas.drawBitmap(img_panel, 0, 0, paint);
		int rankY = (int) (paint.getTextSize() + 10);
		int posX = Cont.w - img_Score[9].getWidth()- img_Score_dot.getWidth() / 2 - 50;
		
		canvas.drawBitmap(img_Score[rank],posX - img_Score[9].getWidth()-img_Score_dot.getWidth() / 2 -2,
				rankY, paint);
		
		canvas.drawBitmap(img_Score_dot, posX-img_Score_dot.getWidth() / 2, rankY, paint);
		canvas.drawBitmap(img_Score[9], img_Score[9].getWidth() / 2 + posX + 2,
				rankY, paint);
		if (!isGameOver)
			scoreStr ="" + score;
		int a = 10000;
		for (int i = 0; i < 5; i++) {
			int b = score / a;
			if (b > 9)
				b = 9;
            srcX+=9;
			score -= b * a;
			a /= 10;
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Rank", posX, paint.getTextSize(), paint);
	}

	// 设置车速码表显示值
	private void gameStatusPaint3(Canvas canvas,Paint paint, int speed) {
		// Scales speed_num 0..35 to 0..31 and multiplies by 10 for three digits: 35 gives 310,
		// drawn as 3, 1 and 0 at fixed x positions 1388, 1454 and 1520.
		speed = (speed_num * 31) / SPEED_MAX;
		if (!isGameOver) {
			int spX = 1388, spY = Cont.h - 108;
			if (speed * 10 < 1000)
				speed *= 10;
			else
				speed = 999;
			int digit1 = speed / 100;
			int digit2 = speed % 100;
			canvas.drawBitmap(time[digit1], spX, spY, paint);
			digit1 = digit2 / 10;
			digit2 %= 10;
			canvas.drawBitmap(time[digit1], 1454, spY, paint);
			canvas.drawBitmap(time[digit2], 1520, spY, paint);
		}
	}

	/**
	 * Shows the lap as (lap + 1) / 3; a lap count of 3 is shown as 3 rather than 4.
	 */
	private void drawLap(Canvas canvas,Paint paint, int lapPos) {
		if (lapPos == 3)
			lapPos = 2;

		int posX = img_Score_dot.getWidth() / 2 + img_Score[9].getWidth() + 50;
		canvas.drawBitmap(img_Score[lapPos + 1], posX-img_Score_dot.getWidth() / 2-img_Score[9].getWidth(), paint.getTextSize() + 10, paint);
		canvas.drawBitmap(img_Score_dot, posX-img_Score_dot.getWidth() / 2, paint.getTextSize() + 10, paint);
		canvas.drawBitmap(img_Score[3],img_Score_dot.getWidth() / 2 + posX + 10, paint.getTextSize() + 10, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("LAP", posX, paint.getTextSize(), paint);
	}

	// 画小车
	private void drawCarThing(Canvas canvas,Paint paint) {
		// Draws each opponent inside the 200-unit window ahead of the player and moves every
		// opponent along the track. The timers and steps here run once per drawn frame, not once
		// per simulation step.
		int i, x, indexLat, t, z;
		int y = (trackPos >> 2);
		// Blocked opponents copy a speed bucket derived from the player's speed: 20 gives 6. It is
		// bumped to 1 when the player is stopped after the lights, so nearby cars still creep
		// forward.
		int setStatus = speed_num / 6 * 2;
		if (setStatus == 0 && lightStep == 6)
			setStatus++;
		// Opponents move only while racing; in the lights and finish states they stay where they
		// are.
		if (gameState == 3 || gameState == 4) {
			if (otherCarTimer++ > 2) {
				otherCarTimer = 0;
				if (otherCar_speedNum < 8 && lightStep == 6)
					if(!isPause)
					otherCar_speedNum++;
			}
			// On bends the base speed is replaced per level: |rode_dx| over 90 or over 50 gives 6
			// or 7 on level 0, 8 or 9 on level 1 and 9 or 10 on level 2.
			int otherSpeed = otherCar_speedNum;
			if (Cont.level == 0) {
				if (rode_dx > 90 || rode_dx < -90) {
					otherSpeed = 6;
				}else if(rode_dx > 50 || rode_dx < -50){
					otherSpeed=7;
				}
			} else if (Cont.level == 1) {
				if (rode_dx > 90 || rode_dx < -90) {
					otherSpeed = 8;
				}
				else if(rode_dx > 50 || rode_dx < -50){
					otherSpeed=9;
				}
			} else if (Cont.level == 2) {
				if (rode_dx > 90 || rode_dx < -90) {
					otherSpeed = 9;
				}else if(rode_dx > 50 || rode_dx < -50){
					otherSpeed=10;
				}
			}
			for (z = 0; z < otherCar_initPostion_arr_length; z++) {
				// How far the opponent is ahead of the player; only 0..199 is drawn, matching the
				// 200 entries of roadLut.
				x = otherCar_initPostion[z] - y;//相对于已跑过道路的相对距离
				int step = otherSpeed;
				if (x >= 0 && x < 200) {
					indexLat = otherCarOffsets[z];//横向坐标
					// Lateral gap as seen on screen: a negative t means the opponent is left of
					// the player.
					t=(indexLat-lateralPos);
					if(!isPause){
					// Within 24 units ahead with a gap under 200, the opponent drops to the
					// player's speed bucket and stays in front. With a gap of 200..400 it is also
					// pushed 70 further away.
					if (x < 24) { 
						if (t > -200 && t < 200)
							step = setStatus;
						else if (t > -400 && t <= -200){
							indexLat-=70;
							step = setStatus;
						}
						else if (t >= 200 && t < 400){
							indexLat+=70;
							step = setStatus;
						}
					} else if (x >= 24 && x < 66) {//进入两车的紧迫状态时，会相撞
					     // At 24..66 units ahead the cars are in contact range: the player loses 4
					     // speed above 32 or 2 above 24, and with a side gap of 200..400 the
					     // player is pushed 70 away.
					     if(t > -200 && t < 200){
						if(speed_num > 32){
							speed_num -= 4;
							decideTyreWear();
						}else if(speed_num>24){
							speed_num-=2;
							decideTyreWear();
						}
					     }else if (t > -400 && t <= -200){
						lateralPos+=70;
						if(speed_num > 32){
							speed_num -= 4;
							decideTyreWear();
						}else if(speed_num>24){
							speed_num-=2;
							decideTyreWear();
						}
					     }
					     else if (t >= 200 && t < 400){
						lateralPos-=70;
						if(speed_num > 32){
							speed_num -= 4;
							decideTyreWear();
						}else if(speed_num>24){
							speed_num-=2;
							decideTyreWear();
						}
					     }		 
				     }
					// Drift bounces at ±900: the opponent is clamped and its drift sign made to
					// point back toward the centre, then the drift is applied and stored.
					int swerve = otherCarSwerve[z];
					if (indexLat < -900) {
						indexLat = -900;
						if (swerve < 0)
							swerve = -swerve;
						otherCarSwerve[z] = swerve;
					}
					if (indexLat > 900) {
						indexLat = 900;
						if (swerve > 0)
							swerve = -swerve;
						otherCarSwerve[z] = swerve;
					}
					indexLat = indexLat + swerve;
					otherCarOffsets[z] = indexLat;
					}
					// Same projection as the road rows: an opponent 0 units ahead has depth 1000
					// and sits 512 px below road_Y minus 30, while one 100 units ahead has depth
					// 8000 and sits 64 px below.
					i = x * 3;
					int depth = roadLut[i++];
					int carX = ((roadLut[i++] * rode_dx) >> 10) + cameraX + indexLat - 20;
					int frame = roadLut[i];
					t = cameraHeight / depth + road_Y - 30;// Y坐标
					int otherCar_x = (carX << shiftBits) / depth + Cont.w / 2;//X坐标
					 
				    ImageAlign.drawBitmap_HB(canvas, carEImage[carLane[z]][frame], otherCar_x, t, paint);
				}
				// The step applies to all opponents, including those outside the window, so cars
				// behind or far ahead keep moving around the track.
				if(!isPause)
				otherCar_initPostion[z] += step;
			}
		}
		if(carMove>=5&&carMove<=10&&lightStep >=6){
			if(!isPause)
			if(carMove==10)
				carMove=0;
			else
				carMove++;
			 
			 ImageAlign.drawBitmap_HB(canvas, carImage[carFrame], Cont.w / 2,
				Cont.h - img_speed.getHeight() + 50, paint);
		 }else if(carMove>=0&&carMove<=5){
			 if(!isPause)
			 if(carMove<5)
				 carMove++;
			 else
				 carMove=5;
			 ImageAlign.drawBitmap_HB(canvas, carImage[carFrame], Cont.w / 2,
					Cont.h - img_speed.getHeight() + 50, paint);
		 }
		 	else
		 {
			 if(!isPause)
		 	carMove++;
			 ImageAlign.drawBitmap_HB(canvas, carImage[carFrame], Cont.w / 2,
	Cont.h - img_speed.getHeight() + 50, paint);
		 }
		 // Skid marks alternate between two images every two frames and bob 0..7 px; they sit left
		 // of centre for frame 1 and right of it otherwise.
		 if (skidState == 1) {
			int ii = (brakeAnimTick>> 1) & 1;
			y = brakeAnimTick & 7;
			if(!isPause)
			brakeAnimTick++;
			if (carFrame == 1) {
				ImageAlign.drawBitmap_HV(canvas,carBreakDImg[ii],
               Cont.w / 2 - 6,Cont.h - img_speed.getHeight() + 50
				- carBreakDImg[ii].getHeight() - y, paint);
			} else

				ImageAlign.drawBitmap_HV(canvas,carBreakDImg[ii],
                  Cont.w / 2 + 6,
						Cont.h - img_speed.getHeight() + 50
								- carBreakDImg[ii].getHeight() - y,
						paint);

		} else if (skidState == 2) {
			int r = (brakeAnimTick >> 1) & 1;
			y = brakeAnimTick & 7;
			if(!isPause)
			brakeAnimTick++;
			if (carFrame == 0) {
				ImageAlign.drawBitmap_HV(canvas, carBreakDImg[r],
						Cont.w / 2, Cont.h - img_speed.getHeight() + 50
								- carBreakDImg[r].getHeight() - y, paint);
				ImageAlign.drawBitmap_HV(canvas, carBreakDImg[1 - r],
						Cont.w / 2 - 18, Cont.h - img_speed.getHeight() + 50
								- carBreakDImg[1 - r].getHeight() - y, paint);
			} else {
				ImageAlign.drawBitmap_HV(canvas, carBreakDImg[r],
						Cont.w / 2, Cont.h - img_speed.getHeight() + 50
								- carBreakDImg[r].getHeight() - y, paint);
				ImageAlign.drawBitmap_HV(canvas, carBreakDImg[1 - r],
						Cont.w / 2 + 18, Cont.h - img_speed.getHeight() + 50
								- carBreakDImg[1 - r].getHeight() - y, paint);
			}
		}
	}

	/**
	 * Draws nBob 65 px above y1; any exception from the draw is swallowed.
	 */
	void PutBarImage(Canvas canvas, Paint paint, Bitmap nBob,int x1, int y1, int p) {
		int MY = y1 - 65;
		try {
			Unt.drawBitmap(canvas, paint, nBob,x1, MY, p);
		} catch (Exception e) {
		}
	}

	/**
	 * Road texture for slot 1, with light grey edge lines (220, 220, 220) and grey centre and base
	 * colours.
	 */
	private void MakeRoadB() {
		MakeRoad(1, 110, 121, 93, 70, 71, 65, 220, 220, 220, 110, 110, 110);
	}

	/**
	 * Road texture for slot 0, with red edge lines (220, 50, 50) and lighter asphalt than slot 1.
	 */
	private void MakeRoadA() {
		MakeRoad(0,  136, 134, 93, 88, 89, 83, 220, 50, 50,
				190, 190, 190);
	}

	/**
	 * Splits a packed opaque colour into red, green and blue; for example RGB(136, 134, 93) yields
	 * 136, 134 and 93.
	 */
	private void GetRGB(int ExtColor) {
		red = (((ExtColor >> 8) >> 8) & 255);
		int NValor = ExtColor - ((red << 8) << 8);
		green = ((NValor >> 8) & 255);
		blue = (NValor - (green << 8)) & 255;
	}

	/**
	 * Scales the absolute value of nextInt into 0..Bound, using long arithmetic so Bound × value
	 * cannot overflow; Bound itself comes out only for the two extreme nextInt values.
	 */
	private int Rand(int Bound){
		long PreRand,AuxVal;
		int Retorno;
		try {
			PreRand=random.nextInt();
			if (PreRand<0) PreRand=-PreRand;
			
			AuxVal=((Bound*PreRand)/Integer.MAX_VALUE);
			Retorno=(int)AuxVal;
		} catch (Exception ex) {
			System.out.println("~~~~~~~~~Rand(int Bound)~~~~~~~~~"+ex);
			Retorno=0;
		}
		return Retorno;
		}

	/**
	 * Packs the components with alpha 255 (-16777216 is 0xFF000000); callers clamp each component
	 * to 0..255 first so the parts do not spill into each other.
	 */
	int RGB(int r, int g, int b) {
		return -16777216 + (r << 16) + (g << 8) + b;
	}

	/**
	 * Paints one 1500 × 240 road texture in layers. First comes a base fill with a random ±16 tint
	 * every 2 to 5 rows. Then a centre band fans from narrow at the top to 514 px either side at
	 * the bottom, brightest in the middle. Then 18 edge lines per side converge toward the top.
	 * Divider lines are added only when the first or fourth colour is opaque white.
	 */
	private void MakeRoad(int Frame, int RA1, int GA1,
			int BA1, int RA2, int GA2, int BA2, int RA3,
			int GA3, int BA3, int RA4, int GA4, int BA4) {
		Canvas roadCanvas = null;
		// Precondition: MakeRoad is only called right after loadingGameImage allocates a new
		// roadImg, so the slot is null and roadCanvas is created here.
		if (roadImg[Frame] == null) {
			roadImg[Frame] =	Bitmap.createBitmap(1500, 240,
					Bitmap.Config.RGB_565);
			roadCanvas = new Canvas(roadImg[Frame]);
		}
		System.out.println("~~~~~~~~ MakeRoad ~~~~~~~~~~~~1");
		// XSide is 1/4 + 1/16 + 1/32 of the width: 375 + 93 + 46 = 514 for a 1500 px texture.
		int XSide = (roadImg[Frame].getWidth() >> 2) + (roadImg[Frame].getWidth() >> 4) + (roadImg[Frame].getWidth() >> 5);
		int NColorA = RGB(RA1, GA1, BA1);
		int NColorB = RGB(RA2, GA2, BA2);
		int NColorC = RGB(RA3, GA3, BA3);
		int NColorD = RGB(RA4, GA4, BA4);
		int YSize = roadImg[Frame].getHeight();
		int XSize = roadImg[Frame].getWidth();
		int LocMinX = XSize >> 1;
		int LocMaxX = XSize >> 1;
		int vx;
		Paint paint = new Paint();
		paint.setColor(NColorA);
		paint.setStyle(Paint.Style.FILL);
		roadCanvas.drawRect(0, 0, XSize, YSize, paint);

		GetRGB(NColorA);
		int cR = red;
		int cG = green;
		int cB = blue;

		for (vx = 0; vx <= YSize; vx = vx + Rand(3) + 2) {
			
			int r = cR + (Rand(32) - 16);//r g b 是随路面颜色随机变化的值
			int g = cG + (Rand(32) - 16);
			int b = cB + (Rand(32) - 16);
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
			paint.setColor(RGB(r, g, b));// 防止颜色下溢和上溢，并将RGB分量填入
			paint.setStyle(Paint.Style.FILL);
			roadCanvas.drawRect(0, vx, XSize, vx + 1, paint);
			LocMinX = LocMinX - 2;
			LocMaxX = LocMaxX + 2;
		}
		LocMinX = -XSide;
		LocMaxX = XSide;

		GetRGB(NColorB);//路中央中间部分的颜色变化
		cR = red;
		cG = green;
		cB = blue;

		for (int cx = LocMinX; cx <= LocMaxX; cx++) {
			// Brightness offset of +50 at the centre line, reaching 0 at |cx| = 100 and going
			// negative beyond; components are clamped at 0 below.
			int AuxCol = 50 - (Math.abs(cx) >> 1);//颜色灰度值
			int r = Rand(16) - 8 + cR + AuxCol;
			int g = Rand(16) - 8 + cG + AuxCol;
			int b = Rand(16) - 8 + cB + AuxCol;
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
			// Each line starts at cx / 16 from the centre at the top and cx from the centre at the
			// bottom, which gives the band its perspective taper.
			roadCanvas.drawLine((cx >> 4)+ (roadImg[Frame].getWidth() >> 1), 0,
					(roadImg[Frame].getWidth() >> 1) + cx , YSize, paint);

		}
		paint.setColor(NColorC);
		for (int x = 0; x < 18; x++) {
			// The edge lines start 32 px from the centre at the top and spread to 514..531 px at
			// the bottom.
			roadCanvas.drawLine((XSize >> 1) - (XSide >> 4), 0, (XSize >> 1)
					- XSide - x, YSize, paint);
			roadCanvas.drawLine((XSize >> 1) + (XSide >> 4), 0, (XSize >> 1)
					+ XSide + x, YSize, paint);
		}

		if (NColorA == -1) {//白色分割线的设定
			paint.setColor(Color.rgb(255, 255, 255));
			for (int x = 0; x < 18; x++) {
				roadCanvas.drawLine((XSize >> 1) - (x >> 3), 0,
						(XSize >> 1) - (x >> 1), YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + (x >> 3), 0,(XSize >> 1) - (x >> 1), YSize, paint);
			}
		}
		if (NColorD == -1) {//白色分割线
			paint.setColor(Color.rgb(255, 255, 255));
			for (int x = 0; x < 18; x++) {
				roadCanvas.drawLine((XSize >> 1) - (XSide >> 4) / 2, 0,
						(XSize >> 1) - XSide / 2 - x, YSize, paint);
				roadCanvas.drawLine((XSize >> 1) + (XSide >> 4) / 2, 0,
						(XSize >> 1) + XSide / 2 + x, YSize, paint);
			}
		}
	}
	// 画轨道及赛道两侧的景物
	private void makeRoadSide(Canvas canvas,Paint paint) {
    // Advances the track segment and lap state, then draws 40 road strips from far to near, each
    // textured between the previous strip and this one, with scenery sprites and the start or
    // finish gate. It also draws the start lights until they go out.
    int prevW;
    int prevY_LeftX;
    int prevY_RightX;
    int a, b, best, p, z, next, last, gg, pic, dx;
    p = (trackPos >> 2);//轨道拟合当前位置
    // best (0..9) picks which of the ten interleaved roadSegments rows to start from, so the road
    // scrolls smoothly between whole rows; a counts whole rows.
    best = p % 10;
    a = p / 10;
    b = roadIndex;
    z = trackTable[b++];
    last = trackTable[b++];
    next = trackTable[b++];
    dx = trackTable[b++];
    p = next - z;
    gg = dx - last;
    // Linear interpolation between the segment's start and end curves: in segment 1000..1200 (0 to
    // 60) with distRemainder 400, pic is 100 and rode_dx is 60 × 100 / 200 = 30.
    pic = distRemainder >> 2;
    rode_dx = (gg * pic) / p + last;
    // On finishing the segment, the leftover distance carries into the next one; roadIndex wraps
    // to 0 at the final pair, so the track loops every 10000 units.
    if (pic >= p)
    {
    	roadIndex+=2;
        distRemainder-=(p<<2);
        if (roadIndex == trackTable.length- 2)
            roadIndex = 0;
        z=trackTable[roadIndex];
        // Multiples of 2000 are checkpoints that refill the countdown; the lap line at 0 counts a
        // lap, and the third lap switches to the finish slowdown.
        if ((z % 2000) == 0 && (gameState == 3 || gameState == 4))
        {
            countdown += lapIncrement;
            gameState = 3;
            if (z == 0)
            {
            	lap++;
                if (lap == 3)//3圈后完成比赛
                {
                	gameState = 5;
                    countdown = 0;
                }
            }
        }
    }
    if(gameover_1==0){
    int cx =roadIndex + 2;
    if (cx == trackTable.length - 2)
        cx = 0;
    // On lap 2, when the segment after the current one starts at 0, finish-gate capture is armed.
    if (lap== 2 && trackTable[cx] == 0)
            gameover_1 = 1;
    }
    prevW = 0;
    prevY_LeftX = 0;
    prevY_RightX = 0;
    // Strip index of the start gate: at race start a = 0 gives strip 37, near the camera, and it
    // can only match while a % 400 is 0..2 or 363..399.
    pic = (a + 37) % 400;
    z = best * 4;
    // a now names the farthest ring row; a new scenery row is written whenever it changes.
    a += 39;
    int j = 0;
    if (a != lastRow)//新路形
    {
        // The new row goes into ring slot (a + 1) & 31, one ahead of the farthest row being drawn.
        last = ((a + 1) & 31) * 4;
        // After every triple has been used, the table restarts and routeCount raises all
        // thresholds by 500.
        if (routeIndex > 0 && (routeIndex % eventTable.length) == 0)//事件表用完后重新开始
        {
            routeCount++;
            routeIndex = 0;
        }
        // At most one event is taken per new row; if its threshold is not yet passed the row gets
        // kind 0, and the offset field keeps whatever that slot held before.
        if (a > (eventTable[routeIndex] + (routeCount * 500)))
        {
        	routeBuf[last+ 1]=eventTable[routeIndex + 2];
        	j=eventTable[routeIndex + 1];
        	routeIndex+=3;
        }
          routeBuf[last] = j;//边的标志位
        // The curve flag is 0 on nearly straight road (|rode_dx| ≤ 20) and 666 otherwise.
        if(rode_dx <= 20 && rode_dx >= -20)
        	routeBuf[last+2]=0;
        else
        	routeBuf[last+2]=666;
          routeBuf[last+3]=rode_dx;
        lastRow = a;
    }
    // a drops by one only after odd strips, so each ring row covers two strips. z advances 40 ints
    // (ten roadSegments rows) per strip, giving rows best, best + 10, and so on up to 399.
    for (int i = 0; i < 40; i++)
    {
        int row = (a & 31) << 2;
        if ((i % 2) == 1)
            a--;
        j = routeBuf[row]; //景物种类
        last = routeBuf[row + 1];//景物横向偏移
        int curve = routeBuf[row + 3]; //弯道
        int rowEnd = row + 4;
        // Capture remembers the first ring row seen at strip 0 in move_id (rowEnd is at least 4,
        // so 0 means unset). Whenever that row comes round again, the previous strip's edges and Y
        // are stored for DrawStart. A stored Y under 50, which happens only at strip 0 where prevW
        // is still 0, ends the capture with state 2.
        if (gameover_1 == 1)
        {
            if (move_id == 0)
                move_id = rowEnd;
            else if (move_id == rowEnd)
            {
                moveLX = prevY_LeftX;
                moveRX = prevY_RightX;
                moveH = prevW;
                if (moveH < 50){gameover_1=2;}
            }
        }
        // Per strip, the road centre c is the curve displacement scaled by the row's curve, plus
        // the camera shift. The edges at c ± 1300 project like the cars: at depth 1000 on a 1080
        // px screen with c = 0 they fall at -791 and 1871.
        p = roadSegments[z++];
        int c = ((roadSegments[z++] * curve) >> 10) + cameraX;
        dx = roadSegments[z++];
        gg = roadSegments[z];//下标
        z += 37;
        int y = (cameraHeight / p) + road_Y;
        int x = (((c - 1300) << shiftBits) / p) + Cont.w / 2;
        int i_1 = (((c + 1300) << shiftBits) / p) + Cont.w / 2;
        // Strip 0 only records edges; a strip is textured only if it lies below the previous one.
        // The texture is centred between the previous edges and offset so the band shows the
        // texture row for its distance below the horizon.
        if (i > 0 && y > prevW)//路面绘制
        {
            paint.setColor(RGB(50,50,50));
            drawClipImage(canvas, roadImg[dx % 2], prevY_LeftX / 2
                            + prevY_RightX / 2, prevW,
                            roadImg[0].getWidth(), y - prevW, 0, prevW - road_Y + 2,paint);
            if (i == pic)
            {
            	// The start gate is drawn only while its right edge is inside 280/320 of the
            	// screen width; the first time it is not, drawingStart is cleared for good.
            	int mw=(Cont.w*280/320);
            	if(drawingStart&&(prevY_RightX<mw))
                 DrawStart(canvas,paint,prevY_LeftX, prevY_RightX, prevW);
            	else{
            		drawingStart=false;
            	}
            }
        }
        // Once the farthest row passes 80 the start gate is also switched off.
        if (a - 80 > 0)
        	drawingStart=false;
        prevW = y;
        prevY_LeftX = x;
        prevY_RightX = i_1;
        // Scenery sits at the row's stored offset from the road centre.
        c = c + last;

        // The ten farthest strips get no scenery, and sprites go on even strips only, so each ring
        // row shows its sprite once.
        if (i > 9)
            {
                if (j == 1 && (i % 2) == 0)
                {
                    int k = (c << shiftBits)/ p + Cont.w / 2;
                    ImageAlign.drawBitmap_HB(canvas, img_L_tree[0][gg],k, (y - 65) + 30, paint);
                }
                // Kind 2 divides by depth + 2, which puts the sprite almost exactly where kinds 1
                // and 3 would.
                if (j == 2 && (i % 2) == 0)
                {
                    int k=(c << shiftBits)/ (p+2) + Cont.w / 2;
                    ImageAlign.drawBitmap_HB(canvas, img_L_tree[0][gg],k,  (y - 65) + 30, paint);
                }
                if (j == 3 && (i % 2) == 0)
                {
                    int k = (c << shiftBits)/ p + Cont.w / 2;
                    ImageAlign.drawBitmap_HB(canvas, img_L_tree[0][gg],k, (y - 65) + 30, paint);
                }
                if (j == 4 && (i % 2) == 0)
                {
                	int k = (c << shiftBits)/ p + Cont.w / 2;
                    ImageAlign.drawBitmap_HB(canvas, img_L_tree[1][gg],k, (y - 65) + 30, paint);
                    ImageAlign.drawBitmap_TH(canvas, img_L_tree[2][gg],k,(y-65)+30-img_L_tree[1][gg].getHeight()*5/6,paint);
                	// Kind 4 also mirrors a road sign to the opposite side of the centre line: c -
                	// 2 × offset is centre minus offset.
                	c = c - last * 2;
                	k = (c << shiftBits)/ p + Cont.w / 2;
                	ImageAlign.drawBitmap_HB(canvas, img_roadsign[gg],k,  (y - 65) + 30, paint);
                }
                if (j == 6 && (i % 2) == 0)
                {
                	int k = (c << shiftBits)/ p + Cont.w / 2;
                    ImageAlign.drawBitmap_HB(canvas, poptitle[gg],k, (y - 65) + 30, paint);
                }
            }
        
    }
    // While capture is armed, the finish gate is drawn at the last coordinates stored.
    if (gameover_1 == 1)
        DrawStart(canvas,paint,moveLX, moveRX, moveH);
       
    //画灯
    if (lightStep < 6)
    {
    	paintLight(canvas, paint);
        // Resetting currTime every frame while the lamps show makes the race clock start only when
        // the lights go out.
        currTime = System.currentTimeMillis();
    }
    else if(IMG_LIGHT!=null)
    {
    	// After the lights, the lamp bitmaps are dropped once; paintLight is not called again
    	// because lightStep stays at 6.
    	IMG_LIGHT[0] = null;
    	IMG_LIGHT[1] = null;
    	IMG_LIGHT=null;
    }
	}

	/**
	 * Builds a gate from bar images: four barImage1 posts stacked at each edge, and a crossbar of
	 * barImage2 tiles laid from both sides toward the middle four post heights up. The bar height
	 * is used as the step both across and upward.
	 */
	void DrawStart(Canvas canvas,Paint paint, int xLSide, int xRSide, int yRSide) {
		Unt.setClip(canvas, 0, 0, Cont.w, Cont.h);
		int ExtBarX = barImage1.getHeight();
		int xLeft = xLSide + (barImage1.getWidth() - 5);
		int xRight = xRSide - (barImage1.getWidth() + 10);

		int x1 = xLeft, x2 = xRight;
		int TYSide = yRSide - ExtBarX * 4;

		for (; xLeft < xRight; xLeft += ExtBarX, xRight -= ExtBarX) {
			PutBarImage(canvas, paint, barImage2, xRight, TYSide, Const.LT);
			PutBarImage(canvas, paint, barImage2, xLeft, TYSide, Const.LT);
		}

		for (int xx = 0; xx < 4; xx++) {
			PutBarImage(canvas, paint, barImage1, x1, yRSide, Const.LT);
			PutBarImage(canvas, paint, barImage1, x2, yRSide, Const.LT);
			yRSide -= ExtBarX;
		}
		
		canvas.restore();
	}

	/**
	 * Draws the lamp housing centred on screen, then lightStep lit lamps 80 px apart starting 28
	 * px in.
	 */
	private void paintLight(Canvas canvas,Paint paint) {
		IMG_LIGHT_X = Cont.w / 2 - IMG_LIGHT[1].getWidth() / 2;
		canvas.drawBitmap(IMG_LIGHT[1], IMG_LIGHT_X, Cont.h / 2 - 50,paint);
		for (int i = 0; i < 5; i++) {
			  if (i < lightStep)
	             canvas.drawBitmap(IMG_LIGHT[0],IMG_LIGHT_X + 28 + (i * 80),
	  				  Cont.h / 2 - 50 + 18, paint);
		}
	}
	/**
	 * Clips to a band clipH tall starting at y - 40, matching the ground strip drawn 40 px above
	 * road_Y. It shifts the image up by offsetY so the band shows the matching texture rows; save
	 * and restore keep the clip from affecting later draws.
	 */
	private void drawClipImage(Canvas canvas,Bitmap image, int x, int y, int clipW, int clipH, int offsetX,int offsetY, Paint paint) {
		canvas.save();
		canvas.clipRect(0, y-40, clipW, y-40+clipH); 
		ImageAlign.drawBitmap_TH(canvas, image, x-offsetX, y - offsetY-40, paint);
		canvas.restore();
	}
	// 绘制菜单用到的按钮
	public void drawBtn(Canvas canvas,Paint paint) {
		// Buttons are drawn in a row under the top panel: sound, menu, then play or pause.
		paintBtn(canvas,paint);
	}

	// 绘制按钮的办法
	public void paintBtn(Canvas canvas,Paint paint) {
		drawBtnSound(canvas,paint);
		drawBtnMenu(canvas,paint);
		drawBtnPlay(canvas,paint);
	}

	/**
	 * The pressed flag picks which of the two bitmaps is drawn for the current sound setting.
	 */
	public void drawBtnSound(Canvas canvas,Paint paint) {
		if (Cont.isSound) {
			if (isKEY_SOUND) {
				Unt.drawBitmap(canvas, paint, imgbtn_sound_open1, 0, img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(canvas, paint, imgbtn_sound_open2, 0, img_panel.getHeight(), Const.LT);
			}
		} else {
			if (isKEY_SOUND)
				Unt.drawBitmap(canvas, paint, imgbtn_sound_close1, 0, img_panel.getHeight(), Const.LT);
			else
				Unt.drawBitmap(canvas, paint, imgbtn_sound_close2, 0, img_panel.getHeight(), Const.LT);
		}
	}

	/**
	 * Placed right of the sound button using that button's width.
	 */
	public void drawBtnMenu(Canvas canvas,Paint paint) {
		if (isKEY_MENU) {
			Unt.drawBitmap(canvas, paint, imgbtn_menu1, imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		} else {
			Unt.drawBitmap(canvas, paint, imgbtn_menu2, imgbtn_sound_open1.getWidth(), img_panel.getHeight(), Const.LT);
		}
	}

	/**
	 * Besides drawing, this sets the pause state every frame. The first paused frame stores the
	 * elapsed time in pauseTime, and later paused frames move currTime so the elapsed time stays
	 * the same. For example, currTime 1000 paused at 6000 stores 5000, and at 9000 currTime
	 * becomes 4000. Resuming clears pauseTime.
	 */
	public void drawBtnPlay(Canvas canvas,Paint paint) {
		if (isKEY_PLAY) {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(canvas, paint, imgbtn_play1, imgbtn_sound_open1.getWidth() + imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(canvas, paint, imgbtn_play2, imgbtn_sound_open1.getWidth() + imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause=true;
			if(pauseTime<=0){
				pauseTime=System.currentTimeMillis()-currTime;//游戏开始到暂停的毫秒数
			}else{
				currTime=System.currentTimeMillis()-pauseTime;
			}
		} else {
			if (isKEY_PAUSE) {
				Unt.drawBitmap(canvas, paint, imgbtn_pause1, imgbtn_sound_open1.getWidth() + imgbtn_menu1.getWidth(), img_panel.getHeight(), Const.LT);
			} else {
				Unt.drawBitmap(canvas, paint, imgbtn_pause2, imgbtn_sound_open1.getWidth() + imgbtn_menu2.getWidth(), img_panel.getHeight(), Const.LT);
			}
			isPause=false;
			pauseTime=0;
		}
	}
	/**
	 * Scene painting is limited to gameState 2..8, but the buttons and the game-over overlay are
	 * drawn every frame.
	 */
	public void onDraw(Canvas canvas,Paint paint) {
		if(gameState>1&&gameState<9)
			paintGameThing(canvas,paint);
		if (isRunning && tyre_over >= 2 && gamecount % 20 == 0)
			waringCount++;
		
		drawBtn(canvas, paint);//绘制按钮
		
		if (isGameOver) { 
			ImageAlign.drawBitmap_HV(canvas,gameover_img, Cont.w / 2,Cont.h/2, paint);
		}
	}

	private void decideTyreWear() {
	}

	// 驶出路面时，车速足够高则记一次轮胎撞击
	private void decideTyreWear_roadSize() {
		// Leaving the road at a shown speed of 20 or more (speed_num 23 and up) counts a hit;
		// tyre_over follows hits / 4 and stops updating once it reaches 4.
		waringCount = 0;
		if (speed_num * 31 / SPEED_MAX >= 20) {
			tyre_hit_count += 1;
		}
		if (tyre_over < 4) {
			tyre_over = tyre_hit_count / 4;
		}
	}

	/**
	 * Adds real elapsed time to gameTime, capped at 500 ms, so a long stall cannot jump the race
	 * clock far ahead.
	 */
	private void doGameOperation() {
        long num_9 = System.currentTimeMillis();
        int num = (int)(num_9 - lastMillis);
        if (num > 500)
            num = 500;
        gameTime += num;
        lastMillis = num_9;
       gameOperation(gameTime);
	}

	/* 逻辑部分 */
	private void gamerun() {
		// Does nothing while paused. gamecount cycles 0..2000, and fuel drops every 70 frames on
		// level 0 or every 60 on levels 1 and 2 while the shown speed is at least 10 (speed_num 12
		// and up).
		if (!isPause) {
			if (gameMoodInt == 1) {
				doGameOperation();
			}
			if (gamecount < 2000) {
				gamecount++;
			} else
				gamecount = 0;
			if(sideCounter>2800)
				sideCounter=0;
			else if(gamecount%2==0){
				sideCounter++;
			}
			if (speed_num * 31 / SPEED_MAX >= 10) {
				switch (Cont.level) {
				case 0:
					if (gamecount % 70 == 0) {
						oil_over--;
					}
					break;
				case 1:
					if (gamecount % 60 == 0) {
						oil_over--;
					}
					break;
				case 2:
					if (gamecount % 60 == 0) {
						oil_over--;
					}
					break;
				}
			}
			if (isPause && !view.isPaused) {
				view.isPaused = true;
				view.setScreen();
			}
		}
	}

	/**
	 * Finishes the race: it sets state 5 and countdown 0 (callers overwrite the state at once) and
	 * publishes the time and rank strings to CS. The end score is (9 - rank) × 200 + 300 minus the
	 * time digits read as a number, floored at 0. For example, rank 1 at "01:06" gives 1600 + 300
	 * - 106 = 1794.
	 */
	private void drawRank(){
		scoreStr1=second;
		gameState=5;
		countdown=0;
		String timeStr=timeTakenStr;
		String rankStr=""+rank;
		timeStr=timeStr.substring(timeStr.length()-5,timeStr.length());
		CS.timeStr=timeTakenStr;
		CS.rankStr=""+rank;
		CS.timeStr=CS.timeStr.substring(CS.timeStr.length()-5,CS.timeStr.length());
		// scoreStr becomes the four time digits without the colon; it keeps that value because
		// isGameOver is set below, before gameStatusPaint2 can overwrite it.
		scoreStr=timeStr.substring(0, timeStr.indexOf(':'))+timeStr.substring(timeStr.indexOf(':')+1,timeStr.length());
			CS.allscores=(9-Integer.parseInt(rankStr))*200+300-Integer.parseInt(scoreStr);
			if(CS.allscores<0)
				CS.allscores=0;
		System.out.println("CS.allscores="+CS.allscores);
		isGameOver=true;
	}

	/**
	 * On press, a touch that lands on a button only marks it pressed for highlighting; any other
	 * touch steers by screen half, and exactly x = Cont.w / 2 steers neither way. The button
	 * action runs on release over the same button, and a release anywhere else clears both
	 * steering flags. After game over, any press goes to the score scene.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
        int y = (int)event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	if(isGameOver)
        		view.GAME_goto_MENU(Const.SCENE_SCORE);
        	else{
        	if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),
					imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())) {
				isKEY_SOUND = true;
				return;
			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(), img_panel.getHeight(),
					imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())) {
				isKEY_MENU = true;
				return;
			} else if (Unt.CheckTouch(x, y,imgbtn_menu1.getWidth() + imgbtn_sound_open1.getWidth(), img_panel.getHeight(),
					imgbtn_play1.getWidth(), imgbtn_play1.getHeight())) {
				isKEY_PAUSE = true; //暂停
				return;
        	}else if(x<Cont.w/2)//向左触摸
        	{
        		isL=true;
        		LEFT=true;
        	}else if(x>Cont.w/2)//向右触摸
        	{
        		isR=true;
        		RIGHT=true;
        	}
        	}
        	 
        }
        if (event.getAction() == MotionEvent.ACTION_UP&&!isGameOver) 
        {
        	isKEY_SOUND=false;
        	isKEY_MENU=false;
    		isKEY_PAUSE=false;
        	
        	if (Unt.CheckTouch(x, y, 0, img_panel.getHeight(),
					imgbtn_menu1.getWidth(), imgbtn_menu1.getHeight())) {
				if (Cont.isSound) {
					Cont.isSound = false;
					Main.menuPlay.onPause();
				} else {
					Cont.isSound = true;
					Main.menuPlay.onStart();
				}
			} else if (Unt.CheckTouch(x, y, imgbtn_menu1.getWidth(), img_panel.getHeight(),
					imgbtn_sound_open1.getWidth(), imgbtn_sound_open1.getHeight())) {
				view.GAME_goto_GameMENU(Const.SCENE_GAMEMENU);
			} else if (Unt.CheckTouch(x, y,
					imgbtn_menu1.getWidth() + imgbtn_sound_open1.getWidth(),
					img_panel.getHeight(), imgbtn_play1.getWidth(),
					imgbtn_play1.getHeight())) {
				// The pause toggle flips isKEY_PLAY; drawBtnPlay then applies the pause on the
				// next drawn frame.
				isKEY_PLAY = !isKEY_PLAY;
				if (!isKEY_PLAY) {
					view.onPaused(true);
				} else {
					view.onPaused(false);
				}
			} else{
				isL=false;
        		LEFT=false;
        		isR=false;
        		RIGHT=false;
			}
        }
	}

	/**
	 * Only the end score is cleared; the race state is reset by onCreat and init_Variable.
	 */
	public void replay() {
		CS.allscores = 0;
	}

	/**
	 * Once the game is over, rendering continues but gamerun is no longer called, so the last
	 * state stays frozen on screen.
	 */
	@Override
	public void draw(Canvas canvas, Paint _p) {
		if(!isGameOver){
			gamerun();
		}
			onDraw(canvas,_p);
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
	 * Setup order matters: tables first, then the scenery ring and car arrays, then bitmaps, and
	 * init_Variable last, because it writes into those arrays.
	 */
	@Override
	public void onCreat() {
	    buildRoadTables();
	    drawingStart = true;
	    lapIncrement = 230;
	    // 500 << 10 = 512000, so the nearest row (depth 1000) is drawn 512 px below road_Y.
	    cameraHeight = 500 << shiftBits;//视角
	    if (routeBuf == null)
	    {
	        // Prefills ring rows 1..20 with the kinds and offsets of the first 20 events, so
	        // scenery shows before the first new row is generated; + binds tighter than &, so the
	        // slot is (i + 1) & 31.
	        routeBuf = new int[200];
	        for (int i = 0; i < 200 / 10; i++)
	        {
	            int eventSlot = (i + 1 & 31) * 4;
	            if (routeIndex > 0 && routeIndex % eventTable.length == 0)
	            {
	                routeCount++;
	                routeIndex = 0;
	            }
	            routeBuf[eventSlot + 1] = eventTable[routeIndex + 2];
	            int newEvent = eventTable[routeIndex + 1];
	            routeIndex += 3;
	            routeBuf[eventSlot] = newEvent;
	    	}
	           routeIndex -= 3;
	}
	    lx=0;ly=250;rx=651;ry=250;ux=528;uy=211;
	if (otherCar_initPostion== null)
		otherCar_initPostion= new int[8];
	if (otherCarSwerve == null)
		otherCarSwerve = new int[8];
	if (otherCarOffsets == null)
	    otherCarOffsets = new int[8];
	if (carLane == null)
	    carLane = new int[8]; 
	// Drawing and ranking loops run over this count, so all four per-car arrays must have at least
	// as many entries.
	otherCar_initPostion_arr_length = otherCar_initPostion.length;
	    
	DOWN = true;
	loadingGameImage();
	lastMillis = System.currentTimeMillis();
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
