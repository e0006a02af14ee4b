/*
 * Inflates a fixed layout into itself and keeps its text and icon views. The check state drives
 * both the icon image and the view's selected state, and every new row starts unchecked.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;

/**
 * A choice of a list: its text and a box that shows whether it is the chosen one.
 */
public class ListItemView extends FrameLayout {

    private final TextView text;
    private final ImageView icon;

    public ListItemView(Context context) {
        // Null attributes lead to the same inflation path as the constructor used from layouts.
        this(context, null);
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_list_item, this, true);
        text = findViewById(R.id.text);
        icon = findViewById(R.id.icon);
        // A freshly built row shows the empty box until a caller checks it.
        setChecked(false);
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setChecked(boolean checked) {
        icon.setImageResource(checked ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        // The selected state follows the icon, so anything reading isSelected sees the same
        // choice.
        setSelected(checked);
    }
}
