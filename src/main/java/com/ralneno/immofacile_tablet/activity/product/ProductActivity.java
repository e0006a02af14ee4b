/*
 * Shows one product in a ProductFragment, taking the id from a link URI or from an extra. The
 * title follows the product's name. Any favorite event sets RESULT_UPDATED. While the activity is
 * started, the product is registered as open with ProductOpenManager, and it is closed in onStop.
 */
package com.ralneno.immofacile_tablet.activity.product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.fragment.product.ProductFragment;
import com.ralneno.immofacile_tablet.manager.open.ProductOpenManager;
import com.ralneno.immofacile_tablet.viewmodel.LocalProductViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseActivity {

    /**
     * Differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell that a favorite
     * changed.
     */
    public static final int RESULT_UPDATED = 2;
    private static final String ARG_ID = "arg_id";

    private Product product;

    public static Intent newIntent(Context context, long productId) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(ARG_ID, productId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        ProductFragment fragment;
        if (savedInstanceState == null) {
            // A link URI takes precedence over the extra. A missing extra gives id -1.
            fragment = ProductFragment.newInstance(getIntent().getData() != null ? retrieveLinkId(getIntent().getData())
                    : getIntent().getLongExtra(ARG_ID, -1));

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        } else {
            // On recreation, the restored fragment is reused and its streams are subscribed again.
            fragment = (ProductFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }

        disposeOn(DESTROY, fragment.productObservable()
                .map(p -> new LocalProductViewModel(this, p).name())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTitle));

        disposeOn(DESTROY, fragment.onFavorite().subscribe(b -> setResult(RESULT_UPDATED)));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only the first product emitted per start is opened and remembered for onStop. If stop
        // comes before any emission, the subscription is disposed and product stays null, so
        // nothing is closed.
        disposeOn(STOP, ((ProductFragment) getSupportFragmentManager().findFragmentById(R.id.container))
                .productObservable()
                .firstElement()
                .subscribe(product -> {
                    ProductOpenManager.getInstance(getOwner()).open(product);
                    this.product = product;
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (product != null) {
            ProductOpenManager.getInstance(getOwner()).close(product);
            product = null;
        }
    }

    /**
     * Parses the last path segment as the id. For example, a path ending in /product/42 gives 42,
     * and a non-numeric last segment gives 0.
     */
    private int retrieveLinkId(Uri link) {
        List<String> linkSegments = new ArrayList<>(link.getPathSegments());
        try {
            return Integer.parseInt(linkSegments.get(linkSegments.size() - 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
