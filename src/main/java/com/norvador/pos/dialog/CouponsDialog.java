/*
 * Shows a side dialog where the cashier picks coupons for the current order and hands the chosen
 * list back through OnSelectCouponSListener. The member's card coupons, coupons fetched by typed
 * or scanned code, and optional anonymous coupons built from the local coupon settings are each
 * checked against the order with CouponsCheckUtil.isCouponsAvailable, then split into a selectable
 * list and a greyed list that carries the reason. When showNoMemberDiscountCoupon is set, a second
 * tab runs the same checks against a copy of the order priced without the member discount.
 * Returning that tab's selection first asks the cashier to confirm the predicted payable amount.
 * Anonymous coupons are built on a worker thread, delivered through CouponsHandler, and paged into
 * the adapter 30 at a time as the list scrolls.
 */
package com.norvador.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.adapter.CouponsAdapter;
import com.norvador.pos.adapter.NoUseCouponsAdapter;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.utils.AppManager;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.widget.Loading;
import com.norvador.pos.widget.MyRecyclerView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.helper.GlobalDataHelper;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CheckCouponsStatus;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The dialog is its own presenter view, click handler and scan receiver; couponsPre sends lookup
 * results back into the CouponsView callbacks below.
 */
public class CouponsDialog extends Dialog implements CouponsView, View.OnClickListener, ScanResultListener {
    private CouponsAdapter couponsAdapter;
    private CouponsAdapter couponsByNoMemberDiscountAdapter;
    /**
     * Card coupons that passed the availability check against posOrder; this list backs
     * couponsAdapter, so the adapter's later inserts land here as well.
     */
    private List<CouponsBean> useCouponsList = new ArrayList<>();
    private List<CouponsBean> noUseCouponsList = new ArrayList<>();
    private Context mContext;
    private EditText mEtInputCouponsNumber;
    private PosOrder posOrder;
    private CouponsPre couponsPre;
    private TextView tvMemberDiscount, tvNoMemberDiscount;
    private LinearLayout llMemberDiscount, llScan;
    /**
     * Only the seven-argument constructor overrides this, so the settle-type constructor always
     * docks the dialog on the right.
     */
    private int mGravity = Gravity.RIGHT;
    /**
     * When true, every availability check is passed the online-payment label instead of an empty
     * string.
     */
    private boolean onlinePay = false;
    /**
     * When true, every coupon in the member tab is marked unusable with a fixed message, and
     * CouponsCheckUtil is not consulted.
     */
    private boolean cannotUseWithCardDiscount;

    /**
     * Second-tab lists; they are filled only from clones of the card coupons, so checked state and
     * memo text set here stay off the member tab's objects.
     */
    private List<CouponsBean> useCouponsByNoMemberDiscountList = new ArrayList<>();
    private List<CouponsBean> noUseCouponsByNoMemberDiscountList = new ArrayList<>();

    /**
     * Copy of posOrder repriced for the second tab; both its coupon checks and the money preview
     * on confirm run against it, never against posOrder.
     */
    private PosOrder posOrderByNoMemberDiscount;
    protected Loading mProgressDialog;

    private NestedScrollView scrollView, noMemberDiscountScrollView;
    private MyRecyclerView mRcvUseView, mRcvNoUseView;
    private NoUseCouponsAdapter noUseCouponAdapter, noUseCouponByNoMemberDiscountAdapter;
    private ImageView ivCouponAnonymous;
    private TextView tvCouponAnonymous;
    private boolean showNoMemberDiscountCoupon = false;
    private CheckBox cbSelectAll, cbNoMemberDiscountSelectAll;
    /**
     * Every usable anonymous coupon built so far; it is built once and then only paged into the
     * adapter, so it can be larger than what is on screen.
     */
    private List<CouponsBean> anonymousList = new ArrayList<>();
    private List<CouponsBean> noUseAnonymousList = new ArrayList<>();
    /**
     * Id of the latest anonymous build; only that build pages its coupons into the adapter.
     */
    private int anonymousLoadId = 0;
    /**
     * Whether anonymous coupons are merged into the lists; it is forced false for users without
     * the query privilege, whatever preference is saved.
     */
    private boolean anonymousSelect = false;
    private int page = 1;    // 当前页数
    private final int pageSize = 30;    // 每页。
    /**
     * Set once a page reaches the end of anonymousList; it stops the scroll listener from
     * advancing page any further.
     */
    private boolean scrollEnd = false;
    private long loadingTime;//上次加载时间
    /**
     * Passed to every availability check in the member tab; the seven-argument constructor leaves
     * it at 0.
     */
    private int mSettleType;
    private MyRecyclerView rvNoMemberDiscountUseCoupons, rvNoMemberDiscountNoUseCoupons;

    /**
     * Settle-type constructor: the no-member-discount tab stays off and onlinePay and
     * cannotUseWithCardDiscount stay false.
     */
    public CouponsDialog(Context context, PosOrder posOrder, int settleType, OnSelectCouponSListener onSelectCouponSListener) {
        super(context, R.style.DialogStyle_transparent);
        this.mContext = context;
        this.posOrder = posOrder;
        this.onSelectCouponSListener = onSelectCouponSListener;
        this.mSettleType = settleType;
    }

    private OnSelectCouponSListener onSelectCouponSListener;

    /**
     * Full constructor; the settle type is not set here, so checks made by this instance pass 0.
     */
    public CouponsDialog(Context context, PosOrder posOrder, OnSelectCouponSListener onSelectCouponSListener, int gravity, boolean showNoMemberDiscountCoupon, boolean onlinePay, boolean cannotUseWithCardDiscount) {
        super(context, R.style.DialogStyle_transparent);
        this.mContext = context;
        this.posOrder = posOrder;
        this.onSelectCouponSListener = onSelectCouponSListener;
        this.mGravity = gravity;
        this.showNoMemberDiscountCoupon = showNoMemberDiscountCoupon;
        this.onlinePay = onlinePay;
        this.cannotUseWithCardDiscount = cannotUseWithCardDiscount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views are found and filled in findView, so nothing may touch them before this method
        // has run.
        super.onCreate(savedInstanceState);
        View layout = View.inflate(getContext(), R.layout.dialog_coupons, null);
        RelayoutViewTool.relayoutViewWithScale(layout, BaseApplication.mScreenWidthScale);
        setContentView(layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A fixed design width of 630 is scaled to the screen, and the height fills the window,
        // giving a full-height side panel.
        lp.width = SizeUtils.getWidthByScale(630);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(mGravity);
        onWindowAttributesChanged(lp);
        // Touching outside does not close the dialog, so cancel always goes through tv_quit_dialog
        // and its cancel callback.
        setCanceledOnTouchOutside(false);
        LogToFileUtils.getInstance().write("显示优惠券弹窗");
        // The presenter and handler have to exist before findView, which can start the
        // anonymous-coupon thread that posts to couponsHandler.
        couponsPre = new CouponsPre(this);
        couponsHandler = new CouponsHandler(this);
        findView();
    }

    /**
     * Wires the views and fills both coupon lists, in this order: the second tab first if enabled,
     * then the member card coupons, then the input box, then the anonymous switch.
     */
    private void findView() {
        cbSelectAll = findViewById(R.id.cb_select_all);
        scrollView = findViewById(R.id.scrollView);
        mRcvUseView = findViewById(R.id.rcv_use_coupons);
        mRcvNoUseView = findViewById(R.id.rcv_no_use_coupons);
        mEtInputCouponsNumber = findViewById(R.id.et_input_coupons_account);
        tvMemberDiscount = findViewById(R.id.tv_member_discount);
        tvNoMemberDiscount = findViewById(R.id.tv_no_member_discount);
        llMemberDiscount = findViewById(R.id.ll_member_discount);
        noMemberDiscountScrollView = findViewById(R.id.no_member_discount_scrollView);
        llScan = findViewById(R.id.ll_scan);
        tvCouponAnonymous = (TextView) findViewById(R.id.tv_coupon_anonymous);
        ivCouponAnonymous = (ImageView) findViewById(R.id.iv_coupon_anonymous);
        // The member / no-member tab switch and the whole second tab exist only when the caller
        // asked for them; otherwise couponsByNoMemberDiscountAdapter stays null.
        if (showNoMemberDiscountCoupon) {
            llMemberDiscount.setVisibility(View.VISIBLE);
            tvMemberDiscount.setOnClickListener(this);
            tvNoMemberDiscount.setOnClickListener(this);
            rvNoMemberDiscountUseCoupons = findViewById(R.id.rv_no_member_discount_use_coupons);
            rvNoMemberDiscountNoUseCoupons = findViewById(R.id.rv_no_member_discount_no_use_coupons);
            rvNoMemberDiscountUseCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
            rvNoMemberDiscountNoUseCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
            cbNoMemberDiscountSelectAll = findViewById(R.id.cb_no_member_discount_select_all);
            cbNoMemberDiscountSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    noMemberDiscountSelectAllCheckChange(isChecked);
                }
            });
            // Builds the second tab's lists and adapters at once, so they are ready before the
            // cashier switches tabs.
            getCouponsByNoMemberDiscountList();
        } else {
            llMemberDiscount.setVisibility(View.GONE);
        }
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectAllCheckChange(isChecked);
            }
        });
        findViewById(R.id.bt_select_coupons_ok).setOnClickListener(this);
        // With no member, or a member without card coupons, both lists stay empty and select-all
        // is disabled below.
        if ((GlobalDataHelper.getInstance().getVipUserInfo() != null) && (GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list() != null)) {
            for (CouponsBean couponsBean : GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list()) {
                // Each card coupon is reset on every opening: unchecked, and its remaining money
                // back to the full face value, so an earlier selection does not carry over.
                couponsBean.setChecked(false);
                couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
                // 消费减会员折扣后再判断是否可用
                CheckCouponsStatus checkCouponsStatus;
                // The fixed refusal replaces the real check, so every card coupon lands in the
                // greyed list with the same reason.
                if(cannotUseWithCardDiscount){
                    checkCouponsStatus = new CheckCouponsStatus(false, "消费券不与会员折扣同享");
                }else{
                    checkCouponsStatus = CouponsCheckUtil.isCouponsAvailable(posOrder, couponsBean, onlinePay ? "在线支付" : "", mSettleType);
                }
                // A refused coupon keeps the refusal text in its memo field, which is what the
                // greyed list shows.
                if (checkCouponsStatus.isUse()) {
                    useCouponsList.add(couponsBean);
                } else {
                    couponsBean.setTicket_send_detail_memo(checkCouponsStatus.getMsg());
                    noUseCouponsList.add(couponsBean);
                }
            }
        }

        // Both lists are ordered by CouponsCheckUtil before the adapters are built from them.
        CouponsCheckUtil.sortCoupons(useCouponsList);
        CouponsCheckUtil.sortCoupons(noUseCouponsList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRcvUseView.setLayoutManager(layoutManager);
        // Select-all is usable only when at least one coupon passed the check; addCoupon turns it
        // back on later.
        cbSelectAll.setEnabled(useCouponsList.size() > 0);
        couponsAdapter = new CouponsAdapter(mContext, useCouponsList, posOrder, CouponsAdapter.COUPON);
        // When the last selected coupon is deselected, select-all is unchecked; that fires
        // selectAllCheckChange(false), which resets the button label.
        couponsAdapter.setStateChange(new CouponsAdapter.OnCouponSelectStateChange() {
            @Override
            public void onCouponSelectStateChange(CouponsBean couponsBean) {
                if (couponsAdapter.mSelectCouponsList.size() == 0) {
                    cbSelectAll.setChecked(false);
                }
            }
        });
        mRcvUseView.setAdapter(couponsAdapter);
        mRcvNoUseView.setLayoutManager(new LinearLayoutManager(getContext()));
        noUseCouponAdapter = new NoUseCouponsAdapter(getContext(), noUseCouponsList);
        mRcvNoUseView.setAdapter(noUseCouponAdapter);

        findViewById(R.id.tv_quit_dialog).setOnClickListener(this);
        findViewById(R.id.tv_quit_dialog).setOnClickListener(this);
        findViewById(R.id.clear_input).setOnClickListener(this);
        // Hardware scan results are delivered through doScanResult only while the scan service is
        // on; dismiss unregisters under the same condition.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
        // Enter in the input box triggers a coupon lookup; the listener always returns false, so
        // the key event is still passed on.
        mEtInputCouponsNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is acted on, so one Enter press starts one lookup rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Repeated Enter presses within the debounce window of CheckClickUtils are
                    // ignored.
                    if (CheckClickUtils.isFastClick()) {
                        return false;
                    }
                    // The soft keyboard is hidden before the lookup so the result lists are not
                    // covered.
                    if (SoftKeyboardUtils.isSoftShowing(AppManager.getInstance().currentActivity())) {
                        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    if (!Networks.isNetworkConnected(mContext)) {
                        CustomToast.toastShort("请检测网络");
                        return false;
                    }
                    // The trimmed code picks the lookup route: codes recognised by isMercuryCoupon
                    // go to getCouponsByMercury, all others are looked up by account.
                    String code = mEtInputCouponsNumber.getText().toString().trim();
                    if (CouponsCheckUtil.isMercuryCoupon(code)) {
                        couponsPre.getCouponsByMercury(code);
                    } else {
                        couponsPre.getCouponsByAccount(code);
                    }
                }
                return false;
            }
        });

        // 不记名券开关
        if (!GlobalDataHelper.getInstance().getDeskOperatingParameters().getValid_ticket()) {
            tvCouponAnonymous.setVisibility(View.VISIBLE);
            ivCouponAnonymous.setVisibility(View.VISIBLE);
            // The saved preference is only honoured for users holding the query privilege on
            // anonymous coupons; for everyone else the switch starts off.
            if(!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "不记名券", "查询", LibConfig.systemRoleList)){
                this.anonymousSelect=false;
            }else {
                this.anonymousSelect = UserDao.getAnonymousSelect();
            }
            // When the switch starts on, the anonymous coupons are built and the first page merged
            // in at once.
            if (anonymousSelect) {
                ivCouponAnonymous.setImageResource(R.drawable.vip_strange_dialog_checked);
                setMergeData();
            }else{
                ivCouponAnonymous.setImageResource(R.drawable.vip_strange_dialog_check_normal);
            }
            ivCouponAnonymous.setOnClickListener(this);
            // Infinite scroll for the anonymous coupons: reaching the bottom of the member list
            // appends the next page of anonymousList.
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY is at least the list's height minus the
                    // viewport height, e.g. a 2000 px list in an 800 px view triggers from scrollY
                    // 1200.
                    if (!scrollEnd && scrollY >= (mRcvUseView.getMeasuredHeight() - v.getMeasuredHeight())) {
                        long time = System.currentTimeMillis();
                        // Scroll events closer together than 300 ms after the last load are
                        // dropped, so one fling does not skip several pages.
                        if (time - loadingTime < 300) return;
                        loadingTime = time;
                        // page is advanced before the posted work reads it, so
                        // getPageAnonymousData returns the next slice.
                        page++;
                        // The append is posted so the adapter changes after the current scroll
                        // callback, and it only happens while anonymous coupons are switched on.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (anonymousSelect) {
                                    couponsAdapter.getData().addAll(getPageAnonymousData());
                                    couponsAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });

        } else {
            // These settings turn anonymous coupons off, so the switch is hidden and the scroll
            // listener is never set.
            tvCouponAnonymous.setVisibility(View.GONE);
            ivCouponAnonymous.setVisibility(View.GONE);
        }
    }

    /** 全选优惠券 */
    private void selectAllCheckChange(boolean isChecked) {
        // Clears the whole selection and every checked flag first, so both checking and unchecking
        // start from nothing selected.
        couponsAdapter.mSelectCouponsList.clear();
        List<CouponsBean> data = couponsAdapter.getData();
        for (CouponsBean couponsBean : data) {
            couponsBean.setChecked(false);
        }
        // Each coupon is offered to the adapter in list order; couponSelectNext decides whether it
        // can join the ones already taken.
        if (isChecked) {
            int select = 0;
            int noSelect = 0;
            for (CouponsBean couponsBean : data) {
                // Coupons the adapter refuses are counted, so the cashier learns how many were
                // left unchecked.
                if (couponsAdapter.couponSelectNext(couponsBean, false)) {
                    select++;
                } else {
                    noSelect++;
                }
            }
            if (noSelect > 0) {
                CustomToast.toastShort(noSelect + "张不可共用，已取消勾选");
            }
            // The label only changes to "cancel" when something was selected; otherwise the box is
            // unchecked again, which re-runs this method with false.
            if (select > 0) {
                cbSelectAll.setText("取消全选");
            } else {
                cbSelectAll.setChecked(false);
            }
        } else {
            cbSelectAll.setText("会员券全选");
        }
        couponsAdapter.notifyDataSetChanged();
    }

    /** 非会员折扣全选优惠券 */
    private void noMemberDiscountSelectAllCheckChange(boolean isChecked) {
        // Same select-all steps as selectAllCheckChange, run on the second tab's adapter and
        // checkbox; it must not be called when that tab was not built.
        couponsByNoMemberDiscountAdapter.mSelectCouponsList.clear();
        List<CouponsBean> data = couponsByNoMemberDiscountAdapter.getData();
        for (CouponsBean couponsBean : data) {
            couponsBean.setChecked(false);
        }
        if (isChecked) {
            int select = 0;
            int noSelect = 0;
            for (CouponsBean couponsBean : data) {
                if (couponsByNoMemberDiscountAdapter.couponSelectNext(couponsBean, false)) {
                    select++;
                } else {
                    noSelect++;
                }
            }
            if (noSelect > 0) {
                CustomToast.toastShort(noSelect + "张不可共用，已取消勾选");
            }
            if (select > 0) {
                cbNoMemberDiscountSelectAll.setText("取消全选");
            } else {
                cbNoMemberDiscountSelectAll.setChecked(false);
            }
        } else {
            cbNoMemberDiscountSelectAll.setText("会员券全选");
        }
        couponsByNoMemberDiscountAdapter.notifyDataSetChanged();
    }

    /**
     * 获取不同会员折扣下可用的优惠券
     */
    private void getCouponsByNoMemberDiscountList() {
        // Picks which card coupons appear in the second tab, checks them against an order repriced
        // without member pricing, and builds that tab's adapters.
        List<CouponsBean> gotCoupons = new ArrayList<>();
        List<CouponsBean> cardCoupons = GlobalDataHelper.getInstance().getVipUserInfo().getCard_coupons_list();
        // Expects a member with a non-null coupon list here; the member level's
        // isDiscount_without_coupon flag decides whether every card coupon is offered.
        boolean enjoyCardDiscount = RetailPosManager.getVipLevel(GlobalDataHelper.getInstance().getVipUserInfo().getLevel()).isDiscount_without_coupon();
        // All card coupons are cloned; a coupon whose clone fails is left out of the tab and only
        // the stack trace is printed.
        if (enjoyCardDiscount) {// 消费券和折扣共享
            for (CouponsBean couponsBean : cardCoupons) {
                try {
                    gotCoupons.add(couponsBean.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        } else {// 不能同享
            // Otherwise only coupons whose settings set getCannotUseWithCardDiscount to "1" are
            // offered.
            for (CouponsBean couponsBean : cardCoupons) {
                if (couponsBean.getCouponsXmlModel() == null) {// 没有优惠券，重新关联
                    // A coupon without settings is matched against every local coupon setting; the
                    // loop does not stop, so when several match, the last one is attached.
                    for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
                        if (CouponsCheckUtil.checkPlatformInfoAndName(couponsBean.getTicket_send_detail_type(), couponsBean.getTicket_send_detail_memo(), couponsBean.getTicket_type_id(), couponsXmlModel)) {// 包含匹配上的因素
                            couponsBean.setCouponsXmlModel(couponsXmlModel);
                        }
                    }
                }
                if (couponsBean.getCouponsXmlModel() != null && !TextUtils.isEmpty(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount()) &&
                        "1".equals(couponsBean.getCouponsXmlModel().getCannotUseWithCardDiscount())) {
                    try {
                        gotCoupons.add(couponsBean.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // 还原原价
        posOrderByNoMemberDiscount = RetailPosManager.getInstance().copyPosOrder(posOrder);
        // Reprices the copy, so the original posOrder keeps its member prices for the first tab.
        ConversionUtil.refreshGoodsPrice(null, posOrderByNoMemberDiscount);
        if (gotCoupons.size() > 0) {
            for (CouponsBean couponsBean : gotCoupons) {
                // Clones start unchecked with their remaining money at full face value, the same
                // reset the member tab applies.
                couponsBean.setChecked(false);
                couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
                // 消费减会员折扣后再判断是否可用
                CheckCouponsStatus checkCouponsStatus = CouponsCheckUtil.isCouponsAvailable(posOrderByNoMemberDiscount, couponsBean, onlinePay ? "在线支付" : "", 1);
                // Unlike the member tab, usable coupons get their memo cleared, and the check uses
                // settle type 1 instead of mSettleType.
                if (checkCouponsStatus.isUse()) {
                    couponsBean.setTicket_send_detail_memo("");
                    useCouponsByNoMemberDiscountList.add(couponsBean);
                } else {
                    couponsBean.setTicket_send_detail_memo(checkCouponsStatus.getMsg());
                    noUseCouponsByNoMemberDiscountList.add(couponsBean);
                }
            }
        }
        // The second tab's adapter gets the repriced copy, so its selection rules look at the
        // no-discount prices.
        couponsByNoMemberDiscountAdapter = new CouponsAdapter(mContext, useCouponsByNoMemberDiscountList, posOrderByNoMemberDiscount, CouponsAdapter.COUPON);
        rvNoMemberDiscountUseCoupons.setAdapter(couponsByNoMemberDiscountAdapter);
        noUseCouponByNoMemberDiscountAdapter = new NoUseCouponsAdapter(getContext(), noUseCouponsByNoMemberDiscountList);
        rvNoMemberDiscountNoUseCoupons.setAdapter(noUseCouponByNoMemberDiscountAdapter);
    }

    /**
     * Restarts anonymous paging from the first page before building; the handler then adds page 1.
     */
    private void setMergeData() {
        // 加载数据
        page = 1;
        scrollEnd = false;
        getAnonymous();
    }

    /**
     * Builds the anonymous coupons on a worker thread and always ends by posting MSG_ANONYMOUS, so
     * paging runs on the main thread even when nothing was built.
     */
    private void getAnonymous() {
        final int loadId = ++anonymousLoadId;
        final List<CouponsBean> builtList = new ArrayList<>();
        final List<CouponsBean> builtNoUseList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The settings are read again inside the thread, so nothing is built if anonymous
                // coupons were turned off in the meantime.
                if (!GlobalDataHelper.getInstance().getDeskOperatingParameters().getValid_ticket()) {
                    if (LibConfig.sCouponsXmlModels != null) {
                        // Anonymous coupons are built only once per dialog; later switch-ons reuse
                        // anonymousList and noUseAnonymousList.
                        if (anonymousList.size() == 0) {
                            for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
                                // Skips settings that are inactive, not marked for hand entry, of
                                // the member stored-value category, or online.
                                if ("0".equals(couponsXmlModel.getCouponsIsAct()) || !"0".equals(couponsXmlModel.getFrontDeskHandIn()) || "会员卡储值券".equals(couponsXmlModel.getCouponsType()) || couponsXmlModel.isOnline()) {//过滤不是手动录入，没有启用的，线上券，还有会员储值券
                                    continue;
                                }
                                CouponsBean couponsBean = new CouponsBean();
                                couponsBean.setTicket_send_detail_value(couponsXmlModel.getCouponsValue());
                                couponsBean.setTicket_send_detail_type(couponsXmlModel.getCouponsName());
                                couponsBean.setTicket_send_detail_memo(couponsXmlModel.getCouponsMemo());
                                couponsBean.setTicket_category(couponsXmlModel.getCouponsType());
                                couponsBean.setBranchXmlModels(couponsXmlModel.getmBranchList());
                                // Each anonymous coupon copies its rules from the setting: whether
                                // it stacks, is used alone, excludes promotion items, limits and
                                // member-price stacking.
                                couponsBean.setTicket_limit_amount_loop(couponsXmlModel.getCouponsAddPage() == 0 ? false : true);//true可以累加 false 不可以
                                couponsBean.setTicket_used_self(!"0".equals(couponsXmlModel.getCouponsIsAlone()));// 是否只能单独使用
                                couponsBean.setExcept_promotion_items(!"0".equals(couponsXmlModel.getCouponsSupportPromotion()));
                                couponsBean.setTicket_limit_amount(couponsXmlModel.getCouponsMaxNumber());
                                couponsBean.setEnable_card_fold_up("1".equals(couponsXmlModel.getSupportMemberPriceOnDiscount()));//是否可与会员折扣同享
                                couponsBean.setPrice(couponsXmlModel.getPrice());
                                // For discount coupons the setting's limit-money field holds the
                                // discount rate and a separate field holds the spending limit;
                                // other types use the limit-money field as the limit.
                                if ("消费折扣券".equals(couponsXmlModel.getCouponsType())) {
                                    couponsBean.setTicket_send_discount(couponsXmlModel.getCouponsLimitMoney());
                                    couponsBean.setTicket_limit_money(couponsXmlModel.getDiscountLimitMoney());
                                } else {
                                    couponsBean.setTicket_limit_money(couponsXmlModel.getCouponsLimitMoney());
                                }
                                // The anonymous flag lets the switch-off branch in onClick find
                                // and remove these coupons from both lists later.
                                couponsBean.setAnonmous(true);
                                couponsBean.setManual_changed_include_min_money("1".equals(couponsXmlModel.getHandChangeWithMinMoney()));
                                couponsBean.setMoney_except_promotion_items(1 == couponsXmlModel.isMoneyExceptPromotionItems() ? true : false);
                                CheckCouponsStatus checkCouponsStatus;
                                // Anonymous coupons go through the same availability test as card
                                // coupons, including the fixed refusal when
                                // cannotUseWithCardDiscount is set.
                                if(cannotUseWithCardDiscount){
                                    checkCouponsStatus = new CheckCouponsStatus(false, "消费券不与会员折扣同享");
                                }else {
                                    checkCouponsStatus = CouponsCheckUtil.isCouponsAvailable(posOrder, couponsBean, onlinePay ? "在线支付" : "", mSettleType);
                                }
                                if (checkCouponsStatus.isUse()) {
                                    builtList.add(couponsBean);
                                } else {
                                    couponsBean.setTicket_send_detail_memo(checkCouponsStatus.getMsg());
                                    builtNoUseList.add(couponsBean);
                                }
                            }
                        }
                    }
                }
                // Posted from the worker thread; the built coupons are stored on the main thread,
                // and handleMessage then adds the first page and the unusable ones.
                couponsHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (anonymousList.isEmpty() && noUseAnonymousList.isEmpty()) {
                            anonymousList.addAll(builtList);
                            noUseAnonymousList.addAll(builtNoUseList);
                        }
                        if (loadId == anonymousLoadId) {
                            couponsHandler.sendEmptyMessage(MSG_ANONYMOUS);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the slice of anonymousList for the current page and sets scrollEnd on the last one;
     * e.g. with 70 items, page 2 gives 30–59 and page 3 gives 60–69 and ends paging.
     */
    private List<CouponsBean> getPageAnonymousData() {
        int start, end;
        // end is capped at the list size; reaching the cap means no more pages are left.
        if ((page * pageSize) < anonymousList.size()) {
            end = page * pageSize;
        } else {
            end = anonymousList.size();
            scrollEnd = true;
        }
        // A page past the end gives a start beyond end, e.g. page 4 of 70 items starts at 90, so
        // an empty list is returned.
        start = (page - 1) * pageSize;
        // subList is a view of anonymousList, and callers copy its items into the adapter.
        if (start < end && start < anonymousList.size()) {
            return anonymousList.subList(start, end);
        } else
            return new ArrayList<>();
    }

    @Override
    public void doScanResult(String content) {
        // Scan results fill the input box, check the network, record the event and start the
        // lookup.
        if (!TextUtils.isEmpty(content)) {
            mEtInputCouponsNumber.setText(content);
            if (!Networks.isNetworkConnected(getContext())) {
                CustomToast.toastShort("请检测网络");
                return;
            }
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.COUPONS_INPUT_BY_SCAN);
            String code = content.trim();
            if (CouponsCheckUtil.isMercuryCoupon(code)) {
                couponsPre.getCouponsByMercury(code);
            } else {
                couponsPre.getCouponsByAccount(code);
            }
        }
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /**
     * Reuses one Loading dialog: if it is already showing it is closed and shown again, and it is
     * only created when none exists.
     */
    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        } else if (mProgressDialog == null) {
            mProgressDialog = new Loading(getContext());
        }
        mProgressDialog.show();
        return mProgressDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        // The reference is cleared only when the dialog was showing, so the next show builds a new
        // one.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void getCouponError(String msg) {
        CustomToast.toastShort(msg);
    }

    // 获取券成功
    @Override
    public void getCouponsOk(final CouponsBean couponsBean) {
        mEtInputCouponsNumber.setText("");
        // Called when an account lookup ends; the box is cleared first, and a result without a
        // uuid counts as no coupon found.
        if ((couponsBean == null) || TextUtils.isEmpty(couponsBean.getTicket_send_detail_uuid())) {
            CustomToast.toastShort(mContext.getString(R.string.no_coupons_get));
            return;
        }
        // A coupon already in either list, or among the built anonymous coupons, is not added a
        // second time.
        if (searchLocalCoupon(couponsBean)) return;
        couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
        // Coupons without a password are checked and added at once; the others go through
        // PasswordDialog first.
        if (TextUtils.isEmpty(couponsBean.getTicket_send_detail_password())) {
            addCoupon(couponsBean);
        } else {
            // 有密码
            showCouponPasswordDialog(couponsBean);
        }
    }

    // 查看本地是否有优惠券
    private boolean searchLocalCoupon(CouponsBean bean) {
        // Matches by uuid against the member list, the greyed list and every built anonymous
        // coupon, not only the shown page; a match shows a toast and returns true.
        for (CouponsBean data2 : couponsAdapter.getData()) {
            if (bean.getTicket_send_detail_uuid().equals(data2.getTicket_send_detail_uuid())) {
                CustomToast.toastShort("该券已经在选择列表里面！");
                return true;
            }
        }
        for (CouponsBean data2 : noUseCouponAdapter.getData()) {
            if (bean.getTicket_send_detail_uuid().equals(data2.getTicket_send_detail_uuid())) {
                CustomToast.toastShort("该券已经在选择列表里面！");
                return true;
            }
        }
        for (CouponsBean data2 : anonymousList) {
            if (bean.getTicket_send_detail_uuid().equals(data2.getTicket_send_detail_uuid())) {
                CustomToast.toastShort("该券已经在选择列表里面！");
                return true;
            }
        }
        return false;
    }

    // 优惠券密码
    private void showCouponPasswordDialog(final CouponsBean couponsBean) {
        // The dialog is given the coupon's password; addCoupon runs only from its OK callback, and
        // cancel drops the coupon.
        PasswordDialog couponPasswordDialog = new PasswordDialog(mContext, couponsBean.getTicket_send_detail_password());
        couponPasswordDialog.setOnPasswordListener(new PasswordDialog.OnPasswordListener() {
            @Override
            public void onOKClick() {
                addCoupon(couponsBean);
            }

            @Override
            public void onCancelClick() {
            }
        });
        couponPasswordDialog.show();
    }

    // 添加
    private void addCoupon(CouponsBean couponsBean) {
        // Checks a fetched coupon against posOrder and puts it at the top of the usable or the
        // greyed list.
        CheckCouponsStatus checkCouponsStatus;

        if(cannotUseWithCardDiscount){
            checkCouponsStatus = new CheckCouponsStatus(false, "消费券不与会员折扣同享");
        }else {
            checkCouponsStatus = CouponsCheckUtil.isCouponsAvailable(posOrder, couponsBean, onlinePay ? "在线支付" : "", mSettleType);
        }

        // A usable coupon is inserted first and select-all is turned back on, since the list may
        // have been empty.
        if (checkCouponsStatus.isUse()) {
            cbSelectAll.setEnabled(true);
            couponsAdapter.addData(0, couponsBean);
            // Posted because the new row only exists after layout; clicking the first row selects
            // the coupon through the adapter's click handling and the list scrolls to the top.
            mRcvUseView.post(new Runnable() {
                @Override
                public void run() {
                    mRcvUseView.getChildAt(0).performClick();
                    scrollView.scrollTo(0, 0);
                }
            });
        } else {
            // The refusal is shown as a toast when it has text and is also kept in the memo for
            // the greyed row.
            if (!TextUtils.isEmpty(checkCouponsStatus.getMsg())) {
                CustomToast.toastShort(checkCouponsStatus.getMsg());
            }
            couponsBean.setTicket_send_detail_memo(checkCouponsStatus.getMsg());
            noUseCouponsList.add(0, couponsBean);
            noUseCouponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The electronic-coupon and return callbacks of CouponsView are left empty; this dialog does
     * nothing with those results.
     */
    @Override
    public void getElectronicCouponsOk(final TicketJsonResult ticketJsonResult, String pwd) {
    }

    @Override
    public void checkElectronicCouponsOk(TicketJsonResult ticketJsonResult, String pwd) {
    }

    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail orderDetail) {

    }

    @Override
    public void consumeElectronicCouponsOk(PosOrder posOrder, ConsumeElectronicJsonResult consumeResult, PosOrderDetail orderDetail) {

    }

    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail orderDetail, RequestBody requestBody) {
    }

    @Override
    public void returnEleCouponFailure(String msg) {
    }

    @Override
    public void returnEleCouponSuccess(String msg) {
    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean mecuryCouponsBean) {
        // A result without a number counts as no coupon found.
        if ((mecuryCouponsBean == null) || TextUtils.isEmpty(mecuryCouponsBean.getNumber())) {
            CustomToast.toastShort(mContext.getString(R.string.no_coupons_get));
            return;
        }
        // A coupon without a book code is taken to belong to the active shift's book, so it passes
        // the next check.
        if (mecuryCouponsBean.getBook_code() == null) {
            mecuryCouponsBean.setBook_code(LibConfig.activeShiftTable.getSystem_book_code());
        }
        // Coupons whose book code differs from the active shift's system book code are refused as
        // belonging to another store.
        if (!LibConfig.activeShiftTable.getSystemBookCode().equals(mecuryCouponsBean.getBook_code())) {
            CustomToast.toastShort(mContext.getString(R.string.is_not_local_shop_coupons));//不是本店优惠券
            return;
        }

        if (LibConfig.sCouponsXmlModels != null) {
            for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
                // The coupon is matched to a local setting by name equal to its title; the first
                // match is used and the method returns after it, whatever the outcome.
                if (couponsXmlModel.getCouponsName().equals(mecuryCouponsBean.getTitle())) {
                    // Settings marked online are refused for counter use.
                    if (couponsXmlModel.isOnline()) {
                        CustomToast.toastShort("[" + mecuryCouponsBean.getTitle() + "]为线上券，不能使用！");
                        return;
                    }
                    // The coupon number serves as print number, uuid and bar code, so duplicate
                    // detection in searchLocalCoupon works by number.
                    CouponsBean couponsBean = new CouponsBean();
                    try {
                        couponsBean.setTicket_send_detail_print_num(mecuryCouponsBean.getNumber());
                        couponsBean.setTicket_send_detail_type(mecuryCouponsBean.getTitle());
                        couponsBean.setTicket_send_detail_uuid(mecuryCouponsBean.getNumber());
                        couponsBean.setTicket_send_bar_code(mecuryCouponsBean.getNumber());
                        couponsBean.setTicket_send_detail_value(couponsXmlModel.getCouponsValue());
                        // Start and end times are converted with TimeUtil.dealDate into the
                        // valid-from and valid-until fields.
                        String start = TimeUtil.dealDate(mecuryCouponsBean.getCoupon_start_time());
                        String end = TimeUtil.dealDate(mecuryCouponsBean.getCoupon_end_time());
                        couponsBean.setTicket_send_detail_valid_start(start);
                        couponsBean.setTicket_send_detail_valid_date(end);
                        couponsBean.setTicket_category(couponsXmlModel.getCouponsType());
                        couponsBean.setBranchXmlModels(couponsXmlModel.getmBranchList());
                        couponsBean.setTicket_limit_money(couponsXmlModel.getCouponsLimitMoney());
                        couponsBean.setTicket_limit_amount_loop(couponsXmlModel.getCouponsAddPage() == 0 ? false : true);//true可以累加 false 不可以
                        couponsBean.setTicket_used_self(!"0".equals(couponsXmlModel.getCouponsIsAlone()));// 是否只能单独使用
                        couponsBean.setExcept_promotion_items(!"0".equals(couponsXmlModel.getCouponsSupportPromotion()));
                        couponsBean.setTicket_limit_amount(couponsXmlModel.getCouponsMaxNumber());
                        // A coupon-level discount strictly between 0 and 10 wins and is divided by
                        // 10, e.g. 8 becomes a rate of 0.8.
                        if ((mecuryCouponsBean.getCoupon_discount_percent_value() > 0) &&
                               (mecuryCouponsBean.getCoupon_discount_percent_value() < 10)) {// mecury优惠券折扣优先
                            couponsBean.setTicket_send_discount((float) mecuryCouponsBean.getCoupon_discount_percent_value() / 10);
                            // The cap on the discount is applied only when the coupon says its
                            // discount is limited.
                            if (mecuryCouponsBean.isCoupon_discount_percent_limit_boolean()) {
                                couponsBean.setTicket_max_use_money((float) mecuryCouponsBean.getCoupon_discount_percent_maximum());
                            }
                        } else if (!(couponsXmlModel.getmCatetoryDataList() != null && couponsXmlModel.getmCatetoryDataList().size() != 0)) {
                            // With no coupon discount and no category list in the setting, the
                            // rate is 1.
                            couponsBean.setTicket_send_discount(1);
                        } else {
                            // Otherwise the first category's discount rate from the setting is
                            // used.
                            couponsBean.setTicket_send_discount(couponsXmlModel.getmCatetoryDataList().get(0).getCatetoryDiacount());
                        }
                        // The duplicate check comes after the bean is built because it needs the
                        // uuid set above.
                        if (searchLocalCoupon(couponsBean)) return;
                        couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
                        // Inactive and already used coupons are rejected with a toast; they are
                        // not added to either list.
                        if (!mecuryCouponsBean.isActive()) {
                            CustomToast.toastShort("该券未激活！");
                        } else if (mecuryCouponsBean.isUsed()) {
                            CustomToast.toastShort("该券已核销！");
                        } else {
                            CheckCouponsStatus checkCouponsStatus;
                            if(cannotUseWithCardDiscount){
                                checkCouponsStatus = new CheckCouponsStatus(false, "消费券不与会员折扣同享");
                            }else {
                                checkCouponsStatus = CouponsCheckUtil.isCouponsAvailable(posOrder, couponsBean, onlinePay ? "在线支付" : "", mSettleType);
                            }
                            // The usable path matches addCoupon, but also clears the input and
                            // null-checks the views inside the posted runnable.
                            if (checkCouponsStatus.isUse()) {
                                mEtInputCouponsNumber.setText("");
                                cbSelectAll.setEnabled(true);
                                couponsAdapter.addData(0, couponsBean);
                                couponsAdapter.notifyDataSetChanged();
                                mRcvUseView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mRcvUseView != null) {
                                            mRcvUseView.getChildAt(0).performClick();
                                        }
                                        if (scrollView != null) {
                                            scrollView.scrollTo(0, 0);
                                        }
                                    }
                                });
                            } else {
                                if (!TextUtils.isEmpty(checkCouponsStatus.getMsg())) {
                                    CustomToast.toastShort(checkCouponsStatus.getMsg());
                                }
                                // Refused coupons go to the top of the greyed adapter with their
                                // reason in the memo.
                                couponsBean.setTicket_send_detail_memo(checkCouponsStatus.getMsg());
                                mEtInputCouponsNumber.setText("");
                                noUseCouponAdapter.addData(0, couponsBean);
                                noUseCouponAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while building the coupon shows the same "not matched"
                        // message as a missing setting.
                        CustomToast.toastShort("该券未匹配到本地券");
                    }
                    return;
                }
            }
        }
        // Reached when the settings list is null or no setting has the coupon's title.
        CustomToast.toastShort("该券未匹配到本地券");
    }

    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String ex) {

    }

    /**
     * Routes clicks for the anonymous switch, clear input, confirm, cancel and the two tab
     * headers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_coupon_anonymous:
                LogToFileUtils.getInstance().write("不记名券显示或隐藏 点击");
                // Switching on needs the query privilege on anonymous coupons; without it, a
                // temporary authorisation is offered only if the sales parameters enable it.
                if (!anonymousSelect) {
                    if(!PrivilegeResourceNewImpl.getInstance().getPrivilage(LibConfig.activeAppUser, "不记名券", "查询", LibConfig.systemRoleList)){
                        if(!LibConfig.saleParamsBean.isEnableUserAuthorization()){
                            LogToFileUtils.getInstance().write("前台参数-前台销售启用特殊权限临时授权 未开启");
                            CustomToast.toastShort("当前用户没有选择不记名券的权限");
                        }else{
                            // After another user authorises, the switch turns on for this dialog
                            // only; unlike the privileged path, the preference is not saved.
                            AccreditDialog.Builder builder = new AccreditDialog.Builder();
                            builder.setContext(getContext()).setmAppUserList(LibConfig.appUsers)
                                    .setOperationType("查询").setPermissions("不记名券").
                                    setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                                        @Override
                                        public void onCommit(AppUser appUser, String permissions, String operationType) {
                                            anonymousSelect = true;
                                            ivCouponAnonymous.setImageResource(R.drawable.vip_strange_dialog_checked);
                                            setMergeData();
                                        }
                                        @Override
                                        public void cancel() {

                                        }
                                    }).build().show();
                        }
                    }else{
                        // A user with the privilege switches on directly and the choice is saved
                        // for the next opening.
                        anonymousSelect = true;
                        ivCouponAnonymous.setImageResource(R.drawable.vip_strange_dialog_checked);
                        UserDao.setAnonymousSelect(true);
                        setMergeData();
                    }
                } else {
                    // Switching off saves false and removes every anonymous coupon from both
                    // lists; iterator.remove avoids a ConcurrentModificationException during the
                    // loop.
                    anonymousSelect = false;
                    ivCouponAnonymous.setImageResource(R.drawable.vip_strange_dialog_check_normal);
                    UserDao.setAnonymousSelect(false);
                    for (Iterator<CouponsBean> iterator = couponsAdapter.getData().iterator(); iterator.hasNext(); ) {
                        CouponsBean bean = iterator.next();
                        if (bean.isAnonmous()) {
                            iterator.remove();
                        }
                    }
                    for (Iterator<CouponsBean> iterator = noUseCouponAdapter.getData().iterator(); iterator.hasNext(); ) {
                        CouponsBean bean = iterator.next();
                        if (bean.isAnonmous()) {
                            iterator.remove();
                        }
                    }
                    // The adapters are refreshed in a posted runnable after both removals have
                    // finished.
                    mRcvUseView.post(new Runnable() {
                        @Override
                        public void run() {
                            couponsAdapter.notifyDataSetChanged();
                            noUseCouponAdapter.notifyDataSetChanged();
                        }
                    });
                }

                break;
            case R.id.clear_input:// 清除输入的优惠券数字
                mEtInputCouponsNumber.setText("");
                break;
            // Confirm refuses an empty selection on the visible tab, then hands the selection
            // over, with a limit of 30 coupons.
            case R.id.bt_select_coupons_ok:// 完成
                LogToFileUtils.getInstance().write("优惠券弹窗 添加优惠券 点击");
                if (scrollView.getVisibility() == View.VISIBLE &&
                        couponsAdapter.mSelectCouponsList != null &&
                        couponsAdapter.mSelectCouponsList.size() == 0) {
                    CustomToast.toastShort("未选择券");
				} else if (noMemberDiscountScrollView.getVisibility() == View.VISIBLE &&
                        couponsByNoMemberDiscountAdapter.mSelectCouponsList != null &&
                        couponsByNoMemberDiscountAdapter.mSelectCouponsList.size() == 0) {
                    CustomToast.toastShort("未选择券");
				} else if (onSelectCouponSListener != null) {
                    // In the member tab, if both lists are empty and a code was typed, the typed
                    // code is looked up instead of closing the dialog.
                    if (scrollView.getVisibility() == View.VISIBLE) {
                        String couponNumber = mEtInputCouponsNumber.getText().toString().trim();
                        if (couponsAdapter.getData().size() == 0 && noUseCouponAdapter.getData().size() == 0 && !TextUtils.isEmpty(couponNumber)) {
                            if (CouponsCheckUtil.isMercuryCoupon(couponNumber)) {
                                couponsPre.getCouponsByMercury(couponNumber);
                            } else {
                                couponsPre.getCouponsByAccount(couponNumber);
                            }
                        } else {
                            // More than 30 selected coupons are refused, and the dialog stays
                            // open.
                            if (couponsAdapter.mSelectCouponsList.size() > 30) {
                                CustomToast.toastShort("已超出单笔订单用券上限30张!");
                                return;
                            }
                            // The member tab's selection and the adapter's pay type codes are
                            // handed over with the no-member-discount flag false.
                            onSelectCouponSListener.onSelectList(couponsAdapter.mSelectCouponsList, couponsAdapter.payTypeList, false);
                            dismiss();
                        }
                    } else {
                        // The second tab has the same 30-coupon limit before the preview is
                        // computed.
                        if (couponsByNoMemberDiscountAdapter.mSelectCouponsList.size() > 30) {
                            CustomToast.toastShort("已超出单笔订单用券上限30张!");
                            return;
                        }
                        // 减会员折扣券金额
                        float selectCouponMoneyByNoMemberDiscount = getSelectCouponMoneyByNoMemberDiscount(posOrderByNoMemberDiscount, OrderOperationImpl.getInstance().copyCouponList(couponsByNoMemberDiscountAdapter.mSelectCouponsList));
                        // The preview subtracts the simulated coupon deduction from the repriced
                        // order's payable amount, e.g. 100 minus 30 shows 70.00, and warns that
                        // member entry will be cancelled.
                        CommonDialog commonDialog = new CommonDialog.Builder(getContext()).setContent("预计用券后订单金额为【" + NumberUtil.getDotTwoString(NumberUtil.sub(posOrderByNoMemberDiscount.getOrderPaymentMoney(), selectCouponMoneyByNoMemberDiscount)) + "】,继续结算将取消会员录入，是否继续?")
                                .setImgRes(R.drawable.icon_question).setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightClick() {
                                        // Only confirming hands over the second tab's selection,
                                        // with the flag true; the left button just closes the
                                        // prompt.
                                        onSelectCouponSListener.onSelectList(couponsByNoMemberDiscountAdapter.mSelectCouponsList, couponsByNoMemberDiscountAdapter.payTypeList, true);
                                        dismiss();
                                    }
                                }).create();
                        commonDialog.show();
                    }
                }
                break;
            // Cancel reports to the listener before closing, so the caller can undo any waiting
            // state.
            case R.id.tv_quit_dialog:// 取消 点击
                LogToFileUtils.getInstance().write("优惠券弹窗 取消点击");
                EventStatisticalUtil.onEventStacal(EventStatisticalUtil.COUPONS_INPUT_CANCEL);
                if (onSelectCouponSListener != null) {
                    onSelectCouponSListener.cancel();
                }
                dismiss();
                break;
            case R.id.tv_member_discount:
                changeMemberTab(0);
                break;
            case R.id.tv_no_member_discount:
                changeMemberTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取选择不同会员折扣下可用优惠券总金额
     */
    private float getSelectCouponMoneyByNoMemberDiscount(PosOrder posOrder, List<CouponsBean> selectCoupons) {
        // Simulates applying the selected coupons to a copy of the order and returns the money
        // they would deduct; the coupon objects passed in are changed along the way.
        PosOrder copyPosOrder = RetailPosManager.getInstance().copyPosOrder(posOrder);
        // A null selection is treated as empty, so the result is 0.
        if (selectCoupons == null) {
            selectCoupons = new ArrayList<>();
        }
        // Remaining money starts at face value on every coupon, so earlier runs do not affect this
        // one.
        for (CouponsBean couponsBean : selectCoupons) {
            couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
        }
        // Details are numbered from 1 in their current order before sortPosOrderDetail reorders
        // them.
        List<PosOrderDetail> posOrderDetails = copyPosOrder.getPosOrderDetails();
        for (int i = 1; i <= posOrderDetails.size(); i++) {
            posOrderDetails.get(i - 1).setOrderDetailNum(i);
        }
        RetailPosManager.getInstance().sortPosOrderDetail(posOrderDetails);
        OrderOperationImpl.getInstance().sortCoupons(selectCoupons);
        // Each detail's remaining money and quantity start at its paid amount and quantity, and
        // are consumed as coupons are applied.
        for (PosOrderDetail posOrderDetail : posOrderDetails) {
            posOrderDetail.setResidueMoney(posOrderDetail.getOrderDetailPaymentMoney());//商品用这里商品剩余金额来判断
            posOrderDetail.setResidueAmount(posOrderDetail.getOrderDetailAmount());// 商品用这里商品剩余数量来判断
        }
        // Goods coupons count in items: their remaining quantity starts at getDeductAmount and
        // their running deduction at 0.
        for (CouponsBean couponsBean2 : selectCoupons) {
            couponsBean2.setResidueAmount(couponsBean2.getDeductAmount());//优惠券默认为抵消数
            couponsBean2.setTotalDeductionMoney(0);
        }
        // Details are visited in sorted order; within each, coupons are tried in sorted order
        // until the detail is used up.
        for (PosOrderDetail posOrderDetail : posOrderDetails) {
            // Only lines whose state name is the sale state take coupons; other lines are skipped.
            if (!posOrderDetail.getOrderDetailStateName().equals("销售")) {//退货商品不能享用优惠劵
                continue;
            }
            //存放本商品总抵扣qty优惠劵金额
            float totalCouponMoney = 0f;
            madea:
            for (CouponsBean couponsBean : selectCoupons) {
                // Used-up coupons are skipped; once a detail has no quantity or money left, the
                // loop leaves madea and moves on to the next detail.
                if ("商品券".equals(couponsBean.getTicket_category())) {
                    if (couponsBean.getResidueAmount() == 0) {
                        continue;
                    } else {// 有件数
                        if (posOrderDetail.getResidueAmount() == 0) {
                            break madea;
                        }
                    }
                } else {
                    if (couponsBean.getResidueMoney() == 0) {
                        continue;
                    } else {// 有件数
                        if (posOrderDetail.getResidueMoney() == 0) {// 商品曾经用过本优惠券，且用完了商品本优惠券所有数量，换下一个商品
                            break madea;
                        }
                    }
                }
                // Coupons that enjoyCoupon says cannot apply to this detail are skipped and stay
                // available for later details.
                if (!RetailPosManager.getInstance().enjoyCoupon(couponsBean, null, posOrderDetail)) {
                    continue;
                }
                // Goods coupons deduct quantity times unit price, rounded down with mulFloor.
                if ("商品券".equals(couponsBean.getTicket_category())) {// 现在的商品数量大于优惠券剩余数量
                    // The coupon has fewer items left than the detail, e.g. coupon 2 and detail 3
                    // at price 10: the detail keeps 1, the coupon deducts 20 and is used up, and
                    // the next coupon is tried.
                    if (posOrderDetail.getResidueAmount() > couponsBean.getResidueAmount()) {
                        posOrderDetail.setResidueAmount(NumberUtil.sub(posOrderDetail.getResidueAmount(), couponsBean.getResidueAmount()));
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(couponsBean.getResidueAmount(), posOrderDetail.getOrderDetailPrice())));//重要算法，优惠劵qty*商品价格，计为此优惠劵总抵扣金额
                        totalCouponMoney = NumberUtil.add(totalCouponMoney, NumberUtil.mulFloor(couponsBean.getResidueAmount(), posOrderDetail.getOrderDetailPrice()));
                        couponsBean.setResidueAmount(0);//用完本优惠券全部数量
                    } else {// 现在的商品数量不大于优惠券剩余数量
                        // Otherwise the detail is used up, e.g. coupon 5 and detail 3 at price 10:
                        // the coupon keeps 2 and deducts 30.
                        couponsBean.setResidueAmount(NumberUtil.sub(couponsBean.getResidueAmount(), posOrderDetail.getResidueAmount()));//优惠劵用了当前商品的qty数量
                        couponsBean.setTotalDeductionMoney(NumberUtil.add(couponsBean.getTotalDeductionMoney(), NumberUtil.mulFloor(posOrderDetail.getResidueAmount(), posOrderDetail.getOrderDetailPrice())));// 优惠劵总抵扣金额算法
                        totalCouponMoney = NumberUtil.add(totalCouponMoney, NumberUtil.mulFloor(posOrderDetail.getResidueAmount(), posOrderDetail.getOrderDetailPrice()));
                        posOrderDetail.setResidueAmount(0);

                        //克服floor问题
                        if (totalCouponMoney != posOrderDetail.getOrderDetailPaymentMoney()) {//如果优惠劵qty*商品价格不等于商品支付金额，把差额算到优惠劵总抵扣金额
                            // If the floored sum differs from the detail's paid amount, the
                            // coupon's deduction is corrected to match, e.g. 30 deducted on a
                            // detail paid at 28 becomes 28.
                            couponsBean.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(couponsBean.getTotalDeductionMoney(), posOrderDetail.getOrderDetailPaymentMoney()), totalCouponMoney));
                        }
                        // The detail has no quantity left, so the search moves on to the next
                        // detail.
                        break madea;
                    }
                } else {
                    // Money coupons: a coupon smaller than the detail's remainder is used up, e.g.
                    // 20 against 40 leaves 20 on the detail and the next coupon is tried.
                    if (posOrderDetail.getResidueMoney() > couponsBean.getResidueMoney()) {
                        posOrderDetail.setResidueMoney(NumberUtil.sub(posOrderDetail.getResidueMoney(), couponsBean.getResidueMoney()));
                        couponsBean.setResidueMoney(0);
                    } else if (posOrderDetail.getResidueMoney() < couponsBean.getResidueMoney()) {
                        // A coupon larger than the remainder keeps the rest, e.g. 50 against 30
                        // keeps 20 for the next detail, which gets the next turn.
                        couponsBean.setResidueMoney(NumberUtil.sub(couponsBean.getResidueMoney(), posOrderDetail.getResidueMoney()));
                        posOrderDetail.setResidueMoney(0);
                        break madea;
                    } else {// =
                        // Exactly equal amounts use up both the coupon and the detail.
                        posOrderDetail.setResidueMoney(0);
                        couponsBean.setResidueMoney(0);
                        break madea;
                    }
                }
            }
        }
        // Sums what each coupon actually deducted; coupons that touched nothing add 0.
        float total = 0;
        // 判断优惠劵是否抵扣完
        for (CouponsBean couponsBean : selectCoupons) {
            if ("商品券".equals(couponsBean.getTicket_category())) {
                // A goods coupon that used at least one item adds its deduction, and that amount
                // becomes its face value, with the remaining money set to 0.
                if (couponsBean.getResidueAmount() < couponsBean.getDeductAmount()) {
                    total = NumberUtil.add(total, couponsBean.getTotalDeductionMoney());
                    couponsBean.setTicket_send_detail_value(couponsBean.getTotalDeductionMoney());
                    couponsBean.setResidueMoney(0);
                }
            } else {
                // A money coupon adds its face value minus what is left, e.g. 50 with 20 left adds
                // 30.
                if (couponsBean.getResidueMoney() < couponsBean.getTicket_send_detail_value()) {
                    total = NumberUtil.add(total, NumberUtil.sub(couponsBean.getTicket_send_detail_value(), couponsBean.getResidueMoney()));
                }
            }
        }
        return total;
    }

    /**
     * Position 0 shows the member tab, any other value the no-member-discount tab; the hidden
     * tab's selection is cleared, so only the visible tab's selection can be confirmed.
     */
    private void changeMemberTab(int position) {
        if (position == 0) {
            tvMemberDiscount.setTextColor(getContext().getResources().getColor(R.color.white));
            tvMemberDiscount.setBackgroundResource(R.drawable.rectangle_solid_green_6px);
            tvNoMemberDiscount.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvNoMemberDiscount.setBackgroundResource(R.drawable.rectangle_solid_white_6);
            scrollView.setVisibility(View.VISIBLE);
            noMemberDiscountScrollView.setVisibility(View.GONE);
            llScan.setVisibility(View.VISIBLE);
            tvCouponAnonymous.setVisibility(View.VISIBLE);
            ivCouponAnonymous.setVisibility(View.VISIBLE);
            // Clears the second tab's selection through its select-all handler; this needs that
            // tab's adapter to exist.
            noMemberDiscountSelectAllCheckChange(false);
        } else {
            tvMemberDiscount.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvMemberDiscount.setBackgroundResource(R.drawable.rectangle_solid_white_6);
            tvNoMemberDiscount.setTextColor(getContext().getResources().getColor(R.color.white));
            tvNoMemberDiscount.setBackgroundResource(R.drawable.rectangle_solid_green_6px);
            scrollView.setVisibility(View.GONE);
            noMemberDiscountScrollView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the scan row's space, so the layout does not jump between tabs.
            llScan.setVisibility(View.INVISIBLE);
            tvCouponAnonymous.setVisibility(View.GONE);
            ivCouponAnonymous.setVisibility(View.GONE);
            selectAllCheckChange(false);
        }
    }

    /**
     * Stops scan delivery and drops pending anonymous messages, so a late MSG_ANONYMOUS cannot
     * touch the closed dialog.
     */
    @Override
    public void dismiss() {
    	if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        if (couponsHandler != null) {
            couponsHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
    }

    /**
     * Caller's hook for the outcome: a selection on confirm, or cancel when the cashier quits.
     */
    public interface OnSelectCouponSListener {
        /**
         * Receives the selected coupons, the adapter's pay type codes, and true only when the
         * selection comes from the no-member-discount tab.
         */
        void onSelectList(List<CouponsBean> couponsBeanList, List<String> palyTypeCode, boolean noMemberDiscount);

        /**
         * Called only from the quit button, just before the dialog closes.
         */
        void cancel();
    }

    /************************************* handle ******************************************/

    /** 不记名券 */
    public CouponsHandler couponsHandler;
    /**
     * Message code posted by the anonymous-coupon worker thread when building is done.
     */
    public static final int MSG_ANONYMOUS = 0;

    /**
     * Static handler that holds the dialog only weakly, so a pending message does not keep a
     * closed dialog alive; it is created in onCreate and bound to that thread's Looper.
     */
    public static class CouponsHandler extends Handler {
        public WeakReference<CouponsDialog> weakReference;

        public CouponsHandler(CouponsDialog reference) {
            weakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the dialog has been collected are ignored.
            CouponsDialog dialog = weakReference != null ? weakReference.get() : null;
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ANONYMOUS:
                    // Adds the current page of usable anonymous coupons, which is page 1 after
                    // setMergeData.
                    dialog.couponsAdapter.addData(dialog.getPageAnonymousData());
                    // All unusable anonymous coupons are appended at once, without paging, and the
                    // greyed list is refreshed.
                    dialog.noUseCouponsList.addAll(dialog.noUseAnonymousList);
                    dialog.noUseCouponAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
