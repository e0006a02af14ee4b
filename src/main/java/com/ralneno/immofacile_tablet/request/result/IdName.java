package com.ralneno.immofacile_tablet.request.result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An entry of a server list (manufacturer, admin) as shown in a spinner: toString gives the name.
 */
public class IdName {

    public final String id;
    public final String name;

    public IdName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Turns an id-to-name map into entries sorted by name.
     */
    public static List<IdName> asIdNames(Map<String, String> map) {
        List<IdName> idNames = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            idNames.add(new IdName(entry.getKey(), entry.getValue()));
        }
        Collections.sort(idNames, (first, second) -> first.name.compareTo(second.name));
        return idNames;
    }

    @Override
    public String toString() {
        return name;
    }
}
