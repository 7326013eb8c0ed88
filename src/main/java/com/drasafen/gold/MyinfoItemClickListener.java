/*
 * Handles clicks on the myinfo list, whose rows are maps in handler.activity.infoItems. The
 * load-more row starts the activity's loadTask on a new thread. A row with pictures opens
 * ImagePagerActivity with the split file names, the poster's imei and the title. A row without
 * pictures only shows a toast.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MyinfoItemClickListener implements AdapterView.OnItemClickListener {

    final ListLoadHandler handler;

    MyinfoItemClickListener(ListLoadHandler handler) {
        this.handler = handler;
    }

    /**
     * The row is looked up in activity.infoItems by the clicked position.
     */
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // An item with no pictures splits into one empty string, not an empty array.
        String[] images = handler.activity.infoItems.get(position).get("listpicpath").toString().split(";");

        // The load-more row runs loadTask on a new thread instead of opening images.
        if (handler.activity.infoItems.get(position).get("infoname").toString().equals("加载更多>>"))//点击加载更多
        {
            new Thread(handler.activity.loadTask).start();
        } else {
            // Only rows with a non-empty picture list open the pager; the rest just show a toast.
            if (!handler.activity.infoItems.get(position).get("listpicpath").toString().equals("")
                    && handler.activity.infoItems.get(position).get("listpicpath").toString() != null) {
                Intent intent = new Intent(handler.activity, ImagePagerActivity.class);

                // id is always 0 from here; the full images array goes with it.
                intent.putExtra("id", 0);
                intent.putExtra("imei", handler.activity.infoItems.get(position).get("listimei").toString());
                intent.putExtra("text", handler.activity.infoItems.get(position).get("infoname").toString());
                // images is the array split at the top, so "a.jpg;b.jpg" sends two entries.
                intent.putExtra("images", images);
                handler.activity.startActivity(intent);
            } else
                Toast.makeText(handler.activity, "您没有提供图片啦@！@", Toast.LENGTH_SHORT).show();
        }
    }
}
