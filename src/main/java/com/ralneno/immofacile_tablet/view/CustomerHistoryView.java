package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.HistoryCustomerViewModel;

/**
 * Row for one action of a customer's history: the product's reference, the time of the action in
 * the colour its view model gives, and the action's result.
 */
public class CustomerHistoryView extends FrameLayout {

    private TextView reference;
    private TextView date;
    private TextView message;

    public CustomerHistoryView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_customer_history, this);
        reference = findViewById(R.id.reference);
        date = findViewById(R.id.date);
        message = findViewById(R.id.message);
    }

    public void setData(HistoryCustomerViewModel viewModel) {
        reference.setText(viewModel.reference());
        date.setText(viewModel.date());
        date.setTextColor(viewModel.colorText());
        message.setText(viewModel.message());
    }
}
