/*
 * Lists a customer's action history grouped by calendar day, with a date header row before each
 * day's actions. A TreeMap from start-of-day to that day's actions is the only state. Every
 * position lookup (view type, item, header, section start) walks the map in key order and adds one
 * header plus the list size per day. Each row gets GridSLM layout params with a linear section
 * manager, so the sectioned layout can keep headers apart from items.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.customer.entity.ActionHistory;
import com.ralneno.immofacile_tablet.view.CustomerHistoryView;
import com.ralneno.immofacile_tablet.view.ViewSimpleHeader;
import com.ralneno.immofacile_tablet.viewmodel.HistoryCustomerViewModel;
import com.google.common.collect.Ordering;
import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CustomerHistoryAdapter extends RecyclerView.Adapter<CustomerHistoryAdapter.Holder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Keys are ordered by their natural order, so days appear from earliest to latest.
     */
    private TreeMap<DateTime, ArrayList<ActionHistory>> map = new TreeMap<>(Ordering.natural());
    /**
     * Header text: two-digit day, full month name and four-digit year.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("dd MMMM yyyy");

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new Holder(new ViewSimpleHeader(parent.getContext()));
            case TYPE_ITEM:
                return new Holder(new CustomerHistoryView(parent.getContext()));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The params must name the section's first position, which is its header row, so that
        // header and items are laid out as one section.
        GridSLM.LayoutParams layoutParams = GridSLM.LayoutParams.from(holder.itemView.getLayoutParams());
        layoutParams.setSlm(LinearSLM.ID);
        layoutParams.setFirstPosition(getTop(position));
        layoutParams.width = GridSLM.LayoutParams.MATCH_PARENT;
        layoutParams.height = GridSLM.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);

        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                layoutParams.isHeader = true;
                holder.getHeaderView().setText(formatter.print(getHeader(position)));
                break;
            case TYPE_ITEM:
                layoutParams.isHeader = false;
                holder.getItemView().setData(new HistoryCustomerViewModel(holder.itemView.getContext(), getItem(position)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;

        for (ArrayList<ActionHistory> actionHistories : map.values()) {
            // Example: days with 2 and 3 actions give (1+2)+(1+3) = 7 rows.
            size += 1 + actionHistories.size();
        }

        return size;
    }

    @Override
    public int getItemViewType(int position) {
        int current = 0;

        for (ArrayList<ActionHistory> actionHistories : map.values()) {
            if (position == current) {
                return TYPE_HEADER;
            }
            current += 1 + actionHistories.size();
            if (position < current) {
                return TYPE_ITEM;
            }
        }

        throw new IllegalStateException();
    }

    /**
     * Actions with no date are skipped. The rest are bucketed by the start of their day and added
     * to existing buckets, because the map is not cleared here. Each bucket is then re-sorted with
     * ActionHistory.sortByDate().
     */
    public void setAll(Collection<ActionHistory> actionHistories) {
        for (ActionHistory history : actionHistories) {
            if (history.getActionDate() == null) {
                continue;
            }

            final DateTime dateTime = history.getActionDate().withTimeAtStartOfDay();

            ArrayList<ActionHistory> list = map.get(dateTime);

            if (list == null) {
                list = new ArrayList<>();
                map.put(dateTime, list);
            }

            list.add(history);
        }

        for (ArrayList<ActionHistory> list : map.values()) {
            Collections.sort(list, ActionHistory.sortByDate());
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the header position of the section that contains pos. With sections of 2 and 3
     * actions, pos 5 passes the first section (top 3) and stops in the second with top 7, giving 7
     * - 3 - 1 = 3.
     */
    private int getTop(int pos) {
        int top = 0;

        for (ArrayList<ActionHistory> list : map.values()) {
            top += 1; //Header
            top += list.size();
            if (pos < top) {
                return top - list.size() - 1;
            }
        }

        throw new IllegalStateException();
    }

    public void clear() {
        // The count must be taken while the map still holds the rows being removed.
        int count = getItemCount();
        map.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Returns null for a header position and throws past the last row.
     */
    public ActionHistory getItem(int pos) {
        int current = 0;

        for (ArrayList<ActionHistory> actionHistories : map.values()) {
            if (pos == current) {
                return null;
            }

            current += 1 + actionHistories.size();
            if (pos < current) {
                // current is now one past the section's last row, so with a 3-action section
                // ending at 7, pos 5 gives 5 - 7 + 3 = 1.
                int itemPos = pos - current + actionHistories.size();
                return actionHistories.get(itemPos);
            }
        }

        throw new IllegalStateException();
    }

    /**
     * Only header positions return a day; an item position is skipped by the jump to the next
     * section, and the loop ends by throwing.
     */
    public DateTime getHeader(int pos) {
        int current = 0;

        for (Map.Entry<DateTime, ArrayList<ActionHistory>> entry : map.entrySet()) {
            if (pos == current) {
                return entry.getKey();
            }
            current += 1 + entry.getValue().size();
        }

        throw new IllegalStateException();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public CustomerHistoryView getItemView() {
            return (CustomerHistoryView) itemView;
        }

        public ViewSimpleHeader getHeaderView() {
            return (ViewSimpleHeader) itemView;
        }
    }
}
