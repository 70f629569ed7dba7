/*
 * Shows a list of Evidence items in a RecyclerView, one text row per item showing its name, and
 * passes a tap on a row's text to the registered ActionListener. setData swaps in the backing list
 * and refreshes all rows. The listener is attached only while binding, so it should be set before
 * rows are bound.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Evidence;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Evidence> mDatas = new ArrayList<Evidence>();
    private Context mContext;
    private ActionListener mListener;


    public ActionAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear only after
     * another notify call; a null list would make getItemCount fail.
     */
    public void setData(List<Evidence> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_action_layout, parent, false);
        return new ActionEvidenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionEvidenceViewHolder) {
            // Declared final so the click handler reports the item bound to this row at bind time.
            final Evidence evidence = mDatas.get(position);
            ((ActionEvidenceViewHolder) holder).tv_item.setText(evidence.getName());
            // Checked on each bind, so rows bound while no listener is set get no click handler
            // until they are bound again.
            if (mListener != null){
                ((ActionEvidenceViewHolder) holder).tv_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnActionClick(evidence);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnActionListener(ActionListener listener){
        mListener = listener;
    }

    public class ActionEvidenceViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item;

        public ActionEvidenceViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_action);
        }
    }

    public interface ActionListener{
        void OnActionClick(Evidence evidence);
    }

}
