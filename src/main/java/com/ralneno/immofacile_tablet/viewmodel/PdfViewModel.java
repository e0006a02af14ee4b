/*
 * Wraps a PdfEntity and turns it into display values for a list row: an icon for the signing
 * state, the document name and a fixed PDF icon. Each method reads the entity when it is called,
 * so a change of state on the wrapped entity shows on the next call.
 */
package com.ralneno.immofacile_tablet.viewmodel;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

public class PdfViewModel {

    private PdfEntity pdfEntity;

    public PdfViewModel(@NonNull PdfEntity pdfEntity) {
        this.pdfEntity = pdfEntity;
    }

    @DrawableRes
    public int imageInfo() {
        // The three signing states each map to their own drawable; any other state falls to the
        // default and returns 0 instead of a drawable id.
        switch (pdfEntity.getState()) {
            case TO_SIGN:
                return R.drawable.ic_gesture_black_24dp;

            case SIGNED_WAIT:
                return R.drawable.ic_backup_black_18dp;

            case SIGNED:
                return R.drawable.ic_check_circle_black_18dp;

            default:
                return 0;
        }
    }

    public String name() {
        return pdfEntity.getName();
    }

    @DrawableRes
    public int imageIcon() {
        return R.drawable.pdf;
    }
}
