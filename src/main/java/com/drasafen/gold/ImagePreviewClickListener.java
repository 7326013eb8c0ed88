/*
 * Opens ImagePagerActivity for the tapped row, passing a starting index of 0, the row's
 * semicolon-separated picture paths as an array, its name and its listimei value. The values are
 * read from infoItems at click time, using the position captured when the row was bound.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

class ImagePreviewClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;
    private final int position;

    ImagePreviewClickListener(ItemListAdapter itemListAdapter, int position) {
        this.adapter = itemListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);

        intent.putExtra("id", 0);
        intent.putExtra("images", adapter.activity.infoItems.get(position).get("listpicpath").toString().split(";"));
        intent.putExtra("text", adapter.activity.infoItems.get(position).get("infoname").toString());
        intent.putExtra("imei", adapter.activity.infoItems.get(position).get("listimei").toString());

        adapter.activity.startActivity(intent);
    }
}
