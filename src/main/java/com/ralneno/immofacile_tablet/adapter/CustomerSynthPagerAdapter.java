/*
 * Pages three fragments for one customer id: CustomerSearchFragment, CustomerOfferFragment and
 * CustomerHistoryFragment, in that order. getCount() returns 3, so the pager asks only for
 * positions 0 to 2, and only those return a fragment.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralneno.immofacile_tablet.fragment.customer.CustomerHistoryFragment;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerOfferFragment;
import com.ralneno.immofacile_tablet.fragment.customer.CustomerSearchFragment;

public class CustomerSynthPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Passed to every page's newInstance, so all three pages show the same customer.
     */
    private long id;
    public CustomerSynthPagerAdapter(FragmentManager fm, long customerId) {
        super(fm);
        this.id = customerId;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return CustomerSearchFragment.newInstance(this.id);
            case 1:
                return CustomerOfferFragment.newInstance(this.id);
            case 2:
                return CustomerHistoryFragment.newInstance(this.id);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
