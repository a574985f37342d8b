package com.evtevex.nyankoroiconmaker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
