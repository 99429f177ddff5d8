/*
 * Hands callers the single shared TYSDKManager instance.
 */
package com.sdk.tysdk;

public class TYFactory {

    public static TYSDKManager getTYApi() {
        return TYSDKManager.getInstance();
    }
}
