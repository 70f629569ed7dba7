/*
 * Lists professional witnesses in realest_item rows, each showing the name, the certificate number
 * and the fixed label 专业见证人. A tap on a row hands that row's item and position to the
 * OnClicBuyerkItem. The list passed to the constructor is held by reference, so the caller must
 * notify the adapter after changing it. The click handler calls the listener without checking it,
 * so setClickBuyerItem must be called before any row can be tapped.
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
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.ui.response.GetlistProWitness;
import com.brinenor.aenterprise.util.StringUtil;

import java.util.List;

/**
 * Description ：专业见证人适配器
 */

public class ProfessionalWitnessesAdapter extends RecyclerView.Adapter<ProfessionalWitnessesAdapter.ViewHolder> {

    private Context context;
    private List<GetlistProWitness> mData;
    private OnClicBuyerkItem onClicBuyerkItem;

    /**
     * Replaces any earlier listener; rows already bound still call through the field, so they pick
     * up the new one.
     */
    public void setClickBuyerItem(OnClicBuyerkItem onClicBuyerkItem) {
        this.onClicBuyerkItem = onClicBuyerkItem;
    }

    public ProfessionalWitnessesAdapter(List<GetlistProWitness> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ProfessionalWitnessesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionalWitnessesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.realest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProfessionalWitnessesAdapter.ViewHolder holder, final int position) {
        final GetlistProWitness proWitness = mData.get(position);
        holder.tvname.setText(proWitness.getName());
        // With a null or empty cert number, tvno is cleared so a reused view shows nothing it
        // last held.
        if(!StringUtil.isNullOrEmpty(proWitness.getCertNo())) {
            // 18-digit ID numbers are masked before display
            if (proWitness.getCertNo().length() == 18) {
                // Only certificate numbers of exactly 18 characters go through
                // SeverConfig.idHandle; any other length, for example 15 characters, is shown as
                // received.
                String stridno = SeverConfig.idHandle(proWitness.getCertNo());
                holder.tvno.setText(stridno);
            } else {
                holder.tvno.setText(proWitness.getCertNo());
            }
        } else {
            holder.tvno.setText("");
        }
        holder.tvrncstates.setText("专业见证人");

        // Each bind sets a new handler on the row, replacing the one left by a recycled view, so a
        // tap reports the item and position captured for this row.
        holder.releateritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicBuyerkItem.onClickBuyer(proWitness, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // mData must be non-null, since the constructor stores whatever it is given.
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

    public interface OnClicBuyerkItem{
        void onClickBuyer(GetlistProWitness proWitness, int position);
    }
}
