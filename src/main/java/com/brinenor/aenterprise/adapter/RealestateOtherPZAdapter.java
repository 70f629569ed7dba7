/*
 * Shows the String items as image thumbnails, treating each item as a file name inside the
 * realeastate folder under SeverConfig.CAPTURE_PATH and loading it with Glide.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;

import java.io.File;

/**
 * Function:房产证其他凭证的Adapter
 *
 */
public class RealestateOtherPZAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public RealestateOtherPZAdapter(Context context) {
        super(R.layout.realtate_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.image_type);
        // Items are bare file names and the folder prefix is added here, so the item "a.jpg" loads
        // CAPTURE_PATH + "realeastate/a.jpg".
        String path = SeverConfig.CAPTURE_PATH + "realeastate/" + item;

        File fileother = new File(path);
        Glide.with(context).load(fileother).into(imageView);
    }
}
