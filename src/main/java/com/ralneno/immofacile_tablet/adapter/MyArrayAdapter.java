/*
 * An ArrayAdapter of strings whose constructors pass straight to ArrayAdapter and whose filter
 * leaves the items untouched, so filtering by typed text never narrows or changes the list.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

public class MyArrayAdapter extends ArrayAdapter<String> {

    public MyArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
    }

    public MyArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId,
                          List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    public MyArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public MyArrayAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
    }

    // Filter that never filters, so all items stay shown
    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; performFiltering returns null and publishResults
        // does nothing, so no results reach the adapter and the filter never triggers a data
        // change.
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return null;
            }
        };
    }

}
