package com.sdk.tysdk.bean;

import org.json.JSONObject;

/** The pay account: coin (tyb), balance (money) and points (integral). */
public class NewZJInfo {
    /**
     * Kept as text; NetHandler.getpayaccount turns tyb and money into BigDecimal.
     */
    public final String tyb;
    public final String money;
    public final String integral;

    public NewZJInfo(JSONObject data) {
        tyb = data.optString("tyb");
        money = data.optString("money");
        integral = data.optString("integral");
    }
}
