/*
 * Inflates a fixed indicator layout into itself in every constructor and exposes no data or
 * methods, so everything it shows comes from that layout.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class MandatIndicatorView extends FrameLayout {

    public MandatIndicatorView(@NonNull Context context) {
        super(context);
        init();
    }

    public MandatIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MandatIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // This two-argument inflate attaches the layout to this view because the root is non-null,
        // the same as passing true explicitly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mandat_indicator, this);
        ButterKnife.bind(this);
    }
}
