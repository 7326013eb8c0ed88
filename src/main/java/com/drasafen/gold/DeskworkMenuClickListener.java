/*
 * Item-click handler for deskwork's menu grid. While the shared AppConfig.currentLocation is empty
 * it only shows a waiting toast. Otherwise the tapped position picks a Menus screen: each of
 * positions 0 to 4 reads the tapped item's "ItemText", puts it with a one-based "mid" into an
 * Intent and starts Menus from the owning deskwork activity.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import java.util.HashMap;

final class DeskworkMenuClickListener implements OnItemClickListener {
		/**
		 * owner serves both as the Context for toasts and intents and as the activity that starts
		 * Menus.
		 */
		final deskwork owner;
		DeskworkMenuClickListener(deskwork src) {owner = src; }
		
		/**
		 * Positions 0 to 4 open Menus with mid one above the position, e.g. position 2 sends "3",
		 * and ItemText as mname.
		 */
		public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
			
			// Nothing opens until a GPS location exists, the same gate as the desk's GPS button.
			if(AppConfig.currentLocation.equals("")){//GPS未定位完成
				// The tap is dropped, not queued, so the user must tap again once the fix has
				// arrived.
				Toast.makeText(owner,"请稍候，正在GPS定位...", Toast.LENGTH_SHORT).show();
			}else{	
	
				// The five blocks below differ only in the mid string, so a change to the extras
				// or flags has to be repeated in each one.
				if (position == 0) {		//菜单1
					
		    		// Expects HashMap items with an "ItemText" key; any other item type throws
		    		// ClassCastException.
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				    
				    Intent intent = new Intent(owner, Menus.class);
			    	intent.putExtra("mid", "1" );	
			    	// toString on a missing "ItemText" key throws NullPointerException, so every
			    	// grid item these positions can reach needs that key.
			    	intent.putExtra("mname", item.get("ItemText").toString() );
			    	// CLEAR_TOP removes activities above an existing Menus in the task.
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    owner.startActivity(intent);
				    
				}
				if (position == 1) {		//菜单2
							
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				    
				    Intent intent = new Intent(owner, Menus.class);
			    	intent.putExtra("mid", "2" );
			    	intent.putExtra("mname", item.get("ItemText").toString() );
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    owner.startActivity(intent);
				    
				}
				if (position == 2) {		//菜单3
	
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				    
				    Intent intent = new Intent(owner, Menus.class);
			    	intent.putExtra("mid", "3" );	
			    	intent.putExtra("mname", item.get("ItemText").toString() );
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    owner.startActivity(intent);
				}
				if (position == 3) {		//菜单4
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				    
				    Intent intent = new Intent(owner, Menus.class);
			    	intent.putExtra("mid", "4" );	
			    	intent.putExtra("mname", item.get("ItemText").toString() );
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    owner.startActivity(intent);
				}
				if (position == 4) {		//菜单5
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				    
				    Intent intent = new Intent(owner, Menus.class);
			    	intent.putExtra("mid", "5" );	
			    	intent.putExtra("mname", item.get("ItemText").toString() );
			    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	    owner.startActivity(intent);				 
				}
				
				
				// Position 5 only reads its item and opens nothing.
				if (position ==5) {		//菜单6
		    		// Taps on positions above 5 also pass the location gate and match no block, so
		    		// they do nothing.
		    		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position); 
				}	
				
				
			}
		}
	}
