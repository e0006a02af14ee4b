/*
 * Inflates its card layout, binds the four views with ButterKnife, and copies each value of a
 * LocalCustomerViewModel into them on setData. Binding runs in the constructor right after
 * inflation, because the bound ids only exist once the layout's children are attached.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;

/**
 * Card for one stored customer: name, email, phone and the icon of its gender.
 */
public class LocalCustomerView extends FrameLayout {

    /**
     * Package-private so the ButterKnife binder can assign it; null until bind runs.
     */
    @BindView(R.id.title)                               TextView title;
    @BindView(R.id.email)                               TextView email;
    @BindView(R.id.phone)                               TextView phone;
    @BindView(R.id.icon)                                ImageView icon;

    public LocalCustomerView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_local_customer, this);
        // Must follow inflate: the ids are looked up among this view's own children.
        ButterKnife.bind(this);
    }

    public void setData(LocalCustomerViewModel viewModel) {
        title.setText(viewModel.title());
        email.setText(viewModel.email());
        phone.setText(viewModel.phone());
        // icon() is used as a drawable resource id, so the view model alone decides which image
        // shows.
        icon.setImageResource(viewModel.icon());
    }

}
