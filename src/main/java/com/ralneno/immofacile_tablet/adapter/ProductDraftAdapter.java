/*
 * Shows product drafts in a RecyclerView, newest first, with an optional extra row at the top for
 * creating a product. The drafts list holds only drafts; when enableCreate is set, every adapter
 * position is offset by one, and listToAdapterPosition and adapterToListPosition translate between
 * the two index spaces. setAll sorts a copy, diffs it against the current list with
 * DraftDiffCallback and forwards the diff through that offset. Row events are wired at bind time
 * and republished on adapter-level processors, so callers subscribe once to onSend, onEdit,
 * onDelete, onDraft, onOpen or onCreate instead of to each row.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.util.diff.DraftDiffCallback;
import com.ralneno.immofacile_tablet.view.CreateProductView;
import com.ralneno.immofacile_tablet.view.ProductDraftView;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDraftAdapter extends RecyclerView.Adapter<ProductDraftAdapter.Holder> {

    /**
     * View type of the create row, which getItemViewType only returns for adapter position 0.
     */
    public static final int CREATE_TYPE = 1;

    private static final int DRAFT_TYPE = 0;

    /**
     * Sorted by lastUpdate, newest first, each time it is replaced through setAll; indices here
     * are list positions, not adapter positions.
     */
    private ArrayList<ProductDraft> drafts = new ArrayList<>();
    /**
     * Passed unchanged to every draft view in setData; replacing it through setMandatory rebinds
     * every row.
     */
    private Map<String, Critary> mandatory = new HashMap<>();
    private boolean enableCreate;
    /**
     * Relays that rows push into; as PublishProcessors, a subscriber only sees events emitted
     * after it subscribes.
     */
    private PublishProcessor<ProductDraft> onSend = PublishProcessor.create();
    private PublishProcessor<ProductDraft> onEdit = PublishProcessor.create();
    private PublishProcessor<ProductDraft> onDelete = PublishProcessor.create();
    private PublishProcessor<ProductDraft> onDraft = PublishProcessor.create();
    private PublishProcessor<ProductDraft> onOpen = PublishProcessor.create();
    private PublishProcessor<Object> onCreate = PublishProcessor.create();

    @Override
    public ProductDraftAdapter.Holder onCreateViewHolder(ViewGroup parent, int vt) {
        switch (vt) {
            case DRAFT_TYPE: {
                ProductDraftView view = new ProductDraftView(parent.getContext());
                return new Holder(view);
            }
            case CREATE_TYPE:
                CreateProductView view = new CreateProductView(parent.getContext());
                // The create row is wired once per view holder, here, because onBindViewHolder
                // binds nothing for CREATE_TYPE.
                view.onCreate().subscribe(onCreate::onNext);
                return new Holder(view);
        }
        // Reached only for a view type other than the two that getItemViewType returns.
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(ProductDraftAdapter.Holder holder, int pos) {
        // Drops the previous bind's subscriptions first, so a recycled holder does not emit events
        // for the draft it showed before.
        holder.dispose();
        switch (getItemViewType(pos)) {
            case DRAFT_TYPE: {
                // Shifts the adapter position back past the create row; with enableCreate, adapter
                // position 3 reads drafts index 2.
                ProductDraft doc = drafts.get(adapterToListPosition(pos));
                holder.getView().setData(doc, mandatory);
                CompositeDisposable disposable = new CompositeDisposable();
                // Each click is mapped to the draft captured at bind time. A DRAFT type is
                // reported as an edit, a SENT one as an open, and any other draft type is ignored.
                disposable.add(holder.getView().onOpen().map(v -> doc).subscribe(d -> {
                    switch (d.getDraftType()) {
                        case DRAFT:
                            onEdit.onNext(d);
                            break;
                        case SENT:
                            onOpen.onNext(d);
                            break;
                        default:
                            break;
                    }
                }));
                disposable.add(holder.getView().onSend().map(v -> doc).subscribe(onSend::onNext));
                disposable.add(holder.getView().onDraft().map(v -> doc).subscribe(onDraft::onNext));
                disposable.add(holder.getView().onDelete().map(v -> doc).subscribe(onDelete::onNext));
                // Kept so the next bind or dispose call can cancel all four subscriptions
                // together.
                holder.disposable = disposable;
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int pos) {
        return pos == 0 && enableCreate ? CREATE_TYPE : DRAFT_TYPE;
    }

    @Override
    public int getItemCount() {
        return drafts.size() + (enableCreate ? 1 : 0);
    }

    @Override
    public long getItemId(int pos) {
        // The create row reports id 0, and each draft row reports its own id.
        return enableCreate && pos == 0 ? 0 : drafts.get(adapterToListPosition(pos)).getId();
    }

    public boolean isEnableCreate() {
        return enableCreate;
    }

    public void setEnableCreate(boolean enableCreate) {
        // Compares before assigning, so a notify is sent only on an actual change; inserting or
        // removing position 0 shifts every draft row by one.
        boolean change = this.enableCreate != enableCreate;
        this.enableCreate = enableCreate;
        if (change) {
            if (enableCreate)
                notifyItemInserted(0);
            else
                notifyItemRemoved(0);
        }
    }

    public void clear() {
        // Goes through setAll, so the removals are diffed and notified per range instead of as a
        // full refresh.
        setAll(new ArrayList<>());
    }

    public void addAll(Collection<ProductDraft> add) {
        // Appends and then re-sorts in setAll, so added drafts land by lastUpdate rather than at
        // the end; drafts already present are not merged.
        setAll(Lists.newArrayList(Iterables.concat(drafts, add)));
    }

    public void setAll(List<ProductDraft> add) {
        // Copies the input so sorting never reorders the caller's list.
        ArrayList<ProductDraft> list = new ArrayList<>(add);
        // Descending by lastUpdate: o2 is compared to o1, so the most recent draft comes first.
        Collections.sort(list, (o1, o2) -> o2.getLastUpdate().compareTo(o1.getLastUpdate()));
        // The diff is computed while the old list is still in place, since DraftDiffCallback needs
        // both lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DraftDiffCallback(this.drafts, list));
        // Assigned before dispatching, because the notify calls below can trigger rebinding that
        // reads drafts.
        this.drafts = list;
        // DiffUtil reports list positions, and each callback shifts them past the create row; for
        // example, an insert at list position 0 becomes adapter position 1 when enableCreate is
        // true.
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(listToAdapterPosition(position), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(listToAdapterPosition(position), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(listToAdapterPosition(fromPosition), listToAdapterPosition(toPosition));
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                // The payload is dropped, so changed rows get a full rebind.
                notifyItemRangeChanged(listToAdapterPosition(position), count);
            }
        });
    }

    public Map<String, Critary> getMandatory() {
        return mandatory;
    }

    public void setMandatory(Map<String, Critary> mandatory) {
        // Every draft view depends on this map, so the whole data set is refreshed.
        this.mandatory = mandatory;
        notifyDataSetChanged();
    }

    public Observable<ProductDraft> onSend() {
        return onSend.toObservable();
    }

    public Observable<ProductDraft> onEdit() {
        return onEdit.toObservable();
    }

    public Observable<ProductDraft> onDelete() {
        return onDelete.toObservable();
    }

    public Observable<ProductDraft> onDraft() {
        return onDraft.toObservable();
    }

    public Observable<ProductDraft> onOpen() {
        return onOpen.toObservable();
    }

    public Observable<Object> onCreate() {
        return onCreate.toObservable();
    }

    private int listToAdapterPosition(int pos) {
        return pos + (enableCreate ? 1 : 0);
    }

    private int adapterToListPosition(int pos) {
        return pos - (enableCreate ? 1 : 0);
    }

    public class Holder extends RecyclerView.ViewHolder {

        /**
         * Subscriptions of the current bind; null when nothing is bound.
         */
        private Disposable disposable;

        public Holder(View itemView) {
            super(itemView);
            // Rows fill the list's width and size their height to their content.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public ProductDraftView getView() {
            return (ProductDraftView) itemView;
        }

        public void dispose() {
            if (disposable != null)
                disposable.dispose();
            disposable = null;
        }

    }
}
