/*
 * Query screen with two tabs, bill query and deposit query, on the left and a matching detail pane
 * on the right. The tab pages come from a ViewPager adapter, and the two detail fragments share
 * the container fl_query_right: one is shown and the other hidden, with currentFragment tracking
 * the visible one. Switching tabs swaps the detail pane and tells the newly selected list page
 * that it is visible again. Scan results, from the scan service or a scanner gun, are passed to
 * whichever list page is selected.
 */
package com.norvador.pos.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.ScannerGunManager;
import com.norvador.poslib.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseFragment2 implements ScanResultListener,
        ScannerGunManager.OnScanListener {

    private static final String ARG_ENABLE_DISCOUNT_SHARE = "enable_discount_share";

    /**
     * fragments and titles are parallel lists, so an index in either one is the tab position: 0 is
     * the bill query and 1 is the deposit query.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private boolean enableDiscountShare;
    private TabLayout tlOrderDeposit;
    private ViewPager vpOrderDeposit;
    private OrderDepositPagerAdapter adapter;

    /**
     * This is the detail fragment currently shown in fl_query_right. onTabSelected hides it, so it
     * must be set, as initViews does, before any tab selection arrives.
     */
    private Fragment currentFragment;
    private DepositDetailFragment depositDetailFragment;
    private OrderDetailFragment orderDetailFragment;

    /**
     * The flag is kept in the arguments Bundle, so it is restored when the system recreates the
     * fragment. It decides between Order2Fragment and OrderFragment in initViews.
     */
    public static QueryFragment newInstance(boolean enable) {
        QueryFragment fragment = new QueryFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ENABLE_DISCOUNT_SHARE, enable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            this.enableDiscountShare = getArguments().getBoolean(ARG_ENABLE_DISCOUNT_SHARE);

        // Both detail fragments are created once per fragment instance and reused whenever the
        // view is rebuilt or the tab changes.
        orderDetailFragment = new OrderDetailFragment();
        depositDetailFragment = new DepositDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    protected void initViews(View view) {
        tlOrderDeposit = (TabLayout) view.findViewById(R.id.tl_order_deposit);
        vpOrderDeposit = (ViewPager) view.findViewById(R.id.vp_query_order_deposit);
        tlOrderDeposit.setupWithViewPager(vpOrderDeposit);

        Fragment orderFragment = null;
        if (enableDiscountShare)
            orderFragment = new Order2Fragment();
        else
            orderFragment = new OrderFragment();

        fragments.clear();
        titles.clear();
        fragments.add(orderFragment);                 // 加入账单查询
        fragments.add(new DepositQueryFragment());    // 加入存款查询

        titles.add("账单查询");
        titles.add("存款查询");

        adapter = new OrderDepositPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpOrderDeposit.setAdapter(adapter);
        vpOrderDeposit.setOffscreenPageLimit(0);

        tlOrderDeposit.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { // 切换右侧详情页
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.hide(currentFragment);
                if (tab.getPosition() == 0) {
                    // isAdded keeps the same fragment from being added to the container twice,
                    // which FragmentManager rejects. Once a fragment is added, it only needs to be
                    // shown.
                    if (!orderDetailFragment.isAdded()) {
                        fragmentTransaction.add(R.id.fl_query_right, orderDetailFragment).show(orderDetailFragment).commit();
                    } else {
                        fragmentTransaction.show(orderDetailFragment).commit();
                    }
                    // The list page on the left is told it is visible again, so it can react as it
                    // would when un-hidden.
                    adapter.getItem(0).onHiddenChanged(false);
                    currentFragment = orderDetailFragment;
                } else {
                    if (!depositDetailFragment.isAdded()) {
                        fragmentTransaction.add(R.id.fl_query_right, depositDetailFragment).show(depositDetailFragment).commit();
                    } else {
                        fragmentTransaction.show(depositDetailFragment).commit();
                    }
                    adapter.getItem(1).onHiddenChanged(false);
                    currentFragment = depositDetailFragment;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The deposit detail is placed first. The second transaction then hides it and adds the
        // order detail on top, so both sit in the container with the bill-query detail visible,
        // matching tab 0.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_query_right, depositDetailFragment).commit();
        getChildFragmentManager().beginTransaction().hide(depositDetailFragment).add(R.id.fl_query_right, orderDetailFragment).show(orderDetailFragment).commit();
        currentFragment = orderDetailFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This forwards the hidden state only to the page of the selected tab. The null check
        // covers calls made before initViews has created the tabs.
        if (tlOrderDeposit != null)
            adapter.getItem(tlOrderDeposit.getSelectedTabPosition()).onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Scan results stop reaching this fragment once its views are gone, but only when
        // scan-serve mode is on.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
    }


    @Override
    public void doScanResult(String code) {
        // Tab 0 holds whichever order fragment initViews chose. The cast needs that fragment to be
        // an OrderQueryFragment.
        if (tlOrderDeposit.getSelectedTabPosition() == 0) {
            ((OrderQueryFragment) adapter.getItem(0)).doScanResult(code);
        } else {
            ((DepositQueryFragment) adapter.getItem(1)).doScanResult(code);
        }
    }

    @Override
    public void onResult(String result) {
        // Scanner-gun input takes the same tab-based routing as scan-service results.
        this.doScanResult(result);
    }
}
