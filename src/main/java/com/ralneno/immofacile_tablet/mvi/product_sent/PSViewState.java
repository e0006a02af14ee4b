package com.ralneno.immofacile_tablet.mvi.product_sent;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;

import java.util.List;

/**
 * Immutable snapshot rendered by PSView.
 */
public final class PSViewState {

    /**
     * Null until a first load succeeds; a reload keeps the previous list until the new one comes.
     */
    public final List<ProductDraft> drafts;

    /**
     * The last load error, cleared by the next successful load.
     */
    public final Throwable error;

    public final boolean loadingFirstPage;

    public PSViewState(List<ProductDraft> drafts, Throwable error, boolean loadingFirstPage) {
        this.drafts = drafts;
        this.error = error;
        this.loadingFirstPage = loadingFirstPage;
    }
}
