/*
 * Renders a titled form section from a FormViewModel, either as label/value rows or as an
 * empty-state message. bind first clears earlier rows. Then, for each row index, it asks the view
 * model for the value type and inflates a text row or a switch row. It fills that row's value and
 * label and appends it to the content container. With zero rows, the content container is hidden
 * and the model's empty message is shown instead.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.viewmodel.form.FormViewModel;

public class FormView extends FrameLayout {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.empty_message) TextView empty;
    @BindView(R.id.content) LinearLayout content;

    public FormView(Context context) {
        super(context);
        init();
    }

    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_form, this);
        ButterKnife.bind(this);
    }

    public void bind(FormViewModel viewModel) {
        // Clearing first lets bind run again on the same view without rows piling up.
        content.removeAllViews();

        title.setText(viewModel.title());

        if (viewModel.countRow() > 0) {

            for (int i = 0; i < viewModel.countRow(); i++) {
                View rowView;
                switch (viewModel.valueType(i)) {
                    case TEXT: {
                        // The row is inflated with this as the parent for layout params but is not
                        // attached; it is added to content below.
                        rowView = LayoutInflater.from(getContext()).inflate(R.layout.view_form_section_text, this, false);
                        TextView value = ButterKnife.findById(rowView, R.id.value);
                        value.setText(viewModel.value(i));
                    }
                    break;
                    case BOOLEAN: {
                        rowView = LayoutInflater.from(getContext()).inflate(R.layout.view_form_section_bool, this, false);
                        SwitchCompat value = ButterKnife.findById(rowView, R.id.value);
                        value.setChecked(viewModel.valueBoolean(i));
                    }
                    break;
                    default:
                        // Any value type other than TEXT or BOOLEAN aborts the whole bind, leaving
                        // any rows already added.
                        throw new IllegalStateException();
                }

                TextView label = ButterKnife.findById(rowView, R.id.label);
                label.setText(viewModel.label(i));

                content.addView(rowView);
            }

            // Both branches set both visibilities, so exactly one of empty and content shows after
            // each bind.
            empty.setVisibility(GONE);
            content.setVisibility(VISIBLE);
        } else {

            empty.setText(viewModel.emptyMessage());
            empty.setVisibility(VISIBLE);
            content.setVisibility(GONE);
        }
    }
}
