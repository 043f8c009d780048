/*
 * Shows coupon type names in a three-column grid and reports the tapped one to a listener. Callers
 * create it with getInstance(), which puts the list in the fragment arguments; getParams() reads
 * it back and initView() builds the adapter from it. Choosing a type or pressing cancel both close
 * the dialog.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvador.pos.R;
import com.norvador.pos.adapter.CouponTypeAdapter;
import com.norvador.pos.utils.SizeUtils;

import java.util.ArrayList;

public class CouponTypeMoreDialog extends BaseDialog2 {


    RecyclerView rvCouponType;
    TextView tvCancel;
    private ArrayList<String> couponTypeList;
    private OnCouponTypeClickListener onCouponTypeClickListener;

    /**
     * Passing the list through arguments rather than a field lets it survive the fragment being
     * recreated.
     */
    public static CouponTypeMoreDialog getInstance(ArrayList<String> couponTypeList) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("coupon_type", couponTypeList);
        CouponTypeMoreDialog instance = new CouponTypeMoreDialog();
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * With no arguments the list stays null and the adapter receives null.
     */
    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            couponTypeList = bundle.getStringArrayList("coupon_type");
        }
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(600);
    }

    @Override
    protected void initView() {
        // Three columns; items fill rows left to right.
        rvCouponType.setLayoutManager(new GridLayoutManager(getContext(), 3));
        CouponTypeAdapter couponTypeAdapter = new CouponTypeAdapter(couponTypeList);
        rvCouponType.setAdapter(couponTypeAdapter);
        couponTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onCouponTypeClickListener != null) {
                    // Reads the item back from the adapter's data at the tapped position rather
                    // than from couponTypeList, so it matches what is on screen.
                    onCouponTypeClickListener.onCouponTypeSelect(couponTypeAdapter.getData().get(position));
                }
                // Closes even when no listener is set, so a tap always ends the dialog.
                dismissAllowingStateLoss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setOnCouponTypeClickListener(OnCouponTypeClickListener onCouponTypeClickListener) {
        this.onCouponTypeClickListener = onCouponTypeClickListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_coupon_type_more;
    }

    public interface OnCouponTypeClickListener {
        void onCouponTypeSelect(String couponType);
    }

}
