/*
 * Keeps shared game state in public static fields that any class can read or write; nothing here
 * resets them, so values last as long as the process.
 */
package com.brivevik.hdj.raceday;

public class Cont {
	public static int w;
	public static int h;
	public static boolean isSound=false;
	public static boolean isMain=false;
	public static int maxScore=0;
	public static int lowScore=0;
	public static int score=0;
	public static int secs;
	public static int hour;
	public static int mins=0;
	public static int dpi = 0;
	public static int level = 0;//玩家关数
	public static int level_car = 0;//玩家选择的赛车
	public static float density;//显示解析度
	public static int gametime;//游戏时间
	public static int avgScore;//平均得分
}
