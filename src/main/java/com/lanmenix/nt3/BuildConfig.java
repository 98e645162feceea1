package com.lanmenix.nt3;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
