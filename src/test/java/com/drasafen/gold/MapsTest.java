/*
 * Exercises the map, POI search and cloud search screens and reads their results from the MapView
 * itself. A marker is a map child whose tag is a Marker, and the info window is whatever the map
 * added last. setUp resets the static AppConfig location and region fields that the screens read,
 * and share() writes rows straight into InfoDao so the LocationDemo screens have something to
 * draw. After each action idle() drains the main looper so posted location fixes, search results
 * and toasts have run before the asserts.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.store.model.InfoItem;
import com.store.sqlite.InfoDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The map screens and the POI / cloud search screens over the Baidu stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	@Before
	public void setUp() {
		// AppConfig fields are static and outlive a test, so each test starts from a fixed GPS
		// string, an empty location and selected region, and lastId "0".
		AppConfig.nowGpsArray = "福建省,厦门市,思明区,中山路";
		AppConfig.currentLocation = "";
		AppConfig.selectProvince = "";
		AppConfig.selectCity = "";
		AppConfig.selectDistrict = "";
		AppConfig.selectStreet = "";
		AppConfig.lastId = "0";
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Inserts a share under imei 860001 with serverId "0"; the title doubles as the time. gps is
	 * "lat,lng" (the first value becomes the marker latitude), and tag is the category matched
	 * against the "mid" extra.
	 */
	private static void share(String title, String gps, String pic, String tag, String city) {
		InfoItem item = new InfoItem();
		item.setTitle(title);
		item.setTime(title);
		item.setGps(gps);
		item.setPic(pic);
		item.setImei("860001");
		item.setServerId("0");
		item.setTag(tag);
		item.setProvince("福建省");
		item.setCity(city);
		item.setDistrict("");
		item.setStreet("");
		new InfoDao(RuntimeEnvironment.getApplication()).insert(item);
	}

	/** The marker views on a screen's map, in the order they were added. */
	private static List<View> markers(Activity activity) {
		// Only children tagged with a Marker are kept, so an info window or other map child never
		// counts as a marker.
		ViewGroup map = (MapView) activity.findViewById(R.id.bmapView);
		List<View> found = new ArrayList<View>();
		for (int i = 0; i < map.getChildCount(); i++) {
			if (map.getChildAt(i).getTag() instanceof Marker) {
				found.add(map.getChildAt(i));
			}
		}
		return found;
	}

	private static String titles(Activity activity) {
		StringBuilder sb = new StringBuilder();
		for (View v : markers(activity)) {
			sb.append(((Marker) v.getTag()).getTitle()).append(';');
		}
		return sb.toString();
	}

	private static Intent intent(Class<?> screen, String... extras) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras come as key and value pairs; an odd count would throw on extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) {
			it.putExtra(extras[i], extras[i + 1]);
		}
		return it;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click lets any work the click posted finish before the caller asserts.
		idle();
	}

	@Test
	public void locationDemoShowsTheShareCyclesModesAndOpensItsPictures() {
		// The location is set before the screen is built so the client's first fix is available
		// once the looper is idled.
		TestHost.setLocation(24.4627, 118.0996, "福建省", "厦门市", "思明区", "中山路");
		share("海边", "24.4323,118.1104", "a.jpg;b.jpg", "3", "厦门市");
		LocationDemo demo = Robolectric.buildActivity(LocationDemo.class,
				intent(LocationDemo.class, "mid", "3", "id", "1", "gps", "24.4323,118.1104", "jb", "15")).setup().get();
		idle();
		List<View> markers = markers(demo);
		assertEquals(1, markers.size());
		Marker marker = (Marker) markers.get(0).getTag();
		// The share's "24.4323,118.1104" is split into latitude 24.4323 and longitude 118.1104,
		// checked to within 1e-9.
		assertEquals(24.4323, marker.getPosition().latitude, 1e-9);
		assertEquals(118.1104, marker.getPosition().longitude, 1e-9);
		// the location client's first fix has been shown
		assertFalse(demo.isFirstLocate);

		Button mode = (Button) demo.findViewById(R.id.button1);
		assertEquals("普通", mode.getText().toString());
		StringBuilder cycle = new StringBuilder();
		// Each press moves to the next mode and relabels the button: NORMAL goes to FOLLOWING,
		// then COMPASS, then back to NORMAL, so three presses return to the start.
		for (int i = 0; i < 3; i++) {
			mode.performClick();
			cycle.append(mode.getText()).append(demo.mCurrentMode).append(' ');
		}
		assertEquals("跟随FOLLOWING 罗盘COMPASS 普通NORMAL ", cycle.toString());

		markers.get(0).performClick();
		ViewGroup map = (MapView) demo.findViewById(R.id.bmapView);
		// The marker click adds the info window as the map's last child.
		Button window = (Button) map.getChildAt(map.getChildCount() - 1);
		assertEquals("点击查看Ta", window.getText().toString());
		window.performClick();
		Intent viewer = shadowOf(demo).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		// The pic "a.jpg;b.jpg" is split on ';' into the images extra, keeping their order.
		assertEquals("a.jpg", viewer.getStringArrayExtra("images")[0]);
		assertEquals("b.jpg", viewer.getStringArrayExtra("images")[1]);
		assertEquals("860001", viewer.getStringExtra("imei"));
		// Clicking the window also removes it from the map.
		assertNull(window.getParent());
	}

	@Test
	public void locationDemoWithoutPicturesOpensNothing() {
		// An empty pic string gives no images, so the window click starts nothing and only shows
		// the toast.
		share("无图", "24.4323,118.1104", "", "3", "厦门市");
		LocationDemo demo = Robolectric.buildActivity(LocationDemo.class,
				intent(LocationDemo.class, "mid", "3", "id", "1", "gps", "24.4323,118.1104", "jb", "15")).setup().get();
		markers(demo).get(0).performClick();
		ViewGroup map = (MapView) demo.findViewById(R.id.bmapView);
		map.getChildAt(map.getChildCount() - 1).performClick();
		assertNull(shadowOf(demo).getNextStartedActivity());
		assertEquals("快享者没有提供图片啦@！@", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locationDemoAllShowsOneMarkerPerShareOfTheCategory() {
		share("甲", "24.4323,118.1104", "", "2", "厦门市");
		// With no region selected, 乙 in another city still shows, while 丙 with tag 4 is left out
		// by mid 2.
		share("乙", "24.4627,118.0996", "", "2", "福州市");
		share("丙", "24.4473,118.0672", "", "4", "厦门市");
		LocationDemoAll all = Robolectric.buildActivity(LocationDemoAll.class,
				intent(LocationDemoAll.class, "mid", "2", "jb", "14")).setup().get();
		idle();
		assertEquals("甲;乙;", titles(all));
		markers(all).get(0).performClick();
		ViewGroup map = (MapView) all.findViewById(R.id.bmapView);
		assertEquals("甲", ((TextView) map.getChildAt(map.getChildCount() - 1)).getText().toString());

		// a selected region keeps only the shares in the current city
		AppConfig.selectProvince = "福建省";
		AppConfig.selectCity = "厦门市";
		// A new screen is built so the region set above is used for its markers.
		all = Robolectric.buildActivity(LocationDemoAll.class,
				intent(LocationDemoAll.class, "mid", "2", "jb", "14")).setup().get();
		assertEquals("甲;", titles(all));

		// The open-menu button returns to Menus on the same category ("mid" 2) and finishes this
		// screen.
		all.findViewById(R.id.openleftmenu).performClick();
		Intent back = shadowOf(all).getNextStartedActivity();
		assertEquals(Menus.class.getName(), back.getComponent().getClassName());
		assertEquals("2", back.getStringExtra("mid"));
		assertTrue(all.isFinishing());
	}

	@Test
	public void poiSearchDemoSuggestsSearchesTheCityAndAsksTheDetail() {
		AppConfig.currentLocation = "24.4627,118.0996";
		PoiSearchDemo demo = Robolectric.buildActivity(PoiSearchDemo.class).setup().get();
		AutoCompleteTextView key = (AutoCompleteTextView) demo.findViewById(R.id.searchkey);
		// Suggestions for the typed key arrive through the main looper, hence idle before reading
		// the adapter.
		key.setText("厦门");
		idle();
		assertEquals("厦门大学;厦门火车站;", items(key.getAdapter()));
		key.setText("公园");
		idle();
		assertEquals("中山公园;五缘湾湿地公园;", items(key.getAdapter()));

		click(demo, R.id.search);
		// in 厦门 only: name or kind 公园
		assertEquals("万石植物园;中山公园;五缘湾湿地公园;", titles(demo));
		// Index 1 is 中山公园 in the order above; a marker click asks for its detail, which comes back
		// as a "name: address" toast.
		markers(demo).get(1).performClick();
		idle();
		assertEquals("中山公园: 厦门市思明区公园南路", ShadowToast.getTextOfLatestToast());

		key.setText("机场");
		click(demo, R.id.search);
		// A search with no result only toasts; the three markers from the previous search stay on
		// the map.
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
		assertEquals(3, markers(demo).size());
	}

	/**
	 * Joins the adapter's items with ';' so a whole suggestion list compares as one string.
	 */
	private static String items(ListAdapter adapter) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			sb.append(adapter.getItem(i)).append(';');
		}
		return sb.toString();
	}

	@Test
	public void locationPoiSearchFindsNearbyPlacesAroundMe() {
		TestHost.setLocation(24.4627, 118.0996, "福建省", "厦门市", "思明区", "中山路");
		LocationPoiSearch search = Robolectric.buildActivity(LocationPoiSearch.class).setup().get();
		idle();
		// The first fix is stored in AppConfig as "lat,lng".
		assertEquals("24.4627,118.0996", AppConfig.currentLocation);
		((TextView) search.findViewById(R.id.searchkey)).setText("公园");
		click(search, R.id.search);
		// nearest first; 五缘湾湿地公园 is further than 5 km
		assertEquals("中山公园;万石植物园;", titles(search));
		markers(search).get(1).performClick();
		idle();
		assertEquals("万石植物园: 厦门市思明区虎园路25号", ShadowToast.getTextOfLatestToast());

		Button mode = (Button) search.findViewById(R.id.button1);
		String cycle = "";
		for (int i = 0; i < 3; i++) {
			mode.performClick();
			cycle += mode.getText();
		}
		// Only the button labels are compared here; three presses again end on the normal mode.
		assertEquals("跟随罗盘普通", cycle);
		click(search, R.id.close);
		assertTrue(search.isFinishing());
	}

	@Test
	public void locationPoiHuwaiShowsOutdoorPlacesAroundMe() {
		TestHost.setLocation(24.4316, 118.1200, "福建省", "厦门市", "思明区", "环岛南路");
		LocationPoiHuwai huwai = Robolectric.buildActivity(LocationPoiHuwai.class).setup().get();
		idle();
		// No key is typed: this screen searches its outdoor places around the fix.
		click(huwai, R.id.search);
		assertEquals("白城沙滩;万石植物园;中山公园;", titles(huwai));
		markers(huwai).get(0).performClick();
		idle();
		assertEquals("白城沙滩: 厦门市思明区环岛南路", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cloudSearchShowsNearbyRecordsAndTheDetail() {
		CloudSearchActivity cloud = Robolectric.buildActivity(CloudSearchActivity.class).setup().get();
		click(cloud, R.id.nearby_search);
		// Nearby search draws its records as markers; the detail search answers with a "name:
		// address" toast.
		assertEquals("湖里体育馆;五缘湾游艇港;集美学村;", titles(cloud));
		click(cloud, R.id.detail_search);
		assertEquals("厦门国际会展中心: 厦门市思明区会展路198号", ShadowToast.getTextOfLatestToast());
	}
}
