/*
 * Abstract base for the cash-register screen that routes scanner and keyboard input, scale
 * readings, member lookups, member promotion limits, AI product recognition and stock-document
 * saves into the current sale. Scans and typed text end in searchGoods, while scale readings are
 * wrapped in WeightModel messages for weightHandler. Main-thread EventBus subscribers react to
 * settings, coupon, member, scroll and recognition events. Member-limit promotions are fetched one
 * request at a time: each presenter callback re-enters getPolicyPromotionCustomerLimit, which
 * advances a shared index until the list is exhausted, then refreshes the cart and, for card
 * payment, continues to cardPayNext. Subclasses supply the mode switches, inventory checks and
 * package printing through abstract methods.
 */
package com.norvador.pos.ui.cash;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.iot.bpaas.api.BPaaSApi;
import com.alipay.iot.bpaas.api.BPaaSInitCallback;
import com.alipay.iot.deepeye.client.api.general.GeneralRecognizeSolution;
import com.alipay.iot.sdk.APIManager;
import com.alipay.iot.sdk.InitFinishCallback;
import com.alipay.protocol.common.FeedbackInfo;
import com.alipay.protocol.common.ProductInfo;
import com.alipay.protocol.common.RecognizeResult;
import com.norvador.pos.R;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.dialog.AddClientPre;
import com.norvador.pos.dialog.AddClientView;
import com.norvador.pos.dialog.AddVipDialog;
import com.norvador.pos.dialog.ChangePriceDialog;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.WornDialog;
import com.norvador.pos.event.AliAIRecognizeEvent;
import com.norvador.pos.event.ClearZeroEvent;
import com.norvador.pos.event.RefreshCouponEvent;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.event.ScrollToBottomEvent;
import com.norvador.pos.event.TemporaryWeightEvent;
import com.norvador.pos.machine.bean.WeightBean;
import com.norvador.pos.machine.weight.WeightListener;
import com.norvador.pos.model.AdjustGoodsModel;
import com.norvador.pos.model.InventoryBean;
import com.norvador.pos.model.PayResultBean;
import com.norvador.pos.model.PosSettingBean;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.ui.common.CardChangePre;
import com.norvador.pos.ui.common.CardChangeView;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.common.PolicyLimitPre;
import com.norvador.pos.ui.common.PolicyLimitView;
import com.norvador.pos.ui.home.HomeView;
import com.norvador.pos.ui.system.damaged.DamagedRequest;
import com.norvador.pos.ui.system.damaged.DamagedView;
import com.norvador.pos.ui.system.data_synchronous.ShiftTableUpLoadView;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsResponse;
import com.norvador.pos.ui.system.returngoods.ReturnGoodsView;
import com.norvador.pos.ui.system.transferout.TransferOutResponse;
import com.norvador.pos.ui.system.transferout.TransferOutView;
import com.norvador.pos.utils.AliIOTUtils;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ReadMachineConnectUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PolicyPromotion;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ClientUserBean;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PricePolicyPromotionCalUtils;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.elveria.tsscale.TADCallback;
import com.wmdigit.wmpos.WmSDK;
import com.wmdigit.wmpos.bean.DetectResult;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenters and devices call back into this class through the many view and listener interfaces
 * it implements, so most public methods here are asynchronous result handlers rather than entry
 * points.
 */
public abstract class BaseCashFragment extends BaseCashIgnoreFragment implements CardChangeView, ScanResultListener, View.OnClickListener, HomeView, SelectGoodsAdapter.OnSelectGoodsListener, CommonView, TADCallback, PrinterObserver, ShiftTableUpLoadView, PromotionView, WeightListener, PolicyLimitView, AddClientView, TransferOutView, ReturnGoodsView, DamagedView, ChangePriceDialog.ChangePriceCallback {

    /**
     * Used only after a client search succeeds, to fetch how much credit a credit-limited client
     * has already used.
     */
    private AddClientPre addClientPre;

    protected CardChangePre mCardChangePre;// 会员查询相关接口

    protected PolicyLimitPre policyLimitPre;//促销限购相关接口

    protected CommonPre mCommonPre;//会员优惠券

    protected RecyclerView rvGoods;

    protected AddVipDialog vipDialog;

    private WornDialog searchResultWornDialog;

    public SelectGoodsAdapter selectGoodsAdapter;

    public boolean isScanResult;

    public PosOrder currentPosOrder;//当前订单

    protected EditText mEtInputGoodsInfo;

    protected Button mBtAiRecognition;

    protected Button mBtInputVip;

    protected Button mBtPayOnline;

    /**
     * The last Alipay recognition, kept until setFeedBack reports which item the cashier actually
     * picked for that session.
     */
    protected RecognizeResult recognizeResult;

    /**
     * The last WM recognition; setFeedBack clears it after reporting, so each session gets at most
     * one feedback call.
     */
    protected DetectResult detectResult = null;

    /**
     * 是否开启临时称
     */
    public boolean isOpenTemporary = false;

    /**
     * 临时称重量
     */
    public double mTemporaryWeight;

    /**
     * Scale model settings; doScanResult compares its name against three specific models to decide
     * whether scans search immediately.
     */
    private PosSettingBean.ModelBean mModelBean;

    /**
     * ReadOver is forced back to false whenever an unstable reading arrives, and unStable always
     * mirrors the stability of the latest reading.
     */
    protected boolean ReadOver = false;
    protected boolean unStable = false;

    private WeightHandler weightHandler;


    /**
     * Position of the next member-limit promotion to request; it survives between calls and
     * returns to 0 once every promotion has been requested.
     */
    private int policyPromotionCustomerLimitIndex = 0;

     /**
     * 逐条获取会员限购促销的数据，全部获取完后按需刷新购物车
     */
    private void getPolicyPromotionCustomerLimit(VipUserInfo vipUserInfo, int payType) {
        //policyPromotionCustomerLimitIndex是会员优惠的index
        if (LibConfig.allVipCustomerPolicyPromotionList.size() > 0) {
            // Each call sends one request and returns; the presenter's callback calls this method
            // again. With 3 promotions, calls at index 0, 1 and 2 each send a request, and the
            // fourth call finds index 3 equal to the size, resets to 0 and falls through to the
            // cart check. An empty list falls through at once.
            if (policyPromotionCustomerLimitIndex < LibConfig.allVipCustomerPolicyPromotionList.size()) {
                PolicyPromotion customerPolicyPromotion = LibConfig.allVipCustomerPolicyPromotionList.get(policyPromotionCustomerLimitIndex);

                // The lookup key combines the promotion number, the member, and whether that
                // promotion's discount requires a card.
                String key = RetailPosManager.makeRedisKey3("PolicyPromotion",
                        customerPolicyPromotion.getPolicy_promotion_no(),
                        vipUserInfo,
                        PricePolicyPromotionCalUtils.isDiscountWithCard(customerPolicyPromotion));

                policyLimitPre.getRedisDataByCustomerLimit(key, vipUserInfo, payType);

                // The index advances as soon as the request is sent, so the next callback asks for
                // the following promotion.
                policyPromotionCustomerLimitIndex++;
                return;
            } else {
                policyPromotionCustomerLimitIndex = 0;
            }
        }

        //重新获取完以后，看现有商品有没有参与会员优惠，有就刷新购物车
        if (currentPosOrder != null && currentPosOrder.getPosOrderDetailsList().size() > 0) {
            // The cart is refreshed at most once, and only if some line carries a promotion id
            // that the member may now be limited on.
            for (PosOrderDetail posOrderDetail : currentPosOrder.getPosOrderDetailsList()) {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                    boolean findPrice = false;
                    for (Map.Entry<String, String> entry : LibConfig.sVipEnjoyPromotion.entrySet()) {
                        // This is a substring match on the map key, so any key that contains the
                        // line's promotion id counts.
                        if (entry.getKey().contains(posOrderDetail.getOrderDetailPolicyFid())) {
                            findPrice = true;
                            break;
                        }
                    }

                    if (vipUserInfo.getCustomerLimitMap().containsKey(posOrderDetail.getOrderDetailPolicyFid())) {
                        findPrice = true;
                    }

                    if (findPrice) {
                        refreshGoodsList();
                        break;
                    }
                }
            }
        }

        //卡结算
        if (payType == 2) {
            if(TextUtils.isEmpty(vipUserInfo.getCard_print_num())) {
                toastShort("当前会员没有绑定储值卡不能使用卡结算！");
                return;
            }
            cardPayNext(vipUserInfo);
        }
    }

    @Override
    public void onGetRedisDataOK(VipUserInfo vipUserInfo, int payType) {
        getPolicyPromotionOnceLimit(vipUserInfo, payType);
    }

    @Override
    public void onGetRedisDataByCustomerLimitOK(VipUserInfo vipUserInfo, int payType) {
        // Each completed customer-limit request re-enters the loop, which is what moves it on to
        // the next promotion.
        getPolicyPromotionCustomerLimit(vipUserInfo, payType);
    }

    @Override
    public void onRevokeOk(boolean success) {
        if (success) {
            // After a successful revoke, the card reader is asked to reclaim the card, and the
            // cashier is told to do it by hand if that returns false.
            if (!ReadMachineConnectUtil.getInstance(getContext())
                    .revokeCardWriteCash()) {
                toastLong("请稍后手动回收卡");
            }
        }
    }

    @Override
    public void onRevokeFail(boolean success) {
        // The same manual-recovery message is shown only when the flag passed in is true.
        if (success) {
            toastLong("请稍后手动回收卡");
        }
    }

    @Override
    public void onResult(String result) {
        // Results that arrive while the screen is not shown are dropped.
        if (!isShow) {
            return;
        }
        LogToFileUtils.getInstance().write("onResult 搜索:" + result);
        String inputText = mEtInputGoodsInfo.getText().toString().trim();
        // Scanned text wins over the input field; when both are empty the field is reset instead
        // of searching.
        if (!TextUtils.isEmpty(result)) {//如果扫码输入的有东西就用扫码的
            searchGoods(result);
        } else if (!TextUtils.isEmpty(inputText)) {//否则用文本框的
            searchGoods(inputText);
        } else {
            CustomToast.toastShort("条码为空");
            resetEditText();
        }
    }

    @Override
    public void doScanResult(String text) {
        // Scans are ignored while the search warning or the member dialog is open, so goods are
        // not added behind a dialog.
        if (searchResultWornDialog != null && searchResultWornDialog.isShowing()) {
            return;
        }

        if (vipDialog != null && vipDialog.isShowing()) {
            return;
        }

        isScanResult = true;
        // For these three scale models a scan searches immediately. An empty scan falls back to
        // the input field's text only when the keyboard-connection setting matches the accepted
        // value.
        if (mModelBean != null && (mModelBean.getName().equals(getString(R.string.weight_YJY_CL8)) ||
                mModelBean.getName().equals(getString(R.string.weight_YJY_CP1A)) ||
                mModelBean.getName().equals(getString(R.string.weight_YJY_HSP500)))) {
            isScanResult = true;
            if (TextUtils.isEmpty(text)) {
                String data;
                String selectConnectKeyBoard = UserDao.getConnectKeyBoard();
                if (!TextUtils.isEmpty(selectConnectKeyBoard) && selectConnectKeyBoard.equals("是")) {
                    data = mEtInputGoodsInfo.getText().toString().trim();
                    if (!TextUtils.isEmpty(data)) {
                        searchGoods(data);
                    }
                }
            } else {
                searchGoods(text);
            }
        } else {
            isScanResult = true;
            // For other models the text is only written into the input field; null becomes empty
            // so setText gets a string.
            if (text == null) {
                text = "";
            }
            mEtInputGoodsInfo.setText(text);
        }
    }

    @Override
    public void OnFindFailure(String errorMessage) {

    }

    @Override
    public void OnFindOk(int batchFlag, VipUserInfo result) {
        // A found member is passed on with pay type 1, which never triggers the card-settlement
        // step in getPolicyPromotionCustomerLimit.
        getVipInfoOk(result, 1);
    }

    @Override
    public void getWeight(WeightBean weightBean) {
        // When the weight ratio is enabled and positive, the raw reading is multiplied by it, e.g.
        // 0.5 with a ratio of 2 becomes 1.0 before it reaches the handler.
        if (LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
            weightBean.setWeight(NumberUtil.mul(weightBean.getWeight(),LibConfig.saleParamsBean.getWeightRatio()));
        }
        // The reading is posted to weightHandler as message 1 rather than handled inline; the
        // stability flags are updated before posting.
        Message msg = Message.obtain();
        msg.what = 1;
        WeightModel weightModel = new WeightModel();
        weightModel.unStable = !weightBean.isStable();
        if (weightModel.unStable) {
            ReadOver = false;
        }
        unStable = weightModel.unStable;
        weightModel.source = 10;
        weightModel.weight = weightBean.getWeight();
        weightModel.state = weightBean.getState();
        msg.obj = weightModel;
        weightHandler.sendMessage(msg);
    }

    @Override
    public void queryClientUserOk(List<ClientUserBean> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            toastShort("没有查询到该客户！");
        } else {
            // Only the first matching client is used, and it becomes the active client before any
            // credit check.
            LibConfig.activeClientUser = arrayList.get(0);
            if (LibConfig.activeClientUser != null) {
                if (LibConfig.activeClientUser.isClient_credit_enable()){//证明有信用额度限制，走查询信用额度流程
                    // For credit-limited clients, display waits until queryClientUserMoneyOk
                    // delivers the used amount.
                    addClientPre.queryClientUserMoney(LibConfig.activeClientUser);
                } else { //没有信用额度限制
                    // Without a credit check the limit is set to Float.MAX_VALUE, so any sale
                    // amount stays under it.
                    LibConfig.activeClientUser.setClient_credit_limit(Float.MAX_VALUE);
                    showActiveClientUser();
                }
            }
        }
    }

    /**
     * 查询单位已使用信用额度
     */
    @Override
    public void queryClientUserMoneyOk(ClientUserBean clientUserBean, float money) {
        // The used amount is stored on the bean before it becomes the active client, so the
        // display shows both the limit and the usage.
        clientUserBean.setUseMoney(money);
        LibConfig.activeClientUser = clientUserBean;
        showActiveClientUser();
    }

    protected abstract void addPrintPackageGoods(InventoryBean inventoryBean);

    protected abstract void onSelectCouponsOk(List<CouponsBean> couponsBeans, boolean closeCur, boolean closeAll, int count);

    @Override
    public void saveTransferOutOrderSuccess(TransferOutResponse response) {
        // On each successful save, a success dialog is shown, the document is printed, and the
        // matching mode is left.
        new CommonDialog.Builder(getContext())
                .setContent("调出单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printTransferOutOrder(response);
        exitTransferOutUI();
    }

    @Override
    public void saveReturnGoodsSuccess(ReturnGoodsResponse response) {
        new CommonDialog.Builder(getContext())
                .setContent("内部申请单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printReturnGoodsOrder(response);
        exitReturnGoodsUI();
    }

    @Override
    public void saveDamagedOrderSuccess(DamagedRequest damagedRequest) {
        new CommonDialog.Builder(getContext())
                .setContent("库存调整单保存成功")
                .setSingle(true)
                .setImgRes(R.drawable.dialog_success)
                .create()
                .show();
        PrintUtil.printDamagedOrder(damagedRequest);
        exitDamagedUI();
    }

    //显示或者隐藏空购物车的图片
    public abstract void isShowEmptyImage(List<PosOrderDetail> orderDetails);

    /**
     * `same` tells each enabled recognizer whether the chosen item matched its suggestion. Nothing
     * is sent for a null item or when no session is pending.
     */
    public void setFeedBack(PosItem posItem, boolean same) {
        if (posItem != null) {
            if (UserDao.isWMAiEnable()) {
                if (detectResult != null && detectResult.getSessionId() != null) {
                    LogToFileUtils.getInstance().write("元芒AI sessionId:" + detectResult.getSessionId() + " 识别结果反馈:" + same + " 选择的商品:" + posItem.getItem_num());
                    // WM feedback identifies the product by item number.
                    WmSDK.getInstance().setFeedBack(detectResult.getSessionId(), String.valueOf(posItem.getItem_num()), posItem.getItem_name(), same);
                    detectResult = null;
                }
            }

            if (UserDao.isAliAIEnable()) {
                if (recognizeResult != null && !TextUtils.isEmpty(recognizeResult.getSessionID())) {
                    LogToFileUtils.getInstance().write("支付宝AI sessionId:" + recognizeResult.getSessionID() + " 识别结果反馈:" + same + " 选择的商品:" + posItem.getItem_num());
                    List<ProductInfo> list = new ArrayList<>();
                    // Alipay feedback identifies the product by item code, the same field
                    // aliAIRecognize matches on, and marks it non-weighed when the item's weight
                    // flag is false.
                    list.add(new ProductInfo.Builder(String.valueOf(posItem.getItem_code())).setProductName(posItem.getItem_name()).setProductNonWeight(!posItem.getItem_weight_flag()).build());
                    FeedbackInfo info = new FeedbackInfo.Builder(recognizeResult.getSessionID())
                            .setProductInfo(list)
                            .setAIArea(same)
                            .build();
                    GeneralRecognizeSolution.create().feedBack(info);
                    recognizeResult = null;
                }
            }
        }
    }

    /**
     * 是否是在线支付
     *
     * @param payCode 支付方式
     */
    protected abstract boolean isPayOnline(String payCode);

    /**
     * The button labels change before the SDK starts. The member button is updated only when no
     * member is loaded, so an active member's button text is left as is.
     */
    public void initIOT() {
        try {
            LogToFileUtils.getInstance().write("iot init start");
            mBtPayOnline.setText("刷脸/扫码支付");
            LibConfig.INPUT_VIP_TEXT = "刷脸/录入会员";
            if (GlobalDataHelper.getInstance().getVipUserInfo() == null) {
                mBtInputVip.setText(LibConfig.INPUT_VIP_TEXT);
            }
            APIManager.getInstance().initialize(BaseApplication.getInstance(),
                    "YOUR_IOT_PARTNER_ID",
                    new InitFinishCallback() {
                        @Override
                        public void initFinished(boolean isOk) {
                            LogToFileUtils.getInstance().write("iot init success:" + isOk);
                            // Only after a successful initialisation are BPaaS started and the
                            // assistant and store-information services launched.
                            if (isOk) {
                                initBPaaS();
                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getAssistantBundle(), null);//服务：助手
                                AliIOTUtils.startServiceByBPaaSTemplatePosV1(AliIOTUtils.getShowDoorInfoBundle(LibConfig.SYSTEM_BOOK_NAME, LibConfig.BRANCH_NAME, ""), null);//服务：门店信息显示
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The BPaaS outcome is only logged; a failure does not change the screen.
     */
    private void initBPaaS() {
        LogToFileUtils.getInstance().write("BPaaS init start");
        BPaaSApi.getInstance().init(
                BaseApplication.getInstance(),
                "YOUR_BPAAS_APP_ID", "1.0.0.5",
                null, new BPaaSInitCallback() {
                    @Override
                    public void onSuccess() {
                        LogToFileUtils.getInstance().write("BPaaS init success");
                    }

                    @Override
                    public void onFail(String errorSubCode) {
                        LogToFileUtils.getInstance().write("BPaaS init fail subCode:" + errorSubCode);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecive(AdjustGoodsModel adjustGoodsModel) {
        initGoodsShowView();
        if (UserDao.isWMAiEnable()) {
            mBtAiRecognition.setVisibility(View.VISIBLE);
        } else {
            mBtAiRecognition.setVisibility(View.GONE);
        }
    }

    /**
     * 小票打包
     */

    public abstract void onPrintPackageCheckGoods(PosItem posItem, PosItemGrade itemGrade);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(ClearZeroEvent event) {
        resetZero();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipUserInfo(RefreshVipUserInfoEvent event) {
        // Only runs with a loaded member and an available coupon presenter. The lookup prefers the
        // card print number and falls back to the phone number; a member with neither is not
        // refreshed.
        if (mCommonPre != null && GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            if (!TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCard_print_num())) {
                mCardChangePre.findVipByPrintNum(GlobalDataHelper.getInstance().getVipUserInfo().getCard_print_num(), RetailPosManager.isOpenCrm());
            } else if (!TextUtils.isEmpty(GlobalDataHelper.getInstance().getVipUserInfo().getCard_phone())) {
                mCardChangePre.findByPhone(GlobalDataHelper.getInstance().getVipUserInfo().getCard_phone(), true, RetailPosManager.isOpenCrm());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCoupon(RefreshCouponEvent event) {
        // Coupons are re-read for the loaded member by card user number and customer id.
        if (mCommonPre != null && GlobalDataHelper.getInstance().getVipUserInfo() != null) {
            mCommonPre.readCardCoupons(GlobalDataHelper.getInstance().getVipUserInfo().getCard_user_num(), GlobalDataHelper.getInstance().getVipUserInfo().getCustomer_id());
        }
    }

    protected abstract void intoSaleModeUI();

    protected abstract void exitSaleModeUI();

    protected abstract void cardPayNext(VipUserInfo vipUserInfo);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliAIRecognize(AliAIRecognizeEvent event) {
        if (event.getRecognizeResult() != null) {
            recognizeResult = event.getRecognizeResult();
            // Product ids are collected in the recognizer's order, which is the order the
            // suggestions should appear in.
            List<String> aiReturnPinCode = new ArrayList<>();
            for (ProductInfo productInfo : recognizeResult.getProduct()) {
                aiReturnPinCode.add(productInfo.getProductID());
            }
            List<PosItem> resortPosItems = PosItemImpl.getInstance().getPosItemByItemCode(aiReturnPinCode);
            // The database lookup need not return items in the requested order, so they are
            // re-sorted by item code (type 2) back into recognition order.
            List<PosItem> realPosItems = reSortPosItemList(resortPosItems, aiReturnPinCode, 2);

            //排除掉称重商品
            for (Iterator<PosItem> iterator = realPosItems.iterator(); iterator.hasNext(); ) {
                PosItem posItem = iterator.next();
                // Items flagged as scale goods are dropped from the suggestions.
                if (RetailPosManager.checkPosItemScaleFlag(posItem)) {
                    iterator.remove();
                }
            }

            setAiPosItems(realPosItems);
        }
    }

    /**
     * type 1 matches by item number and type 2 by item code; any other type returns an empty list.
     * For ids [B, A] and items [A, B], the result is [B, A]. Ids with no match are skipped, only
     * the first matching item per id is taken, and a repeated id adds that item again.
     */
    private List<PosItem> reSortPosItemList(List<PosItem> posItems, List<String> itemNums/*按此列表的顺序排序*/, int type) {
        List<PosItem> tempPosItems = new ArrayList<>();
        for (String s : itemNums) {
            for (PosItem posItem : posItems) {
                if (type == 1) {//按品号匹配
                    if (s.equals(posItem.getItem_num().toString())) {
                        tempPosItems.add(posItem);
                        break;
                    }
                } else if (type == 2) {//按商品编码匹配
                    if (s.equals(posItem.getItem_code())) {
                        tempPosItems.add(posItem);
                        break;
                    }
                }
            }
        }

        return tempPosItems;
    }

    /**
     * 接收是否开启临时称的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void temporaryWeight(TemporaryWeightEvent temporaryWeightEvent) {
        // An empty setting or the off value closes the temporary scale and clears its weight.
        // Opening it keeps whatever mTemporaryWeight already held.
        if (TextUtils.isEmpty(UserDao.getOpenWeight()) || "否".equals(UserDao.getOpenWeight())) {
            //关闭临时称
            isOpenTemporary = false;
            mTemporaryWeight = 0;
        } else {
            isOpenTemporary = true;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToBottom(ScrollToBottomEvent scrollToBottomEvent) {
        // Guards against the event arriving before the list view exists.
        if (rvGoods == null) return;
        if (selectGoodsAdapter.getData().size() > 0) {
            // The selection is moved to the last line before scrolling, so the highlighted row and
            // the visible row agree.
            selectGoodsAdapter.selectMoveToLast();
            rvGoods.scrollToPosition(selectGoodsAdapter.getData().size() - 1);
        }
    }

    public abstract void onCheckGoodsNextInventory(PosItem posItem, PosItemGrade itemGrade);
    public abstract boolean checkInventoryInList(PosItem item, PosItemGrade  PosItemGrade);

    protected abstract void intoInventoryCheckUI();

    protected abstract void exitInventoryCheckUI();

    protected abstract void intoPrintPackageUI();

    protected abstract void exitPrintPackageUI();

    protected abstract void intoTransferOutUI();

    protected abstract void exitTransferOutUI();

    protected abstract void intoReturnGoodsUI();

    protected abstract void exitReturnGoodsUI();

    protected abstract void intoDamagedUI();

    protected abstract void exitDamagedUI();

    /**
     * Calibration-switch notifications from the scale are not acted on here.
     */
    @Override
    public void onCalibrationSwitchEvent() {

    }

    /**
     * Quick-stable notifications are ignored; stability comes from each reading in getWeight.
     */
    @Override
    public void onQuickStable() {

    }

    /**
     * Payment-result checks do nothing in the base class.
     */
    @Override
    public void checkPayResult(KeyGeneratorBizday keyGeneratorBizday, PayResultBean payResultBean) {

    }

    /**
     * 增加库存盘点商品到商品列表中
     */
    public abstract void addInventoryGoods(InventoryBean inventoryBean);

}
