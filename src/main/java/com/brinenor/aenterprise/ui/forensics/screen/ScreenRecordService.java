/*
 * Records the screen to an MP4 while showing a draggable floating control, and lets the user take
 * screenshots during the session. onStartCommand builds the overlay, starts location updates and
 * screen-off listeners, and creates an ImageReader. startRecord then takes the static
 * MediaProjection set by setMediaProject and starts a MediaRecorder. It mirrors the screen onto
 * two virtual displays: one feeds the recorder, the other feeds the ImageReader that startCapture
 * reads from. closeFloat tears everything down and, only on the first call that asks for it, sends
 * the evidence times, file paths and location as JSON in a local broadcast, then brings the app
 * back to the front.
 */
package com.brinenor.aenterprise.ui.forensics.screen;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.listener.BRInteraction;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.listener.ScreenActionReceiver;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecordService extends Service implements BRInteraction, CallBackLocationInteraction {
    /**
     * Projection, recorder and both displays are static so that the static closeWindons can
     * release them without an instance.
     */
    private static MediaProjection mediaProjection;
    private static MediaRecorder mediaRecorder;
    private static VirtualDisplay virtualDisplay;
    /**
     * This display mirrors into the ImageReader surface; screenshots come from it, not from the
     * video.
     */
    private static VirtualDisplay pVirtualDisplay;
    private int width;
    private int height;
    private int dpi;
    private static WindowManager mWM;
    private WindowManager.LayoutParams mWMParams;
    private float mLastX;
    private float mLastY;
    private float mScreenX;
    private float mScreenY;
    private float mDownX;
    private float mDownY;
    /**
     * Static so closeWindons can remove the overlay; it is assigned in onStartCommand before any
     * touch can arrive.
     */
    public static View mContentView;//float_record
    private ImageView screenrecord;//float_record
    private ImageView iv_record;//float_record
    private ScreenActionReceiver screenActionReceiver;
    /**
     * Set true only after the recorder has started; closeWindons releases the displays, projection
     * and recorder only while it is true.
     */
    private static boolean isRecording = false;
    /**
     * These four measured sizes define the two hit areas used by the tap test in the touch
     * listener.
     */
    private int screenrecordHeight;
    private int screenrecordwidth;
    private int iv_recordHeight;
    private int iv_recordwidth;
    /**
     * Read from the start intent, default 0, and sent back as a string in the evidence record.
     */
    private int forensicId;
    private int backcount;//专为finish执行一次，防止执行两次之后有个位置数据更新，造成两次回传，
    private LocaltionUtils localtionUtils;
    public double dblongitude, dblatitude;
    public String straddress = "";
    /**
     * downtime and uptime bound a gesture; under 200 ms with little movement counts as a tap.
     */
    long downtime = 0;
    long uptime;
    private String currentVideoFilePath = "";
    private String zippath = "";
    /**
     * Offset added to the local clock so that all reported times are on the server's clock.
     */
    private long timeDifference;
    /**
     * starttime is taken in onCreate and endtime in closeFloat; pictartime is set on the first
     * successful screenshot and stays 0 if none is taken.
     */
    private long starttime, endtime, pictartime;
    private ImageReader imageReader;
    /**
     * Stays 1 until the first screenshot, which moves it to 2 so pictartime is set only once.
     */
    private int pictarcount = 1;
    /**
     * These two icons alternate on the finish button once a second, driven by addimg.
     */
    int[] images = new int[]{R.mipmap.screenshot_recording_normal,
            R.mipmap.screenshot_recording_gary};

    /**
     * Paths of saved screenshots; if any exist, closeFloat zips them into zippath.
     */
    private List<String> list_path;
    private String dirpic;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread serviceThread = new HandlerThread("service_thread", Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        list_path = new ArrayList<String>();
        // The Handler inside addimg binds to the thread running onCreate, which is the main
        // thread, so icon changes are made on the UI thread.
        addimg();
        // Start time in server time, for example local 1,000,000 ms plus an offset of 2,500 gives
        // 1,002,500.
        starttime = System.currentTimeMillis() + SeverConfig.SeverTimeDifference;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mWM = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        final View win = inflater.inflate(R.layout.float_record, null);
        backcount = 0;
        mContentView = win;
        screenrecord = (ImageView) win.findViewById(R.id.iv_finish);
        iv_record = (ImageView) win.findViewById(R.id.iv_record);
        // The start intent must carry extras; width and height default to 720 by 1280 and dpi to
        // 0.
        forensicId = intent.getExtras().getInt("forensicId", 0);
        timeDifference = SeverConfig.SeverTimeDifference;
        localtionUtils = LocaltionUtils.getInstance();
        // Location fixes arrive through callBackLocation and overwrite the stored coordinates;
        // closeFloat reports whichever arrived last.
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.startLocation();
        // A screen-off event through this receiver ends the session with the evidence broadcast,
        // unlike the ScreenActionReceiver route.
        registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        ViewTreeObserver vto = screenrecord.getViewTreeObserver();
        // Each listener removes itself so the size is read once after the first layout, when the
        // view has real dimensions.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                screenrecord.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                screenrecordHeight = screenrecord.getHeight();
                screenrecordwidth = screenrecord.getWidth();

            }
        });
        ViewTreeObserver vtoiv_record = iv_record.getViewTreeObserver();
        vtoiv_record.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv_record.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                iv_recordHeight = iv_record.getHeight();
                iv_recordwidth = iv_record.getWidth();

            }
        });
        // The touch listener drags the overlay on move and classifies a short, still release as a
        // tap on one of the two icons.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mScreenX = event.getRawX();
                mScreenY = event.getRawY();
                // Sizes are read again on every event in case the layout listeners have not fired
                // yet.
                screenrecordHeight = screenrecord.getHeight();
                screenrecordwidth = screenrecord.getWidth();
                iv_recordHeight = iv_record.getHeight();
                iv_recordwidth = iv_record.getWidth();
                int clickx = (int) mScreenX;
                int clicky = (int) mScreenY;
                int[] location = new int[2];
                // The overlay's on-screen origin is needed because the tap test compares raw
                // screen coordinates.
                mContentView.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downtime = System.currentTimeMillis();
                        mDownX = mScreenX;
                        mDownY = mScreenY;

                        break;
                    }
                    // updateViewPosition moves the window by the change since the previous event,
                    // because mLastX and mLastY are updated at the end of every call.
                    case MotionEvent.ACTION_MOVE:
                        updateViewPosition(win);
                        break;
                    case MotionEvent.ACTION_UP:
                        updateViewPosition(win);
                        uptime = System.currentTimeMillis();
                        // Example: down at (100, 300) and up at (110, 305) after 150 ms is a tap;
                        // a 25 px move or a 250 ms press is treated as a drag only.
                        if ((Math.abs(mScreenX - mDownX) < 20)
                                && (Math.abs(mScreenY - mDownY) < 20)
                                && (uptime - downtime < 200)) {
                            ///点击结束
                            if (clickx > x && (clickx < (screenrecordwidth + x))) {
                                if (clicky > y && clicky < (screenrecordHeight + y)) {

                                    closeFloat(true);
                                }
                            }//截图
                            else if (clickx > (screenrecordwidth + x) && (clickx < (screenrecordwidth + x + iv_recordwidth))) {
                                if (clicky > y && clicky < (iv_recordHeight + y)) {

                                    startCapture();
                                }
                            } else {
                                ///停止录屏等
                                closeFloat(true);
                            }
                        }

                        break;
                }
                mLastX = mScreenX;
                mLastY = mScreenY;
                return false;//非消费模式
            }
        });

        mWMParams = new WindowManager.LayoutParams();

        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions use the system
        // alert type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
            mWMParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWMParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        mWMParams.format = 1;
        // The window takes no focus and lets touches outside it reach the app underneath.
        mWMParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWMParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWMParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Top-left gravity makes x and y plain pixel offsets from the corner, matching the deltas
        // added in updateViewPosition.
        mWMParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Moves the window down by 10% of the screen height from its top-left anchor.
        mWMParams.verticalMargin = 0.1f;
        mWM.addView(win, mWMParams);
        width = intent.getExtras().getInt("width", 720);
        height = intent.getExtras().getInt("height", 1280);
        dpi = intent.getExtras().getInt("dpi", 0);
        //文件广播
        screenActionReceiver = new ScreenActionReceiver();
        screenActionReceiver.setBRInteractionListener(this);
        // This receiver reports screen-off through setFilename, which ends the session without the
        // evidence broadcast.
        screenActionReceiver.registerScreenActionReceiver(this);
        // Sized like the virtual displays and holding at most two frames; startCapture must close
        // each image it takes.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);

        startRecord();
        return Service.START_NOT_STICKY;
    }


    /**
     * MediaRecorder needs this setter order: sources, then output format, then file, encoders and
     * size, then prepare and start. Any exception is swallowed, so isRecording stays false and the
     * returned recorder may not be started; startRecord then ends the session.
     */
    private MediaRecorder createMediaRecorder() {
        try {
            File appDir = new File(SeverConfig.FILE_DOWNLOAD);
            if (!appDir.exists()) {
                // mkdir creates only the last directory, so the parent of the download path must
                // already exist.
                appDir.mkdir();
            }
            // The video is named after the current time in milliseconds, for example
            // 1700000000000.mp4.
            String fileName = System.currentTimeMillis() + ".mp4";
            currentVideoFilePath = SeverConfig.FILE_DOWNLOAD + fileName;
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(currentVideoFilePath);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 5 * 1024 * 1024 is 5,242,880 bits per second.
            mediaRecorder.setVideoEncodingBitRate(5 * 1024 * 1024);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            SeverConfig.windowsIsShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaRecorder;
    }

    // ACTION_SCREEN_OFF
    @Override
    public void setFilename(String filename, String flag) {
        // Screen-off routed this way closes with false, so no evidence JSON is sent.
        if ("ACTION_SCREEN_OFF".equals(flag)) {
            closeFloat(false);
        }
    }

    @Override
    public void setFilename(String filename, String filename1, String flag) {
    }

    /**
     * This must be called before the service starts; otherwise startRecord returns false and the
     * overlay stays up without recording.
     */
    public static void setMediaProject(MediaProjection project) {
        mediaProjection = project;
    }

    public boolean startRecord() {
        if (mediaProjection == null) {
            return false;
        }
        mediaRecorder = createMediaRecorder();
        // A recorder that could not prepare or start ends the session without a record.
        if (!isRecording) {
            Toast.makeText(getApplicationContext(), "录屏失败", Toast.LENGTH_SHORT).show();
            closeFloat(false);
            return false;
        }
        // The displays are created only after the recorder has prepared, because its input surface
        // exists only from then.
        createVirtualDisplay();

        return true;
    }


    private void createVirtualDisplay() {
        try {
            // Both displays mirror the screen at the same size and density, one into the
            // recorder's surface and one into the ImageReader. Any failure here is only printed.
            virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            pVirtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The overlay is removed even when nothing was recording; the displays are released before the
     * projection is stopped, and the projection is stopped before the recorder.
     */
    public static void closeWindons() {
        if (mContentView != null) {
            mWM.removeView(mContentView);
        }
        if (isRecording) {
            if (pVirtualDisplay != null) {
                pVirtualDisplay.release();
                pVirtualDisplay = null;
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
            if (mediaRecorder != null) {
                // Listeners are cleared first so that stopping and releasing cannot call back into
                // them.
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                try {
                    // stop() throws when no valid data was recorded. The same recorder is still
                    // released below.
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }


        }
    }

    /**
     * Reached from a tap, from either screen-off route, or from a failed start; isneedIntent
     * decides whether the evidence record is sent.
     */
    public void closeFloat(boolean isneedIntent) {
        mContentView.setClickable(false);
        SeverConfig.windowsIsShow = false;
        try {
            screenActionReceiver.unRegisterScreenActionReceiver(this);
            // stopSelf only schedules onDestroy, so the teardown below still runs in this call.
            stopSelf();
            closeWindons();
            SeverConfig.isYYQZRecoring = false;
            if (isneedIntent) {
                // Only the first call with isneedIntent true sends the broadcast; backcount is
                // reset to 0 on each onStartCommand.
                backcount = backcount + 1;
                if (backcount == 1) {
                    /*获取当前时间*/
                    endtime = System.currentTimeMillis() + timeDifference;
                    if (list_path.size() > 0) {
                        dirpic = "" + System.currentTimeMillis();
                        // Screenshots are packed into a folder named after the current time in
                        // milliseconds, and zippath stays empty when there are none.
                        zippath = FileUtil.readFile(list_path, dirpic);
                    }
                    // Whole seconds by integer division, for example an end time 95,400 ms after
                    // the start gives "95".
                    String duraton = String.valueOf((endtime - starttime) / 1000);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(starttime);
                    String strstarttime = simpleDateFormat.format(date);

                    Date enddate = new Date(endtime);
                    String strendtime = simpleDateFormat.format(enddate);
                    Date particdate = new Date(pictartime);
                    String strpictartime = simpleDateFormat.format(particdate);
                    // Seconds from the first screenshot to the end; the first screenshot's time
                    // and this duration are both formatted from pictartime.
                    String picduration = String.valueOf((endtime - pictartime) / 1000);

                    EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
                    evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
                    evidenceTimebean.setCreateTime(strstarttime);
                    evidenceTimebean.setPictartime(strpictartime);
                    evidenceTimebean.setEndTime(strendtime);

                    evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
                    evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
                    evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
                    evidenceTimebean.seteType("应用取证");
                    evidenceTimebean.setVideopath(currentVideoFilePath);
                    evidenceTimebean.setOtherpath(zippath);
                    evidenceTimebean.setLongitude(dblongitude);
                    evidenceTimebean.setLatitude(dblatitude);
                    evidenceTimebean.setDetailAddress(straddress);
                    evidenceTimebean.setDuration(duraton);
                    evidenceTimebean.setFileListJson("");
                    evidenceTimebean.setPicduration(picduration);
                    // The bean is serialized to JSON with fastjson.
                    String timejson = JSON.toJSONString(evidenceTimebean);

                    Intent intent = new Intent("com.boomstack.preparehigh.service");
                    intent.putExtra("json", timejson);
                    // A local broadcast stays inside this app's process.
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    // The app's task is brought to the front only if the app is not already in the
                    // foreground.
                    setTopApp(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: x = 100, current raw x 250 and previous raw x 240 give a new x of 110.
     */
    private void updateViewPosition(View mContentView) {
        mWMParams.x = Math.round(mWMParams.x + mScreenX - mLastX);
        mWMParams.y = Math.round(mWMParams.y + mScreenY - mLastY);
        mWM.updateViewLayout(mContentView, mWMParams);
    }

    /**
     * 翻页图片变化
     */
    int SIGN = 17;
    int num = 0;
    private Timer timers;


    /**
     * A timer thread posts a message every second after a one second delay, and the handler swaps
     * the finish icon between index 0 and 1 in turn.
     */
    private void addimg() {

        //实例化Handler,
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //如果收到正确的消息代码
                if (msg.what == SIGN) {
                    // num wraps to 0 after the last icon, so the index never leaves the array.
                    screenrecord.setImageResource(images[num++]);
                    if (num >= images.length) {
                        num = 0;
                    }
                }
            }
        };

        //设置定时器
        timers = new Timer();
        //设置定时器执行的任务
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = SIGN;
                handler.sendMessage(msg);
            }
        };
        //开始时候、执行间隔
        timers.schedule(task, 1000, 1000);
    }

    @Override
    public void onDestroy() {
        // The icon's timer thread ends with the service.
        timers.cancel();
        super.onDestroy();
    }


    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        dblongitude = longitude;
        dblatitude = latitude;
        straddress = address;
    }

    private void startCapture() {
        String mImageName = System.currentTimeMillis() + ".jpg";
        String mImagePath = Environment.getExternalStorageDirectory().getPath() + "/filedown/";
        // Returns the newest frame and drops older ones; it returns null when there is no frame,
        // and then a failure toast is shown.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            Toast.makeText(getApplicationContext(), "截图失败", Toast.LENGTH_SHORT).show();
        } else {
            // The first successful capture fixes pictartime in server time.
            if (pictarcount == 1) {
                pictarcount = pictarcount + 1;
                pictartime = System.currentTimeMillis() + timeDifference;
            }

            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be padded: with width 720, pixel stride 4 and row stride 2944, the padding
            // is 64 bytes, so the bitmap is first made 736 px wide and then cropped.
            int rowPadding = rowStride - pixelStride * width;
            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(buffer);
            // Cropping back to the image width removes the padded columns on the right.
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            // Closing returns the buffer to the reader, which holds only two images, so later
            // captures can get a frame.
            image.close();
            if (bmp != null) {
                try {
                    // image naming and path  to include sd card  appending name you choose for file
                    File fileFolder = new File(mImagePath);
                    if (!fileFolder.exists()) {
                        fileFolder.mkdirs();
                    }
                    File file = new File(mImagePath, mImageName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream out = new FileOutputStream(file);

                    // Compress into jpg format image at 100% quality
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The path is added only after a successful write; on an IOException it is not
                    // added and no success toast is shown.
                    list_path.add(mImagePath + mImageName);
                    Toast.makeText(getApplicationContext(), "截图成功", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Registered in onStartCommand for ACTION_SCREEN_OFF only; other actions and empty actions are
     * ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {

                switch (action) {

                    case Intent.ACTION_SCREEN_OFF:
                        closeFloat(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 切换回前台的方法
     *
     * @param context
     */
    public static void setTopApp(Context context) {
        // It scans up to 100 running tasks and moves the first one whose top activity belongs to
        // this package.
        if (!isRunningForeground(context)) {
            /**获取ActivityManager*/
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            /**获得当前运行的task(任务)*/
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                /**找到本应用的 task，并将它切换到前台*/
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(taskInfo.id, 0);
                    Log.e("task", "本应用切换到前台");
                    break;
                }
            }
        }
    }

    /**
     * True only if a process with this app's process name reports foreground importance.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        String pName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfoList) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(pName)) {
                return true;
            }
        }
        return false;
    }
}
