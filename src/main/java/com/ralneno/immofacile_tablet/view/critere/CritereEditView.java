/*
 * Edits one criterion's value on a Bien through a text field. bind fills the title style, the
 * input type, the current value and the unit from a Critere. Each text change is written into the
 * Bien under the criterion id and the criterion is published through onCritere. setBien has to run
 * before bind and before any typing. While bind runs, critere is held at null so that the field's
 * own setText is not treated as a user edit.
 */
package com.ralneno.immofacile_tablet.view.critere;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.util.ViewUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class CritereEditView extends FrameLayout {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.edit)
    EditText edit;

    private Bien bien;
    /**
     * Acts as a guard: it is null before the first bind and during each bind, and text changes are
     * ignored while it is null.
     */
    private Critere critere;

    /**
     * A PublishProcessor sends only to current subscribers, so updates made before someone
     * subscribes are not replayed.
     */
    private PublishProcessor<Critere> onCritere = PublishProcessor.create();

    public CritereEditView(@NonNull Context context) {
        super(context);
        init();
    }

    public CritereEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CritereEditView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_critere_edit, this);
        ButterKnife.bind(this);
        // The filter drops every emission that occurs while critere is null, including the one
        // from this subscription in init and the one from bind's setText.
        RxTextView.textChanges(edit)
                .filter(charSequence -> critere != null)
                .subscribe(charSequence -> {
                    // The raw text is stored as typed, including an empty string.
                    bien.putCrit(critere.getCid(), charSequence.toString());
                    notifyUpdated(critere);
                });
    }

    public void bind(Critere critere, boolean pertinent) {
        // Cleared first so that the setText below does not write back into bien or fire onCritere.
        this.critere = null;
        // When the boolean resource flag is set, the title is red for a confidential criterion and
        // black otherwise. Without the flag, it uses the theme's primary color when pertinent and
        // black when not. Pertinence always decides bold versus normal.
        if(getResources().getBoolean(R.bool.use_orpi_criteria_specification)){
            title.setTextColor(critere.isConfidential() ? Color.RED: Color.BLACK);

        } else {
            title.setTextColor(pertinent
                    ? ViewUtil.resolveColor(getContext().getTheme(), R.attr.colorPrimary)
                    : Color.BLACK);
        }
        title.setTypeface(null, pertinent ? Typeface.BOLD : Typeface.NORMAL);
        title.setText(critere.getNom());
        // Only the exact type "NUMBER" gets a decimal number keyboard; every other type gets plain
        // text input.
        if (critere.getType().equals("NUMBER")) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            edit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Reads the stored value from bien, so setBien must have been called already.
        edit.setText(bien.getCritereValue(critere.getCid()));
        unit.setText(critere.getUnity());
        // The unit is hidden when it is null or empty.
        unit.setVisibility(TextUtils.isEmpty(critere.getUnity()) ? GONE : VISIBLE);
        // Assigned last, so edits made after bind returns are recorded against this criterion.
        this.critere = critere;
    }

    public Bien getBien() {
        return bien;
    }

    public void setBien(Bien bien) {
        this.bien = bien;
    }

    /**
     * Protected so that subclasses can change how an update is reported.
     */
    protected void notifyUpdated(Critere critere){
        onCritere.onNext(critere);
    }

    public Observable<Critere> onCritere() {
        // Exposes the processor as an Observable so callers can subscribe but cannot emit.
        return onCritere.toObservable();
    }
}
