package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralneno.immofacile_tablet.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Freehand drawing surface: while drawable touch is enabled, each finger stroke is drawn and, when
 * the finger lifts, its points (in view pixels) are emitted by {@link #onDrawEnd()}. When it is
 * disabled, touches pass through to the views beneath (such as a map). Strokes add up until
 * {@link #reset()}; {@link #getBounds()} is the rectangle that holds them all, and
 * {@link #draw(Canvas)} renders them, so a bitmap of the drawing is made by drawing the view into
 * a canvas.
 */
public class DrawingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final PublishSubject<List<Point>> drawEnd = PublishSubject.create();

    private List<Point> stroke = new ArrayList<>();
    private boolean drawable;
    private boolean empty = true;

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.width_draw_line));
    }

    /**
     * Emits the points of each stroke when the finger lifts.
     */
    public Observable<List<Point>> onDrawEnd() {
        return drawEnd;
    }

    public void enableDrawableTouch(boolean enable) {
        drawable = enable;
    }

    /**
     * Erases the strokes and their bounds.
     */
    public void reset() {
        path.reset();
        bounds.setEmpty();
        stroke = new ArrayList<>();
        empty = true;
        invalidate();
    }

    /**
     * The smallest rectangle holding every point drawn since the last reset; empty when nothing is
     * drawn.
     */
    public RectF getBounds() {
        return new RectF(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new ArrayList<>();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return true;
        }
        stroke.add(new Point((int) x, (int) y));
        if (empty) {
            bounds.set(x, y, x, y);
            empty = false;
        } else {
            bounds.union(x, y);
        }
        invalidate();
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            drawEnd.onNext(stroke);
        }
        return true;
    }
}
