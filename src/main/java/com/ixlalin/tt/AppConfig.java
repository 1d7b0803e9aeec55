/*
 * Fixed build constants for the package: debug switch, package name, build type, flavor and
 * version code and name.
 */
package com.ixlalin.tt;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.ixlalin.tt";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19022012;
  public static final String VERSION_NAME = "1.0.3";
}
