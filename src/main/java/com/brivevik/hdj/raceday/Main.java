/*
 * Runs the whole game in one activity and switches its screen in response to messages posted to
 * its handler. onCreate measures the display, picks font sizes, loads saved data and the
 * background music, creates the drawing view sview, and posts a loading-scene message. After that,
 * buttons, dialogs and list adapters post messages whose what and arg1 fields choose a scene. Menu
 * scenes are built by toMenu and then swapped one panel at a time into the add container, while
 * gameplay replaces the whole content view with sview. The static page field records the current
 * scene, and toMenu reads it to decide which panel and menu-button state to restore.
 */
package com.brivevik.hdj.raceday;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivevik.hdj.raceday.Unt.ImageAdapter;
import com.brivevik.hdj.raceday.Unt.Menulist_Btn;
import com.brivevik.hdj.raceday.Unt.Scorelist_Item;
import com.brivevik.hdj.raceday.Unt.SingleSound;
import com.brivevik.hdj.raceday.Unt.Unt;
import com.brivevik.hdj.raceday.stats.CS;
import com.brivevik.hdj.raceday.game.MyDrawView;

public class Main extends Activity {

	public Button gamestart_btn, gamestart_img;
	Context context;
	public TextView gamestart_tt;
	/**
	 * Current scene code. The handler sets it before building each screen, and toMenu reads it
	 * after rebuilding the layout to choose what to show; being static, it is shared by every
	 * instance.
	 */
	public static int page = 0;
	TextView text_title, text_instr, TOPSCOREtext_title, HALLOFFAMEtext_title,
			abouttext_title, abouttext_str, gamestarttext;
	public MyDrawView sview;
	ImageView sound_btn, menu_btn;
	Menulist_Btn menulist_btn;
	Scorelist_Item scorelist_item, wwwscorelist_item;
	ImageAdapter adapter, adapter1;
	public Dialog dialog;
	Intent toIntent;
	LinearLayout add, add_btn;
	ListView menubtnlist, scorelist, wwwscorelist;
	View view1, view2, view3, view4, view5, view6, view7, view8;
	/**
	 * Background music shared across the class. It is started or paused in several places
	 * according to Cont.isSound.
	 */
	public static SingleSound menuPlay;

	/**
	 * Text sizes chosen once in onCreate from the screen height and applied to the text views and
	 * buttons inflated in toMenu.
	 */
	public static int fontsize_small, fontsize_large;

	Gallery myGallery, myGallery2;
	public Button select_L, select_R, select1_L, select1_R;
	TextView scorecard_title, scorecard1, scorecard2, scorecard_text1,
			scorecard_text2;
	Button scorecard_btn;

	/**
	 * Preferences file name, also copied into Unt.Gamename and reused when saving user info, so
	 * every read and write of stored data goes through this one name.
	 */
	public String dataname="RaceDay";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Keeps the display awake for the lifetime of this window, so a race is not cut off by the
		// screen timeout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Request device screen metrics
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Save screen metrics
		Cont.w = dm.widthPixels;
		Cont.h = dm.heightPixels;
		// Density turns the fixed sizes used in toMenu into pixels, e.g. 10 * 1.5 = 15 pixels of
		// margin on a 1.5-density screen.
		Cont.density = dm.density;

		Unt.Gamename=dataname;
		
		System.out.println("=248");

		// Height bands pick the two font sizes. A 720-pixel-high screen passes the 480 test and is
		// under 1080, so it gets 22 and 26. The last else-if always holds when it is reached, so
		// every height gets a size.
		if (Cont.h <= 240) {
			// //240*320
			fontsize_small = 12;
			fontsize_large = 16;
		} else if (Cont.h <= 320) {
			// /320*480
			fontsize_small = 16;
			fontsize_large = 18;
		} else if (Cont.h <= 480) {
			fontsize_small = 18;
			fontsize_large = 22;
		} else if (Cont.h < 1080) {
			fontsize_small = 22;
			fontsize_large = 26;
		} else if (Cont.h >= 1080) {
			fontsize_small = 24;
			fontsize_large = 28;
		}

		// The preferences must be attached before initData runs, because initData reads its values
		// from GameData.sharedata.
		GameData.sharedata = getSharedPreferences(dataname, 0);
		GameData.initData();

		// The music is created here but not started; starting it waits for the sound choice or the
		// toggle button.
		menuPlay = new SingleSound(this, R.raw.bg, 1);

		context = this;
		sview = new MyDrawView(this);// 用自定义的View加载游戏GameView

		// Posting the scene instead of calling setContentView directly queues the loading layout
		// on the main thread, so it runs after onCreate returns.
		Message message = new Message();
		message.what = Const.SCENE_LOADING;
		handler.sendMessage(message);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the drawing view, even on menu screens, and its
		// return value decides whether the event counts as consumed.
		if (sview != null)
			return sview.TouchEvent(event);
		else
			return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;
		// Check if back then give say good bye
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			exitdialog();
			f = true;
		} else {
			f = super.onKeyDown(keyCode, event);
		}
		return f;
	}

	protected void exitdialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setMessage("Do you want to exit?");
		alertDialog.setTitle("Warning");
		// Yes stops the music, clears the game view's state, and then calls onDestroy, which
		// finishes the activity.
		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						menuPlay.onDestroy();
						sview.GAME_NULL();
						onDestroy();
					}
				});
		alertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						return;
					}
				});
		alertDialog.create().show();
	}

	@Override
	protected void onDestroy() {

		// finish is requested after the superclass teardown, so the exit dialog's direct call to
		// this method also closes the activity.
		super.onDestroy();
		System.gc();
		finish();
	}

	/**
	 * Rebuilds the menu layout from scratch. It sizes the pop-up panel from the menu1 bitmap,
	 * inflates and styles every panel view, uses page to pick the panel and menu-button
	 * visibility, and then wires the button listeners. The goto methods use the views created
	 * here, so toMenu has to run before any of them.
	 */
	public void toMenu() {

		setContentView(R.layout.drawmenu);

		sound_btn = (ImageView) findViewById(R.id.sound_btn);
		menu_btn = (ImageView) findViewById(R.id.btn_menu);
		add = (LinearLayout) findViewById(R.id.menupop);
		// The bitmap is decoded only to read its width and height for the panel's layout
		// parameters.
		Bitmap bit = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.menu1);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				bit.getWidth(),
				bit.getHeight()
				);
		// The top margin puts the panel 20 density units above the bottom edge. For a
		// 480-pixel-high screen at density 1.5 with a 300-pixel bitmap, top = 480 - 300 - 30 =
		// 150.
		params.setMargins((int) (10 * Cont.density), Cont.h - bit.getHeight()
				- (int) (20 * Cont.density), (int) (10 * Cont.density),
				(int) (10 * Cont.density));
		// setMargins(left, top, right, bottom)
		add.setLayoutParams(params);
		add.setPadding((int) (20 * Cont.density),
				(int) (20 * Cont.density),
				(int) (20 * Cont.density),
				(int) (20 * Cont.density)
		);

		add_btn = (LinearLayout) findViewById(R.id.menu_btn);
		// The sound icon mirrors the current flag, so it stays correct every time the layout is
		// rebuilt.
		if (Cont.isSound) {
			sound_btn.setImageResource(R.drawable.btnsound_yes1);
		} else {
			sound_btn.setImageResource(R.drawable.btnsound_no1);
		}

		LayoutInflater mLi = LayoutInflater.from(this);
		view1 = mLi.inflate(R.layout.drawlist, null);
		menubtnlist = (ListView) view1.findViewById(R.id.listView1);

		view2 = mLi.inflate(R.layout.drawtext, null);
		text_title = (TextView) view2.findViewById(R.id.textView_title);
		text_instr = (TextView) view2.findViewById(R.id.textView_text);
		text_title.setTextColor(Color.rgb(255, 255, 255));
		text_title.setTextSize(fontsize_large);
		text_instr.setTextColor(Color.rgb(255, 255, 255));
		text_instr.setTextSize(fontsize_small);

		// view3 and view4 inflate the same list layout as view1, but each is a separate instance,
		// and their title views are shown and sized for the score lists.
		view3 = mLi.inflate(R.layout.drawlist, null);
		TOPSCOREtext_title = (TextView) view3.findViewById(R.id.menulist_tt);
		TOPSCOREtext_title.setTextColor(Color.rgb(255, 255, 255));
		TOPSCOREtext_title.setVisibility(TextView.VISIBLE);
		TOPSCOREtext_title.setTextSize(fontsize_large);
		scorelist = (ListView) view3.findViewById(R.id.listView1);

		view4 = mLi.inflate(R.layout.drawlist, null);
		HALLOFFAMEtext_title = (TextView) view4.findViewById(R.id.menulist_tt);
		HALLOFFAMEtext_title.setTextColor(Color.rgb(255, 255, 255));
		HALLOFFAMEtext_title.setVisibility(TextView.VISIBLE);
		HALLOFFAMEtext_title.setTextSize(fontsize_large);
		wwwscorelist = (ListView) view4.findViewById(R.id.listView1);

		view5 = mLi.inflate(R.layout.drawtext, null);
		abouttext_title = (TextView) view5.findViewById(R.id.textView_title);
		abouttext_str = (TextView) view5.findViewById(R.id.textView_text);
		abouttext_title.setTextColor(Color.rgb(255, 255, 255));
		abouttext_str.setTextColor(Color.rgb(255, 255, 255));
		abouttext_title.setTextSize(fontsize_large);
		abouttext_str.setTextSize(fontsize_small);

		view8 = mLi.inflate(R.layout.drawgamestart, null);
		gamestarttext = (TextView) view8.findViewById(R.id.gamestart_text);
		gamestart_btn = (Button) view8.findViewById(R.id.gamestart_btn);
		select_L = (Button) view8.findViewById(R.id.select_L);
		select_R = (Button) view8.findViewById(R.id.select_R);
		gamestart_btn.setTextSize(fontsize_large);
		gamestarttext.setTextSize(fontsize_small);
		myGallery = (Gallery) view8.findViewById(R.id.gameselect);

		view6 = mLi.inflate(R.layout.drawgamestart_img, null);
		gamestart_tt = (TextView) view6.findViewById(R.id.gamestart_img_text);
		gamestart_img = (Button) view6.findViewById(R.id.gamestart_img);
		select1_L = (Button) view6.findViewById(R.id.select1_L);
		select1_R = (Button) view6.findViewById(R.id.select1_R);
		myGallery2 = (Gallery) view6.findViewById(R.id.gameselect_car);
		gamestart_img.setTextSize(fontsize_large);
		gamestart_tt.setTextSize(fontsize_small);

		view7 = mLi.inflate(R.layout.drawscorecard, null);
		scorecard_title = (TextView) view7.findViewById(R.id.scorecard_title);
		scorecard1 = (TextView) view7.findViewById(R.id.scar1);
		scorecard2 = (TextView) view7.findViewById(R.id.scar2);
		scorecard_text1 = (TextView) view7.findViewById(R.id.scardtext1);
		scorecard_text2 = (TextView) view7.findViewById(R.id.scardtext2);
		scorecard_btn = (Button) view7.findViewById(R.id.scorecard_btn);
		scorecard_title.setTextSize(fontsize_large);
		scorecard1.setTextSize(fontsize_large);
		scorecard2.setTextSize(fontsize_large);
		scorecard_text1.setTextSize(fontsize_large);
		scorecard_text2.setTextSize(fontsize_large);
		scorecard_btn.setTextSize(fontsize_large);

		// page was set by the handler just before this call, so this switch decides what the
		// rebuilt screen shows. The menu list goes into add_btn, while the score card goes into
		// add.
		switch (page) {

		case Const.SCENE_MENU:
			menu_btn.setVisibility(ImageView.GONE);
			gotoMENU_GAMEMENU();
			break;
		case Const.SCENE_GAMEPLAY:
			break;
		case Const.SCENE_SCORE:

			// Entering the score scene restarts the menu music only when sound is enabled.
			if (Cont.isSound) {
				menuPlay.onStart();
			}
			menu_btn.setVisibility(ImageView.VISIBLE);
			gotoSCENE_SCORE();

			break;
		case Const.SCENE_SUBMIT:
			menu_btn.setVisibility(ImageView.GONE);
			break;
		case Const.SCENE_MENUSTART_1:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_MENUSTART:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_INSTRUCT:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_TOPSCORE:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_HALLOFFAME:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_ABOUT:
			menu_btn.setVisibility(ImageView.VISIBLE);
			break;
		case Const.SCENE_GAMEMENU:
			menu_btn.setVisibility(ImageView.GONE);
			gotoMENU_GAMEMENU();
			break;

		}

		// Toggles the shared sound flag and keeps the music and the icon in step with it.
		sound_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!Cont.isSound) {
					Cont.isSound = true;
					menuPlay.onStart();
					sound_btn.setImageResource(R.drawable.btnsound_yes1);
				} else {
					Cont.isSound = false;
					menuPlay.onPause();
					sound_btn.setImageResource(R.drawable.btnsound_no1);
				}
			}
		});

		menu_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = new Message();
				message.what = Const.SCENE_MENU;
				handler.sendMessage(message);
			}
		});

		// Moves on to the second selection screen by posting SCENE_MENU with arg1 set to
		// SCENE_MENUSTART_1.
		gamestart_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = new Message();
				message.what = Const.SCENE_MENU;
				message.arg1 = Const.SCENE_MENUSTART_1;
				handler.sendMessage(message);
			}
		});
		
		scorecard_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buildDialog();

			}
		});

		// Posts SCENE_GAMEPLAY, and the handler then switches the content view to sview through
		// toGame.
		gamestart_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message message = new Message();
				message.what = Const.SCENE_GAMEPLAY;
				handler.sendMessage(message);

			}
		});

		// Only the bitmap's dimensions were needed, and they are already copied into params, so
		// the bitmap is released.
		bit.recycle();

	}

	/**
	 * Fills the score card from CS's rank string and total score. Prefixing the empty string turns
	 * either value into text, and a null value prints as "null".
	 */
	public void gotoSCENE_SCORE() {

		scorecard_text1.setText("" + CS.rankStr);
		scorecard_text2.setText("" + CS.allscores);

		add.removeAllViews();
		add.addView(view7);

	}

	/**
	 * Builds a new menu adapter bound to the handler each time and places the menu list in
	 * add_btn, which is separate from the add panel the other scenes use.
	 */
	public void gotoMENU_GAMEMENU() {

		menubtnlist.setDivider(null);
		menulist_btn = new Menulist_Btn(this, handler);
		menubtnlist.setAdapter(menulist_btn);
		add_btn.removeAllViews();
		add_btn.addView(view1);
	}

	public void gotoSCENE_INSTRUCT() {

		menu_btn.setVisibility(ImageView.VISIBLE);
		text_title.setText(R.string.Instructions);
		text_instr.setText(R.string.InstructionsInfo);

		add.removeAllViews();
		add.addView(view2);

	}

	public void gotoSCENE_TOPSCORE() {

		menu_btn.setVisibility(ImageView.VISIBLE);
		TOPSCOREtext_title.setText(R.string.Top_Score);
		scorelist_item = new Scorelist_Item(this, handler);
		scorelist.setAdapter(scorelist_item);

		add.removeAllViews();
		add.addView(view3);

	}

	/**
	 * Shows the global list panel right away; getTextScore fills it later, when the handler's case
	 * 990 finds Unt.strglobe set.
	 */
	public void gotoSCENE_HALLOFFAME() {

		menu_btn.setVisibility(ImageView.VISIBLE);
		HALLOFFAMEtext_title.setText(R.string.Global_Scorecard);
		add.removeAllViews();
		add.addView(view4);

	}

	public void gotoSCENE_ABOUT() {

		menu_btn.setVisibility(ImageView.VISIBLE);
		abouttext_title.setText(R.string.About);
		abouttext_str.setText(R.string.CompanyInfo);

		add.removeAllViews();
		add.addView(view5);
	}

	/**
	 * Resets Cont.level to 0, then builds a fresh gallery adapter whose item background comes from
	 * the first attribute of the Gallery styleable, before showing the first selection panel.
	 */
	public void gotoSCENE_MENUSTART() {

		System.out.println("gotoSCENE_MENUSTART");
		Cont.level=0;
		menu_btn.setVisibility(ImageView.VISIBLE);
		adapter = null;
		System.gc();
		// A TypedArray must be recycled after its values are read, which happens once the resource
		// id has been taken.
		TypedArray typedArray = obtainStyledAttributes(R.styleable.Gallery);
		adapter = new ImageAdapter(this);
		adapter.setmGalleryItemBackground(typedArray.getResourceId(0, 0));
		typedArray.recycle();
		myGallery.setAdapter(adapter);

		add.removeAllViews();
		add.addView(view8);

	}

	/**
	 * Second selection panel: the adapter is built with the extra argument 1 and attached to the
	 * second gallery, which sits in view6.
	 */
	public void gotoSCENE_MENUSTART_1() {

		System.out.println("gotoSCENE_MENUSTART_1");
		TypedArray typedArray = obtainStyledAttributes(R.styleable.Gallery);
		adapter1 = null;
		System.gc();
		adapter1 = new ImageAdapter(this, 1);
		adapter1.setmGalleryItemBackground(typedArray.getResourceId(0, 0));
		typedArray.recycle();
		myGallery2.setAdapter(adapter1);

		add.removeAllViews();
		add.addView(view6);

	}

	/**
	 * Builds a new adapter for the global list and swaps view4 back into the panel.
	 */
	public void getTextScore() {
		wwwscorelist_item = new Scorelist_Item(this, handler);
		wwwscorelist.setAdapter(wwwscorelist_item);

		add.removeAllViews();
		add.addView(view4);
	}

	/**
	 * Shows a progress dialog that cannot be cancelled and keeps it in the dialog field, so the
	 * handler's case 990 can dismiss it.
	 */
	public void showloading() {

		dialog = null;
		System.gc();
		dialog = ProgressDialog.show(this, getString(R.string.dlogin),
				getString(R.string.dwait));
		dialog.setCancelable(false);
	}

	/**
	 * Shows the given message. OK posts SCENE_MENU with arg1 left at 0, and the handler's inner
	 * switch routes that value.
	 */
	public void setDialogERROR(String strin) {

		AlertDialog.Builder dlgAlertErr = new AlertDialog.Builder(this);
		dlgAlertErr.setMessage(strin);
		dlgAlertErr.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						Message msg = new Message();
						msg.what = Const.SCENE_MENU;
						handler.sendMessage(msg);
					}
				});
		dlgAlertErr.create().show();

	}

	/**
	 * Scene router running on the main thread. msg.what picks the scene, and for SCENE_MENU and
	 * SCENE_GAMEMENU msg.arg1 picks the sub-action. Most branches store the new scene in page
	 * before building views, so a later toMenu restores the matching screen.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case Const.SCENE_LOADING:
				setContentView(R.layout.drawloading);
				break;
				
			// Closes the loading dialog, then shows the score list if Unt.strglobe is set, or
			// otherwise an error whose OK leads back to the menu.
			case 990:

				dialog.dismiss();
				if (Unt.strglobe != null) {
					getTextScore();
				} else {
					setDialogERROR("Connection error, please try again");
				}
				break;

			// Sound choice screen. Yes starts the music and sets the flag, No leaves both
			// untouched, and either way the intro scene follows.
			case Const.SCENE_SOUND:
				setContentView(R.layout.drawsound);
				Button sound_yes = (Button) findViewById(R.id.sound_yes);
				sound_yes.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						menuPlay.onStart();
						Cont.isSound = true;
						Message message = new Message();
						message.what = Const.SCENE_INTRO;
						handler.sendMessage(message);
					}
				});

				Button sound_no = (Button) findViewById(R.id.sound_no);
				sound_no.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Message message = new Message();
						message.what = Const.SCENE_INTRO;
						handler.sendMessage(message);
					}
				});

				break;

			// Tapping anywhere on the intro sets page to the menu and posts SCENE_MENU.
			case Const.SCENE_INTRO:
				setContentView(R.layout.drawintro);
				RelativeLayout introview = (RelativeLayout) findViewById(R.id.introview);
				introview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						page = Const.SCENE_MENU;
						Message message = new Message();
						message.what = Const.SCENE_MENU;
						handler.sendMessage(message);
					}
				});

				break;
			case Const.SCENE_MENU:
				// arg1 selects the sub-screen, and each case stores it in page before building its
				// panel.
				switch (msg.arg1) {

				case Const.SCENE_MENUSTART_1:
					page = Const.SCENE_MENUSTART_1;
					gotoSCENE_MENUSTART_1();
					break;
				case Const.SCENE_MENUSTART:
					page = Const.SCENE_MENUSTART;
					gotoSCENE_MENUSTART();
					break;
				case Const.SCENE_INSTRUCT:
					page = Const.SCENE_INSTRUCT;
					gotoSCENE_INSTRUCT();
					break;
				case Const.SCENE_TOPSCORE:
					page = Const.SCENE_TOPSCORE;
					gotoSCENE_TOPSCORE();
					break;
				case Const.SCENE_HALLOFFAME:
					page = Const.SCENE_HALLOFFAME;
					// The loading dialog is shown before the score request starts, because case
					// 990 dismisses it afterwards.
					showloading();
					gotoSCENE_HALLOFFAME();
					Unt.dogetscore(handler);
					break;
				case Const.SCENE_ABOUT:
					page = Const.SCENE_ABOUT;
					gotoSCENE_ABOUT();
					break;
				// Exit only opens the confirmation and leaves page as it was.
				case Const.SCENE_EXIT:
					exitdialog();
					break;
				case Const.SCENE_SUBMIT:

					break;
				// Any arg1 that is not matched above rebuilds the main menu.
				default:
					page = Const.SCENE_MENU;
					toMenu();
					break;
				}

				break;
			case Const.SCENE_GAMEPLAY:
				page = Const.SCENE_GAMEPLAY;
				toGame();

				break;
			case Const.SCENE_SCORE:
				page = Const.SCENE_SCORE;
				toMenu();
				break;
			case Const.SCENE_GAMEMENU:
				// arg1 10 resumes the race view, 11 clears the game and opens the first selection
				// screen, 12 clears it and returns to the menu, and 13 asks to exit. Any other
				// value shows the in-game menu and restarts the music if sound is enabled.
				switch (msg.arg1) {

				case 10:
					page = Const.SCENE_GAMEPLAY;
					toGameContinue();
					break;
				case 11:
					page = Const.SCENE_MENUSTART;
					sview.GAME_NULL();
					gotoSCENE_MENUSTART();
					break;

				case 12:

					page = Const.SCENE_MENU;
					sview.GAME_NULL();
					toMenu();
					break;

				case 13:

					exitdialog();
					break;

				default:
					if (Cont.isSound) {
						menuPlay.onStart();
					}
					page = Const.SCENE_GAMEMENU;
					toMenu();
					break;
				}

				break;
			}

		}
	};

	/**
	 * Prepares a new race in sview, empties the menu panel, and makes sview the content view
	 * before starting it.
	 */
	public void toGame() {

		sview.MENU_goto_GAME();
		add.removeAllViews();
		setContentView(sview);
		sview.onStart();

	}

	/**
	 * Unlike toGame, this resumes by setting isThread on sview instead of calling onStart.
	 */
	public void toGameContinue() {

		sview.MENU_goto_GAMEContinue();
		add.removeAllViews();
		setContentView(sview);
		sview.isThread = true;

	}

	/**
	 * Asks for a name and an email, prefilled from Unt. If both are non-empty, it saves them,
	 * submits the score and returns to the menu. If not, a warning's Ok reopens this dialog, so
	 * the prompt repeats until both are filled or Cancel is pressed.
	 */
	private void buildDialog() {
		
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry, null);
		EditText ename = (EditText) textEntryView
				.findViewById(R.id.username_edit);
		EditText eemail = (EditText) textEntryView
				.findViewById(R.id.password_edit);
		
		ename.setText(Unt.strname);
		eemail.setText(Unt.stremail);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Please Enter");
		builder.setView(textEntryView);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				 Unt.strname = ename.getText().toString();
				 Unt.stremail = eemail.getText().toString();
				 
				 // A filled name with a blank email fails this check, so nothing is saved or sent.
				 if(Unt.strname.length()>0&&Unt.stremail.length()>0){
					 GameData.saveUserInfo(getSharedPreferences(dataname, 0).edit());
					 Unt.dosubscore(handler);
							Message message = new Message();
							message.what = Const.SCENE_MENU;
							handler.sendMessage(message);
				 }else{
					 AlertDialog.Builder alertDialog = new AlertDialog.Builder(Main.this);
						alertDialog.setTitle("Please fill the fields");
						alertDialog.setNegativeButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										buildDialog();
									}
								});
						alertDialog.show();
				 }
			}
		});

		// Cancel only closes the dialog; Unt keeps its previous values and no score is submitted.
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		builder.create().show();
	}
	


}
