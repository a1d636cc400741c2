/*
 * Shows an animated loading screen with a white background, the centred loading bitmap and a red
 * progress bar inside a black outline. The bar grows one pixel per frame. Because onDraw always
 * calls invalidate, it redraws continuously. Once the counter passes 100, it sends a SCENE_SOUND
 * message to the hosting Main activity's handler. It then switches to a page where nothing further
 * is drawn.
 */
package com.brivevik.hdj.raceday.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivevik.hdj.raceday.Const;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;
import com.brivevik.hdj.raceday.Unt.Unt;

public class LoadingView extends View {

	Context context;
	
	/**
	 * Selects what onDraw paints; only page 0 draws anything.
	 */
	int page;
	/**
	 * Doubles as the frame counter and the red bar's width in pixels.
	 */
	int cont;
	Paint paint;
	int img_index = 0;
	Bitmap img_loading;

	public LoadingView(Context context) {
		super(context);
		init(context);
		this.context = context;
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		this.context = context;
	}

	public void init(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeCap(Paint.Cap.ROUND);

		img_loading = BitmapFactory.decodeResource(context.getResources(), R.drawable.loading);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (canvas != null && paint != null && img_loading != null) {
			switch (page) {
			case 0:

				Unt.doSetColorRgb(paint, 255, 255, 255);
				Unt.fillRect(canvas, paint, 0, 0, getWidth(), getHeight());
				Unt.drawBitmap(canvas, paint, img_loading, getWidth() / 2, getHeight() / 2, Const.HV);

				Unt.doSetColorRgb(paint, 255, 0, 0);
				// Starts one pixel inside the outline, which begins 50 pixels left of centre.
				Unt.fillRect(canvas, paint, getWidth() / 2 - 49, getHeight() - 30, cont, 14);

				Unt.doSetColorRgb(paint, 0, 0, 0);
				Unt.drawRect(canvas, paint, getWidth() / 2 - 50, getHeight() - 30, 102, 15);


				if(cont <= 100)
				{
					cont++;
				}
				else
				{
					// loading finished: notify the activity
					Message m = new Message();
					m.what = Const.SCENE_SOUND;
					((Main) context).handler.sendMessage(m);
					// Leaving page 0 ensures the message is sent only once.
					page++;
					cont = 0;
				}


				break;
			}
		}

		// Requests another frame, driving the progress animation.
		invalidate();
	}




	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch so it does not reach views underneath.
		return true;
	}
}
