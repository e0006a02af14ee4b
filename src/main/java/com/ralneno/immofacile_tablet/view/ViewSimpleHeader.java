/*
 * A header view that inflates a layout containing a title text view. It lets callers set the title
 * either from raw text or from a string resource.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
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

public class ViewSimpleHeader extends FrameLayout {

    @BindView(R.id.title)
    TextView title;


    public ViewSimpleHeader(@NonNull Context context) {
        super(context);
        init();
    }

    public ViewSimpleHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewSimpleHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor inflates this layout and then binds, so title exists before either
        // setText overload is used.
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Use this overload for text that is already resolved.
     */
    public void setText(CharSequence text) {
        this.title.setText(text);
    }

    /**
     * The int is looked up as a string resource id; an id with no matching resource throws
     * Resources.NotFoundException.
     */
    public void setText(@StringRes int stringRes) {
        this.title.setText(stringRes);
    }
}
