package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.Matter;
import java.util.List;

/**
 * One page of matters.
 */
public class GetMattersApplyListResponse {
    private List<Matter> data;

    public List<Matter> getData() {
        return data;
    }

    public void setData(List<Matter> data) {
        this.data = data;
    }
}
