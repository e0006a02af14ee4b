/*
 * Shows a menu entry's description as a header title with a delimiter above it, and recolours both
 * according to whether the entry is expanded. Every constructor inflates the layout and then binds
 * its fields, which setData and setIsExpand rely on.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;

public class ImmoHeaderView extends FrameLayout {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_delimiter)
    View topDelimiter;

    public ImmoHeaderView(Context context) {
        super(context);
        init();
    }

    public ImmoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImmoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_immo_header, this, true);
        ButterKnife.bind(this);
    }

    public void setData(ImmoMenu immoMenu) {
        title.setText(immoMenu.getDescription());
    }

    public void setIsExpand(boolean expand) {
        // Expanded uses menu_header for both parts and collapsed uses menu_sub_header. The
        // background takes the resource id, while the text colour has to be resolved from it
        // first.
        topDelimiter.setBackgroundResource(expand ? R.color.menu_header : R.color.menu_sub_header);
        title.setTextColor(ContextCompat.getColor(getContext(), expand ? R.color.menu_header : R.color.menu_sub_header));
    }
}
