/*
 * Shows a list of RoleInfo witnesses, each with a name, a certificate number and a label for the
 * witness type. An 18-character certificate number is shown through SeverConfig.idHandle. The rnc
 * code view and the type label are shown or hidden per row from string codes. A tap on a row
 * reports the RoleInfo, its position and the tag "1" to the OnClicBuyerkItem.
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
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.util.StringUtil;

import java.util.List;

public class WitnessesAdapter extends RecyclerView.Adapter<WitnessesAdapter.ViewHolder> {
    private List<RoleInfo> mData;
    private OnClicBuyerkItem onClicBuyerkItem;
    private Context context;

    /**
     * The row click handler calls this listener directly, so it is expected to be set before any
     * row is tapped.
     */
    public void setClickBuyerItem(OnClicBuyerkItem onClicBuyerkItem) {
        this.onClicBuyerkItem = onClicBuyerkItem;
    }

    public interface OnClicBuyerkItem {
        void onClickBuyer(RoleInfo roleInfo, int childPositon, String s);
    }

    /**
     * Stores the caller's list by reference, and no method replaces it later.
     */
    public WitnessesAdapter(List<RoleInfo> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public WitnessesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.realest_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WitnessesAdapter.ViewHolder holder, final int position) {
        final RoleInfo roleInfo = mData.get(position);
        holder.tvname.setText(roleInfo.getName());
        String witnessType = roleInfo.getWitnessType();
        // Only an 18-character certificate number goes through SeverConfig.idHandle; other lengths
        // are shown unchanged. A null or empty number clears the field.
        if (!StringUtil.isNullOrEmpty(roleInfo.getCertNo())) {
            if (roleInfo.getCertNo().length() == 18) {
                String stridno = SeverConfig.idHandle(roleInfo.getCertNo());
                holder.tvno.setText(stridno);
            } else {
                holder.tvno.setText(roleInfo.getCertNo());
            }

        } else {
            holder.tvno.setText("");
        }
        String rncResultCode = roleInfo.getRncResultCode();
        // A result code of "2" hides tv_rncode with GONE, removing its space; any other value,
        // including null, shows it.
        if ("2".equals(rncResultCode)) {
            holder.tv_rncode.setVisibility(View.GONE);

        } else {
            holder.tv_rncode.setVisibility(View.VISIBLE);
        }
        // Made visible first, so a recycled row whose label was hidden shows it again when the new
        // type is known.
        holder.tvrncstates.setVisibility(View.VISIBLE);
        // Witness types "1", "2" and "0" each pick a fixed label; null or any other value hides
        // the label.
        if ("1".equals(witnessType)) {
            holder.tvrncstates.setText("见证人");
        } else if ("2".equals(witnessType)) {
            holder.tvrncstates.setText("见证人(代书人)");
        } else if ("0".equals(witnessType)) {
            holder.tvrncstates.setText("专业见证人");
        } else {
            holder.tvrncstates.setVisibility(View.GONE);
        }
        holder.releateritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and "1" is a fixed tag sent with
                // every tap.
                onClicBuyerkItem.onClickBuyer(roleInfo, position, "1");
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Inner class holding the row views, each looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvname;
        public TextView tvno;
        public TextView tvrncstates;
        public ImageView imageorder;
        public LinearLayout releateritem;
        public TextView tv_rncode;


        ViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tvname);
            tvno = (TextView) itemView.findViewById(R.id.tvno);
            tvrncstates = (TextView) itemView.findViewById(R.id.tvrncstates);
            imageorder = (ImageView) itemView.findViewById(R.id.imageorder);
            releateritem = (LinearLayout) itemView.findViewById(R.id.releateritem);
            tv_rncode = (TextView) itemView.findViewById(R.id.tv_rncode);
        }
    }
}
