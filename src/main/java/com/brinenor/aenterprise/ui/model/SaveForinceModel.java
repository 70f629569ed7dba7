/*
 * Acts as the view side of the delete-evidence contract for an activity, holding the forensic id
 * it was built with and the presenter it creates for itself. deleteForince sends that id to the
 * presenter, and callMatterInfoJsonStr hands a JSON string back to the screen that launched the
 * activity.
 */
package com.brinenor.aenterprise.ui.model;

import android.app.Activity;
import android.content.Intent;

import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFileContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFilePresenter;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;

public class SaveForinceModel  implements DeleteEvidenceFileContract.View{

    private Activity activity;
    private int forensicId;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;

    public SaveForinceModel(Activity activity,int forensicId){
        this.activity = activity;
        this.forensicId = forensicId;
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
    }

    /**
     * The JSON goes back under the extra "matterjson" with result code 10011, which the launching
     * screen must match in its result handler; finish() then closes this activity.
     */
    public void callMatterInfoJsonStr(String matterJson){
        Intent intent = new Intent();
        intent.putExtra("matterjson",matterJson);
        activity.setResult(10011,intent);
        activity.finish();
    }

    public void deleteForince(){
        DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
        deleteEvidenceFilePresenter.deleteFile(request);
    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {

    }

    @Override
    public void deleteFileFailure(Throwable throwable) {

    }
}
