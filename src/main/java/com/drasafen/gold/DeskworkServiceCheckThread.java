/*
 * Polls every 1.5 seconds for the running download service. While the service is found, the thread
 * sleeps and then replaces itself with a fresh thread stored in deskwork.syncThread. Once the
 * service is gone, it sleeps one more time and sends message 10 to deskwork's loadHandler.
 */
package com.drasafen.gold;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

import java.util.List;

class DeskworkServiceCheckThread extends Thread {
	final deskwork owner;
	DeskworkServiceCheckThread(deskwork src){owner=src;}

	boolean running = true;  //线程循环
	
	  public void run() {   //反复刷新
	      try { 
	    	   ActivityManager am = (ActivityManager) owner.getSystemService(Context.ACTIVITY_SERVICE);
	           // At most 30 running services are checked for the download service.
	           List<RunningServiceInfo> svcList = am.getRunningServices(30);
	    	 		          
	           //判断是否后台
	           if(owner.checkService(svcList, "com.drasafen.gold.bdservicesDown")){
	        	    System.out.println("后台2"+AppConfig.serviceStatus);        	 	              
	        	    // An interrupt during either sleep is swallowed by the catch below. No
	        	    // successor thread starts and loadHandler gets no message, so polling stops.
	        	    this.sleep(1500);
		        	// A new thread is started for each round instead of looping, so
		        	// deskwork.syncThread always refers to the latest poller.
		        	owner.syncThread=new DeskworkServiceCheckThread(owner);	
		        	owner.syncThread.start();	        	   	           
	           }else{
	               System.out.println("后台1");
	        	   this.sleep(1500);            //每1.5秒后查询服务一次
	        	  
	               owner.loadHandler.sendEmptyMessage(10);             
	           }	     
		  } catch (InterruptedException e) {
		  }
	 }
	  
}
