/*
 * Holds server configuration flags and a picture width limit, read from JSON with upper-case keys.
 * Jackson fills the annotated fields directly and ignores any other key.
 */
package com.ralneno.immofacile_tablet.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.DEFAULT, getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImmoConfiguration {

    /**
     * Kept as an Integer so a missing key leaves it null. The boolean flags below instead stay
     * false when their key is absent.
     */
    @JsonProperty("IMPORT_IMAGE_WIDTH")
    private Integer maxPictureWidth;

    @JsonProperty("CRITERE_SWITCH_SOL_OU_VUE")
    private boolean solVue;

    @JsonProperty("MODULE_OUTIL_PROSPECTION")
    private boolean prospection;

    /**
     * Mapped from the MODULE_SIGNATURE_IPAD key but exposed through isBdv and setBdv.
     */
    @JsonProperty("MODULE_SIGNATURE_IPAD")
    private boolean bdv;

    @JsonProperty("REGISTRE_MANDAT")
    private boolean mandat;

    @JsonProperty("CARTOUCHE_FICHE_BIEN_ALUR")
    private boolean alur;

    public boolean isProspection() {
        return prospection;
    }

    public void setProspection(boolean prospection) {
        this.prospection = prospection;
    }

    public boolean isSolVue() {
        return solVue;
    }

    public void setSolVue(boolean solVue) {
        this.solVue = solVue;
    }

    public boolean isMandat() {
        return mandat;
    }

    public void setMandat(boolean mandat) {
        this.mandat = mandat;
    }

    public boolean isAlur() {
        return alur;
    }

    public void setAlur(boolean alur) {
        this.alur = alur;
    }

    public boolean isBdv() {
        return bdv;
    }

    public void setBdv(boolean bdv) {
        this.bdv = bdv;
    }

    public Integer getMaxPictureWidth() {
        return maxPictureWidth;
    }

    public void setMaxPictureWidth(Integer maxPictureWidth) {
        this.maxPictureWidth = maxPictureWidth;
    }
}
