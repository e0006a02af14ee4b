/*
 * Supplies city names found in the city database to a dropdown. Filtering searches with the typed
 * text and replaces the adapter's own result list. getCount, getItem and getRealItem read that
 * list instead of the ArrayAdapter's internal one, so the rendered text is the city name returned
 * by getItem.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.city.CityDBHelper;
import com.ralneno.immofacile_tablet.database.city.entity.City;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Current matches; the list is replaced only when a search returns at least one city.
     */
    private List<City> resultList = new ArrayList<>();

    public CityAdapter(Context context, int resource) {
        super(context, resource);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        // The displayed string is the name, while getRealItem gives the City itself.
        return getRealItem(position).getName();
    }

    public City getRealItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves the results empty with a count of 0.
                if (constraint != null) {
                   // At most 50 cities are requested per search.
                   List<City> cities = CityDBHelper.search(constraint.toString(),50);
                    filterResults.values = cities;
                    filterResults.count = cities.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results the previous list stays, and observers are told the data is
                // invalid.
                if (results != null && results.count > 0) {
                    resultList = (ArrayList) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent builds the row using getItem, so its text is the city name; only the
        // background is changed here.
        TextView view = (TextView) super.getView(position,convertView,parent);
        view.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
        return view;
    }
}
