/*
 * Click handler bound to one row position; a click only asks the activity to show its delete
 * confirmation for that position.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 删除图片--弹出确认删除对话框
 */
class PositionClickListener implements View.OnClickListener {
    final myinfo activity;
    private final int position;

    PositionClickListener(myinfo activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteConfirm(position);
    }
}
