/*
 * Collects photos for a testament evidence record in six categories, zips them into one file and
 * hands a JSON description back to the caller. Each category row opens a camera-or-album chooser,
 * and each result lands in that category's list and in allListPath, the flat list that gets
 * zipped. The shared field uploadType says which category a result belongs to, so it is set before
 * any chooser or viewer is launched. Tapping a thumbnail opens CheckParticpantImageListActivity,
 * and the list it returns replaces that category. Submit or back runs MyAsyncTask, which zips
 * allListPath, builds an EvidenceTimebean with times and location, and finishes with result 10011,
 * or the screen finishes with 405 when there is nothing to save.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvarex.utils.LFSDCardUtils;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.databinding.AddParticipantTableLayoutBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class AddParticipantTableActivity extends BaseActivity implements View.OnClickListener, TakePhotoPopWinDialog.ReturnType, CallBackLocationInteraction {
    private AddParticipantTableLayoutBinding tableLayoutBinding;
    private int CAMERA = 10;
    /**
     * Request code for the album picker. It stays clear of 1–6, which are used as camera request
     * codes, and of 20010, which is used for the image viewer.
     */
    private int PICTURE = 11;
    private List<String> strItem;
    private MyAsyncTask myAsyncTask;
    /**
     * Current category, 1 to 6, in the order kinshipList, propertyOwnershipList, beneficiaryList,
     * willDocumentList, otherList, performList. It is also the camera request and result code, and
     * every result handler reads it to pick the list and thumbnail.
     */
    private int uploadType;

    private static final int MAX_SELECT_COUNT = 9;
    private ArrayList<String> kinshipList;
    private ArrayList<String> propertyOwnershipList;
    private ArrayList<String> beneficiaryList;
    private ArrayList<String> willDocumentList;
    private ArrayList<String> otherList;
    private ArrayList<String> performList;
    /**
     * Category numbers as strings. setImage appends one each time it fills a thumbnail, and
     * saveCallBackData drops the entries for the current category.
     */
    private List<String> listclick;
    /**
     * Every image path across all categories. This is what gets zipped, and whether it is empty
     * decides if submit or back saves or just finishes with 405.
     */
    private List<String> allListPath;
    /**
     * Device time plus timeDifference when the screen opened. Its formatted form, starttimestring,
     * becomes the record's create time.
     */
    private long starttime;
    private long timeDifference;
    private String starttimestring;
    private int forensicId;
    /**
     * Paths unpacked from an earlier zip in supplement mode. onCreate sorts them into the
     * categories.
     */
    private List<String> locallist;

    private int supplement;
    private String imagename;
    /**
     * Set true by every handled activity result. Back saves only when it is true, while submit
     * ignores it.
     */
    private boolean isoperation;

    private LoadProgressDialog loadProgressDialog;


    private String dirpic = "testament";
    List<File> listFile;
    private String fileName;
    private LocaltionUtils localtionUtils;
    /**
     * Filled by callBackLocation. If no fix arrives before saving, the field defaults go into the
     * record.
     */
    public double dblongitude;
    public double dblatitude;
    public String straddress = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        tableLayoutBinding = DataBindingUtil.setContentView(this, R.layout.add_participant_table_layout);
        // The album picker loads its thumbnails through Glide using this loader, so it is set up
        // before Multiselect can open the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        tableLayoutBinding.btnSubmit.setOnClickListener(this);
        tableLayoutBinding.back.setOnClickListener(this);
        tableLayoutBinding.relyueding.setOnClickListener(this);
        tableLayoutBinding.relPropertyOwnership.setOnClickListener(this);
        tableLayoutBinding.relBeneficiary.setOnClickListener(this);
        tableLayoutBinding.relWillDocument.setOnClickListener(this);
        tableLayoutBinding.relOther.setOnClickListener(this);
        tableLayoutBinding.relYzperform.setOnClickListener(this);
        tableLayoutBinding.imageexp1.setOnClickListener(this);
        tableLayoutBinding.imageexp2.setOnClickListener(this);
        tableLayoutBinding.imageexp3.setOnClickListener(this);
        tableLayoutBinding.imageexp4.setOnClickListener(this);
        tableLayoutBinding.imageexp5.setOnClickListener(this);
        tableLayoutBinding.imageexp6.setOnClickListener(this);
        // Supplement mode restores each unzipped file into the category whose label its name
        // contains, testing the labels in this order. uploadType is set per file so setImage
        // updates that category's thumbnail and count. locallist is only assigned in init, so init
        // must have run before this loop.
        for (int i = 0; i < locallist.size(); i++) {
            String name = locallist.get(i);
            if (name.contains("亲属关系申报表")) {
                uploadType = 1;
                kinshipList.add(name);
            } else if (name.contains("财产权属证明材料")) {
                uploadType = 2;
                propertyOwnershipList.add(name);
            } else if (name.contains("受益人身份材料")) {
                uploadType = 3;
                beneficiaryList.add(name);
            } else if (name.contains("遗嘱文书")) {
                uploadType = 4;
                willDocumentList.add(name);
            } else if (name.contains("遗嘱执行")) {
                uploadType = 6;
                performList.add(name);
            } else if (name.contains("其他材料")) {
                uploadType = 5;
                otherList.add(name);
            }
            File file = new File(name);
            setImage(file);

        }
        // Location is requested once per screen, and callBackLocation stops it after the first
        // fix.
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.startLocation();
    }

    @Override
    protected void init() {
        kinshipList = new ArrayList<>();
        propertyOwnershipList = new ArrayList<>();
        beneficiaryList = new ArrayList<>();
        willDocumentList = new ArrayList<>();
        otherList = new ArrayList<>();
        performList = new ArrayList<>();
        locallist = new ArrayList<>();
        listFile = new LinkedList<>();
        allListPath = new ArrayList<>();
        listclick=new ArrayList<>();
        strItem = new ArrayList<>();
        strItem.add("拍照");
        strItem.add("相册");
        forensicId = getIntent().getIntExtra("forensicId", 0);
        supplement = getIntent().getIntExtra("supplement", 0);

        // A supplement of -1 restores an earlier zip. For example, a zippath ending in "/123.zip"
        // gives sub_filename "123" and is unpacked into SeverConfig.IMAGE_decpath + "123".
        if (supplement == -1) {
            String zippath = getIntent().getStringExtra("zippath");
            String sub_filename = zippath.substring(zippath.lastIndexOf("/") + 1, zippath.lastIndexOf("."));
            String picFile = SeverConfig.IMAGE_decpath + sub_filename;
            FileUtil.Unzip(zippath, picFile);
            File file = new File(picFile);
            File[] subFile = file.listFiles();
            // Each entry is added by its full path and is also copied into allListPath, so
            // restored files go into the next zip even when no new photo is taken.
            if (subFile.length > 0) {
                for (int i = 0; i < subFile.length; i++) {
                    String filename = subFile[i].getName();
                    String dirPath = picFile + File.separator + filename;
                    Log.i("file_path", dirPath);
                    locallist.add(dirPath);
                }
                allListPath.addAll(locallist);
            }
        }
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // timeDifference is stored as a string preference with default "0". It is added to the
        // device clock for both start and end time, so both carry the same offset.
        timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(this, "timeDifference", "0").toString());
        starttime =System.currentTimeMillis()+timeDifference;
        starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
    }

    @Override
    public void onClick(View view) {
        // Row clicks set uploadType and imagename, the label later used in copied file names,
        // before the chooser opens. Thumbnail clicks set uploadType before checkPhoto so the
        // viewer's result goes back into the right list.
        switch (view.getId()) {
            case R.id.back:
                setZipData();
                break;
            case R.id.relyueding:
                uploadType = 1;
                imagename = "亲属关系申报表";
                showPopFormBottom(view);
                break;
            case R.id.rel_property_ownership:
                uploadType = 2;
                imagename = "财产权属证明材料";
                showPopFormBottom(view);
                break;
            case R.id.rel_beneficiary:
                uploadType = 3;
                imagename = "受益人身份材料";
                showPopFormBottom(view);
                break;
            case R.id.rel_will_document:
                uploadType = 4;
                imagename = "遗嘱文书";
                showPopFormBottom(view);
                break;
            case R.id.rel_other:
                uploadType = 5;
                imagename = "其他材料";
                showPopFormBottom(view);
                break;
            case R.id.rel_yzperform:
                uploadType = 6;
                imagename = "遗嘱执行";
                showPopFormBottom(view);
                break;
            case R.id.imageexp1:
                uploadType = 1;
                checkPhoto(kinshipList);
                break;
            case R.id.imageexp2:
                uploadType = 2;
                checkPhoto(propertyOwnershipList);
                break;
            case R.id.imageexp3:
                uploadType = 3;
                checkPhoto(beneficiaryList);
                break;
            case R.id.imageexp4:
                uploadType = 4;
                checkPhoto(willDocumentList);
                break;
            case R.id.imageexp5:
                uploadType = 5;
                checkPhoto(otherList);
                break;
            case R.id.imageexp6:
                uploadType = 6;
                checkPhoto(performList);
                break;
            case R.id.btn_submit:
                // Submit saves whenever any path exists, whatever isoperation says, unlike back.
                if (allListPath.size() > 0) {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("保存中");
                    myAsyncTask = new MyAsyncTask();
                    myAsyncTask.execute();
                } else {
                    // Result 405 tells the caller that nothing was saved.
                    setResult(405);
                    finish();
                }
                break;

        }

    }

    /**
     * Shows the two strItem options. The choice comes back through getCallback.
     */
    public void showPopFormBottom(View view) {
        new TakePhotoPopWinDialog(this, strItem, "选择方式", this).showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    //调用相机
    private void selectCamera() {
        Intent intent = new Intent(this, AddParicipantTableCameraActivity.class);
        intent.putExtra("uploadType", uploadType);
        intent.putExtra("imagename", imagename);
        // uses uploadType (1–6) as the request code. The camera screen answers with the same value
        // as result code, which onActivityResult matches in order to call setimagelist.
        startActivityForResult(intent, uploadType);

    }

    //选择相册
    private void selectPicture() {
        Multiselect();
    }

    //多选
    public void Multiselect() {
        // Multi-select without remembering earlier picks. The result returns under PICTURE and is
        // handled by showContent.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(true)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 是否需要相机
                .needCamera(false)
                .build();
        ISNav.getInstance().toListActivity(this, config, PICTURE);
    }


    @Override
    public void getCallback(int position, String str_item) {
        // Matches by item text, so these strings must equal the entries added to strItem in init.
        if ("拍照".equals(str_item)) {
            selectCamera();
        } else if ("相册".equals(str_item)) {
            selectPicture();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // uploadType is always 1–6 here, so the uploadType branch never collides with 10, 11 or
        // 20010.
        if (requestCode == CAMERA && resultCode == RESULT_OK) {
            isoperation = true;
            saveCallBackData();
        } else if (requestCode == PICTURE && resultCode == RESULT_OK && data != null) {
            isoperation = true;
            showContent(data);
        } else if (requestCode == uploadType && resultCode == uploadType) {
            isoperation = true;
            setimagelist(data);

        } else if (requestCode == 20010 && resultCode == 20010) {
            isoperation = true;
            // The viewer returns the category's remaining paths. The category list is cleared and
            // then refilled by setimagelist, which also re-adds those paths to allListPath after
            // checkPhoto had removed them.
            int type = data.getIntExtra("uploadType", 0);
            if (type == 1) {
                allListPath.remove(kinshipList);
                kinshipList.clear();
            } else if (type == 2) {
                allListPath.remove(propertyOwnershipList);
                propertyOwnershipList.clear();
            } else if (type == 3) {
                allListPath.remove(beneficiaryList);
                beneficiaryList.clear();
            } else if (type == 4) {
                allListPath.remove(willDocumentList);
                willDocumentList.clear();
            } else if (type == 5) {
                allListPath.remove(otherList);
                otherList.clear();
            } else if (type == 6) {
                allListPath.remove(performList);
                performList.clear();
            }
            setimagelist(data);

        }
    }

    /**
     * Appends the returned paths to the current category, shows the first one as its thumbnail and
     * adds all of them to allListPath. An empty list hides the category frame instead. For
     * example, if the viewer returns 2 of 3 photos, the cleared list gets 2 paths and the count
     * shows 2.
     */
    private void setimagelist(Intent data) {
        ArrayList<String> listpath = data.getStringArrayListExtra("photoListPath");
        if (listpath != null) {
            if (listpath.size() > 0) {
                if (uploadType == 1) {
                    kinshipList.addAll(listpath);
                } else if (uploadType == 2) {
                    propertyOwnershipList.addAll(listpath);
                } else if (uploadType == 3) {
                    beneficiaryList.addAll(listpath);
                } else if (uploadType == 4) {
                    willDocumentList.addAll(listpath);
                } else if (uploadType == 5) {
                    otherList.addAll(listpath);
                } else if (uploadType == 6) {
                    performList.addAll(listpath);
                }
                String fistImagePath = listpath.get(0);
                File file1 = new File(fistImagePath);
                setImage(file1);
                saveCallBackData();
            } else {
                if (uploadType == 1) {
                    tableLayoutBinding.imageframeExp1.setVisibility(View.GONE);
                } else if (uploadType == 2) {
                    tableLayoutBinding.imageframeExp2.setVisibility(View.GONE);
                } else if (uploadType == 3) {
                    tableLayoutBinding.imageframeExp3.setVisibility(View.GONE);
                } else if (uploadType == 4) {
                    tableLayoutBinding.imageframeExp4.setVisibility(View.GONE);
                } else if (uploadType == 5) {
                    tableLayoutBinding.imageframeExp5.setVisibility(View.GONE);
                } else if (uploadType == 6) {
                    tableLayoutBinding.imageframeExp6.setVisibility(View.GONE);
                }
            }
            allListPath.addAll(listpath);
            Log.e("allListPath", "长度--" + allListPath.size());
        }
    }

    /**
     * Does nothing for an empty category. The category's paths leave allListPath before the viewer
     * opens, and only what the viewer returns is added back, so deleted photos drop out of the
     * zip.
     */
    private void checkPhoto(ArrayList<String> list) {
        if (list.size() > 0) {
            allListPath.removeAll(list);
            Log.e("allListPath", "长度--" + allListPath.size());
            Intent intent = new Intent(this, CheckParticpantImageListActivity.class);
            intent.putStringArrayListExtra("strings", list);
            intent.putExtra("uploadType", uploadType);
            startActivityForResult(intent, 20010);
        }
    }

    /**
     * @Description 显示选取的文件
     */
    private void showContent(Intent data) {

        // Each picked file is copied into SeverConfig.CAPTURE_PATH under a new name. The category
        // lists and the zip then hold only the copies.
        List<String> oldlist = data.getStringArrayListExtra("result");
        List<String> newpaths = new ArrayList<>();
        if (oldlist != null && !oldlist.isEmpty()) {
            if (oldlist.size() > 0) {
                for (int i = 0; i < oldlist.size(); i++) {
                    String oldfilePath = oldlist.get(i);
                    Random random = new Random();
                    // nextDouble lies in [0,1), and times 90000 truncated plus 10000 gives 10000
                    // to 99999. For example, 0.5 gives 45000 + 10000 = 55000.
                    int rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数
                    long timemillis = System.currentTimeMillis();
                    // Millis followed by the random digits. For example, millis 123456 and 55000
                    // give "12345655000", which becomes imagename + "_PZ12345655000.jpg".
                    String name = timemillis + String.valueOf(rannum);
                    String newfileName = SeverConfig.CAPTURE_PATH + imagename + "_PZ" + name + ".jpg";
                    LFSDCardUtils.copyFile(oldfilePath, newfileName);
                    newpaths.add(newfileName);
                }
                if (uploadType == 1) {
                    kinshipList.addAll(newpaths);
                } else if (uploadType == 2) {
                    propertyOwnershipList.addAll(newpaths);
                } else if (uploadType == 3) {
                    beneficiaryList.addAll(newpaths);
                } else if (uploadType == 4) {
                    willDocumentList.addAll(newpaths);
                } else if (uploadType == 5) {
                    otherList.addAll(newpaths);
                } else if (uploadType == 6) {
                    performList.addAll(newpaths);
                }
                String fistImagePath = newpaths.get(0);
                File file1 = new File(fistImagePath);
                setImage(file1);
                saveCallBackData();
            }
            allListPath.addAll(newpaths);
        }

    }

    /**
     * Removes the current category's entries from listclick after a new result has been stored for
     * it.
     */
    private void saveCallBackData() {
        for (int i = 0; i < listclick.size(); i++) {
            if (String.valueOf(uploadType).equals(listclick.get(i))) {
                listclick.remove(i);
            }
        }

    }

    /**
     * Makes the category frame visible, shows that list's size as the count and loads the given
     * file into the thumbnail. Callers add their paths first so the count includes them.
     */
    private void setImage(File file1) {
        if (uploadType == 1) {
            tableLayoutBinding.imageframeExp1.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp1Size.setText("" + kinshipList.size());
            listclick.add("1");
            loadview(tableLayoutBinding.imageexp1, file1);
        } else if (uploadType == 2) {
            tableLayoutBinding.imageframeExp2.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp2Size.setText("" + propertyOwnershipList.size());
            listclick.add("2");
            loadview(tableLayoutBinding.imageexp2, file1);
        } else if (uploadType == 3) {
            tableLayoutBinding.imageframeExp3.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp3Size.setText("" + beneficiaryList.size());
            listclick.add("3");
            loadview(tableLayoutBinding.imageexp3, file1);
        } else if (uploadType == 4) {
            tableLayoutBinding.imageframeExp4.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp4Size.setText("" + willDocumentList.size());
            listclick.add("4");
            loadview(tableLayoutBinding.imageexp4, file1);
        } else if (uploadType == 5) {
            tableLayoutBinding.imageframeExp5.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp5Size.setText("" + otherList.size());
            listclick.add("5");
            loadview(tableLayoutBinding.imageexp5, file1);
        } else if (uploadType == 6) {
            tableLayoutBinding.imageframeExp6.setVisibility(View.VISIBLE);
            tableLayoutBinding.imageEexp6Size.setText("" + performList.size());
            listclick.add("6");
            loadview(tableLayoutBinding.imageexp6, file1);
        }
    }

    private void loadview(ImageView view, File file1) {
        Glide.with(this).load(file1).into(view);

    }

    /**
     * doInBackground runs saveImageDB off the UI thread. publishProgress then reaches
     * onProgressUpdate on the UI thread, which closes the dialog whether or not a zip was made.
     */
    class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            loadProgressDialog.dismiss();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            saveImageDB();
            publishProgress(0);
            return null;
        }
    }

    /**
     * Keeps only the first fix, since stopping here ends further updates. The values are read
     * later by saveImageDB.
     */
    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        localtionUtils.stopLocation();
        dblongitude = longitude;
        dblatitude = latitude;
        straddress = address;
    }

    /**
     * Builds the evidence record from the zip, the start and end times, the location and a fresh
     * package id, then returns it as JSON under "matterjson" with result 10011.
     */
    private void saveImageDB() {
        try {
            long endtime = System.currentTimeMillis()+timeDifference;
            String endtimestring = DateUtils.stampToDate(String.valueOf(endtime));
            // Both times carry the same offset, so it cancels out. For example, a start of
            // 1,000,000 and an end of 1,125,500 give 125500 / 1000 = 125 seconds, with the
            // remainder dropped.
            String duraton = String.valueOf((endtime - starttime) / 1000);
            // The zip is named from the plain device millis, without timeDifference.
            String zippath = FileUtil.readFile(allListPath, String.valueOf(System.currentTimeMillis()));
            // Runs off the UI thread: without a zip nothing is saved and the screen stays open.
            if (zippath == null) {
                return;
            }
            // A random UUID with its dashes removed, leaving 32 hex characters.
            String evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
            EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
            evidenceTimebean.setCreateTime(starttimestring);
            evidenceTimebean.setEndTime(endtimestring);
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
            evidenceTimebean.setFileListJson("");
            evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
            String timejson = JSON.toJSONString(evidenceTimebean);
            loadProgressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("matterjson", timejson);
            setResult(10011, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A back press without repeat goes to setZipData and is consumed, so the activity never closes
     * without deciding on a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按的是后退键，并且重复次数为0
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setZipData();//保存数据
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves only when there are paths and some result was handled. A restored zip left untouched
     * therefore finishes with 405 instead of being zipped again.
     */
    private void setZipData() {
        if (allListPath.size() > 0) {
            if(isoperation){
                loadProgressDialog.show();
                loadProgressDialog.setTvmsg("保存中");
                myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute();
            }else{
                setResult(405);
                finish();
            }
        } else {
            setResult(405);
            finish();
        }
    }
}
