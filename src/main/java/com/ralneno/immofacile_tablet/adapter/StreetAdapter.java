/*
 * Feeds an expandable, swipeable RecyclerView that groups addresses by street and lists the BALs
 * held at each address. Callers change content through setData, addBal, addAddress or removeBal.
 * Each of these edits the nested sorted map datas and then calls flushData, which rebuilds
 * internalDatas: flat per-street row lists that every count, id, view-type and bind call reads by
 * position. Within a street, each address contributes its BAL rows followed by one "add" row. Row
 * clicks, street taps, "add" taps and swipe deletions reach callers as events on the
 * PublishProcessor streams returned by the on... methods.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.IntRange;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.comparator.AddressComparator;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.util.MapUtil;
import com.ralneno.immofacile_tablet.view.ChildBalView;
import com.ralneno.immofacile_tablet.view.GroupStreetView;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Ordering;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class StreetAdapter extends AbstractExpandableItemAdapter<StreetAdapter.ParentHeader, StreetAdapter.ChildViewHolder> implements ExpandableSwipeableItemAdapter<StreetAdapter.ParentHeader, StreetAdapter.ChildViewHolder> {

    /**
     * View type ids returned by getChildItemViewType and switched on when creating and binding
     * child holders: a BAL row and an "add" row.
     */
    private final static int CHILD_BAL           = 0;
    private final static int CHILD_ADD           = 1;

    /**
     * Streets sort by name with runs of whitespace collapsed, accents stripped and case folded, so
     * "Rue  de l'Église" sorts as "rue de l'eglise". Because datas is a TreeMap on this
     * comparator, two Street keys whose folded names are equal count as the same key whatever
     * their ids.
     */
    private final static Comparator<Street> STREET_COMPARATOR = Ordering.natural().onResultOf((Street e) -> Normalizer.normalize(StringUtils.normalizeSpace(e.name), Normalizer.Form.NFD).toLowerCase().replaceAll("[^\\p{ASCII}]", ""));
    private final static Comparator<Address> ADDRESS_COMPARATOR = new AddressComparator();
    /**
     * BALs sort by the display name that BalAddressViewModel builds. A TreeSet on this comparator
     * keeps only the first of two BALs whose names compare equal, so same-name BALs at one address
     * collapse into one entry.
     */
    private final static Comparator<BAL> BAL_COMPARATOR = Ordering.natural().onResultOf((BAL e) -> BalAddressViewModel.name(MyApplication.getContext(), e.getFirstName(), e.getLastName()));

    /**
     * Source of truth: street, then address, then BALs, with each level sorted. Address keys are
     * matched by ADDRESS_COMPARATOR, not by equals.
     */
    private final TreeMap<Street, TreeMap<Address, TreeSet<BAL>>> datas = new TreeMap<>(STREET_COMPARATOR);
    /**
     * Rebuilt from datas by flushData, so its insertion order follows the sorted street order and
     * gives group positions. Keys here are looked up through Street.equals, that is, by id.
     * Streets that have no rows are absent.
     */
    private final LinkedHashMap<Street, ArrayList<ChildHolder>> internalDatas = new LinkedHashMap<>();

    /**
     * A PublishProcessor delivers only to subscribers present when an event fires; nothing is
     * buffered for later subscribers.
     */
    private final PublishProcessor<BAL> onClick = PublishProcessor.create();
    private final PublishProcessor<BAL> onDeleteBAl = PublishProcessor.create();
    private final PublishProcessor<Street> onClickStreet = PublishProcessor.create();
    private final PublishProcessor<Address> onDeleteAddress = PublishProcessor.create();
    private final PublishProcessor<Address> onCreateAddress = PublishProcessor.create();

    public StreetAdapter() {
        // Stable ids let RecyclerView match rows across the full notifyDataSetChanged rebuilds.
        // Group ids are street ids, and child ids come from ChildHolder.id.
        setHasStableIds(true);
    }

    /**
     * Replaces all content. Addresses whose streets fold to the same name are merged under one
     * street key, and addresses that compare equal share one BAL set.
     */
    public void setData(final Collection<Address> addresses) {
        datas.clear();
        for (Address address : addresses) {
            MapUtil.computeIfAbsent(MapUtil.computeIfAbsent(datas, new Street(address), (key) -> new TreeMap<>(ADDRESS_COMPARATOR)), address, (key) -> new TreeSet<>(BAL_COMPARATOR))
                    .addAll(address.getBals());
        }
        flushData();
    }

    /**
     * Walks datas in sorted order. An address with BALs B1 and B2 yields three rows: (address,
     * B1), (null, B2), then the "add" row (address, null). The address therefore travels only with
     * the first BAL row. Add-row ids follow -id-1, so address id 0 gives -1 and id 5 gives -6.
     */
    private void flushData() {
        internalDatas.clear();
        for (Street key : datas.keySet()) {
            TreeMap<Address, TreeSet<BAL>> subMap = datas.get(key);
            ArrayList<ChildHolder> childs = new ArrayList<>();
            // Addresses with an empty BAL set produce no rows at all, not even their "add" row.
            for (Address address : Iterables.filter(subMap.keySet(), (address1) -> !subMap.get(address1).isEmpty())) {
                // Flips after the first BAL, so every later BAL row of this address carries a null
                // address.
                boolean created = false;
                for (BAL bal : subMap.get(address)) {
                    childs.add(new ChildHolder(created ? null : address, bal, bal.getId()));
                    created = true;
                }
                // negative id keeps the "add" row apart from BAL ids
                childs.add(new ChildHolder(address, null, address.getId() * -1 - 1));
            }
            // A street whose addresses all have empty sets gets no group, and getStreetPosition
            // returns -1 for it.
            if (!childs.isEmpty()) {
                internalDatas.put(key, childs);
            }
        }
        // A full reset is used because the row lists are rebuilt from scratch rather than edited
        // in place.
        notifyDataSetChanged();
    }

    /**
     * Creates the street and address buckets on demand from bal.getAddress(), which must be
     * non-null because Street reads it. If a BAL with an equal display name already sits at that
     * address, the set is left unchanged.
     */
    public void addBal(final BAL bal) {
        Street streetHeader = new Street(bal.getAddress());
        TreeMap<Address, TreeSet<BAL>> parent = datas.get(streetHeader);
        if (parent == null) {
            parent = new TreeMap<>(ADDRESS_COMPARATOR);
            datas.put(streetHeader, parent);
        }
        TreeSet<BAL> balAddressViewModels = parent.get(bal.getAddress());
        if (balAddressViewModels == null) {
            balAddressViewModels = new TreeSet<>(BAL_COMPARATOR);
            parent.put(bal.getAddress(), balAddressViewModels);
        }
        balAddressViewModels.add(bal);
        flushData();
    }

    /**
     * An existing set is kept, so BALs already held under an equal address stay. A new address
     * shows no row until a BAL is added.
     */
    public void addAddress(final Address address) {
        Street parent = new Street(address);
        TreeMap<Address, TreeSet<BAL>> addresses = datas.get(parent);
        if (addresses == null) {
            addresses = new TreeMap<>(ADDRESS_COMPARATOR);
            datas.put(parent, addresses);
        }

        TreeSet<BAL> child = addresses.get(address);
        if (child == null) {
            child = new TreeSet<>(BAL_COMPARATOR);
            addresses.put(address, child);
        }
        flushData();
    }

    public void removeBal(final BAL bal) {
        // Flattens every BAL set of every street and address into one iterable. It then deletes,
        // through the sets' own iterators, each BAL that equals bal; the match here uses equals,
        // not BAL_COMPARATOR. Emptied address sets and street maps stay in datas, where flushData
        // hides them and a later addBal refills them.
        Iterables.removeIf(Iterables.concat(Iterables.concat(Iterables.transform(Iterables.concat(datas.values()), (map) -> map.values()))), (o) -> o.equals(bal));
        // The delete event fires before the rows are rebuilt, and it fires even when no stored BAL
        // matched.
        onDeleteBAl.onNext(bal);
        flushData();
    }

    public int getStreetPosition(Street street) {
        // Returns the position among visible groups, matched by street id, or -1 when the street
        // has no visible rows.
        return Iterables.indexOf(internalDatas.keySet(), (input) -> input.equals(street));
    }

    public void clear() {
        datas.clear();
        internalDatas.clear();
        notifyDataSetChanged();
    }

    public Observable<BAL> onClick() {
        return onClick.toObservable();
    }

    public Observable<BAL> onDeleteBal() {
        return onDeleteBAl.toObservable();
    }

    public Observable<Address> onDeleteAddress() {
        return onDeleteAddress.toObservable();
    }

    public Observable<Address> onCreateAt() {
        return onCreateAddress.toObservable();
    }

    public Observable<Street> onClickStreet() {
        return onClickStreet.toObservable();
    }

    /**
     * Walks the key set up to the index, so the cost grows with the position. An index outside 0
     * to getGroupCount()-1 throws IndexOutOfBoundsException.
     */
    private Street getStreet(int groupPosition) {
        return Iterables.get(internalDatas.keySet(), groupPosition);
    }

    @Override
    public int getGroupCount() {
        return internalDatas.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return internalDatas.get(getStreet(groupPosition)).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Street ids double as group ids, which is what the stable-id setting relies on.
        return getStreet(groupPosition).id;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return internalDatas.get(getStreet(groupPosition)).get(childPosition).id;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // The "add" row is the only kind of child that has an address and no BAL.
        return internalDatas.get(getStreet(groupPosition)).get(childPosition).isAddItem()
                ? CHILD_ADD
                : CHILD_BAL;
    }

    @Override
    public ParentHeader onCreateGroupViewHolder(ViewGroup viewGroup, @IntRange(from = -8388608L, to = 8388607L) int viewType) {
        GroupStreetView view = new GroupStreetView(viewGroup.getContext());
        // Each row is wrapped in the swipe_holder layout. The holders return the inner view as the
        // swipeable container, so only that part slides.
        ViewGroup root = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swipe_holder, viewGroup, false);
        root.addView(view);
        return new ParentHeader(root, view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, @IntRange(from = -8388608L, to = 8388607L) int viewType) {
        View view;
        ViewGroup root = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.swipe_holder, viewGroup, false);
        switch (viewType) {
            case CHILD_BAL:
                view = new ChildBalView(viewGroup.getContext());
                break;
            case CHILD_ADD:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_child_bal_add, viewGroup, false);
                break;
            default:
                // Not reached as long as getChildItemViewType returns only the two child types.
                throw new IllegalStateException();
        }
        root.addView(view);
        return new ChildViewHolder(root, view);
    }

    @Override
    public void onBindGroupViewHolder(ParentHeader holder, int groupPosition, @IntRange(from = -8388608L, to = 8388607L) int viewType) {
        // Holders are recycled, so the click subscription from the previous bind is disposed
        // first; otherwise one click would also emit the street bound earlier.
        if (holder.disposable != null) {
            holder.disposable.dispose();
        }
        final GroupStreetView view = holder.view;
        final Street street = getStreet(groupPosition);
        // The expanded state is read from the flags that the expandable library stores on the
        // holder through BaseHolder.
        view.setData(getStreet(groupPosition).name, (holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0);
        // The street is captured at bind time, so a click reports the street bound to this holder.
        holder.disposable = RxView.clicks(view)
                .map((o) -> street)
                .subscribe(onClickStreet::onNext);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, @IntRange(from = -8388608L, to = 8388607L) int viewType) {
        // Disposed for the same recycling reason as in group holders.
        if (holder.disposable != null) {
            holder.disposable.dispose();
        }
        final ChildHolder childHolder = internalDatas.get(getStreet(groupPosition)).get(childPosition);

        switch (viewType) {
            case CHILD_BAL:
                final ChildBalView view = (ChildBalView) holder.view;
                // childHolder.address is null for every BAL row except the first of its address,
                // and ChildBalView receives it as is.
                view.setData(childHolder.address, childHolder.bal);
                holder.disposable = RxView.clicks(view).subscribe((o) -> onClick.onNext(childHolder.bal));
                break;
            case CHILD_ADD:
                // Emits the address this "add" row belongs to on the onCreateAt stream.
                holder.disposable = RxView.clicks(holder.view.findViewById(R.id.add))
                        .subscribe((o) -> onCreateAddress.onNext(childHolder.address));
                break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ParentHeader holder, int groupPosition, int x, int y, boolean expand) {
        // flushData stores only non-empty lists, so every visible group passes this check.
        return !internalDatas.get(getStreet(groupPosition)).isEmpty();
    }

    @Override
    public SwipeResultAction onSwipeChildItem(ChildViewHolder holder, final int groupPosition, int childPosition, int result) {
        // Only a full left or right swipe deletes; any other result returns null and the row
        // stays. Only BAL rows can swipe, so the row's bal is non-null here.
        if (Arrays.asList(SwipeableItemConstants.RESULT_SWIPED_LEFT, SwipeableItemConstants.RESULT_SWIPED_RIGHT).contains(result)) {
            return new RemoveBal(internalDatas.get(getStreet(groupPosition)).get(childPosition).bal);
        }
        return null;
    }

    @Override
    public SwipeResultAction onSwipeGroupItem(ParentHeader holder, int groupPosition, int result) {
        return null;
    }

    @Override
    public int onGetChildItemSwipeReactionType(ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        // Making "add" rows unswipeable keeps RemoveBal from ever receiving a null BAL.
        return this.getChildItemViewType(groupPosition, childPosition) == CHILD_BAL
                ? SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H
                : SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public int onGetGroupItemSwipeReactionType(ParentHeader holder, int groupPosition, int x, int y) {
        return 0;
    }

    @Override
    public void onSetChildItemSwipeBackground(ChildViewHolder holder, int groupPosition, int childPosition, int type) {

    }

    @Override
    public void onSetGroupItemSwipeBackground(ParentHeader holder, int groupPosition, int type) {

    }

    @Override
    public void onSwipeGroupItemStarted(ParentHeader holder, int groupPosition) {
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeChildItemStarted(ChildViewHolder holder, int groupPosition, int childPosition) {
        notifyDataSetChanged();
    }

    /**
     * Row model for one child. It is a BAL row with its address (the first BAL of an address), a
     * BAL row with a null address (later BALs), or an "add" row with the address and a null BAL.
     * id is the BAL id, or the negated address id minus one.
     */
    private static class ChildHolder {

        public final Address address;
        public final BAL bal;
        public final int id;

        public ChildHolder(Address address, BAL bal, int id) {
            this.address = address;
            this.bal = bal;
            this.id = id;
        }

        public boolean isAddItem() {
            return address != null && bal == null;
        }


        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("address", address)
                    .add("bal", bal)
                    .toString();
        }
    }

    /**
     * Group key built from an address's street id and name. equals and hashCode use only id, so
     * internalDatas and getStreetPosition match by id, while datas sorts and matches by folded
     * name.
     */
    public final static class Street {
        public final int id;
        public final String name;

        public Street(Address address) {
            this.id = address.getStreetId();
            this.name = address.getName();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Street)) return false;

            Street street = (Street) o;

            return id == street.id;

        }

        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("id", id)
                    .add("name", name)
                    .toString();
        }
    }


    /**
     * Stores the expand-state flags that the expandable library writes and reads; both holder
     * types inherit it.
     */
    abstract class BaseHolder extends AbstractSwipeableItemViewHolder implements ExpandableItemViewHolder {
        private int mExpandStateFlags;

        BaseHolder(View view) {
            super(view);
        }

        @Override
        public void setExpandStateFlags(int flag) {
            mExpandStateFlags = flag;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandStateFlags;
        }
    }

    class ParentHeader extends BaseHolder {

        GroupStreetView view;
        Disposable disposable;

        private ParentHeader(View itemView, GroupStreetView view) {
            super(itemView);
            this.view = view;
        }

        @Override
        public View getSwipeableContainerView() {
            return view;
        }
    }

    class ChildViewHolder extends BaseHolder {

        View view;
        Disposable disposable;

        private ChildViewHolder(View itemView, View view) {
            super(itemView);
            this.view = view;
        }

        @Override
        public View getSwipeableContainerView() {
            return view;
        }
    }

    /**
     * Swipe result for a BAL row. After the base action runs, it calls removeBal, which deletes
     * the BAL, emits it on onDeleteBal and rebuilds the rows.
     */
    private class RemoveBal extends SwipeResultActionRemoveItem {

        private BAL bal;

        RemoveBal(BAL bal) {
            this.bal = bal;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            StreetAdapter.this.removeBal(bal);
        }
    }
}
