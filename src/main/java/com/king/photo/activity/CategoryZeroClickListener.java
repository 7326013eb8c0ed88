/*
 * Click handler that showMenuPopup attaches to menu image 5, which is visible for one device id
 * only: it closes the popup, selects category "0" and runs sharePhotos.
 */
package com.king.photo.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.drasafen.gold.AppConfig;

class CategoryZeroClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MainActivityPic activity;

    CategoryZeroClickListener(MainActivityPic activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();


        activity.categoryIndex = "0";
        // "0" shows the first categoryNames entry, and sharePhotos gives this category a fixed
        // summary text.
        activity.categoryText.setText(activity.categoryNames[Integer.parseInt(activity.categoryIndex)]);

        // "0" is non-empty, so returnToHome still opens Menus.
        AppConfig.menuId = activity.categoryIndex;

        activity.sharePhotos();

    }

}
