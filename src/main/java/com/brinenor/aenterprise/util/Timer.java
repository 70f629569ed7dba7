package com.brinenor.aenterprise.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * 录制计时：从开始时间起每秒回调一次已录制时长（HH:mm:ss），回调在主线程
 */
public class Timer {

    /**
     * 计时回调
     */
    public interface CallTimerTimeInteraction {
        void callBackTime(String strTime);
    }

    private CallTimerTimeInteraction callTimerTimeInteraction;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (callTimerTimeInteraction != null) {
                callTimerTimeInteraction.callBackTime(format(System.currentTimeMillis() - startTime));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setTimerBack(CallTimerTimeInteraction interaction) {
        this.callTimerTimeInteraction = interaction;
    }

    /**
     * 从 startTime（毫秒时间戳）开始计时
     */
    public void startTimer(long startTime) {
        this.startTime = startTime;
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private static String format(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
