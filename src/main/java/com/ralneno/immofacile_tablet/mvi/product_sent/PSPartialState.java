/*
 * Partial results that PSInteractor emits and PSPresenter folds into a PSViewState.
 */
package com.ralneno.immofacile_tablet.mvi.product_sent;

import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;

import java.util.List;

/**
 * One step for PSPresenter.reduce.
 */
interface PSPartialState {

    /**
     * Carries no data; reduce turns it into an empty state that is loading.
     */
    final class FirstPageLoading implements PSPartialState {
    }

    final class Loaded implements PSPartialState {

        final List<ProductDraft> drafts;

        Loaded(List<ProductDraft> drafts) {
            this.drafts = drafts;
        }
    }

    final class LoadError implements PSPartialState {

        /**
         * Filled by onErrorReturn, so a failed load ends as this state instead of an error.
         */
        final Throwable error;

        LoadError(Throwable error) {
            this.error = error;
        }
    }

}
