/*
 * Shows groups of related persons, each row holding a nested vertical RecyclerView. In each row, a
 * ParticipantItemAdapter displays the Persons of that group. The outer list comes from the
 * constructor and is held by reference. Every bind builds a fresh inner adapter and layout manager
 * for its row.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.response.GetlistRelatePerson;
import com.brinenor.aenterprise.ui.response.Persons;

import java.util.List;

//参与人的Adapter
public class RevyleviewParticipantAdapter extends RecyclerView.Adapter<RevyleviewParticipantAdapter.ViewHolder> {
    private List<GetlistRelatePerson> relatePersonList;
    private Context context;

    public RevyleviewParticipantAdapter(List<GetlistRelatePerson> mData, Context context) {
        this.relatePersonList = mData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyleview_participant_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetlistRelatePerson getlistRelatePerson = relatePersonList.get(position);
        List<Persons> persons = getlistRelatePerson.getPersons();
        // A new inner adapter is made on every bind, so a recycled row never keeps the persons of
        // the group it showed before.
        ParticipantItemAdapter participantItemAdapter = new ParticipantItemAdapter(persons,context);
        // A new layout manager is also set on every bind, which keeps the inner list vertical even
        // if the view is reused.
        holder.recyleview_item.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyleview_item.setAdapter(participantItemAdapter);
        participantItemAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return relatePersonList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyleview_item;

        ViewHolder(View itemView) {
            super(itemView);
            recyleview_item = itemView.findViewById(R.id.recyleview_item);
        }
    }
}
