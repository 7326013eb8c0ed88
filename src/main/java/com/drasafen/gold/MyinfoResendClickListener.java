/*
 * The resend icon on a myinfo row starts the upload service bdservices, which uploads every queued
 * FtpTask, not just this row.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class MyinfoResendClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;

    MyinfoResendClickListener(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Starts bdservices and hides the clicked icon at once, before any upload result is known.
        adapter.activity.startService(new Intent(adapter.activity, bdservices.class));
        // If bdservices is already running, its onStartCommand keeps the live upload thread and
        // does not start a second one.
        v.setVisibility(View.GONE);
        Toast.makeText(adapter.activity.getApplication(), "重新上传中", Toast.LENGTH_SHORT).show();
    }
}
