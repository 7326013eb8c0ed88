/*
 * Click handler on a row's unsent marker: starts the bdservices service to retry uploads, hides
 * the marker and shows a short toast.
 */
package com.drasafen.gold;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ReuploadClickListener implements OnClickListener{
	final DeskworkListAdapter adapter;
	ReuploadClickListener(DeskworkListAdapter src) {adapter = src;}
	
	 public void onClick(View arg0) {   //自动上传，每次点击，则重新刷新实用服务，尝试重新上传服务
			adapter.owner.startService(new Intent(adapter.owner,bdservices.class)); //调用异步非实用服务上传数据
			// Hidden at once; the next bind of this row shows it again if its server id is still
			// "0".
			arg0.setVisibility(View.GONE);			
			Toast.makeText(adapter.owner.getApplication(), "重新上传中", Toast.LENGTH_SHORT).show();;
	 } 	 		    
	  
}
