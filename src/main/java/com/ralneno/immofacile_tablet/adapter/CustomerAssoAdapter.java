/*
 * Shows a customer's associations as up to two sections, each a header row followed by its
 * entries. CHILD associations form the first section and PARENT associations the second. A section
 * with no entries is left out, header included. Positions are mapped to a row kind and to a list
 * index by arithmetic on the two list sizes, so getItemCount, getItemViewType and onBindViewHolder
 * must agree on the same layout. Clicks on entry rows are published through onClick().
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.CustomerAssociationHolder;
import com.ralneno.immofacile_tablet.view.AssoView;
import com.ralneno.immofacile_tablet.view.ViewSimpleHeader;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;

@Instrumented
public class CustomerAssoAdapter extends RecyclerView.Adapter<CustomerAssoAdapter.Holder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Entries of type CHILD, shown in the first section under the contact_associate header;
     * associateTo holds the PARENT entries shown in the second section under the attached_to
     * header.
     */
    private ArrayList<CustomerAssociationHolder> associateAt = new ArrayList<>();
    private ArrayList<CustomerAssociationHolder> associateTo = new ArrayList<>();

    /**
     * One stream is shared by all rows, so subscribers get clicks from every bound entry view.
     */
    private PublishProcessor<CustomerAssociationHolder> onClick = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new Holder(new ViewSimpleHeader(parent.getContext()));
            case TYPE_ITEM:
                return new Holder(new AssoView(parent.getContext()));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // Position 0 is the CHILD header only when that section exists; any other header
                // position, or position 0 when there are no CHILD entries, is the PARENT header.
                holder.header().setText(!associateAt.isEmpty() && position == 0 ? R.string.contact_associate : R.string.attached_to);
                break;
            case TYPE_ITEM: {
                final CustomerAssociationHolder item;
                // With 2 CHILD and 3 PARENT entries, positions are 0 header, 1-2 CHILD, 3 header,
                // 4-6 PARENT; maxAt() is 3 and minTo() is 4, so position 5 reads
                // associateTo.get(1).
                if (position < maxAt()) {
                    item = associateAt.get(position - minAt());
                } else if (position < maxTo()) {
                    item = associateTo.get(position - minTo());
                } else {
                    throw new IllegalStateException();
                }

                AssoView view = (AssoView) holder.itemView;
                view.bind(item);
                // The listener is replaced on each bind, so a recycled view reports the entry it
                // currently shows.
                view.setOnClickListener(v -> onClick.onNext(item));
                break;
            }
        }
    }

    /**
     * Positions outside both sections throw, including any position when both lists are empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (!associateAt.isEmpty()) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position < maxAt()) {
                return TYPE_ITEM;
            }
        }

        if (!associateTo.isEmpty()) {
            if (position == maxAt()) {
                return TYPE_HEADER;
            } else if (position < maxTo()) {
                return TYPE_ITEM;
            }
        }

        throw new IllegalStateException();
    }

    /**
     * Index of the first CHILD entry row: 1 after its header, or 0 when the section is absent.
     */
    private int minAt() {
        return associateAt.isEmpty() ? 0 : 1;
    }

    /**
     * Exclusive end of the CHILD section, header included; 0 when absent, so the PARENT section
     * starts at position 0.
     */
    private int maxAt() {
        return associateAt.isEmpty() ? 0 : 1 + associateAt.size();
    }

    /**
     * Index of the first PARENT entry row, one past its header; the result is only used when
     * associateTo has entries.
     */
    private int minTo() {
        return associateTo.isEmpty() ? 0 : 1 + maxAt();
    }

    private int maxTo() {
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = 0;

        if (!associateAt.isEmpty()) {
            count += 1 + associateAt.size(); //Header
        }

        if (!associateTo.isEmpty()) {
            count += 1 + associateTo.size();
        }

        return count;
    }

    /**
     * Entries are appended to the current lists rather than replacing them; clear() empties both
     * lists. Any type other than PARENT or CHILD throws partway through the loop, after earlier
     * entries were added.
     */
    public void setAll(Collection<CustomerAssociationHolder> associations) {
        for (CustomerAssociationHolder holder : associations) {
            switch (holder.getType()) {
                case PARENT:
                    associateTo.add(holder);
                    break;
                case CHILD:
                    associateAt.add(holder);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

        notifyDataSetChanged();
    }

    public void clear() {
        associateAt.clear();
        associateTo.clear();
        notifyDataSetChanged();
    }

    public Observable<CustomerAssociationHolder> onClick() {
        return onClick.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public ViewSimpleHeader header() {
            return ((ViewSimpleHeader) itemView);
        }
    }
}
