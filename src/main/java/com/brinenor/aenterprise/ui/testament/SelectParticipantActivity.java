/*
 * Lists the people related to a forensic record and lets the user add or edit participants, or
 * view a table's downloaded images. The list is loaded from the server for uid and forensicId and
 * shown through SelectParticipantAdapter, whose callbacks arrive in onClickItem and onClickBuyer.
 * Adding or editing opens AddParticipantActivity with request code 10012, and a matching result
 * clears and reloads the list. Leaving by the back button or back key returns result 10014 to the
 * caller.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.SelectParticipantAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.databinding.SelectParticipantLayoutBinding;
import com.brinenor.aenterprise.ui.response.DownloadFamilyTableResponse;
import com.brinenor.aenterprise.ui.response.GetlistRelatePerson;
import com.brinenor.aenterprise.ui.response.Persons;
import com.brinenor.aenterprise.ui.services.DownloadFamilyTableService;
import com.brinenor.aenterprise.ui.services.GetlistRelatePersonListServices;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectParticipantActivity extends BaseActivity implements View.OnClickListener, SelectParticipantAdapter.OnClickItem, SelectParticipantAdapter.OnEditParticipantItem {

    private SelectParticipantLayoutBinding selectParticipantLayoutBinding;
    private String addType = "";
    /**
     * Result code returned to the caller whenever this screen is left by the back button or back
     * key.
     */
    private int SELECT_PARTICIPANT = 10014;
    private LoadProgressDialog loadProgressDialog;
    private SelectParticipantAdapter selectParticipantAdapter;
    /**
     * Created in init and filled in place by getPersonList. The adapter is given this same object.
     */
    private List<GetlistRelatePerson> relatePersonList;
    private long forensicId;
    private long uid;
    /**
     * Comes from the caller. It is passed to the adapter through setAddParticipantIsShow and
     * forwarded to AddParticipantActivity.
     */
    private boolean viewIsClick;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectParticipantLayoutBinding = DataBindingUtil.setContentView(this, R.layout.select_participant_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        selectParticipantLayoutBinding.back.setOnClickListener(this);
        // relatePersonList and viewIsClick are set in init, so init must have run before this
        // point or the adapter would receive a null list.
        selectParticipantAdapter = new SelectParticipantAdapter(relatePersonList, this);
        selectParticipantAdapter.setAddParticipantIsShow(viewIsClick);
        selectParticipantAdapter.setOnEditParticipantItem(this);
        selectParticipantLayoutBinding.recyleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectParticipantLayoutBinding.recyleview.setAdapter(selectParticipantAdapter);
        selectParticipantAdapter.notifyDataSetChanged();
        selectParticipantAdapter.setClickItem(this);
        getPersonList();
    }

    /**
     * Fetches related persons for uid and forensicId and appends them to relatePersonList. Callers
     * wanting a fresh list must clear it first. A missing body shows the error text, and a
     * transport failure shows an error toast.
     */
    public void getPersonList() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetlistRelatePersonListServices services = retrofit.create(GetlistRelatePersonListServices.class);
        Call<ArrayList<GetlistRelatePerson>> call = services.getlistRelate(uid, forensicId);
        call.enqueue(new Callback<ArrayList<GetlistRelatePerson>>() {
            @Override
            public void onResponse(Call<ArrayList<GetlistRelatePerson>> call,
                                   Response<ArrayList<GetlistRelatePerson>> response) {
                if (response.body() == null) {
                    UIUtils.showToast(SelectParticipantActivity.this, StringUtil.printErrorLog(response));
                } else {
                    relatePersonList.addAll(response.body());
                    selectParticipantAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetlistRelatePerson>> call, Throwable t) {
                UIUtils.showErrorToast(SelectParticipantActivity.this, t);
            }
        });
    }

    @Override
    protected void init() {
        relatePersonList = new ArrayList<>();
        // The ids arrive as int extras but are held as longs. They are therefore forwarded to
        // AddParticipantActivity as long extras.
        forensicId = getIntent().getIntExtra("forensicId", 0);
        uid = getIntent().getIntExtra("uid", 0);
        viewIsClick = getIntent().getBooleanExtra("viewIsClick", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                setResult(SELECT_PARTICIPANT);
                finish();
                break;
        }
    }

    @Override
    public void onClickItem(GetlistRelatePerson person, String operationType) {
        // "add" opens the add screen for the row's table, and "download" fetches that table's
        // images. Any other operation type does nothing.
        if ("add".equals(operationType)) {
            Intent intent = new Intent(this, AddParticipantActivity.class);
            intent.putExtra("forensicId", forensicId);
            intent.putExtra("uid", uid);
            intent.putExtra("operationType", "add");
            intent.putExtra("viewIsClick", viewIsClick);
            intent.putExtra("tableId", person.getTableId());
            startActivityForResult(intent, 10012);
        } else if ("download".equals(operationType)) {
            loadProgressDialog.show();
            loadProgressDialog.setTvmsg("正在下载");
            int tableid = person.getTableId();
            getDownloadTablePath(tableid);
        }
    }

    /**
     * Asks the server for the table's image paths and opens CheckPatricipantActivity with them.
     * The progress dialog shown by onClickItem is dismissed on both the response and the failure
     * path.
     */
    private void getDownloadTablePath(int tableid) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DownloadFamilyTableService services = retrofit.create(DownloadFamilyTableService.class);
        Call<DownloadFamilyTableResponse> call = services.downloadFamilyTable(uid, tableid, forensicId);
        call.enqueue(new Callback<DownloadFamilyTableResponse>() {
            @Override
            public void onResponse(Call<DownloadFamilyTableResponse> call, Response<DownloadFamilyTableResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() == null) {
                    UIUtils.showToast(SelectParticipantActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // The paths are copied into an ArrayList because putStringArrayListExtra takes
                    // that type.
                    ArrayList<String> strings = new ArrayList<String>();
                    strings.addAll(response.body().getImgPath());
                    Intent intent = new Intent(SelectParticipantActivity.this, CheckPatricipantActivity.class);
                    intent.putStringArrayListExtra("strings", strings);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<DownloadFamilyTableResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(SelectParticipantActivity.this, t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the add or edit screen returns result 10012. The list is cleared first
        // because getPersonList appends, so reloading without clearing would show every person
        // twice.
        if (requestCode == 10012 && resultCode == 10012) {
            relatePersonList.clear();
            selectParticipantAdapter.notifyDataSetChanged();
            getPersonList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets the same result code as the back button before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(SELECT_PARTICIPANT);
            finish();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClickBuyer(GetlistRelatePerson relatePerson, Persons persons, int position) {
        Intent intent = new Intent(SelectParticipantActivity.this, AddParticipantActivity.class);
        intent.putExtra("forensicId", forensicId);
        intent.putExtra("uid", uid);
        intent.putExtra("operationType", "edit");
        intent.putExtra("personID", persons.getId());
        intent.putExtra("viewIsClick", viewIsClick);
        intent.putExtra("tableId", relatePerson.getTableId());
        startActivityForResult(intent, 10012);
    }
}
