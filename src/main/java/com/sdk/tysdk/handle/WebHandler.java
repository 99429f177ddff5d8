/*
 * Sets up a given ProgressWebView to show one SDK web page and lets that page talk back through a
 * JavaScript bridge. The constructor stores its arguments and calls init() straight away. init
 * builds request headers from SDK state, enables JavaScript, registers TYWebViewJS under
 * "Tyysdkapp", mirrors page titles into the TextView and loads the starting URL. It also installs
 * a WebViewClient that handles every navigation. The bridge and the headers go only to pages with
 * the same scheme, host and port as the starting URL. A JS callback of type 2 reaches the caller
 * through OnWBClose.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Config;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import java.util.HashMap;
import java.util.Map;

public class WebHandler {
    private Activity mActivity; 
    private ProgressWebView mWebView;
    private String url; 
    private TextView titletv; 
 
    private OnWBClose onWBClose;
 
    private String token;

    public WebHandler(Activity mActivity,
                      ProgressWebView mWebView,
                      String url,
                      TextView titletv,
                      String token,
                      OnWBClose onWBClose
            ) {
        super();
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.titletv = titletv;
        this.url = url;
        this.onWBClose = onWBClose;
        this.token = token;
        // All setup and the first load happen inside the constructor, so the page starts loading
        // as soon as the handler is built.
        init();
    }

    private void init() {
        // Built once and captured by the WebViewClient below, so every later same-origin load
        // sends the values read here, such as orientation at construction time.
        final Map<String, String> extraHeaders = new HashMap<>();
        boolean isShowQuikLogin = PreferencesUtils.getisShowQuikLogin(mActivity);
        extraHeaders.put("isautologin", "" + (isShowQuikLogin ? 1 : 0));
        extraHeaders.put("sdkversion", Config.SDKVER);
        // A null token is sent as the text "null".
        extraHeaders.put("token", token + "");
        extraHeaders.put("appid", "" + TYAppService.appid);
        extraHeaders.put("agentid", "" + TYAppService.agentid);
        extraHeaders.put("clientId", "" + TYAppService.clientId);
        extraHeaders.put("clientKey", "" + TYAppService.clientKey);
        // 1 only while a switch-user callback is registered with TYSDKManager.
        extraHeaders.put("switchuser", "" + (TYSDKManager.sSwitchUserCallBack == null ? 0 : 1));
        extraHeaders.put("istest", "0");

        extraHeaders.put("island",""+(AppUtils.isLand(mActivity)?1:0));
        mWebView.setContext(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        TYWebViewJS mWebViewJS = new TYWebViewJS(mWebView, mActivity, new OnJSCallBack() {
            @Override
            public void jump(String intettoopentype, String softpn) {

            }

            @Override
            public void onCallBack(JSCallBackBean callback) {
              // Only type 2 closes the page; other types are ignored, and nothing happens when no
              // close listener was given.
              if(callback.type == 2 && onWBClose!=null)
                    onWBClose.onClose();
            }

            @Override
            public void onWebBack() {
            }


        });

        mWebView.addJavascriptInterface(mWebViewJS, "Tyysdkapp");
        mWebView.setOnTitleGet(new ReWebChomeClient.OnTitleGet() {

            @Override
            public void get(String title) {
                titletv.setText("" + title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compared against the handler's starting url, not the page currently shown.
                if (isSameOrigin(WebHandler.this.url, url)) {
                    // Re-added because an earlier cross-origin hop may have removed it; an
                    // injected interface applies to the next page loaded, so this must come before
                    // loadUrl.
                    view.addJavascriptInterface(mWebViewJS, "Tyysdkapp");
                    view.loadUrl(url, extraHeaders);
                } else {
                    // Pages off the starting origin get neither the bridge nor the extra headers.
                    view.removeJavascriptInterface("Tyysdkapp");
                    view.loadUrl(url);
                }
                // Returning true tells the WebView this code already started the load itself.
                return true;
            }
        });

        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends a marker and the SDK version to the existing user agent instead of replacing it.
        mWebView.getSettings().setUserAgentString(userAgent + ";tianyuyou_logininfo;tysdk:" +
                Config.SDKVER);
        mWebView.loadUrl(url, extraHeaders);
        LG.e("oprnUrl", url);
    }

    /**
     * Matches scheme and host ignoring case, and ports exactly; a null argument, or a base with no
     * host or scheme, gives false. Uri.getPort returns -1 when no port is written, so the same
     * host written once bare and once with :443 does not match.
     */
    private static boolean isSameOrigin(String base, String target) {
        if (base == null || target == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri targetUri = Uri.parse(target);
        String baseHost = baseUri.getHost();
        String baseScheme = baseUri.getScheme();
        return baseHost != null && baseHost.equalsIgnoreCase(targetUri.getHost())
                && baseScheme != null && baseScheme.equalsIgnoreCase(targetUri.getScheme())
                && baseUri.getPort() == targetUri.getPort();
    }

    public interface OnWBClose {
        public void onClose();
    }
}
