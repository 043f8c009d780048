/*
 * Clips a FrameLayout's drawing to a rounded rectangle, and each of the four corners can have its
 * own radius. Radii come from layout attributes at construction and can be changed later with the
 * setters. Each setter schedules a redraw, and onDraw rebuilds the clip path on every draw.
 */
package com.norvador.pos.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvador.pos.R;

public class RadiusCardView extends FrameLayout{
    private float tlRadiu;//LeftTop角的半径
    private float trRadiu;//rightTop角的半径
    private float blRadiu;//LeftBount角的半径
    private float brRadiu;//rightBount角的半径
    private float radius;//四个角的半径

    public RadiusCardView(Context context) {
        this(context,null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.RadiusCardView);
        // The shared radius defaults to 0, and each corner read below defaults to the shared
        // radius. A corner set in XML overrides the shared value, and unset corners follow it.
        radius= array.getDimension(2,0);
        tlRadiu= array.getDimension(3,radius);
        trRadiu= array.getDimension(4,radius);
        brRadiu= array.getDimension(1,radius);
        blRadiu= array.getDimension(0,radius);
        array.recycle();

        // A ViewGroup skips onDraw unless it has a background, so when the layout gives the card
        // none, an empty ColorDrawable is set to make the clip in onDraw run.
        if (getBackground() == null) {
            setBackground(new ColorDrawable());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // addRoundRect takes x/y pairs clockwise from the top-left corner. Each corner gets the
        // same x and y radius here, which gives a circular arc.
        float[] radii={tlRadiu,tlRadiu,trRadiu,trRadiu,brRadiu,brRadiu,blRadiu,blRadiu};
        path.addRoundRect(rectF,radii, Path.Direction.CW);
        // The clip is applied before super.onDraw, so everything drawn after it on this canvas is
        // cut to the rounded shape.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

    private RectF getRectF(){
        // The drawing rect follows scroll offsets. An unscrolled 200x100 view gives (0,0,200,100).
        Rect rect=new Rect();
        getDrawingRect(rect);
        return new RectF(rect);
    }

    /**
     * Also overwrites all four corners, which discards any per-corner values set earlier.
     * postInvalidate lets this be called off the UI thread.
     */
    public void setRadius(float radius){
        this.radius=radius;
        this.tlRadiu=radius;
        this.trRadiu=radius;
        this.brRadiu=radius;
        this.blRadiu=radius;
        postInvalidate();
    }
    public void setTlRadiu(float tlRadiu){
        this.tlRadiu=tlRadiu;
        postInvalidate();
    }
    public void setTrRadiu(float trRadiu){
        this.trRadiu=trRadiu;
        postInvalidate();
    }
    public void setBrRadiu(float brRadiu){
        this.brRadiu=brRadiu;
        postInvalidate();
    }
    public void setBlRadiu(float blRadiu){
        this.blRadiu=blRadiu;
        postInvalidate();
    }
}
