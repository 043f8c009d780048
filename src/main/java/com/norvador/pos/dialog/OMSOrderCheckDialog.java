/*
 * Looks up online orders by order number or phone number (typed, confirmed with Enter, or
 * scanned), lists the matches five per page and the selected order's items four per page, and
 * settles the selected order for pickup. A search builds an OMSBean from the text field and the
 * two radio groups and hands it to OMSPre. The OMSView callbacks then fill mOmsList, and
 * setOmsDetails makes one entry the current order mOms and shows its items. Settling runs the
 * checks in isSettle, then either verifies directly or goes through the 多退少补 query, quantity
 * update and verify requests, each started from the previous request's success callback. Item
 * quantities change from a scale reading (onWeight then resetWeight) or from ChangeNumDialog
 * through an EventBus event, and shared fields such as mPos, type and num carry the context from a
 * request to its callback.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.OmsOrderAdapter;
import com.norvador.pos.adapter.OmsOrderCheckAdapter;
import com.norvador.pos.adapter.OmsOrderPageAdapter;
import com.norvador.pos.adapter.SalesManAdapter;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.event.ChangeNumEvent;
import com.norvador.pos.ui.oms.OMSAddPrintCountBean;
import com.norvador.pos.ui.oms.OMSBean;
import com.norvador.pos.ui.oms.OMSPre;
import com.norvador.pos.ui.oms.OMSView;
import com.norvador.pos.ui.oms.OmsStatistics;
import com.norvador.pos.utils.ArrayUtil;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.PrintUtil;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.widget.Loading;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.Employee;
import com.norvador.poslib.entity.Oms;
import com.norvador.poslib.entity.OmsDetail;
import com.norvador.poslib.entity.OmsItem;
import com.norvador.poslib.entity.OmsReturn;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.GsonUtils;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the OMSView for its own OMSPre, the click handler for every button, the
 * weigh/select/receive callback target of the item adapter, the order-click target of the order
 * adapter, and the receiver of scanner results.
 */
public class OMSOrderCheckDialog extends Dialog implements OMSView, View.OnClickListener, OmsOrderCheckAdapter.WeightItem, ScanResultListener, OmsOrderAdapter.ItemClick {
    private OMSPre omsPre;
    private EditText editTextOrderNo;
    private TextView TvOrderNo, TvClient, TvAddress, TvLogistic, TvState, TvAllMoney, TvServiceTime, tvOperator;
    private Button editNum, btSelectOperator;
    private ImageView iv_oms_order_page_left, iv_oms_order_page_right, iv_oms_order_detail_page_left, iv_oms_order_detail_page_right;
    private RecyclerView recyclerView, rv_oms_order, rv_oms_order_page, rv_oms_order_detail_page;
    private RadioGroup rgState, rgType;
    private RadioButton rbStateAll, rbToBeShipped, rbToBeSelfPick, rbShipped, rbSelfPicked, rbTypeAll, rbShoppingMall, rbCollage, rbOMS;
    private TextView Tvfee, TvMemo, tvDeliveryInfo;
    private Button payBt, printOrderBt;
    private Button cancelPayBt;
    private Loading loading;
    private OmsOrderCheckAdapter omsOrderCheckAdapter;
    private OmsOrderAdapter omsOrderAdapter;
    private ImageView searchIv;
    /**
     * mOmsDetail is the item last tapped in the item grid, or the first item of the order when the
     * quantity button is pressed with nothing tapped; mOmsDetai is the item last chosen for
     * weighing on the scale. Both are reset whenever a new list arrives or another order is
     * selected.
     */
    private OmsDetail mOmsDetail, mOmsDetai;
    private BaseActivity mContext;
    /**
     * mPos indexes mOms.getOrder_items() for the tapped item and is what the quantity dialog and
     * modifyNumOrder act on. mPositions keeps the weighed item's index for modifyNumOrderOk after
     * resetWeight has cleared mPosition, and is -1 when no weighing is pending.
     */
    private int mPos, mPositions = -1;
    private float mGoodsWeight = 0f;
    /**
     * Set from outside through setWeightState; onWeight only records an item for weighing while
     * this is true.
     */
    public boolean weightInit;
    private OmsDetail omsDetail;
    /**
     * False when at least one item of the current order has no matching local PosItem. It is
     * recomputed by setOmsDetails and checked before printing, settling and quantity changes,
     * where platform 80 is let through in some of those checks.
     */
    private boolean isCanCheck = true;
    /**
     * Bracketed titles of unmatched items such as "[A]、[B]", collected only when the order's
     * platform number is below 58, so for other platforms it stays empty even when isCanCheck is
     * false.
     */
    private String notContainList = "";
    private List<Oms> mOmsList = new ArrayList<>();
    /**
     * isPrint asks setOmsDetails to print the order once the refreshed list arrives after a 多退少补
     * adjustment; isReceived remembers whether the last isSettle call came from a single-item
     * receive, so switchStoreOk knows which action to resume.
     */
    private boolean isPrint, isReceived;
    /**
     * Tells modifyNumOrderOk which change a quantity request carried: 2 when the change-number
     * dialog was opened from the quantity button, 1 for a scale reading, 3 when the request is the
     * last step before verifying the order.
     */
    private int type = 1;
    private boolean fetchOrderOnlyScanConsume;
    /**
     * Quantity sent by the latest non-adjustable quantity change; modifyNumOrderOk writes it into
     * the item only after the server accepts it.
     */
    private float num;
    /**
     * Item changed by the latest non-adjustable quantity request and its total before the change,
     * restored when the server rejects the request.
     */
    private OmsDetail numDetail;
    private float numOld;
    private Oms mOms;
    private OmsOrderPageAdapter omsOrderPageAdapter, omsOrderDetailPageAdapter;
    /**
     * Page index lists for the order pager and the item pager, rebuilt with ArrayUtil.range from
     * the page counts; the page adapters show them in groups of OMS_ORDER_PAGE_NUM and
     * OMS_ORDER_DETAILS_PAGE_NUM.
     */
    private List<Integer> omsOrderPageList = new ArrayList<>(), omsOrderDetailPageList = new ArrayList<>();
    private static final int OMS_ORDER_NUM = 5;//每页订单数量
    private static final int OMS_ORDER_PAGE_NUM = 4;//订单分页显示页数
    private static final int OMS_ORDER_DETAILS_NUM = 4;//每页商品数量
    private static final int OMS_ORDER_DETAILS_PAGE_NUM = 4;//商品分页显示页数
    /**
     * allOmsOrderSize is the number of order pages and allOmsOrderPageSize the number of groups of
     * page buttons; the two Details fields are the same counts for items. For example 23 orders
     * make 5 pages of 5, which make 2 groups of 4 page buttons.
     */
    private int allOmsOrderSize = 0;
    private int allOmsOrderPageSize = 0;
    private int allOmsOrderDetailsSize = 0;
    private int allOmsOrderDetailsPageSize = 0;
    /**
     * Index of the item waiting for a scale reading, or -1. resetWeight ignores readings while it
     * is -1 and sets it back to -1 on every path, so one onWeight call lets at most one reading
     * through.
     */
    private int mPosition = -1;
    /**
     * Open quantity dialog, or null; its dismiss listener nulls it, and modifyNumOrderOk checks it
     * before closing.
     */
    private ChangeNumDialog mChangeNumDialog;
    /**
     * Operator chosen in SelectSalesManDialog; getOperator prefers it over the logged-in user, and
     * initData clears it whenever an order below status 23 is shown.
     */
    private Employee mEmployee;

    public OMSOrderCheckDialog(BaseActivity context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    /**
     * Inflates and scales the layout, sizes the window to its content, and registers for scanner
     * results only when UserDao.isScanServe() is true, the same condition dismiss uses to
     * unregister. initView must run here before any search can start, because it creates the
     * adapters, the presenter and the Loading that every callback uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(mContext, R.layout.dialog_oms_order_check, null);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        initView();
        // Read after initView but before any search result can arrive, since initData and
        // setOmsDetails use it to mask order numbers and to disable the pay button.
        fetchOrderOnlyScanConsume = LibConfig.saleParamsBean.isFetchOrderOnlyScanConsume();
    }

    /**
     * Empty codes are ignored; otherwise the code is logged, placed in the text field and the
     * search icon is clicked, so a scan runs exactly the same search path as tapping search.
     */
    @Override
    public void doScanResult(String code) {
        if (!TextUtils.isEmpty(code)) {
            LogToFileUtils.getInstance().write("OMS订单扫码单号：" + code);
            editTextOrderNo.setText(code);
            searchIv.performClick();
        }
    }

    /**
     * Binds views, wires listeners, builds the four grids and their adapters, then creates the
     * presenter and the loading indicator.
     */
    private void initView() {

        // Needed for getChangeNumEvent to receive the quantity chosen in ChangeNumDialog; dismiss
        // unregisters.
        EventBus.getDefault().register(this);
        editTextOrderNo = findViewById(R.id.dialog_oms_et);
        printOrderBt = findViewById(R.id.dialog_oms_print_bt);
        printOrderBt.setOnClickListener(this);
        cancelPayBt = findViewById(R.id.dialog_oms_cancel_bt);
        cancelPayBt.setOnClickListener(this);
        payBt = findViewById(R.id.dialog_oms_pay_bt);
        payBt.setOnClickListener(this);
        editNum = findViewById(R.id.dialog_edit_num);
        editNum.setOnClickListener(this);
        searchIv = findViewById(R.id.dialog_oms_order_search_iv);
        searchIv.setOnClickListener(this);
        findViewById(R.id.dialog_oms_print_bt).setOnClickListener(this);
        findViewById(R.id.dialog_oms_order_clear).setOnClickListener(this);

        TvOrderNo = findViewById(R.id.dialog_oms_order_msg_order_no);
        TvClient = findViewById(R.id.dialog_oms_order_msg_client);
        tvDeliveryInfo = findViewById(R.id.tv_delivery_information);
        TvAddress = findViewById(R.id.dialog_oms_order_msg_address);
        TvLogistic = findViewById(R.id.dialog_oms_order_msg_logistics_mode);
        TvState = findViewById(R.id.dialog_oms_order_msg_order_state);
        TvMemo = findViewById(R.id.dialog_oms_order_msg_order_memo);
        TvAllMoney = findViewById(R.id.dialog_oms_order_detail_all_money_num);
        Tvfee = findViewById(R.id.dialog_oms_order_detail_logistic_fee);
        TvServiceTime = findViewById(R.id.dialog_oms_order_msg_order_service_time);
        tvOperator = findViewById(R.id.dialog_oms_order_msg_order_operator_name);
        btSelectOperator = findViewById(R.id.dialog_oms_order_msg_order_select_operator);
        recyclerView = findViewById(R.id.dialog_oms_order_detail_recycle);
        rv_oms_order = findViewById(R.id.rv_oms_order);
        rv_oms_order_page = findViewById(R.id.rv_oms_order_page);
        rv_oms_order_detail_page = findViewById(R.id.rv_oms_order_detail_page);
        iv_oms_order_page_left = findViewById(R.id.iv_oms_order_page_left);
        iv_oms_order_page_right = findViewById(R.id.iv_oms_order_page_right);
        iv_oms_order_detail_page_left = findViewById(R.id.iv_oms_order_detail_page_left);
        iv_oms_order_detail_page_right = findViewById(R.id.iv_oms_order_detail_page_right);

        rgState = findViewById(R.id.rg_order_state);
        rbStateAll = findViewById(R.id.rb_state_all);
        rbStateAll.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbToBeShipped = findViewById(R.id.rb_state_to_be_shipped);
        rbToBeShipped.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbToBeSelfPick = findViewById(R.id.rb_state_to_be_self_pick);
        rbToBeSelfPick.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbShipped = findViewById(R.id.rb_state_shipped);
        rbShipped.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbSelfPicked = findViewById(R.id.rb_state_self_picked);
        rbSelfPicked.setBackgroundResource(R.drawable.shape_radius_6_white);
        // Every change first restores all state buttons to the white style, then highlights the
        // newly checked one and searches. clearCheck also fires this listener with checkedId -1;
        // findViewById(-1) finds nothing, so clearing the group only resets styles and never
        // starts a search.
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rbStateAll.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbToBeShipped.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbToBeSelfPick.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbShipped.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbSelfPicked.setBackgroundResource(R.drawable.shape_radius_6_white);

                rbStateAll.setTextColor(Color.BLACK);
                rbToBeShipped.setTextColor(Color.BLACK);
                rbToBeSelfPick.setTextColor(Color.BLACK);
                rbShipped.setTextColor(Color.BLACK);
                rbSelfPicked.setTextColor(Color.BLACK);

                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null && radioButton.isChecked()) {
                    radioButton.setBackgroundResource(R.drawable.shape_radius_8_4c9673);
                    radioButton.setTextColor(Color.WHITE);
                    // The search reads the text field itself, so whatever the field holds when a
                    // button becomes checked, including after performClick from
                    // doSearchByOrderNoOrPhone or searchOmsOrder, is what gets searched.
                    doSearchByOrderNoOrPhone(editTextOrderNo.getText().toString().trim());
                }
            }
        });

        rgType = findViewById(R.id.rg_order_type);
        rbTypeAll = findViewById(R.id.rb_order_type_all);
        rbShoppingMall = findViewById(R.id.rb_order_type_shopping_mall);
        rbCollage = findViewById(R.id.rb_order_type_collage);
        rbOMS = findViewById(R.id.rb_order_type_oms);
        rbTypeAll.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbShoppingMall.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbCollage.setBackgroundResource(R.drawable.shape_radius_6_white);
        rbOMS.setBackgroundResource(R.drawable.shape_radius_6_white);
        // Same pattern as the state group: reset styles for all type buttons, then highlight and
        // search only when a button becomes checked, so rgType.clearCheck() never triggers a
        // search.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                rbTypeAll.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbShoppingMall.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbCollage.setBackgroundResource(R.drawable.shape_radius_6_white);
                rbOMS.setBackgroundResource(R.drawable.shape_radius_6_white);

                rbTypeAll.setTextColor(Color.BLACK);
                rbShoppingMall.setTextColor(Color.BLACK);
                rbCollage.setTextColor(Color.BLACK);
                rbOMS.setTextColor(Color.BLACK);

                RadioButton radioButton = findViewById(checkedId);
                if (radioButton != null && radioButton.isChecked()) {
                    radioButton.setBackgroundResource(R.drawable.shape_radius_8_4c9673);
                    radioButton.setTextColor(Color.WHITE);
                    doSearchByOrderNoOrPhone(editTextOrderNo.getText().toString().trim());                }
            }
        });

        iv_oms_order_page_left.setOnClickListener(this);
        iv_oms_order_page_right.setOnClickListener(this);
        iv_oms_order_detail_page_left.setOnClickListener(this);
        iv_oms_order_detail_page_right.setOnClickListener(this);

        btSelectOperator.setOnClickListener(this);
        // The item and order adapters must exist before the pager adapters are used, because the
        // pager click handlers call into omsOrderCheckAdapter and omsOrderAdapter.
        setOmsOrderDetailRecyclerView();
        setOmsOrderRecyclerView();
        setOmsOrderPageRecyclerView();
        setOmsOrderDetailPageRecyclerView();

        omsPre = new OMSPre(this);
        loading = new Loading(mContext);

        // Enter is acted on only on key up, so one press searches once; returning true consumes
        // the key so the text field does not also handle it.
        editTextOrderNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    clearMoreRefundLessPay();
                    String orderNo = editTextOrderNo.getText().toString();
                    // Order numbers are upper-cased unless they start with n or N, so "ab12" is
                    // searched as "AB12" while "nab12" is left as typed. searchOmsOrder repeats
                    // this step, which has no further effect on an already normalized value.
                    if (!orderNo.startsWith("n") && !orderNo.startsWith("N")) {
                        orderNo = orderNo.toUpperCase();
                    }
                    searchOmsOrder(orderNo);
                    return true;
                }
                return false;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Builds the query for the current text and radio state and asks the presenter for both the
     * order list and the per-state counts. orderNo overrides the field text when it is non-empty;
     * an empty value searches everything in the shorter 168 window, while a phone or order number
     * turns on same-customer matching with the 336 window.
     */
    private void doSearchByOrderNoOrPhone(String orderNo) {
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        String Value = editTextOrderNo.getText().toString().trim();
        if (!TextUtils.isEmpty(orderNo)) {
            Value = orderNo;
        }
        int checkState = rgState.getCheckedRadioButtonId();
        OMSBean omsBean = getOMSBean(orderNo);
        if (!TextUtils.isEmpty(Value)) {
            omsBean.setSameCustomer(true);
            omsBean.setHour(336);
            // A phone number filters by phone and keeps the current state and type choices.
            // Anything else is treated as an order number: the type group is cleared, and if the
            // state is not "all" the method clicks rbStateAll and returns, letting that button's
            // listener start the search again with the field text and the "all" state.
            if (PhoneUtil.isPhone(Value)) {
                omsBean.setPhone(Value);
            } else {
                rgType.clearCheck();
                if (!rbStateAll.isChecked()) {
                    loading.dismiss();
                    editTextOrderNo.setText(Value);
                    rbStateAll.performClick();
                    return;
                }
                omsBean.setDisplay_order_id(Value);
            }
        } else {
            omsBean.setHour(168);
        }
        // Asks for up to 200 orders on page 1. The state maps as: all adds no state filter,
        // to-be-self-pick 1, shipped 4, self-picked 5; to-be-shipped and no checked button both
        // fall to the default 2, which is what an empty search after clearCheck uses.
        omsBean.setPer_page(200);
        switch (checkState) {
            case R.id.rb_state_all:
                break;
            case R.id.rb_state_to_be_self_pick:
                omsBean.setState(1);
                break;
            case R.id.rb_state_shipped:
                omsBean.setState(4);
                break;
            case R.id.rb_state_self_picked:
                omsBean.setState(5);
                break;
            default:
                omsBean.setState(2);
                break;
        }
        omsBean.setPage(1L);
        // The second argument is true when no display order id was set, that is for phone and
        // empty searches.
        omsPre.getOmsOrderList(omsBean, TextUtils.isEmpty(omsBean.getDisplay_order_id()));

        // Counts for the state buttons are requested with a type code of 1 for shopping mall, 2
        // for collage, 3 for OMS and 0 when no type is checked; onGetOmsStatistics writes them
        // into the button labels.
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.rb_order_type_collage:
                omsPre.getOmsStatistics(OMSPre.COLLAGE_PLATFORM, Value);
                break;
            case R.id.rb_order_type_oms:
                omsPre.getOmsStatistics(OMSPre.OMS_PLATFORM, Value);
                break;
            case R.id.rb_order_type_shopping_mall:
                omsPre.getOmsStatistics(OMSPre.SHOP_PLATFORM, Value);
                break;
            default:
                omsPre.getOmsStatistics(OMSPre.ALL_PLATFORM, Value);
                break;
        }
    }

    public void setWeightState(boolean weight_init) {
        this.weightInit = weight_init;
    }

    /**
     * Styles the characters from index size to the end bold, black and 28 scaled pixels, leaving
     * the label prefix plain. Every caller passes 5, the length of a prefix like "物流方式:", so in
     * "物流方式:快递" only "快递" is emphasized. size must not exceed the string length, or setSpan
     * throws.
     */
    private Spannable setTextStyle(String value, int size) {
        Spannable spannable = new SpannableString(value);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), size, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), size, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) (28 * BaseApplication.mScreenWidthScale)), size, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * A horizontal grid with OMS_ORDER_NUM rows shows one page of orders stacked in a column. The
     * adapter starts on mOmsList and is given page slices later; change animations are turned off
     * so notifyItemChanged updates a cell without a cross-fade.
     */
    private void setOmsOrderRecyclerView() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), OMS_ORDER_NUM, GridLayoutManager.HORIZONTAL, false);
        rv_oms_order.setLayoutManager(layoutManager);
        omsOrderAdapter = new OmsOrderAdapter(getContext(), mOmsList);
        omsOrderAdapter.setOnClickListener(this);
        rv_oms_order.setAdapter(omsOrderAdapter);
        ((SimpleItemAnimator)rv_oms_order.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Same layout for the items of the current order, OMS_ORDER_DETAILS_NUM rows per page; the
     * adapter calls back into this dialog through the WeightItem interface for weigh, select and
     * receive actions.
     */
    private void setOmsOrderDetailRecyclerView() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), OMS_ORDER_DETAILS_NUM, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        omsOrderCheckAdapter = new OmsOrderCheckAdapter(mContext, this, new ArrayList<OmsDetail>());
        recyclerView.setAdapter(omsOrderCheckAdapter);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Page buttons for the order list, OMS_ORDER_PAGE_NUM per row. Tapping page n shows orders n*5
     * to n*5+4, marks the first of them as selected and shows the order the adapter reports
     * through onSelect(Oms), which resets all item-level state.
     */
    private void setOmsOrderPageRecyclerView() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), OMS_ORDER_PAGE_NUM);
        rv_oms_order_page.setLayoutManager(layoutManager);
        omsOrderPageAdapter = new OmsOrderPageAdapter(getContext(), omsOrderPageList);
        omsOrderPageAdapter.setOnClickListener(new OmsOrderPageAdapter.ItemClick() {
            @Override
            public void onSelect(int position) {
                omsOrderAdapter.setSelectPage(position);
                omsOrderAdapter.setSelectPosition(0);
                omsOrderAdapter.setNowSelectPage(position);
                omsOrderAdapter.setData(getList(mOmsList, position, OMS_ORDER_NUM));
                OMSOrderCheckDialog.this.onSelect(mOmsList.get(omsOrderAdapter.getRealSelectPosition()));
            }
        });
        rv_oms_order_page.setAdapter(omsOrderPageAdapter);
        ((SimpleItemAnimator)rv_oms_order_page.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Page buttons for the item list; tapping a page shows its slice of mOms.getOrder_items(),
     * selects the first cell and reports the item the adapter picks through onSelect(OmsDetail,
     * int), so mOmsDetail and mPos follow the visible page.
     */
    private void setOmsOrderDetailPageRecyclerView() {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), OMS_ORDER_DETAILS_PAGE_NUM);
        rv_oms_order_detail_page.setLayoutManager(layoutManager);
        omsOrderDetailPageAdapter = new OmsOrderPageAdapter(getContext(), omsOrderDetailPageList);
        omsOrderDetailPageAdapter.setOnClickListener(new OmsOrderPageAdapter.ItemClick() {
            @Override
            public void onSelect(int position) {
                omsOrderCheckAdapter.setSelectPage(position);
                omsOrderCheckAdapter.setPos(0);
                omsOrderCheckAdapter.setNowSelectPage(position);
                omsOrderCheckAdapter.setData(getList(mOms.getOrder_items(), position, OMS_ORDER_DETAILS_NUM), mOms);
                OMSOrderCheckDialog.this.onSelect(mOms.getOrder_items().get(omsOrderCheckAdapter.getRealSelectPosition()), omsOrderCheckAdapter.getRealSelectPosition());
            }
        });
        rv_oms_order_detail_page.setAdapter(omsOrderDetailPageAdapter);
        ((SimpleItemAnimator)rv_oms_order_detail_page.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Recomputes the order page count from mOmsList, rebuilds the page index list and the number
     * of groups, and shows the current group's page buttons. With 12 orders this gives 3 pages and
     * 1 group of buttons; with none it gives 0 pages and an empty button grid.
     */
    private void setOmsOrderPage() {
        omsOrderPageList =ArrayUtil.range(allOmsOrderSize = setAllPage(mOmsList, OMS_ORDER_NUM));
        allOmsOrderPageSize = setAllPage(omsOrderPageList, OMS_ORDER_PAGE_NUM);
        setOmsOrderPageData(omsOrderPageList);
    }

    /**
     * The group shown is the one held in the page adapter's getNowSelectPage(), which the
     * left/right arrows move.
     */
    private void setOmsOrderPageData(List<Integer> list) {
        omsOrderPageAdapter.clearData();
        omsOrderPageAdapter.setData(getList(list, omsOrderPageAdapter.getNowSelectPage(), OMS_ORDER_PAGE_NUM));
    }

    /**
     * Same page bookkeeping for the items of oms; setOmsDetails clears the item page adapter
     * before calling this.
     */
    private void setAllOmsOrderDetailsPageSize(Oms oms) {
        omsOrderDetailPageList =ArrayUtil.range(allOmsOrderDetailsSize = setAllPage(oms.getOrder_items(), OMS_ORDER_DETAILS_NUM));
        allOmsOrderDetailsPageSize = setAllPage(omsOrderDetailPageList, OMS_ORDER_DETAILS_PAGE_NUM);
        setOmsOrderDetailsPageData(omsOrderDetailPageList);
    }

    private void setOmsOrderDetailsPageData(List<Integer> list) {
        omsOrderDetailPageAdapter.setData(getList(list, omsOrderDetailPageAdapter.getNowSelectPage(), OMS_ORDER_DETAILS_PAGE_NUM));
    }

    /**
     * Ceiling division of the list size by pageNum: 11 items with 4 per page give 11/4 = 2
     * remainder 3, so 3 pages; 8 items give exactly 2; an empty list gives 0. pageNum is always
     * one of the positive constants here.
     */
    private int setAllPage(List list, int pageNum) {
        int allSize = list.size();
        if ((allSize) % pageNum == 0) {
            return (allSize) / pageNum;
        } else {
            return (allSize) / pageNum + 1;
        }
    }

    /**
     * Returns the slice for page nowPosition, from nowPosition*pageNum up to the next page start,
     * cut at the list end. For 11 items, 4 per page and page 2 it copies indexes 8, 9 and 10; a
     * page past the end gives an empty list. nowPosition must not be negative, since the loop
     * would start at a negative index.
     */
    private List getList(List list, int nowPosition, int pageNum) {
        List needList = new ArrayList();
        int position1 = nowPosition * pageNum;
        int position2 = (nowPosition + 1) * pageNum;

        int size = list.size();
        if (size < position2) {
            position2 = size;
        }
        for (int i = position1; i < position2; i++) {
            needList.add(list.get(i));
        }
        return needList;
    }

    /** 填充数据 */
    private void initData(Oms oms) {
        // A null order leaves every label as it was. Status and shipping numbers become label text
        // here, and getStateText, the cancel button and isSettle's messages read that text back
        // from TvState, so the label wording is part of the logic.
        if (oms != null) {
            if (!TextUtils.isEmpty(oms.getDisplay_order_id())) {
                String displayOrderId = oms.getDisplay_order_id();
                // With the scan-only pickup setting on and status 18, the last six characters of
                // the order number are replaced with asterisks, so an id like "A1234567890" shows
                // as "A1234******" and must be scanned. The id needs at least six characters here,
                // or substring throws.
                if (fetchOrderOnlyScanConsume && oms.getStatus() == 18) {
                    displayOrderId = String.format("%s******", oms.getDisplay_order_id().substring(0, oms.getDisplay_order_id().length() - 6));
                }
                TvOrderNo.setText(String.format("订单号:%s", displayOrderId));
            } else {
                TvOrderNo.setText("订单号:");
            }
            if (!TextUtils.isEmpty(oms.getReceiver_address())) {
                TvAddress.setText("收货地址:" + oms.getReceiver_address());
            } else {
                TvAddress.setText("收货地址:");
            }

            // Delivery details are shown for every shipping type except 2, using only the newest
            // entry of getAll_notifies(). Platform 80 shows just that entry's message; other
            // platforms show "[kind]state", followed by "|message" when a message exists. With no
            // entries only the bare prefix is shown.
            List<Oms.DeliveryInfo> deliveryList = oms.getAll_notifies();
            String deliveryInfoHint = "配送信息:";
            if (oms.getShipping_type() != 2) {
                Oms.DeliveryInfo lastInfo = deliveryList != null && deliveryList.size() > 0 ? deliveryList.get(deliveryList.size() - 1) : null;
                if (oms.getPlatform() == 80) {
                    if (lastInfo != null) {
                        deliveryInfoHint = "配送信息:" + lastInfo.getMessage();
                    }
                } else {
                    if (lastInfo != null) {
                        deliveryInfoHint = "配送信息:[" + lastInfo.getKind() + "]" + lastInfo.getState();
                        if (!TextUtils.isEmpty(lastInfo.getMessage())) {
                            deliveryInfoHint = deliveryInfoHint + "|" + lastInfo.getMessage();
                        }
                    }
                }
            }
            tvDeliveryInfo.setText(deliveryInfoHint);
            // Name and phone are joined with a comma when both exist; when neither exists TvClient
            // is not touched and keeps the previous order's text.
            if (!TextUtils.isEmpty(oms.getReceiver_name())) {
                if (!TextUtils.isEmpty(oms.getReceiver_phone())) {
                    TvClient.setText("客户:" + oms.getReceiver_name() + "," + oms.getReceiver_phone());
                } else {
                    TvClient.setText("客户:" + oms.getReceiver_name());
                }
            } else {
                if (!TextUtils.isEmpty(oms.getReceiver_phone())) {
                    TvClient.setText("客户:" + oms.getReceiver_phone());
                }
            }

            // Orders below status 23 drop any previously chosen operator. The operator label
            // starts as the logged-in user unless the setting requires picking an operator, in
            // which case it starts empty and isSettle asks for one. Only platforms 75, 76, 58 and
            // 80 may pick one; from status 23 on the stored verifier info is shown and picking is
            // disabled.
            String buyUsInfo = oms.getVerify_user_info();
            if (oms.getStatus() < 23) {
                mEmployee = null;
                if (!LibConfig.saleParamsBean.isPosFetchOrderCheckPickOperator()) {
                    tvOperator.setText(LibConfig.activeAppUser.getApp_user_name());
                } else {
                    tvOperator.setText("");
                }
                if (oms.getPlatform() == 75 || oms.getPlatform() == 76 || oms.getPlatform() == 58 || oms.getPlatform() == 80 && oms.getStatus() < 23) {
                    btSelectOperator.setEnabled(true);
                    btSelectOperator.setBackground(mContext.getDrawable(R.drawable.shape_round_8_4c9673));
                } else {
                    btSelectOperator.setEnabled(false);
                    btSelectOperator.setBackground(mContext.getDrawable(R.drawable.rectangle_solid_bbbbbb_radius_6));
                }
            } else {
                if (!TextUtils.isEmpty(buyUsInfo)) {
                    tvOperator.setText(buyUsInfo);
                } else {
                    tvOperator.setText("");
                }
                btSelectOperator.setEnabled(false);
                btSelectOperator.setBackground(mContext.getDrawable(R.drawable.rectangle_solid_bbbbbb_radius_6));
            }

            // Shipping types 1, 2 and 3 get a label; any other value leaves only the prefix.
            String info = "";
            if (oms.getShipping_type() == 1) {
                info = "快递";
            } else if (oms.getShipping_type() == 2) {
                info = "到店自提";
            } else if (oms.getShipping_type() == 3) {
                info = "同城配送";
            }
            TvLogistic.setText(setTextStyle("物流方式:" + info, 5));
            info = "";
            // Maps known status numbers to labels. An unknown status leaves info empty, and then
            // TvState is not updated and keeps the previous order's label, which getStateText will
            // return.
            if (oms.getStatus() == 3) {
                info = "待付款";
            } else if (oms.getStatus() == 5) {
                info = "待成团";
            } else if (oms.getStatus() == 8) {
                info = "待接单";
            } else if (oms.getStatus() == 11) {
                info = "维权";
            } else if (oms.getStatus() == 13) {
                info = "待发货";
            } else if (oms.getStatus() == 18) {
                // mOms is the same object as oms here because setOmsDetails assigns it before
                // calling initData; refund status 7 or 9 is appended to the status 18 label in
                // parentheses.
                String refundInfo = "";
                if (mOms.getRefund_status() == 7) {
                    refundInfo = "申请退款";
                } else if (mOms.getRefund_status() == 9) {
                    refundInfo = "退款中";
                }
                if (!TextUtils.isEmpty(refundInfo)) {
                    info = "待核销(" + refundInfo + ")";
                } else {
                    info = "待核销";
                }
            } else if (oms.getStatus() == 19) {
                info = "待确认送达";
            } else if (oms.getStatus() == 23) {
                info = "已发货";
            } else if (oms.getStatus() == 28) {
                info = "已核销";
            } else if (oms.getStatus() == 33) {
                info = "已完成";
            } else if (oms.getStatus() == 38 || oms.getStatus() == 0) {
                info = "已关闭";
            }

            if (!TextUtils.isEmpty(info)) {
                TvState.setText(setTextStyle("单据状态:" + info, 5));
            }

            // Amounts use two decimals, so a payment of 12.5 shows as "12.50".
            TvAllMoney.setText(setTextStyle("账单合计:" + String.format("%1.2f", oms.getPayment()), 5));
            Tvfee.setText(setTextStyle("单据运费:" + String.format("%1.2f", oms.getPost_fee()), 5));
            if (!TextUtils.isEmpty(oms.getBuyer_message())) {
                TvMemo.setText("备注:" + oms.getBuyer_message());
            } else {
                TvMemo.setText("备注:");
            }
            if (!TextUtils.isEmpty(oms.getExpected_delivery_time())) {
                TvServiceTime.setText("送达时间:" + oms.getExpected_delivery_time());
            } else {
                TvServiceTime.setText("送达时间:");
            }
        }
    }

    @Override
    public void onGetOmsFail() {
        loading.dismiss();
    }

    /**
     * Writes each count into its state button label; a null result keeps the old labels.
     */
    @Override
    public void onGetOmsStatistics(OmsStatistics omsStatistics) {
        if (omsStatistics != null) {
            rbStateAll.setText(String.format("全部(%d)", omsStatistics.getTotal_count()));
            rbToBeShipped.setText(String.format("待发货(%d)", omsStatistics.getWait_ship_count()));
            rbToBeSelfPick.setText(String.format("待自提(%d)", omsStatistics.getWait_pick_count()));
            rbShipped.setText(String.format("已发货(%d)", omsStatistics.getShip_count()));
            rbSelfPicked.setText(String.format("已自提(%d)", omsStatistics.getPick_count()));
        }
    }

    /**
     * Handles a list result in one of two modes. Right after a 多退少补 adjustment,
     * isMoreRefundLessPay is true and only the selected order is replaced with the first returned
     * order and shown again, keeping the current page. Otherwise all selection state is reset,
     * every order gets the disenableFetch flag, and the first page and its first order are shown.
     */
    @Override
    public void onGetOmsListOk(List<Oms> omsList, boolean disenableFetch) {
        if (omsList != null && omsList.size() > 0) {
            if (isMoreRefundLessPay) {
                // A negative selection index means no order is selected, and then nothing is
                // updated.
                if (omsOrderAdapter.getRealSelectPosition() >= 0) {
                    omsList.get(0).setDisenableFetch(disenableFetch);
                    mOmsList.set(omsOrderAdapter.getRealSelectPosition(), omsList.get(0));
                    omsOrderAdapter.setData(getList(mOmsList, omsOrderAdapter.getRealSelectPosition() / OMS_ORDER_NUM, OMS_ORDER_NUM));
                    omsOrderAdapter.notifyItemChanged(omsOrderAdapter.getRealSelectPosition());
                    setOmsDetails(mOmsList.get(omsOrderAdapter.getRealSelectPosition()));
                }
            } else {
                mOmsDetail = null;
                mOmsDetai = null;
                mPos = 0;
                mPositions = -1;
                this.mOmsList = omsList;
                for (Oms oms : mOmsList) {
                    oms.setDisenableFetch(disenableFetch);
                }
                if (this.mOmsList != null && this.mOmsList.size() > 0) {
                    omsOrderAdapter.setSelectPage(0);
                    omsOrderAdapter.setNowSelectPage(0);
                    omsOrderAdapter.setSelectPosition(0);
                    omsOrderAdapter.setData(getList(this.mOmsList, 0, OMS_ORDER_NUM));
                    setOmsOrderPage();
                    setOmsDetails(mOmsList.get(0));
                }
            }
        } else {
            // An empty or null result clears the list, the order selection and the page buttons
            // and shows a failure toast; the item grid and the order labels are not touched.
            mOmsDetail = null;
            mOmsDetai = null;
            mPos = 0;
            mOmsList.clear();
            omsOrderAdapter.clearData();
            setOmsOrderPage();
            CustomToast.toastShort("查询失败");
        }
    }

    @Override
    public void receivedGoodsFail() {
        loading.dismiss();
        CustomToast.toastShort("标记提货失败");
    }

    /**
     * A real receive continues straight into verifyOK, which marks the whole order verified and
     * closes the loading view; a non-real receive only refreshes the received item.
     */
    @Override
    public void receivedGoodsOk(boolean real) {
        CustomToast.toastShort("标记提货成功");
        omsOrderCheckAdapter.notifyChangeReceivedItem();
        if (real) {
            verifyOK("");
        } else {
            loading.dismiss();
        }
    }

    /**
     * Makes oms the current order: recomputes isCanCheck and notContainList, fills the labels,
     * sets the pay button label and enabled state, and shows the first page of items. The text
     * field is cleared unless it holds a phone number, so a phone search stays in the field for
     * the state buttons to reuse. loading is dismissed even for a null order.
     */
    public void setOmsDetails(Oms oms) {
        if (!PhoneUtil.isPhone(editTextOrderNo.getText().toString().trim())) {
            editTextOrderNo.setText("");
        }
        isCanCheck = true;
        if (oms != null) {
            notContainList = "";
            mOms = oms;
            initData(oms);
            // Each item is matched to a local PosItem by getAma_item_id(). Its current
            // total_ama_num is copied to old_total_ama_num as the baseline that getOmsItems and
            // queryMoreRefundLessPayOrderOk compare against; running this again on the same order
            // object moves the baseline to any quantity changed locally since.
            for (OmsDetail detail : oms.getOrder_items()) {
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(detail.getAma_item_id());
                detail.setOld_total_ama_num(detail.getTotal_ama_num());
                if (posItem == null) {
                    isCanCheck = false;
                    // Unmatched titles are only listed for platforms below 58, which is what the
                    // print button's warning shows; isCanCheck turns false for every platform.
                    if (oms.getPlatform() < 58) {
                        if (TextUtils.isEmpty(notContainList)) {
                            notContainList = "[" + detail.getTitle() + "]";
                        } else {
                            notContainList = notContainList + "、[" + detail.getTitle() + "]";
                        }
                    }
                }
            }
            if (mOms.isMore_refund_less_pay()) {
                payBt.setText("多退少补");
            } else {
                payBt.setText("取货结算");
            }
            // The pay button is disabled only when all three hold: the order has disenableFetch
            // set, the scan-only pickup setting is on, and status is 18. The label 多退少补 or 取货结算
            // chosen just above decides which request settle() sends.
            if (!mOms.isDisenableFetch() || !fetchOrderOnlyScanConsume || oms.getStatus() != 18) {
                payBt.setEnabled(true);
                payBt.setBackground(mContext.getDrawable(R.drawable.shape_round_8_4c9673));
            } else {
                payBt.setEnabled(false);
                payBt.setBackground(mContext.getDrawable(R.drawable.shape_corner_8_bbbbbb));
            }
            // Both item adapters are cleared before the page list is rebuilt, and the first item
            // cell is selected only when the order has items.
            omsOrderCheckAdapter.clearData();
            omsOrderDetailPageAdapter.clearData();
            setAllOmsOrderDetailsPageSize(mOms);
            if (mOms.getOrder_items().size() > 0) {
                omsOrderCheckAdapter.setPos(0);
            }
            omsOrderCheckAdapter.setData(getList(mOms.getOrder_items(), omsOrderDetailPageAdapter.getRealSelectPage(), OMS_ORDER_DETAILS_NUM), mOms);
            // isPrint is only set by moreRefundLessPayOrderOk, so this prints after an adjustment
            // when the server asked for it; print type "2" still prints only when the print count
            // is 0.
            if (isPrint) {
                printOmsOrder("2", oms);
            }
        }
        loading.dismiss();
    }

    /**
     * Called for a successful verify and after a real receive. It prints with type "2", sets the
     * label to 已核销 and the status to 28 locally, fills the operator if empty, and disables
     * operator picking. Status 28 is above 18, so from now on isSettle and the quantity button
     * refuse this order.
     */
    @Override
    public void verifyOK(String message) {
        if (mOms.getShipping_type() == 2) {
            mContext.toastShort("订单核销成功");
        } else {
            mContext.toastShort("订单发货成功");
        }
        printOmsOrder("2", mOms);
        TvState.setText(setTextStyle("单据状态:已核销", 5));
        btSelectOperator.setEnabled(false);
        btSelectOperator.setBackground(mContext.getDrawable(R.drawable.rectangle_solid_bbbbbb_radius_6));
        if (TextUtils.isEmpty(tvOperator.getText().toString())) {
            tvOperator.setText(getOperator(false));
        }
        // Stored with the phone variant of getOperator, the same form the verify request sends.
        mOms.setVerify_user_info(getOperator(true));
        mOms.setStatus(28);

        // getRealSelectPosition() is checked against the list size first and clamped to 0 when
        // negative, so the first order is updated when nothing is selected.
        int selectPosition = omsOrderAdapter.getRealSelectPosition();
        if (mOmsList != null && mOmsList.size() > selectPosition) {
            if (selectPosition < 0) {
                selectPosition = 0;
            }
            if (mOmsList.size() > selectPosition) {
                mOmsList.get(selectPosition).setStatus(28);
                omsOrderAdapter.notifyItemChanged(omsOrderAdapter.getSelectPosition());
            }
        }
        loading.dismiss();
    }

    /**
     * Only shows the message and dismisses loading while the owning activity is still alive.
     */
    @Override
    public void verifyFail(String message) {
        if (mContext != null && !mContext.isFinishing()) {
            mContext.toastShort(message);
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        }
    }

    @Override
    public void showNetworkException() {
        loading.dismiss();
    }

    @Override
    public void showUnknownException() {
        loading.dismiss();
    }

    @Override
    public void showDataException(String msg) {
        CustomToast.toastShort(msg);
        loading.dismiss();
    }

    @Override
    public void showLoadingComplete() {
        loading.dismiss();
    }

    /**
     * No separate dialog is handed to the presenter; this class shows and hides its own Loading.
     */
    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
        loading.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens ChangeNumDialog for the item at mPos once every guard passes: an order is
            // shown, its items are all matched (platform 80 excepted), no refund is requested or
            // running, status is at most 18, the item is weighed or unknown locally, the order
            // list is not empty, some quantity is left after refunds, and the item is not yet
            // received.
            case R.id.dialog_edit_num:
                if (mOms == null) {
                    mContext.toastShort("订单为空");
                    return;
                }
                if (!isCanCheck && mOms.getPlatform() != 80) {
                    mContext.toastShort("存在非本店商品,不允许操作");
                    return;
                }
                String refundInfo = "";
                if (mOms.getRefund_status() == 7) {
                    refundInfo = "申请退款";
                } else if (mOms.getRefund_status() == 9) {
                    refundInfo = "退款中";
                }
                if (mOms.getRefund_status() == 7 || mOms.getRefund_status() == 9) {
                    mContext.toastShort("当前单据状态为" + refundInfo + "不允许操作");
                    return;
                }
                String stateText = getStateText();
                if (mOms.getStatus() > 18) {
                    mContext.toastShort("当前单据状态为" + stateText + "不允许操作");
                    return;
                }
                // type is set to 2 before the remaining guards, so modifyNumOrderOk treats the
                // next quantity success as a dialog change.
                type = 2;
                PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(mOms.getOrder_items().get(mPos).getAma_item_id());
                if (posItem != null && !posItem.getItem_weight_flag()) {
                    mContext.toastShort("非称重商品不能修改数量");
                    return;
                }
                if (mOmsList == null || mOmsList.isEmpty()) {
                    return;
                }
                // When no item was tapped since the order was shown, the first item of the
                // selected order stands in for the tapped item, matching mPos, which was reset to
                // 0.
                if (mOmsDetail == null) {
                    if (mOmsList.size() > omsOrderAdapter.getRealSelectPosition()) {
                        mOmsDetail = mOmsList.get(omsOrderAdapter.getRealSelectPosition()).getOrder_items().get(0);
                    }
                }

                // Example: 3 bought and 3 refunded leaves 0, so the item cannot be changed.
                if (mOms.getOrder_items().get(mPos).getNum() - mOms.getOrder_items().get(mPos).getRefunded_num() <= 0) {
                    CustomToast.toastLong("商品购买数量为0，不允许操作");
                    return;
                }

                if (mOms.getOrder_items().get(mPos).isReceived()) {
                    CustomToast.toastShort("已提货商品不允许修改数量和称重");
                    return;
                }

                // The dialog starts at the item's bought quantity; the chosen value arrives
                // through a ChangeNumEvent in getChangeNumEvent, and the dismiss listener nulls
                // the field.
                mChangeNumDialog = new ChangeNumDialog(mContext, mOms.getOrder_items().get(mPos).getNum());
                mChangeNumDialog.show();
                mChangeNumDialog.setCancelable(false);
                mChangeNumDialog.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mChangeNumDialog = null;
                    }
                });
                break;
            case R.id.dialog_oms_cancel_bt:
                String code = getOrderNoText();
                String state = getStateText();
                // Asks for confirmation before closing only when an order is shown and its label
                // reads 待核销 or 待发货 (statuses 18 and 13 in initData). The check compares displayed
                // text, so the label strings in initData and this comparison must change together.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(state) && ("待核销".equals(state) || "待发货".equals(state))) {
                    showDialogForHint();
                } else {
                    dismiss();
                }
                break;
            case R.id.dialog_oms_order_msg_order_select_operator:
                selectOperator(false);
                break;
            case R.id.dialog_oms_order_search_iv:
                searchOmsOrder(editTextOrderNo.getText().toString());
                break;
            // The arrows move between groups of page buttons, not between pages;
            // getNowSelectPage() of a page adapter holds the group index. With 2 groups, right on
            // group 1 shows the last-page toast and left on group 0 the first-page toast.
            case R.id.iv_oms_order_page_left:
                int pagePreposition = omsOrderPageAdapter.getNowSelectPage();
                if (pagePreposition == 0) {
                    CustomToast.toastShort("当前已是第一页");
                } else {
                    omsOrderPageAdapter.setNowSelectPage(pagePreposition - 1);
                    omsOrderPageAdapter.setData(getList(omsOrderPageList, pagePreposition - 1, OMS_ORDER_PAGE_NUM));
                }
                break;
            case R.id.iv_oms_order_page_right:
                pagePreposition = omsOrderPageAdapter.getNowSelectPage();
                if (pagePreposition == allOmsOrderPageSize - 1) {
                    CustomToast.toastShort("当前已是最后一页");
                } else {
                    omsOrderPageAdapter.setNowSelectPage(pagePreposition + 1);
                    omsOrderPageAdapter.setData(getList(omsOrderPageList, pagePreposition + 1, OMS_ORDER_PAGE_NUM));
                }
                break;
            case R.id.iv_oms_order_detail_page_left:
                pagePreposition = omsOrderDetailPageAdapter.getNowSelectPage();
                if (pagePreposition == 0) {
                    CustomToast.toastShort("当前已是第一页");
                } else {
                    omsOrderDetailPageAdapter.setNowSelectPage(pagePreposition - 1);
                    omsOrderDetailPageAdapter.setData(getList(omsOrderDetailPageList, pagePreposition - 1, OMS_ORDER_DETAILS_PAGE_NUM));
                }
                break;
            case R.id.iv_oms_order_detail_page_right:
                pagePreposition = omsOrderDetailPageAdapter.getNowSelectPage();
                if (pagePreposition == allOmsOrderDetailsPageSize - 1) {
                    CustomToast.toastShort("当前已是最后一页");
                } else {
                    omsOrderDetailPageAdapter.setNowSelectPage(pagePreposition + 1);
                    omsOrderDetailPageAdapter.setData(getList(omsOrderDetailPageList, pagePreposition + 1, OMS_ORDER_DETAILS_PAGE_NUM));
                }
                break;
            // Closed orders (status 38 or 0) are never printed. Print type "1" always prints,
            // whatever the print count.
            case R.id.dialog_oms_print_bt:
                if (mOms == null) {
                    mContext.toastShort("订单为空");
                    return;
                }
                if (mOms.getStatus() == 38 || mOms.getStatus() == 0) {
                    mContext.toastShort("当前单据状态为已关闭状态不允许操作");
                    return;
                }
                // With no listed titles, printing still depends on isCanCheck, which covers
                // platforms whose unmatched items are not listed.
                if (TextUtils.isEmpty(notContainList)) {
                    if (isCanCheck) {
                        printOmsOrder("1", mOms);
                    } else {
                        mContext.toastShort("存在非本店商品,不允许打印");
                    }
                } else {
                    // The unmatched list is cut to its first 20 characters plus "......" before
                    // being shown in the confirmation.
                    String printTips = "无法匹配到以下商品:" + "\n" +
                            (notContainList.length() > 20 ? (notContainList.substring(0, 20) + "......") : notContainList)
                            + "\n" + "确定要打印吗?";
                    new CommonDialog
                            .Builder(mContext)
                            .setImgRes(R.drawable.icon_worn)
                            .setContent(printTips)
                            .setSingle(false)
                            .setLeftText("取消")
                            .setRightText("确定")
                            .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                @Override
                                public void rightClick() {
                                    printOmsOrder("1", mOms);
                                }

                                @Override
                                public void leftClick() {

                                }
                            })
                            .create()
                            .show();
                }
                break;
            // isSettle(false, true) is the full check for a pay tap; when it opens another dialog
            // (operator, unmatched items, store transfer) it returns false and that dialog resumes
            // the settlement itself.
            case R.id.dialog_oms_pay_bt:
                if (isSettle(false, true)) {
                    settle();
                }
                break;
            // Only empties the field; no search is started.
            case R.id.dialog_oms_order_clear:
                editTextOrderNo.setText("");
                break;
        }
    }

    /**
     * Starts a new search: clears the adjustment flags, normalizes case, and clears both radio
     * groups, which resets their styles without searching. A phone number then checks
     * to-be-self-pick and an order number checks the "all" type; the radio listener runs the
     * actual search with the field's trimmed text. An empty value searches directly with nothing
     * checked, so the default state 2 and the 168 window apply.
     */
    private void searchOmsOrder(String orderNo) {
        clearMoreRefundLessPay();
        if (!orderNo.startsWith("n") && !orderNo.startsWith("N")) {
            orderNo = orderNo.toUpperCase();
        }
        editTextOrderNo.setText(orderNo);
        rgState.clearCheck();
        rgType.clearCheck();
        if (PhoneUtil.isPhone(orderNo)) {
            if (!rbToBeSelfPick.isChecked()) {
                rbToBeSelfPick.performClick();
            } else {
                doSearchByOrderNoOrPhone(orderNo);
            }
        } else {
            if (!TextUtils.isEmpty(orderNo)) {
                if (!rbTypeAll.isChecked()) {
                    rbTypeAll.performClick();
                } else {
                    doSearchByOrderNoOrPhone(orderNo);
                }
            } else {
                doSearchByOrderNoOrPhone(orderNo);
            }
        }

    }

    /**
     * Returns the displayed status label without its prefix, e.g. "待核销" for status 18, or whatever
     * text TvState kept when the status was unknown.
     */
    private String getStateText() {
        return TvState.getText().toString().trim().replace("单据状态:", "");
    }

    /**
     * Returns the masked form with asterisks when the id is masked; callers only test it for
     * emptiness.
     */
    private String getOrderNoText() {
        return TvOrderNo.getText().toString().trim().replace("订单号:", "");
    }

    /**
     * True when at least one item of the current order has been received; used to refuse moving a
     * partly received order to this store.
     */
    private boolean hasGoodsReceived() {
        for (OmsDetail detail : mOms.getOrder_items()) {
            if (detail.isReceived()) {
                return true;
            }
        }
        return false;
    }

    /**
     * First half of the settlement checks, shared by the pay button (isReceived false) and
     * single-item receive (isReceived true). It stores isReceived for switchStoreOk, refuses
     * platforms 3 and 4 and statuses above 18, may ask for an operator, handles unmatched items,
     * and then delegates to isSettle().
     */
    private boolean isSettle(boolean isReceived, boolean real) {
        this.isReceived = isReceived;
        if (mOms == null) {
            mContext.toastShort("订单为空");
            return false;
        }
        String stateText = getStateText();
        if (mOms.getPlatform() == 3 || mOms.getPlatform() == 4) {
            String s = "美团外卖";
            if (mOms.getPlatform() == 3) {
                s = "饿了么";
            }
            mContext.toastShort("当前单据所在的平台" + s + "不允许操作");
            return false;
        }
        if (mOms.getStatus() > 18) {
            mContext.toastShort("当前单据状态为" + stateText + "不允许操作");
            return false;
        }

        // An operator is required only when the setting is on, the label is empty, the order is a
        // pickup (shipping type 2) below status 23 and from platform 75, 76, 58 or 80. For a real
        // action not already in a 多退少补 flow, the picker opens with real=true and, once someone is
        // picked, taps pay again; in the other cases the check falls through.
        if (LibConfig.saleParamsBean.isPosFetchOrderCheckPickOperator()
                && TextUtils.isEmpty(tvOperator.getText().toString().trim())
                && mOms.getShipping_type() == 2 && mOms.getStatus() < 23
                && (mOms.getPlatform() == 75 || mOms.getPlatform() == 76 || mOms.getPlatform() == 58 || mOms.getPlatform() == 80)) {
            if (real && !mOms.getMore_refund_less_pay_state().equals("in_progress")) {
                selectOperator(true);
                return false;
            }
        }

        // Unmatched items only matter for pay, not for receiving one item. Platforms other than 80
        // are refused; platform 80 gets a yes/no dialog whose yes runs the remaining checks and
        // settles, so this call returns false either way.
        if (!isReceived && !isCanCheck) {
            if (mOms.getPlatform() != 80) {
                mContext.toastShort("非本店商品，不允许操作");
                return false;
            }
            CommonDialog dialog = new CommonDialog.Builder(mContext)
                    .setImgRes(R.drawable.icon_worn)
                    .setContent("订单内存在未匹配到商品，是否继续核销？")
                    .setSingle(false)
                    .setLeftText("否")
                    .setRightText("是")
                    .setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                        @Override
                        public void rightClick() {
                            if (isSettle()) {
                                settle();
                            }
                        }

                        @Override
                        public void leftClick() {

                        }
                    })
                    .create();
            dialog.show();
            return false;
        }
        return isSettle();
    }

    /**
     * Second half of the checks: refund state, overdue flag, allowed branches, store id, pickup
     * time window, a running adjustment, store transfer and required weighing. Returns true only
     * when the order may be settled here now; every false path shows a toast or opens a dialog.
     */
    private boolean isSettle() {
        String refundInfo = "";
        if (mOms.getRefund_status() == 7) {
            refundInfo = "申请退款";
        } else if (mOms.getRefund_status() == 9) {
            refundInfo = "退款中";
        }
        if (mOms.getRefund_status() == 7 || mOms.getRefund_status() == 9) {
            mContext.toastShort("当前单据状态为" + refundInfo + "不允许操作");
            return false;
        }
        // Refund status 14 is refused for every platform except 1.
        if (mOms.getRefund_status() == 14) {
            if (mOms.getPlatform() != 1) {
                mContext.toastShort("当前单据状态为" + refundInfo + "不允许操作");
                return false;
            }
        }
        if (mOms.isIs_overtimed()) {
            mContext.toastShort("当前单据已过提货期限，不允许取货");
            return false;
        }
        // A null or empty allowed-branch list allows every branch; otherwise the current shift's
        // branch number, as text, must equal one of the entries.
        boolean isBranch = false;
        if (mOms.getAllowed_branch_nums() != null && mOms.getAllowed_branch_nums().length != 0) {
            for (int i = 0; i < mOms.getAllowed_branch_nums().length; i++) {
                if (String.valueOf(LibConfig.activeShiftTable.getBranch_num()).equals(mOms.getAllowed_branch_nums()[i])) {
                    isBranch = true;
                    break;
                }
            }
        } else {
            isBranch = true;
        }
        if (!isBranch) {
            mContext.toastShort("该活动本店没有参与，不能在本店提货");
            return false;
        }
        // Store ids "0" and "-1" are refused outright with the store-not-matched toast; any other
        // id goes through the time, adjustment and store checks below.
        if (!mOms.getAma_store_id().equals("0") && !mOms.getAma_store_id().equals("-1")) {
            // The pickup window is checked with TimeUtil.dateToStamp against the device clock: a
            // fetch or begin time in the future means too early, an end time in the past means
            // expired. Empty times are skipped.
            if (!TextUtils.isEmpty(mOms.getFetch_goods_time())) {
                String fetch_goods_time = mOms.getFetch_goods_time();
                if (TimeUtil.getInstance().dateToStamp(fetch_goods_time) > System.currentTimeMillis()) {
                    mContext.toastShort("未到提货时间，不允许提货");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(mOms.getFetch_begin_time())) {
                String fetch_begin_time = mOms.getFetch_begin_time();
                if (TimeUtil.getInstance().dateToStamp(fetch_begin_time) > System.currentTimeMillis()) {
                    mContext.toastShort("未到提货时间，不允许提货");
                    return false;
                }
            }
            if (!TextUtils.isEmpty(mOms.getFetch_end_time())) {
                String fetch_end_time = mOms.getFetch_end_time();
                if (TimeUtil.getInstance().dateToStamp(fetch_end_time) < System.currentTimeMillis()) {
                    mContext.toastShort("提货已超期，不允许提货");
                    return false;
                }
            }
            // Blocks a second 多退少补 request while the server reports the previous one as
            // in_progress, but only when the button shows that label.
            if (payBt != null && "多退少补".equals(payBt.getText()) && mOms.getMore_refund_less_pay_state().equals("in_progress")) {
                mContext.toastShort("已在多退少补处理流程中，请稍后操作");
                return false;
            }

            // An order belonging to another store can be moved here only for platforms 1, 75, 76,
            // 58 and 80, and only with all items matched and none received. The transfer dialog
            // sends switchStoreOrder and this returns false; switchStoreOk then updates the store
            // id and resumes the receive or the settlement.
            if (!mOms.getAma_store_id().equals(String.valueOf(LibConfig.activeShiftTable.getBranch_num()))) {
                if (mOms.getPlatform() == 1 || mOms.getPlatform() == 75 || mOms.getPlatform() == 76 || mOms.getPlatform() == 58 || mOms.getPlatform() == 80) {
                    if (!isCanCheck) {
                        mContext.toastShort("有非本门店商品，不允许流转");
                        return false;
                    } else if (hasGoodsReceived()) {
                        mContext.toastShort("已部分提货订单，不允许流转！");
                        return false;
                    }
                    AnswerDialog answerDialog = new AnswerDialog(mContext, "提示", "当前单据提货门店为" + mOms.getAma_store_id() + "号店，请确认是否流转到本店进行提货。", false);
                    answerDialog.show();
                    answerDialog.setAnswerSelectListener(new AnswerDialog.AnswerSelectListener() {
                        @Override
                        public void clickConfirm() {
                            // The request names the order's current store as branch_num and this
                            // login's branch as new_branch_num.
                            JSONObject data = new JSONObject();
                            try {
                                data.put("book_code", LibConfig.SYSTEM_BOOK);
                                data.put("branch_num", mOms.getAma_store_id());
                                data.put("platform", "" + mOms.getPlatform());
                                data.put("operator", getOperator(false));
                                data.put("new_branch_num", LibConfig.activeLoginBean.getBranch_num());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            omsPre.switchStoreOrder("" + mOms.getId(), data.toString());
                            loading.show();
                        }
                    });
                    return false;
                } else {
                    mContext.toastShort("单据不属于当前门店，不允许操作！");
                    return false;
                }
            } else {
                // With the weighing setting on, every adjustable item that is not weighed, not a
                // gift, not received, still has quantity left and is a weighed item locally must
                // be weighed first. Two such items A and B give the toast "A, B多退少补商品必须称重".
                String title = "";
                if (LibConfig.saleParamsBean.isOnlineOrderMoReLiAddItemWeightFlag()) {
                    for (OmsDetail omsDetail : mOms.getOrder_items()) {
                        PosItem posItem = PosItemImpl.getInstance().getPosItemByItemNum(omsDetail.getAma_item_id());
                        if (omsDetail.isMore_refund_less_pay() && !omsDetail.isWeighed() && !omsDetail.isIs_giveaway() && !omsDetail.isReceived()) {
                            if (omsDetail.getNum() - omsDetail.getRefunded_num() > 0) {
                                if (posItem != null && posItem.getItem_weight_flag()) {
                                    if (TextUtils.isEmpty(title)) {
                                        title = omsDetail.getTitle();
                                    } else {
                                        title = title + ", " + omsDetail.getTitle();
                                    }
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(title)) {
                    mContext.toastShort(title + "多退少补商品必须称重");
                    return false;
                }
                return true;
            }
        } else {
            mContext.toastShort("门店未匹配，不能在本店提货");
            return false;
        }
    }

    /**
     * The button label set by setOmsDetails decides the path: 多退少补 first queries the adjustment,
     * anything else verifies straight away.
     */
    private void settle() {
        if (payBt.getText().equals("多退少补")) {
            queryMoreRefundLessPayOrder();
        } else {
            verifyOmsOrder();
        }
    }

    /**
     * Confirming closes the whole dialog through dismiss(), which also unregisters the listeners.
     */
    private void showDialogForHint() {
        final WornDialog dialog = new WornDialog(mContext, "当前订单未核销，是否继续退出?", "", false);
        dialog.setWornSelectListener(new WornDialog.WornSelectListener() {
            @Override
            public void clickConfirm() {
                dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the verify request with the operator in its phone form where a phone exists; the
     * loading view stays up until verifyOK or verifyFail.
     */
    private void verifyOmsOrder() {
        JSONObject data = new JSONObject();
        try {
            data.put("book_code", LibConfig.SYSTEM_BOOK);
            data.put("branch_num", "" + LibConfig.activeLoginBean.getBranch_num());
            data.put("platform", "" + mOms.getPlatform());
            data.put("operator", getOperator(true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (loading != null) {
            loading.show();
        }
        omsPre.verifyOmsOrderNew(mOms.getId() + "", data.toString());
    }

    /**
     * Chooses the operator text: a picked employee wins over the logged-in user, and the
     * "name;phone" form is used only when single is true and that person has a phone. For example,
     * with no picked employee and a user phone, true gives "user;phone" and false gives just the
     * user name.
     */
    private String getOperator(boolean single) {
        if (mEmployee != null && !TextUtils.isEmpty(mEmployee.getEmployee_linktel()) && single) {
            return mEmployee.getEmployee_name() + ";" + mEmployee.getEmployee_linktel();
        } else {
            if (mEmployee != null) {
                return mEmployee.getEmployee_name();
            } else {
                if (!TextUtils.isEmpty(LibConfig.activeAppUser.getApp_user_phone()) && single) {
                    return LibConfig.activeAppUser.getApp_user_name() + ";" + LibConfig.activeAppUser.getApp_user_phone();
                }
                return LibConfig.activeAppUser.getApp_user_name();
            }
        }
    }

    /**
     * Submits the 多退少补 adjustment with every item's weight difference. The items value is a JSON
     * string nested inside the payload, so it is sent as escaped text rather than as a nested
     * object. Success goes to moreRefundLessPayOrderOk, failure to moreRefundLessPayOrderFail.
     */
    private void moreRefundLessPayOrder() {
        JSONObject data = new JSONObject();
        try {
            data.put("book_code", LibConfig.SYSTEM_BOOK);
            data.put("branch_num", "" + LibConfig.activeLoginBean.getBranch_num());
            data.put("platform", "" + mOms.getPlatform());
            data.put("operator", getOperator(false));
            data.put("items", "{\"items\":" + GsonUtils.getInstance().toJson(getOmsItems()) + "}");
            data.put("order_id", mOms.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        omsPre.moreRefundLessPayOrder(mOms.getId() + "", data.toString());
    }

    /**
     * Same payload as moreRefundLessPayOrder, but only asks the server about the adjustment;
     * queryMoreRefundLessPayOrderOk decides what runs next.
     */
    private void queryMoreRefundLessPayOrder() {
        JSONObject data = new JSONObject();
        try {
            data.put("book_code", LibConfig.SYSTEM_BOOK);
            data.put("branch_num", "" + LibConfig.activeLoginBean.getBranch_num());
            data.put("platform", "" + mOms.getPlatform());
            data.put("operator", getOperator(false));
            data.put("items", "{\"items\":" + GsonUtils.getInstance().toJson(getOmsItems()) + "}");
            data.put("order_id", mOms.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        omsPre.queryMoreRefundLessPayOrder(mOms.getId() + "", data.toString());
    }

    /**
     * Builds one OmsItem per item of mOms with its adjustable flag, real payment, current total
     * and remain_weight, the change since the baseline copied in setOmsDetails.
     */
    private List<OmsItem> getOmsItems() {
        List<OmsItem> list = new ArrayList<>();
        for (OmsDetail detail : mOms.getOrder_items()) {
            OmsItem item = new OmsItem();
            item.setItem_id(detail.getId());
            item.setMore_refund_less_pay(detail.isMore_refund_less_pay());
            // The float difference is rounded to three decimals half up, so 0.7f minus 0.5f, about
            // 0.19999999, is sent as 0.2.
            item.setRemain_weight(new BigDecimal(detail.getTotal_ama_num() - detail.getOld_total_ama_num()).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue());
            item.setPayment(detail.getReal_payment());
            item.setTotal_ama_num(new BigDecimal(detail.getTotal_ama_num()).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue());
            list.add(item);
        }
        return list;
    }

    /**
     * Sends the quantity of the item at mPos together with the full item list; the result goes to
     * modifyNumOrderOk, where type decides what happens.
     */
    private void modifyNumOrder() {
        JSONObject data = new JSONObject();
        try {
            data.put("book_code", LibConfig.SYSTEM_BOOK);
            data.put("branch_num", "" + LibConfig.activeLoginBean.getBranch_num());
            data.put("platform", "" + mOms.getPlatform());
            data.put("operator", getOperator(false));
            data.put("items", "{\"items\":" + GsonUtils.getInstance().toJson(getOmsItems()) + "}");
            // The total is rounded to three decimals half up and sent as text, so 1.2345 becomes
            // "1.235".
            data.put("total_ama_num", "" + new BigDecimal(mOms.getOrder_items().get(mPos).getTotal_ama_num()).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue());
            data.put("item_id", mOms.getOrder_items().get(mPos).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
        omsPre.modifyNumOrder(mOms.getId() + "", data.toString());
    }

    /**
     * Only records which item the next scale reading belongs to; the weight itself arrives later
     * through resetWeight. Without a connected scale nothing is recorded.
     */
    @Override
    public void onWeight(OmsDetail omsDetail, int position) {
        if (weightInit) {
            mPosition = position;
            mPositions = position;
            mOmsDetai = omsDetail;
        } else {
            mContext.toastShort("称未连接");
        }
    }

    /**
     * Called by the item adapter when a cell is tapped; the whole grid is refreshed so the
     * selection highlight moves.
     */
    @Override
    public void onSelect(OmsDetail detail, int pos) {
        this.mOmsDetail = detail;
        this.mPos = pos;
        omsOrderCheckAdapter.notifyDataSetChanged();
    }

    /**
     * Receiving one item runs the same checks as pay, except the unmatched-item check. The item is
     * kept so switchStoreOk can resend the receive after a store transfer.
     */
    @Override
    public void onGoodsReceived(OmsDetail omsDetail, boolean real) {
        this.omsDetail = omsDetail;
        if (isSettle(true, real)) {
            loading.show();
            omsPre.receiveOms(mOms.getId(), omsDetail.getId() + "");
        }
    }

    /**
     * After a transfer the order's store id becomes this login's branch locally, and the
     * interrupted action continues without running the checks again.
     */
    @Override
    public void switchStoreOk(String ID) {
        mOms.setAma_store_id(String.valueOf(LibConfig.activeLoginBean.getBranch_num()));
        if (isReceived) {
            omsPre.receiveOms(mOms.getId(), omsDetail.getId() + "");
        } else {
            settle();
        }
    }

    @Override
    public void switchStoreFail() {
        mContext.toastShort("流转门店失败");
        loading.dismiss();
    }

    /**
     * After a successful adjustment the order is searched again by its display id, with
     * isMoreRefundLessPay set so onGetOmsListOk replaces only the selected order, and with isPrint
     * taken from the response. A null response keeps the previous isPrint.
     */
    @Override
    public void moreRefundLessPayOrderOk(OmsReturn omsReturn1) {
        mContext.toastShort("多退少补成功");
        String Value = mOms.getDisplay_order_id();
        isMoreRefundLessPay = true;
        if (omsReturn1 != null) {
            isPrint = omsReturn1.isNeed_print();
        }
        doSearchByOrderNoOrPhone(Value);
    }

    private boolean isMoreRefundLessPay;

    /**
     * Called for every new search and order selection so a later list result is treated as a fresh
     * search and nothing prints automatically.
     */
    private void clearMoreRefundLessPay() {
        isMoreRefundLessPay = false;
        isPrint = false;
    }

    @Override
    public void moreRefundLessPayOrderFail() {
        mContext.toastShort("多退少补失败");
        loading.dismiss();
    }

    /**
     * After the adjustment query: with code "888", any item whose total differs from its baseline
     * means the quantities are sent first as type 3, and modifyNumOrderOk then verifies; with no
     * difference the order is verified at once. Any other code shows the server message, and
     * confirming it submits the adjustment.
     */
    @Override
    public void queryMoreRefundLessPayOrderOk(String code, String msg) {
        loading.dismiss();
        if (code.equals("888")) {
            boolean weight = false;
            for (OmsDetail detail : mOms.getOrder_items()) {
                // The totals are compared with exact float inequality, so any change, however
                // small, counts.
                if (detail.getOld_total_ama_num() != detail.getTotal_ama_num()) {
                    weight = true;
                    break;
                }
            }
            if (weight) {
                type = 3;
                modifyNumOrder();
            } else {
                verifyOmsOrder();
            }
        } else {
            WornDialog dialog = new WornDialog(mContext, "多退少补", msg, false);
            dialog.setWornSelectListener(new WornDialog.WornSelectListener() {
                @Override
                public void clickConfirm() {
                    moreRefundLessPayOrder();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void queryMoreRefundLessPayOrderFail(String message) {
        if (!TextUtils.isEmpty(message)) {
            mContext.toastShort(message);
        } else {
            mContext.toastShort("查询多退少补失败");
        }
        loading.dismiss();
    }

    /**
     * Applies num to the item only after the server accepts it: type 2 writes it into the tapped
     * item at mPos, type 1 into the weighed item at mPositions. Type 3 goes on to verify and
     * returns without touching the grid or the dialog. Otherwise the grid is refreshed and an open
     * quantity dialog is closed.
     */
    @Override
    public void modifyNumOrderOk(String msg) {
        loading.dismiss();
        if (type == 2) {
            mOmsDetail.setTotal_ama_num(num);
            mOms.getOrder_items().set(mPos, mOmsDetail);
        } else if (type == 1) {
            mOmsDetai.setTotal_ama_num(num);
            mOms.getOrder_items().set(mPositions, mOmsDetai);
        } else if (type == 3) {
            verifyOmsOrder();
            return;
        }

        omsOrderCheckAdapter.notifyDataSetChanged();
        if (mChangeNumDialog != null && mChangeNumDialog.isShowing()) {
            mChangeNumDialog.dismiss();
        }
    }

    @Override
    public void modifyNumOrderFail(String msg) {
        if (type != 3 && numDetail != null) {
            numDetail.setTotal_ama_num(numOld);
            numDetail = null;
            omsOrderCheckAdapter.notifyDataSetChanged();
        }
        mContext.toastShort(msg);
        loading.dismiss();
    }

    /**
     * Applies a scale reading to the item recorded by onWeight. The reading is normalized by
     * NumberUtil.getNewLongFloat and zero is refused. Adjustable items change only locally, are
     * marked weighed and go to the server later with the settlement; other items are sent at once
     * with modifyNumOrder as type 1 unless the reading equals the current total. Every path clears
     * mPosition.
     */
    public void resetWeight(double cv) {
        if (mPosition != -1) {
            mGoodsWeight = NumberUtil.getNewLongFloat((float) cv);

            if (mGoodsWeight == 0f) {
                mContext.toastShort("商品数量不允许为0");
                mPosition = -1;
                return;
            }
            // The page slice is rebuilt so the adapter shows the new weight for the item.
            if (mOmsDetai.isMore_refund_less_pay()) {
                mOmsDetai.setWeighed(true);
                mOmsDetai.setTotal_ama_num(mGoodsWeight);
                mOms.getOrder_items().set(mPosition, mOmsDetai);
                omsOrderCheckAdapter.setData(getList(mOms.getOrder_items(), omsOrderDetailPageAdapter.getRealSelectPage(), OMS_ORDER_DETAILS_NUM), mOms);
                omsOrderCheckAdapter.notifyItemChanged(mPosition);
            } else {
                // An unchanged weight, e.g. 1.25 read for an item already at 1.25, sends nothing.
                if (mGoodsWeight == mOmsDetai.getTotal_ama_num()) {
                    mPosition = -1;
                    return;
                }
                num = mGoodsWeight;
                numDetail = mOms.getOrder_items().get(mPosition);
                numOld = numDetail.getTotal_ama_num();
                mOms.getOrder_items().get(mPosition).setPrint_total_num(num);
                mOms.getOrder_items().get(mPosition).setTotal_ama_num(mGoodsWeight);
                type = 1;
                modifyNumOrder();
            }
            mPosition = -1;
        }
    }

    /**
     * Receives the quantity picked in ChangeNumDialog on the main thread. The refund and status
     * guards of the quantity button run again; zero is refused and the dialog stays open.
     * Adjustable items change locally and the dialog closes here; other items are sent with
     * modifyNumOrder, and modifyNumOrderOk closes the dialog after the server accepts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeNumEvent(ChangeNumEvent event) {
        if (isCanCheck || mOms.getPlatform() == 80) {
            if (event.getNum() == 0) {
                mContext.toastShort("商品数量不允许为0");
                return;
            }
            String refundInfo = "";
            if (mOms.getRefund_status() == 7) {
                refundInfo = "申请退款";
            } else if (mOms.getRefund_status() == 9) {
                refundInfo = "退款中";
            }
            if (mOms.getRefund_status() == 7 || mOms.getRefund_status() == 9) {
                mContext.toastShort("当前单据状态为" + refundInfo + "不允许操作");
                return;
            }
            String stateText = getStateText();
            if (mOms.getStatus() > 18) {
                mContext.toastShort("当前单据状态为" + stateText + "不允许操作");
                return;
            }
            // mPos must be inside the item list; otherwise the event is ignored.
            if (mPos < mOms.getOrder_items().size()) {
                if (mOmsDetail.isMore_refund_less_pay()) {
                    mOmsDetail.setWeighed(true);
                    mOmsDetail.setTotal_ama_num(event.getNum());
                    mOms.getOrder_items().set(mPos, mOmsDetail);
                    omsOrderCheckAdapter.notifyDataSetChanged();
                    mChangeNumDialog.dismiss();
                } else {
                    // num keeps the value for modifyNumOrderOk, which writes it into mOmsDetail
                    // again once the request succeeds.
                    num = event.getNum();
                    numDetail = mOms.getOrder_items().get(mPos);
                    numOld = numDetail.getTotal_ama_num();
                    mOms.getOrder_items().get(mPos).setPrint_total_num(num);
                    mOms.getOrder_items().get(mPos).setTotal_ama_num(num);
                    modifyNumOrder();
                }
            }
        } else {
            mContext.toastShort("存在非本店商品,不允许操作");
        }
    }

    /**
     * Unregisters the scanner listener under the same condition onCreate used to register it, and
     * unregisters from EventBus, before closing.
     */
    @Override
    public void dismiss() {
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Called when an order cell is tapped: clears the adjustment flags and every item selection,
     * then shows the order.
     */
    @Override
    public void onSelect(Oms oms) {
        clearMoreRefundLessPay();
        mOmsDetail = null;
        mOmsDetai = null;
        mPos = 0;
        mPositions = -1;
        omsOrderCheckAdapter.setPos(0);
        setOmsDetails(oms);
    }

    /**
     * Manual prints (type "1") always print; automatic ones (type "2") print only while the
     * order's print count is 0. The server is asked to raise the count before printing; this
     * method does not change oms.getPrint_count() itself.
     */
    private void printOmsOrder(String type, Oms oms) {
        if (oms.getPrint_count() == 0 || "1".equals(type)) {
            LogToFileUtils.getInstance().write("OMS订单打印 type:" + type + " " + oms.getDisplay_order_id());
            omsPre.addOmsPrintCount(GsonUtils.getInstance().toJson(getOMSAddPrintCountBean()));
            PrintUtil.printOmsOrder(type, oms);
        } else {
            LogToFileUtils.getInstance().write("OMS订单打印次数大于零不打印:" + oms.getDisplay_order_id());
        }
    }

    /**
     * Identifies the order as platform and display id joined by an underscore, e.g. platform 1 and
     * id "A100" give "1_A100". It always uses mOms, which is also the order every caller prints.
     */
    private OMSAddPrintCountBean getOMSAddPrintCountBean() {
        OMSAddPrintCountBean omsAddPrintCountBean = new OMSAddPrintCountBean();
        List<String> order_ids = new ArrayList<>();
        order_ids.add(mOms.getPlatform() + "_" + mOms.getDisplay_order_id());
        omsAddPrintCountBean.setBook_code(LibConfig.SYSTEM_BOOK);
        omsAddPrintCountBean.setOrder_ids(order_ids);
        return omsAddPrintCountBean;
    }

    /**
     * Chooses the platforms to query. An order number always covers platforms 1 to 4. A phone or
     * empty search follows the type buttons: shopping mall [1] and collage [2] also set the v2
     * query flag, OMS gives [3], and no checked type gives 1 to 4. Book code and branch always
     * come from this login.
     */
    private OMSBean getOMSBean(String code) {
        List<Integer> platForm = new ArrayList<>();
        int checkID = rgType.getCheckedRadioButtonId();
        OMSBean omsBean = new OMSBean();
        if (!PhoneUtil.isPhone(code) && !TextUtils.isEmpty(code)) {
            platForm.add(1);
            platForm.add(2);
            platForm.add(3);
            platForm.add(4);
        } else {
            switch (checkID) {
                case R.id.rb_order_type_shopping_mall:
                    platForm.add(1);
                    omsBean.setQuery_v2_order(true);
                    break;
                case R.id.rb_order_type_collage:
                    platForm.add(2);
                    omsBean.setQuery_v2_order(true);
                    break;
                case R.id.rb_order_type_oms:
                    platForm.add(3);
                    break;
                default:
                    platForm.add(1);
                    platForm.add(2);
                    platForm.add(3);
                    platForm.add(4);
                    break;
            }
        }

        omsBean.setBook_code(LibConfig.SYSTEM_BOOK);
        omsBean.setBranch_num(LibConfig.activeLoginBean.getBranch_num());
        omsBean.setPlatform(platForm);
        return omsBean;
    }

    /**
     * Opens a non-cancelable picker for the operator. Picking someone shows the name and stores
     * the employee for getOperator; with real true the pay button is tapped again so the
     * interrupted settlement continues. Cancelling changes nothing, and nothing opens without an
     * order.
     */
    private void selectOperator(boolean real) {
        if (mOms == null) {
            return;
        }
        SelectSalesManDialog dialog = new SelectSalesManDialog(mContext, new SalesManAdapter.OnSelectEmployeeClick() {
            @Override
            public void selectGoods(Employee employee) {
                if (employee != null) {
                    tvOperator.setText(employee.getEmployee_name());
                    mEmployee = employee;
                    if (real) {
                        payBt.performClick();
                    }
                }
            }

            @Override
            public void cancelSelect() {
            }
        }, "核销员");
        dialog.setCancelable(false);
        dialog.show();
    }
}
