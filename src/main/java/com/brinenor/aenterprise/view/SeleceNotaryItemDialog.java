/*
 * Shows a list of NotarialInfo entries in a RecyclerView inside a styled Dialog and hands the
 * entry the user taps back to the caller. The constructor only stores the context, list and
 * listener. The list reaches a NotaryAdapter in onCreate, once the layout exists. When
 * NotaryAdapter reports a tap through OnSelectNotaryClick, the dialog closes itself and passes the
 * chosen entry to the OnSelectNotaryDialogListener.
 */
package com.brinenor.aenterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.NotaryAdapter;
import com.brinenor.aenterprise.bean.NotarialInfo;

import java.util.List;

/**
 * 选择公证员
 */
public class SeleceNotaryItemDialog extends Dialog implements NotaryAdapter.OnSelectNotaryListener {

    private Context context;
    private RecyclerView notarylist;
    private NotaryAdapter notaryAdapter;
    private List<NotarialInfo> notarialInfoList;
    /**
     * Only stores its arguments, because the views do not exist until onCreate inflates the
     * layout. The list is read only when onCreate passes it to the adapter.
     */
    public SeleceNotaryItemDialog(Context context, List<NotarialInfo> notarialInfo, OnSelectNotaryDialogListener listener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.mlistener = listener;
        this.notarialInfoList = notarialInfo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectnotaryitemdialog);
        setCanceledOnTouchOutside(true);
        notarylist = (RecyclerView) findViewById(R.id.notaryrecyle);
        // A new adapter is built on each onCreate, and this dialog registers itself as its tap
        // listener.
        notaryAdapter = new NotaryAdapter(context);
        notaryAdapter.setData(notarialInfoList);
        notaryAdapter.setSelectNotaryListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration divider = new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        // Replaces the default divider with the app's own drawable, drawn between rows of the
        // vertical list.
        divider.setDrawable(ContextCompat.getDrawable(context,R.drawable.recyclerdiveder));
        notarylist.addItemDecoration(divider);
        notarylist.setLayoutManager(manager);
        // Tells the RecyclerView that adapter changes will not alter its own size, so it can skip
        // a full layout pass.
        notarylist.setHasFixedSize(true);
        notarylist.setAdapter(notaryAdapter);
        notaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnSelectNotaryClick(View view, NotarialInfo notarialInfo) {
        // The dialog is dismissed before the callback runs, so the listener always sees it already
        // closed.
        dismiss();
        mlistener.OnSelectNotarydialogClick(notarialInfo);
    }

    public interface OnSelectNotaryDialogListener{
        void OnSelectNotarydialogClick(NotarialInfo notarialInfo);
    }

    /**
     * Set only in the constructor and called on every selection.
     */
    private OnSelectNotaryDialogListener mlistener;
}
