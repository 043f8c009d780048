/*
 * 储值有单退款: refunds one of the member's earlier stored-value deposits against its own record.
 * The left list holds the member's deposits (StrangeRecordPre), filtered by the typed deposit
 * number; picking one shows its card, phone, payment and amounts on the right, with the coupons the
 * deposit gave (TicketFindPre). Print reprints the picked deposit. Return refunds it: the card must
 * still hold the deposited money, a deposit already reversed is refused, and coupons of the deposit
 * that were already used block the refund or need a confirmation, as the front-desk parameter says.
 * The refund is a reverse deposit (negative amounts, deposit_old_fid the picked deposit, repealed
 * flag) posted through StrangePre under a new deposit number. Before anything is sent the reverse
 * deposit is kept as a CardDepositFailed row, so a refund cut off half way shows up in 异常单据 and
 * is finished there; it is deleted once the reverse deposit is booked. A deposit paid online is
 * first refunded through the aggregate pay gateway. On success the refund slip is printed and the
 * member tab reloads the member.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norvador.pos.R;
import com.norvador.pos.adapter.VipStrangeExitAdapter;
import com.norvador.pos.adapter.VipStrangeExitTicketAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseObserver;
import com.norvador.pos.base.BaseResponse;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.BaseDialog;
import com.norvador.pos.net.NormalNetManager;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.order.OrderQuitApi;
import com.norvador.pos.ui.order.PayQuitBean;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.operator_detail.strange_record.StrangeRecordPre;
import com.norvador.pos.ui.vip.operator_detail.strange_record.StrangeRecordView;
import com.norvador.pos.ui.vip.strange.StrangePre;
import com.norvador.pos.ui.vip.strange.StrangeView;
import com.norvador.pos.ui.vip.strange_exit.TicketFindPre;
import com.norvador.pos.ui.vip.strange_exit.TicketFindView;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.CardDepositFailed;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.TicketTemporary;
import com.norvador.poslib.model.VipStrageCardCampaign;
import com.norvador.poslib.model.VipStrangeCardWithGiftInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.AesUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is the view for three presenters: StrangeRecordPre loads the deposit list,
 * TicketFindPre the coupons of the picked deposit, and StrangePre books the reverse deposit. Their
 * answers come back through the callback methods below, while the refund state lives in
 * mSelectDeposit, mTicketList, mRefundDeposit and mRefundJson.
 */
public class VipStrangeExitDialog extends BaseDialog implements View.OnClickListener,
        VipStrangeExitAdapter.OnSelectBean, StrangeRecordView, TicketFindView, StrangeView {

    /**
     * The member tab that opened the dialog; it reloads the member after a refund.
     */
    private final VipBaseFragment mVipBaseFragment;
    /**
     * The member whose deposits are listed. When it is null nothing is loaded, and the refund
     * check stops at its second step.
     */
    private final VipUserInfo mVipUserInfo;

    private EditText etSearch;
    /**
     * Right-hand detail texts, all cleared by showDeposit(null) and filled from the picked
     * deposit.
     */
    private TextView tvCardNum, tvCardType, tvPhoneNum, tvPayType, tvPayNum, tvStrangeNum, tvPaintNum, tvCouponNum;
    /**
     * Left list of deposits; it reports a pick back through selectIndex, since this dialog is its
     * OnSelectBean.
     */
    private VipStrangeExitAdapter depositAdapter;
    private VipStrangeExitTicketAdapter ticketAdapter;

    private StrangeRecordPre strangeRecordPre;
    private TicketFindPre ticketFindPre;
    /**
     * Used only for strangeCardQuest, which books the reverse deposit.
     */
    private StrangePre strangePre;

    /**
     * Every deposit of the member, as the server returned them; the list shows the ones matching
     * the search text.
     */
    private final List<CardDeposit> allDepositList = new ArrayList<>();
    /**
     * The deposit shown on the right, or null. It is set only by showDeposit and used by print,
     * the refund checks and createRefundDeposit.
     */
    private CardDeposit mSelectDeposit;
    /**
     * Coupons given by the picked deposit; null until TicketFindPre has answered for it.
     */
    private List<TicketTemporary> mTicketList;
    /**
     * The reverse deposit being booked, kept from the start of a refund until its answer.
     */
    private CardDepositFailed mRefundDeposit;
    /**
     * Request body for the reverse deposit; it is rebuilt after a gateway refund so it carries the
     * gateway's refund number.
     */
    private String mRefundJson;

    /**
     * The context must be a BaseActivity, otherwise the cast throws ClassCastException.
     */
    public VipStrangeExitDialog(Activity context, VipBaseFragment vipBaseFragment, VipUserInfo vipUserInfo) {
        super((BaseActivity) context);
        mVipBaseFragment = vipBaseFragment;
        mVipUserInfo = vipUserInfo;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_vip_strange_exit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the presenters exist. It only calls showDeposit(null), which
        // returns before touching ticketFindPre, so a non-null pick there would need this order
        // changed.
        initView();
        strangeRecordPre = new StrangeRecordPre(this);
        ticketFindPre = new TicketFindPre(this);
        strangePre = new StrangePre(this);
        // Without a card user number no load is started and the list stays empty.
        if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getCard_user_num())) {
            showLoadingDialog();
            strangeRecordPre.getStrangeRecord(mVipUserInfo.getCard_user_num());
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.vip_strange_exit_title_tv)).setText("储值有单退款");
        etSearch = (EditText) findViewById(R.id.fragment_order_left_search_et);
        tvCardNum = (TextView) findViewById(R.id.vip_strange_exit_card_num);
        tvCardType = (TextView) findViewById(R.id.vip_strange_exit_card_type);
        tvPhoneNum = (TextView) findViewById(R.id.vip_strange_exit_phone_num);
        tvPayType = (TextView) findViewById(R.id.vip_strange_exit_pay_type);
        tvPayNum = (TextView) findViewById(R.id.vip_strange_exit_pay_num);
        tvStrangeNum = (TextView) findViewById(R.id.vip_strange_exit_strange_num);
        tvPaintNum = (TextView) findViewById(R.id.vip_strange_exit_paint_num);
        tvCouponNum = (TextView) findViewById(R.id.vip_strange_exit_coupon_num);

        RecyclerView rvDeposit = (RecyclerView) findViewById(R.id.fragment_order_exit_left_recycle);
        rvDeposit.setLayoutManager(new LinearLayoutManager(getContext()));
        depositAdapter = new VipStrangeExitAdapter(getContext(), VipStrangeExitAdapter.DEPOSIT_EXIT, this);
        rvDeposit.setAdapter(depositAdapter);

        RecyclerView rvTicket = (RecyclerView) findViewById(R.id.vip_strange_exit_coupon_type);
        rvTicket.setLayoutManager(new LinearLayoutManager(getContext()));
        ticketAdapter = new VipStrangeExitTicketAdapter(getContext(), null);
        rvTicket.setAdapter(ticketAdapter);

        findViewById(R.id.fragment_order_bottom_print).setOnClickListener(this);
        findViewById(R.id.fragment_order_bottom_return_goods).setOnClickListener(this);
        // The transparent area around the panel closes the dialog.
        findViewById(R.id.view_transparent).setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the full list held in memory; no request is sent.
                showDepositList();
            }
        });
        // Starts with an empty right side and no coupon data.
        showDeposit(null);
    }

    /**
     * Shows the deposits whose number contains the search text, keeping the picked one marked
     * when it is still listed.
     */
    private void showDepositList() {
        String key = etSearch.getText().toString().trim();
        List<CardDeposit> showList = new ArrayList<>();
        for (CardDeposit cardDeposit : allDepositList) {
            // An empty key keeps every deposit; otherwise it is a plain substring test on the
            // deposit number. The key "05" keeps "P00051" and "P10500", and deposits without a
            // number are dropped.
            if (TextUtils.isEmpty(key) || (cardDeposit.getDeposit_fid() != null && cardDeposit.getDeposit_fid().contains(key))) {
                showList.add(cardDeposit);
            }
        }
        // indexOf gives -1 when the picked deposit is filtered out or none is picked, so no row is
        // marked while the right side may still show the earlier pick.
        depositAdapter.mSelectPosition = showList.indexOf(mSelectDeposit);
        depositAdapter.setData(showList);
    }

    private void showDeposit(CardDeposit cardDeposit) {
        mSelectDeposit = cardDeposit;
        // Null marks the coupons of the new pick as not yet known, which checkRefund treats as a
        // reason to wait.
        mTicketList = null;
        ticketAdapter.setData(null);
        if (cardDeposit == null) {
            tvCardNum.setText("");
            tvCardType.setText("");
            tvPhoneNum.setText("");
            tvPayType.setText("");
            tvPayNum.setText("");
            tvStrangeNum.setText("");
            tvPaintNum.setText("");
            tvCouponNum.setText("");
            return;
        }
        tvCardNum.setText(VipUtil.getInstance().getVipPrintNum(cardDeposit.getCard_print_num(), VipUtil.TYPE_MAIN_SCREEN));
        tvCardType.setText(cardDeposit.getCard_type());
        tvPhoneNum.setText(VipUtil.getInstance().getVipPhone(cardDeposit.getCard_phone(), VipUtil.TYPE_MAIN_SCREEN));
        tvPayType.setText(cardDeposit.getDeposit_payment_type_name());
        // Amounts are shown with two decimals, for example 100.5 as ￥100.50.
        tvPayNum.setText("￥" + String.format("%1.2f", cardDeposit.getDeposit_cash()));
        tvStrangeNum.setText("￥" + String.format("%1.2f", cardDeposit.getDeposit_money()));
        tvPaintNum.setText("￥" + String.format("%1.2f", cardDeposit.getDeposit_present_money()));
        tvCouponNum.setText("");
        // The answer arrives in onGetOK or onGetFail.
        ticketFindPre.getTicketList(cardDeposit.getDeposit_fid());
    }

    @Override
    public void selectIndex(CardDeposit cardDeposit) {
        // A pick in the list replaces the right side and starts a coupon query for it.
        showDeposit(cardDeposit);
    }

    @Override
    public void onGetStrangeRecordSuccess(List<CardDeposit> cardDeposits) {
        showLoadingComplete();
        // The old list is replaced, and a null answer counts as no deposits.
        allDepositList.clear();
        if (cardDeposits != null) {
            allDepositList.addAll(cardDeposits);
        }
        // Refilters with whatever is already typed in the search field.
        showDepositList();
        if (allDepositList.isEmpty()) {
            mContext.toastShort("该会员没有储值记录");
        }
    }

    @Override
    public void onGetStrangeRecordFailure() {
        showLoadingComplete();
        mContext.toastShort("储值记录查询失败");
    }

    @Override
    public void onGetOK(List<TicketTemporary> ticketTemporaries) {
        // A null answer becomes an empty list, so a non-null mTicketList always means the query
        // has answered, even with no coupons. In that case the count shows 0.
        mTicketList = ticketTemporaries == null ? new ArrayList<TicketTemporary>() : ticketTemporaries;
        ticketAdapter.setData(mTicketList);
        tvCouponNum.setText(String.valueOf(mTicketList.size()));
    }

    @Override
    public void onGetFail() {
        // mTicketList stays null after a failure, so pressing return starts another coupon query
        // instead of refunding.
        tvCouponNum.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_transparent:
                dismiss();
                break;
            case R.id.fragment_order_bottom_print:
                if (mSelectDeposit == null) {
                    mContext.toastShort("请选择储值单");
                    return;
                }
                // Reprints the picked deposit as a 会员卡储值 slip with its cash and points. The
                // balance printed is the member's current one, or "0" when there is none.
                PrintUtil.printCardStrange(0f, (float) mSelectDeposit.getDeposit_cash(), mSelectDeposit, mVipUserInfo, 0,
                        String.valueOf((int) mSelectDeposit.getDeposit_point()), "会员卡储值",
                        mVipUserInfo == null || TextUtils.isEmpty(mVipUserInfo.getCard_balance()) ? "0" : mVipUserInfo.getCard_balance(), null);
                break;
            case R.id.fragment_order_bottom_return_goods:
                checkRefund();
                break;
        }
    }

    /**
     * The checks before a refund; a refund blocked by used coupons may still go on after the
     * cashier confirms, unless the front-desk parameter forbids it.
     */
    private void checkRefund() {
        if (mSelectDeposit == null) {
            mContext.toastShort("请选择储值单");
            return;
        }
        if (mVipUserInfo == null) {
            mContext.toastShort("请先查询会员");
            return;
        }
        // Three signs that the deposit is already reversed or is itself a reversal: the repealed
        // flag, the 反存款 type, or the isRefund flag.
        if ((mSelectDeposit.getDeposit_repealed() != null && mSelectDeposit.getDeposit_repealed())
                || "反存款".equals(mSelectDeposit.getDeposit_type()) || mSelectDeposit.isRefund()) {
            mContext.toastShort("该储值单已退款，不能重复退款");
            return;
        }
        // A deposit that added no stored value, such as one of zero, cannot be refunded.
        if (mSelectDeposit.getDeposit_money() <= 0) {
            mContext.toastShort("该储值单不能退款");
            return;
        }
        // The card must still hold the whole deposited value, so a balance of 80.00 against a
        // deposit of 100 is refused. An empty balance skips this check.
        if (!TextUtils.isEmpty(mVipUserInfo.getCard_balance()) && Double.parseDouble(mVipUserInfo.getCard_balance()) < mSelectDeposit.getDeposit_money()) {
            mContext.toastShort("卡内余额不足，无法退款");
            return;
        }
        // When the coupons are not yet known, a new query is started and the cashier has to press
        // return again once it answers.
        if (mTicketList == null) {
            mContext.toastShort("正在查询储值赠券，请稍后再试");
            ticketFindPre.getTicketList(mSelectDeposit.getDeposit_fid());
            return;
        }
        boolean isOneCheckCoupon = false;
        for (TicketTemporary ticketTemporary : mTicketList) {
            // A coupon with send state code 3 is what this check counts as used, and one is
            // enough.
            if (ticketTemporary.getTicket_send_state_code() == 3) {
                isOneCheckCoupon = true;
                break;
            }
        }
        // When coupons are used and the front-desk parameter is set, the refund is refused
        // outright. Without the parameter, or with saleParamsBean null, the cashier is asked
        // first.
        if (isOneCheckCoupon && LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isDisable_cancel_deposit_with_coupon()) {
            mContext.toastShort("原单赠券已核销，无法退款");
        } else if (isOneCheckCoupon) {
            final AddVipNotFoundDialog dialog = new AddVipNotFoundDialog(getContext(), R.drawable.icon_worn, "原单赠券已核销，是否继续退款",
                    getContext().getString(R.string.sure_), getContext().getString(R.string.cancel));
            dialog.show();
            dialog.setOnClick(new AddVipNotFoundDialog.onClick() {
                @Override
                public void onNext() {
                    dialog.dismiss();
                    startRefund();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            // With no used coupon the refund starts at once.
            startRefund();
        }
    }

    /**
     * Books the reverse deposit under a new deposit number; an online deposit is paid back through
     * the gateway first.
     */
    private void startRefund() {
        LogToFileUtils.getInstance().write("储值有单退款 原单:" + mSelectDeposit.getDeposit_fid());
        // The new deposit number comes from the CARD_DEPOSIT key generator for the current book,
        // branch, shift business day and machine sequence. The active login, shift and POS machine
        // must therefore be set in LibConfig.
        KeyGeneratorBizday keyGeneratorBizday = RetailPosManager.getInstance().createDepositKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(),
                LibConfig.activeShiftTable.getShiftTableBizday(), "CARD_DEPOSIT", LibConfig.activePosMachine.getPos_machine_sequence());
        mRefundDeposit = createRefundDeposit(keyGeneratorBizday.getKeyGBString());
        // The JSON is built from the record, so the body and the kept row carry the same number
        // and amounts.
        mRefundJson = createRefundJson(mRefundDeposit);
        PayStyleImpl.getInstance().saveCardDeposit(mRefundDeposit);
        // The loading dialog stays up until refundFail, onStrangeSuccess or onStrangeFailure
        // closes it.
        showLoadingDialog();
        if (isOnlineDeposit(mSelectDeposit)) {
            refundOnline();
        } else {
            strangePre.strangeCardQuest(mRefundJson);
        }
    }

    private boolean isOnlineDeposit(CardDeposit cardDeposit) {
        // Decided from the deposit's payment type name alone.
        return PayStyleImpl.getInstance().isOnlinePay(cardDeposit.getDeposit_payment_type_name());
    }

    /**
     * The reverse deposit: the picked deposit's amounts negated, on the current shift. Its memo
     * starts with "1" for an online deposit, else with the payment type name, and ";", which the
     * 异常单据 screen reads to decide how to check it.
     */
    private CardDepositFailed createRefundDeposit(String depositFid) {
        CardDepositFailed refund = new CardDepositFailed();
        refund.setDeposit_fid(depositFid);
        refund.setDeposit_old_fid(mSelectDeposit.getDeposit_fid());
        refund.setSystem_book_code(LibConfig.SYSTEM_BOOK);
        refund.setBranch_num(LibConfig.activeShiftTable.getBranchNum());
        refund.setShift_table_num(LibConfig.activeShiftTable.getShiftTableNum());
        refund.setShift_table_bizday(LibConfig.activeShiftTable.getShiftTableBizday());
        // Category 1 is also sent in the request body.
        refund.setDeposit_category(1);
        refund.setDeposit_type("反存款");
        // Math.abs then negation makes each amount negative whatever sign the original stored:
        // cash 50 becomes -50, and -50 stays -50.
        refund.setDeposit_cash(-Math.abs(mSelectDeposit.getDeposit_cash()));
        refund.setDeposit_money(-Math.abs(mSelectDeposit.getDeposit_money()));
        refund.setDeposit_point(-Math.abs(mSelectDeposit.getDeposit_point()));
        // Both dates are set to the current time.
        refund.setDeposit_date(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        refund.setDeposit_start_date(refund.getDeposit_date());
        refund.setDeposit_operator(LibConfig.activeAppUser.getApp_user_name());
        refund.setDeposit_payment_type(mSelectDeposit.getDeposit_payment_type());
        refund.setDeposit_payment_type_name(mSelectDeposit.getDeposit_payment_type_name());
        // For a deposit paid by a type named X with number N the memo is "X;储值有单退款[N]"; when paid
        // online it is "1;储值有单退款[N]".
        refund.setDeposit_memo((isOnlineDeposit(mSelectDeposit) ? "1" : mSelectDeposit.getDeposit_payment_type_name()) + ";储值有单退款[" + mSelectDeposit.getDeposit_fid() + "]");
        refund.setDeposit_machine(LibConfig.activePosMachine.getPos_machine_terminal_id());
        // checkRefund refuses deposits with this flag, so the reverse deposit itself can never be
        // refunded here.
        refund.setDeposit_repealed(true);
        refund.setDeposit_seller(mSelectDeposit.getDeposit_seller());
        refund.setDeposit_physical_num(mSelectDeposit.getDeposit_physical_num());
        // Copies the original pay number; an online refund later replaces it with the gateway's
        // refund number.
        refund.setDeposit_pay_no(mSelectDeposit.getDeposit_pay_no());
        // Card fields come from the member rather than from the deposit, except the card type.
        refund.setCard_user_num(mVipUserInfo.getCard_user_num());
        refund.setCard_print_num(mVipUserInfo.getCard_print_num());
        refund.setCard_phone(mVipUserInfo.getCard_phone());
        refund.setCard_type(mSelectDeposit.getCard_type());
        refund.setFrom_pos(true);
        return refund;
    }

    /**
     * The body of the reverse deposit request, in the fields of the deposit request, with the old
     * deposit's number and its coupon order number.
     */
    private String createRefundJson(CardDepositFailed refund) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("branch_num", refund.getBranch_num());
            jsonObject.put("shift_table_num", refund.getShift_table_num());
            jsonObject.put("shift_table_bizday", refund.getShift_table_bizday());
            jsonObject.put("card_user_num", refund.getCard_user_num());
            jsonObject.put("deposit_cash", refund.getDeposit_cash());
            jsonObject.put("deposit_money", refund.getDeposit_money());
            jsonObject.put("deposit_point", refund.getDeposit_point());
            jsonObject.put("deposit_machine", refund.getDeposit_machine());
            jsonObject.put("deposit_operator", refund.getDeposit_operator());
            jsonObject.put("deposit_payment_type", refund.getDeposit_payment_type());
            jsonObject.put("deposit_payment_type_name", refund.getDeposit_payment_type_name());
            jsonObject.put("deposit_fid", refund.getDeposit_fid());
            jsonObject.put("deposit_operate_phone", refund.getCard_phone());
            // Only the part after the first ';' is sent, dropping the marker, so "1;储值有单退款[N]"
            // goes out as "储值有单退款[N]".
            jsonObject.put("deposit_memo", refund.getDeposit_memo().substring(refund.getDeposit_memo().indexOf(";") + 1));
            // The coupon order number is the old deposit number followed by "A".
            jsonObject.put("ticket_order_no", refund.getDeposit_old_fid() + "A");
            jsonObject.put("deposit_repealed", true);
            jsonObject.put("customer_id", mVipUserInfo.getCustomer_id());
            jsonObject.put("deposit_old_fid", refund.getDeposit_old_fid());
            jsonObject.put("deposit_seller", refund.getDeposit_seller() == null ? "" : refund.getDeposit_seller());
            String depositFid = VipUtil.getInstance().getStringAes(refund.getDeposit_fid());
            // depositCrypt is the deposit number after VipUtil.getStringAes, encrypted by AesUtil
            // with the system book code followed by the branch number as key.
            jsonObject.put("depositCrypt", AesUtil.encryptStr(LibConfig.activeShiftTable.getSystem_book_code() + LibConfig.activeShiftTable.getBranchNum(), depositFid));
            // Left out when the pay number is empty.
            if (!TextUtils.isEmpty(refund.getDeposit_pay_no())) {
                jsonObject.put("deposit_pay_no", refund.getDeposit_pay_no());
            }
            jsonObject.put("deposit_category", 1);
            Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
            // Branch 99 is sent only when the gateway setting routes deposits to the center
            // account and the deposit was paid online. This matches the outsubid chosen in
            // refundOnline.
            if (onlinePaySetting != null && onlinePaySetting.getPos_deposit_to_center_account() && isOnlineDeposit(mSelectDeposit)) {
                jsonObject.put("account_branch_num", 99);
            }
            jsonObject.put("type", LibConfig.POINT_TYPE_GET);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Pays the deposit's cash back through the aggregate pay gateway, under the gateway order
     * number of the deposit ("A" and its deposit number) and the reverse deposit's number as refund
     * number. A refund refused outright drops the kept reverse deposit; one still in progress or
     * cut off keeps it for 异常单据.
     */
    private void refundOnline() {
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if (onlinePaySetting != null) {
            // The gateway id and secret go into LibConfig fields used for the request and its
            // signature; without a setting, the values already there are used.
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
        }
        PayQuitRequest payQuitRequest = new PayQuitRequest();
        payQuitRequest.setApp_id(LibConfig.APP_PAY_ID);
        // The same center-account setting as in createRefundJson picks branch 99 for the sub id;
        // otherwise the shift's branch is used.
        if (onlinePaySetting != null && onlinePaySetting.getPos_deposit_to_center_account()) {
            payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getCardDepositPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), 99));
        } else {
            payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum()));
        }
        payQuitRequest.setOrder_no("A" + mRefundDeposit.getDeposit_old_fid());
        payQuitRequest.setRefund_no(mRefundDeposit.getDeposit_fid());
        // The amount is sent in hundredths, so a reverse cash of -12.34 goes out as 1234, after
        // NumberUtil.getNewFloat and a cast to int.
        payQuitRequest.setRefund_money((int) NumberUtil.getNewFloat((float) Math.abs(mRefundDeposit.getDeposit_cash()) * 100));
        payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        payQuitRequest.setRandom(UUIDUtils.getUUID32());
        // The signature is the MD5 hex of the app id, sub id, order number, random string, date
        // and key joined in this order. It does not cover the refund number or amount.
        String signOrigin = "appId=" + payQuitRequest.getApp_id()
                + "&outSubId=" + payQuitRequest.getOutsubid()
                + "&orderNo=" + payQuitRequest.getOrder_no()
                + "&random=" + payQuitRequest.getRandom()
                + "&date=" + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate())
                + "&key=" + LibConfig.APP_PAY_KEY;
        payQuitRequest.setSign(DigestUtils.md5Hex(signOrigin));
        String json = GsonUtils.getInstance().toJson(payQuitRequest);
        LogToFileUtils.getInstance().write("储值有单退款 在线退款:" + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NormalNetManager.getInstance().create(OrderQuitApi.class).refundGoods(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PayQuitBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PayQuitBean> response) {
                        // Only refund state 0 counts as paid back. Any other state, or no data,
                        // drops the record as nothing refunded.
                        if (response.getData() != null && response.getData().getRefund_state() == 0) {
                            LogToFileUtils.getInstance().write("储值有单退款 在线退款成功");
                            // The gateway's refund number replaces the pay number, then the body
                            // is rebuilt and the kept row saved again. This way 异常单据 sees the
                            // online refund number before the deposit is booked.
                            mRefundDeposit.setDeposit_pay_no(response.getData().getRefund_no());
                            mRefundJson = createRefundJson(mRefundDeposit);
                            PayStyleImpl.getInstance().saveCardDeposit(mRefundDeposit);
                            strangePre.strangeCardQuest(mRefundJson);
                        } else {
                            refundFail("在线退款失败", true);
                        }
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<PayQuitBean> response) {
                        LogToFileUtils.getInstance().write("储值有单退款 在线退款 onDataFailure:" + response.getMsg());
                        // Code 12003 or the message 退款正在进行 means the gateway is still refunding,
                        // so the record is kept for 异常单据.
                        if ("12003".equals(response.getCode()) || "退款正在进行".equals(response.getMsg())) {
                            refundFail("在线退款处理中，请在单据查询中继续处理", false);
                        } else {
                            refundFail(TextUtils.isEmpty(response.getMsg()) ? "在线退款失败" : response.getMsg(), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogToFileUtils.getInstance().write("储值有单退款 在线退款 onError:" + e.getMessage());
                        // An error leaves the refund state unknown, so the record is kept.
                        refundFail("在线退款异常，请在单据查询中继续处理", false);
                    }
                });
    }

    /**
     * @param dropRecord true when nothing was refunded, so the kept reverse deposit is deleted
     */
    private void refundFail(String msg, boolean dropRecord) {
        showLoadingComplete();
        if (dropRecord && mRefundDeposit != null) {
            PayStyleImpl.getInstance().deleteCardDepositFailed(mRefundDeposit.getDeposit_fid());
        }
        // Cleared in both cases, so a late onStrangeSuccess for this refund is ignored.
        mRefundDeposit = null;
        mContext.toastShort(msg);
    }

    @Override
    public void onStrangeSuccess(CardDeposit cardDeposit) {
        showLoadingComplete();
        // With no refund pending there is nothing to book or print.
        if (mRefundDeposit == null) {
            return;
        }
        LogToFileUtils.getInstance().write("储值有单退款成功:" + mRefundDeposit.getDeposit_fid());
        // The deposit is booked, so the kept row is no longer needed.
        PayStyleImpl.getInstance().deleteCardDepositFailed(mRefundDeposit.getDeposit_fid());
        if (cardDeposit != null) {
            // The server's deposit, when one is returned, is stored locally with the member.
            PayStyleImpl.getInstance().saveCardDeposit(cardDeposit, mVipUserInfo);
        }
        // The new balance is the old one minus the refunded stored value: "300" and -100 give 200.
        // An empty balance gives 0.
        float balance = TextUtils.isEmpty(mVipUserInfo.getCard_balance()) ? 0f
                : NumberUtil.sub(Float.parseFloat(mVipUserInfo.getCard_balance()), (float) Math.abs(mRefundDeposit.getDeposit_money()));
        mVipUserInfo.setCard_balance(String.valueOf(balance));
        // Prints the 储值有单退款 slip with the negative cash and points, using the server's deposit or,
        // without one, the picked deposit.
        PrintUtil.printCardStrange(0f, (float) mRefundDeposit.getDeposit_cash(), cardDeposit == null ? mSelectDeposit : cardDeposit, mVipUserInfo, 0,
                String.valueOf((int) mRefundDeposit.getDeposit_point()), "储值有单退款", NumberUtil.getNewFloatString(balance), null);
        mRefundDeposit = null;
        mContext.toastShort("退款成功");
        if (mVipBaseFragment != null) {
            mVipBaseFragment.refreshVipUser();
        }
        dismiss();
    }

    /**
     * The reverse deposit stays kept, so 异常单据 can check and finish it.
     */
    @Override
    public void onStrangeFailure(CardDeposit cardDeposit) {
        showLoadingComplete();
        // Only the in-memory refund is dropped; the kept row is not deleted.
        mRefundDeposit = null;
        mContext.toastShort("退款失败，请在单据查询中处理");
    }

    /**
     * Left empty; this dialog only calls strangeCardQuest on StrangePre.
     */
    @Override
    public void onGetOptionalDepositSuccess(boolean optionalDeposit, VipStrangeCardWithGiftInfo cardWithGiftInfo, VipStrageCardCampaign vipStrageCardCampaign, JsonArray couponDetails) {
    }

    @Override
    public void onGetOptionalDepositFailure() {
    }
}
