/*
 * Input for a number with an optional complement ("bis") field. init wires three reactive rules.
 * First, tapping showBis reveals and focuses bis. Second, each time the number field switches
 * between empty and non-empty, the complement area is shown or hidden and bis is reset. Third,
 * every text change emits through isValid whether a number is present. getNumero joins the two
 * fields into one string.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class NumeroPickerView extends FrameLayout {

    @BindView(R.id.holder)
    View holderComplement;

    @BindView(R.id.show_bis)
    View showBis;

    @BindView(R.id.bis)
    EditText bis;

    @BindView(R.id.number)
    EditText number;

    /**
     * Receives one Boolean for each text change of number, repeats included; values emitted before
     * anyone subscribes are lost.
     */
    private PublishProcessor<Boolean> validate;

    public NumeroPickerView(@NonNull Context context) {
        super(context);
        validate = PublishProcessor.create();
        init(context);
    }

    public NumeroPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        validate = PublishProcessor.create();
        init(context);
    }

    public NumeroPickerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        validate = PublishProcessor.create();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_numero_picker, this);
        ButterKnife.bind(this);

        RxView.clicks(showBis).subscribe(o -> {
            // INVISIBLE rather than GONE keeps showBis's space, so bis can take its place.
            showBis.setVisibility(INVISIBLE);
            bis.setVisibility(VISIBLE);
            bis.requestFocus();
        });

        // share() lets both subscriptions below read one text-change stream instead of each
        // registering its own. Each event maps to true when the text is non-empty: "12" gives true
        // and "" gives false.
        Observable<Boolean> hasNumber = RxTextView.afterTextChangeEvents(number).map(TextViewAfterTextChangeEvent::editable).map(Editable::toString).map(text -> !text.isEmpty()).share();

        // distinctUntilChanged runs this only when presence flips. Typing "1" then "12" resets bis
        // once, not on every keystroke. Clearing the number hides the complement area and empties
        // bis.
        hasNumber.distinctUntilChanged().subscribe(b -> {
            holderComplement.setVisibility(b ? VISIBLE : GONE);
            showBis.setVisibility(VISIBLE);
            bis.setVisibility(INVISIBLE);
            bis.setText(null);
        });

        // This subscription has no distinctUntilChanged, so isValid sees every change, including
        // repeats of the same value.
        hasNumber.subscribe(validate::onNext);
    }

    @Nullable
    public String getNumero() {
        String a = number.getText().toString();
        String b = bis.getText().toString();
        // An empty number gives null even when bis has text. Otherwise bis is appended after one
        // space: "12" and "bis" give "12 bis", and "12" alone gives "12".
        if (TextUtils.isEmpty(a))
            return null;
        else if (!TextUtils.isEmpty(b))
            return String.format("%s %s", a, b);
        else
            return a;
    }

    public Observable<Boolean> isValid() {
        // Exposes validate read-only; subscribers get only changes that happen after they
        // subscribe.
        return validate.toObservable();
    }
}
