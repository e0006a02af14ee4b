/*
 * Renders one group row of a menu list. init inflates list_group into this view, binds the label
 * and the expand indicator, and makes the label bold. setData colours the label from the group's
 * offline flag and the network state, sets its text, and shows the indicator only when the group
 * has sub-items. setExpanded swaps the arrow image. Every constructor calls init, so the bound
 * views exist before either setter runs.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.util.Divers;

public class MenuGroupView extends FrameLayout {

    @BindView(R.id.lblListHeader)
    TextView title;

    @BindView(R.id.group_indicator)
    ImageView indicator;

    public MenuGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public MenuGroupView(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuGroupView(@NonNull Context context, @android.support.annotation.Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and
        // ButterKnife.bind(this) then searches them; binding before this inflate would not find
        // lblListHeader or group_indicator.
        LayoutInflater.from(getContext()).inflate(R.layout.list_group, this, true);
        ButterKnife.bind(this);

        title.setTypeface(null, Typeface.BOLD);

        indicator.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setData(@NonNull ImmoMenu group) {

        // Colour precedence: a group flagged offline is primaryColor even with no network;
        // otherwise it is dark_gray when Divers.isOnline is false and black when it is true. The
        // null check comes first because getOffline returns an object Boolean, and unboxing null
        // would throw.
        if (group.getOffline() != null && group.getOffline())
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.primaryColor));
        else if (!Divers.isOnline(getContext()))
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.dark_gray));
        else
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.black));

        title.setText(group.getDescription());
        // A null or empty sub-item list gives GONE, so a leaf group takes no space for the arrow;
        // a list of 3 sub-items gives VISIBLE.
        indicator.setVisibility(group.getSsItem() != null && group.getSsItem().size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setExpanded(boolean expanded) {
        // Only the arrow image changes; setData never touches it, so a reused row keeps whatever
        // this last set.
        indicator.setImageResource(expanded ? R.drawable.menu_down : R.drawable.menu_right);
    }
}
