/*
 * Builds a full-screen bottom-sheet style PopupWindow that shows a title, a list of text choices
 * and a cancel button. All wiring happens in the constructor, so the window is ready to show as
 * soon as it is created. Tapping a row reports its index and text to the ReturnType callback and
 * then closes the window. Cancel closes the window without any callback.
 */
package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.DialogAdapter;

import java.util.List;

/**
 * 底部弹出部类型选择窗口
 */
public class TakePhotoPopWinDialog extends PopupWindow {
    private Context mContext;
    private View view;
    private ListView listview;
    private DialogAdapter dialogAdapter;
    private Button btn_cancel;
    private TextView itemTitle;
    private ReturnType returnType;
    /**
     * The callback reaches the item listener through the final parameter. The instance field of
     * the same name is not assigned.
     */
    public TakePhotoPopWinDialog(Context mContext, List<String> strItem, String strTitle, final ReturnType returnType){
        view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_pop,null);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        listview = (ListView) view.findViewById(R.id.listview);
        itemTitle.setText(strTitle);
        dialogAdapter = new DialogAdapter(mContext,strItem);
        listview.setAdapter(dialogAdapter);
        // Cancel only dismisses, so the ReturnType callback is never invoked on this path.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text comes from whatever the adapter returns for that position. The callback
                // gets both that text and the zero-based position.
                String str_item = parent.getItemAtPosition(position).toString();
                returnType.getCallback(position,str_item);
                dismiss();
            }
        });
        // Full-screen width and height cover the whole screen with the translucent backdrop, so
        // the list sits over a dimmed screen.
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow takes input focus, so the back key and outside touches go to it
        // instead of the window below.
        setFocusable(true);
        // ARGB colour: black with alpha 0xB0, which gives a partly transparent dim layer.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public  interface ReturnType{
        void getCallback(int index, String type);
    }
}
