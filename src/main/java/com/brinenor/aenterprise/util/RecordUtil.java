package com.brinenor.aenterprise.util;

import android.media.MediaRecorder;

import com.brinenor.aenterprise.base.SeverConfig;

import java.io.File;

/**
 * 录音取证：用麦克风录音到下载目录
 */
public class RecordUtil {
    private MediaRecorder mediaRecorder;

    /**
     * 开始录音，返回录音文件路径
     */
    public String saveRecordFile() {
        File dir = new File(SeverConfig.FILE_DOWNLOAD);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = SeverConfig.FILE_DOWNLOAD + "LY"
                + DateUtils.stampCameraToDate(String.valueOf(System.currentTimeMillis())) + ".m4a";
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        return filePath;
    }

    /**
     * 停止录音
     */
    public void stopMedia() {
        try {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder.release();
                    mediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
