/*
 * Runs a photo-capture screen for one evidence record. The CameraView hands each shot's JPEG bytes
 * to a lazily created background handler thread, which writes them into a timestamped folder,
 * appends the path to photoListPath and then refreshes the thumbnail and count on the UI thread.
 * photoListPath is shared by the UI thread, that background saver and the upload worker, so every
 * change to it and the upload snapshot are made while synchronized on the list. The upload button
 * shows a progress dialog through handler, then a worker thread packs a snapshot of the paths,
 * builds the record JSON and passes it to SaveForinceModel.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.cameraview.AspectRatio;
import com.google.android.cameraview.CameraView;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.ui.model.DeleteForinceModel;
import com.brinenor.aenterprise.ui.model.SaveForinceModel;
import com.brinenor.aenterprise.ui.testament.CheckParticpantImageListActivity;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.MatterInfoUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CameraOptimizeActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, AspectRatioFragment.Listener {
    private static final String TAG = "MainActivity";

    /**
     * Request code matched in onRequestPermissionsResult to recognise the camera permission prompt
     * started in onResume.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    // 摄像机
    private CameraView mCameraView;
    // 背景线程处理
    private Handler mBackgroundHandler;
    private ImageView cameraSwitch;
    // 切换的图的集合
    private FrameLayout imageframe;
    private ImageView imagelist;
    private TextView imagelistsize;
    private ImageView image_camera_back;
    // 存放拍摄的照片
    private ArrayList<String> photoListPath;
    /**
     * Timestamp string passed to FileUtil.readFile as the name argument when the shots are packed
     * for upload.
     */
    private String dir;
    /**
     * Folder that holds this session's photos: the download base path followed by the current
     * millisecond time, so each session gets its own folder.
     */
    private String zipPath;

    private ImageView lookPictureIv;
    private SeekBar seekbar;
    private ImageView video_add;
    private ImageView video_jian;
    /**
     * 最大缩放倍数
     */
    private int maxZoom;
    private MatterInfoUtil matterInfoUtil;
    private String startTime;
    private SaveForinceModel saveForinceModel;
    private LoadProgressDialog loadProgressDialog;
    // 事项类型 **************
    private LocalMatterDB localMatterDB;
    private String eType;
    private int forensicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_optimize);

        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        mCameraView = (CameraView) findViewById(R.id.camera);
        cameraSwitch = (ImageView) findViewById(R.id.cameraSwitch);
        imageframe = (FrameLayout) findViewById(R.id.imageframe);
        imagelist = (ImageView) findViewById(R.id.imagelist);
        imagelistsize = (TextView) findViewById(R.id.imagelistsize);
        image_camera_back = (ImageView) findViewById(R.id.image_camera_back);
        lookPictureIv = (ImageView) findViewById(R.id.lookPictureIv);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        video_add = (ImageView) findViewById(R.id.video_add);
        video_jian = (ImageView) findViewById(R.id.video_jian);

        // Registering mCallback is what routes captured bytes to saveImageToGallery; without it
        // takePicture would produce nothing here.
        if (mCameraView != null) {
            mCameraView.setAutoFocus(true);
            mCameraView.addCallback(mCallback);
        }
        // 拍照按钮
        Button fab = (Button) findViewById(R.id.take_picture);
        if (fab != null) {
            fab.setOnClickListener(mOnClickListener);
        }
        lookPictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled before the check so a quick second tap cannot start a second upload
                // thread; it is re-enabled only when there are no photos.
                lookPictureIv.setClickable(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photoListPath.size() > 0) {
                            // Message 0 makes handler show the progress dialog on the UI thread
                            // before the worker thread begins packing.
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                            new Thread(networkTask).start();
                        } else {
                            lookPictureIv.setClickable(true);
                            UIUtils.showToast(CameraOptimizeActivity.this, "请先拍摄照片");
                        }

                    }
                });
            }
        });

        image_camera_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitcamera();
            }
        });

        imageframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CameraOptimizeActivity.this, CheckParticpantImageListActivity.class);
                intent.putStringArrayListExtra("strings", photoListPath);
                intent.putExtra("uploadType", 1);
                // Request code 20010 is matched in onActivityResult, which only accepts the reply
                // when the result code is also 20010.
                startActivityForResult(intent, 20010);
            }
        });
        cameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCameraView != null) {
                    int facing = mCameraView.getFacing();
                    mCameraView.setFacing(facing == CameraView.FACING_FRONT ?
                            CameraView.FACING_BACK : CameraView.FACING_FRONT);
                }
            }
        });

    }

    @Override
    protected void init() {
        // Both names come from System.currentTimeMillis at init time, so they differ per session;
        // zipPath is created lazily by saveImageToGallery.
        dir = System.currentTimeMillis() + "";
        zipPath = SeverConfig.FILE_DOWNLOAD + System.currentTimeMillis();

        File appDir = new File(SeverConfig.CAPTURE_PATH);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        photoListPath = new ArrayList<>();
        // 事项类型 **************
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        // getExtras() must be non-null and the "localmoudle" extra must be present, since
        // localMatterDB is dereferenced below without a check.
        eType = getIntent().getExtras().getString("eType");
        forensicId = getIntent().getIntExtra("forensicId", 0);
        isHome = getIntent().getBooleanExtra("ishome", false);
        matterInfoUtil = new MatterInfoUtil(this, eType, forensicId);
        matterInfoUtil.getlocaltionInfo();
        // The record's creation time is fixed here and saved at once; the same startTime is later
        // sent in the upload JSON by networkTask.
        startTime = MatterInfoUtil.getStartOrEndTime();
        localMatterDB.setCrttime(startTime);
        MatterInfoUtil.SaveMoudle(localMatterDB);
        saveForinceModel = new SaveForinceModel(this, forensicId);
    }

    private boolean isHome;

    @Override
    protected void onResume() {
        super.onResume();
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            mCameraView.start();
        } else {
            // When the system says a rationale should be shown, the code only shows a toast and
            // does not request the permission again, so the camera stays stopped.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                UIUtils.showToast(CameraOptimizeActivity.this, "权限未开启");
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            }
        }
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause releases the camera whenever the screen leaves the
        // foreground; onResume starts it again.
        mCameraView.stop();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 20010; any other reply, including a cancel,
        // leaves the current list untouched.
        if (requestCode == 20010 && resultCode == 20010) {
            // The list is emptied first, so a null or empty returned list leaves no photos and
            // hides the thumbnail frame.
            synchronized (photoListPath) {
                photoListPath.clear();
            }
            ArrayList<String> listpath = data.getStringArrayListExtra("photoListPath");
            if (listpath != null) {
                if (listpath.size() > 0) {
                    synchronized (photoListPath) {
                        photoListPath.addAll(listpath);
                    }
                    imageframe.setVisibility(View.VISIBLE);
                    imagelistsize.setText(photoListPath.size() + "");
                } else {
                    imageframe.setVisibility(View.GONE);
                }
            } else {
                imageframe.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            // quitSafely (API 18+) lets messages already due finish, such as a pending photo save;
            // older versions can only quit, which drops them.
            if (Build.VERSION.SDK_INT >= 18) {
                mBackgroundHandler.getLooper().quitSafely();
            } else {
                mBackgroundHandler.getLooper().quit();
            }
            mBackgroundHandler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // A reply that does not carry exactly one permission and one result for this
                // request code is treated as fatal.
                if (permissions.length != 1 || grantResults.length != 1) {
                    throw new RuntimeException("Error on requesting camera permission.");
                }
                // On a grant, nothing is done here; the camera is only started in onResume.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.camera_permission_not_granted,
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onAspectRatioSelected(@NonNull AspectRatio ratio) {
        if (mCameraView != null) {
            Toast.makeText(this, ratio.toString(), Toast.LENGTH_SHORT).show();
            mCameraView.setAspectRatio(ratio);
        }
    }

    private CameraView.Callback mCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            Log.d(TAG, "onCameraOpened");
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            // Saving runs off the UI thread; safeToTakePicture is reset only after the save, so
            // the shutter stays locked while a file is being written, even when that write fails.
            getBackgroundHandler().post(new Runnable() {
                @Override
                public void run() {
                    saveImageToGallery(data);
                    safeToTakePicture = true;
                }
            });
        }
    };

    /**
     * Creates a single HandlerThread the first time and reuses it, so all photo saves run one
     * after another in capture order; onDestroy quits it.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    /**
     * Shutter lock: set false before takePicture and back to true by the background save, ignoring
     * taps while a capture is in progress.
     */
    boolean safeToTakePicture = true;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.take_picture:
                    if (mCameraView != null && safeToTakePicture) {
                        safeToTakePicture = false;
                        mCameraView.takePicture();
                    }
                    break;
            }
        }
    };

    /**
     * Writes one captured JPEG to zipPath, names it "PZ" plus the formatted current time plus
     * ".jpg", records its path and updates the preview on the UI thread.
     */
    public void saveImageToGallery(byte[] bytes) {
        // 创建照片目录
        File appDir = new File(zipPath);
        if (!appDir.exists()) {
            // mkdir creates only the last folder, so the parent path from
            // SeverConfig.FILE_DOWNLOAD must already exist for the write below to succeed.
            appDir.mkdir();
        }
        // 照片的命名，目前是用时间戳命名
        String fileName = "PZ" + DateUtils.stampCameraToDate(String.valueOf(System.currentTimeMillis())) + ".jpg";
        // 照片的路径
        String photoPath = zipPath + File.separator + fileName;
        // 创建照片的本地文件（此处创建）
        final File file = new File(photoPath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 将二进制文件写入本地
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On a failed write the partial file is removed and the method returns before the path
            // is added, so photoListPath only lists files that were written.
            file.delete();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Locked because this runs on the background thread while onActivityResult and networkTask
        // touch the same list.
        synchronized (photoListPath) {
            photoListPath.add(photoPath);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageframe.setVisibility(View.VISIBLE);
                Glide.with(CameraOptimizeActivity.this).load(file).into(imagelist);
                // The count is read when the runnable runs on the UI thread, so it reflects every
                // shot saved so far, not only this one.
                imagelistsize.setText(photoListPath.size() + "");
            }
        });
    }

    /**
     * Runs on a plain new thread started from the upload button; it works on a snapshot copy so
     * later captures or list edits do not change what gets packed.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<String> paths;
            synchronized (photoListPath) {
                paths = new ArrayList<>(photoListPath);
            }
            // The value returned by FileUtil.readFile is passed as the file name argument of
            // callMatterJsonInfo.
            String fileName = FileUtil.readFile(paths, dir);
            String jsonType = matterInfoUtil.callMatterJsonInfo(null, startTime, fileName, "");
            Message message = new Message();
            message.what = 1;
            // The dialog is dismissed as soon as packing and JSON building finish, before
            // callMatterInfoJsonStr is called.
            handler.sendMessage(message);
            saveForinceModel.callMatterInfoJsonStr(jsonType);
        }
    };

    /**
     * Created on the thread that builds the activity, so handleMessage runs on the UI thread; that
     * is why the worker thread sends messages 0 and 1 instead of touching the dialog itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("图片压缩中");
                    break;

                case 1:
                    loadProgressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled; repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitcamera();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出当前界面
     */
    private void exitcamera() {
        // With photos taken, the user must confirm before leaving; with none, the record is
        // cleaned up and the screen closes without asking.
        if (photoListPath.size() > 0) {
            final SelfDialog selfDialog = new SelfDialog(this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("是否确认返回，返回证据将丢失?");
            selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    // For the one eType value compared here the record is kept; for every other
                    // type the server item and the local DB record are deleted before finishing.
                    if (!"不动产登记".equals(eType)) {
                        deleteForince();
                        MatterInfoUtil.deleteMoudleInfoDB(localMatterDB);
                    }
                    finish();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            if (!"不动产登记".equals(eType)) {
                deleteForince();
                MatterInfoUtil.deleteMoudleInfoDB(localMatterDB);
            }
            finish();
        }
    }

    /**
     * 删除服务器证据项
     */
    private void deleteForince() {
        // The server-side item is only deleted when the screen was opened with the "ishome" extra
        // set to true.
        if (isHome) {
            DeleteForinceModel deleteForinceModel = new DeleteForinceModel(this);
            deleteForinceModel.deleteForince(forensicId);
        }
    }
}
