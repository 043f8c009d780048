/*
 * Drives a customer-facing second screen, built on Android's Presentation, that mirrors the
 * cashier's sale. It shows a scrolling list of selected goods, a settlement summary with payments
 * and change, a member greeting with points and balance, a weight readout, a timed payment overlay
 * and a rotating image carousel. Subclasses supply the layout id and the initView/initData hooks;
 * onCreate scales the inflated layout, binds every view in findView and only then calls those
 * hooks, so no view method works before onCreate. The cashier side calls refreshLayout to switch
 * modes and the pay methods to show the overlay. One Handler carries all delayed work: message 1
 * re-reads the goods list held by Constant.cashFragmentInstance, 2 retries the carousel lookup and
 * MSG_HIDE_PAY hides the overlay.
 */
package com.norvador.pos.ui.doublescreen;

import android.app.Presentation;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public abstract class BaseCustomerDisplayPort extends Presentation {
    protected Context mContext;
    /**
     * Built without a Looper argument, so it runs on the thread that constructs this display.
     * Message 1 copies the cashier's current goods list into mAdapter and scrolls to the last row
     * so the newest item stays in view. Message 2 re-runs showDisplayImg, and MSG_HIDE_PAY hides
     * the payment overlay. The null checks let a message arrive when no cash fragment exists.
     */
    protected Handler mUpdateDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    showDisplayImg();
                    break;
                case 1:
                    if (mAdapter != null && Constant.cashFragmentInstance != null && Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null) {
                        mAdapter.setNewData(Constant.cashFragmentInstance.selectGoodsAdapter.getData());
                        if (Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null && Constant.cashFragmentInstance.selectGoodsAdapter.getData().size() > 0) {
                            mRcvSelectGoods.scrollToPosition(Constant.cashFragmentInstance.selectGoodsAdapter.getData().size() - 1);
                        }
                    }
                    break;
                case MSG_HIDE_PAY:
                    if (flPay != null)
                        flPay.setVisibility(View.GONE);
                    break;
            }
        }
    };
    /**
     * Backing list handed to PayStyleAdapter in findView; refreshLayout refills this same instance
     * in place and notifies the adapter, so it must not be reassigned.
     */
    private List<Payment> mCurrentPayList = new ArrayList<>();
    private LinearLayout mLlShowGoodsMode;
    private RecyclerView mRcvSelectGoods;
    private ViewFlipper viewFlipper;
    private SelectGoodsAdapter mAdapter;
    private RecyclerView mRcvPayStyleView;
    private PayStyleAdapter mPayStyleAdapter;
    private TextView mTvBottomLeft;
    private TextView mTvBottomRight;
    private LinearLayout mLlSettementMode;
    private TextView mTvTotalMoney;
    private TextView mTvOrderDetailDisCount;
    private TextView mTvWholeOrderDiscount;
    private TextView mTvOrderPaymentMoney;
    private TextView mTvUseCouponsMoney;
    private TextView mTvTotalCouponsMoney;
    private PosOrder mCurrentPosOrder;
    private TextView mTvMemberBenefitsMoney;
    private LinearLayout ll_member;
    private TextView tv_title;
    private TextView tv_member_num;
    private TextView tv_member_level_text;
    private TextView tv_member_level;
    private TextView tv_integral;
    private TextView tv_balance;
    private TextView tv_weight;
    private TextView tv_weight_text;
    private LinearLayout mLlShowWeight;
    /**
     * Message code that hides flPay; showPayView and showPayResult schedule it, and hidePayView
     * cancels it.
     */
    public final static int MSG_HIDE_PAY = 3;
    private TextView tvPayTitle;
    private TextView tvPayContent;
    private ImageView ivPay;
    private FrameLayout flPay;

    /**
     * The outer context is kept in mContext and used for inflation, layout managers and image
     * loading, while onCreate reads the screen width through getContext(), the display's own
     * context.
     */
    public BaseCustomerDisplayPort(Context outerContext, Display display) {
        super(outerContext, display);
        this.mContext = outerContext;
    }

    public void upDataShowGoodsData(List<PosItem> posItems) {

    }

    /**
     * Points mAdapter at the cash fragment's current goods list; it does nothing until findView
     * has created mAdapter.
     */
    public void ressetShowData() {
        if (mAdapter != null)
            mAdapter.setNewData(Constant.cashFragmentInstance.selectGoodsAdapter.getData());
    }

    public void setVisibility(int visibility) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(mContext, getLayoutId(), null);
        // On every model except K2_MINI the screen is kept on and the whole view tree is rescaled
        // by width/1920, treating the layout as sized for a 1920-pixel-wide screen. For example, a
        // 1280-pixel display gives scale 0.6667, and a 1920 one leaves sizes unchanged. On K2_MINI
        // the layout is used at its designed size.
        if (!Build.MODEL.equals("K2_MINI")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            int width = SizeUtils.getScreenWidth(getContext());
            float scale = (float) (width / 1920.0);

            LogToFileUtils.getInstance().write("BaseCustomerDisplay width:" + width + " scale:" + scale);
            RelayoutViewTool.relayoutViewWithScale(root, scale);
        }

        // Views must be in the content view before findView runs, since findViewById searches it;
        // initView and initData run last so subclasses see bound fields.
        setContentView(root);

        findView();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Binds every view the public methods use, so subclass layouts need all these ids. The two
     * RecyclerViews are used right away here.
     */
    protected void findView() {
        mLlShowGoodsMode = findViewById(R.id.ll_display_mode_show_goods);
        viewFlipper = findViewById(R.id.view_flipper);
        mRcvSelectGoods = findViewById(R.id.rcv_select_goods);
        mRcvSelectGoods.setLayoutManager(new LinearLayoutManager(mContext));
        if (Constant.cashFragmentInstance != null && Constant.cashFragmentInstance.selectGoodsAdapter.getData() == null) {
            ressetShowData();
        }
        // When the cash fragment has a goods list, the adapter is built on that same list object
        // so both screens show the same items; otherwise it starts empty and message 1 fills it
        // later.
        if (Constant.cashFragmentInstance != null && Constant.cashFragmentInstance.selectGoodsAdapter.getData() != null) {
            mAdapter = new SelectGoodsAdapter(Constant.cashFragmentInstance.selectGoodsAdapter.getData(), true);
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
        mPayStyleAdapter = new PayStyleAdapter(mContext, mCurrentPayList, null);
        mRcvPayStyleView.setAdapter(mPayStyleAdapter);

        mTvBottomLeft = findViewById(R.id.tv_bottom_left_text);
        mTvBottomRight = findViewById(R.id.tv_bottom_right_text);

        //获取TextView

        mTvTotalMoney = findViewById(R.id.tv_order_total_money);
        mTvOrderDetailDisCount = findViewById(R.id.tv_order_detail_discount);
        mTvWholeOrderDiscount = findViewById(R.id.tv_whole_order_discount);
        mTvOrderPaymentMoney = findViewById(R.id.tv_order_payment_money);
        mTvMemberBenefitsMoney = findViewById(R.id.tv_member_benefits_money);
        ll_member = findViewById(R.id.ll_member);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_member_num = (TextView) findViewById(R.id.tv_member_num);
        tv_member_level_text = (TextView) findViewById(R.id.tv_member_level_text);
        tv_member_level = (TextView) findViewById(R.id.tv_member_level);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_weight = findViewById(R.id.tv_top_right_weight);
        tv_weight_text = findViewById(R.id.tv_top_left_text);
        flPay = findViewById(R.id.fl_pay);
        tvPayTitle = findViewById(R.id.tv_pay_title);
        tvPayContent = findViewById(R.id.tv_pay_content);
        ivPay = findViewById(R.id.iv_pay);
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Fetches the configured screen images and keeps them in attachedScreenList for the carousel
     * listener. It then starts the carousel with the ones whose date, time and weekday window
     * covers now. If entries exist but none apply at this moment, it schedules message 2 to try
     * again in five seconds. A null or empty list ends the lookup with no retry.
     */
    public void showDisplayImg() {
        attachedScreenList = AttachedScreenImpl.getInstance().getAttachedScreenList();
        if(attachedScreenList !=null && attachedScreenList.size()>0){
            List<String> currentImageList = filterImages(attachedScreenList); // 获取当前显示的图片
            if(currentImageList.size() == 0){
                //如果当前没有要显示的，过一会儿再查询更新
                mUpdateDataHandler.sendEmptyMessageDelayed(2,5000);
                return;
            }
            setImageList(currentImageList);
        }
    }

    /**
     * Rebuilds the carousel from scratch. Stopping it, clearing its animation and removing its
     * children first keeps a rebuild from stacking views on top of the previous set.
     * currentImageList is captured by the animation listener below, which compares it with a fresh
     * filter after each slide.
     */
    private void setImageList(final List<String> currentImageList) {
            // 停止轮播
            viewFlipper.stopFlipping();

            // 清空动画
            viewFlipper.clearAnimation();

            // 移除所有视图
            viewFlipper.removeAllViews();

            // 创建布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            params.setMargins(10, 0, 0, 0); // left, top, right, bottom
            // 添加图片到 viewFlipper
            for (int i = 0; i < currentImageList.size(); i++) {
                String imageUrl = currentImageList.get(i);
                ImageView view = new ImageView(mContext);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext.getApplicationContext())
                        .load(imageUrl)
                        .into(view);

                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext.getApplicationContext())
                        .load(imageUrl)
                        .into(imageView);
                viewFlipper.addView(imageView);
            }
            // A ViewFlipper with one child has nothing to flip to, so a single image gets a second
            // copy and both in and out use right_in_zero. With two or more images the
            // right_in/left_out slide runs.
            if (currentImageList.size() == 1) {
                for (int i = 0; i < currentImageList.size(); i++) {
                    String imageUrl = currentImageList.get(i);
                    ImageView view = new ImageView(mContext);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(mContext.getApplicationContext())
                            .load(imageUrl)
                            .into(view);
                    viewFlipper.addView(view);
                }
                viewFlipper.setInAnimation(mContext, R.anim.right_in_zero);
                viewFlipper.setOutAnimation(mContext, R.anim.right_in_zero);

            } else {
                // 设置进入和退出动画
                viewFlipper.setInAnimation(mContext, R.anim.right_in);
                viewFlipper.setOutAnimation(mContext, R.anim.left_out);
            }
            // 设置图片切换间隔时间
            viewFlipper.setFlipInterval(5000); // 每5000毫秒切换一次

            // 开始轮播
            if (!viewFlipper.isFlipping()) {
                viewFlipper.startFlipping();
            }

            // 设置进入动画监听器
            viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // 动画开始时不执行任何操作
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 在动画结束后再次检查是否需要更新图片列表
                    List<String> newImageList = filterImages(attachedScreenList);
                    if (!compareImageList(currentImageList, newImageList)) {
                        // 更新 currentImageList 并重新设置图片
                        currentImageList.clear();
                        currentImageList.addAll(newImageList);
                        // The rebuild is posted 500 ms later instead of running inside the
                        // animation callback that is still being delivered.
                        viewFlipper.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setImageList(newImageList);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    // 动画重复时不执行任何操作
                }
            });
    }


    // 比较两个图片列表是否相同
    private boolean compareImageList(List<String> list1, List<String> list2) {
        // Order-sensitive element-by-element equals: [a, b] against [b, a] returns false and so
        // triggers a rebuild.
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns, in input order, the URL of each entry whose display window includes now. The start
     * joins the date part of the start date (text before the first space, or a built-in default)
     * with the time part of the start time. The end is built the same way with its own defaults.
     */
    private List<String> filterImages(List<AttachedScreen> attachedScreenList) {
        List<String> imageUrls = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        for (AttachedScreen item : attachedScreenList) {
            String startDateTime = "2000-01-01 00:00:00";
            String endDateTime = "2099-12-31 23:59:59";

            try {
                String datePartStart = !TextUtils.isEmpty(item.getSystem_image_start_date())
                        ? item.getSystem_image_start_date().split(" ")[0] : "2000-01-01"; // 取日期部分
                if (!TextUtils.isEmpty(item.getSystem_image_start_time())) {
                    // Only the text after the first space is used as the time. A value without a
                    // space throws, and the catch then keeps the dates with whole-day times.
                    String timeStart = item.getSystem_image_start_time().split(" ")[1];  // 取时间部分
                    startDateTime = datePartStart + " " + timeStart;
                } else {
                    startDateTime = datePartStart + " 00:00:00";
                }
                String datePartEnd = !TextUtils.isEmpty(item.getSystem_image_end_date())
                        ? item.getSystem_image_end_date().split(" ")[0] : "2099-12-31"; // 取日期部分
                if (!TextUtils.isEmpty(item.getSystem_image_end_time())) {
                    String timeEnd = item.getSystem_image_end_time().split(" ")[1];
                    endDateTime = datePartEnd + " " + timeEnd;
                } else {
                    endDateTime = datePartEnd + " 23:59:59";
                }
            } catch (Exception e) {
                startDateTime = (!TextUtils.isEmpty(item.getSystem_image_start_date()) ? item.getSystem_image_start_date().split(" ")[0] : "2000-01-01") + " 00:00:00";
                endDateTime = (!TextUtils.isEmpty(item.getSystem_image_end_date()) ? item.getSystem_image_end_date().split(" ")[0] : "2099-12-31") + " 23:59:59";
            }

            // 检查当前时间是否在图片的起始和终止时间之间
            if (!TextUtils.isEmpty(item.getSystem_image_start_date())) {
                long start = TimeUtil.getInstance().dateToStamp(startDateTime);
                if (currentTime < start) {
                    continue; // 当前时间早于开始时间，跳过此图片
                }
            }

            if (!TextUtils.isEmpty(item.getSystem_image_end_date())) {
                long end = TimeUtil.getInstance().dateToStamp(endDateTime);
                if (currentTime > end) {
                    continue; // 当前时间晚于结束时间，跳过此图片
                }
            }

            // 检查当前星期是否包含在图片的周信息中
            int dayOfWeek = TimeUtil.getInstance().getWeekOfDateCurrentTimeFromMonday(); // 当前星期（从周一起算）
            // system_image_week is read as one character per weekday, indexed by dayOfWeek. A '0'
            // at that position, or a string too short to reach it, excludes the entry; an empty
            // string allows every day. For example, with "1111100", index 5 reads '0' and the
            // entry is skipped, while index 2 reads '1' and it is kept.
            if (!TextUtils.isEmpty(item.getSystem_image_week())
                    && (dayOfWeek >= item.getSystem_image_week().length()
                    || "0".equals(String.valueOf(item.getSystem_image_week().charAt(dayOfWeek))))) {
                continue;
            }
            imageUrls.add(item.getSystem_image_url());

        }

        return imageUrls;
    }


    /**
     * Switches between goods mode (action 1) and settlement mode (action 2); any other action only
     * stores the order. A null order is replaced by an empty PosOrder so the money getters below
     * have an object to read.
     */
    public void refreshLayout(int action, PosOrder posOrder) {
        this.mCurrentPosOrder = posOrder;
        if (mCurrentPosOrder == null) {
            mCurrentPosOrder = new PosOrder();
        }
        switch (action) {
            case 1://展示商品
                mTvBottomLeft.setText("金额");
                mTvBottomRight.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderPaymentMoney()));

                mLlShowGoodsMode.setVisibility(View.VISIBLE);
                mLlSettementMode.setVisibility(View.GONE);
                // The weight row is shown again only when the weight or its label already has
                // text, which setVisiableWeight fills in.
                if (tv_weight.length() > 0 || tv_weight_text.length() > 0)
                    mLlShowWeight.setVisibility(View.VISIBLE);
                // Removing the pending message before posting again collapses a burst of calls, so
                // the goods list is copied once, one second after the last call.
                mUpdateDataHandler.removeMessages(1);
                mUpdateDataHandler.sendEmptyMessageDelayed(1, 1000);
                break;
            case 2://结账信息
                mTvBottomLeft.setText("找零");
                mTvBottomRight.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderChange()));

                mLlShowGoodsMode.setVisibility(View.GONE);
                mLlShowWeight.setVisibility(View.GONE);
                mLlSettementMode.setVisibility(View.VISIBLE);
                // The shared mCurrentPayList is refilled in place so PayStyleAdapter, which holds
                // that list, redraws the new payments.
                showDetailPaymentView(mCurrentPosOrder);
                mCurrentPayList.clear();
                mCurrentPayList.addAll(mCurrentPosOrder.getPayments());
                mPayStyleAdapter.notifyDataSetChanged();
                if (mCurrentPosOrder.getOrderStateCode() == 5)
                    showChangeView();
                break;
        }
    }

    /**
     * The total is rebuilt from parts: detail discount plus payment money plus coupon total. The
     * payment line subtracts the whole-order manager discount. For example, discount 5, payment
     * 45, coupons 10 and manager discount 3 show a total of 60 and a payment of 42.
     */
    public void showDetailPaymentView(PosOrder mCurrentPosOrder) {
        float totalMoney = mCurrentPosOrder.getOrderDiscountMoney() + mCurrentPosOrder.getOrderPaymentMoney() + mCurrentPosOrder.getOrderCouponTotalMoney();
        mTvTotalMoney.setText("¥" + NumberUtil.getNewFloatString(totalMoney));
        mTvOrderDetailDisCount.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderDiscountMoney()));
        mTvWholeOrderDiscount.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderMgrDiscountMoney()));
        mTvOrderPaymentMoney.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderPaymentMoney() - mCurrentPosOrder.getOrderMgrDiscountMoney()));
        mTvUseCouponsMoney.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderCouponTotalMoney()));
        mTvTotalCouponsMoney.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderCouponPaymentMoney()));

    }

    /**
     * Reads mCurrentPosOrder, so it shows the order passed to the last refreshLayout call.
     */
    public void showChangeView() {
        if (mCurrentPosOrder != null)
            mTvBottomRight.setText("¥" + NumberUtil.getNewFloatString(mCurrentPosOrder.getOrderChange()));
    }

    public void dismissDisplay() {
        mUpdateDataHandler.removeMessages(2);
        mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        dismiss();
    }

    /**
     * The amount is placed inside a red font tag and rendered with Html.fromHtml; money is
     * inserted as given, so callers pass it already formatted.
     */
    public void setTvMemberBenefitsMoney(String money) {
        String text = "办理会员，当前订单可优惠<font color=\"#ff0000\">%s";
        text = String.format(text, "￥" + money);
        mTvMemberBenefitsMoney.setText(Html.fromHtml(text));
    }

    public void setTvMemberBenefitsMoneyVisiable(int visiable) {
        mTvMemberBenefitsMoney.setVisibility(visiable);
    }

    public void setVisiableMember(int visibility) {
        ll_member.setVisibility(visibility);
    }

    /**
     * Hides the weight row when both strings are empty but never shows it; refreshLayout action 1
     * does that. Both arguments must be non-null.
     */
    public void setVisiableWeight(String weight, String weightText) {
        tv_weight_text.setText(weightText);
        tv_weight.setText(weight);
        if (weightText.length() == 0 && weight.length() == 0)
            mLlShowWeight.setVisibility(View.GONE);

    }

    /**
     * Null info leaves the previous member content on screen. With CRM enabled, the level row
     * shows the CRM level name looked up by level id; otherwise it shows the card type name.
     */
    public void setMemberContent(VipUserInfo vipUserInfo) {
        if (vipUserInfo == null)
            return;
        tv_title.setText(getTitle(vipUserInfo));
        if (RetailPosManager.isOpenCrm()) {
            tv_member_level_text.setText("会员等级");
            String vipCrmAmaLevelNameById = VipCrmAmaLevelImpl.getInstance().getVipCrmAmaLevelNameById(vipUserInfo.getLevel());
            tv_member_level.setText(vipCrmAmaLevelNameById);
        } else {
            tv_member_level_text.setText("卡类型");
            tv_member_level.setText(vipUserInfo.getCard_user_type_name());
        }
        tv_member_num.setText(getPhone(vipUserInfo));
        // When the card config hides reader info, points and balance are masked.
        if (LibConfig.vipCardConfig.getPosReadCardHideInfo()) {//隐藏会员信息
            tv_integral.setText("****");
            tv_balance.setText("****");
        } else {
            // Points are truncated to a whole number, so "123.9" shows 123; an empty value shows
            // 0.
            tv_integral.setText(TextUtils.isEmpty(vipUserInfo.getCard_point()) ? "0" : String.valueOf((int) Double.parseDouble(vipUserInfo.getCard_point())));

            // Shows the formatted card balance, with empty treated as 0, followed by the present
            // money in brackets when it is non-zero. For example, a present of 10 appends
            // "(10.0)".
            tv_balance.setText(String.format("%s%s", NumberUtil.getNewFloatString(NumberUtil.getNewFloat(Float.parseFloat(!TextUtils.isEmpty(vipUserInfo.getCard_balance()) ? vipUserInfo.getCard_balance() : "0"))),
                    vipUserInfo.getCard_balance_present_money() == 0f ? "" : String.format("(%s)", vipUserInfo.getCard_balance_present_money())));

        }
    }

    /**
     * Builds the greeting from morning wording when AM_PM is 0 (afternoon wording otherwise), the
     * masked name, an honorific and the store name in brackets. A name that looks like a phone
     * number is dropped.
     */
    private String getTitle(VipUserInfo vipUserInfo) {
        int amOrPm = new GregorianCalendar().get(Calendar.AM_PM);
        String text = "";
        text += amOrPm == 0 ? "上午好，" : "下午好，";
        String name = vipUserInfo.getCard_user_cust_name() == null ? "" : vipUserInfo.getCard_user_cust_name().trim();
        if (PhoneUtil.isPhone(name))
            name = "";
        // The length is taken before masking, so the fallback honorific below depends on whether a
        // real name existed, not on the masked text.
        int nameLength = name.length();
        name = VipUtil.getInstance().getVipName(name, VipUtil.TYPE_ASSIST_SCREEN);
        text += name;
        // getSex wins over card_user_cust_sex. MALE and FEMALE are mapped to the Chinese values so
        // both sources pass through the same checks.
        String userSex = vipUserInfo.getSex() == null ?
                (vipUserInfo.getCard_user_cust_sex() == null ? "" : vipUserInfo.getCard_user_cust_sex()) : vipUserInfo.getSex();
        if (userSex.equals("MALE"))
            userSex = "男";
        else if (userSex.equals("FEMALE"))
            userSex = "女";
        if (userSex.equals("男")) {
            text += "先生,";
        } else if (userSex.equals("女")) {
            text += "女士,";
        } else {
            // For an unknown sex, a named member gets only a comma and an unnamed one gets the
            // combined honorific.
            text += nameLength != 0 ? "," : "先生/女士,";
        }

        text += "欢迎光临[";
        // Branch number 99 uses the system book name from the login; any other branch uses its
        // branch name.
        text += LibConfig.activeBranch.getBranch_num() == 99 ? LibConfig.activeLoginBean.getSystem_book_name() : LibConfig.activeBranch.getBranch_name();
        text += "]";
        return text;
    }

    /**
     * Prefers the card phone, masked by VipUtil; without one, the card's printed number is shown
     * instead.
     */
    private String getPhone(VipUserInfo vipUserInfo) {
        String phone = null;
        String cardPhone = vipUserInfo.getCard_phone();
        if (!TextUtils.isEmpty(cardPhone)) {
            phone = VipUtil.getInstance().getVipPhone(vipUserInfo.getCard_phone(), VipUtil.TYPE_ASSIST_SCREEN);
        } else {
            phone = VipUtil.getInstance().getVipPrintNum(vipUserInfo.getCard_print_num(), VipUtil.TYPE_ASSIST_SCREEN);
        }
        return phone;
    }

    /**
     * Shows the pay-code prompt for 10 seconds. Any pending hide is cancelled first so an older,
     * shorter timer cannot close this prompt early.
     */
    public void showPayView(float paymentMoney) {
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        mUpdateDataHandler.sendEmptyMessageDelayed(MSG_HIDE_PAY, 10 * 1000);
        flPay.setVisibility(View.VISIBLE);
        tvPayTitle.setText("请出示付款码");
        tvPayContent.setVisibility(View.VISIBLE);
        tvPayContent.setText("付款金额:￥" + NumberUtil.getNewFloatString(paymentMoney));
        ivPay.setImageResource(R.drawable.icon_pay_phone);
    }

    /**
     * Status 0 means success; any other value means failure and shows failMsg. The result stays
     * for 5 seconds. The success branch leaves tvPayContent's visibility as the previous call set
     * it.
     */
    public void showPayResult(int status, String failMsg) {
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        mUpdateDataHandler.sendEmptyMessageDelayed(MSG_HIDE_PAY, 5 * 1000);
        flPay.setVisibility(View.VISIBLE);
        if (status == 0) {//支付成功
            tvPayTitle.setText("支付成功");
            tvPayContent.setText("感谢您的光临！");
            ivPay.setImageResource(R.drawable.dialog_success);
        } else {
            tvPayTitle.setText("支付失败");
            tvPayContent.setVisibility(View.VISIBLE);
            tvPayContent.setText(failMsg);
            ivPay.setImageResource(R.drawable.icon_worn);
        }
    }

    /**
     * Cancels the scheduled hide too, so a stale timer cannot later cut short a newer prompt.
     */
    public void hidePayView() {
        if (mUpdateDataHandler != null) {
            mUpdateDataHandler.removeMessages(MSG_HIDE_PAY);
        }
        flPay.setVisibility(View.GONE);
    }

    /**
     * Last fetched screen images: showDisplayImg replaces it and the carousel listener re-filters
     * it after each slide. It starts empty rather than null, so filtering before the first fetch
     * yields no images.
     */
    private List<AttachedScreen> attachedScreenList = new ArrayList<>();

}
