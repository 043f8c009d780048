/*
 * Drives the resale cash register screen: it builds point-exchange request JSON, handles member
 * entry (including a face-scan member lookup in the IoT system mode), reacts to cash-change events
 * by switching the home screen mode, and chains the checkout dialogs together. The checkout steps
 * share the inherited payPosOrder and currentPosOrder fields, and dialog callbacks overwrite them
 * before handing control to settlement or online payment. The salesman, coupon and total-policy
 * dialogs each end by calling the next payment step, so their callbacks decide which settlement
 * path runs. Member state is read from the GlobalDataHelper and LibConfig globals rather than kept
 * in this fragment.
 */
package com.norvador.pos.ui.cash.resale;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CouponsDialog;
import com.norvador.pos.dialog.InputPrintNumDialog;
import com.norvador.pos.dialog.SelectPackagePosItemDialog;
import com.norvador.pos.dialog.SelectSalesManDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.event.CashChangeEvent;
import com.norvador.pos.helper.DamagedHelper;
import com.norvador.pos.helper.InventoryCheckHelp;
import com.norvador.pos.helper.PrintPackageHelp;
import com.norvador.pos.helper.ReturnGoodsHelper;
import com.norvador.pos.helper.TransferOutHelper;
import com.norvador.pos.model.IOTExtInfoBean;
import com.norvador.pos.ui.cash.BaseCashFragment;
import com.norvador.pos.ui.common.PackageView;
import com.norvador.pos.ui.system.inventory.dialog.InventoryDialogView;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.BasePolicyBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the cash flow, the fragment serves as the callback target for the inventory, package,
 * package-item selection, print-count and point-exchange views it implements.
 */
public class CashFragment extends BaseCashFragment implements InventoryDialogView, PackageView, SelectPackagePosItemDialog.OnSelectPosItem, InputPrintNumDialog.InputPrintNum, PointExchangeView {

    /**
     * Shown or hidden only by initCardPayBtnVisiblity, according to whether card-pay discount
     * applies.
     */
    protected Button btnCardSettlement;
    /**
     * Reset to null each time memberClick starts a member entry with no member present.
     */
    private String inputText;
    /**
     * Under CRM, a null value here means no member card is selected, which hides the card
     * settlement button.
     */
    private VipCardConfig mVipCardConfig;
    private boolean showCouponsDialog = true;
    /**
     * Source rows for createPointExchangeQuest, which writes one JSON entry per element; an empty
     * list gives an empty consume_points array.
     */
    private List<PointOrderDetial>pointOrderDetailList=new ArrayList<>();



    /**
     * Builds the point-exchange request as {"consume_points":[...], "customer_id":...}, with every
     * entry typed USE. A JSONException is only printed, so the string returned holds whatever had
     * been built before the failure.
     */
    private String createPointExchangeQuest(){
        JSONObject result = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        VipUserInfo vipUserInfo = GlobalDataHelper.getInstance().getVipUserInfo();


        try {
            for(PointOrderDetial detial:pointOrderDetailList){
                JSONObject json = new JSONObject();


                json.put("consume_point_amount", detial.getAmount());
                // Points used are rounded up with Math.ceil, e.g. 12.5 points per unit times 3
                // units gives 37.5, which is sent as 38.
                json.put("consume_point_point", (int) Math.ceil(NumberUtil.mul(detial.getPoint_order_detail_point(), detial.getAmount())));
                json.put("consume_point_item_name", detial.getPoint_order_detail_item_name());
                json.put("consume_point_item_num", detial.getItem_num());

                // The spend amount appears in the memo only when the item also costs money, e.g.
                // amount 2 at money 5.0 adds a spend of 10.
                if (detial.getPoint_order_detail_money() > 0) {
                    json.put("consume_point_memo", "兑换商品="+detial.getPoint_order_detail_item_name() + "|物品数量=" + NumberUtil.getNewFloat(detial.getAmount())+"|消费金额=" +NumberUtil.getNewFloat(detial.getAmount() * detial.getPoint_order_detail_money()));
                } else {
                    json.put("consume_point_memo", "兑换商品="+detial.getPoint_order_detail_item_name() + "|物品数量=" + NumberUtil.getNewFloat(detial.getAmount()) );
                }

                // Branch number and name fall back to 0 and an empty string when no branch is
                // active.
                json.put("branch_num", LibConfig.activeBranch == null ? 0L : LibConfig.activeBranch.getBranch_num().longValue());
                json.put("consume_point_branch_name", LibConfig.activeBranch == null ? "" : LibConfig.activeBranch.getBranch_name());
                json.put("consume_point_cust_num", vipUserInfo == null ? "" : vipUserInfo.getCard_user_num());

                // The card type falls back to the card user type code when no card type is set.
                json.put("consume_point_card_type", vipUserInfo.getCard_type()  == null ? vipUserInfo.getCard_user_type_code() : vipUserInfo.getCard_type());

                json.put("consume_point_operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
                json.put("consume_point_balance", vipUserInfo.getCard_point());
                // Every entry carries the business day and number of the active shift.
                json.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
                json.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
                json.put("consume_point_type", "积分兑换物品");

                // The storehouse is looked up again for each entry by the login branch; an empty
                // string is sent when none is found.
                StoreHouse currentStoreHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());
                json.put("consume_point_storehouse_num", currentStoreHouse == null ? "" : currentStoreHouse.getStorehouse_num());


                json.put("point_order_fid", detial.getPoint_order_fid());
                json.put("type", "USE");
                jsonArray.put(json);
            }

            result.put("consume_points", jsonArray);


            // With org.json, putting a null value removes the key, so customer_id is left out
            // entirely when no member is present.
            result.put("customer_id", vipUserInfo == null ? null : vipUserInfo.getCustomer_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * 显示购物车总优惠关联的政策
     */
    private void showTotalPolicyDialog(List<BasePolicyBean> policys, int type) {
        // Delegates with both member flags false; those flags only matter on the online-payment
        // path.
        showTotalPolicyDialog(policys, type, false, false);
    }

    /**
     * Each callback first replaces payPosOrder with the order the dialog returns, so the
     * settlement step that follows sees the policy-adjusted order rather than the one the dialog
     * was opened with.
     */
    private void showTotalPolicyDialog(List<BasePolicyBean> policys, int type, final boolean hasVipMember, final boolean memberQuickPayment) {
        policyDialog = new TotalPolicyDialog(payPosOrder, getContext(), policys, type);
        policyDialog.setSelectGoodsEnd(new TotalPolicyDialog.OnTotalPolicyListener() {
            @Override
            public void onShowSettlementDialog(PosOrder posOrder) {
                payPosOrder = posOrder;
                showSettlementDialog(payPosOrder, false);
            }

            @Override
            public void onShowCardSettlementDialog(PosOrder posOrder) {
                payPosOrder = posOrder;
                // Card settlement is tied to LibConfig.activeVipMember, unlike the plain
                // settlement dialog above.
                showBaseSettlementDialog(payPosOrder, LibConfig.activeVipMember, false, 2);
            }

            @Override
            public void onSettlementForOnline(PosOrder posOrder) {
                payPosOrder = posOrder;
                // The member flags captured when the dialog was opened are passed on unchanged to
                // the online step.
                onlinePayPolicyNext(hasVipMember, memberQuickPayment);
            }
        });
        policyDialog.show();
    }

    /**
     * 会员点击事件
     */
    private void memberClick() {
        // The face-scan lookup starts only when no member is entered yet; addVipUser at the end
        // runs on every call either way.
        if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {

            inputText = null;
            if ("支付宝IOT模式".equals(UserDao.getSystemMode())) {
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getMemberServicesBundle(""), new AliIOTUtils.AliIOTCallBack() {
                    @Override
                    public void onResponse(BPaaSResponse response) {
                        Bundle resultBundle = null;
                        // Only response code 1000 together with a "result" bundle counts as
                        // success; anything else ends with the failure toast.
                        if (response.getCode() == 1000) {
                            Bundle result = response.getResult();
                            if (result.containsKey("result")) {
                                resultBundle = result.getBundle("result");
                            }
                        }

                        if (resultBundle == null) {
                            CustomToast.toastShort("会员接口调用失败");
                            return;
                        }
                        String extInfoJson = resultBundle.getString("extInfo");
                        LogToFileUtils.getInstance().write("extInfoJson:" + extInfoJson);
                        try {
                            // An empty extInfo string skips all handling without showing any
                            // message.
                            if (!TextUtils.isEmpty(extInfoJson)) {
                                IOTExtInfoBean iotExtInfoBean = GsonUtils.getInstance().fromJson(extInfoJson, IOTExtInfoBean.class);
                                // A bean that fails to parse, or a code of 0, falls to the
                                // refused-authorization branch below.
                                if (iotExtInfoBean != null && iotExtInfoBean.getCode() != 0) {
                                    // Code -1 means the scan returned no information; any other
                                    // non-zero code goes on to read the member info.
                                    if (iotExtInfoBean.getCode() == -1) {
                                        Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到返回信息，请通过其他方式录入会员");
                                        AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                        CustomToast.toastShort("刷脸未获取到返回信息，请通过其他方式录入会员");
                                        return;
                                    } else {
                                        // memberInfo is itself a JSON string, so it is parsed a
                                        // second time into MemberInfoBean.
                                        if (!TextUtils.isEmpty(iotExtInfoBean.getMemberInfo())) {
                                            LogToFileUtils.getInstance().write("memberInfo:" + iotExtInfoBean.getMemberInfo());
                                            IOTExtInfoBean.MemberInfoBean memberInfoBean = GsonUtils.getInstance().fromJson(iotExtInfoBean.getMemberInfo(), IOTExtInfoBean.MemberInfoBean.class);
                                            if (!TextUtils.isEmpty(memberInfoBean.getPhone())) {
                                                // An open member dialog is closed before the phone
                                                // lookup so that it does not stay on top of the
                                                // result.
                                                if (vipDialog != null && vipDialog.isShowing()) {
                                                    vipDialog.dismiss();
                                                }
                                                // The member is resolved by phone number, and the
                                                // CRM switch is passed through so the lookup uses
                                                // the matching backend.
                                                mCardChangePre.findByPhone(memberInfoBean.getPhone(), true, RetailPosManager.isOpenCrm());
                                            } else {
                                                // Every failure is reported twice: a toast on the
                                                // device screen through the IoT service, and a local
                                                // CustomToast.
                                                Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到会员手机号信息，请通过其他方式录入会员");
                                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                                CustomToast.toastShort("刷脸未获取到手机号信息，请通过其他方式录入会员");
                                                return;
                                            }
                                        } else {
                                            Bundle toastBundle = AliIOTUtils.getToastBundle("刷脸未获取到会员信息，请通过其他方式录入会员");
                                            AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                            CustomToast.toastShort("刷脸未获取到会员信息，请通过其他方式录入会员");
                                            return;
                                        }
                                    }
                                } else {
                                    Bundle toastBundle = AliIOTUtils.getToastBundle("用户拒绝授权，请通过其他方式录入会员");
                                    AliIOTUtils.startServiceByBPaaSTemplatePosV1(toastBundle, null);
                                    CustomToast.toastShort("用户拒绝授权，请通过其他方式录入会员");
                                    LogToFileUtils.getInstance().write("用户拒绝授权，请通过其他方式录入会员");
                                    return;
                                }
                            }
                        } catch (Throwable t) {
                            LogToFileUtils.getInstance().write("刷脸会员解析异常:" + t.getMessage());
                            CustomToast.toastShort("会员登录失败\n请联系收银员重试");
                        }
                    }

                    @Override
                    public void onEvent(String s, String s1, Bundle bundle) {

                    }
                });
            }
        }
        addVipUser(1, "10", false);
    }

    /**
     * Does nothing without a member. A change in member info either cancels the member and warns
     * (when VIP_FIND_TYPE is 2) or re-adds the member before cancelling; a card state change alone
     * cancels the member and warns.
     */
    public void updateUserInfoState() {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            if (GlobalDataHelper.getInstance().getVipUserInfo().isInfoChange()) {
                if (Constant.VIP_FIND_TYPE == 2) {
                    cancelVipMember();
                    showWarnDialog("", "会员身份发生改变,重新录入后生效", false);
                } else {
                    addVipUser(1, "10", true, false);
                    cancelVipMember();
                }
            } else {
                if (GlobalDataHelper.getInstance().getVipUserInfo().isCardStateChange()) {
                    cancelVipMember();
                    showWarnDialog("", "卡状态发生变更,会员已取消", false);
                }
            }
        }
    }

    /**
     * Runs on the main thread. Types 2 to 6 store the current home mode as the helper's last mode
     * before updateShowMode runs, so the value saved is the mode being left; unknown types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CashChange(CashChangeEvent event) {
        switch (event.getType()) {
            case 1:
                // Type 1 refreshes the pending-order button and then the UI for the current system
                // mode.
                setPendingPosOrderVisiblity();
                changeSystemModeUI();
                break;
            case 2:
                //转货出库
                TransferOutHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(4);
                break;
            case 3:
                //退货入库
                ReturnGoodsHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(5);
                break;
            case 4:
                //零售货损
                DamagedHelper.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(6);
                break;
            case 5:
                //盘点模式
                InventoryCheckHelp.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(7);
                break;
            case 6:
                //商品标签打印
                PrintPackageHelp.getInstance().setLastMode(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE);
                updateShowMode(9);
                break;
            default:
                break;
        }
    }

    private void changeSystemModeUI() {
        // Modes other than the two listed leave the UI unchanged.
        switch (UserDao.getSystemMode()) {
            case "支付宝IOT模式":
                initIOT();
                break;
            case "通用模式":
                mBtPayOnline.setText("在线支付");
                LibConfig.INPUT_VIP_TEXT = "录入会员";
                // The member button text is reset only while no member is entered, so a button
                // showing a member is left untouched.
                if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
                    mBtInputVip.setText(LibConfig.INPUT_VIP_TEXT);
                }
                // Leaving IoT mode closes every screen the IoT service has open.
                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("all"), null);
                break;
        }
    }

    /**
     * Under CRM the button needs a selected card whose config enables card-pay discount, outside
     * third-party sale mode; without CRM only the global sale parameter decides.
     */
    private void initCardPayBtnVisiblity() {
        if (RetailPosManager.isOpenCrm()) {
            boolean isSelectVip = mVipCardConfig != null;
            boolean isEnableCardPayDiscount = isSelectVip && mVipCardConfig.isEnableCardPayDiscount();
            if (isSelectVip && isEnableCardPayDiscount && !CashModeUtils.isThirdSaleMode()) {
                btnCardSettlement.setVisibility(View.VISIBLE);
            } else {
                btnCardSettlement.setVisibility(View.GONE);
            }
        } else {

            if (LibConfig.saleParamsBean.isEnableCardPayDiscount()) {
                btnCardSettlement.setVisibility(View.VISIBLE);
            } else {
                btnCardSettlement.setVisibility(View.GONE);
            }
        }
    }

    private boolean isShowSelectSalesManDialog() {
        // True only in cash mode when a salesman is required, an order exists and no salesman has
        // been set on it yet.
        return CashModeUtils.isCashMode() && LibConfig.saleParamsBean.isNeedSaleman() && currentPosOrder != null && TextUtils.isEmpty(currentPosOrder.getOrderSoldBy());
    }

    private void showSelectSalesManDialog(boolean homeSearch) {
        // The current salesman name preselects the dialog's choice.
        SelectSalesManDialog selectSalesManDialog = new SelectSalesManDialog(getContext(), currentPosOrder.getOrderSoldBy(), new SalesManAdapter.OnSelectEmployeeClick() {
            @Override
            public void selectGoods(Employee employee) {
                // A null employee, or an order cleared while the dialog was open, stops the flow
                // without any payment step.
                if (employee == null) {
                    return;
                }

                if (currentPosOrder == null) {
                    return;
                }

                currentPosOrder.setOrderSoldBy(employee.getEmployee_name());

                // With no member of either kind, quick-payment mode opens the aggregation pay
                // dialog and otherwise the online policy calculation runs without a member; with a
                // member it runs with one.
                if (LibConfig.activeVipMember == null && LibConfig.discountVipMember == null) {
                    if (RetailPosManager.isMemberQuickPayment()) {
                        showAggregationPayDialog(false, homeSearch);
                    } else {
                        policyMoneyAndPresentCalForOnline(false);
                    }
                } else {
                    policyMoneyAndPresentCalForOnline(true);
                }
            }

            @Override
            public void cancelSelect() {
            }
        });
        // Not cancelable, so the cashier must pick a salesman or use the dialog's cancel action,
        // which does nothing here.
        selectSalesManDialog.setCancelable(false);
        selectSalesManDialog.show();

    }

    @Override
    protected void showCouponsDialog(boolean hasVip, final int type) {
        boolean hasNoMemberCoupon = false;
        boolean hasMemberPayCoupon = false;

        // Type 0 asks showNoMemberDiscountCoupon(0) for non-member coupons and allows member-pay
        // coupons; type 1 allows only non-member coupons, type 2 only member-pay coupons, and any
        // other type neither.
        switch (type) {
            case 0:
                hasNoMemberCoupon = showNoMemberDiscountCoupon(0);
                hasMemberPayCoupon = true;
                break;
            case 1:
                hasNoMemberCoupon = true;
                break;
            case 2:
                hasMemberPayCoupon = true;
                break;
        }

        boolean isExistPresent = false;
        boolean hasVipGoodsFlag = false;
        for (PosOrderDetail detail : payPosOrder.getPosOrderDetailsList()) {
            //如果有会员专享商品
            if (detail.getOrderDetailMemo().contains(LibConfig.GOODS_VIP_TAG)) {
                hasVipGoodsFlag = true;
            }

            if (detail.getOrderDetailPolicyPresentFlag() || detail.getOrderDetailPolicyPromotionMoneyFlag()) {
                isExistPresent = true;
            }
        }
        //如果存在赠送礼品使用的券和总优惠使用的券,则不展示无会员优惠券弹窗
        if (isExistPresent) {
            hasNoMemberCoupon = false;
        }
        //如果有会员专享商品，按会员等级或卡类型判断折扣是否不能与券同用
        boolean isDiscountWithoutCoupon = false;
        // When member-only goods exist, the no-coupon rule comes from the member level if card-pay
        // discount or customer discount type is enabled, and otherwise from the consume card type,
        // where a vipConsumeWithOthers value of "-1" sets it.
        if (hasVipGoodsFlag) {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            if (vipCardConfig.isEnableCardPayDiscount()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else if (vipCardConfig.isCustomerDiscountType()) {
                isDiscountWithoutCoupon = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
            } else {
                isDiscountWithoutCoupon = "-1".equals(BookResourceImpl.getInstance().getVipCardTypeBean(LibConfig.activeShiftTable.getSystemBookCode(), "消费卡类型", GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_type_name()).vipConsumeWithOthers);
            }
        }

        boolean finalHasMemberCoupon = hasNoMemberCoupon;
        boolean finalHasMemberPayCoupon = hasMemberPayCoupon;
        CouponsDialog couponsDialog = new CouponsDialog(getContext(), payPosOrder, new CouponsDialog.OnSelectCouponSListener() {
            @Override
            public void onSelectList(List<CouponsBean> list, List<String> mallList, boolean isClickStartSend) {
                // A click that starts sending cancels the member before the selection is applied.
                if (isClickStartSend) {
                    cancelVipMember();
                }
                onSelectCouponsOk(list, hasVip, false, type);
            }

            @Override
            public void cancel() {
                // Cancelling from types 0 and 2 goes to online payment, or to the aggregation pay
                // dialog when a member is present; type 1 returns to the settlement dialog.
                if (type == 0 || 2 == type) {
                    if (!hasVip) {
                        startPayOnline();
                    } else {
                        showAggregationPayDialog(true, false);
                    }
                } else {
                    showSettlementDialog(payPosOrder, true);
                }
            }
        }, Gravity.CENTER, finalHasMemberCoupon, finalHasMemberPayCoupon, isDiscountWithoutCoupon);

        couponsDialog.show();
    }
}
