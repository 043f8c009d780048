/*
 * Builds a settings row from a layout that holds a left label and a middle text with a hint,
 * filled from XML attributes when the view is created. Callers can then replace the middle text,
 * read both texts back, and attach a click listener to the row's inner container.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvador.pos.R;

public class SettingLinearLayout extends LinearLayout {

    private TextView leftText;
    private TextView middleText;
    private RelativeLayout rl_print_list;

    public SettingLinearLayout(Context context) {
        this(context,null);
    }

    public SettingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SettingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends in the four-argument LinearLayout constructor, which the platform
        // provides only from API 21.
        this(context, attrs, defStyleAttr,0);
    }

    public SettingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingLinearLayout);
        // The layout is inflated and attached to this view, so the row's views become its
        // children.
        View viewGroup = LayoutInflater.from(context).inflate(R.layout.layout_setting_linearlayout, this, true);
        leftText = (TextView)viewGroup.findViewById(R.id.leftText);
        middleText = (TextView)viewGroup.findViewById(R.id.middleText);
        rl_print_list = (RelativeLayout)viewGroup.findViewById(R.id.rl_print_list);
        // Attributes are read by styleable index. An absent one returns null, and setText or
        // setHint with null shows nothing.
        String leftCotent = a.getString(0);
        String middleTextHint = a.getString(1);
        String middleTextContent = a.getString(2);
        leftText.setText(leftCotent);
        middleText.setText(middleTextContent);
        middleText.setHint(middleTextHint);
        // The array is recycled only after all values have been read.
        a.recycle();
    }
    /**
     * 设置可点击事件
     * @param listener 点击监听
     */
    public void setOnClick(View.OnClickListener listener){
        // The listener goes on the inner rl_print_list container, so taps elsewhere on this layout
        // do not trigger it.
        rl_print_list.setOnClickListener(listener);
    }

    public void setMiddleText(String middleText) {
        this.middleText.setText(middleText);
    }
    public String getLeftText() {
        return leftText.getText().toString();
    }
    /**
     * Returns the text itself, so the result is empty while only the hint is showing.
     */
    public String getMiddleText() {
        return middleText.getText().toString();
    }
}
