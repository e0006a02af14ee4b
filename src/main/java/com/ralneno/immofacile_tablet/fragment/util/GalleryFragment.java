/*
 * Shows a swipeable gallery of images, one PictureFragment per Uri from the arguments. The
 * ViewPager's page listener keeps currentPage up to date and Icepick saves it. On recreation the
 * pager returns to that page; on a fresh start it opens at the page given to newInstance.
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

public class GalleryFragment extends BaseFragment {
    private static final String ARG_URIS = "uris";
    private static final String ARG_START_PAGE = "start_page";
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Uri> uris = new ArrayList<>();

    @State
    int currentPage;

    public static GalleryFragment newInstance(ArrayList<Uri> uris) {
        // Starts at the first page.
        return newInstance(uris, 0);
    }

    public static GalleryFragment newInstance(ArrayList<Uri> uris, int startPage) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        // The Bundle is attached before it is filled; the fragment holds the same object, so the
        // later puts still apply.
        fragment.setArguments(args);
        args.putParcelableArrayList(ARG_URIS, uris);
        args.putInt(ARG_START_PAGE, startPage);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uris = getArguments().getParcelableArrayList(ARG_URIS);
        if (savedInstanceState != null) Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        butterBind(view);

        viewPager.setAdapter(new SectionsPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });

        // currentPage is used only when state was saved, so the start page argument applies to a
        // fresh start alone.
        if (savedInstanceState == null) viewPager.setCurrentItem(getArguments().getInt(ARG_START_PAGE));
        else viewPager.setCurrentItem(currentPage);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Builds pages on demand from uris by position; the state-saving adapter keeps only nearby
     * page fragments alive and saves the state of the rest.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
           return PictureFragment.newInstance(uris.get(position));
        }

        @Override
        public int getCount() {
            // One page per Uri, so an empty list gives an empty pager.
            return uris.size();
        }
    }
}
