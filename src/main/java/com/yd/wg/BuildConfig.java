package com.yd.wg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
