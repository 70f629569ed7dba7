package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.GetZFYISRecordingBean;
import java.util.List;

/**
 * Body cameras of the user that are recording now.
 */
public class GetZFYISRecordingReponse {
    private List<GetZFYISRecordingBean> data;

    public List<GetZFYISRecordingBean> getData() {
        return data;
    }

    public void setData(List<GetZFYISRecordingBean> data) {
        this.data = data;
    }
}
