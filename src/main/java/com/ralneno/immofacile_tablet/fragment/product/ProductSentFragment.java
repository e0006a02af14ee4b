/*
 * Lists the user's product drafts in the pending, sending, sent and send-error states, and lets
 * the user open, delete, send or re-draft each one. As a PSView, the fragment offers firstLoad
 * (one emission) and refresh (every onUpdate signal) to the presenter bound in onCreateView, which
 * calls render with each new state. Adapter actions run the draft manager on a computation thread
 * and then push onUpdate so the list reloads. The manager's sending events and confirmed deletions
 * also push onUpdate. Cache changes supply the adapter with the mandatory criteria.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.adapter.ProductDraftAdapter;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSInteractor;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSPresenter;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSView;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSViewState;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.recycler.GridSpacingDecorator;
import com.ralneno.immofacile_tablet.view.recycler.ListSpacingDecorator;
import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class ProductSentFragment extends BaseFragment implements PSView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    View progressView;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.error)
    View error;
    @BindView(R.id.error_message)
    TextView errorMessage;

    /**
     * Created with the fragment and kept when its view is recreated, so subscriptions made in
     * onCreate stay valid.
     */
    private ProductDraftAdapter adapter = new ProductDraftAdapter();

    /**
     * Each emission asks the presenter, through refresh(), to reload the drafts.
     */
    private PublishProcessor<Object> onUpdate = PublishProcessor.create();

    private DraftManager draftManager;

    public static ProductSentFragment newInstance() {
        return new ProductSentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the subscriptions below. For send and draft, the manager is called on
        // a computation thread before returning to the main thread, so the reload is signalled
        // only after the manager call has returned.
        draftManager = DraftManager.getInstance(getOwner());

        // Delete
        disposeOn(DESTROY, adapter.onDelete().subscribe(this::onDelete));
        // Send draft
        disposeOn(DESTROY, adapter.onSend()
                .observeOn(Schedulers.computation())
                .doOnNext(draft -> draftManager.send(draft.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUpdate::onNext));
        // draft it
        disposeOn(DESTROY, adapter.onDraft()
                .observeOn(Schedulers.computation())
                .doOnNext(draft -> draftManager.draftIt(draft.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onUpdate::onNext));

        // Sending progress reported by the manager also triggers a reload, so status changes
        // during sending reach the list without user action.
        disposeOn(DESTROY, draftManager.onDraftSending().subscribe(onUpdate::onNext));

        // update adapter when cache change
        disposeOn(DESTROY, CacheManager.getInstance(getOwner())
                .data()
                .observeOn(AndroidSchedulers.mainThread())
                .map(CacheServices::getCriteresMandatory)
                .subscribe(adapter::setMandatory));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_sent, container, false);
        butterBind(view);

        // initialize recycler view
        int span = getResources().getInteger(R.integer.fragment_product_draft_span_count);

        // The span count comes from a resource. For example, 2 gives a two-column grid with edge
        // and middle spacing, while 1 gives a vertical list with horizontal padding and no
        // vertical padding.
        if (span > 1) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), span);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridSpacingDecorator.Builder()
                    .lookup(manager.getSpanSizeLookup())
                    .spanCount(span)
                    .edgeMargin((int) getResources().getDimension(R.dimen.activity_horizontal_margin))
                    .midMargin((int) getResources().getDimension(R.dimen.grid_mid_margin))
                    .build());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new ListSpacingDecorator.Builder(getContext())
                    .paddingHorizontal(R.dimen.activity_horizontal_margin)
                    .paddingVerticalPixel(0)
                    .build());
        }
        // The presenter bound below lives as long as the view. Its interactor covers the four
        // draft states; it pulls firstLoad and refresh from this fragment and pushes states to
        // render.
        recyclerView.setAdapter(adapter);

        // bind the view to the MVI
        disposeOn(DESTROY_VIEW, PSPresenter.bind(
                this,
                new PSInteractor(
                        DraftManager.getInstance(getOwner()),
                        draftDBHelper(),
                        DraftType.PENDING, DraftType.SENDING, DraftType.SENT, DraftType.SENT_ERROR)
        ));

        // Open information about product draft
        disposeOn(DESTROY_VIEW, adapter.onOpen().subscribe(draft -> {
            // A draft without a remote id cannot open the product screen, so a snackbar is shown
            // instead.
            if (draft.getRemoteId() != null)
                startActivity(ProductActivity.newIntent(getContext(), draft.getRemoteId()));
            else
                Snackbar.make(progressView, R.string.error_open_old_draft, Snackbar.LENGTH_SHORT).show();
        }));

        return view;
    }

    @Override
    public Observable<Object> firstLoad() {
        // A single immediate emission requests the first load as soon as the presenter binds.
        return Observable.just(RxUtil.NONE);
    }

    @Override
    public Observable<Object> refresh() {
        // Backed by onUpdate, so every send, draft, confirmed delete or manager sending event
        // becomes a refresh.
        return onUpdate.toObservable();
    }


    @Override
    public void render(PSViewState state) {
        // Null drafts hide both the list and the empty view; an empty list shows only the empty
        // view; three drafts show the list. The adapter is updated only for non-null drafts, so a
        // state without drafts keeps the previous items.
        recyclerView.setVisibility(state.drafts == null || state.drafts.isEmpty() ? View.GONE : View.VISIBLE);
        progressView.setVisibility(state.loadingFirstPage ? View.VISIBLE : View.GONE);

        empty.setVisibility(state.drafts != null && state.drafts.isEmpty() ? View.VISIBLE : View.GONE);
        if (state.drafts != null)
            adapter.setAll(state.drafts);

        // The error panel is set apart from the list, so an error can appear alongside previously
        // loaded drafts.
        if (state.error != null) {
            error.setVisibility(View.VISIBLE);
            errorMessage.setText(Error.getShortMessage(getContext(), state.error));
        } else {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes only when the user confirms, then requests a reload; choosing no leaves the draft
     * and the list untouched.
     */
    private void onDelete(ProductDraft draft) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.deletion)
                .content(R.string.want_delete_product)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(((dialog, which) -> {
                    draftManager.delete(draft);
                    onUpdate.onNext(RxUtil.NONE);
                }))
                .show();
    }
}
