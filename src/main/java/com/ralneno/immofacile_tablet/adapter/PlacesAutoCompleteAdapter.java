/*
 * Supplies Google Places autocomplete suggestions as plain strings through the Filterable
 * interface. performFiltering runs on the Filter's worker thread and calls autoComplete, which
 * waits on the GeoDataApi request. publishResults runs afterwards and swaps in the new list. Only
 * the latest request is kept: starting a new one cancels any request still pending.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * getCount and getItem read this list instead of the ArrayAdapter's own storage, so entries
     * appear only after publishResults replaces it.
     */
    private List<String> resultList = new ArrayList<>();
    private GoogleApiClient googleApiClient;
    /**
     * Holds the last request so the next call to autoComplete can cancel it if it has not
     * finished.
     */
    private PendingResult<AutocompletePredictionBuffer> results;

    public PlacesAutoCompleteAdapter(Context context, int textViewResourceId, GoogleApiClient googleApiClient) {
        super(context, textViewResourceId);
        this.googleApiClient = googleApiClient;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults invalidates the list
                // instead of showing stale text.
                if (constraint != null) {
                    List<String> autocompletes = autoComplete(constraint.toString());
                    // A failed request comes back as null and becomes an empty list, which gives a
                    // count of 0.
                    if (autocompletes == null) {
                        autocompletes = new ArrayList<>();
                    }
                    // Assign the data to the FilterResults
                    filterResults.values = autocompletes;
                    filterResults.count = autocompletes.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results the previous resultList is kept, but notifyDataSetInvalidated
                // tells the widget the data is no longer valid.
                if (results != null && results.count > 0) {
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    // Blocks for up to 3 seconds; cancels any previous pending request first
    private ArrayList<String> autoComplete(String input) {
        // Cancelling here means a slower, older request cannot hold up a newer query, because each
        // filtering pass starts a new request.
        if (results != null && !results.isCanceled()) {
            results.cancel();
        }
        results = Places.GeoDataApi.getAutocompletePredictions(googleApiClient, input,
                null, null);
        // After 3 seconds await returns a result whose status is not a success, which leads to the
        // null return below.
        AutocompletePredictionBuffer result = results.await(3, TimeUnit.SECONDS);
        final Status status = result.getStatus();
        if (status.isSuccess()) {
            final Iterator<AutocompletePrediction> iter = result.iterator();
            ArrayList<String> resultList = new ArrayList<>(result.getCount());
            while (iter.hasNext()) {
                final AutocompletePrediction prediction = iter.next();
                // Passing null to getFullText asks for the text without any highlight styling, so
                // plain strings are stored.
                resultList.add(prediction.getFullText(null).toString());
            }
            // The buffer is released on both paths, after its strings have been copied out.
            result.release();
            return resultList;
        }
        result.release();
        return null;
    }
}
