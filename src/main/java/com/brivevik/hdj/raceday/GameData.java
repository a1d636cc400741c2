/*
 * Loads and saves the strname and stremail values, the level and a six-slot score table through
 * SharedPreferences. initData does nothing useful until sharedata is assigned. saveTopScore sorts
 * the scores in descending order before writing them.
 */
package com.brivevik.hdj.raceday;

import android.content.SharedPreferences;
import android.util.Log;

import com.brivevik.hdj.raceday.Unt.Unt;

public class GameData {
	public static int[] Topscore = new int[6];//玩家得分排行榜
	public static int level = 0;//玩家关数
	static String stremail;//邮箱
	static String strname;//用户名
	/**
	 * These keys match Topscore by index, so both arrays must keep the same length.
	 */
	static String[] Topscorename = { "Topscore1", "Topscore2", "Topscore3", "Topscore4", "Topscore5" ,"Topscore6"};
	public static SharedPreferences sharedata;
	public static SharedPreferences.Editor sharedatab;

	public static void initData() {
		if (sharedata != null) {
			Unt.strname = sharedata.getString("strname", "");
			Unt.stremail = sharedata.getString("stremail", "");
			for (int i = 0; i < Topscorename.length; i++) {
				Topscore[i] = sharedata.getInt(Topscorename[i], 0);
			}
			level = sharedata.getInt("level", 0);
		} else {
			// Leaves every field at its current value, which is zero on first use.
			Log.e("\u6570\u636esharedata", "\u4e3a\u7a7a");
		}
	}
	//排行榜按得分从高到低冒泡排序
	public static void PSList(){
		for (int j= 0;j< Topscore.length;j++){
			int xh1 = 0;
			// Each pass moves the smallest remaining score to the end, so the inner bound shrinks
			// by j.
			for(int i=0;i<Topscore.length-j-1;i++){
				if(Topscore[i]<Topscore[i+1]){
					int kk=Topscore[i];
					Topscore[i]=Topscore[i+1];
					Topscore[i+1]=kk;
					xh1++;
				}	
			}
			// A pass with no swaps means the table is sorted; {5,3,0,0,0,0} stops after one pass.
			if(xh1 == 0){

				break;
			}
		}		
	}
	public static void saveTopScore(SharedPreferences.Editor sharedatab) {
		PSList();
		for (int i = 0; i < Topscorename.length; i++) {
			sharedatab.putInt(Topscorename[i], Topscore[i]);
		}
		sharedatab.putInt("level", level);
		// commit writes synchronously and returns whether it succeeded, which is ignored here.
		sharedatab.commit();
	}

	public static void saveUserInfo(SharedPreferences.Editor sharedatab) {
		// Saves Unt's fields, not this class's own strname and stremail.
		sharedatab.putString("strname", Unt.strname);
		sharedatab.putString("stremail", Unt.stremail);
		sharedatab.commit();
	}
	
	
}
