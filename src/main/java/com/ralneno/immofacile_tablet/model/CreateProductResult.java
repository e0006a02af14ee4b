/*
 * Interprets the raw text response of a product creation request, where success carries a "1/" or
 * "ok/" marker followed by the new numeric id.
 */
package com.ralneno.immofacile_tablet.model;

import com.google.common.base.MoreObjects;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateProductResult {

    private final String data;
    private static final String PATTERN = ".*(1|ok)\\/([0-9]+)";

    public CreateProductResult(String data) {
        this.data = data;
    }

    public boolean isOk() {
        Pattern pattern = Pattern.compile(PATTERN, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(data);
        return matcher.find();
    }

    public boolean isUnAuth() {
        return data.equals("ko");
    }

    /**
     * Recompiles the pattern and returns group 2, the digits after the marker, so "ok/42" gives
     * "42". With no match it returns null.
     */
    public String getId() {
        Pattern pattern = Pattern.compile(PATTERN, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(data);
        return matcher.find() ? matcher.group(2) : null;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("data", data)
                .toString();
    }
}
