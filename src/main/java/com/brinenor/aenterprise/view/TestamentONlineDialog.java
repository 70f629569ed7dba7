/*
 * Shows a dialog with two text options, one for a will made for oneself and one for a will made
 * for someone else. Each tap invokes the matching listener. The layout is inflated in onCreate,
 * then initView looks up the two views and initEvent attaches the click handlers. Listeners can be
 * set before or after the dialog is shown, because they are read only at click time. The dialog
 * never dismisses itself on a tap, and outside touches do not cancel it.
 */
package com.brinenor.aenterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/*
遗嘱选择是给自己还是给别人的窗口
 */
public class TestamentONlineDialog extends Dialog {





    /**
     * Can be set at any time before the tap, because the handler reads the field when the click
     * happens.
     */
    public void setForOtherclickListener(onForOtherclickListener onNoOnclickListener) {
        this.forOtherclickListener = onNoOnclickListener;
    }
    public void setForMySelfOnclickListener(onForMySelfOnclickListener onYesOnclickListener) {
        this.forMySelfOnclickListener = onYesOnclickListener;
    }
    private onForMySelfOnclickListener forMySelfOnclickListener;
    private onForOtherclickListener forOtherclickListener;

    private TextView tv_for_yourself;
    private TextView tv_for_others;
    public TestamentONlineDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testament_online_dialog_layout);
        // Outside taps do not close the dialog, so the user must pick an option, or the caller
        // must dismiss it.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initEvent attaches handlers to the views it looks up.
        initView();
        initEvent();

    }

    /**
     * 设置监听事件
     */
    private void initEvent() {
        /**
         * 给自己
         */
        tv_for_yourself.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, the tap does nothing and the dialog stays open.
                if (forMySelfOnclickListener != null) {
                    forMySelfOnclickListener.onForMySelfClick();
                }
            }
        });
        /**
         * 给他人
         */
        tv_for_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule applies here: without a listener the tap is ignored and nothing is
                // dismissed.
                if (forOtherclickListener != null) {
                    forOtherclickListener.onForOtherClick();
                }
            }
        });
    }

    private void initView() {
        tv_for_yourself = (TextView) findViewById(R.id.tv_for_yourself);
        tv_for_others = (TextView) findViewById(R.id.tv_for_others);
    }

    /**
     * 给他人的监听事件
     */
    public interface onForOtherclickListener {
        void onForOtherClick();
    }

    /**
     * 给自己的监听事件
     */
    public interface  onForMySelfOnclickListener {
        void onForMySelfClick();
    }

}
