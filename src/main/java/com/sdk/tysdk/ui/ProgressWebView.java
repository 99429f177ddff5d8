package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sdk.tysdk.utils.web.ReWebChomeClient;

/** A WebView with a thin bar along its top that shows how far the page has loaded. */
public class ProgressWebView extends WebView {
    private final ReWebChomeClient chromeClient;
    private Activity mContext;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 6 pixels tall, placed at x 0, y 0, the top of the page, by WebView's
        // absolute layout params.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressBar);
        // Kept so that setOnTitleGet can reach the same client later.
        chromeClient = new ReWebChomeClient(progressBar);
        setWebChromeClient(chromeClient);
    }

    /** The activity that shows this page. */
    public void setContext(Activity activity) {
        mContext = activity;
    }

    public void setOnTitleGet(ReWebChomeClient.OnTitleGet onTitleGet) {
        chromeClient.setOnTitleGet(onTitleGet);
    }
}
