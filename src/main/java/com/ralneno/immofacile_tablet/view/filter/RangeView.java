/*
 * Builds a horizontal row of checkboxes numbered 1 to count, plus a trailing "+" box, and exposes
 * the checked span as an integer range. The RangeHandler built from the boxes keeps the state by
 * position. This view converts positions to values by adding one and pushes each change to
 * listen() subscribers as a (min, max) pair. A null max means there is no upper bound or nothing
 * is checked.
 */
package com.ralneno.immofacile_tablet.view.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.view.RangeHandler;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

public class RangeView extends LinearLayout {

    private PublishProcessor<Pair<Integer, Integer>> publishSubject;
    private RangeHandler rangeHandler;
    /**
     * Number of numbered boxes; the "+" box sits at position count.
     */
    private int count;

    public RangeView(Context context) {
        super(context);
        init(null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("SetTextI18n")
    private void init(@Nullable AttributeSet attrs) {
        // The stream and the handler are created only outside the layout editor, so a preview
        // draws the boxes without either of them.
        if (!isInEditMode()) {
            publishSubject = PublishProcessor.create();
        }
        setOrientation(HORIZONTAL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RangeView);

        // Defaults to 3 when the layout sets nothing, giving boxes 1, 2, 3 and +.
        count = typedArray.getInt(0, 3);
        typedArray.recycle();

        // One checkbox per value from 1 to count, plus a final "+" checkbox
        ArrayList<CheckBox> checkBoxes = new ArrayList<>(count + 1);
        for (int i = 1; i < count + 2; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_checkbox, this, false);
            CheckBox checkBox = ButterKnife.findById(view, R.id.check);
            checkBoxes.add(checkBox);
            addView(view);
            if (i < count + 1) {
                View delimiter = new View(getContext());
                // Zero width, full height and weight 1, so the spacers split the spare width
                // equally between boxes, with none after "+".
                delimiter.setLayoutParams(new LayoutParams(0, -1, 1));
                addView(delimiter);
                checkBox.setText(Integer.toString(i));
            } else {
                checkBox.setText("+");
            }
        }

        if (!isInEditMode()) {
            rangeHandler = new RangeHandler(checkBoxes);
            // The handler's own arguments are ignored and the values are read again, so emitted
            // pairs follow the same rules as the getters.
            rangeHandler.setListener((min, max) -> publishSubject.onNext(new Pair<>(getMin(), getMax())));
        }
    }

    public Observable<Pair<Integer, Integer>> listen() {
        return publishSubject.toObservable();
    }

    public void setRange(Integer min, Integer max) {
        if (min == null && max != null) {
            throw new IllegalArgumentException("min can't be null with max different of null");
        }
        if (min == null && max == null) {
            rangeHandler.setAllUnchecked();
        } else {
            // Values are 1-based and positions 0-based: setRange(2, 3) selects positions 1 to 2.
            rangeHandler.setRange(min - 1, max == null ? count + 1 : max - 1);
        }
    }

    public Integer getMin() {
        Integer minPosition = rangeHandler.getMinPosition();
        return minPosition == null ? null : minPosition + 1;
    }

    public Integer getMax() {
        Integer maxPosition = rangeHandler.getMaxPosition();
        // With count 3, position 2 gives 3, and position 3, the "+" box, gives null for no upper
        // bound.
        return maxPosition == null || maxPosition == count ? null : maxPosition + 1;
    }
}
