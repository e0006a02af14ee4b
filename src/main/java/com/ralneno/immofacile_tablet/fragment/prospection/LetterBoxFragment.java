/*
 * Shows one letter-box record (BAL), chosen by a positive local id, as contact, info and data
 * sections plus a horizontal picture strip. The id goes into a one-slot replay processor that is
 * exposed as load(). A BalPresenter is bound to this view each time the view is created, and the
 * states it produces come back through render, which shows a spinner, an error or the record.
 * Edits loop back: the update menu item emits on onUpdate and the current update action opens an
 * editor. An OK result pushes the same id through onUpdated into load, which re-emits it and also
 * shows a snackbar. Click and update subscriptions live only from one render to the next.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.prospect.BALPictureActivity;
import com.ralneno.immofacile_tablet.activity.prospect.LetterBoxUpdateActivity;
import com.ralneno.immofacile_tablet.adapter.PictureAdapter;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.json.TypeContactDeserializer;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.model.CValues;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.model.TypeContact;
import com.ralneno.immofacile_tablet.mvi.bal.BalInteractor;
import com.ralneno.immofacile_tablet.mvi.bal.BalPresenter;
import com.ralneno.immofacile_tablet.mvi.bal.BalView;
import com.ralneno.immofacile_tablet.mvi.bal.BalViewState;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.IndicatorTextView;
import com.ralneno.immofacile_tablet.view.recycler.ListSpacingDecorator;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Display letter box information.
 *
 * <p>
 * Start with :
 * - local bal id
 * </p>
 */
public class LetterBoxFragment extends BaseFragment implements BalView {

    /**
     * Argument key under which newInstance stores the local id that onCreate reads back.
     */
    private static final String ARG_ID = "id";
    /**
     * Request codes for the update and picture activities; onActivityResult tells their results
     * apart by these values.
     */
    private static final int REQUEST_UPDATE = 5;
    private static final int REQUEST_UPDATE_PICTURE = 6;

    @BindView(R.id.root_content)
    View rootContent;
    @BindView(R.id.error)
    View error;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.name)
    TextView name;
    // Contact
    @BindView(R.id.container_contact)
    FrameLayout containerContact;
    @BindView(R.id.phone)
    IndicatorTextView phone;
    @BindView(R.id.email)
    IndicatorTextView email;
    // Information
    @BindView(R.id.container_info)
    FrameLayout containerInfo;
    @BindView(R.id.product_type)
    IndicatorTextView productType;
    @BindView(R.id.surface)
    IndicatorTextView surface;
    @BindView(R.id.stage)
    IndicatorTextView stage;
    @BindView(R.id.door)
    IndicatorTextView door;
    @BindView(R.id.number_room)
    IndicatorTextView numberRoom;
    @BindView(R.id.number_bedroom)
    IndicatorTextView numberBedroom;
    // Data
    @BindView(R.id.container_data)
    FrameLayout containerData;
    @BindView(R.id.status)
    IndicatorTextView status;
    @BindView(R.id.relance)
    IndicatorTextView relance;
    @BindView(R.id.occupant)
    IndicatorTextView occupant;
    @BindView(R.id.price)
    IndicatorTextView price;
    @BindView(R.id.projet)
    Switch projet;
    @BindView(R.id.informateur)
    Switch informateur;
    @BindView(R.id.comment)
    IndicatorTextView comment;
    // Pictures
    @BindView(R.id.pictures)
    RecyclerView recyclerView;
    @BindView(R.id.pictures_holder)
    View pictureHolder;
    @BindView(R.id.add_picture)
    View addPicView;
    @BindView(R.id.pic_click)
    View pickClickView;


    @BindView(R.id.progress)
    View progressView;
    @BindView(R.id.content)
    View contentView;

    /**
     * Holds the subscriptions made by render. It is cleared on each render and when the view is
     * destroyed, and clear, unlike dispose, leaves it usable for the next render.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Read when the update menu item fires, not when render runs, so setUpdateAction takes effect
     * for the BAL already on screen.
     */
    private Consumer<BAL> updateAction = getDefaultUpdateAction();
    private PictureAdapter adapter = new PictureAdapter();
    private BalInteractor interactor;
    /**
     * Keeps only the latest id, so a subscriber that joins later gets the current id at once;
     * getValue also gives onActivityResult the id to reload.
     */
    private ReplayProcessor<Integer> load = ReplayProcessor.createWithSize(1);
    /**
     * Menu clicks; a PublishProcessor with no subscriber, as before any data is rendered, drops
     * them.
     */
    private PublishProcessor<Object> onUpdate = PublishProcessor.create();
    /**
     * Emits the id after a successful edit; onCreate pipes it into load, and it also feeds the
     * snackbar and outside observers.
     */
    private PublishProcessor<Integer> onUpdated = PublishProcessor.create();

    /**
     * Factory method to create new instance of this fragment using the provided parameters.
     *
     * @param id Local bal id.
     */
    public static LetterBoxFragment newInstance(int id) {
        // Zero or a negative id throws here, so every instance carries a positive local id.
        if (id <= 0) {
            throw new IllegalStateException("Local id must exist, id " + id);
        }
        LetterBoxFragment fragment = new LetterBoxFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds load with the argument id before any view exists, so the first subscriber receives
        // it replayed.
        load.onNext(getArguments().getInt(ARG_ID));
        // Each id emitted on onUpdated is forwarded to load, which re-emits that same id.
        onUpdated.subscribe(load);
        setHasOptionsMenu(true);
        // Created once per fragment from the prospect database helper and reused by each presenter
        // binding.
        interactor = new BalInteractor(prospectDBHelper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_letter_box, container, false);
        butterBind(view);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ListSpacingDecorator.Builder(getContext())
                .horizontal()
                .paddingHorizontal(R.dimen.activity_horizontal_margin)
                .paddingVertical(R.dimen.item_padding)
                .build());

        // The snackbar subscription and the presenter binding are both registered with disposeOn
        // under DESTROY_VIEW, so they are made again for each new view.
        disposeOn(DESTROY_VIEW, onUpdated.subscribe(s -> Snackbar.make(rootContent, R.string.updated, Snackbar.LENGTH_SHORT).show()));
        disposeOn(DESTROY_VIEW, BalPresenter.bind(interactor, this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_letter_box, menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload the BAL shown, the last id loaded (given to setBAL or in the
        // arguments).
        switch (requestCode) {
            case REQUEST_UPDATE:
                if (resultCode == Activity.RESULT_OK) onUpdated.onNext(load.getValue());
                break;
            case REQUEST_UPDATE_PICTURE:
                if (resultCode == Activity.RESULT_OK)
                    onUpdated.onNext(load.getValue());
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops click subscriptions that still refer to the views just destroyed.
        disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completing onUpdate ends any subscriber still attached to it.
        onUpdate.onComplete();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle update button click
        switch (item.getItemId()) {
            case R.id.action_update:
                // Has an effect only while render has subscribed onUpdate for a loaded BAL.
                onUpdate.onNext(RxUtil.NONE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Data has been successfully updated.
     */
    public Observable<Integer> onUpdated() {
        // Lets a host react to successful updates; each item is the id being reloaded.
        return onUpdated.toObservable();
    }

    /**
     * Set update click action.
     * To reset use {@code null}.
     *
     * @param action Update click action consumer.
     */
    public void setUpdateAction(@Nullable Consumer<BAL> action) {
        this.updateAction = action == null ? getDefaultUpdateAction() : action;
    }

    private Consumer<BAL> getDefaultUpdateAction() {
        return bal -> {
            // The editor's result comes back under REQUEST_UPDATE and, when OK, reloads the same
            // id.
            startActivityForResult(LetterBoxUpdateActivity.newIntent(getContext(), bal.getId()), REQUEST_UPDATE);
        };
    }

    /**
     * Change current bal.
     *
     * @param id Bal local id.
     */
    public void setBAL(int id) {
        // The one-slot replay replaces the previous id, so later reloads from onActivityResult use
        // this one.
        load.onNext(id);
    }

    @Override
    public Observable<Integer> load() {
        return load.toObservable();
    }

    @Override
    public void render(BalViewState state) {
        // Hides all three panes and drops the previous state's subscriptions first, so only one
        // pane shows afterwards, or none if the state is neither loading, nor an error, nor data.
        contentView.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        disposable.clear();
        // Loading takes precedence over an error, and an error over data.
        if (state.loadingPage) {
            progressView.setVisibility(View.VISIBLE);
        } else if (state.error != null) {
            error.setVisibility(View.VISIBLE);
            errorMessage.setText(com.ralneno.immofacile_tablet.util.Error.getShortMessage(getContext(), state.error));
            state.error.printStackTrace();
        } else if (state.data != null) {
            contentView.setVisibility(View.VISIBLE);
            final BAL bal = state.data;
            loadBAL(bal);

            // Product type labels arrive asynchronously from the prospect's CValues and are
            // applied on the main thread; the next render clears this subscription.
            disposable.add(ProspectManager.getInstance(getOwner())
                    .getProspect()
                    .map(Feuille::getCvalues)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(c -> loadProductType(bal, c)));
            // Clicks
            disposable.add(RxView.clicks(phone)
                    .subscribe(v -> Divers.callNumber(getContext(), bal.getPhone())));
            disposable.add(RxView.clicks(email)
                    .subscribe(v -> Divers.mailTo(getContext(), bal.getEmail())));
            // Both the add button and the picture area open the picture activity for this BAL.
            disposable.add(Observable.merge(RxView.clicks(addPicView), RxView.clicks(pickClickView))
                    .subscribe(v -> startActivityForResult(BALPictureActivity
                            .newIntent(getContext(), bal.getId()), REQUEST_UPDATE_PICTURE)));
            // On update
            disposable.add(onUpdate.subscribe(o -> updateAction.accept(bal)));
        }
    }

    private void loadBAL(BAL bal) {
        contentView.setVisibility(View.VISIBLE);
        // Name
        name.setText(new BalAddressViewModel(getContext(), bal).name());

        // The address picture, when present, goes first and the BAL's own pictures follow; the
        // strip is hidden when the adapter ends up empty.
        adapter.setAll(bal.getPicturesAsUri());
        adapter.clear();
        if (bal.getAddress().getPicture() != null) adapter.add(bal.getAddress().getPicture());
        if (bal.getPicturesAsUri() != null)
            adapter.addAll(bal.getPicturesAsUri());

        if (!adapter.isEmpty())
            pictureHolder.setVisibility(View.VISIBLE);
        else
            pictureHolder.setVisibility(View.GONE);

        // Load
        loadBALContact(bal);
        loadBALInfo(bal);
        loadBALData(bal);
    }

    private void loadBALContact(BAL bal) {
        // Transfer data to view
        boolean donnees = false;
        // Contact
        donnees |= setValue(email, bal.getEmail());
        // Compound |= on booleans does not short-circuit, so every setValue runs and empty fields
        // are hidden even after data was found.
        donnees |= setValue(phone, bal.getPhone());
        // Show container when any data is set.
        containerContact.setVisibility(donnees ? View.VISIBLE : View.GONE);
    }

    private void loadBALInfo(BAL bal) {
        // Transfer data to view
        boolean donnees = false;
        // Info
        donnees |= !TextUtils.isEmpty(bal.getTypeBien());
        // A non-empty type counts as data even though its label is set later by loadProductType.
        donnees |= setValue(surface, bal.getSurface());
        donnees |= setValue(stage, bal.getEtage());
        donnees |= setValue(door, bal.getPorte());
        donnees |= setValue(numberRoom, bal.getNbPiece());
        donnees |= setValue(numberBedroom, bal.getNbChambre());
        // This second call overwrites the raw surface set above with formatted text. The surface
        // must parse as an integer: "45" passes 45 to value_surface, while a non-numeric text
        // throws NumberFormatException.
        donnees |= setValue(surface, !TextUtils.isEmpty(bal.getSurface())
                ? getString(R.string.value_surface, Integer.parseInt(bal.getSurface()))
                : null);
        // Show container when any data is set.
        containerInfo.setVisibility(donnees ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the data section. The follow-up date is formatted as full weekday, two-digit day, full
     * month name and four-digit year in the default locale, and the price is formatted through
     * value_price. The container shows if any field is set.
     */
    private void loadBALData(BAL bal) {
        // Transfer data to view
        boolean donnees = false;
        // Data
        donnees |= setValue(occupant, TypeContact.toString(TypeContactDeserializer.parse(bal.getTypeContact())));
        // A switch shows for both true and false; only a null value hides it.
        donnees |= setValue(informateur, bal.isInformateur());
        donnees |= setValue(projet, bal.isProjet());
        donnees |= setValue(status, bal.getStatut());
        // Time related
        donnees |= setValue(relance, bal.getDateRelance() != null
                ? new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault()).format(bal.getDateRelance())
                : null);
        // Price
        donnees |= setValue(price, bal.getPrix() != null ? getString(R.string.value_price, bal.getPrix()) : null);
        // Text
        donnees |= setValue(comment, bal.getCommentaires());
        // Show container when any data is set.
        containerData.setVisibility(donnees ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs from render's CValues subscription, possibly after loadBAL has finished. It hides
     * productType first, then shows the name of each entry whose model equals the BAL's type.
     */
    private void loadProductType(BAL bal, ArrayList<CValues> cValues) {
        // Product type
        boolean donnees = false;
        // When several entries match, the last one wins. When none matches, the view is hidden.
        productType.setVisibility(View.GONE);
        for (CValues v : cValues) {
            if (v.getModel().equals(bal.getTypeBien())) {
                donnees = setValue(productType, v.getName());
            }
        }
        // A match makes the data container visible.
        if (donnees) containerData.setVisibility(View.VISIBLE);
    }

    /**
     * Shared rule of the setValue overloads: when a value exists, fill and show the view and
     * return true; otherwise hide it and return false. For text, both null and "" count as
     * missing.
     */
    private boolean setValue(IndicatorTextView textView, String value) {
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
            textView.setVisibility(View.VISIBLE);
            return true;
        } else {
            textView.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean setValue(Switch sw, Boolean value) {
        if (value != null) {
            sw.setChecked(value);
            sw.setVisibility(View.VISIBLE);
            return true;
        } else {
            sw.setVisibility(View.GONE);
            return false;
        }
    }

    private boolean setValue(IndicatorTextView textView, Integer value) {
        if (value != null) {
            // The Integer is shown as its decimal text.
            textView.setText(value.toString());
            textView.setVisibility(View.VISIBLE);
            return true;
        } else {
            textView.setVisibility(View.GONE);
            return false;
        }
    }
}
