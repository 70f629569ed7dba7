/*
 * Lists related persons, showing for each one a name, a certificate number, and a label built from
 * its relation name and benefit flag. An 18-character certificate number is passed through
 * SeverConfig.idHandle before display; other values are shown as they are. setClickBuyerItem
 * stores a GetlistRelatePerson together with the click listener. Every row click then forwards
 * that same object, with the clicked Persons and its position.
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
import com.brinenor.aenterprise.ui.response.GetlistRelatePerson;
import com.brinenor.aenterprise.ui.response.Persons;
import com.brinenor.aenterprise.util.StringUtil;

import java.util.List;

public class ParticipantItemAdapter extends RecyclerView.Adapter<ParticipantItemAdapter.ViewHolder> {
    private List<Persons> mData;
    private Context context;
    private ParticipantItemAdapter.OnClicBuyerkItem onClicBuyerkItem;
    private GetlistRelatePerson getlistRelatePerson;

    /**
     * Both values are stored together. Every row click passes the same getlistRelatePerson,
     * whichever row was tapped.
     */
    public void setClickBuyerItem(GetlistRelatePerson getlistRelatePerson, ParticipantItemAdapter.OnClicBuyerkItem onClicBuyerkItem) {
        this.onClicBuyerkItem = onClicBuyerkItem;
        this.getlistRelatePerson = getlistRelatePerson;
    }

    public ParticipantItemAdapter(List<Persons> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @Override
    public ParticipantItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantItemAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.participant_item, parent, false));
    }


    @Override
    public void onBindViewHolder(ParticipantItemAdapter.ViewHolder holder, final int position) {
        final Persons persons = mData.get(position);
        String name = persons.getName();
        holder.tvname.setText(name);
        // A null or empty certificate number clears tvno.
        if (!StringUtil.isNullOrEmpty(persons.getCertno())) {
            // Only certificate numbers of exactly 18 characters go through SeverConfig.idHandle.
            // Shorter or longer ones are displayed as given.
            if (persons.getCertno().length() == 18) {
                String stridno = SeverConfig.idHandle(persons.getCertno());
                holder.tvno.setText(stridno);
            } else {
                holder.tvno.setText(persons.getCertno());
            }
        } else {
            holder.tvno.setText("");
        }


        String benefitflag = persons.getBenefitflag();
        String relateName = persons.getRelateName();
        // Built before the relation check but read only in the non-empty relateName branch below.
        String strtmp = "(" + relateName + ")";
        // 只有 受益人
        if (StringUtil.isNullOrEmpty(relateName)) {
            // With no relation name, the label shows only when benefitflag is "0", reading
            // "(受益人)". An empty flag or any other flag value hides it.
            if (StringUtil.isNullOrEmpty(benefitflag)) {
                holder.tvrncstates.setVisibility(View.GONE);
            } else {
                holder.tvrncstates.setVisibility(View.VISIBLE);
                if ("0".equals(benefitflag)) {
                    holder.tvrncstates.setText("(受益人)");
                } else {
                    holder.tvrncstates.setVisibility(View.GONE);
                }
            }
        } else {
            // For example, relateName "X" with flag "0" gives "(X) (受益人)"; with any other flag it
            // gives "(X)". The label is always visible in this branch.
            holder.tvrncstates.setVisibility(View.VISIBLE);
            if ("0".equals(benefitflag)) {
                strtmp = strtmp + " (受益人)";
                holder.tvrncstates.setText(strtmp);
            } else {
                holder.tvrncstates.setText(strtmp);
            }
        }
        holder.releateritem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position and persons are the values captured at bind time, not re-read when the
                // click happens.
                onClicBuyerkItem.onClickBuyer(getlistRelatePerson, persons, position);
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
            tvname = (TextView) itemView.findViewById(R.id.tvname);
            tvno = (TextView) itemView.findViewById(R.id.tvno);
            tvrncstates = (TextView) itemView.findViewById(R.id.tvrncstates);
            imageorder = (ImageView) itemView.findViewById(R.id.imageorder);
            releateritem = (LinearLayout) itemView.findViewById(R.id.releateritem);
        }
    }

    public interface OnClicBuyerkItem {
        void onClickBuyer(GetlistRelatePerson getlistRelatePerson, Persons persons, int position);
    }
}
