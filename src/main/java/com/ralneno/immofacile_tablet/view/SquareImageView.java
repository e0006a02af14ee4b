/*
 * An image view that measures normally, keeps one measured side, and derives the other side by
 * multiplying it by a ratio. Styled attributes choose which side is kept and the ratio, and the
 * setters can change them later. The view also holds an int position that callers set and read,
 * which its own measuring never uses.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralneno.immofacile_tablet.R;

public class SquareImageView extends AppCompatImageView {

    /**
     * When true, width is kept and height becomes width times ratio; when false, height is kept
     * and width becomes height times ratio.
     */
    private boolean byWidth = true;
    private float ratio = 1.0f;
    private int position;

    public SquareImageView(Context context) {
        super(context);
    }

    /**
     * Only the attribute-taking constructors call init, so a view built from code alone keeps the
     * defaults: by width with ratio 1, which gives a square.
     */
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a=getContext().obtainStyledAttributes(
                attrs,
                R.styleable.Squared);
        // index 1: base dimension ("width" or "height")
        String base = a.getString(1);
        // A missing attribute or the exact string "width" keeps width; any other string switches
        // to keeping height.
        byWidth = base == null || base.equals("width");
        // index 0: ratio
        base = a.getString(0);
        if (base != null) {
            // Float.parseFloat throws NumberFormatException if the attribute text is not a number.
            ratio = Float.parseFloat(base);
        }
        // Recycling must come after both reads, since the TypedArray must not be used once it is
        // recycled.
        a.recycle();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, by width with a measured width of 200 and ratio 1.5 gives a height of 300;
        // by height with a height of 200 and ratio 0.75 gives a width of 150. The int cast
        // truncates any fraction.
        setMeasuredDimension(byWidth ? getMeasuredWidth() : (int) (getMeasuredHeight()*ratio), !byWidth ? getMeasuredHeight() : (int) (getMeasuredWidth()*ratio));
    }

    public boolean isByWidth() {
        return byWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setByWidth(boolean byWidth) {
        this.byWidth = byWidth;
    }
}
