/*
 * Downloads shared records through a SOAP call, starting from the last known server id, and passes
 * them to the owning deskwork screen. On the first sync round (syncCount 0) the start id comes
 * from the local database; later rounds reuse AppConfig.lastServerId. A response containing "#-#"
 * is saved by owner.saveSharedInfos, anything else sends message 500 to loadHandler. A failure
 * reruns owner.downTask on a new thread while downloadTries is below 2.
 */
package com.drasafen.gold;

import com.store.sqlite.InfoDao;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class FtpDownTask implements Runnable{
	final deskwork owner;
	FtpDownTask(deskwork src){owner=src;}
	public void run(){
	     try {
	    	 
		    	  owner.downloadTries++;
		    	  InfoDao infoDao=new InfoDao(owner);     
		          if(owner.syncCount==0){
		              // Latest locally stored server id with every filter empty and tag "0", used
		              // as the point from which downloading resumes.
		              AppConfig.lastServerId=infoDao.getLatestServerId("", "", "", "","0");//按新的最大id开始下载
		          }	    		    	
		    	  
		    	  System.out.println("e2?"+AppConfig.lastServerId);
		    	  // A null or empty id is sent as "0", so the request never carries an empty id.
		    	  if(AppConfig.lastServerId==null||AppConfig.lastServerId.equals("")){AppConfig.lastServerId="0";}
		    	  System.out.println("e2000?"+AppConfig.lastServerId);
	 
				  SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.soapMethod);
				  params.addProperty("province", "");
				  params.addProperty("city", "");
				  params.addProperty("district","");
				  params.addProperty("street", "");
				  params.addProperty("id",AppConfig.lastServerId);
		          params.addProperty("imei",owner.deviceId);
				  params.addProperty("tagid","0");				  
				  // numcs carries the sync round, the same counter that decides above whether the
				  // start id is reloaded.
				  params.addProperty("numcs",owner.syncCount);
			
				  
			    System.out.println(",lastid"+AppConfig.lastServerId+",tagid"+AppConfig.nowTagId+",nums"+owner.syncCount);   //打印信息到控制台
			    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.setOutputSoapObject(params);
				envelope.bodyOut=params; 	 
			    // ksoap2's dotNet flag selects the serialization style expected by .NET web
			    // services.
			    envelope.dotNet = true;
			    envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
			    
			    // Three-second timeout; a timeout throws into the catch below and counts as a
			    // failed try.
			    HttpTransportSE ht = new HttpTransportSE("http://"+AppConfig.serverHost+AppConfig.servicePath, 3000); //超时3秒
				ht.call(AppConfig.namespace+AppConfig.soapMethod,envelope);			    
				// If getResponse returns null, toString throws and the run is handled as a
				// failure.
				Object result = envelope.getResponse();				
				// Stored on the owner before the "#-#" test decides whether it is saved.
				owner.sharedData = result.toString();
			    System.out.println("ftpdown:"+owner.sharedData.length()+","+owner.sharedData.toString());
			    
				if(owner.sharedData.indexOf("#-#")>=0){		
					owner.saveSharedInfos(); //保存同步下来地址信息	
				}else{
					owner.loadHandler.sendEmptyMessage(500);
				}
				
		     }catch (final Exception ex) {		    	
			    	System.out.println("FTPdown-err");
			     	System.out.println(ex);
			     	// Retries by rerunning owner.downTask; each run increments downloadTries first,
			     	// which bounds the retries.
			     	if(owner.downloadTries<2){new Thread(owner.downTask).start(); }			     	
		         ex.printStackTrace();
		     }	    			     
	}
}
