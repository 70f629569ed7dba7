/*
 * The main screen holds four tab fragments in a ViewPager driven by a bottom bar. On creation it
 * also starts a background task that runs three fix routines one after another. Other screens
 * reach it through two static hooks: ChuZhenSuccessActivity calls back to switch to the third tab,
 * and a static refresh listener is called whenever the second tab is selected. On each resume it
 * asks the user to log in again if the auth token is empty.
 */
package com.brinenor.aenterprise.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.MainTabAdapter;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.databinding.ActivityMainBinding;
import com.brinenor.aenterprise.fixmatter.FixErrorNoTimeSign;
import com.brinenor.aenterprise.fixmatter.FixMatterNoTimeSign;
import com.brinenor.aenterprise.fixmatter.FixWitnessErrorNoTimeSign;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSuccessActivity;
import com.brinenor.aenterprise.ui.fragment.BindFragment;
import com.brinenor.aenterprise.ui.fragment.EvidenceFragment;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.fragment.MineFragment;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements CallrefreshInterface {

    private ActivityMainBinding activityMainBinding;

    private List<BaseFragment> mFragments;
    private MainTabAdapter mTabAdapter;
    /**
     * Static and set from outside through setRefresh; it must be set before the second tab is
     * selected, because the selection handler calls it without a null check.
     */
    static OnRefreshListListener listListener;

    private FixErrorNoTimeSign fixErrorNoTimeSign;
    private FixMatterNoTimeSign fixMatterNoTimeSign;
    private FixWitnessErrorNoTimeSign fixWitnessErrorNoTimeSign;
    private FixMatterAsyncTask myAsyncTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取消标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The order of adding defines the tab positions the rest of the class uses: 0 home, 1
        // evidence, 2 bind, 3 mine.
        mFragments = new ArrayList<>(4);
        mFragments.add(new HomeFragment());
        mFragments.add(new EvidenceFragment());
        mFragments.add(new BindFragment());
        mFragments.add(new MineFragment());

        // Registers this activity so that screen can later call callrefresh and switch tabs.
        ChuZhenSuccessActivity.setCallrefreshInterface(MainActivity.this);
        fixErrorNoTimeSign = new FixErrorNoTimeSign(this);
        fixMatterNoTimeSign = new FixMatterNoTimeSign(this);
        fixWitnessErrorNoTimeSign = new FixWitnessErrorNoTimeSign(this);
        myAsyncTask = new FixMatterAsyncTask();
        myAsyncTask.execute();

        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        activityMainBinding.vpContent.setAdapter(mTabAdapter);

        // The limit equals the fragment count, 4, so every tab stays alive when it is off screen.
        activityMainBinding.vpContent.setOffscreenPageLimit(mFragments.size());

        // 绑定ViewPager
        activityMainBinding.bottomBar.setViewPager(activityMainBinding.vpContent);

        // 设置item选中状态改变监听器
        activityMainBinding.bottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int position) {
                // Position 1 is EvidenceFragment, so its list is refreshed each time that tab is
                // selected.
                if (position == 1) {
                    listListener.refreshList();
                }
            }
        });
    }

    class FixMatterAsyncTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The three routines run one after another on one background thread, in this order, so
            // each starts only when the previous one returns.
            fixWitnessErrorNoTimeSign.doTimeSign();
            fixMatterNoTimeSign.doMatterNoTimeSign();
            fixErrorNoTimeSign.doTimeSign();

            // onProgressUpdate only calls super, so this progress value has no visible effect.
            publishProgress(0);
            return null;
        }

    }


    @Override
    public void callrefresh(boolean callrefresh, int forinceid) {
        if (callrefresh) {
            // Index 2 is the BindFragment tab; the forinceid argument plays no part in the switch.
            activityMainBinding.bottomBar.setCurrentItem(2);
            activityMainBinding.bottomBar.getBottomItem(2).setIconSelectedResourceId(R.mipmap.homebottm_select3);
            activityMainBinding.bottomBar.setSelected(true);
        }

    }

    public interface OnRefreshListListener {
        void refreshList();
    }

    //等到父接口的实例的回调
    public static void setRefresh(OnRefreshListListener listListener1) {
        listListener = listListener1;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts, not auto-repeats, and it sends the app to the home
        // screen instead of finishing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(mHomeIntent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override

    protected void onResume() {

        super.onResume();

        // 登录凭证为空时提示重新登录
        if (StringUtil.isNullOrEmpty(BaseApplication.authToken)) {
            final SelfDialog selfDialog = new SelfDialog(MainActivity.this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("登录状态失效，请重新登录。");
            selfDialog.setYesOnclickListener("去登录", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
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
    }
}
