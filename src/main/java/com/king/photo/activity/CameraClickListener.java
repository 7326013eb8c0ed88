/*
 * Starts a camera capture from the add-photo popup and then closes the popup.
 */
package com.king.photo.activity;

import android.view.View;

// 拍照
class CameraClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    CameraClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.capturePhoto();
        // The popup is dismissed after capturePhoto is called, and its layout's animation is
        // cleared as on every other close path.
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
