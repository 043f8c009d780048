/*
 * Runs the return screen for a finished order: it copies the order held in Constant.sQuitPosOrder
 * into a new return order, lets the cashier pick a return quantity per line, and has updateInfos
 * recompute the refund total and its split across the original payment methods after every change.
 * On confirm, onOkClick may first check an online-paid order; then onOKClickNext checks the reason
 * and amount and takes one of two paths: originalGoodsReturn for a full return or goodsReturn for
 * a partial one. Both paths fill mFinalReturnPayment with copies of the refund lines, put online
 * and stored-value lines first, reset returnPaymentPos to zero and call returnPayment.
 * refundSuccess advances that index for online and stored-value refunds. Once checkUploadAll
 * passes, it returns coupons and points and saves the order in returnAllMoneyOk. Member lookups,
 * coupon checks and refund results arrive through presenter callbacks, which share this fragment's
 * fields.
 */
package com.norvador.pos.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OrderQuitAdapter;
import com.norvador.pos.adapter.OrderQuitCouponsAdapter;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.CouponsView;
import com.norvador.pos.dialog.QuitGoodsDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.model.VipConsumeModel;
import com.norvador.pos.request.PayQuitRequest;
import com.norvador.pos.ui.common.CommonPre;
import com.norvador.pos.ui.common.CommonView;
import com.norvador.pos.ui.home.HomeActivity;
import com.norvador.pos.widget.QuitKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.KeyGeneratorBizdayImpl;
import com.norvador.poslib.call.impl.OrderImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PayStyleImpl;
import com.norvador.poslib.call.impl.PaymentImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.call.impl.ReasonImpl;
import com.norvador.poslib.entity.Aggregation;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.ClientPoint;
import com.norvador.poslib.entity.KeyGeneratorBizday;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.Reason;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.entity.order.PosOrderKitDetail;
import com.norvador.poslib.entity.shift.ShiftTable;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.PosOrderDetailState;
import com.norvador.poslib.model.PosOrderState;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.ClientPointUtils;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NetUtil;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PointCalUtils;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.PosOrderDetailStateUtil;
import com.norvador.poslib.utils.PosOrderOperationUtil;
import com.norvador.poslib.utils.PosOrderStateUtil;
import com.norvador.poslib.utils.StringUtil;
import com.norvador.poslib.utils.TimeUtil;
import com.norvador.poslib.utils.UUIDUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * <p>订单退货界面</p>
 *
 */
public class OrderExitFragment extends BaseExitFragment implements View.OnClickListener, QuitKeyboardView.OnOkClick, QuitKeyboardView.onCancelClick, QuitKeyboardView.onStartInputClick, CommonView, OrderQuitView, CouponsView {

    /**
     * Presenter used only to upload point records, in returnPayByPoint and returnPoint.
     */
    private CommonPre commonPre;//上传
    /**
     * Parsed from the displayed refund total in goodsReturn, where it sets the discount so that
     * the partial return order ends at exactly that amount.
     */
    private float inputReturnMoney; //输入的退款金额
    private TextView mTvOldOrderNo; // 原订单号
    private TextView mTvNewOrderNo; // 新订单号
    private RecyclerView mRcvListView;  // 退货商品展示列表
    private RecyclerView mRcvCouponsListView;  // 退货优惠券展示列表
    private TextView mTvExitPrePage;  // 退货页-上一页
    private Spinner mSpReason;   //退款原因
    private OrderQuitAdapter orderQuitAdapter; // 商品退货列表adapter
    private OrderQuitCouponsAdapter mCouponsAdapter; // 优惠券退货列表adapter
    /**
     * Holds only product lines (item number not zero) of the copied order; coupon lines go to
     * couponList instead. The same list instance is bound to orderQuitAdapter and set as
     * exitPosOrder's details, so quantity edits in the adapter show up directly in the
     * calculations.
     */
    private List<PosOrderDetail> mPosOrderDetails = new ArrayList<>();//退货商品列表
    /**
     * Keyed by object identity, so each copied detail instance maps to the memo it carried before
     * this screen. onOKClickNext rebuilds the memo from this value, so pressing confirm more than
     * once does not stack the reason text.
     */
    private final Map<PosOrderDetail, String> originalMemos = new IdentityHashMap<>();//原单商品备注
    /**
     * Refund lines shown in the pay-style list; rebuilt from scratch on every updateInfos call and
     * collapsed to one cash line by transferCashRefund.
     */
    private List<Payment> mReturnPaymentList = new LinkedList<>();//退款类型集合列表
    /**
     * Parsed from mTvQuitAll in onOKClickNext; a valid refund total is zero or negative.
     */
    private float mReturnTotalMoney = 0;//当前场景下需要退款的总金额
    private TextView mTvQuitAll, tv_all_return;//退款总金额

    private RecyclerView mRcvPayStyleView; // 支付明细
    private PayStyleAdapter mPayAdapter;

    /**
     * Becomes true at the first product line with a policy promotion id and stays true for every
     * later line and for the "return all" button.
     */
    private boolean isHavePolicyPromotionFlag; //是否有政策促销

    private EditText mEtCurrentInput;
    private QuitGoodsDialog quitGoodsDialog;
    /**
     * Spinner entries; index 0 is the placeholder label, which also serves as the prefix of the
     * reason written into line memos.
     */
    private ArrayList<String> strings;
    private String mReturnReason;
    private TextView mTvCanReturnMoney;//当前订单可退款的总金额

    /**
     * Set when a field is bound to the keypad, so that the first key press clears the preselected
     * text instead of appending to it.
     */
    private boolean isStartInput;//是否已经开始输入

    private boolean isHavePointPay = false;//当前订单是否有积分消费
    private boolean isHaveElectronicCoupon = false;//当前订单是否有电子券
    /**
     * Sum of the original order's payment amounts; partial refunds routed to the original methods
     * are capped at this, and any excess goes to cash.
     */
    private float mMaxQuitPaymentMoney = 0;  //可退款的支付明细金额


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_exit;
    }

    @Override
    protected void initViews(final View root) {
        // Kept true only while this screen is alive; onDestroyView resets it.
        LibConfig.weightEvent = true;
        super.initViews(root);
        commonPre = new CommonPre(this);
        orderQuitPre = new OrderQuitPre(this);
        // The order to return is passed through a static field; when it is null the screen
        // switches back to fragment 1 before binding any view.
        originalPosOrder = Constant.sQuitPosOrder;
        if(Constant.sQuitPosOrder == null){
            ((HomeActivity) getActivity()).intoExitFragment = false;
            ((HomeActivity) getActivity()).showFragments(1);
            return ;
        }
        LogToFileUtils.getInstance().write("OrderExitFragment orderNo:" + originalPosOrder.getOrderNo());
        // Reloads the original order's lines from local storage so the copy below starts from the
        // stored details.
        List<PosOrderDetail> posOrderDetails = OrderImpl.getInstance().getAllPosOrderDetailList(originalPosOrder.getSystemBookCode(), originalPosOrder.getBranchNum(), originalPosOrder.getOrderNo());
        originalPosOrder.setPosOrderDetails(posOrderDetails);
        // Looks up the member bound to the original order; the result arrives in OnFindOk with
        // isCrmFind true.
        findPosOrderVipUserInfo(originalPosOrder.getOrderCardUserNum(), originalPosOrder.getOrderCardPhone(), true);  //原订单中的会员卡
        if(originalPosOrder.getPayments() != null && originalPosOrder.getPayments().size() > 0){
            for (Payment payment : originalPosOrder.getPayments()) {
                // Stored-value payments that lack cached member JSON and carry a real card number
                // (not 0 or 1) trigger a lookup of that card holder; OnFindOk with isCrmFind false
                // then stores the JSON on the payment.
                if("储值卡".equals(payment.getPaymentPayBy()) && TextUtils.isEmpty(payment.getVipInfoJson()) && payment.getPaymentCustNum() != 0 && payment.getPaymentCustNum() != 1){
                    findPosOrderVipUserInfo(payment.getPaymentCustNum(), "", false);
                }
            }
        }
        mTvOldOrderNo = (TextView) root.findViewById(R.id.fragment_exit_order_old_id_tv);
        mTvNewOrderNo = (TextView) root.findViewById(R.id.fragment_exit_order_new_id_tv);
        mSpReason = (Spinner) root.findViewById(R.id.sp_quit_goods_reason);
        mTvCanReturnMoney = (TextView) root.findViewById(R.id.tv_can_return_money);
        mTvQuitAll = (TextView) root.findViewById(R.id.tv_all_quit);//输入的退款金额展示
        tv_all_return = (TextView) root.findViewById(R.id.tv_all_return);
        tvReturnAllCash = (TextView) root.findViewById(R.id.tv_return_all_cash);
        tvWeightTip = (TextView) root.findViewById(R.id.tv_weight_tip);
        // The weight label shows the configured unit only when weight ratio is enabled and a unit
        // is set; otherwise it falls back to kg.
        if(LibConfig.saleParamsBean != null && LibConfig.saleParamsBean.isEnableWeightRatio() && !TextUtils.isEmpty(LibConfig.saleParamsBean.getWeightUnit())){
            tvWeightTip.setText("当前称重("+StringUtil.isWeightGoods(LibConfig.saleParamsBean.getWeightUnit())+"):");
        }else {
            tvWeightTip.setText("当前称重(kg):");
        }
        tv_all_return.setOnClickListener(this);
        tvReturnAllCash.setOnClickListener(this);
        // The old order number label shows either the external number or the internal order
        // number, depending on the print-extra-number setting.
        if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
            mTvOldOrderNo.setText("" + originalPosOrder.getOrderExternalNo());//原单显示单据上的外部编号
        } else {
            mTvOldOrderNo.setText(originalPosOrder.getOrderNo());
        }

        try {
            // A new order number key is generated and saved before the copy; its string becomes
            // the return order's number further down, and any exception in this block sends the
            // user back to fragment 1.
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            // The copy starts unuploaded, with no external number and no payments; refund payments
            // are built later from mReturnPaymentList.
            exitPosOrder = RetailPosManager.getInstance().copyPosOrder(originalPosOrder);
            exitPosOrder.setOrderUploadState(false);
            exitPosOrder.setOrderExternalNo("");//退单不继承原订单的外部编号
            exitPosOrder.setPayments(new ArrayList<Payment>());//付款明细清空
            List<PosOrderDetail> posOrderDetails1 = exitPosOrder.getPosOrderDetails();
            for (PosOrderDetail posOrderDetail : posOrderDetails1) {
                // Clearing the id makes each detail of the return order a new row when it is
                // stored.
                posOrderDetail.setId(null);
                // Captures the memo before state changes and before onOKClickNext appends the
                // return reason.
                originalMemos.put(posOrderDetail, posOrderDetail.getOrderDetailMemo());
                // itemNum为0的明细是优惠券
                if (posOrderDetail.getItemNum() != 0) {
                    // Non-gift lines take detail state 4 and gift lines keep state 2; both codes
                    // come from PosOrderDetailStateUtil.
                    PosOrderDetailState orderState;
                    if (!"赠送".equals(posOrderDetail.getOrderDetailStateName())) {
                        //退单中的商品，除赠送外 状态改为“退货”
                        orderState = PosOrderDetailStateUtil.getOrderState(4);
                    } else {
                        //退单中的商品，状态保持为“赠送”
                        orderState = PosOrderDetailStateUtil.getOrderState(2);
                    }
                    posOrderDetail.setOrderDetailStateCode(orderState.POS_ORDER_DETAIL_STATE_CODE);
                    posOrderDetail.setOrderDetailStateName(orderState.POS_ORDER_DETAIL_STATE_NAME);

                    // The item is loaded by item number and attached to the detail at the end of
                    // this block, after any grade and kit data has been filled in.
                    PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                    // 如果有规格
                    if (posOrderDetail.getItemGradeNum() != 0) {
                        // 用item_num和item_grade_num来查询pos_item_grade下来的规格，作为posOrderDetail的规格栏位
                        PosItemGrade posItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getItemGradeNum(), posItem.getItem_num());
                        // The grade is replaced only when the lookup finds one; otherwise the
                        // detail keeps its grade number without a grade object.
                        if (posItemGrade != null) {
                            posOrderDetail.setItemGradeNum(posItemGrade.getItem_grade_num());
                            posOrderDetail.setPosItemGrade(posItemGrade);
                        }
                    }

                    //如果为原套餐则计算该套餐含子商品占比
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPackageBar())) {
                        // For a package line, each kit child's share is its kit detail amount
                        // divided by the parent line amount, so a parent amount of 2 with a child
                        // amount of 6 gives 3 per package. This must run before the parent amount
                        // is zeroed below, or the division would be by zero.
                        List<PosItemKit> posItemKits = new ArrayList<>();
                        for (PosOrderKitDetail posOrderKitDetail : posOrderDetail.getPosOrderKitDetails()) {
                            PosItemKit posItemKit = new PosItemKit();
                            posItemKit.setItem_num(posOrderKitDetail.getItemNum());
                            posItemKit.setKit_item_num(posOrderKitDetail.getItemNum());
                            posItemKit.setPos_item_kit_amount(NumberUtil.div(posOrderKitDetail.getOrderKitDetailAmount(), posOrderDetail.getOrderDetailAmount()));
                            posItemKits.add(posItemKit);
                        }
                        posItem.setPos_item_kit_list(posItemKits);
                    }
                    posOrderDetail.setPosItem(posItem);

                    // Any line with a policy id sets the flag that the following branch and the
                    // "return all" button read.
                    if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailPolicyFid())) {
                        isHavePolicyPromotionFlag = true;
                    }

                    // Both branches store the original quantity in orderChangeAmount, which is the
                    // upper limit for the return, and set the return quantity to zero before
                    // recalculating, so the screen opens with nothing selected.
                    float orderDetailAmount = posOrderDetail.getOrderDetailAmount();
                    if (isHavePolicyPromotionFlag && !LibConfig.saleParamsBean.isCanReturnPolicyItem()) {
                        //有政策商品优惠时，记录原单数量
                        posOrderDetail.setOrderChangeAmount(orderDetailAmount);
                        posOrderDetail.setOrderDetailAmount(0);
                        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    } else {
                        posOrderDetail.setOrderChangeAmount(NumberUtil.getNewLongFloat(orderDetailAmount));   //原单数量
                        posOrderDetail.setOrderDetailAmount(0);// 数量为0开始计算
                        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                    }
                    mPosOrderDetails.add(posOrderDetail);
                } else {
                    // A line with item number 0 is a coupon; it is pre-marked as returned and kept
                    // apart from the product lines.
                    posOrderDetail.setQuitCoupons(true);
                    couponList.add(posOrderDetail);
                }
            }
            // The coupon check runs only when the order has coupon lines; when it ends,
            // checkCouponListEnd caps the refundable coupon amount.
            if(couponList != null && couponList.size() > 0){
                startCheckCouponList();
            }

            // The return order references the original number and takes the newly generated number
            // as its own.
            exitPosOrder.setOrderRefBillno(originalPosOrder.getOrderNo());//记录原始单号
            exitPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());//记录新的订单号
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                mTvNewOrderNo.setText(exitPosOrder.getOrderExternalNo());//显示外部编号
            } else {
                mTvNewOrderNo.setText(keyGeneratorBizday.getKeyGBString());
            }
            // The order state comes from PosOrderStateUtil code 1; only its code and name are
            // copied onto the return order.
            PosOrderState orderState = PosOrderStateUtil.getOrderState(1);
            exitPosOrder.setOrderStateCode(orderState.ORDER_STATE_CODE);
            //退单优惠包含原单预售券支付金额
            exitPosOrder.setOrderMgrDiscountMoney((exitPosOrder.getOrderMgrDiscountMoney() + originalPosOrder.getOrderCouponPaymentMoney()) * -1);
            exitPosOrder.setOrderCouponPaymentMoney(0);
            exitPosOrder.setOrderCouponTotalMoney(0);
            exitPosOrder.setOrderStateName(orderState.ORDER_STATE_NAME);
            // Operator and payee are the current app user's name.
            exitPosOrder.setOrderOperator(LibConfig.activeAppUser.getApp_user_name() + "");
            exitPosOrder.setOrderPayee(LibConfig.activeAppUser.getApp_user_name() + "");
            exitPosOrder.setOrderDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
            //退单信息结束
        } catch (Exception e) {
            // Any failure while copying leaves the screen and goes back to fragment 1.
            e.printStackTrace();
            ((HomeActivity) getActivity()).intoExitFragment = false;
            ((HomeActivity) getActivity()).showFragments(1);
            return ;
        }

        mRcvListView = (RecyclerView) root.findViewById(R.id.fragment_order_exit_recycle);
        mRcvCouponsListView = (RecyclerView) root.findViewById(R.id.fragment_coupons_exit_recycle);
        mTvExitPrePage = (TextView) root.findViewById(R.id.fragment_exit_order_cancel_tv);
        mTvExitPrePage.setOnClickListener(this);
        mRcvListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvCouponsListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Makes the return order's details the product-only list, so that the adapters and
        // calcPosOrderForExit all work on the same objects.
        exitPosOrder.setPosOrderDetails(mPosOrderDetails);
        orderQuitAdapter = new OrderQuitAdapter((BaseActivity) getActivity(), this, exitPosOrder, mPosOrderDetails);
        mCouponsAdapter = new OrderQuitCouponsAdapter((BaseActivity) getActivity(), this, exitPosOrder, couponList);
        mRcvListView.setAdapter(orderQuitAdapter);
        mRcvCouponsListView.setAdapter(mCouponsAdapter);

        // Recalculates the order totals with every return quantity at zero, before any refund
        // lines are built.
        PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);

        mRcvPayStyleView = (RecyclerView) root.findViewById(R.id.rcv_pay_style);
        mRcvPayStyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<Payment> oldPayments = originalPosOrder.getPayments();//客户付款明细



        // The initial refund lines mirror each original payment at its full amount; the same loop
        // sums mMaxQuitPaymentMoney and notes whether points were used as payment.
        mReturnPaymentList.clear();
        for (Payment payment : oldPayments) {
            if ("积分消费".equals(payment.getPaymentPayBy())) {
                isHavePointPay = true;
            }
            mMaxQuitPaymentMoney += payment.getPaymentMoney();
            Payment quitPaymentByOld = createQuitPaymentByOld(payment.getPaymentMoney(), payment.getPaymentPayBy(), payment);
            mReturnPaymentList.add(quitPaymentByOld);
        }
        // A single electronic coupon among the coupon lines marks the order as full-return only;
        // onOKClickNext enforces this.
        for (PosOrderDetail posOrderDetail : couponList) {
            if(CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo())){
                isHaveElectronicCoupon = true;
            }
        }
        mPayAdapter = new PayStyleAdapter(getContext(), mReturnPaymentList, null);
        // Shows the initial balance, turned negative by setTextOrderBalance when it is positive.
        setTextOrderBalance(exitPosOrder.getOrderBalance());//设置初始支付金额

        // updateInfo runs with every quantity at zero, which rebuilds mReturnPaymentList before
        // the adapter is attached.
        updateInfo(exitPosOrder);
        mRcvPayStyleView.setAdapter(mPayAdapter);
        // Shows the total of the original payments as the most that can be refunded.
        mTvCanReturnMoney.setText("¥"+NumberUtil.getNewFloatString(mMaxQuitPaymentMoney));
        initSpinner();
        tvWeight = (TextView) root.findViewById(R.id.tv_weight);
        rlWeight = (RelativeLayout) root.findViewById(R.id.rl_weight);
        btnApplyWeght = (Button) root.findViewById(R.id.bt_weight_apply);
        // Copies the current scale reading into the field last bound by bindFouceEditText when it
        // is above zero. Text that cannot be parsed is silently ignored by the empty catch.
        btnApplyWeght.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try{
                    if(!TextUtils.isEmpty(tvWeight.getText())){
                        if(Float.parseFloat(tvWeight.getText().toString()) > 0){
                            mEtCurrentInput.setText(tvWeight.getText());
                            mEtCurrentInput.setSelection(tvWeight.getText().length());
                        }else {
                            toastShort("称重重量不能小于等于0");
                        }
                    }
                }catch (Exception e){ }
            }
        });
    }

    @Override
    protected void checkCouponListEnd() {
        // Caps the refundable coupon amount at the original order's coupon total; for example, 30
        // found refundable against a total of 25 becomes 25.
        if(canQuitCouponsMoney > originalPosOrder.getOrderCouponTotalMoney()){
            canQuitCouponsMoney = originalPosOrder.getOrderCouponTotalMoney();
        }
    }

    /**
     * 查询订单绑定的会员卡
     * @param cardUserNum
     * @param cardPhone
     */
    private void findPosOrderVipUserInfo(int cardUserNum, String cardPhone, boolean isCrmFind) {
        // Card numbers 0 and 1 mean no card; the lookup then goes by phone, and only when a phone
        // is present. Each lookup opens a loading dialog that OnFindOk or OnFindFailure closes.
        if(cardUserNum == 0 || cardUserNum == 1){
            if(!TextUtils.isEmpty(cardPhone)){
                showLoadingDialog();
                orderQuitPre.findByPhone(cardPhone, RetailPosManager.isOpenCrm(), isCrmFind);
            }
        }else{
            showLoadingDialog();
            orderQuitPre.findVipByCardUserNum(String.valueOf(cardUserNum), RetailPosManager.isOpenCrm(), isCrmFind);
        }
    }

    /**
     * 初始化原因选择
     */
    private void initSpinner() {
        // Index 0 is the placeholder, followed by the reasons stored under the front-desk return
        // reason category.
        strings = new ArrayList<>();
        strings.add("退货原因");
        List<Reason> reasonList = ReasonImpl.getInstance().getReasonList("前台退货原因");
        for (Reason reason : reasonList) {
            strings.add(reason.getReason_name());
        }
        ArrayAdapter arr_adapter = new ArrayAdapter<>(getContext(), R.layout.vip_operator_detail_spinner_down, strings);
        mSpReason.setAdapter(arr_adapter);
        arr_adapter.setDropDownViewResource(R.layout.spinner_down_item_fragment_goods_maintenance);
        // Selecting an item stores its text through SpinnerReasonListener.
        mSpReason.setOnItemSelectedListener(new SpinnerReasonListener());

    }

    /**
     * 退货原因选择
     */
    class SpinnerReasonListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // The placeholder text is stored too; onOKClickNext treats it as no reason given.
            mReturnReason = strings.get(position);
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_RETURN_REASON_TIMES);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void getCouponsListOk(List<CouponsBean> couponsBeans) {

    }

    @Override
    public void getCouponsOk(CouponsBean couponsBean) {

    }

    @Override
    public void getCouponError(String msg) {
        CustomToast.toastShort(msg);
    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult ticketJsonResult, String code) {

    }

    @Override
    public void checkElectronicCouponsOk(TicketJsonResult ticketJsonResult, String code) {

    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean mecuryCouponsBean) {

    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder order, ConsumeElectronicJsonResult consumeElectronicJsonResult, PosOrderDetail posOrderDetail) {

    }

    @Override
    public void consumeElectronicCouponsError(PosOrder order, PosOrderDetail posOrderDetail, RequestBody body) {

    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder order, PosOrderDetail posOrderDetail) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Leaves the return screen without saving anything.
            case R.id.fragment_exit_order_cancel_tv:
                ((HomeActivity) getActivity()).intoExitFragment = false;
                ((HomeActivity) getActivity()).showFragments(1);
                break;
            // Sets every line back to its original quantity. When a policy promotion is present
            // and policy items may not be returned, it instead sets every line to zero. Rounding
            // is cleared before the order is recalculated and refreshed.
            case R.id.tv_all_return:
                //退货数量重置为原单数量
                for(PosOrderDetail posOrderDetail : exitPosOrder.getPosOrderDetails()){
                    if(isHavePolicyPromotionFlag && !LibConfig.saleParamsBean.isCanReturnPolicyItem()){
                        posOrderDetail.setOrderDetailAmount(0);
                        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                        continue;
                    }
                    posOrderDetail.setOrderDetailAmount(posOrderDetail.getOrderChangeAmount());
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                }
                exitPosOrder.setOrderRound(0);
                PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);
                updateInfo(exitPosOrder);
                orderQuitAdapter.notifyDataSetChanged();
                break;
            // Switching to cash needs at least one line with a positive quantity and the "转全现金退款"
            // permission. Without that permission, an authorization dialog appears if user
            // authorization is enabled; otherwise the user gets a message.
            case R.id.tv_return_all_cash:
                boolean b = false;
                for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
                    if (posOrderDetail.getOrderDetailAmount() > 0) {
                        b = true;
                        break;
                    }
                }
                if (!b) {
                    toastShort("没有需要转的支付明细");
                    return ;
                }
                if(!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "转全现金退款", "查询", LibConfig.systemRoleList)){
                    if(LibConfig.saleParamsBean.isEnableUserAuthorization()){
                        // After another user authorizes in the dialog, the same confirmation
                        // dialog runs as for a user who holds the permission.
                        new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("转全现金退款").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                            @Override
                            public void onCommit(AppUser appUser, String pwd, String reason) {
                                transferCashRefund();
                            }

                            @Override
                            public void cancel() {

                            }
                        }).build().show();
                    } else {
                        toastShort("当前用户没有转全现金退款权限");
                    }
                }else{
                    transferCashRefund();
                }
                break;
        }
    }

    private void transferCashRefund() {
        // On confirm, it disables the quantity and return-all controls, marks the coupon adapter
        // as all-cash, and replaces every refund line with the one cash payment that
        // createCashPayment builds from the current list. Any later updateInfos call would rebuild
        // mReturnPaymentList and drop that cash line.
        CommonDialog cashDialog = new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setContent("确定要转为现金退款吗？").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
            @Override
            public void rightClick() {
                tvReturnAllCash.setText("已转现金退款");
                tvReturnAllCash.setEnabled(false);
                tv_all_return.setEnabled(false);
                orderQuitAdapter.setEnable(false);
                mCouponsAdapter.setAllCashReturn(true);
                Payment payment = createCashPayment(mReturnPaymentList);
                mReturnPaymentList.clear();
                mReturnPaymentList.add(payment);
                mPayAdapter.updateData(mReturnPaymentList);
            }
            @Override
            public void leftClick() {

            }
        }).create();
        cashDialog.show();
    }

    @Override
    public void onOkClick() {
        // At least one line must have a positive return quantity before anything else runs.
        boolean b = false;
        for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
            if (posOrderDetail.getOrderDetailAmount() > 0) {
                b = true;
                break;
            }
        }
        if (b) {
            // For an order paid online, the original payment money, rounded to two decimals, is
            // sent in cents (12.34 becomes 1234). The outcome arrives in checkPayResultSuccess,
            // checkPayResultRefund or checkPayResultFail, and only success continues to
            // onOKClickNext.
            if (PayStyleImpl.getInstance().isOnlinePay(originalPosOrder)) {//退单根据原订单判断是否是在线支付单
                //退单检查，根据返回状态决定下一步操作
	            int orderMoney = (int) NumberUtil.mul(NumberUtil.getDotTwo(originalPosOrder.getOrderPaymentMoney()), 100f);
	            checkOrder(exitPosOrder, isOriginal, mReturnPaymentList.size() == 1, Math.abs(orderMoney));
            } else {
                onOKClickNext();
            }
        } else {
            toastShort("请选择退货商品数量");
        }
    }


    /**
     * 退款校验
     */
    @Override
    public void onOKClickNext() {
        // The displayed total is always kept at zero or below by setTextOrderBalance, so a
        // positive value stops the return.
        mReturnTotalMoney = Float.parseFloat(mTvQuitAll.getText().toString());
        if (mReturnTotalMoney  > 0) {
            toastShort("退款金额不允许大于零");
            return;
        }

        //需要填写原因时校验退货原因
        if (LibConfig.saleParamsBean.isCancelItemNeedNote() && (TextUtils.isEmpty(mReturnReason) || mReturnReason.equals(strings.get(0)))) {
            toastShort(getString(R.string.please_input_quit_goods_reason));
            return;
        }


        // Each line's residue money is set to its payment money. Lines being returned get their
        // memo rebuilt from originalMemos plus "placeholder:reason", and gift lines have their
        // quantity made negative and are recalculated.
        for (int i = 0; i < mPosOrderDetails.size(); i++) {
            PosOrderDetail posOrderDetail = mPosOrderDetails.get(i);
            posOrderDetail.setResidueMoney(posOrderDetail.getOrderDetailPaymentMoney());//记录该商品的支付金额
            if(posOrderDetail.getOrderDetailAmount() != 0){
                String memo = originalMemos.get(posOrderDetail);
                if(TextUtils.isEmpty(memo)){
                    memo = "";
                }
                if (!mReturnReason.equals(strings.get(0))){
                    memo = memo + strings.get(0) + ":" + mReturnReason;
                }
                posOrderDetail.setOrderDetailMemo(memo);
            }
            if("赠送".equals(posOrderDetail.getOrderDetailStateName())){//如果是赠送做个取反
                posOrderDetail.setOrderDetailAmount(-1 * Math.abs(posOrderDetail.getOrderDetailAmount()));//赠送的数量需取反
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
            }
        }
        // The loading dialog appears only when the network is connected; the refund paths close it
        // on early exits.
        if( NetUtil.getInstance().isNetworkConnected(getContext())) {
            showLoadingDialog();
        }
        // The full-return path handles point payments and electronic coupons. A partial return is
        // refused for either, and the loading dialog is closed first.
        if (isOriginal) {
            LogToFileUtils.getInstance().write("整单退");
            originalGoodsReturn();//原单退货合并
        } else {
            if(isHavePointPay){
                toastShort("当前含有积分消费只能整单退货！");
                showLoadingComplete();
                return;
            }
            if(isHaveElectronicCoupon){
                toastShort("当前含有电子券只能整单退货！");
                showLoadingComplete();
                return;
            }
            LogToFileUtils.getInstance().write("部分退");
            goodsReturn();//非原单退货
        }
        EventStatisticalUtil.onEventStacal(EventStatisticalUtil.ORDER_RETURN_CONFIRM_TIMES);
    }

    /**
     * 退货信息更新，更新退货界面金额.
     *
     * @param posOrder
     */
    @Override
    public void updateInfo(PosOrder posOrder) {
        // All work is done in updateInfos; this override exists so the adapters can trigger a
        // refresh through the view interface.
        updateInfos(posOrder);
    }

    /**
     * 根据选择的退货数量计算退单金额和退款明细
     *
     * @param targetPosOrder 计算后的退单信息
     */
    private void updateInfos(PosOrder targetPosOrder) {
        // couponTotalReturned adds up checked coupon lines in a partial return; returnPaymentTotal
        // adds up the refund lines built below.
        float couponTotalReturned = 0;
        float returnPaymentTotal = 0;
        // It counts as a full return only when every product line's quantity equals its original
        // quantity; a list with no product lines also counts as full.
        isOriginal = true;
        targetPosOrder.setPosOrderDetails(mPosOrderDetails);
        for (int i = 0; i < mPosOrderDetails.size(); i++) {
            if (mPosOrderDetails.get(i).getOrderDetailAmount() != mPosOrderDetails.get(i).getOrderChangeAmount()) {
                isOriginal = false;
                break;
            }
        }
        // Discount and rounding are reset so that the recalculation starts from the line totals
        // alone.
        targetPosOrder.setOrderMgrDiscountMoney(0);
        targetPosOrder.setOrderRound(0);
        PosOrderCalcUtil.calcPosOrderForExit(targetPosOrder);
        // On a full return every coupon is forced back and its checkbox locked, and the discount
        // becomes the negated sum of the original discount and the presale coupon payment.
        if (isOriginal) {
            if(couponList != null && couponList.size() > 0){
                for (PosOrderDetail posOrderDetail : couponList) {
                    posOrderDetail.setQuitCoupons(true);
                }
                mCouponsAdapter.updateCheckEnable(false);
            }
            //整单退货，退单优惠包含原单预售券支付金额
            exitPosOrder.setOrderMgrDiscountMoney((originalPosOrder.getOrderMgrDiscountMoney() + originalPosOrder.getOrderCouponPaymentMoney()) * (-1));
        } else {
            if(couponList != null && couponList.size() > 0){
                mCouponsAdapter.updateCheckEnable(true);
                for (PosOrderDetail posOrderDetail : couponList) {
                    if(posOrderDetail.isQuitCoupons()){
                        couponTotalReturned += posOrderDetail.getOrderDetailMoney();
                    }
                }
            }
            //部分退单，按比例分摊原单优惠并加上勾选退回的券金额
            exitPosOrder.setOrderMgrDiscountMoney(NumberUtil.getNewFloat((originalPosOrder.getOrderMgrDiscountMoney() * Math.abs(exitPosOrder.getOrderPaymentMoney()/(originalPosOrder.getOrderPaymentMoney()+originalPosOrder.getOrderCouponTotalMoney())) + couponTotalReturned) * (-1)));
            if(Float.isNaN(exitPosOrder.getOrderMgrDiscountMoney())){
                exitPosOrder.setOrderMgrDiscountMoney(0);
            }
        }

        PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);

        //退款金额不能超过原单实付金额
        if (targetPosOrder.getOrderBalance() < -(originalPosOrder.getOrderPaymentMoney()-originalPosOrder.getOrderMgrDiscountMoney())) {
            targetPosOrder.setOrderMgrDiscountMoney(targetPosOrder.getOrderMgrDiscountMoney() + targetPosOrder.getOrderBalance() + (originalPosOrder.getOrderPaymentMoney()-originalPosOrder.getOrderMgrDiscountMoney()));
            targetPosOrder.setOrderBalance(-(originalPosOrder.getOrderPaymentMoney()-originalPosOrder.getOrderMgrDiscountMoney()));
        }

        // 支付金额的计算与设置、优惠与抹零相关设置
        if (targetPosOrder.getOrderBalance() >= 0) {
            setTextOrderBalance(0);
            targetPosOrder.setOrderMgrDiscountMoney(targetPosOrder.getOrderPaymentMoney());
            PosOrderCalcUtil.calcPosOrderForExit(targetPosOrder);
        }else{
            // A full return shows the full original net amount, and a partial return shows the
            // recalculated balance.
            if (isOriginal) {
                setTextOrderBalance(-(originalPosOrder.getOrderPaymentMoney()-originalPosOrder.getOrderMgrDiscountMoney()));
            } else {
                setTextOrderBalance(targetPosOrder.getOrderBalance());
            }
        }

        mReturnPaymentList.clear();

        List<Payment> old = originalPosOrder.getPayments();
        // A full return refunds every original payment in full.
        if (isOriginal) {
            mReturnPaymentList.clear();
            for (Payment payment : old) {
                Payment quitPaymentByOld = createQuitPaymentByOld(payment.getPaymentMoney(), payment.getPaymentPayBy(), payment);
                mReturnPaymentList.add(quitPaymentByOld);
            }
        } else {
            // canBackMoney is the rounded absolute balance. difference is its excess over the
            // original payments, rounded half-up to two decimals; for example, 105 against 100
            // gives 5.
            float canBackMoney = NumberUtil.getNewFloat(Math.abs(exitPosOrder.getOrderBalance()));//获取抹零后的退款金额
            float difference = 0;
            if (canBackMoney > mMaxQuitPaymentMoney) {
                //超出原订单付款方式总金额的部分
                difference = BigDecimal.valueOf(canBackMoney - mMaxQuitPaymentMoney).setScale(2,RoundingMode.HALF_UP).floatValue();
            }
            // Walking from the last payment to the first, each later payment refunds its full
            // received amount while the remainder covers it; otherwise it takes the remainder and
            // the loop stops. The first payment gets what is left. For example, card 60 then cash
            // 40 with a refund of 50 gives cash 40 and card 10.
            if (old.size() > 1) {//如果有多种支付方式
                for (int i = old.size() - 1; i >= 0; i--) {
                    Payment payment = old.get(i);
                    if (i == 0) {
                        // When there is excess, a cash first payment takes all of it, while any
                        // other method takes the remainder minus the excess and a new cash line
                        // takes the excess.
                        if (difference > 0) {//如果有溢出金额
                            if ("现金".equals(payment.getPaymentPayBy())) {
                                Payment quitPaymentByOld = createQuitPaymentByOld(canBackMoney, payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                            } else {
                                Payment quitPaymentByOld = createQuitPaymentByOld(canBackMoney - difference, payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                                Payment quitPaymentByCash = createQuitPaymentByOld(difference, "现金", payment);
                                mReturnPaymentList.add(quitPaymentByCash);
                            }
                        } else {
                            // A zero remainder adds no line for the first payment.
                            if (canBackMoney != 0) {
                                Payment quitPaymentByOld = createQuitPaymentByOld(canBackMoney, payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                            }
                        }
                    } else {
                        // A cash payment absorbs the whole excess once on top of its own received
                        // amount; difference is then zeroed, so no later payment adds it again.
                        if ("现金".equals(payment.getPaymentPayBy()) && difference > 0) {
                            if (canBackMoney - payment.getPaymentReceive() >= 0) {
                                Payment quitPaymentByOld = createQuitPaymentByOld(Math.abs(payment.getPaymentReceive()) + difference, payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                                canBackMoney = canBackMoney - Math.abs(payment.getPaymentReceive()) - difference;
                                difference = 0;
                            } else {
                                Payment quitPaymentByOld = createQuitPaymentByOld(Math.abs(canBackMoney), payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                                break;
                            }
                        } else {
                            if (canBackMoney - payment.getPaymentReceive() >= 0) {
                                Payment quitPaymentByOld = createQuitPaymentByOld(Math.abs(payment.getPaymentReceive()), payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                                canBackMoney = canBackMoney - Math.abs(payment.getPaymentReceive());
                            } else {
                                Payment quitPaymentByOld = createQuitPaymentByOld(Math.abs(canBackMoney), payment.getPaymentPayBy(), payment);
                                mReturnPaymentList.add(quitPaymentByOld);
                                break;
                            }
                        }

                    }
                }
            } else {//如果只有一种支付方式
                // With one payment, cash refunds everything. Any other method is capped at
                // mMaxQuitPaymentMoney with the rest in cash; for example, card 80 with a refund
                // of 85 gives card 80 and cash 5. With no payments, no line is added.
                if (old.size() > 0) {
                    if ("现金".equals(old.get(0).getPaymentPayBy())) {
                        Payment quitPaymentByOld = createQuitPaymentByOld(canBackMoney, old.get(0).getPaymentPayBy(), old.get(0));
                        mReturnPaymentList.add(quitPaymentByOld);
                    } else {
                        if (canBackMoney > mMaxQuitPaymentMoney) {
                            Payment quitPaymentByOld = createQuitPaymentByOld(mMaxQuitPaymentMoney, old.get(0).getPaymentPayBy(), old.get(0));
                            mReturnPaymentList.add(quitPaymentByOld);
                            Payment quitPaymentByCash = createQuitPaymentByOld(canBackMoney - mMaxQuitPaymentMoney, "现金", old.get(0));
                            mReturnPaymentList.add(quitPaymentByCash);
                        } else {
                            Payment quitPaymentByOld = createQuitPaymentByOld(canBackMoney, old.get(0).getPaymentPayBy(), old.get(0));
                            mReturnPaymentList.add(quitPaymentByOld);
                        }
                    }
                }
            }
            // Payment money becomes the sum of the built lines, and rounding takes whatever is
            // left of total − payments − discount, so the three parts still add up to the total
            // after recalculation.
            for (Payment payment : mReturnPaymentList) {
                returnPaymentTotal += payment.getPaymentMoney();
            }
            exitPosOrder.setOrderPaymentMoney(returnPaymentTotal);
            exitPosOrder.setOrderRound(exitPosOrder.getOrderTotalMoney()-returnPaymentTotal-exitPosOrder.getOrderMgrDiscountMoney());
            PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);
        }
        // Switching to cash is pointless when the only refund line is already cash, so the button
        // is disabled then.
        if(mReturnPaymentList != null && mReturnPaymentList.size() == 1 && "现金".equals(mReturnPaymentList.get(0).getPaymentPayBy())){
            tvReturnAllCash.setEnabled(false);
        }else{
            tvReturnAllCash.setEnabled(true);
        }
        mPayAdapter.updateData(mReturnPaymentList);
    }

    /**
     * 设置退款金额显示
     * @param newTotalMoney
     */
    private void setTextOrderBalance(float newTotalMoney) {
        // The display is always zero or negative; 12.5 is shown as -12.5.
        if (newTotalMoney > 0){
            newTotalMoney = -newTotalMoney;
        }
        mTvQuitAll.setText(NumberUtil.getNewFloatString(newTotalMoney));
    }

    @Override
    public void bindFouceEditText(EditText et) {
        // Passes the fragment's root view so the keypad can be found inside it.
        bindFouceEditText(et, mRootView);
    }


    private void bindFouceEditText(EditText et, View view) {
        // Attaches the keypad to the given field and registers this fragment for OK, cancel and
        // start-input events; the text is selected so the first key press replaces it.
        QuitKeyboardView qkv = (QuitKeyboardView) view.findViewById(R.id.auto_keyboard_view);
        mEtCurrentInput = et;
        qkv.attachTo(et);
        qkv.setOnOkClick(this);
        qkv.setOnCancelClick(this);
        qkv.setOnStartInputClick(this);
        isStartInput = true;
        if (et != null) {
            et.selectAll();
            et.requestFocus();
        }
    }

    @Override
    public void onStartInput() {
        // Clears the field on the first key press after binding and then clears the flag, so later
        // keys add to the input.
        if (isStartInput && mEtCurrentInput != null) {
            mEtCurrentInput.setText("");
            isStartInput = false;
        }
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * 原单退货,订单合并.
     */
    public void originalGoodsReturn() {
        // The refund lines prepared by updateInfos are used as they are, and rounding is the
        // negated original rounding.
        exitPosOrder.setPayments(mReturnPaymentList);//原单退货直接使用已组织好的退款明细
        exitPosOrder.setOrderRound(originalPosOrder.getOrderRound() * -1);//抹零，优惠以及实收，都是原单逆向结算

        //可退的券金额计入退单优惠和退单券金额
        exitPosOrder.setOrderMgrDiscountMoney((originalPosOrder.getOrderMgrDiscountMoney() + originalPosOrder.getOrderCouponTotalMoney() - canQuitCouponsMoney) * (-1));
        exitPosOrder.setOrderPaymentMoney((originalPosOrder.getOrderPaymentMoney() + originalPosOrder.getOrderCouponTotalMoney() - canQuitCouponsMoney) * (-1));
        exitPosOrder.setQuickZeroMoney(originalPosOrder.getQuickZeroMoney() * (-1));
        exitPosOrder.setOrderTotalMoney(originalPosOrder.getOrderTotalMoney() * (-1));
        exitPosOrder.setOrderCouponTotalMoney(canQuitCouponsMoney * (-1));
        exitPosOrder.setOrderCouponPaymentMoney(canQuitCouponsMoney * (-1));

        //继承原订单的单品优惠
        exitPosOrder.setOrderDiscountMoney(originalPosOrder.getOrderDiscountMoney() * (-1));
        // Refundable coupon lines are restamped with state 4 and the return order number, then
        // appended to the return order's details.
        if(canQuitCouponList != null && canQuitCouponList.size() > 0){
            for(PosOrderDetail posOrderDetail : canQuitCouponList){
                PosOrderDetailState orderState = PosOrderDetailStateUtil.getOrderState(4);
                posOrderDetail.setOrderDetailStateCode(orderState.POS_ORDER_DETAIL_STATE_CODE);
                posOrderDetail.setOrderDetailStateName(orderState.POS_ORDER_DETAIL_STATE_NAME);
                posOrderDetail.setOrderNo(exitPosOrder.getOrderNo());
                posOrderDetail.setQuitCoupons(true);
            }
        }
        exitPosOrder.getPosOrderDetails().addAll(canQuitCouponList);//把可退的券明细加入退单明细

        // Copies of the refund lines are ordered online first, stored-value next (after an online
        // line if one was seen, else at the front), and the rest appended. For example, cash,
        // stored, online becomes online, stored, cash. A face-scan payment type stops the whole
        // return.
        mFinalReturnPayment.clear();
        if (null != mReturnPaymentList && mReturnPaymentList.size() > 0) {
            int order = 0;
            for (Payment payment : mReturnPaymentList) {
                if("支付宝扫脸支付".equals(payment.getPaymentPayBy())){
                    toastShort("支付宝刷脸支付单据不支持退货！");
                    showLoadingComplete();
                    return ;
                }
                Payment temp = OrderOperationImpl.getInstance().copyPayment(payment);//避免对象引用
                switch (getReturnPaymentType(payment)) {
                    case 1://在线支付，放在支付明细集合首位
                        mFinalReturnPayment.add(0, temp);
                        order = 1;
                        break;
                    case 2://储值卡，放在在线支付之后
                        temp.setPaymentCustNum(payment.getPaymentCustNum());//储值卡号
                        if (order == 1) {
                            mFinalReturnPayment.add(1, temp);
                        } else {
                            mFinalReturnPayment.add(0, temp);
                        }
                        break;
                    default:
                        mFinalReturnPayment.add(temp);
                        break;
                }
            }
        }

        // Counters are reset, and electronic coupon lines whose memo starts with one provider
        // prefix are collected. If there are any, refunds start only after the query and reversal
        // chains in queryConsumedSuccess and returnEleCouponSuccess finish; otherwise they start
        // immediately.
        unReturnElectronicList.clear();
        returnElectronicNum = 0;
        checkElectronicNum = 0;
        for (PosOrderDetail posOrderDetail : couponList) {
            if(CouponsCheckUtil.isElectronicCoupon(posOrderDetail.getOrderDetailMemo()) &&  posOrderDetail.getOrderDetailMemo().startsWith("美团")){
                unReturnElectronicList.add(posOrderDetail);
            }
        }

        if(unReturnElectronicList.size() > 0){
            orderQuitPre.queryConsumed(unReturnElectronicList.get(0).getOrderDetailMemo());
        }else{
            returnPaymentPos = 0;
            returnPayment();//退款
        }
    }

    /**
     * 非原单退货,订单拆分
     */
    public void goodsReturn() {
        // Only lines with a non-zero quantity stay in the order. Gift quantities are kept
        // negative, and non-gift lines lose their item discount after recalculation.
        List<PosOrderDetail> newPosOrderDetails = new ArrayList<>();
        for (PosOrderDetail posOrderDetail : mPosOrderDetails) {
            if (posOrderDetail.getOrderDetailAmount() != 0) {
                newPosOrderDetails.add(posOrderDetail);
                if("赠送".equals(posOrderDetail.getOrderDetailStateName())){
                    posOrderDetail.setOrderDetailAmount(-1 * Math.abs(posOrderDetail.getOrderDetailAmount()));//赠送的数量需取反
                }
                PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                if(!"赠送".equals(posOrderDetail.getOrderDetailStateName())){
                    posOrderDetail.setOrderDetailDiscount(0);//清空原先的优惠金额
                }
            }
        }
        exitPosOrder.setPosOrderDetails(newPosOrderDetails);//新的order细节只保留部分退部分的商品列表
        //退单券金额直接清空
        exitPosOrder.setOrderCouponTotalMoney(0);
        exitPosOrder.setOrderCouponPaymentMoney(0);

        PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);   // 因为作了商品的去除，所以要再计算一次

        try {
            // The discount is set to payment money + rounding − displayed total; for example,
            // payment -50, rounding 0 and total -48 give a discount of -2. A parse failure
            // anywhere in this block only shows an input-error message.
            inputReturnMoney = Float.parseFloat(mTvQuitAll.getText().toString().trim());
            exitPosOrder.setOrderMgrDiscountMoney(exitPosOrder.getOrderPaymentMoney() + exitPosOrder.getOrderRound() - inputReturnMoney);//部分退单，整单优惠作了金额的溢出调整
            PosOrderCalcUtil.calcPosOrderForExit(exitPosOrder);
            mFinalReturnPayment.clear();  //先清空下退款列表
            // Uses the same ordering as the full return: online first, stored-value after the
            // first online line, and the rest appended.
            boolean hasOnlinePayment = false;
            for (Payment payment : mReturnPaymentList) {
                if("支付宝扫脸支付".equals(payment.getPaymentPayBy())){
                    toastShort("支付宝刷脸支付单据不支持退货！");
                    showLoadingComplete();
                    return ;
                }
                Payment temp = OrderOperationImpl.getInstance().copyPayment(payment);
                switch (getReturnPaymentType(temp)) {
                    case 1:
                        mFinalReturnPayment.add(0, temp);
                        hasOnlinePayment = true;
                        break;
                    case 2:
                        temp.setPaymentCustNum(payment.getPaymentCustNum());
                        if (hasOnlinePayment) {
                            mFinalReturnPayment.add(1, temp);
                        } else {
                            mFinalReturnPayment.add(0, temp);
                        }
                        break;
                    default:
                        mFinalReturnPayment.add(temp);
                        break;
                }
            }
            returnPaymentPos = 0;
            returnPayment();
        } catch (Exception e) {
            toastShort("输入有误");
        }
    }

    @Override
    protected void returnPayByBarCode(Payment payment) {
        // Without a payment URL the refund is not sent. The app id and key are refreshed from the
        // online pay settings when those exist.
        if(TextUtils.isEmpty(Constant.PAY_URL)) {
            toastShort("当前聚合支付路径不正确，请重启再试！");
            return;
        }
        Aggregation onlinePaySetting = RetailPosManager.getInstance().getOnlinePaySetting();
        if(onlinePaySetting != null){
            LibConfig.APP_PAY_ID = onlinePaySetting.getApp_id();
            LibConfig.APP_PAY_KEY = onlinePaySetting.getSecret();
        }
        PayQuitRequest payQuitRequest = new PayQuitRequest();
        payQuitRequest.setApp_id(LibConfig.APP_PAY_ID);
        payQuitRequest.setOutsubid(KeyGeneratorBizdayImpl.getInstance().getPayOutId(LibConfig.activeShiftTable.getSystemBookCode(),LibConfig.activeShiftTable.getBranchNum()));
        // The order number sent is the original pay number if it is longer than one character. A
        // one-character pay number is appended to the original order number, so "A100" with "2"
        // becomes "A1002". With no pay number, the order number is used.
        payQuitRequest.setOrder_no(TextUtils.isEmpty(originalPosOrder.getOrderPayNo()) ? originalPosOrder.getOrderNo() : (originalPosOrder.getOrderPayNo().length()==1 ? originalPosOrder.getOrderNo()+originalPosOrder.getOrderPayNo() : originalPosOrder.getOrderPayNo()));
        // The refund number is the return order number; it is also stored on the payment as its
        // bill number.
        payQuitRequest.setRefund_no(exitPosOrder.getOrderNo());
        payment.setPaymentBillNo(payQuitRequest.getRefund_no());//保存退款流水号
        // The refund is sent in cents and always positive: -12.5 becomes 1250.
        if(payment.getPaymentMoney() < 0){//如果支付方式是负金额，使用绝对值
            payQuitRequest.setRefund_money((int)(NumberUtil.getNewFloat(payment.getPaymentMoney() * 100) * -1));//金额单位分
        }else{
            payQuitRequest.setRefund_money((int)NumberUtil.getNewFloat(payment.getPaymentMoney() * 100));//金额单位分
        }
        payQuitRequest.setDate(TimeUtil.getInstance().stampToDate(System.currentTimeMillis()));
        payQuitRequest.setRandom(UUIDUtils.getUUID32());
        // The signature is the MD5 hex of appId, outSubId, orderNo, random and the formatted date
        // joined in that order, with the key appended.
        String sign_origin = "appId=" + payQuitRequest.getApp_id()
                + "&outSubId=" + payQuitRequest.getOutsubid()
                + "&orderNo=" + payQuitRequest.getOrder_no()
                + "&random=" + payQuitRequest.getRandom()
                + "&date=" + TimeUtil.getInstance().getStringTime(payQuitRequest.getDate())
                + "&key=" + LibConfig.APP_PAY_KEY;
        payQuitRequest.setSign(DigestUtils.md5Hex(sign_origin));
        orderQuitPre.refundGoods(payQuitRequest, payment);
    }

    @Override
    protected void returnPayByCard(Payment payment) {
        // A gift card with a card number is refunded through a gift card record. Every other card
        // gets a stored-value consume record whose money is always negative.
        if ("礼品卡".equals(payment.getPaymentPayBy()) && payment.getPaymentCustNum() != 0) {
            orderQuitPre.uploadGiftCardRecord(payment);
        } else {
            ShiftTable shiftTable = LibConfig.activeShiftTable;
            VipConsumeModel consumeModel = new VipConsumeModel();
            consumeModel.setCustomerId(exitPosOrder.getCustomerId());
            consumeModel.setConsume_order_no(exitPosOrder.getOrderNo());
            consumeModel.setBranch_num(shiftTable.getBranchNum());
            consumeModel.setShift_table_num(shiftTable.getShiftTableNum() + "");
            consumeModel.setShift_table_bizday(shiftTable.getShiftTableBizday());
            consumeModel.setCard_user_num(String.valueOf(payment.getPaymentCustNum()));
            consumeModel.setConsume_point(0.0);
            consumeModel.setConsume_discount(1.0);
            consumeModel.setConsume_round(payment.getPaymentRound());
            consumeModel.setConsume_merchant_flag(false);
            consumeModel.setConsume_uuid(UUIDUtils.getUUID32());
            // Merchant and stall numbers are sent only when the payment has a merchant number
            // above zero.
            if(payment.getMerchantNum() > 0){
                consumeModel.setMerchant_num(payment.getMerchantNum());
                consumeModel.setStall_num(payment.getStallNum());
            }
            if (payment.getPaymentMoney() > 0) {
                consumeModel.setConsume_money(payment.getPaymentMoney() * -1);
            } else {
                consumeModel.setConsume_money(payment.getPaymentMoney());
            }
            consumeModel.setConsume_operator(shiftTable.getShiftTableUserName());
            consumeModel.setConsume_bill_num(payment.getPaymentNo());
            consumeModel.setConsume_memo(payment.getPaymentMemo());
            consumeModel.setConsume_machine(shiftTable.getShiftTableTerminalId());
            consumeModel.setConsume_seller(exitPosOrder.getOrderSoldBy());

            // When the present-money pay rate is enabled, the record tells the server that the POS
            // did not calculate the present amount.
            if (LibConfig.saleParamsBean.isEnablePresentMoneyPayRate()) {
                consumeModel.setPos_cal_present(false);
            }
            //计算退款后储值卡的余额，本地更新一下mVipUserInfo
            payment.setPaymentBalance(payment.getPaymentMoney());
            if (mVipUserInfo != null && !TextUtils.isEmpty(mVipUserInfo.getCard_user_num()) && mVipUserInfo.getCard_user_num().equals(String.valueOf(payment.getPaymentCustNum()))) {
                payment.setPaymentCardBalance(!TextUtils.isEmpty(mVipUserInfo.getCard_balance()) ? Float.parseFloat(mVipUserInfo.getCard_balance()) - Float.parseFloat(consumeModel.getConsume_money()) : 0);
                mVipUserInfo.setCard_balance(String.valueOf(payment.getPaymentCardBalance()));
            }
            exitPosOrder.setVipUserInfo(mVipUserInfo);
            orderQuitPre.uploadCardConsume(payment, consumeModel);
        }
    }

    @Override
    protected void returnPayByPoint(Payment payment) {
        // Points returned = |money| × exchange points ÷ exchange money, truncated to an integer;
        // for example, 5 money at 100 points per 1 money gives 500. They are uploaded only when
        // online, but the payment is marked done either way.
        ClientPoint returnPoint = ClientPointUtils.saveClientPoint(LibConfig.activeShiftTable, LibConfig.activeBranch, (int)(Math.abs(payment.getPaymentMoney()) * LibConfig.vipCardConfig.getExchangePoint() / LibConfig.vipCardConfig.getExchangeMoney()), String.valueOf(payment.getPaymentCustNum()), payment.getPaymentCardUserName(), mVipUserInfo == null ? "" : mVipUserInfo.getCustomer_id(), exitPosOrder.getOrderNo(), LibConfig.C_CLIENT_POINT_POS, LibConfig.POINT_TYPE_USE);
        List<ClientPoint> clientPoints = new ArrayList<>();
        clientPoints.add(returnPoint);
        if(NetUtil.getInstance().isNetworkConnected(getContext())){
            commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranch_num());
        }
        payment.setUploadOk(true);
        payment.setReturnSuccess(true);
        refundSuccess(payment);
    }

    @Override
    public void refundSuccess(Payment payment) {
        // After each online or stored-value refund, the balance is cleared, the local record is
        // updated by old order number, pay-by and bill number, and the next refund in
        // mFinalReturnPayment is started. Once none remain, or for other payment types, coupons
        // are returned and the order is finished, but only if every final payment is marked as
        // uploaded.
        LogToFileUtils.getInstance().write("退支付方式成功 refundSuccess payment:" + GsonUtils.getInstance().toJson(payment));
        payment.setUploadOk(true);
        payment.setReturnSuccess(true);

        if (1 == getReturnPaymentType(payment) || 2 == getReturnPaymentType(payment)) {
            //如果退款成功，将余额字段清空
            payment.setPaymentBalance(0);
            PaymentImpl.getInstance().upDateReturnSuccessPayment(payment.getOldOrderNo(), payment.getPaymentPayBy(), payment.getPaymentBillNo());
            returnPaymentPos++;
            if(returnPaymentPos < mFinalReturnPayment.size()){
                returnPayment();
                return;
            }
        }
        if (checkUploadAll()) {
            returnCoupon(isOriginal, originalPosOrder.getOrderNo(), exitPosOrder.getPosOrderDetails());//退券
            returnAllMoneyOk(exitPosOrder);
        }
    }

    @Override
    public void refundFailure(Payment payment) {
        LogToFileUtils.getInstance().write("refundFailure:" + GsonUtils.getInstance().toJson(payment));
        // A failed online refund gives the return order a fresh number, so the next attempt sends
        // a different refund number, and the amounts are recomputed.
        boolean onlinePay = PayStyleImpl.getInstance().isOnlinePay(payment.getPaymentPayBy());
        if (onlinePay) {//在线支付退款失败
            KeyGeneratorBizday keyGeneratorBizday = KeyGeneratorBizdayImpl.getInstance().createPosOrderKG(LibConfig.activeShiftTable.getSystemBookCode(), LibConfig.activeShiftTable.getBranchNum(), LibConfig.activeShiftTable.getShiftTableBizday(), "POS_ORDER", LibConfig.activePosMachine.getPos_machine_sequence());
            KeyGeneratorBizdayImpl.getInstance().saveKeyGeneratorBizday(keyGeneratorBizday);
            exitPosOrder.setOrderNo(keyGeneratorBizday.getKeyGBString());
            if (LibConfig.saleParamsBean.isPosPrintExtraOrderNo()) {
                mTvNewOrderNo.setText(exitPosOrder.getOrderExternalNo());//显示外部编号
            } else {
                mTvNewOrderNo.setText(keyGeneratorBizday.getKeyGBString());//在线支付退款失败,订单号重新生成
            }
            updateInfo(exitPosOrder);
        }
    }

    @Override
    public void OnFindOk(int userNum, VipUserInfo mVipUserInfo, boolean isCrmFind) {
        // A lookup for the order itself is kept only if its card number matches the order's real
        // card number or its phone matches. A lookup for a payment card is cached as JSON on each
        // stored-value payment with that card number.
        showLoadingComplete();
        if(mVipUserInfo != null){
            if(isCrmFind){
                if(((originalPosOrder.getOrderCardUserNum() != 0 && originalPosOrder.getOrderCardUserNum() != 1) && String.valueOf(originalPosOrder.getOrderCardUserNum()).equals(mVipUserInfo.getCard_user_num())) || (!TextUtils.isEmpty(originalPosOrder.getOrderCardPhone()) && originalPosOrder.getOrderCardPhone().equals(mVipUserInfo.getCard_phone()))){
                    this.mVipUserInfo = mVipUserInfo;
                }
            }else{
                if(originalPosOrder.getPayments() != null && originalPosOrder.getPayments().size() > 0){
                    for (Payment payment : originalPosOrder.getPayments()) {
                        if("储值卡".equals(payment.getPaymentPayBy()) && !TextUtils.isEmpty(mVipUserInfo.getCard_user_num()) && mVipUserInfo.getCard_user_num().equals(String.valueOf(payment.getPaymentCustNum()))){
                            payment.setVipInfoJson(GsonUtils.getInstance().toJson(mVipUserInfo));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void OnFindFailure(String msg) {
        showLoadingComplete();
    }

    @Override
    public void saveRefundFailPosOrder() {
        // The return order is marked cancelled and its points are recorded as an exception. Loop
        // order: each stored-value line before the first online one is restored; that online line
        // is restored as online and stops the loop. The order is then saved locally with type 16,
        // and the user is sent to the single-sided account module.
        PosOrderStateUtil.setPosOrderByCancel(exitPosOrder);
        returnPoint(exitPosOrder, true);
        //未退款成功的支付记录恢复余额和支付方式
        List<Payment> exitPayment = exitPosOrder.getPayments();
        if (exitPayment != null) {
            for (Payment payment : exitPayment) {
                if (1 == getReturnPaymentType(payment)) {
                    payment.setPaymentBalance(payment.getPaymentMoney());
                    payment.setPaymentPayBy("在线支付");
                    break;
                } else if (2 == getReturnPaymentType(payment)) {
                    payment.setPaymentBalance(payment.getPaymentMoney());
                    payment.setPaymentPayBy("储值卡");
                }
            }
        }
        exitPosOrder.setOrderUploadState(false);
        exitPosOrder.setOrderPayNo(originalPosOrder.getOrderPayNo());
        PosOrderOperationUtil.startInsertOrder(exitPosOrder, 16);
        //将订单信息存入本地
        RetailPosManager.getInstance().savePosOrder(exitPosOrder);
        toastLong("当前订单退款异常，请您在单边帐模块继续处理！");
        ((HomeActivity) getActivity()).intoExitFragment = false;
        ((HomeActivity) getActivity()).showFragments(1);
    }

    @Override
    public void checkPayResultSuccess() {
        // A clean check of the original online payment continues with the usual validation and
        // refund.
        onOKClickNext();
    }

    @Override
    public void checkPayResultRefund() {
        CustomToast.toastShort(getContext(), "存在退款记录，请核实后重试");
    }

    @Override
    public void checkPayResultFail() {
        CustomToast.toastShort(getContext(), "退款查询失败");
    }

    @Override
    public void returnEleCouponSuccess() {
        // Each successful reversal moves on to the next collected coupon; after the last one, the
        // list is cleared and refunds start from the first payment.
        if(unReturnElectronicList.size() == 0){
            return ;
        }
        returnElectronicNum++;
        if(returnElectronicNum < unReturnElectronicList.size()){
            LogToFileUtils.getInstance().write("反核销第"+returnElectronicNum+"张美团券: " + unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
            orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(returnElectronicNum).getOrderDetailMemo());
        }else{
            returnElectronicNum = 0;
            unReturnElectronicList.clear();
            returnPaymentPos = 0;
            returnPayment();
        }
    }

    @Override
    public void returnEleCouponSuccess(String msg) {

    }

    @Override
    public void returnEleCouponFailure() {
        if(unReturnElectronicList.size() > 0){
            toastShort("美团：此券不支持撤销，详情至美团开店宝查看！");
        }
    }

    @Override
    public void returnEleCouponFailure(String msg) {

    }

    @Override
    public void queryConsumedSuccess(TicketJsonResult ticketJsonResult, String electronicNo) {
        // Every collected coupon must report that it can be cancelled before reversal begins with
        // the first one. A coupon that cannot be cancelled stops the chain, and no refund starts.
        if(unReturnElectronicList.size() == 0){
            return ;
        }
        if(ticketJsonResult.isCoupon_cancel_status()){
            checkElectronicNum++;
            if(checkElectronicNum < unReturnElectronicList.size()){
                LogToFileUtils.getInstance().write("query第"+checkElectronicNum+"张美团券: " + unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
                orderQuitPre.queryConsumed(unReturnElectronicList.get(checkElectronicNum).getOrderDetailMemo());
            }else{
                orderQuitPre.returnElectronicCoupon(unReturnElectronicList.get(0).getOrderDetailMemo());
            }
        }else{
            toastShort("美团：电子券[" + electronicNo + "]不允许撤销！");
        }
    }

    @Override
    public void queryConsumedFail(String msg) {
        toastShort(msg);
    }

    /**
     * 校验所有退款方式是否都完成
     *
     * @return
     */
    public boolean checkUploadAll() {
        // True only when every final refund line is marked uploaded; an empty list counts as done.
        // The loading dialog closes only then.
        boolean allUploadOk = true;
        for (Payment temp : mFinalReturnPayment) {
            if (!temp.isUploadOk()) {
                allUploadOk = false;
                break;
            }
        }
        if(allUploadOk ){
            dismissLoadingDialog();
        }
        return allUploadOk;
    }

    /**
     * 退积分.
     *
     * @param posOrder
     */
    private void returnPoint(PosOrder posOrder, boolean isException) {
        // The final refund lines become the order's payments before points are worked out, because
        // the point calculation below reads exitPosOrder.
        posOrder.setPayments(mFinalReturnPayment);
        if ((originalPosOrder.getOrderCardUserNum() != 0) || (!TextUtils.isEmpty(originalPosOrder.getOrderCardPhone()))) {
            if (mVipUserInfo == null) {//没有会员信息时使用订单上的会员信息
                mVipUserInfo = new VipUserInfo();
                mVipUserInfo.setCard_user_num(String.valueOf(posOrder.getOrderCardUserNum()));
                mVipUserInfo.setCard_user_cust_name(posOrder.getOrderCardUser());
                mVipUserInfo.setCard_user_type_code(posOrder.getOrderCardType() + "");
                mVipUserInfo.setCard_print_num(posOrder.getOrderPrintedNum() + "");
                mVipUserInfo.setCard_user_type_name(posOrder.getOrderCardTypeDesc() + "");
            }
            if(mVipUserInfo != null){
                exitPosOrder.setOrderPrintedNum(mVipUserInfo.getCard_print_num());
            }
            exitPosOrder.setVipUserInfo(mVipUserInfo);
            ClientPoint clientPoint = PointCalUtils.getInstance().calculatePoint(exitPosOrder, mVipUserInfo, 0f, LibConfig.C_CLIENT_POINT_POS);
            List<ClientPoint> clientPoints = new ArrayList<>();
            // On a full return, the member's local points drop by the calculated balance and the
            // original order points, and the point record is set to minus the original order
            // points.
            if (isOriginal && clientPoint != null) {//如果是全单退
                mVipUserInfo.setCard_point(String.valueOf((!TextUtils.isEmpty(mVipUserInfo.getCard_point()) ? Float.parseFloat(mVipUserInfo.getCard_point()) : 0f)-clientPoint.getClient_point_balance()-originalPosOrder.getOrderPoint()));
                clientPoint.setClient_point_balance(originalPosOrder.getOrderPoint() * (-1));
                //整单退回原单积分
                ClientPointUtils.updateClientPoint(clientPoint);
            }
            // A positive balance is made negative. On a partial return, the local count then
            // changes by twice that negative balance, so 100 with -10 becomes 80.
            if (clientPoint != null) {
                if(clientPoint.getClient_point_balance() > 0){
                    clientPoint.setClient_point_balance(clientPoint.getClient_point_balance() * (-1));//退回的积分取负
                }
                clientPoints.add(clientPoint);
                posOrder.setOrderPoint(clientPoint.getClient_point_balance());
                if(mVipUserInfo != null){
                    exitPosOrder.setOrderPrintedNum(mVipUserInfo.getCard_print_num());
                    if(!isOriginal){//如果不是整单退
                        mVipUserInfo.setCard_point(((!TextUtils.isEmpty(mVipUserInfo.getCard_point()))?Float.parseFloat(mVipUserInfo.getCard_point())+clientPoint.getClient_point_balance()*2:0f) + "");
                    }
                }
                posOrder.setOrderCardUserNum(clientPoint.getCard_user_num());
                posOrder.setOrderCardUser(clientPoint.getClient_point_cust_name());
                posOrder.setClientPoint(clientPoint);
            }
            // Normally the record is uploaded; on the refund-failure path it is flagged as an
            // exception and stored locally instead.
            if(!isException){
                if (clientPoint != null) {
                    commonPre.uploadPointDetail(clientPoints, LibConfig.activeShiftTable.getBranchNum());
                }
            }else{
                if (clientPoint != null) {
                    clientPoint.setIsException(true);
                    ClientPointUtils.updateClientPoint(clientPoint);
                }
            }
        }
    }

    /**
     * 退款将所有支付方式退款完成方法
     */
    private void returnAllMoneyOk(PosOrder posOrder) {
        LogToFileUtils.getInstance().write("所有支付方式退款完成 returnAllMoneyOk:" + GsonUtils.getInstance().toJson(posOrder));
        // returnPoint runs first because it sets the order's payments and points before the order
        // is saved.
        returnPoint(posOrder, false);
        // 校验余额
        if (originalPosOrder.getOrderCardUserNum() == 0 && TextUtils.isEmpty(originalPosOrder.getOrderCardPhone())) {
            exitPosOrder.setOrderBalance(0);//没有会员卡时退单余额清零
        }
        exitPosOrder.setStallNum(originalPosOrder.getStallNum());
        exitPosOrder.setMerchantNum(originalPosOrder.getMerchantNum());
        // The order is inserted with type 4, saved, passed to tryQuitOrder and posted, in that
        // order.
        PosOrderOperationUtil.startInsertOrder(exitPosOrder, 4, false);
        RetailPosManager.getInstance().savePosOrder(exitPosOrder);
        RetailPosManager.getInstance().tryQuitOrder(exitPosOrder);
        orderQuitPre.postPosOrderInfo(exitPosOrder);

        // No second result dialog is shown while one is open, and none is shown once the fragment
        // is detached; the amount shown is payment money − discount.
        if ((quitGoodsDialog != null && quitGoodsDialog.isShowing()) || getActivity() == null) {
            return;
        }
        quitGoodsDialog = new QuitGoodsDialog(getContext(), "退货成功", "退货金额" + NumberUtil.getNewFloatString(exitPosOrder.getOrderPaymentMoney() - exitPosOrder.getOrderMgrDiscountMoney()), true);
        quitGoodsDialog.show();
        ((HomeActivity) getActivity()).intoExitFragment = false;
        ((HomeActivity) getActivity()).showFragments(1);
    }

    @Override
    public void uploadPointOk(List<ClientPoint> clientPointList, int branchNum) {

    }

    @Override
    public void uploadTicketDetailOK() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the flag off again when this screen's view goes away.
        LibConfig.weightEvent = false;
    }
}
