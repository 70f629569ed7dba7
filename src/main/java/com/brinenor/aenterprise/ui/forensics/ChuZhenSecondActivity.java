/*
 * Lets the user choose how many extra copies to request for a notarised proof, shows the running
 * price, and submits the order after a confirmation dialog. Each tap on the plus or minus icon
 * updates the copy count, the copy fee and the total on screen. On confirmation, setNotary() reads
 * those values into a ProofCreateRequest and hands it to ProofPresenter. The presenter answers
 * through createProofSuccess or createProofFailure. On success, the statically registered
 * OnBidSuccessListener is notified and the success screen opens with the returned order number.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.ui.forensics.matterbid.ProofCreateContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.ProofPresenter;
import com.brinenor.aenterprise.ui.request.ProofCreateRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ProofCreateReponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;

public class ChuZhenSecondActivity extends BaseActivity implements View.OnClickListener , ProofCreateContract.View {
    private ImageView back;
    private Button btn_sure;
    private ImageView img_add;
    private ImageView img_jian;
    private TextView amount;
    private TextView copy;
    private TextView pay_accoutn;
    /**
     * Number of extra copies the user has chosen. The minus handler keeps it from going below
     * zero.
     */
    private long account=0l;
    /**
     * Total price shown to the user. It starts equal to cost, which is the total with zero copies,
     * and is recomputed as account*20+cost after every plus or minus tap.
     */
    private long totalCost=1000l;
    /**
     * Base fee that is added to every total, whatever the copy count.
     */
    private long cost=1000l;

    private String matter;
    private String language;
    private String useState,purpose,uid,dept;
    private MattersInfoResponse mattersInfoResponse;
    private ProofCreateRequest proofrequest;
    //新创建解析文件数组
    private ArrayList<Evidence> evidences;
    private SelfDialog selfDialog;
    public LoadProgressDialog loadProgressDialog;

    private ProofPresenter presenter;
    long forensicId;//法务ID

    /*
     * 申办 成功 刷新时间监听
     */
    static OnBidSuccessListener listListener;
    /**
     * Callback fired once a proof order has been created successfully. Listeners can use it to
     * refresh their own lists.
     */
    public interface  OnBidSuccessListener{
        void BidSuccess();    //    申办成功后回调
    }
    /**
     * Stores the listener in a static field, so it is shared by all instances of this screen, and
     * each call replaces the previous listener.
     */
    public static void setOnBidSuccessListener(OnBidSuccessListener refreshListListener){
        listListener=refreshListListener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        initViews();
    }

    /**
     * Called from onCreate after setContentView, so the view lookups resolve against
     * activity_second. It only binds views and wires click handlers; the three counters show
     * nothing computed until the first plus or minus tap.
     */
    public void initViews() {
        back=(ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        btn_sure=(Button)findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        img_add=(ImageView)findViewById(R.id.img_add);
        img_add.setImageResource(R.mipmap.ic_add_pay);
        img_add.setOnClickListener(this);
        img_jian=(ImageView)findViewById(R.id.img_jian);
        img_jian.setOnClickListener(this);
        amount=(TextView)findViewById(R.id.amount);
        copy=(TextView)findViewById(R.id.copy);
        pay_accoutn=(TextView)findViewById(R.id.pay_accoutn);

    }

    /**
     * Reads the order details from the launching intent's extras. Long.parseLong throws if
     * "forensicId" is missing or not numeric. The uid falls back to "1" when none is stored in
     * preferences.
     */
    @Override
    public void init() {
        presenter = new ProofPresenter(this);
        dept=getIntent().getExtras().getString("dept");
        matter=getIntent().getExtras().getString("matter");
        language=getIntent().getExtras().getString("language");
        useState=getIntent().getExtras().getString("useState");
        purpose=getIntent().getExtras().getString("purpose");
        forensicId=Long.parseLong(getIntent().getExtras().getString("forensicId"));
        uid=SharedPreferencesUtils.getParam(this,"uid","1").toString();

        evidences=new ArrayList<>();
        selfDialog=new SelfDialog(this);
        loadProgressDialog=new LoadProgressDialog(this, R.style.MyDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_sure:
                dialag();
                break;
            // Minus: at zero it only warns; otherwise it takes one copy off. Example: with account
            // 3 it becomes 2, copy shows 40, and the total is 2*20+1000 = 1040.
            case R.id.img_jian:
                if(account==0){
                    account=0;
                    Toast.makeText(this,"副本数不能小于0！",Toast.LENGTH_SHORT).show();
                }else if (account>0){
                    account-=1;
                }
                copy.setText(""+account*20);
                amount.setText(""+account);
                totalCost=account*20+cost;
                pay_accoutn.setText(""+totalCost);

                break;
            // Plus has no upper limit. Example: from 0 to 1, copy shows 20 and the total is 1020.
            case R.id.img_add:
                account=account+1;
                amount.setText(""+account);
                copy.setText(""+account*20);
                totalCost=account*20+cost;
                pay_accoutn.setText(""+totalCost);
                break;
        }
    }

    /**
     * Asks for confirmation before ordering. Only the yes button continues to setNotary(); both
     * buttons dismiss the dialog first.
     */
    private void dialag() {

        selfDialog.setTitle("是否申请公证");
        selfDialog.setMessage("申请出证后，因公证需要，该证据不允许删除操作。");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                setNotary();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Builds the request from the on-screen copy fee and the current fields and sends it to the
     * presenter. The progress dialog shown here is dismissed in both presenter callbacks.
     */
    private void setNotary() {
        loadProgressDialog.show();
        //副本费用
        String str_copy=copy.getText().toString();
        Log.i("str_copy",str_copy);
        // Drops any fractional part, for example "60.0" becomes "60", so that Long.parseLong below
        // accepts the text.
        if (str_copy.contains(".")){
            str_copy=str_copy.substring(0,str_copy.lastIndexOf("."));
        }
        String uid=SharedPreferencesUtils.getParam(this,"uid","1").toString();

        if(null!=evidences&&evidences.size()>0){
            // Math.round with a long argument resolves to Math.round(float), so the copy count and
            // the total pass through float and come back as int.
            proofrequest=new ProofCreateRequest(Long.parseLong(str_copy),Math.round(account),dept,forensicId,language,matter,cost,Long.parseLong(uid),purpose,Math.round(totalCost),useState,evidences);
        }else{
            proofrequest=new ProofCreateRequest(Long.parseLong(str_copy),Math.round(account),dept,forensicId,language,matter,cost,Long.parseLong(uid),purpose,Math.round(totalCost),useState);
        }

        presenter.createProof(proofrequest);
    }

    /**
     * Dismisses the progress dialog and notifies the static listener. It then opens the success
     * screen with the server's order number and closes this screen, so Back does not return to the
     * order form.
     */
    @Override
    public void createProofSuccess(ProofCreateReponse response) {
        loadProgressDialog.dismiss();
        listListener.BidSuccess();
        String orderno=response.getOrderno();
        Intent intent=new Intent(this,ChuZhenSuccessActivity.class);
        intent.putExtra("orderno",orderno);
        startActivity(intent);
        finish();
    }

    @Override
    public void createProofFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        Toast.makeText(this, ErrorUtils.showError(throwable),Toast.LENGTH_LONG ).show();

    }
}
