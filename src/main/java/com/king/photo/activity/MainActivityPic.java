/*
 * Screen for writing a short post with up to nine pictures, choosing a category and queueing the
 * post for upload. Pictures live in the static PhotoStore list: camera shots get there through
 * onActivityResult, which also writes compressed copies into a thumbnails folder, and the grid
 * adapter adds each shown picture's path to picPaths. Picking a category in showMenuPopup calls
 * sharePhotos. That method compresses any picture not yet in the thumbnails folder, stores the
 * post through InfoDao, queues one info task and two picture tasks per image through FtpTaskDao,
 * and starts the background service. The draft title and picture list sit in static AppConfig and
 * PhotoStore fields, so they outlast this activity; a send or the Back key clears them.
 */
package com.king.photo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.drasafen.gold.AppConfig;
import com.drasafen.gold.FileSizeUtils;
import com.drasafen.gold.LocationApplication;
import com.drasafen.gold.Menus;
import com.drasafen.gold.R;
import com.drasafen.gold.bdservices;
import com.drasafen.gold.deskwork;
import com.store.sqlite.FtpTaskDao;
import com.store.sqlite.InfoDao;
import com.store.model.FtpTask;
import com.store.model.InfoItem;
import com.king.photo.util.ActivityList;
import com.king.photo.util.PhotoItem;
import com.king.photo.util.PhotoStore;
import com.king.photo.util.SessionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivityPic extends Activity {

    /**
     * Camera, picture and cancel popup built in initPhotoPopup; it stays null until that runs.
     */
    PopupWindow popupWindow = null;
    LinearLayout popupLayout;

    /** 选中的分类序号 */
    String categoryIndex = "";

    /**
     * Indexed by categoryIndex parsed as an int, so "0" to "5" map to these six entries, which
     * categoryText shows.
     */
    String categoryNames[] = { "首页推送", "紧急寻人", "他(她)是谁", "到此一游", "身边好料", "每日一笑" };
    /**
     * Set from categoryIndex in sharePhotos; it becomes the InfoItem tag and the category field of
     * the share record.
     */
    String category;
    String categoryLabels[] = { "紧急寻人", "他(她)是谁", "到此一游", "身边好料", "每日一笑" };

    private RelativeLayout popupParent;
    /**
     * Add-picture icon decoded in onCreate. It is static, so every instance shares the latest
     * decode.
     */
    public static Bitmap addPicBitmap;

    private GridView photoGrid;
    PhotoGridAdapter gridAdapter;

    private Handler handler = new MainHandler(this);

    private TextView sendButton;
    View rootView;

    LayoutInflater layoutInflater = null;

    private ImageView menuImage1;
    private ImageView menuImage2;
    private ImageView menuImage3;
    private ImageView menuImage4;
    private ImageView menuImage5;

    private ImageView menuImage6;

    /**
     * 相片上传功能相关变量
     */
    EditText titleEdit;

    private String shareRecord;
    /**
     * Semicolon-separated paths, each ending in ';'. PhotoGridAdapter.getView appends to it and
     * sharePhotos swaps in compressed copies. It must not be null once the adapter exists, because
     * getView calls indexOf on it.
     */
    String picPaths;
    /**
     * Small-thumbnail paths, one per entry of picPaths and in the same order, built by
     * sharePhotos.
     */
    String thumbPaths;
    private SimpleDateFormat dateFormat;
    private String shareTime;
    /**
     * thumbnailPath, thumbnailSmallPath and imagePath are set by capturePhoto just before the
     * camera starts, and read back by onActivityResult.
     */
    String thumbnailPath;
    String thumbnailSmallPath;
    String imagePath;
    /**
     * setupLocationOption replaces this default with "bd09ll" before handing it to the client.
     */
    private String coordType = "gcj02";
    /**
     * 返回首页
     */
    public void returnToHome() {

        // An empty AppConfig.menuId goes to the desk screen; any other value, such as one a
        // category listener set, reopens Menus with it as the "mid" extra. Both branches finish
        // this activity.
        if (AppConfig.menuId.equals("") || AppConfig.menuId == null) {
            Intent intent = new Intent(this, deskwork.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, Menus.class);
            intent.putExtra("mid", AppConfig.menuId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows the category menu over the send button. Each item's listener receives menuWindow so it
     * can dismiss it before acting; items 4, 5 and 6 pick categories 4, 0 and 5 and start sharing.
     */
    final void showMenuPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_pop_menu, null);
        PopupWindow menuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 防止虚拟软键盘被弹出菜单遮住
        menuWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        menuWindow.setFocusable(true);
        menuWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height set here replaces the constructor's WRAP_CONTENT, so the dimmed 0xB0000000
        // background covers the whole screen.
        menuWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        menuWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));

        menuWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        menuWindow.showAtLocation((View) MainActivityPic.this.findViewById(R.id.activity_selectimg_send), Gravity.TOP,
                90, 90);

        menuImage1 = (ImageView) view.findViewById(R.id.tv_pop_m1);
        menuImage1.setOnClickListener(new PopMenuItem1Listener(MainActivityPic.this, menuWindow));

        menuImage2 = (ImageView) view.findViewById(R.id.tv_pop_m2);
        menuImage2.setOnClickListener(new PopMenuItem2Listener(MainActivityPic.this, menuWindow));

        menuImage3 = (ImageView) view.findViewById(R.id.tv_pop_m3);
        menuImage3.setOnClickListener(new PopMenuItem3Listener(MainActivityPic.this, menuWindow));

        menuImage4 = (ImageView) view.findViewById(R.id.tv_pop_m4);
        menuImage4.setOnClickListener(new CategoryFourClickListener(MainActivityPic.this, menuWindow));

        menuImage5 = (ImageView) view.findViewById(R.id.tv_pop_m5);

        // 首页推送分类仅对指定设备显示
        if ("000000000000000".equals(deviceId)) {
            menuImage5.setVisibility(View.VISIBLE);
        } else {
            menuImage5.setVisibility(View.GONE);
        }

        menuImage5.setOnClickListener(new CategoryZeroClickListener(MainActivityPic.this, menuWindow));

        menuImage6 = (ImageView) view.findViewById(R.id.tv_pop_m6);
        menuImage6.setOnClickListener(new CategoryFiveClickListener(MainActivityPic.this, menuWindow));

        ImageView menuCloseImage = (ImageView) view.findViewById(R.id.btn_pop_close);
        menuCloseImage.setOnClickListener(new PopMenuCloseListener(MainActivityPic.this, menuWindow));

        menuWindow.setOnDismissListener(new PopMenuDismissListener(MainActivityPic.this));

    }

    /*
     * 用来标识请求照相功能的activity
     */
    private static final int CAMERA_WITH_DATA = 1;

    TextView categoryText;
    /**
     * Read from TelephonyManager in onCreate. It is stored in every InfoItem, leads every share
     * record and decides whether menu item 5 is visible.
     */
    private String deviceId;

    /**
     * The application's shared location client; onCreate fetches it before setupLocationOption
     * configures it.
     */
    LocationClient mLocClient;

    private TextView addressText;
    private TextView gpsText;

    /**
     * Formats the current time as 14 digits from year down to seconds, so two calls within one
     * second return the same text; sharePhotos appends a loop index to keep file names apart.
     */
    @SuppressLint("SimpleDateFormat")
    public static String timeStamp() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String nowStr = formatter.format(new Date());
        return nowStr;
    }

    /**
     * 设置相关参数
     */
    private void setupLocationOption() {
        // Needs mLocClient already assigned; onCreate fetches it before calling this. The method
        // only sets options and does not start the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        // 设置定位模式为高精度
        coordType = "bd09ll";
        option.setCoorType(coordType);
        // 设置返回经纬度坐标类型
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；

        option.setOpenGps(true);
        // 设置使用gps

        option.setScanSpan(1000);
        // 设置发起定位请求的间隔，int类型，单位ms

        option.setIsNeedAddress(true);

        // 设置需要地址信息
        option.setLocationNotify(true);
        // 设置当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);
        // 设置在stop的时候不杀死定位进程

        option.setEnableSimulateGps(false);
        // 设置是否需要过滤gps仿真结果

        option.setIsNeedLocationDescribe(true);
        // 需要位置描述信息
        // 需要周边POI信息

        option.setIsNeedLocationPoiList(true);
        mLocClient.setLocOption(option);

    }

    /**
     * Returns the part after the last '/', e.g. "/sd/thumbnails/a1.jpg" gives "a1.jpg". A path
     * with no '/' gives null.
     */
    public String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        // lastIndexOf("") equals the string's length, so the substring runs to the end.
        int end = pathandname.lastIndexOf("");

        String filename = null;

        if (start != -1 && end != -1) {

            filename = pathandname.substring(start + 1, end);

        } else {
            return null;
        }

        return filename;

    }

    /**
     * Builds the picture-source popup and wires the picture grid. onCreate calls it after
     * setContentView because the grid is looked up in that layout.
     */
    @SuppressWarnings("deprecation")
    public void initPhotoPopup() {
        popupWindow = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);

        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        popupParent = (RelativeLayout) view.findViewById(R.id.parent);

        Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button photoButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        popupParent.setOnClickListener(new PopupParentClickListener(MainActivityPic.this));
        cameraButton.setOnClickListener(new CameraClickListener(MainActivityPic.this));
        photoButton.setOnClickListener(new PhotoPickClickListener(MainActivityPic.this));
        cancelButton.setOnClickListener(new CancelClickListener(MainActivityPic.this));

        /**
         * 初始化图片
         */
        photoGrid = (GridView) findViewById(R.id.noScrollgridview);
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // refreshGrid may start before setAdapter: the worker posts to a handler on the main
        // thread, which handles them only after this call chain returns.
        gridAdapter = new PhotoGridAdapter(this, MainActivityPic.this);
        gridAdapter.refreshGrid();
        photoGrid.setAdapter(gridAdapter);
        photoGrid.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * 拍照功能
     */
    public void capturePhoto() {
        // Saves the typed title to AppConfig so onRestart can put it back when the camera returns.
        AppConfig.draftTitle = titleEdit.getText().toString();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes the full image to imagePath, and onActivityResult writes compressed
        // copies to thumbnailPath and its "_x" variant.
        thumbnailPath = getStoragePath() + "/24HourGold/thumbnails/" + timeStamp() + ".jpg";
        // sharePhotos derives a thumbnails-folder picture's small copy with the same ".jpg" to
        // "_x.jpg" replacement, so the two namings must stay in step.
        thumbnailSmallPath = thumbnailPath.replace(".jpg", "_x.jpg");
        imagePath = getStoragePath() + "/24HourGold/image/" + timeStamp() + ".jpg";

        Uri uri = Uri.fromFile(new File(imagePath));

        // With EXTRA_OUTPUT the camera saves to the given file, which is why onActivityResult
        // reads imagePath and ignores the returned intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(openCameraIntent, CAMERA_WITH_DATA);

    }


    /**
     * 上传功能
     */
    public void sharePhotos() {

        // Checks the category, then the title. It then turns picPaths into compressed copies,
        // saves the post locally, queues it and its pictures for upload, and clears the draft. The
        // title comes from the same view as titleEdit.
        EditText Titles = (EditText) findViewById(R.id.tit);

        // The category is checked first, so with neither set only the category toast shows.
        if (categoryIndex.equals("")) {
            Toast.makeText(MainActivityPic.this, "请选择要快享的分类", Toast.LENGTH_SHORT).show();
        } else {

            if (Titles.getText().toString().equals("") || Titles.getText().toString() == null) {
                Toast.makeText(MainActivityPic.this, "说点什么吧", Toast.LENGTH_SHORT).show();
            } else {
                /* 若信息填写完整则点发送后执行发送工作 */

                String imageNames = "";
                String thumbNames = "";
                String thumbPath = "";
                String thumbSmallPath = "";
                String imageName = "";
                System.out.println("add" + picPaths);
                // With no pictures the path lists stay empty and the post is queued as text only.
                if (picPaths == null || picPaths.equals("")) {

                } else {
                    String[] paths = picPaths.split(";");

                    for (int i = 0; i < paths.length; i++) {
                        // Camera pictures already sit in the thumbnails folder, compressed by
                        // onActivityResult, and are reused as they are; any other path gets
                        // compressed copies made here.
                        if (paths[i].indexOf(getStoragePath() + "/24HourGold/thumbnails/") < 0) {
                            FileSizeUtils.getFileSize(paths[i], 2);
                            // The mode-3 size from FileSizeUtils picks the sample size: above 2
                            // decodes with 5, otherwise with 4. A larger sample size gives a
                            // smaller bitmap.
                            double fileSizeValue = FileSizeUtils.getFileSize(paths[i], 3);

                            // The timestamp plus index i keeps names apart within one send:
                            // pictures 0 and 1 in the same second end in "0.jpg" and "1.jpg". The
                            // small copy adds "_x" as capturePhoto does.
                            thumbPath = getStoragePath() + "/24HourGold/thumbnails/" + timeStamp() + i + ".jpg";
                            thumbSmallPath = getStoragePath() + "/24HourGold/thumbnails/" + timeStamp() + i + "_x.jpg";

                            try {

                                Bitmap bitmap = null;
                                BitmapFactory.Options opts = new BitmapFactory.Options();

                                if (fileSizeValue > 2) {
                                    opts.inSampleSize = 5;
                                } else {
                                    opts.inSampleSize = 4;
                                }

                                bitmap = BitmapFactory.decodeFile(paths[i], opts);
                                if (bitmap == null)
                                    throw new IOException("cannot decode " + paths[i]);

                                File file = new File(thumbPath);
                                file.createNewFile();

                                FileOutputStream fos = new FileOutputStream(file);

                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

                                fos.close();

                                /**
                                 * 压缩小图
                                 */

                                Bitmap smallBitmap = null;
                                BitmapFactory.Options smallOpts = new BitmapFactory.Options();

                                // The small copy is decoded again from the source at sample size
                                // 10, not scaled down from the first bitmap.
                                smallOpts.inSampleSize = 10;
                                smallBitmap = BitmapFactory.decodeFile(paths[i], smallOpts);

                                File smallFile = new File(thumbSmallPath);
                                smallFile.createNewFile();

                                FileOutputStream smallFos = new FileOutputStream(smallFile);

                                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 50, smallFos);

                                smallFos.close();

                            } catch (IOException e) {
                                e.printStackTrace();
                                // Nothing is stored or queued while a picture has no compressed copy.
                                Toast.makeText(MainActivityPic.this, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // From here on the upload lists point at the compressed copy, not the
                            // source file.
                            paths[i] = thumbPath;

                            imageNames += paths[i] + ";";

                            thumbNames += thumbSmallPath + ";";
                            // imageName collects bare file names, used for InfoItem.setPic and the
                            // last field of the share record.
                            imageName += getFileName(paths[i]) + ";";

                        } else {
                            imageNames += paths[i] + ";";

                            // The small copy's name is derived here, not checked; the file exists
                            // only if onActivityResult wrote it.
                            thumbSmallPath = paths[i].replace(".jpg", "_x.jpg");

                            thumbNames += thumbSmallPath + ";";
                            imageName += getFileName(paths[i]) + ";";
                        }

                    }

                }
                // 多张图片路径之间用分号隔开

                picPaths = imageNames;
                // Both lists end with ';'. split drops the trailing empty entry, so "a;b;" yields
                // two paths, and the upload loop below reads both arrays at the same index.
                thumbPaths = thumbNames;

                System.out.println("图" + picPaths);
                System.out.println("缩略图" + thumbPaths);
                System.out.println("图名" + imageName);

                InfoDao infoDao = new InfoDao(this);
                InfoItem infoItem = new InfoItem();
                infoItem.setTitle(Titles.getText().toString());
                infoItem.setGps(AppConfig.currentLocation);
                infoItem.setGpsX(AppConfig.gpsX);
                infoItem.setGpsY(AppConfig.gpsY);
                infoItem.setGpsAddr(AppConfig.userAddress);

                // Category "0" gets a fixed summary text; every other category uses
                // AppConfig.shareContent.
                if(categoryIndex.equals("0"))
                {
                    infoItem.setAll("全城快享APP快讯消息");
                }else
                {
                    infoItem.setAll(AppConfig.shareContent);
                }


                infoItem.setImei(deviceId);
                infoItem.setPic(imageName);
                infoItem.setServerId("0");

                // categoryIndex is copied before use, so the tag and the record carry the same
                // value.
                category =categoryIndex;
                infoItem.setTag(category);

                // AppConfig.nowGpsArray must hold at least four comma-separated parts: province,
                // city, district and street.
                String location[] = AppConfig.nowGpsArray.split(",");
                infoItem.setProvince(location[0]);
                infoItem.setCity(location[1]);
                infoItem.setDistrict(location[2]);
                infoItem.setStreet(location[3]);

                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // One shareTime value goes into the stored item, the share record and the info
                // task's fromId, so all three carry the same second.
                shareTime = dateFormat.format(new Date());
                infoItem.setTime(shareTime);

                // Fields are joined by '@' in a fixed order: device id, title, user name, share
                // content, category, province, city, district, street, time and picture names.
                shareRecord = deviceId + "@"
                        + Titles.getText().toString() + "@"
                        + AppConfig.userName + "@"
                        + AppConfig.shareContent + "@" + category + "@"
                        + location[0] + "@"
                        + location[1] + "@"
                        + location[2] + "@"
                        + location[3] + "@" + shareTime + "@" + imageName;

                // 消息记入数据库

                infoDao.insert(infoItem);

                Toast.makeText(MainActivityPic.this, "快享成功，同步到服务器...", Toast.LENGTH_SHORT).show();

                // 同步到服务器
                // 将信息放入 FTP任务表 并启动任务

                // 记录信息至FTP
                FtpTaskDao ftpTaskDao = new FtpTaskDao(MainActivityPic.this);
                // A single "info" task carries the whole record.
                FtpTask ftpTask = new FtpTask();
                ftpTask.setType("info");
                ftpTask.setContent(shareRecord);
                ftpTask.setFromId(shareTime);
                ftpTaskDao.insert(ftpTask);

                // 记录图片到FTP任务表
                String[] paths = picPaths.split(";");
                // paths and thumbPathArray are read by the same index. Both lists were built with one
                // entry per source image in the loop above.
                String[] thumbPathArray = thumbPaths.split(";");

                // A share without pictures splits into one empty name, which queues nothing.
                for (int i = 0; i < paths.length && paths[i].length() > 0; i++) {

                    // 记录图片到FTP表

                    FtpTaskDao picTaskDao = new FtpTaskDao(MainActivityPic.this);
                    // Each picture queues two "pic" tasks with fromId "0": the compressed image
                    // path first, then the small thumbnail at the same index.
                    FtpTask picTask = new FtpTask();

                    picTask.setType("pic");
                    picTask.setContent(paths[i]);
                    picTask.setFromId("0");

                    picTaskDao.insert(picTask);

                    // 记录缩略图到FTP表
                    FtpTaskDao thumbTaskDao = new FtpTaskDao(MainActivityPic.this);
                    FtpTask thumbTask = new FtpTask();

                    thumbTask.setType("pic");
                    thumbTask.setContent(thumbPathArray[i]);
                    thumbTask.setFromId("0");

                    thumbTaskDao.insert(thumbTask);
                }

                // 启动服务
                startService(new Intent(this, bdservices.class));

                /**
                 * 清空上传图片和文字
                 */

                AppConfig.draftTitle = "";
                // picPaths, AppConfig.picPaths and PhotoStore are cleared together so the next
                // draft does not resend these pictures. loadedCount returns to 0 to match the
                // empty list.
                picPaths = "";
                AppConfig.picPaths = picPaths;

                PhotoStore.photos.clear();
                PhotoStore.loadedCount = 0;

                new PublishThread(this).start();



            }
        }
    }

    /**
     * 获取SD卡的目录路径功能
     */
    public String getStoragePath() {
        // Returns the external storage root when the media is mounted, else "null", under which
        // no file opens.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return String.valueOf(sdDir);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /* 以下是用来接收数据 */
        switch (requestCode) {

            // Only camera results are handled. A photo is kept only while fewer than 9 are stored
            // and the camera reported RESULT_OK; otherwise nothing is added to PhotoStore.
            case CAMERA_WITH_DATA: {
                if (PhotoStore.photos.size() < 9) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Bitmap bitmap = null;
                            BitmapFactory.Options opts = new BitmapFactory.Options();

                            opts.inSampleSize = 5;
                            // Relies on imagePath, thumbnailPath and thumbnailSmallPath still
                            // holding the values capturePhoto set before starting the camera.
                            bitmap = BitmapFactory.decodeFile(imagePath, opts);
                            if (bitmap == null)
                                throw new IOException("cannot decode " + imagePath);

                            File file = new File(thumbnailPath);
                            file.createNewFile();

                            FileOutputStream fos = new FileOutputStream(file);

                            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

                            fos.close();

                            // The grid item shows the decoded bitmap but records thumbnailPath.
                            // The adapter therefore adds the compressed copy to picPaths, and
                            // sharePhotos reuses it without compressing again.
                            PhotoItem photoItem = new PhotoItem();

                            photoItem.setBitmap(bitmap);
                            photoItem.setPath(thumbnailPath);

                            PhotoStore.photos.add(photoItem);

                            /**
                             * 保存小图
                             */

                            Bitmap smallBitmap = null;
                            BitmapFactory.Options smallOpts = new BitmapFactory.Options();

                            smallOpts.inSampleSize = 10;
                            smallBitmap = BitmapFactory.decodeFile(imagePath, smallOpts);

                            File smallFile = new File(thumbnailSmallPath);
                            smallFile.createNewFile();

                            FileOutputStream smallFos = new FileOutputStream(smallFile);

                            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 50, smallFos);

                            smallFos.close();


                        } catch (IOException e) {
                            // A failure is only logged. One raised before the add leaves
                            // PhotoStore unchanged; one raised while writing the small copy leaves
                            // the photo listed.
                            e.printStackTrace();
                        }
                    }
                }



            }
            break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionHelper.init(this);
        // Read first, since the menu visibility check and every share use it.
        deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();

        // picPaths must be non-null before initPhotoPopup creates the adapter, whose getView calls
        // indexOf on it.
        picPaths = "";
        thumbPaths = "";

        addPicBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

        ActivityList.activities.add(this);

        // setContentView has to come before the findViewById calls below.
        rootView = getLayoutInflater().inflate(R.layout.activity_selectimg, null);
        setContentView(rootView);

        /**
         * 返回按钮及清除相
         */

        TextView backButton = (TextView) findViewById(R.id.back);

        titleEdit = (EditText)findViewById(R.id.tit);

        // Restores a draft title kept in AppConfig from an earlier visit or a camera trip.
        titleEdit.setText(AppConfig.draftTitle);

        backButton.setOnClickListener(new BackClickListener(MainActivityPic.this));

        categoryText = (TextView) findViewById(R.id.totext);

        sendButton = (TextView) findViewById(R.id.activity_selectimg_send);
        sendButton.setOnClickListener(new SendClickListener(MainActivityPic.this));

        /**
         * 定位地址功能
         */

        gpsText = (TextView) findViewById(R.id.Textgps);
        // Must be assigned before setupLocationOption, which applies options to this client.
        mLocClient = ((LocationApplication) getApplication()).mLocationClient;

        addressText = (TextView) findViewById(R.id.gpsadd);

        addressText.setMovementMethod(ScrollingMovementMethod.getInstance());
        gpsText.setMovementMethod(ScrollingMovementMethod.getInstance());

        ((LocationApplication) getApplication()).addrTextView = addressText;
        ((LocationApplication) getApplication()).locationTextView = gpsText;

        setupLocationOption();

        // Runs last because it looks up the grid in rootView's layout and creates the adapter that
        // reads picPaths.
        initPhotoPopup();
    }

    //按返回键时清空草稿并返回首页
    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event)
    {
        // Back drops the whole draft, including title, content, picture paths and the shared photo
        // list. returnToHome then opens the next screen and finishes this one.
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
            picPaths = "";
            AppConfig.draftTitle = "";
            AppConfig.draftContent = "";
            AppConfig.picPaths = picPaths;

            PhotoStore.photos.clear();
            PhotoStore.loadedCount = 0;

            returnToHome();
        }
        return true;
    }
    /**
     * Runs when the activity comes back, for instance from the camera, and puts the saved title
     * back into the field.
     */
    @Override
    protected void onRestart() {

        /**
         * 初始化图片
         */

        handler.sendEmptyMessage(0);

        titleEdit = (EditText)findViewById(R.id.tit);

        titleEdit.setText(AppConfig.draftTitle);

        // A grid refresh picks up any photos added to the static PhotoStore while this activity
        // was stopped.
        gridAdapter.refreshGrid();

        super.onRestart();
    }

}
