/*
 * Side panel that looks up electronic coupons by a typed or scanned code under a chosen platform
 * type, sorts each result into a usable list and an unusable list, then checks and consumes the
 * selected coupons before handing them back to the caller. Lookups go from searchElectronCoupon to
 * mPresenter, and the presenter's callbacks (getElectronicCouponsOk, checkElectronicCouponsOk,
 * consumeElectronicCouponsOk/Fail/Error) move the flow forward. Confirming starts a chain that
 * checks each selected coupon in turn, indexed by checkIndex. When all pass, coupons of
 * pre-consume types are dry-run against the order lines, added as order details and consumed one
 * at a time, indexed by consumeIndex. The shared selection lives in
 * mRcvUseAdapter.mSelectCouponsList, and the listener receives it only after the last callback.
 */
package com.norvador.pos.dialog;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvador.pos.model.MecuryCouponsBean;
import com.norvador.pos.utils.CheckClickUtils;
import com.norvador.pos.utils.Networks;
import com.norvador.pos.utils.ScanResultListener;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.SoftKeyboardUtils;
import com.norvador.pos.widget.MyRecyclerView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.BranchResourceImpl;
import com.norvador.poslib.call.impl.OrderOperationImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.CheckCouponsStatus;
import com.norvador.poslib.model.ConsumeElectronicJsonResult;
import com.norvador.poslib.model.CouponsBean;
import com.norvador.poslib.model.CouponsXmlModel;
import com.norvador.poslib.model.TicketJsonResult;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CouponsCheckUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.RequestBody;

/**
 * Implements ScanResultListener so hardware scans fill the code field, and CouponsView so
 * mPresenter can report lookup, check and consume results; several CouponsView callbacks are left
 * empty because this dialog does not use them.
 */
public class ElectronicCouponsDialog extends BaseDialog2 implements ScanResultListener, CouponsView {


    /**
     * Settle type read from the arguments; it is passed to CouponsCheckUtil.isCouponsAvailable
     * when deciding whether a looked-up coupon goes to the usable list.
     */
    protected int mSettleType;

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    private OnSelectCouponSListener onSelectCouponSListener;
    private List<CouponsBean> mUseCouponsList = new ArrayList<>(); //可用的
    private List<CouponsBean> mNoUseCouponsList = new ArrayList<>();//不可用的
    /**
     * Rebuilt on the final check pass; its order is the consume order that consumeIndex walks, and
     * the consume callbacks compare against its entries.
     */
    private List<CouponsBean> preConsumeCouponsList = new ArrayList<>();//预核销的
    private CouponsPre mPresenter;
    private PosOrder mPosOrder;
    private CouponsAdapter mRcvUseAdapter;
    private NoUseCouponsAdapter mRcvNoUseAdapter;
    /**
     * Platform types enabled for the branch, always in the order MEITUAN, KOUBEI, DOUYIN, KUAISHOU
     * because of how initView tests them; it feeds both the default choice and the type picker.
     */
    private ArrayList<String> couponsTypeList = new ArrayList<>();
    /**
     * Points at the selected coupon whose check request is in flight; it is reset to 0 on each
     * confirm and advanced by checkElectronicCouponsOk.
     */
    private int checkIndex = 0;
    /**
     * Collects the bracketed names of every coupon that failed its check, so that one toast can
     * list all failures at the end of the chain.
     */
    private String checkErrorMsg = "";
    /**
     * Index into preConsumeCouponsList of the coupon being consumed; it advances on success and on
     * failure but not on a retryable error, so an error re-sends the same coupon.
     */
    private AtomicInteger consumeIndex = new AtomicInteger(0);
    /**
     * Keys made of type text followed by the code, for example DOUYIN plus code 123; each accepted
     * lookup adds one, and a repeated key is rejected as already present.
     */
    private List<String> currentCouponTypeList = new ArrayList<>();
    /**
     * Set once any KUAISHOU consume result arrives, and never cleared within this dialog; from
     * then on, later KUAISHOU coupons are settled from the saved result in
     * consumeElectronicJsonResult instead of new requests.
     */
    private boolean consumeKuaishou = false;
    private ConsumeElectronicJsonResult consumeElectronicJsonResult;


    @BindView(R.id.nsv_coupons_list)
    NestedScrollView scrollView;
    @BindView(R.id.ll_electronic_coupon)
    LinearLayout llElectronicCoupon;
    @BindView(R.id.rcv_use_view)
    MyRecyclerView mRcvUseView;
    @BindView(R.id.rcv_noUse_view)
    MyRecyclerView mRcvNoUseView;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.tv_coupon_anonymous)
    TextView tvCouponAnonymous;
    @BindView(R.id.iv_coupon_anonymous)
    ImageView ivCouponAnonymous;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle;
    @BindView(R.id.et_input_coupons_account)
    EditText etInputCouponsAccount;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    /**
     * Currently selected platform type, taken from the label after the default is chosen and
     * replaced by the picker; a lookup refuses to run while it is empty.
     */
    private String couponType = "";

    /**
     * Puts the order and settle type in the fragment arguments so getParams can read them back,
     * including after the framework recreates the fragment.
     */
    public static ElectronicCouponsDialog getInstance(PosOrder mPosOrder, int settleType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pos_order", mPosOrder);
        bundle.putInt("settle_type", settleType);

        ElectronicCouponsDialog dialog = new ElectronicCouponsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void getParams() {
        super.getParams();
        // Without arguments, mPosOrder stays null and mSettleType stays 0.
        if (getArguments() != null) {
            mPosOrder = (PosOrder) getArguments().getSerializable("pos_order");
            mSettleType = getArguments().getInt("settle_type");
        }
    }

    @Override
    protected int width() {
        // Width is SizeUtils' scaling of 630; with full height and RIGHT gravity the dialog docks
        // as a full-height panel on the right edge.
        return SizeUtils.getWidthByScale(630);
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.RIGHT;
    }

    @Override
    protected int setDialogStyle() {
        return R.style.DialogStyle_transparent;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.dialog_coupons;
    }

    @Override
    protected void initView() {
        // Created first because every lookup, check and consume goes through the presenter, which
        // reports back through this dialog's CouponsView callbacks.
        mPresenter = new CouponsPre(this);


        llElectronicCoupon.setVisibility(View.VISIBLE);
        cbSelectAll.setText("全选");
        // Select-all stays disabled until getCouponList adds at least one usable coupon.
        cbSelectAll.setEnabled(false);
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle starts from a blank selection: the adapter selection is cleared and
                // all rows are unchecked; when checking, each row is then re-selected through
                // couponSelectNext, which returns false for a coupon that cannot be combined with
                // those already chosen.
                mRcvUseAdapter.mSelectCouponsList.clear();
                List<CouponsBean> data = mRcvUseAdapter.getData();
                for (CouponsBean datum : data) {
                    datum.setChecked(false);
                }
                if (isChecked) {
                    int successCount = 0;
                    int failCount = 0;
                    for (CouponsBean datum : data) {
                        boolean couponBox = mRcvUseAdapter.couponSelectNext(datum, false);
                        if (!couponBox) {
                            failCount++;
                        } else {
                            successCount++;
                        }
                    }
                    // Example: 5 usable coupons of which 2 clash leave 3 selected, a toast
                    // reporting 2, and the cancel-all label. If all 5 clash, the box is unchecked
                    // again, which re-enters this listener with isChecked false and only resets
                    // the label.
                    if (failCount > 0) {
                        CustomToast.toastShort(failCount + "张不可共用，已取消勾选");
                    }
                    if (successCount > 0) {
                        cbSelectAll.setText("取消全选");
                    } else {
                        cbSelectAll.setChecked(false);
                    }
                } else {
                    cbSelectAll.setText("全选");
                }
                mRcvUseAdapter.notifyDataSetChanged();
            }
        });
        //可用优惠券列表
        mRcvUseView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvUseAdapter = new CouponsAdapter(getContext(), mUseCouponsList, mPosOrder, CouponsAdapter.ELECTRONIC);
        // When row taps deselect the last coupon, the select-all box is unchecked so that it
        // follows the list; that re-enters its listener, which clears an already empty selection.
        mRcvUseAdapter.setStateChange(new CouponsAdapter.OnCouponSelectStateChange() {
            @Override
            public void onCouponSelectStateChange(CouponsBean mBean) {
                if (mRcvUseAdapter.mSelectCouponsList.size() == 0) {
                    cbSelectAll.setChecked(false);
                }
            }
        });
        mRcvUseView.setAdapter(mRcvUseAdapter);
        //不可用优惠券列表
        mRcvNoUseView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvNoUseAdapter = new NoUseCouponsAdapter(getContext(), mNoUseCouponsList);
        mRcvNoUseView.setAdapter(mRcvNoUseAdapter);

        // Each type is enabled by a substring test on the branch's configured type string, so the
        // order of that string does not matter and an unlisted type never appears.
        String electronicCouponType = BranchResourceImpl.getInstance().getElectronicCouponType(LibConfig.BRANCH_NUM);
        if (electronicCouponType.contains(MEITUAN)) {
            couponsTypeList.add(MEITUAN);
        }
        if (electronicCouponType.contains(KOUBEI)) {
            couponsTypeList.add(KOUBEI);
        }
        if (electronicCouponType.contains(DOUYIN)) {
            couponsTypeList.add(DOUYIN);
        }
        if (electronicCouponType.contains(KUAISHOU)) {
            couponsTypeList.add(KUAISHOU);
        }
        tvCouponAnonymous.setVisibility(View.GONE);
        ivCouponAnonymous.setVisibility(View.GONE);

        tvCouponsTitle.setText("电子券");
        etInputCouponsAccount.setHint("请扫描或录入电子券码");
        // The user's default type wins when the branch enables it, otherwise the first enabled
        // type; with none enabled the label keeps its layout text, and couponType copies whatever
        // the label shows.
        if (couponsTypeList.contains(UserDao.getDefaultElectronicCouponType())) {
            tvCouponType.setText(UserDao.getDefaultElectronicCouponType());
        } else if (couponsTypeList.size() > 0) {
            tvCouponType.setText(couponsTypeList.get(0));
        }
        couponType = tvCouponType.getText().toString();


        etInputCouponsAccount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ENTER key-up starts a lookup, so one key press searches once; returning
                // false still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                    searchElectronCoupon();
                }
                return false;
            }
        });
        // The registration made here is undone in onDestroyView under the same isScanServe test.
        if (UserDao.isScanServe()) {
            BaseApplication.getInstance().mScanHelp.registerScanListener(this);
        }
    }


    @Override
    public void doScanResult(String msg) {
        // Empty scans are ignored; otherwise the scanned code replaces the field text and goes
        // through the same lookup as manual entry, so the duplicate and type checks apply to it
        // too.
        if (!TextUtils.isEmpty(msg)) {
            LogToFileUtils.getInstance().write("电子券码扫描结果:" + msg);
            etInputCouponsAccount.setText(msg);
            searchElectronCoupon();
        }
    }

    /**
     * Guards run in this order: click debounce, network, non-empty trimmed code, selected type.
     * Only then is the presenter asked, and its answer arrives in getElectronicCouponsOk or
     * getCouponError.
     */
    private void searchElectronCoupon() {
        if (CheckClickUtils.isFastClick()) return;
        if (!Networks.isNetworkConnected(getContext())) {
            CustomToast.toastShort(getResources().getString(R.string.net_check));
            return;
        }
        String inputMobile = etInputCouponsAccount.getText().toString().trim();
        if (TextUtils.isEmpty(inputMobile)) {
            CustomToast.toastShort("请输入券码");
            return;
        }
        if (TextUtils.isEmpty(couponType)) {
            CustomToast.toastShort("请选择券类型");
            return;
        }
        mPresenter.findElectronicCoupons(inputMobile, couponType);
    }


    @OnClick({R.id.bt_select_coupons_ok, R.id.tv_quit_dialog, R.id.clear_input, R.id.tv_type_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_select_coupons_ok://确定
                LogToFileUtils.getInstance().write("电子券弹窗 添加优惠券 点击");
                // Repeated taps are filtered and logged, because confirm starts network checks and
                // consumption that must not run twice.
                if (CheckClickUtils.is2sFastClick()) {
                    LogToFileUtils.getInstance().write("电子券弹窗 添加优惠券 重复点击过滤");
                    return;
                }
                // An empty selection list only shows a warning. The listener is called with a null
                // list, followed by dismissal, only when the adapter has no selection list at all.
                if (mRcvUseAdapter.mSelectCouponsList == null || mRcvUseAdapter.mSelectCouponsList.size() <= 0) {
                    if (mRcvUseAdapter.mSelectCouponsList != null) {
                        CustomToast.toastShort("未选择券");
                        return;
                    }
                    if (onSelectCouponSListener != null) {
                        onSelectCouponSListener.onSelectList(null, mRcvUseAdapter.payTypeList, false);
                        dismissAllowingStateLoss();
                    }
                    return;
                }

                if (!Networks.isNetworkConnected(getContext())) {
                    CustomToast.toastShort(getResources().getString(R.string.net_check));
                    return;
                }
                // The per-run counters are reset, and then only the first selected coupon is
                // checked; checkElectronicCouponsOk requests the rest one at a time, so the
                // loading dialog spans the whole chain. The list is known to be non-empty at this
                // point.
                showLoadingDialog();
                checkIndex = 0;
                checkErrorMsg = "";
                consumeIndex.set(0);
                mPresenter.checkElectronicCoupons(mRcvUseAdapter.mSelectCouponsList.get(checkIndex).getTicket_send_detail_uuid(), mRcvUseAdapter.mSelectCouponsList.get(checkIndex).getElectronicType(), mPosOrder.getOrderNo());
                break;
            case R.id.tv_quit_dialog://退出
                LogToFileUtils.getInstance().write("电子券弹窗 取消 点击");
                dismissAllowingStateLoss();
                break;
            case R.id.clear_input:
                etInputCouponsAccount.setText("");
                break;
            // Opens the type picker; a choice updates both couponType and the label, and later
            // lookups use the new type.
            case R.id.tv_type_more:
                showTypeMoreDialog();
                break;
        }

    }

    /**
     * Shown through the child fragment manager so the picker belongs to this dialog. The listener
     * parameter shadows the field, which is why the field is written through
     * ElectronicCouponsDialog.this.
     */
    private void showTypeMoreDialog() {
        CouponTypeMoreDialog couponTypeMoreDialog = CouponTypeMoreDialog.getInstance(couponsTypeList);
        couponTypeMoreDialog.show(getChildFragmentManager(),"CouponTypeMoreDialog");
        couponTypeMoreDialog.setOnCouponTypeClickListener(new CouponTypeMoreDialog.OnCouponTypeClickListener() {
            @Override
            public void onCouponTypeSelect(String couponType) {
                ElectronicCouponsDialog.this.couponType = couponType;
                tvCouponType.setText(ElectronicCouponsDialog.this.couponType);
            }
        });
    }

    /**
     * Member and other coupon lookups are not part of this dialog, so these two callbacks do
     * nothing.
     */
    @Override
    public void getCouponsOk(CouponsBean coupon) {

    }

    @Override
    public void getMercuryCouponsOk(MecuryCouponsBean coupon) {

    }


    /**
     * Platform type labels; each one is matched as a substring of the branch setting, prefixed to
     * lookup keys, stored as a coupon's electronic type and tested as a prefix of order detail
     * memos.
     */
    public static final String MEITUAN = "美团";
    public static final String KOUBEI = "口碑";
    public static final String DOUYIN = "抖音";
    public static final String KUAISHOU = "快手";

    /**
     * A lookup failure shows only a toast; the lists and the input field stay as they were.
     */
    @Override
    public void getCouponError(String msg) {
        CustomToast.toastShort(msg);
    }

    @Override
    public void getElectronicCouponsOk(TicketJsonResult ticketJsonResult, String type) {
        // Deduplicates by type plus the code still in the field; on a duplicate the field is
        // cleared so the next scan starts fresh.
        if (currentCouponTypeList.contains(type + etInputCouponsAccount.getText().toString())) {
            CustomToast.toastShort("券已存在");
            etInputCouponsAccount.setText("");
            return;
        }
        //抖音券必须带有明细才可用
        if (ticketJsonResult != null && !(DOUYIN.equals(type) && (ticketJsonResult.getDetails() == null || ticketJsonResult.getDetails().size() == 0))) {
            currentCouponTypeList.add(type + etInputCouponsAccount.getText().toString());
            etInputCouponsAccount.setText("");

            // A new DOUYIN lookup removes all earlier DOUYIN coupons from the usable, unusable and
            // selected lists, so only the latest DOUYIN lookup's coupons remain; the KUAISHOU
            // block below does the same for its own type.
            if (DOUYIN.equals(type)) {
                LogToFileUtils.getInstance().write("抖音电子券 券order_id:" + ticketJsonResult.getOrder_id());
                for (Iterator<CouponsBean> iterator = mUseCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (DOUYIN.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
                for (Iterator<CouponsBean> iterator = mNoUseCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (DOUYIN.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
                for (Iterator<CouponsBean> iterator = mRcvUseAdapter.mSelectCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (DOUYIN.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
            }


            if (KUAISHOU.equals(type)) {
                for (Iterator<CouponsBean> iterator = mUseCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (KUAISHOU.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
                for (Iterator<CouponsBean> iterator = mNoUseCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (KUAISHOU.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
                for (Iterator<CouponsBean> iterator = mRcvUseAdapter.mSelectCouponsList.listIterator(); iterator.hasNext(); ) {
                    CouponsBean couponsBean = iterator.next();
                    if (KUAISHOU.equals(couponsBean.getElectronicType())) {
                        iterator.remove();
                    }
                }
            }


            // A result with details yields one coupon per detail, each matched on its own;
            // otherwise the result itself is treated as the single coupon.
            if (ticketJsonResult.getDetails() != null && ticketJsonResult.getDetails().size() > 0) {
                for (TicketJsonResult detail : ticketJsonResult.getDetails()) {
                    getCouponList(type, detail);
                }
            } else {
                getCouponList(type, ticketJsonResult);
            }
            // The usable adapter is refreshed in place, while the unusable adapter is handed
            // mNoUseCouponsList again, which getCouponList may have grown.
            mRcvUseAdapter.notifyDataSetChanged();
            mRcvNoUseAdapter.setNewData(mNoUseCouponsList);
        } else {
            CustomToast.toastShort(getString(R.string.no_coupons_get));
        }
    }

    /**
     * Turns one ticket result into a CouponsBean by matching it against the local coupon templates
     * in LibConfig.sCouponsXmlModels. The first template that matches decides every field, and the
     * loop stops there whatever happens next.
     */
    private void getCouponList(String type, TicketJsonResult ticketJsonResult) {
        if (ticketJsonResult == null) {
            return;
        }
        String couponName = CouponsCheckUtil.getElectronicCouponName(ticketJsonResult, type);
        boolean match = false;
        if (LibConfig.sCouponsXmlModels != null) {
            for (CouponsXmlModel couponsXmlModel : LibConfig.sCouponsXmlModels) {
                if (CouponsCheckUtil.checkPlatformInfoAndName(couponName, type, ticketJsonResult.getTicket_type_id(), couponsXmlModel)) {
                    match = true;
                    // Templates marked online are refused with a toast; the loop still breaks with
                    // match set to true, so the no-match toast is not shown as well.
                    if (couponsXmlModel.isOnline()) {
                        CustomToast.toastShort("[" + couponName + "]为线上券，不能使用！");
                    } else {
                        try {
                            CouponsBean couponsBean = new CouponsBean();
                            // A count of 1 or less leaves the bean's default count.
                            if (ticketJsonResult.getCount()>1) {
                                couponsBean.setCount(ticketJsonResult.getCount());
                            }
                            couponsBean.setTicket_send_detail_print_num(ticketJsonResult.getTicket_code());
                            // The ticket code is used as both the printed number and the uuid; the
                            // uuid is what duplicate checks, check requests and order-detail
                            // matching compare.
                            couponsBean.setTicket_send_detail_uuid(ticketJsonResult.getTicket_code());
                            couponsBean.setTicket_send_detail_type(couponsXmlModel.getCouponsName());
                            couponsBean.setTicket_send_detail_value((float) ticketJsonResult.getTicket_value());
                            couponsBean.setTicket_type_id(ticketJsonResult.getTicket_type_id());
                            couponsBean.setTicket_send_detail_valid_start("");
                            // A 19-character date-time is cut to its first 10 characters, which
                            // keeps only the date part; any other length, or null, is stored
                            // unchanged.
                            if (ticketJsonResult.getTicket_valid_date() != null && ticketJsonResult.getTicket_valid_date().length() == 19) {
                                couponsBean.setTicket_send_detail_valid_date(ticketJsonResult.getTicket_valid_date().substring(0, 10));
                            } else {
                                couponsBean.setTicket_send_detail_valid_date(ticketJsonResult.getTicket_valid_date());
                            }
                            couponsBean.setTicket_send_bar_code(couponsXmlModel.getTicketCode());
                            couponsBean.setTicket_category(couponsXmlModel.getCouponsType());
                            couponsBean.setBranchXmlModels(couponsXmlModel.getmBranchList());
                            couponsBean.setTicket_limit_money(couponsXmlModel.getCouponsLimitMoney());
                            // A non-zero add-page value turns looping on; any alone or promotion
                            // value other than the string "0", including null, turns those flags
                            // on.
                            couponsBean.setTicket_limit_amount_loop(couponsXmlModel.getCouponsAddPage() != 0);
                            couponsBean.setTicket_used_self(!"0".equals(couponsXmlModel.getCouponsIsAlone()));
                            couponsBean.setExcept_promotion_items(!"0".equals(couponsXmlModel.getCouponsSupportPromotion()));
                            couponsBean.setTicket_limit_amount(couponsXmlModel.getCouponsMaxNumber());
                            couponsBean.setElectronicType(type);
                            couponsBean.setPrice(couponsXmlModel.getPrice());
                            couponsBean.setElectronOrderId(ticketJsonResult.getOrder_id());
                            //本地查询该券是否添加过
                            if (searchLocalCoupon(couponsBean)) {
                                return;
                            }
                            // The residue starts at the full face value;
                            // onSelectPreConsumeCouponList later resets it and draws it down.
                            couponsBean.setResidueMoney(couponsBean.getTicket_send_detail_value());
                            // When the platform marks the ticket as unusable, the coupon goes to
                            // the unusable list with the platform's message as its memo, and the
                            // local availability check is skipped.
                            if (!ticketJsonResult.isTicket_status()) {
                                LogToFileUtils.getInstance().write("券不可用:" + ticketJsonResult.getTicket_status_msg());
                                couponsBean.setTicket_send_detail_memo(ticketJsonResult.getTicket_status_msg());
                                mNoUseCouponsList.add(couponsBean);
                            } else {
                                couponsBean.setCouponsXmlModel(couponsXmlModel);

                                // A coupon the platform accepts must also pass the local order
                                // rules for this settle type before it is put at the top of the
                                // usable list.
                                CheckCouponsStatus couponStatus = CouponsCheckUtil.isCouponsAvailable(mPosOrder, couponsBean, "", mSettleType);
                                if (couponStatus.isUse()) {
                                    cbSelectAll.setEnabled(true);
                                    mRcvUseAdapter.addData(0, couponsBean);
                                    // Posted so that it runs after layout, when the new top row
                                    // exists: the row is clicked to select it automatically, and
                                    // the scroll view returns to the top.
                                    mRcvUseView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRcvUseView.getChildAt(0).performClick();
                                            scrollView.scrollTo(0, 0);
                                        }
                                    });
                                } else {
                                    if (!TextUtils.isEmpty(couponStatus.getMsg())) {
                                        LogToFileUtils.getInstance().write("couponStatus.getMsg()=" + couponStatus.getMsg());
                                    }
                                    // The rule's message is shown as the memo only for electronic
                                    // coupon types; the coupon is listed as unusable either way.
                                    if (CouponsCheckUtil.isElectronicCoupon(couponsBean.getElectronicType())) {
                                        couponsBean.setTicket_send_detail_memo(couponStatus.getMsg());
                                    }
                                    mNoUseCouponsList.add(couponsBean);
                                }
                            }
                            return;
                        } catch (Exception e) {
                            LogToFileUtils.getInstance().write("getCouponList 匹配本地券异常, msg=" + e.getMessage());
                            CustomToast.toastShort("该券未匹配到本地券");
                        }

                    }
                    break;
                }
            }
        }
        if (!match) {
            CustomToast.toastShort("该券未匹配到本地券");
        }

    }

    /**
     * Called once per selected coupon, in order. checkIndex still points at the coupon just
     * checked, so a failed status appends that coupon's name before the index advances.
     */
    @Override
    public void checkElectronicCouponsOk(TicketJsonResult ticketJsonResult, String type) {
        preConsumeCouponsList.clear();
        if (!ticketJsonResult.isTicket_status()) {
            checkErrorMsg += "[" + mRcvUseAdapter.mSelectCouponsList.get(checkIndex).getTicket_send_detail_type() + "]";
        }
        checkIndex++;
        // After the last check, any failure lists all failed names and stops with the selection
        // kept, so the user can deselect and confirm again; otherwise coupons of pre-consume types
        // are gathered in selection order.
        if (checkIndex >= mRcvUseAdapter.mSelectCouponsList.size()) {
            if (TextUtils.isEmpty(checkErrorMsg)) {
                for (CouponsBean mSelectCoupons : mRcvUseAdapter.mSelectCouponsList) {
                    if (CouponsCheckUtil.isPreConsumeElectronicCoupon(mSelectCoupons.getElectronicType())) {
                        preConsumeCouponsList.add(mSelectCoupons);
                    }
                }
                if (preConsumeCouponsList.size() > 0) {
                    consumeIndex.set(0);
                    // The dry run must find a deduction for every pre-consume coupon; if not, it
                    // shows a warning and nothing is added to the order or consumed.
                    if (!onSelectPreConsumeCouponList(preConsumeCouponsList)) { // 需要预核销的券列表

                        return;
                    }
                    // Coupon order details are added before consuming, because the consume
                    // callbacks find those details by ticket uuid to rewrite them, and a failed
                    // consume removes them again.
                    for (CouponsBean coupon : preConsumeCouponsList) {
                        mPosOrder.getPosOrderDetails().add(ConversionUtil.createCouponsDetail(coupon));
                    }
                    mPosOrder.setElectronicCouponsList(mRcvUseAdapter.mSelectCouponsList);
                    // Consumption starts at index 0; each consume callback then requests the next
                    // coupon or finishes the chain.
                    mPresenter.consumeElectronicCoupons(mPosOrder, preConsumeCouponsList, consumeIndex.get(), false);
                } else {
                    // With no pre-consume coupons in the selection, it is returned directly
                    // without consuming anything.
                    if (onSelectCouponSListener != null) {
                        onSelectCouponSListener.onSelectList(mRcvUseAdapter.mSelectCouponsList, mRcvUseAdapter.payTypeList, false);
                        dismissAllowingStateLoss();
                    }
                }
            } else {
                CustomToast.toastShort(checkErrorMsg + "不可用, 请重新选择");
                LogToFileUtils.getInstance().write(checkErrorMsg + "不可用");
            }

        } else {
            // Next request in the check chain, for the coupon at the advanced index.
            mPresenter.checkElectronicCoupons(mRcvUseAdapter.mSelectCouponsList.get(checkIndex).getTicket_send_detail_uuid(), mRcvUseAdapter.mSelectCouponsList.get(checkIndex).getElectronicType(), mPosOrder.getOrderNo());
        }
    }

    /**
     * Dry-runs the order against the new pre-consume coupons together with the coupons already on
     * the order, to find pre-consume coupons that would deduct nothing. Coupon and line residues
     * are reset, both lists are sorted, and each sale line draws on the coupons in order until the
     * line or the coupons run out. It changes the coupons and order lines it touches. If any
     * pre-consume coupon deducts nothing, it shows a warning and returns false.
     */
    private boolean onSelectPreConsumeCouponList(List<CouponsBean> mSelectCouponsList) {
        List<CouponsBean> couponsList = new ArrayList<>();
        if (mSelectCouponsList != null)
            couponsList.addAll(mSelectCouponsList);
        List<CouponsBean> isEnjoyCoupons = new ArrayList<>();
        List<String> isEnjoyCouponsUuid = new ArrayList<>();
        // Coupons already applied to the order, including the mercury ones, compete for the same
        // lines, so a new coupon only counts as useful when a deduction is left for it.
        couponsList.addAll(mPosOrder.getUseConponsList());
        couponsList.addAll(mPosOrder.getMercuryConponsList());
        for (CouponsBean abandonCoupon : couponsList) {
            abandonCoupon.setResidueMoney(abandonCoupon.getTicket_send_detail_value());
            abandonCoupon.setResidueAmount(abandonCoupon.getDeductAmount());

            abandonCoupon.setTotalDeductionMoney(0);
            // The uuid list keeps the order from before sorting (new coupons first, then order
            // coupons, then mercury coupons), so the warning can number coupons by that position.
            isEnjoyCouponsUuid.add(abandonCoupon.getTicket_send_detail_uuid());
        }
        List<PosOrderDetail> posOrderDetails = mPosOrder.getPosOrderDetails();
        RetailPosManager.getInstance().sortPosOrderDetail(posOrderDetails);
        OrderOperationImpl.getInstance().sortCoupons(couponsList);
        // After sorting, lines are renumbered from 1, and each line's residues are reset to its
        // payment money and its amount.
        for (int i = 1; i <= posOrderDetails.size(); i++) {
            posOrderDetails.get(i - 1).setOrderDetailNum(i);
            posOrderDetails.get(i - 1).setResidueMoney(posOrderDetails.get(i - 1).getOrderDetailPaymentMoney());
            posOrderDetails.get(i - 1).setResidueAmount(posOrderDetails.get(i - 1).getOrderDetailAmount());
        }

        for (PosOrderDetail item : posOrderDetails) {
            // Only lines whose state name is the sale state take part; other lines keep their
            // reset residues.
            if (!"销售".equals(item.getOrderDetailStateName()))
                continue;
            float deductionMoney = 0; //优惠券抵扣金额 总金额
            //遍历优惠券列表，看该商品可用的耗损
            for (CouponsBean coupons : couponsList) {
                // Product-category coupons deduct by quantity and all others by money; a used-up
                // coupon is skipped, and a line with nothing left stops drawing from the coupons.
                if ("商品券".equals(coupons.getTicket_category())) {
                    if (coupons.getResidueAmount() == 0)
                        continue;
                    if (item.getResidueAmount() == 0) {
                        break;
                    }

                } else {
                    if (coupons.getResidueMoney() == 0) {
                        continue;
                    }
                    if (item.getResidueMoney() == 0) {
                        break;
                    }
                }
                // Coupons that enjoyCoupon rejects for this line are skipped and keep their
                // residue.
                if (!RetailPosManager.getInstance().enjoyCoupon(coupons, null, item))
                    continue;
                if ("商品券".equals(coupons.getTicket_category())) {
                    //当前商品剩余数量大于优惠券的可抵扣数量
                    if (item.getResidueAmount() > coupons.getResidueAmount()) {
                        item.setResidueAmount(NumberUtil.sub(item.getResidueAmount(), coupons.getResidueAmount()));
                        //优惠券的可用金额
                        coupons.setTotalDeductionMoney(NumberUtil.add(coupons.getTotalDeductionMoney(), NumberUtil.mulFloor(coupons.getResidueAmount(), item.getOrderDetailPrice())));
                        //再叠加到商品已用的优惠券金额 不可大于商品原本的金额
                        deductionMoney = NumberUtil.add(deductionMoney, NumberUtil.mulFloor(coupons.getResidueAmount(), item.getOrderDetailPrice()));
                        coupons.setResidueAmount(0);
                    } else {
                        //当前优惠券可抵扣数量大于或等于当前商品剩余数量
                        coupons.setResidueAmount(NumberUtil.sub(coupons.getResidueAmount(), item.getResidueAmount()));
                        //优惠券的可用金额
                        coupons.setTotalDeductionMoney(NumberUtil.add(coupons.getTotalDeductionMoney(), NumberUtil.mulFloor(item.getResidueAmount(), item.getOrderDetailPrice())));
                        //再叠加到商品已用的优惠券金额 不可大于商品原本的金额
                        deductionMoney = NumberUtil.add(deductionMoney, NumberUtil.mulFloor(item.getResidueAmount(), item.getOrderDetailPrice()));

                        item.setResidueAmount(0);
                        //使用(比较到此优惠券为止)抵扣的金额和可用金额对比，如果不一样那么将使用抵扣金额作为总抵扣金额
                        if (deductionMoney != item.getOrderDetailPaymentMoney()) {
                            coupons.setTotalDeductionMoney(NumberUtil.sub(NumberUtil.add(coupons.getTotalDeductionMoney(), item.getOrderDetailPaymentMoney()), deductionMoney));
                        }
                        break;
                    }
                } else {
                    //当前商品可使用的金额大于优惠券的抵扣金额
                    if (item.getResidueMoney() > coupons.getResidueMoney()) {
                        item.setResidueMoney(NumberUtil.sub(item.getResidueMoney(), coupons.getResidueMoney()));
                        coupons.setResidueMoney(0);
                    } else {
                        //当前优惠券可用的金额大于或等于当前商品金额
                        coupons.setResidueMoney(NumberUtil.sub(coupons.getResidueMoney(), item.getResidueMoney()));
                        item.setResidueMoney(0);
                        break;
                    }
                }
            }
        }

        //找出无抵扣的预核销券
        for (CouponsBean coupons : couponsList) {
            if ("商品券".equals(coupons.getTicket_category())) {
                if (coupons.getResidueAmount() < coupons.getDeductAmount()) {
                    coupons.setTicket_send_detail_value(coupons.getTotalDeductionMoney());
                    coupons.setResidueMoney(0);
                    continue;
                }
                if (CouponsCheckUtil.isPreConsumeElectronicCoupon(coupons.getElectronicType())) {
                    isEnjoyCoupons.add(coupons);
                }
            } else {
                if (coupons.getResidueMoney() >= coupons.getTicket_send_detail_value() && CouponsCheckUtil.isPreConsumeElectronicCoupon(coupons.getElectronicType())) {
                    isEnjoyCoupons.add(coupons);
                }
            }
        }
        //提示用户取消这几张券
        if (isEnjoyCoupons.size() > 0) {
            // Positions are 1-based indexes into isEnjoyCouponsUuid joined by "、". Example: unused
            // coupons at indexes 0 and 2 give 1、3; a coupon whose uuid is not in the list adds
            // nothing.
            StringBuilder serialNumber = new StringBuilder();
            for (int j = 0; j < isEnjoyCoupons.size(); j++) {
                if (j == isEnjoyCoupons.size() - 1) {
                    if (isEnjoyCouponsUuid.contains(isEnjoyCoupons.get(j).getTicket_send_detail_uuid()))
                        serialNumber.append(isEnjoyCouponsUuid.indexOf(isEnjoyCoupons.get(j).getTicket_send_detail_uuid()) + 1);
                } else {
                    if (isEnjoyCouponsUuid.contains(isEnjoyCoupons.get(j).getTicket_send_detail_uuid())) {
                        serialNumber.append(isEnjoyCouponsUuid.indexOf(isEnjoyCoupons.get(j).getTicket_send_detail_uuid()) + 1);
                        serialNumber.append("、");
                    }
                }
            }
            // The warning asks the user to untick the listed coupons; returning false stops the
            // confirm flow before any order detail is added.
            WornDialog wd = new WornDialog(getContext(), "提示", "第" + serialNumber + "张券无抵扣，请取消勾选。", true);
            wd.show();
            return false;
        }
        return true;
    }

    /**
     * Handles one consumed coupon. It advances consumeIndex, rewrites the matching order details
     * so their ticket uuid and memo carry the platform code, and records each memo in the order's
     * electronic coupon list. At the end of preConsumeCouponsList it rebuilds the payment types
     * and returns the selection; otherwise it moves on to the next coupon.
     */
    @Override
    public void consumeElectronicCouponsOk(PosOrder posOrder, ConsumeElectronicJsonResult consumeElectronicJsonResult, PosOrderDetail posOrderDetail) {
        consumeIndex.getAndAdd(1);

        if (consumeElectronicJsonResult != null && posOrderDetail != null) {
            LogToFileUtils.getInstance().write("consumeElectronicCouponsOk 券核销成功 类型:" + posOrderDetail.getOrderDetailMemo() + " 券码:" + consumeElectronicJsonResult.getTicket_code());
            for (PosOrderDetail detail : posOrder.getPosOrderDetails()) {
                // DOUYIN details are matched on the consumed detail's ticket uuid and take the
                // ticket code the platform returned; only the first match is rewritten.
                if (posOrderDetail.getOrderDetailMemo().startsWith(DOUYIN)) {
                    if (Objects.equals(detail.getOrderDetailTicketUuid(), posOrderDetail.getOrderDetailTicketUuid())) {
                        detail.setOrderDetailTicketUuid(consumeElectronicJsonResult.getTicket_code());
                        detail.setOrderDetailMemo(detail.getOrderDetailMemo() + "[" + consumeElectronicJsonResult.getTicket_code() + "]");
                        mPosOrder.getElectronicCouponTypeAndNum().add(detail.getOrderDetailMemo());
                        break;
                    }
                } else if (posOrderDetail.getOrderDetailMemo().startsWith(KUAISHOU)) {
                    consumeKuaishou = true;
                    this.consumeElectronicJsonResult = consumeElectronicJsonResult;
                    for (CouponsBean coupon : preConsumeCouponsList) {
                        if (coupon.getTicket_send_detail_print_num().equals(detail.getOrderDetailTicketUuid())) {
                            detail.setOrderDetailTicketUuid(coupon.getCouponsCode());
                            detail.setOrderDetailMemo(detail.getOrderDetailMemo() + "[" + coupon.getCouponsCode() + "]");
                            mPosOrder.getElectronicCouponTypeAndNum().add(detail.getOrderDetailMemo());
                            break;
                        }
                    }
                }
            }
        }
        // The payment types are rebuilt from every selected coupon's supported list, appended in
        // selection order, and passed to the listener along with the selection.
        if (consumeIndex.get() >= preConsumeCouponsList.size()) {
            LogToFileUtils.getInstance().write("consumeElectronicCouponsOk 预核销券列表核销完成");
            mRcvUseAdapter.payTypeList.clear();
            for (CouponsBean item : mRcvUseAdapter.mSelectCouponsList) {
                if (item.getSupportPaystyleList() != null && item.getSupportPaystyleList().size() > 0) {
                    mRcvUseAdapter.payTypeList.addAll(item.getSupportPaystyleList());
                }
            }
            onSelectCouponSListener.onSelectList(mRcvUseAdapter.mSelectCouponsList, mRcvUseAdapter.payTypeList, false);
            dismissAllowingStateLoss();
        } else {
            PosOrderDetail orderDetail = null;
            CouponsBean coupon = preConsumeCouponsList.get(consumeIndex.get());
            // Once a KUAISHOU result has been seen, later KUAISHOU coupons are settled from its
            // getResults without a request. The code finds the order detail whose item serial
            // number equals the coupon's printed number, then recurses with the result entry that
            // has the same printed number, or with a null result, which only advances the index.
            if (consumeKuaishou && KUAISHOU.equals(coupon.getElectronicType())) {
                for (PosOrderDetail detail : posOrder.getPosOrderDetails()) {
                    if (detail.getOrderDetailItemSerialNumber().equals(coupon.getTicket_send_detail_print_num())) {
                        orderDetail = detail;
                        break;
                    }
                }

                if (this.consumeElectronicJsonResult.getResults() != null && this.consumeElectronicJsonResult.getResults().size() > 0 && orderDetail != null) {
                    for (ConsumeElectronicJsonResult jsonResult : this.consumeElectronicJsonResult.getResults()) {
                        if (jsonResult.getTicket_send_detail_print_num().equals(orderDetail.getOrderDetailItemSerialNumber())) {
                            consumeElectronicCouponsOk(posOrder, jsonResult, orderDetail);
                            break;
                        }
                    }
                } else {
                    consumeElectronicCouponsOk(posOrder, null, orderDetail);
                }
            } else {
                // Other types get a fresh consume request at the advanced index.
                mPresenter.consumeElectronicCoupons(mPosOrder, preConsumeCouponsList, consumeIndex.get(), false);
            }
        }
    }

    /**
     * A failed consume still advances the index, and it drops the coupon from the selection and
     * its detail from the order by ticket uuid, so the listener receives only the coupons that
     * were consumed. The chain then continues or finishes the same way as on success.
     */
    @Override
    public void consumeElectronicCouponsFail(PosOrder posOrder, PosOrderDetail posOrderDetail) {
        consumeIndex.getAndAdd(1);
        LogToFileUtils.getInstance().write("consumeElectronicCouponsFail 券核销失败 类型:" + posOrderDetail.getOrderDetailMemo() + " 券码:" + posOrderDetail.getOrderDetailTicketUuid());
        if (mRcvUseAdapter.mSelectCouponsList != null) {
            for (Iterator<CouponsBean> iterator = mRcvUseAdapter.mSelectCouponsList.iterator(); iterator.hasNext(); ) {
                CouponsBean next = iterator.next();
                if (Objects.equals(next.getTicket_send_detail_uuid(), posOrderDetail.getOrderDetailTicketUuid())) {
                    iterator.remove();
                    break;
                }
            }
        }
        if (posOrder.getPosOrderDetails() != null) {
            for (Iterator<PosOrderDetail> iterator = posOrder.getPosOrderDetails().listIterator(); iterator.hasNext(); ) {
                PosOrderDetail next = iterator.next();
                if (Objects.equals(next.getOrderDetailTicketUuid(), posOrderDetail.getOrderDetailTicketUuid())) {
                    iterator.remove();
                    break;
                }
            }
        }

        if (consumeIndex.get() >= preConsumeCouponsList.size()) {
            LogToFileUtils.getInstance().write("consumeElectronicCouponsFail 预核销券核销了一遍");
            mRcvUseAdapter.payTypeList.clear();
            for (CouponsBean item : mRcvUseAdapter.mSelectCouponsList) {
                if (item.getSupportPaystyleList() != null && item.getSupportPaystyleList().size() > 0) {
                    mRcvUseAdapter.payTypeList.addAll(item.getSupportPaystyleList());
                }
            }
            onSelectCouponSListener.onSelectList(mRcvUseAdapter.mSelectCouponsList, mRcvUseAdapter.payTypeList, false);
            dismissAllowingStateLoss();
        } else {
            mPresenter.consumeElectronicCoupons(mPosOrder, preConsumeCouponsList, consumeIndex.get(), false);
        }
    }

    /**
     * A retryable error sends the same index again with the retry flag set to true; consumeIndex
     * is not advanced, so the chain resumes where it stopped.
     */
    @Override
    public void consumeElectronicCouponsError(PosOrder posOrder, PosOrderDetail posOrderDetail, RequestBody body) {
        LogToFileUtils.getInstance().write("consumeElectronicCouponsOk 券核销错误需重试 类型:" + posOrderDetail.getOrderDetailMemo() + " 券码:" + posOrderDetail.getOrderDetailTicketUuid());
        mPresenter.consumeElectronicCoupons(mPosOrder, preConsumeCouponsList, consumeIndex.get(), true);
    }

    /**
     * Returning coupons is not part of this dialog, so both callbacks do nothing.
     */
    @Override
    public void returnEleCouponSuccess(String data) {

    }

    @Override
    public void returnEleCouponFailure(String errorMsg) {

    }

    /**
     * Compares ticket uuids against the current data of both adapters; true means the ticket is
     * already shown in one of the lists.
     */
    private boolean searchLocalCoupon(CouponsBean coupon) {
        List<CouponsBean> data = mRcvUseAdapter.getData();
        for (CouponsBean datum : data) {
            if (Objects.equals(datum.getTicket_send_detail_uuid(), coupon.getTicket_send_detail_uuid())) {
                LogToFileUtils.getInstance().write("该券已经在选择列表里面");
                return true;
            }
        }
        List<CouponsBean> data1 = mRcvNoUseAdapter.getData();
        for (CouponsBean datum : data1) {
            if (Objects.equals(datum.getTicket_send_detail_uuid(), coupon.getTicket_send_detail_uuid())) {
                LogToFileUtils.getInstance().write("该券已经在选择列表里面");
                return true;
            }
        }
        return false;
    }


    /**
     * Receives the chosen coupons, the payment types they support, and a reprint flag that this
     * dialog always passes as false.
     */
    public interface OnSelectCouponSListener {
        void onSelectList(List<CouponsBean> mCouponsList, List<String> paySelectList, boolean isRePrint);
    }

    public void setOnSelectCouponSListener(OnSelectCouponSListener onSelectCouponSListener) {
        this.onSelectCouponSListener = onSelectCouponSListener;
    }

    /**
     * Unregisters the scan listener before the view is destroyed, so scans stop reaching this
     * dialog.
     */
    @Override
    public void onDestroyView() {
        if (UserDao.isScanServe()){
            BaseApplication.getInstance().mScanHelp.unRegisterScanListener(this);
        }
        super.onDestroyView();
    }

}
