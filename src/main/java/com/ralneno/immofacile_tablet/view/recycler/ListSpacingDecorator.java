/*
 * Spaces the items of a linear list along its main axis, mixing decoration offsets with item
 * padding so that the list start, the list end and the gaps between items can each have their own
 * size. Builder takes paddings either from dimension resources through the Context or as raw
 * pixels. The constructor fills in start and end defaults. getItemOffsets then applies the values,
 * vertically or horizontally, to each item the ShouldApply filter accepts.
 */
package com.ralneno.immofacile_tablet.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListSpacingDecorator extends RecyclerView.ItemDecoration {

    private int paddingHorizontal;
    private int paddingVertical;
    private int startPadding;
    private int endPadding;
    private ShouldApply shouldApply;
    private boolean isVertical = true;

    private ListSpacingDecorator(Builder builder) {
        this.paddingHorizontal = builder.paddingHorizontal;
        this.paddingVertical = builder.paddingVertical;
        this.shouldApply = builder.shouldApply;
        this.isVertical = builder.isVertical;
        // Unset start and end paddings fall back to the main-axis padding read at build time, so
        // the builder calls may come in any order.
        this.startPadding = builder.startPadding != null ? builder.startPadding : (isVertical ? paddingVertical : paddingHorizontal);
        this.endPadding = builder.endPadding != null ? builder.endPadding : (isVertical ? paddingVertical : paddingHorizontal);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int viewAdapterPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        // Items the filter rejects get no offset or padding changes.
        if(shouldApply.shouldApply(viewAdapterPosition)) {
            // A single-item list is both first and last, so it gets both the start and the end
            // treatment.
            int lastPosition = parent.getAdapter().getItemCount() - 1;

            if(isVertical) {
                if(viewAdapterPosition == 0) {
                    // The first item's leading space is split: padding takes min(startPadding,
                    // paddingVertical) and the offset adds the rest. With paddingVertical 16 and
                    // startPadding 40 that is 16 of padding plus 24 of offset, 40 in all. With
                    // startPadding 8 it is 8 of padding and no offset.
                    outRect.top += Math.max(0, startPadding - paddingVertical);
                }

                if(viewAdapterPosition == lastPosition) {
                    outRect.bottom += Math.max(0, endPadding - paddingVertical);
                }

                // Inner edges get half the vertical padding, so two neighbours together leave a
                // gap of one full paddingVertical. The cross axis gets the whole horizontal
                // padding on both sides.
                view.setPadding(
                        paddingHorizontal,
                        viewAdapterPosition == 0 ? Math.min(startPadding, paddingVertical) : paddingVertical / 2,
                        paddingHorizontal,
                        viewAdapterPosition == lastPosition ? Math.min(endPadding, paddingVertical) : paddingVertical / 2);
            } else {
                // Same split as in the vertical case, measured against paddingHorizontal on the
                // left and right edges.
                if(viewAdapterPosition == 0) {
                    outRect.left += Math.max(0, startPadding - paddingHorizontal);
                }

                if(viewAdapterPosition == lastPosition) {
                    outRect.right += Math.max(0, endPadding - paddingHorizontal);
                }

                view.setPadding(
                        viewAdapterPosition == 0 ? Math.min(startPadding, paddingHorizontal) : paddingHorizontal / 2,
                        paddingVertical,
                        viewAdapterPosition == lastPosition ? Math.min(endPadding, paddingHorizontal) : paddingHorizontal / 2,
                        paddingVertical);
            }
        }
    }

    /**
     * Decides, by adapter position, which items the decorator touches.
     */
    public interface ShouldApply {
        boolean shouldApply(int position);
    }

    public static final class Builder {
        private Context context;
        private int paddingHorizontal;
        private int paddingVertical;
        /**
         * Null means not set, which lets the constructor pick the default.
         */
        private Integer startPadding;
        private Integer endPadding;
        /**
         * By default spacing applies to every position.
         */
        private ShouldApply shouldApply = position -> true;
        private boolean isVertical = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder paddingHorizontal(@DimenRes int padding) {
            // The resource variants need the Context given to the constructor and turn the
            // dimension into whole pixels with getDimensionPixelOffset.
            this.paddingHorizontal = context.getResources().getDimensionPixelOffset(padding);
            return this;
        }

        public Builder paddingHorizontalPixel(int padding) {
            this.paddingHorizontal = padding;
            return this;
        }

        public Builder paddingVertical(@DimenRes int padding) {
            this.paddingVertical = context.getResources().getDimensionPixelOffset(padding);
            return this;
        }

        public Builder paddingVerticalPixel(int padding) {
            this.paddingVertical = padding;
            return this;
        }

        public Builder shouldApply(ShouldApply shouldApply) {
            this.shouldApply = shouldApply;
            return this;
        }

        public Builder vertical() {
            this.isVertical = true;
            return this;
        }

        public Builder horizontal() {
            this.isVertical = false;
            return this;
        }

        public Builder startPadding(@DimenRes int padding) {
            this.startPadding = context.getResources().getDimensionPixelOffset(padding);
            return this;
        }

        public Builder startPaddingPixel(int padding) {
            this.startPadding = padding;
            return this;
        }

        public Builder endPadding(@DimenRes int paddingEnd) {
            this.endPadding = context.getResources().getDimensionPixelOffset(paddingEnd);
            return this;
        }

        public Builder endPaddingPixel(int padding) {
            this.endPadding = padding;
            return this;
        }

        public ListSpacingDecorator build() {
            return new ListSpacingDecorator(this);
        }
    }
}
