/*
 * On a worker thread, counts PhotoStore.loadedCount up to the photo count and posts refresh code 1
 * through the adapter's handler at each step.
 */
package com.king.photo.activity;

import android.os.Message;

import com.king.photo.util.PhotoStore;

//刷新图片
class GridRefreshTask implements Runnable {

    final PhotoGridAdapter adapter;

    GridRefreshTask(PhotoGridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

    @Override
    public void run() {
        while (PhotoStore.loadedCount != PhotoStore.photos.size()) {
            PhotoStore.loadedCount++;

            Message msg = new Message();
            msg.what = 1;
            adapter.refreshHandler.sendMessage(msg);
        }

        // One more message follows, so the grid redraws even when no photo was new.
        Message msg = new Message();
        msg.what = 1;
        adapter.refreshHandler.sendMessage(msg);
    }
}
