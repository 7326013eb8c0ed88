/*
 * Closes the category menu without choosing a category or sending anything, so categoryIndex and
 * AppConfig.menuId keep their previous values.
 */
package com.king.photo.activity;

import android.view.View;
import android.widget.PopupWindow;

// 关闭分类菜单，不选分类
class PopMenuCloseListener implements View.OnClickListener {

    private final PopupWindow popupWindow;
    final MainActivityPic activity;

    PopMenuCloseListener(MainActivityPic activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

}
