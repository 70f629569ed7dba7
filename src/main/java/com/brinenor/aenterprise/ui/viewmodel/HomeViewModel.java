/*
 * Serves the home fragment. It forwards item clicks and detail navigation to HomeModel, fetches
 * the usable model list on a background AsyncTask, and checks for a new call recording.
 * checkHaveDHLY copies recordings from the sounds folder into NewSounds/CallRecord on external
 * storage. It then links the newest copy and the elapsed duration to the user's pending DHLYbean
 * row, and offers a dialog for the user's latest row if that row has a file. copyFile is the byte
 * copy used for each recording.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.model.HomeModel;
import com.brinenor.aenterprise.ui.request.UsableModeRequest;
import com.brinenor.aenterprise.util.DHLYUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class HomeViewModel {
    private   HomeFragment homeFragment;
    private   HomeModel homeModel;
    /**
     * Replaced by a fresh task on every getUsableModel call, because an AsyncTask instance can be
     * executed only once.
     */
    private  HomeAsyncTask homeAsyncTask;
    public HomeViewModel(HomeFragment homeFragment){
        this.homeFragment = homeFragment;
        homeModel = new HomeModel(homeFragment);
        homeAsyncTask = new HomeAsyncTask();
    }
    public void getUsableModel(UsableModeRequest request){
        homeAsyncTask = new HomeAsyncTask();
        homeAsyncTask.execute(request);
    }

    public void clickItem(HomeDisplaysBean homeDisplaysBean){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//此处代码需要大于等于19才能使用
            // On older devices the click does nothing.
            homeModel.clickItem(homeDisplaysBean);
        }

    }
    public void clickCDHTItem(UsableModelBean usableModelBean){
        homeModel.clickCDHTItem(usableModelBean);
    }
    public void enterIntoMatterInfo(String json, String forensicId){
        homeModel.intoDetail(json,forensicId);
    }

    public void intoYYQZ(int resultCode, Intent data){
        homeModel.setYYQZData(resultCode,data);
        homeModel.creatMatterRequest();
    }
    /**
     * 根据手机厂商来决定是否遍历语音文件并检查通话录音
     */
    public void checkHaveDHLY(Context context,long uid,long soundsStartTime,String scode){
        try {
            // Only devices whose manufacturer matches the checked string, ignoring case, scan and
            // copy recordings. Others go straight to stopping media and the dialog check.
            String devDHLY = Build.MANUFACTURER;//获取手机厂商
            if ("huawei".equalsIgnoreCase(devDHLY)) {
                String path1 = StringUtil.getSoundsPath();
                File file = new File(path1);
                String soundFileName = "";
                File[] subFile = null;
                String filename = "";
                String nPath1 = "";
                // A missing folder, or a null listing (as listFiles returns for a non-directory),
                // skips copying without an error.
                if(file.exists()) {
                    subFile = file.listFiles();
                    if(subFile!=null){
                        // Every file is copied. nPath1 is the copy of the newest recording, which
                        // is this call's; listFiles gives no order.
                        if(subFile.length>0 ){
                            soundFileName = subFile[0].getName();
                            filename = path1 + soundFileName;
                            String desFileFolder= Environment.getExternalStorageDirectory().getPath()+"/NewSounds/CallRecord/";
                            File filenewDir=new File(desFileFolder);
                            // The target folder is created on first use, and mkdirs also creates
                            // any missing parent folders.
                            if (!filenewDir.exists()){
                                boolean creadok = filenewDir.mkdirs();
                            }
                            // Starts below any real timestamp, so the first file always becomes
                            // the first candidate. With equal times, the earlier file in the
                            // listing wins because the test is strictly greater.
                            long newest = Long.MIN_VALUE;
                            for(int i=0; i<subFile.length; i++){
                                soundFileName = subFile[i].getName();
                                filename = path1 + soundFileName;
                                copyFile(filename, desFileFolder + soundFileName);
                                if (subFile[i].lastModified() > newest) {
                                    newest = subFile[i].lastModified();
                                    nPath1 = desFileFolder + soundFileName;
                                }
                            }

                            // Only this call's row is updated: the uid's newest row whose file is
                            // not set yet. Rows that have their file keep it; with no such row,
                            // nothing is saved.
                            DHLYbean soundbean = BaseApplication.dbManager.selector(DHLYbean.class).where("uid", "=", String.valueOf(uid))
                                    .and("filepath", "=", "").orderBy("longcreateTime", true).findFirst();
                            if(soundbean!=null){
                                long endTime = System.currentTimeMillis();
                                // Whole seconds from the caller's start time to now, truncated by
                                // integer division. For example, a start 125,900 ms ago gives 125.
                                long duration = (endTime - soundsStartTime)/1000;
                                DHLYbean dhlYbean = new DHLYbean();
                                dhlYbean.setDuration(duration);
                                // The row is matched by its crttime rather than an id, so any
                                // other rows sharing that crttime get the same file path and
                                // duration.
                                BaseApplication.dbManager.update(DHLYbean.class, WhereBuilder.b().
                                        and("crttime", "=", soundbean.getCrttime()), new KeyValue("filepath", nPath1), new KeyValue("duration", duration));
                            }
                        }else if(subFile.length>2){
                            String desFileFolder= Environment.getExternalStorageDirectory().getPath()+"/NewSounds/CallRecord/";
                            File filenewDir=new File(desFileFolder);
                            if(!filenewDir.exists()){
                                boolean creadok = filenewDir.mkdirs();
                            }
                            for(int i=0; i<subFile.length; i++){
                                soundFileName = subFile[i].getName();
                                filename = path1 + soundFileName;
                                nPath1 = desFileFolder + soundFileName ;
                                copyFile(filename, nPath1);
                            }
                        }
                    }
                }
            }
            // Runs for every manufacturer, after any copying and before the latest row is looked
            // up.
            DHLYUtils.stopMedia();

            // Takes the user's newest row by longcreateTime whatever its file path. The dialog
            // appears only if that row has a non-empty path, so a newest row without a file shows
            // nothing even when older rows have files.
            DHLYbean dhlYbean = BaseApplication.dbManager.selector(DHLYbean.class).
                    where("uid", "=", String.valueOf(uid)).orderBy("longcreateTime", true).findFirst();
            if(dhlYbean !=null && !StringUtil.isNullOrEmpty(dhlYbean.getFilepath())){
                if(dhlYbean !=null ){
                    String dhlyMSg = "您在"+dhlYbean.getStrcreateTime()+" 分生成了一条电话录音文件，是否进行固定!";
                    UIUtils.showDHLYMsgDialog(context, dhlyMSg, dhlYbean, scode);
                }
            }
        } catch (DbException e) {
            // Only database errors are caught here, and runtime exceptions from the file handling
            // propagate to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the source exists, is a regular readable file and the whole copy
     * finishes. Otherwise it logs or prints the cause and returns false. An existing target is
     * overwritten. The nested finally blocks close the output before the input, even when a read
     * or write throws.
     */
    public boolean copyFile(String oldPath, String newPath) {
        boolean filetype = false;
        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");

            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
            } else {

                FileInputStream fileInputStream = new FileInputStream(oldPath);    //读入原文件
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(newPath);
                    try {
                        // Copies in 1 KB chunks and writes only byteRead bytes of each read, so
                        // the last partial chunk is not padded. A 2,500-byte file is written as
                        // 1024, 1024 and 452 bytes.
                        byte[] buffer = new byte[1024];
                        int byteRead;
                        while (-1 != (byteRead = fileInputStream.read(buffer))) {
                            fileOutputStream.write(buffer, 0, byteRead);
                        }
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    fileInputStream.close();
                }
                filetype = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filetype;

    }

    /**
     * Runs the usable model request off the main thread. doInBackground returns null and there is
     * no onPostExecute, so the task itself hands nothing back to the UI.
     */
    class HomeAsyncTask extends AsyncTask<UsableModeRequest,Integer,Void> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(UsableModeRequest... usableModeRequests) {
            publishProgress(0);
            // Only the first request passed to execute is used.
            homeModel.getUsableModeList(usableModeRequests[0]);
            return null;
        }
    }
}
