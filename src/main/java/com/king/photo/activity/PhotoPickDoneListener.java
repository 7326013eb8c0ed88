/*
 * Returns to MainActivityPic when picking is finished.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.view.View;

// 完成：回到快享界面（关掉相册和照片界面）
class PhotoPickDoneListener implements View.OnClickListener {

    final ShowAllPhoto photo;

    PhotoPickDoneListener(ShowAllPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(photo, MainActivityPic.class);
        // CLEAR_TOP finishes the album and photo screens stacked above an existing
        // MainActivityPic, and SINGLE_TOP hands it this intent through onNewIntent instead of
        // creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        photo.startActivity(intent);
    }
}
