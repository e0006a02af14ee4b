/*
 * Renders each criteria value as a tag view for a flow layout, showing the value's name as its
 * text.
 */
package com.ralneno.immofacile_tablet.adapter.tag;

import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.view.TagView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CriteriaTagAdapter extends TagAdapter<CriteriaVal> {
    private final ArrayList<String> strings = new ArrayList<>();

    public CriteriaTagAdapter(List<CriteriaVal> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, CriteriaVal element) {
        // A new TagView is built on every call, so no view is reused between positions or
        // refreshes.
        TagView tag = new TagView(parent.getContext());
        tag.bind(element.getName());
        // Wrap-content in both directions, so each tag takes only the size of its own text.
        tag.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tag;
    }
}
