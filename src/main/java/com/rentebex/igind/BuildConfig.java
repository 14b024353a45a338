package com.rentebex.igind;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
