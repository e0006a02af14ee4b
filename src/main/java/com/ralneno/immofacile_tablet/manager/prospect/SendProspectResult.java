/*
 * Records which addresses and BALs failed during a prospect send, so that backSync can decide what
 * to keep and callers can report the failures. The send tasks fill the builder through its
 * synchronized adders. build() copies the five lists into the result, and isFullSucess is true
 * only when all five are empty.
 */
package com.ralneno.immofacile_tablet.manager.prospect;

import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;

import java.util.ArrayList;
import java.util.List;

public class SendProspectResult {

    private final List<Address> unableGeoloc;
    private final List<Address> failCreateAddress;
    private final List<BAL> failCreateBal;
    private final List<BAL> failUpdateBal;
    private final List<BAL> failDeleteBal;

    /**
     * Each list is copied, so additions made to the builder after build() do not reach this
     * result.
     */
    private SendProspectResult(Builder builder) {
        unableGeoloc = new ArrayList<>(builder.unableGeoloc);
        failCreateAddress = new ArrayList<>(builder.failCreateAddress);
        failCreateBal = new ArrayList<>(builder.failCreateBal);
        failUpdateBal = new ArrayList<>(builder.failUpdateBal);
        failDeleteBal = new ArrayList<>(builder.failDeleteBal);
    }

    /**
     * The getters return the internal lists themselves, so callers can read and change the
     * result's own data.
     */
    public List<Address> getUnableGeoloc() {
        return unableGeoloc;
    }

    public List<Address> getFailCreateAddress() {
        return failCreateAddress;
    }

    public List<BAL> getFailCreateBal() {
        return failCreateBal;
    }

    public List<BAL> getFailUpdateBal() {
        return failUpdateBal;
    }

    public List<BAL> getFailDeleteBal() {
        return failDeleteBal;
    }

    public boolean isFullSucess() {
        return unableGeoloc.isEmpty() &&
                failCreateAddress.isEmpty() &&
                failCreateBal.isEmpty() &&
                failUpdateBal.isEmpty() &&
                failDeleteBal.isEmpty();
    }

    public static final class Builder {
        private List<Address> unableGeoloc = new ArrayList<>();
        private List<Address> failCreateAddress = new ArrayList<>();
        private List<BAL> failCreateBal = new ArrayList<>();
        private List<BAL> failUpdateBal = new ArrayList<>();
        private List<BAL> failDeleteBal = new ArrayList<>();

        public Builder() {
        }

        /**
         * Assigns the given result's lists rather than copying them, so adding through this
         * builder also changes that result.
         */
        public Builder(SendProspectResult copy) {
            this.unableGeoloc = copy.unableGeoloc;
            this.failCreateAddress = copy.failCreateAddress;
            this.failCreateBal = copy.failCreateBal;
            this.failUpdateBal = copy.failUpdateBal;
            this.failDeleteBal = copy.failDeleteBal;
        }

        /**
         * The adders lock on the builder but build() does not, so build() belongs after all tasks
         * finish, as it is in send().
         */
        public synchronized Builder unableGeoloc(Address val) {
            unableGeoloc.add(val);
            return this;
        }

        public synchronized Builder failCreateAddress(Address val) {
            failCreateAddress.add(val);
            return this;
        }

        public synchronized Builder failCreateBal(BAL val) {
            failCreateBal.add(val);
            return this;
        }

        public synchronized Builder failUpdateBal(BAL val) {
            failUpdateBal.add(val);
            return this;
        }

        public synchronized Builder failDeleteBal(BAL val) {
            failDeleteBal.add(val);
            return this;
        }

        public SendProspectResult build() {
            return new SendProspectResult(this);
        }
    }
}
