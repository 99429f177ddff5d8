package com.sdk.tysdk.bean;

/** What a page hands to the Tyysdkapp interface; type 2 asks to close the page. */
public class JSCallBackBean {
    /**
     * Always read from the page's JSON; a call without a numeric type never builds a bean that is
     * handed on.
     */
    public int type;
}
