/*
 * Shows the branch's fixed information line and its screen message on two banner views, then pads
 * the root layout after layout for two device models whose view size differs from the screen.
 * initView looks up the views, fills them through refreshMarqueeText and schedules the size check.
 * refreshMarqueeText is public so the text can be reloaded later, but it uses the views found in
 * initView, so initView must run first.
 */
package com.norvador.pos.ui.doublescreen;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.constant.Constant;
import com.norvador.pos.utils.SizeUtils;
import com.norvador.pos.widget.MarqueeText;
import com.norvador.poslib.call.impl.BranchMessageImpl;
import com.norvador.poslib.entity.BranchMessage;
import com.norvador.poslib.libconfig.LibConfig;
import com.norvador.poslib.utils.LogToFileUtils;

/**
 * @描述 客显
 */
public class CustomerDisplay extends BaseCustomerDisplay implements BaseCustomer {
    private MarqueeText marqueeText, marqueeTextNoSelect;
    private TextView tv_FixedInformation;

    public CustomerDisplay(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected int getLayoutId() {
        // The layout is chosen by device model: K2_MINI gets the portrait layout, and every other
        // model gets the landscape one.
        if (Build.MODEL.equals("K2_MINI")) {
            return R.layout.view_display_customer_port;
        } else {
            return R.layout.view_display_customer_land;
        }

    }

    @Override
    protected void initView() {
        marqueeText = (MarqueeText) findViewById(R.id.marqueeText);
        tv_FixedInformation = (TextView) findViewById(R.id.tv_fixed_information);
        marqueeTextNoSelect = (MarqueeText) findViewById(R.id.marqueeText_no_select);
        // The text is loaded at once; only the size check waits for layout.
        refreshMarqueeText();
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        ll.post(new Runnable() {
            @Override
            public void run() {
                int screenWidth = SizeUtils.getScreenWidth(getContext());
                int screenHeight = SizeUtils.getScreenHeight(getContext());
                int viewWidth = ll.getWidth();
                int viewHeigth = ll.getHeight();
                // This runs after layout. It pads only when the measured layout size differs from
                // the screen size and the model matches one of the two listed, and it logs the
                // sizes either way.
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
    public void refreshMarqueeText() {
        // With no logged-in branch there is nothing to look up, so all three views keep their
        // current text.
        if (LibConfig.activeLoginBean == null) {
            return;
        }
        String fixedInformation1 = BranchMessageImpl.getInstance().getBranchMessageString(LibConfig.activeLoginBean.getBranch_num());
        // An empty string leaves the previous fixed information in place instead of blanking it.
        if (!TextUtils.isEmpty(fixedInformation1)) {
            tv_FixedInformation.setText(fixedInformation1);
        }

        BranchMessage branchMessage = BranchMessageImpl.getInstance().getBranchMessage(LibConfig.activeLoginBean.getBranch_num());
        if (branchMessage != null) {
            marqueeText.setText(branchMessage.getPos_screen_context() == null ? "" : branchMessage.getPos_screen_context());
            marqueeTextNoSelect.setText(branchMessage.getPos_screen_context() == null ? "" : branchMessage.getPos_screen_context());
            // Both banners get the same colour, with # prepended to the stored value. Both calls
            // parse the same string, so a rejected value leaves both colours unchanged.
            if (!TextUtils.isEmpty(branchMessage.getPos_screen_show_colour())) {
                try {
                    marqueeText.setTextColor(Color.parseColor("#" + branchMessage.getPos_screen_show_colour()));
                    marqueeTextNoSelect.setTextColor(Color.parseColor("#" + branchMessage.getPos_screen_show_colour()));
                } catch (Exception e) {
                }
            }
            // "固定" gives 0 and anything else gives 10. This is set after the text and colour, in
            // the same order as the fallback branch.
            marqueeText.initMarquee("固定".equals(branchMessage.getPos_screen_show_type()) ? 0 : Constant.MARQUEE_SPEED);
            marqueeTextNoSelect.initMarquee("固定".equals(branchMessage.getPos_screen_show_type()) ? 0 : Constant.MARQUEE_SPEED);
        } else {
            // Without a BranchMessage record, both banners get this fixed text in black with the
            // setting 10.
            marqueeText.setText("Sample Company 000-000-0000");
            marqueeText.setTextColor(Color.BLACK);
            marqueeText.initMarquee(Constant.MARQUEE_SPEED);
            marqueeTextNoSelect.setText("Sample Company 000-000-0000");
            marqueeTextNoSelect.setTextColor(Color.BLACK);
            marqueeTextNoSelect.initMarquee(Constant.MARQUEE_SPEED);
        }

    }

    @Override
    protected void initData() {

    }

}
