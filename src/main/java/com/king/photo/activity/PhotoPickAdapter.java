/*
 * Feeds ShowAllPhoto's grid from its paths list, showing a thumbnail and a checkbox for each
 * photo. The checked state is read from PhotoStore on every bind, so calling notifyDataSetChanged
 * after a pick is enough to update the ticks.
 */
package com.king.photo.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.drasafen.gold.R;

// 照片格子：小图，已选的打勾
class PhotoPickAdapter extends BaseAdapter {

    final ShowAllPhoto photo;

    PhotoPickAdapter(ShowAllPhoto photo) {
        this.photo = photo;
    }

    @Override
    public int getCount() {
        return photo.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return photo.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a reused row has its image and check
            // overwritten below.
            convertView = LayoutInflater.from(photo).inflate(R.layout.item_album_photo, parent, false);
        }
        // The thumbnail is decoded from the file again on every bind, on the calling thread.
        String path = photo.paths.get(position);
        ((ImageView) convertView.findViewById(R.id.album_photo_image)).setImageBitmap(ShowAllPhoto.thumbnail(path));
        ((CheckBox) convertView.findViewById(R.id.album_photo_check)).setChecked(ShowAllPhoto.isPicked(path));
        return convertView;
    }
}
