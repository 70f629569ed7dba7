/*
 * Connects the instrument connect screen to InstrumentConnectModel for start and stop requests.
 * Each call passes the request to the model with an anonymous LoadDataListener, and the listener
 * sends the outcome back to the activity held since construction. On success the typed response
 * goes to the activity's matching method. On failure the start path puts the screen back into its
 * idle state, while the stop path closes the activity. Both failure paths then show the message as
 * a toast.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.InstrumentConnectActivity;
import com.brinenor.aenterprise.ui.model.InstrumentConnectModel;
import com.brinenor.aenterprise.ui.request.StartZFYRequest;
import com.brinenor.aenterprise.ui.request.StopZFYRequest;
import com.brinenor.aenterprise.ui.response.StartZFYResponse;
import com.brinenor.aenterprise.ui.response.StopZFYReponse;
import com.brinenor.aenterprise.util.UIUtils;

public class InstrumentConnectViewModel {

    private InstrumentConnectActivity connectActivity;
    private InstrumentConnectModel connectModel;

    public InstrumentConnectViewModel(InstrumentConnectActivity connectActivity) {
        this.connectActivity = connectActivity;
        // The model gets the same activity, so both objects work against one screen.
        connectModel = new InstrumentConnectModel(connectActivity);
    }

    public void startzfy(StartZFYRequest startZFYRequest) {
        // The method returns at once, and the outcome arrives later through the listener.
        connectModel.startzfy(startZFYRequest, new LoadDataListener<StartZFYResponse>() {
            @Override
            public void loadSuccess(StartZFYResponse data) {
                    connectActivity.startzfysuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                // The loading state shown by the start button is taken back.
                connectActivity.findViewById(R.id.av_loading).setVisibility(View.GONE);
                connectActivity.findViewById(R.id.tv_loadingmsg).setVisibility(View.GONE);
                // Hiding the player and showing the default image returns the preview area to how
                // it looks before a start. A failed start then leaves neither a spinner nor an
                // empty video view on screen.
                connectActivity.findViewById(R.id.mVideoView).setVisibility(View.GONE);
                connectActivity.findViewById(R.id.defaultimage).setVisibility(View.VISIBLE);
                UIUtils.showToast(connectActivity, msg);
            }
        });
    }

    public void stopzfy(StopZFYRequest stopZFYRequest) {

        connectModel.stopzfy(stopZFYRequest, new LoadDataListener<StopZFYReponse>() {
            @Override
            public void loadSuccess(StopZFYReponse data) {
                connectActivity.stopzfysuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                // A failed stop closes the screen instead of resetting it. The toast that follows
                // still uses this activity as its context.
                connectActivity.finish();
                UIUtils.showToast(connectActivity, msg);
            }
        });
    }
}
