/*
 * Backs a reorderable list of Piece rooms in which each row can be dragged to a new place or
 * swiped left to delete it. The newStyle flag picks one row layout for every row at once, and the
 * sol flag is handed to the older row view on each bind. Touches are split by x position: the left
 * three quarters of a row may start a drag and the right quarter may start a swipe. A completed
 * swipe removes the Piece from the adapter's list and then publishes it through the onDelete
 * stream.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Piece;
import com.ralneno.immofacile_tablet.view.FormRoomView;
import com.ralneno.immofacile_tablet.view.RoomView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class FormRoomAdapter extends RecyclerArrayAdapter<FormRoomAdapter.Holder,Piece> implements DraggableItemAdapter<FormRoomAdapter.Holder>, SwipeableItemAdapter<FormRoomAdapter.Holder>{
    private PublishProcessor<Piece> onSelect = PublishProcessor.create();
    /**
     * Emits each Piece after a confirmed swipe has removed it from the list; see
     * MySwipeResultActionRemoveItem.
     */
    private PublishProcessor<Piece> onDelete = PublishProcessor.create();

    /**
     * Passed to FormRoomView.setSol on every old-style bind; new-style rows do not use it.
     */
    private boolean sol;
    /**
     * When true every row uses the holder_room layout with a RoomView, otherwise the
     * holder_form_room layout with a FormRoomView.
     */
    private boolean newStyle;
    private static final int TYPE_OLD = 1;
    private static final int TYPE_NEW = 2;

    public FormRoomAdapter() {
        // Stable ids let rows be tracked by id rather than by position while they move; the ids
        // come from getItemId.
        setHasStableIds(true);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_OLD:
                View old = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_form_room, parent, false);
                FormRoomView formRoom = (FormRoomView) old.findViewById(R.id.item);
                // The same inner item view is given as both the swipeable container and the
                // background target, so onSetSwipeBackground paints the sliding content itself.
                return new Holder(old, formRoom, formRoom);
            case TYPE_NEW:
                View nw = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_room, parent, false);
                RoomView room = (RoomView) nw.findViewById(R.id.item);
                return new Holder(nw, room, room);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(FormRoomAdapter.Holder holder, int position) {
        // The view is looked up again by R.id.item rather than taken from the holder fields; the
        // current layout decides which view class it is.
        switch (getItemViewType(position)) {
            case TYPE_OLD:
                FormRoomView formRoom = (FormRoomView) holder.itemView.findViewById(R.id.item);
                formRoom.setData(getItem(position));
                formRoom.setSol(sol);
                break;
            case TYPE_NEW:
                RoomView room = (RoomView) holder.itemView.findViewById(R.id.item);
                room.setData(getItem(position));
                break;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the Piece's hashCode, so a row keeps its id as long as its Piece's hashCode
        // stays the same.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so flipping newStyle changes the type of all rows and
        // RecyclerView builds holders of the other layout instead of rebinding the old ones.
        return newStyle ? TYPE_NEW : TYPE_OLD;
    }

    @Override
    public void onSwipeItemStarted(Holder holder, int position) {

    }

    @Override
    public SwipeResultAction onSwipeItem(Holder holder, int position, int result) {
        // A canceled swipe returns the default action, which leaves the row in place; any other
        // result builds a remove action bound to the Piece found at this position when the swipe
        // ends.
        if (result == SwipeableItemConstants.RESULT_CANCELED) {
            return new SwipeResultActionDefault();
        } else {
            return new MySwipeResultActionRemoveItem(getItem(position));
        }
    }

    @Override
    public int onGetSwipeReactionType(Holder holder, int position, int x, int y) {
        // Touches in the left 75% may start a drag, so swiping is disabled there. Only the right
        // quarter may swipe left, so drag and swipe never compete for one touch.
        return onCheckCanStartDrag(holder,position,x,y) ? SwipeableItemConstants.REACTION_CAN_NOT_SWIPE_ANY : SwipeableItemConstants.REACTION_CAN_SWIPE_LEFT;
    }

    @Override
    public void onSetSwipeBackground(Holder holder, int position, int type) {
        // While swiping left, the row frame shows the delete drawable and the content gets a white
        // fill so it stays opaque as it slides away; in any other state both are reset, and
        // resource 0 clears the content's background.
        if (type == SwipeableItemConstants.DRAWABLE_SWIPE_LEFT_BACKGROUND) {
            holder.itemView.setBackgroundResource(R.drawable.bg_swipe_delete);
            holder.getBackground().setBackgroundResource(R.color.white);
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
            holder.getBackground().setBackgroundResource(0);
        }
    }

    @Override
    public boolean onCheckCanStartDrag(Holder holder, int position, int x, int y) {
        // Example: for a row 800 px wide, x below 600 may start a drag, and x from 600 to 800
        // falls to the swipe check instead.
        return x < holder.itemView.getWidth() * 0.75f;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(Holder holder, int position) {
        // A null range places no limit on where a dragged row may go, and onCheckCanDrop likewise
        // accepts every drop position.
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Delegates each step of the drag to move in the base adapter.
        move(fromPosition,toPosition,false);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        // Rebinding at drag start and again at drag finish refreshes every visible row, not only
        // the dragged one.
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }

    public Observable<Piece> onSelect() {
        return onSelect.toObservable();
    }

    public Observable<Piece> onDelete() {
        return onDelete.toObservable();
    }

    public boolean isSol() {
        return sol;
    }

    public void setSol(boolean sol) {
        this.sol = sol;
        // notifyDataSetChanged rebinds all rows so the new flag reaches every visible
        // FormRoomView.
        notifyDataSetChanged();
    }

    public boolean isNewStyle() {
        return newStyle;
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;
        // The rebind also changes every row's view type, so all rows are rebuilt in the other
        // layout.
        notifyDataSetChanged();
    }

    /**
     * Holds the row root, the inner view that slides during a swipe, and the view whose background
     * is swapped while swiping.
     */
    public class Holder extends AbstractDraggableSwipeableItemViewHolder {
        View drag;
        View background;

        public Holder(View itemView,View drag,View background) {
            super(itemView);
            this.drag = drag;
            this.background = background;
            // Rows are forced to the full parent width and to their own content height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public View getSwipeableContainerView() {
            // The swipe moves this inner view rather than the whole itemView, so the frame's
            // delete background stays visible behind it.
            return drag;
        }

        public View getBackground() {
            return background;
        }
    }

    /**
     * Keeps the Piece captured at swipe time, so the removal targets that object even if positions
     * shift before the action runs.
     */
    private class MySwipeResultActionRemoveItem extends SwipeResultActionRemoveItem {
        private Piece room;

        public MySwipeResultActionRemoveItem(Piece room) {
            this.room = room;
        }

        @Override
        protected void onPerformAction() {
            // Removal comes first, so onDelete subscribers already see the list without the Piece.
            remove(this.room);
            onDelete.onNext(this.room);
        }
    }
}
