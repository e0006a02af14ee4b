/*
 * Holds one snapshot of cached reference data: categories, a criteria tree with value lists,
 * several standalone value lists, mandatory-criteria rules, BTI entries and a flag. Jackson builds
 * instances through the nested Builder: each JSON property goes to a with-prefixed setter, then
 * build() calls the private constructor, which copies every builder field. Callers read the
 * snapshot through getters, and a few JsonIgnore getters derive lists from the criteria tree by
 * cid. toBuilder() seeds a new Builder from an existing instance so a changed copy can be built.
 * The fields are final, but the lists and map are shared by reference at each of these steps, not
 * copied.
 */
package com.ralneno.immofacile_tablet.persistance;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.BTI;
import com.ralneno.immofacile_tablet.model.BTI_inf;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.model.Critere;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Jackson's default builder conventions apply here: properties are matched to Builder methods with
 * the "with" prefix, and the method named build() produces the instance.
 */
@JsonDeserialize(builder = CacheServices.Builder.class)
public class CacheServices {

    private final DateTime lastUpdate;

    private final ArrayList<Category> categories;

    /**
     * Criteria tree: each Critere carries a cid, its own value list and optional child criteria,
     * which getCValueOfCritere and getMainCriteres search.
     */
    private final ArrayList<Critere> criteres;
    private final ArrayList<CValue> noms;
    private final ArrayList<CValue> expositions;
    private final ArrayList<CValue> vues;
    private final ArrayList<CValue> sols;
    private final ArrayList<CValue> formes;
    private final ArrayList<CValue> genders;
    private final ArrayList<CValue> origines;
    private final ArrayList<CValue> manufacturers;
    private final ArrayList<CValue> pictos;
    private final ArrayList<CValue> phones;

    /**
     * Stays null when the builder never set it; getCriteresMandatory hides that from callers.
     */
    private final Map<String, Critary> criteresMandatory;
    private final BTI_inf questBti;
    private final ArrayList<BTI> btis;

    /**
     * Defaults to false when the builder never calls withSoftEntreprise.
     */
    private final boolean softEntreprise;

    public DateTime getLastUpdate() {
        return lastUpdate;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Critere> getCriteres() {
        return criteres;
    }

    public ArrayList<CValue> getNoms() {
        return noms;
    }

    public ArrayList<CValue> getExpositions() {
        return expositions;
    }

    public ArrayList<CValue> getVues() {
        return vues;
    }

    public ArrayList<CValue> getSols() {
        return sols;
    }

    public ArrayList<CValue> getFormes() {
        return formes;
    }

    public ArrayList<CValue> getGenders() {
        return genders;
    }

    public ArrayList<CValue> getOrigines() {
        return origines;
    }

    public ArrayList<CValue> getManufacturers() {
        return manufacturers;
    }

    public ArrayList<CValue> getPictos() {
        return pictos;
    }

    public ArrayList<CValue> getPhones() {
        return phones;
    }

    /**
     * When no map was set, a fresh empty HashMap is returned on each call and is not stored, so
     * entries put into it are not kept in this instance.
     */
    public Map<String, Critary> getCriteresMandatory() {
        return criteresMandatory != null ? criteresMandatory : new HashMap<String, Critary>();
    }

    public BTI_inf getQuestBti() {
        return questBti;
    }

    /**
     * Same null handling as getCriteresMandatory: callers always get a list, but an empty one made
     * here is not stored.
     */
    public ArrayList<BTI> getBtis() {
        return btis != null ? btis : new ArrayList<BTI>();
    }

    public boolean isSoftEntreprise() {
        return softEntreprise;
    }

    /**
     * Scans only the top-level criteria, in order, and returns the value list of the first Critere
     * whose cid equals the argument; children are not searched. Returns null when criteres is null
     * or no cid matches. cid must be non-null, since equals is called on it.
     */
    private ArrayList<CValue> getCValueOfCritere(String cid) {
        if (criteres != null) {
            for (Critere c : criteres) {
                // Because equals is called on the argument, a Critere whose cid is null is simply
                // skipped.
                if (cid.equals(c.getCid())) {
                    return c.getCvalues();
                }
            }
        }
        return null;
    }

    /**
     * Derived from the criteria tree rather than stored, so JsonIgnore keeps it out of
     * serialization; returns null when no top-level criterion has cid "121".
     */
    @JsonIgnore
    public ArrayList<CValue> getStatus() {
        return getCValueOfCritere("121");
    }

    @JsonIgnore
    public ArrayList<CValue> getTransactions() {
        return getCValueOfCritere("28");
    }

    @JsonIgnore
    public ArrayList<CValue> getProductTypes() {
        return getCValueOfCritere("27");
    }

    /**
     * Returns each top-level Critere that has at least one direct child whose cid is in
     * criteresCid, keeping the order of criteres. For example, if parent A has children "5" and
     * "6" and the input is {"6","9"}, the result is [A]. Grandchildren are not inspected, and a
     * parent with no children is skipped. An empty input or null criteres gives an empty list.
     */
    @JsonIgnore
    public List<Critere> getMainCriteres(final Collection<String> criteresCid) {
        ArrayList<Critere> mainCriteres = new ArrayList<>();
        if (criteres != null) {
            for (Critere c : criteres) {
                if (c.getEnfant() != null) {
                    for (Critere child : c.getEnfant()) {
                        if (criteresCid.contains(child.getCid())) {
                            mainCriteres.add(c);
                            // Stops at the first matching child, so a parent is added once even
                            // when several of its children match.
                            break;
                        }
                    }
                }
            }
        }
        return mainCriteres;
    }


    /**
     * The new Builder starts with this instance's references. Changing one field and calling
     * build() gives a copy that still shares the other lists with this one.
     */
    public CacheServices.Builder toBuilder() {
        return new CacheServices.Builder(this);
    }


    /**
     * Only reachable through Builder.build(); each field reference is taken as-is.
     */
    private CacheServices(Builder builder) {
        lastUpdate = builder.lastUpdate;
        categories = builder.categories;
        criteres = builder.criteres;
        noms = builder.noms;
        expositions = builder.expositions;
        vues = builder.vues;
        sols = builder.sols;
        formes = builder.formes;
        genders = builder.genders;
        origines = builder.origines;
        manufacturers = builder.manufacturers;
        pictos = builder.pictos;
        phones = builder.phones;
        criteresMandatory = builder.criteresMandatory;
        questBti = builder.questBti;
        btis = builder.btis;
        softEntreprise = builder.softEntreprise;
    }

    public static final class Builder {
        private DateTime lastUpdate;

        private ArrayList<Category> categories;

        private ArrayList<Critere> criteres;
        private ArrayList<CValue> noms;
        private ArrayList<CValue> expositions;
        private ArrayList<CValue> vues;
        private ArrayList<CValue> sols;
        private ArrayList<CValue> formes;
        private ArrayList<CValue> genders;
        private ArrayList<CValue> origines;
        private ArrayList<CValue> manufacturers;
        private ArrayList<CValue> pictos;
        private ArrayList<CValue> phones;

        private Map<String, Critary> criteresMandatory;
        private BTI_inf questBti;
        private ArrayList<BTI> btis;

        private boolean softEntreprise;

        public Builder() {
        }

        /**
         * Copies field references, not list contents; toBuilder() uses this constructor.
         */
        public Builder(CacheServices copy) {
            this.lastUpdate = copy.lastUpdate;
            this.categories = copy.categories;
            this.criteres = copy.criteres;
            this.noms = copy.noms;
            this.expositions = copy.expositions;
            this.vues = copy.vues;
            this.sols = copy.sols;
            this.formes = copy.formes;
            this.genders = copy.genders;
            this.origines = copy.origines;
            this.manufacturers = copy.manufacturers;
            this.pictos = copy.pictos;
            this.phones = copy.phones;
            this.criteresMandatory = copy.criteresMandatory;
            this.questBti = copy.questBti;
            this.btis = copy.btis;
            this.softEntreprise = copy.softEntreprise;
        }

        /**
         * Each with-method stores its argument and returns the same Builder, so calls can be
         * chained; Jackson maps JSON properties onto these names.
         */
        public Builder withLastUpdate(DateTime val) {
            lastUpdate = val;
            return this;
        }

        public Builder withCategories(ArrayList<Category> val) {
            categories = val;
            return this;
        }

        public Builder withCriteres(ArrayList<Critere> val) {
            criteres = val;
            return this;
        }

        public Builder withNoms(ArrayList<CValue> val) {
            noms = val;
            return this;
        }

        public Builder withExpositions(ArrayList<CValue> val) {
            expositions = val;
            return this;
        }

        public Builder withVues(ArrayList<CValue> val) {
            vues = val;
            return this;
        }

        public Builder withSols(ArrayList<CValue> val) {
            sols = val;
            return this;
        }

        public Builder withFormes(ArrayList<CValue> val) {
            formes = val;
            return this;
        }

        public Builder withGenders(ArrayList<CValue> val) {
            genders = val;
            return this;
        }

        public Builder withOrigines(ArrayList<CValue> val) {
            origines = val;
            return this;
        }

        public Builder withManufacturers(ArrayList<CValue> val) {
            manufacturers = val;
            return this;
        }

        public Builder withPictos(ArrayList<CValue> val) {
            pictos = val;
            return this;
        }

        public Builder withPhones(ArrayList<CValue> val) {
            phones = val;
            return this;
        }

        public Builder withCriteresMandatory(Map<String, Critary> val) {
            criteresMandatory = val;
            return this;
        }

        public Builder withQuestBti(BTI_inf val) {
            questBti = val;
            return this;
        }

        public Builder withBtis(ArrayList<BTI> val) {
            btis = val;
            return this;
        }

        public Builder withSoftEntreprise(boolean val) {
            softEntreprise = val;
            return this;
        }

        /**
         * May be called more than once; each call makes a new CacheServices from the builder's
         * current fields, so instances built from one builder share its lists.
         */
        public CacheServices build() {
            return new CacheServices(this);
        }
    }
}
