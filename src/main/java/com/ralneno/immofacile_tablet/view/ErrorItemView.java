package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.util.Error;

/**
 * Row of a result that could not be loaded: the short message of its error.
 */
public class ErrorItemView extends FrameLayout {

    private TextView message;

    public ErrorItemView(@NonNull Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        message = new TextView(context);
        message.setPadding(padding, padding, padding, padding);
        addView(message);
    }

    public void setError(Throwable error) {
        message.setText(Error.getShortMessage(getContext(), error));
    }

}
