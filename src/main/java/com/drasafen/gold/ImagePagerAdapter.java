/*
 * Supplies one zoomable page per image name for a ViewPager in ImagePagerActivity. Each page is
 * inflated on demand and added to the pager. Its image is fetched from the server folder of the
 * activity's imei through the activity's image loader, with a progress listener toggling the page
 * spinner. The page view itself is the key object, so removing and matching pages both work on
 * that view.
 */
package com.drasafen.gold;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

	class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

		private String[] imageUrls;
		private LayoutInflater inflater;
		private Context context;
		final ImagePagerActivity activity;
		

		ImagePagerAdapter(ImagePagerActivity imagePagerActivity, String[] paths, Context context) {
			this.activity = imagePagerActivity;
			this.imageUrls = paths;
			this.context=context;
			inflater = imagePagerActivity.getLayoutInflater();
		}
		@Override
		public int getCount() {
			return imageUrls.length;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page layout itself, so a view matches only its own key.
			return view.equals(object);
		}
		@Override
		public void startUpdate(View arg0) {
		}
		@Override
		public Object instantiateItem(ViewGroup view, int position) {//生成对象，并加载图片
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);//加载位图
			PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
       		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);			
			//简单加载
			System.out.println("路径"+imageUrls[position] );
			activity.imageLoader.displayImage("http://"+ AppConfig.serverHost+"/infopic/"+activity.imei+"/"+ imageUrls[position].replace("_x.", "."), imageView, activity.displayOptions,
					new ProgressImageListener(this,spinner)		);
			
			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
		@Override
		public Parcelable saveState() {
			return null;
		}
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
		@Override
		public void finishUpdate(View arg0) {
		}
	
	}
