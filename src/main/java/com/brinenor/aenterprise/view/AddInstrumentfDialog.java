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
 * 新增执法仪对话框：输入执法仪编号，"取消/确定"两个按钮
 */
public class AddInstrumentfDialog extends Dialog {

    private EditText edinstrument;
    private Button yes;
    private Button no;
    private String hineStr;
    private String yesStr, noStr;
    private onaddinstrumentlickListener yesOnclickListener;
    private onDeleteInstrumentOnclickListener noOnclickListener;

    /**
     * Confirm hands the trimmed input, possibly empty, to the listener. Neither button closes the
     * dialog by itself.
     */
    public AddInstrumentfDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * 设置输入框的提示文字
     */
    public void setMessageHine(String hine) {
        hineStr = hine;
        if (edinstrument != null) {
            edinstrument.setHint(hine);
        }
    }

    public void setYesOnclickListener(String str, onaddinstrumentlickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(String str, onDeleteInstrumentOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView(), new ViewGroup.LayoutParams(dp(290), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        if (hineStr != null) {
            edinstrument.setHint(hineStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick(edinstrument.getText().toString().trim());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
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
        title.setText("新增执法仪");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(16), dp(18), dp(16), dp(10));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        edinstrument = new EditText(context);
        edinstrument.setSingleLine(true);
        edinstrument.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(dp(20), 0, dp(20), dp(16));
        root.addView(edinstrument, editParams);

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        no = new Button(context);
        no.setText("取消");
        no.setBackgroundColor(Color.TRANSPARENT);
        no.setTextColor(0xFF666666);
        no.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttons.addView(no, new LinearLayout.LayoutParams(0, dp(48), 1));
        View split = new View(context);
        split.setBackgroundColor(0xFFE0E0E0);
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        yes = new Button(context);
        yes.setText("确定");
        yes.setBackgroundColor(Color.TRANSPARENT);
        yes.setTextColor(0xFF3F7DF5);
        yes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        buttons.addView(yes, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 确定按钮的监听，参数为输入的执法仪编号
     */
    public interface onaddinstrumentlickListener {
        void onYesClick(String inputXM);
    }

    /**
     * 取消按钮的监听
     */
    public interface onDeleteInstrumentOnclickListener {
        void onNoClick();
    }
}
