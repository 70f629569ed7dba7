/*
 * Fills a ListView with UsableModelBean business models. Each row is one TextView with the model
 * name, a left icon chosen from the model's fmAppId and a right arrow. setData swaps in a new list
 * and redraws, and getView recycles rows through a ViewHolder kept as the view's tag.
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
import com.brinenor.aenterprise.bean.UsableModelBean;

import java.util.ArrayList;
import java.util.List;

public class  MainCDBAdapter extends BaseAdapter {
    private Context mcontext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private List<UsableModelBean> mcustomModels = new ArrayList<>();
    private OnBusinessBListener mlistener;

    public MainCDBAdapter(Context mcontext) {
        this.mcontext = mcontext;
        this.mInflater=LayoutInflater.from(mcontext);
    }

    /**
     * The passed list replaces the current one, and every row is redrawn.
     */
    public void setData(List<UsableModelBean> customModels) {
        this.mcustomModels = customModels;
        notifyDataSetChanged();
    }

    /**
     * Stored in mlistener; getView checks it for null before it adds a click listener to the name.
     */
    public void setOnBussinessBListener(OnBusinessBListener listener) {
        mlistener = listener;
    }

    @Override
    public int getCount() {
        return mcustomModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mcustomModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder=new ViewHolder();
            view = mInflater.inflate(R.layout.item_business_b_layout,null);
            viewHolder.businessname=(TextView)view.findViewById(R.id.businessname);
            view.setTag(viewHolder);
        } else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // The row is rebuilt from the model at this position on every call, recycled or not.
        UsableModelBean dataBeans = mcustomModels.get(position);
        viewHolder.businessname.setText(dataBeans.getModelName());
        Drawable nav_up = null;
        Drawable nav_r= mcontext.getResources().getDrawable(R.mipmap.ic_arrow_right);
        // CDHTGZ alone is split further, by exact model name: the one named model gets the medical
        // icon and every other gets the car icon.
        if("CDHTGZ".equals(dataBeans.getFmAppId())){
            if("术前告知公证".equals(dataBeans.getModelName())){
                nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_medical);
            }else{
                nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_car);
            }
        }else if("SFQCQZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.homepage_law_enforcement);
        }else if("ZFWSSD".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.homepage_document_service);
        }else if("XCZFQZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.homepageaw_enforcement);
        }else if("SMRZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_person);
        }else if("BXGZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_insurance);
        }else if("QLZXZM".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_prove);
        }else if("YYQZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_phone);
        }else if("SPJDQZ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.ic_homepage_locale);
        }else if("BDCDJ".equals(dataBeans.getFmAppId())){
            nav_up = mcontext.getResources().getDrawable(R.mipmap.homepage_build);
        }
        // An fmAppId that matches no branch leaves nav_up null, so only the arrow shows. Both
        // sides are set on every bind, sized to their intrinsic bounds, so no icon carries over
        // from a recycled row.
        viewHolder.businessname.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, nav_r, null);
        if (mlistener != null) {
            viewHolder.businessname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        return view;
    }
    /**
     * Caches the single text view of a row.
     */
    class ViewHolder{
        public TextView businessname;
    }
    /**
     * Callback type stored by setOnBussinessBListener; its method takes a row's model bean.
     */
    public interface OnBusinessBListener{
        void OnBusinessBClick(UsableModelBean dataBeans);
    }
}
