/*
 * Lets the user choose four checkout defaults: the cash payment method, the member payment method,
 * the order discount mode and the electronic coupon type. initViews fills the two payment-name
 * lists and shows the stored values from UserDao. Tapping a row opens a SelectPop, and the chosen
 * label is written straight into that row's TextView. Those TextViews are the only pending state.
 * checkChange compares them with UserDao to enable tvSave, and saveChange writes all four back.
 */
package com.norvador.pos.ui.system.paramsetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseFragment2;
import com.norvador.pos.pop.SelectPop;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 支付排序
 */

public class PaySortFragment extends BaseFragment2 {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_default_change_price)
    LinearLayout llDefaultChangePrice;
    @BindView(R.id.tv_default_change_price)
    TextView tvDefaultChangePrice;
    @BindView(R.id.tv_default_electronic_coupon)
    TextView tvDefaultElectronicCoupon;
    @BindView(R.id.ll_default_electronic_coupon)
    LinearLayout llDefaultElectronicCoupon;

    /**
     * Filled in initViews and iterated in OnClick for ll_cash, so it must be set before the cash
     * row can be tapped; its order is the order of the picker options.
     */
    protected List<PosScaleStyleTypeBean> posSaleParam;
    protected List<PosScaleStyleTypeBean> memPosSaleParam;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_sort;
    }

    @Override
    protected void initViews(View view) {
        posSaleParam = PayStyleImpl.getInstance().getAllSettlePayList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        memPosSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());

        // If the list has entries but no cash default is stored, the first entry's name is stored,
        // so the TextView and checkChange start from a real value; e.g. list [A, B] with nothing
        // stored saves and shows A.
        if (posSaleParam != null && posSaleParam.size() > 0) {
            if (TextUtils.isEmpty(UserDao.getCashPayFirst())) {
                UserDao.setCashPayFirst(posSaleParam.get(0).getPaymentTypeName());
            }
            tvCash.setText(UserDao.getCashPayFirst());
        }
        // Same fallback for the member payment default, using the first member payment type.
        if (memPosSaleParam != null && memPosSaleParam.size() > 0) {
            if (TextUtils.isEmpty(UserDao.getMemberDefaultPayType())) {
                UserDao.saveMemberDefaultPayType(memPosSaleParam.get(0).getPaymentTypeName());
            }
            tvMember.setText(UserDao.getMemberDefaultPayType());
        }

        // The discount and coupon defaults have no fallback and are shown exactly as stored, which
        // is also the baseline checkChange compares against.
        tvDefaultChangePrice.setText(UserDao.getDefaultOrderDiscount());
        tvDefaultElectronicCoupon.setText(UserDao.getDefaultElectronicCouponType());
    }

    /**
     * One handler serves all five bound views: the save button saves, and each row builds its
     * option list and opens the picker anchored to that row.
     */
    @OnClick({R.id.tv_save, R.id.ll_cash, R.id.ll_member, R.id.ll_default_change_price, R.id.ll_default_electronic_coupon})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                saveChange();
                break;
            case R.id.ll_cash:
                // Names are added in posSaleParam order, so a picker position matches the same
                // index in the list.
                List<String> cashPayType = new ArrayList<>();
                for (PosScaleStyleTypeBean posScaleStyleTypeBean : posSaleParam) {
                    cashPayType.add(posScaleStyleTypeBean.getPaymentTypeName());
                }
                showPop(cashPayType, llCash, tvCash);
                break;
            case R.id.ll_member:
                List<String> memCashPayType = new ArrayList<>();
                for (PosScaleStyleTypeBean posScaleStyleTypeBean : memPosSaleParam) {
                    memCashPayType.add(posScaleStyleTypeBean.getPaymentTypeName());
                }
                showPop(memCashPayType, llMember, tvMember);
                break;
            // Fixed labels; the selected label text itself is what saveChange stores, so changing
            // a label changes the stored value.
            case R.id.ll_default_change_price:
                List<String> discountType = new ArrayList<>();
                discountType.add("现金折扣");
                discountType.add("打折折扣");
                discountType.add("折后金额");
                showPop(discountType, llDefaultChangePrice, tvDefaultChangePrice);
                break;
            case R.id.ll_default_electronic_coupon:
                List<String> couponType = new ArrayList<>();
                couponType.add("口碑");
                couponType.add("美团");
                couponType.add("抖音");
                couponType.add("快手");
                showPop(couponType, llDefaultElectronicCoupon, tvDefaultElectronicCoupon);
                break;
        }
    }

    /**
     * Opens a SelectPop with the given options, with width SizeUtils.getWidthByScale(120) and
     * height 0, under the anchor view. On selection it writes the text into tv and re-runs
     * checkChange so the save button follows the edit. The parameter name cashPayType is used for
     * every list.
     */
    public void showPop(List<String> cashPayType, View view, TextView tv) {
        SelectPop selectPop = new SelectPop(getContext(), cashPayType, 0, 0, 0);
        final int height = 0;
        selectPop.showPopupWindow(view, SizeUtils.getWidthByScale(120), height);
        selectPop.setOnSelectPopListener(new SelectPop.OnSelectPopListener() {
            @Override
            public void onSelect(int position, String newSearchInfo) {
                tv.setText(newSearchInfo);
                checkChange();
            }
        });
    }

    /**
     * Returns false and sets the clickable state and background of tvSave to off
     * (rectangle_d4d4d4_3dp) only when all four TextViews equal their stored values. Any single
     * difference returns true and uses rectangle_4b9573_3dp. Picking a value and then picking the
     * stored one again turns it back off.
     */
    public boolean checkChange() {
        if (UserDao.getCashPayFirst().equals(tvCash.getText().toString()) &&
                UserDao.getMemberDefaultPayType().equals(tvMember.getText().toString()) &&
                UserDao.getDefaultOrderDiscount().equals(tvDefaultChangePrice.getText().toString()) &&
                UserDao.getDefaultElectronicCouponType().equals(tvDefaultElectronicCoupon.getText().toString())) {
            tvSave.setClickable(false);
            tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
            return false;
        } else {
            tvSave.setClickable(true);
            tvSave.setBackgroundResource(R.drawable.rectangle_4b9573_3dp);
            return true;
        }
    }

    /**
     * Writes all four values whether or not each one changed, then switches the button off
     * directly, since stored and shown values now match.
     */
    private void saveChange() {
        UserDao.setCashPayFirst(tvCash.getText().toString());
        UserDao.saveMemberDefaultPayType(tvMember.getText().toString());
        UserDao.setDefaultOrderDiscount(tvDefaultChangePrice.getText().toString());
        UserDao.setDefaultElectronicCouponType(tvDefaultElectronicCoupon.getText().toString());

        CustomToast.toastShort("保存成功");
        tvSave.setClickable(false);
        tvSave.setBackgroundResource(R.drawable.rectangle_d4d4d4_3dp);
    }
}
