package com.sdk.tysdk.interfaces;

import android.app.Fragment;

/**
 * Shows a page of the user centre: the given fragment, or, when it is null, the one that tag and
 * data name.
 */
public interface OnFragJumpListener {
    /**
     * NewBaseF.onJump hands its arguments straight through.
     */
    void onJump(Fragment fragment, String tag, String data);
}
