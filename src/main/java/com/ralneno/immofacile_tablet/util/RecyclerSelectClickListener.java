package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Offers a tap on an item of the RecyclerView to its listener, with the tapped view and its
 * adapter position. A listener that selects the item returns true and the tap is consumed;
 * otherwise the item receives it (headers that expand, rows with their own buttons).
 */
public class RecyclerSelectClickListener implements RecyclerView.OnItemTouchListener
{
    private final OnItemSelectListener listener;
    private final GestureDetector      gestureDetector;

    public RecyclerSelectClickListener(Context context, OnItemSelectListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
    {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e))
        {
            int position = rv.getChildAdapterPosition(child);
            return position != RecyclerView.NO_POSITION && listener.onItemSelect(child, position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e)
    {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {

    }

    public interface OnItemSelectListener
    {
        /**
         * Returns true when the item was selected, which consumes the tap.
         */
        boolean onItemSelect(View view, int position);
    }
}
