/*
 * Shows one folder's photos in a grid and lets the user pick them into the shared store. onCreate
 * takes the paths from the "paths" extra, hands them to PhotoPickAdapter and
 * PhotoPickItemListener, and wires the done button. It then listens for ACTION_PICKED until
 * onDestroy. The static isPicked and thumbnail helpers are shared with the adapter and the click
 * listener.
 */
package com.king.photo.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.drasafen.gold.R;
import com.king.photo.util.PhotoStore;

import java.util.ArrayList;

/**
 * 一个文件夹的全部照片：点照片选入 PhotoStore.photos（最多9张），完成后回到快享界面
 */
public class ShowAllPhoto extends Activity {

    /** 选中照片后发出的广播，相册和照片界面收到后重画 */
    static final String ACTION_PICKED = "com.king.photo.activity.PICKED";

    PhotoPickAdapter adapter;
    /**
     * The folder's paths in album order, read by position in both the adapter and the click
     * listener.
     */
    ArrayList<String> paths;

    private ShowAllPhotoReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_photo);

        // Put there by AlbumItemClickListener.
        paths = getIntent().getStringArrayListExtra("paths");

        adapter = new PhotoPickAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.showallphoto_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoPickItemListener(this));

        Button okButton = (Button) findViewById(R.id.showallphoto_ok);
        okButton.setOnClickListener(new PhotoPickDoneListener(this));

        receiver = new ShowAllPhotoReceiver(this);
        // Paired with the unregister in onDestroy.
        registerReceiver(receiver, new IntentFilter(ACTION_PICKED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** 照片是否已选 */
    static boolean isPicked(String path) {
        // A linear scan matching on path; with at most 9 picked photos, each check makes at most 9
        // comparisons.
        for (int i = 0; i < PhotoStore.photos.size(); i++) {
            if (path.equals(PhotoStore.photos.get(i).path)) {
                return true;
            }
        }
        return false;
    }

    /** 缩小的图，格子和快享网格用 */
    static Bitmap thumbnail(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A value of 8 keeps every eighth pixel in each direction, so a 4000×3000 photo decodes as
        // 500×375, one sixty-fourth of the pixels. BitmapFactory returns null when the file cannot
        // be decoded.
        opts.inSampleSize = 8;
        return BitmapFactory.decodeFile(path, opts);
    }
}
