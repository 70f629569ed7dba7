package com.brinenor.aenterprise.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 新增执法仪对话框：输入执法仪编号，"取消/确定"两个按钮
 */
public class AddInstrumentfDialog extends SelfDialog {

    private EditText edinstrument;
    private String hineStr;

    /**
     * Confirm hands the trimmed input, possibly empty, to the listener. Neither button closes the
     * dialog by itself.
     */
    public AddInstrumentfDialog(Context context) {
        super(context);
        setTitle("新增执法仪");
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

    public void setYesOnclickListener(String str, final onaddinstrumentlickListener onYesOnclickListener) {
        setYesOnclickListener(str, onYesOnclickListener == null ? null : new onYesOnclickListener() {
            @Override
            public void onYesClick() {
                onYesOnclickListener.onYesClick(edinstrument.getText().toString().trim());
            }
        });
    }

    public void setNoOnclickListener(String str, final onDeleteInstrumentOnclickListener onNoOnclickListener) {
        setNoOnclickListener(str, onNoOnclickListener == null ? null : new onNoOnclickListener() {
            @Override
            public void onNoClick() {
                onNoOnclickListener.onNoClick();
            }
        });
    }

    @Override
    protected void addBody(LinearLayout root) {
        edinstrument = addInput(root, hineStr);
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
