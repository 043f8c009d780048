/*
 * Runs the member card replacement screen: it shows the current card's details and fee, takes a
 * new card number from the keyboard or a card reader, and submits the replacement. On OK,
 * onOkClick validates the input, cardFill passes through CheckMessageAspect, the presenter looks
 * the new number up, and onFindByCardNum starts cardReplaceStrat. cardReplaceStrat either posts
 * the request at once or first collects an online payment through ShowPayBarDialog.
 * onChangeCardSuccess then saves and prints the record, updates the member, writes an IC card when
 * enabled and may open the drawer. onCreate must run before ReFlesh, and OnCallBackListener and
 * onSetVipFragmentSelect must be called before results arrive or the close actions are used.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.VipPayTypeAdapter;
import com.norvador.pos.aspect.CheckMessageAspect;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddVipNotFoundDialog;
import com.norvador.pos.dialog.ShowPayBarDialog;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.note.CheckMessage;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.change_card.ChangeCardPre;
import com.norvador.pos.ui.vip.change_card.ChangeCardView;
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
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PayStyleToCashBankImpl;
import com.norvador.poslib.call.impl.ShiftTableImpl;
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
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员补卡对话框
 */

public class VipCardFillDialog extends AlertDialog implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick, ChangeCardView, VipPayTypeAdapter.OnSelectCheckBoxListener, PresmsendView, VipReplaceCardRecordView {
    /**
     * Static join-point descriptor for cardFill, filled once by initJoinPoints from the static
     * initializer and read on every cardFill call.
     */
    private static /* synthetic */ JoinPoint.StaticPart cardFillJoinPoint;

    private Window window;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private Activity mContext;
    private ImageView ivBack;
    private TextView tvFaceCardNum;
    private VipCardConfig mVipCardConfig;
    /**
     * Last card read by the reader branch of onClick; it is used only there.
     */
    private CenterData centerData;

    /**
     * Member payment types; initSpinner reassigns it, and the spinner listener indexes it in step
     * with typeName.
     */
    private List<PosScaleStyleTypeBean> posSaleParam;

    private Spinner spPayType;
    private EditText mEtNewCardNum;
    /**
     * Name and code of the chosen payment; the spinner sets them, but cardReplaceStrat overwrites
     * both from mSelectGoodsBean before the request is built.
     */
    private String strPayType;
    private String strPayTypeCode;
    private VipUserInfo mVipInfo;
    private ChangeCardPre mPresent;
    private List<String> typeName;

    private VipBaseFragment vipBaseFragment;
    private TextView tvUserPhone;
    private TextView tvCardType;
    private TextView tvCardState;
    private TextView tvlossDays;
    private TextView tvCardReamin;
    private TextView tvCardIntegral;
    private TextView tvNewCardEffectDate;
    private TextView tvChangeCardFree;

    /**
     * 选中的支付方式
     */
    private PosScaleStyleTypeBean mSelectGoodsBean;
    private VipPayTypeAdapter mVipPayTypeAdapter;
    private RecyclerView recyclerViewPayType;
    private Loading mLoading;
    private PresmsendPre mPresmsendPre;
    private int mLossDays;
    private VipReplaceCardRecordPre mPre;
    /**
     * Owner hooks for the transparent area and the keyboard cancel key; both handlers call this
     * directly, so onSetVipFragmentSelect must be called before either can fire.
     */
    private OnSelect mSetVipFragmentSelect;
    private String mSMSCode;
    /**
     * mNewCardPrintNum prefills the new card field; when mPhysic_print_num is not null,
     * getChangeCardJson sends it as the new physical number.
     */
    private String mMessageCode, mNewCardPrintNum, mPhysic_print_num;
    /**
     * Counts write attempts made from the retry prompt in mistakeHint; it is reset to 0 once a
     * write succeeds or the second attempt is reached.
     */
    private int writeCardTimes = 0;//写卡失败次数

    /**
     * @param mNewCardPrintNum 新的打印卡号
     */
    public VipCardFillDialog(VipBaseFragment vipBaseFragment, String mNewCardPrintNum, String pysic_print_num) {
        // Themed with the fragment's context, but the fragment's activity is kept for views,
        // toasts and reader access; later casts to BaseActivity depend on that activity type.
        super(vipBaseFragment.getContext(), R.style.DialogStyle);
        this.mContext = vipBaseFragment.getActivity();
        this.vipBaseFragment = vipBaseFragment;
        this.mNewCardPrintNum = mNewCardPrintNum;
        this.mPhysic_print_num = pysic_print_num;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and scaled by the screen-width factor before it is set, so
        // initView finds views that are already scaled.
        view = View.inflate(mContext, R.layout.dialog_vip_card_fill, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        window = getWindow();
        layoutParams = window.getAttributes();
        // Full-screen window with no dimming that ignores the back key and outside touches; it
        // closes only through the back icon, the transparent area, the keyboard cancel key or
        // ReFlesh with null.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(layoutParams);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0f);
        // initView also fills the member labels and may start the replace-record query; mLoading
        // is created only after it returns.
        initView();
        mLoading = new Loading(mContext);
    }

    /**
     * Swaps in new member data after the dialog is built: a member refills the labels through
     * initData, which needs the views from initView, while null closes the dialog.
     */
    public void ReFlesh(VipUserInfo vipUserInfo) {
        mVipInfo = vipUserInfo;
        if (mVipInfo != null) {
            initData();
        } else {
            dismiss();
        }
    }


    private void initView() {
        mEtNewCardNum = (EditText) findViewById(R.id.dialog_vip_change_new_num_et);
        // The card field never takes focus itself; its text comes from the constructor, the card
        // reader or the attached AutoKeyboardView.
        mEtNewCardNum.setFocusable(false);
        mEtNewCardNum.setFocusableInTouchMode(false);
        mEtNewCardNum.setOnClickListener(null);
        mEtNewCardNum.setText(mNewCardPrintNum);
        recyclerViewPayType = (RecyclerView) view.findViewById(R.id.dialog_vip_strange_pay_type_recycle);
        // Payment types appear as a three-column grid, and tapping one reports back through
        // onSelectCheckBox.
        recyclerViewPayType.setLayoutManager(new GridLayoutManager(mContext, 3));
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        // Puts 16 px below every grid cell; see SpacesItemDecoration.
        recyclerViewPayType.addItemDecoration(new SpacesItemDecoration(16));
        mVipPayTypeAdapter = new VipPayTypeAdapter(posSaleParam, mContext, this);
        recyclerViewPayType.setAdapter(mVipPayTypeAdapter);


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
        mEtNewCardNum.setFocusable(false);
        mEtNewCardNum.setFocusableInTouchMode(false);
        bindFouceEditText(mEtNewCardNum);
        findViewById(R.id.dialog_vip_change_commit).setOnClickListener(this);
        ivBack = (ImageView) findViewById(R.id.dialog_vip_change_back_iv);
        ivBack.setOnClickListener(this);

        // The member shown comes from the fragment passed to the constructor.
        if (vipBaseFragment != null) {
            mVipInfo = vipBaseFragment.getStrCard();
        } else {
            mVipInfo = vipBaseFragment.getStrCard();
        }

        spPayType = (Spinner) findViewById(R.id.dialog_vip_change_after_num_sp);
        mPresmsendPre = new PresmsendPre(this);
        mPre = new VipReplaceCardRecordPre(this);
        mPresent = new ChangeCardPre(this);
        mVipCardConfig = GlobalDataHelper.getInstance().getVipCardConfig();
        // With CRM on, the replacement fee comes from the member's card type: its
        // defaultChangeCardFee when non-empty, else "0". It is written into mVipCardConfig before
        // initData reads it.
        if (RetailPosManager.isOpenCrm() && mVipInfo != null) {
            VipCardTypeBean vipCardTypeBean = RetailPosManager.getInstance().getVipCardTypeBean(this.mVipInfo.getCard_user_type_name());
            if ((vipCardTypeBean != null) && (!TextUtils.isEmpty(vipCardTypeBean.defaultChangeCardFee))) {
                mVipCardConfig.setDefaultChangeCardFee(vipCardTypeBean.defaultChangeCardFee);
            } else {
                mVipCardConfig.setDefaultChangeCardFee("0");
            }
        }
        // initData must follow the fee setup above; initSpinner then preselects the first payment
        // type.
        if (mVipInfo != null) {
            initData();
        }
        initSpinner();
    }

    private void initData() {
        // Fills the read-only member labels, then either shows the configured fee or asks for
        // earlier replace-card records to decide it.
        tvFaceCardNum.setText(mVipInfo.getCard_print_num());
        tvUserPhone.setText(mVipInfo.getCard_phone());
        tvCardType.setText(mVipInfo.getCard_user_type_name());
        tvCardState.setText(mVipInfo.getCard_state_name());

        if ((mVipInfo != null) && (!TextUtils.isEmpty(mVipInfo.getCard_balance()))) {
            // The balance string is shown with two decimals, so "12.5" becomes "12.50"; an empty
            // balance shows nothing.
            tvCardReamin.setText(String.format("%1.2f", Float.parseFloat(mVipInfo.getCard_balance())));
        } else {
            tvCardReamin.setText("");
        }
        // Points show "0" under CRM or when empty; otherwise the float is truncated, so "37.9"
        // shows 37.
        String cardPoint = "0";
        if ((!TextUtils.isEmpty(mVipInfo.getCard_point())) && (!RetailPosManager.isOpenCrm())) {
            cardPoint = mVipInfo.getCard_point();
        }
        tvCardIntegral.setText(String.valueOf((int) Float.parseFloat(cardPoint)));
        // Only the first 10 characters of the deadline are shown; cardReplaceStrat later appends "
        // 00:00:00" to this label text.
        String cardDeadline = mVipInfo.getCard_user_deadline();
        if (mVipInfo.getCard_user_deadline().length() > 10) {
            cardDeadline = mVipInfo.getCard_user_deadline().substring(0, 10);
        }
        if (cardDeadline.length() > 10) {
            cardDeadline = cardDeadline.substring(0, 10);
        }
        tvNewCardEffectDate.setText(cardDeadline);
        // 电子卡首次补卡可免费，需先查询补卡记录
        if (mVipCardConfig == null || TextUtils.isEmpty(mVipCardConfig.getFirstDeliverCardNoPay()) || !"-1".equals(mVipCardConfig.getFirstDeliverCardNoPay()) || !"电子卡".equals(mVipInfo.getCard_user_type())) {
            // 换卡费用
            tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
        } else {
            // Reached only when FirstDeliverCardNoPay is "-1" and the card type is "电子卡"; the fee
            // label is then set later by onGetReplaceCardSuccess or onGetReplaceCardFailure.
            mPre.getReplaceCardRecord(mVipInfo.getCard_user_num());
        }

    }

    private void initSpinner() {
        // Reloads the payment list and builds typeName in the same order, so a spinner position
        // maps to the same index in posSaleParam.
        posSaleParam = PayStyleImpl.getInstance().getMemberPayTypeList(GlobalDataHelper.getInstance().getAllPosScaleTypeList());
        typeName = new ArrayList<>();
        for (PosScaleStyleTypeBean bean : posSaleParam) {
            typeName.add(bean.getPaymentTypeName());
        }
        // With no payment types the spinner stays empty and mSelectGoodsBean stays null, so
        // onOkClick stops with a prompt.
        if (posSaleParam.size() > 0) {
            // The first type becomes the default for both the grid selection and the spinner
            // fields.
            mSelectGoodsBean = posSaleParam.get(0);
            strPayType = posSaleParam.get(0).getPaymentTypeName();
            strPayTypeCode = posSaleParam.get(0).getPaymentTypeCode();
            ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.spinner_down, typeName);
            spPayType.setAdapter(arrayAdapter);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
            spPayType.setOnItemSelectedListener(new SpinnerStrangeListener());
        }

    }

    @Override
    public void onLossSuccess() {
        // Loss and unloss results are only forwarded to the CallBack, which must already be
        // registered through OnCallBackListener.
        mLoading.dismiss();
        listener.lossCardSuccess();
    }

    /**
     * Shows a confirm/cancel prompt; with isErrorDialog 1, confirming reads the card and retries
     * the write, and a failure opens a new prompt. Trace: after a failed write, confirming raises
     * writeCardTimes to 1, and a second failure prompts again. Confirming that prompt raises it to
     * 2, so a further failure resets it to 0 and stops prompting.
     */
    private void mistakeHint(String hint, int isErrorDialog) {
        final AddVipNotFoundDialog mVipNotFoundDialog = new AddVipNotFoundDialog(mContext, R.mipmap.dialog_add_vip_not_found_title_question,
                hint, "确定", "取消");
        mVipNotFoundDialog.setOnClick(new AddVipNotFoundDialog.onClick() {
            @Override
            public void onNext() {
                if (isErrorDialog == 1) {

                    CenterData readFirstCard = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                    // No card on the reader: ask again without counting an attempt.
                    if (readFirstCard == null) {
                        //读ic卡失败
                        mistakeHint("请正确放置卡", 1);
                        mVipNotFoundDialog.cancel();
                        return;
                    } else {
                        //读写ic卡
                        writeCardTimes++;
                        boolean changeCardWrite = ReadMachineConnectUtil.getInstance(mContext).changeCardWrite(mVipInfo.getCard_user_deadline(), Long.parseLong(mVipInfo.getCard_user_num()));
                        // Confirming a follow-up prompt runs this same handler again, so the count
                        // spans the whole chain of prompts.
                        if (!changeCardWrite && writeCardTimes < 2) {
                            mistakeHint("写卡失败，是否重试", 1);
                        } else {
                            writeCardTimes = 0;
                        }
                    }
                }
                // The current prompt closes on every path, after any follow-up prompt has been
                // shown.
                mVipNotFoundDialog.cancel();
            }

            @Override
            public void onCancel() {
                mVipNotFoundDialog.cancel();
            }
        });
        mVipNotFoundDialog.show();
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

    @Override
    public void onChangeCardSuccess(ReplaceCard mReplaceCardBean) {
        mLoading.dismiss();
        // Stores the server's replace record locally, then prints a receipt using its money value.
        PayStyleImpl.getInstance().saveReplaceCard(mReplaceCardBean);
        //打印小票
        PrintUtil.printCardReplace(0, Float.parseFloat("" + mReplaceCardBean.getReplace_card_money()), mReplaceCardBean, mVipInfo);
        // Updates the in-memory member with the new card's state and number before the listener
        // receives it.
        mVipInfo.setCard_state_name("初始化|启用");
        mVipInfo.setCard_print_num(mEtNewCardNum.getText().toString().trim());
        // If the cashier screen holds an active member, it is entered again there so it picks up
        // the new card.
        if (LibConfig.activeVipMember != null && Constant.cashFragmentInstance != null) {
            ((BaseActivity) mContext).toastShort("收银界面请重新录入会员");
            //收银界面更新会员信息
            Constant.cashFragmentInstance.addVipUser(1, "10", false);
        }
        listener.changeCardSuccess(mVipInfo);
        ShiftTableImpl.getInstance().changeStateShiftTable(LibConfig.activeShiftTable);
        //写卡命令-- [
        if (RetailPosManager.getInstance().isIcCard()) {
            CenterData readFirstCard1 = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
            if (mVipInfo != null && readFirstCard1 != null) {
                boolean changeCardWrite = ReadMachineConnectUtil.getInstance(mContext).changeCardWrite(mVipInfo.getCard_user_deadline(), Long.parseLong(mVipInfo.getCard_user_num()));
                if (!changeCardWrite) {
                    mistakeHint("写卡失败，是否重试", 1);
                }
            } else if (readFirstCard1 == null) {
                mistakeHint("请放卡", 1);
            }
            //写卡命令-- ]
        }
        // The cash drawer opens for "现金" or for any payment name listed in
        // LibConfig.openDrawPayment.
        if (mSelectGoodsBean != null) {
            if (mSelectGoodsBean.getPaymentTypeName().equals("现金") || LibConfig.openDrawPayment.contains(mSelectGoodsBean.getPaymentTypeName())) {
                PrintUtil.openDraw();
            }
        }
    }

    @Override
    public void onChangeCardFailure() {
        mLoading.dismiss();
        listener.changeCardFailure();
    }

    @Override
    public void onNotFindByCardNum() {
        // The server does not know the new number, so the replacement stops here.
        mLoading.dismiss();
        ((BaseActivity) mContext).toastShort("请输入正确的卡号");
    }

    @Override
    public void onFindByCardNum(VipUserInfo vipUserInfo) {
        mLoading.dismiss();
        // The new card must still be in the "初始化" state; any other state blocks the replacement.
        if (!vipUserInfo.getCard_state_name().equals("初始化")) {
            ((BaseActivity) mContext).toastShort("非法卡状态");
        } else {
            cardReplaceStrat();
        }
    }

    /**
     * Builds the replacement request from the form: the new number, the displayed deadline plus "
     * 00:00:00", and the displayed fee.
     */
    private void cardReplaceStrat() {
        final String strNewCardNum = mEtNewCardNum.getText().toString().trim();
        final String strNewCardEffectDate = tvNewCardEffectDate.getText().toString().trim() + " 00:00:00";
        final String strReplace_card_money = tvChangeCardFree.getText().toString().trim();
        if (mSelectGoodsBean != null) {

            // "在线支付" is sent with code "1"; other types use their own name and code, replacing
            // whatever the spinner set.
            if ("在线支付".equals(mSelectGoodsBean.getPaymentTypeName())) {
                strPayType = "在线支付";
                strPayTypeCode = "1";
            } else {
                strPayType = mSelectGoodsBean.getPaymentTypeName();
                strPayTypeCode = mSelectGoodsBean.getPaymentTypeCode();
            }
            final String strChange = getChangeCardJson(LibConfig.activeShiftTable, mVipInfo, strNewCardNum, strNewCardEffectDate, strPayType, strPayTypeCode, strReplace_card_money);
            // Offline payments post the request at once; online ones wait until ShowPayBarDialog
            // reports success.
            if (!strPayType.equals("在线支付")) {
                mPresent.changeCardQuest(strChange);
            } else {
                String changeCardPrice = tvChangeCardFree.getText().toString().trim();
                // An empty fee is treated as 0 for the payment dialog.
                if (TextUtils.isEmpty(changeCardPrice)) {
                    changeCardPrice = "0";
                }
                // The pay order key is generated from the branch, the shift business day,
                // "REPLACE_CARD" and the machine sequence.
                KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createReplaceCardKG(LibConfig.SYSTEM_BOOK, LibConfig.activeLoginBean.getBranch_num(), LibConfig.activeShiftTable.getShiftTableBizday(), "REPLACE_CARD", LibConfig.activePosMachine.getPos_machine_sequence());
                List<PayResultRequest.Items> goods = new ArrayList<>();
                PayResultRequest.Items items = new PayResultRequest.Items();
                items.setAmount(1);
                items.setItem_id("_REPLACE_PAY");
                items.setItem_name("换卡支付");
                // The fee string is multiplied by 100 and rounded to int, then used for both
                // money and price, so "15.5" gives 1550.
                int money = (int) Math.round(Double.parseDouble(changeCardPrice) * 100);
                items.setMoney(money);
                items.setPrice(money);
                goods.add(items);
                final ShowPayBarDialog showPayBarDialog = new ShowPayBarDialog(mContext, keyGeneratorBizday, Float.parseFloat(changeCardPrice), goods, mVipInfo == null ? "" : mVipInfo.getCard_print_num(), "换卡");
                showPayBarDialog.show();
                showPayBarDialog.setOnPayResultListener(new ShowPayBarDialog.PayResultListener() {
                    @Override
                    public void onPayResultSuccess(PayResultBean payResultBean) {
                        // Rebuilds the request with the pay type name from the payment result; the
                        // code stays "1".
                        final String strChange = getChangeCardJson(LibConfig.activeShiftTable, mVipInfo, strNewCardNum, strNewCardEffectDate, StringUtil.getFinalPayName(payResultBean.getPay_type()), strPayTypeCode, strReplace_card_money);
                        mPresent.changeCardQuest(strChange);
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

    @Override
    public void onErrorM(String s) {
        // Any presenter error closes the loading indicator and shows the server message.
        mLoading.dismiss();
        ((BaseActivity) mContext).toastShort(s);
    }

    @Override
    public void onSelectCheckBox(PosScaleStyleTypeBean posScaleStyleTypeBean) {
        // The grid selection, not the spinner, decides the payment used in cardReplaceStrat.
        mSelectGoodsBean = posScaleStyleTypeBean;
    }

    @Override
    public void onSendSuccess() {

    }

    @Override
    public void onSendFailure() {

    }

    @Override
    public void onGetReplaceCardSuccess(List<ReplaceCard> replaceCardBeanList) {
        // No earlier replacement makes this one free; otherwise the configured default fee
        // applies, so "5" shows "5.00".
        if (replaceCardBeanList == null || replaceCardBeanList.size() == 0) {
            //补卡免费
            tvChangeCardFree.setText("0.00");
        } else {
            tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
        }
    }

    @Override
    public void onGetReplaceCardFailure() {
        // If the record query fails, the default fee is charged.
        tvChangeCardFree.setText(String.format("%1.2f", Float.parseFloat(mVipCardConfig.getDefaultChangeCardFee())));
    }

    /**
     * Routes the on-screen keyboard's OK, cancel and start-input events to this dialog. The
     * keyboard types into the field only when the branch is not set up for IC cards.
     */
    private void bindFouceEditText(EditText tizhong) {
        AutoKeyboardView mAutoKeyboardView = (AutoKeyboardView) findViewById(R.id.auto_keyboard_view);
        mAutoKeyboardView.setOnOkClick(this);
        mAutoKeyboardView.setOnCancelClick(this);
        mAutoKeyboardView.setOnStartInputClick(this);
        if (!(LibConfig.activeIcCardMessage != null && LibConfig.activeIcCardMessage.getBranch_iC())) {
            mAutoKeyboardView.attachTo(tizhong);
        }
    }

    @Override
    public void onStartInput() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void showLoadingComplete() {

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
    public void showDataException(String errMsg) {

    }

    /**
     * Owner callbacks: mSelect runs on a tap on the transparent area and onCancel on the keyboard
     * cancel key; the dialog closes after each.
     */
    public interface OnSelect {
        void mSelect();

        void onCancel();
    }

    /**
     * Receives loss, unloss and card-change results; it must be set before any presenter result
     * arrives.
     */
    private CallBack listener;

    public void OnCallBackListener(CallBack listener) {
        this.listener = listener;
    }

    /**
     * changeCardSuccess gets the member already updated with the new print number and state.
     */
    public interface CallBack {
        void lossCardSuccess();

        void lossCardFailure();

        void unLossCardSuccess();

        void unLossCardFailure();

        void changeCardSuccess(VipUserInfo mVipInfo);

        void changeCardFailure();

    }

    public void onSetVipFragmentSelect(OnSelect mSelect) {
        mSetVipFragmentSelect = mSelect;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reader path: the reader must connect, the card must be readable and in status "1",
            // and it must differ from the current card before its print number fills the field.
            case R.id.dialog_vip_change_read_tv:
                boolean isConnect = ReadMachineConnectUtil.getInstance(mContext).initCard();
                if (isConnect) {
                    centerData = ReadMachineConnectUtil.getInstance(mContext).readFirstCard();
                    if (centerData != null) {
                        String card_status = centerData.getCard_status();
                        if (!card_status.equals("1")) {//非初始化状态
                            ((BaseActivity) mContext).toastShort("非法卡状态");
                            return;
                        } else {
                            if (centerData.getPrint_num().equals(mVipInfo.getCard_print_num())) {
                                //重复放卡
                                ((BaseActivity) mContext).toastShort("请放新卡");
                                return;
                            } else {
                                mEtNewCardNum.setText(centerData.getPrint_num());
                            }
                        }
                    } else {
                        ((BaseActivity) mContext).toastShort("没有读到卡信息，请放卡");
                    }
                } else {
                    ((BaseActivity) mContext).toastShort("请连接读卡器");
                    return;
                }
                break;

            case R.id.dialog_vip_change_commit:
                onOkClick();
                break;

            case R.id.dialog_vip_change_back_iv:
                dismiss();
                break;

            case R.id.view_transparent:
                // Transparent area: notifies the owner, then closes.
                mSetVipFragmentSelect.mSelect();
                dismiss();
                break;
        }
    }

    /**
     * Serializes the request for changeCardQuest from the shift, member and form values; a
     * JSONException is only printed, and the fields put so far are returned.
     */
    private String getChangeCardJson(ShiftTable activeShiftTable, VipUserInfo mVipInfo, String strNewCardNum, String effectDate, String strPayType, String strPayTypeCode, String replaceCardMoney) {
        JSONObject json = new JSONObject();
        EvtLog.d("strPayType:=" + strPayType);
        try {
            json.put("branch_num", activeShiftTable.getBranchNum());
            json.put("card_user_num", mVipInfo.getCard_user_num());
            json.put("replace_card_new_printed_num", strNewCardNum);
            // The physical number falls back to the printed number when none was passed in.
            json.put("replace_card_new_physical_num", mPhysic_print_num != null ? mPhysic_print_num : strNewCardNum);
            json.put("replace_card_new_deadline", effectDate);
            json.put("replace_card_operator", activeShiftTable.getShiftTableUserCode());
            json.put("shift_table_num", activeShiftTable.getShiftTableNum());
            json.put("shift_table_bizday", activeShiftTable.getShiftTableBizday());
            json.put("replace_card_payment_type", strPayTypeCode);
            json.put("replace_card_payment_type_name", strPayType);
            json.put("replace_card_money", replaceCardMoney);

            String account_bank_num;
            // Cash uses the default account bank; other types look up the bank mapped to their
            // name and send null when there is none.
            if (strPayType.equals("现金")) {
                account_bank_num = "" + RetailPosManager.getInstance().getAccountBank().getAccount_bank_num();
            } else {
                PayStyleToCashBank cashBank = PayStyleToCashBankImpl.getInstance().getBeanByName(strPayType);
                account_bank_num = cashBank == null ? null : cashBank.getAccountBankCode();
            }

            json.put("account_bank_num", account_bank_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void onOkClick() {

        final String strNewCardNum = mEtNewCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(strNewCardNum)) {
            ((BaseActivity) mContext).toastShort("请输入卡号！");
            return;
        } else if (!Networks.isNetworkConnected(mContext)) {
            ((BaseActivity) mContext).toastShort(mContext.getResources().getString(R.string.net_check));
            return;
        }

        if (mSelectGoodsBean == null) {
            ((BaseActivity) mContext).toastShort("请选择支付方式");
            return;
        }

        cardFill(mVipInfo, strNewCardNum);
    }

    @CheckMessage("换卡")
    private void cardFill(VipUserInfo vipUserInfo, String strNewCardNum) {
        // ajc weaves CheckMessageAspect around this method; the body runs once the check passes.
        cardFillBody(this, vipUserInfo, strNewCardNum, null);
    }

    /**
     * The card-fill step itself: asks the presenter to look up the new print number and shows
     * loading until onFindByCardNum, onNotFindByCardNum or onErrorM dismisses it.
     */
    static final void cardFillBody(VipCardFillDialog vipCardFillDialog, VipUserInfo mVipInfo, String strNewCardNum, JoinPoint joinPoint) {
        vipCardFillDialog.mPresent.findVipByPrintNum(strNewCardNum);
        vipCardFillDialog.mLoading.show();
    }

    @Override
    public void onCancelClick() {
        // The keyboard cancel key notifies the owner and closes.
        mSetVipFragmentSelect.onCancel();
        dismiss();
    }

    /**
     * 不包装直接重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable leave a method that declares none; the return type
        // exists only so call sites can write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Adds fixed spacing under each item only; the other sides stay 0.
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
     * Keeps strPayType and strPayTypeCode in step with the spinner, using one index into typeName
     * and posSaleParam; positions past the list are ignored.
     */
    class SpinnerStrangeListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if ((typeName != null) && (typeName.size() > position)) {
                strPayType = typeName.get(position);
                strPayTypeCode = posSaleParam.get(position).getPaymentTypeCode();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Builds the static join point that describes cardFill's signature and parameter names; the
     * static block runs it before any cardFill call.
     */
    private static /* synthetic */ void initJoinPoints() {
        Factory factoryFactory = new Factory("VipCardFillDialog.java", VipCardFillDialog.class);
        cardFillJoinPoint = factoryFactory.makeSJP("method-execution", factoryFactory.makeMethodSig("2", "cardFill", "com.norvador.pos.dialog.vip.VipCardFillDialog", "com.norvador.poslib.model.VipUserInfo:java.lang.String", "vipUserInfo:strNewCardNum", "", "void"), 666);
    }

    static {
        initJoinPoints();
    }
}
