package com.dalrano.statistics.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  // Note: this class is used for library module
  @Deprecated
  public static final String APPLICATION_ID = "com.dalrano.statistics.sdk";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dft";
  public static final int VERSION_CODE = 10000007;
  public static final String VERSION_NAME = "1.0.0.a";
  public static final boolean auto_flavor = true;
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrano.statistics.sdk";
}
