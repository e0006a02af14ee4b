/*
 * A dialog builds a suggestion adapter for the last used account, fills it from the typed text and
 * the chosen search mode, and lists its results. When the adapter reports a pick, the script is
 * emitted to onSearch subscribers and the dialog dismisses itself. The subscription and the view
 * binding are released in onDestroyView.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.SuggestionAdapter;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Quick search of the web home: the user picks a search option and types a term; the server's
 * suggestions are listed, and the script of the one chosen is published through onSearch(),
 * then the dialog closes.
 */
public class SearchDialogFragment extends DialogFragment {

    Spinner  options;
    EditText autocomplete;
    ListView listView;
    View     delimiter;
    View     empty;

    /**
     * Subscribers receive only scripts emitted after they subscribe, so callers should subscribe
     * before the user picks. It is never completed here.
     */
    private final PublishSubject<String> onSearch = PublishSubject.create();
    private Unbinder   unbinder;
    /**
     * The subscription to the adapter's picks, set in onCreateView and disposed in onDestroyView.
     */
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The client always uses the last account from preferences, not an owner given to the
        // dialog.
        SuggestionAdapter adapter = new SuggestionAdapter(getContext(),
                RetrofitAPI.get().withOwner(AppPreference.get().getLastAccount()));
        listView.setAdapter(adapter);
        // The empty view is shown whenever the adapter has no suggestions.
        listView.setEmptyView(empty);
        disposable = adapter.onSearch().subscribe(js -> {
            // The script is emitted before dismiss, so subscribers get it while the dialog is
            // still attached.
            onSearch.onNext(js);
            dismiss();
        });

        // Each spinner position maps to the same index in modes, so search_modes must follow the
        // order of search_options and be at least as long. For example, picking the second option
        // sets modes[1].
        final String[] modes = getResources().getStringArray(R.array.search_modes);
        options.setAdapter(ArrayAdapter.createFromResource(getContext(), R.array.search_options,
                android.R.layout.simple_spinner_dropdown_item));
        options.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                adapter.setOption(modes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The first mode is set right away so the adapter has one before the spinner reports its
        // first selection.
        adapter.setOption(modes[0]);
        autocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters on the whole text. Filter runs asynchronously and drops
                // requests still pending, so fast typing ends with the latest text.
                adapter.getFilter().filter(s);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed before unbinding, so a late pick cannot reach views that
        // are being released.
        disposable.dispose();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Returned as an Observable, so callers can subscribe but cannot emit.
     */
    public Observable<String> onSearch() {
        return onSearch;
    }
}
