/*
 * Sends form-encoded POSTs to the channel server at baseUrl plus a path: request starts a new
 * thread for each call, post does the blocking HTTP exchange, and the outcome comes back on the
 * main looper. A code of 0 yields the data object, or an empty object when data is absent; any
 * other code, or an exception, becomes an OnetError. The endpoint methods build their parameters
 * with tokenParams and adapt the JSON answer to their callers' types, and getpayaccount also
 * stores the wallet in TYAppService. setBaseUrl affects each request whose post runs after it.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Config;
import com.tygrm.sdk.bean.TYRLoginBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Calls the channel server: each request runs off the main thread and answers on it. The server
 * answers {"code":0,"data":{...}}; another code reaches onFail with the server's msg.
 */
public class NetHandler {
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * volatile, so request threads see a URL set from another thread.
     */
    private static volatile String baseUrl = Config.TYY_BASE_URL;

    /** Points every request at another server, such as one on this machine. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void getNewMsgNotice(NewNetCallBack<String> callBack) {
        // /notice gets only the current token; the data object reaches the caller as JSON text.
        request("/notice", tokenParams(TYAppService.token), asText(callBack));
    }

    public static void getNewsList(String token, int type, int page, NewNetCallBack<String> callBack) {
        Map<String, String> params = tokenParams(token);
        // "" + int gives decimal text, e.g. page 2 is sent as "2".
        params.put("type", "" + type);
        params.put("page", "" + page);
        request("/news", params, asText(callBack));
    }

    public static void nickNameAvatar(String avatar, String nickname, final NetCallBack callBack) {
        Map<String, String> params = tokenParams(TYAppService.token);
        params.put("avatar", avatar);
        params.put("nickname", nickname);
        // Adapts the answer to the older NetCallBack: onInitSuccess gets the data object and
        // onInitFail gets the OnetError.
        request("/nickname", params, new NewNetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onInitSuccess(data);
            }

            @Override
            public void onFail(OnetError error) {
                callBack.onInitFail(error);
            }
        });
    }

    /** Also keeps the wallet in TYAppService. */
    public static void getpayaccount(final NewNetCallBack<NewZJInfo> callBack) {
        request("/payaccount", tokenParams(TYAppService.token), new NewNetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                NewZJInfo info = new NewZJInfo(data);
                // BigDecimal keeps the exact decimal text, e.g. "12.50" keeps a scale of 2; text
                // that is not a number makes the constructor throw, here on the main thread.
                TYAppService.usertyb = new BigDecimal(info.tyb);
                TYAppService.usermoney = new BigDecimal(info.money);
                TYAppService.integral = info.integral;
                // The wallet is stored before the caller is told, so the callback already sees the
                // new values in TYAppService.
                callBack.onSuccess(info);
            }

            @Override
            public void onFail(OnetError error) {
                callBack.onFail(error);
            }
        });
    }

    public static void getMineUserinfo(Activity activity, String token, final TYRLoginBean loginbean,
                                       final NewNetCallBack<TYUserInfo> callBack) {
        Map<String, String> params = tokenParams(token);
        // loginbean must not be null: its getsID is read at once, on the calling thread, as the
        // uid.
        params.put("uid", loginbean.getsID());
        request("/userinfo", params, new NewNetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                TYUserInfo userInfo = new TYUserInfo(data);
                // Links the profile to the login it was fetched for.
                userInfo.loginbean = loginbean;
                callBack.onSuccess(userInfo);
            }

            @Override
            public void onFail(OnetError error) {
                callBack.onFail(error);
            }
        });
    }

    /** Posts params to path off the main thread; the callback, if any, answers on the main thread. */
    public static void request(final String path, final Map<String, String> params,
                               final NewNetCallBack<JSONObject> callBack) {
        // Each request gets its own new thread and no pool is used, so answers can arrive in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                OnetError error = null;
                try {
                    JSONObject resp = post(path, params);
                    // An absent code counts as -1, so it is a failure.
                    if (resp.optInt("code", -1) == 0) {
                        data = resp.optJSONObject("data");
                    } else {
                        error = new OnetError(resp.optString("msg"));
                    }
                } catch (Exception e) {
                    // "" + e uses the exception's toString, class name and message, as the error
                    // text.
                    error = new OnetError("" + e);
                }
                // Success always gets a non-null object, even when code 0 came with no data.
                final JSONObject result = data == null ? new JSONObject() : data;
                final OnetError failure = error;
                // The callback is posted to the main looper, so it runs on the UI thread whatever
                // thread made the request.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback the request still runs and its outcome is dropped.
                        if (callBack == null) {
                            return;
                        }
                        if (failure == null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onFail(failure);
                        }
                    }
                });
            }
        }).start();
    }

    /** Posts params to path as a form and returns the server's whole answer; blocks. */
    public static JSONObject post(String path, Map<String, String> params) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Pairs are joined with '&' in the map's iteration order, e.g. token=abc and page=2
            // become "token=abc&page=2" or the reverse.
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as empty, e.g. a null token when no one is signed in becomes
            // "token=".
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        // Each path here starts with '/', so it is appended to baseUrl with no separator.
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            // Writing a body makes HttpURLConnection send a POST instead of a GET.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw IOException, which request turns
            // into an OnetError.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The whole body is parsed as one JSON object; a body that is not JSON throws
            // JSONException.
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            // In finally, so the connection is released even when writing or reading fails.
            conn.disconnect();
        }
    }

    /** Hands the data on to callBack, if any, as its JSON text. */
    private static NewNetCallBack<JSONObject> asText(final NewNetCallBack<String> callBack) {
        // A null callback gives a null adapter, which request treats as no callback.
        return callBack == null ? null : new NewNetCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                callBack.onSuccess(data.toString());
            }

            @Override
            public void onFail(OnetError error) {
                callBack.onFail(error);
            }
        };
    }

    private static Map<String, String> tokenParams(String token) {
        Map<String, String> params = new HashMap<>();
        // The token may be null; post sends it as an empty value.
        params.put("token", token);
        return params;
    }
}
