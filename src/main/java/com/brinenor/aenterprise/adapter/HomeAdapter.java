/*
 * Binds HomeDisplaysBean items into home_item rows through BaseQuickAdapter, which inflates the
 * layout given to its constructor and calls convert for each item. convert sets the module name,
 * then picks an icon and a fixed tagline from the module type code.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;

public class HomeAdapter  extends BaseQuickAdapter<HomeDisplaysBean, BaseViewHolder> {
    /**
     * Used only to load drawables in convert.
     */
    private Context context;
    public HomeAdapter(Context context) {
        super(R.layout.home_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDisplaysBean item) {
        // Nine type codes are recognised. Any other code, null included, sets neither icon nor
        // tagline, so a recycled row keeps the image and text of the item it showed before.
        String type=item.getMoudletType();
        helper.setText(R.id.name,item.getMoudleName());
        ImageView imageView= helper.getView(R.id.image_type);
        // Calling equals on the literal lets a null type pass through the whole chain without a
        // NullPointerException.
        if("PZ".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_pz));
            helper.setText(R.id.info,"实时定位，拍照为证");
        }else if("LY".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_ly));
            helper.setText(R.id.info,"公证保全，录音为证");
        }else if("LX".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_lx));
            helper.setText(R.id.info,"实时记录，还原事实");
        }else if("ZFY".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_zfy));
            helper.setText(R.id.info,"链接配置，实时同步");
        }else if("DHLY".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home__dhly));
            helper.setText(R.id.info,"录音聊天，保全证据");
        }else if("YYQZ".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_yyqz));
            helper.setText(R.id.info,"过程记录，录像截屏");
        }else if("WYQZ".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_wy));
            helper.setText(R.id.info,"一键固化，网页证据");
        }else if("SPJDQZ".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_spjdqz));
            helper.setText(R.id.info,"公证员远程协助");
        }else if("YDLY".equals(type)){
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.home_ydly));
            helper.setText(R.id.info,"专号专用，取证固证");
        }
    }
}
