package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.UsableModelBean;
import java.util.ArrayList;

/**
 * Released models the user can use.
 */
public class UsableModeResponse {
    private ArrayList<UsableModelBean> data;

    public ArrayList<UsableModelBean> getData() {
        return data;
    }

    public void setData(ArrayList<UsableModelBean> data) {
        this.data = data;
    }
}
