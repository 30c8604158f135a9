package org.qd.x10;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String CHANNEL  = "3839";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "org.qd.x10";
    public static final int VERSION_CODE = 11;
    public static final String VERSION_NAME = "1.1.1";

    public static final boolean ON_LINE_TIME_LIMIT  = false;

}
