/*
 * Shows one web page of the user centre: newInstance puts url and title into the arguments, and
 * onCreateView sets the title and hands the ProgressWebView, url, title view and current token to
 * WebHandler. The back button and a close request from WebHandler both pop the back stack, and
 * onDestroy then posts UpdateMineEvent through TYEvent.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.event.UpdateMineEvent;
import com.sdk.tysdk.handle.WebHandler;
import com.sdk.tysdk.interfaces.OnFragJumpListener;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.Ry;

/** A web page of the user centre, with its title and a back button; leaving it posts UpdateMineEvent. */
@SuppressLint("ValidFragment")
public class WebViewFragment extends NewBaseF {
    public final static String TAG = WebViewFragment.class.getSimpleName();

    public WebViewFragment() {
        this(null);
    }

    public WebViewFragment(OnFragJumpListener onFragJumpListener) {
        super(onFragJumpListener);
    }

    /**
     * url and title go in the arguments, which survive recreation; the listener does not, and
     * onAttach restores it from the activity.
     */
    public static WebViewFragment newInstance(String url, String title, OnFragJumpListener onFragJumpListener) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebViewFragment fragment = new WebViewFragment(onFragJumpListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Ry.layout.tysdkn_fragment_web, container, false);
        TextView titletv = (TextView) view.findViewById(Ry.id.tysdkn_web_title);
        titletv.setText(getArguments().getString("title"));
        view.findViewById(Ry.id.tysdkn_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
        ProgressWebView webView = (ProgressWebView) view.findViewById(Ry.id.tysdkn_web_view);
        // The token is read once, when the view is created, so a later login change does not reach
        // this page.
        new WebHandler(getActivity(), webView, getArguments().getString("url"), titletv, TYAppService.token,
                new WebHandler.OnWBClose() {
                    @Override
                    public void onClose() {
                        leave();
                    }
                });
        return view;
    }

    private void leave() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // super.onDestroy unregisters this page first, so the event reaches only the other
        // subscribers.
        super.onDestroy();
        TYEvent.getDefault().post(new UpdateMineEvent());
    }

    @Override
    void onScreenOrientationChange(boolean screenOrientation) {
    }
}
