/*
 * Rescales a view tree in place by one factor. relayoutViewWithScale walks the tree depth first,
 * and scaleView multiplies each view's text size, padding, minimum size, fixed layout width and
 * height, and margins. Every value is rounded through scaleValue. It reads the current values, so
 * running it twice on one tree applies the factor twice.
 */
package com.norvador.pos.base;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 按比例重新布局：布局文件按1920x1080的效果图写成，这里把视图树中的
 * 固定宽高、外边距、内边距和文字大小乘以屏幕宽度与效果图宽度之比
 */
public class RelayoutViewTool {

    public static void relayoutViewWithScale(View view, float scale) {
        // A factor of exactly 1 would change nothing, so the whole walk is skipped.
        if (view == null || scale == 1f) {
            return;
        }
        scaleView(view, scale);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                relayoutViewWithScale(group.getChildAt(i), scale);
            }
        }
    }

    private static void scaleView(View view, float scale) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the new size is set in pixel units to avoid a second
            // density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        view.setPadding(scaleValue(view.getPaddingLeft(), scale), scaleValue(view.getPaddingTop(), scale),
                scaleValue(view.getPaddingRight(), scale), scaleValue(view.getPaddingBottom(), scale));
        view.setMinimumWidth(scaleValue(view.getMinimumWidth(), scale));
        view.setMinimumHeight(scaleValue(view.getMinimumHeight(), scale));

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // MATCH_PARENT、WRAP_CONTENT为负数，保持不变
        if (params.width > 0) {
            params.width = scaleValue(params.width, scale);
        }
        if (params.height > 0) {
            params.height = scaleValue(params.height, scale);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
            margin.leftMargin = scaleValue(margin.leftMargin, scale);
            margin.topMargin = scaleValue(margin.topMargin, scale);
            margin.rightMargin = scaleValue(margin.rightMargin, scale);
            margin.bottomMargin = scaleValue(margin.bottomMargin, scale);
        }
        // Setting the params back is what makes the view lay itself out again with the new sizes.
        view.setLayoutParams(params);
    }

    private static int scaleValue(int value, float scale) {
        if (value == 0) {
            return 0;
        }
        // Adds 0.5 and truncates: 30 at 0.5 gives 15, -3 at 0.5 gives -1, and 1 at 0.4 gives 0,
        // which the next line turns into 1.
        int scaled = (int) (value * scale + 0.5f);
        // 原来不为0的尺寸缩放后至少保留1像素
        return scaled == 0 ? (value > 0 ? 1 : -1) : scaled;
    }
}
