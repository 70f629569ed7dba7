/*
 * Lists participant roles, one card per RoleInfo. Each card holds two nested lists: a
 * BlendPersonEvidenceAdapter showing evidence the role has already submitted, and a
 * DoActionAdapter showing pending evidence. Pending items start from the first role in
 * SeverConfig.roles_unbind. Items are dropped when a submitted evidence of the same type exists
 * and their number is "?" or "1". Clicks from the nested adapters and from the card buttons are
 * forwarded to listeners set through the setters, and each forward is skipped while its listener
 * is unset. Which lists and buttons show depends on isAdmin, mPermission, isDo,
 * SeverConfig.isVedioAsk and the stored role.
 */
package com.brinenor.aenterprise.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Set to the first entry of SeverConfig.roles_unbind on each bind that finds one. It is not
     * cleared when that list is empty, so an earlier value carries over to later rows and binds
     * and still gates the intention button.
     */
    private Role role;
    private List<RoleInfo> infos = new ArrayList<>();
    private OnLongPersonClickListener onLongPersonClickListener;
    private OnPersonDownLoadEvidenceListener onPersonDownLoadEvidenceListener;
    private OnPersonUpEvidenceListener onPersonUpEvidenceListener;
    private OnDoPersonActionListener onDoPersonActionListener;
    private OnDecPersonEvidenListener onDecPersonEvidenListener;
    /**
     * Comes from the four-argument constructor or from setData(infos, isDo). While false, the
     * pending list is hidden and gets no data.
     */
    private boolean isDo;
    private String status;
    private OnSubjectiveIntentionListener monSubjectiveIntentionListener;
    private boolean isAdmin;
    /**
     * Defaults to false. Until setPermission(true) is called, every row hides its pending list,
     * its intention button and its video button.
     */
    private boolean mPermission;
    private OnVideoAskListener onVideoAskListener;

    /**
     * Does not notify. Only rows bound after this call see the new value.
     */
    public void setPermission(boolean pemission) {
        this.mPermission = pemission;
    }

    public void setVedioAskListener(OnVideoAskListener onVideoAskListener) {
        this.onVideoAskListener = onVideoAskListener;
    }

    public interface OnVideoAskListener {
        void OnVedioAskClick(View v, RoleInfo roleInfo);
    }


    /**
     * Leaves isDo and isAdmin false and status null, so the admin and session checks below behave
     * as for a non-admin with no session.
     */
    public PersonAdapter(Context context) {
        mContext = context;
    }

    public PersonAdapter(Context context, boolean isDo, boolean isAdmin, String status) {
        mContext = context;
        this.isDo = isDo;
        this.isAdmin = isAdmin;
        this.status = status;
    }
    // 数据
    public void setData(List<RoleInfo> infos) {
        // A null list is allowed here; getItemCount treats it as empty.
        this.infos = infos;
        notifyDataSetChanged();
    }

    // 数据
    public void setData(List<RoleInfo> infos, boolean isDo) {
        this.infos = infos;
        this.isDo = isDo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_info, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PersonViewHolder) {

            final RoleInfo roleInfo = infos.get(position);
            // person_evidence is a fresh copy that the filtering below removes from. p_evidebces
            // stays the role's own list and is left unchanged.
            List<Evidence> person_evidence = new ArrayList<>();
            List<Evidence> p_evidebces = new ArrayList<>();
            String personType = "";
            // "1" maps to 个人, "2" to 企业, and any other value gives an empty type in the info text.
            if ("1".equals(roleInfo.getPersonType())) {
                personType = "个人";
            } else if ("2".equals(roleInfo.getPersonType())) {
                personType = "企业";
            }

            boolean isZGYY = false;
            // Only the first unbound role supplies pending evidence, and the same role is used for
            // every row.
            if (SeverConfig.roles_unbind != null && SeverConfig.roles_unbind.size() > 0) {
                role = SeverConfig.roles_unbind.get(0);
                p_evidebces = role.getEvidences();
                if (p_evidebces != null && p_evidebces.size() > 0) {
                    person_evidence.addAll(p_evidebces);
                }
            }

            ((PersonViewHolder) holder).tv_person_info.setText(String.format(mContext.getResources().getString(R.string.participant_info_details), personType, roleInfo.getRole(), roleInfo.getName(), roleInfo.getCertNo(), roleInfo.getMobile()));


            List<RoleEvidence> roleEvidences = roleInfo.getRoleEvidences();
            ArrayList<RoleEvidence> person_roleEvidence = new ArrayList<>();

            // Filtering and the ZGYY test run only when this row has submitted evidence and
            // pending evidence exists. Otherwise every pending item stays and isZGYY stays false.
            if (roleEvidences != null && roleEvidences.size() > 0) {
                person_roleEvidence.addAll(roleEvidences);
                if (person_evidence != null && person_evidence.size() > 0) {
                    List<Evidence> remove = new ArrayList<>();
                    for (int i = 0; i < person_evidence.size(); i++) {
                        for (int j = 0; j < person_roleEvidence.size(); j++) {
                            // p_evidebces.get(i) and person_evidence.get(i) are the same element,
                            // because removal is deferred until both loops finish. For example,
                            // pending A and B against submitted A, where A's number is "1", leaves
                            // only B.
                            if (p_evidebces.get(i).getType().equals(person_roleEvidence.get(j).getPartorType())) {
                                if ("?".equals(person_evidence.get(i).getNumber())) {
                                    remove.add(person_evidence.get(i));
                                    // Moves to the next submitted evidence, which also skips the
                                    // ZGYY test below for this pair.
                                    continue;
                                }
                                if ("1".equals(person_evidence.get(i).getNumber())) {
                                    remove.add(person_evidence.get(i));
                                    continue;
                                }
                            }
                            if ("ZGYY".equals(person_roleEvidence.get(j).getPartorType())) {//存在为法人的要求，则不能提交
                                isZGYY = true;
                            }

                        }
                    }

                    // remove(Object) drops the first element equal to each collected entry.
                    if (remove.size() > 0) {
                        for (int i = 0; i < remove.size(); i++) {
                            person_evidence.remove(remove.get(i));
                        }
                    }

                }

            }





            // 义务主体已提交的证据
            BlendPersonEvidenceAdapter adapter = new BlendPersonEvidenceAdapter(mContext, roleInfo.getIntentionState());
            // Managers and nested adapters are rebuilt on every bind, because each card shows its
            // own role's lists.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            // list 分割线样式
            divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerdiveder));
            PersonViewHolder personHolder = (PersonViewHolder) holder;
            // Clears the previous bind's divider from both nested lists. A recycled holder would
            // otherwise gain one more decoration each time it is bound.
            if (personHolder.divider != null) {
                personHolder.rv_person_evidence.removeItemDecoration(personHolder.divider);
                personHolder.rv_person_doAction.removeItemDecoration(personHolder.divider);
            }
            personHolder.divider = divider;
            ((PersonViewHolder) holder).rv_person_evidence.addItemDecoration(divider);
            ((PersonViewHolder) holder).rv_person_evidence.setLayoutManager(manager);
            ((PersonViewHolder) holder).rv_person_evidence.setAdapter(adapter);
            // Each forwarding callback captures this row's roleInfo, so the outer listener learns
            // which participant was acted on.
            adapter.setOnLongClickPersonListener(new BlendPersonEvidenceAdapter.OnLongClickPersonListener() {
                @Override
                public void OnLongPersonClick(RoleEvidence evidence) {
                    if (onLongPersonClickListener != null) {
                        onLongPersonClickListener.OnLongPersonClick(roleInfo, evidence);
                    }
                }
            });
            adapter.setUpLoadPersonEvidenceListener(new BlendPersonEvidenceAdapter.OnUpLoadPersonEvidenceListener() {
                @Override
                public void UpLoadClick(RoleEvidence evidence, String evidenceType) {
                    if (onPersonUpEvidenceListener != null) {
                        onPersonUpEvidenceListener.OnUpPersonEvidenceClick(roleInfo, evidence, evidenceType);
                    }
                }
            });
            adapter.setOnDownLoadListener(new BlendPersonEvidenceAdapter.OnDownLoadPersonEvidenceListener() {
                @Override
                public void OnDownLoadClick(Long id, String path, String type, boolean isEnc, String sskey) {
                    if (onPersonDownLoadEvidenceListener != null) {
                        onPersonDownLoadEvidenceListener.OnPersonDownLoadClick(id, path, type, isEnc, sskey);
                    }
                }
            });
            adapter.setOnDecPersonEvidenceListener(new BlendPersonEvidenceAdapter.OnDecPersonEvidenceListener() {
                @Override
                public void OnDecPersonEvidenceClick(String skey, String effilepath, String type) {
                    if (onDecPersonEvidenListener != null) {
                        onDecPersonEvidenListener.OnDecPersonEvidenClick(skey, effilepath, type);
                    }
                }
            });
            // The submitted list is this row's own roleEvidences; only pending evidence is
            // filtered.
            adapter.setData(person_roleEvidence);
            // 义务人 待办证据列表
            DoActionAdapter doActionAdapter = new DoActionAdapter(mContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            ((PersonViewHolder) holder).rv_person_doAction.setLayoutManager(layoutManager);
            ((PersonViewHolder) holder).rv_person_doAction.addItemDecoration(divider);
            ((PersonViewHolder) holder).rv_person_doAction.setAdapter(doActionAdapter);
            doActionAdapter.setOnDoActionListener(new DoActionAdapter.DoActionListener() {
                @Override
                public void OnDoActionClick(Evidence evidence) {
                    // 上传 义务人证据
                    if (onDoPersonActionListener != null) {
                        onDoPersonActionListener.OnDoPersonClick(roleInfo, evidence);
                    }
                }
            });
            //上传主观意向
            if (monSubjectiveIntentionListener != null) {
                ((PersonViewHolder) holder).tv_subjective_intention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monSubjectiveIntentionListener.OnSubjectiveIntention(v, roleInfo);
                    }
                });
            }
            if (!isAdmin && mPermission) {//既不是管理员，又有取证的权限，则可以直接操作页面
                if (!isDo) { //未生成会话
                    ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
                    ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.GONE);
                } else {
                    ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.VISIBLE);
                }
            } else {//不能取证的状态，不显示任何操作
                ((PersonViewHolder) holder).rv_person_doAction.setVisibility(View.GONE);
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            }
            ((PersonViewHolder) holder).tv_video_ask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求视频回话
                    if (onVideoAskListener != null) {
                        onVideoAskListener.OnVedioAskClick(v, roleInfo);
                    }
                }
            });
            // 操作按钮显示
            if (!isAdmin && mPermission && role != null && role.isIntentionState() && isDo) {
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.VISIBLE);
            } else {
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            }

            // The check just above sets the intention button's visibility in every case, repeating
            // the permission condition. Only this ZGYY check can still hide it
            // afterwards.
            if (isZGYY) {//如若存在义务人为法人的情况，则不能提交意向
                ((PersonViewHolder) holder).tv_subjective_intention.setVisibility(View.GONE);
            }
            // Only a non-admin with a session gets pending data. mPermission only decides
            // visibility above.
            if (!isAdmin && isDo) {
                doActionAdapter.setData(person_evidence);
            }
            // The video button needs all three: not an admin, permission granted, and
            // SeverConfig.isVedioAsk.
            if (!isAdmin && mPermission) {
                if (SeverConfig.isVedioAsk) {
                    ((PersonViewHolder) holder).tv_video_ask.setVisibility(View.VISIBLE);
                } else {
                    ((PersonViewHolder) holder).tv_video_ask.setVisibility(View.GONE);
                }
            } else {
                ((PersonViewHolder) holder).tv_video_ask.setVisibility(View.GONE);
            }

        }
    }

    // 义务人已提交证据 长点击
    public void setOnLongPersonClickListener(OnLongPersonClickListener listener) {
        this.onLongPersonClickListener = listener;
    }

    public interface OnLongPersonClickListener {
        void OnLongPersonClick(RoleInfo roleInfo, RoleEvidence evidence);
    }

    // 义务人已提交证据 下载
    public void setOnPerDownLoadListener(OnPersonDownLoadEvidenceListener listener) {
        this.onPersonDownLoadEvidenceListener = listener;
    }

    public void setOnDecPersonEvidenListener(OnDecPersonEvidenListener listener) {
        this.onDecPersonEvidenListener = listener;
    }

    public interface OnPersonDownLoadEvidenceListener {
        void OnPersonDownLoadClick(Long id, String path, String type, boolean isEnc, String sskey);
    }

    public interface OnDecPersonEvidenListener {
        void OnDecPersonEvidenClick(String skey, String effilepath, String type);
    }

    // 义务人待提交证据 提交
    public void setUpPersonEvidenceListener(OnPersonUpEvidenceListener listener) {
        this.onPersonUpEvidenceListener = listener;
    }

    public interface OnPersonUpEvidenceListener {
        void OnUpPersonEvidenceClick(RoleInfo roleInfo, RoleEvidence evidence,
                                     String evidenceType);
    }

    // 义务人待提交证据

    public void setOnPersonActionListener(OnDoPersonActionListener listener) {
        this.onDoPersonActionListener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so setData(null) shows no rows.
        return infos == null ? 0 : infos.size();
    }

    // 修改主观意向
    public interface OnSubjectiveIntentionListener {
        void OnSubjectiveIntention(View v, RoleInfo roleInfo);
    }

    public void setOnSubjectiveIntentionListener(OnSubjectiveIntentionListener listener) {
        this.monSubjectiveIntentionListener = listener;
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rv_person_doAction;//待办证据
        private RecyclerView rv_person_evidence;//已提交证据
        private TextView tv_person_info;
        private TextView tv_subjective_intention;
        private TextView tv_video_ask;
        /**
         * Records the decoration currently attached to both nested lists, so the next bind can
         * remove it.
         */
        private DividerItemDecoration divider;

        public PersonViewHolder(View itemView) {
            super(itemView);
            rv_person_doAction = (RecyclerView) itemView.findViewById(R.id.rv_person_doAction);
            rv_person_evidence = (RecyclerView) itemView.findViewById(R.id.rv_person_evidence);
            tv_person_info = (TextView) itemView.findViewById(R.id.tv_person_info);
            tv_subjective_intention = (TextView) itemView.findViewById(R.id.tv_subjective_intention);
            tv_video_ask = (TextView) itemView.findViewById(R.id.tv_video_ask);
        }
    }

    public interface OnDoPersonActionListener {
        void OnDoPersonClick(RoleInfo roleInfo, Evidence evidence);
    }
}
