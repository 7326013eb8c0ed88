/*
 * Full-screen image viewer that reads image URLs, a caption and a start index from the launching
 * intent. It initializes the shared image loader and shows the images in a swipeable pager with a
 * circle indicator. The current page is saved under "STATE_POSITION" and, after recreation,
 * replaces the intent's index. The back key and the on-screen back view both close the screen, and
 * onStop stops the loader's running tasks.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.king.photo.util.ActivityList;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;
import com.viewpagerindicator.PageIndicator;

public class ImagePagerActivity extends Activity {

	private String text;
	String imei;
	
	DisplayImageOptions displayOptions;

	HackyViewPager viewPager;
	PageIndicator pageIndicator;
	
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityList.activities.add(this);
		setContentView(R.layout.ac_image_pager);
		// Must run before the adapter requests any image, because it calls init on the same
		// singleton held in imageLoader.
		initImageLoader(this);
		
		// getExtras returns null when the intent carries no extras, so the "images" array extra is
		// required here.
		Bundle bundle = getIntent().getExtras();
		Intent it = getIntent();
		String[] urls = bundle.getStringArray("images");
		text = it.getStringExtra("text");
		imei = it.getStringExtra("imei");
		// Uses "image_index" if present, else "id", else 0. For example, extras holding only id=2
		// open on the third page.
		int pagerPosition = bundle.getInt("image_index", bundle.getInt("id"));
		// After recreation, such as a rotation, the saved page wins over the intent so the user
		// stays where they were.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		// Empty URIs show ic_empty and failed loads show nopngnull. Images are cached in memory
		// and on disk, decoded as RGB_565 at two bytes per pixel, and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.nopngnull)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, urls, this));
		// Called after setAdapter so the start position is applied against the adapter's pages.
		viewPager.setCurrentItem(pagerPosition);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The indicator is bound only after the pager has its adapter, so it can read the page
		// count.
		pageIndicator.setViewPager(viewPager);

		findViewById(R.id.back).setOnClickListener(new FinishOnClickListener(ImagePagerActivity.this));
		((TextView) findViewById(R.id.text)).setText("    "+text);
	}

	// 初始化
	public void initImageLoader(Context context)
	{
		// Uses thread priority 3, keeps one decoded size per image in memory, uses a
		// weak-reference memory cache and MD5-based disk file names, and loads in LIFO order so
		// the newest request runs first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs().build();
		// Initialize ImageLoader with configuration.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the viewer and consumes the event rather than passing it on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	protected void onStop() {
		// Stops the loader's pending and running tasks while the viewer is not visible.
		imageLoader.stop();
		super.onStop();
	}
}
