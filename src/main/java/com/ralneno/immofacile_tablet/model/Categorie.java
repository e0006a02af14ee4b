/*
 * Plain serializable holder for a category with its id, name, default values, active criteria and
 * nested subcategories, all as public fields.
 */
package com.ralneno.immofacile_tablet.model;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class Categorie implements Serializable {

    public String cid;
    public String cname;
    public String defaultValues;
    public ArrayList<String> criteresActifs;
    public ArrayList<Categorie> csscat;

    private static final long serialVersionUID = -8029956804467230357L;

}
