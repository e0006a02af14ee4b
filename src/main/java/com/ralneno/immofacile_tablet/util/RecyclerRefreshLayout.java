/*
 * Enables a SwipeRefreshLayout's pull-to-refresh only while its RecyclerView is scrolled to the
 * very top, re-checked on every scroll event.
 */
package com.ralneno.immofacile_tablet.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerRefreshLayout extends RecyclerView.OnScrollListener
{

    SwipeRefreshLayout layout;

    public RecyclerRefreshLayout(SwipeRefreshLayout layout)
    {
        this.layout=layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        int position = 0;

        if (recyclerView != null && recyclerView.getChildCount() != 0)
        {
            View child = recyclerView.getChildAt(0);
            // A first child whose top sits above the list, e.g. -40, means the list is scrolled
            // down and refresh is disabled; an empty list keeps position 0 and stays enabled.
            position = child.getTop();
        }

        layout.setEnabled(position >= 0);
    }
}
