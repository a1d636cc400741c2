/*
 * Supplies a gallery of image views for one of two selectors, chosen at construction: the three
 * level backgrounds or the five cars. getView builds an ImageView for each position, framed by the
 * shared mGalleryItemBackground. getItemId also acts as the selection hook. It writes the chosen
 * index into Cont.level or Cont.level_car, then updates the left/right arrow images and caption
 * text on the Main screen. Because it casts its Context to Main for this, the adapter must be
 * built with a Main activity.
 */
package com.brivevik.hdj.raceday.Unt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivevik.hdj.raceday.Cont;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;

public class ImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Points at one of the two arrays below; getItemId uses its length (3 or 5) to tell the level
	 * selector from the car selector.
	 */
	private Integer[] mImageIds = null;
	private Integer[] gamebackground = {
			R.drawable.l1,
			R.drawable.l2,
			R.drawable.l3,
	};
	private Integer[] game_car = {
			R.drawable.car1,
			R.drawable.car2,
			R.drawable.car3,
			R.drawable.car4,
			R.drawable.car5,
	};

	private String[] CAR_NAME = {
			"Speed Kart",
			"Racing stripes",
			"Retro racer",
			"Red devil",
			"White lightening",
	};
	private String[] LEVEL_NAME = {
			"LEVEL: EASY",
			"LEVEL: MEDIUM",
			"LEVEL: DIFFICULT",
	};
	public ImageAdapter(Context c) {
		this.context = c;
		mImageIds = gamebackground;
	}
	/**
	 * @param style 1:car select game_car[]
	 */
	public ImageAdapter(Context c ,int style) {
		this.context = c;
		// Any style other than 1 falls back to the level backgrounds.
		if(style==1){
			mImageIds = game_car;
		}else{
		mImageIds = gamebackground;
		}
	}
	@Override
	public int getCount() {
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		// A length of 3 means the level gallery; any other length is handled as the car gallery.
		if(mImageIds.length==3){
				if(Cont.level != position){
				 Cont.level = position;
			}
				// At the first item the left arrow uses its _1 variant, and at the last item the
				// right arrow does, so each end marks the direction that cannot go further. For
				// three levels, index 1 is both second and next-to-last, so the middle branch
				// covers it.
				if(Cont.level==0){
					((Main) context).select_L.setBackgroundResource(R.drawable.arrl_1);
					((Main) context).select_R.setBackgroundResource(R.drawable.arrr);
				}else if(Cont.level==mImageIds.length-1){
					((Main) context).select_L.setBackgroundResource(R.drawable.arrl);
					((Main) context).select_R.setBackgroundResource(R.drawable.arrr_1);
				}else if(Cont.level==1||Cont.level==mImageIds.length-2){
					((Main) context).select_L.setBackgroundResource(R.drawable.arrl);
					((Main) context).select_R.setBackgroundResource(R.drawable.arrr);
				}
			((Main) context).gamestart_btn.setText(LEVEL_NAME[Cont.level]);
		}else{
			// With five cars, positions 0 and 4 take the end branches and 1 and 3 the middle
			// branch; position 2 matches none, so the arrows keep their previous images while the
			// car name still updates.
			Cont.level_car=position;
			if(Cont.level_car==0){
				((Main) context).select1_L.setBackgroundResource(R.drawable.arrl_1);
				((Main) context).select1_R.setBackgroundResource(R.drawable.arrr);
			}else if(Cont.level_car==mImageIds.length-1){
				((Main) context).select1_L.setBackgroundResource(R.drawable.arrl);
				((Main) context).select1_R.setBackgroundResource(R.drawable.arrr_1);
			}else if(Cont.level_car==1||Cont.level_car==mImageIds.length-2){
				((Main) context).select1_L.setBackgroundResource(R.drawable.arrl);
				((Main) context).select1_R.setBackgroundResource(R.drawable.arrr);
			}
			((Main) context).gamestart_tt.setText(CAR_NAME[Cont.level_car]);
		}
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new ImageView is made on every call.
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(mImageIds[position]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundResource(mGalleryItemBackground);
		return imageView;
	}
	/**
	 * Background resource for every item; it stays 0 until the setter is called, and a resource id
	 * of 0 sets no background.
	 */
	int mGalleryItemBackground;

	public int getmGalleryItemBackground() {
		return mGalleryItemBackground;
	}

	public void setmGalleryItemBackground(int mGalleryItemBackground) {
		this.mGalleryItemBackground = mGalleryItemBackground;
	}

}
