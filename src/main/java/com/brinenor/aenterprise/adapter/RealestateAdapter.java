/*
 * Lists sellers in realest_item rows, each showing the name and ID card number. A status marker
 * depends on the real-name check result: a verified icon when the check passed, and the text 实名不通过
 * otherwise. setmData replaces the list and redraws everything. Taps on a row go to the
 * OnClicSellerkItem set by setClickSellerItem, which is called without a check, so the listener
 * must be set before rows can be tapped.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.SellerInfoList;

import java.util.List;

/**
 * Description ：卖方适配器
 */

public class RealestateAdapter extends RecyclerView.Adapter<RealestateAdapter.ViewHolder> {

    private Context context;
    private List<SellerInfoList> mData;
    private OnClicSellerkItem onClicSellerkItem;

    public void setClickSellerItem(OnClicSellerkItem onClicSellerkItem) {
        this.onClicSellerkItem = onClicSellerkItem;
    }

    /**
     * Keeps the caller's list itself, not a copy, and refreshes all rows because nothing tracks
     * which items changed.
     */
    public void setmData(List<SellerInfoList> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public RealestateAdapter(List<SellerInfoList> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public RealestateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RealestateAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.realest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RealestateAdapter.ViewHolder holder, final int position) {
        final SellerInfoList realestPersonInfo = mData.get(position);
        holder.tvname.setText(realestPersonInfo.getName());
        holder.tvno.setText(realestPersonInfo.getIdCardNo());
        // result code 2 means the real-name check passed
        if (realestPersonInfo.getRncResultCode() == 2) {
            holder.imageorder.setImageResource(R.mipmap.person_verified);
            holder.imageorder.setVisibility(View.VISIBLE);
            holder.tvrncstates.setVisibility(View.GONE);
        } else {
            holder.imageorder.setVisibility(View.GONE);
            holder.tvrncstates.setText("实名不通过");
            holder.tvrncstates.setVisibility(View.VISIBLE);
        }

        // The handler is reset on every bind so that a recycled view reports the seller it now
        // shows, together with that seller's position.
        holder.releateritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicSellerkItem.onClickSeller(realestPersonInfo, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvname;
        public TextView tvno;
        public TextView tvrncstates;
        public ImageView imageorder;
        public LinearLayout releateritem;

        ViewHolder(View itemView) {
            super(itemView);
            tvname = itemView.findViewById(R.id.tvname);
            tvno = itemView.findViewById(R.id.tvno);
            tvrncstates = itemView.findViewById(R.id.tvrncstates);
            imageorder = itemView.findViewById(R.id.imageorder);
            releateritem = itemView.findViewById(R.id.releateritem);
        }
    }

    public interface OnClicSellerkItem{
         void onClickSeller(SellerInfoList sellerInfo,int position);
    }
}
