/*
 * Constants fixed for the build: the application identifier, a deprecated duplicate of it, the
 * build type, an empty flavor, and the version code and name.
 */
package app.buildinfo;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.neostra.neostraprinterlib";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.neostra.neostraprinterlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.0.9";
}
