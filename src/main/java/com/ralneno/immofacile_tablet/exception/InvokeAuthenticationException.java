/*
 * IOException subtype that always wraps a cause and holds no other state.
 */
package com.ralneno.immofacile_tablet.exception;

import java.io.IOException;

public class InvokeAuthenticationException extends IOException {

    public InvokeAuthenticationException(Throwable cause) {
        super(cause);
    }
}
