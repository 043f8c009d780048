/*
 * Fragment listing a member's coupons, whose request goes out through CouponsPre and comes back as
 * a list for VipCouponsAdapter. It starts with a state-0 query from today's midnight string. A
 * filter label toggles between that query and a state-3 query from the date 30 days back, and its
 * text tells which mode is current. refresh swaps in another member and repeats whichever query
 * the label implies. Fast repeat taps and refreshes are dropped through CheckClickUtils.
 */
package com.norvador.pos.ui.vip.coupons;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipCouponsAdapter;
import com.norvador.pos.base.BaseFragment;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.poslib.entity.VipCoupon;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.TimeUtil;

import java.util.List;

public class CouponsFragment extends BaseFragment implements CouponsView, View.OnClickListener {
    private CouponsPre mCouponPre;

    private RecyclerView mRecycleView;
    private VipCouponsAdapter adapter;
    /**
     * Default to "" so a fragment made without arguments skips the first load, because
     * TextUtils.isEmpty treats it as empty.
     */
    private String stringCardUserNum = "";
    private String customer_id = "";

    private TextView tvCouponsFilter;

    /**
     * Passes the ids through fragment arguments under the same keys initParams reads back.
     */
    public static CouponsFragment newInstance(String cardUserNum, String customerId) {
        Bundle args = new Bundle();
        CouponsFragment fragment = new CouponsFragment();
        args.putString("card_user_num", cardUserNum);
        args.putString("customer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        if (getArguments() != null) {
            stringCardUserNum = getArguments().getString("card_user_num");
            customer_id = getArguments().getString("customer_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_coupons_layout;
    }

    @Override
    protected void initViews(View view) {
        mCouponPre = new CouponsPre(this);
        // The request starts before the adapter is built; results arrive through
        // observeOn(mainThread), after this method has set it up.
        if (!TextUtils.isEmpty(stringCardUserNum))
            mCouponPre.getVipCoupons(stringCardUserNum, customer_id, TimeUtil.getTodayZeroString(), 0);
        mRecycleView = view.findViewById(R.id.fragment_vip_coupon_recycle_view);
        tvCouponsFilter = view.findViewById(R.id.fragment_vip_coupon_filter);
        tvCouponsFilter.setOnClickListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipCouponsAdapter(getContext());
        mRecycleView.setAdapter(adapter);
    }

    /**
     * The ids are stored before the fast-click check, so even a dropped refresh updates which
     * member the next filter tap queries.
     */
    public void refresh(String card_user_num, String customer_id) {
        this.stringCardUserNum = card_user_num;
        this.customer_id = customer_id;
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("查找会员券 过滤重复请求");
            return;
        }
        if (TextUtils.isEmpty(card_user_num)) {
            // An empty card number clears the list without any request.
            adapter.setData(null);
        } else {
            // This label text means the all-coupons mode is active, so the state-3 query from the
            // earlier date is repeated; any other text repeats the default query.
            if ("仅显示可用券".equals(tvCouponsFilter.getText().toString())) {
                mCouponPre.getVipCoupons(stringCardUserNum, customer_id, TimeUtil.getInstance().getLaterDate(TimeUtil.getTodayZeroString(), -30), 3);
            } else {
                mCouponPre.getVipCoupons(stringCardUserNum, customer_id, TimeUtil.getTodayZeroString(), 0);
            }
        }
    }

    @Override
    public void onGetCouponSuccess(List<VipCoupon> vipCouponList) {
        dismissLoadingDialog();
        // A blank VipCoupon is appended as a last row only when coupons exist; the list from the
        // response is changed in place.
        if (vipCouponList != null && vipCouponList.size() > 0) {
            vipCouponList.add(new VipCoupon());
        }
        adapter.setData(vipCouponList);
    }

    @Override
    public void onGetCouponFailure() {
        dismissLoadingDialog();
        // Clears the list, which also happens when the server returns an empty coupon list.
        adapter.setData(null);
    }

    @Override
    public void onClick(View view) {
        if (CheckClickUtils.isFastClick()) {
            LogToFileUtils.getInstance().write("查找会员券 过滤重复请求");
            return;
        }
        // The label names the mode the next tap switches to: tapping "仅显示可用券" loads the default
        // query and relabels to "显示所有券", and the other text does the reverse.
        if ("仅显示可用券".equals(tvCouponsFilter.getText().toString())) {
            mCouponPre.getVipCoupons(stringCardUserNum, customer_id, TimeUtil.getTodayZeroString(), 0);
            tvCouponsFilter.setText("显示所有券");
        } else {
            mCouponPre.getVipCoupons(stringCardUserNum, customer_id, TimeUtil.getInstance().getLaterDate(TimeUtil.getTodayZeroString(), -30), 3);
            tvCouponsFilter.setText("仅显示可用券");
        }
    }
}
