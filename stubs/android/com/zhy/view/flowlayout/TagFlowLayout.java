// Stand-in for zhy flowlayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout filled with one
// view per item of its TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        fill();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The library wraps each tag view in a checkable TagView; this stub adds it bare.
            addView(viewAt(adapter, i));
        }
    }

    private <T> android.view.View viewAt(TagAdapter<T> tags, int position) {
        return tags.getView(this, position, tags.getItem(position));
    }
}
