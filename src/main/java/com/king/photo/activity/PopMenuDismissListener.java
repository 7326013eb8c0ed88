/*
 * Runs on every dismissal of the category menu, whatever closed it, and only prints a line to
 * standard output.
 */
package com.king.photo.activity;

import android.widget.PopupWindow;

// 分类菜单消失，只记日志
class PopMenuDismissListener implements PopupWindow.OnDismissListener {

    final MainActivityPic activity;

    PopMenuDismissListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        System.out.println("popWindow消失");
    }

}
