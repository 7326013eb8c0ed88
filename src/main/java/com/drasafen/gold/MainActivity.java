/*
 * Splash screen that checks for a newer version. onCreate starts MainLoadRunnable on a thread.
 * checkUpdate performs the SOAP call and posts MainRefreshRunnable to the main-thread handler.
 * refresh then either fades the splash or asks, through UpdateDialogOkListener and
 * UpdateDialogCancelListener, whether to update. downloadApk shows the progress dialog and starts
 * ApkDownloadThread. downloadFinished and downloadFailed post their runnables back to the handler.
 * skipUpdate and enterHome start deskwork and finish this screen.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.animation.AlphaAnimation;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.File;

/**
 * 启动页：向服务器检查新版本，有则下载安装，否则进入首页
 */
public class MainActivity extends Activity {
	/** 服务器上的新安装包名，没有新版本时为空 */
	String apkName;
	/** 下载后保存的文件名 */
	String savedApkName = "24HourGold.apk";
	ProgressDialog progressDialog;
	/**
	 * Created on the main thread along with the activity, so runnables posted to it from other
	 * threads run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new Thread(new MainLoadRunnable(this)).start();
	}

	/** 向服务器查询当前版本，回复为 "版本号@安装包名" */
	void checkUpdate() throws Exception {
		SoapObject params = new SoapObject(AppConfig.namespace, AppConfig.updateMethod);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = params;
		envelope.dotNet = true;
		// 3000 is the transport timeout in milliseconds.
		HttpTransportSE ht = new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath, 3000);
		ht.call(AppConfig.namespace + AppConfig.updateMethod, envelope);
		String[] version = envelope.getResponse().toString().split("@");
		int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		if (Integer.parseInt(version[0]) > versionCode) {
			apkName = version[1];
		}
		// refresh builds a dialog or an animation, so it is posted to the main-thread handler
		// rather than called here.
		handler.post(new MainRefreshRunnable(this));
	}

	/** 有新版本时询问是否更新，否则启动页淡出后进入首页 */
	void refresh() {
		// apkName stays null unless checkUpdate found a higher version, so null means no update is
		// offered.
		if (apkName == null) {
			// Fades the splash from full to 30% opacity over 1.5 s, with MainAnimationListener
			// attached.
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.3f);
			animation.setDuration(1500);
			animation.setAnimationListener(new MainAnimationListener(this));
			findViewById(R.id.splash).startAnimation(animation);
		} else {
			new AlertDialog.Builder(this).setTitle("版本更新").setMessage("发现新版本，是否下载更新？")
					.setPositiveButton("确定", new UpdateDialogOkListener(this))
					.setNegativeButton("取消", new UpdateDialogCancelListener(this)).show();
		}
	}

	void enterHome() {
		startActivity(new Intent(this, deskwork.class));
		// finish removes the splash, so Back from the home screen does not return to it.
		finish();
	}

	void skipUpdate() {
		enterHome();
	}

	void downloadApk(String url) {
		progressDialog.show();
		new ApkDownloadThread(this, url).start();
	}

	void downloadFinished() {
		// downloadFinished and downloadFailed only post to handler, so they may be called from the
		// download thread.
		handler.post(new ProgressDismissRunnable(this));
	}

	/** 下载失败：提示后进入首页 */
	void downloadFailed() {
		handler.post(new DownloadFailedRunnable(this));
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package is read from the external storage root under savedApkName and handed to the
		// system installer.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), savedApkName)),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
