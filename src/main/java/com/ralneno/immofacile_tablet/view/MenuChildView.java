/*
 * Renders one child row of a menu list, coloring its label by availability and then setting its
 * description text.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.util.Divers;

public class MenuChildView extends FrameLayout {

    @BindView(R.id.lblListItem)          TextView title;

    public MenuChildView(Context context) {
        super(context);
        init();
    }

    public MenuChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MenuChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(ImmoMenu child) {
        // Colors are chosen in order of priority: an entry marked offline is always primary
        // colored, otherwise the label is dark gray when the device is offline, otherwise black.
        // Boolean.TRUE.equals treats a null flag as false, so on a connected device a null flag
        // gives black.
        if (Boolean.TRUE.equals(child.getOffline())) {
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.primaryColor));
        }
        else if (!Divers.isOnline(getContext())){
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.dark_gray));
        }
        else {
            title.setTextColor(ContextCompat.getColor(MyApplication.getContext(), R.color.black));
        }

        // The color is set on every call, so a reused row never keeps the color of its previous
        // item.
        title.setText(child.getDescription());
    }

}
