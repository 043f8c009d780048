/*
 * Shows a goods list on the second customer screen nine items per page, cycling through the pages
 * on a timer. initData takes the list from LibConfig.activityDisplayShowGoods, fills page 1 and
 * schedules a message. Each message fades the list out over 1 s, swaps in the next page, fades it
 * back in over 1 s and schedules the next message 3 s later, so pages change about every 5 s and
 * wrap to page 1 after the last. upDataShowGoodsData swaps the list and restarts at page 1 while
 * the cycle keeps running.
 */
package com.norvador.pos.ui.doublescreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.adapter.DisplayNormalAdapter;
import com.norvador.pos.constant.Constant;
import com.norvador.poslib.entity.PosItem;
import com.norvador.poslib.libconfig.LibConfig;

import java.util.ArrayList;
import java.util.List;

public class CustomerTwoDisplay extends BaseCustomerDisplay {

    public static final int PAGE_NUM = 9;
    /**
     * Height of the list view, written once it has been laid out; it is static, so it can be read
     * without an instance.
     */
    public static int rvHeight;
    private RecyclerView rv_normal;
    private LinearLayout ll_order;
    private List<PosItem> posItemList = new ArrayList<>();
    private DisplayNormalAdapter adapter;
    /**
     * The single list instance handed to the adapter; setShowPosItemList clears and refills it in
     * place for each page.
     */
    private List<PosItem> showPosItemList = new ArrayList<>();
    private int totalPage;
    /**
     * Pages are counted from 1.
     */
    private int currentPage = 1;

    public CustomerTwoDisplay(Context context, Display display) {
        super(context, display);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ll_order.setVisibility(visibility);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_display_customer_two;
    }

    @Override
    protected void initView() {
        // When the cash fragment is absent, the views are never looked up and stay null.
        if (Constant.cashFragmentInstance == null) { //客显启动异常捕获
            return;
        }
        rv_normal = (RecyclerView) findViewById(R.id.rv_normal);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
    }

    @Override
    protected void initData() {
        posItemList = LibConfig.activityDisplayShowGoods;
        // Division rounded up: 20 items give 3 pages, with the third holding items
        // 18 and 19, and 5 items give 1 page.
        totalPage = (posItemList.size() + PAGE_NUM - 1) / PAGE_NUM;
        setShowPosItemList(currentPage);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        rv_normal.setLayoutManager(gridLayoutManager);
        adapter = new DisplayNormalAdapter(mContext, showPosItemList);
        // Deferred until layout so getHeight returns the measured height; the adapter is attached
        // at the same moment.
        rv_normal.post(new Runnable() {
            @Override
            public void run() {
                rvHeight = rv_normal.getHeight();
                rv_normal.setAdapter(adapter);
                rv_normal.setNestedScrollingEnabled(false);
                rv_normal.setFocusableInTouchMode(false);
            }
        });
        handler.sendMessageDelayed(handler.obtainMessage(0), 3000);
    }

    /**
     * The no-looper constructor binds this handler to the looper of the thread building the view,
     * so the fades start on that thread. Message 0 starts one fade-out and fade-in round.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                startAnimator1();

            }
            return false;
        }
    });

    private void startAnimator1() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rv_normal, "alpha", 1f, 0f);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Wraps from the last page back to 1; with a single page, the same page is shown
                // again.
                if (currentPage < totalPage) {
                    currentPage++;
                } else {
                    currentPage = 1;
                }
                setShowPosItemList(currentPage);
                adapter.setData(showPosItemList);
                adapter.notifyDataSetChanged();
                startAnimator2();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    private void startAnimator2() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rv_normal, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The next round is scheduled only here, after the fade-in ends, so one round
                // finishes before the next begins.
                handler.sendMessageDelayed(handler.obtainMessage(0), 3000);
            }
        });
        animator.start();
    }

    private void setShowPosItemList(int page) {
        showPosItemList.clear();
        // Pages before the last take the full slice from (page-1)*9 up to page*9. The last page
        // takes from (page-1)*9 to the end, and any page above totalPage leaves the list empty.
        if (page < totalPage) { //不是最后一页
            for (int i = (page - 1) * PAGE_NUM; i < page * PAGE_NUM; i++) {
                showPosItemList.add(posItemList.get(i));
            }
        } else if (page == totalPage) {
            for (int i = (page - 1) * PAGE_NUM; i < posItemList.size(); i++) {
                showPosItemList.add(posItemList.get(i));
            }
        }
    }

    @Override
    public void upDataShowGoodsData(List<PosItem> posItemList) {
        super.upDataShowGoodsData(posItemList);
        // This replaces the old list reference and restarts paging at 1, while the timed cycle
        // carries on from there.
        this.posItemList = posItemList;
        this.totalPage = (posItemList.size() + PAGE_NUM - 1) / PAGE_NUM;
        this.currentPage = 1;
        setShowPosItemList(currentPage);
        this.adapter.setData(showPosItemList);
        this.adapter.notifyDataSetChanged();
    }


}
