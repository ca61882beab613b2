package com.cyrivan.thatsmyson;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
