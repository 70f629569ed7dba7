/*
 * Shows a list of Role entries in a RecyclerView, followed by one trailing row. That row is a
 * loading footer, a no-more notice or a no-data placeholder, depending on two flags. setData
 * replaces the list and redraws. isShowFooter and setNomore only store flags, which take effect
 * the next time the adapter refreshes. getItemViewType picks each row's kind and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only role rows, showing
 * the company name when present and passing taps to the registered OnRoleItemClickListener.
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
import com.brinenor.aenterprise.bean.Role;

import java.util.ArrayList;

public class RoleSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound later.
     */
    OnRoleItemClickListener mListener;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than the first three falls through to the no-data layout.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;
    private Context mContext;
    private ArrayList<Role> lists = new ArrayList<>();

    private boolean mIsFooter;
    private boolean mNomore;
    private boolean mNoData;


    public RoleSelectAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged redraws every
     * row including the trailing one.
     */
    public void setData(ArrayList<Role> pestories) {
        lists = pestories;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_role, null, false);
            hold = new RoleSelectViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null, false);
            // These layouts are inflated with a null parent, so width and height are set here
            // explicitly instead of coming from the layout's root.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hold = new FooterViewHolder(v);
        } else if (viewType == TYPE_NOMORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null, false);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hold = new NomoreFooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null, false);
            // Filling the parent in both directions lets the placeholder cover the list area,
            // which matters when the list is empty and this is the only row.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            hold = new NoDataViewHolder(v);
        }
        return hold;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the trailing row, and no-more outranks footer, which outranks
        // no-data. For example, with 3 roles the count is 4: positions 0 to 2 are TYPE_ITEM, and
        // position 3 gives TYPE_NOMORE if mNomore is set, else TYPE_FOOTER if mIsFooter is set,
        // else TYPE_NODATA. With an empty list, position 0 is the trailing row.
        return (position + 1 == getItemCount()) ? mNomore ? TYPE_NOMORE : mIsFooter ? TYPE_FOOTER : TYPE_NODATA : TYPE_ITEM;
    }

    //显示FOOTER
    public void isShowFooter(boolean bool) {
        // Only stores the flag and makes no notify call, so the trailing row changes when the
        // adapter is next refreshed, for example by setData.
        mIsFooter = bool;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    public void setmNoData(boolean noData){
        mNoData = noData;
    }

    /**
     * Takes priority over the footer flag in getItemViewType: with both set, the no-more row is
     * shown.
     */
    public void setNomore(boolean nomore) {
        mNomore = nomore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer, no-more and no-data holders are left as inflated. The type check also keeps
        // lists.get from being called for the trailing position, which has no list entry.
        if (holder instanceof RoleSelectViewHolder) {
            final Role data = lists.get(position);
            // A null or empty company name falls back to the role's own name; for example, a
            // company name of "" shows getName().
            if(data.getCompanyName()!=null && !"".equals(data.getCompanyName())){
                ((RoleSelectViewHolder) holder).tv_role_name.setText(data.getCompanyName());
            } else {
                ((RoleSelectViewHolder) holder).tv_role_name.setText(data.getName());
            }
            // The click handler captures this row's Role, so the callback receives the entry bound
            // here.
            if (mListener != null) {
                ((RoleSelectViewHolder) holder).ly_item_role.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(data);
                    }
                });
            }
        }
    }

    public interface OnRoleItemClickListener {
        void onItemClick(Role data);
    }

    public void setRoleItemClickListener(OnRoleItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The count is always the list size plus one, for the trailing slot.
     */
    @Override
    public int getItemCount() {
        //如果有加载更多数据的FOOTER
        return lists.size() + 1;
    }


    /**
     * Holds the name text and the clickable row layout, looked up once when the view is created.
     */
    public static class RoleSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_role_name;
        private RelativeLayout ly_item_role;

        public RoleSelectViewHolder(View itemView) {
            super(itemView);
            tv_role_name = (TextView)itemView.findViewById(R.id.tv_role_name);
            ly_item_role = (RelativeLayout)itemView.findViewById(R.id.ly_item_select_role);
        }
    }



    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class NomoreFooterViewHolder extends RecyclerView.ViewHolder {
        public NomoreFooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }


}
