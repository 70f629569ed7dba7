/*
 * Full-screen player for a recorded video. It parses the recordurl extra as a URI and starts
 * playback in the FullScreenVideoView at once. It also attaches a MediaController for the playback
 * controls, and the back image just closes the screen.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.view.FullScreenVideoView;

public class RecordVideoViewActivity extends BaseActivity{

    private FullScreenVideoView mVideoView;
    private ImageView image_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_videoview_layout);

        Bundle bundles      =   getIntent().getExtras();
        String str_bitmap   =   bundles.getString("recordurl");

        image_back  =   (ImageView) findViewById(R.id.back);

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVideoView = (FullScreenVideoView) findViewById(R.id.mVideoView);
        mVideoView.setVideoURI(Uri.parse(str_bitmap));
        mVideoView.requestFocus();
        // Playback starts before the MediaController is attached; the controller is hooked up to
        // the already playing view.
        mVideoView.start();
        MediaController mc = new MediaController(this);
        mVideoView.setMediaController(mc);
    }

    /**
     * Nothing to set up here; all the work happens in onCreate.
     */
    @Override
    protected void init() {
    }
}
