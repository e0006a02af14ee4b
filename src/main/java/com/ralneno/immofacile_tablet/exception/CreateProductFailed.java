/*
 * Checked exception for a failed product creation, built from either a cause or a plain message.
 */
package com.ralneno.immofacile_tablet.exception;

public class CreateProductFailed extends Exception {

    public CreateProductFailed(Throwable cause) {
        super(cause);
    }

    public CreateProductFailed(String message) {
        super(message);
    }
}
