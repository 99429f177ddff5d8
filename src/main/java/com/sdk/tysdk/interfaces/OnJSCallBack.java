package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.JSCallBackBean;

/** What a page asks through the Tyysdkapp interface, handed on in the UI thread. */
public interface OnJSCallBack {
    /**
     * The page's arguments arrive unchecked; a value the page leaves out arrives as null.
     */
    void jump(String intettoopentype, String softpn);

    void onCallBack(JSCallBackBean callback);

    void onWebBack();
}
