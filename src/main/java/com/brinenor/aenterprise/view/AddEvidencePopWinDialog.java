package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Evidence;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的添加证据窗口，列出可添加的证据类型
 */
public class AddEvidencePopWinDialog extends PopupWindow {

    /**
     * Rows show each evidence's name in list order. A tap passes the row index, which indexes the
     * same list, then closes the window. Cancel or a tap on the dimmed area closes it without a
     * callback.
     */
    public AddEvidencePopWinDialog(Context mContext, List<Evidence> evidenceList, final CallEvidenceType callEvidenceType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.BOTTOM);

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        TextView itemTitle = new TextView(mContext);
        itemTitle.setText("添加证据");
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        itemTitle.setTextColor(Color.BLACK);
        itemTitle.setTypeface(Typeface.DEFAULT_BOLD);
        itemTitle.setGravity(Gravity.CENTER);
        int pad = (int) (14 * density);
        itemTitle.setPadding(pad, pad, pad, pad);
        panel.addView(itemTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> names = new ArrayList<>();
        for (Evidence evidence : evidenceList) {
            names.add(evidence.getName());
        }
        ListView listview = new ListView(mContext);
        listview.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                callEvidenceType.getCallback(position);
                dismiss();
            }
        });
        panel.addView(listview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btn_cancel = new Button(mContext);
        btn_cancel.setText("取消");
        btn_cancel.setBackgroundColor(0xFFF2F2F2);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(btn_cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));

        view.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public interface CallEvidenceType {
        void getCallback(int pos);
    }
}
