/*
 * A check box that ignores touch input, so its checked state changes only through code such as
 * setChecked.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * 这里应拦截Touch事件以此来屏蔽CheckBox状态改变
    */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
         // Skipping super leaves out the click handling that toggles the box, and false leaves the
         // event unconsumed.
         return false;
    }

}
