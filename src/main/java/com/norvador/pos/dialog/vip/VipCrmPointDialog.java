package com.norvador.pos.dialog.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.PointGoodsAdapter;
import com.norvador.pos.adapter.VipPointExchangeAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.BaseScanDialog;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.PointHandExchangeDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.dialog.pointPay.PointPayDialog;
import com.norvador.pos.event.RefreshVipUserInfoEvent;
import com.norvador.pos.ui.system.data_synchronous.UploadPointView;
import com.norvador.pos.ui.system.data_synchronous.UploadPresentCouponPre;
import com.norvador.pos.ui.vip.VipBaseFragment;
import com.norvador.pos.ui.vip.point_exchange.PointExchangePre;
import com.norvador.pos.ui.vip.point_exchange.PointExchangeView;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.SwipeItemLayout;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.CardDeposit;
import com.norvador.poslib.entity.OtherRevenue;
import com.norvador.poslib.entity.PointOrderDetial;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.StoreHouse;
import com.norvador.poslib.entity.TicketSendDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.ConsumePoint;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EvtLog;
import com.norvador.poslib.utils.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract so that the caller supplies callBack, which receives the member info with its updated
 * balance. All adapter, presenter and scanner results arrive as callbacks on this one object.
 */
public abstract class VipCrmPointDialog extends BaseScanDialog implements View.OnClickListener, VipPointExchangeAdapter.OnSelectPointGoodsListener
        , PointGoodsAdapter.OnSelectGoodsClick, PointExchangeView, ScanResultListener, UploadPointView {
    /**
     * Cast from the fragment's activity in the constructor. It serves for toasts, colours,
     * runOnUiThread and the fragment manager that hosts the hand-exchange dialog.
     */
    private BaseActivity mContext;
    private RecyclerView rvAllGoods;
    private RecyclerView rvSelectGoods;
    private TextView mTvAllMoney, mTvUsed, mTvInCard, mTvRemain, mTvPointGoods, mTvPointOrder;
    private VipPointExchangeAdapter vipPointExchangeAdapter;
    private PointGoodsAdapter pointGoodsAdapter;
    /**
     * Lines the cashier has selected, each with its own amount. These are what the code totals,
     * sends in createQuest, passes to PointPayDialog and prints. addPosition and redutPosition
     * replace it with the adapter's list.
     */
    private List<PointOrderDetial> pointOrderDetialList = new ArrayList<PointOrderDetial>();
    /**
     * Catalogue for the current type, shown in the right-hand grid and searched by barcode.
     * changeType reloads it and never leaves it null.
     */
    private List<PointOrderDetial> pointOrderDetials = new ArrayList<PointOrderDetial>();
    private Loading mLoading;
    private PopupWindow mOperationPW;
    private EditText et_search;
    private View view;
    private Window window;
    private WindowManager.LayoutParams wl;
    private PointExchangePre mPointExchangePre;
    private UploadPresentCouponPre uploadPresentCouponPre;
    /**
     * Keyed by item_num, this holds the quantity the server last reported as already used under a
     * limited activity. onGet caches positive answers so a later zero answer reuses them.
     * addPosition reads it for its limit check.
     */
    private HashMap<Integer, Float> pointItemMap = new HashMap<>();
    // 1 为积分商品 2 为积分订单 3 为积分兑券
    private int mCurrentType = 0;
    private TextView tv_point_exchange_coupon;
    /**
     * The member being served. getCard_point feeds the displayed balance, while getPoint feeds the
     * sufficiency checks during selection. exchangeSuccess overwrites both with the remaining
     * points.
     */
    private VipUserInfo mVipInfo;

    /**
     * The fragment must already be attached, because its activity becomes both the dialog context
     * and mContext, and that activity must be a BaseActivity or the cast throws.
     */
    public VipCrmPointDialog(VipBaseFragment vipFragment, VipUserInfo vipInfo) {
        super(vipFragment.getActivity(), R.style.DialogStyle);
        mContext = (BaseActivity) vipFragment.getActivity();
        mVipInfo = vipInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_point_order, null);
        // Scales the inflated layout by the screen-width factor before it is attached, so every
        // size in the layout follows the device width.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        // With scan service on, this dialog registers as the scan listener and turns off
        // connected-keyboard mode. dismiss reverses both steps, so the two places must stay
        // paired.
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        setContentView(view);
        window = getWindow();
        wl = window.getAttributes();
        // Both dimensions match the parent so the dialog covers the whole screen; the transparent
        // view inside it acts as the close area.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        // Back and outside touches cannot cancel the dialog, so closing always goes through the
        // dismiss override, which unregisters the scanner.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0f);
        initView();
    }

    /**
     * Builds both presenters before any click can fire. It wires the views, sets the selected list
     * as a vertical list and the catalogue as a four-column grid, and then selects the goods tab.
     */
    private void initView() {
        mLoading = new Loading(mContext);
        uploadPresentCouponPre = new UploadPresentCouponPre(VipCrmPointDialog.this);
        mPointExchangePre = new PointExchangePre(this);
        rvSelectGoods = (RecyclerView) findViewById(R.id.dialog_point_order_center_recycle_view);
        rvAllGoods = (RecyclerView) findViewById(R.id.dialog_point_order_right_recycle);
        mTvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        mTvUsed = (TextView) findViewById(R.id.dialog_point_order_center_used_num);
        mTvInCard = (TextView) findViewById(R.id.dialog_point_order_center_card_inter_num);
        mTvRemain = (TextView) findViewById(R.id.dialog_point_order_center_remain_num);
        mTvPointGoods = (TextView) findViewById(R.id.dialog_point_order_center_title1);
        mTvPointOrder = (TextView) findViewById(R.id.dialog_point_order_center_title);
        et_search = (EditText) findViewById(R.id.et_search);
        tv_point_exchange_coupon = (TextView) findViewById(R.id.tv_point_exchange_coupon);
        findViewById(R.id.dialog_point_order_commit).setOnClickListener(this);
        tv_point_exchange_coupon.setOnClickListener(this);
        findViewById(R.id.tv_hand_change).setOnClickListener(this);
        if (UserDao.isScanServe()){
            // The search listener exists only in scan-service mode. The IME search action searches
            // the typed barcode, and empty input is still consumed so the keyboard action does
            // nothing else.
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String content = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            searchGoods(content);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        findViewById(R.id.view_transparent).setOnClickListener(this);
        et_search.requestFocus();
        mTvPointGoods.setOnClickListener(this);
        mTvPointOrder.setOnClickListener(this);
        pointOrderDetials = PointOrderImpl.getInstance().getPointDetails();
        vipPointExchangeAdapter = new VipPointExchangeAdapter(mContext, VipCrmPointDialog.this);
        rvSelectGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelectGoods.setAdapter(vipPointExchangeAdapter);
        // Adds swipe handling to the rows of the selected list, which the SwipeItemLayout rows
        // need.
        rvSelectGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        pointGoodsAdapter = new PointGoodsAdapter(mContext, pointOrderDetials, VipCrmPointDialog.this);
        rvAllGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvAllGoods.setAdapter(pointGoodsAdapter);

        // These are placeholders only; changeType(1) right after replaces them with the card's
        // rounded point balance.
        mTvInCard.setText("0");
        mTvRemain.setText("0");
        // This must come after both adapters exist, because changeType clears one and refills the
        // other.
        changeType(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_point_order_center_title:
                changeType(2);
                break;
            case R.id.dialog_point_order_center_title1:
                changeType(1);
                break;
            case R.id.dialog_point_order_commit:
                // Refuses to commit with nothing selected, so neither the payment dialog nor an
                // empty request is ever sent.
                if (pointOrderDetialList == null || pointOrderDetialList.size() == 0){
                   mContext.toastShort("请添加兑换商品");
                   return;
                }
                // The money label holds the total formatted by the last recalculation. For
                // example, "12.50" opens payment first, while "0.00" sends the request at once
                // with an empty bill number.
                String allMoney = mTvAllMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(allMoney) && Double.parseDouble(allMoney) > 0) {
                    showPointPayDialog();
                } else {
                    // The loading view shown here is hidden only by onPointExchangeFail,
                    // showDataException or exchangeSuccess.
                    mLoading.show();
                    mPointExchangePre.CrmPointExchangeQuest(createQuest(""), 0);
                }
                break;
            case R.id.view_transparent:
                dismiss();
                break;
            case R.id.tv_point_exchange_coupon:
                changeType(3);
                break;
            case R.id.tv_hand_change:
                // A result of 1 means the user holds the permission. A result of 2 asks a manager
                // to authorise through AccreditDialog and proceeds on commit. A result of 3 only
                // shows a refusal toast.
                int result = RetailPosManager.getInstance().checkUserPermission("手工兑换", "查询");
                if (result == 1) {
                    showPointHandExchangeDialog();
                } else if (result == 2) {
                    new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询")
                            .setPermissions("手工兑换").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser user, String operateType, String permission) {
                            showPointHandExchangeDialog();
                        }

                        @Override
                        public void cancel() {
                        }
                    }).build().show();
                } else if (result == 3) {
                    CustomToast.toastShort("当前用户没有手工兑换权限");
                }
                break;
        }
    }

    /**
     * 手工兑换
     */
    private void showPointHandExchangeDialog() {
        // The hand-exchange dialog opens with the member's phone and card point. The listener is
        // attached after show, and it runs when the cashier confirms.
        PointHandExchangeDialog pointHandExchangeDialog = PointHandExchangeDialog.newInstance(mVipInfo.getCard_phone(), mVipInfo.getCard_point());
        pointHandExchangeDialog.show(mContext.getSupportFragmentManager(),"PointHandExchangeDialog");
        pointHandExchangeDialog.setOnPointHandExchangeListener(new PointHandExchangeDialog.OnPointHandExchangeListener() {
            @Override
            public void onConfirm(String use, String remain) {
                // use must be an integer string, or Integer.parseInt throws. The card point is
                // rounded, so "120.6" gives 121, and using 100 shows 21 remaining.
                int usePoint = Integer.parseInt(use);
                clearData();
                int pointOld = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
                int pointNow = pointOld  - usePoint;
                // The labels are set before sending because exchangeSuccess later reads mTvRemain
                // as the member's new balance.
                mTvUsed.setText(String.valueOf(usePoint));
                mTvRemain.setText(String.valueOf(pointNow));
                // This path shows no loading view. Success still flows through onPointExchangeOK
                // like a normal exchange.
                mPointExchangePre.CrmPointExchangeQuest(createHandExchangeQuest(use,remain), 0);
            }
        });
    }

    private void showPointPayDialog() {
        // paySuccess passes the payment's bill number into createQuest so that every consume line
        // references it. cancel clears the selection and calls dismiss. modifyNum refreshes the
        // labels when the payment dialog changes a quantity.
        new PointPayDialog(getContext(), pointOrderDetialList, pointItemMap, mVipInfo) {
            @Override
            public void paySuccess(OtherRevenue otherRevenue) {
                mLoading.show();
                mPointExchangePre.CrmPointExchangeQuest(createQuest(otherRevenue.getOther_inout_bill_no()), 0);
            }

            @Override
            public void cancel() {
                clearData();
                dismiss();
            }

            @Override
            public void modifyNum(PointOrderDetial pointOrderDetial) {
                setText(pointOrderDetial);
            }
        }.show();
    }

    /**
     * Totals only the one line it is given, not the whole list. For example, 50 points and 2.5
     * money at amount 3 show used 150 and money 7.50, with remaining equal to the rounded card
     * point minus 150. The int cast truncates fractional points.
     */
    private void setText(PointOrderDetial pointOrderDetial) {
        // 计算积分兑换总额
        int total = 0;
        double money = 0.00;
        double allNum = pointOrderDetial.getPoint_order_detail_point() * pointOrderDetial.getAmount();
        double moneyNum = pointOrderDetial.getPoint_order_detail_money() * pointOrderDetial.getAmount();
        total = (int) allNum + total;
        money = moneyNum + money;
        // 剩余积分
        int card_point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        int remain = card_point - total;
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText("" + total);
        mTvRemain.setText("" + remain);
    }

    /**
     * Empties the selection and resets the labels to the card's rounded point balance, with
     * nothing used and no money due.
     */
    private void clearData() {
        // 卡内积分
        int card_point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        pointOrderDetialList.clear();
        vipPointExchangeAdapter.setData(pointOrderDetialList);
        mTvAllMoney.setText("0.00");
        mTvUsed.setText("0");
        mTvInCard.setText(String.valueOf(card_point));
        mTvRemain.setText(String.valueOf(card_point));
    }

    /**
     * Re-tapping the active tab returns early and keeps the selection. Switching tabs clears the
     * selection, because mCurrentType decides the consume type in createQuest and which success
     * branch onPointExchangeOK takes.
     */
    private void changeType(int pageType) {
        if (mCurrentType == pageType) {
            return;
        }
        // 1 为积分商品 2 为积分订单 3 为积分兑券
        mCurrentType = pageType;
        pointOrderDetialList.clear();
        vipPointExchangeAdapter.setData(pointOrderDetialList);
        // Case 1 loads point goods, case 2 loads point orders and case 3 loads coupons,
        // highlighting the matching tab. Any other value keeps the previous catalogue.
        switch (pageType) {
            case 1:
                pointOrderDetials = PointOrderImpl.getInstance().getPointDetails();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case 2:
                pointOrderDetials = PointOrderImpl.getInstance().getPointOrderDetails();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case 3:
                pointOrderDetials = PointOrderImpl.getInstance().getPointCoupon();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
        }
        // The catalogue is never left null, so the grid adapter and searchGoods can iterate it
        // safely.
        if (pointOrderDetials == null){
            pointOrderDetials = new ArrayList<PointOrderDetial>();
        }
        pointGoodsAdapter.updateData(pointOrderDetials);

        // 卡内积分
        int card_point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        mTvAllMoney.setText("0.00");
        mTvUsed.setText("0");
        mTvInCard.setText(String.valueOf(card_point));
        mTvRemain.setText(String.valueOf(card_point));
    }

    /**
     * Builds {"consume_points":[...],"customer_id":...} with one entry per selected line.
     * Quantities are scaled by the selected count, so amount 2 with 3 units per line sends
     * consume_point_amount 6, and 50 points per line sends 100.
     */
    private String createQuest(String consume_point_ref_bill_no) {
        JSONObject object = new JSONObject();
        JSONArray consume_points = new JSONArray();
        try {
            for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
                JSONObject one_consume_point = new JSONObject();
               // 物品数量
                one_consume_point.put("consume_point_amount", NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount()));
               // 消费积分
                one_consume_point.put("consume_point_point", NumberUtil.mul(pointOrderDetial.getPoint_order_detail_point(), pointOrderDetial.getAmount()));
               // 加价换购
                if (pointOrderDetial.getPoint_order_detail_money() > 0){
                    one_consume_point.put("consume_point_price",NumberUtil.mul(pointOrderDetial.getPoint_order_detail_money(), pointOrderDetial.getAmount()));
                }
               // 收银流水号
                if (!TextUtils.isEmpty(consume_point_ref_bill_no)){
                    one_consume_point.put("consume_point_ref_bill_no", consume_point_ref_bill_no);
                }
               // 商品名称
                one_consume_point.put("consume_point_item_name", pointOrderDetial.getPoint_order_detail_item_name());
               // 商品num
                one_consume_point.put("consume_point_item_num", pointOrderDetial.getItem_num());

                // The memo joins the item name and quantity with "|". It adds the money spent only
                // when the line costs money.
                if (pointOrderDetial.getPoint_order_detail_money() > 0){
                    one_consume_point.put("consume_point_memo", "兑换商品=" + pointOrderDetial.getPoint_order_detail_item_name() + "|"
                            + "物品数量=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount()))+"|"
                            + "消费金额=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_money())));
                }else {
                    one_consume_point.put("consume_point_memo", "兑换商品=" + pointOrderDetial.getPoint_order_detail_item_name() + "|"
                            + "物品数量=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount())));
                }
               //门店号
                one_consume_point.put("branch_num", LibConfig.activeBranch == null ? 0L
                        : LibConfig.activeBranch.getBranch_num().longValue());
               //门店名称
                one_consume_point.put("consume_point_branch_name", LibConfig.activeBranch == null ? ""
                        : LibConfig.activeBranch.getBranch_name());
               //会员号
                one_consume_point.put("consume_point_cust_num", mVipInfo == null
                        ? "" : mVipInfo.getCard_user_num());
               // 卡类型
                one_consume_point.put("consume_point_card_type", mVipInfo.getCard_type() == null
                        ? mVipInfo.getCard_user_type_code() : mVipInfo.getCard_type());
               //操作人
                one_consume_point.put("consume_point_operator", LibConfig.activeAppUser == null
                        ? "" : LibConfig.activeAppUser.getApp_user_name());
               // 卡内积分
                one_consume_point.put("consume_point_balance",mTvInCard.getText().toString());
               // 班次日期
                one_consume_point.put("shift_table_bizday",LibConfig.activeShiftTable.getShiftTableBizday());
               // 班次号
                one_consume_point.put("shift_table_num",LibConfig.activeShiftTable.getShiftTableNum());
               //积分兑换
                if (mCurrentType == 3){
                    one_consume_point.put("consume_point_type","积分兑券");
                }else {
                    one_consume_point.put("consume_point_type","积分兑换物品");
                }
               //仓库号
                StoreHouse storeHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());
                one_consume_point.put("consume_point_storehouse_num", storeHouse == null ? "" : storeHouse.getStorehouse_num());
                one_consume_point.put("point_order_fid", pointOrderDetial.getPoint_order_fid());
                one_consume_point.put("type", "USE");
                consume_points.put(one_consume_point);
            }
            object.put("consume_points", consume_points);
            object.put("customer_id", mVipInfo == null ? null : mVipInfo.getCustomer_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Builds a single consume entry for a manual deduction. It has zero amount and zero price,
     * takes the points from use and the memo from remain, carries no item fields, and reads its
     * balance from mVipInfo rather than the label.
     */
    private String createHandExchangeQuest(String use,String remain) {
        JSONObject object = new JSONObject();
        JSONArray consume_points = new JSONArray();
        try {
                JSONObject one_consume_point = new JSONObject();
                // 物品数量
                one_consume_point.put("consume_point_amount", 0);
                // 消费积分
                one_consume_point.put("consume_point_point", use);
                // 类型
                one_consume_point.put("consume_point_type", "手工兑换");
                // 兑换说明
                 one_consume_point.put("consume_point_memo", remain);
                // 加价换购
                    one_consume_point.put("consume_point_price",0);


                //门店号
                one_consume_point.put("branch_num", LibConfig.activeBranch == null ? 0L
                        : LibConfig.activeBranch.getBranch_num().longValue());
                //门店名称
                one_consume_point.put("consume_point_branch_name", LibConfig.activeBranch == null ? ""
                        : LibConfig.activeBranch.getBranch_name());
                //会员号
                one_consume_point.put("consume_point_cust_num", mVipInfo == null
                        ? "" : mVipInfo.getCard_user_num());
                // 卡类型
                one_consume_point.put("consume_point_card_type", mVipInfo.getCard_type() == null
                        ? mVipInfo.getCard_user_type_code() : mVipInfo.getCard_type());
                //操作人
                one_consume_point.put("consume_point_operator", LibConfig.activeAppUser == null
                        ? "" : LibConfig.activeAppUser.getApp_user_name());
                // 卡内积分
                one_consume_point.put("consume_point_balance",mVipInfo.getCard_point());
                // 班次日期
                one_consume_point.put("shift_table_bizday",LibConfig.activeShiftTable.getShiftTableBizday());
                // 班次号
                one_consume_point.put("shift_table_num",LibConfig.activeShiftTable.getShiftTableNum());
                one_consume_point.put("type", "USE");
                consume_points.put(one_consume_point);

            object.put("consume_points", consume_points);
            object.put("customer_id", mVipInfo == null ? null : mVipInfo.getCustomer_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * 处理选择的商品逻辑
     */
    private void doSelectGoods(PointOrderDetial pointOrderDetial) {
        int index = 0;
        boolean needAdd = false;
        List<PointOrderDetial> previousList = new ArrayList<PointOrderDetial>(pointOrderDetialList);
        // 加价换购的积分商品 只能有一种
        if (pointOrderDetial.getPoint_order_detail_money() > 0) {
            pointOrderDetialList.clear();
        } else {
            for (PointOrderDetial orderDetial : pointOrderDetialList) {
                // 如果是积分兑券
                if (mCurrentType == 3) {
                    if (orderDetial.getPoint_order_detail_item_name().equals(pointOrderDetial.getPoint_order_detail_item_name())) {
                        needAdd = true;
                        break;
                    }
                    index++;

                } else {
                    if (orderDetial.getPoint_serial_number() != null) {
                        if (orderDetial.getPoint_serial_number().equals(pointOrderDetial.getPoint_serial_number())) {
                            needAdd = true;
                            break;
                        }
                    } else {
                        if (orderDetial.getItem_num() == pointOrderDetial.getItem_num()) {
                            needAdd = true;
                            break;
                        }
                    }
                    index++;
                }
            }
        }
        if (needAdd) {
            // 重复添加的商品数量相加
            PointOrderDetial pointOrderDetialOne = pointOrderDetialList.get(index);
            pointOrderDetialOne.setAmount(pointOrderDetialOne.getAmount() + 1);
        } else {
            // The catalogue object itself is added, so its amount field is the selected count and
            // it starts at 1.
            pointOrderDetial.setAmount(1);
            pointOrderDetialList.add(pointOrderDetial);
        }
        vipPointExchangeAdapter.setData(pointOrderDetialList);
        // 计算积分兑换总额
        int total = 0;
        double money = 0.00;
        for (PointOrderDetial pointOrderDetialOne : pointOrderDetialList) {
            double allNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_point(), pointOrderDetialOne.getAmount());
            double moneyNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_money(), pointOrderDetialOne.getAmount());
            total = (int) allNum + total;
            money = moneyNum + money;
        }
        // 卡内积分
        int card_point = TextUtils.isEmpty(mVipInfo.getPoint()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getPoint()));
        // 剩余积分
        int remain = card_point - total;
        // An empty getPoint or a negative remainder rejects the pick. A merged line is lowered by
        // one again and a new line is removed. The labels are left as they were.
        if (TextUtils.isEmpty(mVipInfo.getPoint()) || remain < 0) {
            mContext.toastShort("积分不足");
            if (needAdd) {
                pointOrderDetialList.get(index).setAmount(NumberUtil.sub(pointOrderDetialList.get(index).getAmount(), 1.0F));
            } else {
                pointOrderDetialList.remove(pointOrderDetial);
            }
            if (pointOrderDetial.getPoint_order_detail_money() > 0) {
                pointOrderDetialList.clear();
                pointOrderDetialList.addAll(previousList);
            }
            vipPointExchangeAdapter.setData(pointOrderDetialList);
            return;
        }
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText("" + total);
        mTvInCard.setText("" + card_point);
        mTvRemain.setText("" + remain);
        // Scrolls the selected list to its last line so the newest addition is visible.
        rvSelectGoods.smoothScrollToPosition(pointOrderDetialList.size() - 1);
        // 加价换购的积分商品直接弹出支付
        if (pointOrderDetial.getPoint_order_detail_money() > 0) {
            showPointPayDialog();
        }
    }

    @Override
    public void selectGoods(final PointOrderDetial pointOrderDetial) {
        // Status -2 (the item itself is out of stock) and status -1 (a part of a combined item is
        // out of stock) are refused with a toast and are never selected.
        switch (pointOrderDetial.getStatus()) {
            // 负库存商品不能兑换
            case -2:
                mContext.toastShort("兑换商品已负库存，无法兑换！");
                break;
            // 组合商品的明细负库存不能兑换
            case -1:
                mContext.toastShort("兑换商品的组合明细已经负库存，无法兑换！");
                break;
            default:
                // An activity quantity limit above zero needs the server's used count first, so
                // selection continues later in onGet. Otherwise the item is selected now. Either
                // way the search field is cleared.
                if (pointOrderDetial.getPoint_order_detail_total_amount() != null && pointOrderDetial.getPoint_order_detail_total_amount() > 0) {
                    // 积分活动限制商品兑换数量
                    mLoading.show();
                    mPointExchangePre.getConsumePointTotal(pointOrderDetial);
                } else {
                    doSelectGoods(pointOrderDetial);
                }
                resetEditText();
                break;
        }

    }

    /**
     * Recomputes only the used and remaining point labels from the current selection and leaves
     * the money label unchanged.
     */
    @Override
    public void onDetailGoods(PointOrderDetial pointOrderDetial, int num) {
        int total = 0;
        for (PointOrderDetial pointOrderDetialOne : pointOrderDetialList) {
            double allNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_point(), pointOrderDetialOne.getAmount());
            total = (int) allNum + total;
        }
        // 剩余积分
        int card_point = TextUtils.isEmpty(mVipInfo.getPoint()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getPoint()));
        int remain = card_point - total;
        mTvUsed.setText(String.valueOf(total));
        mTvRemain.setText(String.valueOf(remain));

    }

    /**
     * Called after the adapter raises a line, where num is its new count. For a limited item, used
     * is num times units per line plus the cached server count. For example, 3×2 plus 5 against a
     * limit of 10 is 11, so the line reverts to 2.
     */
    @Override
    public void addPosition(List<PointOrderDetial> pointOrderDetialList, PointOrderDetial pointOrderDetial, final int position, int num) {
        if (this.pointOrderDetialList.get(position).getItem_num() == pointOrderDetial.getItem_num()) {
            if (pointOrderDetial.getPoint_order_detail_total_amount() != null && pointOrderDetial.getPoint_order_detail_total_amount() > 0) {
                float used = num * pointOrderDetial.getPoint_order_detail_amount();
                Float usedOld = 0F;
                if (pointItemMap.get(pointOrderDetial.getItem_num()) != null) {
                    usedOld = pointItemMap.get(pointOrderDetial.getItem_num());
                }
                if (used + usedOld > pointOrderDetial.getPoint_order_detail_total_amount()) {
                    mContext.toastShort("超过兑换总数量限制");
                    this.pointOrderDetialList.get(position).setAmount(num - 1);
                    vipPointExchangeAdapter.setData(this.pointOrderDetialList);
                    return;
                }
            }
        }

        // 计算积分兑换总额
        int total = 0;
        double money = 0.00;
        for (PointOrderDetial pointOrderDetialOne : pointOrderDetialList) {
            double allNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_point(), pointOrderDetialOne.getAmount());
            double moneyNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_money(), pointOrderDetialOne.getAmount());
            total = (int) allNum + total;
            money = moneyNum + money;
        }
        // 剩余积分
        int card_point = TextUtils.isEmpty(mVipInfo.getPoint()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getPoint()));
        int remain = card_point - total;
        // Too few points also reverts the line to num minus 1 and keeps the old labels. Only a
        // change that passes both checks adopts the adapter's list as the selection.
        if (remain < 0) {
            mContext.toastShort("卡内积分不足");
            this.pointOrderDetialList.get(position).setAmount(num - 1);
            vipPointExchangeAdapter.setData(this.pointOrderDetialList);
            return;
        }
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText("" + total);
        mTvRemain.setText("" + remain);
        this.pointOrderDetialList = pointOrderDetialList;
    }

    /**
     * Lowering a quantity can only free points, so no limit or balance check is needed. It only
     * recomputes money, used and remaining, then adopts the adapter's list.
     */
    @Override
    public void redutPosition(List<PointOrderDetial> pointOrderDetialList, PointOrderDetial pointOrderDetial, int pos, int num) {
        EvtLog.d("add position-:=" + pos + " num:=" + num);
        // 计算积分兑换总额
        int total = 0;
        double money = 0.00;
        for (PointOrderDetial pointOrderDetialOne : pointOrderDetialList) {
            double allNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_point(), pointOrderDetialOne.getAmount());
            double moneyNum = NumberUtil.mul(pointOrderDetialOne.getPoint_order_detail_money(), pointOrderDetialOne.getAmount());
            total = (int) allNum + total;
            money = moneyNum + money;
        }

        // 剩余积分
        int card_point = TextUtils.isEmpty(mVipInfo.getPoint()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getPoint()));
        int remain = card_point - total;
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText("" + total);
        mTvRemain.setText("" + remain);
        this.pointOrderDetialList = pointOrderDetialList;
    }

    @Override
    public void onPointExchangeOK(List<ConsumePoint> consumePoints, int status) {
        // Coupon mode with a selection must upload the generated coupons first; exchangeSuccess
        // then runs from uploadCouponsListOk instead of here.
        if (mCurrentType == 3 && !pointOrderDetialList.isEmpty()) {
            generateCoupon(consumePoints);
        } else {
            exchangeSuccess();
        }
    }

    /**
     * 生成优惠券
     * @param consumePoints
     */
    private void generateCoupon(List<ConsumePoint> consumePoints) {
        if (pointOrderDetialList == null || pointOrderDetialList.size() == 0) {
            CustomToast.toastShort("请选择兑换券类型");
            return;
        }
        for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
            for (ConsumePoint consumePoint : consumePoints) {
                if (consumePoint.getConsume_point_item_name().equals(pointOrderDetial.getPoint_order_detail_item_name())) {
                    if (consumePoint.getConsume_point_item_num().equals(String.valueOf(pointOrderDetial.getItem_num()))) {
                        pointOrderDetial.setPoint_order_fid(consumePoint.getConsume_point_fid() + "B");
                    }
                }
            }
        }
        List<TicketSendDetail> ticketSendDetails = PointOrderImpl.getInstance().createTicketSendDetailList(pointOrderDetialList, LibConfig.activeShiftTable, mVipInfo);
        uploadPresentCouponPre.uploadCoupons(ticketSendDetails, new UploadPresentCouponPre.UploadCouponResult() {
            @Override
            public void onUploadCouponResult(boolean result) {
            }
        });
    }

    /**
     * The remaining-points label becomes the member's new balance, so every path must update it
     * before the request succeeds. Printing uses the selection before dismiss runs the override
     * that unregisters the scanner.
     */
    private void exchangeSuccess() {
        mContext.toastShort("兑换成功");
        String point = mTvRemain.getText().toString();
        mVipInfo.setPoint(point);
        mVipInfo.setCard_point(point);
        callBack(mVipInfo);
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        PrintUtil.printPointToGoods(mVipInfo, pointOrderDetialList, "");
        mLoading.dismiss();
        dismiss();
    }

    /**
     * usedNum is the server's used quantity for this limited item. A positive value is cached, and
     * zero or less falls back to the cache. before adds the units already selected for this item
     * plus one more line. For example, 2+1 plus 8 used against a limit of 10 is refused.
     */
    @Override
    public void onGet(final PointOrderDetial pointOrderDetial, float usedNum) {
        mLoading.dismiss();
        float total = usedNum;
        Integer item_num = pointOrderDetial.getItem_num();
        if (usedNum > 0) {
            pointItemMap.put(item_num, usedNum);
        } else{
            if (pointItemMap.containsKey(pointOrderDetial.getItem_num())){
                total = pointItemMap.get(item_num);
            }
        }
        // 列表之前数量
        float before = 0F;
        List<PointOrderDetial> detialListOld = pointOrderDetialList;
        for (PointOrderDetial detial : detialListOld) {
            if (detial.getItem_num() == pointOrderDetial.getItem_num()) {
                before += NumberUtil.mul(detial.getAmount(), detial.getPoint_order_detail_amount());
            }
        }
        before = before + pointOrderDetial.getPoint_order_detail_amount();
        if (pointOrderDetial.getPoint_order_detail_total_amount() != null && before + total >
                pointOrderDetial.getPoint_order_detail_total_amount()) {
            mContext.toastShort("当前活动商品数量不足,无法兑换,请联系总部处理");
            return;
        }
        // The selection is posted to the UI thread because it changes adapters and views and this
        // callback may arrive on another thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doSelectGoods(pointOrderDetial);
            }
        });
    }

    /**
     * Loading is shown through mLoading, so these presenter view hooks do nothing and return null.
     */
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
    public void showLoadingComplete() {

    }

    /**
     * Shows the presenter's message and hides loading so the cashier can act again.
     */
    @Override
    public void showDataException(String text) {
        CustomToast.toastShort(text);
        mLoading.dismiss();
    }

    /**
     * Scans are used only while the search field holds focus and are ignored otherwise.
     */
    @Override
    public void doScanResult(String result) {
        if (et_search.hasFocus()) {
            searchGoods(result);
        }
    }

    /**
     * The presenter's text is dropped in favour of a generic failure toast. The selection stays so
     * the cashier can retry.
     */
    @Override
    public void onPointExchangeFail(String text) {
        mContext.toastShort("兑换失败");
        mLoading.dismiss();
    }

    @Override
    public void onSelectGoods(PointOrderDetial pointOrderDetial) {

    }

    /**
     * Works only while the dialog reports it is shown. An empty scan falls back to the typed text,
     * and if both are empty the field is reset and a toast is shown.
     */
    @Override
    public void onResult(String contents) {
        if (isShow) {
            if (TextUtils.isEmpty(contents)) {
                contents = et_search.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(contents)) {
                searchGoods(contents);
            } else {
                resetEditText();
                CustomToast.toastShort("条码不能为空");
            }
        }
    }

    /**
     * Reverses the scanner registration made in onCreate and hides the soft keyboard before the
     * dialog closes.
     */
    @Override
    public void dismiss() {
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //隐藏键盘
        super.dismiss();
    }

    /**
     * Looks up PosItems by barcode and keeps the current catalogue's lines with the same item_num.
     * One item can match several lines. No match shows a toast, one match is selected directly,
     * and several open a picker.
     */
    private void searchGoods(String queryString) {
        List<PointOrderDetial> list = new ArrayList<PointOrderDetial>();
        List<PosItem> itemList = PosItemImpl.getInstance().getPosItemByItemBarCode(queryString, false);
        if (itemList != null && itemList.size() > 0) {
            for (PosItem item : itemList) {
                for (PointOrderDetial pointOrderDetial : pointOrderDetials) {
                    if (item.getItem_num().longValue() == pointOrderDetial.getItem_num()) {
                        list.add(pointOrderDetial);
                    }
                }
            }
        }
        EvtLog.e("" + list.size());
        if (list.size() == 0) {
            CustomToast.toastShort("没有查找到商品");
        } else if (list.size() == 1) {
            PointOrderDetial pointOrderDetail = list.get(0);
            selectGoods(pointOrderDetail);
        } else {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0); //隐藏键盘
            showUpPop(et_search, list);
        }
        resetEditText();
    }

    /**
     * The popup is as wide as the anchor view. Picking row i selects pointDetials.get(i) and
     * closes the popup, which relies on the names keeping the list's order.
     */
    public void showUpPop(View parent, final List<PointOrderDetial> pointDetials) {
        List<String> nameList = getTextList(pointDetials);
        //加载弹出框的布局
        LinearLayout ll_popup = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(ll_popup, BaseApplication.mScreenWidthScale);
        ListView listView = (ListView) ll_popup.findViewById(R.id.lv_enquipment_list);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.item_setting_cashier_mode_text, nameList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectGoods(pointDetials.get(i));
                mOperationPW.dismiss();
            }
        });
        // 创建PopupWindow对象
        mOperationPW = new PopupWindow(ll_popup, parent.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        mOperationPW.setFocusable(true);
        // A non-null background lets the focusable popup close on outside touches.
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        // 设置弹出窗体的显示位置为parent的正下方
        mOperationPW.showAsDropDown(parent);
    }

    /**
     * After 300 ms on the calling thread's looper, clears the search text and refocuses it so the
     * next scan lands in the field.
     */
    private void resetEditText() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.setText("");
                et_search.requestFocus();
            }
        }, 300);
    }


    /**
     * Keeps the item names in list order so that popup positions map straight back to the details.
     */
    private List<String> getTextList(List<PointOrderDetial> pointDetials) {
        List<String> names = new ArrayList<>();
        for (PointOrderDetial pointOrderDetial : pointDetials) {
            names.add(pointOrderDetial.getPoint_order_detail_item_name());
        }
        return names;
    }

    /**
     * Receives mVipInfo after its point fields have been set to the remaining balance, just before
     * the refresh event and printing.
     */
    public abstract void callBack(VipUserInfo vipUserInfo);

    /**
     * Runs after the coupons have uploaded in coupon mode. It posts a refresh event, then finishes
     * the exchange, which posts another.
     */
    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> andTicketSendDetails) {
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        exchangeSuccess();
    }

    /**
     * No market-action limit handling is done in this dialog, so this result is ignored.
     */
    @Override
    public void marketActionCountLimitOK(CardDeposit cardDeposit, String moneyOri, List<TicketSendDetail> ticketSendDetails) {

    }

    /**
     * As with the success case, a market-action limit failure leaves the dialog unchanged.
     */
    @Override
    public void marketActionCountLimitFail(CardDeposit cardDeposit, String reson) {

    }
}
