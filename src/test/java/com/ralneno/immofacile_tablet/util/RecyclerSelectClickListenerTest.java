/*
 * Drives a RecyclerSelectClickListener, attached as an item touch listener, through real touch
 * dispatch under Robolectric: a three-row list in an activity, rows that log their clicks, and a
 * selection callback that logs each offer and accepts only position 1. Both kinds of event go into
 * one list, so the assertion checks their order as well as their content.
 */
package com.ralneno.immofacile_tablet.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The notification list's taps: a row its listener selects (a customer) takes the tap, any other
 * row (a header that expands, an action with its buttons) gets it as its own click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerSelectClickListenerTest {

    @Test
    public void aSelectedRowTakesTheTapAndTheOthersKeepTheirClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows are 100 pixels high, so a tap at y hits position y / 100: 150 is row 1 and
                // 50 is row 0.
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setOnClickListener(v -> events.add("click " + position));
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addOnItemTouchListener(new RecyclerSelectClickListener(activity, (view, position) -> {
            events.add("offered " + position);
            return position == 1;
        }));
        activity.setContentView(list);
        // Runs the pending layout so the rows exist at their positions before any tap.
        shadowOf(Looper.getMainLooper()).idle();

        tap(list, 150);
        tap(list, 50);

        // Row 1 is offered and swallowed; row 0 is offered, refused, and then clicked.
        assertEquals(java.util.Arrays.asList("offered 1", "offered 0", "click 0"), events);
    }

    private static void tap(RecyclerView list, float y) {
        long down = SystemClock.uptimeMillis();
        // Down and up at one point 40 ms apart, so the list sees a tap, not a scroll or a long
        // press.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 10, y, 0));
        // View posts its click to the main looper, so without this idle "click 0" would arrive
        // after the assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
