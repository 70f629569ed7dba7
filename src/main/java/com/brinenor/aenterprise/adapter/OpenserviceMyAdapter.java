/*
 * Shows recharge packages as selectable cards, one per Openbean, each with its price, its gift
 * amount and a label taken from the package type. The adapter stores one selected position. Each
 * bind compares the row's position with it and picks the highlighted or the plain background, and
 * shows or hides the check image. A card click is passed to the registered OnClickitemListener
 * with the item and its position. The highlight moves only when the caller then calls
 * setSelectedIndex, which rebinds every row.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

import java.util.List;

public class OpenserviceMyAdapter extends RecyclerView.Adapter {
    private List<OpenServiceRponse.Openbean> data;
    private Context context;
    private OnClickitemListener mListener;
    /**
     * Starts at 0, so the first package is highlighted until setSelectedIndex is called. It is
     * compared with adapter positions, not item ids.
     */
    private int selectedIndex;// 当前选中的套餐

    private int oldPostion = -1;

    public void setOnclickitemListener(OnClickitemListener clickitemListener) {
        mListener = clickitemListener;
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        // A full rebind is used because both the previously selected row and the newly selected
        // row must redraw their backgrounds.
        this.notifyDataSetChanged();
    }

    public OpenserviceMyAdapter(List<OpenServiceRponse.Openbean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder always takes its MyTextViewHolder
        // branch.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new MyTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rechage_text, null)) : null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final TextView textView = ((MyTextViewHolder)holder).textView;
            // For example, an amount of 100 shows as "￥100". The gift amount gets its own prefix
            // on the next line.
            textView.setText("￥"+data.get(position).getAmount());
            ((MyTextViewHolder)holder).tvfanxian.setText("赠送"+data.get(position).getGiftAmount());
            // Only "year", "month" and "season" set a label; any other type leaves the showyear
            // text as it already was.
            if ("year".equals(data.get(position).getType())){
                ((MyTextViewHolder)holder).showyear.setText("包年套餐");
            }else if ("month".equals(data.get(position).getType())){
                ((MyTextViewHolder)holder).showyear.setText("包月套餐");
            }else if ("season".equals(data.get(position).getType())){
                ((MyTextViewHolder)holder).showyear.setText("包季套餐");
            }

            ((MyTextViewHolder)holder).relyear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click only reports the item. The highlight changes when the listener or
                    // caller invokes setSelectedIndex.
                    mListener.clickitem(data.get(position), position);

                }
            });
            if(selectedIndex == position){
                ((MyTextViewHolder)holder).relyear.setBackground(context.getResources().getDrawable(R.drawable.border_select_bg));
                ((MyTextViewHolder)holder).imageyaer.setVisibility(View.VISIBLE);
            }else{
                ((MyTextViewHolder)holder).relyear.setBackground(context.getResources().getDrawable(R.drawable.border_noselect_bg));
                ((MyTextViewHolder)holder).imageyaer.setVisibility(View.GONE);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets only this view's selected state. Rebinding does not clear it.
                    textView.setSelected(true);
                }
            });
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyTextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView tvfanxian;
        TextView showyear;
        RelativeLayout relyear;
        ImageView imageyaer;

        public MyTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            tvfanxian = (TextView) itemView.findViewById(R.id.tvfanxian);
            showyear = (TextView) itemView.findViewById(R.id.showyear);
            relyear = (RelativeLayout) itemView.findViewById(R.id.relyear);
            imageyaer = (ImageView) itemView.findViewById(R.id.imageyaer);
        }
    }


    public interface OnClickitemListener {
        void clickitem(OpenServiceRponse.Openbean respose, int position);
    }

}
