/*
 * Supplies the evidence management fragment with matter lists from two sources. A network request
 * pushes its result, or an empty list on failure, to the fragment. A local database query turns
 * stored LocalMatterDB rows into Matter objects and returns them straight to the caller. The local
 * list is empty when the saved scode is CDHT, when the query finds nothing, or when the database
 * throws.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.Matter;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.fragment.EvidenceManagerFragment;
import com.brinenor.aenterprise.ui.model.EvidenceManagerModel;
import com.brinenor.aenterprise.ui.request.GetMattersApplyListRequest;
import com.brinenor.aenterprise.ui.response.GetMattersApplyListResponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class EvidenceManagerViewModel {
    private EvidenceManagerFragment evidenceManagerFragment;
    public EvidenceManagerViewModel(EvidenceManagerFragment evidenceManagerFragment){
        this.evidenceManagerFragment = evidenceManagerFragment;
    }

    public void getMatterApplyListData(GetMattersApplyListRequest request){
        // A new model is created for each request. Both callbacks end in setServiceData, and a
        // failure gives an empty list rather than leaving the fragment without one.
        EvidenceManagerModel managerModel = new EvidenceManagerModel(evidenceManagerFragment);
        managerModel.getMatterList(request, new LoadDataListener<GetMattersApplyListResponse>() {
            @Override
            public void loadSuccess(GetMattersApplyListResponse data) {
                evidenceManagerFragment.setServiceData(data.getData());
            }

            @Override
            public void loadFailure(String message) {
                evidenceManagerFragment.setServiceData(new ArrayList<Matter>());
            }
        });
    }

    /**
     * Returns an empty list instead of null whenever nothing is found, so callers can iterate
     * without a null check.
     */
    public List<Matter> getlocallist(int uid){
        List<Matter> baselist = new ArrayList<>();
        List<LocalMatterDB> localMatterDBS;
        List<Integer> integerList;
        try {
            DbManager manager= BaseApplication.dbManager;
            String scode = (String) SharedPreferencesUtils.getParam(evidenceManagerFragment.getActivity(), "scode", "");
            // For the CDHT scope no local rows are read at all.
            if(!"CDHT".equals(scode)){
                localMatterDBS = manager.selector(LocalMatterDB.class).where("uid", "=", uid).findAll();
                if(localMatterDBS!=null && localMatterDBS.size()>0){
                    integerList = new ArrayList<>();
                    for(int i=0;i<localMatterDBS.size();i++){
                        integerList.add(localMatterDBS.get(i).getForensicId());
                    }
                    // 去除 forensicId 重复的记录
                    for (int i = 0; i < localMatterDBS.size() - 1; i++) {
                        // The inner loop walks from the end down, so removing index j does not
                        // shift indexes still to be visited, and the first row for each forensicId
                        // is kept. Example: ids 5, 7, 5, 5. With i = 0, j = 3 and j = 2 are
                        // removed, leaving 5, 7.
                        for (int j = localMatterDBS.size() - 1; j > i; j--) {
                            if (localMatterDBS.get(j).getForensicId()==(localMatterDBS.get(i).getForensicId())) {
                                localMatterDBS.remove(j);
                            }
                        }
                    }
                    // Each remaining row maps to one Matter. The forensicId becomes the Matter id
                    // and crttime its creation time.
                    for(int i=0;i<localMatterDBS.size();i++){
                        Matter matter = new Matter();
                        matter.setModelId(localMatterDBS.get(i).getCustomerModelId());
                        matter.setModelName(localMatterDBS.get(i).getModelName());
                        matter.setId(localMatterDBS.get(i).getForensicId());
                        matter.setName(localMatterDBS.get(i).getName());
                        matter.setNo(localMatterDBS.get(i).getNo());
                        matter.setAddress(localMatterDBS.get(i).getAddress());
                        matter.setCreateTime(localMatterDBS.get(i).getCrttime());
                        matter.setClerkUserName(localMatterDBS.get(i).getClerkUserName());
                        baselist.add(matter);
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return baselist;
    }
}
