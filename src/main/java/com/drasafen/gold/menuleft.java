/*
 * Shows the left menu screen with a zoom transition and wires its close image to
 * MenuLeftBackClickListener.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class menuleft extends Activity {

    /**
     * Called when the activity is first created.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu);

        // Replaces the default window animation with the zoom enter and exit animations once the
        // layout is set.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

        ImageView back = (ImageView) findViewById(R.id.closeleftmenu);

        back.setOnClickListener(new MenuLeftBackClickListener(this));
    }
}
