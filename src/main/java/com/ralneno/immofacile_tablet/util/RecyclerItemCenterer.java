/*
 * Snaps a horizontal list once scrolling stops: when the RecyclerView goes idle it finds the
 * checked child whose center lies nearest the list's center and smooth-scrolls by that offset.
 * Children are read through the LinearLayoutManager passed in, which has to be the one attached to
 * the list. The snap scroll ends in another idle state, where the nearest distance is then zero,
 * so nothing further is posted.
 */
package com.ralneno.immofacile_tablet.util;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemCenterer extends RecyclerView.OnScrollListener
{
    private LinearLayoutManager layoutManager;


    public RecyclerItemCenterer(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            // Example: visible positions 4 to 6 give delta 2, so the loop checks three children.
            int delta = lastVisibleItem - firstVisibleItem;

            Integer nearestDistance = null;
            for (int i = 0; i <= delta; i++)
            {
                View child = layoutManager.getChildAt(i);
                if (child != null)
                {
                    int childCenter = (int) (child.getX() + child.getWidth()/2);
                    int screenCenter = recyclerView.getWidth()/2;

                    int distance = childCenter - screenCenter;

                    // Absolute values decide the winner but its sign is kept, e.g. distances of
                    // -120 and 80 pick 80, and a negative winner scrolls the other way.
                    if (nearestDistance == null || Math.abs(distance) < Math.abs(nearestDistance))
                    {
                        nearestDistance = distance;
                    }

                }
            }

            if (nearestDistance != null && nearestDistance != 0)
            {

                // Copied to an effectively final local so the posted lambda can capture it.
                int finalNearestDistance = nearestDistance;
                new Handler().postDelayed(() -> recyclerView.smoothScrollBy(finalNearestDistance, 0), 50);
            }

        }
    }
}
