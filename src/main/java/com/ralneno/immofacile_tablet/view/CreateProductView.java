/*
 * Inflates view_create_product with attachToRoot, so the button becomes this frame's child, and
 * exposes the button's clicks as an Observable.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralneno.immofacile_tablet.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

/**
 * First row of the drafts list: a button to create a new product.
 */
public class CreateProductView extends FrameLayout {

    public CreateProductView(Context context) {
        this(context, null);
    }

    public CreateProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_create_product, this, true);
    }

    /**
     * Each call builds a new stream. Subscribing sets the button's click listener, so a later
     * subscriber replaces an earlier one, and disposing removes the listener.
     */
    public Observable<Object> onCreate() {
        return RxView.clicks(findViewById(R.id.create_product));
    }
}
