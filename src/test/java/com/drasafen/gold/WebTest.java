/*
 * Checks that the web activity loads its url extra into the WebView, keeps followed links in that
 * view and shows its hint once a page loads, and that back walks the view's history before it
 * finishes the activity.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

	@Test
	public void loadsUrlExtraKeepsLinksInsideAndBackWalksHistory() {
		String url = "http://" + AppConfig.serverHost + "/";
		web page = Robolectric.buildActivity(web.class,
				new Intent(RuntimeEnvironment.getApplication(), web.class).putExtra("url", url)).setup().get();
		WebView view = page.findViewById(R.id.webView);
		ShadowWebView shadow = shadowOf(view);
		assertEquals(url, shadow.getLastLoadedUrl());

		shadow.performSuccessfulPageLoadClientCallbacks();
		// true means the app took the link over, loading it into the same view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, url + "a"));
		assertEquals(url + "a", shadow.getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("正在使用浏览器查看信息", ((TextView) page.findViewById(R.id.webhint)).getText().toString());

		// the engine's history: the page, then the link
		shadow.pushEntryToHistory(url);
		shadow.pushEntryToHistory(url + "a");

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With two history entries the first back goes back in the view; the second, with no
		// earlier entry left, finishes the screen.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
	}
}
