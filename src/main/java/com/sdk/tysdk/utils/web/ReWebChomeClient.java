/*
 * A WebChromeClient that mirrors load progress on the given bar and passes each received page
 * title to an optional OnTitleGet. UserCenterTest calls onReceivedTitle itself and expects the web
 * page's title view to change.
 */
package com.sdk.tysdk.utils.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Shows the page's load progress in a bar and hands its title on. */
public class ReWebChomeClient extends WebChromeClient {
    private final ProgressBar progressBar;
    private OnTitleGet onTitleGet;

    public ReWebChomeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setOnTitleGet(OnTitleGet onTitleGet) {
        this.onTitleGet = onTitleGet;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        // Any value below 100 shows the bar, so a new load after a finished one shows it again;
        // exactly 100 hides it.
        progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // With no callback set, the title only reaches the superclass.
        if (onTitleGet != null) {
            onTitleGet.get(title);
        }
    }

    public interface OnTitleGet {
        void get(String title);
    }
}
