/*
 * Holds one BAL record that is both a DBFlow model and a Jackson-mapped JSON object. It links back
 * to an Address and keeps a lazily loaded list of BALUri pictures. Pictures are fetched from the
 * database by this BAL's id on first access and cached. addPicture and removeBalPicture write or
 * delete BALUri rows immediately and keep the cached list in step. Equality covers the JSON-mapped
 * fields plus picture URIs, not the local id, owner or timestamp.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.net.Uri;

import com.ralneno.immofacile_tablet.json.BooleanDeserializer;
import com.ralneno.immofacile_tablet.json.BooleanSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class BAL extends BaseModel {
    /**
     * Local id, kept out of JSON; getPictures uses it to find this BAL's BALUri rows.
     */
    private int id;

    private String owner;

    private DateTime lastModified;

    /**
     * Filled from the JSON key bal_id; it stays null when that key is absent.
     */
    @JsonProperty("bal_id")
    private Integer remoteId;

    @JsonProperty("nom")
    private String lastName;

    @JsonProperty("prenom")
    private String firstName;

    @JsonProperty("telephone")
    private String phone;

    @JsonProperty("email")
    private String email;

    @JsonProperty("commentaires")
    private String commentaires;

    @JsonProperty("typeContact")
    private String typeContact;

    @JsonProperty("dateRelance")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy")
    private Date dateRelance;

    @JsonProperty("prix")
    private Float prix;

    @JsonProperty("surface")
    private String surface;

    @JsonProperty("nbPiece")
    private Integer nbPiece;

    @JsonProperty("typeBien")
    private String typeBien;

    @JsonProperty("nbChambre")
    private Integer nbChambre;

    @JsonProperty("etage")
    private String etage;

    @JsonProperty("porte")
    private String porte;

    @JsonProperty("statut")
    private String statut;

    @JsonProperty("projet")
    @JsonDeserialize(using = BooleanDeserializer.class)
    @JsonSerialize(using = BooleanSerializer.class)
    private Boolean projet;

    @JsonProperty("informateur")
    @JsonDeserialize(using = BooleanDeserializer.class)
    @JsonSerialize(using = BooleanSerializer.class)
    private Boolean informateur;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public DateTime getLastModified() {
        return lastModified;
    }

    public void setLastModified(DateTime lastModified) {
        this.lastModified = lastModified;
    }

    @JsonIgnore
    Address address;

    /**
     * Every call with a non-null address reloads it. Each call therefore costs a database read and
     * overwrites any unsaved changes on that Address object.
     */
    public Address getAddress() {
        // The related address may only be a stub, so fill it from the database
        if (address != null) {
            address.load();
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
        if (address != null) {
            // The BAL takes its owner from the Address. Passing null clears the link but leaves
            // the current owner in place.
            setOwner(address.getOwner());
        }
    }

    public Integer getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Integer remoteId) {
        this.remoteId = remoteId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCommentaires() {
        return commentaires;
    }

    public void setCommentaires(String commentaires) {
        this.commentaires = commentaires;
    }

    public String getTypeContact() {
        return typeContact;
    }

    public void setTypeContact(String typeContact) {
        this.typeContact = typeContact;
    }

    public Date getDateRelance() {
        return dateRelance;
    }

    public void setDateRelance(Date dateRelance) {
        this.dateRelance = dateRelance;
    }

    public Float getPrix() {
        return prix;
    }

    public void setPrix(Float prix) {
        this.prix = prix;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public Integer getNbPiece() {
        return nbPiece;
    }

    public void setNbPiece(Integer nbPiece) {
        this.nbPiece = nbPiece;
    }

    public String getTypeBien() {
        return typeBien;
    }

    public void setTypeBien(String typeBien) {
        this.typeBien = typeBien;
    }

    public Integer getNbChambre() {
        return nbChambre;
    }

    public void setNbChambre(Integer nbChambre) {
        this.nbChambre = nbChambre;
    }

    public String getEtage() {
        return etage;
    }

    public void setEtage(String etage) {
        this.etage = etage;
    }

    public String getPorte() {
        return porte;
    }

    public void setPorte(String porte) {
        this.porte = porte;
    }

    public String getStatut() {
        return statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public Boolean isProjet() {
        return projet;
    }

    public void setProjet(Boolean projet) {
        this.projet = projet;
    }

    public Boolean isInformateur() {
        return informateur;
    }

    public void setInformateur(Boolean informateur) {
        this.informateur = informateur;
    }

    @JsonProperty("pictures")
    List<BALUri> pictures;

    public List<BALUri> getPictures() {
        if (pictures == null) {
            // The list is loaded once and cached. Rows added or removed by other code are not seen
            // until setPictures(null) clears the cache.
            pictures = SQLite.select().from(BALUri.class).where(BALUri_Table.bal_id.is(id)).queryList();
        }
        return pictures;
    }

    public ArrayList<Uri> getPicturesAsUri(){
        // getPictures may run the query here. The lazy view from Iterables.transform is copied
        // into a new ArrayList, so the result does not follow later changes to the list.
        Function<BALUri,Uri> extractor = BALUri::getUri;
        return Lists.newArrayList(Iterables.transform(getPictures(), extractor));
    }

    public void setPictures(List<BALUri> pictures) {
        this.pictures = pictures;
    }

    public void addPicture(Uri uri) {
        BALUri balUri = new BALUri(uri);
        balUri.setBal(this);
        // The BALUri row is written before it joins the in-memory list, so the picture is stored
        // even if this BAL is never saved.
        balUri.save();

        getPictures().add(balUri);
    }

    public boolean removeBalPicture(Uri uri) {
        boolean removed = false;
        // Every entry whose Uri equals the argument is deleted and removed, not just the first;
        // iterator.remove keeps the loop clear of ConcurrentModificationException. uri must be
        // non-null because equals is called on it. The result is true when at least one entry
        // matched.
        for (Iterator<BALUri> iterator = getPictures().iterator(); iterator.hasNext(); ) {
            BALUri pictures = iterator.next();
            if (uri.equals(pictures.getUri())) {
                pictures.delete();
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public long insert(DatabaseWrapper wrapper) {
        // Reads the field rather than calling getPictures, so no query runs. Only pictures already
        // loaded get their back-reference before this row is inserted, and the pictures themselves
        // are not inserted here.
        if (pictures != null) {
            for (BALUri pictures : pictures) {
                pictures.setBal(this);
            }
        }
        return super.insert(wrapper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BAL bal = (BAL) o;

        // getPicturesAsUri on both sides may run database queries. Pictures are compared as
        // ordered URI lists, so the same pictures in a different order make the objects unequal.
        return Objects.equal(remoteId, bal.remoteId) && Objects.equal(lastName, bal.lastName) && Objects.equal(firstName, bal.firstName) && Objects.equal(phone, bal.phone) && Objects.equal(email, bal.email) && Objects.equal(commentaires, bal.commentaires) && Objects.equal(typeContact, bal.typeContact) && Objects.equal(dateRelance, bal.dateRelance) && Objects.equal(prix, bal.prix) && Objects.equal(surface, bal.surface) && Objects.equal(nbPiece, bal.nbPiece) && Objects.equal(typeBien, bal.typeBien) && Objects.equal(nbChambre, bal.nbChambre) && Objects.equal(etage, bal.etage) && Objects.equal(porte, bal.porte) && Objects.equal(statut, bal.statut) && Objects.equal(projet, bal.projet) && Objects.equal(informateur, bal.informateur) && Objects.equal(getPicturesAsUri(), bal.getPicturesAsUri());
    }

    @Override
    public int hashCode() {
        // Leaves out pictures but uses only fields that equals also compares, so objects that are
        // equal still produce the same hash.
        return Objects.hashCode(remoteId, lastName, firstName, phone, email, commentaires, typeContact, dateRelance, prix, surface, nbPiece, typeBien, nbChambre, etage, porte, statut, projet, informateur);
    }

    @Override
    public String toString() {
        // Includes the picture URIs, so printing a BAL whose pictures are not yet loaded queries
        // the database.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("owner", owner)
                .add("lastModified", lastModified)
                .add("remoteId", remoteId)
                .add("lastName", lastName)
                .add("firstName", firstName)
                .add("phone", phone)
                .add("email", email)
                .add("commentaires", commentaires)
                .add("typeContact", typeContact)
                .add("dateRelance", dateRelance)
                .add("prix", prix)
                .add("surface", surface)
                .add("nbPiece", nbPiece)
                .add("typeBien", typeBien)
                .add("nbChambre", nbChambre)
                .add("etage", etage)
                .add("porte", porte)
                .add("statut", statut)
                .add("projet", projet)
                .add("informateur", informateur)
                .add("pictures", getPicturesAsUri())
                .toString();
    }
}
