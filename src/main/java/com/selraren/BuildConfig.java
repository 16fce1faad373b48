package com.selraren;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
