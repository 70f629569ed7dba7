/*
 * Shows the image whose address comes in the "regDelegateAuthLetter" extra, loaded with Glide, and
 * can offer a save button if "issave" is true. When a "forensicLetterUrl" extra is non-empty, that
 * address is saved as a .pdf; otherwise the shown image is saved as a .jpg. Saving downloads the
 * original file into Glide's cache on an IO thread, copies it to a "realestate" folder in external
 * storage on another background thread, and asks the media scanner to index it. A failure at
 * either stage is reported by a toast posted to the UI thread.
 */
package com.brinenor.aenterprise.ui.evidencedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.SelfDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 描述：展示委托授权书图片，并可保存到本地
 */

public class RegDelegateAuthLetterActivity extends Activity {

    private String regDelegateAuthLetter ;
    private ImageView   imageshow;
    private TextView    saveimage;
    private ImageView   closeimage;
    File destFile ;
    /**
     * Set in onCreate from the current time in milliseconds plus the chosen extension, so each
     * opening of the screen saves under a new name.
     */
    String fileName = "";
    String toastname = "";
    String downloadUrl = "";
    private String forensicLetterUrl ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reg);

        regDelegateAuthLetter = getIntent().getExtras().getString("regDelegateAuthLetter");
        forensicLetterUrl = getIntent().getExtras().getString("forensicLetterUrl");

        imageshow = (ImageView) findViewById(R.id.imageshow);
        saveimage = (TextView) findViewById(R.id.saveimage);
        closeimage = (ImageView) findViewById(R.id.closeimage);

        //是否展示保存按钮
        boolean issave  = getIntent().getExtras().getBoolean("issave");
        if(issave){
            saveimage.setVisibility(View.VISIBLE);
        }else{
            saveimage.setVisibility(View.GONE);
        }

        // 不为空，金融存证报告 ， 否则为 不动产登记委托授权书
        if(!StringUtil.isNullOrEmpty(forensicLetterUrl)){
            downloadUrl = forensicLetterUrl;
            fileName = System.currentTimeMillis()+".pdf";
        }else{
            fileName = System.currentTimeMillis()+".jpg";
            downloadUrl =  regDelegateAuthLetter;
        }

        // 关闭事件
        closeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The save listener is attached only when there is an image to show, so with an empty
        // image address nothing can be saved, even if forensicLetterUrl is set.
        if(StringUtil.isNullOrEmpty(regDelegateAuthLetter)){
            UIUtils.showToast(this,"图片加载失败");
        }else{
            Glide.with(this)
                    .load(regDelegateAuthLetter)
                    .into(imageshow);
            // 保存到本地按钮点击事件
            saveimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // download() returns before the copy is written, so the dialog opens at once
                    // and shows the target path; a failed save is told later by a toast.
                    download();
                    // The path text is built from fileName; both dialog buttons only dismiss it.
                    final String  downpath = "文件已下载至：/storage/emulated/0/realestate/"+fileName;
                    final SelfDialog selfDialog = new SelfDialog(RegDelegateAuthLetterActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage(downpath);
                    selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                }
            });
        }
    }

    /**
     * The returned Disposable is not kept, and the annotation silences the lint warning about
     * that.
     */
    @SuppressLint("CheckResult")
    private void download() {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override public void subscribe(ObservableEmitter<File> e) throws Exception {
                // get() blocks until the download finishes, which is why the work is subscribed on
                // the IO scheduler and not on the main thread.
                e.onNext(Glide.with(RegDelegateAuthLetterActivity.this)
                        .load(downloadUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override public void accept(File file) {
                        try {
                            File pictureFolder = Environment.getExternalStorageDirectory();
                            File appDir=new File(pictureFolder,"realestate");
                            // mkdirs creates any missing parent folders as well.
                            if(!appDir.exists()){
                                appDir.mkdirs();
                            }
                            // The cached file is copied out under external storage in
                            // "realestate". A failure while copying is told to the user.
                            destFile = new File(appDir, fileName);
                            FileUtil.copy(file, destFile);
                            // The scan broadcast lets gallery and file apps see the new file
                            // without waiting for a rescan.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(destFile.getPath()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            saveFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed download, such as a network error or a bad address, is
                        // delivered here instead of to the copy step.
                        throwable.printStackTrace();
                        saveFailed();
                    }
                });
    }

    private void saveFailed() {
        // Both callers run on background threads, so the toast is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(RegDelegateAuthLetterActivity.this, "保存失败,请重试");
            }
        });
    }
}
