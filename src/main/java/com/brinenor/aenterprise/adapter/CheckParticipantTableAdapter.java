/*
 * Shows a list of image paths or URLs as full images loaded with Glide. Each image is labelled
 * with its one-based place in the list and has a save button. The adapter keeps the caller's list
 * as given. A save click passes that item's path to the OnDownloadItem callback that the caller
 * sets with setDownloadItem.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;

import java.util.List;

//“查看与会者列表”的列表
public class CheckParticipantTableAdapter extends RecyclerView.Adapter<CheckParticipantTableAdapter.ViewHolder> {

    private List<String>  mData;
    private Context context;

    /**
     * Call this before any save button can be clicked, because the click handler calls the
     * callback without checking it for null.
     */
    public void setDownloadItem(CheckParticipantTableAdapter.OnDownloadItem downloadItem){
        this.downloadItem = downloadItem;
    }
    private CheckParticipantTableAdapter.OnDownloadItem downloadItem;

    public CheckParticipantTableAdapter(List<String> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public  CheckParticipantTableAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_participant_item, parent, false);
        return new CheckParticipantTableAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CheckParticipantTableAdapter.ViewHolder holder, final int position) {
        final String path = mData.get(position);
        Glide.with(context).load (path).into(holder.imageshow);
        // The position is zero-based, so the first of three images reads "(1/3)".
        String tvPosition = "("+(position+1)+"/"+mData.size()+")";
        holder.tv_position.setText(tvPosition);
        // The listener is set again on every bind, so a recycled holder reports the path of the
        // item it now shows.
        holder.saveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadItem.ondownloadItemPath(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageshow;
        public TextView saveimage;
        //显示第几张图片
        public TextView tv_position;
        ViewHolder(View itemView) {
            super(itemView);
            imageshow = itemView.findViewById(R.id.imageshow);
            saveimage = itemView.findViewById(R.id.saveimage);
            tv_position = itemView.findViewById(R.id.tv_position);
        }

    }

    /**
     * Receives the path or URL of the image whose save button was clicked.
     */
    public  interface  OnDownloadItem{
        void ondownloadItemPath(String path);
    }
}
