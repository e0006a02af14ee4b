/*
 * Shows a street group header: a title plus an arrow that reflects whether the group is expanded.
 * Every constructor inflates and binds the layout. setData updates the title and the arrow in one
 * call.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;

public class GroupStreetView extends FrameLayout {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.expand) ImageView icon;

    public GroupStreetView(@NonNull Context context) {
        super(context);
        init();
    }

    public GroupStreetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupStreetView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_group_street, this);
        ButterKnife.bind(this);
    }

    /**
     * isExpanded true picks the expand-less icon and false the expand-more one. Title and icon are
     * always set together, so the arrow cannot fall out of step with the text.
     */
    public void setData(String data, boolean isExpanded) {
        title.setText(data);
        icon.setImageResource(isExpanded ? R.drawable.ic_expand_less_black_24dp : R.drawable.ic_expand_more_black_24dp);
    }
}
