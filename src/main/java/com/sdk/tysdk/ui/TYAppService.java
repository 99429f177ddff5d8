package com.sdk.tysdk.ui;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;

import java.math.BigDecimal;

/** The SDK's state for the whole process: the init config, the login and the wallet. */
public class TYAppService {
    public static String appid;
    public static String clientKey;
    public static String agentid;
    public static String clientId;
    public static NewInitSdkBean sNewInitSdkBean;

    /** The login's token; null when no one is signed in. */
    public static String token;
    /**
     * Cleared to null together with token by TYSDKManager.LogOut.
     */
    public static TYUserInfo tyuserinfo;

    /**
     * Null until NetHandler.getpayaccount first succeeds.
     */
    public static BigDecimal usertyb;
    public static BigDecimal usermoney;
    public static String integral;

    /**
     * False until something sets it; GameExample waits for it to turn true after onResume.
     */
    public static boolean hasnewnotice;
}
