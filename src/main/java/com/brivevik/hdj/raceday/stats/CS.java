/*
 * Global static holders for result text and a score total starting at 0.
 */
package com.brivevik.hdj.raceday.stats;

public class CS {
	public static String timeStr;
	public static String rankStr;
	public static String score_str;
	public static int allscores=0;

}
