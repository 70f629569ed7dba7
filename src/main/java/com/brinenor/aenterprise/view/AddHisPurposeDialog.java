package com.brinenor.aenterprise.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入框对话框：输入公证用途或提取码后确定
 */
public class AddHisPurposeDialog extends SelfDialog {

    private EditText edpurpose;
    private String hineStr;

    /**
     * Tapping outside closes the dialog without a callback. The confirm button hands the trimmed
     * input, possibly empty, to the listener and leaves closing to it.
     */
    public AddHisPurposeDialog(Context context) {
        super(context);
        setTitle("提示");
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

    public void setYesOnclickListener(final onaddHisPurposelickListener onYesOnclickListener) {
        setYesOnclickListener(null, onYesOnclickListener == null ? null : new onYesOnclickListener() {
            @Override
            public void onYesClick() {
                onYesOnclickListener.onYesClick(edpurpose.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the confirm button.
        no.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void addBody(LinearLayout root) {
        edpurpose = addInput(root, hineStr);
    }

    /**
     * 确定按钮的监听，参数为输入的内容
     */
    public interface onaddHisPurposelickListener {
        void onYesClick(String purpose);
    }
}
