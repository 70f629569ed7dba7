/*
 * Shows the string items passed in the launching intent as a horizontal list that snaps one item
 * at a time, and saves an item's image to external storage when the adapter reports a download
 * tap. The adapter calls ondownloadItemPath with a path. That method picks a timestamp-based file
 * name, starts download, and shows a toast naming the target location. download fetches the
 * full-size file through Glide on an io thread, then on a new thread copies it into a "realestate"
 * folder under external storage and asks the media scanner to index it.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.CheckParticipantTableAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.databinding.CheckParticipantLayoutBinding;
import com.brinenor.aenterprise.util.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * @Description: 查看参与人
 */
public class CheckPatricipantActivity extends BaseActivity implements CheckParticipantTableAdapter.OnDownloadItem{
    /**
     * Set once in onCreate; gives access to the close button and the recycler view.
     */
    private CheckParticipantLayoutBinding checkParticipantLayoutBinding;
    private CheckParticipantTableAdapter checkParticipantTableAdapter;
    /**
     * Holds the destination of the most recent copy; it is written from the background thread in
     * download.
     */
    private File destFile;
    /**
     * Written on each download tap; download captures it before the background copy starts, so the
     * toast and the copy use the same name.
     */
    private String fileName="";
    @Override
    protected void init() {
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates and installs the layout, returning the binding used for
        // every view below.
        checkParticipantLayoutBinding=DataBindingUtil.setContentView(CheckPatricipantActivity.this, R.layout.check_participant_layout);
        Intent intent = getIntent();
        // The result is null when the launching intent has no "strings" extra; it is handed to the
        // adapter unchanged.
        ArrayList<String> strings = intent.getStringArrayListExtra("strings");
        checkParticipantLayoutBinding.closeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter reports download taps back to this activity through OnDownloadItem.
        checkParticipantTableAdapter=new CheckParticipantTableAdapter(strings,this);
        // HORIZONTAL with reverseLayout false, so items run left to right.
        checkParticipantLayoutBinding.recyleview.setLayoutManager(new LinearLayoutManager(CheckPatricipantActivity.this,LinearLayoutManager.HORIZONTAL, false));
        checkParticipantLayoutBinding.recyleview.setAdapter(checkParticipantTableAdapter);
        checkParticipantTableAdapter.notifyDataSetChanged();
        checkParticipantTableAdapter.setDownloadItem(this);
        // Makes each fling settle on a single item, so the list behaves like a pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(checkParticipantLayoutBinding.recyleview);
    }

    @Override
    public void ondownloadItemPath(final String path) {
        // A tap at millisecond 123456789 gives "123456789.jpg". Two taps in the same millisecond
        // get the same name, so the second copy writes over the first.
        fileName = System.currentTimeMillis() + ".jpg";
        download(path);
        // The message joins a fixed path with fileName. It appears as soon as download returns,
        // which is before the background copy has run.
        String downpath = "文件已下载至：" + "/storage/emulated/0/realestate/" + fileName;
        UIUtils.showToast(this, downpath);
    }

    private void download (final String path){
        // Held in a final local so the anonymous consumer can read it.
        final String name = fileName;
        Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws Exception {
                        // get() blocks until Glide has the file, which is why this runs on
                        // Schedulers.io(). SIZE_ORIGINAL asks for the source without resizing, and
                        // the emitted File is Glide's own copy.
                        e.onNext(Glide.with(CheckPatricipantActivity.this)
                                .load(path)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get());
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {

                        try {
                            File appDir;
                            File downloadFile = Environment.getExternalStorageDirectory();
                            appDir = new File(downloadFile, "realestate");
                            if (!appDir.exists()) {
                                appDir.mkdirs();
                            }
                            final File dest = new File(appDir, name);
                            destFile = dest;

                            copy(file, dest);
                            // Lets gallery apps see the new file. The broadcast is sent even if
                            // copy failed, because copy reports its own errors only by printing
                            // them.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(dest.getPath()))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
            });
        }

    /**
     * Streams src into dst in 1024-byte chunks and overwrites any existing dst. Exceptions are
     * printed, not thrown, so callers cannot tell whether the copy succeeded.
     */
    public void copy(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            byte[] buff = new byte[1024];
            int len = 0;

            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buff)) > 0) {
                out.write(buff, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the input still
            // lets the output be closed.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
