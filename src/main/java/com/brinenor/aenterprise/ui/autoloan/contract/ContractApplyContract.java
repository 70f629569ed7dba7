package com.brinenor.aenterprise.ui.autoloan.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.brinenor.aenterprise.base.EvidenceCommonBean;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The contract-apply screen: the presenter keeps the local copy of the matter (CreateMatterDB),
 * works out statuses, required evidences and permissions, and tells the view what to show.
 */
public interface ContractApplyContract {
    interface View {
        void refreshSVP(String info);

        void showSVP(String info);

        void closeSVP();

        void showLocaltion(double longitude, double latitude, String address);

        void showSelectDiogle(MattersInfoResponse mattersInfoResponse, RoleInfo mRoleInfo,
                              RoleEvidence mRoleEvidence, MattersEvidence mattersEvidence);

        void refreshData(MattersInfoResponse mattersInfoResponse);

        void showBaseInfo(String info);

        void callBackCanUseEvidence(List<Evidence> evidences);

        void isFinish(ArrayList<String> evidences_has, ArrayList<String> evidences_needs, boolean isSubmit);

        void showStatusBar(String text);

        void backStatusAndStage(String check, String status, String stage);

        void isModifyContract(boolean isModify);

        void showNoChange(String data);

        void showLenderAndTrustee(String lender, String trustee);

        void refreshEvidenceListener();

        void refreshPersonListener();

        void refreshAllUI(MattersInfoResponse mattersInfoResponse);
    }

    interface Presenter {
        void dataBind(long uid, String createtime, RecyclerView.Adapter adapter, boolean isAdmin);

        void refreshEvidenceListener();

        void refreshPersonListener();

        void bindPerson(RecyclerView.Adapter adapter);

        void evidenceTimeStemp(Context context, EvidenceCommonBean evidenceCommonBean,
                               EvidenceCommonBean secondEvidence, MattersInfoResponse response,
                               RoleInfo roleInfo);

        void upLocalData(MattersInfoResponse serverData, MattersInfoResponse localData);

        void newLocalData(MattersInfoResponse dataResponse, CreateMatterDB matterDB);

        void evidenceDec();

        MattersInfoResponse setMatterEvidenceId(UploadMattersEvidenceResponse r, MattersInfoResponse mMattersResponse,
                                                MattersEvidence mMattersEvidence, String status);

        MattersInfoResponse setPersonEvidenceId(UploadParticipatorEvidenceResponse response,
                                                MattersInfoResponse mMattersResponse, RoleInfo roleInfo,
                                                RoleEvidence mRoleEvidence);

        void showBusinessInfo(MattersInfoResponse response);

        void isFinishEvidence(MattersInfoResponse response, List<Evidence> p_evidebces,
                              List<Evidence> b_evidences, boolean isNeed_ZGYY);

        void getLenderAndTrustee(MattersInfoResponse dataResponse);

        void noChangeContent(MattersInfoResponse dataResponse);

        void canAddEvidence(MattersInfoResponse dataResponse, List<Evidence> evidences);

        void showStatusBar(String status, String appStyle);

        void isModify(boolean isAdmin, boolean isPermission, String status, String state, String checkStatus);

        boolean vacantMsg(MattersInfoResponse dataResponse);

        void getStatusAndStage(MattersInfoResponse dataResponse, ArrayList<String> needUpLoadType,
                               ArrayList<String> hasUpLoadType);

        void refreshEvidence(MattersInfoResponse response);

        void refreshPersonEvidence(MattersInfoResponse response, boolean isDo);

        EvidenceCommonBean creatEvidenceCommonBean(EvidenceCommonBean evidenceCommonBean, String createTime,
                                                   String durationTime, String uuid, String evidenceFileUUID,
                                                   String evidenceName, Long fileSize, String evidenceType,
                                                   String path, String evidencePurpose, String type,
                                                   double longitude, double latitude, String detailedAddress);

        void saveToLocal(Context context, EvidenceCommonBean evidenceCommonBean, MattersInfoResponse response,
                         RoleInfo roleInfo, boolean isCanShowSelect);

        void delEvidence(Context context, MattersInfoResponse tempResponse, RoleInfo roleInfo,
                         MattersEvidence evidence, RoleEvidence roleEvidence);

        void delLocalEvidence(Context context, MattersInfoResponse tempResponse, MattersEvidence evidence,
                              RoleEvidence roleEvidence);

        void getLocaltion();
    }
}
