/*
 * A user-centre page that only inflates its layout and ignores orientation changes. The
 * no-argument constructor passes a null listener, which NewBaseF.onAttach replaces with the
 * hosting activity, so the system can recreate the page.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.utils.Ry;

/** My sub-accounts. */
@SuppressLint("ValidFragment")
public class AddIDFragment extends NewBaseF {
    public final static String TAG = AddIDFragment.class.getSimpleName();

    public AddIDFragment() {
        this(null);
    }

    public AddIDFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(Ry.layout.tysdkn_fragment_add_id, container, false);
    }

    @Override
    void onScreenOrientationChange(boolean screenOrientation) {
    }
}
