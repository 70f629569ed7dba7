/*
 * Passes the instrument manager screen's list, add, set-default and delete requests to
 * InstrumentModel and returns each outcome to InstrumentManagerActivity. Every method wraps its
 * request in an anonymous LoadDataListener whose success branch calls the activity method for that
 * operation with the typed response. All four failure branches call the same method, addzfyFail.
 * An error from any of the operations therefore follows one path on screen. Nothing is returned
 * directly, and every method only starts the request.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.InstrumentManagerActivity;
import com.brinenor.aenterprise.ui.model.InstrumentModel;
import com.brinenor.aenterprise.ui.request.AddZFYRequest;
import com.brinenor.aenterprise.ui.request.DelteZFYRequest;
import com.brinenor.aenterprise.ui.request.GetZFYlistRequest;
import com.brinenor.aenterprise.ui.request.SetDefaultZFYRequest;
import com.brinenor.aenterprise.ui.response.AddZFYReponse;
import com.brinenor.aenterprise.ui.response.DeltetZFYReponse;
import com.brinenor.aenterprise.ui.response.GetZFYlISTResponse;
import com.brinenor.aenterprise.ui.response.SetDefaultZFYReponse;

public class InstrumentViewModel {

    private InstrumentManagerActivity instrumentManagerActivity;
    private String opsUrlStr;
    private InstrumentModel instrumentModel;

    public InstrumentViewModel(InstrumentManagerActivity instrumentManagerActivity) {
        this.instrumentManagerActivity = instrumentManagerActivity;
        // The model is built on the same activity that receives the callbacks.
        instrumentModel = new InstrumentModel(instrumentManagerActivity);
    }

    public void getInstrumentList(final GetZFYlistRequest getZFYlistRequest) {

        instrumentModel.getList(getZFYlistRequest, new LoadDataListener<GetZFYlISTResponse>() {
            @Override
            public void loadSuccess(GetZFYlISTResponse data) {
                // The list response reaches the screen only through zfylistData. This method holds
                // no copy of it.
                instrumentManagerActivity.zfylistData(data);
            }

            @Override
            public void loadFailure(String msg) {
                // A failed list load is reported through addzfyFail, the same method used when an
                // add fails.
                instrumentManagerActivity.addzfyFail(msg);
            }
        });
    }

    public void addzfy(AddZFYRequest add) {

        instrumentModel.addzfy(add, new LoadDataListener<AddZFYReponse>() {
            @Override
            public void loadSuccess(AddZFYReponse data) {
                // The whole response is forwarded, so the activity decides what to show or refresh
                // after an add.
                instrumentManagerActivity.addzfysuccess(data);

            }

            @Override
            public void loadFailure(String msg) {
                instrumentManagerActivity.addzfyFail(msg);
            }
        });
    }

    public void setdefaultzfy(SetDefaultZFYRequest set) {
        instrumentModel.setdefaultzfy(set, new LoadDataListener<SetDefaultZFYReponse>() {
            @Override
            public void loadSuccess(SetDefaultZFYReponse data) {
                // The activity gets the response of the set-default call directly and no list
                // reload is started here.
                instrumentManagerActivity.setDefaultzfysuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                instrumentManagerActivity.addzfyFail(msg);
            }
        });
    }

    public void deletezfy(DelteZFYRequest delteZFYRequest) {

        instrumentModel.deletezfy(delteZFYRequest, new LoadDataListener<DeltetZFYReponse>() {
            @Override
            public void loadSuccess(DeltetZFYReponse data) {
                // After a delete, only the delete response is forwarded. Any refresh of the list
                // is left to the activity.
                instrumentManagerActivity.deletezfysuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                // Delete failures also end in addzfyFail, like the other three operations.
                instrumentManagerActivity.addzfyFail(msg);
            }
        });
    }
}
