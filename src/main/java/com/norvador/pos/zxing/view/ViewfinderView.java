/*
 * Draws the scanning overlay: a dimmed mask around a centred square, green marks on the square's
 * corners and a green line that sweeps down the square. Each onDraw recomputes the square through
 * getFramingRect, moves the line, and then schedules a redraw of just the square's area 20 ms
 * later. The animation therefore keeps running for as long as the view is drawn.
 */
package com.norvador.pos.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：框外半透明遮罩，框的四角和一条上下移动的扫描线
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.GREEN;
    private static final int LASER_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    /**
     * Starts at -1, below any square's top, so the first draw places the line at the top of the
     * square.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取景框：居中的正方形，边长为短边的3/5
     */
    public Rect getFramingRect() {
        int width = getWidth();
        int height = getHeight();
        // For example, a 1080x1920 view gives size 1080*3/5 = 648, left (1080-648)/2 = 216 and top
        // (1920-648)/2 = 636.
        int size = Math.min(width, height) * 3 / 5;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        // The same Rect is reused and returned on every call, so callers get an object that the
        // next call overwrites.
        frame.set(left, top, left + size, top + size);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view has no size before layout, so there is nothing to draw.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Rect rect = getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        // Four bands cover everything outside the square: the full-width area above it, the areas
        // to its left and right, and the full-width area below it.
        canvas.drawRect(0, 0, width, rect.top, paint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, paint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, paint);
        canvas.drawRect(0, rect.bottom, width, height, paint);

        int cornerLength = rect.width() / 10;
        // With a 648 px square the corner marks are 64 px long and max(4, 64/5 = 12) = 12 px
        // thick. The thickness never drops below 4 px.
        int cornerWidth = Math.max(4, cornerLength / 5);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(rect.left, rect.top, rect.left + cornerLength, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.left, rect.top, rect.left + cornerWidth, rect.top + cornerLength, paint);
        canvas.drawRect(rect.right - cornerLength, rect.top, rect.right, rect.top + cornerWidth, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.top, rect.right, rect.top + cornerLength, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerWidth, rect.left + cornerLength, rect.bottom, paint);
        canvas.drawRect(rect.left, rect.bottom - cornerLength, rect.left + cornerWidth, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerLength, rect.bottom - cornerWidth, rect.right, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerWidth, rect.bottom - cornerLength, rect.right, rect.bottom, paint);

        // The line moves 5 px per frame and jumps back to the top once it reaches the bottom
        // corner marks. A 648 px square with 12 px marks takes (648-12)/5, about 128 steps, per
        // sweep.
        if (laserTop < rect.top || laserTop >= rect.bottom - cornerWidth) {
            laserTop = rect.top;
        } else {
            laserTop += 5;
        }
        paint.setColor(LASER_COLOR);
        canvas.drawRect(rect.left + cornerWidth, laserTop, rect.right - cornerWidth, laserTop + 2, paint);

        // Only the square needs redrawing, because the mask and the corner marks do not change
        // between frames.
        postInvalidateDelayed(ANIMATION_DELAY, rect.left, rect.top, rect.right, rect.bottom);
    }
}
