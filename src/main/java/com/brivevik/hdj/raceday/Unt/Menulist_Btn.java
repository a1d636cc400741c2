/*
 * Backs a list of menu buttons. It shows the six main-menu labels when Main.page is
 * Const.SCENE_MENU at construction, and the four in-game labels otherwise. Each button click posts
 * a Message to the supplied Handler, with the scene in what and a button code in arg1, and leaves
 * the reaction to that handler.
 */
package com.brivevik.hdj.raceday.Unt;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivevik.hdj.raceday.Const;
import com.brivevik.hdj.raceday.Main;
import com.brivevik.hdj.raceday.R;

public class Menulist_Btn extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mInflater;
	private AssetManager assetManager;
	/**
	 * Row 0 is the main menu and row 1 the in-game menu; style picks the row, and click codes come
	 * from the index within it.
	 */
	private String[][] btntext = { {
			"Start Game", "Instructions", "Top Score", "Global Scorecard", "About", "Exit"
		}, {
			"Continue", "New Game", "Main Menu", "Exit"
		},
	};
	private LinearLayout.LayoutParams params;
	private Handler myhandler;
	/**
	 * Fixed in the constructor; a later change of Main.page does not switch the labels.
	 */
	int style = 0;

	public Menulist_Btn(Activity a, Handler myhandler) {
		activity = a;
		mInflater = LayoutInflater.from(a);
		this.myhandler = myhandler;
		if(Main.page==Const.SCENE_MENU){
			style = 0;
		}else{
			style = 1;
		}
		System.out.println("style="+style);
		assetManager = a.getAssets();
	}

	public int getCount() {
		return btntext[style].length;
	}

	public Object getItem(int position) {
		return btntext[style][position];
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		final int ps = position;
		// A recycled row is reused as is; only a null convertView inflates a new drawmenu_btn
		// layout.
		if(vi == null)
			vi = mInflater.inflate(R.layout.drawmenu_btn, null);
		Button menu_text = (Button)vi.findViewById(R.id.select_btn);
		menu_text.setText(btntext[style][position]);

		// Font size is read from Main.fontsize_small on every bind, so a changed value applies to
		// rows bound afterwards.
		menu_text.setTextSize(Main.fontsize_small);
		System.out.println("Main.fontsize_large="+Main.fontsize_large);
		System.out.println("btntext[style]["+position+"]="+btntext[style][position]);
		
		menu_text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("选中选项：" + ps);
				Message msg = new Message();
				// Main-menu clicks send arg1 = index + Const.SCENE_MENUSTART; in-game clicks send
				// 10 + index, so New Game at index 1 sends 11.
				if (style == 0) {
					msg.what = Const.SCENE_MENU;
					msg.arg1 = ps+Const.SCENE_MENUSTART;
				} else {
					msg.what = Const.SCENE_GAMEMENU;
					msg.arg1 = 10+ps;
				}
				myhandler.sendMessage(msg);
			}
		});
		return vi;
	}
}
