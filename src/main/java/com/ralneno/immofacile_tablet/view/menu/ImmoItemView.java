/*
 * Shows a menu entry's description as a single title line, with every constructor inflating the
 * layout and binding the title before setData can be used.
 */
package com.ralneno.immofacile_tablet.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;

public class ImmoItemView extends FrameLayout {

    @BindView(R.id.title)
    TextView title;

    public ImmoItemView(Context context) {
        super(context);
        init();
    }

    public ImmoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImmoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come before binding, because bind looks up the title among the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_immo_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(ImmoMenu immoMenu) {
        title.setText(immoMenu.getDescription());
    }
}
