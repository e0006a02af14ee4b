/*
 * Tells DiffUtil how two lists of product drafts differ: rows are matched by id and count as
 * unchanged only when the two drafts are equal.
 */
package com.ralneno.immofacile_tablet.util.diff;

import android.support.v7.util.DiffUtil;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;

import java.util.List;

public class DraftDiffCallback extends DiffUtil.Callback {

    private List<ProductDraft> oldDrafts;

    private List<ProductDraft> newDrafts;

    public DraftDiffCallback(List<ProductDraft> oldDrafts, List<ProductDraft> newDrafts) {
        this.oldDrafts = oldDrafts;
        this.newDrafts = newDrafts;
    }

    @Override
    public int getOldListSize() {
        return this.oldDrafts.size();
    }

    @Override
    public int getNewListSize() {
        return this.newDrafts.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the id alone, so a draft whose fields changed keeps its row and is only
        // rebound, not removed and reinserted.
        return this.oldDrafts.get(oldItemPosition).getId() == this.newDrafts.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only called for pairs that already matched by id; relies on ProductDraft.equals to
        // detect changed content.
        return this.oldDrafts.get(oldItemPosition).equals(this.newDrafts.get(newItemPosition));
    }
}
