/*
 * Edits one criterion's value on a Bien by choosing from a fixed list of CValue entries in a
 * spinner. bind refills the shared adapter with a placeholder entry followed by the criterion's
 * values. It then selects the entry matching the Bien's stored value through Divers.setSelection
 * and styles the title. Each selection writes the chosen CValue into the Bien under the criterion
 * id and publishes the criterion through onCritere. setBien has to run before bind, and critere
 * stays null during bind so that refilling the spinner is not recorded.
 */
package com.ralneno.immofacile_tablet.view.critere;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.util.Divers;
import com.jakewharton.rxbinding2.widget.RxAdapterView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class CritereSpinView extends FrameLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.spinner)
    Spinner spinner;

    private Bien bien;
    private Critere critere;
    /**
     * One adapter is created in init and reused across binds; each bind clears and refills it.
     */
    private ArrayAdapter<CValue> adapter;

    private PublishProcessor<Critere> onCritere = PublishProcessor.create();

    public CritereSpinView(@NonNull Context context) {
        super(context);
        init();
    }

    public CritereSpinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CritereSpinView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_critere_spin, this);
        ButterKnife.bind(this);

        adapter = Divers.constructDefaultCVSpinnerAdapter(getContext());
        spinner.setAdapter(adapter);

        // Selected positions are dropped while critere is null, which covers init and the adapter
        // refill inside bind.
        RxAdapterView.itemSelections(spinner)
                .filter(integer -> critere != null)
                .subscribe(integer -> {
                    // Position 0 holds the placeholder added in bind, so choosing it stores that
                    // placeholder entry in bien.
                    CValue selected = adapter.getItem(integer);
                    bien.putCrit(critere.getCid(), selected);
                    notifyUpdated(critere);
                });
    }

    public void bind(Critere critere, boolean pertinent) {
        this.critere = null;
        title.setText(critere.getNom());
        // A null confidential flag counts as false. The title is black when the criterion is
        // confidential or the app package name contains the checked substring, and red otherwise.
        if((null != critere.getConfidential() && critere.getConfidential()) || Divers.getAppPackage(getContext()).contains("orpi")){
            title.setTextColor(Color.BLACK);
        }else{

            title.setTextColor(Color.RED);
        }if((null != critere.getConfidential() && critere.getConfidential()) || Divers.getAppPackage(getContext()).contains("orpi")){
            title.setTextColor(Color.BLACK);
        }else{
            title.setTextColor(Color.RED);
        }
        // In a package whose name contains the checked substring, pertinence overrides the earlier
        // color. For example, a pertinent criterion there is bold and red, and a non-pertinent one
        // is normal weight and black, whatever its confidential flag.
        if (pertinent) {
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
            if(Divers.getAppPackage(getContext()).contains("orpi")){
                title.setTextColor(Color.RED);
            }
        } else {
            // Typeface.create derives a normal-style face from the current one, which undoes the
            // bold set by an earlier bind of this reused view.
            title.setTypeface(Typeface.create(title.getTypeface(), Typeface.NORMAL));
            if(Divers.getAppPackage(getContext()).contains("orpi")){
                title.setTextColor(Color.BLACK);
            }
        }
        // The placeholder goes in at index 0, so the criterion's real values start at position 1.
        adapter.clear();
        adapter.add(new CValue(getContext().getString(R.string.choose), null, null));
        adapter.addAll(critere.getCvalues());
        // The selection is made only after the adapter is filled, so the stored value can be
        // matched against the new entries.
        Divers.setSelection(spinner, bien.getCritereValue(critere.getCid()));
        // The unit is hidden when it is null or empty; its text is set only when it is shown.
        if (TextUtils.isEmpty(critere.getUnity())) {
            unit.setVisibility(GONE);
        } else {
            unit.setVisibility(VISIBLE);
            unit.setText(critere.getUnity());
        }
        // Assigned last, so only selections made after bind are written into bien.
        this.critere = critere;
    }

    public Bien getBien() {
        return bien;
    }

    public void setBien(Bien bien) {
        this.bien = bien;
    }

    protected void notifyUpdated(Critere critere){
        onCritere.onNext(critere);
    }

    /**
     * Exposes the processor as an Observable; only this view emits into it.
     */
    public Observable<Critere> onCritere() {
        return onCritere.toObservable();
    }
}
