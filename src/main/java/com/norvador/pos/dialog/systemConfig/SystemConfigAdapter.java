/*
 * Supplies the rows of a spinner-style list from a list of strings and draws the closed selection
 * and the drop-down entries the same way. Each row is an Android simple_spinner_item whose text
 * size and height scale with BaseApplication's screen scale factors.
 */
package com.norvador.pos.dialog.systemConfig;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvador.pos.base.BaseApplication;

import java.util.List;

public class SystemConfigAdapter extends ArrayAdapter {
    private List<String> mStrings;
    private Context mContext;


    /**
     * The resource id goes to ArrayAdapter, but both view methods inflate simple_spinner_item
     * themselves, so it does not affect the rows.
     */
    public SystemConfigAdapter(Context context, int resource, List<String> strings) {
        super(context, resource, strings);
        this.mStrings = strings;
        this.mContext = context;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses convertView when the list recycles a row and inflates only when none is
            // given.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStrings.get(position));
        // Size is in pixels: with mScreenWidthScale 1.5 the text is 39px. The int cast on the
        // height truncates, so a height scale of 1.33 gives 106px, not 106.4.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.mScreenWidthScale * 26.0F);
        // 设置高度
        textView.setHeight((int)(BaseApplication.mScreenHeightScale * 80.0F));
        // 居左并垂直居中
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStrings.get(position));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.mScreenWidthScale * 26.0F);
        // 设置高度
        textView.setHeight((int)(BaseApplication.mScreenHeightScale * 80.0F));
        // 居左并垂直居中
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return convertView;
    }
}
