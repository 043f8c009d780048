/*
 * Finishes a checkout on a cash-register screen once payment is done. An optional check of
 * marketing-action quantity limits runs first, then `settlementResultNext` runs one of two paths
 * chosen by its `type` argument. Type 4 posts limit data and records wallet, points, stored-value
 * and gift-card usage. It then attaches member and point data to `currentPosOrder`, saves it, and
 * hands the stored-value consumptions to `homePre` for upload. Type 16 routes eligible cash change
 * into the member's change wallet, records wallet payments, then clears the active member and
 * resets the screen. Both paths read and update the shared `LibConfig` globals.
 */
package com.norvador.pos.ui.cash;

import android.text.TextUtils;
import android.view.View;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.request.GiftCardConsumeRequest;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomePre;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.CardChangeUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.SentryUtils;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.CardChangeImpl;
import com.norvador.poslib.call.impl.MarketActionImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.call.impl.VipCrmPointRateImpl;
import com.norvador.poslib.entity.CardChange;
import com.norvador.poslib.entity.CardTypeParam;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.MarketAction;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.entity.VipCrmAmaLevel;
import com.norvador.poslib.entity.VipCrmPointRate;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.RedisBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ClientPointUtils;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base fragment shared by the checkout screens, and the callback target for many presenters.
 * Subclasses supply the UI hooks used here, such as `searchRequestFocus`, `showWaitingDialog`,
 * `resetOrderState` and `uploadCardConsumeOk`.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView
        , ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView
        , TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView
        , TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback{

    /**
     * Order being settled. Both settlement paths bail out early when it is null, so any caller
     * that clears it must expect that early return.
     */
    public PosOrder currentPosOrder;
    protected HomePre homePre;
    protected CardChangePre mCardChangePre;
    protected CommonPre mCommonPre;
    /**
     * Last weight buffered from the scale. It is reset to 0 on every settlement so a reading
     * cannot carry over to the next order.
     */
    public double mTemporaryWeight;
    protected PolicyLimitPre policyLimitPre;
    /**
     * Stored-value card consumptions built during one type-4 settlement. The list is cleared at
     * the start of each settlement and uploaded through `homePre` only when it is non-empty.
     */
    private List<VipConsumeModel> mVipConsumeList = new ArrayList<>();
    /**
     * Gift card consumption requests gathered alongside `mVipConsumeList`. This list is also
     * cleared at the start of each type-4 settlement.
     */
    private List<GiftCardConsumeRequest> giftCardConsumeList = new ArrayList<>();

    /**
     * Entry point before settlement when marketing tickets were chosen. The action id of the first
     * ticket stands for the whole list. With no tickets, settlement continues without attaching
     * any, and with no positive limit the tickets are attached directly. Otherwise the check is
     * sent to `homePre`, which answers through `marketActionCountLimitOK` or
     * `marketActionCountLimitFail`.
     */
    private void marketActionCountLimit(int type, List<TicketSendDetail> mSelectGoodsList){
        if(mSelectGoodsList == null || mSelectGoodsList.size() == 0){
            settlementResultNext(type);
            return;
        }
        String actionId = mSelectGoodsList.get(0).getAction_id();
        MarketAction marketAction = MarketActionImpl.getMarketActionByActionId(actionId);
        int countLimit = 0,accountLimit = 0;
        // Limits stay 0 when the action or its parameters are missing, which sends the flow down
        // the no-limit branch.
        if(marketAction != null && marketAction.getPos_action_param() != null){
            //门店数量限制
            countLimit = marketAction.getPos_action_param().getAction_branch_limit();
            //总数量限制
            accountLimit = marketAction.getPos_action_param().getAction_total_limit();
        }
        //没有营销行为数量限制
        if(countLimit <= 0 && accountLimit <= 0){
            currentPosOrder.setTicketSendDetails(mSelectGoodsList);
            settlementResultNext(type);
        }else{
            // A zero limit becomes 99999 so that both values sent to `homePre` are positive. For
            // example, branch limit 5 and total 0 become (5, 99999). Only exactly 0 is replaced,
            // so a negative limit is passed through unchanged.
            if(countLimit == 0) {
                countLimit = 99999;
            }
            if(accountLimit == 0) {
                accountLimit = 99999;
            }
            homePre.marketActionCountLimit(actionId,countLimit,accountLimit,type,mSelectGoodsList);
        }
    }

    /**
     * Limit check passed, so the tickets are attached to the order before settlement continues.
     */
    @Override
    public void marketActionCountLimitOK(int type,List<TicketSendDetail> mSelectGoodsList){
        currentPosOrder.setTicketSendDetails(mSelectGoodsList);
        settlementResultNext(type);
    }
    /**
     * Limit check failed, so settlement still continues but without attaching the tickets.
     */
    @Override
    public void marketActionCountLimitFail(int type){
        settlementResultNext(type);
    }

    /**
     * Runs the post-payment work for `type` 4 or 16. Any other value only resets the weight and
     * refocuses the search field.
     */
    public void settlementResultNext(int type) {
        mTemporaryWeight = 0;
        searchRequestFocus();
        float changeMoney;
        if(type == 4) {
            clearDiscountCode();
            if(currentPosOrder == null){
                SentryUtils.sendShortSentryApi("异常单","订单已被清空");
                toastShort("订单已被清空");
                return;
            }

            // Each limit record kept on the order is posted through `policyLimitPre`, and then the
            // coupon record if there is one.
            if(currentPosOrder.getRedisBeanMap().size() > 0){
                for (Map.Entry<String, RedisBean> entry : currentPosOrder.getRedisBeanMap().entrySet()){
                    policyLimitPre.postRedisData(entry.getValue());
                }
            }
            if(currentPosOrder != null && currentPosOrder.getCouponsRedisBean() != null) {
                policyLimitPre.postRedisData(currentPosOrder.getCouponsRedisBean());
            }

            // Both lists are cleared because they are fields that survive between settlements.
            // Without this, a previous order's consumptions would be uploaded again.
            mVipConsumeList.clear();
            giftCardConsumeList.clear();
            // Change-wallet data is uploaded only when the order carries wallet change and a
            // member is active. The config flag must be "-1" or the member must have a card user
            // number.
            if(currentPosOrder.getOrderCardChange() > 0 && LibConfig.activeVipMember != null){
                if(LibConfig.vipCardConfig != null && "-1".equals(LibConfig.vipCardConfig.getCardChangeMigrateToCustomer())){
                    uploadCardChange();
                }else if(!TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num())){
                    uploadCardChange();
                }

            }

            // Member info taken from a stored-value payment. It is used when no member is active
            // at the register.
            VipUserInfo vipUserInfo = null;
            for (Payment payment : currentPosOrder.getPayments()){
                // Each "零钱包" payment is saved locally as a card change record first. The record is
                // uploaded only when the network is up.
                if("零钱包".equals(payment.getPaymentPayBy())){//上传零钱包卡对接信息
                    CardChange cardChange = CardChangeUtil.getNewCardChange(currentPosOrder.getCustomerId()
                            ,payment.getPaymentCustNum(),payment.getPaymentMoney(),1,currentPosOrder.getOrderNo());
                    ArrayList<CardChange> list = new ArrayList<>();
                    list.add(cardChange);
                    CardChangeImpl.getInstance().saveCardChangeData(list);
                    if(NetUtil.getInstance().isNetworkConnected(getContext())){
                        mCardChangePre.uploadCardChangeInfo(list);
                    }
                }
                // For "积分消费" payments, the point rate comes from `vipCardConfig` when CRM is off,
                // or from `VipCrmPointRate` when it is on. If the CRM rate is missing, both values
                // become 0.
                if("积分消费".equals(payment.getPaymentPayBy()) && LibConfig.activeVipMember != null) {//积分消费
                    float moneyValue,pointValue;
                    if(!RetailPosManager.isOpenCrm()){
                        moneyValue = LibConfig.vipCardConfig.getExchangeMoney();
                        pointValue = LibConfig.vipCardConfig.getExchangePoint();
                    }else {
                        VipCrmPointRate vipCrmPointRate = VipCrmPointRateImpl.getInstance().getBean();
                        if(vipCrmPointRate == null){
                            moneyValue = 0;
                            pointValue = 0;
                        }else{
                            moneyValue = vipCrmPointRate.getMoney_value();
                            pointValue = vipCrmPointRate.getPoint_value();
                        }
                    }
                    ClientPoint clientPoint = null;
                    if(LibConfig.activeVipMember != null){
                        // Points used are money × pointValue / moneyValue, cast to int and
                        // negated. For example, 10 money at 100 points per 1 money gives -1000.
                        // The order number with "C" appended is passed as the record's reference.
                        clientPoint = ClientPointUtils.saveClientPoint(LibConfig.activeShiftTable,LibConfig.activeBranch,(int)NumberUtil.getNewFloat(payment.getPaymentMoney() * pointValue / moneyValue )*-1
                                ,LibConfig.activeVipMember.getCard_user_num(),LibConfig.activeVipMember.getCard_user_cust_name(),LibConfig.activeVipMember.getCustomer_id(),currentPosOrder.getOrderNo()+"C",LibConfig.C_CLIENT_POINT_POS,LibConfig.POINT_TYPE_USE);
                    }
                    if(clientPoint != null){
                        List<ClientPoint> clientPointList = new ArrayList<>();
                        // In home-show mode 2, a positive balance is flipped to negative so the
                        // record always counts as a deduction.
                        if(LibConfig.S_HOME_SHOW_BY_CURRENT_MODE == 2){
                            if (clientPoint.getClient_point_balance() > 0){
                                clientPoint.setClient_point_balance(clientPoint.getClient_point_balance() * -1);
                            }
                        }
                        clientPoint.setCustomer_id(LibConfig.activeVipMember.getCustomer_id());
                        clientPointList.add(clientPoint);
                        // The member's local point string is adjusted by the signed balance. For
                        // example, "500" plus -100 becomes "400.0".
                        LibConfig.activeVipMember.setCard_point("" + (Float.parseFloat(LibConfig.activeVipMember.getCard_point())+clientPoint.getClient_point_balance()));
                        if(NetUtil.getInstance().isNetworkConnected(getContext())){
                            mCommonPre.uploadPointDetail(clientPointList,LibConfig.activeShiftTable.getBranch_num());
                        }
                    }
                }

                // The card balance is deducted locally only when the payment's printed card number
                // matches the active member's card. For example, "200" minus 50 becomes "150.0".
                if("储值卡".equals(payment.getPaymentPayBy()) || "礼品卡".equals(payment.getPaymentPayBy())){
                    if(!TextUtils.isEmpty(payment.getPaymentCardPrintNum()) && LibConfig.activeVipMember != null && !TextUtils.isEmpty(LibConfig.activeVipMember.getCard_print_num())
                            && payment.getPaymentCardPrintNum().equals(LibConfig.activeVipMember.getCard_print_num())){
                        LibConfig.activeVipMember.setCard_balance(String.valueOf(Float.parseFloat(LibConfig.activeVipMember.getCard_balance()) - payment.getPaymentMoney()));
                    }

                    // Gift card payments are collected as requests and then skip the stored-value
                    // steps below. Because of this, they never enter `mVipConsumeList` or supply
                    // `vipUserInfo`.
                    if("礼品卡".equals(payment.getPaymentPayBy())){
                        //礼品卡结算
                        GiftCardConsumeRequest giftCardConsumeRequest = new GiftCardConsumeRequest();
                        giftCardConsumeRequest.setAma_branch_num(String.valueOf(LibConfig.activeShiftTable.getBranchNum()));
                        giftCardConsumeRequest.setAmount(NumberUtil.getNewFloatString(payment.getPaymentPaid()));
                        giftCardConsumeRequest.setBook_code(LibConfig.activeShiftTable.getSystemBookCode());
                        giftCardConsumeRequest.setOperation_before_balance("10000");
                        giftCardConsumeRequest.setOperation_equipment(LibConfig.activePosMachine.getPos_machine_terminal_id());
                        giftCardConsumeRequest.setOperation_time(TimeUtil.getInstance().getNowDateString());
                        giftCardConsumeRequest.setOperation_user(LibConfig.activeShiftTable.getShift_table_userName());
                        giftCardConsumeRequest.setTrade_no(payment.getOrderNo());
                        giftCardConsumeRequest.setRelation_payment_no(payment.getPaymentNo());
                        giftCardConsumeRequest.setUser_card_number(payment.getPaymentCardPrintNum());
                        giftCardConsumeRequest.setPayCardCode(payment.getPaymentBillNo());
                        giftCardConsumeRequest.setCardId(payment.getPaymentCustNum());
                        giftCardConsumeList.add(giftCardConsumeRequest);
                        continue;
                    }
                    // Builds one consumption record per stored-value payment. The record carries
                    // the shift, machine, operator and seller of the current order, plus a fresh
                    // 32-character UUID.
                    VipConsumeModel vipConsumeModel = new VipConsumeModel();
                    vipConsumeModel.setConsume_order_no(currentPosOrder.getOrderNo());
                    vipConsumeModel.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
                    vipConsumeModel.setShift_table_num(String.valueOf(LibConfig.activeShiftTable.getShiftTableNum()));
                    vipConsumeModel.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
                    vipConsumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
                    vipConsumeModel.setConsume_point(0);
                    vipConsumeModel.setConsume_discount(1);
                    vipConsumeModel.setConsume_round(payment.getPaymentRound());
                    vipConsumeModel.setConsume_money(payment.getPaymentMoney());
                    vipConsumeModel.setConsume_operator(LibConfig.activeShiftTable.getShiftTableUserName());
                    vipConsumeModel.setConsume_bill_num(payment.getPaymentNo());
                    vipConsumeModel.setConsume_memo("");
                    vipConsumeModel.setConsume_category(1);
                    vipConsumeModel.setConsume_machine(LibConfig.activeShiftTable.getShiftTableTerminalId());
                    vipConsumeModel.setConsume_merchant_flag(false);
                    vipConsumeModel.setConsume_seller(currentPosOrder.getOrderSoldBy());
                    vipConsumeModel.setPaycode(payment.getPaycode());
                    vipConsumeModel.setConsume_uuid(UUIDUtils.getUUID32());
                    // An SMS flag is set when the card config's SMS setting is "-1".
                    if("-1".equals(GlobalDataHelper.getInstance().getVipCardConfig().getIsSupportSms())){
                        vipConsumeModel.setSend_sms_flag(true);
                    }
                    // Present-money fields are filled only when the sale parameters enable the
                    // present-money pay rate.
                    if(LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()){
                        vipConsumeModel.setPos_cal_present(true);
                        vipConsumeModel.setConsume_present_money(payment.getCardPresentMoney());
                    }
                    if(LibConfig.activeVipMember != null){
                        vipConsumeModel.setCustomerId(LibConfig.activeVipMember.getCustomer_id());
                    }

                    // Merchant and stall numbers are copied only when the order has a positive
                    // merchant number.
                    if(currentPosOrder.getMerchantNum() > 0){
                        vipConsumeModel.setMerchant_num(currentPosOrder.getMerchantNum());
                        vipConsumeModel.setStall_num(currentPosOrder.getStallNum());
                    }
                    mVipConsumeList.add(vipConsumeModel);

                    //取第一张可解析的储值卡上的会员信息
                    if(vipUserInfo == null){
                        try {
                            vipUserInfo = GsonUtils.getInstance().fromJson(payment.getVipInfoJson(),VipUserInfo.class);
                            if(LibConfig.activeVipMember == null){
                                payment.setPaymentMemo("储值卡结算");
                            }
                        }catch (Exception e){
                            vipUserInfo = null;
                        }
                    }
                }
            }
            //判断线上会员是否不存在
            if(LibConfig.activeVipMember == null && (vipUserInfo == null)
                    ){
                //无会员
                currentPosOrder.setLevelId(Long.valueOf("0"));
            }else{
                //将会员存入订单中
                if(LibConfig.activeVipMember != null) {
                    LibConfig.activeVipMember.setGlobalVip(true);
                    currentPosOrder.setVipUserInfo(LibConfig.activeVipMember);
                    currentPosOrder.setCustomerId(LibConfig.activeVipMember.getCustomer_id());
                    currentPosOrder.setOpenId(LibConfig.activeVipMember.getOpen_id());
                    VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(LibConfig.activeVipMember.getLevel());
                    if(vipCrmAmaLevel != null){
                        currentPosOrder.setLevelId(vipCrmAmaLevel.getId());
                    }
                }else if(vipUserInfo != null){
                    vipUserInfo.setGlobalVip(false);
                    currentPosOrder.setVipUserInfo(vipUserInfo);
                    currentPosOrder.setCustomerId(vipUserInfo.getCustomer_id());
                    currentPosOrder.setOpenId(vipUserInfo.getOpen_id());
                    VipCrmAmaLevel vipCrmAmaLevel = RetailPosManager.getVipLevel(vipUserInfo.getLevel());
                    if(vipCrmAmaLevel != null){
                        currentPosOrder.setLevelId(vipCrmAmaLevel.getId());
                    }
                }
                //设置积分
                ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint( currentPosOrder
                        , LibConfig.activeVipMember != null ? LibConfig.activeVipMember : vipUserInfo, 0,LibConfig.C_CLIENT_POINT_POS);
                if(currentPosOrder.getOrderPaymentMoney() < 0 && clientPoint != null && clientPoint.getClient_point_balance() > 0){
                    clientPoint.setClient_point_balance(-clientPoint.getClient_point_balance());
                }
                currentPosOrder.setClientPoint(clientPoint);
                currentPosOrder.setOrderPoint(clientPoint != null ? clientPoint.getClient_point_balance():0);
            }

            //存入会员信息
            if(currentPosOrder.getVipUserInfo() != null){
                VipUserInfo vipUserInfo1 = currentPosOrder.getVipUserInfo();
                currentPosOrder.setCustomerId(vipUserInfo1.getCustomer_id());
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_num())){
                    currentPosOrder.setOrderCardUserNum(Integer.parseInt(vipUserInfo1.getCard_user_num()));
                }
                currentPosOrder.setOrderCardUser(vipUserInfo1.getCard_user_cust_name());
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_type_code())){
                    currentPosOrder.setOrderCardType((int)Long.parseLong(vipUserInfo1.getCard_user_type_code()));
                }
                currentPosOrder.setOrderCardPhone(vipUserInfo1.getCard_phone());
                currentPosOrder.setOrderPrintedNum(vipUserInfo1.getCard_print_num());
                //获取会员类型描述
                if(!TextUtils.isEmpty(vipUserInfo1.getCard_user_type_code())){
                    CardTypeParam cardTypeParam = RetailPosManager.getCardType(vipUserInfo1.getCard_user_type_code());
                    if(cardTypeParam != null){
                        currentPosOrder.setOrderCardTypeDesc(cardTypeParam.getType_name());
                    }
                }
            }

            // The order is saved locally before the upload, so it persists even if the upload
            // fails. When there is nothing to upload, `uploadCardConsumeOk` is called directly so
            // both branches reach the same next step.
            RetailPosManager.getInstance().savePosOrder(currentPosOrder);

            //显示等待
            showWaitingDialog();

            if(mVipConsumeList.size() > 0){
                //会员信息传云服务器
                homePre.uploadCardConsumeList(currentPosOrder,mVipConsumeList);
            }else{
                uploadCardConsumeOk();
            }
        }else if(type == 16){
            // Type 16 needs the order's payments, so a missing order is only logged.
            if(currentPosOrder == null){
                LogToFileUtils.getInstance().write("null == mCurrentPosOrder");
                return;
            }
            if(currentPosOrder.getPayments() != null){
                for (Payment payment : currentPosOrder.getPayments()){
                    // Cash change moves into the wallet only when the active member's card
                    // supports it. The change must be below the configured threshold, and any
                    // other threshold setting drops it. For example, under "小于1元", change of 0.6
                    // is kept while 3 becomes 0.
                    if("现金".equals(payment.getPaymentPayBy()) && LibConfig.activeVipMember != null &&
                            CardChangeImpl.getInstance().changeEnableByVipInfo(LibConfig.activeVipMember)){//现金结算上传零钱包对接信息
                        changeMoney = payment.getPaymentChange();
                        if(LibConfig.vipCardConfig != null){
                            if("小于1元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 1)){
                                    changeMoney = 0;
                                }
                            }else if("小于5元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 5)){
                                    changeMoney = 0;
                                }
                            }else if("小于10元".equals(CardChangeImpl.getInstance().changeType())){
                                if(!(changeMoney < 10)){
                                    changeMoney = 0;
                                }
                            }else{
                                changeMoney = 0;
                            }
                            // The moved change is removed from the cash payment and from the
                            // order, then recorded as a card change. The record is saved locally
                            // and uploaded when online.
                            if(changeMoney != 0){
                                payment.setPaymentChange(0);//清除现金结算的找零
                                currentPosOrder.setOrderChange(0);
                                int num = TextUtils.isEmpty(LibConfig.activeVipMember.getCard_user_num()) ? 0 : Integer.parseInt(LibConfig.activeVipMember.getCard_user_num());
                                CardChange cardChange = CardChangeUtil.getNewCardChange(LibConfig.activeVipMember.getCustomer_id()
                                        ,num,changeMoney,0,currentPosOrder.getOrderNo());
                                ArrayList<CardChange> list = new ArrayList<>();
                                list.add(cardChange);
                                CardChangeImpl.getInstance().saveCardChangeData(list);
                                if(NetUtil.getInstance().isNetworkConnected(getContext())){
                                    mCardChangePre.uploadCardChangeInfo(list);
                                }
                            }
                        }
                    }
                    // As in type 4, each "零钱包" payment is saved as a card change record and
                    // uploaded only when online.
                    if("零钱包".equals(payment.getPaymentPayBy())){//上传零钱包卡对接信息
                        CardChange cardChange = CardChangeUtil.getNewCardChange(currentPosOrder.getCustomerId()
                                ,payment.getPaymentCustNum(),payment.getPaymentMoney(),1,currentPosOrder.getOrderNo());
                        ArrayList<CardChange> list = new ArrayList<>();
                        list.add(cardChange);
                        CardChangeImpl.getInstance().saveCardChangeData(list);
                        if(NetUtil.getInstance().isNetworkConnected(getContext())){
                            mCardChangePre.uploadCardChangeInfo(list);
                        }
                    }
                }
            }
            // The member globals are cleared only after the payment loop, because the loop still
            // reads `activeVipMember`. The screen, the totals and the shift state are then reset
            // for the next order.
            LibConfig.activeVipMember = null;
            LibConfig.activeClientUser = null;
            resetVipText(LibConfig.INPUT_VIP_TEXT);
            resetVipStatus(true);
            calculateAllGoods();
            ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
            resetOrderState();
        }
    }

}
