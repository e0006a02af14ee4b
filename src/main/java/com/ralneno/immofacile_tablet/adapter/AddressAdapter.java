/*
 * Backs an expandable, swipeable list in which each group row is an Address and its child rows are
 * the BALs at that address. The data lives in one sorted map from address to a name-sorted set of
 * BALs, and every group or child position is resolved by walking that map in order, so positions,
 * ids and views all follow the map's ordering. The bind methods wire each row's clicks into
 * PublishProcessors, which callers see as Observables. Swipe actions remove entries from the map,
 * refresh the whole list and then emit the removed item. Every change ends with
 * notifyDataSetChanged rather than a finer-grained notification.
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
import com.ralneno.immofacile_tablet.view.BALView;
import com.ralneno.immofacile_tablet.view.GroupAddressView;
import com.ralneno.immofacile_tablet.viewmodel.BalAddressViewModel;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.TreeMap;
import java.util.TreeSet;

public class AddressAdapter extends AbstractExpandableItemAdapter<AddressAdapter.ParentHeader, AddressAdapter.ChildProduct> implements ExpandableSwipeableItemAdapter<AddressAdapter.ParentHeader, AddressAdapter.ChildProduct> {
    /**
     * Orders BALs by the display name built from first and last name with the application context.
     * The sets using it are TreeSets, so two BALs whose names compare equal count as the same
     * element and only the first one added is kept.
     */
    private static final Comparator<BAL> BAL_COMPARATOR = Ordering.natural().onResultOf((BAL bal) -> BalAddressViewModel.name(MyApplication.getContext(), bal.getFirstName(), bal.getLastName()));

    /**
     * Keys are ordered and deduplicated by AddressComparator rather than by equals, and the
     * iteration order of this map defines the group positions.
     */
    private TreeMap<Address, TreeSet<BAL>> datas = new TreeMap<>(new AddressComparator());

    /**
     * These processors are hot: subscribers receive only the events emitted after they subscribe.
     */
    private PublishProcessor<BAL> onClick = PublishProcessor.create();
    private PublishProcessor<BAL> onDeleteBAl = PublishProcessor.create();
    private PublishProcessor<Address> onClickAddress = PublishProcessor.create();
    private PublishProcessor<Address> onDeleteAddress = PublishProcessor.create();
    private PublishProcessor<Address> onCreateAddress = PublishProcessor.create();

    public AddressAdapter() {
        // Stable ids come from getGroupId and getChildId, which return the Address and BAL ids, so
        // those ids need to be unique within their kind.
        setHasStableIds(true);
    }

    /**
     * Replaces all content. Each address's BALs are copied into a fresh name-sorted set, so later
     * additions to address.getBals() do not show up here.
     */
    public void setData(final Collection<Address> addresses) {
        datas.clear();
        for (Address address : addresses) {
            TreeSet<BAL> treeSet = new TreeSet<>(BAL_COMPARATOR);
            treeSet.addAll(address.getBals());
            datas.put(address, treeSet);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the BAL to the group of its own address, creating a one-element group if no key
     * compares equal to that address yet. For example, adding a BAL to an address not yet shown
     * yields a new group with a child count of 1.
     */
    public void addBal(BAL bal) {
        if (datas.containsKey(bal.getAddress())) {
            datas.get(bal.getAddress()).add(bal);
        } else {
            TreeSet<BAL> treeSet = new TreeSet<>(BAL_COMPARATOR);
            treeSet.add(bal);
            datas.put(bal.getAddress(), treeSet);
        }
        notifyDataSetChanged();
    }

    /**
     * If an equal address is already a key, its BAL set is replaced wholesale by the address's
     * current BALs.
     */
    public void addAddress(Address address) {
        TreeSet<BAL> treeSet = new TreeSet<>(BAL_COMPARATOR);
        treeSet.addAll(address.getBals());
        datas.put(address, treeSet);
        notifyDataSetChanged();
    }

    /**
     * Scans the sorted keys linearly using equals, and returns -1 when no key matches, as
     * Iterables.indexOf does.
     */
    public int getAddressPosition(Address address) {
        return Iterables.indexOf(datas.keySet(), (item)-> item.equals(address));
    }

    public void clear() {
        datas.clear();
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

    /**
     * Emits the address whose add action was triggered in its group row.
     */
    public Observable<Address> onCreateAt() {
        return onCreateAddress.toObservable();
    }

    public Observable<Address> onClickAddress() {
        return onClickAddress.toObservable();
    }

    /**
     * Walks the key set up to groupPosition, so each lookup costs time proportional to the
     * position. An out-of-range position throws IndexOutOfBoundsException.
     */
    public Address getAddress(int groupPosition) {
        return Iterables.get(datas.keySet(),groupPosition);
    }

    /**
     * Resolves the group's address first, then walks its sorted BAL set to the child index.
     */
    public BAL getBAL(int groupPosition,int childPosition) {
        return Iterables.get(datas.get(getAddress(groupPosition)), childPosition);
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return datas.get(getAddress(groupPosition)).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getAddress(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getBAL(groupPosition, childPosition).getId();
    }

    @Override
    public ParentHeader onCreateGroupViewHolder(ViewGroup parent,@IntRange(from = -8388608L,to = 8388607L) int viewType) {
        // The row view is placed inside the inflated swipe_holder layout, and the holder keeps
        // both so that the inner view can be the part that swipes.
        GroupAddressView groupAddressView = new GroupAddressView(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_holder, parent, false);
        viewGroup.addView(groupAddressView);
        return new ParentHeader(viewGroup, groupAddressView);
    }

    @Override
    public ChildProduct onCreateChildViewHolder(ViewGroup parent,@IntRange(from = -8388608L,to = 8388607L) int viewType) {
        BALView balView = new BALView(parent.getContext());
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_holder, parent, false);
        viewGroup.addView(balView);
        return new ChildProduct(viewGroup, balView);
    }

    @Override
    public void onBindGroupViewHolder(ParentHeader holder, int groupPosition,@IntRange(from = -8388608L,to = 8388607L) int viewType) {
        // Holders are recycled, so the subscriptions from the previous binding are dropped first;
        // otherwise clicks would also be reported for the address shown earlier.
        if(holder.disposable != null) {
            holder.disposable.dispose();
        }
        GroupAddressView view = holder.view;
        Address address = getAddress(groupPosition);
        // flag 4: group is expanded
        view.setData(address, (holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0);

        // Both the add action and a click on the row are mapped to this address and forwarded to
        // the adapter-wide processors.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(view.onAdd().map(object-> address).subscribe(onCreateAddress::onNext));
        compositeDisposable.add(RxView.clicks(view).map(object-> address).subscribe(onClickAddress::onNext));
        holder.disposable = compositeDisposable;
    }

    @Override
    public void onBindChildViewHolder(ChildProduct holder, int groupPosition, int childPosition,@IntRange(from = -8388608L,to = 8388607L) int viewType) {
        // As for groups, the subscription tied to the BAL this holder showed before is dropped.
        if(holder.disposable != null) {
            holder.disposable.dispose();
        }
        BALView view = holder.view;
        BAL bal = getBAL(groupPosition, childPosition);
        view.setData(new BalAddressViewModel(view.getContext(), bal));
        // Captures the bound BAL so that a click reports the item currently displayed.
        holder.disposable = RxView.clicks(view).subscribe(object->onClick.onNext(bal));
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ParentHeader holder, int groupPosition, int x, int y, boolean expand) {
        // Uses the address's own BAL collection rather than the set held in the map, so an address
        // with no BALs cannot be expanded.
        return !getAddress(groupPosition).getBals().isEmpty();
    }

    @Override
    public SwipeResultAction onSwipeGroupItem(ParentHeader holder, int groupPosition, int result) {
        // Only a left or right swipe yields a removal; any other result returns null and no action
        // is taken.
        return Arrays.asList(SwipeableItemConstants.RESULT_SWIPED_LEFT, SwipeableItemConstants.RESULT_SWIPED_RIGHT).contains(result) ?
            new RemoveAddress(getAddress(groupPosition)) : null;
    }

    @Override
    public SwipeResultAction onSwipeChildItem(ChildProduct holder, int groupPosition, int childPosition, int result) {
        // The address and BAL are captured at swipe time, so the action removes those objects even
        // if positions shift before it runs.
        return Arrays.asList(SwipeableItemConstants.RESULT_SWIPED_LEFT, SwipeableItemConstants.RESULT_SWIPED_RIGHT).contains(result) ?
            new RemoveBal(getAddress(groupPosition), getBAL(groupPosition, childPosition)) : null;
    }

    @Override
    public void onSetGroupItemSwipeBackground(ParentHeader holder, int groupPosition, int type) {
    }

    @Override
    public void onSetChildItemSwipeBackground(ChildProduct holder, int groupPosition, int childPosition, int type) {
    }

    @Override
    public void onSwipeGroupItemStarted(ParentHeader holder, int groupPosition) {
        // Rebinds every row when a swipe begins.
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeChildItemStarted(ChildProduct holder, int groupPosition, int childPosition) {
        notifyDataSetChanged();
    }

    @Override
    public int onGetChildItemSwipeReactionType(ChildProduct holder, int groupPosition, int childPosition, int x, int y) {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    @Override
    public int onGetGroupItemSwipeReactionType(ParentHeader holder, int groupPosition, int x, int y) {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H;
    }

    /**
     * Holder for a BAL row; disposable holds the click subscription from the last bind.
     */
    class ChildProduct extends BaseHolder {
        Disposable disposable;

        BALView view;

        private ChildProduct(View itemView, BALView view) {
            super(itemView);
            this.view = view;
        }

        @Override
        public View getSwipeableContainerView() {
            return view;
        }
    }

    class ParentHeader extends BaseHolder {
        Disposable disposable;
        GroupAddressView view;

        private ParentHeader(View itemView, GroupAddressView view) {
            super(itemView);
            this.view = view;
        }

        @Override
        public View getSwipeableContainerView() {
            return view;
        }
    }

    /**
     * Removal action for one BAL. It holds the objects themselves rather than their positions.
     */
    private class RemoveBal extends SwipeResultActionRemoveItem {
        private Address address;
        private BAL bal;

        RemoveBal(Address address, BAL bal) {
            this.address = address;
            this.bal = bal;
        }

        @Override
        protected void onPerformAction() {
            // Lets the library run its own removal handling before the map is changed.
            super.onPerformAction();

            if(datas.containsKey(address)) {
                TreeSet<BAL> treeSet = datas.get(address);
                // Nothing is refreshed or emitted unless the BAL was actually present, so a
                // repeated action stays silent.
                if (treeSet.remove(bal)) {
                    // An address left with no BALs is dropped as a group as well; for example,
                    // removing the only BAL of an address reduces getGroupCount by one.
                    if(treeSet.isEmpty()) {
                        datas.remove(address);
                    }
                    notifyDataSetChanged();
                    // The delete event is emitted after the refresh.
                    onDeleteBAl.onNext(bal);
                }
            }
        }
    }

    private class RemoveAddress extends SwipeResultActionRemoveItem {
        private Address address;

        RemoveAddress(Address address) {
            this.address = address;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // Removes the whole group together with its BALs, and the event fires only when the
            // address was still a key.
            if (datas.remove(address) != null) {
                notifyDataSetChanged();
                onDeleteAddress.onNext(address);
            }
        }
    }

    /**
     * Stores the expand state flags that the expandable library sets on the holder;
     * onBindGroupViewHolder reads them to show the expanded state.
     */
    abstract class BaseHolder extends AbstractSwipeableItemViewHolder implements ExpandableItemViewHolder {
        private int mExpandStateFlags;

         BaseHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setExpandStateFlags(int flags) {
            mExpandStateFlags = flags;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandStateFlags;
        }
    }
}
