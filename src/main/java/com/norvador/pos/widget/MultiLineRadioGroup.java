/*
 * A radio group whose buttons may sit in nested rows instead of being its direct children: every radio
 * button anywhere inside it belongs to the group, and checking one unchecks all the others.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class MultiLineRadioGroup extends LinearLayout {
    private final List<RadioButton> mRadioButtons = new ArrayList<>();
    //取消其他按钮时不再响应
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            for (RadioButton radioButton : mRadioButtons) {
                if (radioButton != buttonView) {
                    radioButton.setChecked(false);
                }
            }
            mProtectFromCheckedChange = false;
        }
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectRadioButtons(child);
    }

    /**
     * Rows are inflated with their buttons before they are added here, so one walk finds them all.
     */
    private void collectRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            mRadioButtons.add(radioButton);
            radioButton.setOnCheckedChangeListener(mChildCheckedListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRadioButtons(group.getChildAt(i));
            }
        }
    }
}
