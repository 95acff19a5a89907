package com.example.dokozone;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
