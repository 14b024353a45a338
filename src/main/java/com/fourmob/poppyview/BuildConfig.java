package com.fourmob.poppyview;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
