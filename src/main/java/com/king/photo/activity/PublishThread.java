/*
 * Runs off the main thread and only posts message 1 to gridAdapter.refreshHandler, so the redraw
 * itself happens on that handler's thread.
 */
package com.king.photo.activity;

// 发送后照片已清空，让网格重画
class PublishThread extends Thread {

    final MainActivityPic activity;

    PublishThread(MainActivityPic activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gridAdapter.refreshHandler.sendEmptyMessage(1);
    }
}
