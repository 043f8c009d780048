package com.alipay.iot.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alipay.iot.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "General";
  public static final String NETWORK_ENV = "Rel";
  public static final int VERSION_CODE = 330701001;
  public static final String VERSION_NAME = "3.7.1";
}
