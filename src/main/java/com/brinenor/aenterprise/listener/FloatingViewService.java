package com.brinenor.aenterprise.listener;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.ui.forensics.InstrumentConnectActivity;
import com.brinenor.aenterprise.ui.model.HomeModel;
import com.brinenor.aenterprise.util.Timer;

/**
 * 执法仪录制中的悬浮按钮。录制页面退出时把录制信息交给本服务，
 * 悬浮按钮显示已录制时长；点击（或首页要求关闭悬浮窗）时带着这些信息重新打开录制页面
 * （size 为 -1 表示由本服务恢复）。
 */
public class FloatingViewService extends Service implements CloseZFYFloatInterface, Timer.CallTimerTimeInteraction {

    private WindowManager windowManager;
    private TextView floatView;
    private Bundle extras;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            extras = new Bundle(intent.getExtras());
        }
        HomeModel.callAssestinfo(this);
        if (floatView == null) {
            showFloat();
        }
        return START_NOT_STICKY;
    }

    private void showFloat() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = new TextView(this);
        floatView.setText("执法仪录制中");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(0xCC1E88E5);
        floatView.setPadding(24, 16, 24, 16);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToRecording();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.addView(floatView, params);
        SeverConfig.windowsIsZFYShow = true;

        timer = new Timer();
        timer.setTimerBack(this);
        if (extras != null) {
            timer.startTimer(extras.getLong("startTimeForServices", System.currentTimeMillis()));
        }
    }

    @Override
    public void callBackTime(String strTime) {
        if (floatView != null) {
            floatView.setText("执法仪录制中 " + strTime);
        }
    }

    /**
     * 关闭悬浮窗并回到录制页面
     */
    @Override
    public void cloceZfyFloat() {
        backToRecording();
    }

    private void backToRecording() {
        Intent intent = new Intent(this, InstrumentConnectActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("size", -1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.stopTimer();
        }
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        SeverConfig.windowsIsZFYShow = false;
    }
}
