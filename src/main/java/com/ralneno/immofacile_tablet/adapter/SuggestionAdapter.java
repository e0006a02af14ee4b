/*
 * Backs a dropdown of search suggestions fetched from the remote API. Android's Filter runs
 * performFiltering off the UI thread, where goSearch makes a blocking request with the current
 * constraint and option. publishResults then swaps the adapter's own suggestions list on the UI
 * thread and notifies the view. getView picks one of four row views from each result's type id and
 * forwards the searches those rows emit to the onSearch stream. Changing the option reruns the
 * filter with the last constraint.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralneno.immofacile_tablet.model.Search;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.view.search.SearchAllView;
import com.ralneno.immofacile_tablet.view.search.SearchContactView;
import com.ralneno.immofacile_tablet.view.search.SearchLinkView;
import com.ralneno.immofacile_tablet.view.search.SearchProductView;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends ArrayAdapter<Search> implements Filterable {

    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_LINK = 2;
    private static final int TYPE_ALL = 3;

    /**
     * The last query seen by the filter; option is sent along with it. Both stay null until set.
     */
    private String constraint;
    private String option;
    private PublishProcessor<String> onSearch = PublishProcessor.create();
    private RetrofitAPI retrofitAPI;
    /**
     * Counts and items come from this list, not from ArrayAdapter's own storage.
     */
    private ArrayList<Search> suggestions = new ArrayList<>();

    public SuggestionAdapter(Context context, RetrofitAPI retrofitAPI) {
        super(context, 0);
        this.retrofitAPI = retrofitAPI;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Search getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    setConstraint(constraint.toString());
                }
                List<Search> suggestions = goSearch();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {
                    suggestions = (ArrayList<Search>) ((results.values != null)
                            ? results.values
                            : new ArrayList<>(0));
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
        // Re-filters with the stored constraint so the shown results reflect the new option. A new
        // Filter is created on each call.
        getFilter().filter(constraint);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case TYPE_CONTACT: {
                SearchContactView searchContactView;
                // The search subscription is made only when a view is created. A recycled
                // convertView already forwards to onSearch, so subscribing again would double its
                // events. The cast is valid because ListView only hands back views of the same
                // view type.
                if (convertView == null) {
                    searchContactView = new SearchContactView(parent.getContext());
                    searchContactView.onSearch().subscribe(onSearch::onNext);
                } else {
                    searchContactView = (SearchContactView) convertView;
                }
                searchContactView.setData(getItem(position));
                view = searchContactView;
                break;
            }
            case TYPE_PRODUCT: {
                SearchProductView searchProductView;
                if (convertView == null) {
                    searchProductView = new SearchProductView(parent.getContext());
                    searchProductView.onSearch().subscribe(onSearch::onNext);
                } else {
                    searchProductView = (SearchProductView) convertView;
                }
                searchProductView.setData(getItem(position));
                view = searchProductView;
                break;
            }
            case TYPE_LINK: {
                SearchLinkView searchLinkView;
                if (convertView == null) {
                    searchLinkView = new SearchLinkView(parent.getContext());
                    searchLinkView.onSearch().subscribe(onSearch::onNext);
                } else {
                    searchLinkView = (SearchLinkView) convertView;
                }
                searchLinkView.setData(getItem(position));
                view = searchLinkView;
                break;
            }
            case TYPE_ALL: {
                SearchAllView searchAllView;
                if (convertView == null) {
                    searchAllView = new SearchAllView(parent.getContext());
                    searchAllView.onSearch().subscribe(onSearch::onNext);
                } else {
                    searchAllView = (SearchAllView) convertView;
                }
                searchAllView.setData(getItem(position));
                view = searchAllView;
                break;
            }
            default:
                throw new IllegalStateException();
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four TYPE_ values 0 to 3 that getItemViewType returns.
        return 4;
    }

    private List<Search> goSearch() {
        List<Search> result = null;
        // A null or empty constraint returns an empty list without calling the API.
        if (!TextUtils.isEmpty(constraint)) {
            try {
                // Blocks the calling thread until the response arrives. Any exception is reported
                // and yields an empty list, as does a null body.
                result = retrofitAPI.getRootAPI().search(constraint, option).blockingGet().body();
            } catch (Exception e) {
                com.ralneno.immofacile_tablet.util.Error.report(e);
            }
        }
        return result == null ? new ArrayList<>(0) : result;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Type id 0 maps to a contact row, 1 to 4 to a product row and 7 to the "all" row. Every
        // other id, such as 5 or 6, maps to a link row.
        switch (getItem(position).getTypeId()) {
            case 0:
                viewType = TYPE_CONTACT;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                viewType = TYPE_PRODUCT;
                break;
            case 7:
                viewType = TYPE_ALL;
                break;
            default:
                viewType = TYPE_LINK;
        }
        return viewType;
    }

    public List<Search> getSuggestions() {
        // Returns a copy, so callers cannot change the list the adapter draws from.
        return new ArrayList<>(suggestions);
    }

    public Observable<String> onSearch() {
        return onSearch.toObservable();
    }
}
