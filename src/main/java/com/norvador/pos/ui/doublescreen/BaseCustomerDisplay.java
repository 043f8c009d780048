/*
 * Drives a customer-facing second screen that mirrors the cashier's basket, then switches to a
 * settlement view with totals, payments, change and member details. `onCreate` inflates the layout
 * and scales it to the screen width. It then runs `findView` followed by the subclass hooks
 * `initView` and `initData`, so hooks may rely on every view being bound. A single handler
 * serialises delayed work: debounced basket refreshes (what 1), retries of the advertising image
 * load (what 2) and auto-hiding of the payment overlay (`MSG_HIDE_PAY`). Two view flippers show
 * the same date-, time- and weekday-filtered image set and rebuild themselves when that set
 * changes.
 */
package com.norvador.pos.ui.doublescreen;

import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.norvador.pos.R;
import com.norvador.pos.adapter.PayStyleAdapter;
import com.norvador.pos.adapter.SelectGoodsAdapter;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.PhoneUtil;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.utils.VipUtil;
import com.norvador.poslib.RetailPosManager;
import com.norvador.poslib.call.impl.AttachedScreenImpl;
import com.norvador.poslib.call.impl.VipCrmAmaLevelImpl;
import com.norvador.poslib.entity.AttachedScreen;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.entity.order.Payment;
import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;
import com.norvador.poslib.utils.NumberUtil;
import com.norvador.poslib.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public abstract class BaseCustomerDisplay extends Presentation {
    protected Context mContext;
    /**
     * Last order passed to `refreshLayout`; a null argument is replaced with a fresh empty
     * `PosOrder`, so later getters never see null here.
     */
    private PosOrder mCurrentPosOrder;
    //控件
    private LinearLayout mLlShowGoodsMode;
    private RecyclerView mRcvSelectGoods;
    private SelectGoodsAdapter mAdapter;
    private LinearLayout mLlSettementMode;
    private LinearLayout mLlShowWeight;
    private RecyclerView mRcvPayStyleView;
    private PayStyleAdapter mPayStyleAdapter;
    private TextView mTvTotalPrice;
    private TextView mTvDiscountAmount;
    private LinearLayout ll_top_right;
    private ConstraintLayout clPayList;
    private TextView tvChangeMoney;
    private TextView tvArrears;
    private TextView tvPayMoney;
    private TextView mTvTotalMoney;//商品总金额，即商品的合计金额

    private TextView mTvOrderDetailDisCount;
    private TextView mTvWholeOrderDiscount;
    private TextView mTvMemberBenefitsMoney;//可优惠金额

    private TextView mTvUseCouponsMoney;//使用优惠券 金额（可抵扣金额）
    private TextView mTvTotalCouponsMoney;//实际抵扣金额（使用优惠券+无面值优惠券输入）
    private LinearLayout ll_member;//会员光临
    private TextView tv_title;
    private TextView tv_member_phone_num;
    private TextView tv_member_level_text;
    private TextView tv_member_level;
    private TextView tv_integral;
    private TextView tv_balance;
    private TextView tv_weight;
    private TextView tv_weight_text;
    /**
     * Handler message code for hiding the payment overlay; the show and hide methods remove
     * pending copies before scheduling, so only the newest timer can fire.
     */
    public static final int MSG_HIDE_PAY = 3;
    private FrameLayout flPay;
    private TextView tvPayTitle;
    private TextView tvPayContent;
    private ImageView ivPay;
    private ConstraintLayout clNoSelect;
    private ViewFlipper viewFlipper,viewFlipperNoSelect;
    private LinearLayout ll_FixedInformation;
    /**
     * Screen-image records from the most recent `showDisplayImg` fetch; the flipper animation
     * listener filters this same list again on every flip.
     */
    private List<AttachedScreen> attachedScreenList = new ArrayList<>();
    /**
     * Owned list handed by reference to `mPayStyleAdapter`; `refreshLayout` must mutate it in
     * place and then notify, because assigning a new list would leave the adapter showing stale
     * data.
     */
    private List<Payment> mCurrentPayList = new ArrayList<>();
    /**
     * Runs on the thread that created the display, so the delayed view updates below touch views
     * on the UI thread.
     */
    protected Handler mUpdateDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Basket refresh: copies the cashier adapter's current data into this screen's
                // adapter. It shows a zero total when the basket is empty, and otherwise scrolls
                // to the last line so the newest item is visible.
                case 1:
                    if (mAdapter != null) {
                        if ((Constant.cashFragmentInstance != null) && (Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null)) {
                            mAdapter.setNewData(Constant.cashFragmentInstance.selectGoodsAdapter.getData());
                            if (Constant.cashFragmentInstance.selectGoodsAdapter.getData().size() == 0) {
                                mTvTotalPrice.setText("¥0.00");
                            }
                            if ((Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null) && (Constant.cashFragmentInstance.selectGoodsAdapter.getData().size() > 0)) {
                                mRcvSelectGoods.scrollToPosition(Constant.cashFragmentInstance.selectGoodsAdapter.getData().size() - 1);
                            }
                        }
                    }
                    break;
                // Retry of the image load, scheduled by `showDisplayImg` when no image currently
                // passes the schedule filter.
                case 2:
                    showDisplayImg();
                    break;
                case MSG_HIDE_PAY:
                    if (flPay != null) {
                        flPay.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public BaseCustomerDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        mContext = outerContext;
    }

    /**
     * 重置Adapter 初始化
     */
    public void ressetShowData() {
        if (mAdapter != null) {
            mAdapter.setNewData(Constant.cashFragmentInstance.selectGoodsAdapter.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated manually instead of via a layout id so the view tree can be rescaled before it
        // is attached.
        View layout = View.inflate(mContext, getLayoutId(), null);
        // One device model is excluded from both the keep-screen-on flag and the scaling below.
        if (!Build.MODEL.equals("K2_MINI")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            
            int width = SizeUtils.getScreenWidth(getContext());
            // The layout is scaled relative to a 1920-pixel width; for example a 1280-pixel wide
            // screen gives 1280 / 1920.0 ≈ 0.667, and every view is shrunk by that factor.
            final float scale = (float) (width / 1920.0);
            
            LogToFileUtils.getInstance().write("BaseCustomerDisplay width:" + width + " scale:" + scale);
            RelayoutViewTool.relayoutViewWithScale(layout, scale);
        }
        setContentView(layout);
        // `findView` must run after `setContentView`, otherwise every `findViewById` returns null;
        // the abstract hooks run last so they can use the bound fields.
        findView();
        initView();
        initData();
    }

    //找到所有的view
    protected void findView() {
        mLlShowGoodsMode = findViewById(R.id.ll_display_mode_show_goods);
        viewFlipper = findViewById(R.id.view_flipper);
        viewFlipperNoSelect = findViewById(R.id.view_flipper_no_select);
        mRcvSelectGoods = findViewById(R.id.rcv_select_goods);
        mRcvSelectGoods.setLayoutManager(new LinearLayoutManager(mContext));
        if (Constant.cashFragmentInstance != null) {
            if (Constant.cashFragmentInstance.selectGoodsAdapter.getData() == null) {
                ressetShowData();
            }
        }
        // The adapter is created on the cashier's list when one exists, so both screens start from
        // the same basket data; otherwise it starts empty until the first what-1 refresh.
        if ((Constant.cashFragmentInstance != null) && (Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null)) {
            mAdapter = new SelectGoodsAdapter(Constant.cashFragmentInstance.selectGoodsAdapter.getData(),true);
        } else {
            mAdapter = new SelectGoodsAdapter(true);
        }
        mRcvSelectGoods.setAdapter(mAdapter);

        mTvUseCouponsMoney = findViewById(R.id.tv_use_coupons_money);
        mTvTotalCouponsMoney = findViewById(R.id.tv_total_coupons_money);

        mLlSettementMode = findViewById(R.id.ll_display_mode_settlement);
        mLlShowWeight = findViewById(R.id.ll_weight);
        mRcvPayStyleView = findViewById(R.id.rcv_pay_style);
        mRcvPayStyleView.setLayoutManager(new LinearLayoutManager(mContext));
        // The pay-list adapter wraps `mCurrentPayList` itself, which is why that field is only
        // ever cleared and refilled.
        mPayStyleAdapter = new PayStyleAdapter(mContext, mCurrentPayList, null);
        mRcvPayStyleView.setAdapter(mPayStyleAdapter);

        mTvTotalPrice = findViewById(R.id.total_price);
        mTvDiscountAmount = findViewById(R.id.tv_discount_amount);

        ll_top_right = findViewById(R.id.ll_top_right);
        clPayList = findViewById(R.id.cl_pay_list);
        tvChangeMoney = findViewById(R.id.tv_change_money);
        tvPayMoney = findViewById(R.id.tv_pay_money);

        mTvTotalMoney = findViewById(R.id.tv_order_total_money);
        mTvOrderDetailDisCount = findViewById(R.id.tv_order_detail_discount);
        mTvWholeOrderDiscount = findViewById(R.id.tv_whole_order_discount);
        mTvMemberBenefitsMoney = findViewById(R.id.tv_member_benefits_money);
        ll_member = findViewById(R.id.ll_member);
        tv_title = findViewById(R.id.tv_title);
        tv_member_phone_num = findViewById(R.id.tv_member_phone_num);
        tv_member_level_text = findViewById(R.id.tv_member_level_text);
        tv_member_level = findViewById(R.id.tv_member_level);
        tv_integral = findViewById(R.id.tv_integral);
        tv_balance = findViewById(R.id.tv_balance);
        tv_weight = findViewById(R.id.tv_top_right_weight);
        tv_weight_text = findViewById(R.id.tv_top_left_text);
        flPay = findViewById(R.id.fl_pay);
        tvPayTitle = findViewById(R.id.tv_pay_title);
        tvPayContent = findViewById(R.id.tv_pay_content);
        ivPay = findViewById(R.id.iv_pay);
        clNoSelect = findViewById(R.id.cl_no_select);
        ll_FixedInformation = findViewById(R.id.ll_fixed_information);
        tvArrears = findViewById(R.id.tv_arrears);
    }

    protected abstract int getLayoutId();

    //初始化view
    protected abstract void initView();

    //进行额外的操作
    protected abstract void initData();

    /**
     * 展示副屏图片
     */
    public void showDisplayImg() {
        // The retry below is only scheduled when records exist but none pass the filter; a null or
        // empty fetch schedules nothing.
        attachedScreenList.clear();
        List<AttachedScreen> fetchedList = AttachedScreenImpl.getInstance().getAttachedScreenList();
        attachedScreenList = fetchedList != null ? fetchedList : new ArrayList<AttachedScreen>();
        if (attachedScreenList != null && attachedScreenList.size() > 0) {
            List<String> currentImageList = filterImages(attachedScreenList);
            if (currentImageList.size() == 0) {
                mUpdateDataHandler.sendEmptyMessageDelayed(2, 5000);
            } else {
                // Both flippers are rebuilt from the URLs that passed the filter.
                setImageList(currentImageList);
            }
        }
    }

    private void setImageList(final List<String> currentImageList) {
        // Both flippers are stopped and emptied first because this method is also re-entered from
        // the animation listener when the image set changes.
        viewFlipperNoSelect.stopFlipping();
        viewFlipperNoSelect.clearAnimation();
        viewFlipper.stopFlipping();
        viewFlipper.clearAnimation();
        viewFlipper.removeAllViews();
        viewFlipperNoSelect.removeAllViews();
        // One layout-params instance is shared by every image view created below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);// 定义ImageView的宽高
        params.setMargins(10, 0, 0, 0);// 给左边一定的空隙
        // Each URL gets two separate image views, one per flipper, because a view can have only
        // one parent.
        for (int i = 0; i < currentImageList.size(); i++) {
            String url = currentImageList.get(i);
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(params);
            Glide.with(mContext.getApplicationContext()).load(url).into(iv);

            ImageView iv1 = new ImageView(mContext);
            iv1.setScaleType(ImageView.ScaleType.FIT_XY);
            iv1.setLayoutParams(params);
            Glide.with(mContext.getApplicationContext()).load(url).into(iv1);

            viewFlipperNoSelect.addView(iv);
            viewFlipper.addView(iv1);
        }
        // An empty list (reachable when a later filter pass drops every image) still gives each
        // flipper one blank child and the zero animation, so `getInAnimation` below is not null.
        if (currentImageList.size() == 0) {
            ImageView noselectV = new ImageView(mContext);
            noselectV.setScaleType(ImageView.ScaleType.FIT_XY);
            noselectV.setLayoutParams(params);
            ImageView selectV = new ImageView(mContext);
            selectV.setScaleType(ImageView.ScaleType.FIT_XY);
            selectV.setLayoutParams(params);

            viewFlipperNoSelect.addView(noselectV);
            viewFlipper.addView(selectV);

            viewFlipper.setInAnimation(mContext, R.anim.right_in_zero);
            viewFlipper.setOutAnimation(mContext, R.anim.right_in_zero);
            viewFlipperNoSelect.setInAnimation(mContext, R.anim.right_in_zero);
            viewFlipperNoSelect.setOutAnimation(mContext, R.anim.right_in_zero);
        } else if (currentImageList.size() == 1) {
            for (int i = 0; i < currentImageList.size(); i++) {
                String url = currentImageList.get(i);
                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext.getApplicationContext()).load(url).into(iv);

                ImageView iv1 = new ImageView(mContext);
                iv1.setScaleType(ImageView.ScaleType.FIT_XY);
                iv1.setLayoutParams(params);
                Glide.with(mContext.getApplicationContext()).load(url).into(iv1);

                viewFlipperNoSelect.addView(iv);
                viewFlipper.addView(iv1);
            }
            viewFlipper.setInAnimation(mContext, R.anim.right_in_zero);
            viewFlipper.setOutAnimation(mContext, R.anim.right_in_zero);
            viewFlipperNoSelect.setInAnimation(mContext, R.anim.right_in_zero);
            viewFlipperNoSelect.setOutAnimation(mContext, R.anim.right_in_zero);
        } else {
            // Two or more images use the slide-in and slide-out pair, so each flip every five
            // seconds is animated.
            viewFlipper.setInAnimation(mContext, R.anim.right_in);
            viewFlipper.setOutAnimation(mContext, R.anim.left_out);
            viewFlipperNoSelect.setInAnimation(mContext, R.anim.right_in);
            viewFlipperNoSelect.setOutAnimation(mContext, R.anim.left_out);
        }

        viewFlipper.setFlipInterval(5000);
        viewFlipperNoSelect.setFlipInterval(5000);

        // The checks avoid restarting a flipper that is already running.
        if (!viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }
        if (!viewFlipperNoSelect.isFlipping()) {
            viewFlipperNoSelect.startFlipping();
        }
        // The listener is attached only to `viewFlipper`'s in-animation; that one callback drives
        // the rebuild of both flippers.
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 在视图翻转时做更新数据源的工作
                final List<String> laterImageList = filterImages(attachedScreenList);
                if (!compareImageList(currentImageList, laterImageList)) {
                    // `currentImageList` is updated first so further flip ends before the delayed
                    // rebuild see no change and do not queue extra rebuilds.
                    currentImageList.clear();
                    currentImageList.addAll(laterImageList);
                    // The rebuild is delayed half a second, which lets the current animation
                    // finish before the flippers are emptied.
                    viewFlipper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setImageList(laterImageList);
                        }
                    }, 500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 比较两个图片路劲list是否相同
     *
     * @param currentImageList
     * @param laterImageList
     * @return
     */
    private boolean compareImageList(List<String> currentImageList, List<String> laterImageList) {
        // Order matters: the same URLs in a different order count as a change and trigger a
        // rebuild.
        if (currentImageList.size() != laterImageList.size()) {
            return false;
        }
        for (int i = 0; i < currentImageList.size(); i++) {
            if (!currentImageList.get(i).equals(laterImageList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 从attachedScreen列表中筛选出符合条件的图片，并返回图片路劲的List
     *
     * @return
     */

    private List<String> filterImages(List<AttachedScreen> attachedScreenList) {
        // Collects image URLs in record order. A record is kept only if now lies inside its date
        // range, inside today's time window and on an enabled weekday.
        List<String> currentImageIdList = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        for (AttachedScreen attachedScreen : attachedScreenList) {
            String endTime = "";
            String startTime = "";
            String startDate = "";
            String endDate = "";
            try {
                // Only the date part of the start date is used and set to midnight; a missing
                // start date means no lower bound in practice.
                if (!TextUtils.isEmpty(attachedScreen.getSystem_image_start_date())) {
                    startDate = attachedScreen.getSystem_image_start_date().split(" ")[0] + " 00:00:00";
                } else {
                    startDate = "2000-01-01 00:00:00";
                }
                if (!TextUtils.isEmpty(attachedScreen.getSystem_image_end_date())) {
                    // The end date is widened to the last second of that day, so an end date of a
                    // given day still includes all of that day.
                    endDate = attachedScreen.getSystem_image_end_date().split(" ")[0] + " 23:59:59";
                } else {
                    endDate = "2099-12-31 23:59:59";
                }
                // Only the clock part of each stored time is taken and placed on today's date. A
                // null time or a value without a space throws, and the catch below falls back to
                // the whole day while keeping any date range already read.
                startTime = TimeUtil.getTodayZeroString().split(" ")[0] + " " + attachedScreen.getSystem_image_start_time().split(" ")[1];
                endTime = TimeUtil.getTodayZeroString().split(" ")[0] + " " + attachedScreen.getSystem_image_end_time().split(" ")[1];

            } catch (Exception e) {
                //防止日期或时间格式错误造成崩溃
                if (TextUtils.isEmpty(startDate)) {
                    startDate = "2000-01-01 00:00:00";
                }
                if (TextUtils.isEmpty(endDate)) {
                    endDate = "2099-12-31 23:59:59";
                }
                startTime = TimeUtil.getTodayZeroString().split(" ")[0] + " 00:00:00";
                endTime = TimeUtil.getTodayZeroString().split(" ")[0] + " 23:59:59";
            }
            //先比较本地时间能否在有效日期范围内，再比较当前时间是否符合时间范围
            if ((TextUtils.isEmpty(attachedScreen.getSystem_image_start_date()) || !(currentTimeMillis < TimeUtil.getInstance().dateToStamp(startDate))) &&
                    (TextUtils.isEmpty(attachedScreen.getSystem_image_end_date()) || !(currentTimeMillis > TimeUtil.getInstance().dateToStamp(endDate))) &&
                    !(currentTimeMillis < TimeUtil.getInstance().dateToStamp(startTime)) &&
                    !(currentTimeMillis > TimeUtil.getInstance().dateToStamp(endTime))) {
                int dayOfDateCurrentTimeFromMonday = TimeUtil.getWeekOfDateCurrentTimeFromMonday();//AttachedScreen中week数据是以周一为一周的开始
                // The week string holds one character per day, indexed from Monday. An empty
                // string allows every day; a `'0'` at today's index, or an index past the string's
                // end, excludes the image. For example, with week "1111100" on index 5 the
                // character is '0', so the image is skipped.
                if (TextUtils.isEmpty(attachedScreen.getSystem_image_week()) || dayOfDateCurrentTimeFromMonday < attachedScreen.getSystem_image_week().length()
                        && !"0".equals(String.valueOf(attachedScreen.getSystem_image_week().charAt(dayOfDateCurrentTimeFromMonday)))) {
                    currentImageIdList.add(attachedScreen.getSystem_image_url());
                }
            }
        }
        return currentImageIdList;
    }

    /**
     * 刷新展示数据
     */
    public void refreshLayout(int mode, PosOrder posOrder) {
        // Mode 1 shows the basket view and mode 2 shows the settlement view; any other mode value
        // only updates the discount text.
        mCurrentPosOrder = posOrder;
        if (mCurrentPosOrder == null){
            mCurrentPosOrder = new PosOrder();
        }
        mTvDiscountAmount.setText(String.format("¥%s", NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderDiscountMoney())));
        if (mode == 1) {

            mLlShowGoodsMode.setVisibility(View.VISIBLE);
            mLlSettementMode.setVisibility(View.GONE);
            ll_top_right.setVisibility(View.VISIBLE);
            // The weight row is only re-shown when one of its texts is non-empty;
            // `setVisiableWeight` is the method that hides it.
            if (tv_weight.length() > 0 || tv_weight_text.length() > 0) {
                mLlShowWeight.setVisibility(View.VISIBLE);
            }
            clPayList.setVisibility(View.GONE);
            // Removing the pending refresh before sending a new one debounces bursts of calls into
            // a single basket refresh one second after the last call.
            mUpdateDataHandler.removeMessages(1);
            mUpdateDataHandler.sendEmptyMessageDelayed(1, 1000);

            // The basket-mode total adds the rounding amount to the payment money.
            mTvTotalPrice.setText(String.format("¥%s", NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderPaymentMoney()+ mCurrentPosOrder.getOrderRound())));
        } else if (mode == 2) {
            mLlShowGoodsMode.setVisibility(View.GONE);
            mLlShowWeight.setVisibility(View.GONE);
            mLlSettementMode.setVisibility(View.VISIBLE);
            ll_top_right.setVisibility(View.GONE);
            clPayList.setVisibility(View.VISIBLE);
            float orderPayMoney2 = 0;
            // Quick-zero money is subtracted only when the order state code is not 5. For example
            // payment 100, manager discount 5 and quick-zero 0.3 show 94.7; with state 5 the same
            // order shows 95.
            if (mCurrentPosOrder.getOrderStateCode() != 5) {
                orderPayMoney2 = mCurrentPosOrder.getOrderPaymentMoney() - mCurrentPosOrder.getOrderMgrDiscountMoney() - mCurrentPosOrder.getQuickZeroMoney();
            } else {
                orderPayMoney2 = mCurrentPosOrder.getOrderPaymentMoney() - mCurrentPosOrder.getOrderMgrDiscountMoney();
            }
            tvArrears.setText(String.format("¥%s", NumberUtil.getNewFloatString(orderPayMoney2)));
            // Change is shown only when positive, so zero or negative change is displayed as 0.
            if (mCurrentPosOrder.getOrderChange() > 0) {
                tvChangeMoney.setText(String.format("¥%s", NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderChange())));
            } else {
                tvChangeMoney.setText(String.format("¥%s", NumberUtil.getNewFloatString(0.0f)));
            }
            showDetailPaymentView(mCurrentPosOrder);
            mCurrentPayList.clear();
            mCurrentPayList.addAll(mCurrentPosOrder.getPayments());
            mPayStyleAdapter.notifyDataSetChanged();
            // Subclasses can override `showChangeView` to react to orders in state code 5; the
            // base version does nothing.
            if (mCurrentPosOrder.getOrderStateCode() == 5){
                showChangeView();
            }
            // The paid figure counts each payment's change on top of its money. For example a cash
            // payment of 95 with 5 change displays 100.
            float sumPayMoney = 0;
            if (mCurrentPayList != null) {
                for (int i = 0; i < mCurrentPayList.size(); i++) {
                    sumPayMoney += mCurrentPayList.get(i).getPaymentMoney();
                    sumPayMoney += mCurrentPayList.get(i).getPaymentChange();
                }
                tvPayMoney.setText(String.format("¥%s", NumberUtil.getNewFloatString(sumPayMoney)));
            }


        }
    }

    /**
     * 展示结算商品详细信息
     */
    public void showDetailPaymentView(PosOrder posOrder) {
        // The gross goods total is rebuilt by adding back line discounts and coupon totals to the
        // payment money; for example 85 paid, 10 discount and 5 coupons shows 100.
        mTvTotalMoney.setText("¥" + NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney() + posOrder.getOrderPaymentMoney() + posOrder.getOrderCouponTotalMoney()));
        mTvOrderDetailDisCount.setText("¥" + NumberUtil.getNewFloatString(posOrder.getOrderDiscountMoney()));
        // Uses the same state-5 rule as the settlement amount: quick-zero money counts as a
        // whole-order discount only when the state code is not 5.
        if (posOrder.getOrderStateCode() != 5) {
            mTvWholeOrderDiscount.setText("¥" + NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney() + posOrder.getQuickZeroMoney()));
        } else {
            mTvWholeOrderDiscount.setText("¥" + NumberUtil.getNewFloatString(posOrder.getOrderMgrDiscountMoney()));
        }

        mTvUseCouponsMoney.setText("¥" + (NumberUtil.getNewFloatString(posOrder.getOrderCouponTotalMoney())));
        mTvTotalCouponsMoney.setText("¥" + (NumberUtil.getNewFloatString(posOrder.getOrderCouponPaymentMoney())));
    }

    /**
     * Closes the `Presentation`; queued image retries and pay-overlay hides are removed first.
     */
    public void dismissDisplay() {
        mUpdateDataHandler.removeMessages(2);
        mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        dismiss();
    }

    /**
     * Empty hook in the base class; callers get no effect unless a subclass overrides it.
     */
    public void setVisibility(int visibilitys) {
    }

    /**
     * Empty hook in the base class; the basket is refreshed through the handler's what-1 message,
     * not through this method.
     */
    public void upDataShowGoodsData(List<PosItem> posItems) {
    }

    public void setNoSelectClVisibility(boolean visiability) {
        // The flag maps true to VISIBLE and false to GONE, so the hidden panel takes no layout
        // space.
        clNoSelect.setVisibility(visiability ? View.VISIBLE : View.GONE);

    }

    public void setTvMemberBenefitsMoney(String benefitsMoney) {
        // A null or empty amount clears the text instead of showing a zero offer.
        if (!TextUtils.isEmpty(benefitsMoney)) {
            String manyCouponMoney = "办理会员，当前订单可优惠<font color=\"#ff0000\">%s";
            String price = "￥" + benefitsMoney;
            // The HTML font tag colours the price red on the second screen.
            mTvMemberBenefitsMoney.setText(Html.fromHtml(String.format(manyCouponMoney, price)));
        } else {
            mTvMemberBenefitsMoney.setText("");
        }
    }

    public void setTvMemberBenefitsMoneyVisiable(int visiable) {
        mTvMemberBenefitsMoney.setVisibility(visiable);
    }


    /**
     * The member panel and the fixed-information panel are mutually exclusive; any value other
     * than VISIBLE, including INVISIBLE, shows the fixed panel.
     */
    public void setVisiableMember(int visible) {
        ll_member.setVisibility(visible);
        ll_FixedInformation.setVisibility(visible == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The row is only ever hidden here, when both strings are empty; it becomes visible again
     * through `refreshLayout` mode 1. Null arguments are not accepted.
     */
    public void setVisiableWeight(String weightText, String weight) {
        tv_weight_text.setText(weight);
        tv_weight.setText(weightText);
        if (weight.length() == 0 && weightText.length() == 0) {
            mLlShowWeight.setVisibility(View.GONE);
        }
    }

    /**
     * A null member leaves the current panels as they are. Otherwise the fixed panel is swapped
     * for the member panel and filled with greeting, level, masked contact, points and balance.
     */
    public void setMemberContent(VipUserInfo vipUserInfo) {
        if (vipUserInfo == null) {
            return;
        }
        ll_FixedInformation.setVisibility(View.GONE);
        ll_member.setVisibility(View.VISIBLE);
        tv_title.setText(getTitle(vipUserInfo));
        // With CRM enabled, the level name is looked up by the member's level; without it, the
        // card type name is shown.
        if (RetailPosManager.isOpenCrm()) {
            tv_member_level_text.setText("会员身份");
            String vipCrmAmaLevelNameById = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipUserInfo.getLevel());
            tv_member_level.setText(vipCrmAmaLevelNameById);
        } else {
            tv_member_level_text.setText("卡类型");
            tv_member_level.setText(vipUserInfo.getCard_user_type_name());
        }

        tv_member_phone_num.setText(getPhone(vipUserInfo));
        // When the card configuration asks to hide card information, points and balance are masked
        // regardless of the member data.
        if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {
            tv_integral.setText("****");
            tv_balance.setText("****");
        } else {
            // Points are parsed as double and truncated, so "123.9" shows 123; an empty value
            // shows 0.
            tv_integral.setText(TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getCard_point())));
            String cardBalance = TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? "0" : vipUserInfo.getCard_balance();
            float orderAmt = NumberUtil.getNewFloat(Float.parseFloat(cardBalance));
            // A non-zero present amount is appended in parentheses after the formatted balance;
            // zero appends nothing.
            String formatPrice = vipUserInfo.getCard_balance_present_money() == 0 ? "" : String.format("(%s)",vipUserInfo.getCard_balance_present_money());
            tv_balance.setText(String.format("%s%s", NumberUtil.getNewFloatString(orderAmt),formatPrice));
        }
    }

    private String getTitle(VipUserInfo vipUserInfo) {
        // Builds the greeting from the morning or afternoon flag, the masked name, an honorific
        // and the store name.
        Calendar c = new GregorianCalendar();
        int dayTime = c.get(Calendar.AM_PM);//上午或者下午
        String getPhone = "";
        getPhone += dayTime == 0 ? "上午好，" : "下午好，";
        //姓名
        String nameStr = vipUserInfo.getCard_user_cust_name() == null ? "" : vipUserInfo.getCard_user_cust_name().trim();
        // A name that looks like a phone number is discarded so it is not repeated in the
        // greeting.
        if (PhoneUtil.isPhone(nameStr)) {

            nameStr = "";
        }
        // The length is taken before masking, so the honorific choice below depends on whether a
        // real name existed.
        int nameLength = nameStr.length();
        nameStr = VipUtil.getInstance().getVipName(nameStr, VipUtil.TYPE_ASSIST_SCREEN);
        getPhone += nameStr;
        String sexStr = "";
        // The top-level sex field wins; the card's customer sex is used only when that field is
        // null.
        if (vipUserInfo.getSex() == null) {
            if (vipUserInfo.getCard_user_cust_sex() != null) {
                sexStr = vipUserInfo.getCard_user_cust_sex();
            }
        } else {
            sexStr = vipUserInfo.getSex();
        }

        // English sex codes are mapped to the Chinese values before the honorific is chosen.
        if (sexStr.equals("MALE")) sexStr = "男";
        if (sexStr.equals("FEMALE")) sexStr = "女";
        if (sexStr.equals("男")) {
            getPhone = getPhone + "先生,";
        } else if (sexStr.equals("女")) {
            getPhone = getPhone + "女士,";
        } else {
            // With an unknown sex, a missing name gets the neutral honorific, while a present name
            // gets only a comma.
            if (nameLength == 0) {
                getPhone = getPhone + "先生/女士,";
            } else {
                getPhone = getPhone + ",";
            }
        }
        getPhone += "欢迎光临[";
        // Branch number 99 shows the book name from the login record instead of the branch name.
        if (LibConfig.activeBranch.getBranch_num() == 99) {
            getPhone += LibConfig.activeLoginBean.getSystem_book_name();
        } else {
            getPhone += LibConfig.activeBranch.getBranch_name();
        }
        getPhone += "]";
        return getPhone;
    }

    private String getPhone(VipUserInfo vipUserInfo) {
        String cardPhone = "";
        // The phone number is preferred when present; otherwise the printed card number is shown,
        // and each goes through its own masking helper.
        if (!TextUtils.isEmpty(vipUserInfo.getCard_phone())) {
            cardPhone = vipUserInfo.getCard_phone();
            cardPhone = VipUtil.getInstance().getVipPhone(cardPhone, VipUtil.TYPE_ASSIST_SCREEN);
        } else {
            cardPhone = vipUserInfo.getCard_print_num();
            cardPhone = VipUtil.getInstance().getVipPrintNum(cardPhone, VipUtil.TYPE_ASSIST_SCREEN);
        }
        return cardPhone;
    }


    public void showPayView(float paySum) {
        // Clearing a pending hide first keeps an older timer from closing this new prompt early;
        // the prompt closes itself after ten seconds.
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        mUpdateDataHandler.sendEmptyMessageDelayed(MSG_HIDE_PAY, 10000);
        flPay.setVisibility(View.VISIBLE);
        tvPayTitle.setText("请出示付款码");
        tvPayContent.setVisibility(View.VISIBLE);
        tvPayContent.setText("付款金额:￥" + NumberUtil.getNewFloatString(paySum));
        ivPay.setImageResource(R.drawable.icon_pay_phone);
    }

    public void showPayResult(int status, String content) {
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        // Results auto-hide after five seconds. The success branch leaves `tvPayContent`
        // visibility as it was and only changes its text.
        mUpdateDataHandler.sendEmptyMessageDelayed(MSG_HIDE_PAY, 5000);
        flPay.setVisibility(View.VISIBLE);
        if (status == 0) {
            tvPayTitle.setText("支付成功");
            tvPayContent.setText("感谢您的光临！");
            ivPay.setImageResource(R.drawable.dialog_success);
        } else {
            tvPayTitle.setText("支付失败");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPayContent.setText(content);
            ivPay.setImageResource(R.drawable.icon_worn);
        }
    }

    public void hidePayView() {
        // Cancels the pending auto-hide as well, so a later timer does not act on an overlay shown
        // afterwards.
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        flPay.setVisibility(View.GONE);
    }

    /**
     * Empty hook in the base class, called from `refreshLayout` in settlement mode when the order
     * state code is 5.
     */
    public void showChangeView(){

    }
}
