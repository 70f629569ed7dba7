/*
 * Launches the liveness check with settings read from LFSpUtils, then turns the face images it
 * returns into a JPEG file path for the caller. A tap on the start view builds the motion list,
 * complexity and output type, and starts LivenessActivity with request code 0x02. On RESULT_OK
 * each returned image is decoded and written to external storage, and facePath is set to the last
 * one. The path goes back with result code 20 and the activity finishes. A second route, through
 * the verdict screen opened with request code 1, returns the same facePath when that screen
 * answers 0x01.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessComplexity;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ocr.LFSpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class MainWelvarexActivity extends Activity {
    private static final int KEY_TO_DETECT_REQUEST_CODE = 0x02;

    private TextView mBtnStartDetect;

    private ImageView back;

    /**
     * Path of the last saved image. It is null until detectSuccess saves one, and both return
     * paths send it as it is.
     */
    private String facePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_start);

        initView();

    }

    private void initView() {
        mBtnStartDetect = (TextView) this.findViewById(R.id.id_tv_main_start_detect);
        back = (ImageView) this.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnStartDetect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveness();
            }
        });
    }

    //-------------------------------------------------------
    //将要做活体的动作序列、难易度、选定的输出类型一起传给LivenessActivity
    private void startLiveness() {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cn.welvarex.liveness.motion", getMotionSequence());
            bundle.putSerializable("complexity", getComplexity());
            bundle.putSerializable("outType", getOutputType());
            bundle.putBoolean("music_tip_switch", LFSpUtils.getMusicTipSwitch(this));
            Intent intent = new Intent();
            intent.setClass(MainWelvarexActivity.this, LivenessActivity.class);
            intent.putExtras(bundle);
            // The image-result flag is set as its own extra beside the bundle, and both end up in
            // the same Intent extras.
            intent.putExtra("key_detect_image_result", true);
            startActivityForResult(intent, KEY_TO_DETECT_REQUEST_CODE);
        } catch (Exception e) {
            // Any exception while building or launching is printed and dropped, so nothing opens
            // and this screen stays.
            e.printStackTrace();
        }

    }

    //获取多图模式、单多图模式输出类型，默认是单图模式
    private LFLivenessOutputType getOutputType() {
        // Any stored value other than the multi-image one, including the "singleImg" fallback,
        // yields SINGLE_IMAGE.
        String outType = LFSpUtils.getOutputType(this, "singleImg");
        if (outType.equals(LFLivenessOutputType.MULTI_IMAGE.getValue())) {
            return LFLivenessOutputType.MULTI_IMAGE;
        }
        return LFLivenessOutputType.SINGLE_IMAGE;
    }

    //获取动作序列,默认张嘴、摇头
    private ArrayList<LFLivenessMotion> getMotionSequence() {
        ArrayList<LFLivenessMotion> motionList = new ArrayList<>();
        motionList.add(LFLivenessMotion.OPEN_MOUTH);
        motionList.add(LFLivenessMotion.SHAKE_HEAD);
        // With the random flag on, only the two default motions are reordered and the stored
        // sequence is ignored.
        boolean isRandomSequence = LFSpUtils.getUseRandomSequence(this);
        if (isRandomSequence) {
            motionList = generateRandomMotionList(motionList);
        } else {
            String sequence = LFSpUtils.getActionSequence(this);
            if (!TextUtils.isEmpty(sequence)) {
                // Tokens are split on single spaces and unknown ones are dropped, e.g. "NOD BLINK"
                // gives [NOD_HEAD, BLINK]. If no token matches, the list comes back empty, not
                // with the defaults.
                String[] actions = sequence.split(" ");
                motionList.clear();
                for (int i = 0; i < actions.length; i++) {
                    if ("BLINK".equals(actions[i])) {
                        motionList.add(LFLivenessMotion.BLINK);
                    } else if ("MOUTH".equals(actions[i])) {
                        motionList.add(LFLivenessMotion.OPEN_MOUTH);
                    } else if ("NOD".equals(actions[i])) {
                        motionList.add(LFLivenessMotion.NOD_HEAD);
                    } else if ("YAW".equals(actions[i])) {
                        motionList.add(LFLivenessMotion.SHAKE_HEAD);
                    }
                }
            }
        }
        return motionList;
    }

    //获取难易度，默认正常
    private LFLivenessComplexity getComplexity() {
        // Matching uses each level's getMotion() string, and anything that matches none of EASY,
        // HARD or HELL yields NORMAL.
        String complexity = LFSpUtils.getComplexity(this, "normal");
        if (complexity.equals(LFLivenessComplexity.EASY.getMotion())) {
            return LFLivenessComplexity.EASY;
        } else if (complexity.equals(LFLivenessComplexity.HARD.getMotion())) {
            return LFLivenessComplexity.HARD;
        } else if (complexity.equals(LFLivenessComplexity.HELL.getMotion())) {
            return LFLivenessComplexity.HELL;
        }
        return LFLivenessComplexity.NORMAL;
    }

    /**
     * Builds a random order by drawing numbers in 0..size inclusive and taking the motion whose
     * getValue() equals the draw. With the two default motions, draws come from 0, 1 or 2 and the
     * loop runs until both are taken, so the result holds the same motions, possibly reordered.
     */
    private ArrayList<LFLivenessMotion> generateRandomMotionList(ArrayList<LFLivenessMotion> motionList) {
        ArrayList<LFLivenessMotion> rMotionList = new ArrayList<>();
        Random rand = new Random();
        StringBuilder rNum = new StringBuilder();
        while (rMotionList.size() < motionList.size()) {
            int temp = rand.nextInt(motionList.size() + 1);
            // Used draws are stored as concatenated digits in rNum, so a draw that is already in
            // that string is skipped.
            if (rNum.indexOf(temp + "") == -1) {
                for (int j = 0; j < motionList.size(); j++) {
                    if (motionList.get(j).getValue() == temp) {
                        rMotionList.add(motionList.get(j));
                        rNum.append(temp);
                        break;
                    }
                }
            }
        }
        return rMotionList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0x01 with result 0x01 is the finish button of NewLFLivenessDetectResultActivity,
        // opened by toDetectResult. facePath is returned with code 20, just as after a direct
        // detection.
        if (requestCode == 0x01 && resultCode == 0x01) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("facePath", facePath);
            intent.putExtras(bundle);
            setResult(20, intent);
            finish();
            return;
        }
        switch (requestCode) {
            case KEY_TO_DETECT_REQUEST_CODE:
                dealDetectResult(data, resultCode);
                break;
        }
    }

    private void dealDetectResult(Intent data, int resultCode) {
        // Only RESULT_OK is acted on. RESULT_FIRST_USER, cancel and any other code leave this
        // screen open without setting a result.
        switch (resultCode) {
            case RESULT_OK:
                detectSuccess(data);
                break;
            case RESULT_FIRST_USER:
                break;
            default:
                break;
        }
    }

    private void detectSuccess(Intent data) {
        LFReturnResult result = new LFReturnResult();
        if (data != null) {
            result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
            LFLivenessImageResult[] imageResults = result.getImageResults();
            if (imageResults != null) {
                // Every image is saved to its own file, but facePath keeps only the last one. With
                // no images, it keeps its earlier value.
                for (LFLivenessImageResult imageResult : imageResults) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageResult.getImage(), 0, imageResult.getImage().length);
                    facePath = MainWelvarexActivity.bitmapToPic(bitmap);
                }

            }
        }

        // This also runs when data is null, so the caller can receive code 20 with a null
        // facePath.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("facePath", facePath);
        intent.putExtras(bundle);
        setResult(20, intent);
        finish();

    }

    /**
     * Opens the verdict screen with request code 1, so that its 0x01 reply is caught at the top of
     * onActivityResult.
     */
    private void toDetectResult(LFReturnResult result, double score) {
        Intent intent = new Intent(MainWelvarexActivity.this, NewLFLivenessDetectResultActivity.class);
        intent.putExtra("key_detect_result", result);
        intent.putExtra("key_detect_hack_score", score);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes without calling setResult, so the caller sees RESULT_CANCELED rather
        // than code 20.
        finish();
    }

    public static String bitmapToPic(Bitmap bm) {
        // Files go into a folder under the external storage root. A failed write is only printed,
        // and the path is still returned as if the file existed.
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "tianxinenterprise" + File.separator;
        File foder = new File(path);
        foder.mkdirs();
        String picName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String dirUrl = path + File.separator + picName;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dirUrl);
            // JPEG at quality 50 gives a smaller file at the cost of image detail.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dirUrl;
    }
}
