package com.sdk.tysdk.TYEvent;

/**
 * TYEvent.post reads this from Subscribe.threadMode for each method it calls.
 */
public enum ThreadMode {
    /** In the thread that posts. */
    POSTING,
    /** In the main thread: at once when posted there, else posted to it. */
    MAIN
}
