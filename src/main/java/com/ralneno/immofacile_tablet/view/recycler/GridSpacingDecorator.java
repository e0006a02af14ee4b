/*
 * Spaces grid items sideways by rewriting each item view's padding, not by setting offsets, and
 * uses the span lookup to find the column an item sits in. Builder collects the lookup, the column
 * count and two margins, and getItemOffsets reads them for every item laid out.
 */
package com.ralneno.immofacile_tablet.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecorator extends RecyclerView.ItemDecoration {

    private GridLayoutManager.SpanSizeLookup lookup;

    private int spanCount;
    private int midMargin;
    private int edgeMargin;

    private GridSpacingDecorator(Builder builder) {
        lookup = builder.lookup;
        spanCount = builder.spanCount;
        edgeMargin = builder.edgeMargin;
        midMargin = builder.midMargin;
    }

    /**
     * The lookup must be set before build, because it is called for every item. outRect keeps the
     * value it gets from super, so all spacing comes from padding, and top and bottom padding are
     * reset to 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        final int spanSize = lookup.getSpanSize(position);
        // Items spanning the full row keep their padding untouched.
        if (spanSize < spanCount) {
            final int index = lookup.getSpanIndex(position, spanCount);
            // With spanCount 3, edgeMargin 24 and midMargin 16, column 0 gets 24 left and 8 right,
            // column 2 gets 8 left and 24 right, and column 1 gets 8 on each side, so neighbouring
            // items end up 16 apart. Index 0 is tested first, so with two columns the first column
            // never reaches the last-column branch.
            if (index == 0) {
                view.setPadding(edgeMargin, 0, midMargin / 2, 0);
            } else if (index == spanCount - 1) {
                view.setPadding(midMargin / 2, 0, edgeMargin, 0);
            } else {
                view.setPadding(midMargin / 2, 0, midMargin / 2, 0);
            }
        }
    }

    public static final class Builder {
        private GridLayoutManager.SpanSizeLookup lookup;

        private int spanCount;
        private int midMargin;
        private int edgeMargin;

        public Builder lookup(GridLayoutManager.SpanSizeLookup lookup) {
            this.lookup = lookup;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder edgeMargin(int margin) {
            this.edgeMargin = margin;
            return this;
        }

        public Builder midMargin(int margin) {
            this.midMargin = margin;
            return this;
        }

        public GridSpacingDecorator build() {
            return new GridSpacingDecorator(this);
        }
    }
}
