/*
 * Receives one request's outcome; NetHandler.request calls either onSuccess or onFail, never both.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetError;

public interface NewNetCallBack<T> {
    void onSuccess(T result);

    void onFail(OnetError error);
}
