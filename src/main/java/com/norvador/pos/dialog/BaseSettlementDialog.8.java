package com.norvador.pos.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.norvador.pos.R;
import com.norvador.pos.adapter.LocalPayStyleAdapter;
import com.norvador.pos.aspect.CheckPrivilageAspect;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.vip.VipMessageCheckDialog;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.Md5;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VipUserInfoCheckUtil;
import java.security.SecureRandom;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSettlementDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, LocalPayStyleAdapter.SelectPosPayListener,AutoKeyboardView.onStartInputClick,PresmsendView,CouponsView {

    private static final JoinPoint.StaticPart ajc$tjp_4 = null;

    ImageView mCbQuitStatus;
    TextView mTvCardResidueMoney;
    TextView mTvPayHintText;
    VipUserInfo cardUserInfo;

    //用户输入的会员信息
    protected VipUserInfo inputVipInfo;
    private AddVipDialog addVipDialog;
    private Payment mCurrentPayment;
    private PresmsendPre mSendMessagePre;
    protected PosOrder settlePosOrder;
    private VipUserInfo sendMsgVipInfo = null;
    PosScaleStyleTypeBean mCurrentStyleBean = null;
    private String mMessageCode = "";

    private void showInputPayPassword(final VipUserInfo vipUserInfo) {
        final VipMessageCheckDialog dialog = new VipMessageCheckDialog(getContext(), "密码输入");
        dialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                clearSelect();
                clearInputPayStyle();
                dialog.dismiss();
            }

            @Override
            public void onCommit(String content) {
                if (vipUserInfo.getCard_user_password().equals(Md5.newMd5(content))) {
                    resetPayBalance("");
                    findVipInfo(vipUserInfo);
                    CustomToast.toastShort("验证成功");
                    dialog.dismiss();
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        dialog.show();
    }

    /**
     * 发短信
     */
    private void sendPayMessage(VipUserInfo vipUserInfo){
        sendMsgVipInfo = null;
        if (TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
            CustomToast.toastShort("请客户先绑定手机号！");
        } else {
            if (GlobalDataHelper.getInstance().getVipCardConfig().getInputPhoneNeedSmsCheck().equals("-1")) {
                String sendData = getSendSMSJson(vipUserInfo, 1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                mSendMessagePre.sendSMSQuest(sendData);
                sendMsgVipInfo = vipUserInfo;
            } else {
                CustomToast.toastShort("请客户先绑定手机号！");
            }
        }
    }

    private String getSendSMSJson(VipUserInfo vipUserInfo, int type, String mouldId, String mouldParams, String smsSendContext) {
        // 四位验证码 1000-9999
        mMessageCode = (1000 + new SecureRandom().nextInt(9000)) + "";
        JSONObject params = new JSONObject();
        try {
            params.put("branch_num", LibConfig.activeBranch.getBranch_num());
            params.put("sms_send_number", vipUserInfo.getCard_phone());
            params.put("sms_send_customer", TextUtils.isEmpty(vipUserInfo.getCard_user_cust_name()) ? vipUserInfo.getCard_phone() : vipUserInfo.getCard_user_cust_name());
            params.put("sms_send_type", "1");
            params.put("sms_send_context", type == 1 ? mMessageCode + smsSendContext : smsSendContext);
            params.put("sms_send_group", "会员卡");
            params.put("sms_send_date", TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss"));
            params.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            params.put("mould_id",type == 1 ? mouldId : "");
            params.put("sms_send_mould_params", type == 1 ? mouldParams : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    @Override
    public void onSendSuccess() {
        final VipMessageCheckDialog dialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        dialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCancel() {
                clearSelect();
                clearInputPayStyle();
                dialog.dismiss();
            }

            @Override
            public void onCommit(String content) {
                if (mMessageCode.equals(content)) {
                    resetPayBalance("");
                    findVipInfo(sendMsgVipInfo);
                    CustomToast.toastShort("验证成功");
                    dialog.dismiss();
                } else {
                    CustomToast.toastShort("验证失败");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSendFailure() {
        CustomToast.toastShort("短信发送失败，请重新点击发送！");
        clearSelect();
        clearInputPayStyle();
    }


    private void addCard() {
        if ( GlobalDataHelper.getInstance().getVipCardConfig() == null) {
            CustomToast.toastShort("请先配置消费卡参数");
            return;
        }
        addVipDialog = new AddVipDialog(getContext(), "录入会员", "11", true, true,true) {
            @Override
            public void onFind(int type, VipUserInfo vipUserInfo) {
                    BaseSettlementDialog.this.onFindNext(type, vipUserInfo);
            }

            @Override
            public void onCancelT() {
                BaseSettlementDialog.this.clearSelect();
                BaseSettlementDialog.this.clearInputPayStyle();
            }

            @Override
            public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {

            }
        };
        addVipDialog.setCancelable(false);
        addVipDialog.show();
    }


    private void onFindNext(int type, VipUserInfo cardUserInfo) {
        if(settlePosOrder == null)return;
        if(cardUserInfo != null&&inputVipInfo != null&&!TextUtils.isEmpty(cardUserInfo.getCard_print_num())&&cardUserInfo.getCard_print_num().equals(inputVipInfo.getCard_print_num())){
            inputVipInfo.setmPasswordChecked(cardUserInfo.getmPasswordChecked());
            inputVipInfo.setmMegChecked(cardUserInfo.getmMegChecked());
            inputVipInfo.setCard_balance(cardUserInfo.getCard_balance());
            cardUserInfo = inputVipInfo;
        }
        if (cardUserInfo !=null&&1 ==cardUserInfo.getServerCardType()) {
            mCbQuitStatus.setVisibility(View.GONE);
            cardUserInfo.setCard_print_num(cardUserInfo.getNumber());
            cardUserInfo.setCard_balance(cardUserInfo.getBalance());
        }else {
            mCbQuitStatus.setVisibility(View.VISIBLE);
            if (type == 3||type==2) {
                CustomToast.toastShort("未查询到该卡！");
                addVipDialog.dismiss();
                return;
            }
            if (type == 7) {
                CustomToast.toastShort("当前的会员卡[过期],不能使用！");
                return;
            }
            if (type == 6) {
                CustomToast.toastShort("当前的会员卡状态[已锁定],不能使用！");
                return;
            }
            if (type == 5) {
                CustomToast.toastShort("当前会员卡状态为[挂失],不能使用！");
                return;
            }
            if ((type != 1&&type!=9) || cardUserInfo == null) {
                CustomToast.toastShort("该卡不可用，请先核实");
                return;
            }

            if (cardUserInfo != null) {
                if (!VipUserInfoCheckUtil.isEnrollShopDo(cardUserInfo)) {
                    CustomToast.toastShort("非本门店卡无法操作");
                    return;
                }
            }
            if (RetailPosManager.isOpenCrm()&&cardUserInfo != null) {
                if(cardUserInfo.getCard_print_num() == null){
                    CustomToast.toastShort("该会员没有绑定卡！");
                    return;
                }
            }
            if (cardUserInfo != null) {
                if (!VipUserInfoCheckUtil.isCardTypeValid(cardUserInfo)) {
                    CustomToast.toastShort("卡类型不存在或者未启用");
                    return;
                }
            }
        }

        if(settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() >0){
            for (Payment payment:settlePosOrder.getPayments()) {
                if(mCurrentStyleBean != null && mCurrentStyleBean.getPaymentTypeName().equals(payment.getPaymentPayBy())){
                    if(String.valueOf(payment.getPaymentCardPrintNum()).equals(cardUserInfo.getCard_print_num())){
                        CustomToast.toastShort("当前会员卡已使用，请换一张卡再试");
                        return;
                    }
                }
                if("礼品卡".equals(payment.getPaymentPayBy())){
                    if(payment.getPaymentCustNum() == cardUserInfo.getCardId()){
                        CustomToast.toastShort("当前礼品卡已使用，请换一张卡再试");
                        return;
                    }
                }
            }
        }

        if (addVipDialog != null){
            addVipDialog.dismiss();
        }
        if (RetailPosManager.isOpenCrm()) {
            VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
            if (cardUserInfo != null && !TextUtils.isEmpty(cardUserInfo.getCard_user_password()) && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck())&&Constant.VIP_FIND_TYPE != 2) {
                showInputPayPassword(cardUserInfo);
            } else {
                if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1")&&Constant.VIP_FIND_TYPE == 1) {
                    sendPayMessage(cardUserInfo);
                } else {
                    resetPayBalance("");
                    findVipInfo(cardUserInfo);
                }

            }
        }else {
            findVipInfo(cardUserInfo);
        }
    }

    private void onFindNext(VipUserInfo vipUserInfo){
        if(settlePosOrder.getPayments() != null && settlePosOrder.getPayments().size() >0){
            for (Payment payment:settlePosOrder.getPayments()) {
                if(mCurrentStyleBean != null&& mCurrentStyleBean.getPaymentTypeName().equals(payment.getPaymentPayBy())){
                    if(String.valueOf(payment.getPaymentCardPrintNum()).equals(vipUserInfo.getCard_print_num())){
                        CustomToast.toastShort("当前会员卡已使用，请换一张卡再试");
                        return;
                    }
                }
            }
        }
        if(vipUserInfo != null&&inputVipInfo != null&&!TextUtils.isEmpty(vipUserInfo.getCard_print_num())&&vipUserInfo.getCard_print_num().equals(inputVipInfo.getCard_print_num())){
            inputVipInfo.setmPasswordChecked(vipUserInfo.getmPasswordChecked());
            inputVipInfo.setmMegChecked(vipUserInfo.getmMegChecked());
            inputVipInfo.setCard_balance(vipUserInfo.getCard_balance());
        }
        VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        if (vipUserInfo != null && !TextUtils.isEmpty(vipUserInfo.getCard_user_password()) && !"0".equals(vipCardConfig.getCardConsumeusePasswordCheck())&&Constant.VIP_FIND_TYPE != 2) {
            showInputPayPassword(vipUserInfo);
        } else {
            if (vipCardConfig != null && vipCardConfig.getInputPhoneNeedSmsCheck().equals("-1")&&Constant.VIP_FIND_TYPE == 1) {
                sendPayMessage(vipUserInfo);
            } else {
                resetPayBalance("");
                findVipInfo(vipUserInfo);
            }

        }
    }

    private void findVipInfo(VipUserInfo vipUserInfo){
        vipUserInfo.setCard_balance(TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0" : vipUserInfo.getCard_balance());
        mCurrentPayment.setPaymentBillNo(vipUserInfo.getCard_print_num());
        if (1 != vipUserInfo.getServerCardType()) {
            mCurrentPayment.setPaymentCustNum(Integer.parseInt(vipUserInfo.getCard_user_num()));
        }

        mCurrentPayment.setPaymentCardBalance(Float.parseFloat(vipUserInfo.getCard_balance()));
        String card_phone = (vipUserInfo.getCard_phone() == null ? "" : vipUserInfo.getCard_phone().trim());
        String strBill = "";
        if (TextUtils.isEmpty(card_phone)) {
            strBill = !TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && vipUserInfo.getCard_print_num().length() > 3 ? vipUserInfo.getCard_print_num().substring(vipUserInfo.getCard_print_num().length() - 3) : vipUserInfo.getCard_print_num() == null ? "" : vipUserInfo.getCard_print_num();
        } else {
            strBill = vipUserInfo.getCard_phone().substring(vipUserInfo.getCard_phone().length() - 4);
        }
        this.cardUserInfo = vipUserInfo;
        mCurrentPayment.setCardShowInfo(strBill);
        mCurrentPayment.setPaymentCardUserTypeName(cardUserInfo.getCard_user_type_name());
        mCurrentPayment.setPaymentCardUserName(cardUserInfo.getCard_user_cust_name());
        mCurrentPayment.setPaymentCardPhone(TextUtils.isEmpty(cardUserInfo.getCard_phone() == null ? "" : cardUserInfo.getCard_phone().trim()) ? cardUserInfo.getCard_print_num() : cardUserInfo.getCard_phone());
        mTvPayHintText.setText(mCurrentPayment.getPaymentPayBy() + "(" + mCurrentPayment.getCardShowInfo() + ")");
        float inputMount = Float.parseFloat(vipUserInfo.getCard_balance());
        float present = getPresentMoney();

        float principalMoney = getPrincipalMoney(settlePosOrder.getOrderBalance());
        float total = NumberUtil.add(present, principalMoney);
        float demand = 0f;
        if (1 == vipUserInfo.getServerCardType()) {
            mCurrentPayment.setPaymentBillNo(vipUserInfo.getPayCardCode());
            mCurrentPayment.setPaymentCustNum((int) vipUserInfo.getCardId());
            mCurrentPayment.setPaymentPayBy("礼品卡");
        } else {
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(cardUserInfo.getCard_user_type_name());
            if(vipCardTypeBean==null){
                CustomToast.toastShort("无可用储值卡，请换一张卡再试");
                return;
            }
            if(LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()){
                vipCardTypeBean.setLowestCtrlNum("0");
            }
            if (!TextUtils.isEmpty(vipCardTypeBean.getLowestCtrlNum())&&Float.parseFloat(vipCardTypeBean.getLowestCtrlNum())!=0){
                cardUserInfo.setLimitCardMoney(Float.parseFloat(vipCardTypeBean.getLowestCtrlNum()));
            }else if (LibConfig.vipCardConfig != null){
                cardUserInfo.setLimitCardMoney(Float.parseFloat(LibConfig.vipCardConfig.getLowestCtrlMoney()==null ? "0" : LibConfig.vipCardConfig.getLowestCtrlMoney()));
            }
        }
        if (1 != vipUserInfo.getServerCardType()) {
            if (settlePosOrder.getOrderBalance() != total) {
                if (settlePosOrder.getOrderBalance() > NumberUtil.sub(total,cardUserInfo.getLimitCardMoney())) {
                    demand = NumberUtil.sub(total,cardUserInfo.getLimitCardMoney());
                    showBalanceLackDialog(demand, principalMoney, present);
                }
            } else if (settlePosOrder.getOrderBalance() > NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())) {
                demand = NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney());
                showBalanceLackDialog(demand, principalMoney, present);
            }
        } else {
            if (settlePosOrder.getOrderBalance() != total) {
                if (settlePosOrder.getOrderBalance() > NumberUtil.sub(total,cardUserInfo.getLimitCardMoney())) {
                    demand = NumberUtil.sub(total,cardUserInfo.getLimitCardMoney());
                    resetPayBalance(String.valueOf(demand));
                }
            } else if (settlePosOrder.getOrderBalance() > NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())) {
                demand = NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney());
                resetPayBalance(String.valueOf(demand));
            }
        }
        if(NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney()) >= 0){
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, String.valueOf(NumberUtil.getNewFloatString(NumberUtil.sub(inputMount,cardUserInfo.getLimitCardMoney())))));
        }else{
            mTvCardResidueMoney.setText(getContext().getString(R.string.hint_residue_money, "0"));
        }
        mTvCardResidueMoney.setVisibility(View.VISIBLE);
        showCardPayPresentMsg();
    }

    @CheckPrivilage(name = "消费卡存款", toastText = "消费卡存款")
    private void showBalanceLackDialog(float demand, float principalMoney, float present) {
        try {
            // 通过权限切面校验后再执行
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this,
                    new Object[]{Conversions.floatObject(demand), Conversions.floatObject(principalMoney), Conversions.floatObject(present)});
            CheckPrivilageAspect aspect = CheckPrivilageAspect.aspectOf();
            Object[] closureArgs = {this, Conversions.floatObject(demand), Conversions.floatObject(principalMoney), Conversions.floatObject(present),
                    point};
            aspect.checkPrivilage(new BaseSettlementDialog$AjcClosure9(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
