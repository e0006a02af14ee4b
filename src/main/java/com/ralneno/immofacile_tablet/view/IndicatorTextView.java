/*
 * Shows a value text together with a hint label, and both can be set from XML attributes or from
 * code. The constructors that receive attributes inflate and bind the layout first and only then
 * apply the styled text and hint, so the setters always find bound views.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class IndicatorTextView extends FrameLayout {

    @BindView(R.id.text)                            TextView textView;
    @BindView(R.id.hint)                            TextView hintView;

    public IndicatorTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public IndicatorTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public IndicatorTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_indicator_text, this, true);
        ButterKnife.bind(this);
    }

    private void init(@Nullable AttributeSet attrs) {
        init();
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorTextView);
        // Styleable indices: 1 is the text, 0 is the hint
        if (attributes.hasValue(1)) {
            setText(attributes.getString(1));
        }
        if (attributes.hasValue(0)) {
            setHint(attributes.getString(0));
        }
        // The TypedArray must be recycled once it has been read; the framework pools these arrays.
        attributes.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * The int overloads take string resource ids, so TextView resolves them and throws if the
     * number is not a valid resource.
     */
    public void setText(@StringRes int text) {
        textView.setText(text);
    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void setHint(@StringRes int hint) {
        hintView.setText(hint);
    }

}
