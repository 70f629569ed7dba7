/*
 * Shows the details of one recorded evidence item and lets the user download or open its audio
 * file, or start a notarization request. Creation registers the bid listener and fetches the item
 * through a Retrofit call keyed by the uid and forensicId that init reads from the intent, then
 * fills the bound views. The response also stores the evidence id, its type and a flattened file
 * name, which later steps share. The main button's label serves as state: "下载" starts a download,
 * "打开" opens the file in PlayMusicActivity, and "下载中" marks a download in progress. A download
 * hands the response body to a background thread that writes it to disk and reports back through
 * the handler, which dismisses the dialog and opens the player.
 */
package com.brinenor.aenterprise.ui.evidencedetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.databinding.ActivityVoiceDetailBinding;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.services.DownLoadServices;
import com.brinenor.aenterprise.ui.services.GetMatterInfoService;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VoiceRecordingDetailActivity extends BaseActivity implements
        TakePhotoPopWinDialog.ReturnType, ChuZhenSecondActivity.OnBidSuccessListener {
    private ActivityVoiceDetailBinding voiceDetailBinding;
    private long evidenceID;
    private LoadProgressDialog loadProgressDialog;
    private MattersEvidence mattersEvidence;
    private String downloadPath;
    private String downloadEtype;
    /**
     * Response body handed from the download callback to networkTask, which reads it on a
     * background thread.
     */
    private ResponseBody downloadBody;
    /**
     * Derived from the server path with slashes replaced. It is used both to check for an existing
     * local copy and as the name the download is saved under.
     */
    private String strFileName;
    private String address;
    private String str_filename;
    private int uid;
    private int forensicId;
    /**
     * Options shown by the bottom picker. The list is refilled on each submit click so that
     * repeated taps do not duplicate entries.
     */
    private List<String> strOutBidItem = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voiceDetailBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_voice_detail);
        voiceDetailBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceRecordingDetailActivity.this.finish();
            }
        });
        // Registers this activity statically so that BidSuccess runs when ChuZhenSecondActivity
        // reports success.
        ChuZhenSecondActivity.setOnBidSuccessListener(this);
        // The request uses uid and forensicId, which init fills from intent extras, so both must
        // be set before this call.
        getMatterInfo();
        voiceDetailBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text is the only download state, and the branches below compare it to
                // the exact labels set elsewhere in this class.
                String btnstr = voiceDetailBinding.btn.getText().toString();
                if ("打开".equals(btnstr)) {
                    // Even under the "打开" label the file may be missing from disk, in which case
                    // this falls back to downloading again.
                    if (FileUtil.fileisDownload(downloadEtype, strFileName)) {
                        // Only types containing "LY" open the player here; for other types a tap
                        // does nothing when the file exists.
                        if (downloadEtype.contains("LY")) {
                            Intent intent = new Intent(VoiceRecordingDetailActivity.this,
                                    PlayMusicActivity.class);
                            intent.putExtra("path", SeverConfig.FILE_DOWNLOAD + strFileName);
                            intent.putExtra("filename", "");
                            startActivity(intent);
                        }
                    } else {
                        // The label changes before the request, so a second tap during the
                        // download matches neither branch and is ignored.
                        voiceDetailBinding.btn.setText("下载中");
                        download(evidenceID, strFileName);
                    }
                } else if ("下载".equals(btnstr)) {
                    voiceDetailBinding.btn.setText("下载中");
                    download(evidenceID, strFileName);
                }
            }
        });
        voiceDetailBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String btnsubmitstr = voiceDetailBinding.btnSubmit.getText().toString();
                // The label becomes "提交申办" only after the details load, so taps before that do
                // nothing.
                if ("提交申办".equals(btnsubmitstr)) {
                    // Cleared before refilling so each click shows exactly four options.
                    strOutBidItem.clear();
                    strOutBidItem.add("仲裁");
                    strOutBidItem.add("诉讼");
                    strOutBidItem.add("谈判");
                    strOutBidItem.add("其他");
                    String str_tiele = "请选择公证用途";
                    showPopFormBottom(view, str_tiele, "outBid");
                }
            }
        });


    }

    @Override
    protected void init() {
        // Shown here and dismissed by either callback of getMatterInfo.
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("加载中");
        // The extras carry numbers as strings, and parseInt throws if "uid" or "forensicId" is
        // missing or not an integer.
        uid = Integer.parseInt(getIntent().getExtras().getString("uid"));
        str_filename = getIntent().getExtras().getString("filename");
        forensicId = Integer.parseInt(getIntent().getExtras().getString("forensicId"));
    }


    /**
     * 获取该证据详情信息
     */
    public void getMatterInfo() {
        GetMatterInfoRequest getMatterInfoRequest = new GetMatterInfoRequest(forensicId
                , uid);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetMatterInfoService matterInfoService = retrofit.create(GetMatterInfoService.class);
        Call<MattersInfoResponse> infoResponseCall = matterInfoService.getMatterInfo(
                getMatterInfoRequest);
        infoResponseCall.enqueue(new Callback<MattersInfoResponse>() {
            @Override
            public void onResponse(Call<MattersInfoResponse> call, Response<MattersInfoResponse>
                    response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // Only the first evidence entry of the response is used.
                    mattersEvidence = response.body().getMattersEvidence().get(0);
                    if (mattersEvidence != null) {
                        address = response.body().getAddress();
                        String createTime = response.body().getCreateTime();
                        String name = response.body().getName();
                        String no = response.body().getNo();
                        String stage = response.body().getStage();
                        evidenceID = mattersEvidence.getId();
                        String strbus_no = response.body().getPrOrderNo();
                        voiceDetailBinding.editorderno.setText(strbus_no);
                        downloadEtype = mattersEvidence.getMattersType();
                        downloadPath = mattersEvidence.getFilepath();
                        // For example, a path "rec/a/b.amr" becomes "rec_a_b.amr", a flat name
                        // with no directories.
                        strFileName = downloadPath.replaceAll("/", "_");
                        String mattersLatitude = "N" + mattersEvidence.getLatitude();
                        String mattersLongitude = "E" + mattersEvidence.getLongitude();
                        voiceDetailBinding.edno.setText(no);
                        voiceDetailBinding.edreason.setText(address);
                        voiceDetailBinding.editName.setText(name);
                        voiceDetailBinding.tvtime.setText(createTime);
                        // A coordinate that prints as 0.0 yields "N0.0" or "E0.0" and is treated
                        // as no fix; if either is zero, the failure text is shown. Otherwise
                        // longitude is shown first.
                        if ("N0.0".equals(mattersLatitude) || "E0.0".equals(mattersLongitude)) {
                            voiceDetailBinding.tvlocaltion.setText("定位失败");
                        } else {
                            voiceDetailBinding.tvlocaltion.setText(mattersLongitude + "," +
                                    mattersLatitude);
                        }
                        if (FileUtil.fileisDownload(downloadEtype, strFileName)) {
                            voiceDetailBinding.btn.setText("打开");
                        } else {
                            voiceDetailBinding.btn.setText("下载");
                        }
                        // Stage "3" hides the submit button. The label set below still applies but
                        // is not visible.
                        if ("3".equals(stage)) {
                            voiceDetailBinding.btnSubmit.setVisibility(View.GONE);
                        }
                        // Locks the number and reason fields so the loaded values are display
                        // only.
                        setEditUnClick(false);
                        voiceDetailBinding.btnSubmit.setText("提交申办");
                    }
                } else {
                    UIUtils.showToast(VoiceRecordingDetailActivity.this, StringUtil.printErrorLog
                            (response));
                }
            }

            @Override
            public void onFailure(Call<MattersInfoResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(VoiceRecordingDetailActivity.this, t.getMessage());

            }
        });
    }


    /**
     * Setting both focusable flags to false keeps the fields from taking focus by key or touch, so
     * they show text without allowing edits; passing true restores editing.
     */
    private void setEditUnClick(boolean editable) {
        voiceDetailBinding.edno.setFocusable(editable);
        voiceDetailBinding.edno.setFocusableInTouchMode(editable);
        voiceDetailBinding.edreason.setFocusable(editable);
        voiceDetailBinding.edreason.setFocusableInTouchMode(editable);
    }

    /**
     * 根据证据ID到服务器下载文件
     *
     * @param evidenceID    证据ID
     * @param strFileName   保存的文件名
     */
    private void download(long evidenceID, String strFileName) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DownLoadServices downLoadServices = retrofit.create(DownLoadServices.class);
        Call<ResponseBody> responseBodyCall = downLoadServices.businessDownLoad(evidenceID);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    downloadBody = response.body();
                    // The body is written off the main thread, and the handler relays the outcome
                    // back.
                    new Thread(networkTask).start();
                } else {
                    // On error the label returns to "下载" so the user can retry.
                    voiceDetailBinding.btn.setText("下载");
                    UIUtils.showToast(VoiceRecordingDetailActivity.this, StringUtil
                            .printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                voiceDetailBinding.btn.setText("下载");
                UIUtils.showToast(VoiceRecordingDetailActivity.this, ErrorUtils.showError
                        (throwable));
            }
        });
    }

    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // Code 0 is sent before writing, but the handler has no case for it, so it has no
            // effect there.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            // The handler is passed so the writer can report back on the main thread.
            FileUtil.writeResponseBodyToDisk(VoiceRecordingDetailActivity.this,
                    downloadBody, strFileName, handler);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 opens the downloaded file, and code 3 restores the "下载" label so the download
            // can be retried.
            switch (msg.what) {
                case 1:
                    // "YDLY".endsWith(type) is true when the type is a suffix of "YDLY", such as
                    // "LY" or "YDLY". Both branches dismiss the dialog and play the same path.
                    if ("YDLY".endsWith(downloadEtype)) {
                        loadProgressDialog.dismiss();
                        playAudio(SeverConfig.FILE_DOWNLOAD + strFileName);
                    } else {
                        loadProgressDialog.dismiss();
                        playAudio(SeverConfig.FILE_DOWNLOAD + strFileName);
                    }
                    break;
                case 3:
                    loadProgressDialog.dismiss();
                    voiceDetailBinding.btn.setText("下载");
                    break;

            }
        }
    };

    /**
     * The label is set to "打开" for every type so the next tap takes the open path. The player
     * starts only for "DHLY" or a suffix of "YDLY", e.g. "LY".
     */
    private void playAudio(String str_path) {
        voiceDetailBinding.btn.setText("打开");
        if ("DHLY".equals(downloadEtype) || "YDLY".endsWith(downloadEtype)) {
            Intent intent = new Intent(VoiceRecordingDetailActivity.this,
                    PlayMusicActivity.class);
            intent.putExtra("path", str_path);
            // The open button passes an empty name, while this passes the filename extra received
            // in the intent.
            intent.putExtra("filename", str_filename);
            startActivity(intent);
        }
    }

    /**
     * The picker is centred using the submit button as anchor, and its choice comes back to
     * getCallback because this activity is the ReturnType.
     */
    private void showPopFormBottom(View view, String str_tiele, String flag) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this,
                strOutBidItem, str_tiele, this);
        takePhotoPopWin.showAtLocation((View) view.findViewById(R.id.btn_submit),
                Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(int position, String str_item) {
        Intent intent = new Intent(this, ChuZhenFristActivity.class);
        intent.putExtra("type", str_item);
        intent.putExtra("forensicId", String.valueOf(forensicId));
        intent.putExtra("createtime", mattersEvidence.getCrttime());
        startActivity(intent);
        finish();
    }

    @Override
    public void BidSuccess() {
        voiceDetailBinding.btnSubmit.setVisibility(View.GONE);
        voiceDetailBinding.imagemore.setVisibility(View.GONE);
        finish();
    }
}
