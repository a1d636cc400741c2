/*
 * Abstract base that keeps the view a scene draws into and a page number starting at 0. Subclasses
 * supply the lifecycle callbacks, touch handling, drawing and the per-tick logic.
 */
package com.brivevik.hdj.raceday.align;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.brivevik.hdj.raceday.game.MyDrawView;

public abstract class DrawLogic {
	public MyDrawView view;
	public int page=0;
	/**
	 * Stores the given view for subclasses to use. A null view is stored as is.
	 */
	public DrawLogic(MyDrawView view){
		this.view=view;
	}
	public abstract void onStart();
	public abstract void onRestart();
	public abstract void onStop();
	public abstract void onClear();
	public abstract void onPause();
	public abstract void onCreat();
	public abstract void onTouchEvent(MotionEvent event);
	public abstract void draw(Canvas canvas, Paint paint);
	public abstract void logic();
	
	

}
