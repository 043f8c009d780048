/*
 * An EditText that draws its own border. init reads the radius, stroke widths and colors from the
 * RectangleEditTextView attributes. onDraw draws the normal text and then a rectangle or rounded
 * rectangle whose color follows focus.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.norvador.pos.R;

/**
 * Description:带边框的自定义EditText控件
 */
public class CustomEditTextView extends AppCompatEditText {
    private Paint mPaint;
    private int radius = 0;
    private int focusedStrokeWidth = 4;
    private int unfocusedStrokeWidth = 4;
    private int unfocusedColor = Color.parseColor("#CCCCCC");
    private int focusedColor = Color.parseColor("#4B9573");

    public CustomEditTextView(Context context) {
        super(context);
        init(context, null, R.styleable.RectangleEditTextView);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, R.styleable.RectangleEditTextView);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, R.styleable.RectangleEditTextView);
    }

    private void init(Context context, AttributeSet attrs, int[] styleAttrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs);
        if (a != null) {
            // The literal indices are positions in R.styleable.RectangleEditTextView and must
            // match that array's order; a missing attribute keeps the field's default.
            radius = a.getInt(2, radius);
            focusedStrokeWidth = a.getInt(1, focusedStrokeWidth);
            unfocusedStrokeWidth = a.getInt(4, unfocusedStrokeWidth);
            unfocusedColor = a.getColor(3, Color.parseColor("#CCCCCC"));
            focusedColor = a.getColor(0, Color.parseColor("#4B9573"));
            a.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Undoes the horizontal text scroll, so the border stays on the view's edges while long
        // text scrolls.
        canvas.translate(getScrollX(), 0);
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        // Clears the default background on every draw, so only this border shows.
        setBackground(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(isFocused() ? focusedColor : unfocusedColor);

        if (radius > 0) {
            // Halving is done in integers before the float conversion: 4 gives 2, and 5 also gives
            // 2.
            float strokeWidth = isFocused() ? focusedStrokeWidth / 2 : unfocusedStrokeWidth / 2;
            mPaint.setStrokeWidth(strokeWidth);
            if (Build.VERSION.SDK_INT >= 21) {
                // Insetting by half the stroke keeps the line inside the view, e.g. a stroke of 2
                // draws from (1,1) to (width-1, height-1).
                float halfStrokeWidth = strokeWidth / 2;
                canvas.drawRoundRect(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth, radius, radius, mPaint);
            } else {
                float x = strokeWidth / 2;
                float y = strokeWidth / 2;
                RectF rect = new RectF(x, y, width - x, height - y);
                canvas.drawRoundRect(rect, radius, radius, mPaint);
            }
        } else {
            // This branch sets no stroke width, so the Paint's current width is used.
            canvas.drawRect(0, 0, width, height, mPaint);
        }
    }
}
