package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * 输入对方号码后拨打普通电话录音的窗口
 */
public class CallNumberPopWindow extends PopupWindow {

    private static OnCallYDListener callYDListener;

    /**
     * The call button passes the typed number, trimmed, to the static listener and closes the
     * window. setcallYDListener must therefore run before the button is tapped.
     */
    public CallNumberPopWindow(Context mContext) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.BOTTOM);

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        TextView title = new TextView(mContext);
        title.setText("请输入对方号码");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        panel.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText edtnumber = new EditText(mContext);
        edtnumber.setInputType(InputType.TYPE_CLASS_PHONE);
        edtnumber.setSingleLine(true);
        edtnumber.setGravity(Gravity.CENTER);
        edtnumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(pad, 0, pad, pad);
        panel.addView(edtnumber, editParams);

        Button btn_phonecall = new Button(mContext);
        btn_phonecall.setText("呼叫");
        btn_phonecall.setTextColor(Color.WHITE);
        btn_phonecall.setBackgroundColor(0xFF3F7DF5);
        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callYDListener.calldnormalYD(edtnumber.getText().toString().trim());
                dismiss();
            }
        });
        LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density));
        callParams.setMargins(pad, 0, pad, pad);
        panel.addView(btn_phonecall, callParams);

        Button btn_cancel = new Button(mContext);
        btn_cancel.setText("取消");
        btn_cancel.setBackgroundColor(0xFFF2F2F2);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(btn_cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));

        view.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public static void setcallYDListener(OnCallYDListener onCallYDListener) {
        callYDListener = onCallYDListener;
    }

    public interface OnCallYDListener {
        void calldnormalYD(String number);
    }
}
