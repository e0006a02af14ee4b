/*
 * Read-only contract for a titled list of labelled rows, where valueType tells whether each row
 * holds text or a boolean.
 */
package com.ralneno.immofacile_tablet.viewmodel.form;

public interface FormViewModel {

    int countRow();

    CharSequence title();

    CharSequence emptyMessage();

    CharSequence label(int position);

    CharSequence value(int position);

    boolean valueBoolean(int position);

    Type valueType(int position);

    enum Type {
        TEXT,
        BOOLEAN
    }
}
