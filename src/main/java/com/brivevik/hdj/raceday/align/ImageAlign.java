/*
 * Static helpers that draw a bitmap so that a chosen anchor point of it (its centre, a corner or
 * an edge midpoint) lands on (cX, cY). Each one subtracts the bitmap's full or half width and
 * height before calling Canvas.drawBitmap.
 */
package com.brivevik.hdj.raceday.align;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageAlign {
	
	
	
	/**
	 * Example: a 100x60 bitmap drawn at (200,150) gets its top-left at (150,120). Halving uses
	 * integer division, so a width of 101 also gives an offset of 50.
	 */
	public static void drawBitmap_HV(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth()/2, cY-bit.getHeight()/2,p);
	}
	
	public static void drawBitmap_TH(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth()/2, cY,p);
	}
	
	public static void drawBitmap_LB(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX, cY-bit.getHeight(),p);
	}
	
	public static void drawBitmap_RB(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth(), cY-bit.getHeight(),p);
	}
	
	public static void drawBitmap_TR(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth(), cY,p);
	}
	
	public static void drawBitmap_LV(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX, cY-bit.getHeight()/2,p);
	}
	
	public static void drawBitmap_RV(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth(), cY-bit.getHeight()/2,p);
	}
	
	
	public static void drawBitmap_HB(Canvas c,Bitmap bit,int cX,int cY,Paint p){
		c.drawBitmap(bit, cX-bit.getWidth()/2, cY-bit.getHeight(),p);
	}


}
