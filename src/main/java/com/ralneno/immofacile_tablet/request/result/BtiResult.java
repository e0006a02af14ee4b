/*
 * Holds a BTI load response as a map of BTI entries keyed by integer plus one BTI_inf record.
 * Jackson hands parsing to LoadBtiDeserializer, which has to go through the constructor because
 * both fields are final and have no setters.
 */
package com.ralneno.immofacile_tablet.request.result;

import com.ralneno.immofacile_tablet.json.LoadBtiDeserializer;
import com.ralneno.immofacile_tablet.model.BTI;
import com.ralneno.immofacile_tablet.model.BTI_inf;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

@JsonDeserialize(using = LoadBtiDeserializer.class)
public class BtiResult {

    private final Map<Integer, BTI> btis;
    private final BTI_inf btiInf;

    public BtiResult(Map<Integer, BTI> btis, BTI_inf btiInf) {
        this.btis = btis;
        this.btiInf = btiInf;
    }

    public Map<Integer, BTI> getBtis() {
        return btis;
    }

    public BTI_inf getBtiInf() {
        return btiInf;
    }
}
