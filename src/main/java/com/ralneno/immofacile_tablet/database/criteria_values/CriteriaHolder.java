/*
 * Groups a Criteria, its CriteriaDescription and a string value in public mutable fields, with no
 * checks, so any of them may be null. The toString method prints all three for logging.
 */
package com.ralneno.immofacile_tablet.database.criteria_values;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.Criteria;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaDescription;

public class CriteriaHolder {
    public Criteria criteria;
    public CriteriaDescription description;
    public String value;

    @Override
    public String toString() {
        return "CriteriaHolder{" +
                "criteria=" + criteria +
                ", description=" + description +
                ", value='" + value + '\'' +
                '}';
    }
}
