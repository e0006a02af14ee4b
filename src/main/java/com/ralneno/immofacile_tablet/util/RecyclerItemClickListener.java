package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.view.View;

/**
 * Reports a tap on an item of the RecyclerView with the tapped view and its adapter position.
 * The tap is not consumed, so the item itself still receives it.
 */
public class RecyclerItemClickListener extends RecyclerSelectClickListener
{
    public RecyclerItemClickListener(Context context, OnItemClickListener listener)
    {
        super(context, (view, position) -> {
            listener.onItemClick(view, position);
            return false;
        });
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }
}
