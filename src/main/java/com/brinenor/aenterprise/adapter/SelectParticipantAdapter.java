/*
 * Shows groups of related persons, one row per group, each with a table name, a download label, an
 * add button and a nested vertical list of that group's persons. Each bind builds a fresh
 * ParticipantItemAdapter for the nested list and registers this adapter as its click target.
 * Person taps therefore come back through onClickBuyer and go out to the OnEditParticipantItem.
 * Add and download taps go to the OnClickItem as the strings "add" and "download".
 * setAddParticipantIsShow decides whether the add button is visible.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.response.GetlistRelatePerson;
import com.brinenor.aenterprise.ui.response.Persons;

import java.util.List;

/**
 * Acts as the click target for every nested ParticipantItemAdapter and relays each person tap
 * outward.
 */
public class SelectParticipantAdapter extends RecyclerView.Adapter<SelectParticipantAdapter.ViewHolder> implements ParticipantItemAdapter.OnClicBuyerkItem{
    private Context context;
    private List<GetlistRelatePerson> relatePersonList;
    private OnEditParticipantItem editParticipantItem;
    private OnClickItem onClickItem;
    /**
     * When false, the add button is INVISIBLE rather than GONE, so it keeps its space in the row.
     */
    private boolean viewIsClick;

    public void setOnEditParticipantItem(OnEditParticipantItem onEditParticipantItem){
        editParticipantItem = onEditParticipantItem;
    }

    /**
     * Forwards a person tap from a nested list unchanged: the group, the person and its position
     * inside that group. It calls editParticipantItem directly, so setOnEditParticipantItem is
     * expected to have been called first.
     */
    @Override
    public void onClickBuyer(GetlistRelatePerson ralatePersons, Persons itemPersons,int childPositon) {
        editParticipantItem.onClickBuyer(ralatePersons, itemPersons, childPositon);
    }

    public interface OnEditParticipantItem{
        void onClickBuyer(GetlistRelatePerson ralatePersons, Persons persons,int childPositon);
    }

    public void setClickItem(OnClickItem clickItem2){
        this.onClickItem=clickItem2;
    }

    public interface OnClickItem{
        void onClickItem(GetlistRelatePerson getlistRelatePerson, String s);
    }

    /**
     * Stores the caller's list by reference, and no method replaces it later.
     */
    public SelectParticipantAdapter(List<GetlistRelatePerson> mData,Context context) {
        this.relatePersonList = mData;
        this.context = context;
    }

    /**
     * Only stores the flag, so rows already on screen keep their add-button visibility until they
     * are rebound.
     */
    public void setAddParticipantIsShow(boolean isClick){
        this.viewIsClick=isClick;
    }



    @Override
    public SelectParticipantAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectParticipantAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_participant_item,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectParticipantAdapter.ViewHolder holder, int position) {
        final GetlistRelatePerson getlistRelatePerson = relatePersonList.get(position);
        holder.table_name.setText(getlistRelatePerson.getTableName());
        String tableType = getlistRelatePerson.getTableType();
        // Only table type "1" changes this label; for other types the layout's original text is
        // shown.
        if("1".equals(tableType)){
            holder.download_participant.setText("下载亲属关系表");
        }else{
            // Restores the text captured when the holder was created, so a recycled row that once
            // showed the type "1" label gets the layout text back.
            holder.download_participant.setText(holder.download_participant_text);
        }
        if(viewIsClick){
            holder.add_participant.setVisibility(View.VISIBLE);
        }else{
            holder.add_participant.setVisibility(View.INVISIBLE);
        }
        List<Persons> persons = getlistRelatePerson.getPersons();
        // A new nested adapter and layout manager are made on every bind, so each row's inner list
        // shows the persons of the group bound here. The group is handed to the nested adapter so
        // its taps report which group they came from.
        ParticipantItemAdapter participantItemAdapter= new ParticipantItemAdapter(persons,context);
        participantItemAdapter.setClickBuyerItem(getlistRelatePerson,this);
        holder.recyleview_item.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        holder.recyleview_item.setAdapter(participantItemAdapter);
        participantItemAdapter.notifyDataSetChanged();
        // Both handlers call onClickItem directly with this row's group, so setClickItem is
        // expected to have been called before a tap.
        holder.add_participant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加
                onClickItem.onClickItem(getlistRelatePerson, "add");
            }
        });

        holder.download_participant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //下载亲属关系表
                onClickItem.onClickItem(getlistRelatePerson, "download");
            }
        });
    }

    @Override
    public int getItemCount() {
        return relatePersonList.size();
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to the adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView table_name;
        public TextView download_participant;
        /**
         * The layout's initial text for the download label, saved before any bind changes it.
         */
        private CharSequence download_participant_text;
        public TextView add_participant;
        public RecyclerView recyleview_item;

        ViewHolder(View itemView){
            super(itemView);
            table_name = (TextView)itemView.findViewById(R.id.table_name);
            download_participant = (TextView)itemView.findViewById(R.id.download_participant);
            download_participant_text = download_participant.getText();
            add_participant = (TextView)itemView.findViewById(R.id.add_participant);
            recyleview_item = (RecyclerView)itemView.findViewById(R.id.recyleview_item);
        }
    }
}
