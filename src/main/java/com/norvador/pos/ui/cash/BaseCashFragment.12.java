/*
 * Abstract base for a cash-register fragment that links scale and printer readings, member card
 * entry, repricing of the current order, and lookups of once-per-member policy limits. Printer
 * callbacks run on the UI thread, and weight frames are parsed, scaled by their decimal count,
 * tracked for stability and sent to weightHandler as WeightModel messages. Member entry opens an
 * AddVipDialog, and a member that passes its checks is handed after a short delay to getVipInfoOk.
 * That method stores the member in LibConfig, reprices currentPosOrder, and starts coupon and
 * cached-limit queries. Promotion limits are walked one at a time through
 * policyPromotionOnceLimitIndex before getPolicyPromotionCustomerLimit runs, with shared state
 * held in GlobalDataHelper and LibConfig.
 */
package com.norvador.pos.ui.cash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.WornBigDialog;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.PolicyDiscount;
import com.norvador.poslib.entity.PolicyMoney;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipAnalyseInfo;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.PricePolicyDiscountCalUtils;
import com.norvador.poslib.utils.PricePolicyMoneyCalUtils;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.norvador.poslib.utils.PriceVipCalUtils;
import com.norvador.poslib.utils.TimeUtil;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.connect.UsbInterface;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTScale;
import com.rt.y1sdk.bean.ScalesBean;
import com.rt.y1sdk.utils.Y1Utils;
import com.elveria.tsscale.TADCallback;
import java.util.Date;

/**
 * Implements many view and callback interfaces so one fragment can receive presenter results,
 * scanner input, scale frames, printer state changes and price-change dialog results.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements
        CardChangeView, ScanResultListener, View.OnClickListener, HomeView,
        SelectGoodsAdapter.OnSelectGoodsListener,CommonView, TADCallback,
        PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView,
        AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {
    /**
     * Order being rung up; getVipInfoOk reprices its goods for the member that was just entered.
     */
    public PosOrder currentPosOrder;
    public SelectGoodsAdapter selectGoodsAdapter;

    protected AddVipDialog vipDialog;

    /**
     * ReadOver and time are reset only when readings change from stable to unstable; unStable is
     * cleared again on the first stable frame.
     */
    protected boolean ReadOver = false;
    protected int time = 0;
    protected boolean unStable = false;

    /**
     * Receives parsed weights as what=1 messages; while it is null, printerReadMsgCallback drops
     * each reading.
     */
    private WeightHandler weightHandler;

    protected PolicyLimitPre policyLimitPre;
    protected CommonPre mCommonPre;

    /**
     * Cursor into LibConfig.allVipOncePolicyPromotionList that persists across calls so
     * getPolicyPromotionOnceLimit can issue one query per call; it returns to 0 once the list is
     * exhausted.
     */
    private int policyPromotionOnceLimitIndex = 0;

    protected RTScale rtScale;


    /** 监控打印机状态 */
    @Override
    public void printerObserverCallback(final PrinterInterface printerInterface, final int state) {
        // Printer observers may call back from any thread, so all handling is posted to the
        // activity's UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    // State 0: USB interfaces are ignored; for any other interface the observer
                    // registry is cleared.
                    case 0:
                        if (printerInterface instanceof UsbInterface) {
                            return;
                        }
                        if (printerInterface != null) {
                            printerInterface.getConfigObject();
                        }
                        PrinterObserverManager.getInstance().clear();
                        break;
                    case 1:
                        try {
                            if (printerInterface instanceof UsbInterface) {
                                return;
                            }
                            // State 1: a non-USB interface becomes rtScale's transport, so later
                            // scale reads go through it.
                            rtScale.setPrinterInterface(printerInterface);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (Exception e) {
                            // A failure while attaching the interface is only printed, and the
                            // callback returns normally.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Decodes the raw frame; the stable sign, decimal count, weight and sign below
                    // all come from this bean.
                    ScalesBean scalesBean = Y1Utils.getInstance().parseRevBytesWeight(bytes);
                    int state;
                    // Only a stable sign of exactly 1 counts as stable; any other value is treated
                    // as unstable.
                    if (scalesBean.getStableSign() == 1) {
                        state = 1;//重量稳定
                    } else {
                        state = 0;//重量不稳定
                    }
                    // The divisor is 10 raised to the decimal count, never below 10. Example: 3
                    // decimals gives i=1,2, so n=1000, and a raw value of 1250 becomes 1.25; 0 or
                    // 1 decimals both give n=10.
                    int n = 10;
                    for (int i = 1; i < scalesBean.getDotNumbers(); i++) {
                        n *= 10;
                    }
                    double weight = (scalesBean.getWeight() * 1.0f) / n;
                    // The bean stores magnitude and sign separately, so a non-plus reading is
                    // negated here.
                    if (!scalesBean.isPlus()) {
                        weight = -1 * weight;
                    }
                    // Acts only on transitions, so a run of unstable frames resets time and
                    // ReadOver just once, on the first unstable frame.
                    if (state == 0 && !unStable) {
                        unStable = true;
                        time = 0;
                        ReadOver = false;
                    } else if (state != 0 && unStable) {
                        unStable = false;
                    }
                    Message message = Message.obtain();
                    message.what = 1;
                    WeightModel weightModel = new WeightModel();
                    weightModel.unStable = unStable;
                    weightModel.weight = (double) weight;
                    // Tags the reading with source 4 so the handler can tell scale frames from
                    // other weight inputs.
                    weightModel.source = 4;
                    message.obj = weightModel;
                    if (weightHandler != null) {
                        weightHandler.sendMessage(message);
                    }
                } catch (NumberFormatException e) {
                }
            }
        });
    }

    /**
     * Convenience overload that always passes hasFindVipUser as false.
     */
    public void addVipUser(final int fromType, final String mCardNum, final boolean isNeedConsumePrint) {
        addVipUser(fromType, mCardNum, false, isNeedConsumePrint);
    }

    /**
     * Acts as a toggle: if a member is already attached and neither flag is set, the member is
     * cancelled instead of a dialog being opened.
     */
    public void addVipUser(final int fromType, final String mCardNum, boolean hasFindVipUser, final boolean isNeedConsumePrint) {
        if (GlobalDataHelper.getInstance().getVipUserInfo() != null && !isNeedConsumePrint && !hasFindVipUser) {
            cancelVipMember();
        } else {
            // Card lookup needs the consumable-card configuration, so entry stops with a toast
            // when it is missing.
            if (GlobalDataHelper.getInstance().getVipCardConfig() == null) {
                toastShort("请先配置消费卡参数");
                return;
            }
            (vipDialog = new AddVipDialog(this, "录入会员",
                    mCardNum, isNeedConsumePrint) {

                @Override
                public void onFind(int code, final VipUserInfo vipUserInfo) {

                    // Codes 1, 12 and 9 skip all status checks. Codes 3 and 2 offer to issue the
                    // card. For codes 7, 6, 8 and 5, and for 10 with no user, CRM-off stores stop
                    // with a toast; CRM-on stores show the toast and continue. A null user then
                    // still stops at the null check below.
                    if (code != 1 && code != 12 && code != 9) {
                        if (code == 3 || code == 2) {
                            BaseCashFragment.this.vipDialog.notFound(vipUserInfo, "该卡尚未注册，是否需要发卡", 1);
                            return;
                        }
                        boolean openCrm = RetailPosManager.isOpenCrm();
                        if (code == 7) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前的储值卡[过期],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前的储值卡[过期],不能使用!将录入身份!");
                            }
                        }
                        if (code == 6) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前的储值卡状态[已锁定],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前的储值卡状态[已锁定],不能使用!将录入身份!");
                            }
                        }
                        if (code == 8) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("该卡不允许在本门店使用");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("该卡不允许在本门店使用!将录入身份!");
                            }
                        }
                        if (code == 5) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("当前储值卡状态为[挂失],不能使用！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("当前储值卡状态为[挂失],不能使用!将录入身份!");
                            }
                        }
                        if (code == 10 && vipUserInfo == null) {
                            if (!openCrm) {
                                BaseCashFragment.this.toastShort("该卡不可用，请先核实！");
                                return;
                            } else {
                                BaseCashFragment.this.toastShort("该卡不可用，请先核实!将录入身份!");
                            }
                        }
                    }
                    if (vipUserInfo == null) {
                        BaseCashFragment.this.toastShort("查询不到该会员！");
                        return;
                    }
                    // A non-empty level deadline not later than today rejects the member; an empty
                    // deadline never expires.
                    if (!TextUtils.isEmpty(vipUserInfo.getLevel_deadline()) && !TimeUtil.isaboveNowDate(TimeUtil.initDateByDay(), vipUserInfo.getLevel_deadline())) {
                        BaseCashFragment.this.toastShort("该会员已超过有效期, 请到会员页面续费");
                        return;
                    }

                    // Closes the entry dialog before the member is applied, so the loading dialog
                    // is the only one left showing.
                    dismiss();

                    BaseCashFragment.this.showLoadingDialog();
                    // The member is applied 410 ms later on the current thread's looper. Only
                    // after that is customer analysis requested, if enabled, and its result
                    // arrives in OnVipAnalyse.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BaseCashFragment.this.getVipInfoOk(vipUserInfo, fromType);
                            showLoadingComplete();
                            if (UserDao.getEnableCustomerAnalyse()) {
                                BaseCashFragment.this.vipDialog.getVipAnalyseInfo(vipUserInfo.getCustomer_id());
                            }
                        }
                    }, 410);
                }

                @Override
                public void onCancelT() {

                }

                @Override
                public void OnVipAnalyse(VipAnalyseInfo vipAnalyseInfo) {
                    // The popup starts from the server's flag and is forced on by a birthday
                    // today, a birthday 1 to 30 days away, or any customer labels. The birthday
                    // checks read LibConfig.activeVipMember, not the dialog's user.
                    boolean needShow = vipAnalyseInfo.isShow();
                    if (LibConfig.activeVipMember != null) {
                        if (PriceVipCalUtils.checkBirthDay(LibConfig.activeVipMember.getBirth())) {
                            vipAnalyseInfo.setBirthDay(true);
                            needShow = true;
                        } else {
                            int birthDayFromNow = TimeUtil.getInstance().getBirthFromNow(LibConfig.activeVipMember.getBirth());
                            if (birthDayFromNow > 0 && birthDayFromNow <= 30) {
                                vipAnalyseInfo.setBirthDayFromNow(birthDayFromNow);
                                needShow = true;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(vipAnalyseInfo.getContain_labels())) {
                        needShow = true;
                    }
                    if (needShow) {
                        // Made non-cancelable so the cashier must close the popup explicitly.
                        WornBigDialog wornBigDialog = new WornBigDialog(((BaseActivity) BaseCashFragment.this.getActivity()),
                                "", "", true);
                        wornBigDialog.setCancelable(false);
                        wornBigDialog.show();
                        wornBigDialog.setSpanText(BaseCashFragment.this.makeVipAnalyseStr(vipAnalyseInfo));
                    }
                }
            }).setCancelable(false);
            vipDialog.show();
        }
    }

    /**
     * Builds the text of the analysis popup: visit count and average price, then optional lines
     * for days since last visit, CRM level and expiry, birthday, long absence and the WeCom hint.
     * Labels come last in red.
     */
    private SpannableString makeVipAnalyseStr(VipAnalyseInfo vipAnalyseInfo) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("累计消费次数: " + vipAnalyseInfo.getConsume_count() + " 次\n");
        stringBuffer.append("客单价: " + vipAnalyseInfo.getAvg_price() + " 元");
        // Day gap is counted from the parsed last-consume date to now; the line is left out when
        // there is no date.
        if (vipAnalyseInfo.getLast_consume_date() != null) {
            stringBuffer.append("\n上次消费距今: " + TimeUtil.daysBetween(TimeUtil.getInstance().getPriceDateByString(vipAnalyseInfo.getLast_consume_date()), new Date()) + " 天");
        }
        // Shown only in CRM mode with an active member; an empty level deadline prints as
        // permanent.
        if (RetailPosManager.isOpenCrm() && LibConfig.activeVipMember != null) {
            stringBuffer.append("\n" + VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(LibConfig.activeVipMember.getLevel()) + ": 未到期");
            String level_deadline = LibConfig.activeVipMember.getLevel_deadline();
            stringBuffer.append("\n到期时间: " + (TextUtils.isEmpty(level_deadline) ? "永久" : level_deadline));
        }
        // Today's birthday takes precedence; the countdown text appears only for 1 to 30 days
        // ahead.
        if (vipAnalyseInfo.isBirthDay()) {
            stringBuffer.append("\n\n温馨提示: 今天是该会员生日！");
        } else if (vipAnalyseInfo.getBirthDayFromNow() > 0 && vipAnalyseInfo.getBirthDayFromNow() <= 30) {
            stringBuffer.append("\n\n温馨提示: 距离该客户生日还有" + vipAnalyseInfo.getBirthDayFromNow() + "天！");
        }
        if (vipAnalyseInfo.isShow()) {
            stringBuffer.append("\n\n温馨提示: 该会员已经很久没来了");
        }
        if (vipAnalyseInfo.isIf_join_we_com()) {
            stringBuffer.append("\n\n温馨提示: 客户还未加入企业微信群，建议添加。");
        }

        // 客户标签部分以红色显示
        int length = stringBuffer.length();
        // Labels are appended after the recorded length, so only they fall inside the red span.
        if (!TextUtils.isEmpty(vipAnalyseInfo.getContain_labels())) {
            stringBuffer.append("\n\n客户标签: " + vipAnalyseInfo.getContain_labels());
        }
        SpannableString spannableString = new SpannableString(stringBuffer);

        // The span runs from length to the end. Example: 80 characters before the labels and 20 of
        // label text gives a red range of 80 to 100; with no labels the range is empty.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), length, stringBuffer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies a found member to the order, then starts follow-up lookups: point-exchange refresh,
     * card coupons, and cached limit checks for market actions, discounts, money policies and
     * promotions.
     */
    public void getVipInfoOk(VipUserInfo vipUserInfo, int fromType) {
        LogToFileUtils.getInstance().write("获取到会员 BaseCashFragment getVipInfoOk");
        if (vipUserInfo == null) {
            LogToFileUtils.getInstance().write("getVipInfoOk vipUserInfo null");
            return;
        }
        boolean openCrm = RetailPosManager.isOpenCrm();

        if (openCrm) {
            // In CRM mode, a card with a print number, no phone and a level other than "-1"
            // becomes only the discount member. It reprices the goods and recalculates totals
            // without updating the bottom bar or member status. Every other member becomes the
            // active member.
            if (!TextUtils.isEmpty(vipUserInfo.getCard_print_num()) && TextUtils.isEmpty(vipUserInfo.getPhone()) && !vipUserInfo.getLevel().equals("-1")) {
                LibConfig.discountVipMember = vipUserInfo;
                LibConfig.discountVipMember.setGlobalVip(true);
                ConversionUtil.refreshGoodsPrice(vipUserInfo, currentPosOrder);
                selectGoodsAdapter.notifyDataSetChanged();
                calculateAllGoods();
            } else {
                LibConfig.activeVipMember = vipUserInfo;
                LibConfig.activeVipMember.setGlobalVip(true);
                updateCashBottomView();
                ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
                selectGoodsAdapter.notifyDataSetChanged();
                updateVipStatus();
            }
        } else {
            LibConfig.activeVipMember = vipUserInfo;
            LibConfig.activeVipMember.setGlobalVip(true);
            updateCashBottomView();
            ConversionUtil.refreshGoodsPrice(LibConfig.activeVipMember, currentPosOrder);
            selectGoodsAdapter.notifyDataSetChanged();
            updateVipStatus();
        }
        // Runs after repricing so point-exchange eligibility reflects the member's prices.
        refreshPointExchangeStatus(selectGoodsAdapter.getSelectData());
        mCommonPre.readCardCoupons(vipUserInfo.getCard_user_num(), vipUserInfo.getCustomer_id());
        // For each once-only market action, a key is built for this member, and the remote value
        // is fetched only when LibConfig.sVipEnjoyMarketAction has no non-empty entry for it.
        if (LibConfig.allOnceMarketAction != null && LibConfig.allOnceMarketAction.size() > 0) {
            for (int i = 0; i < LibConfig.allOnceMarketAction.size(); i++) {
                String redisKey = RetailPosManager.makeRedisKey(LibConfig.allOnceMarketAction.get(i), vipUserInfo);
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyMarketAction.get(redisKey))) {
                    policyLimitPre.getMarketActionRedisData(redisKey);
                }
            }
        }
        // Discount keys also record whether the policy needs a card, so the same policy can map to
        // different keys for the same member.
        if (LibConfig.allVipOncePolicyDiscountList != null && LibConfig.allVipOncePolicyDiscountList.size() > 0) {
            for (int i = 0; i < LibConfig.allVipOncePolicyDiscountList.size(); i++) {
                PolicyDiscount policyDiscount = LibConfig.allVipOncePolicyDiscountList.get(i);
                String redisKey = RetailPosManager.makeRedisKey("PolicyDiscount", policyDiscount.getPolicy_discount_no(), vipUserInfo, PricePolicyDiscountCalUtils.isDiscountWithCard(policyDiscount));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyDiscount.get(redisKey))) {
                    policyLimitPre.getRedisData(vipUserInfo, redisKey);
                }
            }
        }
        // Money policies follow the same fetch-if-not-cached rule as discounts, checked against
        // LibConfig.sVipEnjoyPolicyMoney.
        if (LibConfig.allVipOncePolicyMoneyList != null && LibConfig.allVipOncePolicyMoneyList.size() > 0) {
            for (int i = 0; i < LibConfig.allVipOncePolicyMoneyList.size(); i++) {
                PolicyMoney policyMoney = LibConfig.allVipOncePolicyMoneyList.get(i);
                String redisKey = RetailPosManager.makeRedisKey("PolicyMoney", policyMoney.getPromotion_money_no(), vipUserInfo, PricePolicyMoneyCalUtils.isDiscountWithCard(policyMoney));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyPolicyMoney.get(redisKey))) {
                    policyLimitPre.getRedisData(vipUserInfo, redisKey);
                }
            }
        }
        // Promotion limits are handled last, one query per call, and lead on to the customer-limit
        // lookup.
        getPolicyPromotionOnceLimit(vipUserInfo, fromType);
    }

    /**
     * Each call issues at most one query and then returns. Cached promotions are skipped by
     * recursion. Example with 3 promotions where index 0 is cached: the first call skips 0,
     * queries 1 and leaves the index at 2. The next call queries 2 and leaves it at 3. A third
     * call resets the index to 0 and runs the customer-limit lookup.
     */
    private void getPolicyPromotionOnceLimit(VipUserInfo vipUserInfo, int fromType) {
        if (LibConfig.allVipOncePolicyPromotionList != null && LibConfig.allVipOncePolicyPromotionList.size() > 0) {
            if (policyPromotionOnceLimitIndex < LibConfig.allVipOncePolicyPromotionList.size()) {
                PolicyPromotion policyPromotion = LibConfig.allVipOncePolicyPromotionList.get(policyPromotionOnceLimitIndex);
                String redisKey = RetailPosManager.makeRedisKey("PolicyPromotion", policyPromotion.getPolicy_promotion_no(), vipUserInfo, PricePolicyPromotionCalUtils.isDiscountWithCard(policyPromotion));
                if (TextUtils.isEmpty(LibConfig.sVipEnjoyPromotion.get(redisKey))) {
                    // The index is advanced before returning, so the next call resumes at the
                    // following promotion rather than repeating this one.
                    policyLimitPre.getRedisData(redisKey, vipUserInfo, fromType);
                    policyPromotionOnceLimitIndex++;
                } else {
                    policyPromotionOnceLimitIndex++;
                    getPolicyPromotionOnceLimit(vipUserInfo, fromType);
                }
                return;
            } else {
                // Past the end of the list, the cursor is reset so the next member's walk starts
                // at index 0.
                policyPromotionOnceLimitIndex = 0;
            }
        }

        // Also reached directly when the promotion list is null or empty.
        getPolicyPromotionCustomerLimit(vipUserInfo, fromType);
    }

}
