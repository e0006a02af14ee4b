package com.ralneno.immofacile_tablet.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.adapter.CustomerPagerAdapter;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerHistoryFragment;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerOfferFragment;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerSearchFragment;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerSynthFragment;
import com.ralneno.immofacile_tablet.fragment.customer.UpdateCustomerFragment;
import com.ralneno.immofacile_tablet.manager.CustomerManager;
import com.ralneno.immofacile_tablet.manager.open.CustomerOpenManager;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.viewmodel.LocalCustomerViewModel;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * One customer's file: its summary, details and associated customers as tabs. Where the summary
 * shows panels instead of its own tabs (phones), a panel opens the saved searches, offers or
 * history over the tabs, and back returns to them. The toolbar's edit action opens the customer's
 * back-office edit page the same way.
 */
public class CustomerActivity extends BaseActivity {

    private static final String ARG_ID = "arg_id";

    private long id;
    private Customer customer;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View pageContainer;

    public static Intent newIntent(Context context, long customerId) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra(ARG_ID, customerId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ARG_ID, -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener(v -> onBackPressed());

        // The manager is made before the pages ask for it, so that its first load's failure is
        // seen here.
        CustomerManager customerManager = CustomerManager.getInstance(getOwner(), id);
        disposeOn(DESTROY, customerManager.error().subscribe(this::errorLoading));
        disposeOn(DESTROY, customerManager.customer()
                .map(LocalCustomerViewModel::title)
                .subscribe(this::setTitle));

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        pageContainer = findViewById(R.id.container);

        // Tabs in the order of CustomerPagerAdapter's pages, kept in step with the pager both ways.
        viewPager.setAdapter(new CustomerPagerAdapter(getSupportFragmentManager(), id));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.summary));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.informations));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.contact_associate));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        getSupportFragmentManager().addOnBackStackChangedListener(this::showPage);
        showPage();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each summary the pager makes reports its panel taps until it is detached.
        if (fragment instanceof CustomerSynthFragment) {
            unsubscribeOnDetach(fragment, ((CustomerSynthFragment) fragment).shouldOpen()
                    .subscribe(this::openPage));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // As for a product, the customer shown is counted open from start to stop.
        disposeOn(STOP, CustomerManager.getInstance(getOwner(), id)
                .customer()
                .firstElement()
                .subscribe(customer -> {
                    CustomerOpenManager.getInstance(getOwner()).open(customer);
                    this.customer = customer;
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (customer != null) {
            CustomerOpenManager.getInstance(getOwner()).close(customer);
            customer = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_customer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_update) {
            open(UpdateCustomerFragment.newInstance(id));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openPage(@CustomerSynthFragment.Page int page) {
        Fragment fragment;
        switch (page) {
            case CustomerSynthFragment.PAGE_OFFER:
                fragment = CustomerOfferFragment.newInstance(id);
                break;
            case CustomerSynthFragment.PAGE_HISTORY:
                fragment = CustomerHistoryFragment.newInstance(id);
                break;
            default:
                fragment = CustomerSearchFragment.newInstance(id);
                break;
        }
        open(fragment);
    }

    private void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * An opened page takes the place of the tabs until it is popped.
     */
    private void showPage() {
        boolean opened = getSupportFragmentManager().getBackStackEntryCount() > 0;
        pageContainer.setVisibility(opened ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(opened ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(opened ? View.GONE : View.VISIBLE);
    }

    /**
     * The customer could be read neither here nor from the server: the file closes once the
     * error is read.
     */
    private void errorLoading(Throwable throwable) {
        new MaterialDialog.Builder(this)
                .title(R.string.error)
                .content(Error.getShortMessageOrDefault(this, throwable))
                .positiveText(android.R.string.ok)
                .dismissListener(dialog -> finish())
                .show();
    }
}
