package com.dalrano;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalrano";
  public static final String BUILD_TYPE = "release";
  public static final String INNER_VERSION_NAME = "1.0.1.i";
}
