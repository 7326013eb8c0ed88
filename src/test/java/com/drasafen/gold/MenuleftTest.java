/*
 * Sets the static current category, opens the left menu and checks that its close button starts
 * Menus with that category as "mid", then finishes the menu.
 */
package com.drasafen.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The left menu goes back to the current category. */
@RunWith(RobolectricTestRunner.class)
public class MenuleftTest {

	@Test
	public void backOpensMenusOnCurrentCategory() {
		// Set before setupActivity, since the menu reads the category when the button is clicked.
		AppConfig.nowTagId = "3";
		menuleft left = Robolectric.setupActivity(menuleft.class);
		left.findViewById(R.id.closeleftmenu).performClick();
		Intent next = shadowOf(left).getNextStartedActivity();
		assertEquals(Menus.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("mid"));
		assertTrue(left.isFinishing());
	}
}
