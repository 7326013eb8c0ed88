/*
 * A click listener bound to one list position; it asks myinfo.showPopup to open that row's popup
 * menu next to the clicked icon.
 */
package com.drasafen.gold;

import android.view.View;

/**
 * 自定义点击监听器
 */
public class MyinfoPopupClickListener implements View.OnClickListener {

    final myinfo activity;
    /**
     * The adapter row this listener was created for, passed unchanged to showPopup.
     */
    int position;

    public MyinfoPopupClickListener(myinfo activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];

        // Screen coordinates of the icon's top-left corner, so the popup can be placed next to it.
        view.getLocationOnScreen(location);
        int orgx = location[0];
        int orgy = location[1];
        activity.showPopup(view, orgx, orgy, position);
    }
}
