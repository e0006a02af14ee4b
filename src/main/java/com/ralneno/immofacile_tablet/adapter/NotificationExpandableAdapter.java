/*
 * Shows notification sections whose headers expand to reveal child rows of three kinds: product
 * galleries, customer entries and actions. The row type is picked from the runtime class of each
 * item in the library's flattened list, and onCreateViewHolder builds the matching view itself, so
 * the library's onCreateChildViewHolder is never used. Every gallery and action view it creates
 * forwards its events into one of two shared processors, which callers read through
 * onSelectProduct() and onWantUpdate(). Expand and collapse callbacks copy the new state into the
 * header's Parent model and rebind that header row.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.model.ActionNotification;
import com.ralneno.immofacile_tablet.model.CustomerNotification;
import com.ralneno.immofacile_tablet.model.TinyProduct;
import com.ralneno.immofacile_tablet.view.ActionView;
import com.ralneno.immofacile_tablet.view.CustomerView;
import com.ralneno.immofacile_tablet.view.GalleryProductView;
import com.ralneno.immofacile_tablet.view.HeaderNotificationView;
import com.ralneno.immofacile_tablet.viewmodel.ActionViewModel;
import com.ralneno.immofacile_tablet.viewmodel.CustomerViewModel;
import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationExpandableAdapter extends ExpandableRecyclerAdapter<NotificationExpandableAdapter.ParentHeader,
        NotificationExpandableAdapter.ChildProduct> {

    /**
     * View type codes: getItemViewType returns one of these based on the item's class, and both
     * onCreateViewHolder and onBindChildViewHolder switch on them, so all three places must agree.
     */
    private static final int TYPE_PARENT = 1;
    private static final int TYPE_CHILD_PRODUCT = 2;
    private static final int TYPE_CHILD_AGENDA = 3;
    private static final int TYPE_CHILD_ACTION = 4;

    /**
     * Each product gallery view created by onCreateViewHolder pushes its selections into this one
     * processor, so a subscriber receives selections from every gallery row.
     */
    private PublishProcessor<TinyProduct> onSelectProduct = PublishProcessor.create();
    private PublishProcessor<ActionView.UpdateAction> onUpdate = PublishProcessor.create();

    public NotificationExpandableAdapter(@NonNull List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
    }

    @Override
    public int getItemViewType(int position) {
        // For a header the flattened list holds a ParentWrapper, and for a child it holds the
        // child object itself. For example, an expanded parent with two children at position 0
        // puts those children at positions 1 and 2.
        Object item = getListItem(position);
        if (item instanceof ParentWrapper) {
            return TYPE_PARENT;
        } else if (item instanceof Products) {
            return TYPE_CHILD_PRODUCT;
        } else if (item instanceof CustomerNotification) {
            return TYPE_CHILD_AGENDA;
        } else if (item instanceof ActionNotification) {
            return TYPE_CHILD_ACTION;
        } else {
            // Any other child class fails here. A null child also ends up in this branch, and
            // item.getClass() then throws a NullPointerException.
            throw new IllegalStateException("Type " + item.getClass().getSimpleName() + " not handled at position " + position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        switch (viewType) {
            case TYPE_PARENT:
                // The header holder gets this adapter as its expand/collapse listener, so a click
                // on the header reaches onParentListItemExpanded or onParentListItemCollapsed.
                ParentHeader parent = onCreateParentViewHolder(parentViewGroup);
                parent.setParentListItemExpandCollapseListener(this);
                return parent;
            case TYPE_CHILD_PRODUCT:
                GalleryProductView galleryProductView = new GalleryProductView(parentViewGroup.getContext());
                // Each new gallery view subscribes once, and its selections flow out through
                // onSelectProduct().
                galleryProductView.onSelect().subscribe(onSelectProduct::onNext);
                return new ChildProduct(galleryProductView);
            case TYPE_CHILD_AGENDA:
                // Customer rows reuse the ChildProduct holder type and forward no events.
                return new ChildProduct(new CustomerView(parentViewGroup.getContext()));
            case TYPE_CHILD_ACTION:
                ActionView actionView = new ActionView(parentViewGroup.getContext());
                actionView.onUpdate().subscribe(onUpdate::onNext);
                return new ChildProduct(actionView);
        }
        // Unreachable for the four codes that getItemViewType returns.
        return null;
    }

    @Override
    public ParentHeader onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return new ParentHeader(new HeaderNotificationView(parentViewGroup.getContext()));
    }

    @Override
    public ChildProduct onCreateChildViewHolder(ViewGroup childViewGroup) {
        // Child holders are built directly in onCreateViewHolder, so the library should not need
        // this method.
        throw new IllegalStateException("Should not be called");
    }

    @Override
    public void onBindParentViewHolder(ParentHeader parentViewHolder, int position, ParentListItem item) {
        HeaderNotificationView view = (HeaderNotificationView) parentViewHolder.itemView;
        // Every parent item passed to the adapter must be a Parent, or this cast fails.
        view.setData((Parent) item);
    }

    @Override
    public void onBindChildViewHolder(ChildProduct holder, int position, Object item) {
        // The type comes from the same flat item that is passed in here, so each cast below
        // matches the view created for that type.
        switch (getItemViewType(position)) {
            case TYPE_PARENT:
                throw new IllegalStateException("Should not be called");
            case TYPE_CHILD_PRODUCT:
                GalleryProductView galleryProductView = (GalleryProductView) holder.itemView;
                galleryProductView.setData(((Products) item).getProducts());
                break;
            case TYPE_CHILD_AGENDA:
                CustomerView customerView = (CustomerView) holder.itemView;
                customerView.setData(new CustomerViewModel((CustomerNotification) item));
                break;
            case TYPE_CHILD_ACTION:
                ActionView actionView = (ActionView) holder.itemView;
                actionView.setData(new ActionViewModel(holder.itemView.getContext(), (ActionNotification) item));
                break;
        }
    }

    @Override
    public Object getListItem(int flatPosition) {
        return super.getListItem(flatPosition);
    }

    @Override
    public void onParentListItemExpanded(int position) {
        // The superclass updates the flattened list first. Position still points at the header
        // wrapper afterwards, because the children are inserted after it.
        super.onParentListItemExpanded(position);
        ParentWrapper wrapper = (ParentWrapper) getListItem(position);
        ((Parent) wrapper.getParentListItem()).setIsExpand(true);
        // Rebinds only the header, so its view can reflect the isExpand value just set.
        notifyItemChanged(position);
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        super.onParentListItemCollapsed(position);
        ParentWrapper wrapper = (ParentWrapper) getListItem(position);
        ((Parent) wrapper.getParentListItem()).setIsExpand(false);
        notifyItemChanged(position);
    }

    public Observable<TinyProduct> onSelectProduct() {
        return onSelectProduct.toObservable();
    }

    public Observable<ActionView.UpdateAction> onWantUpdate() {
        return onUpdate.toObservable();
    }

    public class ParentHeader extends ParentViewHolder {

        public ParentHeader(View parentView) {
            super(parentView);
            parentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public class ChildProduct extends ChildViewHolder {

        public ChildProduct(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The children list is what the library shows under this header. isInitExpand is fixed at
     * construction and drives the first layout, while isExpand tracks the current state through
     * the adapter callbacks.
     */
    public static class Parent<T> implements ParentListItem {

        private List<T> list;
        private boolean isInitExpand;
        private boolean isExpand;
        private String title;
        @DrawableRes
        private int icon;

        public Parent(List<T> list, boolean isExpand) {
            this.list = list;
            this.isInitExpand = isExpand;
            this.isExpand = isExpand;
        }

        @Override
        public List<T> getChildItemList() {
            return list;
        }

        @Override
        public boolean isInitiallyExpanded() {
            return isInitExpand;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(@DrawableRes int icon) {
            this.icon = icon;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }

    public static class Products {

        private ArrayList<TinyProduct> products;

        public Products(Collection<TinyProduct> products) {
            // Copies the collection, so later changes to the caller's collection do not alter the
            // gallery. getProducts returns this internal list itself.
            this.products = new ArrayList<>(products);
        }

        public ArrayList<TinyProduct> getProducts() {
            return products;
        }
    }
}
