/*
 * Holds only string constants used as analytics event names, with no methods or state.
 */
package com.ralneno.immofacile_tablet.app;

public final class AnalyticEvents {
    public static final String DISCONNECT_ERASE = "disconnect_erase";
    public static final String DISCONNECT_KEEP = "disconnect_keep";
    public static final String BAL_CREATED = "bal_created";
    public static final String PRODUCT_CREATED = "product_created";
    public static final String PROSPECT_SENDED = "prospect_sended";
    public static final String DOCUMENT_SIGNED = "document_signed";
    public static final String DELETE_BAL = "delete_bal";
    public static final String PASSWORD_LOST = "password_lost";
}
