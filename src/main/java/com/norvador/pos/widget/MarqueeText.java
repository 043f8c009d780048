/*
 * A TextView that scrolls its text across its parent without end using a linear
 * TranslateAnimation, starting on the first draw, once the text width can be measured.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class MarqueeText extends TextView {
	private Context mContext;
	/**
	 * Set after the first draw so that measuring and starting the animation happen only once.
	 */
	private boolean isMeasure = false;
	private int speed = 10;
	private int textWidth;

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;

	}

	public MarqueeText(Context context) {
		this(context, null);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (!isMeasure) {
			getTextWidth();
			isMeasure = true;
			initMarquee(speed);
		}
	}

	public void initMarquee(int speed) {  // run this function after the text view content renewed
		this.speed = speed;
		clearAnimation();
		// A speed of zero or below stops the scrolling and gives the view the full parent width
		// again.
		if(speed <= 0) {
			getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
			return;
		}
		getTextWidth();
		getLayoutParams().width = textWidth;
		float fromX = 0;
		ViewGroup viewGroup = (ViewGroup) getParent();
		if(null != viewGroup){
			// This is int arithmetic: text of 300 px in a parent of 500 px gives a fromX of 400,
			// so the text slides from 400 px right to 400 px left of its own position.
			fromX = (textWidth
					+ viewGroup.getWidth()) / 2;
		}
		float toX = -fromX;
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0); // to cross the whole parent
		anim.setInterpolator(new LinearInterpolator()); // constant speed
		// The duration in milliseconds grows with width and shrinks with speed: text of 300 px, a
		// view of 300 px and speed 10 give 600 * 100 / 10 = 6000 ms.
		anim.setDuration((textWidth + getWidth()) * 100 / speed);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RESTART);
		anim.setFillAfter(false);
		anim.setFillBefore(true);
		startAnimation(anim);
	}

	private void getTextWidth() {  // measure the width of the current text
		Paint paint = this.getPaint();
		String str = this.getText().toString();
		textWidth = (int) paint.measureText(str);


	}

}
