/*
 * Builds a full-screen dial-pad PopupWindow. It collects a phone number one key at a time and
 * passes it to a listener shared by all instances. The constructor inflates the layout, fills a
 * 12-key grid and wires four handlers. The grid appends a key, backspace removes the last
 * character, the dial-pad button closes the window, and the call button hands the collected number
 * to the static OnCallYDListener and then closes. All handlers share the per-instance strCount
 * string. The typed text is rebuilt from that string on every change, with the cursor placed at
 * the end.
 */
package com.brinenor.aenterprise.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.TelRecoderingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入电话号码窗口
 */
public class TelRecoderingDialog extends PopupWindow {
    private View view;
    private ImageView btn_phonecall;
    private ImageView btn_dialpad;
    private ImageView btn_backspace;
    private GridView gridView;
    private EditText edtnumber;
    /**
     * Static, so every dialog shares one listener, and the last one set applies to all. It must be
     * registered through setcallYDListener before the call button is pressed.
     */
    private static OnCallYDListener callYDListener;

    public TelRecoderingDialog(final Context mContext){
        view = LayoutInflater.from(mContext).inflate(R.layout.telrecoderingdialog,null);
        btn_phonecall = (ImageView) view.findViewById(R.id.btn_phonecall);
        btn_dialpad = (ImageView) view.findViewById(R.id.btn_dialpad);
        btn_backspace = (ImageView) view.findViewById(R.id.btn_backspace);
        edtnumber = (EditText) view.findViewById(R.id.edtnumber);
        edtnumber.setInputType(InputType.TYPE_NULL);//不让软键盘弹起来
        gridView = (GridView) view.findViewById(R.id.secondLine_gridview);
        // The key order matches a phone keypad, read row by row: 1 to 9, then *, 0 and #. Grid
        // positions index straight into this list.
        final List<String> listitem = new ArrayList<>();
        listitem.add("1");
        listitem.add("2");
        listitem.add("3");
        listitem.add("4");
        listitem.add("5");
        listitem.add("6");
        listitem.add("7");
        listitem.add("8");
        listitem.add("9");
        listitem.add("*");
        listitem.add("0");
        listitem.add("#");
        TelRecoderingAdapter telRecoderingAdapter = new TelRecoderingAdapter(mContext,listitem);
        gridView.setAdapter(telRecoderingAdapter);
        // This button only closes the pad and discards the typed number along with the window.
        btn_dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_phonecall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // Passes the number exactly as typed, including any * or #, and passes an empty
                // string if nothing was entered.
                callYDListener.calldYD(strCount);
                dismiss();
        }
        });
        btn_backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length check makes backspace do nothing on an empty number. For example,
                // "135" becomes "13".
                if(strCount.length()>0){
                    strCount = strCount.substring(0,strCount.length()-1);
                    edtnumber.setText(strCount);
                    edtnumber.setSelection(edtnumber.getText().length());
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The adapter was built from this same list, so a grid position maps straight to
                // its key. For example, position 10 gives "0".
                String str_item = listitem.get(position);
                strCount = strCount +str_item;
                edtnumber.setText(strCount);
                // Moves the cursor to the end so the newest digit stays visible in the field.
                edtnumber.setSelection(edtnumber.getText().length());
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


    public interface ReturnTelNumber{
        void getTelNumber(String telNumber);
    }
    /**
     * Field initializers run before the constructor body, so each new dialog starts with an empty
     * number no matter where this line sits.
     */
    String strCount = "";

    /**
     * Replaces the shared listener for every instance, past and future.
     */
    public static void setcallYDListener(OnCallYDListener onCallYDListener) {
        callYDListener = onCallYDListener;
    }
    public interface OnCallYDListener{
        void calldYD(String number);
    }
}
