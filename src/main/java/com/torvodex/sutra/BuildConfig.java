package com.torvodex.sutra;

/**
 * The app's build config values, also handed to crash reports.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torvodex.sutra";
    public static final int VERSION_CODE = 2022092609;
    public static final String VERSION_NAME = "1.0";
    /** The config and image server; a stand-in under stubs/ answers here on this machine. */
    public static final String SERVER_URL = "http://localhost:8765/";
}
