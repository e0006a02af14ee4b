/*
 * Displays one Search result as a card. setData fills in the title, the follow-up line, optional
 * details, a type icon and up to five action buttons, each with a matching icon and word, and
 * keeps the Search for later clicks. Each action button publishes its action's URL into one
 * PublishProcessor, and a click on the card root publishes an open_link(...) script string built
 * from the Search URL. A subscription made in init consumes the value "affiche_address" itself and
 * toggles the address line, while onSearch() passes every other value to outside subscribers.
 * setData must run before any action button is clicked, because the click handlers read the stored
 * Search.
 */
package com.ralneno.immofacile_tablet.view.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Action;
import com.ralneno.immofacile_tablet.model.Search;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;

public class SearchProductView extends FrameLayout {
    @BindView(R.id.title)
    TextView tv;
    @BindView(R.id.infos)
    TextView infos;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.admin_actions)
    View actions;
    @BindView(R.id.act1)
    ImageButton act1;
    @BindView(R.id.act2)
    ImageButton act2;
    @BindView(R.id.act3)
    ImageButton act3;
    @BindView(R.id.act4)
    ImageButton act4;
    @BindView(R.id.act5)
    ImageButton act5;
    @BindView(R.id.imageSuggest)
    ImageView img;
    @BindView(R.id.imageAdmin)
    ImageView img2;
    @BindView(R.id.suivi)
    TextView suivi;
    /**
     * Single event stream fed by all six click handlers and read both by the address toggle
     * subscribed in init and by the stream returned from onSearch().
     */
    private PublishProcessor<String> onSearch = PublishProcessor.create();
    /**
     * Last Search passed to setData, and null until then; onClick checks for that, while the
     * action handlers expect it to be set.
     */
    private Search search;

    public SearchProductView(Context context) {
        super(context);
        init();
    }

    public SearchProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view itself, so the ButterKnife lookups that follow search
        // the children just added; binding before inflating would find none of the required views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_product, this);
        ButterKnife.bind(this);
        // Subscribed at construction, so the toggle is in place before any click: an action whose
        // URL is exactly "affiche_address" flips the address line between VISIBLE and GONE instead
        // of leaving the view (first click shows it, second hides it).
        onSearch.filter(s -> s.equals("affiche_address"))
                .subscribe(s -> address.setVisibility(address.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setData(Search search) {
        this.search = search;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the title_less
        // string.
        tv.setText(!TextUtils.isEmpty(search.getLaDescription()) ? search.getLaDescription() : getContext().getString(R.string.title_less));
        suivi.setText(getContext().getString(R.string.suivi_par, search.getSuivi()));
        // Hidden on every setData, so a reused view starts with the address collapsed, whatever
        // toggle state the previous Search left.
        address.setVisibility(GONE);
        if (search.getDetailBien() != null && !search.getDetailBien().equals("")) {
            infos.setText(search.getDetailBien());
            infos.setVisibility(VISIBLE);
        } else infos.setVisibility(GONE);
        setAction(search.getActions());
        // Only type 1 writes the address text (the Search address, or no_known when that is null
        // or empty); types 2 to 4 change only the icon, and any other type leaves both the icon
        // and the address text as they were.
        switch (search.getTypeId()) {
            case 1:
                address.setText(search.getAdrBien() != null && !search.getAdrBien().equals("") ? search.getAdrBien() : getContext().getString(R.string.no_known));
                img.setImageResource(R.drawable.ic_business_black_24px);
                break;
            case 2:
                img.setImageResource(R.drawable.ic_contacts_black_24px);
                break;
            case 3:
                img.setImageResource(R.drawable.ic_work_black_24dp);
                break;
            case 4:
                img.setImageResource(R.drawable.ic_search_24dp);
                break;
        }
    }

    /**
     * Shows one button per action, up to five, each with an icon and a word picked from the
     * action's title. The count drives everything: null maps to -1, which, like any count above
     * five, hides the whole admin_actions container, while an empty list throws
     * IllegalStateException before any view is touched.
     */
    private void setAction(ArrayList<Action> actions) {
        int i = actions != null ? actions.size() : -1;
        switch (i) {
            case 0:
                throw new IllegalStateException();
            case 1:
                this.actions.setVisibility(VISIBLE);
                act1.setVisibility(VISIBLE);
                act2.setVisibility(GONE);
                act3.setVisibility(GONE);
                act4.setVisibility(GONE);
                act5.setVisibility(GONE);
                break;
            case 2:
                this.actions.setVisibility(VISIBLE);
                act1.setVisibility(VISIBLE);
                act2.setVisibility(VISIBLE);
                act3.setVisibility(GONE);
                act4.setVisibility(GONE);
                act5.setVisibility(GONE);
                break;
            case 3:
                this.actions.setVisibility(VISIBLE);
                act1.setVisibility(VISIBLE);
                act2.setVisibility(VISIBLE);
                act3.setVisibility(VISIBLE);
                act4.setVisibility(GONE);
                act5.setVisibility(GONE);
                break;
            case 4:
                this.actions.setVisibility(VISIBLE);
                act1.setVisibility(VISIBLE);
                act2.setVisibility(VISIBLE);
                act3.setVisibility(VISIBLE);
                act4.setVisibility(VISIBLE);
                act5.setVisibility(GONE);
                break;
            case 5:
                this.actions.setVisibility(VISIBLE);
                act1.setVisibility(VISIBLE);
                act2.setVisibility(VISIBLE);
                act3.setVisibility(VISIBLE);
                act4.setVisibility(VISIBLE);
                act5.setVisibility(VISIBLE);
                break;
            default:
                this.actions.setVisibility(GONE);
                break;
        }
        if (actions != null) {
            // Icons go only to as many buttons as there are actions, so with 3 actions act4 and
            // act5 keep their previous drawables while hidden.
            if (actions.size() > 0) act1.setImageDrawable(getActionImg(actions.get(0).getTitle()));
            if (actions.size() > 1) act2.setImageDrawable(getActionImg(actions.get(1).getTitle()));
            if (actions.size() > 2) act3.setImageDrawable(getActionImg(actions.get(2).getTitle()));
            if (actions.size() > 3) act4.setImageDrawable(getActionImg(actions.get(3).getTitle()));
            if (actions.size() > 4) act5.setImageDrawable(getActionImg(actions.get(4).getTitle()));
        }
        // Each shown button has the word of its action beside it.
        int[] words = {R.id.act1_word, R.id.act2_word, R.id.act3_word, R.id.act4_word, R.id.act5_word};
        // Uses the same count i as the switch: null gives -1, so every word is hidden and the list
        // is never read; 2 actions show words 0 and 1 and hide the other three; more than five
        // shows all five words.
        for (int n = 0; n < words.length; n++) {
            // The word views are looked up on each call rather than bound, so their ids must exist
            // in the inflated layout or findViewById returns null here.
            TextView word = findViewById(words[n]);
            word.setVisibility(n < i ? VISIBLE : GONE);
            if (n < i) word.setText(getActionWord(actions.get(n).getTitle()));
        }
    }

    @OnClick(R.id.act1)
    public void onAct1() {
        // Index 0 exists whenever act1 can be clicked, because setAction shows it only for one to
        // five actions; the list is read from the current Search at click time.
        onSearch.onNext(search.getActions().get(0).getUrl());
    }

    @OnClick(R.id.act2)
    public void onAct2() {
        onSearch.onNext(search.getActions().get(1).getUrl());
    }

    @OnClick(R.id.act3)
    public void onAct3() {
        onSearch.onNext(search.getActions().get(2).getUrl());
    }

    @OnClick(R.id.act4)
    public void onAct4() {
        onSearch.onNext(search.getActions().get(3).getUrl());
    }

    @OnClick(R.id.act5)
    public void onAct5() {
        // act5 is visible only for exactly five actions, so index 4 exists whenever it can be
        // clicked.
        onSearch.onNext(search.getActions().get(4).getUrl());
    }

    /**
     * The first matching substring wins, so the order of checks matters; for example, a title
     * containing both "MAIL" and "SMS" gets the mail icon. A title matching none of them gets the
     * same drawable as INSERT_ACTION.
     */
    private Drawable getActionImg(String condition) {
        if (condition.contains("INSERT_ACTION"))
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_create_24dp_black);
        else if (condition.contains("VISITE"))
            return ContextCompat.getDrawable(getContext(), R.drawable.book_open_page_variant);
        else if (condition.contains("FICHE_COMMERCIALE"))
            return ContextCompat.getDrawable(getContext(), R.drawable.file);
        else if (condition.contains("MAIL"))
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_mail_black_24dp);
        else if (condition.contains("SMS"))
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_contact_phone_black_24dp);
        else if (condition.contains("ADDRESS"))
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_map_black_24dp);
        else
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_create_24dp_black);
    }

    /**
     * The word of an action, its title matched as getActionImg matches it (R.array.action_titles
     * in order; a title matching none is an action too).
     */
    private String getActionWord(String condition) {
        String[] titles = getResources().getStringArray(R.array.action_titles);
        int n = 0;
        // Stops at the first title the condition contains, so array order sets precedence, as the
        // order of checks does in getActionImg.
        while (n < titles.length && !condition.contains(titles[n]))
            n++;
        // action_words must hold one more entry than action_titles: when no title matches, n ends
        // at titles.length and that extra word is returned; with six titles and no match,
        // action_words[6] is read.
        return getResources().getStringArray(R.array.action_words)[n];
    }

    @OnClick(R.id.root)
    public void onClick() {
        // Nothing is emitted before setData. The URL passes through SearchLinkView.escapeJsString
        // before it is placed inside single quotes in the open_link call.
        if (search != null)
            onSearch.onNext("open_link('" + SearchLinkView.escapeJsString(search.getUrl()) + "', 'tab');");
    }

    public Observable<String> onSearch() {
        // Removes the internal "affiche_address" value, so subscribers see only action URLs and
        // open_link strings; a PublishProcessor replays nothing, so values emitted before they
        // subscribe are lost to them.
        return onSearch.filter(s -> !s.equals("affiche_address")).toObservable();
    }
}
