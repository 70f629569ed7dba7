/*
 * Shows InquiryPerson entries by sponsor name, followed by one trailing row. That row is a loading
 * footer, a no-more notice or a no-data placeholder, depending on two flags. setData replaces the
 * list and redraws, while isShowFooter and setNomore only store flags for the next refresh.
 * getItemViewType picks each row's kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills only person rows. Taps go to the registered
 * OnInquiryPersonItemClickListener with the row's InquiryPerson.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.InquiryPerson;

import java.util.ArrayList;

public class VedioAskerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read at bind time, so a listener set after rows are bound reaches only rows bound later.
     */
    OnInquiryPersonItemClickListener mListener;
    /**
     * View type codes returned by getItemViewType; any value other than the first three falls
     * through to the no-data layout in onCreateViewHolder.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;
    private final int TYPE_NOMORE = 2;
    private final int TYPE_NODATA = 3;
    private Context mContext;
    private ArrayList<InquiryPerson> lists = new ArrayList<>();

    private boolean mIsFooter;
    private boolean mNomore;
    private boolean mNoData;


    public VedioAskerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy; notifyDataSetChanged redraws every row,
     * including the trailing one.
     */
    public void setData(ArrayList<InquiryPerson> pestories) {
        lists = pestories;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_ask, null, false);
            hold = new RoleSelectViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null, false);
            // Inflated with a null parent, so width and height are set explicitly here.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hold = new FooterViewHolder(v);
        } else if (viewType == TYPE_NOMORE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_more_layout, null, false);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hold = new NomoreFooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data_layout, null, false);
            // Filling the parent lets the placeholder cover the list when it is the only row.
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            hold = new NoDataViewHolder(v);
        }
        return hold;
    }

    @Override
    public int getItemViewType(int position) {
        // The trailing row is always the last position. For example, with an empty list the count
        // is 1 and position 0 is the trailing row; with neither flag set it becomes TYPE_NODATA.
        // With 2 entries, position 2 is the trailing row, and it shows no-more if mNomore is set,
        // else the footer if mIsFooter is set.
        return (position + 1 == getItemCount()) ? mNomore ? TYPE_NOMORE : mIsFooter ? TYPE_FOOTER : TYPE_NODATA : TYPE_ITEM;
    }

    //显示FOOTER
    public void isShowFooter(boolean bool) {
        // Only stores the flag and makes no notify call, so the change shows on the next refresh.
        mIsFooter = bool;
    }

    public boolean isFooter() {
        return mIsFooter;
    }

    public void setmNoData(boolean noData) {
        mNoData = noData;
    }

    public void setNomore(boolean nomore) {
        // Outranks the footer flag: with both set, the no-more row is shown.
        mNomore = nomore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type check keeps lists.get from being called for the trailing position, which has no
        // list entry.
        if (holder instanceof RoleSelectViewHolder) {
            final InquiryPerson data = lists.get(position);
            ((RoleSelectViewHolder) holder).tv_vedio_ask_name.setText(data.getSponsorName());
            if (mListener != null) {
                ((RoleSelectViewHolder) holder).tv_vedioAsker_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onItemClick(data);
                    }
                });
            }
        }
    }

    public interface OnInquiryPersonItemClickListener {
        void onItemClick(InquiryPerson data);
    }

    public void setInquiryPersonItemClickListener(OnInquiryPersonItemClickListener listener) {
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
     * Holds the two text views of the item_vedio_ask layout, looked up once per created view.
     */
    public static class RoleSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_vedio_ask_name;
        private TextView tv_vedioAsker_name;

        public RoleSelectViewHolder(View itemView) {
            super(itemView);
            tv_vedio_ask_name = (TextView) itemView.findViewById(R.id.tv_vedio_ask_name);
            tv_vedioAsker_name = (TextView) itemView.findViewById(R.id.tv_vedioAsker_name);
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
