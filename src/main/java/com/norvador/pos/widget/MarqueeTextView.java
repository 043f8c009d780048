/*
 * An AppCompatTextView whose built-in marquee is driven by a flag instead of real focus. isFocused
 * and both focus callbacks report the flag, so the framework scrolls the text only while the
 * marquee is enabled.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {

	private boolean isMarqueeEnable = false;

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setMarqueeEnable(boolean marqueeEnable) {
		// Only a change in the flag switches ellipsizing between MARQUEE and END and replays the
		// window focus callback, which starts or stops the scrolling.
		if (isMarqueeEnable != marqueeEnable) {
			isMarqueeEnable = marqueeEnable;
			if (isMarqueeEnable) {
				setEllipsize(TextUtils.TruncateAt.MARQUEE);
			} else {
				setEllipsize(TextUtils.TruncateAt.END);
			}
			onWindowFocusChanged(isMarqueeEnable);
		}
	}

	public boolean isMarqueeEnable() {
		return isMarqueeEnable;
	}

	@Override
	public boolean isFocused() {
		return isMarqueeEnable;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(isMarqueeEnable, direction, previouslyFocusedRect);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(isMarqueeEnable);
	}
}
