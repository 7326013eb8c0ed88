/*
 * Handles the confirm button of the delete dialog: it closes the activity's popup and hands the
 * list position to a background thread that performs the delete.
 */
package com.drasafen.gold;

import android.content.DialogInterface;

/**
 * 删除图片事件
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final myinfo activity;
    private final int position;

    ConfirmDeleteClickListener(myinfo activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.popupWindow.dismiss();

        // 在新线程中执行删除
        new DeleteItemThread(this, position).start();
    }
}
