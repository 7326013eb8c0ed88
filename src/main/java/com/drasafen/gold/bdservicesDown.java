/*
 * A download service. Each start launches a thread that sends one SOAP request with the region,
 * last server id, tag and count from the start intent, plus the device id. It hands the reply
 * string to Menus.current as pendingInfoData, starts the load thread there, and then stops the
 * service.
 */
package com.drasafen.gold;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 下载服务：按分类页给的区域、标签和起点下载一页信息，交给正在显示的分类页存储，然后结束
 */
public class bdservicesDown extends Service implements Runnable {
	private Intent intent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.intent = intent;
		new Thread(this).start();
		// START_NOT_STICKY means a killed service is not restarted, so run is never handed a
		// redelivered or null intent.
		return START_NOT_STICKY;
	}

	public void run() {
		try {
			SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.soapMethod);
			params.addProperty("province", intent.getStringExtra("nowgpsArryProvince"));
			params.addProperty("city", intent.getStringExtra("nowgpsArryCity"));
			params.addProperty("district", intent.getStringExtra("nowgpsArryDistrict"));
			params.addProperty("street", intent.getStringExtra("nowgpsArryStreet"));
			// lastServeId is the page cursor; the server returns records after it.
			params.addProperty("id", intent.getStringExtra("lastServeId"));
			params.addProperty("imei", ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
			params.addProperty("tagid", intent.getStringExtra("nowtagId"));
			params.addProperty("numcs", intent.getStringExtra("numcsOne"));
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.bodyOut = params;
			envelope.dotNet = true;
			// This timeout is 3 s; on any failure the exception is printed, Menus gets nothing and
			// the service still stops.
			HttpTransportSE ht = new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath, 3000);
			ht.call(AppConfig.namespace + AppConfig.soapMethod, envelope);
			// Menus.current must be set, because the reply is handed to that page.
			Menus.current.pendingInfoData = envelope.getResponse().toString();
			Menus.current.startLoadThread();	//分类页存储并刷新列表
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stopping the service is what ServiceCheckThread waits for before it posts
		// listReadyHandler.
		stopSelf();
	}
}
