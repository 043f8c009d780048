/*
 * Runs one online payment for a card-related order and waits for its result. The customer's
 * payment code comes from a hardware scanner, the Enter key or the camera screen. The code is
 * turned into a signed PayResultRequest and sent through GroupPayPre while a 60-second countdown
 * runs. GroupPayPre answers through the GroupPayView callbacks. Each callback either hands a
 * result to the PayResultListener and closes the dialog, or switches to a failure panel whose
 * confirm button either queries the same order again or reports failure. The flags isCurrentStart
 * and isCheckStatus, together with the countdown disposable subscribe, are shared by these paths
 * so that a payment and a follow-up query each start at most once.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.event.CaptureEvent;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.grouppay.GroupPayPre;
import com.norvador.pos.ui.grouppay.GroupPayView;
import com.norvador.pos.ui.grouppay.PayInputBarDialog;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.zxing.android.CaptureActivity;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.VoiceManage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own scan listener, key listener and GroupPayView. A PayResultListener should be set
 * before the user can press cancel or dismiss, because those click paths call it without a null
 * check.
 */
public class ShowPayBarDialog extends BaseScanDialog implements View.OnClickListener, GroupPayView, View.OnKeyListener, ScanResultListener {


    private Button mBtCancel;
    private Button mBtCommit;
    private FrameLayout flPayFailure;
    private ImageView ivPayFail;
    private LinearLayout mLlPayNowView;
    private TextView mTvNeedPayMoney;
    private TextView mTvCountDownTime;
    private TextView mTvDismiss;
    private TextView mTvContentInfo;
    /**
     * Amount in currency units. startPay multiplies it by 100 before sending it.
     */
    private float mPaymentMoney;
    /**
     * Supplies the key string appended to the order number. Both startPay and checkOrder read it,
     * so a follow-up query names the same order that was paid.
     */
    private KeyGeneratorBizday mKeyGenerator;

    protected Loading mProgressDialog;
    /**
     * Countdown subscription. It is disposed on abort, on any failure panel and on close, so its
     * timeout action cannot fire after a result has arrived.
     */
    private Disposable subscribe;

    /**
     * The name of the first item decides the order-number prefix, the out_sub_id branch and the
     * wording of timeout and network messages. The list must hold at least one item because get(0)
     * is called without a size check.
     */
    private List<PayResultRequest.Items> mItemList = new ArrayList<>();
    private PayResultListener payResultListener;

    private GroupPayPre groupPayPre;
    private EditText etInputPayBar;


    /**
     * Set once the order query has been sent from the failure panel, so repeated confirm taps do
     * not send more queries.
     */
    private boolean isCheckStatus;
    private String mOrderType;
    private String mCardUserNum;
    /**
     * Order-number prefixes chosen from the first item's name. checkOrder repeats the same letters
     * as literals, so both places must change together.
     */
    private static final String TYPE_1 = "A";
    private static final String TYPE_2 = "B";
    private static final String TYPE_3 = "C";
    private static final String TYPE_4 = "D";
    /**
     * True once a payment request has been started. It blocks a second start from typed or scanned
     * input, and it turns the dismiss text into an abort prompt instead of a plain cancel.
     */
    private boolean isCurrentStart;
    private TextView tv_pay_state_name;
    public boolean isIot;
    /**
     * Kept as a field so dismiss can close the abort prompt if it is still open.
     */
    private CommonDialog abortDialog;

    /**
     * Only stores the arguments. Views, the presenter and any automatic payment start are set up
     * later in onCreate.
     */
    public ShowPayBarDialog(Context context, KeyGeneratorBizday keyGenerator,
                            float paymentMoney, List<PayResultRequest.Items> items,
                            String cardpayNum, String orderType) {
        super(context, R.style.DialogStyle);
        mKeyGenerator = keyGenerator;
        mPaymentMoney = paymentMoney;
        mItemList = items;
        mCardUserNum = cardpayNum;
        mOrderType = orderType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFileUtils.getInstance().write("ShowPayBarDialog onCreate");
        View inflate = View.inflate(getContext(), R.layout.dialog_pay_bar_view, null);
        RelayoutViewTool.relayoutViewWithScale(inflate, BaseApplication.mScreenWidthScale);
        setContentView(inflate);
        // While this dialog is open, hardware scan results go to onResult with the
        // connected-keyboard mode off. dismissDialog restores that mode and unregisters the
        // listener.
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        findView();
        // The presenter must exist, and findView must already have run, before initData, because
        // initData may call startPay straight away and startPay uses both.
        groupPayPre = new GroupPayPre(this);
        setCanceledOnTouchOutside(false);
        initData();
        if (UserDao.isVoicePay()){
            VoiceManage.getInstance().play(getContext(), R.raw.show_pay_code);
        }
    }
    @Override
    public void show(){
        super.show();
        // Registration for camera results is paired with the unregister in dismiss. A dialog that
        // was never shown should not be dismissed through this class.
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCaptureEvent(CaptureEvent event){
        doScanResult(event.getBarcode());
    }

    private void initData() {
        // Without an online pay setting nothing starts, and the dialog stays open waiting for
        // input that will also stop at the same check.
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if(onlinePaySetting==null){
            CustomToast.toastShort("支付渠道未配置");
            return;
        }
        // These static values feed request.setApp_id, the barcode encryption and the MD5 signature
        // built in startPay and checkOrder.
        LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
        LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();

        // The global isRuYi flag is rewritten on every open from the stored pay-type setting. The
        // device serial is updated only when a non-empty one is stored.
        String settingPayType = UserDao.getSettingPayType();
        if (!TextUtils.isEmpty(settingPayType) && settingPayType.equals("如意支付")){
            Constant.isRuYi = true;
            String settingPayDeviceSn = UserDao.getSettingPayDeviceSn();
            if (!TextUtils.isEmpty(settingPayDeviceSn)){
                Constant.ruYiSN = settingPayDeviceSn;
            }
        } else {
            Constant.isRuYi = false;
        }

        // In this mode payment starts at once with an empty barcode and no scan is needed. Setting
        // isCurrentStart first makes later scans or Enter presses do nothing.
        if (Constant.isRuYi){
            isCurrentStart = true;
            startPay(mKeyGenerator,"");
        }
    }

    public void setOnPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    private void findView() {
        mTvDismiss = (TextView) findViewById(R.id.tv_dismiss);
        mLlPayNowView = (LinearLayout) findViewById(R.id.ll_pay_now);
        flPayFailure = (FrameLayout) findViewById(R.id.fl_pay_fail);
        ivPayFail = (ImageView) findViewById(R.id.iv_pay_fail);
        mTvNeedPayMoney = (TextView) findViewById(R.id.tv_need_pay_money);
        mTvNeedPayMoney.setText("付款金额:" + NumberUtil.getNewFloatString(mPaymentMoney));
        mTvCountDownTime = (TextView)findViewById(R.id.tv_count_down_time);
        mTvContentInfo = (TextView)findViewById(R.id.tv_content_text);
        etInputPayBar = (EditText) findViewById(R.id.et_input_pay_bar);
        tv_pay_state_name = (TextView) findViewById(R.id.tv_pay_state_name);
        etInputPayBar.requestFocus();
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtCommit = (Button) findViewById(R.id.bt_commit);

        mTvDismiss.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        if (UserDao.isScanServe()){
            etInputPayBar.setOnKeyListener(this);
        }
        (findViewById(R.id.dialog_add_vip_scan)).setOnClickListener(this);
        // The camera button is shown only when the stored setting equals this exact literal. Any
        // other value hides it.
        if(UserDao.getOpenCamera().equals("是")){
            (findViewById(R.id.dialog_add_vip_scan)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.dialog_add_vip_scan)).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP, so Enter submits only on release and not again on the
        // key-down. Returning true consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == 1)) {
            getInputContent();
            return true;
        }
        return false;
    }

    private void getInputContent() {
        // Once a payment has started, later input is ignored. Empty or whitespace-only input also
        // does nothing.
        if(!isCurrentStart){
            String content = etInputPayBar.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            SoftKeyboardUtils.hideSoftKeyboard(AppManager.getInstance().currentActivity());

            Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
            if(onlinePaySetting==null){
                CustomToast.toastShort("支付渠道未配置");
                return;
            }
            // The credentials are loaded again here because initData may have returned early or
            // the setting may have changed since the dialog opened.
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
            isCurrentStart = true;
            startPay(mKeyGenerator,content);
        }
    }

    @Override
    public void onResult(String result) {
        // Only acts while isShow is set. An empty scan result falls back to whatever is already
        // typed in the field.
        if (isShow){
            if (TextUtils.isEmpty(result)){
                result = etInputPayBar.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(result)){
                etInputPayBar.setText(result);
                etInputPayBar.setSelection(etInputPayBar.getText().toString().length());
                getInputContent();
            }
        }
    }

    @Override
    public void doScanResult(String barcode) {
        if (!TextUtils.isEmpty(barcode)){
            etInputPayBar.setText(barcode);
            etInputPayBar.setSelection(etInputPayBar.getText().toString().length());
            getInputContent();
        }
    }
    @Override
    public void onClick(View v) {
        // The cancel button is visible only on the status 1 failure panel, so pressing it reports
        // an unknown outcome rather than a plain cancellation.
        if (v == mBtCancel) {
            dismissDialog();
            payResultListener.onPayUnknown();
            LogToFileUtils.getInstance().write("支付失败后的取消");
        } else if (v == mTvDismiss) {
            // After a request is sent, closing asks for confirmation first. Aborting disposes the
            // countdown, clears the presenter and shows a status 1 panel so the order can still be
            // queried.
            if (isCurrentStart) {
                abortDialog = new CommonDialog.Builder(getContext())
                    .setImgRes(R.drawable.icon_question)
                    .setContent("确定要中止支付请求吗")
                    .setLeftText("否")
                    .setRightText("是")
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void rightClick() {
                            if (subscribe!=null){
                                subscribe.dispose();
                            }
                            groupPayPre.clear();
                            setFailureView(1,"支付结果获取异常，请核实用户手机是否已付款");
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .create();
                abortDialog.show();
            }else {
                // Before any request is sent, closing is a plain cancellation reported through
                // onCancelPay.
                dismissDialog();
                payResultListener.onCancelPay();
                LogToFileUtils.getInstance().write("发起支付前的取消");
            }
        }else if(v.getId() == R.id.dialog_add_vip_scan){
            LogToFileUtils.getInstance().write("扫描点击");
            // Opens the camera scanner over the current activity. Its result comes back through
            // CaptureEvent, not through an activity result.
            Intent intent  = new Intent(AppManager.getInstance().currentActivity(), CaptureActivity.class);
            AppManager.getInstance().currentActivity().startActivity(intent);

        }

    }

    private void startPay(KeyGeneratorBizday keyGenerator, String payBarContent) {
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if(onlinePaySetting==null){
            CustomToast.toastShort("支付渠道未配置");
            return;
        }
        // A missing pay URL shows a status 2 panel, so confirm reports failure without sending
        // anything.
        if (TextUtils.isEmpty(Constant.PAY_URL)) {
            setFailureView(2, "当前支付地址配置不正确！");
            return;
        }
        PayResultRequest request = new PayResultRequest();

        // Only the four item names below set an order number. With any other name the order number
        // stays unset.
        String item_name = mItemList.get(0).getItem_name();

        if(item_name.equals("储值支付")){
            request.setOrder_no(TYPE_1 + keyGenerator.getKeyGBString());
        }else if(item_name.equals("换卡支付")){
            request.setOrder_no(TYPE_2 + keyGenerator.getKeyGBString());
        }else if(item_name.equals("续卡支付")){
            request.setOrder_no(TYPE_3 + keyGenerator.getKeyGBString());
        }else if(item_name.equals("积分活动支付")){
            request.setOrder_no(TYPE_4 + keyGenerator.getKeyGBString());
        }
        request.setApp_id(LibConfig.APP_PAY_ID);
        // Stored-value payments use a card-deposit out id when the setting routes deposits to a
        // center account. Every other case uses the branch pay out id, and checkOrder must make
        // the same choice to match.
        if (item_name.equals("储值支付") &&onlinePaySetting.getPos_deposit_to_center_account()) {
            String cardDepositPayOutId = KeyGeneratorBizdayImpl.getInstance().getCardDepositPayOutId(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    99);
            request.setOut_sub_id(cardDepositPayOutId);
        }else{
            String payOutId = KeyGeneratorBizdayImpl.getInstance().getPayOutId(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    LibConfig.activeShiftTable.getBranchNum()
            );
            request.setOut_sub_id(payOutId);
        }
        // Converts the amount to minor units. For example, 12.5 times 100 gives 1250, and the int
        // cast drops any fraction left after NumberUtil.getNewFloat.
        int money = (int) NumberUtil.getNewFloat(mPaymentMoney * 100);
        request.setMoney(money);
        request.setItems(mItemList);
        // In isRuYi mode the barcode is sent as is, which is empty when started from initData.
        // Otherwise it is encrypted with the app key and flagged as encrypted.
        if (Constant.isRuYi){
            request.setBarcode(payBarContent);
        } else {
            String encryptedCode = PayInputBarDialog.encrypt(payBarContent, LibConfig.APP_PAY_KEY);
            if (encryptedCode == null) {
                setFailureView(2, "付款码加密失败，请检查支付渠道配置！");
                return;
            }
            request.setBarcode_encrypted(true);
            request.setBarcode(encryptedCode);
        }
        // Only card-deposit orders get the extra goods tag. Its value depends on whether sharing
        // between deposit and coupons is enabled in the desk operating parameters.
        if ("卡存款".equals(mOrderType)){
            PayResultRequest.Extra extra;
            if (request.getExtra() != null){
                extra = request.getExtra();
            } else {
                extra = new PayResultRequest.Extra();
            }
            if (!GlobalDataHelper.getInstance().getDeskOperatingParameters().getEnable_share_deposit_and_alicoupon()){
                extra.setGoodsTag("recharge");
            }else{
                extra.setGoodsTag("norecharge");
            }
            request.setExtra(extra);
        }
        request.setMemo(mCardUserNum);
        request.setOrder_type(mOrderType);
        request.setOperator(StringUtil.getText(LibConfig.activeAppUser.getApp_user_name()));
        request.setSource(LibConfig.activePosMachine.getPos_machine_terminal_id());
        long currentTimeMillis = System.currentTimeMillis();
        request.setDate(TimeUtil.getInstance().stampToDate(currentTimeMillis));
        // A dashless UUID gives each signature a fresh random part, so two requests for the same
        // order produce different signatures.
        String replace = UUID.randomUUID().toString().trim().replaceAll("-", "");
        request.setRandom(replace);
        // The signature is the MD5 hex of this fixed key order, with the app key appended last.
        // Changing the field order or the date format yields a different sign.
        String format = String.format("appId=%s&outSubId=%s&orderNo=%s&random=%s&date=%s&key=%s",
                request.getApp_id(),
                request.getOut_sub_id(),
                request.getOrder_no(),
                request.getRandom(),
                TimeUtil.getInstance().getStringTime(request.getDate()),
                LibConfig.APP_PAY_KEY);
        String sign = DigestUtils.md5Hex(format);
        request.setSign(sign);
        tv_pay_state_name.setText("顾客支付中，等待返回结果");
        // The dismiss text is hidden while waiting, and the countdown shows it again after about
        // ten seconds.
        mTvDismiss.setVisibility(View.GONE);
        // isRuYi requests also carry the device serial and go to a different presenter call.
        if (Constant.isRuYi){
            request.setDevice_sn(Constant.ruYiSN);
            groupPayPre.getRuYiPayResult(request);
        } else {
            groupPayPre.getPayResult(request);
        }
        // The countdown starts only after the request is dispatched. Each new start replaces
        // subscribe.
        countDownTime();
    }

    private void checkOrder() {
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if(onlinePaySetting==null){
            CustomToast.toastShort("支付渠道未配置");
            return;
        }
        // Rebuilds the query from the same key generator, item name and out_sub_id rules as
        // startPay, so the server can match it to the original order.
        String item_name = mItemList.get(0).getItem_name();
        PayResultRequest request = new PayResultRequest();
        request.setApp_id(LibConfig.APP_PAY_ID);
        if (item_name.equals("储值支付") &&onlinePaySetting.getPos_deposit_to_center_account()) {
            String cardDepositPayOutId = KeyGeneratorBizdayImpl.getInstance().getCardDepositPayOutId(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    99);
            request.setOut_sub_id(cardDepositPayOutId);
        }else{
            String payOutId = KeyGeneratorBizdayImpl.getInstance().getPayOutId(
                    LibConfig.activeShiftTable.getSystemBookCode(),
                    LibConfig.activeShiftTable.getBranchNum());
            request.setOut_sub_id(payOutId);
        }
        if(item_name.equals("储值支付")){
            request.setOrder_no("A"+mKeyGenerator.getKeyGBString());
        }else if(item_name.equals("换卡支付")){
            request.setOrder_no("B"+mKeyGenerator.getKeyGBString());
        }else if(item_name.equals("续卡支付")){
            request.setOrder_no("C"+mKeyGenerator.getKeyGBString());
        }else if(item_name.equals("积分活动支付")){
            request.setOrder_no("D"+mKeyGenerator.getKeyGBString());
        }

        // The query carries only identifiers with a new date, random value and signature. It has
        // no amount or barcode.
        long currentTimeMillis = System.currentTimeMillis();
        request.setDate(TimeUtil.getInstance().stampToDate(currentTimeMillis));
        String replace = UUID.randomUUID().toString().trim().replaceAll("-", "");
        request.setRandom(replace);
        String format = String.format("appId=%s&outSubId=%s&orderNo=%s&random=%s&date=%s&key=%s",
                request.getApp_id(),
                request.getOut_sub_id(),
                request.getOrder_no(),
                request.getRandom(),
                TimeUtil.getInstance().getStringTime(request.getDate()),
                LibConfig.APP_PAY_KEY);
        String sign = DigestUtils.md5Hex(format);
        request.setSign(sign);
        groupPayPre.checkPayResult(request);
    }

    private void countDownTime() {
        // interval emits 0 to 60, 61 values one second apart, and map turns them into 60 down to
        // 0. For example, tick 11 emits 49, the first value below 50, and the complete action runs
        // right after 0 is shown.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTvCountDownTime.setText(aLong + "s");
                        if (aLong < 50 && mTvDismiss.getVisibility() == View.GONE) {//10秒之后显示关闭按钮
                            LogToFileUtils.getInstance().write("支付倒计时超过10秒，显示取消按钮");
                            mTvDismiss.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        //倒计时结束后显示支付超时提示
                        dismissLoadingDialog();
                        groupPayPre.clear();
                        String item_name = mItemList.get(0).getItem_name();
                        // For card change, renewal and points items a timeout is a definite
                        // failure, status 2. Other items get status 1 so the cashier can query the
                        // order.
                        if (item_name.equals("换卡支付") || item_name.equals("续卡支付") || item_name.equals("积分活动支付")) {
                            setFailureView(2, "当前支付超时");
                        } else {
                            setFailureView(1, "当前支付超时，请核实顾客手机是否支付成功，是(确认)，否（取消）。");
                        }
                    }

                });
    }

    @Override
    public void payResultSuccess(PayResultBean payResultBean, String message) {
        // A null bean counts as failure and shows the server message on a status 2 panel.
        if (payResultBean != null) {
            VoiceManage.getInstance().play(getContext(), R.raw.settle_success);
            if(payResultListener != null){
                payResultListener.onPayResultSuccess(payResultBean);
            }
            dismissDialog();
        }else{
            setFailureView(2, message);
        }
    }

    @Override
    public void payResultFailure(String failure) {
        setFailureView(2,failure);
    }

    /**
     * Mirrors the timeout rule: only items outside card change, renewal and points get a status 1
     * panel with the query option.
     */
    @Override
    public void payResultError() {
        String item_name = mItemList.get(0).getItem_name();
        if (item_name.equals("换卡支付") || item_name.equals("续卡支付") || item_name.equals("积分活动支付")) {
            setFailureView(2, "当前网络异常");
        } else {
            setFailureView(1, "当前网络异常，请核实顾客手机是否支付成功，是(确认)，否（取消）。");
        }
    }

    /**
     * A failed or errored order query is reported as an unknown outcome and closes the dialog. The
     * failure sound plays in both cases.
     */
    @Override
    public void checkPayFailure() {
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        if(payResultListener != null){
            payResultListener.onPayUnknown();
        }
        dismissDialog();
    }

    @Override
    public void checkPayError() {
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        if(payResultListener != null){
            payResultListener.onPayUnknown();
        }
        dismissDialog();
    }

    @Override
    public void checkSuccess(PayResultBean payResultBean) {
        if (payResultBean != null) {
            VoiceManage.getInstance().play(getContext(), R.raw.settle_success);
            if(payResultListener != null){
                payResultListener.onPayResultSuccess(payResultBean);
            }
        }else{
            checkPayResultFailure();
        }
        dismissDialog();
    }

    /**
     * Calls the listener without a null check, then schedules the delayed close.
     */
    private void checkPayResultFailure() {
        payResultListener.onPayResultFailure();
        dismissDialog();
    }

    /**
     * @param status   1:支付结果未知，确认后查询订单  2:支付失败，确认后关闭
     * @param message
     */
    public void setFailureView(int status, String message) {
        LogToFileUtils.getInstance().write("setFailureView status:" + status +" msg:" + message);
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        if (subscribe != null) {
            subscribe.dispose();
        }
        flPayFailure.setVisibility(View.VISIBLE);
        mLlPayNowView.setVisibility(View.GONE);
        if (status == 1) {//支付结果未知，确认时查询订单
            ivPayFail.setImageResource(R.drawable.icon_question);
            mTvContentInfo.setText(message);
            mBtCancel.setVisibility(View.VISIBLE);
            mBtCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogToFileUtils.getInstance().write("在线支付超时失败确认click");
                    // Fast-click filtering happens before the flag is set. Once the query is sent,
                    // further taps are ignored even if the query fails.
                    if (!isCheckStatus) {
                        if (CheckClickUtils.isFastClick()) {
                            return;
                        }
                        checkOrder();
                        isCheckStatus = true;
                    }
                }
            });
        } else {//支付失败，确认后关闭
            ivPayFail.setImageResource(R.drawable.icon_worn);
            mBtCancel.setVisibility(View.GONE);
            mTvContentInfo.setText(message==null?"":message);
            // Confirm on a status 2 panel reports failure and closes, with no order query.
            mBtCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPayResultFailure();
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void showNetworkException() {
        setFailureView(2, "当前无网络，请检查您的网络！");
    }

    @Override
    public void showUnknownException() {
        setFailureView(2, "当前未知错误！");
    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /**
     * Replaces any visible loading view with a new one attached to the current activity, so only
     * one is tracked at a time.
     */
    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());

        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        if (abortDialog != null && abortDialog.isShowing()){
            abortDialog.dismiss();
        }
    }

    /**
     * Stops the countdown and hides the keyboard at once, but the real dismiss runs 400 ms later
     * through a Handler on the calling thread's looper. Exceptions from that late dismiss are only
     * printed.
     */
    private void dismissDialog() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        SoftKeyboardUtils.hideSoftKeyboard(AppManager.getInstance().currentActivity());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },400);

        // Gives scanning back to the connected-keyboard mode that onCreate turned off.
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
    }

    /**
     * The four outcomes the caller receives: success with a result bean, definite failure, unknown
     * outcome (cancel after failure, or a failed query), and cancellation before any request was
     * sent.
     */
    public interface PayResultListener {
        void onPayResultSuccess(PayResultBean payResultBean);

        void onPayResultFailure();

        void onPayUnknown();

        void onCancelPay();
    }
}
