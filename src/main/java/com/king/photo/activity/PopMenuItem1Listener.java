/*
 * Chooses category 1 from the menu and sends the picked photos.
 */
package com.king.photo.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.drasafen.gold.AppConfig;

// 分类菜单第1项：选分类1并发送
class PopMenuItem1Listener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MainActivityPic activity;

    PopMenuItem1Listener(MainActivityPic activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();


        activity.categoryIndex = "1";
        // categoryIndex is parsed back into an int to index categoryNames, so "1" shows
        // categoryNames[1].
        activity.categoryText.setText(activity.categoryNames[Integer.parseInt(activity.categoryIndex)]);

        // Both categoryIndex and AppConfig.menuId are updated before sharePhotos is called, so the
        // send runs with category 1 already in place.
        AppConfig.menuId = activity.categoryIndex;

        activity.sharePhotos();

    }

}
