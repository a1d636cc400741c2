/*
 * Lists score rows in one of two modes fixed at construction. When Main.page is
 * Const.SCENE_TOPSCORE it shows five local top scores from GameData.Topscore; otherwise it shows
 * ten global entries from Unt.strglobe, which the leaderboard download fills. Each row layout
 * holds two text views. Even rows show only textView2 and odd rows only textView1, so entries
 * alternate between the two views' styles.
 */
package com.brivevik.hdj.raceday.Unt;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivevik.hdj.raceday.Const;
import com.brivevik.hdj.raceday.GameData;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;

public class Scorelist_Item extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mInflater;
	private AssetManager assetManager;
	private LinearLayout.LayoutParams params;
	private Handler myhandler;
	int style = 0;
	Bitmap bit;

	public Scorelist_Item(Activity a, Handler myhandler) {
		activity = a;
		mInflater = LayoutInflater.from(a);
		this.myhandler = myhandler;
		if (Main.page == Const.SCENE_TOPSCORE) {
			style = 0;
		} else {
			style = 1;
		}
		assetManager = a.getAssets();

	}

	public int getCount() {
		// The counts are fixed rather than taken from array lengths, so GameData.Topscore must
		// hold at least five entries and Unt.strglobe at least ten before the list binds.
		return style == 0 ? 5:10;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final int ps = position;
		if (vi == null)
			vi = mInflater.inflate(R.layout.drawitm_score, null);
		TextView menu_text1 = (TextView) vi.findViewById(R.id.textView1);
		TextView menu_text2 = (TextView) vi.findViewById(R.id.textView2);
		// Font size and color are set on every bind because convertView may be a recycled row.
		menu_text1.setTextSize(Main.fontsize_small);
		menu_text2.setTextSize(Main.fontsize_small);
		menu_text1.setTextColor(Color.rgb(255, 255, 255));
		menu_text1.setTextColor(Color.rgb(255, 255, 255));
		// Even positions (0, 2, 4) go to textView2 and odd ones to textView1; the other view is
		// set GONE so it takes no space.
		if (style == 0) {
			if (ps % 2 == 0) {
				menu_text1.setVisibility(View.GONE);
				menu_text2.setVisibility(View.VISIBLE);
				menu_text2.setText(GameData.Topscore[ps]+"");
			} else {
				menu_text1.setVisibility(View.VISIBLE);
				menu_text2.setVisibility(View.GONE);
				menu_text1.setText(GameData.Topscore[ps]+"");
			}
		} else {
						
			// Global mode reads Unt.strglobe directly, so the list shows whatever the last
			// download stored there.
			if (ps % 2 == 0) {
				menu_text1.setVisibility(View.GONE);
				menu_text2.setVisibility(View.VISIBLE);
				menu_text2.setTextColor(Color.rgb(255, 255, 255));
				menu_text2.setText(Unt.strglobe[ps]);
			} else {
				menu_text1.setVisibility(View.VISIBLE);
				menu_text2.setVisibility(View.GONE);
				menu_text1.setTextColor(Color.rgb(255, 255, 255));
				menu_text1.setText(Unt.strglobe[ps]);
			}
		}
		return vi;
	}
}
