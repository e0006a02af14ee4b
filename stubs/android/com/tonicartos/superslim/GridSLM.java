// Stand-in for superslim (com.tonicartos.superslim.GridSLM): the grid section layout's row parameters.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {
    public static final String ID = "grid";

    public static class LayoutParams extends LayoutManager.LayoutParams {

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** The same parameters when they already are grid ones, else a copy of them. */
        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source == null) {
                return new LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            }
            return source instanceof LayoutParams ? (LayoutParams) source : new LayoutParams(source);
        }
    }
}
