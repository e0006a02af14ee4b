/*
 * Collapses every kind of RecyclerView adapter change notification into one callback that takes no
 * arguments. Each override calls the superclass and then OnChange.onChange, so the listener learns
 * that something changed but not which positions or how many. Callers needing positions have to
 * read the adapter themselves.
 */
package com.ralneno.immofacile_tablet.util;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public class SimpleDataObserver extends RecyclerView.AdapterDataObserver
{
    private OnChange listener;

    /**
     * Every callback calls the listener without a null check, so one must be given.
     */
    public SimpleDataObserver(@NonNull OnChange listener)
    {
        this.listener = listener;
    }

    @Override
    public void onChanged()
    {
        super.onChanged();
        listener.onChange();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount)
    {
        super.onItemRangeChanged(positionStart, itemCount);
        listener.onChange();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
    {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        listener.onChange();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount)
    {
        super.onItemRangeInserted(positionStart, itemCount);
        listener.onChange();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount)
    {
        super.onItemRangeRemoved(positionStart, itemCount);
        listener.onChange();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
    {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        listener.onChange();
    }

    public interface OnChange
    {
        public void onChange();
    }
}
