/*
 * Adds a tapped photo to the shared PhotoStore.photos list and announces the change with
 * ACTION_PICKED.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.king.photo.util.PhotoItem;
import com.king.photo.util.PhotoStore;

// 点照片：未选且不足9张时选入
class PhotoPickItemListener implements AdapterView.OnItemClickListener {

    final ShowAllPhoto photo;

    PhotoPickItemListener(ShowAllPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = photo.paths.get(position);
        // Tapping a photo that is already picked does nothing; this listener never removes a
        // photo.
        if (ShowAllPhoto.isPicked(path)) {
            return;
        }
        // 快享网格最多9张
        if (PhotoStore.photos.size() >= 9) {
            Toast.makeText(photo, "最多选择9张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored item carries the same 1/8-scale thumbnail the grid shows, plus the path that
        // isPicked compares.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setBitmap(ShowAllPhoto.thumbnail(path));
        photoItem.setPath(path);
        PhotoStore.photos.add(photoItem);

        // Sent only after the list has grown, so receivers already see the new photo; both
        // AlbumActivity and ShowAllPhoto register for it.
        photo.sendBroadcast(new Intent(ShowAllPhoto.ACTION_PICKED));
    }
}
