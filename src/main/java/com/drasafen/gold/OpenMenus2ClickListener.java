/*
 * Click handler that opens Menus2 with FLAG_ACTIVITY_CLEAR_TOP and finishes the deskwork screen,
 * so pressing back does not return to it.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenMenus2ClickListener implements OnClickListener{
	final deskwork owner;
	OpenMenus2ClickListener(deskwork src){owner=src;} 
	  
	public void onClick(View v) {	
		Intent intent = new Intent(owner, Menus2.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
		owner.finish();
		
	}
	    
}
