/*
 * Collects one photo per document slot, plus groups of extra photos taken in
 * RealestCameraActivity, and returns them to the caller as one evidence package in JSON. onCreate
 * can rebuild an earlier package from a base64 JSON list, using the part of each file name before
 * '_' to pick its slot. Tapping a slot sets imagename and type, selectCamera shoots into a named
 * file, and onActivityResult stores a PicInfoBean in listpath and calls setImage, which adds the
 * slot code to listclick and shows a thumbnail. The next button checks listclick for the required
 * codes, then MyAsyncTask runs saveImageDB, which zips the listed files and sets an
 * EvidenceTimebean JSON as the result. Location callbacks and a stored server time offset stamp
 * the records.
 */
package com.brinenor.aenterprise.ui.realestate;

import Decoder.BASE64Encoder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.RealestateOtherPZAdapter;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.PicInfoBean;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.QEncodeUtil;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the click listener for every slot and as the CallBackLocationInteraction, so
 * LocaltionUtils writes each fix straight into the public location fields.
 */
public class AddCameraActivity extends Activity implements View.OnClickListener,CallBackLocationInteraction{

    private TextView titlename;
    private ImageView imagefont;//不动产转移正面
    private ImageView imageback;//不动产转移反面
    private Button next_btn;
    private ImageView back;
    private RelativeLayout add_other;
    /**
     * Three-column grid with one picture per extra evidence group; it is only set up when onCreate
     * restores a saved list.
     */
    private PowerfulRecyclerView new_list;
    private RealestateOtherPZAdapter otherPZAdapter;

    private RelativeLayout relordefront;//不动产转移正面
    private ImageView imageattorney;//其他证明材料
    private RelativeLayout relordeback;//不动产转移反面
    private RelativeLayout relordexunwen;//询问笔录
    private RelativeLayout relhome;//买卖合同首页
    private RelativeLayout relqianzi;//买卖合同签字页
    private RelativeLayout relqifen;//买卖合同奇缝
    private RelativeLayout relyueding;//财产约定
    private ImageView imagepayhome;
    private ImageView image_net_sign;//网签第二页
    private ImageView imagepaypage;
    private ImageView imagepayqif;
    private ImageView imageyueding;
    private ImageView imageask;
    private RelativeLayout relother;//其他证明图
    private ImageView imageother;

    private RelativeLayout relregulatory;//资金监管协议
    private ImageView imageregulatory;
    private ImageView imagepaypage2;
    private RelativeLayout relqianzi2;//买卖合同签字页2

    private RelativeLayout relregulatory2;//资金监管协议2
    private ImageView imageregulatory2;
    private RelativeLayout relregulatory3;//资金监管协议3//齐缝页
    private ImageView imageregulatory3;

    private RelativeLayout relother2;//离婚协议书
    private ImageView imageother2;
    private RelativeLayout relother3;//个人转让住房承诺书
    private ImageView imageother3;
    private RelativeLayout relyhdy;//银行抵押合同
    private ImageView imageyhdy;
    private RelativeLayout reldydj;//抵押申请登记
    private ImageView imagedydj;
    private RelativeLayout relccjj;//其它材料财产具结书
    private ImageView imageccjj;
    private RelativeLayout rel_net_sign;//网签第二页

    /**
     * Request code for the system camera; onActivityResult handles it only when the result is
     * RESULT_OK.
     */
    private int CAMERA = 10;
    /**
     * Serves as the request code for RealestCameraActivity and as the result code that activity
     * must send back; saveImageDB also uses it as this screen's own result code.
     */
    private int EVIDENCE_INFO = 10011;//回调从证据保存页面选取图片
    /**
     * Added to System.currentTimeMillis() for every timestamp on this screen; read once in
     * onCreate from a preference, 0 when absent.
     */
    private long timeDifference;//存储服务器与本地的时间差值毫秒数

    private LocaltionUtils localtionUtils;
    /**
     * Base64 text of a saved PicInfoBean JSON array, taken from the launching intent; null or
     * empty starts a new package.
     */
    public String filelistjson;//json存储的路径

    /**
     * Holds the decimal text of each filled slot's type, for example "9" once the first fund
     * supervision page is shown; the next button looks for required codes here.
     */
    private List<String> listclick;//样式赋值
    /**
     * Package start in server-adjusted milliseconds; saveImageDB computes the duration from it.
     */
    private long starttime;
    private String starttimestring;//开始时间保存格式
    private String endtimestring;//结束时间保存格式
    /**
     * The slot being shot or restored. onClick sets it before the camera opens, or the name match
     * in onCreate sets it; setImage then reads it. Values 0, 8 and 10 have no branch in setImage,
     * so they mark nothing.
     */
    private int type;
    /**
     * Per-photo records that end up in the package JSON. A retake removes the entries whose file
     * name starts with the slot's name followed by '_'.
     */
    private List<PicInfoBean> listpath;//单张图片对象链表
    private LocalMatterDB localMatterDB;
    private String dirpic = "realeastate";
    /**
     * File names containing "其他证明材料" found in the restored list; onCreate groups them by prefix to
     * choose pzName and fill the grid.
     */
    private List<String> listGridView;//存储相册证据路径
    /**
     * Absolute path of the file the camera writes to; onActivityResult reads it, so it must still
     * hold the path from the most recent selectCamera call.
     */
    private String busilice_path;
    /**
     * Slot name that prefixes the file name; onActivityResult also matches it to remove the slot's
     * earlier records.
     */
    public String imagename;
    private int forensicId;//案由
    private LoadProgressDialog loadProgressDialog;
    /**
     * 32 hex characters (a random UUID without dashes), made once per screen and included in the
     * saved package.
     */
    private String evidencePackageUUID;


    /**
     * Group name passed to RealestCameraActivity by the add-more button; onCreate moves it to the
     * next number after the restored groups, so two groups give "其他证明材料3".
     */
    private String pzName = "其他证明材料";//证据包里面命名前缀
    /**
     * Tells onActivityResult which tile shows the first returned extra photo: true for the
     * add-more tile, false for the fixed first group.
     */
    private boolean isOtherPZ = false;
    /**
     * Latest location from callBackLocation; stays empty and 0.0 until the first callback arrives.
     */
    public String straddress = "";
    public double dblongitude;
    public double dblatitude;
    private MyAsyncTask myAsyncTask;
    /**
     * Name of the file last given to the camera; stored as file_name in the new PicInfoBean.
     */
    private String fileName;
    private String picFront;
    private String picback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.addcamera_layout);
        titlename = (TextView)findViewById(R.id.title_id);
        // Each slot has a placeholder ImageView and a surrounding RelativeLayout, and both get
        // this listener; onClick handles either id of a pair the same way.
        imagefont = (ImageView)findViewById(R.id.imagefont);
        imageback = (ImageView)findViewById(R.id.imageback);
        imagefont.setOnClickListener(this);
        imageback.setOnClickListener(this);
        next_btn = (Button)findViewById(R.id.next_btn);
        next_btn.setOnClickListener(this);
        back = (ImageView)findViewById(R.id.back);
        back.setImageResource(R.mipmap.evidence_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        imageattorney = (ImageView)findViewById(R.id.imageattorney);
        imageattorney.setOnClickListener(this);

        new_list = (PowerfulRecyclerView) findViewById(R.id.new_list);
        add_other = (RelativeLayout) findViewById(R.id.add_other);

        imageyueding = (ImageView)findViewById(R.id.imageyueding);
        imageask= (ImageView)findViewById(R.id.imageask);
        imagepayhome= (ImageView)findViewById(R.id.imagepayhome);
        imagepaypage= (ImageView)findViewById(R.id.imagepaypage);
        imagepayqif= (ImageView)findViewById(R.id.imagepayqif);
        imageother= (ImageView)findViewById(R.id.imageother);
        imageregulatory= (ImageView)findViewById(R.id.imageregulatory);
        imagepaypage2= (ImageView)findViewById(R.id.imagepaypage2);
        imageregulatory2= (ImageView)findViewById(R.id.imageregulatory2);
        imageregulatory3= (ImageView)findViewById(R.id.imageregulatory3);
        imageother2= (ImageView)findViewById(R.id.imageother2);
        imageother3= (ImageView)findViewById(R.id.imageother3);
        imageyhdy= (ImageView)findViewById(R.id.imageyhdy);
        imagedydj= (ImageView)findViewById(R.id.imagedydj);
        imageccjj= (ImageView)findViewById(R.id.imageccjj);
        image_net_sign = (ImageView)findViewById(R.id.image_net_sign);
        image_net_sign.setOnClickListener(this);

        imageyueding.setOnClickListener(this);
        imageask.setOnClickListener(this);
        imagepayhome.setOnClickListener(this);
        imagepaypage.setOnClickListener(this);
        imagepayqif.setOnClickListener(this);
        imageother.setOnClickListener(this);
        imageregulatory.setOnClickListener(this);
        imagepaypage2.setOnClickListener(this);
        imageregulatory2.setOnClickListener(this);
        imageregulatory3.setOnClickListener(this);
        imageother2.setOnClickListener(this);
        imageother3.setOnClickListener(this);
        imageyhdy.setOnClickListener(this);
        imagedydj.setOnClickListener(this);
        imageccjj.setOnClickListener(this);

        relyueding = (RelativeLayout)findViewById(R.id.relyueding);//财产约定
        relordefront = (RelativeLayout)findViewById(R.id.relordefront);
        relordeback = (RelativeLayout)findViewById(R.id.relordeback);
        relordexunwen = (RelativeLayout)findViewById(R.id.relordexunwen);
        relhome = (RelativeLayout)findViewById(R.id.relhome);
        relqianzi =  (RelativeLayout)findViewById(R.id.relqianzi);
        relqifen = (RelativeLayout)findViewById(R.id.relqifen);
        relother = (RelativeLayout)findViewById(R.id.relother);
        relregulatory = (RelativeLayout)findViewById(R.id.relregulatory);
        relqianzi2 = (RelativeLayout)findViewById(R.id.relqianzi2);
        relregulatory2 = (RelativeLayout)findViewById(R.id.relregulatory2);
        relregulatory3 = (RelativeLayout)findViewById(R.id.relregulatory3);
        relother2 = (RelativeLayout)findViewById(R.id.relother2);
        relother3 = (RelativeLayout)findViewById(R.id.relother3);
        relyhdy = (RelativeLayout)findViewById(R.id.relyhdy);//银行抵押合同
        reldydj = (RelativeLayout)findViewById(R.id.reldydj);//抵押申请登记
        relccjj = (RelativeLayout)findViewById(R.id.relccjj);//其它材料财产具结书
        rel_net_sign = (RelativeLayout)findViewById(R.id.rel_net_sign);//网签第二页
        rel_net_sign.setOnClickListener(this);

        relyueding.setOnClickListener(this);//财产约定
        relordefront.setOnClickListener(this);
        relordeback.setOnClickListener(this);
        relordexunwen.setOnClickListener(this);
        relhome.setOnClickListener(this);
        relqianzi.setOnClickListener(this);
        relqifen.setOnClickListener(this);
        relother.setOnClickListener(this);
        relregulatory.setOnClickListener(this);
        relqianzi2.setOnClickListener(this);
        relregulatory2.setOnClickListener(this);
        relregulatory3.setOnClickListener(this);
        relother2.setOnClickListener(this);
        relother3.setOnClickListener(this);
        relyhdy.setOnClickListener(this);
        reldydj.setOnClickListener(this);
        relccjj.setOnClickListener(this);
        titlename.setText("添加拍照证据");

        // forensicId defaults to 0 when absent; getExtras() is used directly for filelistjson, so
        // the intent must carry an extras bundle.
        forensicId = getIntent().getIntExtra("forensicId", 0);
        filelistjson = getIntent().getExtras().getString("filelistjson");
        int uid = getIntent().getIntExtra("uid", 0);
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        // The preference is stored as text and parsed as a long; a non-numeric value makes
        // parseLong throw NumberFormatException.
        timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(this,"timeDifference","0").toString()) ;
        // Start instant for the duration that saveImageDB reports.
        starttime = System.currentTimeMillis()+timeDifference;//开始毫秒时间戳
        starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
        loadProgressDialog = new LoadProgressDialog(this,R.style.MyDialog);
        // Registers for location callbacks before updates start, so the first fix reaches
        // dblongitude, dblatitude and straddress; onDestroy stops the updates.
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.startLocation();

        listGridView  = new ArrayList<>();
        listpath = new ArrayList<>();
        listclick = new ArrayList<>();
        // Describes the matter to RealestCameraActivity; only forensicId, uid and the clerk name
        // vary, the other fields are fixed values.
        localMatterDB = new LocalMatterDB();
        localMatterDB.setAddress("");
        localMatterDB.setClerkUserName(SeverConfig.REL_NAME);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(0);
        localMatterDB.setForensicId(forensicId);
        localMatterDB.setModelName("");
        localMatterDB.setName("不动产登记");
        localMatterDB.setNo("");
        localMatterDB.setUid(uid);

        if (!StringUtil.isNullOrEmpty(filelistjson)){
            try {
                // The extra is base64 over JSON text; the decoded bytes become a string with the
                // platform default charset.
                byte[] decstr = QEncodeUtil.base64Decode(filelistjson);
                String decjson = new String(decstr);
                listpath = JSON.parseArray(decjson,PicInfoBean.class);
                // With more than 11 records the type starts at 8, which setImage ignores. With 11
                // or fewer, add_other is hidden until a record without '_' or the first extra
                // group shows it again.
                if (listpath.size() > 11){
                    this.type = 8;
                }else {
                    add_other.setVisibility(View.GONE);
                }
                for (int i = 0; i < listpath.size(); i++){
                    String file_name = listpath.get(i).getFile_name();
                    if (file_name.contains("其他证明材料")){
                        listGridView.add(file_name);
                    }
                    String subname="";
                    // The slot name is the text before the first '_', so "询问笔录_123.jpg" gives
                    // "询问笔录". A name with no '_' counts as an extra picture and is drawn on the
                    // relother tile.
                    if (file_name.contains("_")){
                        subname = file_name.substring(0,file_name.indexOf("_"));
                    }else {
                        subname = file_name;
                        this.type = 8;
                        add_other.setVisibility(View.VISIBLE);
                        String strpath  = SeverConfig.CAPTURE_PATH+dirpic+"/"+subname;
                        File fileother = new File(strpath);
                        imageother.setVisibility(View.GONE);
                        loadview(relother, fileother);
                    }

                    Log.e("subname","subname------"+subname);
                    busilice_path = SeverConfig.CAPTURE_PATH+dirpic+"/"+file_name;
                    File file1_other = new File(busilice_path);
                    // The first record whose file is missing ends onCreate here, so later records
                    // are not shown and the grid adapter below is never set.
                    if(!file1_other.exists()){
                        return;
                    }else {
                        // Maps each saved prefix to the type onClick assigns for the same name, so
                        // restored slots get the same listclick code as photos taken now.
                        if ("财产约定具结书".equals(subname)){
                            this.type = 1;
                        }else if ("不动产转移正面".equals(subname)){
                            this.type = 2;
                        }else if ("不动产转移反面".equals(subname)){
                            this.type = 3;
                        }else if ("询问笔录".equals(subname)){
                            this.type = 4;
                        }else if ("买卖合同首页".equals(subname)){
                            this.type = 5;
                        }else if ("买卖合同签字页".equals(subname)){
                            this.type = 6;
                        }else if ("买卖合同签字页2".equals(subname)){
                            this.type = 11;
                        }else if ("资金监管协议".equals(subname)){
                            this.type = 9;
                        }else if ("资金监管协议2".equals(subname)){
                            this.type = 12;
                        }else if ("资金监管协议3".equals(subname)){
                            this.type = 13;
                        }else if ("离婚协议书".equals(subname)){
                            this.type = 14;
                        }else if ("个人转让住房承诺书".equals(subname)){
                            this.type = 15;
                        }else if ("银行抵押合同".equals(subname)){
                            this.type = 16;
                        }else if ("抵押登记申请书".equals(subname)){
                            this.type = 17;
                        }else if ("其它材料财产具结书".equals(subname)){
                            this.type = 18;
                        }else if ("网签第二页".equals(subname)){
                            this.type = 19;
                        }else if ("承诺函".equals(subname)){
                            this.type = 10;
                        }else if ("买卖合同奇缝".equals(subname)){
                            this.type = 7;
                        }else if ("其他证明材料1".equals(subname)){
                            this.type = 8;
                            add_other.setVisibility(View.VISIBLE);
                            String strpath  = SeverConfig.CAPTURE_PATH+dirpic+"/"+file_name;
                            File fileother = new File(strpath);
                            imageother.setVisibility(View.GONE);
                            loadview(relother,fileother);
                        }else {
                            this.type = 0;
                        }
                    }
                    // Marks the slot for the current type and shows the thumbnail. An entry whose
                    // name matches none of the branches marks no slot.
                    setImage(file1_other);
                }

                // Collects the group prefix of each extra picture; a name without '_' adds an
                // empty prefix.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < listGridView.size(); i++){
                    String subname ="";
                    String filepath = listGridView.get(i);
                    if (filepath.contains("_")){
                        subname = filepath.substring(0,filepath.indexOf("_"));
                    }
                    list.add(subname);
                }

                // Drops duplicate prefixes but keeps first-seen order, so newal holds one entry
                // per group.
                ArrayList newal = new ArrayList();
                for (Object cd : list) {
                    if (!newal.contains(cd)) {
                        newal.add(cd);
                    }
                }

                // The next group number is the count of distinct groups plus one.
                pzName = "其他证明材料"+(newal.size()+1);
                // endList gets one representative per group except "其他证明材料1". A match is added
                // only when the previous entry scanned did not match, so each run of a group's
                // pictures adds its first file. For example, 其他证明材料2_x.jpg, 其他证明材料2_y.jpg,
                // 其他证明材料3_z.jpg adds x and z.
                List<String> endList= new ArrayList<>();
                for (int i = 0;i<newal.size(); i++){
                    boolean istrue = false;
                    for (int j = 0; j < listGridView.size(); j++){
                        // For a name without '_', indexOf returns -1 and substring throws; the
                        // catch below then ends the restore before the adapter is set.
                        String subname = listGridView.get(j).substring(0,listGridView.get(j).indexOf("_"));
                        if (subname.equals(newal.get(i))){
                            if (!istrue){
                                System.out.println("newal------"+listGridView.get(j));
                                if (!"其他证明材料1".equals(subname)){
                                    endList.add(listGridView.get(j));
                                }
                            }
                            istrue = true;
                        }else {
                            istrue = false;
                        }
                    }

                }
                // The adapter receives bare file names from endList, not full paths.
                otherPZAdapter = new RealestateOtherPZAdapter(AddCameraActivity.this);
                new_list.setLayoutManager(new GridLayoutManager(this,3));
                otherPZAdapter.replaceData(endList);
                new_list.setAdapter(otherPZAdapter);
                otherPZAdapter.notifyDataSetChanged();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each slot branch sets imagename and type before calling selectCamera, because
        // selectCamera builds the file name from imagename and the camera result uses type.
        int id = view.getId();
        if (id == R.id.back){//返回按钮
            finish();
        }else if (id == R.id.relyueding || id == R.id.imageyueding){//财产约定具结书
            this.imagename = "财产约定具结书";
            this.type = 1;
            selectCamera();
        }else if (id == R.id.relordefront || id == R.id.imagefont){
            this.imagename = "不动产转移正面";
            this.type = 2;
            selectCamera();
        }else if (id == R.id.relordeback || id == R.id.imageback){
            this.imagename = "不动产转移反面";
            this.type = 3;
            selectCamera();
        }else if (id == R.id.relordexunwen || id == R.id.imageask){
            this.imagename = "询问笔录";
            this.type = 4;
            selectCamera();
        }else if (id == R.id.relhome || id == R.id.imagepayhome){
            this.imagename = "买卖合同首页";
            this.type = 5;
            selectCamera();
        }else if (id == R.id.relqianzi || id == R.id.imagepaypage){
            this.imagename = "买卖合同签字页";
            this.type = 6;
            selectCamera();
        }else if (id == R.id.relqifen || id == R.id.imagepayqif){
            this.imagename = "买卖合同奇缝";
            this.type = 7;
            selectCamera();
        }else if (id == R.id.relregulatory || id == R.id.imageregulatory){
            this.imagename = "资金监管协议";
            this.type = 9;
            selectCamera();
        }else if (id == R.id.relqianzi2 || id == R.id.imagepaypage2){
            this.imagename = "买卖合同签字页2";
            this.type = 11;
            selectCamera();
        }else if (id == R.id.relregulatory2 || id == R.id.imageregulatory2){//资金监管协议2
            this.imagename = "资金监管协议2";
            this.type = 12;
            selectCamera();
        }else if (id == R.id.relregulatory3 || id == R.id.imageregulatory3){//资金监管协议3
            this.imagename = "资金监管协议3";
            this.type = 13;
            selectCamera();
        }else if (id == R.id.relother2 || id == R.id.imageother2){//离婚协议书
            this.imagename = "离婚协议书";
            this.type = 14;
            selectCamera();
        }else if (id == R.id.relother3 || id == R.id.imageother3){//个人转让住房承诺书
            this.imagename = "个人转让住房承诺书";
            this.type = 15;
            selectCamera();
        }else if (id == R.id.relyhdy || id == R.id.imageyhdy){//银行抵押合同
            this.imagename = "银行抵押合同";
            this.type = 16;
            selectCamera();
        }else if (id == R.id.reldydj || id == R.id.imagedydj){//抵押登记申请书
            this.imagename = "抵押登记申请书";
            this.type = 17;
            selectCamera();
        }else if (id == R.id.relccjj || id == R.id.imageccjj){//其它材料财产具结书
            this.imagename = "其它材料财产具结书";
            this.type = 18;
            selectCamera();
        }else if (id == R.id.rel_net_sign || id == R.id.image_net_sign){//网签第二页
            this.imagename = "网签第二页";
            this.type = 19;
            selectCamera();
        }else if (id == R.id.relother || id == R.id.imageother){//其他证明材料
            isOtherPZ = false;
            Intent intent = new Intent(this,RealestCameraActivity.class);
            intent.putExtra("eType","不动产登记");
            intent.putExtra("forensicId",forensicId);
            intent.putExtra("localmoudle",localMatterDB);
            intent.putExtra("dirpic",dirpic);
            intent.putExtra("pzName","其他证明材料1");
            intent.putExtra("isHomeFragment",false);
            startActivityForResult(intent,EVIDENCE_INFO);
        }else if (id == R.id.imageattorney || id == R.id.add_other){
            isOtherPZ = true;
            Intent intent = new Intent(this,RealestCameraActivity.class);
            intent.putExtra("eType","不动产登记");
            intent.putExtra("forensicId",forensicId);
            intent.putExtra("localmoudle",localMatterDB);
            intent.putExtra("dirpic",dirpic);
            intent.putExtra("pzName",pzName);
            intent.putExtra("isHomeFragment",false);
            startActivityForResult(intent,EVIDENCE_INFO);
        }else if (id == R.id.next_btn){
            if (!listclick.contains("1")){
                UIUtils.showToast(this,"请添加委托书买方");
            }else  if (!listclick.contains("16")){
                UIUtils.showToast(this,"请添加委托书卖方");
            }else if (!listclick.contains("2")){
                UIUtils.showToast(this,"请添加不动产登记申请书正面");
            }else if (!listclick.contains("3")){
                UIUtils.showToast(this,"请添加不动产登记申请书反面");
            }else if (!listclick.contains("4")){
                UIUtils.showToast(this,"请添加询问笔录");
            }else if (!listclick.contains("5")){
                UIUtils.showToast(this,"请添加买卖网签合同首页");
            }else if(!listclick.contains("19")){
                UIUtils.showToast(this,"请添加买卖网签合同第2页");
            }else if (!listclick.contains("6")){
                UIUtils.showToast(this,"请添加买卖网签合同签字页1");
            }else if (!listclick.contains("11")){
                UIUtils.showToast(this,"请添加买卖网签合同签字页2");
            } else if (!listclick.contains("7")){
                UIUtils.showToast(this,"请添加买卖网签合同齐缝页");
            } else if (!listclick.contains("9")){
                UIUtils.showToast(this,"请添加资金监管协议第1页");
            }
            else if(!listclick.contains("12")) {
                UIUtils.showToast(this, "请添加资金监管协议第2页");
            }
            else if(!listclick.contains("13")) {
                UIUtils.showToast(this, "请添加资金监管协议齐缝页");
            }else {
                // From here the button stays unclickable; nothing in this class clickable again,
                // even when saveImageDB returns without finishing.
                next_btn.setClickable(false);
                loadProgressDialog.show();
                loadProgressDialog.setTvmsg("保存中");
                // Creates a new task on every save, because an AsyncTask instance can only run
                // once.
                myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute();
            }
        }
    }

    /**
     * Runs saveImageDB off the UI thread, then publishes progress so the dialog is dismissed on
     * the UI thread.
     */
    class MyAsyncTask extends AsyncTask<Void,Integer,Void>{
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            loadProgressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... params) {
            saveImageDB();
            // publishProgress passes control to onProgressUpdate on the UI thread; the value 0 is
            // not read.
            publishProgress(0);
            return null;
        }
    }

    /**
     * 调用系统相机
     */
    private void selectCamera() {
        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // This screen's pictures live under CAPTURE_PATH plus dirpic; onCreate and saveImageDB
            // build paths the same way.
            String dir = SeverConfig.CAPTURE_PATH + dirpic ;
            File appDir = new File(dir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            // The name is the slot name, '_', the current millisecond count and .jpg, for example
            // "询问笔录_<millis>.jpg"; onCreate and onActivityResult both split on that '_'.
            fileName = imagename + "_" + System.currentTimeMillis() + ".jpg";
            busilice_path = appDir + "/" + fileName;
            File fileExit = new File(busilice_path);
            // An empty file is created first so FileProvider can expose it. If the shot is
            // cancelled, the file stays in the folder but never enters listpath.
            if (!fileExit.exists()) {
                fileExit.createNewFile();
            }
            // The authority must match a FileProvider declared for this package; otherwise
            // getUriForFile throws IllegalArgumentException, which this catch does not handle.
            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileExit);
            // With EXTRA_OUTPUT the camera writes the full picture into the file and does not
            // return a thumbnail in data.
            camera.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            startActivityForResult(camera, CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strcreatetime;
        // Uses the busilice_path, fileName, imagename and type left by the last selectCamera call.
        if (requestCode == CAMERA && resultCode == RESULT_OK){
            try {
                try {
                    File file1 = new File(busilice_path);
                    if (file1.exists()) {
                        Log.e("listclick","listclick------"+listclick.size());
                        // A retake replaces the slot. The old code and the records named after
                        // the slot are removed, and setImage adds the code back.
                        for (int i = 0; i < listclick.size(); i++){
                            if (String.valueOf(type).equals(listclick.get(i))){
                                listclick.remove(i);
                            }
                        }
                        // Walks the list backwards so a removal does not shift entries that have
                        // not been checked yet.
                        for (int i = listpath.size() - 1; i >= 0; i--){
                            String oldName = listpath.get(i).getFile_name();
                            if (oldName != null && oldName.startsWith(imagename + "_")){
                                listpath.remove(i);
                            }
                        }
                        Log.e("listclick","listclick------"+listpath.size());
                        // The creation time is the server-adjusted current time; a single photo's
                        // start and end are the same instant.
                        long createtime = System.currentTimeMillis()+timeDifference;
                        strcreatetime = DateUtils.stampToDate(String.valueOf(createtime));
                        //fileName:保存图片名称 strcreatetime:单张照片创建时间
                        PicInfoBean infoBean = new PicInfoBean();
                        infoBean.setFile_name(fileName);
                        // Uses the last fix from callBackLocation, or 0.0 and an empty address if
                        // none has arrived.
                        infoBean.setLongitude(dblongitude);
                        infoBean.setLatitude(dblatitude);
                        infoBean.setAddress(straddress);
                        infoBean.setStart_time(strcreatetime);
                        infoBean.setEnd_time(strcreatetime);
                        listpath.add(infoBean);
                        Log.e("infoBean","infoBean------"+listpath.size());
                        setImage(file1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == EVIDENCE_INFO && resultCode == EVIDENCE_INFO){
            // Code 8 marks extra material; the next button does not require it.
            listclick.add("8");
            String firstPicPath = data.getStringExtra("fistpicpath");
            String fileListJson = data.getStringExtra("fileListJson");
            // The returned records are appended as they are; nothing here removes earlier records
            // of the same group.
            List<PicInfoBean> picInfoBeanList = JSON.parseArray(fileListJson, PicInfoBean.class);
            listpath.addAll(picInfoBeanList);
            File file1 = new File(firstPicPath);
            // isOtherPZ was set by the click that started RealestCameraActivity.
            if (isOtherPZ){
                imageattorney.setVisibility(View.GONE);
                loadview(add_other,file1);
            }else {
                imageother.setVisibility(View.GONE);
                loadview(relother, file1);
            }
        }
    }

    /**
     * 设置图片
     */
    private void setImage(File file1){
        // Each branch adds the type as text to listclick, hides the slot's placeholder icon and
        // draws the picture as the slot background; types 0, 8 and 10 match no branch and change
        // nothing.
        if (this.type == 1){//财产约定
            listclick.add("1");
            imageyueding.setVisibility(View.GONE);
            loadview(relyueding, file1);
        }else if ( this.type == 2){//不动产转移正面
            listclick.add("2");
            imagefont.setVisibility(View.GONE);
            loadview(relordefront, file1);
        }else if (this.type == 3){//不动产转移反面
            listclick.add("3");
            imageback.setVisibility(View.GONE);
            loadview(relordeback,file1);
        } else if (this.type == 4){//询问笔录
            listclick.add("4");
            imageask.setVisibility(View.GONE);
            loadview(relordexunwen,file1);
        }else if (this.type == 5){//买卖合同首页
            listclick.add("5");
            imagepayhome.setVisibility(View.GONE);
            loadview(relhome,file1);
        } else if ( this.type == 6){//买卖合同签字页
            listclick.add("6");
            imagepaypage.setVisibility(View.GONE);
            loadview(relqianzi,file1);
        } else if ( this.type == 7){//买卖合同奇缝
            listclick.add("7");
            imagepayqif.setVisibility(View.GONE);
            loadview(relqifen,file1);
        }else if (this.type == 9){//监管协议
            listclick.add("9");
            imageregulatory.setVisibility(View.GONE);
            loadview(relregulatory,file1);
        } else if ( this.type == 11){//买卖合同签字页2
            listclick.add("11");
            imagepaypage2.setVisibility(View.GONE);
            loadview(relqianzi2,file1);
        } else if ( this.type == 12){//资金监管协议2
            listclick.add("12");
            imageregulatory2.setVisibility(View.GONE);
            loadview(relregulatory2,file1);
        } else if ( this.type == 13){//资金监管协议3
            listclick.add("13");
            imageregulatory3.setVisibility(View.GONE);
            loadview(relregulatory3,file1);
        } else if ( this.type == 14){//离婚协议书
            listclick.add("14");
            imageother2.setVisibility(View.GONE);
            loadview(relother2,file1);
        } else if ( this.type == 15){//个人转让住房承诺书
            listclick.add("15");
            imageother3.setVisibility(View.GONE);
            loadview(relother3,file1);
        } else if ( this.type == 16){//银行抵押合同
            listclick.add("16");
            imageyhdy.setVisibility(View.GONE);
            loadview(relyhdy,file1);
        } else if ( this.type == 17){//抵押登记申请书
            listclick.add("17");
            imagedydj.setVisibility(View.GONE);
            loadview(reldydj,file1);
        } else if ( this.type == 18){//其它材料财产具结书
            listclick.add("18");
            imageccjj.setVisibility(View.GONE);
            loadview(relccjj,file1);
        } else if ( this.type == 19){//网签第二页
            listclick.add("19");
            image_net_sign.setVisibility(View.GONE);
            loadview(rel_net_sign,file1);
        }
    }

    private void saveImageDB(){
        try {
            // The duration is whole seconds between screen start and save, both server-adjusted;
            // for example, 95,400 ms gives "95".
            long endtime = System.currentTimeMillis()+timeDifference;
            endtimestring = DateUtils.stampToDate(String.valueOf(endtime));
            String duraton = String.valueOf((endtime - starttime)/1000);
            List<String> list_path = new ArrayList<>();
            // Builds absolute paths in listpath order; restored records and new photos are handled
            // alike.
            for (int pic = 0; pic < listpath.size(); pic++){
                String path = SeverConfig.CAPTURE_PATH+dirpic+File.separator+listpath.get(pic).getFile_name();
                list_path.add(path);
            }
            // Serialized from the same listpath that supplies the zip's file list, so the JSON and
            // the zip contents match.
            String fileListJson = JSONArray.toJSONString(listpath);
            // The second argument is the current millisecond count as text; the returned path is
            // saved as otherpath.
            String zippath =  FileUtil.readFile(list_path,String.valueOf(System.currentTimeMillis()));
            // Runs off the UI thread: without a zip nothing is saved and the screen stays open.
            if (zippath == null) {
                return;
            }

            BASE64Encoder encoder = new BASE64Encoder();  //对byte数组的进行base64编码
            byte[] textByte = null;
            // UTF-8 keeps the Chinese slot names intact; Java always supports UTF-8, but the
            // checked exception must still be caught.
            textByte = fileListJson.getBytes("UTF-8");
            String basejson = encoder.encode(textByte);
            // Strips any line breaks the encoder inserts, so the base64 value is one unbroken
            // string inside the result JSON.
            basejson = basejson.replaceAll("\n", "");

            // Gathers timing, location, zip path, the record list and the package id into one
            // bean.
            EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
            evidenceTimebean.setCreateTime(starttimestring);
            evidenceTimebean.setEndTime(endtimestring);
            // All three time sources use the same configured value.
            evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
            evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
            evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
            evidenceTimebean.seteType("");
            evidenceTimebean.setVideopath("");
            evidenceTimebean.setDuration(duraton);
            evidenceTimebean.setOtherpath(zippath);
            evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
            evidenceTimebean.setLongitude(dblongitude);
            evidenceTimebean.setLatitude(dblatitude);
            evidenceTimebean.setDetailAddress(straddress);
            evidenceTimebean.setPicduration("");
            evidenceTimebean.setPictartime("");
            evidenceTimebean.setFileListJson(basejson);
            evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
            String timejson = JSON.toJSONString(evidenceTimebean);
            // On this success path onProgressUpdate also dismisses the dialog afterwards.
            loadProgressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("matterjson",timejson);
            // Returns the package JSON under "matterjson" with EVIDENCE_INFO as the result code,
            // the same way this screen expects RealestCameraActivity to answer.
            setResult(EVIDENCE_INFO,intent);
            finish();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     * @param view
     * @param file1
     */
    private void loadview(final View view ,File file1){
        // Glide first draws a thumbnail at 10% size, then the picture scaled to fit 100 by 100
        // pixels. The bitmap becomes the view's background, so it fills the tile behind any
        // children.
        Glide.with(this)
                .load(file1)
                .asBitmap()//强制Glide返回一个Bitmap对象
                .thumbnail(0.1f)
                .override(100,100)
               .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        view.setBackground(drawable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Matches the startLocation call in onCreate.
        super.onDestroy();
        //关闭定位
        localtionUtils.stopLocation();
    }

    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        // Overwrites the previous fix; later photo records and saveImageDB read whatever was
        // stored last.
        dblongitude = longitude;
        dblatitude = latitude;
        straddress = address;
    }
}
