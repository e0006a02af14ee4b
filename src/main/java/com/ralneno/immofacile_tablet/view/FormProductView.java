/*
 * Shows one property record as a tappable card with a title, a one-line summary and a delete
 * control, and republishes taps as streams of that record. Every constructor inflates and binds
 * the layout. setData stores the record that both tap handlers later emit, so it must run before a
 * tap. Taps on the ground and delete views feed two separate processors, which listenOnSelect and
 * listenOnDelete expose as observables.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.Bien;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class FormProductView extends FrameLayout {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.sub_title) TextView subTitle;

    /**
     * Holds the record last passed to setData; onSelect and onDelete emit this reference.
     */
    private Bien bien;
    /**
     * A PublishProcessor delivers only to current subscribers, so taps made before a listener
     * subscribes are lost.
     */
    private PublishProcessor<Bien> onSelect = PublishProcessor.create();
    private PublishProcessor<Bien> onDelete = PublishProcessor.create();

    public FormProductView(Context context) {
        super(context);
        init();
    }

    public FormProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FormProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_form_product, this, true);
        ButterKnife.bind(this);
    }

    public void setData(Bien bien) {
        this.bien = bien;

        title.setText(bien.getProducts_name());

        // The criteria map is looked up by key. A missing key gives null, which the subtitle shows
        // as "?".
        CValue propertyType = bien.getCriteres().get("27");
        CValue transactionType = bien.getCriteres().get("121");

        // Format arguments, in order, are two criterion names, the room count and the price as a
        // float, with 0 when there is no price. For example, 3 rooms and no price pass 3 and 0.0.
        subTitle.setText(getResources().getString(R.string.data_lot,
                propertyType != null ? propertyType.getName() : "?",
                transactionType != null ? transactionType.getName() : "?",
                bien.getRooms().size(),
                bien.getPrice() != null ? bien.getPrice().floatValue() : 0F)
        );
    }

    @OnClick(R.id.ground)
    public void onSelect() {
        onSelect.onNext(bien);
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        onDelete.onNext(bien);
    }

    public Observable<Bien> listenOnSelect() {
        return onSelect.toObservable();
    }

    public Observable<Bien> listenOnDelete() {
        return onDelete.toObservable();
    }
}
