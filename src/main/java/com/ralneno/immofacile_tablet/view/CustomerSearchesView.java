package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.CustomerSearchViewModel;
import com.google.common.base.Joiner;

/**
 * Card for one saved search of a customer: its number, then one "criteria : value" line for each
 * criteria the search holds.
 */
public class CustomerSearchesView extends FrameLayout {

    private TextView title;
    private TextView criteria;

    public CustomerSearchesView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_customer_searches, this);
        title = findViewById(R.id.title);
        criteria = findViewById(R.id.criteria);
    }

    public void setData(CustomerSearchViewModel viewModel) {
        title.setText(viewModel.title());
        criteria.setText(Joiner.on('\n').withKeyValueSeparator(" : ").join(viewModel.row()));
    }
}
