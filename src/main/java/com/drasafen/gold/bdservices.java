/*
 * A background upload service. onStartCommand reads the device id, clears AppConfig.serviceStopped
 * and starts one upload thread unless one is already alive. That thread makes a pass every 3
 * seconds until serviceStopped becomes "true", uploading every queued FtpTask and vibrating once
 * whenever AppConfig.userAddress changes. Each pass sends info tasks before pic tasks through
 * SOAP, and a task is deleted only after its call succeeds, so failed tasks are retried on the
 * next pass.
 */
package com.drasafen.gold;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.store.model.FtpTask;
import com.store.sqlite.FtpTaskDao;
import com.store.sqlite.InfoDao;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

/**
 * 上传服务：把上传任务表里的信息和图片传到服务器；开着时位置一变就振动提醒，直到被关闭
 */
public class bdservices extends Service implements Runnable {
	/**
	 * The device id is read on each start and sent with every upload.
	 */
	String imei;
	/** 上次提醒时的地址 */
	private String remindAddress;
	Thread uploadThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		AppConfig.serviceStopped = "";
		// Repeated starts reuse a live thread, so only one upload loop runs per service instance.
		if (uploadThread == null || !uploadThread.isAlive()) {
			uploadThread = new Thread(this);
			uploadThread.start();
		}
		// START_STICKY has the system recreate the service after it is killed, and onStartCommand
		// then starts the loop again.
		return START_STICKY;
	}

	public void run() {
		// The loop starts from the current address, so the first pass never vibrates.
		remindAddress = AppConfig.userAddress;
		// 关闭位置提醒时 serviceStopped 为 "true"
		while (!AppConfig.serviceStopped.equals("true")) {
			uploadTasks();
			String address = AppConfig.userAddress;
			// A null address is skipped and keeps the old one; changing from "A" to "B" vibrates
			// once for a second, then not again until the address changes.
			if (address != null && !address.equals(remindAddress)) {
				remindAddress = address;
				((LocationApplication) getApplication()).mVibrator.vibrate(1000);
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				// An interrupt ends the loop for good.
				return;
			}
		}
	}

	/** 先上传信息，再上传图片；传完的任务删除 */
	void uploadTasks() {
		FtpTaskDao ftpTaskDao = new FtpTaskDao(this);
		// All tasks are loaded once per pass; tasks queued during the pass wait for the next one.
		List tasks = ftpTaskDao.loadAll();
		for (int i = 0; i < tasks.size(); i++) {
			FtpTask task = (FtpTask) tasks.get(i);
			if (task.getType().equals("info")) {
				try {
					SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.uploadInfoMethod);
					params.addProperty("imei", imei);
					params.addProperty("arry", task.getContent());
					params.addProperty("gps", AppConfig.currentLocation);
					params.addProperty("addr", AppConfig.userAddress);
					// The reply is the server id of the new record.
					String id = callServer(params, AppConfig.uploadInfoMethod);
					// The local row is matched by imei and the task's fromId, which publishShare
					// sets to the share time.
					new InfoDao(this).updateServerId(imei, task.getFromId(), id);	//写回服务器ID
					// The task is deleted only when the call and the update both succeed; any
					// exception leaves it queued.
					ftpTaskDao.deleteById(String.valueOf(task.getId()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (int i = 0; i < tasks.size(); i++) {
			FtpTask task = (FtpTask) tasks.get(i);
			if (task.getType().equals("pic")) {
				try {
					File file = new File(task.getContent());
					// The whole file is read into a buffer the size of the file and sent
					// Base64-encoded in one call.
					byte[] data = new byte[(int) file.length()];
					DataInputStream in = new DataInputStream(new FileInputStream(file));
					in.readFully(data);
					in.close();
					SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.uploadFaceMethod);
					params.addProperty("imei", imei);
					// picpath "infopic" matches the path segment the list builds picture URLs
					// from.
					params.addProperty("picpath", "infopic");
					params.addProperty("name", file.getName());
					params.addProperty("bytestr", Base64.encode(data));
					callServer(params, AppConfig.uploadFaceMethod);
					// As with info tasks, a missing file or failed call leaves the task for the
					// next pass.
					ftpTaskDao.deleteById(String.valueOf(task.getId()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends params as a SOAP 1.1 envelope in .NET style to serverHost plus servicePath, with a 10
	 * s timeout and action namespace plus method. It returns the response as a string and passes
	 * any failure up to the caller.
	 */
	private String callServer(SoapObject params, String method) throws Exception {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = params;
		envelope.dotNet = true;
		HttpTransportSE ht = new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath, 10000);
		ht.call(AppConfig.namespace + method, envelope);
		return envelope.getResponse().toString();
	}
}
