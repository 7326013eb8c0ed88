/*
 * Opens the album picker from the add-photo popup.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.view.View;

import com.drasafen.gold.AppConfig;

// 从相册中选择：打开相册
class PhotoPickClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    PhotoPickClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title typed so far is copied into AppConfig.draftTitle before MainActivityPic is
        // left; then the album screen is started and the popup closed.
        AppConfig.draftTitle = activity.titleEdit.getText().toString();
        Intent intent = new Intent(activity, AlbumActivity.class);
        activity.startActivity(intent);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
