/*
 * Lets the user pick one category from a list and hands it back to the caller. onCreate sets up
 * the recycler and fills the adapter from the cached data stream. When the adapter emits a chosen
 * category, it is put into a result Intent and the activity finishes. The caller reads the
 * category back through getCategory. Both subscriptions end at DESTROY.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.CategoryAdapter;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChooseCategoryActivity extends BaseActivity {

    /**
     * Key shared by the result written in onCreate and by getCategory, so the two must stay in
     * step.
     */
    private static final String CATEGORY = "category";

    @BindView(R.id.recycler) RecyclerView recycler;

    private CategoryAdapter adapter = new CategoryAdapter();

    public static Intent newIntent(Context context) {
        return new Intent(context, ChooseCategoryActivity.class);
    }

    /**
     * Returns null when the Intent carries no category extra.
     */
    public static Category getCategory(Intent intent) {
        return intent.getParcelableExtra(CATEGORY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_category);
        ButterKnife.bind(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        SimpleListDividerDecorator decorator = new SimpleListDividerDecorator(ContextCompat.getDrawable(this, R.drawable.default_vertical_divider), false);
        recycler.addItemDecoration(decorator);
        recycler.setAdapter(adapter);

        // The first selection sets RESULT_OK and finishes, so at most one category is returned per
        // launch.
        disposeOn(DESTROY, adapter.listenCategory().subscribe(category -> {
            Intent result = new Intent();
            result.putExtra(CATEGORY, category);

            setResult(RESULT_OK, result);
            finish();
        }));

        // Each emission of the cache replaces the adapter's list. Because map runs after
        // observeOn, getCategories and setCategories both run on the main thread.
        disposeOn(DESTROY, CacheManager.getInstance(getOwner()).data()
                .observeOn(AndroidSchedulers.mainThread())
                .map(CacheServices::getCategories)
                .subscribe(adapter::setCategories));
    }

}
