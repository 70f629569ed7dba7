/*
 * Lists notary offices from NotarialInfo items in a RecyclerView, one notary_item_layout row each
 * with the name and a local badge, and reports a tapped row through OnSelectNotaryListener.
 * setData replaces the list without notifying, so the caller must call notifyDataSetChanged after
 * it.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.NotarialInfo;

import java.util.ArrayList;
import java.util.List;

public class NotaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty at start, so getItemCount is 0 before setData.
     */
    private List<NotarialInfo> notarylist = new ArrayList<>();
    private OnSelectNotaryListener mlistener;
    private Context mcontext;

    public NotaryAdapter(Context mcontext) {
        this.mcontext = mcontext;
    }

    public void setData(List<NotarialInfo> notarialResponses) {
        notarylist = notarialResponses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.notary_item_layout, parent, false);
        return new NotarylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only NotarylistViewHolder, so holders made by this adapter
        // always pass this check.
        if (holder instanceof NotarylistViewHolder) {
            final NotarialInfo data = notarylist.get(position);
            ((NotarylistViewHolder) holder).notaryname.setText(data.getNotary_name());
            // The badge shows only for the string 1 and is hidden otherwise, which also clears it
            // on a recycled row.
            if ("1".equals(data.getLocalNotary())) {
                ((NotarylistViewHolder) holder).localnotary.setVisibility(View.VISIBLE);
            } else {
                ((NotarylistViewHolder) holder).localnotary.setVisibility(View.GONE);
            }
            // A listener is attached only if one was set before this bind; rows bound earlier get
            // it only when they are bound again.
            if (mlistener != null) {
                ((NotarylistViewHolder) holder).relnotaryitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped view and the item captured when this row was bound.
                        mlistener.OnSelectNotaryClick(view, data);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return notarylist.size();
    }

    public void setSelectNotaryListener(OnSelectNotaryListener listener) {
        mlistener = listener;
    }

    public class NotarylistViewHolder extends RecyclerView.ViewHolder {
        TextView notaryname;
        RelativeLayout relnotaryitem;
        TextView localnotary;
        public NotarylistViewHolder(View itemView) {
            super(itemView);
            notaryname = (TextView) itemView.findViewById(R.id.notaryname);
            localnotary=(TextView) itemView.findViewById(R.id.localnotary);
            relnotaryitem = (RelativeLayout) itemView.findViewById(R.id.relnotaryitem);
        }
    }

    public interface OnSelectNotaryListener {
        void OnSelectNotaryClick(View view, NotarialInfo data);
    }
}
