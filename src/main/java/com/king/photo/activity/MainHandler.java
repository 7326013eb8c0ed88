/*
 * Redraws the photo grid on the thread whose looper this handler is bound to, ignoring the
 * message's contents; gridAdapter must be set before any message arrives.
 */
package com.king.photo.activity;

import android.os.Handler;
import android.os.Message;

// 重画照片网格
class MainHandler extends Handler {

    final MainActivityPic activity;

    MainHandler(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.gridAdapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
