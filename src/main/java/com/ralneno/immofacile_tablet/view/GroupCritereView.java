/*
 * Displays a list header row with a text label and an expand/collapse arrow. Every constructor
 * inflates and binds the layout. setText changes the label, and setExpanded switches the arrow
 * between the expand-less and expand-more icons.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class GroupCritereView extends FrameLayout {

    @BindView(R.id.text) TextView text;
    @BindView(R.id.icon) ImageView expand;

    public GroupCritereView(Context context) {
        super(context);
        init();
    }

    public GroupCritereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupCritereView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_list_item, this);
        ButterKnife.bind(this);
    }

    public void setText(String value) {
        text.setText(value);
    }

    /**
     * True shows the expand-less icon and false the expand-more one. Only the image changes; no
     * child visibility is touched.
     */
    public void setExpanded(boolean expanded) {
        expand.setImageResource(
                expanded ?
                        R.drawable.ic_expand_less_black_24dp :
                        R.drawable.ic_expand_more_black_24dp);
    }
}
