/*
 * Acts as a whole-second stopwatch: getStart sets the base, getPausetime saves the elapsed seconds
 * so the next getStart resumes from them, and getEnd splits the elapsed seconds into hour, mins
 * and secs.
 */
package com.brivevik.hdj.raceday;

public class Times {
    long endtime;
    public int hour;
    public int mins;
    long pausetime;
    public int secs;
    long starttime;

    public void reset() {
        this.hour = 0;
        this.mins = 0;
        this.secs = 0;
        this.pausetime = 0L;
        this.starttime = 0L;
        this.endtime = 0L;
    }

    // Times are kept in whole seconds; the elapsed time stored at pause is subtracted so counting resumes
    public void getStart() {
        this.starttime = (System.currentTimeMillis() / 1000) - this.pausetime;
    }

    public void getEnd() {
        this.endtime = (System.currentTimeMillis() / 1000) - this.starttime;
        this.secs = (int) (this.endtime % 60);
        this.mins = (int) ((this.endtime / 60) % 60);
        // For example, 3725 elapsed seconds gives secs 5, mins 2 and hour 1.
        this.hour = (int) ((this.endtime / 3600) % 60);
    }

    public void getPausetime() {
        // Needs getStart first; with starttime still 0 the result is the full clock seconds.
        this.pausetime = (System.currentTimeMillis() / 1000) - this.starttime;
    }
}
