/*
 * Shows a list of Role items as single text rows and reports a tapped row to a registered
 * listener. setData swaps the whole list and redraws every row. Each bound row shows the company
 * name when it has one and otherwise the role's name. The click handler is attached during
 * binding, so a row only reports taps if the listener was registered before that row was bound.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Role;

import java.util.ArrayList;

public class PopWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<Role> strings = new ArrayList<>();

    private Context mContext;

    /**
     * Keeps the caller's list itself rather than a copy, then requests a full redraw; later edits
     * to that same list show only after another notify.
     */
    public void setData(ArrayList<Role> strings) {
        this.strings = strings;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new PopWindowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PopWindowHolder) {

            final Role item = strings.get(position);
            // An empty string counts as absent, so a role whose company name is "" falls back to
            // getName().
            if(item.getCompanyName()!=null && !"".equals(item.getCompanyName())){
                ((PopWindowHolder)holder).item_text.setText(item.getCompanyName());
            }else {
                ((PopWindowHolder)holder).item_text.setText(item.getName());
            }
            // Checked at bind time: rows bound before setOnItemClickListener is called get no
            // handler from this pass.
            if (mListener != null) {
                ((PopWindowHolder)holder).item_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                            mListener.onItemClick(((PopWindowHolder)holder).item_text, item);
                                    }
                                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public class PopWindowHolder extends  RecyclerView.ViewHolder{

        private TextView item_text;

        public PopWindowHolder(View itemView) {
            super(itemView);
            item_text = (TextView) itemView.findViewById(R.id.item_text);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Role data);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }
}
