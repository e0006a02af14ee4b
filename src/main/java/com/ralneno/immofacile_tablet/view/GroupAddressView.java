/*
 * Shows an address as a header row with a home icon, a "number name" title and an add button whose
 * clicks are republished. init inflates and binds the layout and pipes clicks on the add view into
 * the onAdd processor. setData then fills the title, and hasOrphan decides both the icon colour
 * and whether the add button shows.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class GroupAddressView extends FrameLayout {

    @BindView(R.id.add) View add;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;

    /**
     * This field is public, so callers can subscribe to it directly or through onAdd(); both see
     * the same click events.
     */
    public PublishProcessor<Object> onAdd = PublishProcessor.create();

    public GroupAddressView(@NonNull Context context) {
        super(context);
        init();
    }

    public GroupAddressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupAddressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_group_address, this);
        ButterKnife.bind(this);

        RxView.clicks(add).subscribe(onAdd::onNext);
    }

    public void setData(Address data, boolean hasOrphan) {
        // When hasOrphan is true, the icon gets the primary colour and the add button is visible;
        // otherwise the icon is black and the button invisible.
        int colorId = hasOrphan ? R.color.primaryColor : R.color.black;

        int color = ContextCompat.getColor(getContext(), colorId);

        // An empty or null number prints as "?". For example, number "12" and name "Oak St" give
        // "12 Oak St"; with no number the title is "? Oak St".
        title.setText(new StringBuilder()
                .append(TextUtils.isEmpty(data.getNumero()) ? "?" : data.getNumero())
                .append(' ').append(data.getName()).toString()
        );

        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same icon resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_home_black_24px).mutate());
        DrawableCompat.setTint(drawable, color);
        icon.setImageDrawable(drawable);

        // INVISIBLE keeps the button's space, so the title does not shift when it hides.
        add.setVisibility(hasOrphan ? VISIBLE : INVISIBLE);
    }

    public Observable<Object> onAdd() {
        return onAdd.toObservable();
    }
}
