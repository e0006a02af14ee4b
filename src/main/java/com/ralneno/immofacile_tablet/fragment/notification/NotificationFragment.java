/*
 * Hosts the notification list as a child fragment and routes selections either into a detail pane
 * beside it or into separate activities. Which of the two happens depends on whether the inflated
 * layout contains a detail container. The fragment listens to the list through the Callbacks
 * interface and forwards the list's favorite clicks through its own onFavorite stream. It also
 * records the last opened item in user preferences as a "type#id" string, so the two-pane layout
 * can reopen a product when the view is rebuilt.
 */
package com.ralneno.immofacile_tablet.fragment.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.customer.CustomerActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.fragment.product.ProductFragment;
import com.ralneno.immofacile_tablet.model.CustomerNotification;
import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.ralneno.immofacile_tablet.preference.UserPreference;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class NotificationFragment extends BaseFragment implements NotificationListFragment.Callbacks
{
    /**
     * Relay for the child list's favorite clicks, exposed through onFavorite so callers need no
     * access to the child fragment.
     */
    private PublishProcessor<Object> onFavorite = PublishProcessor.create();

    /**
     * True when the inflated layout has a detail_container; set in onCreateView, before
     * onViewCreated and the selection handlers read it.
     */
    private boolean isTwoPane;

    public NotificationFragment()
    {
        super();
    }

    public static NotificationFragment newInstance()
    {
        return new NotificationFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);

        if (ButterKnife.findById(v, R.id.detail_container) != null) {
            isTwoPane = true;
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        NotificationListFragment fragment;
        // The child is added only on a fresh start; after recreation the fragment manager has
        // already restored it, and adding it again would create a second list.
        if (savedInstanceState == null) {
            fragment = NotificationListFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.notification_list, fragment)
                    .commit();
        } else {
            fragment = (NotificationListFragment) getChildFragmentManager().findFragmentById(R.id.notification_list);
        }
        // Set again on every view creation because the list fragment drops its listener in
        // onDetach and does not save it with its state.
        fragment.setListener(this);
        // The subscription ends with the view, so a rebuilt view subscribes anew without stacking
        // handlers.
        disposeOn(DESTROY_VIEW,
                fragment.onFavorite()
                        .subscribe(onFavorite::onNext));

        if (isTwoPane) {
            String notification = UserPreference.get(getOwner()).lastOpenedNotification();
            if (notification != null) {
                // A stored value such as product#42 splits into {product, 42}, and 42 becomes the
                // ProductFragment id; the format is the one written by the onItemSelected methods
                // below.
                String[] data = notification.split("#");
                switch (data[0]) {
                    case "product":
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.detail_container, ProductFragment.newInstance(Integer.parseInt(data[1])))
                                .commit();
                        break;
                    case "customer":
                        break;
                }
            }
        }
    }

    @Override
    public void onItemSelected(TinyProduct product)
    {
        if (isTwoPane) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail_container, ProductFragment.newInstance(product.getProductId()))
                    .commit();
        } else {
            startActivity(ProductActivity.newIntent(getContext(), product.getProductId()));
        }
        // Stored after either branch, so a later two-pane view restores this product in the detail
        // pane.
        UserPreference.get(getOwner()).setLastOpenedNotification("product#" + product.getProductId());
    }

    @Override
    public void onItemSelected(CustomerNotification customer)
    {
        if (!isTwoPane) {
            startActivity(CustomerActivity.newIntent(getContext(), customer.getId()));
        }
        UserPreference.get(getOwner()).setLastOpenedNotification("customer#" + customer.getId());
    }

    public Observable<Object> onFavorite()
    {
        return onFavorite.toObservable();
    }

}
