package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.NotarialInfo;
import java.util.List;

/**
 * Notary offices near a location.
 */
public class GetNotaryListByFlagReponse {
    private List<NotarialInfo> data;

    public List<NotarialInfo> getData() {
        return data;
    }

    public void setData(List<NotarialInfo> data) {
        this.data = data;
    }
}
