/*
 * Full-screen dialog for managing a member's card: reporting it lost, lifting the loss, and
 * replacing it with a new card for a fee. It fills its fields from a VipUserInfo and asks
 * presenters for loss days and replacement history; their answers come back through the view
 * callbacks it implements. A replacement runs onOkClick, check, findVipByPrintNum,
 * onFindByCardNum, an optional SMS code dialog, cardReplaceStrat, and a change-card request (sent
 * directly or after online payment). onChangeCardSuccess then prints, updates the card state and,
 * on IC branches, writes the new card. SMS codes are kept per card number in the shared LibConfig
 * lists, and outcomes go to the CallBack and OnSelect listeners the host sets.
 */
package com.norvador.pos.dialog.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.note.CheckPrivilage;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.change_card.ChangeCardPre;
import com.norvador.pos.ui.vip.change_card.ChangeCardView;
import com.norvador.pos.ui.vip.get_loss_card_daya.GetLossDaysPre;
import com.norvador.pos.ui.vip.get_loss_card_daya.GetLossDaysView;
import com.norvador.pos.ui.vip.operator_detail.replace_card.VipReplaceCardRecordPre;
import com.norvador.pos.ui.vip.operator_detail.replace_card.VipReplaceCardRecordView;
import com.norvador.pos.ui.vip.presmsend.PresmsendPre;
import com.norvador.pos.ui.vip.presmsend.PresmsendView;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.IcCardMessageImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.CenterData;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PayStyleToCashBank;
import com.norvador.poslib.entity.ReplaceCard;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.PosScaleStyleTypeBean;
import com.norvador.poslib.model.VipCardConfig;
import com.norvador.poslib.model.VipCardTypeBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for four presenters (change card, loss days, SMS send, replacement records) and
 * as the listener for its own keyboard and pay-type grid, so all request results arrive as
 * callbacks on this one object.
 */
public class VipCardManageDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick,
        AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, ChangeCardView, GetLossDaysView, VipPayTypeAdapter.OnSelectCheckBoxListener
        , PresmsendView, VipReplaceCardRecordView {

    private Loading mLoading;
    /**
     * Tells UnLossSendMessageDialog what a correct SMS code unlocks: it starts at 1 (lift loss),
     * and onOkClick sets it to 2 so that the code starts a replacement instead.
     */
    int typeSendSMS = 1;
    private Window window;
    private WindowManager.LayoutParams wl;
    private View view;
    /**
     * The hosting fragment's activity; toasts cast it to BaseActivity, so the fragment must sit in
     * a BaseActivity.
     */
    private Activity mContext;
    private TextView tvFaceCardNum, tvUserPhone, tvCardType, tvCardState, tvlossDays, tvCardReamin, tvDoLoss, tvDoUnLoss, tvChangeCardFree;
    private TextView tvCardIntegral, tvNewCardEffectDate;
    private List<String> typeName;
    private ChangeCardPre mPresent;
    private OnSelect mSetVipFragmentSelect;
    private VipBaseFragment vipBaseFragment;
    private VipUserInfo mVipInfo;
    /**
     * Days the card has been lost, filled by onGetLossDaysSuccess; it stays 0 until that answer
     * arrives, and check() compares it against the configured minimum.
     */
    private int mLossDays;
    private EditText mEtNewCardNum;
    private TextView tvReadCard;
    /**
     * Card last read from the IC reader by the read button; later used for the new card's physical
     * number and to confirm the card on the reader before writing.
     */
    private CenterData centerData;
    /**
     * Counts write retries started from mistakeHint so that a failing write is offered again only
     * a limited number of times.
     */
    private int writeCardTimes = 0;
    private String strPayType;
    private TextView tv_principal_present;
    private List<PosScaleStyleTypeBean> posSaleParam;
    /**
     * mMessageCode is the code sent by SMS and remembered in LibConfig; mSMSCode is the code the
     * operator typed in, which must equal mMessageCode.
     */
    private String mMessageCode, mSMSCode;
    private PresmsendPre mPresmsendPre;
    private String strPayTypeCode;
    private VipReplaceCardRecordPre mPre;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private GetLossDaysPre mPresentLossDays;//获取丢失天数(解挂天数)
    private CallBack listener;
    /**
     * Pay type chosen for the replacement fee; it starts as the first member pay type and is
     * replaced whenever the grid calls onSelectCheckBox.
     */
    private PosScaleStyleTypeBean selectPosScaleStyleTypeBean;
    private VipCardConfig mVipCardConfig;
    private RecyclerView recyclerViewPayType;


    /**
     * Uses the fragment's context for the dialog theme but keeps its activity for inflating,
     * toasts and the card reader.
     */
    public VipCardManageDialog(VipBaseFragment vipBaseFragment) {
        super(vipBaseFragment.getContext(), R.style.DialogStyle);
        mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;
    }

    /**
     * Makes the window fill the screen with no dimming and disables back and outside-touch cancel,
     * so the dialog closes only through its own controls or ReFlesh with null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_vip_card_manager, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        window = this.getWindow();
        wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0f);
        initView();
        // Created after initView, so the loss-days request fired from initData inside initView
        // does not depend on mLoading.
        mLoading = new Loading(mContext);
    }

    /**
     * Refreshes the fields for another member. Passing null closes the dialog instead.
     */
    public void ReFlesh(VipUserInfo vipInfo) {
        mVipInfo = vipInfo;
        if (vipInfo != null) {
            initData();
        } else {
            dismiss();
        }
    }


    /**
     * Finds the views, builds the pay-type grid, creates the presenters and, when a member is
     * already known, loads its data. It also pre-selects the stored default member pay type.
     */
    private void initView() {
        mEtNewCardNum = (EditText) findViewById(R.id.dialog_vip_change_new_num_et);
        tv_principal_present = (TextView) findViewById(R.id.tv_principal_present);
        recyclerViewPayType = (RecyclerView) view.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Pay types are laid out three per row. Each row gets the bottom spacing from
        // SpacesItemDecoration.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);
        // The first member pay type is the default choice, so the member pay-type list has to hold
        // at least one entry.
        selectPosScaleStyleTypeBean = posSaleParam.get(0);
        findViewById(R.id.view_transparent).setOnClickListener(this);
        tvFaceCardNum = (TextView) findViewById(R.id.dialog_vip_change_num_tv);
        tvUserPhone = (TextView) findViewById(R.id.dialog_vip_change_phone_et);
        tvCardType = (TextView) findViewById(R.id.dialog_vip_change_type_tv);
        tvCardState = (TextView) findViewById(R.id.dialog_vip_change_card_state_tv);
        tvlossDays = (TextView) findViewById(R.id.dialog_vip_change_loss_days_tv);
        tvCardReamin = (TextView) findViewById(R.id.dialog_vip_change_balance_et);
        tvCardIntegral = (TextView) findViewById(R.id.dialog_vip_change_integral_tv);
        tvNewCardEffectDate = (TextView) findViewById(R.id.dialog_vip_change_new_card_effect_num);
        tvChangeCardFree = (TextView) findViewById(R.id.dialog_vip_change_pay_et);
        tvDoLoss = (TextView) findViewById(R.id.dialog_vip_change_do_loss);
        tvDoLoss.setOnClickListener(this);

        tvReadCard = (TextView) findViewById(R.id.dialog_vip_change_read_tv);
        tvReadCard.setOnClickListener(this);
        // On IC-card branches the new card number can only come from the reader, so the text field
        // is not focusable. Elsewhere the read button is hidden, and bindFouceEditText attaches
        // the on-screen keyboard to the field.
        if (LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC()) {
            mEtNewCardNum.setFocusable(false);
            mEtNewCardNum.setFocusableInTouchMode(false);
        } else {
            tvReadCard.setVisibility(View.GONE);
        }
        bindFouceEditText(mEtNewCardNum);
        tvDoUnLoss = (TextView) findViewById(R.id.dialog_vip_change_do_un_loss);
        tvDoUnLoss.setOnClickListener(this);


        mVipInfo = vipBaseFragment.getStrCard();
        mPresentLossDays = new GetLossDaysPre(this);
        mPresmsendPre = new PresmsendPre(this);
        mPre = new VipReplaceCardRecordPre(this);
        mPresent = new ChangeCardPre(this);
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        // With CRM on, the replacement fee comes from the member's card type and falls back to
        // "0". The value is written into the config object returned by GlobalDataHelper, which
        // initData then formats.
        if (RetailPosManager.isOpenCrm() && mVipInfo != null) {
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(mVipInfo.getCard_user_type_name());
            if (vipCardTypeBean != null && !TextUtils.isEmpty(vipCardTypeBean.defaultChangeCardFee)) {
                mVipCardConfig.setDefaultChangeCardFee(vipCardTypeBean.defaultChangeCardFee);
            } else {
                mVipCardConfig.setDefaultChangeCardFee("0");
            }
        }

        if (mVipInfo != null) {
            initData();
        }
        String memberDefaultPayType = UserDao.getMemberDefaultPayType();
        // Marks the saved default member pay type in the adapter once the grid and member data are
        // in place.
        mVipPayTypeAdapter.selectItem(memberDefaultPayType);
    }

    /**
     * Copies the member's details into the fields and starts the loss-days request, whose answer
     * arrives later in onGetLossDaysSuccess. It then decides the replacement fee, either
     * immediately or after the replacement-history request.
     */
    private void initData() {

        tvFaceCardNum.setText(mVipInfo.getCard_print_num());
        tvUserPhone.setText(mVipInfo.getCard_phone());
        tvCardType.setText(mVipInfo.getCard_user_type_name());
        mLossDays = 0;
        tvlossDays.setText("");
        mPresentLossDays.getLossDays(mVipInfo.getCard_user_num());
        tvCardState.setText(mVipInfo.getCard_state_name());
        if (mVipInfo != null && !TextUtils.isEmpty(mVipInfo.getCard_balance())) {
            // "%1.2f" shows two decimals, so a balance of "123.456" is shown as "123.46".
            tvCardReamin.setText(String.format("%1.2f", Float.parseFloat(mVipInfo.getCard_balance())));
            float card_balance_present_money = mVipInfo.getCard_balance_present_money();
            // Principal is the balance minus the present money; a balance of 100 with 20 present
            // gives principal 80, shown as "(principal|present)".
            float v = Float.parseFloat(mVipInfo.getCard_balance()) - card_balance_present_money;
            tv_principal_present.setText("(" + NumberUtil.getNewFloatString(v) + "|" + NumberUtil.getNewFloatString(card_balance_present_money) + ")");
        } else {
            tvCardReamin.setText("");
        }
        String point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? "0" : mVipInfo.getCard_point();
        // Points are cut to a whole number, so "12.7" shows as 12, and an empty value shows as 0.
        tvCardIntegral.setText(String.valueOf((int) Float.parseFloat(point)));
        String card_deadline = mVipInfo.getCard_user_deadline();
        // A deadline longer than 10 characters keeps only its first 10; cardReplaceStrat later
        // appends " 00:00:00" to this field's text.
        if (!TextUtils.isEmpty(mVipInfo.getCard_user_deadline()) && mVipInfo.getCard_user_deadline().length() > 10) {
            card_deadline = mVipInfo.getCard_user_deadline().substring(0, 10);
        }
        if (!TextUtils.isEmpty(card_deadline) && card_deadline.length() > 10) {
            card_deadline = card_deadline.substring(0, 10);
        }
        tvNewCardEffectDate.setText(card_deadline);

        // When firstDeliverCardNoPay is "-1" and the card type is "电子卡", the fee waits for the
        // replacement-history lookup (onGetReplaceCardSuccess or onGetReplaceCardFailure); in
        // every other case it is the configured default, formatted to two decimals.
        if (mVipCardConfig != null && !TextUtils.isEmpty(mVipCardConfig.getFirstDeliverCardNoPay())) {
            if ("-1".equals(mVipCardConfig.getFirstDeliverCardNoPay()) && "电子卡".equals(mVipInfo.getCard_user_type())) {
                mPre.getReplaceCardRecord(mVipInfo.getCard_user_num());
            } else {
                tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
            }
        } else {
            tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
        }

    }


    /**
     * Each loss or unlock result hides the loading view and is passed to the CallBack, so
     * OnCallBackListener must have been called before any request is sent.
     */
    @Override
    public void onLossSuccess() {
        mLoading.dismiss();
        listener.lossCardSuccess();
    }

    /**
     * Shows a confirm/cancel prompt. With type 1, confirming checks the card on the reader again
     * and rewrites it. If the card is missing or its print number differs from the card read
     * earlier, the prompt comes back without counting a retry.
     */
    private void mistakeHint(String msg, final int type) {
        final AddVipNotFoundDialog lossCard = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question,
                msg, "确定", "取消");
        lossCard.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                if (type == 1) {
                    CenterData centerData1 = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                    if (centerData1 == null) {
                        mistakeHint("请正确放置卡", 1);
                        lossCard.cancel();
                        return;
                    }

                    if (!centerData.getPrint_num().equals(centerData1.getPrint_num())) {
                        mistakeHint("表面卡号不一致,请检查", 1);
                        lossCard.cancel();
                        return;
                    }

                    // Trace: the first write fails and this prompt opens with the count at 0.
                    // Confirm makes it 1, and if the write fails again, 1 < 2 prompts again.
                    // Confirm makes it 2, and a third failure resets the count to 0 with no
                    // further prompt.
                    writeCardTimes++;
                    // Writes the member's deadline and numeric member number to the card;
                    // card_user_num must parse as a long.
                    if (!ReadMachineConnectUtil.getInstance(mContext).changeCardWrite(mVipInfo.getCard_user_deadline(), Long.parseLong(mVipInfo.getCard_user_num())) && writeCardTimes < 2) {
                        mistakeHint("写卡失败，是否重试", 1);
                    } else {//关掉写卡
                        writeCardTimes = 0;
                    }
                }
                lossCard.cancel();
            }

            @Override
            public void onCancel() {
                lossCard.cancel();
            }
        });
        lossCard.show();
    }

    @Override
    public void onLossFailure() {
        mLoading.dismiss();
        listener.lossCardFailure();
    }

    @Override
    public void onUnLossSuccess() {
        mLoading.dismiss();
        listener.unLossCardSuccess();
    }

    @Override
    public void onUnLossFailure() {
        mLoading.dismiss();
        listener.unLossCardFailure();
    }

    /**
     * Runs after the server accepts the replacement. It forgets the SMS code stored for this card,
     * saves and prints the replacement record, and marks the member as initialised and enabled
     * under the new print number. It then tells the listener, writes the IC card if needed, and
     * may open the cash drawer.
     */
    @Override
    public void onChangeCardSuccess(ReplaceCard end) {
        mLoading.dismiss();
        if (LibConfig.FoundVipUserInfoList == null) {
            LibConfig.FoundVipUserInfoList = new ArrayList<>();
        }
        // Removes the stored code for this card number and drops its map. The loop breaks right
        // after removal, so the shifted indices are never visited.
        for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
            String s = LibConfig.FoundVipUserInfoList.get(i).get(mVipInfo.getCard_user_num());
            if (!TextUtils.isEmpty(s)) {
                LibConfig.FoundVipUserInfoList.get(i).remove(mVipInfo.getCard_user_num());
                LibConfig.FoundVipUserInfoList.remove(i);
                mMessageCode = null;
                break;
            }

        }
        PayStyleImpl.getInstance().saveReplaceCard(end);
        PrintUtil.printCardReplace(0, Float.parseFloat("" + end.getReplace_card_money()), end, mVipInfo);
        mVipInfo.setCard_state_name("初始化|启用");
        // The new print number is taken from the text field as it is now, so the field must not be
        // changed while the request is in flight.
        mVipInfo.setCard_print_num(mEtNewCardNum.getText().toString().trim());
        // With CRM on, the global member is flagged only if it is the same customer. Without CRM,
        // any loaded global member is flagged as having a changed card state.
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            if (RetailPosManager.isOpenCrm()) {
                if (GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id().equals(mVipInfo.getCustomer_id())) {
                    GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
                }
            } else {
                GlobalDataHelper.getInstance().getVipUserInfo().setCardStateChange(true);
            }
        }
        listener.changeCardSuccess(mVipInfo);
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);

        // On IC branches the card now on the reader must have the same print number as the one
        // read by the read button before the deadline and member number are written. A missing
        // card, a different card or a failed write opens mistakeHint to retry.
        if (IcCardMessageImpl.getInstance().getBean().isBranch_iC()) {
            CenterData centerData1 = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
            if (centerData == null || centerData1 == null) {
                if (centerData1 == null) {
                    mistakeHint("请放卡", 1);
                }
            } else {
                if (centerData.getPrint_num().equals(centerData1.getPrint_num())) {

                    if (!ReadMachineConnectUtil.getInstance(mContext).changeCardWrite(mVipInfo.getCard_user_deadline(), Long.parseLong(mVipInfo.getCard_user_num()))) {
                        mistakeHint("写卡失败，是否重试", 1);
                    }
                } else {
                    mistakeHint("表面卡号不一致,请检查", 1);
                }
            }

        }
        // The drawer opens for the pay type named "现金" or for any pay type name listed in
        // LibConfig.openDrawPayment.
        if (selectPosScaleStyleTypeBean != null &&
                (selectPosScaleStyleTypeBean.getPaymentTypeName().equals("现金") || LibConfig.openDrawPayment.contains(selectPosScaleStyleTypeBean.getPaymentTypeName()))) {
            PrintUtil.openDraw();
        }
    }

    @Override
    public void onChangeCardFailure() {
        mLoading.dismiss();
        listener.changeCardFailure();
    }

    @Override
    public void onNotFindByCardNum() {
        mLoading.dismiss();
        ((BaseActivity) mContext).toastShort("请输入正确的卡号");
    }

    /**
     * Answer to findVipByPrintNum for the new card number. The new card must be exactly in the
     * "初始化" state. An SMS check is needed only when the member has a phone and
     * replaceCardNeedSmsCheck is "-1"; otherwise the replacement starts at once.
     */
    @Override
    public void onFindByCardNum(VipUserInfo vipUserInfo) {
        mLoading.dismiss();

        if (!vipUserInfo.getCard_state_name().equals("初始化")) {
            ((BaseActivity) mContext).toastShort("非法卡状态");
            return;
        }
        if (!TextUtils.isEmpty(mVipInfo.getCard_phone()) && mVipCardConfig.getReplaceCardNeedSmsCheck().equals("-1")) {
            // Picks up a code already stored for this card in the replace-card list.
            // getSendSMSJson keeps a non-null code and generates one only when none was found in
            // either list.
            for (int i = 0; i < LibConfig.FoundVipUserInfoReplaceCardList.size(); i++) {
                String s = LibConfig.FoundVipUserInfoReplaceCardList.get(i).get(mVipInfo.getCard_user_num());
                if (!TextUtils.isEmpty(s)) {
                    mMessageCode = s;
                }
            }
            String sendSMSJson = getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
            mPresmsendPre.sendSMSQuest(sendSMSJson);
            UnLossSendMessageDialog();
        } else {
            cardReplaceStrat();
        }
    }

    /**
     * Reads the new number, effective date and fee from the fields and sends the change-card
     * request. For online payment the request is sent only after the payment dialog reports
     * success.
     */
    private void cardReplaceStrat() {
        final String strNewCardNum = mEtNewCardNum.getText().toString().trim();
        final String strNewCardEffectDate = tvNewCardEffectDate.getText().toString().trim() + " 00:00:00";
        final String strReplace_card_money = tvChangeCardFree.getText().toString().trim();
        if (selectPosScaleStyleTypeBean != null) {
            // Online payment always uses pay type code "1"; other pay types use their own name and
            // code.
            if ("在线支付".equals(selectPosScaleStyleTypeBean.getPaymentTypeName())) {
                strPayType = "在线支付";
                strPayTypeCode = "1";
            } else {
                strPayType = selectPosScaleStyleTypeBean.getPaymentTypeName();
                strPayTypeCode = selectPosScaleStyleTypeBean.getPaymentTypeCode();
            }

            // A zero fee is refused when the pay type is named "银联卡".
            if (Float.parseFloat(strReplace_card_money) == 0f && "银联卡".equals(selectPosScaleStyleTypeBean.getPaymentTypeName())) {
                CustomToast.toastShort("银联卡不支持0元支付");
                return;
            }

            // Built here with an empty order number for the direct path; the online path builds
            // its own request later with the payment's order number.
            String changeCardJson = getChangeCardJson(LibConfig.activeShiftTable, mVipInfo, strNewCardNum, strNewCardEffectDate, strPayType, strPayTypeCode, strReplace_card_money, "");
            if (!strPayType.equals("在线支付")) {
                mPresent.changeCardQuest(changeCardJson);
            } else {//走在线支付
                String cashReplaceCardClass = tvChangeCardFree.getText().toString().trim();
                if (TextUtils.isEmpty(cashReplaceCardClass)) {
                    cashReplaceCardClass = "0";
                }
                // Each online replacement payment gets a business-day key of type "REPLACE_CARD"
                // for this branch, shift day and POS machine.
                KeyGeneratorBizday replaceCardKG = KeyGeneratorBizdayImpl.getInstance().createReplaceCardKG(LibConfig.SYSTEM_BOOK,
                        LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(),
                        "REPLACE_CARD", LibConfig.activePosMachine.getPos_machine_sequence());
                List<PayResultRequest.Items> saleItems = new ArrayList<>();
                PayResultRequest.Items items = new PayResultRequest.Items();
                items.setAmount(1.0f);
                items.setItem_id("_REPLACE_PAY");
                items.setItem_name("换卡支付");
                // The item amount is in hundredths, so a fee of "12.50" gives 1250 for both money
                // and price, with quantity 1.
                int m = (int) Math.round(Double.parseDouble(cashReplaceCardClass) * 100);
                items.setMoney(m);
                items.setPrice(m);
                saleItems.add(items);
                ShowPayBarDialog dialog = new ShowPayBarDialog(mContext, replaceCardKG, Float.parseFloat(cashReplaceCardClass),
                        saleItems, mVipInfo == null ? "" : mVipInfo.getCard_print_num(), "换卡");
                dialog.show();
                dialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                    @Override
                    public void onPayResultSuccess(PayResultBean payResultBean) {
                        // Sends the replacement using the pay name returned by the payment result
                        // and its order number, keeping the code chosen earlier.
                        String changeCard1Json = getChangeCardJson(LibConfig.activeShiftTable, mVipInfo, strNewCardNum, strNewCardEffectDate, StringUtil.getFinalPayName(payResultBean.getPay_type()), strPayTypeCode, strReplace_card_money, payResultBean.getOrder_no());
                        mPresent.changeCardQuest(changeCard1Json);
                    }

                    @Override
                    public void onPayResultFailure() {
                        ((BaseActivity) mContext).toastShort("支付失败，请重新支付");
                    }

                    @Override
                    public void onCancelPay() {

                    }

                    @Override
                    public void onPayUnknown() {

                    }
                });

            }
        } else {
            ((BaseActivity) mContext).toastShort("支付方式不能为空 ");
        }
    }

    /**
     * Shared error path for the presenters: it hides the loading view and shows the server
     * message.
     */
    @Override
    public void onErrorM(String msg) {
        mLoading.dismiss();
        ((BaseActivity) mContext).toastShort(msg);
    }


    /**
     * Stores the loss days for check() as well as showing them, so a replacement is judged by the
     * latest answer.
     */
    @Override
    public void onGetLossDaysSuccess(int day) {
        tvlossDays.setText("" + day);
        mLossDays = day;
    }

    /**
     * On failure the field and mLossDays keep their previous values, which stay 0 until a success
     * arrives.
     */
    @Override
    public void onGetLossDaysFailure() {

    }

    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {
        selectPosScaleStyleTypeBean = posScaleStyleTypeBean;
    }

    @Override
    public void onGetReplaceCardSuccess(List<ReplaceCard> replaceCardList) {
        //没有收过费的卡，不管配置是收费还是不收费，都应该不用收，即替换费用为0
        if (replaceCardList == null || replaceCardList.size() == 0) {
            tvChangeCardFree.setText("0.00");
        } else {//有收费记录的情况下，替换收费根据配置来替换收费
            tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
        }
    }

    @Override
    public void onGetReplaceCardFailure() {
        // If the history lookup fails, the configured default fee is used.
        tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
    }

    /**
     * The presenters' generic loading and error hooks do nothing here; this dialog shows its own
     * Loading around each request.
     */
    @Override
    public void showLoadingComplete() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String msg) {

    }


    /**
     * Keyboard callbacks are always registered, but the keyboard is attached to the field only
     * when the branch does not use IC cards.
     */
    private void bindFouceEditText(EditText edit) {
        AutoKeyboardView keyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        keyboardView.setOnOkClick(this);
        keyboardView.setOnCancelClick(this);
        keyboardView.setOnStartInputClick(this);
        if (LibConfig.activeIcCardMessage == null || !LibConfig.activeIcCardMessage.getBranch_iC()) {
            keyboardView.attachTo(edit);
        }
    }

    /**
     * Sets the receiver of loss, unlock and replacement outcomes.
     */
    public void OnCallBackListener(CallBack msg) {
        listener = msg;
    }

    /**
     * Sets the receiver told when the dialog is left by an outside tap or keyboard cancel.
     */
    public void onSetVipFragmentSelect(OnSelect setVipFragmentSelect) {
        this.mSetVipFragmentSelect = setVipFragmentSelect;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the transparent area outside the panel notifies the host before closing.
            case R.id.view_transparent:
                mSetVipFragmentSelect.mSelect();
                dismiss();
                break;
            case R.id.dialog_vip_change_do_loss:
                if (!Networks.isNetworkConnected(mContext)) {
                    ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
                    return;
                }
                // Compares the whole state name, so only the exact "初始化|启用|挂失" value counts as
                // already lost.
                if (mVipInfo != null && "初始化|启用|挂失".equals(mVipInfo.getCard_state_name())) {
                    ((BaseActivity) mContext).toastShort("当前为挂失状态");
                    return;
                }
                lossCard();
                break;
            case R.id.dialog_vip_change_do_un_loss:
                if (!Networks.isNetworkConnected(mContext)) {
                    ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
                    return;
                }
                // Likewise, only the exact "初始化|启用" value counts as already unlocked.
                if (mVipInfo != null && "初始化|启用".equals(mVipInfo.getCard_state_name())) {
                    ((BaseActivity) mContext).toastShort("已解挂");
                    return;
                }
                // SMS verification is used when the member has a phone and unLossCardNeedSmsCheck
                // is "-1". An existing stored code is reused so that reopening the dialog does not
                // change the code already texted.
                if (!TextUtils.isEmpty(mVipInfo.getCard_phone()) && mVipCardConfig.getUnLossCardNeedSmsCheck().equals("-1")) {

                    typeSendSMS = 1;
                    // no stored code leaves this null, so a new one is generated below
                    mMessageCode = null;
                    for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                        String s = LibConfig.FoundVipUserInfoList.get(i).get(mVipInfo.getCard_user_num());
                        if (!TextUtils.isEmpty(s)) {
                            mMessageCode = s;
                            break;
                        }
                    }

                    String sendSMSJson = getSendSMSJson(1, "3", "1", "为您的验证码，请于5分钟内填写。如非本人操作，请忽略本短信。");
                    mPresmsendPre.sendSMSQuest(sendSMSJson);
                    UnLossSendMessageDialog();
                } else {
                    unLossCard();
                }
                break;
            case R.id.dialog_vip_change_read_tv://读卡
                // Fails with a toast if the reader cannot be initialised. A card read here needs
                // both a print number and a status, and status "1" is required.
                if (ReadMachineConnectUtil.getInstance(mContext).initCard()) {
                    centerData = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                    if (centerData != null) {
                        if (centerData.getPrint_num() == null || centerData.getCard_status() == null) {
                            ((BaseActivity) mContext).toastShort("读卡失败，请重新读卡");
                            return;
                        } else {
                            //当前卡状态为启用才能换卡
                            if (!centerData.getCard_status().equals("1")) {
                                ((BaseActivity) mContext).toastShort("非法卡状态");
                                return;
                            }

                            // The card on the reader must differ from the member's current card;
                            // its print number then fills the new-number field.
                            if (centerData.getPrint_num().equals(mVipInfo.getCard_print_num())) {
                                ((BaseActivity) mContext).toastShort("请放新卡");
                                return;
                            }
                        }
                        mEtNewCardNum.setText(centerData.getPrint_num());
                    } else {
                        ((BaseActivity) mContext).toastShort("没有读到卡信息，请放卡");
                    }
                } else {
                    ((BaseActivity) mContext).toastShort("请连接读卡器");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the loss request and shows loading; the answer arrives in onLossSuccess or
     * onLossFailure.
     */
    @CheckPrivilage(name = "POS挂失/解挂", toastText = "挂失")
    private void lossCard() {
        mPresent.lossCardQuest(RetailPosManager.getInstance().getLossCardJson(mVipInfo.getCard_user_num()));
        mLoading.show();
    }

    /**
     * Asks for confirmation before the unlock request is sent through lossCardHint.
     */
    @CheckPrivilage(name = "POS挂失/解挂", toastText = "解挂")
    private void unLossCard() {
        lossCardHint(R.mipmap.dialog_add_vip_not_found_title_question, "请确认是否解挂?", 6);
    }

    /**
     * Opens the code entry dialog. A wrong code shows a toast and keeps it open. A correct code
     * either lifts the loss or starts the replacement, depending on typeSendSMS, and then closes
     * the dialog.
     */
    private void UnLossSendMessageDialog() {
        final VipMessageCheckDialog vipMessageCheckDialog = new VipMessageCheckDialog(getContext(), "验证码输入");
        vipMessageCheckDialog.show();
        vipMessageCheckDialog.setOnCallBack(new VipMessageCheckDialog.onCallBack() {
            @Override
            public void onCommit(String code) {
                mSMSCode = code;
                if (!mSMSCode.equals(mMessageCode)) {
                    ((BaseActivity) mContext).toastShort("验证码不对，请重新输入");
                } else {
                    if (typeSendSMS == 1) {//解挂
                        // After a correct code for unlocking, the stored code is forgotten so the
                        // next unlock texts a new one.
                        for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
                            String s = LibConfig.FoundVipUserInfoList.get(i).get(mVipInfo.getCard_user_num());
                            if (!TextUtils.isEmpty(s)) {
                                LibConfig.FoundVipUserInfoList.get(i).remove(mVipInfo.getCard_user_num());
                                LibConfig.FoundVipUserInfoList.remove(i);
                                mMessageCode = null;
                                break;
                            }
                        }
                        mPresent.unLossCardQuest(RetailPosManager.getInstance().getLossCardJson(mVipInfo.getCard_user_num()));
                        mLoading.show();
                    } else {
                        cardReplaceStrat();
                    }
                    vipMessageCheckDialog.dismiss();
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Confirm dialog whose cancel label is shown only for types 1 and 3; type 6, used by
     * unLossCard, passes an empty label. Confirming sends the unlock request.
     */
    private void lossCardHint(int imageRes, String msg, final int type) {
        String cancle;
        if (type == 1 || type == 3) {
            cancle = "取消";
        } else {
            cancle = "";
        }
        final AddVipNotFoundDialog lossCard = new AddVipNotFoundDialog(mContext, imageRes,
                msg, "确定", cancle);
        lossCard.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                lossCard.dismiss();
                mPresent.unLossCardQuest(RetailPosManager.getInstance().getLossCardJson(mVipInfo.getCard_user_num()));
            }

            @Override
            public void onCancel() {
                lossCard.dismiss();
            }
        });
        lossCard.show();
    }


    /**
     * Keyboard cancel notifies the host's onCancel and closes the dialog.
     */
    @Override
    public void onCancelClick() {
        mSetVipFragmentSelect.onCancel();
        dismiss();
    }

    @Override
    public void onSendSuccess() {
    }

    @Override
    public void onSendFailure() {
    }


    /**
     * Outcome callbacks for the host; changeCardSuccess carries the member updated with the new
     * print number and state.
     */
    public interface CallBack {
        void lossCardSuccess();

        void lossCardFailure();

        void unLossCardSuccess();

        void unLossCardFailure();

        void changeCardSuccess(VipUserInfo vipUserInfo);

        void changeCardFailure();
    }

    /**
     * mSelect is called for an outside tap and onCancel for keyboard cancel, each just before the
     * dialog closes.
     */
    public interface OnSelect {
        void mSelect();

        void onCancel();
    }

    /**
     * Maps a spinner position to a pay type name from typeName and its code from posSaleParam at
     * the same index, and ignores positions past the end of typeName.
     */
    class SpinnerStrangeListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (typeName != null && typeName.size() > position) {
                strPayType = typeName.get(position);
                strPayTypeCode = posSaleParam.get(position).getPaymentTypeCode();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Builds the SMS send request. If FoundVipUserInfoList holds a code for this card, that code
     * is used. If no code is known, a new one is generated, stored, and becomes the only entry in
     * the list.
     */
    private String getSendSMSJson(int typeSendSMS, String mould_id, String mould_params, String content) {
        for (int i = 0; i < LibConfig.FoundVipUserInfoList.size(); i++) {
            String s = LibConfig.FoundVipUserInfoList.get(i).get(mVipInfo.getCard_user_num());
            if (!TextUtils.isEmpty(s)) {
                mMessageCode = s;
            }
        }
        if (mMessageCode == null) {
            Map<String, String> map = new HashMap<String, String>();
            SecureRandom r = new SecureRandom();
            double ran;
            ran = r.nextDouble();
            // nextDouble is in [0, 1), so (ran * 9 + 1) * 1000 lies in [1000, 10000) and the cast
            // gives a four-digit code from 1000 to 9999.
            ran = (ran * 9 + 1) * 1000;
            String result = "" + (int) ran;
            map.put(mVipInfo.getCard_user_num(), result);
            mMessageCode = result;
            LibConfig.FoundVipUserInfoList.clear();
            LibConfig.FoundVipUserInfoList.add(map);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("branch_num", LibConfig.activeBranch.getBranch_num());
            object.put("sms_send_number", mVipInfo.getCard_phone());
            // The customer name falls back to the phone number when the name is empty.
            String cust_name = TextUtils.isEmpty(mVipInfo.getCard_user_cust_name()) ? mVipInfo.getCard_phone() : mVipInfo.getCard_user_cust_name();
            object.put("sms_send_customer", cust_name);
            object.put("sms_send_type", "1");
            // This parameter, not the field of the same name, decides the text. With 1, the code
            // leads the content (4821 followed by the message) and the template id and parameters
            // are sent; otherwise both are empty.
            String sendStr = typeSendSMS == 1 ? mMessageCode + content : content;
            object.put("sms_send_context", sendStr);
            object.put("sms_send_group", "会员卡");
            String dateToString = TimeUtil.getInstance().dateToString(TimeUtil.getInstance().getNowDate(), "yyyy-MM-dd HH:mm:ss");
            object.put("sms_send_date", dateToString);
            object.put("sms_send_operator", LibConfig.activeAppUser.getApp_user_name());
            object.put("mould_id", typeSendSMS == 1 ? mould_id : "");
            object.put("sms_send_mould_params", typeSendSMS == 1 ? mould_params : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Builds the change-card request body from the active shift, the member and the chosen
     * payment. The fee is sent as the text shown in the fee field.
     */
    private String getChangeCardJson(ShiftTable shiftTable, VipUserInfo vipUserInfo, String strNewCardNum, String strNewCardEffectDate, String strPayType, String strPayTypeCode, String strReplace_card_money, String orderNo) {
        JSONObject object = new JSONObject();
        EvtLog.d("strPayType:=" + strPayType);
        try {
            object.put("branch_num", shiftTable.getBranchNum());//     分店编号
            object.put("card_user_num", vipUserInfo.getCard_user_num());//  卡号编号
            object.put("replace_card_new_printed_num", strNewCardNum);//      新卡打印卡号
            // The physical number comes from the card read on the reader; without a read card, the
            // printed number is sent in both fields.
            object.put("replace_card_new_physical_num", centerData != null ? centerData.getPhysic_print_num() : strNewCardNum);//      新卡物理卡号
            object.put("replace_card_new_deadline", strNewCardEffectDate);//      新卡有效期
            object.put("replace_card_operator", shiftTable.getShiftTableUserCode());//      换卡操作员编号
            object.put("shift_table_num", shiftTable.getShiftTableNum());//      业务所属班次编号
            object.put("shift_table_bizday", shiftTable.getShiftTableBizday());//      业务所属日期编号
            object.put("replace_card_payment_type", strPayTypeCode);//     换卡付款类型编号字符
            object.put("replace_card_payment_type_name", strPayType);//     换卡付款类型名称字符
            object.put("replace_card_money", strReplace_card_money);//     换卡金额 数字
            String accountBankCode = null;
            // Cash goes to the account bank from RetailPosManager. Other pay types use the bank
            // mapped to that pay name, and when none is mapped the null value leaves
            // account_bank_num out of the JSON.
            if (strPayType.equals("现金")) {//金额到款为现金类型 便直接传 现金账户ID
                accountBankCode = RetailPosManager.getInstance().getAccountBank().getAccount_bank_num() + "";
            } else {
                PayStyleToCashBank beanByName = PayStyleToCashBankImpl.getInstance().getBeanByName(strPayType);
                accountBankCode = beanByName == null ? null : beanByName.getAccountBankCode();
            }
            object.put("account_bank_num", accountBankCode);
            object.put("replace_card_pay_no", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Adds the given number of pixels below each grid item and no other spacing.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
        }
    }

    /**
     * Keyboard OK starts a replacement. It stops at the first failing check (state and loss days,
     * empty number, network, pay type), then looks up the new card number and waits for
     * onFindByCardNum or onNotFindByCardNum.
     */
    @Override
    public void onOkClick() {
        if (check()) return;
        String newCardNum = mEtNewCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(newCardNum)) {
            ((BaseActivity) mContext).toastShort("请输入卡号！");
            return;
        }

        if (!Networks.isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }

        if (selectPosScaleStyleTypeBean == null) {
            ((BaseActivity) mContext).toastShort("请选择支付方式");
            return;
        }
        // Set before the lookup so a later correct SMS code leads to cardReplaceStrat rather than
        // unlocking.
        typeSendSMS = 2;
        mPresent.findVipByPrintNum(newCardNum);
        mLoading.show();
    }

    /**
     * Returns true when the replacement must be blocked, after showing the reason. The state name
     * must contain "挂失".
     */
    private boolean check() {
        if (!mVipInfo.getCard_state_name().contains("挂失")) {
            ((BaseActivity) mContext).toastShort("必须挂失状态才能换卡");
            return true;
        }

        //判断换卡控制天数
        VipCardConfig vipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        if (vipCardConfig != null && !TextUtils.isEmpty(vipCardConfig.getReplaceControlLossDay())) {
            // The configured minimum must parse as an integer; with a minimum of "3" and 2 loss
            // days the replacement is refused, and with 3 it is allowed.
            int reDay = Integer.parseInt(vipCardConfig.getReplaceControlLossDay());
            if (mLossDays < reDay) {
                ((BaseActivity) mContext).toastShort("挂失天数少于" + vipCardConfig.getReplaceControlLossDay() + "天，不能换卡");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStartInput() {

    }
}
