package com.brivevik.hdj.raceday;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
