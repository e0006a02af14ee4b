/*
 * Displays the user's notifications as an expandable list of up to four groups (products, people,
 * actions and messages) built from a NotificationResult. It acts as the view in a presenter loop.
 * NotificationPresenter.bind takes the interactor and this fragment, reads intents from firstLoad,
 * refresh and onWantUpdate, and pushes NotificationViewState objects back into render. Each render
 * that carries data replaces the adapter and its subscriptions. Row taps go to the host through
 * the Callbacks listener, and clicks on the favorite view are published on onFavorite.
 */
package com.ralneno.immofacile_tablet.fragment.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.NotificationExpandableAdapter;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.NotificationManager;
import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.model.CustomerNotification;
import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.ralneno.immofacile_tablet.mvi.notification.NotificationInteractor;
import com.ralneno.immofacile_tablet.mvi.notification.NotificationPresenter;
import com.ralneno.immofacile_tablet.mvi.notification.NotificationView;
import com.ralneno.immofacile_tablet.mvi.notification.NotificationViewState;
import com.ralneno.immofacile_tablet.request.result.NotificationResult;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.RecyclerSelectClickListener;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.ActionView;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.view.RxView;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationListFragment extends BaseFragment implements NotificationView
{
    /**
     * Package-private so the Icepick class can read and write it; saved in onSaveInstanceState and
     * starts as ListView.INVALID_POSITION.
     */
    @State
    int activatedPosition = ListView.INVALID_POSITION;
    @BindView(R.id.recycler)
    RecyclerView                 recyclerView;
    @BindView(R.id.progress)
    View                         progressView;
    @BindView(R.id.content)
    View                         content;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout           refreshLayout;
    @BindView(R.id.empty)
    View                         empty;
    @BindView(R.id.error)
    View                         error;
    @BindView(R.id.error_message)
    TextView                     errorMessage;
    /**
     * The adapter currently shown; replaced on each render with data, and read by the touch
     * listener to map a position to an item.
     */
    private NotificationExpandableAdapter adapter;
    /**
     * Holds the subscriptions of the current adapter so they can be disposed when the next adapter
     * replaces it.
     */
    private Disposable                    adapterDisposable;
    private PublishProcessor<Object>       onFavorite    = PublishProcessor.create();
    private PublishProcessor<ActionView.UpdateAction> onWantUpdate  = PublishProcessor.create();
    /**
     * Emits once per view creation to ask the presenter for the first load.
     */
    private PublishProcessor<Object>       firstLoad     = PublishProcessor.create();
    private NotificationInteractor         interactor;
    private NotificationListFragment.Callbacks listener;

    public NotificationListFragment()
    {
        super();
    }

    public static NotificationListFragment newInstance()
    {
        return new NotificationListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The interactor lives as long as the fragment, so it survives view rebuilds, while the
        // presenter binding is made anew for each view.
        interactor = new NotificationInteractor(retrofitAPI(),
                new NotificationManager(getOwner()));

        // Any update request from the adapter first hides the soft keyboard; this subscription
        // lasts until onDestroy.
        disposeOn(DESTROY, onWantUpdate.subscribe(action -> Divers.showHideKeyBoard(getActivity(), false)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        butterBind(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Only CustomerNotification rows are reported from here and yield true. Products reach the
        // listener through the adapter's onSelectProduct stream instead, and any other row yields
        // false.
        recyclerView.addOnItemTouchListener(new RecyclerSelectClickListener(getContext(),
                (v, position) -> {
                    Object item = adapter.getListItem(position);
                    if (item instanceof CustomerNotification) {
                        notifyItemSelected(((CustomerNotification) item));
                        return true;
                    } else {
                        return false;
                    }
                }));
        // Binding here, before onViewCreated, means the presenter is already subscribed to
        // firstLoad when it fires; the binding is disposed with the view.
        disposeOn(DESTROY_VIEW, NotificationPresenter.bind(interactor, this));

        // The favorite view is looked up by id rather than bound as a field; its clicks feed
        // onFavorite until the view is destroyed.
        disposeOn(DESTROY_VIEW,
                RxView.clicks(ButterKnife.findById(view, R.id.favorite))
                        .subscribe(onFavorite::onNext));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // firstLoad is a PublishProcessor, which drops items that have no subscriber, so this must
        // come after the presenter was bound in onCreateView.
        firstLoad.onNext(RxUtil.NONE);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that no selection reaches a host that has gone; NotificationFragment sets it
        // again on each view creation.
        this.listener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Writes activatedPosition into the outgoing state.
        Icepick.saveInstanceState(this, outState);
    }

    public Observable<Object> onFavorite()
    {
        return onFavorite.toObservable();
    }

    /**
     * Each non-null collection becomes one group, always in the order products, people, actions,
     * messages. A null collection leaves its group out, while an empty one still adds an empty
     * group. The products are wrapped into a single Products child, and that group is the only one
     * built with the second Parent argument set to true.
     */
    private List<ParentListItem> generateList(@Nullable Collection<TinyProduct> products,
                                              @Nullable Collection<CustomerNotification> customers,
                                              @Nullable Collection<ActionNotification> actions,
                                              @Nullable Collection<ActionNotification> messages)
    {
        List<ParentListItem> result = new ArrayList<>();
        if (products != null) {
            List<NotificationExpandableAdapter.Products> temp = new ArrayList<>(1);
            temp.add(new NotificationExpandableAdapter.Products(products));
            NotificationExpandableAdapter.Parent<NotificationExpandableAdapter.Products>
                    parent = new NotificationExpandableAdapter.Parent<>(temp, true);
            parent.setTitle(getString(R.string.last_products));
            parent.setIcon(R.drawable.ic_business_black_24px);

            result.add(parent);
        }

        if (customers != null) {
            NotificationExpandableAdapter.Parent<CustomerNotification>
                    parent = new NotificationExpandableAdapter.Parent<>(new ArrayList<>(customers), false);
            parent.setTitle(getString(R.string.last_peoples));
            parent.setIcon(R.drawable.ic_group_24dp);

            result.add(parent);
        }

        if (actions != null) {
            NotificationExpandableAdapter.Parent<ActionNotification>
                    parent = new NotificationExpandableAdapter.Parent<>(new ArrayList<>(actions), false);
            parent.setTitle(getString(R.string.last_actions));
            parent.setIcon(R.drawable.ic_assignment_late_24dp);

            result.add(parent);
        }

        if (messages != null) {
            NotificationExpandableAdapter.Parent<ActionNotification>
                    parent = new NotificationExpandableAdapter.Parent<>(new ArrayList<>(messages), false);
            parent.setTitle(getString(R.string.last_messages));
            parent.setIcon(R.drawable.ic_message_24dp);

            result.add(parent);
        }

        return result;
    }

    /**
     * Builds a new adapter from the result, sends its product selections to the listener and its
     * update requests to onWantUpdate, then swaps it in; the previous adapter's subscriptions are
     * disposed only after the new adapter has been set.
     */
    private void generateAdapter(NotificationResult notification)
    {
        CompositeDisposable disposable = new CompositeDisposable();
        NotificationExpandableAdapter adapter = new NotificationExpandableAdapter(
                generateList(notification.getProducts(), notification.getCustomers(),
                        notification.getActions(), notification.getMessages()));

        disposable.add(adapter.onSelectProduct().subscribe(this::notifyItemSelected));
        disposable.add(adapter.onWantUpdate().subscribe(onWantUpdate::onNext));
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapterDisposable != null) {
            adapterDisposable.dispose();
        }
        adapterDisposable = disposable;
    }

    protected void notifyItemSelected(CustomerNotification customer)
    {
        // The selection is dropped while no listener is attached, for example between onDetach and
        // the host's next setListener call.
        if (listener != null) {
            listener.onItemSelected(customer);
        }
    }

    protected void notifyItemSelected(TinyProduct product)
    {
        if (listener != null) {
            listener.onItemSelected(product);
        }
    }

    public Callbacks getListener()
    {
        return listener;
    }

    public void setListener(Callbacks listener)
    {
        this.listener = listener;
    }

    @Override
    public Observable<?> firstLoad()
    {
        return firstLoad.toObservable();
    }

    @Override
    public Observable<?> refresh()
    {
        // Emits on each pull-to-refresh gesture, for as long as the presenter stays subscribed.
        return RxSwipeRefreshLayout.refreshes(refreshLayout);
    }

    @Override
    public Observable<ActionView.UpdateAction> onWantUpdate()
    {
        return onWantUpdate.toObservable();
    }

    /**
     * Each state is drawn in full. Its flags choose which of the progress, list, empty and error
     * views show, and the one-off results (refresh error, actionUpdated, update error) appear as
     * snackbars. For example, data whose four lists are all empty shows the empty view and hides
     * the list. setRefreshing is called only when the state differs from the spinner.
     */
    @Override
    public void render(NotificationViewState state)
    {
        if (refreshLayout.isRefreshing() != state.loadingPullToRefresh) {
            refreshLayout.setRefreshing(state.loadingPullToRefresh);
        }
        progressView.setVisibility(state.loadingFirstPage ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state.data != null && !isEmptyData(state.data) ? View.VISIBLE : View.GONE);
        empty.setVisibility(state.data != null && isEmptyData(state.data) ? View.VISIBLE : View.GONE);
        if (state.firstPageError != null) {
            error.setVisibility(View.VISIBLE);
            errorMessage.setText(Error.getShortMessage(getContext(), state.firstPageError));
        } else {
            error.setVisibility(View.GONE);
        }
        if (state.pullToRefreshError != null) {
            Snackbar.make(refreshLayout, Error.getShortMessageOrDefault(getContext(), state.pullToRefreshError),
                    Snackbar.LENGTH_SHORT)
                    .show();
        }
        // The adapter is rebuilt on every render that carries data, not only when the data has
        // changed.
        if (state.data != null) {
            generateAdapter(state.data);
        }

        if (state.actionUpdated) {
            Snackbar.make(content, R.string.updated, Snackbar.LENGTH_SHORT).show();
        }
        if (state.actionUpdateError != null) {
            Snackbar.make(refreshLayout, Error.getShortMessageOrDefault(getContext(), state.actionUpdateError),
                    Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * True only when all four lists are empty; it calls isEmpty on each, so it expects none of
     * them to be null.
     */
    private boolean isEmptyData(NotificationResult data)
    {
        return data.getProducts().isEmpty()
                && data.getCustomers().isEmpty()
                && data.getActions().isEmpty()
                && data.getMessages().isEmpty();
    }

    /**
     * Implemented by the host, here NotificationFragment, to receive taps on customer and product
     * rows.
     */
    public interface Callbacks
    {
        void onItemSelected(CustomerNotification item);

        void onItemSelected(TinyProduct product);
    }

}
