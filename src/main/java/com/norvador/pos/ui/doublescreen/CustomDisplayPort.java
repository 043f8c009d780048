/*
 * Fills the portrait customer screen's scrolling banner with the logged-in branch's screen
 * message, then, once layout has run, pads the root layout on two device models whose view size
 * differs from the screen size. All setup happens in initView. initData, refreshMarqueeText and
 * setNoSelectClVisibility are empty here, so the banner text is set only once, when the view is
 * built.
 */
package com.norvador.pos.ui.doublescreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.widget.LinearLayout;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.MarqueeText;
import com.norvador.poslib.call.impl.BranchMessageImpl;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

/**
 * @描述 竖屏显示
 */
public class CustomDisplayPort extends BaseCustomerDisplayPort implements BaseCustomer {
    private MarqueeText marqueeText;

    public CustomDisplayPort(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void initView() {
        marqueeText = (MarqueeText) findViewById(R.id.marqueeText);
        // With no logged-in branch the banner keeps the layout's own text, and no padding check is
        // scheduled, because the return comes before the post.
        if (LibConfig.activeLoginBean==null){
            return;
        }
        BranchMessage branchMessage = BranchMessageImpl.getInstance().getBranchMessage(LibConfig.activeLoginBean.getBranch_num());
        if (branchMessage != null) {
            // A show type of "固定" passes 0 to initMarquee; any other value, including null, passes
            // 10, since calling equals on the constant cannot throw.
            marqueeText.initMarquee("固定".equals(branchMessage.getPos_screen_show_type()) ? 0 : Constant.MARQUEE_SPEED);
            marqueeText.setText(branchMessage.getPos_screen_context() == null ? "" : branchMessage.getPos_screen_context());
            if (!TextUtils.isEmpty(branchMessage.getPos_screen_show_colour())) {
                try {
                    // The stored colour has no leading #, so one is prepended. A value that
                    // Color.parseColor rejects is ignored, and the layout's colour stays.
                    marqueeText.setTextColor(Color.parseColor("#" + branchMessage.getPos_screen_show_colour()));
                } catch (Exception e) {
                }
            }
        } else {
            // Without a BranchMessage record, the branch's plain message string is shown with the
            // setting 10.
            String branchMessageString = BranchMessageImpl.getInstance().getBranchMessageString(LibConfig.activeLoginBean.getBranch_num());
            marqueeText.initMarquee(Constant.MARQUEE_SPEED);
            marqueeText.setText(branchMessageString);
        }

        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // Posted so it runs after layout, when getWidth and getHeight return measured sizes rather
        // than 0.
        ll.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = SizeUtils.getScreenWidth(getContext());
                int screenHeight = SizeUtils.getScreenHeight(getContext());
                int viewWidth = ll.getWidth();
                int viewHeigth = ll.getHeight();
                // Padding changes only when the layout does not exactly match the screen and the
                // model is one of the two listed; the sizes are logged in every case.
                if (screenWidth != viewWidth || screenHeight != viewHeigth) {
                    if (Build.MODEL.equals("L151910")) { //客显自适应
                        ll.setPadding(20, 20, 916, 500);
                    }
                    if (Build.MODEL.equals("L151310")) {  //重新矫正
                        ll.setPadding(20, 20, 362, 188);
                    }
                }
                LogToFileUtils.getInstance().write(Build.MODEL + " screenWidth:" + screenWidth + " screenHeight:" + screenHeight + " viewWidth:" + viewWidth + " viewHeigth:" + viewHeigth);
            }
        });
    }

    @Override
    public void setNoSelectClVisibility(boolean b) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_display_customer_port;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void refreshMarqueeText() {

    }

}
