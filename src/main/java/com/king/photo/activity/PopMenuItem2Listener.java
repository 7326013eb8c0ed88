/*
 * Chooses category 2 from the menu and sends the picked photos.
 */
package com.king.photo.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.drasafen.gold.AppConfig;

// 分类菜单第2项：选分类2并发送
class PopMenuItem2Listener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MainActivityPic activity;

    PopMenuItem2Listener(MainActivityPic activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();


        activity.categoryIndex = "2";
        // "2" is parsed back into the index 2, so the label shows categoryNames[2].
        activity.categoryText.setText(activity.categoryNames[Integer.parseInt(activity.categoryIndex)]);

        // Both categoryIndex and AppConfig.menuId are updated before sharePhotos is called, so the
        // send runs with category 2 already in place.
        AppConfig.menuId = activity.categoryIndex;

        activity.sharePhotos();

    }

}
