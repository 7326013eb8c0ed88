/*
 * Full-screen web page activity that loads the URL from the 'url' extra in a JavaScript-enabled
 * WebView with caching off. It adds a close button and page clients for link handling and
 * progress. The back key steps back through page history and closes the activity once there is
 * none left.
 */
package com.drasafen.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 显示传入url网页的Activity
 */
public class web extends Activity {
	private WebView webView;
	private ImageView toDeskButton;
	 private static int defaultWidth = 200;
	 private static int defaultHeight = 200;
	 TextView newsTitle;
	 TextView hintView;//加载进度提示
	private String url;//要加载的网页地址
	private String imei;//手机识别码
	private ImageView imageView = null;
	

	private void initWebView() {
		webView = (WebView)findViewById(R.id.webView);
		 // 设置是否启用Js，在某些时候，很多页面都需要启用Js，所以，Js的启用一般都在基本设置里。注意：启用Js之后有一定的安全隐患。
		webView.getSettings().setJavaScriptEnabled(true);
		//设置为WebSettings.LOAD_NO_CACHE，不使用缓存，总是从网络加载。
		 webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		 webView.loadUrl(url);
		 webView.setWebViewClient(new UrlOverrideWebViewClient(this) );//处理跳转、点击链接等
		 newsTitle=(TextView)findViewById(R.id.newstit);
		 hintView=(TextView)findViewById(R.id.webhint);
		
		 //webChromeClient是辅助WebView处理Javascript的对话框，网站图标，网站Title，加载进度等
	  webView.setWebChromeClient(new ProgressWebChromeClient(this)  );
	 
	}
	 
	@SuppressLint({ "NewApi", "InlinedApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		imei= ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		this.setContentView(R.layout.web);
		// This is null when the extra is missing; initWebView reads this field, so it must be set
		// before that call.
		url=getIntent().getStringExtra("url");
		//加载关闭按钮图标
		toDeskButton=(ImageView)findViewById(R.id.todesk);
	    this.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);//根据资源的xml进行窗体效果
		//关闭按钮
		toDeskButton.setOnClickListener(new WebCloseClickListener(this)  );
	 
		 initWebView(); 
		
	}
	
	/**
	 * 控制网页返回到上级或者关闭
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event) { 
		// Only the first back event counts; repeats from a held key fall through to the default
		// handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {// 如果是返回键
			// With page history the key is consumed; without it the activity finishes and the key
			// still goes to the default handler.
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} else
			finish();
			}
		return super.onKeyDown(keyCode, event);
	}
	
}
