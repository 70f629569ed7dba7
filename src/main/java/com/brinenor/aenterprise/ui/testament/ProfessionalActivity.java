/*
 * Lets the user pick a professional witness for a forensic record, check that person's face and
 * register them as a witness role. Witnesses are fetched into a list the adapter shows. Tapping
 * one starts the face capture screen with request code 20, and the captured image path comes back
 * through onActivityResult. The first capture registers the role in addIdentityInfo, which then
 * chains into participatorRna. A retry after a failed check calls participatorRna alone, chosen by
 * isVerifyContiue. A passed check opens the video recording screen, and its outcome goes back to
 * the caller with roleInfo attached.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.ProfessionalWitnessesAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.databinding.ProfessioalLayoutBinding;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.GetlistProWitness;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.services.AddRoleService;
import com.brinenor.aenterprise.ui.services.GetlistProWitnesstServices;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProfessionalActivity extends BaseActivity implements ProfessionalWitnessesAdapter.OnClicBuyerkItem {
    private ProfessioalLayoutBinding professioalLayoutBinding;
    private LoadProgressDialog loadProgressDialog;
    private ProfessionalWitnessesAdapter professionalWitnessesAdapter;
    private List<GetlistProWitness> getlistProWitnesses;
    private LocalMatterDB localMatterDB;
    private long uid;
    private int forensicId;
    /**
     * Server id of the registered witness. It is set from addIdentityInfo's response and reused by
     * participatorRna, including on retries where registration is skipped.
     */
    private int personInfoId;
    /**
     * Certificate numbers already on the record, taken from the intent. A witness whose number is
     * here is not captured again. It must be non-null when a row is tapped, because onClickBuyer
     * calls contains on it.
     */
    private ArrayList<String> listCertNo;
    private String sex;
    private String brithday;
    private String address;
    private String nation;
    private String mobile;
    /**
     * Path of the latest face image from the capture result. It is uploaded as the biometric file
     * in participatorRna.
     */
    private String facePath;
    /**
     * Path of the bundled placeholder image once copied to external storage. It is uploaded as all
     * three image parts when the role is registered.
     */
    private String defaultpath;
    /**
     * Built when a verification response arrives. It is attached to each result this screen sets
     * before finishing.
     */
    private RoleInfo roleInfo;
    private GetlistProWitness proWitness;
    private String validity;
    private String issuingAuthority;
    /**
     * True only after the user chose to retry a failed face check, so the next capture skips
     * registration. It is cleared when a different witness is tapped or the user defers.
     */
    private boolean isVerifyContiue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        professioalLayoutBinding = DataBindingUtil.setContentView(this, R.layout.professioal_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        getlistProWitnesses = new ArrayList<>();
        // The placeholder asset is copied as a real file under a liveness folder so it can be sent
        // as a multipart file. The folder path is passed to FileUtil.checkFileExists before the
        // copy.
        String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "liveness" + File.separator;
        FileUtil.checkFileExists(defaultPath);
        String ocrFrontNewPath = defaultPath + "default.jpg";
        FileUtil.CopyAssets(this, "default.png", ocrFrontNewPath);
        defaultpath = ocrFrontNewPath;

        // The adapter shows getlistProWitnesses, which getPersonList fills in place. Row taps come
        // back to this activity through onClickBuyer.
        professionalWitnessesAdapter = new ProfessionalWitnessesAdapter(getlistProWitnesses, this);
        professioalLayoutBinding.recyleviewProfessionalWitnesses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        professioalLayoutBinding.recyleviewProfessionalWitnesses.setAdapter(professionalWitnessesAdapter);
        professionalWitnessesAdapter.notifyDataSetChanged();
        professionalWitnessesAdapter.setClickBuyerItem(this);

        professioalLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads the witness list once the screen is built. The request uses uid, which init reads
        // from the intent.
        getPersonList();
    }

    @Override
    protected void init() {
        // Reads the caller's context: the matter object later handed to the video screen, the user
        // and record ids used in the requests, and the certificate numbers already added.
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        uid = getIntent().getIntExtra("uid", 0);
        forensicId = getIntent().getIntExtra("forensicId", 0);
        listCertNo = getIntent().getStringArrayListExtra("listCertNo");

    }

    /**
     * Fetches the professional witnesses for uid asynchronously and appends them to the shared
     * list. A response with no body shows the text from StringUtil.printErrorLog, and a transport
     * failure shows an error toast. Nothing clears the list first, so each call adds on top of
     * what is already there.
     */
    public void getPersonList() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetlistProWitnesstServices services = retrofit.create(GetlistProWitnesstServices.class);
        Call<ArrayList<GetlistProWitness>> call = services.getlistProWitness(uid);
        call.enqueue(new Callback<ArrayList<GetlistProWitness>>() {
            @Override
            public void onResponse(Call<ArrayList<GetlistProWitness>> call,
                                   Response<ArrayList<GetlistProWitness>> response) {
                if (response.body() == null) {
                    UIUtils.showToast(ProfessionalActivity.this, StringUtil.printErrorLog(response));
                } else {
                    getlistProWitnesses.addAll(response.body());
                    professionalWitnessesAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetlistProWitness>> call, Throwable t) {
                UIUtils.showErrorToast(ProfessionalActivity.this, t);
            }
        });
    }

    /**
     * Request code for the video recording screen started by gotoCameraVideo.
     */
    private int EVIDENCE_INFO =10012;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video screen finished with result 10011. Its matterjson extra is forwarded together
        // with roleInfo under result 10060.
        if (requestCode == EVIDENCE_INFO && resultCode == 10011) {
            String matterjson = data.getStringExtra("matterjson");
            Intent intent1 = new Intent();
            intent1.putExtra("roleInfo", roleInfo);
            intent1.putExtra("matterjson", matterjson);
            setResult(10060, intent1);
            finish();
        } else if (requestCode == EVIDENCE_INFO && resultCode == 40012) {
            Intent intent = new Intent();
            intent.putExtra("roleInfo", roleInfo);
            setResult(10011, intent);
            finish();
        } else {
            // Any other result is matched on its result code alone. Code 20 carries a facePath
            // extra with the captured image.
            switch (resultCode) {
                case 20:
                    // With no data intent, the capture result is ignored and no request is sent.
                    if (data != null) {
                        facePath = data.getExtras().getString("facePath");
                        File file = new File(facePath);
                        // Only an image that exists on disk goes on to the server; otherwise the
                        // result is just logged.
                        if (file.exists()) {
                            Log.i("busiLicpath", "文件存在");
                            // A retry only re-runs verification; the first capture registers the witness
                            if (isVerifyContiue) {
                                participatorRna();
                            } else {
                                addIdentityInfo();
                            }

                        } else {
                            Log.i("busiLicpath", "文件不存在");
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onClickBuyer(GetlistProWitness witness, int position) {
        // Compares references. Tapping a different row clears the retry flag so the next capture
        // registers that witness afresh, while tapping the same row keeps it.
        if (proWitness != witness) {
            isVerifyContiue = false;
        }
        proWitness = witness;
        // Example: if listCertNo already holds the tapped witness's certificate number, only a
        // toast appears and no capture starts.
        if (listCertNo.contains(proWitness.getCertNo())) {
            UIUtils.showToast(this, "该人员已添加");
        } else {
            // Face capture is started with request code 20, and its image comes back through
            // onActivityResult.
            Intent intent1 = new Intent(this, MainWelvarexActivity.class);
            intent1.putExtra("type", "1");
            startActivityForResult(intent1, 20);
        }
    }

    /**
     * Registers the chosen witness as a role on the record. On success it stores personInfoId and
     * calls participatorRna. The progress dialog shown here stays open across both requests and is
     * dismissed by participatorRna, or here on a missing body or failure.
     */
    private void addIdentityInfo() {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        final String certNo = proWitness.getCertNo();
        final String name = proWitness.getName();
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddRoleService addRoleService = retrofit.create(AddRoleService.class);
        // All three image parts are built from the placeholder defaultpath. The captured face is
        // uploaded separately in participatorRna.
        Call<AddRoleResponse> addRoleResponseCall = addRoleService.addWitnessRole(
                UpLoadFile(defaultpath, "uploadFile1"), UpLoadFile(defaultpath, "uploadFile2"), UpLoadFile(defaultpath, "uploadBiometric"),
                uid, forensicId, "专业见证人", certNo, "", name, sex, brithday,
                address, 1, nation, validity, issuingAuthority, "OCR", "", "0");
        addRoleResponseCall.enqueue(new Callback<AddRoleResponse>() {
            @Override
            public void onResponse(Call<AddRoleResponse> call, Response<AddRoleResponse> response) {
                if (response.body() == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(ProfessionalActivity.this, StringUtil.printErrorLog(response));
                    return;
                }
                personInfoId = response.body().getPersonInfoId();
                participatorRna();
            }

            @Override
            public void onFailure(Call<AddRoleResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ProfessionalActivity.this, throwable);
            }
        });

    }

    /**
     * Uploads the captured face with personInfoId and forensicId for verification, then fills
     * roleInfo from the selected witness and the person DID in the response. A result code of "2"
     * counts as passed and opens video recording. Any other code shows a dialog offering a retry
     * or a deferral.
     */
    private void participatorRna() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(
                UpLoadFile(facePath, "biometricFile"),
                personInfoId, forensicId, true);
        rnaResponseCall.enqueue(new Callback<ParticipatorRnaResponse>() {
            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call, Response<ParticipatorRnaResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    final String certNo = proWitness.getCertNo();
                    final String name = proWitness.getName();
                    // The witness name is also kept in the static SeverConfig.witnessName, which
                    // is shared across the process.
                    SeverConfig.witnessName = name;
                    roleInfo = new RoleInfo();
                    roleInfo.setCertNo(certNo);
                    roleInfo.setName(name);
                    roleInfo.setPersonInfoId(personInfoId);
                    roleInfo.setForensicId(forensicId);
                    roleInfo.setWitnessType("0");
                    roleInfo.setPersonDid(response.body().getPersonDID());
                    if ("2".equals(response.body().getRncResultCode())) {
                        UIUtils.showToast(ProfessionalActivity.this, "认证成功");
                        roleInfo.setRncResultCode("2");
                        gotoCameraVideo();
                    } else {
                        String msg;
                        // Falls back to a fixed message when the server sends no result text.
                        if (StringUtil.isNullOrEmpty(response.body().getRncResult())) {
                            msg = "认证失败，请重新认证。";
                        } else {
                            msg = response.body().getRncResult();
                        }
                        roleInfo.setRncResultCode("0");
                        final SelfDialog selfDialogrenz = new SelfDialog(ProfessionalActivity.this);
                        selfDialogrenz.setTitle("提示");
                        selfDialogrenz.setMessage(msg);
                        // The dialog is not cancelable, so the user must pick either retry or
                        // defer.
                        selfDialogrenz.setCancelable(false);
                        selfDialogrenz.setYesOnclickListener("立即认证", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialogrenz.dismiss();
                                // Sets the retry flag so the next capture result calls
                                // participatorRna directly with the existing personInfoId instead
                                // of registering again.
                                isVerifyContiue = true;
                                Intent intent1 = new Intent(ProfessionalActivity.this, MainWelvarexActivity.class);
                                intent1.putExtra("type", "1");
                                startActivityForResult(intent1, 20);
                            }
                        });
                        selfDialogrenz.setNoOnclickListener("稍后认证", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialogrenz.dismiss();
                                // Deferring returns the role with result code "0" under activity
                                // result 10011 and closes the screen.
                                isVerifyContiue = false;
                                Intent intent = new Intent();
                                intent.putExtra("roleInfo", roleInfo);
                                setResult(10011, intent);
                                finish();
                            }
                        });
                        selfDialogrenz.show();
                    }
                } else {
                    // A response without a body leaves roleInfo as it was and only shows the error
                    // text.
                    UIUtils.showToast(ProfessionalActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ProfessionalActivity.this, throwable);
            }
        });

    }


    /**
     * Wraps a file as a multipart form part named form, using the file's own name. Example:
     * defaultpath ending in default.jpg with form "uploadFile1" gives a part named uploadFile1
     * with filename default.jpg. A null path gives a null part.
     */
    private MultipartBody.Part UpLoadFile(String path, String form) {
        MultipartBody.Part fileBody1 = null;
        if (path != null) {
            File file = new File(path);
            RequestBody requestBody = RetrofitMutiPartTool.toRequestBody(file);
            fileBody1 = MultipartBody.Part.createFormData(form, file.getName(), requestBody);
        }
        return fileBody1;

    }

    /**
     * Opens the recording screen with the verified roleInfo and the matter object. Its outcome
     * comes back to onActivityResult under EVIDENCE_INFO.
     */
    private void gotoCameraVideo() {
        Intent intent2 = new Intent(this, CamearVideoActivity.class);
        intent2.putExtra("eType", "见证录音录像");
        intent2.putExtra("forensicId", forensicId);
        intent2.putExtra("ishome", false);
        intent2.putExtra("iswycz", false);
        intent2.putExtra("iswill", false);
        intent2.putExtra("roleInfo", roleInfo);
        intent2.putExtra("localmoudle", localMatterDB);
        startActivityForResult(intent2, EVIDENCE_INFO);
    }

}
