/*
 * Shows a full-screen dialog where a member trades card points, sometimes with cash, for point
 * goods, point orders or point coupons. The right grid lists the catalog for the chosen tab and
 * the centre list holds what has been picked; every pick or count change recomputes used, in-card
 * and remaining points and the cash total. Picks with a total quantity limit first go through an
 * async check in PointExchangePre and are added from onGet. Committing either submits the exchange
 * directly or goes through PointPayDialog first. A successful exchange then uploads coupon send
 * details for the coupon tab, or goes straight to exchangeSuccess, which prints and closes the
 * dialog.
 */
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
import android.view.ViewGroup;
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
import com.norvador.poslib.call.impl.PointOrderImpl;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.StoreHouseImpl;
import com.norvador.poslib.dao.UserDao;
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
 * 用于会员积分弹窗兑换，和商品兑换
 */
public class VipPointDialog extends BaseScanDialog implements View.OnClickListener,
        VipPointExchangeAdapter.OnSelectPointGoodsListener, PointGoodsAdapter.OnSelectGoodsClick, PointExchangeView, ScanResultListener, UploadPointView {

    private View view;
    private Window window;
    private WindowManager.LayoutParams wl;

    /**
     * Host activity, cast from the fragment's activity; used for toasts, resources and
     * runOnUiThread.
     */
    private BaseActivity mContext;
    private VipBaseFragment vipBaseFragment;
    private VipUserInfo mVipInfo;
    private RecyclerView mSelectGoods, mAllGoods;
    private TextView mTvUsed, mTvInCard, mTvRemain, mTvAllMoney, mTvPointGoods, mTvPointOrder, tv_point_exchange_coupon;
    /**
     * Lines the member has picked, each with its own count in amount; this is what createQuest
     * submits and what the totals are computed from.
     */
    private List<PointOrderDetial> pointOrderDetialList = new ArrayList<>();
    /**
     * Catalog for the current tab, reloaded by changeType; searchGoods matches scanned barcodes
     * only against this list.
     */
    private List<PointOrderDetial> pointOrderDetials = new ArrayList<>();
    /**
     * Item number mapped to the quantity last returned by onGet; addPosition adds it to the
     * requested quantity when checking the total limit, and it is passed to PointPayDialog.
     */
    private HashMap<Integer, Float> pointItemMap = new HashMap<>();
    private VipPointExchangeAdapter mExchangeAdapter;
    private PointGoodsAdapter mPointGoodsAdapter;
    private PointExchangePre mPointExchangePre;
    private Loading mLoading;
    /**
     * Starts at 0 so the first changeType(1) call in initView is not skipped by its same-type
     * guard.
     */
    private int mCurrentType = 0;//1.积分商品，2.积分订单，3.积分兑券
    private PopupWindow mOperationPW;
    private EditText et_search;
    private UploadPresentCouponPre uploadPresentCouponPre;

    /**
     * The fragment must already be attached, because its activity is both the dialog context and
     * the BaseActivity used for toasts.
     */
    public VipPointDialog(VipBaseFragment fragment, VipUserInfo vipUserInfo) {
        super(fragment.getActivity(), R.style.DialogStyle);
        mContext = (BaseActivity) fragment.getActivity();
        mVipInfo = vipUserInfo;
        vipBaseFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_point_order, null);
        // Scales the inflated layout by the app-wide screen width factor before it becomes the
        // content view.
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        // With a scan service the dialog takes scan results through doScanResult and turns off the
        // connected-keyboard mode; dismiss restores both.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
            BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(false);
        }
        setContentView(view);
        window = getWindow();
        wl = window.getAttributes();
        // MATCH_PARENT in both directions with no dim makes the dialog cover the screen; the
        // transparent view handles closing instead of outside touches.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0f);
        initView();
    }

    private void initView() {
        mLoading = new Loading(mContext);
        uploadPresentCouponPre = new UploadPresentCouponPre(this);
        mSelectGoods = (RecyclerView) findViewById(R.id.dialog_point_order_center_recycle_view);
        mAllGoods = (RecyclerView) findViewById(R.id.dialog_point_order_right_recycle);
        mTvAllMoney = (TextView) findViewById(R.id.tv_all_money);
        findViewById(R.id.dialog_point_order_commit).setOnClickListener(this);
        mTvUsed = (TextView) findViewById(R.id.dialog_point_order_center_used_num);
        mTvInCard = (TextView) findViewById(R.id.dialog_point_order_center_card_inter_num);
        mTvRemain = (TextView) findViewById(R.id.dialog_point_order_center_remain_num);
        mTvPointGoods = (TextView) findViewById(R.id.dialog_point_order_center_title1);
        mTvPointOrder = (TextView) findViewById(R.id.dialog_point_order_center_title);
        tv_point_exchange_coupon = findViewById(R.id.tv_point_exchange_coupon);
        tv_point_exchange_coupon.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        //支持扫码枪
        if (UserDao.isScanServe()) {
            // The search action on the keyboard runs the same barcode lookup as a scan; blank text
            // is consumed without searching.
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String content = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(content))
                            searchGoods(content);
                        return true;
                    }
                    return false;
                }
            });
        }
        // Tapping the transparent area is the way to close, since cancel and outside-touch are
        // turned off above.
        findViewById(R.id.view_transparent).setOnClickListener(this);
        mTvPointGoods.setOnClickListener(this);
        mTvPointOrder.setOnClickListener(this);
        pointOrderDetials = PointOrderImpl.getInstance().getPointDetails();
        mExchangeAdapter = new VipPointExchangeAdapter(mContext, this);
        mSelectGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectGoods.setAdapter(mExchangeAdapter);
        //给RecycleView加滑动的层
        mSelectGoods.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        mPointGoodsAdapter = new PointGoodsAdapter(mContext, pointOrderDetials, this);
        // Four columns of catalog tiles; a tap arrives in selectGoods.
        mAllGoods.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAllGoods.setAdapter(mPointGoodsAdapter);
        mPointExchangePre = new PointExchangePre(this);
        // Both branches write "0"; changeType(1) below then overwrites these fields with the
        // card's rounded points.
        if (TextUtils.isEmpty(mVipInfo.getCard_point())) {
            mTvInCard.setText("0");
            mTvRemain.setText("0");
        } else {
            mTvInCard.setText("0");
            mTvRemain.setText("0");
        }
        // Loads the point-goods tab and resets the totals; it runs because mCurrentType is still 0
        // here.
        changeType(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_point_order_commit://提交订单
                // Refuses to commit with nothing picked, so createQuest never builds an empty
                // details array from this path.
                if (pointOrderDetialList == null || pointOrderDetialList.size() == 0) {
                    mContext.toastShort("请添加兑换商品");
                    return;
                }
                String text = mTvAllMoney.getText().toString().trim();
                // The cash total is read back from its text view, as formatted by BigDecimal with
                // two decimals; any amount above zero needs payment first.
                if (!TextUtils.isEmpty(text) && Double.parseDouble(text) > 0) {
                    //有支付金额，需要提交兑换记录并且变换积分
                    showPointPayDialog();
                } else {
                    //直接提交兑换记录变换积分
                    mPointExchangePre.PointExchangeQuest(createQuest(""), 0);
                    mLoading.show();
                }
                break;
            case R.id.dialog_point_order_center_title://积分订单
                changeType(2);
                break;
            case R.id.dialog_point_order_center_title1://积分商品
                changeType(1);
                break;
            case R.id.view_transparent:
                dismiss();
                break;
            case R.id.tv_point_exchange_coupon:
                changeType(3);
                break;
            default:
                break;
        }
    }

    /**
     * 展示会员积分支付弹窗
     */
    private void showPointPayDialog() {
        // The pay dialog gets the picked lines, the per-item quantity map and the member, and
        // reports back through the three overrides below.
        PointPayDialog pointPayDialog = new PointPayDialog(getContext(), pointOrderDetialList, pointItemMap, mVipInfo) {
            @Override
            public void paySuccess(OtherRevenue otherRevenue) {
                mLoading.show();
                // The paid bill number becomes the remark, which createQuest writes as
                // consume_point_ref_bill_no so the point record points to the payment.
                mPointExchangePre.PointExchangeQuest(createQuest(otherRevenue.getOther_inout_bill_no()), 0);// 提交兑换记录并且变换积分
            }

            @Override
            public void cancel() {
                dismiss();
                clearData();
            }

            @Override
            public void modifyNum(PointOrderDetial pointOrderDetial) {
                // After a count change in the pay dialog, totals are redrawn from that single line
                // through setText.
                setText(pointOrderDetial);
            }
        };
        pointPayDialog.show();
    }

    /**
     * Computes totals from one line only, as the local point and money start at 0. Example: 100
     * points per unit, amount 2, card point "350.6" gives used 200 and remaining 351 - 200 = 151.
     */
    private void setText(PointOrderDetial pointOrderDetial) {
        int point = 0;
        double money = 0;
        int exchangePoint = (int) NumberUtil.mul(pointOrderDetial.getPoint_order_detail_point(), pointOrderDetial.getAmount()) + point;
        double exchangMoney = NumberUtil.mul(pointOrderDetial.getPoint_order_detail_money(), pointOrderDetial.getAmount()) + money;
        // Card points are stored as text; empty means 0, otherwise the float is rounded to the
        // nearest int.
        int remainPoint = (TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()))) - exchangePoint;
        mTvAllMoney.setText(BigDecimal.valueOf(exchangMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText(exchangePoint + "");
        mTvRemain.setText(remainPoint + "");
    }

    /**
     * Drops every picked line and shows the card's full points as both in-card and remaining.
     */
    private void clearData() {
        int point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        pointOrderDetialList.clear();
        mExchangeAdapter.setData(pointOrderDetialList);
        mTvAllMoney.setText("0.00");
        mTvUsed.setText("0");
        mTvInCard.setText(point + "");
        mTvRemain.setText(point + "");
    }

    private void changeType(int type) {
        // Re-tapping the active tab does nothing, so the current selection survives it.
        if (mCurrentType == type) {
            return;
        }
        mCurrentType = type;
        // Switching tabs always empties the selection, because picks from different catalogs are
        // never submitted together.
        pointOrderDetialList.clear();
        mExchangeAdapter.setData(pointOrderDetialList);
        switch (type) {
            case 1://积分商品
                pointOrderDetials = PointOrderImpl.getInstance().getPointDetails();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case 2://积分下单
                pointOrderDetials = PointOrderImpl.getInstance().getPointOrderDetails();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
            case 3://积分兑券
                pointOrderDetials = PointOrderImpl.getInstance().getPointCoupon();
                mTvPointGoods.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                mTvPointOrder.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_point_exchange_coupon.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                break;
        }
        // A null catalog becomes an empty list so the adapter and searchGoods can iterate it.
        if (pointOrderDetials == null) {
            pointOrderDetials = new ArrayList<>();
        }
        mPointGoodsAdapter.updateData(pointOrderDetials);
        // Resets totals to an untouched state: used 0, cash 0.00, remaining equal to the card's
        // rounded points.
        int point = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        mTvAllMoney.setText("0.00");
        mTvUsed.setText("0");
        mTvInCard.setText(point + "");
        mTvRemain.setText(point + "");
    }

    /**
     * 创建提交积分兑换商品的json字符串
     */
    private String createQuest(String remark) {
        // Builds the exchange request from the picked lines plus branch, member, operator, shift
        // and storehouse data; the result is sent by PointExchangeQuest.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
                JSONObject jsonItem = new JSONObject();
                float price = PosItemImpl.getInstance().getPosItemPrice(pointOrderDetial.getItem_num());
                // Submitted quantity is picked count times the quantity per exchange unit; for
                // example amount 3 with detail amount 2 sends 6.
                jsonItem.put("amount", NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount()));
                // A price of 0 from the item lookup leaves item_price out of the request.
                if (price != 0) {
                    jsonItem.put("item_price", price);
                }
                //取得对应的积分值
                jsonItem.put("consume_point_point", NumberUtil.mul(pointOrderDetial.getPoint_order_detail_point(), pointOrderDetial.getAmount()));
                // Cash fields and the cash part of the memo appear only for lines whose unit money
                // is above zero.
                if (pointOrderDetial.getPoint_order_detail_money() > 0) {
                    jsonItem.put("consume_point_price", NumberUtil.mul(pointOrderDetial.getPoint_order_detail_money(), pointOrderDetial.getAmount()));
                }
                jsonItem.put("item_name", pointOrderDetial.getPoint_order_detail_item_name());
                jsonItem.put("point_order_fid", pointOrderDetial.getPoint_order_fid());
                jsonItem.put("item_num", pointOrderDetial.getItem_num());
                if (pointOrderDetial.getPoint_order_detail_money() > 0) {
                    jsonItem.put("consume_point_memo", "兑换商品=" + pointOrderDetial.getPoint_order_detail_item_name()
                            + "|物品数量=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount()))
                            + "|消费金额=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_money())));
                } else {
                    jsonItem.put("consume_point_memo", "兑换商品=" + pointOrderDetial.getPoint_order_detail_item_name()
                            + "|物品数量=" + NumberUtil.getNewFloat(NumberUtil.mul(pointOrderDetial.getAmount(), pointOrderDetial.getPoint_order_detail_amount())));
                }
                jsonItem.put("type", "USE");
                jsonArray.put(jsonItem);
            }
            jsonObject.put("details", jsonArray);
            // Without an active branch the branch number is sent as 0, and without member or
            // operator the fields are empty strings.
            jsonObject.put("branch_num", LibConfig.activeBranch == null ? 0L : LibConfig.activeBranch.getBranch_num().longValue());
            jsonObject.put("card_user_num", mVipInfo == null ? "" : mVipInfo.getCard_user_num());
            jsonObject.put("consume_point_operator", LibConfig.activeAppUser == null ? "" : LibConfig.activeAppUser.getApp_user_name());
            // The reference bill number is only present when a payment came first; a direct commit
            // passes "".
            if (!TextUtils.isEmpty(remark)) {
                jsonObject.put("consume_point_ref_bill_no", remark);
            }
            jsonObject.put("shift_table_bizday", LibConfig.activeShiftTable.getShiftTableBizday());
            jsonObject.put("shift_table_num", LibConfig.activeShiftTable.getShiftTableNum());
            //仓库
            StoreHouse activeStoreHouse = StoreHouseImpl.getInstance().getCurrentStoreHouse(LibConfig.activeLoginBean.getBranch_num());
            // The coupon tab is recorded as a coupon exchange; the goods and order tabs share the
            // goods exchange type.
            if (mCurrentType == 3) {
                jsonObject.put("consume_point_type", "积分兑券");
            } else {
                jsonObject.put("consume_point_type", "积分兑换物品");
            }
            jsonObject.put("storehouse_num", activeStoreHouse != null ? activeStoreHouse.getStorehouse_num() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Adds one unit of a catalog line to the selection, merging with an existing line where one
     * matches, then refreshes the totals or undoes the addition when points run short.
     */
    private void doSelectGoods(PointOrderDetial pointOrderDetial) {
        boolean has = false;
        int index = 0;
        // A line that costs cash replaces the whole selection, so a paid exchange always holds a
        // single line that goes straight to payment below.
        if (pointOrderDetial.getPoint_order_detail_money() > 0) {
            //有金额，则清除上次选择的结果
            pointOrderDetialList.clear();
        } else {
            //否则是积分商品，判断是否存在已选择的商品中，存在并且叠加数量
            if (mCurrentType == 3) {
                //积分兑券按名称叠加
                for (int i = 0; i < pointOrderDetialList.size(); i++) {
                    if (TextUtils.equals(pointOrderDetialList.get(i).getPoint_order_detail_item_name(), pointOrderDetial.getPoint_order_detail_item_name())) {
                        has = true;
                        index = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < pointOrderDetialList.size(); i++) {
                    // Goods and orders match on serial number when the picked line has one,
                    // otherwise on item number; coupons match on name instead.
                    if (pointOrderDetialList.get(i).getPoint_serial_number() != null ? pointOrderDetialList.get(i).getPoint_serial_number().equals(pointOrderDetial.getPoint_serial_number()) :
                            pointOrderDetialList.get(i).getItem_num() == pointOrderDetial.getItem_num()) {
                        has = true;
                        index = i;
                        break;
                    }
                }
            }
        }
        // A match adds 1 to the existing count; a new line is the passed object itself, with its
        // count set to 1.
        if (has) {
            pointOrderDetialList.get(index).setAmount(pointOrderDetialList.get(index).getAmount() + 1);
        } else {
            pointOrderDetial.setAmount(1f);
            pointOrderDetialList.add(pointOrderDetial);
        }
        mExchangeAdapter.setData(pointOrderDetialList);
        int point = 0;
        double money = 0;
        // Each line's points are truncated to int before summing, so 12.5 points times 3 adds 37.
        for (PointOrderDetial pointOrderDetial1 : pointOrderDetialList) {
            point += (int) NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_point(), pointOrderDetial1.getAmount());
            money += NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_money(), pointOrderDetial1.getAmount());
        }
        int all = TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()));
        int remainPoint = all - point;
        // An empty card point value is treated as insufficient even when nothing costs points.
        // Example: card 120 and picks totalling 130 give -10, so the addition is undone and the
        // totals stay as they were.
        if (TextUtils.isEmpty(mVipInfo.getCard_point()) || remainPoint < 0) {
            mContext.toastShort("积分不足");
            // After a merge the matched line is lowered by one; a new line is simply removed.
            if (has) {
                pointOrderDetialList.get(index).setAmount(NumberUtil.sub(pointOrderDetialList.get(index).getAmount(), 1f));
            } else {
                pointOrderDetialList.remove(pointOrderDetial);
            }
            mExchangeAdapter.setData(pointOrderDetialList);
            return;
        }
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText(point + "");
        mTvInCard.setText(all + "");
        mTvRemain.setText(remainPoint + "");
        // Scrolls the centre list to the last line, where a new pick was appended.
        mSelectGoods.smoothScrollToPosition(pointOrderDetialList.size() - 1);
        // Cash lines open payment at once, and the exchange is submitted from paySuccess.
        if (pointOrderDetial.getPoint_order_detail_money() > 0) {
            showPointPayDialog();
        }
    }

    @Override
    public void selectGoods(PointOrderDetial pointOrderDetial) {
        // Status -1 and -2 block the pick with a stock message; any other status continues.
        switch (pointOrderDetial.getStatus()) {
            case -1:
                mContext.toastShort("兑换商品的组合明细已经负库存，无法兑换！");
                break;
            case -2:
                mContext.toastShort("兑换商品已负库存，无法兑换！");
                break;
            default://当前逻辑需要去查询是否有剩余分流数量
                // Lines with a positive total limit wait for the remote quantity check, which ends
                // in onGet; others are added at once.
                if (pointOrderDetial.getPoint_order_detail_total_amount() != null && pointOrderDetial.getPoint_order_detail_total_amount() > 0) {
                    mLoading.show();
                    //请求接口去
                    mPointExchangePre.getConsumePointTotal(pointOrderDetial);
                    //没有总分流量，就直接添加到已选中
                } else {
                    doSelectGoods(pointOrderDetial);
                }
                // Clears and refocuses the search box after each accepted status so the next scan
                // lands there.
                resetEditText();
                break;
        }
    }

    @Override
    public void onDetailGoods(PointOrderDetial pointOrderDetial, int amount) {
        // Each line's points are truncated to int before summing, as in the other totals. Cash is
        // not recomputed.
        int point = 0;
        for (PointOrderDetial pointOrderDetial1 : pointOrderDetialList) {
            point += (int) NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_point(), pointOrderDetial1.getAmount());
        }
        int remainPoint = (TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()))) - point;
        mTvUsed.setText(point + "");
        mTvRemain.setText(remainPoint + "");
        mExchangeAdapter.setData(pointOrderDetialList);
    }

    @Override
    public void addPosition(List<PointOrderDetial> pointOrderDetialList, PointOrderDetial pointOrderDetial, int position, int amount) {
        // The total-limit check only runs when the line at this position has the same item number
        // and a positive limit.
        if (this.pointOrderDetialList.get(position).getItem_num() == pointOrderDetial.getItem_num() && pointOrderDetial.getPoint_order_detail_total_amount() != null && pointOrderDetial.getPoint_order_detail_total_amount() > 0) {
            float amounts = 0;
            if (pointItemMap.get(pointOrderDetial.getItem_num()) != null) {
                amounts = pointItemMap.get(pointOrderDetial.getItem_num());
            }
            // Example: detail amount 1, cached 8, requested count 3 gives 11; with a limit of 10
            // the count is put back to 2.
            float todayamount = amount * pointOrderDetial.getPoint_order_detail_amount() + amounts;
            if (todayamount > pointOrderDetial.getPoint_order_detail_total_amount()) {
                mContext.toastShort("超过兑换总数量限制");
                // The count is restored to one less than requested and the adapter redrawn,
                // leaving the totals unchanged.
                this.pointOrderDetialList.get(position).setAmount(amount - 1);
                mExchangeAdapter.setData(this.pointOrderDetialList);
                return;
            }
        }
        int point = 0;
        double money = 0;
        // Totals are taken from the adapter's list passed in, which already carries the new count.
        for (PointOrderDetial pointOrderDetial1 : pointOrderDetialList) {
           point += (int) NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_point() , pointOrderDetial1.getAmount() );
            money += NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_money() ,pointOrderDetial1.getAmount());
        }
        int remainPoint = (TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()))) - point;
        // A negative balance undoes the increase the same way as the limit check above.
        if (remainPoint < 0) {
            mContext.toastShort("卡内积分不足");
            this.pointOrderDetialList.get(position).setAmount(amount - 1);
            mExchangeAdapter.setData(this.pointOrderDetialList);
            return;
        }
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText(point + "");
        mTvRemain.setText(remainPoint + "");
        // The adapter's list becomes the selection, so later submits and totals use the same
        // instance the adapter changed.
        this.pointOrderDetialList = pointOrderDetialList;
    }

    @Override
    public void redutPosition(List<PointOrderDetial> pointOrderDetialList, PointOrderDetial pointOrderDetial, int position, int amount) {
        // Lowering a count cannot exceed points or limits, so totals are always recomputed without
        // checks.
        int point = 0;
        double money = 0;
        for (PointOrderDetial pointOrderDetial1 : pointOrderDetialList) {
            point += (int) NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_point() ,pointOrderDetial1.getAmount());
            money += NumberUtil.mul(pointOrderDetial1.getPoint_order_detail_money() ,pointOrderDetial1.getAmount());
        }
        int remainPoint = (TextUtils.isEmpty(mVipInfo.getCard_point()) ? 0 : Math.round(Float.parseFloat(mVipInfo.getCard_point()))) - point;
        mTvAllMoney.setText(BigDecimal.valueOf(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        mTvUsed.setText(point + "");
        mTvRemain.setText(remainPoint + "");
        this.pointOrderDetialList = pointOrderDetialList;
    }

    @Override
    public void onSelectGoods(PointOrderDetial item) {

    }

    @Override
    public void dismiss() {
        // Restores scanner keyboard mode and removes this listener whether or not onCreate
        // registered it, then hides the soft keyboard.
        BaseApplication.getInstance().mScanHelp.setUseConnectKeyBoard(true);
        BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void onPointExchangeOK(List<ConsumePoint> consumePoints, int price) {
        // The price argument is not used; the coupon tab needs a coupon upload before success, the
        // other tabs finish at once.
        if (mCurrentType == 3) {
            //积分兑券
            generateCoupon(consumePoints);
        } else {
            exchangeSuccess();
        }
    }

    /*
     *  将积分兑换的券生成卡赠送明细，同时上传到后台生成卡赠送明细
     *  并且打印小票
     * */
    private void generateCoupon(List<ConsumePoint> consumePoints) {
        // An empty selection stops here with a toast, and the upload and success steps never run.
        if (pointOrderDetialList == null || pointOrderDetialList.size() == 0) {
            CustomToast.toastShort("请选择兑换券类型");
            return;
        }
        //先将兑券的积分点fid补上
        for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
            for (ConsumePoint consumePoint : consumePoints) {
                // Each picked coupon whose name and item number match a returned consume record
                // takes that record's fid with "B" appended as its point order fid.
                if (consumePoint.getConsume_point_item_name().equals(pointOrderDetial.getPoint_order_detail_item_name()) && consumePoint.getConsume_point_item_num().equals(String.valueOf(pointOrderDetial.getItem_num()))) {
                    pointOrderDetial.setPoint_order_fid(consumePoint.getConsume_point_fid() + "B");
                }
            }
        }
        //生成券的赠送明细并且上传后台
        List<TicketSendDetail> ticketSendDetails = PointOrderImpl.getInstance().createTicketSendDetailList(pointOrderDetialList, LibConfig.activeShiftTable, mVipInfo);
        // The anonymous callback does nothing; the flow continues in uploadCouponsListOk, the view
        // callback of the presenter built with this dialog.
        uploadPresentCouponPre.uploadCoupons(ticketSendDetails, new UploadPresentCouponPre.UploadCouponResult() {
            @Override
            public void onUploadCouponResult(boolean result) {
            }
        });
    }

    private void exchangeSuccess() {
        mContext.toastShort("兑换成功");
        // The new card balance is the remaining-points text, so that view must still show the
        // totals for the submitted selection.
        String point = mTvRemain.getText().toString();
        mVipInfo.setCard_point(point);
        vipBaseFragment.setVipUserInfo(mVipInfo);
        // Other screens refresh member data from this event; the fragment also gets the updated
        // info directly above.
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        //打印兑换出去的积分商品
        PrintUtil.printPointToGoods(mVipInfo, pointOrderDetialList, "");
        mLoading.dismiss();
        dismiss();
    }

    @Override
    public void onPointExchangeFail(String info) {
        mContext.toastShort("兑换失败:" + info);
        mLoading.dismiss();
    }

    //查询得到兑奖能兑换的数量
    @Override
    public void onGet(PointOrderDetial pointOrderDetial, float num) {
        // The loading view shown by selectGoods is closed before any result or refusal.
        mLoading.dismiss();
        // A positive quantity is cached per item; otherwise the value cached earlier is used, if
        // any.
        if (num > 0) {
            pointItemMap.put(pointOrderDetial.getItem_num(), num);
        }else {
            if (pointItemMap.containsKey(pointOrderDetial.getItem_num())) {
                num = pointItemMap.get(pointOrderDetial.getItem_num());
            }
        }
        //本次提交兑换的物品数量和已经添加的兑换商品数量 超过了上线
        float count = 0;
        // Sums quantity already picked for this item, count times detail amount, then adds one
        // more unit for the pick being made.
        for (PointOrderDetial pd : pointOrderDetialList) {
            if (pd.getItem_num() == pointOrderDetial.getItem_num()) {
                count += pd.getAmount() * pd.getPoint_order_detail_amount();
            }
        }
        count = count + pointOrderDetial.getPoint_order_detail_amount();
        // Example: limit 20, num 15, already picked 2 units of detail amount 2: count is 4 + 2 =
        // 6, and 21 > 20 refuses the pick.
        if (pointOrderDetial.getPoint_order_detail_total_amount() != null && (count + num) > pointOrderDetial.getPoint_order_detail_total_amount()) {
            //超过兑换总数限制不能兑换，并提示
            mContext.toastShort("当前活动商品数量不足,无法兑换,请联系总部处理");
            return;
        }
        //符合所有条件才去将商品放入已选商品
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doSelectGoods(pointOrderDetial);
            }
        });
    }

    @Override
    public void showDataException(String exceptionInfo) {
        CustomToast.toastShort(exceptionInfo);
        mLoading.dismiss();
    }

    //扫描枪扫描信息结果
    @Override
    public void doScanResult(String resulet) {
        //搜索框获取焦点才接收扫描结果
        if (et_search.hasFocus()) {
            searchGoods(resulet);
        }
    }

    @Override
    public void onResult(final String result) {
        // Results are ignored once the dialog is no longer shown.
        if (!isShow) {
            return;
        }
        String code = result;
        // An empty result falls back to whatever is typed in the search box.
        if (TextUtils.isEmpty(result)) {
            //备用方案
            code = et_search.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(code)) {
            searchGoods(code);
        } else {
            resetEditText();
            CustomToast.toastShort("条码不能为空");
        }
    }

    //按条码查找积分商品
    private void searchGoods(String result) {
        // Gathers catalog lines whose item number matches any item found by barcode; a line is
        // added once per matching item, so it can appear more than once.
        List<PointOrderDetial> equipmentList = new ArrayList<>();
        //将搜索的码在商品界面去找
        List<PosItem> posItems = PosItemImpl.getInstance().getPosItemByItemBarCode(result, false);
        if (posItems != null && posItems.size() > 0) {
            for (PosItem item : posItems) {
                for (PointOrderDetial pointOrderDetial : pointOrderDetials) {
                    if (item.getItem_num().longValue() == pointOrderDetial.getItem_num()) {
                        equipmentList.add(pointOrderDetial);
                    }
                }
            }
        }
        // No match shows a toast, one match is picked directly, several open a drop-down list to
        // choose from.
        if (equipmentList.size() == 0) {
            CustomToast.toastShort("没有查找到商品");
        } else if (equipmentList.size() == 1) {
            selectGoods(equipmentList.get(0));
        } else {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            showUpPop(et_search, equipmentList);
        }
        resetEditText();
    }

    /**
     * Lists the candidate names under the search box; a tap picks the line at the same index and
     * closes the list.
     */
    public void showUpPop(final View parentView, final List<PointOrderDetial> pointOrderDetialList) {
        List<String> time = getTextList(pointOrderDetialList);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_enquipment_list, null);
        RelayoutViewTool.relayoutViewWithScale(layout, BaseApplication.mScreenWidthScale);
        ListView lv_enquipment_list = (ListView) layout.findViewById(R.id.lv_enquipment_list);
        lv_enquipment_list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_setting_cashier_mode_text, time));
        lv_enquipment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PointOrderDetial pointOrderDetial1 = pointOrderDetialList.get(position);
                selectGoods(pointOrderDetial1);
                mOperationPW.dismiss();
            }
        });
        // The list is as wide as the anchor view and as tall as its content.
        mOperationPW = new PopupWindow(layout, parentView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置点击事件外部区域收回
        mOperationPW.setFocusable(true);
        mOperationPW.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mOperationPW.showAsDropDown(parentView);
        //重置edittext
        resetEditText();
    }

    private void resetEditText() {
        // After 300 ms the search box is emptied and takes focus again, so the next scan is not
        // appended to the old text and doScanResult accepts it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.setText("");
                et_search.requestFocus();
            }
        }, 300);
    }

    //拼装商品名称列表
    private List<String> getTextList(List<PointOrderDetial> pointOrderDetialList) {
        // Names are kept in the same order as the lines, which lets the click position in
        // showUpPop index the line list.
        List<String> timeList = new ArrayList<>();
        for (PointOrderDetial pointOrderDetial : pointOrderDetialList) {
            timeList.add(pointOrderDetial.getPoint_order_detail_item_name());
        }
        return timeList;
    }

    @Override
    public void uploadCouponsListOk(List<TicketSendDetail> ticketSendDetails) {
        // Posts a refresh for the coupons just sent; exchangeSuccess then posts a second refresh,
        // prints and closes the dialog.
        EventBus.getDefault().post(new RefreshVipUserInfoEvent());
        exchangeSuccess();
    }

    @Override
    public void marketActionCountLimitOK(CardDeposit cardDeposit, String text, List<TicketSendDetail> ticketSendDetails) {

    }

    @Override
    public void marketActionCountLimitFail(CardDeposit cardDeposit, String text) {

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
}
