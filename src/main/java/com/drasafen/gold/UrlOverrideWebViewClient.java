/*
 * Keeps navigation inside the WebView: each requested URL is loaded in the same view, and
 * returning true tells the WebView the app has handled it.
 */
package com.drasafen.gold;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 监控URL
 */
class UrlOverrideWebViewClient extends WebViewClient {
    final web activity;

    UrlOverrideWebViewClient(web activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
