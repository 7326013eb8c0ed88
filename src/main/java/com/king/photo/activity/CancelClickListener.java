/*
 * Closes the add-photo popup without acting, using the same dismiss and clearAnimation pair as the
 * other popup buttons.
 */
package com.king.photo.activity;

import android.view.View;

// 取消：收起拍照/相册弹窗
class CancelClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    CancelClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
