/*
 * Lists plain strings, one text row each, and reports a tap on a row's text to an
 * OnSelectItemClickListener with the tapped view and its string. setData swaps in the caller's
 * list and redraws. Every row uses the same layout and view holder.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

import java.util.ArrayList;

public class StringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnSelectItemClickListener mListener;
    private Context mContext;
    private ArrayList<String> strings = new ArrayList<>();


    /**
     * Null is accepted here, and getItemCount then reports zero rows.
     */
    public void setData(ArrayList<String> reqIds){
        strings = reqIds;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            hold = new StringViewHolder(v);
        return hold;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof StringViewHolder) {
            final String item = strings.get(position);
            ((StringViewHolder) holder).item_text.setText(item);
            // The listener is read at bind time; one registered later applies only to rows bound
            // after that.
            if (mListener != null) {
                ((StringViewHolder) holder).item_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.OnSelectItemClick(view,item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.size() : 0;
    }

    public interface OnSelectItemClickListener {
        void OnSelectItemClick(View view,String item);
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener listener) {
        mListener = listener;
    }


    /**
     * Inner class, so each holder keeps a reference to the adapter instance.
     */
    public class StringViewHolder extends RecyclerView.ViewHolder {
        private TextView item_text;

        public StringViewHolder(View itemView) {
            super(itemView);
            item_text = (TextView) itemView.findViewById(R.id.item_text);
        }
    }

}
