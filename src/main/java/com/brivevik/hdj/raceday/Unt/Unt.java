/*
 * Holds shared static game state: player name, email, game name, score-server address, downloaded
 * leaderboard lines and timing. It also offers canvas helpers for clipping, rectangles, anchored
 * bitmaps, framed text buttons, paged text and hit tests. dosubscore and dogetscore run the
 * network classes on new threads. Those classes report back to the given Handler and share
 * gprsStatus and strglobe with this class.
 */
package com.brivevik.hdj.raceday.Unt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

public class Unt {

	/**
	 * Current page for drawstr, clamped there into the range 1..strPages.
	 */
	static int page;
	static int strPages;

	public static boolean bgMove = true;
	public static int bossTime = 0;

	static int gprsStatus = 0;
	static int score = 0;
	public static String strname = "";
	public static String stremail = "";
	public static String Gamename = "";
	/** Scheme, host and port of the score server; the system property raceday.scoreserver replaces them. */
	public static String scoreServer = System.getProperty("raceday.scoreserver", "http://www.racescores.example");
	public static String[] strglobe;
	public static String strr;
	public static long lastTime;
	/**
	 * Anchor flags for drawBitmap; add one horizontal and one vertical flag, e.g. HCENTER + BOTTOM
	 * is 0x21.
	 */
	public static final int HCENTER = 0x01;
	public static final int VCENTER = 0x02;
	public static final int LEFT = 0x04;
	public static final int RIGHT = 0x08;
	public static final int TOP = 0x10;
	public static final int BOTTOM = 0x20;

	public static long calcFirstTime() {
		return System.currentTimeMillis();
	}

	public static long calcElapsedTime() {
		// Returns the milliseconds since the previous call and resets lastTime. The first call
		// measures from 0 unless lastTime was set beforehand, for example from calcFirstTime.
		long eTime = System.currentTimeMillis() - lastTime;

		lastTime = System.currentTimeMillis();
		return eTime;
	}

	public static void setClip(Canvas c, int x, int y, int width, int height) {
		// This save pairs with the restore in restoreSetClip, so each setClip needs exactly one
		// restoreSetClip to drop its clip.
		c.save();
		c.clipRect(x, y, x + width, y + height);
	}

	public static void restoreSetClip(Canvas c) {
		c.restore();
	}

	public static void doSetColorRgb(Paint paint, int r, int g, int b) {
		paint.setColor(Color.rgb(r, g, b));
	}

	public static void fillRect(Canvas c, Paint paint, int x, int y, int width,
			int height) {
		paint.setStyle(Paint.Style.FILL);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	public static void drawRect(Canvas c, Paint paint, int x, int y, int width,
			int height) {
		paint.setStyle(Paint.Style.STROKE);
		c.drawRect(x, y, x + width, y + height, paint);
	}

	public static void drawBitmap(Canvas g, Paint paint, Bitmap bm, int x,
			int y, int align) {
		// (x, y) is the anchor point. For example, RIGHT + BOTTOM with a 40x20 bitmap at (100, 50)
		// puts its top-left at (60, 30). Combinations not listed draw nothing.
		switch (align) {
		case HCENTER + VCENTER:
			g.drawBitmap(bm, x - (bm.getWidth() / 2), y - (bm.getHeight() / 2),
					paint);
			break;
		case HCENTER + BOTTOM:
			g.drawBitmap(bm, x - (bm.getWidth() / 2), y - bm.getHeight(), paint);
			break;
		case HCENTER + TOP:
			g.drawBitmap(bm, x - (bm.getWidth() / 2), y, paint);
			break;
		case LEFT + BOTTOM:
			g.drawBitmap(bm, x, y - bm.getHeight(), paint);
			break;
		case LEFT + TOP:
			g.drawBitmap(bm, x, y, paint);
			break;
		case LEFT + VCENTER:
			g.drawBitmap(bm, x, y - (bm.getHeight() / 2), paint);
			break;
		case RIGHT + VCENTER:
			g.drawBitmap(bm, x - bm.getWidth(), y - (bm.getHeight() / 2), paint);
			break;
		case RIGHT + BOTTOM:
			g.drawBitmap(bm, x - bm.getWidth(), y - bm.getHeight(), paint);
			break;
		case RIGHT + TOP:
			g.drawBitmap(bm, x - bm.getWidth(), y, paint);
			break;
		}
	}

	public static boolean CheckRound(Bitmap bitmap1, int x1, int y1,
			Bitmap bitmap2, int x2, int y2) {
		boolean chk = false;
		int w1, h1, w2, h2;
		w1 = bitmap1.getWidth();
		h1 = bitmap1.getHeight();
		w2 = bitmap2.getWidth();
		h2 = bitmap2.getHeight();
		// Axis-aligned box overlap with inclusive edges, so boxes that merely touch count as
		// colliding.
		if ((x1 + w1 >= x2) && (x1 <= x2 + w2) && (y2 + h2 >= y1)
				&& (y1 + h1 >= y2)) {
			chk = true;
		}
		return chk;
	}

	public static void drawBtn(Canvas g, Paint paint, String str, int x, int y,
			int w, int fontsize) {
		doSetColorRgb(paint, 145, 12, 11);
		// The box is the text width plus w padding on each side, and fontsize plus the same
		// padding tall. Three nested 1-pixel outlines then form a 3-pixel black border.
		fillRect(g, paint, x, y, ((int) paint.measureText(str) + w * 2),
				(fontsize + w * 2));
		paint.setTextAlign(Paint.Align.LEFT);
		doSetColorRgb(paint, 0, 0, 0);
		g
				.drawText(str, x + w, y + fontsize / 2 + (fontsize + w * 2) / 2
						- 2, paint);
		doSetColorRgb(paint, 0, 0, 0);
		drawRect(g, paint, x, y, ((int) paint.measureText(str) + w * 2),
				(fontsize + w * 2));
		drawRect(g, paint, x + 1, y + 1, ((int) paint.measureText(str) + w * 2)
				- 2, (fontsize + w * 2) - 2);
		drawRect(g, paint, x + 2, y + 2, ((int) paint.measureText(str) + w * 2)
				- 4, (fontsize + w * 2) - 4);
	}

	public static void drawstr(Canvas g, Paint paint, String[] str1, int x,
			int y, int l, int lanespace) {
		// Ceiling division for the page count: 7 lines with l = 3 give 3 pages, and page 3 draws
		// only index 6 before the break ends the loop.
		if (str1.length % l == 0) {
			strPages = str1.length / l;
		} else {
			strPages = str1.length / l + 1;
		}
		if (page < 1) {
			page = 1;
		}
		if (page > strPages) {
			page = strPages;
		}
		for (int i = page * l - l; i < page * l; i++) {
			g.drawText(str1[i], x, y + (i - (page * l - l)) * lanespace, paint);
			if (i == str1.length - 1) {
				break;
			}
		}
	}

	public static boolean CheckTouch(int pointX, int pointY, int getX,
			int getY, int getW, int getH) {
		// Comparisons are strict, so a point exactly on an edge is outside, unlike the inclusive
		// test in CheckRound.
		return pointX > getX && pointX < getX + getW && pointY > getY
				&& pointY < getY + getH;
	}

	// 在后台线程提交分数
	public static void dosubscore(Handler handler) {
		try {
			// Only creating and starting the thread runs here; the request and its failures happen
			// on the new thread.
			dosubscore s = new dosubscore(handler);
			new Thread(s).start();
		} catch (Exception e) {
			gprsStatus = 0;
			e.printStackTrace();
		}
	}

	// 在后台线程获取全球排行榜
	public static void dogetscore(Handler handler) {
		try {
			dogetscore s = new dogetscore(handler);
			new Thread(s).start();
		} catch (Exception e) {
			gprsStatus = 0;
			e.printStackTrace();
		}
	}
}
