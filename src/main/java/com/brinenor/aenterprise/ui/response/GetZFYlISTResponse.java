package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.InstrumentBean;
import java.util.List;

/**
 * Body cameras of the user.
 */
public class GetZFYlISTResponse {
    private List<InstrumentBean> data;

    public List<InstrumentBean> getData() {
        return data;
    }

    public void setData(List<InstrumentBean> data) {
        this.data = data;
    }
}
