/*
 * Runs an online payment for a POS order inside a dialog, taking the customer's payment code from
 * a hardware scanner, the Enter key in the input field, a camera scan delivered over EventBus, or
 * an IoT face-verify callback. Those inputs reach startPay through getInputContent or facePayNext.
 * startPay builds a signed PayResultRequest with the barcode, the order lines and a goods tag,
 * sends it through GroupPayPre, and starts a 60-second countdown. The GroupPayView callbacks then
 * report success, failure or a network error, and a timeout reports like an error. Unclear
 * outcomes show a panel where the cashier can ask the server to re-check the same order number or
 * record the result as unknown. dismiss undoes the scanner, EventBus, timer and IoT screen setup
 * made in onCreate, show and findView.
 */
package com.norvador.pos.ui.grouppay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.iot.bpaas.api.service.BPaaSResponse;
import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.FindMemberFailDialog;
import com.norvador.pos.event.CaptureEvent;
import com.norvador.pos.model.FacePayResultBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.request.PayResultRequest;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.JavaBase64;
import com.norvador.pos.utils.MyUtils;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.vip.pre.get_wx_openid.GetWXOpenIdPre;
import com.norvador.pos.vip.pre.get_wx_openid.GetWXOpenIdView;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.zxing.android.CaptureActivity;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BookResourceImpl;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.DeskOperatingParameters;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.OrderPayNoUtils;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters: GroupPayPre handles payment and re-check, and
 * GetWXOpenIdPre handles member lookup by payment code. It is also a scanner listener. It must be
 * opened with show() so that the EventBus registration there pairs with the unregister in dismiss.
 */
public class PayInputBarDialog extends BaseScanDialog implements View.OnClickListener,
        GroupPayView, View.OnKeyListener, ScanResultListener, GetWXOpenIdView {

    private Button mBtCancel, mBtCommit;
    private FrameLayout flPayFail;
    private LinearLayout mLlPayNowView;
    private TextView mTvNeedPayMoney, tv_pay_state_name;
    private TextView mTvDismiss, mTvContentInfo, mTvCountDownTime;
    private PosOrder mPosOrder;
    private EditText etInputPayBar;
    private ImageView ivPayFail;

    /**
     * Must be set before a payment starts, or startPay toasts and dismisses the dialog. dismiss
     * sets it to null, so presenter callbacks that arrive after closing do not reach the host.
     */
    private PayResultListener payResultListener;
    private GroupPayPre groupPayPre;
    /**
     * Handle of the running countdown. It is disposed on failure, on abort and in dismiss, so the
     * timeout action cannot fire after the payment has been settled.
     */
    private Disposable subscribe;
    /**
     * When true and the app is not in third-sale mode, WeChat payment codes first go through a
     * member lookup before any payment is sent.
     */
    private boolean mIsFindMember;
    private GetWXOpenIdPre mGetWXOpenIdPre;

    /**
     * Success carries the server result. onPayUnknown is used when the cashier gives up after a
     * timeout or error, and when a re-check does not confirm payment.
     */
    public interface PayResultListener {

        void onPayResultSuccess(PayResultBean bean);

        void onPayUnknown();

        void onPayResultFailure();

    }

    /**
     * Order number sent by the most recent startPay. checkOrder reuses it so the re-check asks
     * about exactly that attempt.
     */
    private String mPayMoneyNo;
    private boolean mIsCash;
    private String mOrderType;

    /**
     * Set once a payment has been submitted, or is about to be. While it is true, getInputContent
     * ignores new codes and the close button asks for confirmation. It is reset only when the
     * cashier cancels the member-lookup failure dialog.
     */
    private boolean isCurrentStart;

    private FindVipUserInfo mFindVipUserInfo;

    /**
     * Host callbacks for the member path. inputText receives the raw code. cancel(false) is sent
     * when the dialog is closed before paying, and cancel(true) after a definite payment failure
     * is confirmed.
     */
    public interface FindVipUserInfo {
        void findVipUserInfo(VipUserInfo vipUserInfo);

        void inputText(String text);

        void cancel(boolean isClear);
    }

    /**
     * When true, the voice prompt asking for the payment code is skipped in onCreate.
     */
    private boolean fromScanSearch = false;

    /**
     * A non-empty out_order_no replaces the order number derived from the PosOrder in every
     * request this dialog sends.
     */
    public PayInputBarDialog(Context context, PosOrder mPayMoney, String out_order_no,
                             boolean isCash, String orderType) {
        super(context, R.style.DialogStyle);
        mPosOrder = mPayMoney;
        mIsCash = isCash;
        mOrderType = orderType;
        this.otherRevenueNo = out_order_no;

    }

    /**
     * Leaves otherRevenueNo null, so startPay derives the order number from the PosOrder and its
     * pay number.
     */
    public PayInputBarDialog(Context context, PosOrder mPayMoney, boolean isCash, String orderType, boolean fromScanSearch) {
        super(context, R.style.DialogStyle);
        mPosOrder = mPayMoney;
        mIsCash = isCash;
        mOrderType = orderType;
        this.fromScanSearch = fromScanSearch;

    }

    private String otherRevenueNo;

    /**
     * The steps run in a fixed order. findView binds etInputPayBar and the IoT flow, and
     * GroupPayPre is created next, because initData may immediately post a startPay that needs
     * both. Scanner keyboard mode is switched off here and switched back on in dismiss.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogToFileUtils.getInstance().write("PayInputBarDialog onCreate");
        View view = View.inflate(getContext(), R.layout.dialog_pay_bar_view, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        findView();
        groupPayPre = new GroupPayPre(this);
        // The CRM switch from BookResourceImpl decides how the openid lookup is done inside the
        // presenter.
        mGetWXOpenIdPre = new GetWXOpenIdPre(this, BookResourceImpl.getInstance().isOpenCrm());
        initData();
        if (UserDao.isVoicePay() && !fromScanSearch) {
            VoiceManage.getInstance().play(getContext(), R.raw.show_pay_code);
        }
    }

    @Override
    public void show() {
        super.show();
        EventBus.getDefault().register(this);
    }

    /**
     * Camera scans from CaptureActivity arrive here on the main thread and are handled exactly
     * like a hardware scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCaptureEvent(CaptureEvent event) {
        this.doScanResult(event.getBarcode());
    }

    /**
     * Writes the global Constant.isRuYi and Constant.ruYiSN from the configured pay type, so other
     * code reading these flags sees this dialog's choice.
     */
    private void initData() {
        String settingPayType = UserDao.getSettingPayType();
        if (!TextUtils.isEmpty(settingPayType) && settingPayType.equals("如意支付")) {
            Constant.isRuYi = true;
            String payDeviceSn = UserDao.getSettingPayDeviceSn();
            if (!TextUtils.isEmpty(payDeviceSn)) {
                Constant.ruYiSN = payDeviceSn;
            }
        } else {
            Constant.isRuYi = false;
        }
        // 如意支付
        if (Constant.isRuYi) {
            // In the isRuYi mode the device collects the code itself. isCurrentStart is set first
            // so that manual input is ignored, then payment starts with an empty code.
            isCurrentStart = true;
            // Posting runs startPay only after show() has finished, so the isShowing() check in
            // startPay passes.
            etInputPayBar.post(new Runnable() {
                @Override
                public void run() {
                    startPay("");
                }
            });
        }
    }

    public void setFindMember(boolean isFindMember) {
        mIsFindMember = isFindMember;
    }

    public void setOnPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    public void setFindVipUserInfo(FindVipUserInfo findVipUserInfo) {
        mFindVipUserInfo = findVipUserInfo;
    }

    private void findView() {
        mTvDismiss = findViewById(R.id.tv_dismiss);
        mLlPayNowView = findViewById(R.id.ll_pay_now);
        flPayFail = findViewById(R.id.fl_pay_fail);
        mTvNeedPayMoney = findViewById(R.id.tv_need_pay_money);
        mTvCountDownTime = findViewById(R.id.tv_count_down_time);
        mTvContentInfo = findViewById(R.id.tv_content_text);
        etInputPayBar = findViewById(R.id.et_input_pay_bar);
        etInputPayBar.requestFocus();
        mBtCancel = findViewById(R.id.bt_cancel);
        mBtCommit = findViewById(R.id.bt_commit);
        tv_pay_state_name = findViewById(R.id.tv_pay_state_name);
        ivPayFail = findViewById(R.id.iv_pay_fail);
        // IoT mode is read from the system mode setting. In that mode face verification starts as
        // soon as the views are bound.
        isIotDevice = "支付宝IOT模式".equals(UserDao.getSystemMode());
        if (isIotDevice) {
            etInputPayBar.setHint("请刷脸支付/输入或扫描顾客的付款码");
            // Cash payments always use the verify operation. Otherwise the current static
            // AliIOTUtils.operate is used, and it is then reset to verify so the next dialog
            // starts from the default.
            String operate = mIsCash ? "verify" : AliIOTUtils.operate;
            AliIOTUtils.operate = "verify";
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getFaceVerifyBundle(mPosOrder.getOrderNo(), NumberUtil.getNewFloatString(mPosOrder.getOrderBalance()), operate),
                    new AliIOTUtils.AliIOTCallBack() {
                        @Override
                        public void onEvent(String s, String s1, Bundle bundle) {
                            try {
                                // Only SMILE_VERIFY_RESULT messages are acted on. Their content is
                                // parsed a second time into messageContentBean, which is kept for
                                // commissionIOT. Parse failures are logged and otherwise ignored.
                                FacePayResultBean facePayResultBean = GsonUtils.getInstance().fromJson(s1, FacePayResultBean.class);
                                if (facePayResultBean != null && "SMILE_VERIFY_RESULT".equals(facePayResultBean.getMessageType())) {
                                    LogToFileUtils.getInstance().write("支付宝刷脸支付结果返回:" + facePayResultBean.getMessageContent());
                                    messageContentBean = GsonUtils.getInstance().fromJson(facePayResultBean.getMessageContent(), FacePayResultBean.MessageContentBean.class);
                                    facePayNext(messageContentBean);
                                }
                            } catch (Exception e) {
                                LogToFileUtils.getInstance().write("startServiceByBPaaSTemplatePosV1 Exception:" + e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(BPaaSResponse bPaaSResponse) {
                        }
                    });
        }
        // Mirrors the amount due onto the customer-facing display.
        CustomerEngine.getInstance(BaseApplication.getInstance()).showPayView(mPosOrder.getOrderBalance());
        mTvNeedPayMoney.setText("付款金额:￥" + NumberUtil.getNewFloatString(mPosOrder.getOrderBalance()));
        mTvDismiss.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);
        // 扫描枪 监听
        if (UserDao.isScanServe()) {
            etInputPayBar.setOnKeyListener(this);
        }
        findViewById(R.id.dialog_add_vip_scan).setOnClickListener(this);
        // The camera scan button is shown only when the open-camera setting equals the value
        // checked here.
        if (UserDao.getOpenCamera().equals("是")) {
            findViewById(R.id.dialog_add_vip_scan).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dialog_add_vip_scan).setVisibility(View.GONE);
        }

    }

    /**
     * Last face-verify result. It is used after success to report the face token and barcode.
     */
    private FacePayResultBean.MessageContentBean messageContentBean;
    public boolean isIotDevice;
    /**
     * True only when the current payment came from a face result. Both scanner entry points clear
     * it, so a later scan is reported as bar_code.
     */
    public boolean isIotFacePay;

    /**
     * The IoT callback may arrive off the UI thread, so the work is moved onto the current
     * activity's UI thread. A code of 1000 starts payment with the barcode from the verify result.
     * Any other code shows its sub-message as a toast on the IoT screen.
     */
    public void facePayNext(FacePayResultBean.MessageContentBean messageContentBean) {
        Activity activity = AppManager.getInstance().currentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (1000 == messageContentBean.getCode()) {
                    isIotFacePay = true;
                    startPay(messageContentBean.getBarCode());
                } else {
                    AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getToastBundle(messageContentBean.getSubMessage()), null);
                }
            }
        });
    }

    /**
     * Replaces the order that later requests use. The label is updated only once onCreate has
     * bound it; before that, only the order changes.
     */
    public void setTvNeedPayMoney(PosOrder posOrder) {
        mPosOrder = posOrder;
        if (mTvNeedPayMoney != null) {
            mTvNeedPayMoney.setText(getContext().getString(R.string.third_pay_money_hint, NumberUtil.getNewFloatString(posOrder.getOrderBalance())));
        }
    }

    /**
     * True only if lookup is enabled, the app is not in third-sale mode, and MyUtils recognises
     * the code as a WeChat payment barcode.
     */
    private boolean isFindMember(String code) {
        if (mIsFindMember && !CashModeUtils.isThirdSaleMode()) {
            return MyUtils.isWXPayBarcode(code);
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP of Enter is consumed. The down event returns false, so one key press
        // submits the code once.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                getInputContent();
                return true;
            }
        }
        return false;
    }

    /**
     * An empty scanner result falls back to the text already typed in the field. That text is
     * written back and submitted through the same path as keyboard input.
     */
    @Override
    public void onResult(String resultString) {
        isIotFacePay = false;
        if (TextUtils.isEmpty(resultString)) {
            resultString = etInputPayBar.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(resultString)) {
            etInputPayBar.setText(resultString);
            etInputPayBar.setSelection(etInputPayBar.getText().toString().length());
            getInputContent();
        }
    }

    /**
     * Unlike onResult, an empty code is ignored here and the field text is not used.
     */
    @Override
    public void doScanResult(String resultString) {
        isIotFacePay = false;
        if (!TextUtils.isEmpty(resultString)) {
            etInputPayBar.setText(resultString);
            etInputPayBar.setSelection(etInputPayBar.getText().toString().length());
            getInputContent();
        }
    }

    /**
     * The isCurrentStart guard drops repeated scans while a payment is in flight. The online pay
     * setting must have both an app id and a secret. They are copied into LibConfig globals, which
     * startPay then uses as request app id, encryption key and signing key.
     */
    private void getInputContent() {
        if (!isCurrentStart) {
            String payBarCode = etInputPayBar.getText().toString().trim();
            if (TextUtils.isEmpty(payBarCode)) {
                return;
            }
            SoftKeyboardUtils.hideSoftKeyboard(AppManager.getInstance().currentActivity());
            Aggregation pay = RetailPosManager.getInstance().getOnlinePaySetting();
            if (pay == null || TextUtils.isEmpty(pay.getApp_id()) || TextUtils.isEmpty(pay.getSecret())) {
                CustomToast.toastShort("支付渠道未配置");
            } else {
                LibConfig.APP_PAY_ID = pay.getApp_id();
                LibConfig.APP_PAY_KEY = pay.getSecret();
                isCurrentStart = true;
                // 微信付款码：先按付款码查找会员
                if (isFindMember(payBarCode)) {
                    mGetWXOpenIdPre.getWXOpenIdByPay(payBarCode);
                    mFindVipUserInfo.inputText(payBarCode);
                } else {
                    startPay(payBarCode);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_vip_scan:
                // 扫码支付
                Intent intent = new Intent(AppManager.getInstance().currentActivity(), CaptureActivity.class);
                AppManager.getInstance().currentActivity().startActivity(intent);
                break;
            case R.id.tv_dismiss:
                LogToFileUtils.getInstance().write("在线支付右上角取消按钮点击");
                // While a payment is in flight, closing needs confirmation. Confirming stops the
                // timer, clears the presenter and shows the status-1 panel, so the cashier can
                // still ask for a re-check.
                if (isCurrentStart) {
                    abortDialog = new CommonDialog.Builder(getContext())
                            .setImgRes(R.drawable.icon_question)
                            .setContent("确定要中止支付请求吗")
                            .setLeftText("否")
                            .setRightText("是")
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                @Override
                                public void leftClick() {
                                }

                                @Override
                                public void rightClick() {
                                    if (subscribe != null) {
                                        subscribe.dispose();
                                    }
                                    groupPayPre.clear();
                                    setFailureView(1, "支付结果获取异常，请核实用户手机是否已付款");
                                }
                            })
                            .create();
                    abortDialog.show();
                } else {
                    // Nothing was submitted yet, so the host is told to cancel without clearing,
                    // and the customer display leaves the pay view.
                    if (mFindVipUserInfo != null) {
                        mFindVipUserInfo.cancel(false);
                    }
                    CustomerEngine.getInstance(BaseApplication.getInstance()).hidePayView();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept so dismiss can close the confirmation if it is still open.
     */
    private CommonDialog abortDialog;

    public void startPay(String payCode) {
        // An empty pay URL fails with status 2 before any request is built.
        if (TextUtils.isEmpty(Constant.PAY_URL)) {
            setFailureView(2, "当前支付地址配置不正确！");
            return;
        }
        PayResultRequest request = new PayResultRequest();
        request.setApp_id(LibConfig.APP_PAY_ID);

        // The sub-merchant id comes from the active shift's system book code and branch number.
        request.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum())
        );
        // otherRevenueNo wins when set. Otherwise the order number is used, with the pay number
        // appended when one exists; for example, order A1 with pay number 02 sends A102. A new pay
        // number, made after a status-2 failure, gives each retry a fresh order number.
        if (TextUtils.isEmpty(otherRevenueNo)) {
            request.setOrder_no(TextUtils.isEmpty(mPosOrder.getOrderPayNo()) ?
                    mPosOrder.getOrderNo() : mPosOrder.getOrderNo() + mPosOrder.getOrderPayNo());
        } else {
            request.setOrder_no(otherRevenueNo);
        }
        // The code is stored on the order so commissionIOT can report it after success.
        mPosOrder.setPayBarCode(payCode);
        // 设置请求到后台中去查询是否名支付成功
        mPayMoneyNo = request.getOrder_no();
        // Amounts go out in integer cents: a balance of 12.5 becomes 1250. The value passes
        // through NumberUtil.getNewFloat before the int cast.
        request.setMoney((int) NumberUtil.getNewFloat(mPosOrder.getOrderBalance() * 100.0f));
        List<PosOrderDetail> orderDetails = mPosOrder.getPosOrderDetails();
        List<PayResultRequest.Items> items = new ArrayList<>();
        int payDetailSize = orderDetails.size();
        // 微信支付且商品不少于50种时不传商品明细
        if (payDetailSize < 50 || StringUtil.getPayNameByBarcode(payCode) != "微信支付") {
            for (PosOrderDetail orderDetail : orderDetails) {
                PayResultRequest.Items item = new PayResultRequest.Items();
                item.setItem_id("" + orderDetail.getItemNum());
                if (orderDetail.getOrderDetailItem().contains("&")) {
                    item.setItem_name(orderDetail.getOrderDetailItem().replace("&", ""));
                }

                // Names are stripped of special symbols. With more than 20 lines, each name is
                // also shortened by StringUtil.getText with 7 and "..".
                String orderDetailItem = StringUtil.removeSpecialSymbols(orderDetail.getOrderDetailItem());
                if (payDetailSize > 20) {
                    orderDetailItem = StringUtil.getText(7, orderDetailItem, "..");
                }
                item.setItem_name(orderDetailItem);
                item.setAmount(orderDetail.getOrderDetailAmount());
                // Line price and line payment are converted to cents the same way as the order
                // total.
                item.setPrice((int) NumberUtil.getNewFloat(orderDetail.getOrderDetailPrice() * 100.0f));
                item.setMoney((int) NumberUtil.getNewFloat(orderDetail.getOrderDetailPaymentMoney() * 100.0f));
                items.add(item);
            }
        }
        request.setItems(items);

        // The isRuYi channel sends the code as plain text. Every other channel sends it
        // AES-encrypted with APP_PAY_KEY and flagged as encrypted. If encryption fails, payment
        // stops with status 2.
        if (Constant.isRuYi) {
            request.setBarcode(payCode);
        } else {
            String encryptedCode = encrypt(payCode, LibConfig.APP_PAY_KEY);
            if (encryptedCode == null) {
                setFailureView(2, "付款码加密失败，请检查支付渠道配置！");
                return;
            }
            request.setBarcode_encrypted(true);
            request.setBarcode(encryptedCode);
        }

        PayResultRequest.Extra extra;
        if (request.getExtra() != null) {
            extra = request.getExtra();
        } else {
            extra = new PayResultRequest.Extra();
        }

        // 给类目打标签
        // 默认不充值
        boolean recharge = false;
        // The goods tag is decided in stages. Other_coupon_rule 1 tags the whole order as recharge
        // when card and coupon sharing is off and a VIP or discount member is active. Rule 2
        // instead looks for a line whose memo equals GOODS_VIP_TAG. The two checks after that can
        // only switch the tag to recharge, never back.
        DeskOperatingParameters deskOperatingParameters = GlobalDataHelper.getInstance().getDeskOperatingParameters();
        if (deskOperatingParameters.getOther_coupon_rule() == 1) {
            // 整单打标签
            // 根据 启用优惠券阿里和会员卡共享积分 判断是否需要充值
            if (deskOperatingParameters.getEnable_share_card_discount_and_alicoupon()) {
                recharge = false;
            } else {
                recharge = LibConfig.activeVipMember != null || LibConfig.discountVipMember != null;
            }

        } else if (deskOperatingParameters.getOther_coupon_rule() == 2) {
            if (deskOperatingParameters.getEnable_share_card_discount_and_alicoupon()) {
                recharge = false;
            } else if (mPosOrder.getPosOrderDetails() != null) {
                for (PosOrderDetail pod : mPosOrder.getPosOrderDetails()) {
                    if (!TextUtils.isEmpty(pod.getOrderDetailMemo()) && LibConfig.GOODS_VIP_TAG.equals(pod.getOrderDetailMemo())) {
                        recharge = true;
                    }
                }
            }
        }

        // 判断是否启用与支付宝搜索优惠活动积分享
        if (!deskOperatingParameters.getEnable_share_pos_discount_and_alicoupon()) {
            if (mPosOrder.getPosOrderDetails() != null) {
                for (PosOrderDetail pod : mPosOrder.getPosOrderDetails()) {
                    if (!TextUtils.isEmpty(pod.getOrderDetailPolicyFid())) {
                        recharge = true;
                    }
                }
            }
        }

        // 判断是否启用与支付宝优惠券积分新
        if (!deskOperatingParameters.getEnable_share_coupon_and_alicoupon()) {
            if (mPosOrder.getUseConponsList() != null && mPosOrder.getUseConponsList().size() > 0) {
                recharge = true;
            }
        }

        if (recharge) {
            extra.setGoodsTag("recharge");
        } else {
            extra.setGoodsTag("norecharge");
        }

        request.setExtra(extra);

        request.setOrder_type(mOrderType);


        // The operator name and terminal id identify who sent the payment and from where. The
        // random value is a UUID without dashes, 32 hex characters.
        request.setOperator(StringUtil.getText(LibConfig.activeAppUser.getApp_user_name()));
        request.setSource(LibConfig.activePosMachine.getPos_machine_terminal_id());
        request.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        request.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));

        // The sign is the MD5 hex of appId, outSubId, orderNo, random, the formatted date and the
        // key, in that fixed order. Changing the order, a field name or the date format changes
        // the digest.
        String content = "appId=" + request.getApp_id() + "&outSubId=" + request.getOut_sub_id() + "&orderNo" +
                "=" + request.getOrder_no() + "&random=" + request.getRandom() + "&date=" +
                TimeUtil.getInstance().getStringTime(request.getDate()) +
                "&key=" + LibConfig.APP_PAY_KEY;

        request.setSign(DigestUtils.md5Hex(content));

        // No network gives status 2. A dialog that is not showing, or a missing listener, is
        // closed with a toast instead of paying.
        if (NetUtil.getInstance().isNetworkConnected(getContext())) {
            if (isShowing()) {
                if (payResultListener == null) {
                    CustomToast.toastShort("发生异常，请重新发起支付");
                    LogToFileUtils.getInstance().write("发生异常，请重新发起支付 mPayListener==null");
                    dismiss();
                } else {
                    tv_pay_state_name.setText("顾客支付中，等待返回结果");
                    // The close button stays hidden until the countdown has run 10 seconds.
                    mTvDismiss.setVisibility(View.GONE);
                    if (Constant.isRuYi) {
                        // The isRuYi path adds the device serial and uses its own presenter call.
                        request.setDevice_sn(Constant.ruYiSN);
                        groupPayPre.getRuYiPayResult(request);
                    } else {
                        if (mPosOrder != null) {
                            LogToFileUtils.getInstance().write("在线支付接口调用 startPay PosOrder:" + GsonUtils.getInstance().toJson(mPosOrder));
                        }
                        groupPayPre.getPayResult(request);
                    }
                    // The countdown starts only after the request has gone out. Its completion is
                    // treated as a timeout.
                    countDownTime();
                    isCurrentStart = true;
                }
            } else {
                CustomToast.toastShort("发生异常，请重新发起支付");
                LogToFileUtils.getInstance().write("发生异常，请重新发起支付 弹窗已消失");
                dismiss();
            }
        } else {
            setFailureView(2, "当前无网络，请检查您的网络！");
        }

    }

    /**
     * Success is reported to the IoT device and the customer display first. The listener is called
     * before dismiss, because dismiss sets it to null. The voice is played only if the dialog is
     * still showing.
     */
    @Override
    public void payResultSuccess(PayResultBean bean, String sign) {
        mPosOrder.setTransactionNo(bean.getTransaction_no());
        payResultIOT(1);
        CustomerEngine.getInstance(BaseApplication.getInstance()).showPayResult(0, "");
        if (bean != null) {
            LogToFileUtils.getInstance().write("payResultSuccess:" + GsonUtils.getInstance().toJson(bean));
            if (isShowing()) {
                VoiceManage.getInstance().play(getContext(), R.raw.settle_success);
            }

            if (payResultListener != null) {
                payResultListener.onPayResultSuccess(bean);
            } else {
                LogToFileUtils.getInstance().write("mPayListener null");
            }
            commissionIOT(bean);
            dismiss();
        }
    }

    /**
     * The server's message is shown on both screens as a definite failure, status 2.
     */
    @Override
    public void payResultFailure(String msg) {
        CustomerEngine.getInstance(BaseApplication.getInstance()).showPayResult(1, msg);
        setFailureView(2, msg);
    }

    /**
     * Other-revenue orders treat a network error as a plain failure. Every other order type gets
     * status 1, so the cashier can check whether the customer actually paid.
     */
    @Override
    public void payResultError() {
        // 按订单类型区分失败提示
        if (mOrderType.equals("POS其他收支")) {
            setFailureView(2, "当前网络异常");
        } else {
            setFailureView(1, "当前网络异常，请核实顾客手机是否支付成功，是(确认)，否（取消）。");
        }
        CustomerEngine.getInstance(BaseApplication.getInstance()).showPayResult(1, "当前网络异常");
    }

    /**
     * Builds a query signed like startPay but carrying only identity fields. It reuses mPayMoneyNo
     * and uses a fresh random and date on each call.
     */
    private void checkOrder() {
        PayResultRequest request = new PayResultRequest();
        request.setApp_id(LibConfig.APP_PAY_ID);

        request.setOut_sub_id(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum())
        );

        request.setOrder_no(mPayMoneyNo);
        request.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        request.setRandom(UUID.randomUUID().toString().trim().replaceAll("-", ""));

        String content = "appId=" + request.getApp_id() + "&outSubId=" + request.getOut_sub_id() + "&orderNo" +
                "=" + request.getOrder_no() + "&random=" + request.getRandom() + "&date=" +
                TimeUtil.getInstance().getStringTime(request.getDate()) + "&key=" + LibConfig.APP_PAY_KEY;

        request.setSign(DigestUtils.md5Hex(content));

        groupPayPre.checkPayResult(request);
    }

    /**
     * The memo note is added only if it is not already there, so repeated confirmations do not
     * stack it. A null bean leaves the dialog open.
     */
    @Override
    public void checkSuccess(PayResultBean bean) {
        if (bean != null) {
            LogToFileUtils.getInstance().write("checkSuccess:" + GsonUtils.getInstance().toJson(bean));
            String memo = mPosOrder.getOrderMemo();
            if (memo == null) memo = "";
            if (!memo.contains("由收银员重新确认为支付成功")) {
                mPosOrder.setOrderMemo(memo + "由收银员重新确认为支付成功");
            }
            VoiceManage.getInstance().play(getContext(), R.raw.settle_success);
            if (payResultListener != null) {
                payResultListener.onPayResultSuccess(bean);
            }
            dismiss();
        }
    }

    /**
     * A failed re-check does not prove the payment failed, so it is reported as unknown and the
     * dialog closes.
     */
    @Override
    public void checkPayFailure() {
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        if (payResultListener != null) {
            payResultListener.onPayUnknown();
        }
        dismiss();
    }

    /**
     * An error during re-check is handled the same way as a failed re-check.
     */
    @Override
    public void checkPayError() {
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        if (payResultListener != null) {
            payResultListener.onPayUnknown();
        }
        dismiss();
    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String message) {

    }

    /**
     * The standard, CRM and identity-without-card lookups all hand the member to the host in the
     * same way.
     */
    @Override
    public void onFindOk(VipUserInfo vipUserInfo) {
        mFindVipUserInfo.findVipUserInfo(vipUserInfo);
    }

    @Override
    public void onFindCrmOk(VipUserInfo vipUserInfo) {
        mFindVipUserInfo.findVipUserInfo(vipUserInfo);
    }

    @Override
    public void onFindCrmHasIdentityNoCard(VipUserInfo vipUserInfo) {
        mFindVipUserInfo.findVipUserInfo(vipUserInfo);
    }

    @Override
    public void onFindFailure(String msgInfo) {

    }

    @Override
    public void onFindCrmFailure(String msgInfo) {

    }

    /**
     * Runs only while the dialog is showing. If the branch flag is on, the cashier chooses whether
     * to continue; otherwise the code in the field is paid at once.
     */
    @Override
    public void onFindMemberFailure() {
        if (isShowing()) {
            if (LibConfig.activeBranch.getPos_wx_pay_un_read_member() != null && LibConfig.activeBranch.getPos_wx_pay_un_read_member()) {
                showFindMemberFailDialog();
            } else {
                startPay(etInputPayBar.getText().toString().trim());
            }
        }
    }

    /**
     * Confirming pays with the field text. Cancelling resets isCurrentStart and clears the field,
     * so a new code can be entered.
     */
    private void showFindMemberFailDialog() {
        FindMemberFailDialog findMemberFailDialog = new FindMemberFailDialog();
        findMemberFailDialog.show(AppManager.getInstance().currentActivity().getSupportFragmentManager(),
                "FindMemberFailDialog");
        findMemberFailDialog.setOnClickListener(new FindMemberFailDialog.OnClickListener() {
            @Override
            public void onSureClick() {
                startPay(etInputPayBar.getText().toString().trim());
            }

            @Override
            public void onCancelClick() {
                isCurrentStart = false;
                etInputPayBar.setText("");

            }
        });
    }

    /**
     * Loader attached to the current activity rather than to this dialog.
     */
    protected Loading mProgressDialog;

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // A loader that is already visible is closed before a new one replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new Loading(AppManager.getInstance().currentActivity());
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // The field is set to null after dismissing, so a second call does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * IoT only. A face payment reports face with the verify token and barcode. Any other payment
     * reports bar_code with the code stored on the order by startPay.
     */
    private void commissionIOT(PayResultBean bean) {
        if (isIotDevice) {
            Bundle bundle;
            if (messageContentBean != null && isIotFacePay) {
                bundle = AliIOTUtils.getCommissionBundle("face", bean.getOrder_no(), messageContentBean.getFtoken(),
                        messageContentBean.getBarCode(),
                        bean.getChannelTransactionNo());
            } else {
                bundle = AliIOTUtils.getCommissionBundle("bar_code", bean.getOrder_no(), "", mPosOrder.getPayBarCode(), bean.getChannelTransactionNo());
            }
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(bundle, null);
        }
    }

    /**
     * Closes the face-verify screen and uploads the order with its status: 1 from
     * payResultSuccess, 2 from setFailureView.
     */
    private void payResultIOT(int status) {
        if (isIotDevice) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("faceVerify"), null);
            AliIOTUtils.uploadPosOrderForIOT(mPosOrder, status, isIotFacePay);
        }

    }

    /**
     * Set after the cashier asks for a re-check. From then on setFailureView still plays the
     * sound, reports to IoT and stops the timer, but leaves the panel and its buttons as they are.
     */
    private boolean isCheckStatus;

    /**
     * statue 1 means unknown: the cashier can re-check or record it as unknown. statue 2 means a
     * definite failure with a single confirm. The null checks return before onCreate has bound the
     * views.
     */
    public void setFailureView(int statue, String msg) {
        payResultIOT(2);
        VoiceManage.getInstance().play(getContext(), R.raw.settle_fail);
        LogToFileUtils.getInstance().write("在线支付失败: statue:" + statue + " msg:" + msg + " isCheckStatus:" + isCheckStatus);
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (isCheckStatus) {
            return;
        }
        if (flPayFail == null || mLlPayNowView == null
                || ivPayFail == null || mTvContentInfo == null
                || mBtCancel == null || mBtCommit == null) {
            return;
        }
        flPayFail.setVisibility(View.VISIBLE);
        mLlPayNowView.setVisibility(View.GONE);
        if (statue == 1) {
            ivPayFail.setImageResource(R.drawable.icon_question);
            mTvContentInfo.setText(msg);
            mBtCancel.setVisibility(View.VISIBLE);
            // Confirm queries the server for the last order number instead of trusting the
            // timeout.
            mBtCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogToFileUtils.getInstance().write("在线支付-超时失败确认click");
                    checkOrder();
                    isCheckStatus = true;
                }
            });
            mBtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel hands the host an unknown result and closes the dialog.
                    LogToFileUtils.getInstance().write("在线支付-超时失败 取消click 进入单边账");
                    if (payResultListener != null) {
                        payResultListener.onPayUnknown();
                    }
                    dismiss();
                }
            });
        } else {
            ivPayFail.setImageResource(R.drawable.icon_worn);
            mBtCancel.setVisibility(View.GONE);
            mTvContentInfo.setText(msg == null ? "" : msg);
            mBtCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogToFileUtils.getInstance().write("在线支付-支付失败status:2 确认click");
                    // 生成新的支付单号
                    mPosOrder.setOrderPayNo(OrderPayNoUtils.getNewOrderPayNo(mPosOrder.getOrderPayNo()));
                    if (mFindVipUserInfo != null) {
                        mFindVipUserInfo.cancel(true);
                    }
                    dismiss();
                }
            });
        }
    }

    /**
     * Countdown length in seconds. The close button appears once fewer than 50 remain.
     */
    private int mCount = 60;


    private void countDownTime() {
        // interval starting at 0 with take(61) emits 0 to 60, mapped to 60 down to 0. At the 11th
        // second the value is 49, and the close button is shown. Completion after 0 is the
        // timeout, and disposing the timer beforehand prevents it.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(mCount + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mCount - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 显示剩余秒数
                        mTvCountDownTime.setText(aLong + "s");
                        if (aLong < 50 && mTvDismiss.getVisibility() == View.GONE) {
                            LogToFileUtils.getInstance().write("支付倒计时超过10秒，显示取消按钮");
                            mTvDismiss.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogToFileUtils.getInstance().write("在线支付倒计时异常");
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogToFileUtils.getInstance().write("在线支付超时");
                        groupPayPre.clear();
                        // The timeout follows the same order-type rule as payResultError, and also
                        // closes any loader.
                        if (mOrderType.equals("POS其他收支")) {
                            setFailureView(2, "当前支付超时");
                        } else {
                            setFailureView(1, "当前支付超时，请核实顾客手机是否支付成功，是(确认)，否（取消）。");
                        }
                        dismissLoadingDialog();
                    }
                });
    }

    // 末尾补零，使长度为16字节的整数倍
    private static byte[] supply(byte[] source) {
        int needLength;
        if (source.length % 16 == 0) {
            needLength = source.length;
        } else {
            needLength = (source.length / 16 + 1) * 16;
        }
        byte[] result = new byte[needLength];
        System.arraycopy(source, 0, result, 0, source.length);
        return result;
    }

    /**
     * 加密
     *
     * @param data   待加密数据
     * @param secret 密钥
     * @return 加密结果
     */
    public static String encrypt(String data, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(supply(data.getBytes(StandardCharsets.UTF_8)));
            String str = JavaBase64.getEncoder().encodeToString(result);
            LogToFileUtils.getInstance().write("result:" + str);

            return str;
        } catch (Exception e) {
            LogToFileUtils.getInstance().write("encrypt Exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * Undoes everything set up while open: the countdown, scanner keyboard mode and listener, the
     * host listener, the loader and abort dialogs, the EventBus subscription, and the IoT
     * face-verify screen.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        LogToFileUtils.getInstance().write("在线支付关闭 dismiss()");
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        if (payResultListener != null) {
            payResultListener = null;
        }
        dismissLoadingDialog();
        if (abortDialog != null && abortDialog.isShowing()) {
            abortDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        if (isIotDevice) {
            AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getCloseScreenCBundle("faceVerify"), null);
        }

    }

}
