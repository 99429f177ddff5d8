/*
 * Carries a failure's message text to NewNetCallBack.onFail.
 */
package com.sdk.tysdk.bean;

public class OnetError {
    private final String msg;

    public OnetError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
