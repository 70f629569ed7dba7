/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): called with the picked date and the
 * view that TimePickerView.show(View) was given.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
