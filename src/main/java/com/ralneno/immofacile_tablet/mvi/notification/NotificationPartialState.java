/*
 * Declares the outcomes the interactor can emit, grouped by intent: first page, pull-to-refresh
 * and action update. The Loading types and ActionUpdated carry nothing, the Loaded types carry the
 * NotificationResult, and the Error types carry the Throwable caught by onErrorReturn.
 */
package com.ralneno.immofacile_tablet.mvi.notification;

import com.ralneno.immofacile_tablet.request.result.NotificationResult;

interface NotificationPartialState {

    final class FirstPageLoading implements NotificationPartialState {
    }

    final class FirstPageLoaded implements NotificationPartialState {

        private final NotificationResult data;

        public FirstPageLoaded(NotificationResult data) {
            this.data = data;
        }

        public NotificationResult getData() {
            return data;
        }

    }

    final class FirstPageError implements NotificationPartialState {

        private final Throwable error;

        public FirstPageError(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

    }

    /**
     * Kept separate from FirstPageLoading so the presenter can show refresh progress without
     * clearing the loaded data.
     */
    final class PullToRefreshLoading implements NotificationPartialState {
    }

    final class PullToRefreshLoaded implements NotificationPartialState {

        private final NotificationResult data;

        public PullToRefreshLoaded(NotificationResult data) {
            this.data = data;
        }

        public NotificationResult getData() {
            return data;
        }

    }

    final class PullToRefreshError implements NotificationPartialState {

        private final Throwable error;

        public PullToRefreshError(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

    }

    /**
     * Emitted once the update request and its success check pass, and a reload follows it.
     */
    final class ActionUpdated implements NotificationPartialState {
    }

    /**
     * Holds the failure of the update call, including a failure of the retried attempt; a reload
     * follows it as well.
     */
    final class ActionUpdateError implements NotificationPartialState {

        private final Throwable error;

        public ActionUpdateError(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

    }

}
