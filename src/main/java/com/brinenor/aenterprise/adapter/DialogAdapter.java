package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出选择窗口的列表适配器：每行居中显示一个选项文字
 */
public class DialogAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> strItem;

    public DialogAdapter(Context mContext, List<String> strItem) {
        this.mContext = mContext;
        this.strItem = strItem;
    }

    @Override
    public int getCount() {
        return strItem.size();
    }

    @Override
    public Object getItem(int position) {
        return strItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(strItem.get(position));
        return textView;
    }
}
