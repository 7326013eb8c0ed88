package com.drasafen.gold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.HackyViewPager;
import com.viewpagerindicator.PageIndicator;

public class ImagePagerActivity extends Activity {

	private String text;
	String imei;
	
	d_2 displayOptions;

	HackyViewPager viewPager;
	PageIndicator pageIndicator;
	
	protected com.a.a.b.g imageLoader = com.a.a.b.g.a();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.getInstance().addActivity(this);
		setContentView(R.layout.ac_image_pager);
		// The image loader is configured here, before the pager is built and starts binding pages.
		initImageLoader(this);
		
		// The launching intent must carry extras with an "images" string array. "text" and "imei"
		// are read separately.
		Bundle bundle = getIntent().getExtras();
		Intent it = getIntent();
		String[] urls = bundle.getStringArray("images");
		text = it.getStringExtra("text");
		imei = it.getStringExtra("imei");
		// The index comes from "image_index", falling back to "id" and then 0. For example, only
		// id=2 opens page 2. A saved position overrides both.
		int pagerPosition = bundle.getInt("image_index", bundle.getInt("id"));
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		displayOptions = new com.a.a.b.f()
				.a(R.drawable.ic_empty)
				.b(R.drawable.nopngnull)
				.a(com.a.a.b.a.e.IN_SAMPLE_INT).a(true).b(true)
				.a(com.a.a.b.a.e.EXACTLY)
				.a(Bitmap.Config.RGB_565).a(new com.a.a.b.c.b(300)).a();

		viewPager = (HackyViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(this, urls, this));
		viewPager.setCurrentItem(pagerPosition);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// setViewPager needs the pager to already have its adapter, so it follows setAdapter.
		pageIndicator.setViewPager(viewPager);

		((TextView) findViewById(R.id.back)).setOnClickListener(new FinishOnClickListener(ImagePagerActivity.this));
		((TextView) findViewById(R.id.text)).setText("    "+text);
	}

	// 初始化
	public void initImageLoader(Context context)
	{
		com.a.a.b.h config = new com.a.a.b.j(context)
				.a(3)
				.a().a(new com.a.a.a.b.a.d())
				.a(new com.a.a.a.a.b.c()).a(com.a.a.b.a.j.LIFO)
				.b().c();
		// Initialize ImageLoader with configuration.
		com.a.a.b.g.a().a(config);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes this activity directly and consumes the key.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// onCreate restores this value under the same key.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	@Override
	protected void onStop() {
		imageLoader.b();
		super.onStop();
	}
}
