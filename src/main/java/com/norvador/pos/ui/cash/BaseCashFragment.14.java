/*
 * Shared base for the cash-register screens. It holds the live scale reading and routes every
 * weight sample through one Handler. Samples arrive as what=1 messages, either posted directly or
 * built by the what=9999 branch from the CAS serial scale; the what=9998 branch instead polls
 * readData every 50 ms. The what=1 path turns raw weight into suttle (ratio first, then temporary
 * tare), updates the weight label and customer display, drives AI recognition, and pushes the
 * value into open dialogs and the bound goods line. Subclasses supply the concrete screen through
 * the abstract reset and show methods.
 */
package com.norvador.pos.ui.cash;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import com.alipay.iot.deepeye.client.api.general.GeneralRecognizeSolution;
import com.alipay.protocol.common.WeightFrame;
import com.fentaro.library.CasADRet;
import com.fentaro.library.CasADSerialPortUtils;
import com.fentaro.library.SerialNoDataException;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.OMSOrderCheckDialog;
import com.norvador.pos.dialog.TotalPolicyDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.printer2.Myzqebsdk;
import com.norvador.pos.ui.cash.resale.GoodsDetailFragment;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.doublescreen.CustomerEngine;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements many view callbacks, several of them as no-ops below, so subclasses only override the
 * ones their screen reacts to.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment
        implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView
        , SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver
        , ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView
        , TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {

    public boolean isOpenTemporary = false; // 是否开启临时皮重
    public boolean isOverWeight = false; // 秤是否过载

    /**
     * Latest sample, replaced on every what=1 message; its weight field stays the raw scale value
     * even after suttle is adjusted.
     */
    public WeightModel mCurrentWeightModel = null;
    /**
     * Displayed net weight: the raw weight, times the configured ratio when enabled, minus
     * mTemporaryWeight when temporary tare is on.
     */
    protected double suttle;
    public double mTemporaryWeight;  // 临时皮重
    protected TextView mTvGoodsWeight;

    /**
     * Cleared whenever the serial scale reports an unstable reading.
     */
    protected boolean ReadOver = false;
    /**
     * Set only by the serial-scale branch; the Ali AI weight frame reports stability from this
     * field, not from the sample's own flag.
     */
    protected boolean unStable = false;

    protected Myzqebsdk sdk = null;
    protected CasADRet ret;
    protected CasADSerialPortUtils adSerial;

    /**
     * AI weight recognition is only triggered while this fragment is attached.
     */
    private GoodsDetailFragment goodsDetailFragment;

    protected TotalPolicyDialog policyDialog;  // 商品可享优惠
    protected PosOrderDetail mSelectWeightBean; // 读秤之后绑定的商品
    protected OMSOrderCheckDialog mOmsOrderCheckDialog;

    /**
     * Empty callback implementations; a subclass overrides them where its screen needs a reaction.
     */
    @Override
    public void queryClientUserError() {

    }

    @Override
    public void queryClientUserFai() {

    }

    @Override
    public void uploadPointOk(List<ClientPoint> list, int switchSellerId) {

    }

    protected abstract void showCouponsDialog(boolean isVip, int type);

    @Override
    public void setPrice(float price, PosItem item) {
    }

    @Override
    public void uploadPosOrderSuccess() {

    }

    @Override
    public void payResultSuccess(KeyGeneratorBizday bizday, PayResultBean value, String attach) {

    }

    /**
     * Static nested class that reaches the fragment only through a weak reference, so queued or
     * delayed messages do not keep a destroyed fragment reachable.
     */
    public static class WeightHandler extends Handler {

        public WeakReference<BaseCashFragment> weakReference;

        public WeightHandler(BaseCashFragment view) {
            this.weakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch dereferences the fragment, so messages arriving after it is collected
            // are dropped.
            if (weakReference == null || weakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1 :
                    if (msg.obj == null) {
                        return;
                    }
                    // A what=1 message must carry a WeightModel; other object types would fail
                    // this cast.
                    weakReference.get().mCurrentWeightModel = (WeightModel) msg.obj;
                    // Ratio is applied only when enabled and positive, e.g. weight 2.0 with ratio
                    // 0.5 gives suttle NumberUtil.mul(2.0, 0.5).
                    if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                        weakReference.get().suttle = NumberUtil.mul(weakReference.get().mCurrentWeightModel.weight, LibConfig.saleParamsBean.getWeightRatio());
                    } else {
                        weakReference.get().suttle = weakReference.get().mCurrentWeightModel.weight;
                    }
                    // Inventory mode skips both AI paths but still updates the display below.
                    if (!CashModeUtils.isInventoryMode()) {
                        if (UserDao.isWMAiEnable() && !Constant.AI_WM_IS_OVER_DATE) {
                            // Recognition is armed once the weight falls below
                            // AI_RECOGNITION_WEIGHT, i.e. the platform has been emptied.
                            if (Constant.AI_WM_STATUS && weakReference.get().mCurrentWeightModel.weight < Constant.AI_RECOGNITION_WEIGHT && !Constant.startRecognition) {
                                Constant.startRecognition = true;
                            }
                            // Fires once per placement: when an armed scale reaches
                            // AI_RE_RECOGNITION_WEIGHT and the detail fragment is attached, the
                            // flag is cleared so later samples do not retrigger until the weight
                            // drops again.
                            if (Constant.AI_WM_STATUS && Constant.startRecognition && weakReference.get().mCurrentWeightModel.weight >= Constant.AI_RE_RECOGNITION_WEIGHT) {
                                if (weakReference.get().goodsDetailFragment != null && weakReference.get().goodsDetailFragment.isAdded()) {
                                    Constant.startRecognition = false;
                                    // The 200 ms delay runs on this handler, so the fragment is
                                    // checked again before aiRecognition is called.
                                    postDelayed(() -> {
                                        if (weakReference.get() == null) return;
                                        weakReference.get().aiRecognition();
                                    }, 200);
                                }
                            }
                        }
                        if (UserDao.isAliAIEnable()) {
                            // Uses suttle before temporary tare is subtracted, scaled by 1000,
                            // e.g. suttle 1.25 is sent as "1250.0".
                            WeightFrame frame = new WeightFrame.Builder(String.valueOf(weakReference.get().suttle * 1000))
                                    .setStable(!weakReference.get().unStable)// 传入称重台稳定状态
                                    .setTimeStamp(System.currentTimeMillis())// 传入时间戳
                                    .build();
                            GeneralRecognizeSolution.create().weightFrame(frame);
                        }
                    }
                    // The overload test uses the raw weight, not suttle; marking the sample
                    // unstable also turns the label red below.
                    if (weakReference.get().mCurrentWeightModel.weight >= 15) { // 重量达到15千克即判定为过载
                        weakReference.get().isOverWeight = true;
                        weakReference.get().mCurrentWeightModel.unStable = true;
                    } else {
                        weakReference.get().isOverWeight = false;
                    }
                    // Example: suttle 1.250 with mTemporaryWeight 0.200 displays 1.050; a larger
                    // tare gives a negative value.
                    if (weakReference.get().isOpenTemporary) { // 开启临时皮重
                        weakReference.get().suttle = weakReference.get().suttle - weakReference.get().mTemporaryWeight;
                    }

                    // 不显示 -0.000
                    final String weight = NumberUtil.getDotThreeString(weakReference.get().suttle);
                    // Small negative results that format as -0.000 are shown as zero.
                    if ("-0.000".equals(weight)) {
                        weakReference.get().mTvGoodsWeight.setText("0.000");
                    } else {
                        weakReference.get().mTvGoodsWeight.setText(weight);
                    }

                    // 过载就显示过载
                    if (weakReference.get().isOverWeight) {
                        weakReference.get().mTvGoodsWeight.setText("过载");
                    }

                    // Labels are set in order, so state 2 overrides both the number and the
                    // overload text.
                    if (weakReference.get().mCurrentWeightModel.state == 2) {
                        weakReference.get().mTvGoodsWeight.setText("负载");
                    }

                    // The customer screen gets the final label text plus the numeric suttle.
                    CustomerEngine.getInstance(BaseApplication.getInstance()).setVisibleWeight(weakReference.get().mTvGoodsWeight.getText().toString(), weakReference.get().suttle);
                    if (weakReference.get().getContext() != null) {
                        // Only stable readings are pushed into an open policy dialog; unstable
                        // ones just turn the label red.
                        if (!weakReference.get().mCurrentWeightModel.unStable) {
                            weakReference.get().mTvGoodsWeight.setTextColor(weakReference.get().getContext().getResources().getColor(R.color.color_green));
                            if (weakReference.get().policyDialog != null && weakReference.get().policyDialog.isShowing()) {
                                weakReference.get().policyDialog.resetWeight(weakReference.get().suttle);
                            }
                        } else {
                            weakReference.get().mTvGoodsWeight.setTextColor(weakReference.get().getContext().getResources().getColor(R.color.color_f94c51));
                        }
                    }

                    // Once a goods line is bound to the scale, every sample updates its weight.
                    if (weakReference.get().mSelectWeightBean != null) { // 如果有绑定商品了，返回修改重量
                        weakReference.get().updateWeightGoods();
                    }

                    // The OMS check dialog receives every sample, stable or not.
                    if (weakReference.get().mOmsOrderCheckDialog != null  && weakReference.get().mOmsOrderCheckDialog.isShowing()) {
                        weakReference.get().mOmsOrderCheckDialog.resetWeight(weakReference.get().suttle);
                    }

                    if (LibConfig.weightEvent) { // 开启称重事件时广播当前称重数据
                        EventBus.getDefault().post(weakReference.get().mCurrentWeightModel);
                    }
                    break;
                // Member-benefit banner; the coupon total comes from the message bundle and
                // defaults to 0 when absent, which takes the no-member branch.
                case 10000:
                    float coupon = msg.getData().getFloat("total_coupon_money");
                    if (coupon > 0) {// 有优惠
                        CustomerEngine.getInstance(weakReference.get().getContext()).setTvMemberBenefitsMoneyVisible(View.VISIBLE);
                        // When discounts are shown on the main screen, the customer display keeps
                        // the banner visible but with empty amount text.
                        if (!LibConfig.saleParamsBean.isShowDiscountOnMain()) {
                            CustomerEngine.getInstance(weakReference.get().getContext()).setTvMemberBenefitsMoney(NumberUtil.getNewFloatString(coupon));
                        } else {
                            CustomerEngine.getInstance(weakReference.get().getContext()).setTvMemberBenefitsMoney("");
                        }

                        // The amount is wrapped in a white font tag and rendered through
                        // Html.fromHtml by the subclass.
                        String html = String.format("办理会员，当前订单可优惠<font color=\"#ffffff\">%s", "￥" + NumberUtil.getNewFloatString(coupon));
                        weakReference.get().showCashVipCouponInfo(Html.fromHtml(html));
                    } else {
                        String html = String.format("<font color=\"#ffffff\">%s", "尚未录入会员");
                        weakReference.get().showCashVipCouponInfo(Html.fromHtml(html));
                    }
                    break;
                // Reads the CAS serial scale once and re-enters this handler as a what=1 message.
                case 9999 : // 普通电子称状态
                    if (weakReference.get().adSerial != null) {
                        try {
                            weakReference.get().ret = weakReference.get().adSerial.CasADGetWeightRet();
                            String mweight;
                            // kg is an integer in thousandths, formatted with three decimals, e.g.
                            // 1234 gives "1.234".
                            if (weakReference.get().ret.kg >= 0) {
                                mweight = String.format("%d.%03d", weakReference.get().ret.kg / 1000, weakReference.get().ret.kg % 1000);
                            } else {
                                // The sign is written by hand because integer division loses it
                                // when the whole part is zero, e.g. -56 gives "-0.056".
                                mweight = String.format("-%d.%03d", Math.abs(weakReference.get().ret.kg) / 1000, Math.abs(weakReference.get().ret.kg) % 1000);
                            }
                            int stabok = weakReference.get().ret.stabok;
                            Message message = Message.obtain();
                            message.what = 1;
                            WeightModel weightModel = new WeightModel();
                            // A stabok value other than 1 counts as unstable.
                            weightModel.unStable = (stabok != 1);
                            if (weightModel.unStable) {
                                weakReference.get().ReadOver = false;
                            }
                            weakReference.get().unStable = weightModel.unStable;
                            weightModel.source = 6;
                            // Source 6 tags samples from this serial path; the formatted text is
                            // parsed back to a double for the what=1 branch.
                            weightModel.weight = Double.parseDouble(mweight);
                            message.obj = weightModel;
                            sendMessage(message);
                        } catch (SerialNoDataException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Self-rescheduling poll that keeps running every 50 ms while sdk is non-null and
                // stops after the first message that finds it null.
                case 9998 : // 轮询读取秤数据
                    if (weakReference.get().sdk != null) {
                        weakReference.get().readData();
                        Message messageSend = Message.obtain();
                        messageSend.what = 9998;
                        sendMessageDelayed(messageSend, 50);
                    }
                    break;
            }
        }
    }

    /**
     * Subclass hooks that update the order, settle and VIP controls of the concrete screen.
     */
    protected abstract void resetOrderOperationText(String value);

    protected abstract void resetOrderBalanceText(float balanceDue, boolean enable);

    protected abstract void resetOrderBalanceBg(int resID);

    protected abstract void resetOrderOperationStatus(boolean enable);

    protected abstract void resetSettleText(String value, Drawable drawable);

    protected abstract void resetSettleStatus(boolean enable);

    protected abstract void resetVipText(String value);

    protected abstract void resetVipStatus(boolean enable);

    protected abstract void quickVipFindCouponSuccess();

    /**
     * Receives the rendered HTML banner built in the what=10000 branch.
     */
    protected abstract void showCashVipCouponInfo(CharSequence html);

    /**
     * Printer observer callbacks are accepted and ignored here.
     */
    @Override
    public void revOKMsg(byte[] bytes) {
    }

    @Override
    public void revUpdate(byte[] bytes) {

    }
}
