package com.cyvidex.o2o;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyvidex.o2o";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "raltedex_o2o";
  public static final int VERSION_CODE = 2018031201;
  public static final String VERSION_NAME = "1.0.3";
  public static final boolean Enable_Bugly = false;
  public static final String SERVER_URL_DOMAIN = "shop-server.example";
}
