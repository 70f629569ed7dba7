/*
 * Keeps one matter's evidence in step across the screen, the adapters and the local database.
 * Captured evidence becomes a matter-level entry or a person-level entry on an in-memory
 * MattersInfoResponse. Each change is written back as JSON into the CreateMatterDB row matched by
 * user id and create time. dataBind must run before anything that saves, because it supplies that
 * key and the evidence adapter; bindPerson must run before person evidence is shown. Server data
 * comes in through newLocalData or upLocalData. Deletes of uploaded evidence go through
 * DeleteTheEvidencePresenter, and its success callback finishes the local removal. The class also
 * builds the text for the info panel, status bar, completion check and editability.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.adapter.BlendEvidenceAdapter;
import com.brinenor.aenterprise.adapter.PersonAdapter;
import com.brinenor.aenterprise.base.EvidenceCommonBean;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AliasBean;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.autoloan.ContractApplyActivity;
import com.brinenor.aenterprise.ui.autoloan.contract.ContractApplyContract;
import com.brinenor.aenterprise.ui.autoloan.contract.DeleteTheEvidenceContract;
import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ContractApplyPresenter implements ContractApplyContract.Presenter,
        DeleteTheEvidenceContract.View, CallBackLocationInteraction {
    private ContractApplyContract.View view;
    private Context context;
    private BlendEvidenceAdapter adapter;
    private PersonAdapter personAdapter;
    private SimpleDateFormat sf;
    private DbManager db;
    /**
     * Numeric user id kept as a string. Together with createtime it picks the CreateMatterDB row
     * that every update in this class writes to.
     */
    private String uid;
    private String createtime;
    /**
     * Sends server-side delete requests and reports back through deleteTheEvidenceSuccesee or
     * deleteTheEvidenceFailure on this object.
     */
    private DeleteTheEvidencePresenter deleteTheEvidencePresenter;
    /**
     * This field and the next three hold the arguments of the latest delEvidence call, so the
     * success callback can finish the local removal. A second delete started before the first
     * reply arrives replaces them.
     */
    private RoleEvidence roleEvidence;
    private MattersEvidence evidence;
    private RoleInfo roleInfo;
    private MattersInfoResponse response;
    private LocaltionUtils localtionUtils;
    /**
     * Set by dataBind. When true, showBusinessInfo leaves out the operator line.
     */
    private boolean isAdmin;

    public ContractApplyPresenter(ContractApplyContract.View view, Context context) {
        this.view = view;
        this.context = context;
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Shared database manager held statically by BaseApplication; it must already be set up
        // when the presenter is built.
        db = BaseApplication.dbManager;
        deleteTheEvidencePresenter = new DeleteTheEvidencePresenter(this);
        // The location callback is held statically, so the most recently created presenter, or
        // the one that last requested a location, receives location results.
        LocaltionUtils.setCallBackLocationInteraction(this);
    }

    /**
     * The adapter passed in must be a BlendEvidenceAdapter, or the cast throws ClassCastException.
     * A uid of 42 is stored as "42", the form used in the database where clauses.
     */
    @Override
    public void dataBind(long uid, String createtime, RecyclerView.Adapter adapter, boolean isAdmin) {
        this.uid = String.valueOf(uid);
        this.createtime = createtime;
        this.adapter = (BlendEvidenceAdapter) adapter;
        this.isAdmin = isAdmin;
    }

    @Override
    public void refreshEvidenceListener() {
        view.refreshEvidenceListener();
    }

    @Override
    public void refreshPersonListener() {
        view.refreshPersonListener();
    }

    /**
     * The adapter must be a PersonAdapter; refreshPersonEvidence uses it, so this call must come
     * before any person evidence is saved or deleted.
     */
    @Override
    public void bindPerson(RecyclerView.Adapter adapter) {
        personAdapter = (PersonAdapter) adapter;
    }

    /**
     * Shows a progress indicator and stamps the evidence with a fix time. The signature and digest
     * fields are set to empty strings, and each bean keeps its own timesign. Then it hands one or
     * two beans to saveToLocal.
     */
    @Override
    public void evidenceTimeStemp(Context context, EvidenceCommonBean evidenceCommonBean,
                                  EvidenceCommonBean secondEvidence, MattersInfoResponse response,
                                  RoleInfo roleInfo) {

        view.refreshSVP("证据固化中...");
        String timesign = "";
        String digest = "";
        String usersign = "";
        // Fix time is the device clock shifted by SeverConfig.TimeDeviation milliseconds. With a
        // deviation of 1000, a capture at 10:00:00.500 device time is stamped "… 10:00:01".
        String fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
        timesign = evidenceCommonBean.getTimesign();
        evidenceCommonBean.setUsersign(usersign);
        evidenceCommonBean.setFixtime(fixtime);
        evidenceCommonBean.setTimesign(timesign);
        evidenceCommonBean.setDigest(digest);

        if (secondEvidence != null) {
            timesign = secondEvidence.getTimesign();
            // The second bean gets its own freshly read time, so the two fix times can differ when
            // a second boundary falls between the two reads.
            fixtime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
            secondEvidence.setUsersign(usersign);
            secondEvidence.setFixtime(fixtime);
            secondEvidence.setTimesign(timesign);
            secondEvidence.setDigest(digest);
        }

        // With a pair, both are saved with the selection dialog off, so no dialog opens halfway
        // through the pair. A single bean gets the dialog.
        if (secondEvidence != null) {
            saveToLocal(context, evidenceCommonBean, response, roleInfo, false);
            saveToLocal(context, secondEvidence, response, roleInfo, false);
        } else {
            saveToLocal(context, evidenceCommonBean, response, roleInfo, true);
        }
    }


    @Override
    public void upLocalData(MattersInfoResponse serverData, MattersInfoResponse localData) {
        // Merge server matter evidence into the local copy by id. A match takes the server crttime
        // as createTime. Anything not matched is appended with createTime filled the same way.
        // When the local list is null it is created first, so server evidence is still added.
        if (serverData.getMattersEvidence()!=null&&serverData.getMattersEvidence().size()>0){
            if (localData.getMattersEvidence()==null){ localData.setMattersEvidence(new ArrayList<MattersEvidence>()); }
            for (int i = 0; i <serverData.getMattersEvidence().size(); i++) {
                boolean isHas=false;
                for (int j = 0; j < localData.getMattersEvidence().size(); j++) {
                    // The inner loop does not stop at the first match, so every local entry
                    // sharing that id receives the server time.
                    if (localData.getMattersEvidence().get(j).getId()==serverData.getMattersEvidence().get(i).getId()){
                        localData.getMattersEvidence().get(j).setCreateTime(serverData.getMattersEvidence().get(i).getCrttime());
                        isHas=true;
                    }
                }
                if (!isHas){
                    // The server object itself is appended, so the local and server responses
                    // share that instance from here on.
                    serverData.getMattersEvidence().get(i).setCreateTime(serverData.getMattersEvidence().get(i).getCrttime());
                    localData.getMattersEvidence().add(serverData.getMattersEvidence().get(i));
                }
            }
        }

        // Roles are matched by personInfoId. New roles are gathered in a separate list and added
        // after the scan, so a server list holding the same person twice adds that person twice.
        if (serverData.getRoleListViews()!=null&&serverData.getRoleListViews().size()>0){
            if (localData.getRoleListViews()==null){ localData.setRoleListViews(new ArrayList<RoleInfo>()); }
            List<RoleInfo> roleInfoList=new ArrayList<>();
            for (int i = 0; i < serverData.getRoleListViews().size(); i++) {
                boolean isHas=false;
                for (int j = 0; j <localData.getRoleListViews().size() ; j++) {
                    if (serverData.getRoleListViews().get(i).getPersonInfoId()==localData.getRoleListViews().get(j).getPersonInfoId()){
                        isHas=true;
                    }
                }
                if (!isHas){
                    roleInfoList.add(serverData.getRoleListViews().get(i));
                }
            }
            localData.getRoleListViews().addAll(roleInfoList);

            // Second pass merges evidence for each local role matched to a server role. A role
            // appended just above is the same object as its server twin. Its evidence therefore
            // matches itself by id, and only its createTime is filled from crttime.
            for (int i = 0; i < localData.getRoleListViews().size(); i++) {
                for (int j = 0; j < serverData.getRoleListViews().size(); j++) {
                    if (localData.getRoleListViews().get(i).getPersonInfoId()==serverData.getRoleListViews().get(j).getPersonInfoId()){
                        // A matched server role must carry a non-null evidence list, and so must
                        // the local role; a null list throws NullPointerException here.
                        for (int k = 0; k < serverData.getRoleListViews().get(j).getRoleEvidences().size(); k++) {
                            boolean ishas=false;
                            for (int l = 0; l < localData.getRoleListViews().get(i).getRoleEvidences().size(); l++) {
                                if (serverData.getRoleListViews().get(j).getRoleEvidences().get(k).getId()==localData.getRoleListViews().get(i).getRoleEvidences().get(l).getId()){
                                    localData.getRoleListViews().get(i).getRoleEvidences().get(l).setCreateTime(serverData.getRoleListViews().get(j).getRoleEvidences().get(k).getCrttime());
                                    ishas=true;
                                }
                            }
                            if (!ishas){
                                RoleEvidence roleEvidence =serverData.getRoleListViews().get(j).getRoleEvidences().get(k) ;
                                roleEvidence.setCreateTime(roleEvidence.getCrttime());
                                localData.getRoleListViews().get(i).getRoleEvidences().add(roleEvidence);
                            }
                        }
                    }
                }
            }
        }
        // checkStatus and remark keep their local values when the server sends null. Status and
        // stage are always replaced, even by null.
        if (serverData.getCheckStatus()!=null){
            localData.setCheckStatus(serverData.getCheckStatus());
        }
        localData.setStatus(serverData.getStatus());
        localData.setStage(serverData.getStage());
        if (serverData.getRemark()!=null){
            localData.setRemark(serverData.getRemark());
        }
        // Writes the merged JSON and the server checkStatus to the row for this user and create
        // time. A database error is only printed, and the UI refresh below still runs.
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localData)),
                    new KeyValue("checkStatus", serverData.getCheckStatus()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The UI is refreshed from the server response, not from the merged local copy.
        view.refreshAllUI(serverData);
    }

    /**
     * Fills a CreateMatterDB record from a freshly fetched server response and stores it. A null
     * order number or notary time becomes "" and a null stage becomes "0". saveOrUpdate inserts
     * the record, or updates it when one with the same primary key exists.
     */
    @Override
    public void newLocalData(MattersInfoResponse dataResponse, CreateMatterDB matterDB) {
        matterDB.setId(dataResponse.getId());
        matterDB.setUserId(String.valueOf(uid));
        matterDB.setName(dataResponse.getName());
        matterDB.setNo(dataResponse.getNo());
        matterDB.setScode(SeverConfig.SCODE);

        if (dataResponse.getOrderno() != null) {
            matterDB.setOrderno(dataResponse.getOrderno());
        } else {
            matterDB.setOrderno("");
        }

        if (dataResponse.getNotary_dtime() != null) {
            matterDB.setNotaryDtime(dataResponse.getNotary_dtime());
        } else {
            matterDB.setNotaryDtime("");
        }

        matterDB.setCreatetime(dataResponse.getCreateTime());
        matterDB.setStatus(dataResponse.getStatus());

        matterDB.setParticipator("");

        if (dataResponse.getStage() == null) {
            matterDB.setStage("0");
        } else {
            matterDB.setStage(dataResponse.getStage());
        }
        if (dataResponse.getCheckStatus() != null) {
            matterDB.setCheckStatus(dataResponse.getCheckStatus());
        } else {
            matterDB.setCheckStatus(null);
        }

        if (dataResponse != null) {
            // Copies each server crttime into createTime. Later matching in setMatterEvidenceId,
            // setPersonEvidenceId and delLocalEvidence compares createTime, so entries that came
            // from the server need it filled.
            if (dataResponse.getMattersEvidence() != null && dataResponse.getMattersEvidence().size() > 0) {
                for (int j = 0; j < dataResponse.getMattersEvidence().size(); j++) {
                    dataResponse.getMattersEvidence().get(j).setCreateTime(dataResponse.
                            getMattersEvidence().get(j).getCrttime());
                }
            }

            if (dataResponse.getRoleListViews() != null && dataResponse.getRoleListViews().size() > 0) {
                for (int j = 0; j < dataResponse.getRoleListViews().size(); j++) {
                    if (dataResponse.getRoleListViews().get(j).getRoleEvidences() != null && dataResponse.getRoleListViews().get(j).getRoleEvidences().size() > 0) {

                        for (int k = 0; k < dataResponse.getRoleListViews().get(j).getRoleEvidences().size(); k++) {
                            dataResponse.getRoleListViews().get(j).getRoleEvidences().get(k).setCreateTime(dataResponse.getRoleListViews().get(j).getRoleEvidences().get(k).getCrttime());
                        }
                    }
                }
            }
        }
        // Serialised only after the createTime back-fill, so the stored JSON carries those values.
        matterDB.setMatterJson(JSON.toJSONString(dataResponse));
        try {
            db.saveOrUpdate(matterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }

        view.refreshAllUI(dataResponse);
    }

    @Override
    public void evidenceDec() {

    }

    /**
     * Finds every matter evidence whose createTime equals that of the just-uploaded entry, and
     * records the server id and file path on it. createTime serves as the local key until a server
     * id exists. The status is then set to the given value and the stage reset to "0". The same
     * response object is returned, changed in place.
     */
    @Override
    public MattersInfoResponse setMatterEvidenceId(UploadMattersEvidenceResponse r, MattersInfoResponse
            mMattersResponse, MattersEvidence mMattersEvidence, String status) {

        ArrayList<MattersEvidence> mattersEvidences = new ArrayList<>();
        if (mMattersResponse.getMattersEvidence() != null && mMattersResponse.getMattersEvidence().size() > 0) {
            for (int i = 0; i < mMattersResponse.getMattersEvidence().size(); i++) {
                // Every listed entry must have a non-null createTime, since equals is called on
                // it.
                if (mMattersResponse.getMattersEvidence().get(i).getCreateTime()
                        .equals(mMattersEvidence.getCreateTime())) {

                    mMattersResponse.getMattersEvidence().get(i).setFilepath(r.getFilepath());
                    mMattersResponse.getMattersEvidence().get(i).setId(r.getId());

                }
            }

            mattersEvidences.addAll(mMattersResponse.getMattersEvidence());
        }
        mMattersResponse.setStatus(status);
        mMattersResponse.setStage("0");
        return mMattersResponse;
    }

    /**
     * Finds the role with the same personInfoId and walks its evidence. Each entry's createTime is
     * compared with the uploaded entry's, and the match gets the server id plus one of two paths.
     * The response is changed in place and returned.
     */
    @Override
    public MattersInfoResponse setPersonEvidenceId(UploadParticipatorEvidenceResponse response,
                                                   MattersInfoResponse mMattersResponse, RoleInfo roleInfo, RoleEvidence
                                                           mRoleEvidence) {


        if (mMattersResponse.getRoleListViews() != null && mMattersResponse.getRoleListViews().size() > 0) {
            for (int i = 0; i < mMattersResponse.getRoleListViews().size(); i++) {
                if (mMattersResponse.getRoleListViews().get(i).getPersonInfoId()
                        == roleInfo.getPersonInfoId()) {

                    if (mMattersResponse.getRoleListViews().get(i).getRoleEvidences() != null &&
                            mMattersResponse.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                        for (int j = 0; j < mMattersResponse.getRoleListViews().get(i)
                                .getRoleEvidences().size(); j++) {


                            String createTime = mMattersResponse.getRoleListViews().get(i)
                                    .getRoleEvidences().get(j).getCreateTime();


                            // An entry that came from the server may lack createTime. It is filled
                            // from crttime and kept on the entry, so the comparison below and
                            // later lookups can match it.
                            if (StringUtil.isNullOrEmpty(createTime)) {
                                createTime = mMattersResponse.getRoleListViews().get(i)
                                        .getRoleEvidences().get(j).getCrttime();
                                mMattersResponse.getRoleListViews().get(i)
                                        .getRoleEvidences().get(j).setCreateTime(createTime);
                            } else {
                                createTime = mMattersResponse.getRoleListViews().get(i)
                                        .getRoleEvidences().get(j).getCreateTime();
                            }


                            if (createTime
                                    .equals(mRoleEvidence.getCreateTime())) {
                                mMattersResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setId
                                        (response.getId());

                                // An uploaded ZGYY entry also marks the owning role's intention
                                // state as "1".
                                if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                    mMattersResponse.getRoleListViews().get(i).setIntentionState("1");
                                }
                                // Evidence with a local ef file stores the server's ef path.
                                // Otherwise it stores the ordinary file path, so only one of the
                                // two paths is updated per upload.
                                if (mRoleEvidence.getLocalEfFile()!=null){
                                    mMattersResponse.getRoleListViews().get(i).getRoleEvidences().get(j)
                                            .setEfFilepath(response.getEfFilepath());
                                }else {
                                    mMattersResponse.getRoleListViews().get(i).getRoleEvidences().get(j)
                                            .setFilepath(response.getFilepath());
                                }
                            }
                        }
                    }
                }
            }
        }
        return mMattersResponse;
    }

    /**
     * Builds the info panel as "label:value" lines. The labels come from the alias config in
     * SeverConfig.businessModel, and a label equal to "" drops its line.
     */
    @Override
    public void showBusinessInfo(MattersInfoResponse response) {
        AliasBean aliasBean = SeverConfig.businessModel.getEntityInfo().getAlias();

        String str = "";
        if (!"".equals(aliasBean.getType())) {
            str += aliasBean.getType() + ":" + response.getType() + "\n";
        }

        if (!"".equals(aliasBean.getNo())) {
            str += aliasBean.getNo() + ":" + response.getNo() + "\n";
        }

        if (!"".equals(aliasBean.getName())) {
            str += aliasBean.getName() + ":" + response.getName() + "\n";
        }
        if (!"".equals(aliasBean.getAmount())) {
            String amount = "";
            // In the prior-right-of-use model the amount field holds a choice code. A value
            // containing "1" shows 是 (yes) and one containing "2" shows 否 (no). "1" is tested
            // first, so "12" shows 是; any other value is shown as is.
            if ("使用在先权利证明".equals(ContractApplyActivity.modelName)){
                amount = response.getAmount();
                if (response.getAmount().contains("1")){
                    amount = "是";
                }else if (response.getAmount().contains("2")){
                    amount = "否";
                }
            }else{
                amount = response.getAmount();
            }
            str += aliasBean.getAmount() + ":" + amount + "\n";
        }

        if (!"".equals(aliasBean.getAddress())) {
            String adress = "";
            // A null or empty address shows the placeholder 暂缺.
            if (StringUtil.isNullOrEmpty(response.getAddress())) {
                adress = "暂缺";
            } else {
                adress = response.getAddress();
            }
            str += aliasBean.getAddress() + ":" + adress + "\n";
        }
        if (!"".equals(aliasBean.getOccurTime())) {
            str += aliasBean.getOccurTime() + ":" + response.getOccurTime() + "\n";
        }
        // The operator line appears only for non-admin users. Its trailing newline is left off
        // when no party roles follow.
        if (!isAdmin && !"".equals(aliasBean.getOptFullName()) && aliasBean.getOptFullName() != null) {
            if (response.getPartorRole() != null && response.getPartorRole().size() > 0) {
                str += aliasBean.getOptFullName() + ":" + SeverConfig.REL_NAME + "\n";
            } else {
                str += aliasBean.getOptFullName() + ":" + SeverConfig.REL_NAME;
            }
        }

        // Each party role adds a "role:name" line, except in the prior-right model. With no party
        // roles, placeholder trustee and lender lines are added only for a non-empty model name
        // other than the surgery-notice and prior-right models.
        if (response.getPartorRole() != null && response.getPartorRole().size() > 0) {
            if (!"使用在先权利证明".equals(ContractApplyActivity.modelName)){
                for (int i = 0; i < response.getPartorRole().size(); i++) {
                    str += response.getPartorRole().get(i).getRole() + ":" +
                            response.getPartorRole().get(i).getPartorName() + "\n";
                }
            }
        } else {
            if (!"术前告知存证".equals(ContractApplyActivity.modelName)) {
                if (!StringUtil.isNullOrEmpty(ContractApplyActivity.modelName)&&!"使用在先权利证明".equals(ContractApplyActivity.modelName)) {
                    str += "受托人:暂缺\n";
                    str += "贷款人:暂缺\n";
                }
            }
        }

        // Trims one trailing newline. str must hold at least one character here, since an empty
        // string would make substring(-1) throw.
        if ("\n".equals(str.substring(str.length() - 1))) {
            str = str.substring(0, str.length() - 1);
        }
        view.showBaseInfo(str);
    }

    /**
     * Builds the list of required evidence keys and the list of present keys, and hands both to
     * the view with a flag. The flag is false as soon as any listed evidence has id 0, meaning it
     * is not yet uploaded.
     */
    @Override
    public void isFinishEvidence(MattersInfoResponse response, List<Evidence>
            p_evidebces, List<Evidence> b_evidences, boolean isNeed_ZGYY) {
        boolean state = true;
        ArrayList<String> evidences_has = new ArrayList<>();
        ArrayList<String> evidences_needs = new ArrayList<>();


        // Required matter evidence uses the bare evidence name, taken only from entries whose
        // number is "1" or "+". "?" (optional) and "*" entries are never required.
        if (b_evidences != null && b_evidences.size() > 0) {
            for (int i = 0; i < b_evidences.size(); i++) {
                if (!"?".equals(b_evidences.get(i).getNumber()) &&
                        !"*".equals(b_evidences.get(i).getNumber())) {
                    if ("1".equals(b_evidences.get(i).getNumber()) || "+".equals(b_evidences.get(i).getNumber())) {
                        evidences_needs.add(b_evidences.get(i).getName());
                    }
                }
            }
        }


        // Person keys are personInfoId followed by the evidence name. For person 15 and evidence
        // "IDCard" that gives "15IDCard", and the ZGYY key gives "p_zgyy15". Roles with
        // personInfoId 0 are skipped entirely, so their evidence counts toward neither list nor
        // the flag.
        for (int i = 0; response.getRoleListViews() != null && i < response.getRoleListViews().size(); i++) {
            int personInfoId = response.getRoleListViews().get(i).getPersonInfoId();

            if (personInfoId != 0) {
                if (p_evidebces != null && p_evidebces.size() > 0) {
                    for (int j = 0; j < p_evidebces.size(); j++) {
                        if ("1".equals(p_evidebces.get(j).getNumber()) ||
                                "+".equals(p_evidebces.get(j).getNumber())) {
                            // contains guards against the same key being required twice when two
                            // roles or two config entries produce it.
                            if (!evidences_needs.contains(personInfoId + p_evidebces.get(j).getName())) {
                                evidences_needs.add(personInfoId + p_evidebces.get(j).getName());
                            }
                        }
                    }
                }

                if (isNeed_ZGYY) {
                    if (!evidences_needs.contains("p_zgyy" + personInfoId)) {
                        evidences_needs.add("p_zgyy" + personInfoId);
                    }
                }

                if (response.getRoleListViews().get(i).getRoleEvidences() != null &&
                        response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                    for (int j = 0; j < response.getRoleListViews().get(i).
                            getRoleEvidences().size(); j++) {
                        String partorType = response.getRoleListViews().get(i).getRoleEvidences().get(j)
                                .getPartorType();
                        // Uploaded ZGYY evidence is recorded under the fixed "p_zgyy"+id key, not
                        // under its evidence name, so it meets the requirement added when
                        // isNeed_ZGYY is set.
                        if ("ZGYY".equals(partorType)) {

                            if (response.getRoleListViews().get(i).getRoleEvidences().get(j).getId() != 0) {
                                boolean isHas = false;
                                for (int k = 0; k < evidences_has.size(); k++) {
                                    if (evidences_has.get(k).equals("p_zgyy" + personInfoId)) {
                                        isHas = true;
                                    }
                                }
                                if (!isHas) {
                                    evidences_has.add("p_zgyy" + personInfoId);
                                }
                            } else {
                                state = false;
                            }
                        } else {
                            if (response.getRoleListViews().get(i).getRoleEvidences().get(j).getId() != 0) {
                                boolean isHas = false;
                                for (int k = 0; k < evidences_has.size(); k++) {
                                    if (evidences_has.get(k).equals(personInfoId + response.getRoleListViews().get(i).
                                            getRoleEvidences().get(j).getEvname())) {
                                        isHas = true;
                                    }
                                }
                                if (!isHas) {
                                    evidences_has.add(personInfoId + response.getRoleListViews().get(i).
                                            getRoleEvidences().get(j).getEvname());
                                }
                            } else {
                                state = false;
                            }
                        }
                    }
                }
            }
        }

        // Matter evidence is recorded under its bare evidence name, the form used for the matter
        // requirements above. Each key is added once, however many uploads share it.
        if (response.getMattersEvidence() != null && response.getMattersEvidence().size() > 0) {
            for (int j = 0; j <response.getMattersEvidence().size(); j++) {
                if (response.getMattersEvidence().get(j).getId()!=0){
                    boolean isHas=false;
                    for (int i = 0; i <evidences_has.size(); i++) {
                        if (evidences_has.get(i).equals(response.getMattersEvidence().get(j).getEvname())){
                            isHas=true;
                        }
                    }
                    if (!isHas){
                        evidences_has.add(response.getMattersEvidence().get(j).getEvname());
                    }
                }else{
                    state=false;
                }
            }
        }
        view.isFinish(evidences_has, evidences_needs, state);
    }

    /**
     * 获取贷款人和受托人
     */
    @Override
    public void getLenderAndTrustee(MattersInfoResponse dataResponse) {
        String lender = "";
        String trustee = "";
        // When several parties share a role, the last one wins; a role with no party gives "".
        // getPartorRole must not be null here.
        for (int i = 0; i < dataResponse.getPartorRole().size(); i++) {
            if ("贷款人".equals(dataResponse.getPartorRole().get(i).getRole())) {
                lender = dataResponse.getPartorRole().get(i).getPartorName();
            }
            if ("受托人".equals(dataResponse.getPartorRole().get(i).getRole())) {
                trustee = dataResponse.getPartorRole().get(i).getPartorName();
            }
        }
        view.showLenderAndTrustee(lender, trustee);
    }

    @Override
    public void noChangeContent(MattersInfoResponse dataResponse) {
        view.showNoChange(dataResponse.getOrderno());
    }

    /**
     * 可添加证据
     */
    @Override
    public void canAddEvidence(MattersInfoResponse dataResponse, List<Evidence> evidences) {
        ArrayList<Evidence> evidencesMove = new ArrayList<>();
        if (evidences != null && evidences.size() > 0) {
            for (int i = 0; i < evidences.size(); i++) {
                if (dataResponse.getMattersEvidence() != null && dataResponse.getMattersEvidence().size() > 0) {
                    for (int j = 0; j < dataResponse.getMattersEvidence().size(); j++) {
                        if (dataResponse.getMattersEvidence().get(j).getId() != 0) {
                            // An uploaded entry with a null evidence name ends the method at once,
                            // and the view receives no callback.
                            if (dataResponse.getMattersEvidence().get(j).getEvname() == null) {
                                return;
                            } else {
                                if (dataResponse.getMattersEvidence().get(j).getEvname().equals(evidences.get(i).getName())) {
                                    if ("?".equals(evidences.get(i).getNumber())) {
                                        evidencesMove.add(evidences.get(i));
                                    } else if ("1".equals(evidences.get(i).getNumber())) {
                                        evidencesMove.add(evidences.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (evidencesMove.size() > 0) {
                for (int i = 0; i < evidencesMove.size(); i++) {
                    // The removal is done in place on the list passed in. When called from
                    // refreshEvidence, that list is the one held by SeverConfig.businessModel, so
                    // it keeps the reduced contents.
                    evidences.remove(evidencesMove.get(i));
                }
            }

            // Runs only for a non-null, non-empty list. Otherwise the view gets no callback.
            view.callBackCanUseEvidence(evidences);
        }
    }

    /**
     * 显示状态栏
     */
    @Override
    public void showStatusBar(String status, String appStyle) {
        String statusName = "";
        if ("1".equals(status)) {
            statusName = "待录制";
        } else if ("2".equals(status)) {
            statusName = "待提交";
        } else if ("10".equals(status)) {
            statusName = "驳回";
        } else if ("3".equals(status)) {
            statusName = "已提交";
        } else if ("4".equals(status)) {
            statusName = "已存证";
        } else if ("5".equals(status)) {
            statusName = "待受理";
        } else if ("6".equals(status)) {
            statusName = "拒绝受理";
        } else if ("7".equals(status)) {
            statusName = "已受理";
        } else if ("8".equals(status)) {
            statusName = "出证";
        } else if ("9".equals(status)) {
            statusName = "终止出证";
        }

        if ("SMRZ".equals(appStyle)) {
            statusName = "未实名认证";
        }
        view.showStatusBar(statusName);
    }

    @Override
    public void isModify(boolean isAdmin, boolean isPermission, String status, String state, String checkStatus) {
        boolean isModifyContract = false;

        // Editing is allowed only for a non-admin user with permission whose matter is in status
        // 1, 2 or 10. Status 2 with checkStatus "1" is locked again.
        if(isAdmin||!isPermission){
            isModifyContract=false;
        }else {
            if ("1".equals(status) || "2".equals(status) || "10".equals(status)) {
                isModifyContract=true;

                if ("2".equals(status) && "1".equals(checkStatus)) {
                    isModifyContract = false;
                }
            }
        }
        view.isModifyContract(isModifyContract);
    }

    @Override
    public boolean vacantMsg(MattersInfoResponse dataResponse) {
        boolean isHasMsg=false;
        // Only types YYQZ and XCZFQZ are checked, and any other type returns false. XCZFQZ counts
        // a field as missing only when it holds the placeholder 暂缺, not when it is empty.
        if ("YYQZ".equals(dataResponse.getType())) {
            if ("".equals(dataResponse.getName()) || "暂缺".equals(dataResponse.getName())) {
                isHasMsg=true;
            }
        } else if ("XCZFQZ".equals(dataResponse.getType())) {
            if ("暂缺".equals(dataResponse.getAddress()) || "暂缺"
                    .equals(dataResponse.getNo()) || "暂缺".equals(dataResponse.getName())) {
                isHasMsg=true;
            }
        }
        return isHasMsg;
    }

    /**
     * 获取证据的状态
     */
    @Override
    public void getStatusAndStage(MattersInfoResponse dataResponse, ArrayList<String> needUpLoadType,
                                  ArrayList<String> hasUpLoadType) {
        String checkStatus = "";
        if (dataResponse.getCheckStatus() != null && !"".equals(dataResponse.getCheckStatus())) {
            checkStatus = dataResponse.getCheckStatus();
        }

        // A null status is treated as "1".
        String status = dataResponse.getStatus();
        if (status == null) {
            status = "1";
        }

        // Complete with at least one upload moves status "1" to "2" and leaves any other status
        // alone. Anything incomplete forces "1", whatever the previous status was. With need [A,B]
        // and has [A,B], "1" becomes "2"; with has [A] the result is "1".
        if (isFinish(needUpLoadType, hasUpLoadType) && hasUpLoadType.size() != 0) {
            if (status.equals("1")) {
                status = "2";
            }
        } else {
            status = "1";
        }

        // Covers duplicated keys that isFinish rejects. With need [A,A] and has [A,A], isFinish
        // counts 4 matches against a size of 2 and says incomplete, but the lists are equal, so
        // the status still becomes "2".
        if (status.equals("1") && (hasUpLoadType.size() != 0 && needUpLoadType.size() != 0) && hasUpLoadType.equals(needUpLoadType)) {
            status = "2";
        }


        String stage = dataResponse.getStage();
        view.backStatusAndStage(checkStatus, status, stage);
    }

    @Override
    public void refreshEvidence(MattersInfoResponse response) {
        if (response.getMattersEvidence() != null) {
            // The matter evidence list must be an ArrayList for this cast. saveToLocal builds one,
            // so entries it added pass the cast.
            adapter.setData((ArrayList<MattersEvidence>) response.getMattersEvidence());
            // Recomputes which evidence types can still be added, using the configured list.
            canAddEvidence(response, SeverConfig.businessModel.getEvidences());
        }
    }

    @Override
    public void refreshPersonEvidence(MattersInfoResponse response, boolean isDo) {
        if (response.getRoleListViews() != null) {
            // Needs personAdapter from bindPerson.
            personAdapter.setData(response.getRoleListViews(), isDo);
        }
    }

    @Override
    public EvidenceCommonBean creatEvidenceCommonBean(EvidenceCommonBean evidenceCommonBean, String createTime, String durationTime,
                                                      String uuid, String evidenceFileUUID, String evidenceName, Long fileSize, String evidenceType,
                                                      String path, String evidencePurpose, String type, double longitude, double latitude, String detailedAddress) {
        // The bean passed in is replaced by a new one, so callers must use the returned bean. The
        // evidence name fills both obtainWay and evname, and evidenceFileUUID goes into e_type.
        evidenceCommonBean = new EvidenceCommonBean();

        evidenceCommonBean.setCreateTime(createTime);
        evidenceCommonBean.setDuration(durationTime);
        evidenceCommonBean.setEvidencePackageUUID(uuid);
        evidenceCommonBean.setE_type(evidenceFileUUID);
        evidenceCommonBean.setObtainWay(evidenceName);
        evidenceCommonBean.setFilesize(fileSize);
        evidenceCommonBean.setType(evidenceType);
        evidenceCommonBean.setFilePath(path);
        evidenceCommonBean.setEvname(evidenceName);
        evidenceCommonBean.setPurpose(evidencePurpose);
        evidenceCommonBean.setEvidenceType(type);
        evidenceCommonBean.setLongitude(longitude);
        evidenceCommonBean.setLatitude(latitude);
        evidenceCommonBean.setAddress(detailedAddress);
        return evidenceCommonBean;
    }

    @Override
    public void saveToLocal(Context context, EvidenceCommonBean evidenceCommonBean, MattersInfoResponse response, RoleInfo roleInfo, boolean isCanShowSelect) {
        // Evidence type "1" becomes person evidence attached to a role. Any other value becomes
        // matter evidence on the response.
        if ("1".equals(evidenceCommonBean.getEvidenceType())) {
            RoleEvidence mRoleEvidence = new RoleEvidence();
            mRoleEvidence.setCreateTime(evidenceCommonBean.getCreateTime());
            mRoleEvidence.setDuration(evidenceCommonBean.getDuration());
            mRoleEvidence.setLocalFile(evidenceCommonBean.getFilePath());
            mRoleEvidence.setFilesize(evidenceCommonBean.getFilesize());
            mRoleEvidence.setFixtime(evidenceCommonBean.getFixtime());
            mRoleEvidence.setEvname(evidenceCommonBean.getEvname());
            mRoleEvidence.setPurpose(evidenceCommonBean.getPurpose());
            mRoleEvidence.setDigest(evidenceCommonBean.getDigest());
            mRoleEvidence.setUsersign(evidenceCommonBean.getUsersign());
            mRoleEvidence.setTimesign(evidenceCommonBean.getTimesign());
            mRoleEvidence.setTimedigest(evidenceCommonBean.getTimedigest());
            mRoleEvidence.setPartorType(evidenceCommonBean.getType());
            mRoleEvidence.setPersonInfoId(roleInfo.getPersonInfoId());
            mRoleEvidence.setEvidencePackageUUID(evidenceCommonBean.getEvidencePackageUUID());
            mRoleEvidence.setObtainWay(evidenceCommonBean.getObtainWay());

            if (response.getRoleListViews() != null && response.getRoleListViews().size() > 0) {
                for (int i = 0; i < response.getRoleListViews().size(); i++) {
                    // A role matches by a non-zero personInfoId. Failing that, it matches by equal
                    // createtime, which also covers a role without a server id yet. Every matching
                    // role receives the same RoleEvidence instance.
                    if (roleInfo.getPersonInfoId()!=0&&response.getRoleListViews().get(i).getPersonInfoId() == roleInfo.getPersonInfoId()) {
                        if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                            response.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);

                        } else {
                            List<RoleEvidence> roleEvidences = new ArrayList<>();
                            roleEvidences.add(mRoleEvidence);
                            response.getRoleListViews().get(i).setRoleEvidences(roleEvidences);
                        }
                    }else if (roleInfo.getCreatetime() != null&& roleInfo.getCreatetime().equals(response.getRoleListViews().get(i).getCreatetime())) {
                        if (response.getRoleListViews().get(i).getRoleEvidences() != null && response.getRoleListViews().get(i).getRoleEvidences().size() > 0) {
                            response.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);

                        } else {
                            List<RoleEvidence> roleEvidences = new ArrayList<>();
                            roleEvidences.add(mRoleEvidence);
                            response.getRoleListViews().get(i).setRoleEvidences(roleEvidences);
                        }
                    }
                }

                response.setRoleListViews(response.getRoleListViews());
                // All view updates here run only when the response has at least one role. With no
                // roles, nothing is attached and closeSVP is not called from this branch, though
                // the database write below still runs.
                refreshPersonEvidence(response, true);

                view.refreshData(response);

                view.closeSVP();

                if (isCanShowSelect) {
                    view.showSelectDiogle(response,roleInfo, mRoleEvidence, null);
                }
            }

        } else {
            // Copies the existing entries into a new ArrayList, appends the new one and swaps the
            // list in. This way the list the response holds is an ArrayList, as the cast in
            // refreshEvidence expects.
            ArrayList<MattersEvidence> mattersEvidenceList = new ArrayList<MattersEvidence>();
            MattersEvidence mMattersEvidence = new MattersEvidence();
            mMattersEvidence.setCreateTime(evidenceCommonBean.getCreateTime());
            mMattersEvidence.setDuration(evidenceCommonBean.getDuration());
            mMattersEvidence.setLocalFile(evidenceCommonBean.getFilePath());
            mMattersEvidence.setFilesize(evidenceCommonBean.getFilesize());
            mMattersEvidence.setFixtime(evidenceCommonBean.getFixtime());
            mMattersEvidence.setEvname(evidenceCommonBean.getEvname());
            mMattersEvidence.setDigest(evidenceCommonBean.getDigest());
            mMattersEvidence.setUsersign(evidenceCommonBean.getUsersign());
            mMattersEvidence.setTimesign(evidenceCommonBean.getTimesign());
            mMattersEvidence.setTimedigest(evidenceCommonBean.getTimedigest());
            mMattersEvidence.setMattersType(evidenceCommonBean.getType());
            mMattersEvidence.setEvidencePackageUUID(evidenceCommonBean.getEvidencePackageUUID());
            mMattersEvidence.setObtainWay(evidenceCommonBean.getObtainWay());
            mMattersEvidence.setLongitude(evidenceCommonBean.getLongitude());
            mMattersEvidence.setLatitude(evidenceCommonBean.getLatitude());
            mMattersEvidence.setDetailAddress(evidenceCommonBean.getAddress());

            if (response.getMattersEvidence() != null) {
                mattersEvidenceList.addAll(response.getMattersEvidence());
            }
            mattersEvidenceList.add(mMattersEvidence);
            response.setMattersEvidence(mattersEvidenceList);
            refreshEvidence(response);

            view.closeSVP();

            if (isCanShowSelect) {
                view.showSelectDiogle(response,null, null, mMattersEvidence);
            }
        }

        //更新本地数据库
        try {
            // Both branches end by storing the whole response JSON in the row chosen by uid and
            // createtime from dataBind. A failure is only printed.
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(response)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matter evidence takes priority. When evidence is null, roleEvidence must be non-null. An
     * entry with a server id (not 0) is deleted on the server first, and local removal follows in
     * deleteTheEvidenceSuccesee. An entry with id 0 exists only locally and is removed at once.
     */
    @Override
    public void delEvidence(Context context, MattersInfoResponse tempResponse, RoleInfo roleInfo, MattersEvidence evidence, RoleEvidence roleEvidence) {
        response = tempResponse;
        this.roleInfo = roleInfo;
        this.evidence = evidence;
        this.roleEvidence = roleEvidence;

        view.showSVP("删除中");
        if (evidence != null) {
            if (evidence.getId() != 0) {
                // Long.parseLong(String.valueOf(...)) converts the numeric ids to long. A matter
                // evidence delete sends the evidence id and the matter id.
                DeleteTheEvidenceRequest deleteTheEvidenceRequest = new DeleteTheEvidenceRequest(Long.parseLong(String.valueOf(evidence.getId())),
                        Long.parseLong(String.valueOf(tempResponse.getId())));
                deleteTheEvidencePresenter.deleteTheEvidence(deleteTheEvidenceRequest);
            } else {
                // The local path uses the presenter's own context, not the parameter.
                delLocalEvidence(this.context, tempResponse, evidence, roleEvidence);
            }
        } else {
            if (roleEvidence.getId() != 0) {
                // A role evidence delete also sends the owning person's id.
                DeleteTheEvidenceRequest deleteTheEvidenceRequest = new DeleteTheEvidenceRequest(Long.parseLong(String.valueOf(roleEvidence.getId())),
                        Long.parseLong(String.valueOf(tempResponse.getId())), Long.parseLong(String.valueOf(roleInfo.getPersonInfoId())));
                deleteTheEvidencePresenter.deleteTheEvidence(deleteTheEvidenceRequest);
            } else {
                delLocalEvidence(this.context, tempResponse, evidence, roleEvidence);
            }
        }
    }

    /**
     * 删除本地缓存 ， 更新界面
     */
    @Override
    public void delLocalEvidence(Context context, MattersInfoResponse tempResponse, MattersEvidence evidence, RoleEvidence roleEvidence) {
        // Each role's list is searched for an entry with the same createTime. When one is found,
        // the passed instance is removed with remove(Object) and the scan of that role stops; the
        // other roles are still scanned. Every role evidence needs a non-null createTime.
        if (roleEvidence != null) {
            for (int i = 0; i < tempResponse.getRoleListViews().size(); i++) {
                if (tempResponse.getRoleListViews().get(i).getRoleEvidences() != null && tempResponse.getRoleListViews().get(i).getRoleEvidences().size() > 0) {

                    for (int j = 0; j < tempResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (tempResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(roleEvidence.getCreateTime())) {
                            tempResponse.getRoleListViews().get(i).getRoleEvidences().remove(roleEvidence);

                            break;
                        }
                    }
                }
            }
            refreshPersonEvidence(tempResponse, true);
        }

        if (evidence != null) {
            // Only matter evidence removal shows the success toast.
            for (int i = 0; i < tempResponse.getMattersEvidence().size(); i++) {
                if (evidence.getCreateTime().equals(tempResponse.getMattersEvidence().get(i).getCreateTime())) {
                    tempResponse.getMattersEvidence().remove(evidence);
                    Toast.makeText(context, "证据删除成功!", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            refreshEvidence(tempResponse);
        }

        view.refreshData(tempResponse);
        //更新本地数据库
        try {
            // Saves the reduced response in the same row as saveToLocal, then hides the progress
            // indicator whichever branch ran.
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId","=", String.valueOf(uid)).and("createtime", "=", createtime),
                    new KeyValue("matterJson", JSON.toJSONString(tempResponse)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        view.closeSVP();
    }

    /**
     * Counts every matching pair, so duplicates inflate the count. Need [A,B] with has [A,B,B]
     * counts 3, not 2, and returns false. An empty need list counts 0 and returns true, which is
     * why the caller also requires a non-empty has list.
     */
    private boolean isFinish(ArrayList<String> needUpLoadType, ArrayList<String> hasUpLoadType) {
        boolean isFinish = true;
        int finishNum = 0;
        for (int i = 0; i < needUpLoadType.size(); i++) {
            for (int j = 0; j < hasUpLoadType.size(); j++) {
                if (needUpLoadType.get(i).equals(hasUpLoadType.get(j))) {
                    finishNum++;
                }
            }
        }

        if (finishNum == needUpLoadType.size()) {
            isFinish = true;
        } else {
            isFinish = false;
        }
        return isFinish;
    }

    @Override
    public void deleteTheEvidenceSuccesee(BaseResponse response) {
        // Finishes the delete with the arguments stored by delEvidence.
        delLocalEvidence(context, this.response, evidence, roleEvidence);
    }

    @Override
    public void deleteTheEvidenceFailure(Throwable e) {
        // The local copy is left unchanged. The progress indicator closes and the error text is
        // shown as a toast.
        view.closeSVP();
        Toast.makeText(context, ErrorUtils.showError(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getLocaltion() {
        // Registers again before starting, so the result reaches this presenter even if another
        // presenter took over the static callback since construction.
        LocaltionUtils.setCallBackLocationInteraction(this);
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.startLocation();
    }

    @Override
    public void callBackLocation(double longitude, double latitude, String detailedAddress) {
        // Stops updates on the first fix, so each getLocaltion call delivers one position to the
        // view.
        LocaltionUtils.getInstance().stopLocation();

        view.showLocaltion(longitude, latitude, detailedAddress);
        String msg = "经 度"+longitude+"\r\n纬 度"+latitude+"\r\n地 址"+detailedAddress;
        Log.d("msg",msg);
    }
}
