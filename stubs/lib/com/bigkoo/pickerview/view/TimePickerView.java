/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with a title bar
 * (cancel / title / confirm) over the platform DatePicker, plus a TimePicker when the type asks
 * for hours or minutes. Confirm reports the picked date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder mBuilder;
    private Dialog mDialog;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private View mClickView;

    public TimePickerView(TimePickerBuilder builder) {
        this.mBuilder = builder;
    }

    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            createDialog();
        }
        mDialog.show();
    }

    private void createDialog() {
        final android.content.Context context = mBuilder.context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(PickerTitleBar.create(context, mBuilder.titleText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnData();
                mDialog.dismiss();
            }
        }));

        Calendar date = mBuilder.date != null ? mBuilder.date : Calendar.getInstance();
        boolean[] type = mBuilder.type;
        mDatePicker = new DatePicker(context);
        if (mBuilder.startDate != null) {
            mDatePicker.setMinDate(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null) {
            mDatePicker.setMaxDate(mBuilder.endDate.getTimeInMillis());
        }
        mDatePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (type[0] || type[1] || type[2]) {
            root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (type.length > 4 && (type[3] || type[4])) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            mTimePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(date.get(Calendar.MINUTE));
            root.addView(mTimePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        if (mBuilder.timeSelectListener != null) {
            mBuilder.timeSelectListener.onTimeSelect(calendar.getTime(), mClickView);
        }
    }

    /** Builds the cancel / title / confirm bar shared by both pickers. */
    static class PickerTitleBar {
        static View create(android.content.Context context, String title, View.OnClickListener onCancel,
                           View.OnClickListener onSubmit) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(0xFFF5F5F5);
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setTextColor(0xFF057DFF);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cancel.setPadding(pad, pad, pad, pad);
            cancel.setOnClickListener(onCancel);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            TextView submit = new TextView(context);
            submit.setText("确定");
            submit.setTextColor(0xFF057DFF);
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            submit.setPadding(pad, pad, pad, pad);
            submit.setOnClickListener(onSubmit);
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            return bar;
        }
    }
}
