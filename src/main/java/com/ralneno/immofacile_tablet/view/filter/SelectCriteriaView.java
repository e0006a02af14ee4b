/*
 * Shows the criteria values chosen for one type as tags and lets the user change them through a
 * multi-choice dialog. The type comes from a layout attribute and sets both the dialog title and
 * which values the database helper loads. The selection list is shared by reference with the tag
 * adapter, so setSelected refills it in place, refreshes the tags and emits a copy on the stream
 * returned by listen(). Dialog choices travel as indexes into the loaded list and are mapped back
 * to values before they are stored.
 */
package com.ralneno.immofacile_tablet.view.filter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.tag.CriteriaTagAdapter;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class SelectCriteriaView extends FrameLayout {

    private PublishProcessor<List<CriteriaVal>> publishSubject;
    /**
     * The adapter reads this same instance, so it must be changed in place and never replaced, or
     * the tags stop matching the selection.
     */
    private final ArrayList<CriteriaVal> criteriaVal = new ArrayList<>();
    private CriteriaTagAdapter tagAdapter = new CriteriaTagAdapter(criteriaVal);

    @BindView(R.id.tag_flow)
    TagFlowLayout tagFlow;

    /**
     * Type key read from the layout; when it is unset it stays null and no label text is set.
     */
    private String type;

    public SelectCriteriaView(Context context) {
        super(context);
        init(null);
    }

    public SelectCriteriaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelectCriteriaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_criteria, this);
        ButterKnife.bind(this);
        // Created only outside the layout editor, so in a preview setSelected and listen have no
        // stream to use.
        if (!isInEditMode()) {
            publishSubject = PublishProcessor.create();
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectCriteriaView);
        if (typedArray.hasValue(0)) {
            type = typedArray.getString(0);
        }
        typedArray.recycle();
        // The row is named as its dialog is titled.
        if (type != null) ((TextView) findViewById(R.id.label)).setText(getTitle());

        tagFlow.setAdapter(tagAdapter);
    }

    public void setSelected(Collection<CriteriaVal> criteriaValsSelected) {
        criteriaVal.clear();
        criteriaVal.addAll(criteriaValsSelected);
        tagAdapter.notifyDataChanged();
        // A fresh copy is emitted, so later clears of the backing list do not change what
        // subscribers received.
        publishSubject.onNext(new ArrayList<>(criteriaValsSelected));
    }

    @OnClick(R.id.add)
    public void onAdd() {
        // Values are loaded again on every click, so the dialog lists what the database holds at
        // that moment.
        List<CriteriaVal> criteriaVals = CriteriaValDBHelper.getDefaultInstance().getByType(type);

        new MaterialDialog.Builder(getContext())
                .title(getTitle())
                .items(extractTitle(criteriaVals))
                .itemsCallbackMultiChoice(extractIds(criteriaVal, criteriaVals), (dialog, which, text) -> {
                    setSelected(reverseExtractIds(criteriaVals, which));
                    return true;
                })
                .positiveText(R.string.valide)
                .show();
    }

    public Observable<List<CriteriaVal>> listen() {
        return publishSubject.toObservable();
    }

    private CharSequence[] extractTitle(Collection<CriteriaVal> criteriaVals) {
        return Iterables.toArray(Iterables.transform(criteriaVals, CriteriaVal::getName), CharSequence.class);
    }

    // Indexes in the source list of the values that are currently selected
    private Integer[] extractIds(Collection<CriteriaVal> criteriaVals, List<CriteriaVal> criteriaValsSource) {
        // Source [A, B, C] with C and A selected gives [0, 2], in source order; selected values
        // that are not in the source are dropped.
        return Iterables.toArray(
                Iterables.transform(
                        Iterables.filter(criteriaValsSource, criteriaVals::contains),
                        criteriaValsSource::indexOf),
                Integer.class);
    }

    /**
     * Inverse of extractIds: indexes [0, 2] over [A, B, C] give [A, C].
     */
    private ArrayList<CriteriaVal> reverseExtractIds(List<CriteriaVal> criteriaValsSource, Integer[] which) {
        return Lists.newArrayList(Iterables.transform(Arrays.asList(which), criteriaValsSource::get));
    }

    /**
     * Maps the type key to a string resource; a key that is not listed gives null.
     */
    private String getTitle() {
        switch (type) {
            case "27":
                return getResources().getString(R.string.product_type);
            case "121":
                return getResources().getString(R.string.product_status);
            case "manufacturers":
                return getResources().getString(R.string.agency);
            case "admins":
                return getResources().getString(R.string.follow_by);
            case "customer_groups":
                return getResources().getString(R.string.contact_type);
        }
        return null;
    }
}
