/*
 * Only opens the category menu; the actual send starts from the category listeners once a category
 * is chosen.
 */
package com.king.photo.activity;

import android.view.View;

// 发送按钮：弹出分类菜单，选中分类即发送
class SendClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    SendClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenuPopup();
    }

}
