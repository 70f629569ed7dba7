/*
 * Runs a full-screen camera session that collects photo evidence, stamping each shot with a time
 * adjusted by a stored offset and the last known location. onCreate reads the intent extras,
 * starts location updates and registers this activity so CameraSurfaceView reports each saved file
 * to camreapath, which adds a PicInfoBean to the running list. Tapping done calls endcamereTime,
 * which sets result code 10011. For the 不动产登记 type it returns the first photo path and the
 * file-list JSON; for any other type it zips the photos and returns a serialized evidence record.
 * Cancel or back removes what the session stored unless that type is 不动产登记.
 */
package com.brinenor.aenterprise.ui.realestate;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.PicInfoBean;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.listener.CallCameraInteraction;
import com.brinenor.aenterprise.listener.MediaLoadCallback;
import com.brinenor.aenterprise.ui.forensics.EvidenceInfoDB;
import com.brinenor.aenterprise.ui.forensics.SaveMoudleInfo;
import com.brinenor.aenterprise.util.CheckPermissionsUtil;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.CameraSurfaceView;
import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 拍照取证――不动产登记-使用的corecamera(摄像头照片)统一做处理;
 */
public class RealestCameraActivity extends Activity implements View.OnClickListener
        , CallBackLocationInteraction, CallCameraInteraction, MediaLoadCallback,
        LocaltionUtils.OnLocalError, UIUtils.CallYesOnclickListener {
    /**
     * Preview view that receives capture, camera-switch and light commands; onCreate registers
     * this activity through the static callcamreapath so saved paths reach camreapath.
     */
    private CameraSurfaceView cameraSurfaceView;

    private ImageView imok;//完成
    private ImageView imagclose;//取消

    /**
     * Inverted on each flip tap, and the opposite of the new value is passed to setDefaultCamera.
     */
    private boolean isfornt = false; //判断前后摄像头
    private boolean isfash = false;// 打开闪光灯

    private ImageView ic_camera_flip;//前后摄像头切换
    private ImageView ic_flash_off;//闪光灯切换

    private FrameLayout imageframe;//调出预览的照片列表;
    private TextView imagelistsize;//调出预览的照片长度文字TextView
    private ImageView imagelist;//调出预览的照片列表

    private String pzName = "";
    private String str_path = "";
    /**
     * Folder under SeverConfig.CAPTURE_PATH that holds this session's photos: a fresh millisecond
     * string for most types, or the caller's "dirpic" extra for 不动产登记.
     */
    private String eType = "", dirpic = "";//文件夹的名称;

    /**
     * Both stay 0.0 until callBackLocation runs, so photos taken before the first fix carry zero
     * coordinates.
     */
    private double dblongitude;//经度
    private double dblatitude;//纬度

    private String straddress = "";        //地址
    private LocalMatterDB localMatterDB;
    private String evidencePackageUUID = "";//证据包的唯一索引;
    /**
     * Millisecond offset added to System.currentTimeMillis for every timestamp here; with the
     * default "0" the device clock is used as is, and with 250 a device time of 1000 becomes 1250.
     */
    private long timeDifference;//时间差;

    private long starttime;              //拍照的开始时间的时间戳
    private long endtime;                //拍照的结束时间的时间戳
    private String starttimestring;      //拍照的开始时间
    private String endtimestring;        //拍照的结束时间
    /**
     * One entry per captured photo; its size decides what done and cancel do, feeds the count
     * label and becomes the file-list JSON.
     */
    private List<PicInfoBean> picInfoBeanList = new ArrayList<>();

    /**
     * Cleared on the first camreapath call so initSave runs at most once per session.
     */
    private boolean isFristClick = true;
    private LocaltionUtils localtionUtils;
    private int forensicId;
    /**
     * Records saved by initSave, kept so endcamereTime can delete them once the zip exists.
     */
    private List<EvidenceTimebean> timebeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camratest_main);
        //动态权限;
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.requestAllPermission(RealestCameraActivity.this);
        //本地路径回掉;
        CameraSurfaceView.callcamreapath(this);
        //开启定位拿到经纬度
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);//返回经纬度
        localtionUtils.seterrorlocal(this);//返回定位失败
        localtionUtils.startLocation();
        // eType picks the mode used throughout; localMatterDB is dereferenced only in branches for
        // types other than 不动产登记, so those types must supply the "localmoudle" extra.
        eType = getIntent().getExtras().getString("eType");
        pzName = getIntent().getExtras().getString("pzName");
        forensicId = getIntent().getIntExtra("forensicId", 0);
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        //完成
        imok = (ImageView) findViewById(R.id.imok);
        imok.setOnClickListener(this);
        //前后切换
        ic_camera_flip = (ImageView) findViewById(R.id.ic_camera_flip);
        //切换闪光灯
        ic_flash_off = (ImageView) findViewById(R.id.ic_flash_off);
        //调出预览列表
        imageframe = (FrameLayout) findViewById(R.id.imageframe);
        imagelistsize = (TextView) findViewById(R.id.imagelistsize);
        imagelist = (ImageView) findViewById(R.id.imagelist);
        imagelist.setOnClickListener(this);
        //取消
        imagclose = (ImageView) findViewById(R.id.imagclose);
        imagclose.setOnClickListener(this);
        //拍照
        Button takePhoto = (Button) findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(this);
        // A random UUID without hyphens (32 hex characters) links the initial record from initSave
        // to the final record built in endcamereTime.
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");//生成唯一标识符;
        timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(this, "timeDifference", "0").toString());
        // Session start, used as the initial record's create time and as the base for the duration
        // in endcamereTime.
        starttime = System.currentTimeMillis() + timeDifference;
        starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
        // For types other than 不动产登记 the matter record is stamped with the start time and saved
        // now; exitcamera deletes it again if the session is cancelled.
        if (!"不动产登记".equals(eType)) {
            dirpic = System.currentTimeMillis() + "";
            //保存记录;
            localMatterDB.setCrttime(starttimestring);
            SaveMoudleInfo.SaveMoudle(localMatterDB);
        } else {
            dirpic = getIntent().getExtras().getString("dirpic");
        }
        // Must run before any capture so photos land in the same folder that loadMediaSuccess and
        // endcamereTime rebuild paths from.
        cameraSurfaceView.setpicdir(dirpic);

        ic_camera_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfornt) {    //前摄像头
                    isfornt = false;
                    cameraSurfaceView.setDefaultCamera(true);
                } else { //后摄像头
                    isfornt = true;
                    cameraSurfaceView.setDefaultCamera(false);
                }
            }
        });

        // isfash mirrors the light state and each tap passes the new state to switchLight.
        ic_flash_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isfash) {  //关闭照明灯
                    isfash = false;
                    cameraSurfaceView.switchLight(false);
                    ic_flash_off.setImageDrawable(getResources().getDrawable(R.mipmap.ic_flash_off));
                } else {//打开照明灯
                    isfash = true;
                    ic_flash_off.setImageDrawable(getResources().getDrawable(R.mipmap.ic_flash_off));
                    cameraSurfaceView.switchLight(true);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.imagclose:
                exitcamera();
                break;
            //完成
            case R.id.imok:
                // Disabled to stop a second submit; endcamereTime re-enables it only on its
                // failure paths.
                imok.setClickable(false);
                // With no photos, done just closes without setting a result.
                if (picInfoBeanList.size() > 0) {
                    endcamereTime();
                } else {
                    finish();
                }
                break;
            //拍照
            case R.id.takePhoto:
                // Capture completes later; the saved path arrives through camreapath.
                cameraSurfaceView.capture(pzName);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only on a zero repeat count handles a held back key once, and returning true
        // keeps the default back action from closing the activity without the check.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exitcamera();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出摄像头
    private void exitcamera() {
        // With photos the user must confirm before anything is discarded; without photos the
        // session is discarded at once, and for types other than 不动产登记 the matter record saved in
        // onCreate is deleted first.
        if (picInfoBeanList.size() > 0) {
            final SelfDialog selfDialog = new SelfDialog(RealestCameraActivity.this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("是否确认返回，返回证据将丢失?");
            selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    if (!"不动产登记".equals(eType)) {
                        SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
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
                SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
            }
            finish();
        }
    }

    @Override
    public void callBackLocation(double lon, double lat, String adds) {
        // Updates stop after the first fix, so every later photo shares these coordinates and
        // address.
        localtionUtils.stopLocation();
        dblongitude = lon;
        dblatitude = lat;
        straddress = adds;
    }

    //没有开启定位服务;
    @Override
    public void onerrorLocal() {
        // Passes this activity as the dialog callback; clickYesButton is empty, so confirming adds
        // no further action here.
        localtionUtils.stopLocation();
        UIUtils.showLocalErrorDialog(RealestCameraActivity.this,
                "定位失败,请打开位置信息", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定位
        localtionUtils.stopLocation();
        //关闭摄像头
        cameraSurfaceView.closeCamera();
    }

    //回掉拿到的相机路径;
    @Override
    public void camreapath(String camreapath) {
        // Shows the done button and preview area, which loadMediaSuccess hides again when the list
        // becomes empty.
        str_path = camreapath;
        imok.setVisibility(View.VISIBLE);
        imageframe.setVisibility(View.VISIBLE);
        long pictime = System.currentTimeMillis() + timeDifference;
        String picstring = DateUtils.stampToDate(String.valueOf(pictime));
        // Keeps only the text after the last '/', for example "a.jpg" from "/x/123/a.jpg", because
        // the full path is rebuilt later from CAPTURE_PATH and dirpic.
        String name = str_path.substring(str_path.lastIndexOf("/") + 1, str_path.length());
        PicInfoBean picInfoBean = new PicInfoBean();
        picInfoBean.setFile_name(name);
        picInfoBean.setLongitude(dblongitude);
        picInfoBean.setLatitude(dblatitude);
        picInfoBean.setAddress(straddress);
        // Start and end are the same instant because a photo has no duration.
        picInfoBean.setStart_time(picstring);
        picInfoBean.setEnd_time(picstring);
        picInfoBeanList.add(picInfoBean);
        // On the first photo only, types other than 不动产登记 save a preliminary record dated with the
        // session start, not the photo time.
        if (isFristClick) {
            isFristClick = false;
            if (!"不动产登记".equals(eType)) {
                String strDir = SeverConfig.CAPTURE_PATH + dirpic;
                initSave(strDir, starttimestring);
            }
        }
        File file = new File(str_path);
        // The thumbnail always shows the newest capture.
        Glide.with(this).load(file).into(imagelist);
        imagelistsize.setText(picInfoBeanList.size() + "");
    }

    /**
     * 首次拍照后保存初始证据记录
     */
    private void initSave(String filepath, String strtime) {
        // Saves a preliminary "PZ" record with an empty file list and the current location, and
        // remembers it so endcamereTime can remove it after zipping.
        EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
        evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);//证据包Id
        evidenceTimebean.setCreateTime(strtime);
        evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setStrforensicId(forensicId + "");
        evidenceTimebean.seteType("拍照取证");
        evidenceTimebean.setEvidenceType("PZ");
        evidenceTimebean.setPath(filepath);
        evidenceTimebean.setFileListJson("");
        evidenceTimebean.setLatitude(dblatitude);
        evidenceTimebean.setLongitude(dblongitude);
        evidenceTimebean.setDetailAddress(straddress);
        EvidenceInfoDB.saveInfoToDB(this, evidenceTimebean);
        timebeanList.add(evidenceTimebean);
    }

    /**
     * 扫描完成回掉获取图片信息;
     *
     * @param mediaFolderList
     */
    @Override
    public void loadMediaSuccess(List<PicInfoBean> mediaFolderList) {
        //只获取第一个图片放在半透明区;
        if (mediaFolderList.size() > 0) {
            // Replaces the running list with the scanned list itself, and shows the first entry in
            // the thumbnail rather than the newest.
            picInfoBeanList.clear();
            picInfoBeanList = mediaFolderList;
            str_path = picInfoBeanList.get(0).getFile_name();
            String ufile = SeverConfig.CAPTURE_PATH + dirpic + File.separator + str_path;
            File file = new File(ufile);
            Glide.with(this).load(file).into(imagelist);
            imagelistsize.setText(picInfoBeanList.size() + "");
        } else {
            // An empty scan hides done and the preview, so done cannot be tapped with nothing to
            // save.
            picInfoBeanList.clear();
            imok.setVisibility(View.GONE);
            imageframe.setVisibility(View.GONE);
        }
    }

    private void endcamereTime() {
        // End time uses the same offset as starttime, so the duration below is not affected by it.
        endtime = System.currentTimeMillis() + timeDifference;
        endtimestring = DateUtils.stampToDate(String.valueOf(endtime));
        List<String> list_path = new ArrayList<>();//压缩使用的
        ArrayList<String> bdcstringList = new ArrayList<>();
        // Rebuilds each full path from CAPTURE_PATH, dirpic and the stored file name, in list
        // order.
        for (int i = 0; i < picInfoBeanList.size(); i++) {
            String ufile = SeverConfig.CAPTURE_PATH + dirpic + File.separator + picInfoBeanList.get(i).getFile_name();
            list_path.add(ufile);
            bdcstringList.add(ufile);
        }
        try {
            // The file-list JSON is built once and used by both branches.
            String fileListJson = JSONArray.toJSONString(picInfoBeanList);
            // For 不动产登记, returns the first photo path and the raw JSON under code 10011, with no
            // zip and no database changes.
            if ("不动产登记".equals(eType)) {
                Intent intent = new Intent();
                intent.putExtra("fistpicpath", list_path.get(0));//第一张照片的路径
                intent.putExtra("fileListJson", fileListJson);
                setResult(10011, intent);
            } else {
                String zippath = FileUtil.readFile(list_path, dirpic);
                // A null zip path counts as failure: a toast shows, done is re-enabled and the
                // activity stays open.
                if (zippath == null) {
                    Toast.makeText(this, "保存失败,请重试", Toast.LENGTH_SHORT).show();
                    imok.setClickable(true);
                    return;
                }
                //需要拿到一压缩包后需要删除数据库;
                EvidenceInfoDB.deleteExit(timebeanList);
                BASE64Encoder base64Encoder = new BASE64Encoder();
                byte[] textByte = new byte[0];
                try {
                    textByte = fileListJson.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String basejson = base64Encoder.encode(textByte);
                // Removes line breaks the encoder inserts, so the Base64 value stays on one line.
                basejson = (basejson.replaceAll("\n", ""));
                // Whole seconds, truncated by long division; for example 61,900 ms gives "61".
                String duraton = String.valueOf((endtime - starttime) / 1000);
                EvidenceTimebean evidenceTimebeannew = new EvidenceTimebean();
                evidenceTimebeannew.setCreateTime(starttimestring);
                evidenceTimebeannew.setEndTime(endtimestring);
                evidenceTimebeannew.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
                evidenceTimebeannew.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
                evidenceTimebeannew.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
                evidenceTimebeannew.seteType(eType);
                evidenceTimebeannew.setVideopath("");
                evidenceTimebeannew.setDuration(duraton);
                evidenceTimebeannew.setOtherpath(zippath);
                evidenceTimebeannew.setStrforensicId(String.valueOf(forensicId));
                evidenceTimebeannew.setLongitude(dblongitude);
                evidenceTimebeannew.setLatitude(dblatitude);
                evidenceTimebeannew.setDetailAddress(straddress);
                evidenceTimebeannew.setPicduration("");
                evidenceTimebeannew.setPictartime("");
                evidenceTimebeannew.setFileListJson(basejson);
                evidenceTimebeannew.setEvidencePackageUUID(evidencePackageUUID);
                // The whole record is serialized to JSON and returned under "matterjson" with code
                // 10011.
                String timejson = JSON.toJSONString(evidenceTimebeannew);
                Intent intent = new Intent();
                intent.putExtra("matterjson", timejson);
                setResult(10011, intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "保存失败,请重试", Toast.LENGTH_SHORT).show();
            imok.setClickable(true);
        }
    }

    /**
     * Callback for the location error dialog's confirm button; it does nothing here.
     */
    @Override
    public void clickYesButton() {

    }
}
