/*
 * Click handler that closes the web activity by finishing it.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 关闭WEB浏览视图
 */
class WebCloseClickListener implements View.OnClickListener{

    final web activity;

    WebCloseClickListener(web activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
