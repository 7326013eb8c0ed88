/*
 * Starts a local ShareServer, writes one picture into its data directory under the item's imei,
 * then opens ImagePagerActivity on two picture names and checks the pager, indicator, spinners,
 * toast and back button. Pictures load off the main thread, so the test polls: it sleeps and
 * drains the main looper until every page's spinner is gone.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.viewpagerindicator.CirclePageIndicator;

import server.ShareServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

	/**
	 * Kept as a field so tearDown can stop it even when an assertion fails; it stays null when a
	 * test never starts a server.
	 */
	ShareServer server;

	@After
	public void tearDown() {
		if (server != null)
			server.stop();
	}

	// An item's two pictures from /infopic/<imei>/ ("_x." names load the full picture), one of them
	// missing on the server, indicator, back.
	@Test
	public void showsPicturesOfItemAndBackFinishes() throws Exception {
		server = TestHost.startServer();
		File pics = new File(TestHost.dataDir, "infopic/860001");
		pics.mkdirs();
		// Only p1.png exists on the server, so "p1_x.png" resolves to it while "p2.png" has no
		// file and drives the single toast.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", new File(pics, "p1.png"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
				.putExtra("images", new String[] { "p1_x.png", "p2.png" }).putExtra("imei", "860001")
				.putExtra("image_index", 0).putExtra("text", "t");
		ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		((CirclePageIndicator) activity.findViewById(R.id.indicator)).setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());

		// Both pages end loading: spinners gone, one toast for the missing picture.
		for (int i = 0; i < 200 && !spinnersGone(pager); i++) {
			// Up to 200 rounds of 25 ms, about five seconds, before the asserts below decide; each
			// round idles the looper so results posted back from loading threads are applied.
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// With two items the pager keeps both pages attached, so both pages have been through
		// loading.
		assertEquals(2, pager.getChildCount());
		assertTrue(spinnersGone(pager));
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("快享者没有提供图片啦@！@", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * True only when the pager has at least one child and every child's loading view is GONE; an
	 * empty pager counts as not done, so polling doesn't stop before pages are laid out.
	 */
	private static boolean spinnersGone(ViewGroup pager) {
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(R.id.loading).getVisibility() != View.GONE)
				return false;
		return pager.getChildCount() > 0;
	}
}
