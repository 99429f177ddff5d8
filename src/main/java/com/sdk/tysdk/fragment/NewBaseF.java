package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.interfaces.OnFragJumpListener;

/**
 * A page of the user centre: it receives TYEvent events while it exists and jumps to other pages
 * through its OnFragJumpListener.
 */
@SuppressLint("ValidFragment")
public abstract class NewBaseF extends Fragment {
    protected OnFragJumpListener onFragJumpListener;

    public NewBaseF(OnFragJumpListener onFragJumpListener) {
        this.onFragJumpListener = onFragJumpListener;
    }

    /** A page that the system recreated has no listener yet: the user centre is its listener. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (onFragJumpListener == null) {
            // The host activity must implement OnFragJumpListener, or this cast throws
            // ClassCastException.
            onFragJumpListener = (OnFragJumpListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so a page on the back stack without a view still
        // receives events.
        TYEvent.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass tears down, so no event reaches a destroyed page.
        TYEvent.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onScreenOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void onJump(Fragment fragment, String tag, String data) {
        // With the no-argument constructor, the listener is only set once the page is attached.
        onFragJumpListener.onJump(fragment, tag, data);
    }

    /** screenOrientation: true in landscape. */
    abstract void onScreenOrientationChange(boolean screenOrientation);
}
