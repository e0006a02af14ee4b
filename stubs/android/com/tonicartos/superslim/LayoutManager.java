// Stand-in for superslim (com.tonicartos.superslim.LayoutManager; not served by any registry): lays the
// sectioned list out as one vertical list, header rows in line with their items (headers do not stick).
package com.tonicartos.superslim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A row's section: the layout of its section, the position of the section's header, whether it is that header. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public boolean isHeader;
        private String slm = LinearSLM.ID;
        private int firstPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                isHeader = other.isHeader;
                slm = other.slm;
                firstPosition = other.firstPosition;
            }
        }

        public void setSlm(String slm) {
            this.slm = slm;
        }

        public String getSlm() {
            return slm;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        public int getFirstPosition() {
            return firstPosition;
        }
    }
}
