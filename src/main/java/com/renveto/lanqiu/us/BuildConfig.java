package com.renveto.lanqiu.us;

public final class BuildConfig {

    public static final boolean DEBUG = true;
}
