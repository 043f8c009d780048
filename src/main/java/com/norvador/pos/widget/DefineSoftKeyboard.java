/*
 * Draws a draggable on-screen keyboard that shows either a letter panel or a digit panel and
 * reports each key press to one listener. Construction inflates the keyboard layout, scales it,
 * binds its views and sizes it from the static keyboardType, so a new instance opens in whichever
 * mode was last chosen. Key taps go through onClick, which turns letters, digits and the dot into
 * input calls and the back, clear, close and enter keys into their own callbacks, while the two
 * mode keys swap panels locally. Dragging is handled in onTouchEvent, which moves the view within
 * screen bounds and stores its position in the static start fields.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.pos.utils.SizeUtils;

/**
 * 自定义软键盘
 */

public class DefineSoftKeyboard extends FrameLayout{

    /**
     * Only one of the digit and letter panels is visible at a time; initView and the two mode keys
     * always set both visibilities together.
     */
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.ll_english)
    LinearLayout llEnglish;
    @BindView(R.id.fl_keyboard)
    FrameLayout flKeyboard;

    /**
     * Root of the inflated layout, added as the single child of this FrameLayout; the letter mode
     * key resizes it.
     */
    private View keyboardView;
    private Unbinder bind;
    private OnDefineSoftKeyboardListener onDefineSoftKeyboardListener;
    /**
     * Static, so it is shared by every instance: 0 means letters and any other value means digits.
     * The mode keys write it and initView reads it.
     */
    public static int keyboardType;
    /**
     * These statics receive the view's bounds on each accepted drag step; until the first move,
     * startTop is -1 and startRight and startBottom are 0.
     */
    public static int startLeft = SizeUtils.getHeightByScale(810);
    public static int startTop = -1;
    public static int startRight;
    public static int startBottom;

    public DefineSoftKeyboard(Context context) {
        this(context,null);
    }

    public DefineSoftKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public DefineSoftKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        // Inflated with a null parent, so the XML root's layout params are not applied; the size
        // comes from the params built below.
        keyboardView = LayoutInflater.from(context).inflate(R.layout.define_soft_keyboard, null);
        // Rescales the inflated tree by the screen width scale before its views are bound and it
        // is added.
        RelayoutViewTool.relayoutViewWithScale(keyboardView,BaseApplication.mScreenWidthScale);
        // Binds the fields and the onClick handler to ids found inside keyboardView; the returned
        // Unbinder is kept in bind.
        bind = ButterKnife.bind(this, keyboardView);
        FrameLayout.LayoutParams params;
        // Letters get 980 by 290 scaled units and digits 440 by 380; both dimensions use the width
        // scale.
        if (keyboardType==0){
            params = new FrameLayout.LayoutParams(SizeUtils.getWidthByScale(980),SizeUtils.getWidthByScale(290));
        }else {
            params = new FrameLayout.LayoutParams(SizeUtils.getWidthByScale(440),SizeUtils.getWidthByScale(380));
        }
        addView(keyboardView,params);
        if (keyboardType==0){//英文
            llNumber.setVisibility(GONE);
            llEnglish.setVisibility(VISIBLE);
        }else {
            llNumber.setVisibility(VISIBLE);
            llEnglish.setVisibility(GONE);
        }
    }

    @OnClick({R.id.tv_eng, R.id.tv_eng_back,R.id.tv_eng_clear,R.id.tv_eng_close,R.id.tv_eng_enter,R.id.tv_a
                ,R.id.tv_b,R.id.tv_c,R.id.tv_d,R.id.tv_e,R.id.tv_f,R.id.tv_g,R.id.tv_h,R.id.tv_i,R.id.tv_j,R.id.tv_k,R.id.tv_l,R.id.tv_m,R.id.tv_n
                ,R.id.tv_o,R.id.tv_p,R.id.tv_q,R.id.tv_r,R.id.tv_s,R.id.tv_t,R.id.tv_u,R.id.tv_v,R.id.tv_w,R.id.tv_x,R.id.tv_y,R.id.tv_z
                ,R.id.tv_number,R.id.tv_number_back,R.id.tv_number_clear,R.id.tv_number_close,R.id.tv_number_enter
                ,R.id.tv_1,R.id.tv_2,R.id.tv_3,R.id.tv_4,R.id.tv_5,R.id.tv_6,R.id.tv_7,R.id.tv_8,R.id.tv_9,R.id.tv_0,R.id.tv_dot})
    public void onClick(View view) {
        // With no listener every key is ignored, including the two mode keys, so the panels cannot
        // be switched before a listener is set.
        if (onDefineSoftKeyboardListener==null) {
            return;
        }
        switch (view.getId()){
            case R.id.tv_eng_back:case R.id.tv_number_back:
                onDefineSoftKeyboardListener.back();
                break;
            case R.id.tv_eng_clear:case R.id.tv_number_clear:
                onDefineSoftKeyboardListener.clear();
                break;
            case R.id.tv_eng_close:case R.id.tv_number_close:
                onDefineSoftKeyboardListener.close();
                break;
            // Shows the letter panel, records type 0 for later instances and resizes keyboardView
            // to 980 by 290 scaled units.
            case R.id.tv_eng:
                llNumber.setVisibility(GONE);
                llEnglish.setVisibility(VISIBLE);
                keyboardType = 0;
                ViewGroup.LayoutParams layoutParams = keyboardView.getLayoutParams();
                layoutParams.width = SizeUtils.getWidthByScale(980);
                layoutParams.height = SizeUtils.getWidthByScale(290);
                keyboardView.setLayoutParams(layoutParams);
                break;
            // Shows the digit panel, records type 1 for later instances and resizes flKeyboard to
            // 440 by 380 scaled units.
            case R.id.tv_number:
                llNumber.setVisibility(VISIBLE);
                llEnglish.setVisibility(GONE);
                keyboardType = 1;
                // Reuses the layoutParams variable declared in the letter case; Java allows this
                // because all switch cases share one block scope.
                layoutParams = flKeyboard.getLayoutParams();
                layoutParams.width = SizeUtils.getWidthByScale(440);
                layoutParams.height = SizeUtils.getWidthByScale(380);
                flKeyboard.setLayoutParams(layoutParams);
                break;
            case R.id.tv_a:
                onDefineSoftKeyboardListener.input("a");
                break;
            case R.id.tv_b:
                onDefineSoftKeyboardListener.input("b");
                break;
            case R.id.tv_c:
                onDefineSoftKeyboardListener.input("c");
                break;
            case R.id.tv_d:
                onDefineSoftKeyboardListener.input("d");
                break;
            case R.id.tv_e:
                onDefineSoftKeyboardListener.input("e");
                break;
            case R.id.tv_f:
                onDefineSoftKeyboardListener.input("f");
                break;
            case R.id.tv_g:
                onDefineSoftKeyboardListener.input("g");
                break;
            case R.id.tv_h:
                onDefineSoftKeyboardListener.input("h");
                break;
            case R.id.tv_i:
                onDefineSoftKeyboardListener.input("i");
                break;
            case R.id.tv_j:
                onDefineSoftKeyboardListener.input("j");
                break;
            case R.id.tv_k:
                onDefineSoftKeyboardListener.input("k");
                break;
            case R.id.tv_l:
                onDefineSoftKeyboardListener.input("l");
                break;
            case R.id.tv_m:
                onDefineSoftKeyboardListener.input("m");
                break;
            case R.id.tv_n:
                onDefineSoftKeyboardListener.input("n");
                break;
            case R.id.tv_o:
                onDefineSoftKeyboardListener.input("o");
                break;
            case R.id.tv_p:
                onDefineSoftKeyboardListener.input("p");
                break;
            case R.id.tv_q:
                onDefineSoftKeyboardListener.input("q");
                break;
            case R.id.tv_r:
                onDefineSoftKeyboardListener.input("r");
                break;
            case R.id.tv_s:
                onDefineSoftKeyboardListener.input("s");
                break;
            case R.id.tv_t:
                onDefineSoftKeyboardListener.input("t");
                break;
            case R.id.tv_u:
                onDefineSoftKeyboardListener.input("u");
                break;
            case R.id.tv_v:
                onDefineSoftKeyboardListener.input("v");
                break;
            case R.id.tv_w:
                onDefineSoftKeyboardListener.input("w");
                break;
            case R.id.tv_x:
                onDefineSoftKeyboardListener.input("x");
                break;
            case R.id.tv_y:
                onDefineSoftKeyboardListener.input("y");
                break;
            case R.id.tv_z:
                onDefineSoftKeyboardListener.input("z");
                break;
            // Both panels' enter keys map to the same callback, as do their back, clear and close
            // keys.
            case R.id.tv_eng_enter:case R.id.tv_number_enter:
                onDefineSoftKeyboardListener.enter();
                break;
            case R.id.tv_dot:
                onDefineSoftKeyboardListener.input(".");
                break;
            case R.id.tv_1:
                onDefineSoftKeyboardListener.input("1");
                break;
            case R.id.tv_2:
                onDefineSoftKeyboardListener.input("2");
                break;
            case R.id.tv_3:
                onDefineSoftKeyboardListener.input("3");
                break;
            case R.id.tv_4:
                onDefineSoftKeyboardListener.input("4");
                break;
            case R.id.tv_5:
                onDefineSoftKeyboardListener.input("5");
                break;
            case R.id.tv_6:
                onDefineSoftKeyboardListener.input("6");
                break;
            case R.id.tv_7:
                onDefineSoftKeyboardListener.input("7");
                break;
            case R.id.tv_8:
                onDefineSoftKeyboardListener.input("8");
                break;
            case R.id.tv_9:
                onDefineSoftKeyboardListener.input("9");
                break;
            case R.id.tv_0:
                onDefineSoftKeyboardListener.input("0");
                break;
        }
    }
    /**
     * Touch point from ACTION_DOWN in view-local coordinates. It is not updated while moving
     * because layout() shifts the view under the finger: a press at x=100 that moves to x=130
     * gives offset 30, the view moves 30, and the finger is back at local x=100.
     */
    private int lastX, lastY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN://按下
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE://移动
                int offsetX = x - lastX;
                int offsetY = y - lastY;
                int left = getLeft() + offsetX;
                int top = getTop() + offsetY;
                // Keeps at least 50 scaled units of the view on screen at the left and stops it
                // 150 scaled units before the right edge; with width 400 and scale 1, left -360 is
                // refused because it is below -350. Returning true consumes the event without
                // moving.
                if (left < -getWidth()+SizeUtils.getWidthByScale(50)||left> SizeUtils.getScreenWidth(getContext())-SizeUtils.getWidthByScale(150)) {
                    return true;
                }
                // The same rule applies vertically, with the margins still taken from the width
                // scale.
                if (top<-getHeight()+ SizeUtils.getWidthByScale(50)||top> SizeUtils.getScreenHeight(getContext())-SizeUtils.getWidthByScale(150)) {
                    return true;
                }
                // Records the accepted bounds in the shared statics before applying them.
                startLeft = left;
                startTop = top;
                startRight = getRight() + offsetX;
                startBottom = getBottom() + offsetY;
                // layout() moves the view at once, but a later layout pass of the parent would put
                // it back at its layout params position.
                layout(startLeft, startTop, startRight, startBottom);
                break;
            case MotionEvent.ACTION_UP://抬起
                // On release, the current position becomes top-left margins so it survives
                // relayouts; the new WRAP_CONTENT params replace any earlier ones.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                int mLeft = getLeft();
                int mTop = getTop();
                layoutParams.setMargins(mLeft,mTop,0,0);
                setLayoutParams(layoutParams);
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of a gesture coming to this
        // view after DOWN.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bind==null) {
            bind = ButterKnife.bind(this, keyboardView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bind!=null) {
            bind.unbind();
            bind = null;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes onClick ignore every key.
     */
    public void setOnDefineSoftKeyboardListener(OnDefineSoftKeyboardListener onDefineSoftKeyboardListener) {
        this.onDefineSoftKeyboardListener = onDefineSoftKeyboardListener;
    }

    /**
     * input always receives one character: a lowercase letter a to z, a digit 0 to 9, or a dot.
     */
    public interface OnDefineSoftKeyboardListener{
        void back();
        void clear();
        void close();
        void enter();
        void input(String text);
    }
}
