/*
 * Redraws the activity's photo grid when a message with code 1 arrives, such as those
 * GridRefreshTask posts; any other code only reaches the base handler.
 */
package com.king.photo.activity;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandler extends Handler {

    final PhotoGridAdapter adapter;

    GridRefreshHandler(PhotoGridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            adapter.activity.gridAdapter.notifyDataSetChanged();
            break;
        }
        super.handleMessage(msg);
    }
}
