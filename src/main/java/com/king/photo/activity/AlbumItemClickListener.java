/*
 * Turns a tapped folder row into a ShowAllPhoto launch.
 */
package com.king.photo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 点相册里的文件夹，打开它的全部照片
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumActivity album;

    AlbumItemClickListener(AlbumActivity album) {
        this.album = album;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(album, ShowAllPhoto.class);
        // position indexes folders, whose order matches the list rows; that folder's path list
        // travels as the "paths" extra, which ShowAllPhoto reads back.
        intent.putStringArrayListExtra("paths", album.folderPaths.get(album.folders.get(position)));
        album.startActivity(intent);
    }
}
