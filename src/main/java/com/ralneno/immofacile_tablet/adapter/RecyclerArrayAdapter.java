/*
 * A generic RecyclerView adapter backed by an ArrayList, where each mutator changes the list and
 * then sends the matching fine-grained notification. Subclasses supply the view holders and
 * binding and read rows through getItem.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public abstract class RecyclerArrayAdapter<T extends RecyclerView.ViewHolder, V> extends RecyclerView.Adapter<T> {

    private ArrayList<V> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list.size();
    }

    public V getItem(int pos) {
        return list.get(pos);
    }

    public boolean add(V data) {
        // Taken before adding, since the new item lands at the old size.
        int pos = getItemCount();
        boolean result = list.add(data);
        if (result)
            notifyItemInserted(pos);
        return result;
    }

    public void set(int pos, V data) {
        list.set(pos, data);
        notifyItemChanged(pos);
    }

    public void insert(int pos, V data) {
        list.add(pos, data);
        notifyItemInserted(pos);
    }

    public boolean addAll(Collection<? extends V> data) {
        int pos = list.size();
        boolean result = list.addAll(data);
        // The range covers the growth of the list; for example, size 3 plus 2 added notifies
        // positions 3 and 4.
        if (result)
            notifyItemRangeInserted(pos, getItemCount() - pos);
        return result;
    }

    public void setAll(@Nullable Collection<? extends V> data) {
        // Checked before clearing: starting from empty, inserting the whole range is enough, and
        // otherwise the list is refreshed entirely. A null argument just empties the list.
        boolean isEmpty = list.isEmpty();
        list.clear();
        if (data != null)
            list.addAll(data);
        if (isEmpty)
            notifyItemRangeInserted(0, list.size());
        else
            notifyDataSetChanged();
    }

    public boolean remove(V data) {
        // Index is read before removal; with duplicates, the first occurrence is both the one
        // removed and the one reported.
        int pos = list.indexOf(data);
        boolean res = list.remove(data);
        if (res)
            notifyItemRemoved(pos);
        return res;
    }

    public boolean remove(int pos) {
        // ArrayList.remove(int) throws for an index out of range and returns the removed element,
        // so false comes back only when that element was null.
        V data = list.remove(pos);
        if (data != null)
            notifyItemRemoved(pos);
        return data != null;
    }

    public void move(int x, int y) {
        move(x, y, true);
    }

    public void move(int x, int y, boolean notify) {
        V data = getItem(x);
        // Removes by index, i.e. the element at x. y is then an index into the shortened
        // list.
        list.remove(x);
        list.add(y, data);
        // With notify false, the list changes without RecyclerView being told, for callers that
        // notify on their own.
        if (notify)
            notifyItemMoved(x, y);
    }

    public int position(V data) {
        return list.indexOf(data);
    }

    public void clear() {
        // Size is kept before clearing so the removed range is known.
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public ArrayList<V> getList() {
        // Returns a copy, so changes to it do not reach the adapter.
        return new ArrayList<>(list);
    }

    public void sort(Comparator<V> comparator) {
        Collections.sort(list, comparator);
        // Reported as changes over all rows rather than as moves, so rows rebind in place.
        notifyItemRangeChanged(0, this.list.size());
    }
}
