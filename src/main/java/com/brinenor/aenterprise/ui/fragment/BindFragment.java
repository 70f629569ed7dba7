/*
 * Shows four bid lists as swipeable pages under a fixed tab strip. onCreateView inflates the bound
 * layout, then init builds a ViewPagerAdapter with one BidItemFragment per entry of
 * SeverConfig.NEW_BID_STATUS, each paired with its tab title, and links the pager to the tabs. The
 * inner adapter keeps fragments and titles in two parallel lists indexed by page position.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.databinding.BindFragmentBinding;

import java.util.ArrayList;
import java.util.List;

public class BindFragment extends BaseFragment  {

    private BindFragmentBinding bindFragmentBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is stored before init runs, because init reaches the pager and the tabs
        // through it. attachToRoot is false because the fragment system attaches the returned
        // root.
        bindFragmentBinding= DataBindingUtil.inflate(inflater,R.layout.bind_fragment,container,false);
        init();
        return bindFragmentBinding.getRoot();
    }

    private void init() {
        // A limit of 3 pages beside the current one keeps all four pages alive, so swiping between
        // them does not rebuild their views.
        bindFragmentBinding.mianContentVp.setOffscreenPageLimit(3);
        // The child fragment manager ties the pages to this fragment's lifecycle. The pages read
        // indices 0 to 3 of NEW_BID_STATUS, so that array needs at least four entries.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(BidItemFragment.newInstance(SeverConfig.NEW_BID_STATUS[0]), "全部");
        adapter.addFragment(BidItemFragment.newInstance(SeverConfig.NEW_BID_STATUS[1]), "已出具");
        adapter.addFragment(BidItemFragment.newInstance(SeverConfig.NEW_BID_STATUS[2]), "审核中");
        adapter.addFragment(BidItemFragment.newInstance(SeverConfig.NEW_BID_STATUS[3]), "不予受理");
        bindFragmentBinding.tabLy.setTabMode(TabLayout.MODE_FIXED);

        bindFragmentBinding.tabLy.addTab(bindFragmentBinding.tabLy.newTab().setText("全部"));
        bindFragmentBinding.tabLy.addTab(bindFragmentBinding.tabLy.newTab().setText("已出具"));
        bindFragmentBinding.tabLy.addTab(bindFragmentBinding.tabLy.newTab().setText("审核中"));
        bindFragmentBinding.tabLy.addTab(bindFragmentBinding.tabLy.newTab().setText("不予受理"));

        bindFragmentBinding.mianContentVp.setAdapter(adapter);
        // After this call the tab strip follows the adapter: tapping a tab selects its page,
        // swiping selects its tab, and the tab text comes from getPageTitle.
        bindFragmentBinding.tabLy.setupWithViewPager(bindFragmentBinding.mianContentVp);
        bindFragmentBinding.mianContentVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together, so index i of each list always describes the same page.
         * init adds all four pages before the adapter is set on the pager.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        //返回指定位置的Fragment
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its fragment manager holds no
            // fragment for that position yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //获取对应Fragment的名字
        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps a position that is out of range back onto the list; with four
            // titles, position 5 yields the title at index 1.
            return mFragmentTitles.get(position % mFragmentTitles.size());
        }
    }
}
