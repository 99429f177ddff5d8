/*
 * Holds the SDK's fixed settings; the ISDEBUG flag picks between test and release values for the
 * base URL, app id and app key through three private getters that run once during class
 * initialization.
 */
package com.sdk.tysdk.utils;

public final class Config {

    /**
     * Being a constant false, it makes each getter below return its release value.
     */
    public static final boolean ISDEBUG = false;                          //是否是测试版本（发布时改为false）

    public final static String SDKVER = "v4.2.0";                      //SDK版本号


    private final static String _TYY_BASE_URL = "http://api.gamesdk.example";
    private final static String _TYY_BASE_URL_TEST = "http://api3.gamesdk.example";

    /**
     * Safe to call getUrl during static initialization, because the private strings it reads are
     * compile-time constants and are already set.
     */
    public final static String TYY_BASE_URL = getUrl();                        //请求的主URL
    /**
     * These two URLs are not switched by ISDEBUG; both stay fixed whatever its value.
     */
    public final static String DEBUG_BASE_URL = "http://sdk3.gamesdk.example/";
    public final static String RELEASE_BASE_URL = "http://sdk3.gamesdk-release.example/";

    private final static String _TYY_BASE_APPID = "YOUR_APP_ID";
    private final static String _TYY_BASE_APPID_TEST = "YOUR_TEST_APP_ID";
    public final static String TYY_BASE_APPID = getAppID();                    //请求的APPID

    private final static String _TYY_BASE_APPkey = "YOUR_APP_KEY";

    private final static String _TYY_BASE_APPkey_TEST = "YOUR_TEST_APP_KEY";

    public final static String TYY_BASE_APPkey = getAppKey();    //请求的APPkey

    private static String getAppKey() {
        return ISDEBUG ? _TYY_BASE_APPkey_TEST : _TYY_BASE_APPkey;
    }

    //获得URL（发布时免进行切换）
    private static String getUrl() {
        return ISDEBUG ? _TYY_BASE_URL_TEST : _TYY_BASE_URL;
    }

    //获得APPID
    private static String getAppID() {
        return ISDEBUG ? _TYY_BASE_APPID_TEST : _TYY_BASE_APPID;
    }

}
