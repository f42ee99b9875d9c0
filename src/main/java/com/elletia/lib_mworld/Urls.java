/*
 * Loads native-lib, then builds baseUrl and loginUrl from native methods, where loginUrl puts the
 * result of a second BaseUrl() call in front of LoginUrl().
 */
package com.elletia.lib_mworld;

public class Urls {
    static {
        System.loadLibrary("native-lib");
    }

    public static final String baseUrl = BaseUrl();

    public static native String BaseUrl();

    public static final String loginUrl = BaseUrl() + LoginUrl();

    public static native String LoginUrl();
}
