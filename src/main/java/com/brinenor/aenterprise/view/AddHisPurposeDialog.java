package com.brinenor.aenterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * 输入框对话框：输入公证用途或提取码后确定
 */
public class AddHisPurposeDialog extends Dialog {

    private EditText edpurpose;
    private Button yes;
    private String hineStr;
    private onaddHisPurposelickListener yesOnclickListener;

    /**
     * Tapping outside closes the dialog without a callback. The confirm button hands the trimmed
     * input, possibly empty, to the listener and leaves closing to it.
     */
    public AddHisPurposeDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置输入框的提示文字
     */
    public void sethineText(String hine) {
        hineStr = hine;
        if (edpurpose != null) {
            edpurpose.setHint(hine);
        }
    }

    public void setYesOnclickListener(onaddHisPurposelickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView(), new ViewGroup.LayoutParams(dp(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
        if (hineStr != null) {
            edpurpose.setHint(hineStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(edpurpose.getText().toString().trim());
                }
            }
        });
    }

    private View createView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        TextView title = new TextView(context);
        title.setText("提示");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(10));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        edpurpose = new EditText(context);
        edpurpose.setSingleLine(true);
        edpurpose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(dp(20), 0, dp(20), dp(16));
        root.addView(edpurpose, editParams);

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        yes = new Button(context);
        yes.setText("确定");
        yes.setBackgroundColor(Color.TRANSPARENT);
        yes.setTextColor(0xFF3F7DF5);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(yes, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 确定按钮的监听，参数为输入的内容
     */
    public interface onaddHisPurposelickListener {
        void onYesClick(String purpose);
    }
}
