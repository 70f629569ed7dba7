/*
 * Hosts four EvidenceManagerFragment pages under a fixed tab strip and tells the lists which
 * status and stage filter to load when the user changes page. The pager position picks a pair from
 * the parallel status and stage arrays. That pair goes to the selected page through
 * OnEvindenceListListener, or to the statically registered listener when that page is not
 * attached. Pages register themselves through setEvindenceListRefresh when their views are
 * created.
 */
package com.brinenor.aenterprise.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.databinding.EvidenceFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的证据、证据查询
 */
public class EvidenceFragment extends BaseFragment {
    private EvidenceFragmentBinding evidenceFragmentBinding;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Indexed by page position together with stage, so both arrays need one entry per page.
     * Position 0 sends both values empty, position 1 sends status "0" with stage "0", position 2
     * sends status "2" with stage "", and position 3 sends status "" with stage "2".
     */
    public String[] status = {"","0","2",""};
    public String[] stage = {"","0","","2"};
    /**
     * Static, so it holds one listener for the whole class. Each EvidenceManagerFragment registers
     * itself when its view is created; it receives page changes the selected page cannot take.
     */
    static OnEvindenceListListener listListener;

    //一个接口回传数据
    public interface OnEvindenceListListener{
        /**
         * Receives the status and stage filter of the page just selected, and the receiver reloads
         * its list with it.
         */
        void listrefreshList(String sta,String stag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        evidenceFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.evidence_fragment, container, false);
        tabLayout = evidenceFragmentBinding.tabLy;
        viewPager = evidenceFragmentBinding.mianContentVp;
        // Adapter: add Fragments to adapter one by one
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(EvidenceManagerFragment.newInstance(), "全部");
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        // Keeps the three pages beside the current one alive, so all four survive swiping.
        viewPager.setOffscreenPageLimit(3);
        adapter.addFragment(EvidenceManagerFragment.newInstance(), "待上传");
        adapter.addFragment(EvidenceManagerFragment.newInstance(), "待公证");
        adapter.addFragment(EvidenceManagerFragment.newInstance(), "待申办");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.addTab(tabLayout.newTab().setText("待上传"));
        tabLayout.addTab(tabLayout.newTab().setText("待公证"));
        tabLayout.addTab(tabLayout.newTab().setText("待申办"));

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //我的证据、证据查询变更下拉刷新参数
                Log.e("onPageSelected","选择位置："+position);
                // A position beyond the end of status or stage throws
                // ArrayIndexOutOfBoundsException, so any page added to the adapter also needs an
                // entry in both arrays.
                String estatus=status[position];
                String  estage=stage[position];
                Fragment page = adapter.getItem(position);
                // The selected page is preferred when it implements the interface and is attached.
                // Otherwise the call goes to the listener registered last, because
                // setEvindenceListRefresh overwrites the static field.
                OnEvindenceListListener target = (page instanceof OnEvindenceListListener && page.isAdded())
                        ? (OnEvindenceListListener) page : listListener;
                target.listrefreshList(estatus,estage);
            }



            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return evidenceFragmentBinding.getRoot();
    }


    //设置接口对象
    public static void setEvindenceListRefresh(OnEvindenceListListener refreshListListener) {
        // Each call replaces the previous listener, so only the page registered most recently is
        // kept.
        listListener = refreshListListener;
    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            // Both lists grow together, so getPageTitle finds the title at the same index as the
            // fragment.
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        //返回指定位置的Fragment
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //获取对应Fragment的名字
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position % mFragmentTitles.size());
        }
    }
}
