package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * Image paths of a generated family table.
 */
public class DownloadFamilyTableResponse {
    private List<String> imgPath;

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }
}
