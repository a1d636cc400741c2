package com.brivevik.hdj.raceday.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivevik.hdj.raceday.Cont;

/**
 * Game constants and methods to get them
 */
public class GameConstants {

    /**
     * Decode a bitmap from the resources
     */
    public Bitmap loadBitmap(Resources r, int id) throws Exception{
        // BitmapFactory returns null rather than throwing when the resource cannot be decoded.
        return BitmapFactory.decodeResource(r, id);
    }

    public int getSpeedStep() {
        return 20;
    }

    public int getStartSpeed(){
        return 10;
    }

    /**
     * The values here are fixed pixel counts and do not scale with the Cont.w/Cont.h screen size.
     */
    public int getRaceLength() {
        return 500;
    }

    /**
     * Get the width of the canvas
     * @return
     */
    public int getCanvasWidth() {
        // These read Cont.w and Cont.h on each call, so they are only meaningful once those sizes
        // are set.
        return Cont.w;
    }

    /**
     * Get the height of the canvas
     * @return
     */
    public int getCanvasHeight() {
        return Cont.h;
    }


    /**
     * Get the center X position of painting area
     * @return
     */
    public int getCenterX() {
        return Cont.w / 2;
    }

    public int roadDrawYOffset(){
        return 250;
    }


    /**
     * Get the Y coordinate for mountains
     * @return
     */
    public int getMoutainY() {
        return 204;
    }

    /**
     * Get the Y coordinate for tree backgrounds
     * @return
     */
    public int getBGTreeY(){
        return 228;
    }

    /**
     * Get the Y coordinate for the road
     * @return
     */
    public int getRoadY() {
        return 256;
    }

    /**
     * Get car y position
     * @return
     */
    public int carYPos() {
        // Five pixels above the bottom edge; with h = 480 this gives 475.
        return Cont.h - 5;
    }

    public int getLaneOffset() {
        return 5;
    }

    public int getCarSpacing(){
        return 8;
    }


    public int getCheckpointSpacing() {
        return 75;
    }


    public int getTreeSpacing(){
        return 7;
    }

    public int gameCanvasHeight() {
        return Cont.h ;
    }

    public int getTrackBorder() {
        return 3;
    }

    public int getCarWidth(){
        return 19;
    }
    
    public int getFinishSpeed() {
    	return 45;
    }


}
