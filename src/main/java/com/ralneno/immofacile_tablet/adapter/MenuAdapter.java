/*
 * Builds an expandable navigation menu whose groups are laid out from list sizes: a profile header
 * at 0, then a spacing row and the start simple menus if there are any, then a spacing row and the
 * immo menus if there are any, then the end simple menus. The private range helpers recompute
 * these bounds from the current lists on every call, and the view type, lookup, child count and
 * expand checks all go through them. Immo groups with sub-items expand to show those sub-items as
 * children. Taps on the header, its settings control, simple menus, childless immo menus and immo
 * children are pushed into four processors exposed as Observables.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.NavHeaderView;
import com.ralneno.immofacile_tablet.view.SpacingView;
import com.ralneno.immofacile_tablet.view.menu.ImmoHeaderView;
import com.ralneno.immofacile_tablet.view.menu.ImmoItemView;
import com.ralneno.immofacile_tablet.view.menu.SimpleMenuHeaderView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class MenuAdapter extends AbstractExpandableItemAdapter<MenuAdapter.ParentHeader, MenuAdapter.ChildProduct> {

    /**
     * Values only need to be distinct; both spacing rows share one type whether they come before
     * the start menus or before the immo menus.
     */
    private static final int TYPE_GROUP_HEADER = 0;
    private static final int TYPE_GROUP_SIMPLE = 1;
    private static final int TYPE_GROUP_SPACING = 4;
    private static final int TYPE_GROUP_IMMO = 2;
    private static final int TYPE_CHILD_IMMO = 3;

    /**
     * Shown by the header row and set through setUser; null until then.
     */
    private User profile;
    private ArrayList<SimpleMenu> simpleMenus = new ArrayList<>();
    private ArrayList<ImmoMenu> immoMenus = new ArrayList<>();
    private ArrayList<SimpleMenu> simpleMenusEnd = new ArrayList<>();

    private PublishProcessor<Object> onProfile = PublishProcessor.create();
    private PublishProcessor<SimpleMenu> onSimpleMenu = PublishProcessor.create();
    private PublishProcessor<ImmoMenu> onImmoMenu = PublishProcessor.create();
    private PublishProcessor<Object> onSettings = PublishProcessor.create();

    /**
     * Null lists become empty lists so the range math never meets null; the constructor then
     * copies each list.
     */
    public static MenuAdapter newInstance(
            @Nullable List<SimpleMenu> simpleMenus,
            @Nullable List<ImmoMenu> immoMenus,
            @Nullable List<SimpleMenu> simpleMenusEnd) {
        if (simpleMenus == null) {
            simpleMenus = new ArrayList<>(0);
        }
        if (immoMenus == null) {
            immoMenus = new ArrayList<>(0);
        }
        if (simpleMenusEnd == null) {
            simpleMenusEnd = new ArrayList<>(0);
        }
        return new MenuAdapter(simpleMenus, immoMenus, simpleMenusEnd);
    }

    private MenuAdapter(@NonNull List<SimpleMenu> simpleMenus, @NonNull List<ImmoMenu> immoMenus,
                        @NonNull List<SimpleMenu> simpleMenusEnd) {
        this.simpleMenus = new ArrayList<>(simpleMenus);
        this.immoMenus = new ArrayList<>(immoMenus);
        this.simpleMenusEnd = new ArrayList<>(simpleMenusEnd);
        // Ids are positions: a group's id is its group position and a child's id its index within
        // the group.
        setHasStableIds(true);
    }

    public void setUser(User profile) {
        this.profile = profile;
        // Position 0 is always the profile header, so only that row needs refreshing.
        notifyItemChanged(0);
    }

    public void setImmoMenus(ArrayList<ImmoMenu> menus) {
        // The list is stored as given rather than copied as in the constructor, and a full refresh
        // is needed because the immo range and every later position shift with its size.
        this.immoMenus = menus;
        notifyDataSetChanged();
    }

    /**
     * A plain menu entry made of an id resource, a title and an icon drawable resource, shown by
     * SimpleMenuHeaderView.
     */
    public static class SimpleMenu {

        @IdRes
        private int id;
        private String title;
        @DrawableRes
        private int icon;

        public SimpleMenu(@IdRes int id, String title, @DrawableRes int icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }

        @IdRes
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        @DrawableRes
        public int getIcon() {
            return icon;
        }
    }

    /**
     * Maps a group position to the start or end list by subtracting that range's start; with 3
     * start, 2 immo and 1 end menu, position 8 gives simpleMenusEnd.get(0). Any other position
     * throws.
     */
    public SimpleMenu getSimpleMenu(int position) {
        if (isSimpleMenu(position)) {
            int startPosition = getStartPositionSimpleMenu();
            return simpleMenus.get(position - startPosition);
        } else if (isSimpleMenuEnd(position)) {
            int startPosition = getStartPositionSimpleMenuEnd();
            return simpleMenusEnd.get(position - startPosition);
        }
        throw new IndexOutOfBoundsException("Is not position of simple menu, at start or at end");
    }

    public ImmoMenu getImmoMenu(int position) {
        if (isImmoMenu(position)) {
            int startPosition = getStartPositionImmoMenu();
            return immoMenus.get(position - startPosition);
        }
        // The message prints the range with its end exclusive.
        throw new IndexOutOfBoundsException(
                "Immo menu range is [" + getStartPositionImmoMenu() + ", "
                        + getEndPositionImmoMenu() + " ]. Current position : " + position
        );
    }

    private int getStartPositionSimpleMenu() {
        // Position 0 is the header and a spacing row sits at 1 only when start menus exist, so the
        // start range begins at 2, or at 1 when it is empty.
        return shouldShowSpacingSimpleMenu() ? 2 : 1;
    }

    private int getEndPositionSimpleMenu() {
        return getStartPositionSimpleMenu() + simpleMenus.size();
    }

    private int getStartPositionImmoMenu() {
        int start = getEndPositionSimpleMenu();
        // When immo menus exist a spacing row takes the first slot after the start range, pushing
        // the immo range one further.
        return shouldShowSpacingImmoMenu() ? start + 1 : start;
    }

    private int getEndPositionImmoMenu() {
        return getStartPositionImmoMenu() + immoMenus.size();
    }

    private int getStartPositionSimpleMenuEnd() {
        // The end menus follow the immo menus directly, with no spacing row.
        return getEndPositionImmoMenu();
    }

    private int getEndPositionSimpleMenuEnd() {
        return getStartPositionSimpleMenuEnd() + simpleMenusEnd.size();
    }

    private boolean isSimpleMenu(int position) {
        // Ranges are half-open: start inclusive, end exclusive, so an empty list gives an empty
        // range.
        return position >= getStartPositionSimpleMenu() && position < getEndPositionSimpleMenu();
    }

    private boolean isImmoMenu(int position) {
        return position >= getStartPositionImmoMenu() && position < getEndPositionImmoMenu();
    }

    private boolean isSimpleMenuEnd(int position) {
        return position >= getStartPositionSimpleMenuEnd() && position < getEndPositionSimpleMenuEnd();
    }

    private boolean shouldShowSpacingSimpleMenu() {
        // Each spacing row depends only on whether its section has entries.
        return !simpleMenus.isEmpty();
    }

    private boolean shouldShowSpacingImmoMenu() {
        return !immoMenus.isEmpty();
    }

    @Override
    public int getGroupCount() {
        // With 3 start, 2 immo and 1 end menu: header 0, spacing 1, start menus 2 to 4, spacing 5,
        // immo 6 and 7, end menu 8, so the count is 2 + 3 + 1 + 2 + 1 = 9.
        int count = shouldShowSpacingSimpleMenu() ? 2 : 1;
        count += simpleMenus.size();
        count = shouldShowSpacingImmoMenu() ? count + 1 : count;
        count += immoMenus.size();
        count += simpleMenusEnd.size();
        return count;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Only immo groups have children, taken from the menu's getSsItem() list.
        if (isImmoMenu(groupPosition)) {
            ImmoMenu immoMenu = getImmoMenu(groupPosition);
            return immoMenu.getSsItem().size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Order matters: header first, then the spacing check at 1 before the start range test.
        // With no start menus and 2 immo menus, position 1 fails the range test (its end is 1) and
        // matches the immo spacing check, and positions 2 and 3 are immo.
        if (groupPosition == 0) {
            return TYPE_GROUP_HEADER;
        }
        if (shouldShowSpacingSimpleMenu() && groupPosition == 1) {
            return TYPE_GROUP_SPACING;
        }
        if (groupPosition < getEndPositionSimpleMenu()) {
            return TYPE_GROUP_SIMPLE;
        }
        if (shouldShowSpacingImmoMenu() && groupPosition == getEndPositionSimpleMenu()) {
            return TYPE_GROUP_SPACING;
        }
        if (groupPosition < getEndPositionImmoMenu()) {
            return TYPE_GROUP_IMMO;
        }
        // Remaining positions are the simple menus at the end
        return TYPE_GROUP_SIMPLE;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        if (!isImmoMenu(groupPosition)) {
            throw new IllegalStateException("Group don't have child");
        }
        return TYPE_CHILD_IMMO;
    }

    @Override
    public ParentHeader onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_GROUP_HEADER:
                NavHeaderView navHeaderView = new NavHeaderView(parent.getContext());
                // Header taps emit on onProfile and its settings taps are forwarded to onSettings,
                // wired once when the holder is created.
                navHeaderView.setOnClickListener(v -> notifyOnProfile());
                navHeaderView.listenSettings().subscribe(onSettings::onNext);
                return new ParentHeader(navHeaderView, true);
            case TYPE_GROUP_SIMPLE:
                return new ParentHeader(new SimpleMenuHeaderView(parent.getContext()), true);
            case TYPE_GROUP_SPACING:
                return new ParentHeader(
                        SpacingView.createHorizontalSpacing(
                                parent.getContext(), R.dimen.navigation_padding),
                        false
                );
            case TYPE_GROUP_IMMO:
                return new ParentHeader(new ImmoHeaderView(parent.getContext()), true);
            default:
                // An unknown view type gives no holder.
                return null;
        }
    }

    @Override
    public ChildProduct onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Every child is an immo item, the only child view type.
        return new ChildProduct(new ImmoItemView(parent.getContext()));
    }

    @Override
    public void onBindGroupViewHolder(ParentHeader header, int groupPosition, int viewType) {
        switch (viewType) {
            case TYPE_GROUP_HEADER: {
                NavHeaderView navHeaderView = (NavHeaderView) header.itemView;
                navHeaderView.setData(profile);
                break;
            }
            case TYPE_GROUP_SIMPLE: {
                SimpleMenuHeaderView simpleMenuHeaderView = (SimpleMenuHeaderView) header.itemView;
                // The listener is set on every bind because a recycled view may have shown another
                // menu; the menu is looked up when tapped, from the bound group position.
                simpleMenuHeaderView.setOnClickListener(
                        v -> notifyOnSimpleMenu(getSimpleMenu(groupPosition)));
                simpleMenuHeaderView.setData(getSimpleMenu(groupPosition));
                break;
            }
            case TYPE_GROUP_SPACING: {
                // Ignored
                break;
            }
            case TYPE_GROUP_IMMO: {
                ImmoHeaderView immoHeaderView = (ImmoHeaderView) header.itemView;
                final ImmoMenu immoMenu = getImmoMenu(groupPosition);
                // Childless immo menus are clickable and emit themselves; menus with children get
                // their listener cleared so a recycled header does not keep another menu's
                // listener, and they expand instead, as onCheckCanExpandOrCollapseGroup allows.
                if (immoMenu.getSsItem().isEmpty()) {
                    immoHeaderView.setOnClickListener(v -> notifyOnImmoMenu(immoMenu));
                } else {
                    immoHeaderView.setOnClickListener(null);
                }
                // 4 is the "expanded" state flag
                boolean isExpand = (header.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0;
                // The header is told whether its group is currently expanded, read from the
                // holder's state flags.
                immoHeaderView.setIsExpand(isExpand);
                immoHeaderView.setData(immoMenu);
                break;
            }
        }
    }

    @Override
    public void onBindChildViewHolder(ChildProduct children, final int groupPosition,
                                      final int childPosition, int viewType) {
        if (!isImmoMenu(groupPosition)) {
            throw new IllegalStateException("Only ImmoMenu have childs");
        }

        // Children are immo menus too, and a tap on one emits that child rather than its parent.
        final ImmoMenu immoMenu = getImmoMenu(groupPosition)
                .getSsItem().get(childPosition);

        ImmoItemView immoItemView = (ImmoItemView) children.itemView;

        immoItemView.setOnClickListener(v -> notifyOnImmoMenu(immoMenu));
        immoItemView.setData(immoMenu);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(ParentHeader parentHeader, int groupPosition, int x, int y, boolean expand) {
        // Only immo groups with at least one sub-item can expand or collapse; the touch
        // coordinates and the direction are ignored.
        return isImmoMenu(groupPosition) && !getImmoMenu(groupPosition).getSsItem().isEmpty();
    }

    public class ParentHeader extends AbstractExpandableItemViewHolder {
        public ParentHeader(View v, boolean fillParent) {
            super(v);
            // Spacing rows pass false so they keep their own layout params instead of being
            // stretched to full width.
            if (fillParent) {
                v.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public class ChildProduct extends AbstractExpandableItemViewHolder {
        public ChildProduct(View v) {
            super(v);
            v.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected void notifyOnProfile() {
        // The tap carries no data of its own, so RxUtil.NONE is emitted.
        onProfile.onNext(RxUtil.NONE);
    }

    protected void notifyOnSimpleMenu(SimpleMenu simpleMenu) {
        onSimpleMenu.onNext(simpleMenu);
    }

    protected void notifyOnImmoMenu(ImmoMenu immoMenu) {
        onImmoMenu.onNext(immoMenu);
    }

    public Observable<Object> onProfile() {
        // Each Observable is backed by a PublishProcessor, so a subscriber gets only events that
        // happen after it subscribes.
        return onProfile.toObservable();
    }

    public Observable<ImmoMenu> onImmoMenu() {
        return onImmoMenu.toObservable();
    }

    public Observable<SimpleMenu> onSimpleMenu() {
        return onSimpleMenu.toObservable();
    }

    public Observable<Object> onSettings() {
        return onSettings.toObservable();
    }
}
