/*
 * Click handler that showMenuPopup attaches to menu image 4: it closes the popup, selects category
 * "4", shows its name and at once runs sharePhotos.
 */
package com.king.photo.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.drasafen.gold.AppConfig;

class CategoryFourClickListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MainActivityPic activity;

    CategoryFourClickListener(MainActivityPic activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();


        activity.categoryIndex = "4";
        // categoryNames is indexed by the parsed value, so "4" shows entry 4 of the six.
        activity.categoryText.setText(activity.categoryNames[Integer.parseInt(activity.categoryIndex)]);

        // returnToHome reads AppConfig.menuId, so a non-empty value sends it to Menus.
        AppConfig.menuId = activity.categoryIndex;

        activity.sharePhotos();

    }

}
