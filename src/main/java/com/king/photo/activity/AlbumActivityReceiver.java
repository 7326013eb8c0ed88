/*
 * On any broadcast, whatever its action, redraws the list of the AlbumActivity passed in, through
 * that activity's adapter.
 */
package com.king.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumActivityReceiver extends BroadcastReceiver {

    
    final AlbumActivity album;

    AlbumActivityReceiver(AlbumActivity album) {
        this.album = album;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        album.adapter.notifyDataSetChanged();

    }
}
