/*
 * Closes the add-photo popup when its outer area is tapped, with the same dismiss and
 * clearAnimation pair as the cancel button.
 */
package com.king.photo.activity;

import android.view.View;

// 点按钮面板以外的地方，收起拍照/相册弹窗
class PopupParentClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    PopupParentClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
