/*
 * Checked exception with no message, cause or fields; callers must declare or catch it.
 */
package com.ralneno.immofacile_tablet.exception;

public class AccountNotFoundException extends Exception {
}
