/*
 * Shows a RecyclerView list of Matter records, one row per item, and sends a tap on a row to a
 * screen chosen by the record's type code. onBindViewHolder fills in the title, time, model name
 * and icon for each Matter, and uses placeholder text when the address or business name is
 * missing. ViewHolder.onClick reads the tapped Matter from the shared mData list. It then hands it
 * to the OnClickCDBtn callback, opens RealestateActivity or EvidenceParticularsActivity, or calls
 * intoYZBQDetail or startZJDetail. setData must supply the list and Context before binding, and
 * setClickItemBtn must run before a CDHTGZ row is tapped.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.Matter;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.evidencedetail.VoiceRecordingDetailActivity;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.util.ButtonUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.util.List;

public class EvidenceListAdapter extends RecyclerView.Adapter<EvidenceListAdapter.ViewHolder>{

    /**
     * The list reference passed in is kept, so later changes to that list appear on the next bind.
     */
    private List<Matter> mData;
    /**
     * Used for resources, preferences, toasts and starting activities, and set only through
     * setData.
     */
    private Context context;
    private EvidenceListAdapter.OnClickCDBtn onClickUploadBtn;

    /**
     * Sets both the list and the Context without calling notifyDataSetChanged, so it fits first
     * setup; for a later refresh, setmData redraws the rows.
     */
    public void setData(List<Matter> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_nomal_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces only the list, keeping the Context from setData, and redraws every row.
     */
    public void setmData(List<Matter> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null or empty address or business name becomes placeholder text, and an empty time or
        // model name becomes an empty string. This way every setText and the contains checks below
        // get a non-null value.
        Matter mDataBeans = mData.get(position);
        String address = "";
        if (StringUtil.isNullOrEmpty(mDataBeans.getAddress())) {
            address = "暂无";
        } else {
            address = mDataBeans.getAddress();
        }
        String creatTime = "";
        String modelName = "";
        String busName = "";
        if (StringUtil.isNullOrEmpty(mDataBeans.getCreateTime())) {
            creatTime = "";
        } else {
            creatTime = mDataBeans.getCreateTime();
        }
        if (StringUtil.isNullOrEmpty(mDataBeans.getModelName())) {
            modelName = "";
        } else {
            modelName = mDataBeans.getModelName();
        }
        if (StringUtil.isNullOrEmpty(mDataBeans.getBusName())) {
            busName = "暂无";
        } else {
            busName = mDataBeans.getBusName();
        }
        String type = mDataBeans.getType();

        // Types CDHTGZ and YZSPBQ use the business name as the title, and every other type uses
        // the address; for example, a YDLY row with no address shows the placeholder text.
        if ("CDHTGZ".equals(mDataBeans.getType())) {
            holder.lmi_title.setText(busName);
        } else if ("YZSPBQ".equals(mDataBeans.getType())) {
            holder.lmi_title.setText(busName);
        } else {
            holder.lmi_title.setText(address);
        }
        // The time is prefixed with a separator so it reads after whatever sits beside it in the
        // row layout.
        holder.lmi_actor.setText("  |   " + creatTime);
        holder.lmi_describe.setText(modelName);
        // Type codes are tested first and model name substrings serve as fallbacks, in this order.
        // So a BDCDJ row whose model name contains the video word gets the video icon, not the
        // building icon.
        if ("YDLY".equals(type) || "DHLY".equals(type)) {
            holder.lmi_avatar.setBackground(context.getResources().getDrawable(R.mipmap.file_phonecall_recording));
        } else if ("SPJDQZ".equals(type) || modelName.contains("视频")) {
            holder.lmi_avatar.setBackground(context.getResources().getDrawable(R.mipmap.file_video));
        } else if ("YYQZ".equals(type) || modelName.contains("应用")) {
            holder.lmi_avatar.setBackground(context.getResources().getDrawable(R.mipmap.file_application_record));
        } else if ("BDCDJ".equals(type)) {
            holder.lmi_avatar.setBackground(context.getResources().getDrawable(R.mipmap.homepage_build));
        } else {
            holder.lmi_avatar.setBackground(context.getResources().getDrawable(R.mipmap.file_folder));
        }

    }


    @Override
    public int getItemCount() {
        // Needs a list from setData or setmData; with none set, size() on null throws
        // NullPointerException.
        return mData.size();
    }

    /**
     * Opens TestamentDetailActivity for YZSPBQ rows; the record's address is sent under the key
     * reason.
     */
    private void intoYZBQDetail(Matter mDataBeans) {
        Intent intent = new Intent(context, TestamentDetailActivity.class);
        intent.putExtra("forensicid", mDataBeans.getId());
        intent.putExtra("modelName", mDataBeans.getModelName());
        intent.putExtra("reason", mDataBeans.getAddress());
        intent.putExtra("name", mDataBeans.getName());
        intent.putExtra("no", mDataBeans.getNo());
        intent.putExtra("customerModelId", mDataBeans.getModelId());
        context.startActivity(intent);
    }

    /**
     * Opens VoiceRecordingDetailActivity for call recording rows, taking the evidence id and fix
     * time from the first entry of getEvidences() only. With an empty evidence list it shows a
     * toast instead and opens nothing.
     */
    private void startZJDetail(Matter mDataBeans, String uid) {
        if (mDataBeans.getEvidences().size() > 0) {
            // Defaults to false when the preference was never stored, and the cast needs any
            // stored value to be a Boolean.
            boolean isAdmin=(boolean)SharedPreferencesUtils.getParam(context,"isAdmin",false);
            String eid = mDataBeans.getEvidences().get(0).getEvidenceId() + "";
            Intent intent = new Intent(context, VoiceRecordingDetailActivity.class);
            intent.putExtra("etype", mDataBeans.getType());
            intent.putExtra("uid", uid);
            intent.putExtra("filename", mDataBeans.getName());
            intent.putExtra("eid", eid);
            intent.putExtra("forensicId", mDataBeans.getId() + "");
            intent.putExtra("fixtime", mDataBeans.getEvidences().get(0).getFixtime() + "");
            intent.putExtra("isAdmin",isAdmin);
            intent.putExtra("stage",mDataBeans.getStage());
            intent.putExtra("no",mDataBeans.getNo());
            intent.putExtra("tmpType","1");
            intent.putExtra("clerkUserName",mDataBeans.getClerkUserName());
            context.startActivity(intent);
        } else {
            UIUtils.showToast(context, "证据尚未生成，请稍后再试");
        }
    }

    /**
     * Looks up the row views once at creation and makes lin_item the click target, with this
     * holder as its listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView lmi_avatar;
        public TextView lmi_actor;
        public TextView lmi_describe;
        public TextView lmi_title;
        public LinearLayout lin_item;
        ViewHolder(View itemView) {
            super(itemView);
            lmi_avatar = (ImageView) itemView.findViewById(R.id.lmi_avatar);
            lmi_actor = (TextView) itemView.findViewById(R.id.lmi_actor);
            lmi_describe = (TextView) itemView.findViewById(R.id.lmi_describe);
            lmi_title = (TextView) itemView.findViewById(R.id.lmi_title);
            lin_item = (LinearLayout) itemView.findViewById(R.id.lin_item);
            lin_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lin_item:
                    // getLayoutPosition gives the row's current laid-out position, so the Matter
                    // read matches the row the user tapped after items move.
                    Matter mDataBeans = mData.get(getLayoutPosition());
                    // Read on every tap, with an empty string when no uid is stored.
                    String uid = SharedPreferencesUtils.getParam(context, "uid", "").toString();
                    if ("CDHTGZ".equals(mDataBeans.getType())) {
                        // Only CDHTGZ rows go back to the host, so onClickUploadBtn must already
                        // be set through setClickItemBtn.
                        onClickUploadBtn.onClickCDBtn(mDataBeans);
                    } else if ("BDCDJ".equals(mDataBeans.getType())) {
                        // Only this branch ignores rapid repeat taps, so a double tap cannot open
                        // RealestateActivity twice.
                        if (!ButtonUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, RealestateActivity.class);
                            intent.putExtra("forensicId", mDataBeans.getId());
                            intent.putExtra("orderno", mDataBeans.getOrderno());
                            // The address extra is sent empty here rather than taken from the
                            // record.
                            intent.putExtra("address", "");
                            intent.putExtra("customerModelId", String.valueOf(mDataBeans.getModelId()));
                            context.startActivity(intent);
                        }
                    } else if ("YZSPBQ".equals(mDataBeans.getType())) {
                        intoYZBQDetail(mDataBeans);
                    } else if ("YDLY".equals(mDataBeans.getType()) || "DHLY".equals(mDataBeans.getType())) {
                        startZJDetail(mDataBeans, uid);
                    } else {
                        Intent intent = new Intent(context, EvidenceParticularsActivity.class);
                        intent.putExtra("modelName", mDataBeans.getModelName() + "");
                        intent.putExtra("customerModelId", mDataBeans.getModelId() + "");
                        intent.putExtra("forensicId", mDataBeans.getId() + "");
                        intent.putExtra("no", mDataBeans.getNo());
                        intent.putExtra("name", mDataBeans.getName());
                        intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());
                        intent.putExtra("address",mDataBeans.getAddress());
                        intent.putExtra("uid", uid + "");
                        context.startActivity(intent);
                    }
                    break;
            }
        }

    }

    /**
     * Registers the host callback for CDHTGZ taps, and a later call replaces the earlier one.
     */
    public void setClickItemBtn(EvidenceListAdapter.OnClickCDBtn clickUploadBtn) {
        onClickUploadBtn = clickUploadBtn;
    }

    /**
     * The host implements this to handle CDHTGZ rows itself and receives the tapped Matter.
     */
    public interface OnClickCDBtn {
        void onClickCDBtn(Matter mdataBeans);
    }
}
