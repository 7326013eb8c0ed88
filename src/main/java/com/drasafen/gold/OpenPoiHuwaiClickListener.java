/*
 * Click handler that opens LocationPoiHuwai with FLAG_ACTIVITY_CLEAR_TOP; unlike the Menus2 opener
 * it does not finish the deskwork screen, so back returns to it.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenPoiHuwaiClickListener implements OnClickListener{
	final deskwork owner;
	OpenPoiHuwaiClickListener(deskwork src){owner=src;} 
	  
	public void onClick(View v) {	
		Intent intent = new Intent(owner, LocationPoiHuwai.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.startActivity(intent);
			
	}
	    
}
