package com.drasafen.gold;

import android.content.Intent;
import android.view.View;

final class MenuLeftBackClickListener implements View.OnClickListener{	
	final menuleft owner;
	MenuLeftBackClickListener(menuleft src) {owner=src;} 
	public void onClick(View v) {
		Intent retIntent = new Intent(owner,Menus.class);
		// Menus reads the category from "mid"; the current one is AppConfig.nowTagId.
		retIntent.putExtra("mid", AppConfig.nowTagId);
		owner.startActivity(retIntent);	
		// Finishing menuleft keeps Back from returning to it after Menus opens.
		owner.finish();
	}
}
