package com.sdk.tysdk.interfaces;

/** onInitFail is handed an OnetError. */
public interface NetCallBack {
    <T> void onInitSuccess(T result);

    <T> void onInitFail(T result);
}
