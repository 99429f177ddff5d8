/*
 * Exposes methods to page scripts: WebView calls each @JavascriptInterface method on a thread
 * other than the UI thread, and each method forwards to OnJSCallBack through runOnUiThread.
 * callBack parses the page's JSON for an integer type, and when parsing fails it logs the text and
 * drops the call.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.utils.LG;

import org.json.JSONException;
import org.json.JSONObject;

/** The pages' Tyysdkapp interface: each call reaches the OnJSCallBack in the UI thread. */
public class TYWebViewJS {
    private final Activity mActivity;
    private final OnJSCallBack onJSCallBack;

    public TYWebViewJS(ProgressWebView webView, Activity activity, OnJSCallBack onJSCallBack) {
        this.mActivity = activity;
        this.onJSCallBack = onJSCallBack;
    }

    /** json: {"type": n}. */
    @JavascriptInterface
    public void callBack(String json) {
        final JSCallBackBean bean = new JSCallBackBean();
        try {
            // getInt throws when type is absent or not a number, but also accepts numeric text
            // such as "2".
            bean.type = new JSONObject(json).getInt("type");
        } catch (JSONException e) {
            LG.e_("page callback " + json + " : " + e);
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onJSCallBack.onCallBack(bean);
            }
        });
    }

    @JavascriptInterface
    public void jump(final String intettoopentype, final String softpn) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onJSCallBack.jump(intettoopentype, softpn);
            }
        });
    }

    @JavascriptInterface
    public void webBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onJSCallBack.onWebBack();
            }
        });
    }
}
