/*
 * Immutable snapshot of the notification screen, built by the presenter's reduce. Each step copies
 * the previous state into a Builder through toBuilder, changes only what the incoming partial
 * state affects and builds a new instance. As a result, data survives a pull-to-refresh while the
 * loading and error fields change independently.
 */
package com.ralneno.immofacile_tablet.mvi.notification;

import com.ralneno.immofacile_tablet.request.result.NotificationResult;
import com.google.common.base.MoreObjects;

public final class NotificationViewState {

    /**
     * Null in the seed state and after FirstPageLoading; replaced by FirstPageLoaded or
     * PullToRefreshLoaded.
     */
    public final NotificationResult data;
    public final boolean            loadingFirstPage;
    /**
     * Cleared by FirstPageLoading, FirstPageLoaded and PullToRefreshLoaded, so a successful
     * refresh removes an earlier first-load error.
     */
    public final Throwable          firstPageError;
    public final boolean            loadingPullToRefresh;
    /**
     * This field and the two after it are reset by reduce at every step, so a non-null or true
     * value appears only in the state emitted for the event that set it.
     */
    public final Throwable          pullToRefreshError;
    public final boolean            actionUpdated;
    public final Throwable          actionUpdateError;

    /**
     * Used for the seed state passed to scan, where all flags are false and every reference is
     * null.
     */
    public NotificationViewState(NotificationResult data, boolean loadingFirstPage, Throwable firstPageError, boolean loadingPullToRefresh, Throwable pullToRefreshError, boolean actionUpdated, Throwable actionUpdateError) {
        this.data = data;
        this.loadingFirstPage = loadingFirstPage;
        this.firstPageError = firstPageError;
        this.loadingPullToRefresh = loadingPullToRefresh;
        this.pullToRefreshError = pullToRefreshError;
        this.actionUpdated = actionUpdated;
        this.actionUpdateError = actionUpdateError;
    }

    private NotificationViewState(Builder builder) {
        data = builder.data;
        loadingFirstPage = builder.loadingFirstPage;
        firstPageError = builder.firstPageError;
        loadingPullToRefresh = builder.loadingPullToRefresh;
        pullToRefreshError = builder.pullToRefreshError;
        actionUpdated = builder.actionUpdated;
        actionUpdateError = builder.actionUpdateError;
    }

    /**
     * Copies all seven fields, which reduce relies on to carry unchanged values into the next
     * state.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Prints data, both loading flags and their errors; the two action fields are left out.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                       .add("data", data)
                       .add("loadingFirstPage", loadingFirstPage)
                       .add("firstPageError", firstPageError)
                       .add("loadingPullToRefresh", loadingPullToRefresh)
                       .add("pullToRefreshError", pullToRefreshError)
                       .toString();
    }

    public static final class Builder {
        private NotificationResult data;
        private boolean            loadingFirstPage;
        private Throwable          firstPageError;
        private boolean            loadingPullToRefresh;
        private Throwable          pullToRefreshError;
        private boolean            actionUpdated;
        private Throwable          actionUpdateError;

        /**
         * Gives null references and false flags, matching the seed state.
         */
        public Builder() {
        }

        public Builder(NotificationViewState copy) {
            data = copy.data;
            loadingFirstPage = copy.loadingFirstPage;
            firstPageError = copy.firstPageError;
            loadingPullToRefresh = copy.loadingPullToRefresh;
            pullToRefreshError = copy.pullToRefreshError;
            actionUpdated = copy.actionUpdated;
            actionUpdateError = copy.actionUpdateError;
        }

        public Builder data(NotificationResult val) {
            data = val;
            return this;
        }

        public Builder loadingFirstPage(boolean val) {
            loadingFirstPage = val;
            return this;
        }

        public Builder firstPageError(Throwable val) {
            firstPageError = val;
            return this;
        }

        public Builder loadingPullToRefresh(boolean val) {
            loadingPullToRefresh = val;
            return this;
        }

        public Builder pullToRefreshError(Throwable val) {
            pullToRefreshError = val;
            return this;
        }

        public Builder actionUpdated(boolean val) {
            actionUpdated = val;
            return this;
        }

        public Builder actionUpdateError(Throwable val) {
            actionUpdateError = val;
            return this;
        }

        /**
         * Each call returns a new state, and the builder stays usable afterwards.
         */
        public NotificationViewState build() {
            return new NotificationViewState(this);
        }
    }
}
