/*
 * Shows a list of image paths, loading each one with Glide and labelling it with its place in the
 * list, as in "(2/5)". Tapping a row's save text hands that row's path and position to the
 * OnDownloadItem set through setDownloadItem.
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

public class ParticipantTableListAdapter extends RecyclerView.Adapter<ParticipantTableListAdapter.ViewHolder> {
    private List<String> mData;
    private Context context;
    private ParticipantTableListAdapter.OnDownloadItem downloadItem;

    /**
     * Replaces the list without notifying the RecyclerView. The new list is used by getItemCount
     * and by rows bound from then on.
     */
    public void setsize(List<String> mData) {
        this.mData = mData;
    }

    public void setDownloadItem(ParticipantTableListAdapter.OnDownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public ParticipantTableListAdapter(List<String> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ParticipantTableListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantTableListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.participant_list_item, parent, false));
    }


    @Override
    public void onBindViewHolder(ParticipantTableListAdapter.ViewHolder holder, final int position) {
        final String path = mData.get(position);
        Glide.with(context).load(path).into(holder.imageshow);
        // The label is one-based: position 0 in a list of 3 shows "(1/3)".
        String tvPosition = "("+(position+1)+"/"+mData.size()+")";
        holder.tv_position.setText(tvPosition);
        holder.saveimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the path captured at bind time, so the download matches the image this
                // row loaded.
                downloadItem.ondownloadItemPath(path, position);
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
        public TextView tv_position;

        ViewHolder(View itemView) {
            super(itemView);
            imageshow = (ImageView) itemView.findViewById(R.id.imageshow);
            saveimage = (TextView) itemView.findViewById(R.id.saveimage);
            tv_position = (TextView) itemView.findViewById(R.id.tv_position);
        }
    }

    public interface OnDownloadItem {

        void ondownloadItemPath(String path, int position);
    }
}
