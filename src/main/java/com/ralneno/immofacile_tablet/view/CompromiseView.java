/*
 * Builds the row from view_compromise and fills its three views from a CompromiseViewModel made
 * for each compromise, so the view only copies the icon, synthesis and address.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.customer.entity.Compromise;
import com.ralneno.immofacile_tablet.viewmodel.CompromiseViewModel;

/**
 * Row for one offer or compromise of a customer: the buyer's icon, the product and price, and
 * where the product stands. Touchable, as a tap opens the product.
 */
public class CompromiseView extends FrameLayout {

    private ImageView icon;
    private TextView synthesis;
    private TextView address;

    public CompromiseView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_compromise, this);
        icon = findViewById(R.id.icon);
        synthesis = findViewById(R.id.synthesis);
        address = findViewById(R.id.address);

        // Resolves the theme's selectableItemBackground to a drawable resource, which gives the
        // row the platform's pressed feedback.
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
        // A view created in code gets no layout params from XML, so full width and wrapped height
        // are set here.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCompromise(Compromise compromise) {
        // A new view model is made on each call, and the view keeps no state between calls.
        CompromiseViewModel viewModel = new CompromiseViewModel(getContext(), compromise);
        icon.setImageResource(viewModel.icon());
        synthesis.setText(viewModel.synthesis());
        address.setText(viewModel.address());
    }
}
