/*
 * Feeds the picture grid from the static PhotoStore.photos list, with a trailing add-picture cell
 * while fewer than nine photos are held. Drawing a photo cell also records its path in the
 * activity's picPaths and in AppConfig.picPaths, which sharePhotos later reads. refreshGrid starts
 * GridRefreshTask on a new thread, and its messages reach refreshHandler, which redraws the grid.
 */
package com.king.photo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drasafen.gold.AppConfig;
import com.drasafen.gold.R;
import com.king.photo.util.PhotoStore;

@SuppressLint("HandlerLeak")
public class PhotoGridAdapter extends BaseAdapter {

    private int selectedIndex = -1;

    /**
     * Created with the adapter, so it delivers on the constructing thread's looper; initPhotoPopup
     * builds the adapter on the main thread.
     */
    Handler refreshHandler = new GridRefreshHandler(this);
    private LayoutInflater inflater;

    final MainActivityPic activity;

    public PhotoGridAdapter(MainActivityPic activity, Context c) {
        this.activity = activity;
        inflater = LayoutInflater.from(c);
    }

    public void refreshGrid() {
        startRefreshThread();
    }

    public void startRefreshThread() {
        new Thread(new GridRefreshTask(this)).start();
    }

    @Override
    public int getCount() {

        // For example, 3 photos give 4 cells, with the add icon at position 3. At 9 photos no add
        // cell is counted.
        if (PhotoStore.photos.size() != 9) {
            return PhotoStore.photos.size() + 1;
        } else {
            return 9;
        }
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PhotoViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new PhotoViewHolder(this);
            holder.imageView = ((ImageView) convertView.findViewById(R.id.item_grida_image));
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // The position equal to the photo count is the add cell.
        if (position == PhotoStore.photos.size()) {
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused));
            if (position == 9) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            holder.imageView.setImageBitmap(PhotoStore.photos.get(position).getBitmap());

            // 显示的图片路径若未记录，则追加到picPaths并同步给AppConfig
            if (activity.picPaths.indexOf(PhotoStore.photos.get(position).path) < 0) {
                activity.picPaths = activity.picPaths
                        + PhotoStore.photos.get(position).path + ";";

                AppConfig.picPaths = activity.picPaths;
            }
        }

        return convertView;
    }



}
