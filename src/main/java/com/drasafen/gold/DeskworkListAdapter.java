/*
 * List adapter for the deskwork feed: each row is drawn from one map in owner.listItems, keyed by
 * strings such as listpicpath, listimei and infoserverid. getView reuses row views through a
 * DataTask holder stored as the view's tag, and keeps the holder being bound in owner.dataTask, a
 * field shared with the activity. A row shows only the first of its semicolon-separated picture
 * paths, an unsent marker when its server id is "0", and a face image unless id_showImage is "no".
 * Click listeners are built on every bind; the picture listener also carries the row position.
 */
package com.drasafen.gold;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * 列表显示，目前只显示一幅图
 */
public class DeskworkListAdapter extends BaseAdapter {
	
	/**
	 * Built once from the given context and used only when no recycled row view is available.
	 */
	private LayoutInflater inflater;
	/**
	 * Activity whose listItems supply the rows and whose dataTask field holds the holder being
	 * bound; the click listeners reach both through this field.
	 */
	final deskwork owner;	
	
	/**
	 * DeskworkListHandler passes the activity as both arguments.
	 */
	public DeskworkListAdapter(deskwork src,Context context) {
				owner=src;
				inflater = LayoutInflater.from(context);
	}

	/**
	 * The row count is read live from owner.listItems, so an empty list gives zero rows.
	 */
	public int getCount() {
			return owner.listItems.size();  //所有动弹数量
	}

	/**
	 * Rows are never fetched through getItem; getView and the listeners index owner.listItems by
	 * position directly.
	 */
	public Object getItem(int position) {
			return null;
	}

	public long getItemId(int position) {
			return 0;
	}

	/**
	 * Binds one row: picks or creates the holder, resets image views a recycled row may still
	 * show, then fills texts and listeners from the row map at position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
	
			// No recycled view: inflate list_item2, create a holder, look up every child once and
			// attach the holder as the tag so later binds skip findViewById.
			if (convertView == null) {
				
				// The new holder goes into owner.dataTask rather than a local, so that field
				// always points at the holder of the row bound last.
				owner.dataTask=new DataTask(owner);
				convertView = inflater.inflate(R.layout.list_item2, null);  

				owner.dataTask.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlItem); // 定位背景
				owner.dataTask.picImage = (ImageView) convertView.findViewById(R.id.listpic);
				owner.dataTask.noSendImage=(ImageView)convertView.findViewById(R.id.nosend);
				owner.dataTask.nameText=(TextView)convertView.findViewById(R.id.listname);				
				owner.dataTask.gpsText=(TextView)convertView.findViewById(R.id.gpsxy);
				owner.dataTask.menuText=(TextView)convertView.findViewById(R.id.listmenu);
				owner.dataTask.idText=(TextView)convertView.findViewById(R.id.listid);
				owner.dataTask.serverIdText=(TextView)convertView.findViewById(R.id.infoserverid);
				owner.dataTask.addrText=(TextView)convertView.findViewById(R.id.listaddr);
				owner.dataTask.tagText=(TextView)convertView.findViewById(R.id.listnameTAG);				
				owner.dataTask.picPathText=(TextView)convertView.findViewById(R.id.listpicpath);		
				owner.dataTask.imeiText=(TextView)convertView.findViewById(R.id.listimei);
				owner.dataTask.popIcon=(ImageView)convertView.findViewById(R.id.popicon);
				owner.dataTask.showImage =(ImageView)convertView.findViewById(R.id.id_showImage);
				owner.dataTask.imageLayout =(LinearLayout)convertView.findViewById(R.id.item_image_layout);
				owner.dataTask.imageLayout2 =(LinearLayout)convertView.findViewById(R.id.item_image_layout2);
				
				owner.dataTask.itemImage0 =(ImageView)convertView.findViewById(R.id.item_image_0);
				owner.dataTask.itemImage1 =(ImageView)convertView.findViewById(R.id.item_image_1);
				owner.dataTask.itemImage2 =(ImageView)convertView.findViewById(R.id.item_image_2);
				owner.dataTask.itemImage3 =(ImageView)convertView.findViewById(R.id.item_image_3);
				owner.dataTask.itemImage4 =(ImageView)convertView.findViewById(R.id.item_image_4);
				owner.dataTask.itemImage5 =(ImageView)convertView.findViewById(R.id.item_image_5);
				owner.dataTask.itemImage6 =(ImageView)convertView.findViewById(R.id.item_image_6);
				owner.dataTask.itemImage7 =(ImageView)convertView.findViewById(R.id.item_image_7);
				owner.dataTask.largeImage = (ImageView) convertView.findViewById(R.id.large_image);
				
				convertView.setTag(owner.dataTask);
						
			} else {

				// Recycled view: its holder is reused, and owner.dataTask is repointed to it
				// before any field is touched.
				owner.dataTask = (DataTask) convertView.getTag();  
			}

				// Both lookups call toString, so every row map must hold non-null listimei and
				// listpicpath values.
				String imeiFace = owner.listItems.get(position).get("listimei").toString();  //头像路径名	
				String pathname = owner.listItems.get(position).get("listpicpath").toString();
				// Example: "a.jpg;b.jpg" gives [a.jpg, b.jpg]; an empty path gives [""] with
				// length 1, which is why the checks below also test pathname for emptiness.
				String[] pn = pathname.split(";"); //分割图片路径/分享图片不为空时
						
				// A recycled row may still carry a previous row's large image, so it is hidden and
				// cleared on every bind.
				owner.dataTask.largeImage.setVisibility(View.GONE);
				owner.dataTask.largeImage.setImageBitmap(null);
				
				// No pictures: hide the thumbnail and both image strips and drop all eight bitmaps
				// so nothing from a recycled row shows.
				if(pathname.equals("")){
					owner.dataTask.picImage.setVisibility(View.GONE);
					owner.dataTask.picImage.setImageBitmap(null);
					owner.dataTask.imageLayout.setVisibility(View.GONE);
					owner.dataTask.imageLayout2.setVisibility(View.GONE);
					owner.dataTask.itemImage0.setImageBitmap(null);
					owner.dataTask.itemImage1.setImageBitmap(null);
					owner.dataTask.itemImage2.setImageBitmap(null);
					owner.dataTask.itemImage3.setImageBitmap(null);
					owner.dataTask.itemImage4.setImageBitmap(null);
					owner.dataTask.itemImage5.setImageBitmap(null);
					owner.dataTask.itemImage6.setImageBitmap(null);
					owner.dataTask.itemImage7.setImageBitmap(null);
				}
							
				
				// Only pn[0] is loaded into the thumbnail and the strips stay hidden and cleared;
				// the tag records which path the view was asked to show.
				if(pn.length>=1&&!pathname.equals("")){ //显示第一幅图
					owner.dataTask.picImage.setVisibility(View.VISIBLE);
					owner.loadInfoImage(pn[0], imeiFace, owner.dataTask.picImage);						
					owner.dataTask.picImage.setTag(pn[0]);
					owner.dataTask.imageLayout.setVisibility(View.GONE);
					owner.dataTask.imageLayout2.setVisibility(View.GONE);
					owner.dataTask.itemImage0.setImageBitmap(null);
					owner.dataTask.itemImage1.setImageBitmap(null);
					owner.dataTask.itemImage2.setImageBitmap(null);
					owner.dataTask.itemImage3.setImageBitmap(null);
					owner.dataTask.itemImage4.setImageBitmap(null);
					owner.dataTask.itemImage5.setImageBitmap(null);
					owner.dataTask.itemImage6.setImageBitmap(null);
					owner.dataTask.itemImage7.setImageBitmap(null);
				}
					

							
				owner.dataTask.gpsText.setText((String)owner.listItems.get(position).get("infogpsxy")); 
				owner.dataTask.serverIdText.setText((String)owner.listItems.get(position).get("infoserverid")); 
				// Server id "0" marks a row not yet uploaded and shows the resend icon; any other
				// value hides it.
				if(!owner.listItems.get(position).get("infoserverid").equals("0")){
					owner.dataTask.noSendImage.setVisibility(View.GONE);
				}else{
					owner.dataTask.noSendImage.setVisibility(View.VISIBLE);
				}
						
					
				// "no" hides the face image and pop icon; any other value loads imeiFace + ".png"
				// into showImage.
				if(owner.listItems.get(position).get("id_showImage").equals("no")){    //是否有分享
					owner.dataTask.showImage.setVisibility(View.GONE);
					owner.dataTask.showImage.setImageBitmap(null);	
					owner.dataTask.popIcon.setVisibility(View.GONE);
				}else{	 		  
					owner.dataTask.showImage.setVisibility(View.VISIBLE);
					owner.loadFaceImage(imeiFace+".png", owner.dataTask.showImage);
					owner.dataTask.popIcon.setVisibility(View.VISIBLE);
				} 
				
				
				owner.dataTask.nameText.setText("        "+(String)owner.listItems.get(position).get("infoname"));
				owner.dataTask.menuText.setText((String)owner.listItems.get(position).get("listmenu")); 
				owner.dataTask.idText.setText((String)owner.listItems.get(position).get("listid")); 
				owner.dataTask.addrText.setText((String)owner.listItems.get(position).get("infoaddr")); 
				owner.dataTask.tagText.setText((String)owner.listItems.get(position).get("listnameTAG"));
				owner.dataTask.picPathText.setText((String)owner.listItems.get(position).get("listpicpath"));
				owner.dataTask.imeiText.setText((String)owner.listItems.get(position).get("listimei"));
				
			//设置监听器	
				owner.dataTask.noSendImage.setOnClickListener(new ReuploadClickListener(this));
				// Listeners are replaced on each bind, so a recycled view always acts on the
				// position it now shows.
				owner.dataTask.picImage.setOnClickListener(new ListImageClickListener(this, position));
				owner.dataTask.showImage.setOnClickListener(new ShareClickListener(this));
				// popIcon is hidden again after the share branch may have shown it, so it ends
				// hidden on every row.
				owner.dataTask.popIcon.setVisibility(View.GONE);			
				return convertView;
	}
	

}
