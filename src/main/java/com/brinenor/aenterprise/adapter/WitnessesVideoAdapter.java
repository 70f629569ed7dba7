package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * 遗嘱详情里的见证人列表：每行一个见证人及其见证视频，右侧按钮按视频状态显示
 * "添加视频/上传/固证中/打开/下载"等
 */
public class WitnessesVideoAdapter extends RecyclerView.Adapter<WitnessesVideoAdapter.ViewHolder> {

    private List<RoleInfo> mData;
    private Context context;
    private OnClickItem clickItem;
    private OnAddWitnessVideo addWitnessVideo;
    private OnIsWillOpenBtn isWillOpenBtn;
    /**
     * Adapter-wide like EvidenceDetailAdapter: 1 uploading (shows the percent), 2 done (open),
     * 3 downloading, 4 waiting. 0 keeps each row's own label. Applied at each row's next bind.
     */
    private int uploadStatus;
    private String percent = "0%";

    public WitnessesVideoAdapter(List<RoleInfo> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    public void setClickItem(OnClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public void setonAddWitnessVidwo(OnAddWitnessVideo addWitnessVideo) {
        this.addWitnessVideo = addWitnessVideo;
    }

    public void setClickIsWitnessOpenBtn(OnIsWillOpenBtn isWillOpenBtn) {
        this.isWillOpenBtn = isWillOpenBtn;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setpercent(String percent) {
        this.percent = percent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createItemView());
    }

    private View createItemView() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad, pad, pad, pad);
        item.setBackgroundColor(Color.WHITE);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setOrientation(LinearLayout.HORIZONTAL);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        texts.addView(nameRow);
        TextView tvname = new TextView(context);
        tvname.setTag("tvname");
        tvname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvname.setTextColor(Color.BLACK);
        nameRow.addView(tvname);
        TextView tvtype = new TextView(context);
        tvtype.setTag("tvtype");
        tvtype.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvtype.setTextColor(0xFF3F7DF5);
        tvtype.setPadding((int) (8 * density), 0, 0, 0);
        nameRow.addView(tvtype);
        TextView tvrncode = new TextView(context);
        tvrncode.setTag("tvrncode");
        tvrncode.setText("未认证");
        tvrncode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvrncode.setTextColor(0xFFE64340);
        tvrncode.setPadding((int) (8 * density), 0, 0, 0);
        nameRow.addView(tvrncode);

        TextView tvno = new TextView(context);
        tvno.setTag("tvno");
        tvno.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvno.setTextColor(0xFF999999);
        texts.addView(tvno);

        Button btn = new Button(context);
        btn.setTag("btn");
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btn.setMinWidth((int) (80 * density));
        item.addView(btn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (40 * density)));
        return item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoleInfo roleInfo = mData.get(position);
        holder.tvname.setText(roleInfo.getName());
        String certNo = roleInfo.getCertNo();
        if (!StringUtil.isNullOrEmpty(certNo)) {
            holder.tvno.setText(certNo.length() == 18 ? SeverConfig.idHandle(certNo) : certNo);
        } else {
            holder.tvno.setText("");
        }
        String witnessType = roleInfo.getWitnessType();
        if ("1".equals(witnessType)) {
            holder.tvtype.setText("见证人");
        } else if ("2".equals(witnessType)) {
            holder.tvtype.setText("见证人(代书人)");
        } else if ("0".equals(witnessType)) {
            holder.tvtype.setText("专业见证人");
        } else {
            holder.tvtype.setText("");
        }
        // Result code "2" is a finished real-name check; anything else shows the marker.
        holder.tvrncode.setVisibility("2".equals(roleInfo.getRncResultCode()) ? View.GONE : View.VISIBLE);

        RoleEvidence roleEvidence = firstEvidence(roleInfo);
        holder.btn.setClickable(true);
        if (roleEvidence == null) {
            holder.btn.setText("添加视频");
            return;
        }
        String localFile = roleEvidence.getLocalFile();
        String needUpload = roleEvidence.getIsNeedUp();
        if (!StringUtil.isNullOrEmpty(localFile) && new File(localFile).exists()) {
            if ("1".equals(needUpload)) {
                // Without a time-stamp signature the video is still being fixed and cannot be
                // uploaded yet.
                if (StringUtil.isNullOrEmpty(roleEvidence.getTimesign())) {
                    holder.btn.setText("固证中");
                    holder.btn.setClickable(false);
                } else {
                    holder.btn.setText("上传");
                }
            } else {
                holder.btn.setText("打开");
            }
        } else if ("1".equals(needUpload)) {
            holder.btn.setText("文件已删除");
        } else if (isDownloaded(roleEvidence)) {
            holder.btn.setText("打开");
        } else {
            holder.btn.setText("下载");
        }
        if (uploadStatus == 1) {
            holder.btn.setText(percent);
        } else if (uploadStatus == 2) {
            holder.btn.setText("打开");
        } else if (uploadStatus == 3) {
            holder.btn.setText("下载中");
        } else if (uploadStatus == 4) {
            holder.btn.setText("等待中");
        }
    }

    private RoleEvidence firstEvidence(RoleInfo roleInfo) {
        List<RoleEvidence> evidences = roleInfo.getRoleEvidences();
        if (evidences == null || evidences.isEmpty()) {
            return null;
        }
        return evidences.get(0);
    }

    /**
     * A server file counts as downloaded when FILE_DOWNLOAD plus the last segment of its path
     * exists, e.g. "a/b/c.mp4" is looked for as FILE_DOWNLOAD + "c.mp4".
     */
    private boolean isDownloaded(RoleEvidence roleEvidence) {
        String filepath = roleEvidence.getFilepath();
        if (StringUtil.isNullOrEmpty(filepath)) {
            return false;
        }
        String name = filepath.substring(filepath.lastIndexOf("/") + 1);
        return new File(SeverConfig.FILE_DOWNLOAD + name).exists();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvname;
        TextView tvtype;
        TextView tvrncode;
        TextView tvno;
        Button btn;

        ViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewWithTag("tvname");
            tvtype = (TextView) itemView.findViewWithTag("tvtype");
            tvrncode = (TextView) itemView.findViewWithTag("tvrncode");
            tvno = (TextView) itemView.findViewWithTag("tvno");
            btn = (Button) itemView.findViewWithTag("btn");
            btn.setOnClickListener(this);
        }

        /**
         * The button's label decides the action, read at tap time together with the row's
         * current position. Labels for states in progress do nothing.
         */
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RoleInfo roleInfo = mData.get(position);
            RoleEvidence roleEvidence = firstEvidence(roleInfo);
            String btnStr = btn.getText().toString();
            if ("添加视频".equals(btnStr)) {
                if (addWitnessVideo != null) {
                    addWitnessVideo.onAddWitnessVideo(roleInfo, position);
                }
            } else if ("打开".equals(btnStr) || "下载".equals(btnStr)) {
                if (isWillOpenBtn != null) {
                    isWillOpenBtn.onClickWillOpenBtn(roleInfo, roleEvidence, btnStr, position);
                } else if ("下载".equals(btnStr) && clickItem != null) {
                    clickItem.onClickItem(roleInfo, roleEvidence, "下载", position);
                }
            } else if ("上传".equals(btnStr)) {
                if (clickItem != null) {
                    clickItem.onClickItem(roleInfo, roleEvidence, "上传", position);
                }
            }
        }
    }

    /**
     * 上传或下载见证视频
     */
    public interface OnClickItem {
        void onClickItem(RoleInfo roleInfo, RoleEvidence roleEvidence, String operationType, int position);
    }

    /**
     * 给见证人添加见证视频
     */
    public interface OnAddWitnessVideo {
        void onAddWitnessVideo(RoleInfo roleInfo, int position);
    }

    /**
     * 打开或下载见证视频（调用方可先校验提取码）
     */
    public interface OnIsWillOpenBtn {
        void onClickWillOpenBtn(RoleInfo roleInfo, RoleEvidence roleEvidence, String btnStr, int position);
    }
}
