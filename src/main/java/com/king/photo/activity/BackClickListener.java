package com.king.photo.activity;

import android.view.View;

import com.drasafen.gold.AppConfig;
import com.king.photo.util.PhotoStore;

// 返回按钮：清空草稿和已选照片，回到首页
class BackClickListener implements View.OnClickListener {

    final MainActivityPic activity;

    BackClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.picPaths = "";
        AppConfig.draftTitle = "";
        AppConfig.draftContent = "";
        AppConfig.picPaths = activity.picPaths;

        PhotoStore.photos.clear();
        PhotoStore.loadedCount = 0;

        activity.returnToHome();
    }

}
