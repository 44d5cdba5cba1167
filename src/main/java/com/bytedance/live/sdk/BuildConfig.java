package com.bytedance.live.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "chinaLite";

    public static final boolean IS_OVERSEA = false;
    public static final String FLAVOR_country = "china";

    public static final String FLAVOR_code_size = "lite";

    public static final String VERSION_NAME = "1.44.0";
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.live.sdk";
}
