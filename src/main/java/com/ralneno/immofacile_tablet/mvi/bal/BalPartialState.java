/*
 * Declares the possible outcomes of a BAL load as marker types. The presenter's reduce checks each
 * one with instanceof and copies the record or error it carries into the next view state.
 */
package com.ralneno.immofacile_tablet.mvi.bal;

import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;

interface BalPartialState {

    final class PageLoading implements BalPartialState {
    }

    final class PageLoaded implements BalPartialState {

        private final BAL data;

        public PageLoaded(BAL data) {
            this.data = data;
        }

        public BAL getData() {
            return data;
        }

    }

    final class PageError implements BalPartialState {

        private final Throwable error;

        public PageError(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

    }

}
