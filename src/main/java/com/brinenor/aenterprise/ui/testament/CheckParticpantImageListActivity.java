/*
 * Shows one category's image paths in a horizontal list that snaps one image at a time, and lets
 * the user delete images after a confirmation dialog. Deletions edit the strings list in place.
 * Closing, either by the close icon or by back, returns the remaining list with the received
 * uploadType under result code 20010, which the calling screen uses to replace that category.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.ParticipantTableListAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;

public class CheckParticpantImageListActivity extends BaseActivity implements ParticipantTableListAdapter.OnDownloadItem {
    private RecyclerView recyleview;
    private ArrayList<String> strings;
    private ParticipantTableListAdapter adapter;
    private ImageView closeimage;
    private int uploadType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_image_list);
        recyleview = findViewById(R.id.recyleview);
        closeimage = findViewById(R.id.closeimage);
        // Only echoed back in the result so the caller knows which category this list belongs to.
        uploadType = getIntent().getIntExtra("uploadType", 0);
        // The list is passed to the adapter and is also the list returned on close, so removals
        // here are what the caller receives.
        strings = getIntent().getStringArrayListExtra("strings");
        adapter = new ParticipantTableListAdapter(strings, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyleview.setLayoutManager(linearLayoutManager);
        recyleview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setDownloadItem(this);
        //让图片一张一张滑动
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyleview);//滑动居中

        closeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishImage();
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void ondownloadItemPath(String path,int position) {
        SelfDialog selfDialogrenz = new SelfDialog(this);
        selfDialogrenz.setTitle("提示");
        selfDialogrenz.setMessage("是否删除图片？");
        selfDialogrenz.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialogrenz.dismiss();
                if (!StringUtil.isNullOrEmpty(path)) {
                    // Removal is by position and is skipped when the path is null or empty. The
                    // adapter is then told to redraw.
                    strings.remove(position);
                    adapter.notifyDataSetChanged();
                }

            }

        });
        selfDialogrenz.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialogrenz.dismiss();
            }
        });
        selfDialogrenz.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按的是后退键，并且重复次数为0
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishImage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always returns the whole current list. Returning it unchanged leaves the caller's category
     * as it was, because the caller clears and then re-adds exactly these paths.
     */
    private void finishImage() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("photoListPath", strings);
        intent.putExtra("uploadType", uploadType);
        setResult(20010, intent);
        finish();
    }
}
