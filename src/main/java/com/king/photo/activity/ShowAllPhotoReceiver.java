/*
 * On any broadcast, whatever its action, redraws the ShowAllPhoto screen passed in, through that
 * screen's adapter field.
 */
package com.king.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowAllPhotoReceiver extends BroadcastReceiver {

    
    final ShowAllPhoto photo;

    ShowAllPhotoReceiver(ShowAllPhoto photo) {
        this.photo = photo;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {

        photo.adapter.notifyDataSetChanged();
        
    }

}
