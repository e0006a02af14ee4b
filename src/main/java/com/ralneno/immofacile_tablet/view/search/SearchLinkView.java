/*
 * Shows one saved link search as a title row and, when the root view is clicked, emits a script
 * string that opens its URL in a tab. setData keeps the Search for clicks and titles the row with
 * its description, or with the literal "Sans titre" when that is null or empty. Subscribers get
 * the script through onSearch().
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Search;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class SearchLinkView extends FrameLayout {

    @BindView(R.id.title) TextView title;

    private PublishProcessor<String> onSearch = PublishProcessor.create();
    private Search search;

    public SearchLinkView(@NonNull Context context) {
        super(context);
        init();
    }

    public SearchLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchLinkView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_link, this);
        ButterKnife.bind(this);
    }

    public void setData(Search search) {
        this.search = search;

        if(search.getLaDescription() == null || search.getLaDescription().equals("")) {
            title.setText("Sans titre");
        } else {
            title.setText(search.getLaDescription());
        }
    }

    @OnClick(R.id.root)
    public void onClick() {
        // Without an earlier setData, a click emits nothing.
        if(search != null) {
            onSearch.onNext("open_link('" + escapeJsString(search.getUrl()) + "', 'tab');");
        }
    }

    static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Subscribers get only the clicks made after they subscribe.
     */
    public Observable<String> onSearch() {
        return onSearch.toObservable();
    }
}
