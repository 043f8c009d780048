/*
 * Lets the user set how many copies of one coupon to apply, with plus and minus buttons and a
 * confirm that reports the chosen count. The coupon name, starting count and upper limit arrive as
 * fragment arguments read in getParams(), and initView() shows them. Clicks are routed to onClick
 * by the generated view binding.
 */
package com.norvador.pos.dialog;

import android.view.View;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.utils.CustomToast;

/**
 * 优惠券数量编辑
 */
public class CouponNumSelectDialog extends BaseDialog2 {


    TextView tvCouponName;
    TextView tvNum;
    private String couponName;
    private int num = 1;  // 优惠卷数量
    /**
     * Any value of zero or below selects the fixed cap of 30 used in onClick.
     */
    private int limitNum = -1; // 最大优惠卷数量

    private CouponNumSelectListener couponNumSelectListener;

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent limit_num becomes 0, which falls
     * through to the cap of 30.
     */
    @Override
    protected void getParams() {
        couponName = getArguments().getString("coupon_name");
        num = getArguments().getInt("num");
        limitNum = getArguments().getInt("limit_num");
    }

    @Override
    protected int width() {
        return SizeUtils.getWidthByScale(480);
    }

    @Override
    protected void initView() {
        tvCouponName.setText(couponName);
        tvNum.setText(String.valueOf(num));
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // With limit_num 5 and num 5, plus shows a toast and num stays 5; with no limit,
                // num can rise to 30.
                if (limitNum > 0) {//有最大数量限制
                    if (num < limitNum) {
                        num++;
                        tvNum.setText(String.valueOf(num));
                    } else {
                        CustomToast.toastShort("超过最大券张数[" + limitNum + "]");
                    }
                } else {//单笔单上数量
                    if (num < 30) {
                        num++;
                        tvNum.setText(String.valueOf(num));
                    } else {
                        CustomToast.toastShort("已超出单笔订单用券上限30张！");
                    }
                }
                break;
            case R.id.iv_sub:
                // One is the floor; minus at 1 only shows a toast.
                if (num > 1) {
                    num--;
                    tvNum.setText(String.valueOf(num));
                } else {
                    CustomToast.toastShort("券数量不能低于1张");
                }
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            // The listener gets the coupon name and final count before the dialog closes; with no
            // listener the count is discarded.
            case R.id.tv_sure:
                if (couponNumSelectListener != null) {
                    couponNumSelectListener.onSureClick(couponName, num);
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setCouponNumSelectListener(CouponNumSelectListener couponNumSelectListener) {
        this.couponNumSelectListener = couponNumSelectListener;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_coupon_num_select;
    }

    public interface CouponNumSelectListener {
        //更新数量
        void onSureClick(String couponName, int count);
    }
}
