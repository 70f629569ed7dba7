package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.listener.CallCameraInteraction;
import com.brinenor.aenterprise.view.CameraSurfaceView;

import java.io.File;
import java.util.ArrayList;

/**
 * 遗嘱材料连拍:按材料类别("uploadType")连续拍照,标题为材料名称("imagename")。
 * 完成时以 uploadType 作为结果码返回全部照片路径("photoListPath");取消时不返回照片。
 */
public class AddParicipantTableCameraActivity extends BaseActivity implements View.OnClickListener, CallCameraInteraction {
    private CameraSurfaceView cameraSurfaceView;
    private ImageView imok;
    private ImageView imagclose;
    private ImageView imagelist;
    private TextView imagelistsize;
    private int uploadType;
    private String imagename;
    /** 与材料页面相同的照片目录 */
    private String dirpic = "testament";
    private ArrayList<String> photoListPath = new ArrayList<>();

    @Override
    protected void init() {
        uploadType = getIntent().getIntExtra("uploadType", 0);
        imagename = getIntent().getStringExtra("imagename");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_paricipant_table_camera_layout);
        TextView title = (TextView) findViewById(R.id.title_id);
        title.setText(imagename);
        cameraSurfaceView = (CameraSurfaceView) findViewById(R.id.cameraSurfaceView);
        imok = (ImageView) findViewById(R.id.imok);
        imagclose = (ImageView) findViewById(R.id.imagclose);
        imagelist = (ImageView) findViewById(R.id.imagelist);
        imagelistsize = (TextView) findViewById(R.id.imagelistsize);
        Button takePhoto = (Button) findViewById(R.id.takePhoto);
        imok.setOnClickListener(this);
        imagclose.setOnClickListener(this);
        takePhoto.setOnClickListener(this);
        imok.setVisibility(View.GONE);
        CameraSurfaceView.callcamreapath(this);
        cameraSurfaceView.setpicdir(dirpic);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.takePhoto) {
            cameraSurfaceView.capture(imagename);
        } else if (id == R.id.imok) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("photoListPath", photoListPath);
            setResult(uploadType, intent);
            finish();
        } else if (id == R.id.imagclose) {
            finish();
        }
    }

    /**
     * 每拍一张照片回调一次
     */
    @Override
    public void camreapath(String camreapath) {
        photoListPath.add(camreapath);
        imok.setVisibility(View.VISIBLE);
        Glide.with(this).load(new File(camreapath)).into(imagelist);
        imagelistsize.setText(String.valueOf(photoListPath.size()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraSurfaceView.closeCamera();
    }
}
