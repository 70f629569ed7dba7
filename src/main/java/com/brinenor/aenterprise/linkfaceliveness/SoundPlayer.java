package com.brinenor.aenterprise.linkfaceliveness;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * 播放动作提示音（raw 资源），同一时间只播放一个。
 */
public class SoundPlayer {
    private static MediaPlayer sPlayer;

    public static synchronized void play(Context context, int soundId) {
        release();
        if (context == null || soundId == 0) {
            return;
        }
        try {
            sPlayer = MediaPlayer.create(context, soundId);
            if (sPlayer != null) {
                sPlayer.start();
            }
        } catch (RuntimeException e) {
            // 提示音播放失败不影响检测
            Log.e("SoundPlayer", "play sound failed: " + e.getMessage());
            sPlayer = null;
        }
    }

    public static synchronized void pause() {
        if (sPlayer != null && sPlayer.isPlaying()) {
            sPlayer.pause();
        }
    }

    public static synchronized void release() {
        if (sPlayer != null) {
            sPlayer.stop();
            sPlayer.release();
            sPlayer = null;
        }
    }
}
