/*
 * Catches single taps on a RecyclerView child and scrolls the list so the tapped child's center
 * meets the list's center. The gesture detector only reports a completed tap-up, so drags and
 * other touches are not intercepted. Children touching either edge of the list are left where they
 * are.
 */
package com.ralneno.immofacile_tablet.util;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemCenter implements RecyclerView.OnItemTouchListener
{
    private GestureDetector gestureDetector;

    public RecyclerItemCenter(Context context)
    {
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
        if(child != null && gestureDetector.onTouchEvent(e))
        {

            // A child starting at x 0 or ending exactly at the list's right edge is not
            // re-centred; returning false lets the tap reach the child as usual.
            if (child.getX() == 0)
            {
                return false;
            }
            else if (child.getX() + child.getWidth() == rv.getWidth())
            {
                return false;
            }

            int childCenter = (int) (child.getX() + child.getWidth()/2);
            int screenCenter = rv.getWidth()/2;

            // Example: list width 1000 and a child at x 700 with width 200 give a child center of
            // 800, a list center of 500 and a scroll of 300 px.
            int distance = childCenter - screenCenter;

            if (distance != 0)
            {
                // The scroll is posted 50 ms later rather than run during interception; returning
                // true claims the gesture for this listener, whose onTouchEvent does nothing with
                // it.
                new Handler().postDelayed(() -> rv.smoothScrollBy(distance, 0), 50);
                return true;
            }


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
}
