/*
 * Lists product drafts and lets the user create, edit, send, re-draft and delete them, acting as a
 * PSView driven by PSPresenter. Adapter events are subscribed in onCreate for the fragment's whole
 * life. Every action that changes stored drafts pushes into onUpdate, which refresh() exposes to
 * the presenter, and the resulting state arrives through render. Creation runs in order:
 * ChooseCategoryActivity returns a category, a draft is created from it, and then
 * CreateProductActivity edits it. The presenter is bound per view with an interactor limited to
 * DraftType.DRAFT.
 */
package com.ralneno.immofacile_tablet.fragment.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ChooseCategoryActivity;
import com.ralneno.immofacile_tablet.activity.product.CreateProductActivity;
import com.ralneno.immofacile_tablet.adapter.ProductDraftAdapter;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSInteractor;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSPresenter;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSView;
import com.ralneno.immofacile_tablet.mvi.product_sent.PSViewState;
import com.ralneno.immofacile_tablet.persistance.CacheServices;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.recycler.GridSpacingDecorator;
import com.ralneno.immofacile_tablet.view.recycler.ListSpacingDecorator;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

public class ProductDraftFragment extends BaseFragment implements PSView {

	/**
	 * Request codes that onActivityResult uses to tell the category picker's result from the
	 * editor's.
	 */
	private static final int REQUEST_CATEGORY = 12;
	private static final int REQUEST_CREATE   = 13;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;
	@BindView(R.id.empty)
	View empty;
	@BindView(R.id.progress)
	View progressView;
	@BindView(R.id.error)
	View error;
	@BindView(R.id.error_message)
	TextView errorMessage;
	@BindView(R.id.create_product)
	Button   create;

	/**
	 * Created with the fragment, so the adapter and the subscriptions made in onCreate survive
	 * view recreation.
	 */
	private ProductDraftAdapter adapter = new ProductDraftAdapter();

	/**
	 * Merges the adapter's create action and the layout's create button into a single start of the
	 * category flow.
	 */
	private PublishProcessor<Object> onCreate = PublishProcessor.create();
	/**
	 * Each emission becomes a reload request through refresh(); the emitted value itself is not
	 * used here.
	 */
	private PublishProcessor<Object> onUpdate = PublishProcessor.create();

	private DraftManager draftManager;

	public static ProductDraftFragment newInstance() {
		return new ProductDraftFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept for the send, re-draft and delete handlers below.
		draftManager = DraftManager.getInstance(getOwner());

		disposeOn(
				DESTROY,
				adapter.onDelete().subscribe(this::onDelete)
		);
		// send runs off the main thread, then the draft is forwarded to onUpdate on the main
		// thread so the list reloads after the send has returned.
		disposeOn(
				DESTROY,
				adapter.onSend()
				       .observeOn(Schedulers.computation())
				       .doOnNext(draft -> draftManager.send(draft.getId()))
				       .observeOn(AndroidSchedulers.mainThread())
				       .subscribe(onUpdate::onNext)
		);
		// Same pattern as sending, but moves the draft back to the draft state with draftIt.
		disposeOn(
				DESTROY,
				adapter.onDraft()
				       .observeOn(Schedulers.computation())
				       .doOnNext(draft -> draftManager.draftIt(draft.getId()))
				       .observeOn(AndroidSchedulers.mainThread())
				       .subscribe(onUpdate::onNext)
		);

		disposeOn(
				DESTROY,
				adapter.onCreate().subscribe(onCreate::onNext)
		);
		// Editing reuses REQUEST_CREATE, so a RESULT_OK from the editor reloads the list just as
		// after a new draft.
		disposeOn(
				DESTROY,
				adapter.onEdit()
				       .subscribe(
						       draft -> startActivityForResult(
								       CreateProductActivity.newIntent(getContext(), draft.getId()),
								       REQUEST_CREATE
						       )
				       )
		);
		// Both create sources lead here and start the category picker.
		disposeOn(
				DESTROY,
				onCreate.subscribe(
						o -> startActivityForResult(ChooseCategoryActivity.newIntent(getContext()), REQUEST_CATEGORY)
				)
		);

		// Whenever the cached services emit, their mandatory criteria are passed to the adapter on
		// the main thread.
		disposeOn(
				DESTROY,
				CacheManager
						.getInstance(getOwner())
						.data()
						.observeOn(AndroidSchedulers.mainThread())
                        .map(CacheServices::getCriteresMandatory)
						.subscribe(adapter::setMandatory)
		);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_draft, container, false);
		butterBind(view);

		// A span count above 1 gives a grid with edge and middle spacing; otherwise a list with
		// horizontal padding and no vertical padding.
		int spanCount = getResources().getInteger(R.integer.fragment_product_draft_span_count);
		if (spanCount > 1) {
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(
					new GridSpacingDecorator.Builder()
							.lookup(layoutManager.getSpanSizeLookup())
							.spanCount(spanCount)
							.edgeMargin((int) getResources().getDimension(R.dimen.activity_horizontal_margin))
							.midMargin((int) getResources().getDimension(R.dimen.grid_mid_margin))
							.build()
			);
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			recyclerView.addItemDecoration(
					new ListSpacingDecorator.Builder(getContext())
							.paddingHorizontal(R.dimen.activity_horizontal_margin)
							.paddingVerticalPixel(0)
							.build()
			);
		}
		recyclerView.setAdapter(adapter);

		// A new presenter binding is made for each view and disposed with it, so render only runs
		// while the bound views exist.
		disposeOn(DESTROY_VIEW, PSPresenter.bind(
				this,
				new PSInteractor(
						DraftManager.getInstance(getOwner()),
						draftDBHelper(),
						DraftType.DRAFT
				)
		     ));

		disposeOn(
				DESTROY_VIEW,
				RxView.clicks(create).subscribe(onCreate::onNext)
		);

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The superclass is called first; codes other than the two handled here fall through with
		// no local action.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_CATEGORY:
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK with a category creates a draft; a cancelled picker does
					// nothing.
					createDraft(ChooseCategoryActivity.getCategory(data));
				}
				break;
			case REQUEST_CREATE:
				if (resultCode == Activity.RESULT_OK) {
					// The returned draft is pushed into onUpdate to trigger a reload.
					onUpdate.onNext(CreateProductActivity.getDraft(data));
				}
				break;
		}
	}

	@Override
	public Observable<Object> firstLoad() {
		// A single value, so each bound view asks for exactly one initial load.
		return Observable.just(RxUtil.NONE);
	}

	@Override
	public Observable<Object> refresh() {
		// Reload requests from sends, re-drafts, deletions and editor returns.
		return onUpdate.toObservable();
	}

	@Override
	public void render(PSViewState viewState) {
		// drafts null hides both the list and the empty view, [] shows only the empty view, and a
		// non-empty list shows only the list.
		recyclerView.setVisibility(viewState.drafts != null && !viewState.drafts.isEmpty() ? View.VISIBLE : View.GONE);
		progressView.setVisibility(viewState.loadingFirstPage ? View.VISIBLE : View.GONE);
		empty.setVisibility(viewState.drafts != null && viewState.drafts.isEmpty() ? View.VISIBLE : View.GONE);

		if (viewState.drafts != null) {
			adapter.setAll(viewState.drafts);
			// The adapter's create entry is enabled only when at least one draft exists.
			adapter.setEnableCreate(!viewState.drafts.isEmpty());
		}
		// The error panel is shown or hidden independently of the list, so an error can appear
		// next to stale drafts.
		if (viewState.error != null) {
			error.setVisibility(View.VISIBLE);
			errorMessage.setText(com.ralneno.immofacile_tablet.util.Error.getShortMessage(getContext(), viewState.error));
		} else {
			error.setVisibility(View.GONE);
		}
	}

	/**
	 * The new draft is opened in the editor on the main thread; if creation fails, the error is
	 * reported and no screen opens.
	 */
	private void createDraft(Category category) {
		DraftManager.getInstance(getOwner())
		            .newDraft(category)
		            .observeOn(AndroidSchedulers.mainThread())
		            .subscribe(
				            draft -> startActivityForResult(
						            CreateProductActivity.newIntent(getContext(), draft.getId()),
						            REQUEST_CREATE
				            ),
				            com.ralneno.immofacile_tablet.util.Error::report
		            );
	}

	/**
	 * Asks for confirmation first; on yes it deletes on the calling thread and then requests a
	 * reload.
	 */
	private void onDelete(ProductDraft draft) {
		new MaterialDialog.Builder(getContext())
				.title(R.string.deletion)
				.content(R.string.want_delete_product)
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.onPositive((dialog, which) -> {
					draftManager.delete(draft);
					onUpdate.onNext(RxUtil.NONE);
				})
				.show();
	}
}
