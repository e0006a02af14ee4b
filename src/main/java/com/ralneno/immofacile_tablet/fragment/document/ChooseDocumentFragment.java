/*
 * Shows three tabs of documents, one ChoosePDFFragment per signature state, in a ViewPager linked
 * to a TabLayout. The starting tab comes from the arguments on first creation and from
 * Icepick-saved state after that, and onCreateView moves the pager to it. The PAGE_ constants are
 * also pager positions, so the adapter's switch, its titles and the count of 3 must stay in step
 * with them.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.model.SignatureState;

import icepick.Icepick;
import icepick.State;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChooseDocumentFragment extends BaseFragment {

    public static final int PAGE_TO_SIGN = 0;
    public static final int PAGE_TO_UPLOAD = 1;
    public static final int PAGE_SIGNED = 2;
    private static final String ARG_PAGE = "arg_page";

    /**
     * Page limits int parameters and fields to the three constants at lint time only; with SOURCE
     * retention nothing is checked at run time.
     */
    @IntDef({PAGE_TO_SIGN, PAGE_TO_UPLOAD, PAGE_SIGNED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Page {
    }

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * The tab to open; Icepick saves it in onSaveInstanceState. Nothing in this class updates it
     * when the user changes tab.
     */
    @State
    @Page
    int page;

    public static ChooseDocumentFragment newInstance() {
        return newInstance(PAGE_TO_SIGN);
    }

    public static ChooseDocumentFragment newInstance(@Page int page) {
        ChooseDocumentFragment fragment = new ChooseDocumentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments; with no saved state, a missing argument falls back
        // to PAGE_TO_SIGN.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        } else {
            page = getArguments().getInt(ARG_PAGE, PAGE_TO_SIGN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_document, container, false);
        butterBind(view);

        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // restored and destroyed with it.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // This must come after setAdapter, because ViewPager ignores setCurrentItem while it has
        // no adapter.
        viewPager.setCurrentItem(page);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Runs after the superclass save so page is written into the same bundle that onCreate
        // later restores from.
        Icepick.saveInstanceState(this, savedInstanceState);
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 2 is the only tab built in delete mode. An index outside 0 to 2 returns
            // null, and getCount keeps the pager from asking for one.
            switch (position) {
                case PAGE_TO_SIGN:
                    return ChoosePDFFragment.newInstance(SignatureState.TO_SIGN);
                case PAGE_TO_UPLOAD:
                    return ChoosePDFFragment.newInstance(SignatureState.SIGNED_WAIT);
                case PAGE_SIGNED:
                    return ChoosePDFFragment.newInstance(SignatureState.SIGNED, ChoosePDFFragment.MODE_DELETE);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_TO_SIGN:
                    return getString(R.string.document_to_sign);
                case PAGE_TO_UPLOAD:
                    return getString(R.string.document_to_synchro);
                case PAGE_SIGNED:
                    return getString(R.string.document_signed);
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of PAGE_ constants.
            return 3;
        }
    }
}
