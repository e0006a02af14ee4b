/*
 * Pages through a list of image Uris, with getItem building a new PictureFragment for each page's
 * Uri; setAll replaces the whole list.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralneno.immofacile_tablet.fragment.util.PictureFragment;

import java.util.ArrayList;
import java.util.Collection;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Uri> uris = new ArrayList<>();

    public GalleryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PictureFragment.newInstance(uris.get(position),true);
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager drop and rebuild all pages on
        // notifyDataSetChanged, so the Uris given to setAll replace the pages shown before.
        return POSITION_NONE;
    }

    public void setAll(Collection<Uri> uris) {
        this.uris.clear();
        this.uris.addAll(uris);
        notifyDataSetChanged();
    }
}
