/*
 * Runs a profile screen keyed by the device IMEI: it loads a nickname from UserDao, sets the
 * switch from whether the "com.drasafen.gold.bdservices" service is running, and shows a stored
 * avatar image. The avatar flow chains three activity results: a gallery pick (0xA0) or camera
 * shot (0xA1) saves an image to <external storage>/24HourGold/face/<imei>.png, then a crop request
 * (0xA2) rewrites that same file, which is shown and handed to startRefreshThread.
 * uploadFile/uploadFace and syncToServer send data over SOAP and leave a message in the shared
 * statusText field. imei must be set in onCreate before any of these run, as every path and
 * request is built from it.
 */
package com.drasafen.gold;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;
import com.store.sqlite.UserDao;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Menus2 extends Activity {
	/**
	 * Local store that holds the nickname for each IMEI; created in onCreate and read right away
	 * to fill nameEdit.
	 */
	UserDao dataHelper;
    EditText nameEdit;
    Button notifyButton;
    private TextView saveUserView;	//昵称保存按钮
    
    /**
     * Last result message, written by uploadFace and syncToServer and returned by syncToServer;
     * not bound to a thread, so its value is whichever call finished last.
     */
    String statusText;
    
    List itemList;
    
    public ProgressDialog progressDialog;
    
    private ToggleButton toggleButton;
    private FileInputStream faceStream;
    private Bitmap faceBitmap;
   
    private ImageView showImage = null;		//头像
    private ImageView todeskImage;
    
    
    /**
     * Size of the square output that cropImage asks for, paired with an aspect of 1:1.
     */
    private static int cropWidth = 200;    //裁剪的宽度
    private static int cropHeight = 200;   //裁剪的高度
    
    int availableRead = 0;
    /**
     * Progress counters for uploadFile, kept as fields and reset to zero at the start of each
     * upload.
     */
    int bytesRead;
    long bytesWritten;
    
    String imei;		//imei
    

	private SimpleDateFormat dateFormat;
    
    /**
     * Built in the field initialiser with a reference to this activity; onCreate posts one empty
     * message to it once the views are bound.
     */
    private Handler refreshHandler = new Menus2RefreshHandler(this);        //刷新处理器  
    /**
     * The same list instance is cleared and refilled by buildMenuList, so any earlier reference to
     * it sees the new rows.
     */
    private ArrayList cacheList = new ArrayList();
    ListView indexList;
    
    
    ListItemHolder itemHolder = null;
    
    Handler serviceHandler = new ToastHandler(this);
	GestureDetector gestureDetector;
    
    @SuppressLint({ "NewApi", "InlinedApi" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The IMEI is read before any view work because the nickname lookup and every avatar file
        // path below depend on it.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);   
    	imei = telephonyManager.getDeviceId();
      
        setContentView(R.layout.menus2);
        todeskImage = (ImageView)findViewById(R.id.todesk);

        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);		//动画
        todeskImage.setOnClickListener(new OpenDeskworkClickListener(this));	//返回图片
        nameEdit = (EditText)findViewById(R.id.EditName);			//昵称

        dataHelper = new UserDao(this);
        // Fills the nickname box from the stored name for this IMEI; the toString call means a
        // null result would throw here.
        nameEdit.setText(dataHelper.getUsername(imei).toString());
        saveUserView = (TextView)findViewById(R.id.saveuser);	//用户保存按钮
        saveUserView.setOnClickListener(new NicknameSaveClickListener(this));	//保存用户昵称
        
        // Touches on the top layout are routed to this detector; long-clickable is set so the
        // layout keeps getting the full touch sequence.
        gestureDetector = new GestureDetector(new SwipeGestureListener(this));
        RelativeLayout topLayout = (RelativeLayout)findViewById(R.id.bg);
        topLayout.setOnTouchListener(new GestureTouchListener(this));
        topLayout.setLongClickable(true);
        
        
        notifyButton = (Button)findViewById(R.id.notifystart);
        notifyButton.setOnClickListener(new LocationRemindClickListener(this));    //通知启动
        toggleButton = (ToggleButton)findViewById(R.id.mTogBtn);

        
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are checked, so the switch shows on only if the
		// service appears within that list.
		List<RunningServiceInfo> serviceList = activityManager.getRunningServices(30);
        if(isServiceRunning(serviceList,"com.drasafen.gold.bdservices")==false){
        	toggleButton.setChecked(false);
		}else{
			toggleButton.setChecked(true);
		}
        
        
        toggleButton.setOnCheckedChangeListener(new LocationRemindCheckListener(this));
   
        findViewById(R.id.id_showImage).setOnClickListener( new EmptyClickListener(this));
        findViewById(R.id.ImagePic).setOnClickListener( new PickImageClickListener(this));	//从图库拿图
        findViewById(R.id.ImageCarme).setOnClickListener( new TakePhotoClickListener(this));		//实时拍照
        
        // Creates the face folder first so the camera, copy and crop steps can later write
        // <imei>.png into it.
        new File(Environment.getExternalStorageDirectory() + "/24HourGold/face/").mkdirs();
        try {
        	// A missing avatar file raises FileNotFoundException, which the IOException catch
        	// absorbs, so the layout's default image stays in place.
        	faceStream = new FileInputStream(getSdCardPath()+"/24HourGold/face/"+imei+".png");
			BitmapFactory.Options options = new BitmapFactory.Options();
	       	options.inSampleSize = 1;
			faceBitmap = BitmapFactory.decodeStream(new BufferedInputStream(faceStream),null,options);
			faceStream.close();
			System.out.println(getSdCardPath()+"/24HourGold/face/"+imei+".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
        showImage = (ImageView)findViewById(R.id.id_showImage);
        if (faceBitmap != null) {
			showImage.setImageBitmap(faceBitmap);
			// The field is cleared after use so the activity keeps no reference to the decoded
			// bitmap.
			faceBitmap = null;
		}
        
        

        indexList = (ListView)findViewById(R.id.index_list1);

        refreshHandler.sendEmptyMessage(0);
        
        
    }
    
    /**
     * Linear scan comparing each running service's class name to ServiceName exactly; stops at the
     * first match, and an empty list gives false.
     */
    private boolean isServiceRunning(List<RunningServiceInfo> mServiceList,String ServiceName) {
		boolean isRunning = false;
		for (int i = 0; i < mServiceList.size(); i++) {

			if (ServiceName.equals(mServiceList.get(i).service.getClassName())) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
  
   

    
    @TargetApi(19)
	public static String getFilePath(final Activity activity, final Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String uri_scheme = uri.getScheme();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(activity, uri)) {
            if(isExternalStorageDocument(uri)) {

                final String docId = DocumentsContract.getDocumentId(uri);
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving <external storage>/DCIM/a.jpg.
                final String[] split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }

            else if(isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Newer Downloads providers give "raw:<path>" or "msf:<id>" in place of a number.
                if (!id.matches("\\d+")) return id.startsWith("raw:") ? id.substring(4) : null;
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(activity,contentUri, null, null);
            }

            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:17" selects the Images table and queries it with _id=17; a
                // type other than image, video or audio leaves contentUri null for the query.
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri contentUri = null;
                if("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("video".equals(type)){
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("audio".equals(type)){
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(activity, contentUri, selection, selectionArgs);
            } // MediaProvider
        } // DocumentProvider
        else if ("content".equalsIgnoreCase(uri_scheme)) {
            // For this authority the last path segment is returned as the path instead of querying
            // a column.
            return isGooglePhotosUri(uri) ? uri.getLastPathSegment() : getDataColumn(activity, uri, null, null);
        }
        else if ("file".equalsIgnoreCase(uri_scheme)) {
            return uri.getPath();
        }
        return null;
    }
    
    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    public static String  getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs){
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try{
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null) return null;
            if ( !cursor.moveToFirst()) return null;
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }finally {
            if (cursor != null)
                cursor.close();
        }
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri){
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri){
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri){
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri){
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
    
   
    
    

	/**
	 * Loads the cropped file as a bitmap into the avatar view and then calls startRefreshThread; a
	 * failed load is only logged, so the view is set to whatever getBitmap left, possibly null.
	 */
	private void showCroppedImage(Uri uri) {
		System.out.println("裁剪？"+uri);
        if(uri != null){
        	Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	System.out.println("裁剪");
            showImage.setImageBitmap(bitmap);
            startRefreshThread();
        } else{
			Toast.makeText(getApplication(), "没有BITMAP数据", Toast.LENGTH_LONG).show();	
			System.out.println("裁剪NO");
        }
    }
	
	
	/**
	 * True only when external storage is in the mounted state; read-only or absent storage counts
	 * as not mounted.
	 */
	public static boolean isSdCardMounted()
	{
		String extStorageState = Environment.getExternalStorageState();
		return extStorageState.equals(Environment.MEDIA_MOUNTED);		
	}
	    

    final void pickImage() {
        // Request code 0xA0 routes the chosen image to the gallery branch of onActivityResult.
        Intent i = new Intent(Intent.ACTION_PICK, null);  
        i.setType("image/*");  
        i.setAction(Intent.ACTION_GET_CONTENT); 
        startActivityForResult(i, 0xA0);
    }
    
    final void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        if(isSdCardMounted()){
		    // When storage is mounted the camera writes straight to the face file, which the 0xA1
		    // branch reads back; without storage the capture is launched with no output target.
		    i.putExtra( MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getSdCardPath()+"/24HourGold/face/"+imei+".png")));
        }
        startActivityForResult(i, 0xA1);
    }

	/**
	 * Streams the source file in chunks and, after every chunk, Base64-encodes all bytes read so
	 * far and posts them with uploadFace, stopping at the first failed post. Buffer size is 512
	 * KiB when available() exceeds 1 MiB, else 256 KiB: a 3 MiB file makes about six posts of
	 * growing size, and a 100 KiB file one post.
	 */
	public String uploadFile(String srcFileName,String destFileName){
		String reponseMsg=null;			
		FileInputStream inFile=null;
		try {
			inFile = new FileInputStream(srcFileName);
			ByteArrayOutputStream outBytes=new ByteArrayOutputStream();
			final int BUFFER_SIZE = 256*1024;
			final int BUFFER_SIZE2 = 512*1024;
			byte[] buffer = new byte[ inFile.available() > (1024*1024) ? BUFFER_SIZE2 :BUFFER_SIZE ];
			bytesRead = 0;
			bytesWritten = 0;
			// read returns -1 at end of file, which ends the loop; any exception skips the close
			// and lands in the catch.
			while((bytesRead = inFile.read(buffer)) >= 0) {
				bytesWritten += bytesRead;
				outBytes.write(buffer, 0, bytesRead);
				String str=Base64.encode(outBytes.toByteArray()).toString();
				boolean statu = uploadFace(str,imei,"face",destFileName);		
				if(statu==false){
					break;
				}
				}
			Log.i("connectWebService", "start");
			inFile.close();
			return reponseMsg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    
    /**
     * Blocking SOAP 1.1 call with .NET-style encoding and four string properties; any returned
     * response counts as success, while a transport error or a null response (which fails on
     * toString) returns false, setting statusText to match either way.
     */
    private Boolean uploadFace(String str, String imei,String picPath,String name){
		SoapObject requestParams = new SoapObject(
				AppConfig.namespace, AppConfig.uploadFaceMethod);
		requestParams.addProperty("imei", imei);
		requestParams.addProperty("picpath", picPath);
		requestParams.addProperty("name", name);
		requestParams.addProperty("bytestr", str);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.setOutputSoapObject(requestParams);
		envelope.bodyOut = requestParams;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		HttpTransportSE ht = new HttpTransportSE(
				"http://" + AppConfig.serverHost + AppConfig.servicePath);
		try {
			ht.call(
					AppConfig.namespace
							+ AppConfig.uploadFaceMethod, envelope);
			Object ftp = envelope.getResponse();
			System.out.println("附件上传:"+ftp.toString());//data response
			System.out.println("成功！");
			statusText = "头像同步成功";
			 return true;
		} catch (Exception e) {
			System.out.println("失败！");
			statusText = "头像同步失败";
			System.out.println(e);
			e.printStackTrace();
		}
		return false;
	}

    
    /**
     * Rebuilds the two fixed menu rows, each a map with "listname" text and an empty "listid".
     */
    public List buildMenuList() {
    	if(cacheList != null) cacheList.clear();
    	System.out.println("errr?333?....");
    	HashMap map;
        
        map = new HashMap();
        map.put("listname", "清理缓存图片和数据>>(请谨慎操作)");
        map.put("listid", "");
        cacheList.add(map);
        
        map = new HashMap();
        map.put("listname", "查看我的快享信息");
        map.put("listid", "");
        cacheList.add(map);
        return cacheList;
    }

	/**
	 * Deletes a file, or empties a directory depth-first and then deletes it and makes it again,
	 * so a non-empty directory passed in ends up existing and empty.
	 */
	public void deleteRecursive(File fileOrDirectory) {
	     if (fileOrDirectory.exists()){
	     if (fileOrDirectory.isFile()) {
	    	 fileOrDirectory.delete();
	    	}
	     else {
	     if (fileOrDirectory.isDirectory()) { 
	     File[] fileArray = fileOrDirectory.listFiles();
	     // deletion of  Directory 
	     if (fileArray == null ||fileArray.length == 0){
	    	 fileOrDirectory.delete();
	    	return;
	    	}
	     // if childs, delete  the Directory
	     for (File file : fileArray) { 
	    	//recursive call if the  Directory is not   empty 
	    	deleteRecursive(file); 
	    	 } 
	     fileOrDirectory.delete();
	     }
	     
	     // recreate the emptied directory
	     if (fileOrDirectory.exists() == false){
	    	 fileOrDirectory.mkdirs();
	    	}
	     }
	     }

	}

 
    
    public void showProgress(String strInfo)
    {
    	// A new dialog replaces the public field on each call, so callers dismiss it through
    	// progressDialog and only the latest one is referenced.
    	progressDialog = new ProgressDialog(this);
    	progressDialog.setTitle("全城快享");
    	progressDialog.setMessage(strInfo);
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.show();
    }

  
    public void startCleanThread() {
    	Thread msgthread = new CleanupThread(this);
    	msgthread.start();
    }
    
    /**
     * Copies byte for byte in 1444-byte chunks, printing the running total; a missing source does
     * nothing, and an error is only logged, so the caller cannot tell success from failure.
     */
    public void copyFile(String oldPath, String newPath) { 
        try { 
            int bytesum = 0; 
            int byteread = 0; 
            File oldfile = new File(oldPath); 
            if (oldfile.exists()) { //文件存在时 
                InputStream inStream = new  FileInputStream(oldPath); //读入原文件 
                FileOutputStream fs = new  FileOutputStream(newPath); 
                byte[] buffer = new byte[1444]; 
                while ( (byteread = inStream.read(buffer)) != -1) { 
                    bytesum += byteread; //字节数 文件大小 
                    System.out.println(bytesum); 
                    fs.write(buffer, 0, byteread); 
                } 
                inStream.close(); 
                fs.close(); 
            } 
        } 
        catch (Exception e) { 
            System.out.println("复制单个文件操作出错"+e.toString()); 
            e.printStackTrace(); 

        } 

    } 
    
    /**
     * Returns File.exists for the path; any exception from building or checking it gives false.
     */
    public boolean fileExists(String filePath) {
     boolean isHas=false;
     try{
      File del=new File(filePath);
      if (del.exists()) {
          isHas=true;
         }
      else
      {
       isHas=false;
      }
     }
     catch(Exception erro)
     {
      isHas=false;
     }
     return isHas;
    }

    public void showClearCacheDialog()
    {
    	AlertDialog.Builder aboutdialog = new AlertDialog.Builder(this).setTitle("清理数据操作").setMessage("确定要删除本机的缓存数据吗？")
    	.setPositiveButton("确定", new CacheClearClickListener(this))
    	.setNegativeButton("取消", new CancelClickListener(this));
    	aboutdialog.show();
    }
    
	/**
	 * Sends the IMEI and a value of the form nickname + "@" + current time in yyyy-MM-dd HH:mm:ss,
	 * with "cs" set to "1". The call blocks the calling thread; a response containing "ok"
	 * anywhere counts as synced. Both outcomes set statusText, which is returned after
	 * startRefreshThread has run.
	 */
	public String syncToServer(){
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String curTime = dateFormat.format(new Date());
		SoapObject requestParams = new SoapObject(AppConfig.namespace, AppConfig.syncUserMethod);
		
		requestParams.addProperty("imei", imei);
		requestParams.addProperty("arry", nameEdit.getText().toString()+"@"+curTime);
		requestParams.addProperty("cs", "1");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.setOutputSoapObject(requestParams);
		envelope.bodyOut = requestParams;
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		HttpTransportSE ht = new HttpTransportSE("http://"+AppConfig.serverHost+AppConfig.servicePath);
		
		System.out.println("2www");
		try {
			System.out.println("3www");
			ht.call(AppConfig.namespace+AppConfig.syncUserMethod, envelope);
			System.out.println("4www");
			Object response = envelope.getResponse();
			System.out.println("ftp:"+response.toString());
			if(response.toString().indexOf("ok")>=0)	statusText="已同步到服务器";
			else	statusText="同步服务器出错，请稍候重试";
		} catch (XmlPullParserException e3) {
			System.out.println("FTP2-err");
			statusText="同步服务器出错，请稍候重试";
			e3.printStackTrace();
		} catch (Exception e2){
			System.out.println("FTP-err");
			System.out.println(e2);
			statusText="同步服务器失败，请稍候重试！";
			e2.printStackTrace();
		}
		System.out.println("5www");
        startRefreshThread();
		return statusText;
	}
    
    public void startRefreshThread() {
    	Thread msgthread = new FaceSaveThread(this);
    	msgthread.start();

    }
    
    public void cropImage(Uri uri) {
    	System.out.println("裁剪跳转？"+uri);
		// The crop writes back to the same Uri it reads (return-data false with EXTRA_OUTPUT set),
		// so the face file is overwritten in place and the 0xA2 result carries no image data.
		Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(uri, "image/*");
	    intent.putExtra("crop", "true");
	    // aspectX aspectY 是宽高的比例
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    // outputX outputY 是裁剪图片宽高
	    intent.putExtra("outputX", cropWidth);
	    intent.putExtra("outputY", cropHeight);
	    intent.putExtra("return-data", false);
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		System.out.println("裁剪跳转"+intent);
	    startActivityForResult(intent, 0xA2);
	}
	
	/**
	 * Returns the external storage root, or null when storage is not mounted.
	 */
	public String getSdCardPath() {
		boolean exist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String sdpath = null;
		if (exist) {
			sdpath = Environment.getExternalStorageDirectory().toString(); // 获取跟目录
		}
		return sdpath;
	}
  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);

		// A cancel from any of the three requests, pick, camera or crop, only shows a toast and
		// keeps the current avatar.
		if (resultCode == RESULT_CANCELED) {
			Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
	    } else {
			switch (requestCode) {
		    case 0xA0: {
				//复制文件到指定的目录

 String sourcePath;
 
 // getFilePath runs twice here; the second result is the one used.
 System.out.println("图库路径"+getFilePath(this,imageReturnIntent.getData()));
 sourcePath = getFilePath(this,imageReturnIntent.getData());
 if (sourcePath == null) {
  Toast.makeText(getApplication(), "无法读取该图片", Toast.LENGTH_SHORT).show();
  break;
 }
 
 // Sources above 200 by FileSizeUtils mode 2 are downsampled and re-encoded; smaller ones are
 // copied as they are.
 double fsize=FileSizeUtils.getFileSize(sourcePath,2);
 if(fsize>200){
  BitmapFactory.Options bfOptions=new BitmapFactory.Options();
  if(fsize>1024*1024){
   // inSampleSize 2 halves both sides, so a 2000x2000 image decodes as 1000x1000, a quarter of the
   // pixels.
   bfOptions.inSampleSize = 5; 
  }
  else{
   bfOptions.inSampleSize = 2; 
  }

  Bitmap bjgBitmap = null;
  bjgBitmap =  BitmapFactory.decodeFile(sourcePath, bfOptions);
  if (bjgBitmap == null) {
   Toast.makeText(getApplication(), "无法读取该图片", Toast.LENGTH_SHORT).show();
   break;
  }
   
  File fimg=new File(getSdCardPath()+"/24HourGold/face/"+imei+".png");
  try {
   fimg.createNewFile();
   FileOutputStream out = new FileOutputStream(fimg);
   // The bitmap is written as JPEG at quality 50 under the .png name; the later decode reads the
   // file content, not the extension.
   bjgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
   out.close();
   } catch (IOException e) {
    e.printStackTrace();
  }
  showImage.setImageURI(Uri.fromFile(fimg));
 }
 else{
  copyFile(sourcePath,getSdCardPath()+"/24HourGold/face/"+imei+".png");
  // The preview uses the picked Uri itself, while the crop below starts from the copy in the face
  // folder.
  showImage.setImageURI(imageReturnIntent.getData());
 }
 Uri selectImage = Uri.fromFile(new File(getSdCardPath()+"/24HourGold/face/"+imei+".png"));
		        cropImage(selectImage);
		        break;
		    }
			case 0xA1: {
				if (isSdCardMounted()) {
					// The camera has already written the shot to this path through EXTRA_OUTPUT;
					// it is decoded at inSampleSize 5 and rewritten smaller before cropping.
					File imgFile  = new File(getSdCardPath()+"/24HourGold/face/"+imei+".png");
					BitmapFactory.Options bfOptions=new BitmapFactory.Options();
					bfOptions.inSampleSize = 5; 
  					Bitmap bjgBitmap = null;
  					bjgBitmap =  BitmapFactory.decodeFile(getSdCardPath()+"/24HourGold/face/"+imei+".png", bfOptions);
  					if (bjgBitmap == null) {
  						Toast.makeText(getApplication(), "无法读取该图片", Toast.LENGTH_SHORT).show();
  						break;
  					}
  					try {
   						imgFile.createNewFile();
   						FileOutputStream out = new FileOutputStream(imgFile);
   						bjgBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
   						out.close();
   					} catch (IOException e) {e.printStackTrace();}

		        	cropImage(Uri.fromFile(imgFile));		        	
				} else {
					Toast.makeText(getApplication(), "没有SDCard!", Toast.LENGTH_LONG).show();
				}
		        break;
		    }
			case 0xA2: {
				System.out.println("裁剪返回"+imageReturnIntent);

		        // The result intent is ignored and the face file is read directly, because the
		        // crop saved its output there.
		        Uri uri = Uri.fromFile(new File(getSdCardPath()+"/24HourGold/face/"+imei+".png"));
		        if(uri != null){
		            showCroppedImage(uri);
		        }
		        break;
		    }
		    }
		}
	}
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;        
        // A first back press, not a key repeat, clears AppConfig.currentView, opens deskwork and
        // finishes this activity, so it is not kept on the back stack; other keys get the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppConfig.currentView = "";
            Intent i = new Intent(Menus2.this, deskwork.class);
            startActivity(i);
            finish();
            result = true;
        }
        else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override    
    protected void onStop() {    
       super.onStop();     
    } 
    

    
}
