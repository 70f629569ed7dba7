/*
 * Builds the home screen: it loads the user's available modules for the current scode and shows
 * them either as a three-column tool grid or, for scode "CDHT", as a separate business list, and
 * it sends item clicks to HomeViewModel. HomeViewModel calls back into initHomeBeanList or
 * initHomeBeanCDList to fill these views. Account info from AssestInfoUtil decides whether a tool
 * click goes through. Clicks for DHLY/YDLY modules and the offline consultation call first need
 * the CALL_PHONE permission. The clicked item is kept in homeDisplaysBean so permission results
 * and the will-notice callback can replay the click. Screen-recording results arrive through a
 * one-shot local broadcast receiver.
 */
package com.brinenor.aenterprise.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.HomeAdapter;
import com.brinenor.aenterprise.adapter.MainCDBAdapter;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.bean.ZFYISRecordingbean;
import com.brinenor.aenterprise.databinding.HomeFragmentBinding;
import com.brinenor.aenterprise.listener.CallAssestInfoInterface;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.listener.OnSelectListener;
import com.brinenor.aenterprise.ui.model.ZFYModel;
import com.brinenor.aenterprise.ui.request.UsableModeRequest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;
import com.brinenor.aenterprise.ui.response.GetZFYISRecordingReponse;
import com.brinenor.aenterprise.ui.shopping.ShoppingCreateActivity;
import com.brinenor.aenterprise.ui.testament.WillRecordingNoticeActivity;
import com.brinenor.aenterprise.ui.userinformation.SettingActivity;
import com.brinenor.aenterprise.ui.viewmodel.HomeViewModel;
import com.brinenor.aenterprise.util.AssestInfoUtil;
import com.brinenor.aenterprise.util.ButtonUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.util.YYQZAuthorization;
import com.brinenor.aenterprise.view.OfflineDialog;
import com.brinenor.aenterprise.view.TestamentONlineDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 首页模块
 */
public class HomeFragment extends BaseFragment implements OnSelectListener, CallAssestInfoInterface, WillRecordingNoticeActivity.OnSeflWillNoticeListener {


    /**
     * Backing list for homeAdapter; it is cleared and refilled on each initHomeBeanList call
     * rather than replaced.
     */
    public ArrayList<HomeDisplaysBean> homeDateList;
    public HomeAdapter homeAdapter;
    /**
     * Passed to checkHaveDHLY on every resume; nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public long soundsStartTime;
    public HomeViewModel homeViewModel;
    /**
     * The module item last clicked or chosen. clickitem, onRequestPermissionsResult and
     * seflWillNotice all act on this field, so it must be set before any of them runs.
     */
    public HomeDisplaysBean homeDisplaysBean;

    public HomeFragmentBinding homeFragmentBinding;

    private YYQZReceiver myParticularsReceiver;
    private int uid;
    private String scode;

    private ZFYModel zfyModel;

    private final static int EVIDENCE_INFO = 10011;
    private static final int RECORD_REQUEST_CODE = 101;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_OFFLINE_CALL = 2;
    /**
     * Set only when initHomeBeanList receives a non-empty string; earlier values are kept when a
     * later call gets an empty one.
     */
    private String wgshBQUsableJson;//未公示保全信息内容
    private String assestinfo;  //账号信息是否已经完善
    /**
     * Static so the static getAsseet can reach it; each new HomeFragment view replaces it.
     */
    private static AssestInfoUtil assestInfoUtil;
    /**
     * Stays "1" until callAssestInfo delivers a type, so tool clicks before that response skip the
     * account-info check.
     */
    private String assesttype = "1";  //账号类型，"1"和"2"不校验账号信息
    private String strdhlystutas;
    /**
     * Set only when initHomeBeanList receives a non-null detail; ShoppingCreateActivity and
     * WillRecordingNoticeActivity get it from the dialog paths.
     */
    private HomeDisplaysBean yzgzDetail;
    public ArrayList<UsableModelBean> cdlist;
    private static MainCDBAdapter cdbAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        homeFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        homeViewModel = new HomeViewModel(this);
        homeDateList = new ArrayList<>();
        cdlist = new ArrayList<>();
        // Requires a numeric "uid" preference; with the empty default, Integer.parseInt throws
        // NumberFormatException.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getContext(), "uid", "").toString());
        zfyModel = new ZFYModel(getActivity(), uid);
        scode = SharedPreferencesUtils.getParam(getActivity(), "scode", "").toString();
        // Publishes scode globally, so other code that reads SeverConfig.SCODE follows this user's
        // setting.
        SeverConfig.SCODE = scode;
        homeFragmentBinding.notaryname.setText(SeverConfig.NOTARY_NAME);
        certificationState(SeverConfig.verifyStatus);
        cdbAdapter = new MainCDBAdapter(getActivity());
        homeFragmentBinding.rvBusinessCd.setAdapter(cdbAdapter);
        myParticularsReceiver = new YYQZReceiver();
        // Static registrations: SettingActivity and WillRecordingNoticeActivity call back into
        // this instance through OnSelectClick and seflWillNotice.
        SettingActivity.setSelectListener(this);
        assestInfoUtil = new AssestInfoUtil(getActivity(), uid);
        // Registers this fragment as the receiver of account info; the actual fetch starts in the
        // Runnable below.
        assestInfoUtil.callAssestinfo(this);
        WillRecordingNoticeActivity.setOnSeflWillNoticeListener(this);
        if ("CDHT".equals(scode)) {
            homeFragmentBinding.recyclerView.setVisibility(View.GONE);
            homeFragmentBinding.rvBusinessCd.setVisibility(View.VISIBLE);
        } else {
            homeFragmentBinding.recyclerView.setVisibility(View.VISIBLE);
            homeFragmentBinding.rvBusinessCd.setVisibility(View.GONE);
        }
        // onCreateView runs on the main thread, so runOnUiThread runs this Runnable at once,
        // before the view is returned.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UsableModeRequest usableModeRequest = new UsableModeRequest(1, 20, uid, scode);
                homeViewModel.getUsableModel(usableModeRequest);
                getRecording();
                assestInfoUtil.getAssestInfo();
            }
        });
        homeFragmentBinding.appset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentset = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentset);
            }
        });
        //未公示保全点击事件
        homeFragmentBinding.tvWgshbq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both choices open ShoppingCreateActivity with the stored
                // unpublished-preservation JSON; "flag" is "0" for the self choice and "1" for the
                // other choice.
                final TestamentONlineDialog oNlineDialog = new TestamentONlineDialog(getContext());
                oNlineDialog.setForMySelfOnclickListener(new TestamentONlineDialog.onForMySelfOnclickListener() {
                    @Override
                    public void onForMySelfClick() {
                        oNlineDialog.dismiss();
                        // Making the will detail the current item lets a later seflWillNotice
                        // replay act on it.
                        homeDisplaysBean = yzgzDetail;
                        Intent intent = new Intent(getActivity(), ShoppingCreateActivity.class);
                        intent.putExtra("flag","0");
                        intent.putExtra("wgshBQUsableJson", wgshBQUsableJson);
                        startActivity(intent);
                    }
                });
                oNlineDialog.setForOtherclickListener(new TestamentONlineDialog.onForOtherclickListener() {
                    @Override
                    public void onForOtherClick() {
                        oNlineDialog.dismiss();
                        Intent intent = new Intent(getActivity(), ShoppingCreateActivity.class);
                        intent.putExtra("flag", "1");
                        intent.putExtra("wgshBQUsableJson", wgshBQUsableJson);
                        startActivity(intent);
                    }
                });
                oNlineDialog.show();
                oNlineDialog.setCanceledOnTouchOutside(true);
            }
        });
        //遗嘱管家点击事件
        homeFragmentBinding.relOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-choice dialog as above, but it opens WillRecordingNoticeActivity with
                // yzgzDetail; only the self choice also makes yzgzDetail the current item.
                final TestamentONlineDialog oNlineDialog = new TestamentONlineDialog(getContext());
                oNlineDialog.setForMySelfOnclickListener(new TestamentONlineDialog.onForMySelfOnclickListener() {
                    @Override
                    public void onForMySelfClick() {
                        oNlineDialog.dismiss();
                        homeDisplaysBean = yzgzDetail;
                        Intent intent = new Intent(getActivity(), WillRecordingNoticeActivity.class);
                        intent.putExtra("flag","0");
                        intent.putExtra("yzgzDetail",yzgzDetail);
                        startActivity(intent);
                    }
                });
                oNlineDialog.setForOtherclickListener(new TestamentONlineDialog.onForOtherclickListener() {
                    @Override
                    public void onForOtherClick() {
                        oNlineDialog.dismiss();
                        Intent intent = new Intent(getActivity(), WillRecordingNoticeActivity.class);
                        intent.putExtra("flag", "1");
                        intent.putExtra("yzgzDetail",yzgzDetail);
                        startActivity(intent);
                    }
                });
                oNlineDialog.show();
                oNlineDialog.setCanceledOnTouchOutside(true);
            }
        });
        //线下预约咨询
        homeFragmentBinding.relOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OfflineDialog offlineDialog = new OfflineDialog(getContext());
                offlineDialog.setMessage(getString(R.string.offline));
                // Calling needs CALL_PHONE. Without it, the request uses
                // MY_PERMISSIONS_REQUEST_OFFLINE_CALL, so the result handler can tell this call
                // apart from a module click.
                offlineDialog.setYesOnclickListener("呼叫", new OfflineDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        offlineDialog.dismiss();
                        try {
                            Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-00000000"));
                            // The call starts at once if CALL_PHONE is already granted; otherwise
                            // CALL_PHONE is requested and the call starts from onRequestPermissionsResult.
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                getActivity().startActivity(intentPhone);
                            } else {
                                HomeFragment.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_OFFLINE_CALL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                offlineDialog.setNoOnclickListener("取消", new OfflineDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        offlineDialog.dismiss();
                    }
                });
                offlineDialog.show();
                offlineDialog.setCanceledOnTouchOutside(true);
            }
        });
        return homeFragmentBinding.getRoot();
    }

    /**
     * 初始化 CD费户数据数据
     *
     * @param usableModelBeanArrayList
     */
    public void initHomeBeanCDList(List<UsableModelBean> usableModelBeanArrayList) {
        // Copies into cdlist instead of keeping the caller's list, so the adapter's data does not
        // depend on what the caller later does with its list.
        cdlist.clear();
        cdlist.addAll(usableModelBeanArrayList);
        // The unpublished-preservation and will entries belong to the tool grid mode, so the CDHT
        // list hides both.
        homeFragmentBinding.relWgshbq.setVisibility(View.GONE);//未公示保全gone
        homeFragmentBinding.linYzgz.setVisibility(View.GONE);//遗嘱管家gone
        cdbAdapter.setData(cdlist);
        cdbAdapter.notifyDataSetChanged();
        // A new listener replaces the previous one on each call; the item is read back through the
        // AdapterView rather than from cdlist.
        homeFragmentBinding.rvBusinessCd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UsableModelBean Modelbean = (UsableModelBean) adapterView.getItemAtPosition(i);
                homeViewModel.clickCDHTItem(Modelbean);
            }
        });

    }

    /**
     * 初始化 工具数据
     *
     * @param homeDisplaysBeans
     */
    public void initHomeBeanList(ArrayList<HomeDisplaysBean> homeDisplaysBeans, HomeDisplaysBean yzgzDetail, String wgshbqUsableJson) {
        // A null detail hides the will entry but leaves the last non-null yzgzDetail in place.
        if (yzgzDetail != null) {
            this.yzgzDetail = yzgzDetail;//获取遗嘱管家信息
            homeFragmentBinding.linYzgz.setVisibility(View.VISIBLE);//遗嘱管家显示
        } else {
            homeFragmentBinding.linYzgz.setVisibility(View.GONE);//遗嘱管家gone
        }
        if (StringUtil.isNullOrEmpty(wgshbqUsableJson)) {
            homeFragmentBinding.relWgshbq.setVisibility(View.GONE);//未公示保全gone
        } else {
            wgshBQUsableJson = wgshbqUsableJson;//获取未公示保全信息
            homeFragmentBinding.relWgshbq.setVisibility(View.VISIBLE);//未公示保全显示
        }
        homeDateList.clear();
        homeDateList.addAll(homeDisplaysBeans);//加入工具列表
        // A new adapter and GridLayoutManager are attached on every call, so each refresh rebuilds
        // the grid with three columns.
        homeAdapter = new HomeAdapter(getActivity());
        homeFragmentBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        homeAdapter.replaceData(homeDateList);
        homeFragmentBinding.recyclerView.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                homeDisplaysBean = (HomeDisplaysBean) adapter.getItem(position);
                // Each tool's moudleDetail is a JSON string; its fmAppId picks the module type
                // that clickitem checks, for example "DHLY".
                UsableModelBean usableModelBean = JSON.parseObject(homeDisplaysBean.getMoudleDetail(), UsableModelBean.class);
                String moudleType = usableModelBean.getFmAppId();
                // Account check: type "1" or "2" goes straight through; any other type needs
                // assestinfo "1". For example, type "3" with assestinfo "0" shows the account-info
                // prompt, and no module opens.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if ("1".equals(assesttype) || "2".equals(assesttype)) {
                        clickitem(moudleType);
                    } else {
                        if ("1".equals(assestinfo)) {
                            clickitem(moudleType);
                        } else {
                            UIUtils.showAccountInfo(getActivity(), SeverConfig.isManager, strdhlystutas, assestinfo);
                        }
                    }
                }
            }
        });

    }

    /**
     * DHLY and YDLY modules need CALL_PHONE first. If it is missing, the click is held in
     * homeDisplaysBean and resumed from onRequestPermissionsResult when the grant arrives. Other
     * modules open at once.
     */
    private void clickitem(String moudleType) {
        if ("DHLY".equals(moudleType) || "YDLY".equals(moudleType)) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                getCallPermissions();
            } else {
                homeViewModel.clickItem(homeDisplaysBean);
            }
        } else {
            homeViewModel.clickItem(homeDisplaysBean);
        }
    }

    /**
     * For the three listed status codes, the audit panel replaces both module lists; any other
     * status, including null, only hides the panel.
     */
    private void certificationState(String verifyStatus) {
        if ("115001".equals(verifyStatus) || "115002".equals(verifyStatus) || "115005".equals(verifyStatus)) {
            homeFragmentBinding.companyisaudithome.setVisibility(View.VISIBLE);
            homeFragmentBinding.recyclerView.setVisibility(View.GONE);
            homeFragmentBinding.rvBusinessCd.setVisibility(View.GONE);
        } else {
            homeFragmentBinding.companyisaudithome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles evidence results only when the result code equals the request code
        // EVIDENCE_INFO. The "matterjson" extra must parse to an EvidenceTimebean, whose forensic
        // id goes with the JSON to the matter-info screen. Result code 10012 is accepted and does
        // nothing.
        if (requestCode == EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            String matterjson = data.getStringExtra("matterjson");
            EvidenceTimebean timebean = JSON.parseObject(matterjson, EvidenceTimebean.class);
            String forensicId = timebean.getStrforensicId();
            homeViewModel.enterIntoMatterInfo(matterjson, forensicId);
        } else if (requestCode == EVIDENCE_INFO && resultCode == 10012) {

        } else if (requestCode == RECORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The receiver is registered before intoYYQZ starts recording, so its completion
                // broadcast can reach it. If the check fails, the user gets a toast and neither
                // step runs.
                if (YYQZAuthorization.checkOp(getActivity(), 26)) {
                    IntentFilter filter = new IntentFilter("com.boomstack.preparehigh.service");
                    LocalBroadcastManager.getInstance(getContext()).registerReceiver(myParticularsReceiver, filter);
                    homeViewModel.intoYYQZ(resultCode, data);
                } else {
                    Toast.makeText(getActivity(), "截图和录屏功能需要开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Called from SettingActivity when the user changes scode. It republishes the value, switches
     * between the grid and the CDHT list, and reloads the modules for the new scode.
     */
    @Override
    public void OnSelectClick(String scode) {
        this.scode = scode;
        SeverConfig.SCODE = scode;
        if ("CDHT".equals(scode)) {
            homeFragmentBinding.recyclerView.setVisibility(View.GONE);
            homeFragmentBinding.rvBusinessCd.setVisibility(View.VISIBLE);
        } else {
            homeFragmentBinding.recyclerView.setVisibility(View.VISIBLE);
            homeFragmentBinding.rvBusinessCd.setVisibility(View.GONE);
        }
        UsableModeRequest usableModeRequest = new UsableModeRequest(1, 20, uid, scode);
        homeViewModel.getUsableModel(usableModeRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, passing the current uid, scode and soundsStartTime.
        homeViewModel.checkHaveDHLY(getContext(), uid, soundsStartTime, scode);
    }

    @Override
    public void onDestroy() {
        // Runs even if no recording receiver is registered at the time.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myParticularsReceiver);
        super.onDestroy();
    }


    /**
     * 获取拨打电话权限
     */
    private void getCallPermissions() {
        requestPermissions(
                new String[]{Manifest.permission.CALL_PHONE},
                MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults can be empty when the permission request is interrupted, so both cases
        // check the length before index 0.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the held module click that clickitem deferred while waiting for the
                    // permission.
                    homeViewModel.clickItem(homeDisplaysBean);
                } else {
                    UIUtils.showToast(getActivity(), "授权失败！");
                }
                break;
            case MY_PERMISSIONS_REQUEST_OFFLINE_CALL:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0000-00000000")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIUtils.showToast(getActivity(), "授权失败！");
                }
                break;
        }
    }

    /**
     * Static hook for refreshing account info from elsewhere. It uses the most recently created
     * AssestInfoUtil, so it needs a HomeFragment view to have been created first.
     */
    public static void getAsseet() {
        assestInfoUtil.getAssestInfo();
    }

    @Override
    public void callAssestInfo(AssestInfoResponse assestInfoResponse) {
        // If data is null, the previous status, recording status and type stay as they were,
        // including the default type "1".
        if (assestInfoResponse.getData() != null) {
            assestinfo = assestInfoResponse.getData().getStatus();
            strdhlystutas = assestInfoResponse.getData().getRecordAsset().getStatus();
            assesttype = assestInfoResponse.getData().getType();//判断用户权限的
        }
    }

    @Override
    public void seflWillNotice() {
        // Replays the click for the current item, which may be the will detail set by the online
        // dialog's self choice. It goes through clickitem, so the CALL_PHONE rule still applies.
        UsableModelBean usableModelBean = JSON.parseObject(homeDisplaysBean.getMoudleDetail(), UsableModelBean.class);
        String moudleType = usableModelBean.getFmAppId();
        clickitem(moudleType);
    }

    /*
      录屏的广播
     */
    class YYQZReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself first, so each registration made in onActivityResult handles only
            // one broadcast.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(myParticularsReceiver);
            // The recording result arrives under "json" and takes the same matter-info path as an
            // EVIDENCE_INFO activity result.
            String matterjson = intent.getStringExtra("json");
            EvidenceTimebean timebean = JSON.parseObject(matterjson, EvidenceTimebean.class);
            String forensicId = timebean.getStrforensicId();
            homeViewModel.enterIntoMatterInfo(matterjson, forensicId);

        }
    }

    private void getRecording() {
        zfyModel.getZFYStutas(new LoadDataListener<GetZFYISRecordingReponse>() {
            @Override
            public void loadSuccess(GetZFYISRecordingReponse data) {
                try {
                    // Only a non-empty server list triggers a look-up. Only the first stored
                    // ZFYISRecordingbean row for this uid is passed to startinstrument; if there
                    // is no row, nothing happens.
                    if (data.getData() != null && data.getData().size() > 0) {
                        ZFYISRecordingbean zfyisRecordingbean = BaseApplication.dbManager.selector(ZFYISRecordingbean.class).where("userId", "=", String.valueOf(uid)).findFirst();
                        if (zfyisRecordingbean != null) {
                            zfyModel.startinstrument(zfyisRecordingbean);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadFailure(String message) {

            }
        });
    }
}
