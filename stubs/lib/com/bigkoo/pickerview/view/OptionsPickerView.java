/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with a title bar over
 * one wheel (the platform NumberPicker) of options. Confirm reports the picked index to
 * OnOptionsSelectListener; the second and third columns are not offered, so they report 0.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private List<T> mOptions1Items;
    private Dialog mDialog;
    private NumberPicker mPicker;
    private View mClickView;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.mBuilder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        this.mOptions1Items = optionsItems;
        if (mPicker != null) {
            fillPicker();
        }
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        mClickView = v;
        if (mDialog == null) {
            createDialog();
        }
        mDialog.show();
    }

    private void createDialog() {
        android.content.Context context = mBuilder.context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(TimePickerView.PickerTitleBar.create(context, mBuilder.titleText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBuilder.optionsSelectListener != null && mOptions1Items != null && !mOptions1Items.isEmpty()) {
                    mBuilder.optionsSelectListener.onOptionsSelect(mPicker.getValue(), 0, 0, mClickView);
                }
                mDialog.dismiss();
            }
        }));
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setWrapSelectorWheel(false);
        fillPicker();
        root.addView(mPicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void fillPicker() {
        int size = mOptions1Items == null ? 0 : mOptions1Items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(mOptions1Items.get(i));
        }
        // The displayed values must be replaced before the range can grow past the old array.
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(labels.length - 1);
        mPicker.setDisplayedValues(labels);
        mPicker.setValue(0);
    }
}
