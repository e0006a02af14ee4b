/*
 * Immutable event wrapping the updated PDF entity, which is fixed at construction.
 */
package com.ralneno.immofacile_tablet.app.event;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

public class PdfUpdatedEvent {

    private final PdfEntity entity;

    public PdfUpdatedEvent(PdfEntity entity) {
        this.entity = entity;
    }

    public PdfEntity getEntity() {
        return entity;
    }
}
