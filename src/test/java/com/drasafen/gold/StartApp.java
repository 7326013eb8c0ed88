/*
 * Brings the app up under Robolectric against a ShareServer holding two shares and follows the
 * screens it starts. From MainActivity, each started activity intent is built and taken as the
 * current screen until deskwork comes up, with settle letting threads and the main looper progress
 * between steps. After a further pause the home screen's visible view tree, list rows included, is
 * printed.
 */
package com.drasafen.gold;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import server.ShareServer;

/**
 * Start driver (not a test): starts the server stand-in on AppConfig.serverHost's port with two
 * shares of other devices, then the launcher activity, and plays the host's part only: it starts
 * each screen the app asks for, reports a device id, a position and a mounted SD card, and prints
 * what each screen shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The folder sits under target and is reused between runs; the share file below is
		// rewritten each time.
		File data = new File("target/server-data");
		data.mkdirs();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		Files.write(new File(data, "infos.txt").toPath(),
				("1@软件园二期@早上好@24.49,118.18@0@a.jpg;b.jpg@860000000000002@" + now + "@福建省@厦门市@思明区@观日路\n"
						+ "2@万达广场@今天有活动@24.50,118.17@0@@860000000000003@" + now + "@福建省@厦门市@湖里区@仙岳路\n")
						.getBytes(StandardCharsets.UTF_8));
		// serverHost must be host:port; the part after the colon is parsed, and without a colon
		// the [1] index throws.
		ShareServer server = ShareServer.start(Integer.parseInt(AppConfig.serverHost.split(":")[1]), data);
		TestHost.setDeviceId("860000000000001");
		TestHost.setLocation(24.49, 118.18, "福建省", "厦门市", "思明区", "观日路");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(screen);
		// At most 200 rounds of about 100 ms sleep, so the walk gives up after roughly 20 s if
		// deskwork never starts; one recorded intent is taken per round.
		for (int i = 0; i < 200 && !(screen instanceof deskwork); i++) {
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			}
			settle();
		}
		// Thirty more rounds, about 3 s, let the home screen's downloads arrive before printing.
		for (int i = 0; i < 30; i++) {
			settle();
		}
		show(screen);
		server.stop();
	}

	/** Lets the app's threads and the main looper run for a moment. */
	private static void settle() throws InterruptedException {
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
	}

	private static void show(Activity screen) {
		System.out.println("==== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	/**
	 * A hidden view hides its whole subtree. Adapter items are printed from views the adapter
	 * builds afresh, and the AdapterView check comes before ViewGroup so its attached children are
	 * not printed a second time.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
		}
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.println(indent + "- item " + i);
				print(list.getAdapter().getView(i, null, list), indent + "    ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
