/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview): receives the picked moment in epoch
 * milliseconds.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
