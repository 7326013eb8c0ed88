/*
 * Makes the on-screen back button behave exactly like the hardware back key.
 */
package com.king.photo.activity;

import android.view.KeyEvent;
import android.view.View;

// 返回按钮：同返回键，清空草稿和已选照片，回到首页
class BackClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    BackClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls onKeyDown directly with a synthetic ACTION_DOWN back event, so both ways of going
        // back share one handler.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

}
