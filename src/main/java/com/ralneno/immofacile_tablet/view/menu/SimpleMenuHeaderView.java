/*
 * Menu header row with an icon and a title. Its first content and its visibility come from layout
 * attributes, and setData can later replace them from a MenuAdapter.SimpleMenu. The delimiter
 * above the row is hidden at creation but keeps its space. Each attribute is applied only when
 * present, so the layout's defaults stay otherwise.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.MenuAdapter;

public class SimpleMenuHeaderView extends FrameLayout {

    @BindView(R.id.top_delimiter)
    View topDelimiter;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;

    public SimpleMenuHeaderView(Context context) {
        super(context);
        init(null);
    }

    public SimpleMenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SimpleMenuHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_menu_header, this, true);
        ButterKnife.bind(this);
        topDelimiter.setVisibility(INVISIBLE);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleMenuHeaderView);
        if (typedArray.hasValue(1)) {
            title.setText(typedArray.getString(1));
        }

        if (typedArray.hasValue(0)) {
            // The fallback 0 is never used, because the attribute is checked before it is read.
            icon.setImageResource(typedArray.getResourceId(0, 0));
        }

        if (typedArray.hasValue(2)) {
            // A false attribute hides the whole header with GONE, so it takes no space; true or
            // absent leaves it visible.
            setVisibility(typedArray.getBoolean(2, true) ? VISIBLE : GONE);
        }

        typedArray.recycle();
    }

    public void setData(MenuAdapter.SimpleMenu menu) {
        // Overwrites anything set from attributes; the icon is a drawable resource id.
        title.setText(menu.getTitle());
        icon.setImageResource(menu.getIcon());
    }
}
