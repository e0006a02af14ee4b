/*
 * Renders the header row of a grouped notification list: a title, a tinted icon and a child count,
 * all taken from an adapter group entry. Each constructor inflates the layout and binds its views,
 * so setData can be called at any point after construction. The group's expanded state decides
 * both the icon tint and whether the count is shown.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.NotificationExpandableAdapter;

public class HeaderNotificationView extends FrameLayout {

    @BindView(R.id.title)               TextView title;
    @BindView(R.id.icon)                ImageView icon;
    @BindView(R.id.count)               TextView count;

    public HeaderNotificationView(@NonNull Context context) {
        super(context);
        init();
    }

    public HeaderNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_header_notification, this, true);
        ButterKnife.bind(this);
    }

    public void setData(NotificationExpandableAdapter.Parent parent) {
        // The drawable is mutated before it is wrapped, so the tint below changes only this copy
        // and not every other user of the same resource drawable.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), parent.getIcon()).mutate());
        @ColorInt int color = ContextCompat.getColor(getContext(), (parent.isExpand() ? R.color.primaryColor : R.color.black));
        title.setText(parent.getTitle());
        count.setText(Integer.toString(parent.getChildItemList().size()));
        // For example, a collapsed group with 3 children shows "3" beside a black icon. Once
        // expanded, the count is hidden and the icon takes the primary color.
        count.setVisibility(parent.isExpand() ? GONE : VISIBLE);
        DrawableCompat.setTint(drawable, color);
        icon.setImageDrawable(drawable);
    }
}
