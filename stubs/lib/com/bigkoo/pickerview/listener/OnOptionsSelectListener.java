/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): called with the picked index of each
 * of the (up to three) option columns and the view that show(View) was given.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
