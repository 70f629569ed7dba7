/*
 * Lists buyers with their name and ID card number. A row shows a verified badge when the real-name
 * check result code is 2, and otherwise the text "实名不通过" (real-name check failed). Tapping a row
 * passes the buyer and its position to the registered OnClicBuyerkItem. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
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
import com.brinenor.aenterprise.bean.BuyerInfoList;

import java.util.List;

public class BuyerRealestateAdapter extends RecyclerView.Adapter<BuyerRealestateAdapter.ViewHolder> {

    /**
     * The caller's list, not a copy. getItemCount throws if it is null.
     */
    private List<BuyerInfoList> mData ;
    private Context context ;
    private OnClicBuyerkItem onClicBuyerkItem;
    /**
     * Must be called before any row is tapped, because onClick calls the listener with no null
     * check.
     */
    public void setClickBuyerItem(OnClicBuyerkItem onClicBuyerkItem){
        this.onClicBuyerkItem=onClicBuyerkItem ;
    }

    public BuyerRealestateAdapter(List<BuyerInfoList> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.realest_item,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final BuyerInfoList realestPersonInfo = mData.get(position);
        holder.tvname.setText(realestPersonInfo.getName());
        holder.tvno.setText(realestPersonInfo.getIdCardNo());
        // Only result code 2 counts as verified. Every other code hides the badge and shows the
        // failure text.
        if (realestPersonInfo.getRncResultCode()==2){
            holder.imageorder.setImageResource(R.mipmap.person_verified);
            holder.imageorder.setVisibility(View.VISIBLE);
            holder.tvrncstates.setVisibility(View.GONE);
        }else {
            holder.imageorder.setVisibility(View.GONE);
            holder.tvrncstates.setText("实名不通过");
            holder.tvrncstates.setVisibility(View.VISIBLE);
        }
        holder.releateritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bound position, which can be stale if the list changed without a
                // rebind.
                onClicBuyerkItem.onClickBuyer(realestPersonInfo,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The layout's ids must match these view types, because findViewById's result is cast to the
     * field type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvname,tvno,tvrncstates;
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
    public interface OnClicBuyerkItem{
        void onClickBuyer(BuyerInfoList buyer, int position);
    }

}
