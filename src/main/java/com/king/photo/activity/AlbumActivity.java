/*
 * Groups every image in the device's media store by its folder, lists the folders, and opens a
 * folder's photos on tap. onCreate fills folders and folderPaths in one pass over the query, and
 * the list adapter and AlbumItemClickListener both read those two fields. A receiver for
 * ShowAllPhoto.ACTION_PICKED is registered in onCreate and unregistered in onDestroy.
 */
package com.king.photo.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drasafen.gold.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册：本机图片按所在文件夹列出，点一个文件夹看它的全部照片
 */
public class AlbumActivity extends Activity {

    ArrayAdapter<String> adapter;
    /**
     * Folder names in first-seen order; entry i matches list row i, which AlbumItemClickListener
     * relies on.
     */
    List<String> folders = new ArrayList<String>();
    /**
     * Paths per folder; each folder's list keeps the query's newest-first order.
     */
    LinkedHashMap<String, ArrayList<String>> folderPaths = new LinkedHashMap<String, ArrayList<String>>();

    private AlbumActivityReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        // 本机图片，新的在前
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With images newest-first in folders A, B, A, folders becomes [A, B] and A's list holds
        // two paths, so the folder with the newest image is listed first.
        while (cursor.moveToNext()) {
            String folder = cursor.getString(1);
            if (!folderPaths.containsKey(folder)) {
                folderPaths.put(folder, new ArrayList<String>());
                folders.add(folder);
            }
            folderPaths.get(folder).add(cursor.getString(0));
        }
        cursor.close();

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, folders);
        ListView listView = (ListView) findViewById(R.id.album_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlbumItemClickListener(this));

        receiver = new AlbumActivityReceiver(this);
        // Must stay paired with the unregister in onDestroy, or the receiver outlives the
        // activity.
        registerReceiver(receiver, new IntentFilter(ShowAllPhoto.ACTION_PICKED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
