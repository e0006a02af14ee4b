/*
 * Checked I/O exception with no state of its own, created either bare or wrapping an underlying
 * cause.
 */
package com.ralneno.immofacile_tablet.exception;

import java.io.IOException;

public class AccountDisconnectedException extends IOException {


    public AccountDisconnectedException() {
    }

    public AccountDisconnectedException(Throwable cause) {
        super(cause);
    }

}
