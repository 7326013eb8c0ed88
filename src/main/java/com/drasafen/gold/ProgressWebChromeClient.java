/*
 * Updates the web activity's hint text from page load progress. It shows a loading message for any
 * value other than 100 and a viewing message once progress reaches 100.
 */
package com.drasafen.gold;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度
 */
class ProgressWebChromeClient extends WebChromeClient{
    final web activity;

    ProgressWebChromeClient(web activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        if(progress == 100){
            activity.hintView.setText("正在使用浏览器查看信息");
        }
        else {
            activity.hintView.setText("加载中，请稍候...");
        }
    }
}
