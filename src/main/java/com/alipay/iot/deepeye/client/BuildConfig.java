package com.alipay.iot.deepeye.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.iot.deepeye.client";
  public static final String BUILD_TYPE = "debug";
}
