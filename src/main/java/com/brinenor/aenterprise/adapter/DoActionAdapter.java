/*
 * Lists evidence actions as text rows, each with a type icon on the left and an arrow on the
 * right, and reports a tapped row's Evidence to a DoActionListener. setData replaces the whole
 * list and redraws it. The listener is wired to rows only while they are bound, so it should be
 * set before data arrives.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Evidence;

import java.util.ArrayList;
import java.util.List;

public class DoActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<Evidence> mDatas = new ArrayList<>();
    private DoActionListener mListener;

    public DoActionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it appear only after the
     * adapter is notified again.
     */
    public void setData(List<Evidence> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_action, parent, false);
        ActionViewHolder holder = new ActionViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionViewHolder) {
            final Evidence evidence = mDatas.get(position);
            // The left icon stays null for any type other than the four checked below, so such
            // rows show only the right arrow. "LX" and "SPJDQZ" share the video icon.
            Drawable drawable_left = null;
            Drawable drawable_right = mContext.getResources().getDrawable(R.mipmap.ic_arrow_gary_right);
            if ("PZ".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_pic);
            }
            if ("LY".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_voice);
            }
            if ("LX".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_video);
            }
            if ("SPJDQZ".equals(evidence.getType())) {
                drawable_left = mContext.getResources().getDrawable(R.mipmap.ic_add_video);
            }
            ((ActionViewHolder) holder).tv_action.setText(evidence.getPurpose());
            ((ActionViewHolder) holder).tv_action.setCompoundDrawablesWithIntrinsicBounds(drawable_left,null,drawable_right,null);
            // A click handler is attached only if a listener exists at bind time. A listener set
            // later reaches only rows bound after that.
            if (mListener!=null){
                ((ActionViewHolder) holder).tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.OnDoActionClick(evidence);
                    }
                });
            }
        }
    }

    /**
     * Holds one row; its single TextView carries the label and both icons.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_action;

        public ActionViewHolder(View itemView) {
            super(itemView);
            tv_action = itemView.findViewById(R.id.tv_action);
        }
    }

    public void setOnDoActionListener(DoActionListener listener) {
        this.mListener = listener;
    }

    public interface DoActionListener {
        void OnDoActionClick(Evidence evidence);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
