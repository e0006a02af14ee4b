/*
 * Immutable snapshot of the BAL screen: the loaded record, a loading flag and the last error. The
 * presenter never changes a state in place; it copies the current one into a Builder with
 * toBuilder, overrides the fields an outcome affects and builds a new instance. Fields an outcome
 * does not touch keep their old values, so an earlier record stays in data after a PageError.
 */
package com.ralneno.immofacile_tablet.mvi.bal;

import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.google.common.base.MoreObjects;

public final class BalViewState {

    public final BAL data;
    public final boolean loadingPage;
    public final Throwable error;

    public BalViewState(BAL data, boolean loadingPage, Throwable error) {
        this.data = data;
        this.loadingPage = loadingPage;
        this.error = error;
    }

    private BalViewState(Builder builder) {
        data = builder.data;
        loadingPage = builder.loadingPage;
        error = builder.error;
    }

    public static Builder newBuilder(BalViewState copy) {
        Builder builder = new Builder();
        builder.data = copy.data;
        builder.loadingPage = copy.loadingPage;
        builder.error = copy.error;
        return builder;
    }

    public Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Starts from null data, a false loading flag and a null error, the same values as the
     * presenter's seed state.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private BAL data;
        private boolean loadingPage;
        private Throwable error;

        private Builder() {
        }

        public Builder withData(BAL val) {
            data = val;
            return this;
        }

        public Builder withLoadingPage(boolean val) {
            loadingPage = val;
            return this;
        }

        public Builder withError(Throwable val) {
            error = val;
            return this;
        }

        public BalViewState build() {
            return new BalViewState(this);
        }
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("data", data)
                .add("loadingPage", loadingPage)
                .add("error", error)
                .toString();
    }
}
