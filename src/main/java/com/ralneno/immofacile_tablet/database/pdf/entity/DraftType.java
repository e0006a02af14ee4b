/*
 * Enumerates five draft states, from DRAFT through SENT and SENT_ERROR.
 */
package com.ralneno.immofacile_tablet.database.pdf.entity;

public enum DraftType {
    DRAFT,
    PENDING,
    SENDING,
    SENT,
    SENT_ERROR,
}
