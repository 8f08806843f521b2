package com.norrodex.shineway;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norrodex.shineway";
  public static final String BUILD_TYPE = "release";
  public static final String SERVERHEAD = "https://server.example/api/Index/";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3.0";
}
