/*
 * Binds each entry of the activity's infoItems list to a row view: the first picture, an unsent
 * marker, a tag icon and the text fields. getCount reads the list size directly, so the adapter
 * always reflects the activity's current list. Views are recycled through a holder stored as the
 * row's tag. Click listeners are rebuilt on every bind, so each one captures the row's current
 * position.
 */
package com.drasafen.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 信息列表适配器
 */
public class ItemListAdapter extends BaseAdapter {
	final myinfo activity;
	private LayoutInflater inflater;

	public ItemListAdapter(myinfo activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.infoItems.size();
	}

	/**
	 * No item objects or ids are exposed; callers reach the data through activity.infoItems by
	 * position instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			System.out.println("List1..");
			// The holder lives in activity.viewHolder, so that field always refers to the row
			// bound last.
			activity.viewHolder = new ItemViewHolder(activity);

			convertView = inflater.inflate(R.layout.list_item_my, null);

			activity.viewHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.rlItem);

			activity.viewHolder.pictureView = (ImageView) convertView
					.findViewById(R.id.listpic);

            activity.viewHolder.unsentIcon = (ImageView) convertView
                    .findViewById(R.id.nosend);

            activity.viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.listname);

			activity.viewHolder.gpsView = (TextView) convertView
					.findViewById(R.id.gpsxy);

			activity.viewHolder.menuView = (TextView) convertView
					.findViewById(R.id.listmenu);

			activity.viewHolder.idView = (TextView) convertView
					.findViewById(R.id.listid);

			activity.viewHolder.addressView = (TextView) convertView
					.findViewById(R.id.listaddr);

			activity.viewHolder.nameTagView = (TextView) convertView
					.findViewById(R.id.listnameTAG);

			activity.viewHolder.picPathView = (TextView) convertView
					.findViewById(R.id.listpicpath);

			activity.viewHolder.imeiView = (TextView) convertView
					.findViewById(R.id.listimei);

			activity.viewHolder.popIcon = (ImageView) convertView
					.findViewById(R.id.popicon);

			convertView.setTag(activity.viewHolder);
		} else {
			activity.viewHolder = (ItemViewHolder) convertView.getTag();

		}

		String picpaths = activity.infoItems.get(position).get("listpicpath")
				.toString();

		// Only the first path is shown here: "a.jpg;b.jpg" loads a.jpg, while the preview screen
		// receives the full list.
		String[] imagepaths = picpaths.split(";");

		String imei = activity.infoItems.get(position).get("listimei").toString();

		// An empty path hides the picture and clears its bitmap, so a recycled row does not keep
		// showing the previous entry's image.
		if (picpaths.equals("")) {
			activity.viewHolder.pictureView.setVisibility(View.GONE);

			activity.viewHolder.pictureView.setImageBitmap(null);
		} else {
			activity.viewHolder.pictureView.setVisibility(View.VISIBLE);
			activity.loadImage(imagepaths[0], imei, activity.viewHolder.pictureView);// 加载图片

			// 将路径和图片view关联起来
			activity.viewHolder.pictureView.setTag(imagepaths[0]);
		}

		// A server id of "0" marks an entry that has not been sent yet, so the resend icon is
		// visible only in that case.
		if (!activity.infoItems.get(position).get("infoserverid").equals("0")){
            activity.viewHolder.unsentIcon.setVisibility(View.GONE);
        }else {
            activity.viewHolder.unsentIcon.setVisibility(View.VISIBLE);
        }

		if (activity.infoItems.get(position).get("listnameTAG").equals(""))// 有标记时才显示图标
			activity.viewHolder.popIcon.setVisibility(View.GONE);
		else
			activity.viewHolder.popIcon.setVisibility(View.VISIBLE);

		activity.viewHolder.gpsView.setText((String) activity.infoItems
				.get(position).get("infogpsxy"));
		activity.viewHolder.nameView.setText("        "+(String) activity.infoItems
				.get(position).get("infoname"));
		activity.viewHolder.menuView.setText((String) activity.infoItems
				.get(position).get("listmenu"));
		activity.viewHolder.idView.setText((String) activity.infoItems
				.get(position).get("listid"));
		activity.viewHolder.addressView.setText((String) activity.infoItems
				.get(position).get("infoaddr"));
		activity.viewHolder.nameTagView.setText((String) activity.infoItems
				.get(position).get("listnameTAG"));
		activity.viewHolder.picPathView.setText((String) activity.infoItems
				.get(position).get("listpicpath"));
		activity.viewHolder.imeiView.setText((String) activity.infoItems
				.get(position).get("listimei"));

        // Listeners are replaced on each bind because recycled views would otherwise keep the
        // position of the row they showed before.
        activity.viewHolder.unsentIcon.setOnClickListener(new MyinfoResendClickListener(this));
        activity.viewHolder.pictureView.setOnClickListener(new ImagePreviewClickListener(this,position));
        activity.viewHolder.popIcon.setOnClickListener(new MyinfoPopupClickListener(activity, position));

		return convertView;
	}


}
