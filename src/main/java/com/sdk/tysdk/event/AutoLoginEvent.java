/*
 * An event carrying one autoLogin flag, fixed at construction.
 */
package com.sdk.tysdk.event;

public class AutoLoginEvent {
    private final boolean autoLogin;

    public AutoLoginEvent(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }
}
