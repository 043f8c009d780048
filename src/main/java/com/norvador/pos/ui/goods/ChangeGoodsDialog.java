/*
 * Edits one line of a point-of-sale order, or applies a discount across a list of lines, in a
 * left-aligned dialog with an on-screen numeric keyboard. The caller picks a mode through
 * newInstance: 1 quantity, 2 unit price, 3 subtotal, 4 line discount, or 5 discount over the whole
 * list. Opening the dialog posts showDefaultType, which clicks that mode's tab, and onClick then
 * checks the privilege, asking another user for authorization when needed, before resetLayout and
 * setChangeMode prefill the input. The text watcher previews results as the cashier types,
 * onOkClick validates the input and writes the PosOrderDetail, and the listener is told to refresh
 * before the dialog closes. Scale readings arrive as WeightModel events and feed the
 * weighed-quantity path.
 */
package com.norvador.pos.ui.goods;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseActivity;
import com.norvador.pos.dialog.BaseDialog2;
import com.norvador.pos.dialog.CommonDialog;
import com.norvador.pos.dialog.accredit.AccreditDialog;
import com.norvador.pos.model.WeightModel;
import com.norvador.pos.utils.DecimalDigitsInputFilter;
import com.norvador.pos.utils.MyTextWatcher;
import com.norvador.pos.widget.AutoKeyboardView;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.PosItemImpl;
import com.norvador.poslib.call.impl.PrivilegeResourceNewImpl;
import com.norvador.poslib.dao.UserDao;
import com.norvador.poslib.entity.AppUser;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.PosItemGrade;
import com.norvador.poslib.entity.PosItemKit;
import com.norvador.poslib.entity.order.PosOrderDetail;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.CashModeUtils;
import com.norvador.poslib.utils.ConversionUtil;
import com.norvador.poslib.utils.CustomToast;
import com.norvador.poslib.utils.EventStatisticalUtil;
import com.norvador.poslib.utils.ItemPriceCheck;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.PosOrderCalcUtil;
import com.norvador.poslib.utils.TagUtils;
import com.norvador.poslib.utils.WeightOutBarUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

/**
 * Implements the keyboard's OK, cancel and start-of-input callbacks, so the AutoKeyboardView
 * attached to mEtResetPrice drives confirmation, dismissal and clearing of the prefilled value;
 * every view click is routed through the single onClick.
 */
public class ChangeGoodsDialog extends BaseDialog2 implements View.OnClickListener, AutoKeyboardView.OnOkClick, AutoKeyboardView.onCancelClick, AutoKeyboardView.onStartInputClick {
    @BindView(R.id.mTvCurrentGoodsName)
    TextView mTvCurrentGoodsName;
    @BindView(R.id.mLlChangeTop)
    LinearLayout mLlChangeTop;
    @BindView(R.id.mBtChangeAccount)
    Button mBtChangeAccount;
    @BindView(R.id.mBtChangePrice)
    Button mBtChangePrice;
    @BindView(R.id.mBtChangeSubtotal)
    Button mBtChangeSubtotal;
    @BindView(R.id.mBtChangeDiscount)
    Button mBtChangeDiscount;
    @BindView(R.id.mTvTypeName)
    TextView mTvTypeName;
    /**
     * The one numeric input shared by all modes; setChangeMode replaces its filters, text and
     * label each time the mode changes, and mTextWatcher recomputes the preview on every edit.
     */
    @BindView(R.id.mEtResetPrice)
    EditText mEtResetPrice;
    /**
     * Shown for single-line modes only when the line was already hand-changed and the mode is not
     * quantity; clicking it runs handChangeCancel.
     */
    @BindView(R.id.tvHandChangeCancel)
    TextView tvHandChangeCancel;
    @BindView(R.id.btnChangeOrderDiscount)
    Button btnChangeOrderDiscount;
    /**
     * Takes the place of mEtResetPrice in quantity mode when WEIGHT_IS_CHANGE_ACCOUNT is set; its
     * text is the scale reading written by resetWeight and is what onOkClick parses after
     * stripping Kg.
     */
    @BindView(R.id.mTvLocalWeight)
    TextView mTvLocalWeight;
    @BindView(R.id.mBtQuickDiscount1)
    Button mBtQuickDiscount1;
    @BindView(R.id.mBtQuickDiscount2)
    Button mBtQuickDiscount2;
    @BindView(R.id.mBtQuickDiscount3)
    Button mBtQuickDiscount3;
    @BindView(R.id.mBtQuickDiscount4)
    Button mBtQuickDiscount4;
    /**
     * Row of the four quick-discount buttons, made visible only in modes 4 and 5.
     */
    @BindView(R.id.mLlQuickDiscoutView)
    LinearLayout mLlQuickDiscoutView;
    @BindView(R.id.mLlChangeBottom)
    LinearLayout mLlChangeBottom;
    @BindView(R.id.mTvChangeTextMoney)
    TextView mTvChangeTextMoney;
    @BindView(R.id.mTvChangeTextBit)
    TextView mTvChangeTextBit;
    @BindView(R.id.mTvTopLeft)
    TextView mTvTopLeft;
    @BindView(R.id.mTvTopRight)
    TextView mTvTopRight;
    @BindView(R.id.mTvBottomLeft)
    TextView mTvBottomLeft;
    @BindView(R.id.mTvBottomRight)
    TextView mTvBottomRight;
    @BindView(R.id.autoKeyboardView)
    AutoKeyboardView autoKeyboardView;
    /**
     * Tapping this row selects discounting from the standard price (discountType 0); its text
     * shows the total the watcher computes on that basis.
     */
    @BindView(R.id.ll_original_price_discount)
    LinearLayout llOriginalPriceDiscount;
    @BindView(R.id.tv_original_price_discount)
    TextView tvOriginalPriceDiscount;
    @BindView(R.id.iv_original_price_discount)
    ImageView ivOriginalPriceDiscount;
    /**
     * Tapping this row selects discounting from the current price (discountType 1); its text shows
     * the watcher's total on that basis.
     */
    @BindView(R.id.ll_current_price_discount)
    LinearLayout llCurrentPriceDiscount;
    @BindView(R.id.tv_current_price_discount)
    TextView tvCurrentPriceDiscount;
    @BindView(R.id.iv_current_price_discount)
    ImageView ivCurrentPriceDiscount;
    /**
     * The single line being edited; it is null when the dialog was built from the list factory,
     * and the paths that read it run only for modes 1 to 4.
     */
    private PosOrderDetail originalPosOrderDetail;
    /**
     * Lines for the whole-order discount; only the list factory sets this, and only mode 5 reads
     * it.
     */
    private List<PosOrderDetail> originalPosOrderDetailList;
    /**
     * Active mode from 1 to 5; it starts as the mode passed in and is overwritten by setChangeMode
     * whenever a tab is chosen, so the watcher and onOkClick always act on the visible mode.
     */
    private int currentType = 0; //操作方式：数量，金额
    /**
     * True right after setChangeMode has prefilled the input, so the first keystroke reported
     * through onStartInput clears the prefilled value instead of extending it.
     */
    boolean isStart = true;
    /**
     * User whose privileges and maximum hand discount are checked; it starts as the active user
     * and is replaced by whoever confirms an AccreditDialog, so that user's limit applies to later
     * checks in this dialog.
     */
    private AppUser accreditAppUser;//临时授权
    /**
     * Set in showDefaultType only for weighed items when the sale parameters allow changing their
     * amount; in that case quantity mode reads the scale instead of the keyboard, the watcher
     * skips quantity previews, and onOkClick hands the line back through onUpdatePosOrderDetails.
     */
    private boolean WEIGHT_IS_CHANGE_ACCOUNT = false;
    /**
     * Latest scale reading from resetWeight, kept even when it is not displayed; it stays null
     * until the first event, and onOkClick refuses a null reading the same way it refuses an
     * unstable one.
     */
    private WeightModel mCurrentWeightModel;
    //连续称重则不允许修改称重商品的数量
    private boolean isOpenTemporary;
    /**
     * Read by modes 4 and 5 in onOkClick to choose whether the rate multiplies the standard price
     * or the current price; the watcher previews both totals either way.
     */
    private int discountType = 1; //折扣类型  0：原价折扣  1：现价折扣

    /**
     * Previews the effect of the typed value for the current mode; it writes only to the summary
     * TextViews, never to the order, and onOkClick recomputes everything on confirm.
     */
    private TextWatcher mTextWatcher = new MyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // In weighed quantity mode the edit text is hidden and the amount comes from the
            // scale, so resetWeight owns the preview instead.
            if (WEIGHT_IS_CHANGE_ACCOUNT && currentType == 1) {
                return;
            }
            float input;
            // Quick-discount text may carry the 折 suffix, so it is stripped first; empty input
            // previews as zero rather than being rejected.
            String my = s.toString().replace("折", "").trim();
            try {
                input = Float.parseFloat(TextUtils.isEmpty(my) ? "0.00" : my);
            } catch (NumberFormatException e) {
                CustomToast.toastShort("当前输入有误，请重新输入！");
                return;
            }
            switch (currentType) {
                case 1:
                    // Quantity preview is the typed amount times the current unit price, also
                    // times the sale-mode rate in third sale mode because the field shows the
                    // amount divided by that rate. Example: price 3.50 and input 4 show ¥ 14.00.
                    float subtract = CashModeUtils.isThirdSaleMode() ? NumberUtil.mul(NumberUtil.mul(input, originalPosOrderDetail.getOrderDetailPrice()), originalPosOrderDetail.getPosItem().getSale_mode_item_rate()) : NumberUtil.mul(input, originalPosOrderDetail.getOrderDetailPrice());

                    mTvBottomRight.setText(String.format("¥ %s", NumberUtil.getDotTwoString(NumberUtil.getFloatToFen(subtract))));
                    break;
                // Unit price mode has no preview, because the typed value is itself the new price.
                case 2:
                    break;
                case 3:
                    String money;
                    // Compares the typed subtotal with the standard-price subtotal. Example:
                    // standard price 12.50 and amount 2 give 25; input 30 shows 加价 ¥ 5, and input
                    // 20 shows 优惠 ¥ 5.
                    if (input > NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), originalPosOrderDetail.getOrderDetailAmount())) {
                        mTvBottomLeft.setText("加价");
                        money = NumberUtil.getNewFloatString(input - NumberUtil.getFloatToFen(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), originalPosOrderDetail.getOrderDetailAmount())));
                        mTvBottomRight.setText("¥ " + money);
                    } else {
                        mTvBottomLeft.setText("优惠");
                        money = NumberUtil.getNewFloatString(NumberUtil.getFloatToFen(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), originalPosOrderDetail.getOrderDetailAmount())) - input);
                        mTvBottomRight.setText("¥ " + money);
                    }
                    break;
                case 4:
                    // The rate is typed on a 0 to 10 scale, so 8.5 becomes the multiplier 0.85.
                    float discount = NumberUtil.div(input, 10);
                    // Example: standard price 20, amount 2 and rate 8.5 give subItem 34.00 and
                    // changePrice 40.00, so the saving shown is ¥ 6.00 and the original-price
                    // option shows ¥ 34.00.
                    float subItem = NumberUtil.getFloatToFen2(NumberUtil.mul(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), discount), originalPosOrderDetail.getOrderDetailAmount()));
                    float changePrice = NumberUtil.getFloatToFen2(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), originalPosOrderDetail.getOrderDetailAmount()));
                    mTvTopRight.setText("¥ " + NumberUtil.getDotTwoString(NumberUtil.sub(changePrice, subItem)));
                    tvOriginalPriceDiscount.setText("¥ " + NumberUtil.getDotTwoString(subItem));

                    // The current-price option applies the same multiplier to the line's existing
                    // money, matching onOkClick with discountType 1; money 36 at rate 8.5 shows ¥
                    // 30.60.
                    subItem = NumberUtil.getFloatToFen2(NumberUtil.mul(originalPosOrderDetail.getOrderDetailMoney(), discount));
                    tvCurrentPriceDiscount.setText("¥ " + NumberUtil.getDotTwoString(subItem));
                    break;
                case 5:
                    // Whole-order preview: the first pass totals the standard-price subtotals
                    // before and after the discount, and the second totals the current-price
                    // subtotals after it.
                    float allDiscount = NumberUtil.div(input, 10);
                    float oldAllPrice = 0;
                    float newAllChangePrice1 = 0, newAllChangePrice2 = 0;
                    for (PosOrderDetail orderDetail : originalPosOrderDetailList) {
                        boolean priceChange;
                        // When item_type is 10 the change-price flag comes from the grade, and a
                        // missing grade counts as changeable; otherwise the flag comes from the
                        // item. Lines that cannot change add their undiscounted subtotal.
                        if (10 == orderDetail.getPosItem().getItem_type()) {
                            priceChange = orderDetail.getPosItemGrade() == null || orderDetail.getPosItemGrade().getItem_grade_change_price_flag();
                        } else {
                            priceChange = orderDetail.getPosItem() == null || orderDetail.getPosItem().getItem_pos_change_price_flag();
                        }
                        //原价总价
                        oldAllPrice = NumberUtil.add(oldAllPrice, NumberUtil.getFloatToFen2(NumberUtil.mul(orderDetail.getOrderDetailStdPrice(), orderDetail.getOrderDetailAmount())));
                        //商品总价
                        if (priceChange) {
                            //根据标准售价算的总价
                            newAllChangePrice1 = NumberUtil.add(newAllChangePrice1, NumberUtil.getFloatToFen2(NumberUtil.mul(NumberUtil.mul(orderDetail.getOrderDetailStdPrice(), allDiscount), orderDetail.getOrderDetailAmount())));
                        } else {
                            //商品不允许折扣则按照之前的订单明细的价格计算
                            newAllChangePrice1 = NumberUtil.add(newAllChangePrice1, NumberUtil.getFloatToFen2(NumberUtil.mul(orderDetail.getOrderDetailStdPrice(), orderDetail.getOrderDetailAmount())));
                        }
                    }
                    mTvTopRight.setText("¥ " + NumberUtil.getDotTwoString(NumberUtil.sub(oldAllPrice, newAllChangePrice1)));
                    tvOriginalPriceDiscount.setText("¥ " + NumberUtil.getDotTwoString(newAllChangePrice1));

                    // Uses the same classification, but totals with order detail prices, which is
                    // what onOkClick applies when discountType is 1.
                    for (PosOrderDetail posOrderDetail : originalPosOrderDetailList) {
                        boolean priceChange;
                        if (10 == posOrderDetail.getPosItem().getItem_type()) {
                            priceChange = posOrderDetail.getPosItemGrade() == null || posOrderDetail.getPosItemGrade().getItem_grade_change_price_flag();
                        } else {
                            priceChange = posOrderDetail.getPosItem() == null || posOrderDetail.getPosItem().getItem_pos_change_price_flag();
                        }
                        if (priceChange) {
                            //根据实际价格及折数算
                            newAllChangePrice2 = NumberUtil.add(newAllChangePrice2, NumberUtil.getFloatToFen2(NumberUtil.mul(NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), allDiscount), posOrderDetail.getOrderDetailAmount())));
                        } else {
                            //商品不允许折扣则按照之前的订单明细的价格计算
                            newAllChangePrice2 = NumberUtil.add(newAllChangePrice2, NumberUtil.getFloatToFen2(NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), posOrderDetail.getOrderDetailAmount())));
                        }
                    }
                    tvCurrentPriceDiscount.setText("¥ " + NumberUtil.getDotTwoString(newAllChangePrice2));
                    break;
            }
        }
    };

    /**
     * Factory for the whole-order discount in mode 5. It stores only the list, so the single-line
     * field stays null; initView and showDefaultType read that line for every mode other than 5.
     */
    public static ChangeGoodsDialog newInstance(List<PosOrderDetail> posOrderDetails, int currentType, boolean isOpenTemporary) {
        Bundle args = new Bundle();
        args.putSerializable("pos_order_detail_list", (Serializable) posOrderDetails);
        args.putInt("POS_ORDER_RESET_TYPE", currentType);
        args.putBoolean("open_temporary", isOpenTemporary);
        ChangeGoodsDialog fragment = new ChangeGoodsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for editing one line in modes 1 to 4; the detail travels in the arguments bundle
     * under POS_ORDER_DETAIL.
     */
    public static ChangeGoodsDialog newInstance(PosOrderDetail posOrderDetail, int currentType, boolean isOpenTemporary) {
        Bundle args = new Bundle();
        args.putSerializable("POS_ORDER_DETAIL", posOrderDetail);
        args.putInt("POS_ORDER_RESET_TYPE", currentType);
        args.putBoolean("open_temporary", isOpenTemporary);
        ChangeGoodsDialog fragment = new ChangeGoodsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the factory arguments. Each factory writes only one of the two payload keys, so the
     * other field stays null, and a missing mode defaults to 0, which matches no tab.
     */
    @Override
    protected void getParams() {
        super.getParams();
        if (getArguments() != null) {
            originalPosOrderDetail = (PosOrderDetail) getArguments().getSerializable("POS_ORDER_DETAIL");
            originalPosOrderDetailList = (List<PosOrderDetail>) getArguments().getSerializable("pos_order_detail_list");
            currentType = getArguments().getInt("POS_ORDER_RESET_TYPE", 0);
            isOpenTemporary = getArguments().getBoolean("open_temporary", false);
        }
    }

    /**
     * Layout with the mode tabs, the input, the summary rows and the keyboard.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.fragment_change_goods_price;
    }

    /**
     * Returns true so the dialog takes part in event binding; weight() below is its event
     * subscriber.
     */
    @Override
    protected boolean shouldBindEvent() {
        return true;
    }

    /**
     * Runs after the views are bound. It labels the quick-discount buttons, wires the clicks and
     * the keyboard, and delays choosing the mode until the root view runs the posted task.
     */
    @Override
    protected void initView() {
        //快捷折扣按钮显示时去掉小数点
        if (UserDao.getManualDiscount1().contains(".")) {
            // Button labels drop the dot, so a stored discount of 8.5 reads 85折, while clicking
            // the button still puts the stored 8.5 into the input.
            mBtQuickDiscount1.setText(String.format("%s折", UserDao.getManualDiscount1().replace(".", "")));
        } else {
            mBtQuickDiscount1.setText(String.format("%s折", UserDao.getManualDiscount1()));
        }
        if (UserDao.getManualDiscount2().contains(".")) {
            mBtQuickDiscount2.setText(String.format("%s折", UserDao.getManualDiscount2().replace(".", "")));
        } else {
            mBtQuickDiscount2.setText(String.format("%s折", UserDao.getManualDiscount2()));
        }
        if (UserDao.getManualDiscount3().contains(".")) {
            mBtQuickDiscount3.setText(String.format("%s折", UserDao.getManualDiscount3().replace(".", "")));
        } else {
            mBtQuickDiscount3.setText(String.format("%s折", UserDao.getManualDiscount3()));
        }
        if (UserDao.getManualDiscount4().contains(".")) {
            mBtQuickDiscount4.setText(String.format("%s折", UserDao.getManualDiscount4().replace(".", "")));
        } else {
            mBtQuickDiscount4.setText(String.format("%s折", UserDao.getManualDiscount4()));
        }
        llOriginalPriceDiscount.setOnClickListener(this);
        llCurrentPriceDiscount.setOnClickListener(this);
        tvHandChangeCancel.setOnClickListener(this);
        mBtChangeAccount.setOnClickListener(this);
        mBtChangePrice.setOnClickListener(this);
        mBtChangeSubtotal.setOnClickListener(this);
        mBtChangeDiscount.setOnClickListener(this);
        btnChangeOrderDiscount.setOnClickListener(this);
        mBtQuickDiscount1.setOnClickListener(this);
        mBtQuickDiscount2.setOnClickListener(this);
        mBtQuickDiscount3.setOnClickListener(this);
        mBtQuickDiscount4.setOnClickListener(this);

        // The keyboard types into mEtResetPrice and calls back onOkClick, onCancelClick and
        // onStartInput on this dialog.
        autoKeyboardView.attachTo(mEtResetPrice);
        autoKeyboardView.setOnOkClick(this);
        autoKeyboardView.setOnCancelClick(this);
        autoKeyboardView.setOnStartInputClick(this);
        // Registered before the posted mode setup runs, so the value prefilled by setChangeMode
        // also produces a preview.
        mEtResetPrice.addTextChangedListener(mTextWatcher);

        // Posted so that performClick on the mode tab and the input focus happen after the views
        // are attached.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                showDefaultType();
            }
        });

        // Mode 5 has no single line to inspect, so there the cancel link keeps its visibility from
        // the layout.
        if (currentType != 5) {
            if (originalPosOrderDetail.getOrderDetailManualChanged() && currentType != 1) {
                tvHandChangeCancel.setVisibility(View.VISIBLE);
            } else {
                tvHandChangeCancel.setVisibility(View.GONE);
            }
        }
        // The default authority is the logged-in user; onClick falls back to the same value if
        // this is still null.
        accreditAppUser = LibConfig.activeAppUser;
    }

    /**
     * Sets up the starting mode. For single-line modes it shows the line name and computes the
     * global weighed-item flag and WEIGHT_IS_CHANGE_ACCOUNT; it then shows the chosen mode's tab
     * and clicks it, so onClick runs the same permission check a user tap would.
     */
    public void showDefaultType() {
        if (currentType != 5) {
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CLICK_CHANGE_GOODS_TIMES);
            mTvCurrentGoodsName.setText(originalPosOrderDetail.getOrderDetailItem());

            // LibConfig.weightEvent is shared global state; onDestroyView resets it to false when
            // this dialog goes away.
            LibConfig.weightEvent = ConversionUtil.getWeightFlag(originalPosOrderDetail.getPosItem(), originalPosOrderDetail.getPosItemGrade());
            //称重商品连续称重选项
            if (LibConfig.weightEvent) {
                WEIGHT_IS_CHANGE_ACCOUNT = LibConfig.saleParamsBean.isCanChangeAmountForWeightItem();
            } else {
                WEIGHT_IS_CHANGE_ACCOUNT = false;
            }
        }
        // The quantity tab is hidden for every mode except 1.
        mBtChangeAccount.setVisibility(View.GONE);
        switch (currentType) {
            case 1:
                mBtChangeAccount.setVisibility(View.VISIBLE);
                mBtChangePrice.setVisibility(View.GONE);
                mBtChangeDiscount.setVisibility(View.GONE);
                mBtChangeSubtotal.setVisibility(View.GONE);
                btnChangeOrderDiscount.setVisibility(View.GONE);
                // performClick calls onClick at once, which may open an AccreditDialog or dismiss
                // this dialog when the user lacks the privilege.
                mBtChangeAccount.performClick();
                break;
            case 2:
                mBtChangePrice.setVisibility(View.VISIBLE);
                btnChangeOrderDiscount.setVisibility(View.GONE);
                mBtChangePrice.performClick();
                break;
            case 3:
                mBtChangeSubtotal.setVisibility(View.VISIBLE);
                btnChangeOrderDiscount.setVisibility(View.GONE);
                mBtChangeSubtotal.performClick();
                break;
            case 4:
                mBtChangeDiscount.setVisibility(View.VISIBLE);
                btnChangeOrderDiscount.setVisibility(View.GONE);
                mBtChangeDiscount.performClick();
                break;
            case 5:
                mBtChangeAccount.setVisibility(View.GONE);
                mBtChangePrice.setVisibility(View.GONE);
                mBtChangeDiscount.setVisibility(View.GONE);
                mBtChangeSubtotal.setVisibility(View.GONE);
                btnChangeOrderDiscount.setVisibility(View.VISIBLE);
                btnChangeOrderDiscount.performClick();
                break;
        }
    }

    /**
     * Handles all taps. Mode tabs check a privilege for accreditAppUser. When it is missing and
     * user authorization is enabled, an AccreditDialog asks another user: a confirmation switches
     * the layout and makes that user the authority, and a cancel closes this dialog too. Quick
     * discounts fill the input, the two discount rows set discountType, and the cancel link undoes
     * a hand change.
     */
    @Override
    public void onClick(View v) {
        if (null == accreditAppUser) {
            accreditAppUser = LibConfig.activeAppUser;
        }
        if (v == mBtChangeAccount) {
            // Quantity is reachable when authorization is enabled, when the user has 修改数量, or when
            // the item allows price change; otherwise the dialog closes without a message.
            if (LibConfig.saleParamsBean.isEnableUserAuthorization() || PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改数量", "查询", LibConfig.systemRoleList) || originalPosOrderDetail.getPosItem().getItem_pos_change_price_flag()) {
                // Without the privilege, authorization must be enabled; if it is not, a toast
                // explains and the dialog closes.
                if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改数量", "查询", LibConfig.systemRoleList)) {// 临时授权
                    if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                        CustomToast.toastShort(getString(R.string.permissions_change_amount));
                        dismissAllowingStateLoss();
                        return;
                    }
                    new AccreditDialog.Builder().setContext(getActivity()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改数量").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                        @Override
                        public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                            resetLayout(1);
                            accreditAppUser = appUser;
                        }

                        @Override
                        public void cancel() {
                            dismissAllowingStateLoss();
                        }
                    }).build().show();
                } else {
                    resetLayout(1);
                }
            } else {
                dismissAllowingStateLoss();
                return;
            }
        } else if (v == mBtChangePrice) {
            // Unit price, subtotal, line discount and whole-order discount all require the 修改单价
            // privilege, with the same authorization fallback.
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {// 临时授权
                if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    CustomToast.toastShort(getString(R.string.permissions_change_price));
                    dismissAllowingStateLoss();
                    return;
                }
                new AccreditDialog.Builder().setContext(getActivity()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改单价").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                        resetLayout(2);
                        accreditAppUser = appUser;
                    }

                    @Override
                    public void cancel() {
                        dismissAllowingStateLoss();
                    }
                }).build().show();
            } else {
                resetLayout(2);
            }
        } else if (v == mBtChangeSubtotal) {
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {// 临时授权
                if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    CustomToast.toastShort(getString(R.string.permissions_change_price));
                    dismissAllowingStateLoss();
                    return;
                }
                new AccreditDialog.Builder().setContext(getActivity()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改单价").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                        resetLayout(3);
                        accreditAppUser = appUser;
                    }

                    @Override
                    public void cancel() {
                        dismissAllowingStateLoss();
                    }
                }).build().show();
            } else {
                resetLayout(3);
            }
        } else if (v == mBtChangeDiscount) {
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {// 临时授权
                if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    CustomToast.toastShort(getString(R.string.permissions_change_price));
                    dismissAllowingStateLoss();
                    return;
                }
                new AccreditDialog.Builder().setContext(getActivity()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改单价").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                        resetLayout(4);
                        accreditAppUser = appUser;
                    }

                    @Override
                    public void cancel() {
                        dismissAllowingStateLoss();
                    }
                }).build().show();
            } else {
                resetLayout(4);
            }
        } else if (v == btnChangeOrderDiscount) {
            // Mode 5 uses the same single 修改单价 check even though the change spans several lines.
            if (!PrivilegeResourceNewImpl.getInstance().getPrivilage(accreditAppUser, "修改单价", "查询", LibConfig.systemRoleList)) {// 临时授权
                if (!LibConfig.saleParamsBean.isEnableUserAuthorization()) {
                    CustomToast.toastShort(getString(R.string.permissions_change_price));
                    dismissAllowingStateLoss();
                    return;
                }
                new AccreditDialog.Builder().setContext(getActivity()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改单价").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                        resetLayout(5);
                        accreditAppUser = appUser;
                    }

                    @Override
                    public void cancel() {
                        dismissAllowingStateLoss();
                    }
                }).build().show();
            } else {
                resetLayout(5);
            }
        } else if (v == mBtQuickDiscount1) {
            // Sets the stored raw value and moves the caret to the end; the watcher then previews
            // it, and onOkClick treats it like typed input.
            mEtResetPrice.setText(UserDao.getManualDiscount1());
            mEtResetPrice.setSelection(mEtResetPrice.getText().length());
        } else if (v == mBtQuickDiscount2) {
            mEtResetPrice.setText(UserDao.getManualDiscount2());
            mEtResetPrice.setSelection(mEtResetPrice.getText().length());
        } else if (v == mBtQuickDiscount3) {
            mEtResetPrice.setText(UserDao.getManualDiscount3());
            mEtResetPrice.setSelection(mEtResetPrice.getText().length());
        } else if (v == mBtQuickDiscount4) {
            mEtResetPrice.setText(UserDao.getManualDiscount4());
            mEtResetPrice.setSelection(mEtResetPrice.getText().length());
        } else if (v == llOriginalPriceDiscount) {
            // Only records the choice and swaps the icons. The watcher has already computed both
            // totals, and onOkClick reads the choice.
            applyDiscountType(0);
        } else if (v == llCurrentPriceDiscount) {
            applyDiscountType(1);
        } else if (v == tvHandChangeCancel) {
            handChangeCancel();
        }
    }

    /**
     * Switches the input area to a mode; it returns early when the bound views are null, for
     * example when an AccreditDialog confirmation arrives with no view bound. The parameter hides
     * the field, and setChangeMode stores it.
     */
    private void resetLayout(int currentType) {
        if (mTvLocalWeight == null || mEtResetPrice == null) {
            return;
        }
        // Weighed quantity mode shows the current amount as read-only text until resetWeight
        // writes a scale reading.
        if (WEIGHT_IS_CHANGE_ACCOUNT && currentType == 1) {
            mTvLocalWeight.setVisibility(View.VISIBLE);
            mEtResetPrice.setVisibility(View.GONE);
            mTvLocalWeight.setText(NumberUtil.getNewFloatLongString(originalPosOrderDetail.getOrderDetailAmount()));
        } else {
            mTvLocalWeight.setVisibility(View.GONE);
            mEtResetPrice.setVisibility(View.VISIBLE);
        }
        setChangeMode(currentType);
        // Focus and select-all are applied only when the field is shown, so the keyboard's first
        // digit replaces the prefilled value.
        if (mEtResetPrice.getVisibility() == View.VISIBLE) {
            mEtResetPrice.selectAll();
            mEtResetPrice.requestFocus();
        }
    }

    /**
     * Stores 0 for the original-price discount or 1 for the current-price discount and swaps the
     * selection icons; nothing is recalculated here.
     */
    private void applyDiscountType(int type) {
        discountType = type;
        if (discountType == 0) {
            ivOriginalPriceDiscount.setImageResource(R.drawable.discount_select);
            ivCurrentPriceDiscount.setImageResource(R.drawable.discount_unselect);
        } else {
            ivOriginalPriceDiscount.setImageResource(R.drawable.discount_unselect);
            ivCurrentPriceDiscount.setImageResource(R.drawable.discount_select);
        }
    }

    /**
     * Resets every tab to unselected and normal weight and hides the quick discounts, then sets up
     * the chosen mode: input filter, label, prefilled value and visible summary rows. currentType
     * is updated before any setText, so the watcher previews with the new mode, and the method
     * ends by arming isStart.
     */
    private void setChangeMode(int type) {
        // A 7-character fallback limit; each known mode below replaces it with a
        // DecimalDigitsInputFilter.
        mEtResetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        mBtChangeAccount.setSelected(false);
        mBtChangePrice.setSelected(false);
        mBtChangeSubtotal.setSelected(false);
        mBtChangeDiscount.setSelected(false);
        btnChangeOrderDiscount.setSelected(false);

        mBtChangeAccount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtChangePrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtChangeSubtotal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mBtChangeDiscount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        btnChangeOrderDiscount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mLlQuickDiscoutView.setVisibility(View.GONE);

        currentType = type;
        if (type == 1) {
            // Quantity allows three decimal places and the other modes two, matching the checks in
            // onOkClick.
            mEtResetPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 7)});
            mBtChangeAccount.setSelected(true);
            mTvTypeName.setText("新数量");
            // In third sale mode the stored amount is divided by the sale-mode rate for display
            // and multiplied back on OK. Example: amount 12 with rate 6 shows 2.000, and entering
            // 3 stores 18.
            double temp = CashModeUtils.isThirdSaleMode() ? originalPosOrderDetail.getOrderDetailAmount() / originalPosOrderDetail.getPosItem().getSale_mode_item_rate()
                    : originalPosOrderDetail.getOrderDetailAmount();
            mEtResetPrice.setText(NumberUtil.getDotThreeString(temp));

            mBtChangeAccount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // For weighed items whose amount the setting does not allow to change through the
            // scale, the field is prefilled with the latest scale weight, if one has arrived, to
            // two decimals.
            if (ConversionUtil.getWeightFlag(originalPosOrderDetail.getPosItem(), originalPosOrderDetail.getPosItemGrade()) && !LibConfig.saleParamsBean.isCanChangeAmountForWeightItem()) {
                if (mCurrentWeightModel != null) {
                    // 有称
                    double weight = mCurrentWeightModel.weight;
                    // When the weight ratio is enabled and positive, the raw reading is multiplied
                    // by it; weight 1.250 with ratio 2 gives 2.50.
                    if (null != LibConfig.saleParamsBean && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                        weight = NumberUtil.mul(mCurrentWeightModel.weight, LibConfig.saleParamsBean.getWeightRatio());
                    }
                    mEtResetPrice.setText(NumberUtil.getDotTwoString(weight));
                }
            }

            mTvChangeTextMoney.setVisibility(View.GONE);
            mTvChangeTextBit.setVisibility(View.GONE);
            mLlChangeTop.setVisibility(View.VISIBLE);
            mLlChangeBottom.setVisibility(View.VISIBLE);
            llOriginalPriceDiscount.setVisibility(View.GONE);
            llCurrentPriceDiscount.setVisibility(View.GONE);

            float pricetop;
            String pricetopStr;
            if (CashModeUtils.isThirdSaleMode()) {
                mTvTopLeft.setText("零售价");
                pricetop = originalPosOrderDetail.getPosItem().getSale_mode_item_price();
            } else {
                mTvTopLeft.setText("当前单价");
                pricetop = originalPosOrderDetail.getOrderDetailPrice();
            }
            pricetopStr = NumberUtil.getNewFloatString(pricetop);

            mTvTopRight.setText("¥ " + pricetopStr);
            mTvBottomLeft.setText("小计");
            // The bottom row shows the line's current payment money until the watcher replaces it
            // with the preview subtotal.
            mTvBottomRight.setText("¥ " + NumberUtil.getNewFloatString(originalPosOrderDetail.getOrderDetailPaymentMoney()));
        } else if (type == 2) {
            // Unit price mode hides the summary rows, so only the money indicator accompanies the
            // input.
            mEtResetPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 7)});
            mBtChangePrice.setSelected(true);
            mTvTypeName.setText("新售价");
            String price = NumberUtil.getNewFloatString(originalPosOrderDetail.getOrderDetailPrice());
            mEtResetPrice.setText(price);
            mBtChangePrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mTvChangeTextMoney.setVisibility(View.VISIBLE);
            mTvChangeTextBit.setVisibility(View.GONE);
            mLlChangeTop.setVisibility(View.GONE);
            mLlChangeBottom.setVisibility(View.GONE);
            llOriginalPriceDiscount.setVisibility(View.GONE);
            llCurrentPriceDiscount.setVisibility(View.GONE);
        } else if (type == 3) {
            // Subtotal mode is prefilled with the line's payment money. The top row shows the
            // standard-price subtotal and the bottom row the existing discount, and the watcher
            // then drives the bottom row.
            mEtResetPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 7)});
            mBtChangeSubtotal.setSelected(true);
            mTvTypeName.setText("改后小计");
            String money = NumberUtil.getNewFloatString(originalPosOrderDetail.getOrderDetailPaymentMoney());
            mEtResetPrice.setText(money);
            mBtChangeSubtotal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mTvChangeTextMoney.setVisibility(View.VISIBLE);
            mTvChangeTextBit.setVisibility(View.GONE);
            mLlChangeTop.setVisibility(View.VISIBLE);
            mLlChangeBottom.setVisibility(View.VISIBLE);
            llOriginalPriceDiscount.setVisibility(View.GONE);
            llCurrentPriceDiscount.setVisibility(View.GONE);
            mTvTopLeft.setText("原价小计");
            mTvTopRight.setText("¥ " + NumberUtil.getDotTwo(NumberUtil.getFloatToFen(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), originalPosOrderDetail.getOrderDetailAmount()))));
            mTvBottomLeft.setText("优惠");
            mTvBottomRight.setText("¥ " + NumberUtil.getDotTwo(originalPosOrderDetail.getOrderDetailDiscount()));
        } else if (type == 4) {
            mEtResetPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 7)});
            mBtChangeDiscount.setSelected(true);
            mTvTypeName.setText("折率");
            mLlQuickDiscoutView.setVisibility(View.VISIBLE);
            // Rate mode starts at 10.00, which means no discount; onOkClick refuses exactly 10, so
            // the cashier must enter a smaller rate.
            mEtResetPrice.setText("10.00");
            mBtChangeDiscount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            mTvChangeTextMoney.setVisibility(View.GONE);
            mTvChangeTextBit.setVisibility(View.VISIBLE);
            mLlChangeTop.setVisibility(View.VISIBLE);
            mLlChangeBottom.setVisibility(View.GONE);
            llOriginalPriceDiscount.setVisibility(View.VISIBLE);
            llCurrentPriceDiscount.setVisibility(View.VISIBLE);
            mTvTopLeft.setText("优惠");
            mTvTopRight.setText("¥ 0.00");
        } else if (type == 5) {
            // Whole-order mode uses the same layout as the line discount, but its values are
            // computed across originalPosOrderDetailList.
            mEtResetPrice.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 7)});
            btnChangeOrderDiscount.setSelected(true);
            btnChangeOrderDiscount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvTypeName.setText("折率");
            mLlQuickDiscoutView.setVisibility(View.VISIBLE);
            mEtResetPrice.setText("10.00");

            mTvChangeTextMoney.setVisibility(View.GONE);
            mTvChangeTextBit.setVisibility(View.VISIBLE);
            mLlChangeTop.setVisibility(View.VISIBLE);
            mLlChangeBottom.setVisibility(View.GONE);
            llOriginalPriceDiscount.setVisibility(View.VISIBLE);
            llCurrentPriceDiscount.setVisibility(View.VISIBLE);
            mTvTopLeft.setText("优惠");
            mTvTopRight.setText("¥ 0.00");
        }
        isStart = true;
    }

    /**
     * Called by the keyboard when input begins; it clears the prefilled value once per mode
     * change, so the first key starts a fresh value.
     */
    @Override
    public void onStartInput() {
        if (isStart) {
            mEtResetPrice.setText("");
            isStart = false;
        }
    }

    /**
     * 取消手工改
     */
    private void handChangeCancel() {
        // For the whole order each line is restored on its own. Weighed-barcode lines are skipped
        // silently here, while the single-line branch refuses them with a toast.
        if (currentType == 5) {
            PosItem mPosItem;
            PosItemGrade mPosItemGrade;
            for (PosOrderDetail posOrderDetail : originalPosOrderDetailList) {
                if (!TextUtils.isEmpty(posOrderDetail.getOrderDetailItemSerialNumber()) && WeightOutBarUtil.isWeightOutBarGoods(posOrderDetail.getOrderDetailItemSerialNumber())) {
                    continue;
                }
                // Lines whose item can no longer be found by item number are left unchanged.
                mPosItem = PosItemImpl.getInstance().getPosItemByItemNum(posOrderDetail.getItemNum());
                if (mPosItem != null) {
                    // The grade, if any, is fetched again, so getItemRegularPrice works from the
                    // looked-up item and grade rather than those carried on the line.
                    if (posOrderDetail.getPosItemGrade() != null) {
                        mPosItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(posOrderDetail.getPosItemGrade().getItem_grade_num(), mPosItem.getItem_num());
                    } else {
                        mPosItemGrade = null;
                    }
                    //修改标签
                    TagUtils.removeChangeTag(posOrderDetail);
                    //计算原价 (含属性价格)
                    posOrderDetail.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(mPosItem, mPosItemGrade));
                    // The price is reset to the restored standard price before recalculation,
                    // undoing both the raised standard price and the changed price that onOkClick
                    // may have written.
                    posOrderDetail.setOrderDetailPrice(posOrderDetail.getOrderDetailStdPrice());
                    // 更新金额
                    PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);
                }
            }

        } else {
            if (!TextUtils.isEmpty(originalPosOrderDetail.getOrderDetailItemSerialNumber()) && WeightOutBarUtil.isWeightOutBarGoods(originalPosOrderDetail.getOrderDetailItemSerialNumber())) {
                CustomToast.toastShort("13位/18位称重码不支持取消手改");
                return;
            }
            PosItem mPosItem = PosItemImpl.getInstance().getPosItemByItemNum(originalPosOrderDetail.getItemNum());
            if (mPosItem != null) {
                PosItemGrade mPosItemGrade;
                if (originalPosOrderDetail.getPosItemGrade() != null) {
                    mPosItemGrade = PosItemImpl.getInstance().getPosItemGradeByItemGradeNum(originalPosOrderDetail.getPosItemGrade().getItem_grade_num(), mPosItem.getItem_num());
                } else {
                    mPosItemGrade = null;
                }
                //修改标签
                TagUtils.removeChangeTag(originalPosOrderDetail);
                //计算原价 (含属性价格)
                originalPosOrderDetail.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(mPosItem, mPosItemGrade));
                originalPosOrderDetail.setOrderDetailPrice(originalPosOrderDetail.getOrderDetailStdPrice());
                // 更新金额
                PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
            }
        }
        // The list is refreshed and the dialog closed even when no item was found; only the
        // refused weighed-barcode case above keeps the dialog open.
        if (onChangeGoodsDialogListener != null) {
            onChangeGoodsDialogListener.onRefreshList(); //刷新列表
        }
        dismissAllowingStateLoss();
    }

    /**
     * Asked when a new price falls below the user's limit. The limit is stored as a fraction, so
     * the message multiplies it by 10 to show it on the 折 scale; 0.8 reads 8.0. The right button
     * opens an AccreditDialog, and a confirming user becomes accreditAppUser before onOkClick runs
     * again under that user's limit. The left button and a cancel leave this dialog open.
     */
    private void showAccreditDialog() {
        new CommonDialog.Builder(getContext()).setImgRes(R.drawable.icon_question).setSingle(false).setContent("输入值低于当前用户最大手改折扣[" + accreditAppUser.getApp_user_max_hand_discount() * 10 + "]折，是否使用其他用户授权？").setOnConfirmClickListener(new CommonDialog.OnCommonDialogClick() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                new AccreditDialog.Builder().setContext(getContext()).setmAppUserList(LibConfig.appUsers).setOperationType("查询").setPermissions("修改单价").setOnClickLisener(new AccreditDialog.OnSelectAppUserClick() {
                    @Override
                    public void onCommit(AppUser appUser, String accUrlId, String accChildResName) {
                        accreditAppUser = appUser;
                        onOkClick();
                    }

                    @Override
                    public void cancel() {

                    }
                }).build().show();
            }
        }).create().show();
    }

    /**
     * The keyboard's cancel closes the dialog without changing the order.
     */
    @Override
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    /**
     * Confirms the input for the current mode. Parsing and mode-specific pre-checks run first,
     * then either the weighed-quantity path or the per-mode switch writes the line or lines. A
     * failed check shows a toast and returns with the dialog still open; only a completed write
     * reaches the listener calls and the dismiss at the end.
     */
    @Override
    public void onOkClick() {
        float input;
        boolean isWeight = false;
        String out;
        try {
            if (currentType != 5) {
                isWeight = ConversionUtil.getWeightFlag(originalPosOrderDetail);
                if (currentType == 1) {
                    // With continuous weighing (isOpenTemporary) the quantity of a weighed line
                    // cannot be edited here at all.
                    if (isOpenTemporary && isWeight) {
                        CustomToast.toastShort("连续称重参数开启不允许修改称重商品数量！");
                        return;
                    }
                    // A kit that contains any part with an unfixed amount also blocks quantity
                    // editing.
                    if (originalPosOrderDetail.getPosItem() != null && originalPosOrderDetail.getPosItem().getPosItemKitList() != null && originalPosOrderDetail.getPosItem().getPosItemKitList().size() > 0) {
                        for (PosItemKit posItemKit : originalPosOrderDetail.getPosItem().getPosItemKitList()) {
                            if (posItemKit.getPos_item_amount_un_fixed()) {
                                CustomToast.toastShort("组合中的明细包含称重类商品，不允许修改数量");
                                return;
                            }
                        }
                    }
                }
            }

            // Weighed quantity mode takes the scale text, and refuses when no reading has arrived
            // or the last one was unstable.
            if (WEIGHT_IS_CHANGE_ACCOUNT && currentType == 1) {
                if (mCurrentWeightModel == null || mCurrentWeightModel.unStable) {
                    CustomToast.toastShort("当前秤还未稳定！");
                    return;
                }
                out = mTvLocalWeight.getText().toString().trim().replace("Kg", "");
            } else {
                out = mEtResetPrice.getText().toString().trim();
            }
            // Quick-discount text may end in 折, so it is removed before parsing in every mode.
            out = out.replace("折", "");

            if (TextUtils.isEmpty(out)) {
                CustomToast.toastShort("当前输入为空，请重新输入");
                return;
            }
            input = Float.parseFloat(out);
        } catch (NumberFormatException e) {
            CustomToast.toastShort("当前输入有误，请重新输入！");
            return;
        }

        // Scale amounts skip the decimal and integer checks below; they are written directly,
        // recalculated and passed to tryChangeGoodsAmount.
        if (WEIGHT_IS_CHANGE_ACCOUNT && currentType == 1) {
            if (input <= 0) {
                CustomToast.toastShort("商品件数不允许为零！");
                return;
            }
            originalPosOrderDetail.setOrderDetailAmount(input);
            PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
            EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CHANGE_GOODS_BY_ACCOUNT);
            RetailPosManager.getInstance().tryChangeGoodsAmount(originalPosOrderDetail);
        } else {
            // Decimal places are counted from the dot. For 1.2345 the length 6 minus index 1 gives
            // 5, over the quantity limit of 4, so it is refused; 1.234 gives 4 and passes. Modes 2
            // to 4 allow at most two places.
            if (out.contains(".")) {
                if ((currentType == 1)) {
                    if ((out.length() - out.indexOf(".")) > 4) {
                        CustomToast.toastShort("重量最多三位小数！");
                        return;
                    }
                } else if (currentType == 2
                        || currentType == 3
                        || currentType == 4) {
                    if ((out.length() - out.indexOf(".")) > 3) {
                        CustomToast.toastShort("最多两位小数！");
                        return;
                    }
                }
            }

            switch (currentType) {
                // Input must be an integer when the parameter requires it or in third sale mode,
                // unless the line is weighed; zero and negative amounts are always refused.
                case 1:
                    //不允许小数 | 第三方商品
                    if ((LibConfig.saleParamsBean.isIntegerOnlyForNormalItem() || CashModeUtils.isThirdSaleMode())
                            && !NumberUtil.isInteger(out)
                            && !isWeight) {
                        CustomToast.toastShort("当前商品只允许输入正整数");
                        return;
                    }
                    if (input <= 0) {
                        CustomToast.toastShort("商品件数不允许为零！");
                        return;
                    }
                    // Third sale mode multiplies the typed units by the sale-mode rate before
                    // storing, the reverse of the display in setChangeMode.
                    float amount = CashModeUtils.isThirdSaleMode() ?
                            NumberUtil.mul(input, originalPosOrderDetail.getPosItem().getSale_mode_item_rate()) : input;
                    originalPosOrderDetail.setOrderDetailAmount(amount);
                    PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CHANGE_GOODS_BY_ACCOUNT);
                    RetailPosManager.getInstance().tryChangeGoodsAmount(originalPosOrderDetail);
                    break;
                case 2:
                    // The new unit price must lie within the maximum and minimum that
                    // ItemPriceCheck reports for the item.
                    if (ItemPriceCheck.getItemMaxPrice(originalPosOrderDetail.getPosItem(), input) < input) {
                        CustomToast.toastShort("超过商品最高售价");
                        return;
                    }
                    if (ItemPriceCheck.getItemMinPrice(originalPosOrderDetail.getPosItem(), input) > input) {
                        CustomToast.toastShort("超过商品最低售价");
                        return;
                    }
                    // A positive maximum hand discount is a fraction of the standard price. With
                    // standard price 10 and limit 0.8, any price under 8 opens showAccreditDialog
                    // instead of being applied.
                    if (accreditAppUser != null && accreditAppUser.getApp_user_max_hand_discount() != null && accreditAppUser.getApp_user_max_hand_discount() > 0) {
                        float maxDiscount = NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), accreditAppUser.getApp_user_max_hand_discount());
                        if (input < maxDiscount) {
                            showAccreditDialog();
                            return;
                        }
                    }
                    // A change tag is added only when the price actually differs.
                    if (input != originalPosOrderDetail.getOrderDetailPrice()) {
                        setDetailChangeTag(originalPosOrderDetail, input, TagUtils.CHANGE_PRICE);
                    }
                    //重新获取原价
                    originalPosOrderDetail.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(originalPosOrderDetail.getPosItem(), originalPosOrderDetail.getPosItemGrade()));
                    //如果手改单价高于原价
                    if (input > originalPosOrderDetail.getOrderDetailStdPrice()) {
                        originalPosOrderDetail.setOrderDetailStdPrice(input);
                    }
                    // By this point the standard price has been reset to the regular price and
                    // raised to the new price if that is higher, so the standard price is never
                    // below the price written here. The promotion codes are cleared before
                    // calPosOrderDetail runs.
                    originalPosOrderDetail.setOrderDetailPrice(input);
                    //修改促销码为空
                    originalPosOrderDetail.setDiscountCodeBarcode("");
                    if (originalPosOrderDetail.getPosItem() != null) {
                        originalPosOrderDetail.getPosItem().setDiscountCode(null);
                    }
                    // 更新金额
                    PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CHANGE_GOODS_BY_SINGLE_PRICE);
                    break;
                case 3:
                    // Subtotal mode derives a unit price from the typed subtotal for the limit
                    // checks; subtotal 30 with amount 4 gives 7.50.
                    float changePriceSB = NumberUtil.getNewFloat(input / originalPosOrderDetail.getOrderDetailAmount());
                    if (ItemPriceCheck.getItemMaxPrice(originalPosOrderDetail.getPosItem(), changePriceSB) < changePriceSB) {
                        CustomToast.toastShort("超过商品最高售价");
                        return;
                    }
                    if (ItemPriceCheck.getItemMinPrice(originalPosOrderDetail.getPosItem(), changePriceSB) > changePriceSB) {
                        CustomToast.toastShort("超过商品最低售价");
                        return;
                    }
                    if (accreditAppUser != null && accreditAppUser.getApp_user_max_hand_discount() != null && accreditAppUser.getApp_user_max_hand_discount() > 0) {
                        float maxDiscount = NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), accreditAppUser.getApp_user_max_hand_discount());
                        if (changePriceSB < maxDiscount) {
                            showAccreditDialog();
                            return;
                        }
                    }

                    // The tag compares the new subtotal with the line's money before that money is
                    // overwritten below.
                    if (input != originalPosOrderDetail.getOrderDetailMoney()) {
                        setDetailChangeTag(originalPosOrderDetail, input, TagUtils.CHANGE_SUB_TOTAL);
                    }

                    originalPosOrderDetail.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(originalPosOrderDetail.getPosItem(), originalPosOrderDetail.getPosItemGrade()));
                    // Raises the standard price to the derived unit price when the derived price
                    // is higher, as mode 2 does.
                    if (input / originalPosOrderDetail.getOrderDetailAmount() > originalPosOrderDetail.getOrderDetailStdPrice()) {
                        originalPosOrderDetail.setOrderDetailStdPrice(NumberUtil.div(input, originalPosOrderDetail.getOrderDetailAmount()));
                    }
                    //原价不变,加价 | 减价
                    originalPosOrderDetail.setOrderDetailPrice(NumberUtil.div(input, originalPosOrderDetail.getOrderDetailAmount()));
                    //修改促销码为空
                    originalPosOrderDetail.setDiscountCodeBarcode("");
                    if (originalPosOrderDetail.getPosItem() != null) {
                        originalPosOrderDetail.getPosItem().setDiscountCode(null);
                    }
                    // The typed subtotal is stored as the money before recalculation, alongside
                    // the derived unit price.
                    originalPosOrderDetail.setOrderDetailMoney(input);
                    // 更新金额
                    PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CHANGE_GOODS_BY_SUBMIT);
                    break;
                case 4:
                    // The rate must be strictly between 0 and 10: 10 gives multiplier 1 and 0
                    // gives 0, and both are refused.
                    float discount = NumberUtil.div(input, 10);
                    if (discount <= 0 || discount >= 1) {
                        CustomToast.toastShort("请输入0～10以内的数字");
                        return;
                    }
                    float changePrice;
                    // discountType 0 discounts the standard price and 1 the current price.
                    // Example: standard price 20, current price 18 and rate 9 give a new price of
                    // 18.00 or 16.20.
                    if (discountType == 0) {
                        changePrice = NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), discount);
                    } else {
                        changePrice = NumberUtil.mul(originalPosOrderDetail.getOrderDetailPrice(), discount);
                    }
                    float maxItemPrice = ItemPriceCheck.getItemMaxPrice(originalPosOrderDetail.getPosItem(), changePrice);
                    if (maxItemPrice < changePrice) {
                        CustomToast.toastShort("超过商品最高售价");
                        return;
                    }
                    float minItemPrice = ItemPriceCheck.getItemMinPrice(originalPosOrderDetail.getPosItem(), changePrice);
                    if (minItemPrice > changePrice) {
                        CustomToast.toastShort("超过商品最低售价");
                        return;
                    }
                    // The hand-discount limit is always measured against the standard price,
                    // whichever base was discounted.
                    if (accreditAppUser != null && accreditAppUser.getApp_user_max_hand_discount() != null && accreditAppUser.getApp_user_max_hand_discount() > 0) {
                        float maxDiscount = NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), accreditAppUser.getApp_user_max_hand_discount());
                        if (changePrice < maxDiscount) {
                            showAccreditDialog();
                            return;
                        }
                    }
                    // Money follows the same base. With amount 2, the example above gives 36.00
                    // from the standard price, or 90 percent of the current money, so 36 becomes
                    // 32.40.
                    if (discountType == 0) {
                        //总价改为按原价计算
                        originalPosOrderDetail.setOrderDetailMoney(NumberUtil.getFloatToFen2(NumberUtil.mul(NumberUtil.mul(originalPosOrderDetail.getOrderDetailStdPrice(), discount), originalPosOrderDetail.getOrderDetailAmount())));
                    } else {
                        //总价不变,在之前的金额上进行计算
                        originalPosOrderDetail.setOrderDetailMoney(NumberUtil.getFloatToFen2(NumberUtil.mul(originalPosOrderDetail.getOrderDetailMoney(), discount)));
                    }
                    originalPosOrderDetail.setOrderDetailPrice(changePrice);
                    // The standard price is reset and raised as in modes 2 and 3; here
                    // recalculation runs before the promotion code is cleared.
                    originalPosOrderDetail.setOrderDetailStdPrice(PosItemImpl.getInstance().getItemRegularPrice(originalPosOrderDetail.getPosItem(), originalPosOrderDetail.getPosItemGrade()));
                    if (originalPosOrderDetail.getOrderDetailPrice() > originalPosOrderDetail.getOrderDetailStdPrice()) {
                        originalPosOrderDetail.setOrderDetailStdPrice(originalPosOrderDetail.getOrderDetailPrice());
                    }
                    // 更新金额
                    PosOrderCalcUtil.calPosOrderDetail(originalPosOrderDetail);
                    //修改促销码为空
                    originalPosOrderDetail.setDiscountCodeBarcode("");
                    if (originalPosOrderDetail.getPosItem() != null) {
                        originalPosOrderDetail.getPosItem().setDiscountCode(null);
                    }
                    EventStatisticalUtil.onEventStacal(EventStatisticalUtil.CHANGE_GOODS_BY_DISCOUNT);
                    // The tag is always added here, carrying the final price.
                    setDetailChangeTag(originalPosOrderDetail, originalPosOrderDetail.getOrderDetailPrice(), TagUtils.CHANGE_PRICE);
                    break;
                case 5:
                    // Uses the same 0 to 10 range as the line discount, but reports the error
                    // through the host activity's toast.
                    float orderDiscount = NumberUtil.div(input, 10);
                    if (orderDiscount <= 0 || orderDiscount >= 1) {
                        ((BaseActivity) getActivity()).toastShort("请输入0～10以内的数字");
                        return;
                    }

                    // The first pass only validates. If any changeable line would fall below the
                    // user's limit, the authorization prompt opens before any line has been
                    // changed. Lines that cannot change are skipped in both passes.
                    for (PosOrderDetail posOrderDetail : originalPosOrderDetailList) {
                        boolean priceChange;
                        if (10 == posOrderDetail.getPosItem().getItem_type()) {
                            priceChange = posOrderDetail.getPosItemGrade() == null || posOrderDetail.getPosItemGrade().getItem_grade_change_price_flag();
                        } else {
                            priceChange = posOrderDetail.getPosItem() == null || posOrderDetail.getPosItem().getItem_pos_change_price_flag();

                        }
                        if (!priceChange) {
                            continue;
                        }
                        float temChangePrice;
                        if (discountType == 0) {
                            temChangePrice = NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), orderDiscount);
                        } else {
                            temChangePrice = NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), orderDiscount);
                        }
                        if (accreditAppUser.getApp_user_max_hand_discount() != null && temChangePrice < NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), accreditAppUser.getApp_user_max_hand_discount())) {
                            if (accreditAppUser != null && accreditAppUser.getApp_user_max_hand_discount() != null && accreditAppUser.getApp_user_max_hand_discount() > 0) {
                                showAccreditDialog();
                                return;
                            }
                        }
                    }
                    // The second pass applies the discount to each changeable line. The price
                    // becomes whatever getItemMinPrice returns for the discounted price, then the
                    // line is recalculated and its promotion codes cleared. Unlike modes 2 to 4,
                    // the standard price is not touched.
                    for (PosOrderDetail posOrderDetail : originalPosOrderDetailList) {
                        boolean priceChange;
                        if (10 == posOrderDetail.getPosItem().getItem_type()) {
                            priceChange = posOrderDetail.getPosItemGrade() == null || posOrderDetail.getPosItemGrade().getItem_grade_change_price_flag();
                        } else {
                            priceChange = posOrderDetail.getPosItem() == null || posOrderDetail.getPosItem().getItem_pos_change_price_flag();
                        }
                        if (!priceChange) {
                            continue;
                        }
                        float temChangePrice;
                        if (discountType == 0) {
                            temChangePrice = NumberUtil.mul(posOrderDetail.getOrderDetailStdPrice(), orderDiscount);
                        } else {
                            temChangePrice = NumberUtil.mul(posOrderDetail.getOrderDetailPrice(), orderDiscount);
                        }
                        //验证手改单价
                        temChangePrice = ItemPriceCheck.getItemMinPrice(posOrderDetail.getPosItem(), temChangePrice);
                        //原价不变,加价 | 减价
                        posOrderDetail.setOrderDetailPrice(temChangePrice);
                        // 更新金额
                        PosOrderCalcUtil.calPosOrderDetail(posOrderDetail);

                        //修改促销码为空
                        posOrderDetail.setDiscountCodeBarcode("");
                        if (posOrderDetail.getPosItem() != null) {
                            posOrderDetail.getPosItem().setDiscountCode(null);
                        }
                        // Each changed line is tagged with the price actually written after the
                        // minimum-price check.
                        setDetailChangeTag(posOrderDetail, temChangePrice, 2);
                    }

                    break;
            }
        }

        // The edited line is handed back only when WEIGHT_IS_CHANGE_ACCOUNT was set for this
        // dialog, and never in mode 5, which has no single line.
        if (WEIGHT_IS_CHANGE_ACCOUNT) {
            if (onChangeGoodsDialogListener != null && currentType != 5) {
                onChangeGoodsDialogListener.onUpdatePosOrderDetails(originalPosOrderDetail); // 返回修改后的商品详情
            }
        }

        // Every successful confirm ends with a list refresh and dismissal.
        if (onChangeGoodsDialogListener != null) {
            onChangeGoodsDialogListener.onRefreshList();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Wrapper so every mode tags lines through TagUtils.addChangeTag with the new value and the
     * kind of change.
     */
    private void setDetailChangeTag(PosOrderDetail detail, float dest, int type) {
        TagUtils.addChangeTag(detail, dest, type);
    }

    /**
     * Scale events are delivered on the main thread, so resetWeight can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weight(WeightModel mWeight) {
        resetWeight(mWeight);
    }

    /**
     * Stores every non-null reading, even outside weighed quantity mode, so setChangeMode and
     * onOkClick see the latest one; the display is updated only in weighed quantity mode.
     */
    public void resetWeight(WeightModel mWeight) {
        if (mWeight == null) {
            return;
        }
        this.mCurrentWeightModel = mWeight;
        if (!WEIGHT_IS_CHANGE_ACCOUNT) {
            return;
        }
        if (currentType == 1) {
            // The displayed amount applies the weight ratio when it is enabled and positive, to
            // three decimals; weight 0.500 with ratio 2 shows 1.000.
            float shownWeight = (float) mWeight.weight;
            if (null != LibConfig.saleParamsBean && LibConfig.saleParamsBean.isEnableWeightRatio() && LibConfig.saleParamsBean.getWeightRatio() > 0) {
                shownWeight = (float) NumberUtil.mul(mWeight.weight, LibConfig.saleParamsBean.getWeightRatio());
                mTvLocalWeight.setText(NumberUtil.getDotThreeString(NumberUtil.mul(mWeight.weight, LibConfig.saleParamsBean.getWeightRatio())));
            } else {
                mTvLocalWeight.setText(NumberUtil.getDotThreeString(mWeight.weight));
            }
            // Red marks an unstable reading and green a stable one; onOkClick refuses unstable
            // readings.
            if (mWeight.unStable) {
                mTvLocalWeight.setTextColor(getResources().getColor(R.color.color_f94c51));
            } else {
                mTvLocalWeight.setTextColor(getResources().getColor(R.color.color_green));
            }
            // The subtotal preview multiplies the shown amount by the current unit price; 0.500
            // at 12 shows ¥ 6.
            mTvBottomRight.setText("¥ " + NumberUtil.getNewFloatString(NumberUtil.mul(shownWeight, originalPosOrderDetail.getOrderDetailPrice())));
        }
    }


    /**
     * Clears the global weighed-item flag set in showDefaultType and drops the listener, so no
     * callback reaches the caller after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LibConfig.weightEvent = false;
        onChangeGoodsDialogListener = null;
    }

    /**
     * Caller callback; it may be null, and every call site checks for that.
     */
    private OnChangeGoodsDialogListener onChangeGoodsDialogListener;

    public void setOnChangeGoodsDialogListener(OnChangeGoodsDialogListener onChangeGoodsDialogListener) {
        this.onChangeGoodsDialogListener = onChangeGoodsDialogListener;
    }

    /**
     * onUpdatePosOrderDetails receives the edited line after a confirm in weighed mode;
     * onRefreshList is called after every successful confirm and after a hand-change cancel.
     */
    public interface OnChangeGoodsDialogListener {
        void onUpdatePosOrderDetails(PosOrderDetail posOrderDetail);

        void onRefreshList();

    }

    /**
     * Positions the dialog window with left gravity.
     */
    @Override
    protected int gravity() {
        return Gravity.LEFT;
    }
}
