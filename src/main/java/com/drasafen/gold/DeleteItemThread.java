/*
 * Deletes one list entry off the main thread. The server-side delete runs first, and the local row
 * is removed by server id only when that call returns the expected result.
 */
package com.drasafen.gold;

import android.os.Looper;

import com.store.sqlite.InfoDao;

/**
 * 线程执行删除操作
 */
class DeleteItemThread extends Thread {

    final ConfirmDeleteClickListener listener;
    private final int position;

    DeleteItemThread(ConfirmDeleteClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // Gives this thread a Looper, which Android requires before code running here creates a
        // Handler.
        Looper.prepare();

        // 删除事件线程
        if (listener.activity.deleteImage(listener.activity.infoItems.get(position).get("infoserverid").toString()).equals("已删除（本机图片保留）") &&
                new InfoDao(listener.activity).deleteByServerId(listener.activity.infoItems.get(position).get("infoserverid")
                        .toString())) {
            // The entry leaves infoItems and the dismiss message is sent only after both deletes
            // succeed, so a failed delete leaves the row in place.
            listener.activity.infoItems.remove(position);

            listener.activity.dismissHandler.sendEmptyMessage(0);
        }

    }
}
