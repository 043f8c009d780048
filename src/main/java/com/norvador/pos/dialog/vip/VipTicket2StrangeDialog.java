/*
 * Full-screen dialog that turns part of a member card's stored balance into a coupon. It shows the
 * card's phone (or print number), name and balance, and prefills the amount with that balance for
 * the on-screen keypad to edit. On OK it checks the amount, builds a negative card deposit
 * request, creates a TicketSendDetail locally and sends the deposit through StrangePre. When the
 * deposit succeeds, the tickets are saved and uploaded through UploadPresentCouponPre. When the
 * upload succeeds, their status is updated, a refresh event is posted, the abstract Exchange is
 * called and the dialog closes. The cando flag blocks further OK presses once a deposit has
 * succeeded, and the shared Loading is shown before the request and closed by the result and error
 * callbacks.
 */
package com.norvador.pos.dialog.vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.ui.system.data_synchronous.UploadPointView;
import com.norvador.pos.ui.system.data_synchronous.UploadPresentCouponPre;
import com.norvador.pos.ui.vip.strange.StrangePre;
import com.norvador.pos.ui.vip.strange.StrangeView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.VipUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.TicketSendImpl;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class VipTicket2StrangeDialog extends AlertDialog implements AutoKeyboardView.OnOkClick,
        AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, StrangeView, UploadPointView {


    private BaseActivity mContext;
    private VipUserInfo mVipUserInfo;

    private TextView phoneTv;
    private TextView nameTv;
    private TextView balanceTv;

    private EditText editText;
    private StrangePre mParent;

    private UploadPresentCouponPre commonPre;
    /**
     * Tickets created by onOkClick; each press that reaches the request replaces any earlier entry
     * with the new ticket.
     */
    private List<TicketSendDetail> ticketSendDetailList = new ArrayList<>();

    private Loading loading;
    /**
     * Becomes true on the first keypad input, so the prefilled balance is cleared only once.
     */
    private boolean isFirst = false;

    public VipTicket2StrangeDialog(BaseActivity context, VipUserInfo vipUserInfo) {
        super(context, R.style.DialogStyle);
        mContext = context;
        mVipUserInfo = vipUserInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_ticket_2_strange, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The dialog fills the screen and ignores back and outside touches, so it closes only
        // through cancel, the transparent view or a finished upload.
        getWindow().setDimAmount(0f);
        initView();
    }

    private void initView() {
        if (mVipUserInfo != null && TextUtils.isEmpty(mVipUserInfo.getCard_print_num())) {
            dismiss();
        }
        phoneTv = (TextView) findViewById(R.id.dialog_vip_strange_2_ticket_phone_des_tv);
        nameTv = (TextView) findViewById(R.id.dialog_vip_strange_2_ticket_phone_name_des_tv);
        balanceTv = (TextView) findViewById(R.id.dialog_vip_strange_2_ticket_phone_balance_des_tv);
        editText = (EditText) findViewById(R.id.dialog_vip_strange_2_ticket_et);
        bindFouceEditText(editText);
        findViewById(R.id.view_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        phoneTv.setText(mVipUserInfo.getCard_phone());
        nameTv.setText(mVipUserInfo.getCard_user_cust_name());
        String balance;
        // With no balance the field shows "0.00", so the later check against balanceTv rejects
        // every positive amount.
        if (TextUtils.isEmpty(mVipUserInfo.getCard_balance())) {
            //预填空余额
            balance = "0.00";
        } else {
            // Two decimals are kept, so "12.5" shows as "12.50"; this text is both the displayed
            // balance and the default amount.
            balance = String.format(Locale.US, "%1.2f", Float.parseFloat(mVipUserInfo.getCard_balance()));
        }
        balanceTv.setText(balance);
        editText.setText(balance);
        editText.selectAll();

        if (!TextUtils.isEmpty(mVipUserInfo.getCard_phone())) {
            phoneTv.setText(mVipUserInfo.getCard_phone());
        } else {
            // Cards without a phone show their print number in the phone field instead.
            phoneTv.setText(mVipUserInfo.getCard_print_num());
        }

        // The presenters and Loading are created last, after the views they report to exist.
        mParent = new StrangePre(this);
        commonPre = new UploadPresentCouponPre(this);
        loading = new Loading(mContext);
    }

    private void bindFouceEditText(final EditText editText) {
        AutoKeyboardView autoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        autoKeyboardView.attachTo(editText);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        autoKeyboardView.attachTo(editText);
    }

    @Override
    public void onOkClick() {
        // After a successful deposit cando stays false, so this dialog cannot send a second one.
        if (!cando) return;
        if (!Networks.isNetworkConnected(mContext)) {
            mContext.toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }
        String s = editText.getText().toString();
        if (TextUtils.isEmpty(s)) {
            mContext.toastShort("兑换金额不能为空");
            return;
        }
        float recharge;
        try {
            recharge = Float.parseFloat(s);
        } catch (Exception e) {
            mContext.toastShort("请输入正确兑换金额");
            return;
        }

        if (recharge <= 0) {
            mContext.toastShort("兑换金额必须大于0");
            return;
        }
        String ye = balanceTv.getText().toString();
        // The limit comes from the formatted balance text, not the raw card value.
        if (recharge > Float.parseFloat(ye)) {
            mContext.toastShort("兑换金额不能大于余额");
            return;
        }

        boolean isOk = false;
        if (LibConfig.sCouponsXmlModels != null) {
            for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
                // The exchange needs an offline coupon type with exactly this name in
                // LibConfig.sCouponsXmlModels; otherwise no request is built.
                if (couponsXmlModel.getCouponsName().equals("POS卡余额兑换券") && !couponsXmlModel.isOnline()) {
                    isOk = true;
                    break;
                }
            }
        }
        if (!isOk) {
            mContext.toastShort("请先在后台设置优惠券类型");
            return;
        }
        try {
            // Any exception from here on ends the press with no message, no request and no loading
            // shown.
            float billCash = Float.parseFloat(editText.getText().toString().trim());

            float cash = 0;
            if (Float.parseFloat(mVipUserInfo.getCard_balance()) > 0) {

                // Cash is the entered amount less its share of the card's present money, for
                // example a balance of 100 with 20 present and 50 entered gives 50 - 50/100*20 =
                // 40. It is then passed through NumberUtil.getDotTwo.
                cash = (billCash - billCash / Float.parseFloat(mVipUserInfo.getCard_balance()) *
                        mVipUserInfo.getCard_balance_present_money());
                cash = NumberUtil.getDotTwo(cash);
            }
            // Payment type "0" and zero points; the same cash goes into the deposit JSON and the
            // ticket.
            JSONObject jsonObject = createStrangeJson("0", "会员卡储值券", "0", cash);
            //生成增加的券信息
            TicketSendDetail ticketSendDetails = RetailPosManager.getInstance()
                    .createStrange2TicketModel(
                            LibConfig.activeShiftTable,
                            mVipUserInfo,
                            jsonObject.getString("deposit_fid"),
                            Float.parseFloat(editText.getText().toString().trim()), cash);
            ticketSendDetailList.clear();
            ticketSendDetailList.add(ticketSendDetails);
            // The memo is set only after the ticket exists, because it holds the ticket's bar
            // code.
            jsonObject.put("deposit_memo", "储值券[" + ticketSendDetails.getTicket_send_bar_code() + "]");

            //会员充值请求
            mParent.strangeCardQuest(jsonObject.toString());
            loading.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the deposit body from the active shift, POS machine, user and the member. Its fields
     * rely on those LibConfig values being set, and a JSONException only prints a stack trace, so
     * a partly filled object can be returned.
     */
    private JSONObject createStrangeJson(String payType, String payTypeName, String stringxf, float cash) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", LibConfig.activeShiftTable.getBranchNum());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("card_user_num", mVipUserInfo.getCard_user_num());
            // Amounts are made negative by prefixing "-" to their text, so 40.0 becomes "-40.0"
            // and an entered "50" becomes "-50".
            jsonObject.put("deposit_cash", "-" + cash);
            jsonObject.put("deposit_money", "-" + editText.getText().toString());
            jsonObject.put("deposit_point", stringxf);
            jsonObject.put("deposit_machine", LibConfig.activePosMachine.getPos_machine_terminal_id());
            jsonObject.put("deposit_operator", LibConfig.activeAppUser.getApp_user_name());
            jsonObject.put("deposit_payment_type", payType);
            jsonObject.put("deposit_payment_type_name", payTypeName);
            jsonObject.put("deposit_operate_phone", mVipUserInfo.getCard_phone());
            String accountBook = LibConfig.SYSTEM_BOOK;
            // A new deposit key is made per call from the system book, branch, business day, the
            // "CARD_DEPOSIT" type and the machine sequence; its string becomes deposit_fid.
            String keyGBString = RetailPosManager.getInstance().createDepositKG(
                    accountBook,
                    LibConfig.activeLoginBean.getBranch_num(),
                    LibConfig.activeShiftTable.getShiftTableBizday(),
                    "CARD_DEPOSIT",
                    LibConfig.activePosMachine.getPos_machine_sequence()).getKeyGBString();
            jsonObject.put("deposit_fid", keyGBString);
            String fid = VipUtil.getInstance().getStringAes(keyGBString);
            // depositCrypt comes from AesUtil.encryptStr with the shift's system book code plus
            // branch number and the AES string derived from the fid.
            jsonObject.put("depositCrypt", AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), fid));
            jsonObject.put("type", LibConfig.POINT_TYPE_GET); //积分类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onStartInput() {
        // The first keypad input clears the prefilled balance so typing replaces it rather than
        // appending to it.
        if (!isFirst) {
            editText.setText("");
            isFirst = true;
        }
    }

    private boolean cando = true;

    @Override
    public void onStrangeSuccess(CardDeposit cardDespoit) {
        // Set before the upload starts so OK cannot send the same exchange twice.
        cando = false;
        if (!TextUtils.isEmpty(cardDespoit.getDeposit_fid())) {
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            }
        }
        // Tickets are stored locally before uploading, so they remain saved even if the upload
        // does not finish.
        if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {
            //存到本地等待上传
            TicketSendImpl.getInstance().saveTicketsStatus(ticketSendDetailList);
            //上传单据操作
            commonPre.uploadCoupons(ticketSendDetailList, new UploadPresentCouponPre.UploadCouponResult() {
                @Override
                public void onUploadCouponResult(boolean isSuccess) {

                }
            });
        } else {
            loading.dismiss();
        }
    }

    @Override
    public void onStrangeFailure(CardDeposit cardDespoit) {
        // On failure the dialog stays open with cando still true, so the member can press OK
        // again.
        loading.dismiss();
    }

    @Override
    public void onGetOptionalDepositSuccess(boolean cardRuleMinus, VipStrangeCardWithGiftInfo vipStrangeCardWithGiftInfo, VipStrageCardCampaign vipStrageCardCampaign, JsonArray can_sale_arr) {

    }

    @Override
    public void onGetOptionalDepositFailure() {

    }

    @Override
    public Dialog showLoadingDialog() {
        // Returns null; this dialog shows its own Loading instead.
        return null;
    }

    @Override
    public void showNetworkException() {
        loading.dismiss();
    }

    @Override
    public void marketActionCountLimitOK(CardDeposit cardDespoit, String couponsMessage, List<TicketSendDetail> ticketSendDetails) {

    }

    @Override
    public void marketActionCountLimitFail(CardDeposit cardDespoit, String message) {

    }

    @Override
    public void showUnknownException() {
        loading.dismiss();
    }

    @Override
    public void showDataException(String msg) {
        loading.dismiss();
    }

    @Override
    public void showLoadingComplete() {
        loading.dismiss();

    }

    @Override
    public void dismissLoadingDialog() {
        loading.dismiss();
    }

    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> ticketSendDetails) {
        // Closes the loading that has been visible since onOkClick.
        loading.dismiss();
        if (ticketSendDetailList != null && ticketSendDetailList.size() > 0) {
            //修改表单据状态
            TicketSendImpl.getInstance().updateTicketsStatus(ticketSendDetailList);
            EventBus.getDefault().post(new RefreshVipUserInfoEvent());
            // Exchange gets the first ticket, the entered amount, and that amount minus the
            // ticket's sale price; for example 50 entered with a sale price of 40 gives 10.
            Exchange(ticketSendDetailList.get(0), Float.parseFloat(editText.getText().toString()), Float.parseFloat(editText.getText().toString()) - ticketSendDetailList.get(0).getTicket_send_detail_sale_price());
        }
        // The dialog closes even when the list is empty and Exchange is not called.
        dismiss();
    }

    /**
     * Subclasses handle the finished exchange here, after the deposit and upload have both
     * succeeded.
     */
    public abstract void Exchange(TicketSendDetail ticketSendDetail, float billCash, float memoCash);

}
