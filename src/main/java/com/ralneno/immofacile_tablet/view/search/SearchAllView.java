/*
 * Shows up to four count buttons for one Search result, one each for products, customers,
 * prospection entries and piges, and turns a button click into a script call string. setData reads
 * each comma-separated id list, labels its button with the count, and hides the button when the
 * list is null. Clicks go out through a PublishProcessor that callers subscribe to via onSearch().
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Search;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

@Instrumented
public class SearchAllView extends FrameLayout {

    /**
     * Emits only to current subscribers, so clicks made before anyone subscribes are not replayed.
     */
    private PublishProcessor<String> onSearch = PublishProcessor.create();

    @BindView(R.id.all_product) Button all_product;
    @BindView(R.id.all_customer)
    Button all_customer;
    @BindView(R.id.all_prospection)
    Button all_prospection;
    @BindView(R.id.all_pige)
    Button all_pige;

    public SearchAllView(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchAllView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchAllView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself and then binds the four buttons. Every constructor
     * goes through here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_all, this);
        ButterKnife.bind(this);
    }

    /**
     * The count is the number of comma-separated parts: "12,45,78" shows "3 biens", and a click
     * emits "lock_products_quicksearch(12,45,78);". An empty string still counts as 1, since split
     * returns one empty element, and trailing commas are left out of the count.
     */
    public void setData(Search search) {
        if(search.getAll_products() != null) {
            all_product.setText(String.format("%d biens", search.getAll_products().split(",").length));
            // The listener captures this Search, and a later setData replaces it with a listener
            // for the new list.
            all_product.setOnClickListener(v -> onSearch.onNext(String.format("lock_products_quicksearch(%s);", search.getAll_products())));
        } else {
            all_product.setVisibility(GONE);
        }

        if(search.getAll_customers() != null) {
            all_customer.setText(String.format("%d clients", search.getAll_customers().split(",").length));
            all_customer.setOnClickListener(v -> onSearch.onNext(String.format("lock_customers_quicksearch(%s);", search.getAll_customers())));
        } else {
            all_customer.setVisibility(GONE);
        }

        if(search.getAll_prospection() != null) {
            all_prospection.setText(String.format("%d BALs", search.getAll_prospection().split(",").length));
            all_prospection.setOnClickListener(v -> onSearch.onNext(String.format("lock_bals_quicksearch(%s);", search.getAll_prospection())));
        } else {
            all_prospection.setVisibility(GONE);
        }

        if(search.getAll_piges() != null) {
            all_pige.setText(String.format("%d piges", search.getAll_piges().split(",").length));
            all_pige.setOnClickListener(v -> onSearch.onNext(String.format("lock_piges_quicksearch(%s);", search.getAll_piges())));
        } else {
            all_pige.setVisibility(GONE);
        }
    }

    /**
     * Handed out as an Observable, which has no way to push values into the processor.
     */
    public Observable<String> onSearch() {
        return onSearch.toObservable();
    }
}
