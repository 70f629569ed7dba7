/*
 * Fills a ListView with devices from a list of InstrumentBean, one row each with name and id, a
 * status label with a delete action, and a default marker. getView reuses rows through a
 * ViewHolder kept as the view's tag and rebinds every field and click listener on each call. A tap
 * on the default marker passes the row's bean to OnSetDefaultInstrumentListener, and a tap on
 * delete passes its position to OnDeleteInstrumentListener. Both listeners must be set before the
 * user can tap.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.InstrumentBean;

import java.util.List;

/**
 * 设备列表的ListView数据适配器
 */

public class  InstrumentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Kept as passed and never replaced here, so the owner edits that list and calls
     * notifyDataSetChanged.
     */
    private List<InstrumentBean> instrumentBeans;
    private OnSetDefaultInstrumentListener onSetDefaultInstrumentListener;
    private OnDeleteInstrumentListener deleteInstrumentListener;

    public InstrumentAdapter(Context context, List<InstrumentBean> instrumentBeans) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.instrumentBeans=instrumentBeans;
    }

    public void setdefaultListener(OnSetDefaultInstrumentListener mListener) {
        onSetDefaultInstrumentListener = mListener;
    }

    public void setdeleteListener(OnDeleteInstrumentListener deleteInstrumentListener) {
        this.deleteInstrumentListener = deleteInstrumentListener;
    }

    @Override
    public int getCount() {
        return instrumentBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return instrumentBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return i;
    }

    //一般我们是把设备的名字status展示到界面上
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so a new one is inflated and its children
        // looked up once.
        if (view == null) {
            viewHolder=new ViewHolder();
            view = mInflater.inflate(R.layout.instrument_adapter,null);
            viewHolder.inatrumentname=(TextView)view.findViewById(R.id.inatrumentname);
            viewHolder.inatrumentstate=(TextView)view.findViewById(R.id.inatrumentstate);
            viewHolder.imgdefault=(TextView) view.findViewById(R.id.imgdefault);
            viewHolder.tvdelete=(TextView)view.findViewById(R.id.tvdelete);
            // Captures the layout's own text colour before any status colouring, so an offline row
            // can return to it after the view showed a standby row in blue.
            viewHolder.stateDefaultColor=viewHolder.inatrumentstate.getCurrentTextColor();
            view.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder)view.getTag();
        }
        final InstrumentBean instrumentBean=instrumentBeans.get(position);

        // For example, a device named Cam with id 7 shows Cam (7).
        viewHolder.inatrumentname.setText(instrumentBean.getDeviceName()+" ("+instrumentBean.getDeviceId()+")");
        // Status must be a numeric string, or parseInt throws NumberFormatException. 0 is offline
        // and 1 is standby, and both show the delete button. 2 is occupied and hides it. For 2 or
        // any other value, text colour is not set here, and for any other value delete visibility
        // is not set either, so they keep the recycled row's values.
        int s=Integer.parseInt(instrumentBean.getStatus());
        if(s==0){
            viewHolder.tvdelete.setVisibility(View.VISIBLE);
            viewHolder.inatrumentstate.setText("离线");
            viewHolder.inatrumentstate.setTextColor(viewHolder.stateDefaultColor);
        }else if(s==1){
            viewHolder.tvdelete.setVisibility(View.VISIBLE);
            viewHolder.inatrumentstate.setText("待机");
            viewHolder.inatrumentstate.setTextColor(context.getResources().getColor(R.color.blue_text));
        }else if(s==2){
            viewHolder.tvdelete.setVisibility(View.GONE);
            viewHolder.inatrumentstate.setText("占用中");
        }

        // setCompoundDrawables draws a drawable at its bounds only, so each one is sized to its
        // intrinsic width and height first.
        Drawable drawable= context.getResources().getDrawable(R.mipmap.instrucment_select);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        Drawable drawable_left= context.getResources().getDrawable(R.mipmap.zfy_none_select);
        drawable_left.setBounds(0,0,drawable_left.getIntrinsicWidth(),drawable_left.getIntrinsicHeight());
        String isDefault=instrumentBean.getDefaultStatus();
        // Only the string 1 marks the default device; any other value, null included, gets black
        // text and the unselected icon.
        if("1".equals(isDefault)){
            viewHolder.imgdefault.setTextColor(context.getResources().getColor(R.color.blue_text));
            viewHolder.imgdefault.setCompoundDrawables(drawable,null,null,null);
        }else{
            viewHolder.imgdefault.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.imgdefault.setCompoundDrawables(drawable_left,null,null,null);
        }
        // Listeners are set again on every bind so a recycled row reports the position it shows
        // now, not the one it was created for.
        viewHolder.imgdefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up at tap time from the position captured in this bind.
                onSetDefaultInstrumentListener.setdefaultClick(instrumentBeans.get(position));
            }
        });

        viewHolder.tvdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the receiver must read the item from the same
                // list it gave this adapter.
                deleteInstrumentListener.deleteInstrumentClick(position);
            }
        });
        return view;
    }

    /**
     * Row view cache stored in the view's tag; stateDefaultColor belongs to the inflated row, not
     * to any item.
     */
    class ViewHolder{
        public TextView inatrumentname;
        public TextView inatrumentstate;
        public TextView imgdefault;
        public TextView tvdelete;
        public int stateDefaultColor;
    }

    public interface OnSetDefaultInstrumentListener {
        void setdefaultClick(InstrumentBean instrumentBean);
    }
    public interface OnDeleteInstrumentListener {
        void deleteInstrumentClick(int position);
    }


}
