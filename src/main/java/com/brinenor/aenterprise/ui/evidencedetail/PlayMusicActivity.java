/*
 * Plays one audio file whose path arrives in the launching intent's "path" extra. On creation the
 * player is prepared, and the total length is shown and set as the seek bar's maximum, so progress
 * is counted in milliseconds. The first press of the start button begins playback and starts a
 * timer that reads the position every 10 ms: it posts the time text through a main-thread Handler
 * and moves the seek bar. Later presses pause or resume. The timer task and stop() lock on the
 * activity, so the player cannot be released while the timer is reading it.
 */
package com.brinenor.aenterprise.ui.evidencedetail;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @describe 音乐播放
 */
public class PlayMusicActivity extends BaseActivity   implements View.OnClickListener {

    private ImageView back;
    private AudioManager audioManager;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * True while the user drags the seek bar, and set when leaving the screen; while it is true
     * the timer task posts no updates, so the bar is not moved under the user's finger.
     */
    private boolean isChanging = false;
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    private TextView tvcount;
    private TextView tvsec;
    private ImageView startResoure;//开始播放
    /**
     * Total length in milliseconds, as returned by getDuration().
     */
    private int timecount;
    /**
     * 1 means playback has not started or has just completed, so the next press builds a new
     * timer; any other value makes the button toggle between pause and resume. The completion
     * listener sets it back to 1.
     */
    private int flag = 1;//默认点击的是播放键
    private String path;//音频路径
    private ImageView imgview;
    private AnimationDrawable animationDrawable;
    private ImageView replay;//后退5秒播放
    private ImageView  forward;//前进5秒播放

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playmusic);
        initViews();
        initData();
    }

    public void initViews() {

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new MySeekbar());

        startResoure = (ImageView) findViewById(R.id.startResoure);
        replay = (ImageView) findViewById(R.id.replay);
        forward = (ImageView) findViewById(R.id.forward);

        tvcount = (TextView) findViewById(R.id.tvcount);
        tvsec = (TextView) findViewById(R.id.tvsec);

        imgview = (ImageView) findViewById(R.id.imgview);
        imgview.setImageResource(R.drawable.install_animation);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);

        // The stopped animation keeps the picture still until playback starts.
        animationDrawable = (AnimationDrawable) imgview.getDrawable();
        animationDrawable.stop();

        // A missing extras bundle throws here; the exception is only logged and path stays null.
        try{
            path = getIntent().getExtras().getString("path");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void initData() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control1_play));
                    animationDrawable.stop();
                    flag = 1;
                }
            });
            // prepare() is synchronous, so the file is opened and ready before getDuration() is
            // read on the next lines.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            timecount = mediaPlayer.getDuration();
            tvcount.setText(getDate("" + timecount));
            seekBar.setMax(mediaPlayer.getDuration());
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            finish();
        }
        startResoure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is null after a failed prepare or after stop(), so the button does
                // nothing then.
                if (mediaPlayer == null) {
                    return;
                }
                if (flag == 1) {
                    startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_pause));
                    // setImageResource gives the view a new drawable, so the field is fetched
                    // again; pause and completion stop this instance.
                    imgview.setImageResource(R.drawable.install_animation);
                    animationDrawable = (AnimationDrawable) imgview.getDrawable();
                    animationDrawable.start();
                    flag++;

                    timecount = mediaPlayer.getDuration();
                    tvcount.setText(getDate("" + timecount));

                    seekBar.setMax(mediaPlayer.getDuration());
                    // Cancelling the previous timer keeps a replay after completion from leaving
                    // two timers running.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // This is the same monitor that stop() holds, so the player cannot be
                            // released between the null check and the position reads.
                            synchronized (PlayMusicActivity.this) {
                                if (isChanging == true || mediaPlayer == null) {
                                    return;
                                }
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.obj = getDate("" + mediaPlayer.getCurrentPosition());
                                message.arg1 = mediaPlayer.getCurrentPosition();
                                handler.sendMessage(message);
                                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                            }
                        }
                    };
                    // Starts at once and then repeats every 10 ms on the timer's own thread.
                    mTimer.schedule(mTimerTask, 0, 10);
                    mediaPlayer.start();
                } else {
                    if (mediaPlayer.isPlaying()) {
                        startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control1_play));
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        startResoure.setImageDrawable(getResources().getDrawable(R.mipmap.control_pause));
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                }
            }
        });

        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    int times = mediaPlayer.getCurrentPosition();
                    // The position is clamped at zero: 12000 ms becomes 7000, and 3200 ms becomes
                    // 0.
                    if(times>5000){
                        times = times-5000;
                    }else{
                        times = 0;
                    }
                    Toast.makeText(PlayMusicActivity.this,"后退"+"5秒",Toast.LENGTH_SHORT).show();
                    mediaPlayer.seekTo(times);
                }
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    int times = mediaPlayer.getCurrentPosition();
                    Toast.makeText(PlayMusicActivity.this,"前进"+"5秒",Toast.LENGTH_SHORT).show();
                    // Adds 5000 ms to the current position; for example, 12000 becomes 17000.
                    mediaPlayer.seekTo(times+5*1000);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Stops the timer's updates before the activity finishes.
                isChanging=true;
                finish();
                break;
        }
    }

    /**
     * Formats a millisecond count as mm:ss. For example, "125000" becomes "02:05". From one hour
     * on, HH:mm:ss is shown.
     */
    private String getDate(String times) {
        if (times == null) {
            return "";
        } else {
            // Callers build the string from an int, so parsing always gets digits.
            long ms = Long.parseLong(times);
            SimpleDateFormat df = new SimpleDateFormat(ms >= 3600000L ? "HH:mm:ss" : "mm:ss");
            // In UTC the epoch formats as zero, so the Date acts as a plain elapsed time; 3725000
            // ms gives "01:02:05".
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df.format(new Date(ms));
        }
    }


    /**
     * Pauses progress updates while the user drags and seeks only when the drag ends, so the
     * player does not seek at every step of the drag.
     */
    class MySeekbar implements SeekBar.OnSeekBarChangeListener {


        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in milliseconds because the bar's maximum is the duration.
            mediaPlayer.seekTo(seekBar.getProgress());
            isChanging = false;
        }
    }

    /**
     * The field is built while the activity is constructed on the main thread, so messages from
     * the timer thread are handled on the UI thread, where the text view may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvsec.setText(""+msg.obj);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止进度刷新，避免访问已释放的播放器
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The timer is cancelled first, then the player is released under the lock.
        stop();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) { // 没有重复的 back 键
                    // Like the back button, this stops progress updates before finishing.
                    isChanging=true;
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void stop() {
        // The lock is shared with the timer task; the null check makes a second call do nothing.
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
