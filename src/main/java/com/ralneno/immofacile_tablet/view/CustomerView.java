/*
 * Both constructors go through init, which inflates view_customer into this frame and keeps its
 * three text views. setData then copies the view model's name, date and phone into them, and it
 * can be called again when a row is reused.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.CustomerViewModel;

/**
 * Row of a customer in the notification feed: name, date of assignment and phone.
 */
public class CustomerView extends FrameLayout {

    private TextView name;
    private TextView date;
    private TextView phone;

    public CustomerView(Context context) {
        super(context);
        init();
    }

    public CustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors, so a row made in code and one made from XML have the same
     * children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer, this, true);
        name = findViewById(R.id.name);
        date = findViewById(R.id.date);
        phone = findViewById(R.id.phone);
    }

    public void setData(CustomerViewModel data) {
        name.setText(data.name());
        date.setText(data.date());
        phone.setText(data.phone());
    }
}
