/*
 * Supplies site suggestions to an auto-complete list by querying a remote API with the typed text.
 * Lookups go through the Filter from getFilter: performFiltering fetches the results, and
 * publishResults replaces suggestions, which is the only place the shown list changes. Each search
 * uses whatever tokenProvider and owner are set at the time it runs.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.auth.AuthTokenProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class SitesAdapter extends ArrayAdapter<SitesAdapter.Holder> implements Filterable {

    private List<Holder> suggestions = new ArrayList<>();
    private AuthTokenProvider tokenProvider;
    private String owner;

    public SitesAdapter(Context context, String owner) {
        // Rows use the two-line layout, and ArrayAdapter fills text1 from each Holder's toString,
        // which is its text.
        super(context, R.layout.simple_list_tem_two_line, android.R.id.text1);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Counts suggestions, not ArrayAdapter's own item list, which nothing here fills.
        return suggestions.size();
    }

    @Override
    public Holder getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Android runs performFiltering off the main thread, so the blocking call in
                // goSearch stays off it; a null constraint yields no suggestions.
                List<Holder> val = constraint == null ? Collections.emptyList() : goSearch(constraint.toString());
                results.values = val;
                results.count = val.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                if (filterResults != null) {
                    // publishResults runs on the main thread, so suggestions is only swapped on
                    // the thread that getCount and getItem read it from.
                    suggestions = filterResults.values != null ? (List<Holder>) filterResults.values : new ArrayList<>(0);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private List<Holder> goSearch(String query) {
        try {
            // blockingGet waits for the response on the filter's worker thread.
            Response<Map<String, String>> response = RetrofitAPI
                    .get()
                    .withOwner(owner)
                    .withTokenProvider(tokenProvider)
                    .getLoginApi()
                    .getSites(query)
                    .blockingGet();
            if (response.isSuccessful()) {
                ArrayList<Holder> sites = new ArrayList<>();
                // Each map entry becomes a suggestion, with the key as id and the value as the
                // shown text, in the map's iteration order.
                for (Map.Entry<String, String> e : response.body().entrySet())
                    sites.add(new Holder(e.getKey(), e.getValue()));
                return sites;
            } else {
                return Collections.emptyList();
            }
        } catch (Exception e) {
            // Any failure is reported and yields an empty list, so the filter still publishes a
            // result.
            com.ralneno.immofacile_tablet.util.Error.report(e);
        }
        return Collections.emptyList();
    }

    public AuthTokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public void setTokenProvider(AuthTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow the current order of suggestions.
        return i;
    }

    public class Holder {
        /**
         * id holds the key of the server's map entry, and text holds the label shown in the list.
         */
        public final String id, text;

        public Holder(String id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
