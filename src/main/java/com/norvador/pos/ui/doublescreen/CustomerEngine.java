/*
 * Drives the customer-facing second screen for the cashier, login and settlement screens. There is
 * one engine for the app, got with getInstance. initDisPlay looks for a presentation display and,
 * when there is one, shows the customer screen on it: the portrait CustomDisplayPort when the
 * display is taller than wide, otherwise the landscape CustomerDisplay. Every other method passes
 * its call on to that screen and does nothing while no screen is shown, so a till without a second
 * display runs the same code. The screen is a window of the application context, so below SDK 30
 * (where a Presentation's window type is still free) it needs the overlay permission; without it the
 * screen is not shown and the failure is logged.
 */
package com.norvador.pos.ui.doublescreen;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.norvador.poslib.entity.order.PosOrder;
import com.norvador.poslib.model.VipUserInfo;
import com.norvador.poslib.utils.LogToFileUtils;

public class CustomerEngine {

    private static CustomerEngine customerEngine;

    private final Context mContext;

    /**
     * The customer screen being shown, or null when none is; HomeActivity checks it before
     * dismissCustomer.
     */
    public BaseCustomer mBaseCustomerDisplay;

    private CustomerEngine(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static CustomerEngine getInstance(Context context) {
        if (customerEngine == null) {
            synchronized (CustomerEngine.class) {
                if (customerEngine == null) {
                    customerEngine = new CustomerEngine(context);
                }
            }
        }
        return customerEngine;
    }

    /**
     * 初始化双屏。Called from several screens; once a screen is shown, later calls only reload its
     * branch message, which is known only after login.
     */
    public void initDisPlay() {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.refreshMarqueeText();
            return;
        }
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return;
        }
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays == null || displays.length == 0) {
            LogToFileUtils.getInstance().write("CustomerEngine 无副屏");
            return;
        }
        Display display = displays[0];
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        BaseCustomer customer;
        if (metrics.heightPixels > metrics.widthPixels) {
            customer = new CustomDisplayPort(mContext, display);
        } else {
            customer = new CustomerDisplay(mContext, display);
        }
        if (android.os.Build.VERSION.SDK_INT < 30) {
            customer.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        try {
            customer.show();
            mBaseCustomerDisplay = customer;
            LogToFileUtils.getInstance().write("CustomerEngine 副屏显示 " + metrics.widthPixels + "x" + metrics.heightPixels);
        } catch (WindowManager.BadTokenException | SecurityException e) {
            LogToFileUtils.getInstance().write("CustomerEngine 副屏显示失败:" + e.getMessage());
        }
    }

    /**
     * 重置显示数据，从收银页的商品列表重新取
     */
    public void reSetShowData() {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.ressetShowData();
        }
    }

    /**
     * 刷新显示：mode 1 商品列表，2 结算
     */
    public void setRefreshLayout(int mode, PosOrder posOrder) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.refreshLayout(mode, posOrder);
        }
    }

    /**
     * 刷新广告图片
     */
    public void updateShowDisplayImg() {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.showDisplayImg();
        }
    }

    public void setNoSelectClVisibility(boolean visibility) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.setNoSelectClVisibility(visibility);
        }
    }

    public void setVisibleMember(int visibility) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.setVisiableMember(visibility);
        }
    }

    public void setMemberContent(VipUserInfo vipUserInfo) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.setMemberContent(vipUserInfo);
        }
    }

    public void setTvMemberBenefitsMoney(String money) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.setTvMemberBenefitsMoney(money);
        }
    }

    public void setTvMemberBenefitsMoneyVisible(int visibility) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.setTvMemberBenefitsMoneyVisiable(visibility);
        }
    }

    /**
     * 显示称重。weightText is the cashier's weight label (a number, or 过载/负载); with no weight on
     * the scale and a plain number the weight row is hidden.
     */
    public void setVisibleWeight(String weightText, double suttle) {
        if (mBaseCustomerDisplay == null || weightText == null) {
            return;
        }
        boolean isNumber;
        try {
            Double.parseDouble(weightText);
            isNumber = true;
        } catch (NumberFormatException e) {
            isNumber = false;
        }
        if (suttle <= 0 && isNumber) {
            mBaseCustomerDisplay.setVisiableWeight("", "");
        } else {
            mBaseCustomerDisplay.setVisiableWeight(weightText, "重量:");
        }
    }

    /**
     * 显示付款码提示
     */
    public void showPayView(float paySum) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.showPayView(paySum);
        }
    }

    /**
     * 显示支付结果：status 0 成功，其余失败并显示 content
     */
    public void showPayResult(int status, String content) {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.showPayResult(status, content);
        }
    }

    public void hidePayView() {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.hidePayView();
        }
    }

    /**
     * 销毁顾显
     */
    public void dismissCustomer() {
        if (mBaseCustomerDisplay != null) {
            mBaseCustomerDisplay.dismissDisplay();
            mBaseCustomerDisplay = null;
        }
    }
}
