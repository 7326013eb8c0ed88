/*
 * Shows the entries stored for this device's imei as a paged list with age labels and a trailing
 * footer row, plus a per-item popup and a delete confirmation. onCreate reads the device id, finds
 * the views, builds the popup and starts loadTask on a new thread. loadInfos refills infoList with
 * the next page after currentInfoId and notifies refreshHandler. Deletion goes to the server
 * through a SOAP call whose result text is kept in resultMessage. Images are fetched by URL from
 * the server's per-imei folder.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import com.store.model.InfoItem;
import com.store.sqlite.InfoDao;

//我的消息
public class myinfo extends Activity {

	/**
	 * Rows for the list adapter, each a HashMap with keys such as infoid, listnameTAG and
	 * listpicpath; loadInfos refills it in place.
	 */
	private ArrayList infoList = new ArrayList();
	private ImageView toDeskButton;
	ItemListAdapter listAdapter;
	ListView listView;
	List<HashMap<String, Object>> infoItems;
	RelativeLayout  loadingLayout;
    String resultMessage;//删除照片提示信息
    	
	String[] menuNames = new String[]{"首页推荐", "紧急寻人", "他(她)是谁", "到此一游","身边好料","每日一笑"};
    /**
     * Advances to the id of every row read, including rows later skipped, and is passed to
     * listByImei as the page cursor.
     */
    String currentInfoId="0";//记录已加载的最后一条信息的id号,以便获取下一页
	private String menuIndex;
	/************************
	 * 日期
	 ***************************/
	private Date sentDate, nowDate;
	private SimpleDateFormat dateFormat;
	private String timeLabel;//时间显示

	private String imei;
	private String downloadDir;//下载保存目录
	PopupWindow popupWindow;
	LayoutInflater inflater = null;
    
	
	Runnable loadTask=new MyinfoRefreshTask(this);//加载数据的线程
		
	 /**
	  * Clears infoList and rebuilds it from the page after currentInfoId, then appends one footer
	  * row, so the list holds one page at a time. It also sends message 0 to refreshHandler before
	  * returning the same list object.
	  */
	 final List   loadInfos(){//加载infoItem到ArrayList中
		dateFormat= new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");//时间显示格式
		if(infoList!=null){
			infoList.clear();
		}
		System.out.println("3");
		InfoDao dao = new InfoDao(myinfo.this);
		List list = dao.listByImei(imei,currentInfoId);//查询出下一页的Infoitems
		System.out.println("数据查询\t大小"+list.size());
		
		// Footer text: it keeps the quiet-world text unless at least one row is added, then
		// becomes the load-more text.
		String str="您的世界静悄悄...";
		 for (int i = 0; i < list.size(); i++) {
			currentInfoId=String.valueOf(  ( (InfoItem) list.get(i)).getId() );
			// Overwritten per row, so after the loop it holds the server id of the last row read.
			AppConfig.currentServerId=String.valueOf(  ( (InfoItem) list.get(i)).getServerId() );//是本次查询item中最后一个item的id serverid
			System.out.println("sever"+ ( (InfoItem) list.get(i)).getServerId()  );
			HashMap map = new HashMap();
					
			String s = dateFormat.format(new Date());//当前时间
			try {
				// Stored times may use '/' separators; these are turned into '-' before parsing
				// with the same pattern.
				sentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(( (InfoItem) list.get(i)).getTime().replace("/", "-"));
				// Now is formatted and parsed again, which drops its milliseconds before the
				// subtraction.
				nowDate = dateFormat.parse(s);
			} catch (ParseException e) {
				// A row whose time can't be read gets no age label: it is left out of the list.
				e.printStackTrace();
				continue;
			}
			// Breaks the age into whole days, hours, minutes and seconds; 90061000 ms gives 1 day,
			// 1 hour, 1 minute and 1 second.
			long diff = nowDate.getTime() - sentDate.getTime();
			long day = diff / (24 * 60 * 60 * 1000);
			long hour = (diff / (60 * 60 * 1000) - day * 24);
			long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			// 同一天显示时、分；前一天显示“昨天”；否则显示月、日（按年月日整日比较）
			if (!String.format("%tF", sentDate).equals(String.format("%tF", nowDate))) {
				// Yesterday is the calendar date 24 hours before now, compared as yyyy-MM-dd text.
				if(String.format("%tF", sentDate).equals(String.format("%tF", new Date(nowDate.getTime() - 24 * 60 * 60 * 1000)))){
					timeLabel="昨天";
				}
				else{
					// getMonth is zero-based, hence the +1; there is no zero padding, so a label
					// reads like '3-7'.
					timeLabel=  (sentDate.getMonth()+1) + "-" + sentDate.getDate();
				}
				
			} else {
				// A same-day entry shows hour and minute unpadded, so 9:05 shows as '9:5'.
				timeLabel = sentDate.getHours() + ":" + sentDate.getMinutes();
			}
			
				menuIndex = ( (InfoItem) list.get(i)).getTag();
				map.put("infoid", ( (InfoItem) list.get(i)).getId());
				map.put("infoserverid",   ( (InfoItem) list.get(i)).getServerId()  );
				map.put("listnameTAG", ""+timeLabel);
				// menuIndex must be a numeric string from 0 to 5 to index menuNames. Anything else
				// throws.
				map.put("listmenu", "["+menuNames[Integer.parseInt(menuIndex) ]+"]");
				map.put("infoaddr", (( (InfoItem) list.get(i)).getGpsAddr()));//定位点描述
				map.put("infoname", (( (InfoItem) list.get(i)).getTitle()));
				map.put("listimei", (( (InfoItem) list.get(i)).getImei()));//如果是请求图片，需要此参数决定获取哪人的目录
				map.put("infogpsxy", (( (InfoItem) list.get(i)).getGps()));//经纬度信息
				map.put("listpicpath",(  ( (InfoItem) list.get(i)).getPic()) );
				map.put("id_showImage", (( (InfoItem) list.get(i)).getImei()));//图片自动加载的标识
				map.put("listpic", null);
				infoList.add(map);
			 str="加载更多>>";
		 }
		 
	        // Footer row with placeholder values (infoid '0', infoserverid '1'); its address line
	        // becomes the bottom-reached text when no item was added.
	        HashMap  map = new HashMap();
			map.put( "infoname",str);
			map.put( "infoaddr","每次更新20条数据" );//定位点描述
			map.put( "listpic", null);
			map.put( "infoid","0");
			map.put( "infoserverid","1");
			map.put("listnameTAG", "");
			map.put("listmenu","");
			if(str.equals("您的世界静悄悄..."))
			{
			map.put( "infoaddr","已经到最底部了" );//定位点描述
		}
			map.put("listimei","0");
		    map.put("infogpsxy","");//经纬度信息		
		    map.put("listpicpath","");
	        infoList.add(map);
          refreshHandler.sendEmptyMessage(0);
		return infoList;	
	}
	
	 Handler handler = new ListLoadHandler(myinfo.this);
	 
 @Override
	protected void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
	 	 //获取手机识别码，用于获取数据
	 	imei= ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();	
	 // When storage is not mounted, the directory path starts with 'null'.
	 downloadDir=getExternalDir()+"/24HourGold/down/";//下载保存目录
		setContentView(R.layout.myinfo);
		
		loadingLayout=(RelativeLayout)findViewById(R.id.Layoutloading);
		
		toDeskButton=(ImageView)findViewById(R.id.todesk);
		
	    this.overridePendingTransition(R.anim.zoom_enter,R.anim.zoom_exit);//根据资源的xml进行窗体效果
		toDeskButton.setOnClickListener(new FinishMyinfoClickListener(this) );//关闭按钮
	
		 listView = (ListView) this.findViewById(R.id.index_list1);
		initPopup();//定义提示的POPUP
		// Loading starts last, after listView and the popup exist, and loadTask runs off the UI
		// thread.
		new Thread(loadTask).start();//加载任务需要ArrayList
	
	}

	 private Handler refreshHandler = new HideProgressHandler(myinfo.this);
	 Handler uiHandler = new ShowProgressHandler(myinfo.this);	 

	
	ItemViewHolder viewHolder = null;
	
	/*****************************以下为弹窗********************************/
	private ImageView closeButton;
	private TextView dingButton;
	
	/**
	 * Builds the popup once; showPopup gives its buttons new listeners each time it runs.
	 */
	private void initPopup() {//初始化
		    inflater = LayoutInflater.from(this);
			View menuView = inflater.inflate(R.layout.list_item_pop_my, null); // 得到加载view
			popupWindow = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 背景透明
			popupWindow.setAnimationStyle(R.style.PopMenuAnimation);// PopupWindow动画效果			
			closeButton = (ImageView) menuView.findViewById(R.id.btn_pop_close);
			dingButton = (TextView) menuView.findViewById(R.id.tv_pop_ding);
	}
	
	/**
	 * Returns the external storage root. The root is looked up only when the state is
	 * MEDIA_MOUNTED; otherwise "null", under which no file opens.
	 */
	public String getExternalDir() {    
	    File sdDir = null;    
	        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在    
	        if   (sdCardExist)      
	        {                                    
	          sdDir = Environment.getExternalStorageDirectory();//获取根目录     
	        }      
	        return String.valueOf(sdDir);    
	   }    
	
	Handler dismissHandler = new ToastAdapterHandler(myinfo.this);
	

/**
 * Makes a blocking SOAP 1.1 call with dotNet set, sending imei and id. Any response text
 * containing 'ok' counts as deleted. An XML parse error and any other exception get different
 * retry messages. The result is kept in resultMessage as well as returned.
 */
public  String deleteImage(String id){
			SoapObject params=new SoapObject(AppConfig.namespace,AppConfig.deleteMethod);
			params.addProperty("imei",imei);//手机识别码作为用户id
			params.addProperty("id", id);
			 SoapSerializationEnvelope soapEnvelope= new SoapSerializationEnvelope(SoapEnvelope.VER11);//SOAP 1.1
			  soapEnvelope.setOutputSoapObject(params);
	    		soapEnvelope.bodyOut=params;
	    		soapEnvelope.dotNet=true;
	    		soapEnvelope.encodingStyle="http://schemas.xmlsoap.org/soap/encoding/";				
	    		HttpTransportSE localHttpTransport = new HttpTransportSE("http://" + AppConfig.serverHost + AppConfig.servicePath);	    				
			    try {
			    	System.out.println("2www");
			    	 String soapAction=AppConfig.namespace+AppConfig.deleteMethod;
			    	 
			    	System.out.println("3www");
			    	localHttpTransport.call(soapAction, soapEnvelope);
			    	System.out.println("4www");
			    	  Object obj   = soapEnvelope.getResponse();//数据
			    	  System.out.println("ftp:"+obj.toString());
			    	  if(obj.toString().indexOf("ok")>=0 ){
			    		  resultMessage="已删除（本机图片保留）";
					  }
			    	  else{
			    		resultMessage="服务器出错，请稍候重试";
					  }
		}  catch (XmlPullParserException e2) {
			System.out.println("FTP2-err");
			resultMessage="服务器出错，请稍候重试";
			e2.printStackTrace();
		}catch (Exception   ex) {
			System.out.println("FTP-err");
			System.out.println(ex);
			resultMessage="服务器失败，请稍候重试！";
			ex.printStackTrace();
		}
		System.out.println("5www");
		return resultMessage;
	}
	//删除图片的确认对话框
	public void showDeleteConfirm(final int position) {
		new AlertDialog.Builder(myinfo.this).setTitle("操作提示")
				.setMessage("确定要删除吗？")
				.setPositiveButton("确定", new ConfirmDeleteClickListener(myinfo.this,position) )
				.setNegativeButton("取消", new DismissDialogClickListener(myinfo.this) ).show();
	}
	

	public void showPopup(View v, int x, int y,
			int position) {
		// The popup's top-left corner sits 50 px up and left of (x, y); a touch at (300, 400) puts
		// it at (250, 350).
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x - 50, y - 50);//px计算
		popupWindow.setFocusable(true);// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.isShowing();
		
		// Listeners are rebound on each show, so the ding button acts on the latest position.
		closeButton.setOnClickListener(new DismissViewClickListener(myinfo.this));
		dingButton.setOnClickListener(new PositionClickListener(myinfo.this, position));
	}
	
	/**
	 * 调用封装类加载图片
	 * @param sourcepath   图片文件名
	 * @param id_listitem  服务器端的图片目录
	 * @param myImageView  显示图片的控件
	 */
	public void loadImage(final String sourcepath, final String id_listitem, ImageView myImageView) {	
		// For sourcepath 'a.jpg' and id_listitem '123', the URL ends in /infopic/123/a.jpg.
		String url="http://"+ AppConfig.serverHost+"/infopic/"+id_listitem+"/" +sourcepath;
			new ImageLoader(myinfo.this).displayImage(url, myImageView);					
		}

	
}
