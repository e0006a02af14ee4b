/*
 * Holds thirteen string fields of one record read from JSON: niveau, surface, type_piece,
 * exposition and vue (some with _desc companions), commentaire, and loyer and prix with their
 * _unite companions. Every value is kept as a String, including numeric-looking ones, so no
 * parsing or unit conversion happens here. The record moves between Android components as a
 * Parcelable. equals and hashCode compare all thirteen fields so records compare by value.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mapping goes only through the annotated fields, because Jackson ignores the getters and setters.
 * JSON keys not listed here are skipped.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Piece implements Parcelable {

    @JsonProperty("niveau")
    private String niveau;

    /**
     * Kept as a String, like loyer and prix, so the JSON value is stored as text. Any arithmetic
     * must parse it first.
     */
    @JsonProperty("surface")
    private String surface;

    @JsonProperty("type_piece")
    private String type_piece;

    @JsonProperty("type_piece_desc")
    private String type_piece_desc;

    @JsonProperty("exposition")
    private String exposition;

    @JsonProperty("exposition_desc")
    private String exposition_desc;

    @JsonProperty("vue")
    private String vue;

    @JsonProperty("vue_desc")
    private String vue_desc;

    @JsonProperty("commentaire")
    private String commentaire;

    @JsonProperty("loyer")
    private String loyer;

    @JsonProperty("loyer_unite")
    private String loyer_unite;

    @JsonProperty("prix")
    private String prix;

    @JsonProperty("prix_unite")
    private String prix_unite;

    public String getNiveau() {
        return niveau;
    }

    public void setNiveau(String niveau) {
        this.niveau = niveau;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getType_piece() {
        return type_piece;
    }

    public void setType_piece(String type_piece) {
        this.type_piece = type_piece;
    }

    public String getType_piece_desc() {
        return type_piece_desc;
    }

    public void setType_piece_desc(String type_piece_desc) {
        this.type_piece_desc = type_piece_desc;
    }

    public String getExposition() {
        return exposition;
    }

    public void setExposition(String exposition) {
        this.exposition = exposition;
    }

    public String getExposition_desc() {
        return exposition_desc;
    }

    public void setExposition_desc(String exposition_desc) {
        this.exposition_desc = exposition_desc;
    }

    public String getVue() {
        return vue;
    }

    public void setVue(String vue) {
        this.vue = vue;
    }

    public String getVue_desc() {
        return vue_desc;
    }

    public void setVue_desc(String vue_desc) {
        this.vue_desc = vue_desc;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public String getLoyer() {
        return loyer;
    }

    public void setLoyer(String loyer) {
        this.loyer = loyer;
    }

    public String getLoyer_unite() {
        return loyer_unite;
    }

    public void setLoyer_unite(String loyer_unite) {
        this.loyer_unite = loyer_unite;
    }

    public String getPrix() {
        return prix;
    }

    public void setPrix(String prix) {
        this.prix = prix;
    }

    public String getPrix_unite() {
        return prix_unite;
    }

    public void setPrix_unite(String prix_unite) {
        this.prix_unite = prix_unite;
    }

    @Override
    public int describeContents() {
        // Only strings are written, so no content flags such as file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.niveau);
        dest.writeString(this.surface);
        dest.writeString(this.type_piece);
        dest.writeString(this.type_piece_desc);
        dest.writeString(this.exposition);
        dest.writeString(this.exposition_desc);
        dest.writeString(this.vue);
        dest.writeString(this.vue_desc);
        dest.writeString(this.commentaire);
        dest.writeString(this.loyer);
        dest.writeString(this.loyer_unite);
        dest.writeString(this.prix);
        dest.writeString(this.prix_unite);
    }

    /**
     * Required by Jackson, which creates the empty object before filling the annotated fields.
     */
    public Piece() {
    }

    /**
     * Called through CREATOR, and reads back exactly the sequence writeToParcel wrote.
     */
    protected Piece(Parcel in) {
        this.niveau = in.readString();
        this.surface = in.readString();
        this.type_piece = in.readString();
        this.type_piece_desc = in.readString();
        this.exposition = in.readString();
        this.exposition_desc = in.readString();
        this.vue = in.readString();
        this.vue_desc = in.readString();
        this.commentaire = in.readString();
        this.loyer = in.readString();
        this.loyer_unite = in.readString();
        this.prix = in.readString();
        this.prix_unite = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild Piece objects from a Parcel and
     * to allocate arrays of them.
     */
    public static final Parcelable.Creator<Piece> CREATOR = new Parcelable.Creator<Piece>() {
        @Override
        public Piece createFromParcel(Parcel source) {
            return new Piece(source);
        }

        @Override
        public Piece[] newArray(int size) {
            return new Piece[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field inside quotes, and a null field prints as null there. A null field and
        // the text "null" therefore look the same.
        return "Piece{" +
                "niveau='" + niveau + '\'' +
                ", surface='" + surface + '\'' +
                ", type_piece='" + type_piece + '\'' +
                ", type_piece_desc='" + type_piece_desc + '\'' +
                ", exposition='" + exposition + '\'' +
                ", exposition_desc='" + exposition_desc + '\'' +
                ", vue='" + vue + '\'' +
                ", vue_desc='" + vue_desc + '\'' +
                ", commentaire='" + commentaire + '\'' +
                ", loyer='" + loyer + '\'' +
                ", loyer_unite='" + loyer_unite + '\'' +
                ", prix='" + prix + '\'' +
                ", prix_unite='" + prix_unite + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a Piece subclass can equal a plain Piece. null is
        // rejected because instanceof is false for it.
        if (!(o instanceof Piece)) return false;

        Piece piece = (Piece) o;

        // Each field is compared null-safely: two nulls match, a null and a non-null differ, and
        // otherwise String.equals decides. The first mismatch returns false.
        if (niveau != null ? !niveau.equals(piece.niveau) : piece.niveau != null) return false;
        if (surface != null ? !surface.equals(piece.surface) : piece.surface != null)
            return false;
        if (type_piece != null ? !type_piece.equals(piece.type_piece) : piece.type_piece != null)
            return false;
        if (type_piece_desc != null ? !type_piece_desc.equals(piece.type_piece_desc) : piece.type_piece_desc != null)
            return false;
        if (exposition != null ? !exposition.equals(piece.exposition) : piece.exposition != null)
            return false;
        if (exposition_desc != null ? !exposition_desc.equals(piece.exposition_desc) : piece.exposition_desc != null)
            return false;
        if (vue != null ? !vue.equals(piece.vue) : piece.vue != null) return false;
        if (vue_desc != null ? !vue_desc.equals(piece.vue_desc) : piece.vue_desc != null)
            return false;
        if (commentaire != null ? !commentaire.equals(piece.commentaire) : piece.commentaire != null)
            return false;
        if (loyer != null ? !loyer.equals(piece.loyer) : piece.loyer != null) return false;
        if (loyer_unite != null ? !loyer_unite.equals(piece.loyer_unite) : piece.loyer_unite != null)
            return false;
        if (prix != null ? !prix.equals(piece.prix) : piece.prix != null) return false;
        // The last field's result is returned directly, so true requires all thirteen fields to
        // match.
        return prix_unite != null ? prix_unite.equals(piece.prix_unite) : piece.prix_unite == null;
    }

    @Override
    public int hashCode() {
        // Combines the same thirteen fields as equals, in the same order, with null counting as 0,
        // so equal records hash alike. For example, with every field null except prix_unite = "a",
        // result stays 0 through each step and the last gives 31 * 0 + 97 = 97. int overflow on
        // long strings wraps silently.
        int result = niveau != null ? niveau.hashCode() : 0;
        result = 31 * result + (surface != null ? surface.hashCode() : 0);
        result = 31 * result + (type_piece != null ? type_piece.hashCode() : 0);
        result = 31 * result + (type_piece_desc != null ? type_piece_desc.hashCode() : 0);
        result = 31 * result + (exposition != null ? exposition.hashCode() : 0);
        result = 31 * result + (exposition_desc != null ? exposition_desc.hashCode() : 0);
        result = 31 * result + (vue != null ? vue.hashCode() : 0);
        result = 31 * result + (vue_desc != null ? vue_desc.hashCode() : 0);
        result = 31 * result + (commentaire != null ? commentaire.hashCode() : 0);
        result = 31 * result + (loyer != null ? loyer.hashCode() : 0);
        result = 31 * result + (loyer_unite != null ? loyer_unite.hashCode() : 0);
        result = 31 * result + (prix != null ? prix.hashCode() : 0);
        result = 31 * result + (prix_unite != null ? prix_unite.hashCode() : 0);
        return result;
    }
}
