/*
 * Opens the camera/album popup when the grid's trailing add tile is tapped.
 */
package com.king.photo.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.king.photo.util.PhotoStore;

// 点网格里的加图格，弹出拍照/相册选择
class GridItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivityPic activity;

    GridItemClickListener(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add tile sits just past the last photo; taps on photos do nothing.
        if (position == PhotoStore.photos.size()) {
            // With 3 picked photos, positions 0 to 2 are photos and position 3 is the add tile, so
            // only a tap on 3 gets here; the popup is anchored to the bottom of rootView.
            activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
        }
    }

}
