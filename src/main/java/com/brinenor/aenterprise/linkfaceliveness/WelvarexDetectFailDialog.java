/*
 * Builds a non-cancelable dialog with a title, a content text and two buttons, set up through
 * chained setters. builder inflates the layout and creates the Dialog, so it must run before any
 * setter, because each setter reaches a view it looked up; show, isShowing and dismiss do nothing
 * or return false until then. The background width is 85% of the display width, so a 1080-pixel
 * display gives 918.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class WelvarexDetectFailDialog {
    private Context mContext;
    private Display mDisplay;

    private Dialog dialog;
    private TextView mTxtTitle;
    private TextView mTxtContent;
    private Button mBtnNeg;
    private Button mBtnPos;

    public WelvarexDetectFailDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mDisplay = windowManager.getDefaultDisplay();
    }

    public WelvarexDetectFailDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.welvarex_dialog_liveness_detct_fail, null);

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        mTxtTitle = (TextView) view.findViewById(R.id.dialog_title);
        mTxtContent = (TextView) view.findViewById(R.id.dialog_content);
        mBtnNeg = (Button) view.findViewById(R.id.dialog_cancel);
        mBtnPos = (Button) view.findViewById(R.id.dialog_ok);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back press and outside touches do not close the dialog, so it closes only when code such
        // as a button listener calls dismiss.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int)(mDisplay.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public WelvarexDetectFailDialog setTitle(String title){
        // An empty or null title leaves the title view's visibility unchanged, whereas setContent
        // hides the content view on empty text.
        if(!TextUtils.isEmpty(title)){
            mTxtTitle.setVisibility(View.VISIBLE);
            mTxtTitle.setText(title);
        }
        return this;
    }

    public WelvarexDetectFailDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTxtContent.setVisibility(View.VISIBLE);
            mTxtContent.setText(content);
        } else {
            mTxtContent.setVisibility(View.GONE);
        }

        return this;
    }

    public WelvarexDetectFailDialog setPositiveButtonClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays attached.
        if (listener != null) {
            mBtnPos.setOnClickListener(listener);
        }
        return this;
    }

    public WelvarexDetectFailDialog setNegativeButtonClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mBtnNeg.setOnClickListener(listener);
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
