/*
 * Presents a tree of categories as a flat list, one level at a time. At the root, with an empty
 * stack, it shows a title row followed by the root categories. After descending, it shows the
 * title, a back row, then each category of the current level as a header followed by its own
 * children, or by itself when it has none. Clicking a category with children pushes it and
 * redraws, clicking a leaf emits it through listenCategory, and the back row pops one level.
 * getItemCount, getItemViewType and getCategory each walk this same layout and have to stay in
 * step.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.Category;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

@Instrumented
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_BACK = 3;

    private ArrayList<Category> rootCategories = new ArrayList<>();
    /**
     * Path of categories opened from the root; the top of the stack is the level being shown.
     */
    private Stack<Category> stack = new Stack<>();

    private PublishProcessor<Category> publishCategory = PublishProcessor.create();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_header, parent, false));
            case TYPE_BACK:
            case TYPE_ITEM:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_section, parent, false));
        }
        throw new IllegalStateException();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Row 0 always shows the fixed title string, whatever level is open.
        if (position == 0) {
            holder.setText(holder.itemView.getContext().getString(R.string.msg_verif_crit));
        } else {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    // Header rows below the back row show the name of a category at the current
                    // level.
                    holder.setText(getCategory(flatPosition(position)).getName());
                    break;
                case TYPE_BACK: {
                    holder.setText(holder.itemView.getContext().getString(R.string.msg_verif_retour));
                    holder.itemView.setOnClickListener((v) -> back());
                    break;
                }
                case TYPE_ITEM: {
                    // Item rows map to a child category, or to the parent itself when it has no
                    // children, and a click opens or selects it.
                    Category category = getCategory(flatPosition(position));
                    holder.setText(category.getName());
                    holder.itemView.setOnClickListener((v) -> onCategory(category));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // At the root there is one title row plus one row per category.
        if (stack.isEmpty()) {
            return getCurrentCategories().size() + 1;
        } else {
            // Below the root there are the title and back rows, one header per category, and each
            // category's child count, counting at least one. For example, A with 2 children and B
            // with none give 2 + 2 + 2 + 1 = 7 rows.
            int count = getCurrentCategories().size() + 2;
            for (Category category : getCurrentCategories()) {
                count += Math.max(1, category.getChilds().size());
            }
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(stack.isEmpty()) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == 1) {
                return TYPE_BACK;
            }
            // Walks the groups starting at row 2. For A with 2 children and B with none, row 2 is
            // A's header, rows 3 and 4 are items, row 5 is B's header and row 6 is an item.
            int start = 2;
            for (Category category : getCurrentCategories()) {
                if (position == start) {
                    return TYPE_HEADER;
                } else {
                    start += Math.max(1, category.getChilds().size()) + 1;
                    if (position < start) {
                        return TYPE_ITEM;
                    }
                }
            }
        }
        // Reached only for a position past the last row.
        throw new IllegalStateException();
    }

    private void back() {
        stack.pop();
        notifyDataSetChanged();
    }

    private ArrayList<Category> getCurrentCategories() {
        return stack.isEmpty() ? rootCategories : stack.peek().getChilds();
    }

    private int flatPosition(int position) {
        // Skips the title row, and below the root the back row too, so position 6 in the example
        // above becomes 4.
        return stack.isEmpty() ? position - 1 : position - 2;
    }

    public Category getCategory(int position) {
        if (stack.isEmpty()) {
            return getCurrentCategories().get(position);
        } else {
            int start = 0;
            for (Category parent : getCurrentCategories()) {
                if (position == start) {
                    return parent;
                } else {
                    start += Math.max(1, parent.getChilds().size()) + 1;
                    if (position < start) {
                        // At this point start already points past this group, so position - start
                        // + size is the offset after the header. With A at 0 and 2 children, start
                        // becomes 3 and position 1 gives child 0. A childless group's single item
                        // slot returns the parent.
                        return parent.getChilds().isEmpty() ? parent : parent.getChilds().get(position - start + parent.getChilds().size());
                    }
                }
            }

        }
        throw new IllegalStateException();
    }

    private void onCategory(Category category) {
        // A leaf is reported to subscribers, while a category with children becomes the new level
        // instead.
        if (category.getChilds().isEmpty()) {
            publishCategory.onNext(category);
        } else {
            stack.push(category);
            notifyDataSetChanged();
        }
    }

    public void setCategories(Collection<Category> collection) {
        rootCategories.clear();
        rootCategories.addAll(collection);
        // Clearing the stack returns the view to the root level.
        stack.clear();
        notifyDataSetChanged();
    }

    public Observable<Category> listenCategory() {
        return publishCategory.toObservable();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setText(String text) {
            textView.setText(text);
        }

    }
}
