/*
 * Immutable event carrying a PDF entity and whether its download succeeded. Both values are fixed
 * in the constructor and only read afterward.
 */
package com.ralneno.immofacile_tablet.app.event;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

public class PdfDownloadEvent {

    private final PdfEntity pdfEntity;
    private final boolean success;


    public PdfDownloadEvent(PdfEntity pdfEntity, boolean success) {
        this.pdfEntity = pdfEntity;
        this.success = success;
    }

    public PdfEntity getPdfEntity() {
        return pdfEntity;
    }

    public boolean isSuccess() {
        return success;
    }
}
