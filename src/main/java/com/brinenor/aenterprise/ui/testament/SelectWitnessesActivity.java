/*
 * Lets the user pick which witness to verify and record, from a list that arrives in the
 * "roleInfoList" extra and is split into a professional list (witness type "0") and a normal list
 * (everything else), each shown in its own RecyclerView. Tapping a witness with no evidence yet
 * starts face capture (request code 20). The face image then goes to verifyPersonFace when the
 * witness's rncResultCode is "2", and to participatorRna otherwise. A successful check opens
 * CamearVideoActivity under EVIDENCE_INFO, and its result is passed back to the caller before this
 * screen closes. Fields set in onClickBuyer (roleInfo, position, personInfoId, witnessType,
 * witnessPersonDID) carry the tapped witness through the later asynchronous callbacks, so they
 * must be set before capture starts.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.WitnessesAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.databinding.SelectWillLayoutBinding;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.response.VerifyPersonFaceResopnse;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.ui.services.VerifyPersonFaceService;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

//选择证人
public class SelectWitnessesActivity extends BaseActivity implements WitnessesAdapter.OnClicBuyerkItem {
    private SelectWillLayoutBinding selectWillLayoutBinding;
    private WitnessesAdapter witnessesAdapter;
    /**
     * Request code for AddWitnessesActivity; its result adds a witness only when the result code
     * is also 10010, while result code 10060 forwards the data to the caller and finishes.
     */
    private int ADD_INFO = 10010;
    private int ADD_PROFESSIONAL_INFO = 10011;
    /**
     * Request code for the recording screen; only result code 10011 from it is acted on.
     */
    private int EVIDENCE_INFO = 10012;
    /**
     * uid and forensicId come from the intent in init; personInfoId is copied from the tapped
     * witness and sent with the participatorRna upload.
     */
    private int uid, forensicId, personInfoId;
    /**
     * Holds every witness; the professional and normal lists split it by witness type, and the
     * adapters are built on those same list objects, so changing a list and calling notify is how
     * the rows update.
     */
    private List<RoleInfo> roleInfos;
    private List<RoleInfo> professionalroleInfos;
    private List<RoleInfo> nomalroleInfos;
    private WitnessesAdapter professionalWitnessesAdapter;
    /**
     * Index of the tapped item within whichever list it came from; together with witnessType it
     * picks the list to rewrite after the RNA call.
     */
    private int position;
    /**
     * Either the last tapped witness or the last one returned by an add screen; later callbacks
     * and callbackFinish read whichever was set most recently.
     */
    private RoleInfo roleInfo;
    private LocalMatterDB localMatterDB;
    /**
     * Set once a witness has been added, so callbackFinish reports result 10040 only when the list
     * actually grew.
     */
    private boolean addCallBack = false;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Path of the captured face image; participatorRna reads this field rather than taking the
     * path as a parameter.
     */
    private String facePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectWillLayoutBinding = DataBindingUtil.setContentView(this, R.layout.select_will_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        roleInfos = new ArrayList<>();
        nomalroleInfos = new ArrayList<>();
        professionalroleInfos = new ArrayList<>();
        // The "roleInfoList" extra must be present, because addAll on a null list throws
        // NullPointerException.
        List<RoleInfo> list = (List<RoleInfo>) getIntent().getSerializableExtra("roleInfoList");
        roleInfos.addAll(list);
        // Partition example: witness types "0", "1" and null put the first entry in the
        // professional list and the other two in the normal list.
        for (int i = 0; i < roleInfos.size(); i++) {
            String roleType = roleInfos.get(i).getWitnessType();
            if (!StringUtil.isNullOrEmpty(roleType)) {
                if ("0".equals(roleType)) {
                    professionalroleInfos.add(roleInfos.get(i));
                } else {
                    nomalroleInfos.add(roleInfos.get(i));
                }
            } else {
                // With no witness type, the entry also goes to the normal list.
                nomalroleInfos.add(roleInfos.get(i));
            }
        }
        // Both adapters register this activity as their click handler, so a tap in either list
        // reaches onClickBuyer with a position local to that list.
        professionalWitnessesAdapter = new WitnessesAdapter(professionalroleInfos, this);
        selectWillLayoutBinding.recyleviewProfessionalWitnesses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectWillLayoutBinding.recyleviewProfessionalWitnesses.setAdapter(professionalWitnessesAdapter);
        professionalWitnessesAdapter.notifyDataSetChanged();
        professionalWitnessesAdapter.setClickBuyerItem(this);

        witnessesAdapter = new WitnessesAdapter(nomalroleInfos, this);
        selectWillLayoutBinding.recyleviewWitnesses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectWillLayoutBinding.recyleviewWitnesses.setAdapter(witnessesAdapter);
        witnessesAdapter.notifyDataSetChanged();
        witnessesAdapter.setClickBuyerItem(this);

        // forensicId and localMatterDB are read when the button is clicked, by which point init
        // has already filled them.
        selectWillLayoutBinding.relAddWitnesses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectWitnessesActivity.this, AddWitnessesActivity.class);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("localmoudle", localMatterDB);
                startActivityForResult(intent, ADD_INFO);
            }
        });
        selectWillLayoutBinding.relProfessionalWitnesses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the certificate numbers of the professional witnesses already shown and
                // passes them to ProfessionalActivity as "listCertNo".
                ArrayList<String> listCertNo = new ArrayList<>();
                for (int i = 0; i < professionalroleInfos.size(); i++) {
                    listCertNo.add(professionalroleInfos.get(i).getCertNo());
                }
                Intent intent = new Intent(SelectWitnessesActivity.this, ProfessionalActivity.class);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("localmoudle", localMatterDB);
                intent.putExtra("uid", uid);
                intent.putStringArrayListExtra("listCertNo", listCertNo);
                startActivityForResult(intent, ADD_PROFESSIONAL_INFO);
            }
        });
        selectWillLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackFinish();
            }
        });
    }


    @Override
    protected void init() {
        // A missing extra defaults to 0 for both forensicId and uid.
        forensicId = getIntent().getIntExtra("forensicId", 0);
        uid = getIntent().getIntExtra("uid", 0);
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
    }

    @Override
    public void onClickBuyer(RoleInfo roleInfo, int position, String type) {
        // The tapped witness's data is stored in fields here because the capture result and the
        // network callbacks arrive later and read these fields, not parameters.
        this.roleInfo = roleInfo;
        this.position = position;
        personInfoId = roleInfo.getPersonInfoId();
        witnessType = roleInfo.getWitnessType();
        witnessPersonDID = roleInfo.getPersonDid();
        // The witness name goes into a static field of SeverConfig, where other screens can read
        // it.
        SeverConfig.witnessName = roleInfo.getName();
        // A witness with at least one role evidence only gets a toast; a null or empty evidence
        // list starts capture.
        if (roleInfo.getRoleEvidences() != null) {
            if (roleInfo.getRoleEvidences().size() > 0) {
                UIUtils.showToast(this, "该人员已添加");
            } else {
                addVideo();
            }
        } else {
            addVideo();
        }

    }

    /**
     * Chosen in addVideo and read when the capture result returns, to pick face comparison or the
     * RNA upload.
     */
    private boolean isAddWitnessVideoRncResultCode;

    private void addVideo() {
        //已实名认证的证人只做人脸比对
        if ("2".equals(roleInfo.getRncResultCode())) {
            isAddWitnessVideoRncResultCode = true;
        } else {
            isAddWitnessVideoRncResultCode = false;
        }
        // The capture screen is started with "type" set to "1" under request code 20, which
        // onActivityResult handles.
        Intent intent = new Intent(this, MainWelvarexActivity.class);
        intent.putExtra(    "type","1");
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the result code to match; any other pair,
        // such as a cancelled screen returning no matching code, changes nothing.
        if (requestCode == ADD_INFO && resultCode == ADD_INFO) {
            addCallBack = true;
            // These branches read data without a null check, so the add screens must return an
            // intent with those result codes.
            roleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            roleInfos.add(roleInfo);
            nomalroleInfos.add(roleInfo);
            witnessesAdapter.notifyDataSetChanged();
        } else if (requestCode == ADD_INFO && resultCode == 10060) {
            roleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            String matterjson = data.getStringExtra("matterjson");
            Intent intent = new Intent();
            intent.putExtra("roleInfo", roleInfo);
            intent.putExtra("matterjson", matterjson);
            setResult(10011, intent);
            finish();
        } else if (requestCode == ADD_PROFESSIONAL_INFO && resultCode == 10060) {
            roleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            String matterjson = data.getStringExtra("matterjson");
            Intent intent = new Intent();
            intent.putExtra("roleInfo", roleInfo);
            intent.putExtra("matterjson", matterjson);
            setResult(10011, intent);
            finish();
        } else if (requestCode == ADD_PROFESSIONAL_INFO && resultCode == ADD_PROFESSIONAL_INFO) {
            addCallBack = true;
            roleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            roleInfos.add(roleInfo);
            professionalroleInfos.add(roleInfo);
            professionalWitnessesAdapter.notifyDataSetChanged();
        } else if (requestCode == EVIDENCE_INFO && resultCode == 10011) {
            String matterjson = data.getStringExtra("matterjson");
            Intent intent = new Intent();
            intent.putExtra("roleInfo", roleInfo);
            intent.putExtra("matterjson", matterjson);
            setResult(10011, intent);
            finish();
        }
        else if (requestCode == 20 && data != null) {
            facePath = data.getExtras().getString("facePath");
            if (isAddWitnessVideoRncResultCode) {
                verifyPersonFace(facePath,witnessPersonDID);
            } else {
                // The upload runs only if the image file exists; otherwise the method just logs,
                // and no dialog is shown.
                File file = new File(facePath);
                if (file.exists()) {
                    Log.i("busiLicpath", "文件存证");
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("验证中...");
                    participatorRna();
                } else {
                    Log.i("busiLicpath", "文件不存证");
                }

            }
        }
    }

    /**
     * Uploads the face image as the multipart part "biometricFile", together with personInfoId,
     * forensicId and true; the caller has already shown the progress dialog.
     */
    private void participatorRna() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(RetrofitMutiPartTool.UpLoadFile(facePath, "biometricFile"), personInfoId, forensicId,true);
        rnaResponseCall.enqueue(new retrofit2.Callback<ParticipatorRnaResponse>() {
            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call, Response<ParticipatorRnaResponse> response) {
                loadProgressDialog.dismiss();
                // With any body, the tapped row is first replaced by the stored roleInfo and
                // refreshed, and only then is the result code checked.
                if (response.body() != null) {
                    if ("0".equals(witnessType)) {
                        professionalroleInfos.remove(position);
                        professionalroleInfos.add(position, roleInfo);
                        professionalWitnessesAdapter.notifyItemChanged(position);
                    } else {
                        nomalroleInfos.remove(position);
                        nomalroleInfos.add(position, roleInfo);
                        witnessesAdapter.notifyItemChanged(position);
                    }
                    // Code "2" marks the witness as verified, tells the static listener and opens
                    // recording; any other code shows the server message and sets the witness's
                    // code to "0".
                    if ("2".equals(response.body().getRncResultCode())) {
                        UIUtils.showToast(SelectWitnessesActivity.this, "认证成功");
                        roleInfo.setRncResultCode("2");
                        // Relies on setWitnessRncCodeItem having been called first; a null
                        // listener would throw a NullPointerException here.
                        onRncCodeClick.onWitnessRncCode("2", personInfoId, response.body().getPersonDID());
                        Intent intent = new Intent(SelectWitnessesActivity.this, CamearVideoActivity.class);
                        intent.putExtra("eType", "见证录音录像");
                        intent.putExtra("forensicId", forensicId);
                        intent.putExtra("ishome", false);
                        intent.putExtra("iswycz", false);
                        intent.putExtra("iswill", false);
                        intent.putExtra("roleInfo", roleInfo);
                        intent.putExtra("localmoudle", localMatterDB);
                        startActivityForResult(intent, EVIDENCE_INFO);
                    } else {
                        UIUtils.showToast(SelectWitnessesActivity.this, response.body().getRncResult());
                        roleInfo.setRncResultCode("0");
                    }
                } else {
                    // A null body, for example from a non-success HTTP status, shows the text
                    // built by StringUtil.printErrorLog.
                    UIUtils.showToast(SelectWitnessesActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable throwable) {
                // The dialog is dismissed in both callbacks, so it is closed on success and on
                // network failure alike.
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(SelectWitnessesActivity.this, throwable);
            }
        });
    }
    private String witnessPersonDID;

    /*
        * 验证证人人证的真实性
        * */
    public void verifyPersonFace(String biometricFile ,String personDID) {
        // Unlike participatorRna, this method shows its own progress dialog before sending the
        // image and the witness's personDID.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("验证中");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        VerifyPersonFaceService service = retrofit.create(VerifyPersonFaceService.class);
        Call<VerifyPersonFaceResopnse> call = service.verifyPersonFace(RetrofitMutiPartTool.UpLoadFile(biometricFile, "biometricFile"), personDID);
        call.enqueue(new retrofit2.Callback<VerifyPersonFaceResopnse>() {
            @Override
            public void onResponse(Call<VerifyPersonFaceResopnse> call, Response<VerifyPersonFaceResopnse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // retCode 0 opens the same recording screen as a successful RNA check, but
                    // leaves the list rows unchanged.
                    if (response.body().getRetCode() == 0) {
                        Intent intent = new Intent(SelectWitnessesActivity.this, CamearVideoActivity.class);
                        intent.putExtra("eType", "见证录音录像");
                        intent.putExtra("forensicId", forensicId);
                        intent.putExtra("ishome", false);
                        intent.putExtra("iswycz", false);
                        intent.putExtra("iswill", false);
                        intent.putExtra("roleInfo", roleInfo);
                        intent.putExtra("localmoudle", localMatterDB);
                        startActivityForResult(intent, EVIDENCE_INFO);
                    }else {
                        UIUtils.showToast(SelectWitnessesActivity.this, response.body().getRetMsg());
                    }
                } else {
                    UIUtils.showToast(SelectWitnessesActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<VerifyPersonFaceResopnse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(SelectWitnessesActivity.this, t);
            }
        });
    }

    private String witnessType;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Checking for a repeat count of 0 means holding the key triggers this only once; the
        // hardware key and the back view both end in callbackFinish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            callbackFinish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void callbackFinish() {
        // When no witness was added, the activity finishes without setting a result.
        if (addCallBack) {
            Intent intent = new Intent();
            intent.putExtra("roleInfo", roleInfo);
            setResult(10040, intent);
        }
        finish();
    }

    /**
     * Static, so one listener is shared by every instance of this activity; it is set through
     * setWitnessRncCodeItem and called only after a successful participatorRna.
     */
    public static OnWitnessRncCodeItem onRncCodeClick;

    /**
     * Receives the new rncResultCode, the witness's personInfoId and the personDID returned by the
     * server.
     */
    public interface OnWitnessRncCodeItem {
        void onWitnessRncCode(String rncResultCode, int personInfoId, String personDid);
    }

    public static void setWitnessRncCodeItem(OnWitnessRncCodeItem clickItem) {
        onRncCodeClick = clickItem;
    }

}
