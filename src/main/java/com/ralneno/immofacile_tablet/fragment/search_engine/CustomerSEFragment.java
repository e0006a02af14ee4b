/*
 * Hosts a customer search screen made of a filter child fragment and, on wide layouts, a result
 * child fragment beside it. Criteria flow out of the filter fragment. Each emission is stored in
 * lastCriteria and the preference, and it starts a background count whose text is published
 * through title(). A selected criteria goes to the result pane, or in single-pane mode to
 * CustomerSRActivity, whose returned criteria are pushed back into both children. lastCriteria
 * survives recreation through Icepick.
 */
package com.ralneno.immofacile_tablet.fragment.search_engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.search_engine.CustomerSRActivity;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.preference.CustomerSEPreference;
import com.ralneno.immofacile_tablet.preference.SyncPreference;
import com.ralneno.immofacile_tablet.util.TimeUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.sync.CriteriaSyncListener;
import com.ralneno.immofacile_tablet.util.sync.CustomerSyncListener;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class CustomerSEFragment extends BaseFragment {

    private CustomerSEPreference preference;

    private CustomerSFFragment filterFragment;
    private CustomerSRFragment resultFragment;

    /**
     * True when the inflated layout contains detail_container. It decides whether results appear
     * in a side pane or in CustomerSRActivity.
     */
    private boolean isTwoPane;

    /**
     * Created once per fragment instance and shut down in onDestroy, so it outlives view
     * recreation. Each onViewCreated builds a new scheduler on it.
     */
    private ExecutorService countExecutor;

    /**
     * Replays only the latest value, so a late subscriber to title() immediately gets the current
     * count text.
     */
    private ReplayProcessor<String> title = ReplayProcessor.createWithSize(1);

    @State CustomerSearchCriteria lastCriteria;

    private final static int REQUEST_RESULT = 2;

    public static CustomerSEFragment newInstance() {
        return new CustomerSEFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before getDefault is called below, since getDefault reads it.
        preference = CustomerSEPreference.get(getOwner());
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        } else {
            lastCriteria = getDefault();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panel_container, container, false);

        // The layout resource decides the mode; only the two-pane variant contains
        // detail_container.
        if (ButterKnife.findById(view, R.id.detail_container) != null) {
            isTwoPane = true;
        }

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation the fragment manager has already restored the child, so it is looked up
        // rather than added again, which would create a duplicate.
        if (savedInstanceState == null) {
            filterFragment = CustomerSFFragment.newInstance(lastCriteria);
            filterFragment.setFlowNotify(isTwoPane);

            getChildFragmentManager().beginTransaction()
                    .add(R.id.list_container, filterFragment)
                    .commit();
        } else {
            filterFragment = (CustomerSFFragment) getChildFragmentManager()
                    .findFragmentById(R.id.list_container);
        }

        if (countExecutor == null) {
            // Pool size is 1 in two-pane mode and 2 otherwise.
            countExecutor = Executors.newFixedThreadPool(isTwoPane ? 1 : 2);
        }
        Scheduler scheduler = Schedulers.from(countExecutor);

        // Emissions of onCriteriaSelected go to onCriteria, which updates the result pane or opens
        // the result activity.
        disposeOn(DESTROY_VIEW, filterFragment.onCriteriaSelected()
                .subscribe(criteria -> CustomerSEFragment.this.onCriteria(criteria)));

        disposeOn(DESTROY_VIEW, filterFragment.onCriteria().subscribe(criteria -> {
            lastCriteria = criteria;

            preference.setCriteria(criteria);
        }));

        // switchMap disposes the previous count when new criteria arrive, so a slow, stale count
        // can never overwrite the title for newer criteria. The count query runs on countExecutor,
        // and RxUtil.getSearching combines it with the customer sync readiness.
        disposeOn(DESTROY_VIEW, filterFragment.onCriteria()
                .switchMap(criteria -> RxUtil.getSearching(getContext(),
                        CustomerSyncListener.isReady(getOwner()),
                        customerDBHelper().rx()
                                .searchCount(criteria)
                                .map(Long::intValue)
                                .toObservable()
                                .subscribeOn(scheduler)))
                .subscribe(title::onNext));

        if (isTwoPane) {
            if (savedInstanceState == null) {
                resultFragment = CustomerSRFragment.newInstance(lastCriteria);

                getChildFragmentManager().beginTransaction()
                        .add(R.id.detail_container, resultFragment)
                        .commit();
            } else {
                resultFragment = (CustomerSRFragment) getChildFragmentManager()
                        .findFragmentById(R.id.detail_container);
            }
        }

        // Only when criteria are not yet synced. Once a full criteria sync reports true, fresh
        // defaults are loaded into the filter and, in two-pane mode, into the result pane. This is
        // switched to the main thread because it touches views.
        if (!SyncPreference.get(getOwner()).isCriteriaSynced()) {
            disposeOn(DESTROY_VIEW,
                    CriteriaSyncListener.isFullSync(getOwner())
                            .filter(b -> b)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(b -> {
                                Snackbar.make(getView(), R.string.sync_criteria_ended, Snackbar.LENGTH_SHORT).show();

                                CustomerSearchCriteria criteria = getDefault();
                                filterFragment.load(criteria);
                                if (isTwoPane) {
                                    resultFragment.setCriteria(criteria);
                                }
                            }));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the result activity opened by onCriteria uses REQUEST_RESULT. Cancelled results
        // leave the current criteria unchanged.
        if (requestCode == REQUEST_RESULT && resultCode == Activity.RESULT_OK) {
            lastCriteria = CustomerSRActivity.getCriteria(intent);

            // resultFragment stays null in single-pane mode, and both children are nulled in
            // onDestroy.
            if (resultFragment != null) {
                resultFragment.setCriteria(lastCriteria);
            }

            if (filterFragment != null) {
                filterFragment.load(lastCriteria);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        filterFragment = null;
        resultFragment = null;
        // Lets already queued counts finish but accepts no new work. Nulling the field means a
        // later onViewCreated would build a new pool.
        if (countExecutor != null) {
            countExecutor.shutdown();
            countExecutor = null;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Emits the count text produced in onViewCreated, starting with the last one already computed.
     */
    public Observable<String> title() {
        return title.toObservable();
    }

    private void onCriteria(CustomerSearchCriteria criteria) {
        if (isTwoPane) {
            if (resultFragment != null) {
                resultFragment.setCriteria(criteria);
            }
        } else {
            // The activity's result comes back through onActivityResult with REQUEST_RESULT.
            startActivityForResult(CustomerSRActivity.newIntent(getContext(), criteria), REQUEST_RESULT);
        }
    }

    private CustomerSearchCriteria getDefault() {
        CustomerSearchCriteria criteria = preference.getCriteria();

        if (criteria != null) {
            // The age of the stored criteria in seconds. For example, criteria saved at 10:00 and
            // read at 10:07 give 420. They are reused while this is below TimeUtil.FIFTEEN_MINUTE.
            long duration = Seconds.secondsBetween(preference.getCriteriaTime(), DateTime.now())
                    .getSeconds();

            if (duration < TimeUtil.FIFTEEN_MINUTE) {
                return criteria;
            } else {
                // Stale criteria are removed from the preference, so later calls skip the age
                // check and fall through to the default search.
                preference.setCriteria(null);
            }
        }

        // Reached when nothing is stored or the stored criteria were too old.
        return CustomerSearchCriteria.defaultSearch(getOwner());
    }

}
