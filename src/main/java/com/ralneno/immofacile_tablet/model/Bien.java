/*
 * Models a property listing with its prices, status flags, customer, category, criteria, rooms,
 * sub-lots, images, dates and questionnaire answers. Jackson reads it from JSON through the
 * annotated fields alone. Being Parcelable lets a whole listing, nested lots and rooms included,
 * pass between Android components. Criteria live in a map from criterion id to CValue, where a
 * null value marks a cleared criterion; every putCrit overload and setCriteres follow that rule,
 * and getCritereValue, hasLot and getCriteres read from the same map. The copy constructor lets
 * callers edit a listing's collections without touching the original's, though the objects inside
 * them stay shared.
 */
package com.ralneno.immofacile_tablet.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class Bien implements Parcelable {

    /**
     * Prices are boxed Float so a missing price stays null instead of 0; the Parcel code writes
     * them with writeValue, which keeps that null.
     */
    @JsonProperty("price")
    private Float price ;
    @JsonProperty("price_net_vendeur")
    private Float priceNetVendeur ;
    @JsonProperty("price_com_vendeur")
    private Float priceComVendeur ;
    @JsonProperty("price_com_acq")
    private Float priceComAcq ;
    @JsonProperty("price_frais")
    private Float priceFrais ;
    /**
     * These boolean flags fall back to false when the JSON omits them, since primitives cannot be
     * null.
     */
    @JsonProperty("is_intercab")
    private boolean intercabinet ;
    @JsonProperty("status_web")
    private boolean statusWeb ;
    @JsonProperty("status_price")
    private boolean statusPrice ;
    @JsonProperty("status_vitrine")
    private boolean statusVitrine ;
    @JsonProperty("productsSelection")
    private boolean productsSelection ;
    @JsonProperty("flag_info_vendeur")
    private boolean flag_info_vendeur ;
    @JsonProperty("name")
    private String products_name ;
    @JsonProperty("description")
    private String products_description ;
    @Nullable
    @JsonProperty("parent_id")
    private String parentId ;
    @JsonProperty("category")
    private Category category ;
    @JsonProperty("customer")
    private Customer customer ;
    @JsonProperty("manufacturer_id")
    private String manufacturerId ;
    @JsonProperty("reference")
    private String reference ;
    @Nullable
    @JsonProperty("picto")
    private String picto ;
    /**
     * Maps criterion id to CValue and starts empty so putCrit and the lookups have a map on a
     * fresh instance. A key mapped to null is a criterion that was set and then cleared, which
     * containsKey can tell apart from one never set.
     */
    @Nullable
    @JsonProperty("criteres")
    private HashMap<String, CValue> criteres = new HashMap<>() ;
    @Nullable
    @JsonProperty("rooms")
    private ArrayList<Piece> rooms ;
    /**
     * Sub-lots are Bien objects themselves, so this type nests recursively in JSON, in the Parcel
     * form and in equals.
     */
    @Nullable
    @JsonProperty("lots")
    private ArrayList<Bien> lots ;
    @Nullable
    @JsonProperty("images")
    private ArrayList<String> images ;
    @Nullable
    @JsonProperty("next_contact")
    private DateTime nextContact ;
    @Nullable
    @JsonProperty("disponibilite")
    private DateTime disponibilite ;
    @Nullable
    @JsonProperty("admin_id")
    private String adminId ;
    /**
     * Answers keyed by question id, as written by putQuest; an answer may be null.
     */
    @Nullable
    @JsonProperty("quest")
    private HashMap<String, String> quest = new HashMap<>() ;
    @Nullable
    @JsonProperty("bti_info")
    private BTI_inf btiInfo ;


    /* ***************************************************************************
     * Constructors
     *************************************************************************** */
    public Bien() {
        // A fresh listing starts with an empty Customer, so getCustomer is non-null until a setter
        // replaces it. Jackson also goes through this constructor, so a payload without "customer"
        // keeps this empty one; the Parcel constructor does not run this code.
        this.customer = new Customer() ;
    }

    /**
     * Copy constructor
     */
    public Bien( Bien other ) {

        // Scalars, strings, DateTime values and the category, customer and btiInfo objects are
        // shared by reference with the source, so editing the shared Customer through one listing
        // shows in the other.
        this.price = other.price ;
        this.priceNetVendeur = other.priceNetVendeur ;
        this.priceComAcq = other.priceComAcq ;
        this.priceFrais = other.priceFrais ;
        this.priceComVendeur = other.priceComVendeur ;
        this.intercabinet = other.intercabinet ;
        this.statusWeb = other.statusWeb ;
        this.statusPrice = other.statusPrice ;
        this.statusVitrine = other.statusVitrine ;
        this.productsSelection = other.productsSelection ;
        this.flag_info_vendeur = other.flag_info_vendeur ;
        this.products_name = other.products_name ;
        this.products_description = other.products_description ;
        this.parentId = other.parentId ;
        this.category = other.category ;
        this.customer = other.customer ;
        this.manufacturerId = other.manufacturerId ;
        this.reference = other.reference ;
        this.picto = other.picto ;
        // Maps and lists get new containers holding the same elements. Adding or removing an
        // image, room or lot in the copy leaves the source alone, but editing a Piece or a lot
        // inside them changes both. A null collection in the source stays null.
        this.criteres = ( other.criteres != null ? Maps.newHashMap( other.criteres ) : null ) ;
        this.rooms = ( other.rooms != null ? Lists.newArrayList( other.rooms ) : null ) ;
        this.lots = ( other.lots != null ? Lists.newArrayList( other.lots ) : null ) ;
        this.images = ( other.images != null ? Lists.newArrayList( other.images ) : null ) ;
        this.nextContact = other.nextContact ;
        this.disponibilite = other.disponibilite ;
        this.adminId = other.adminId ;
        this.btiInfo = other.btiInfo ;
        this.quest = ( other.quest != null ? Maps.newHashMap( other.quest ) : null ) ;
    }


    /* ***************************************************************************
     * Getters and Setters
     *************************************************************************** */
    public Float getPrice() {
        return ( this.price ) ;
    }

    public void setPrice( Float price ) {
        this.price = price ;
    }

    /** Prix net vendeur **/
    public Float getPriceNetVendeur() {
        return ( this.priceNetVendeur ) ;
    }

    public void setPriceNetVendeur( Float priceNetVendeur ) {
        this.priceNetVendeur = priceNetVendeur ;
    }

    public Float getPriceComVendeur() {
        return ( this.priceComVendeur ) ;
    }

    public void setPriceComVendeur( Float priceComVendeur ) {
        this.priceComVendeur = priceComVendeur ;
    }

    public Float getPriceComAcq() {
        return ( this.priceComAcq ) ;
    }

    public void setPriceComAcq( Float priceComAcq ) {
        this.priceComAcq = priceComAcq ;
    }

    public Float getPriceFrais() {
        return ( this.priceFrais ) ;
    }

    public void setPriceFrais( Float priceFrais ) {
        this.priceFrais = priceFrais ;
    }

    public boolean getIntercabinet() {
        return ( this.intercabinet ) ;
    }

    public void setIntercabinet( boolean intercabinet ) {
        this.intercabinet = intercabinet ;
    }

    public boolean getStatusWeb() {
        return ( this.statusWeb ) ;
    }

    public void setStatusWeb( boolean statusWeb ) {
        this.statusWeb = statusWeb ;
    }

    public boolean getStatusPrice() {
        return ( this.statusPrice ) ;
    }

    public void setStatusPrice( boolean statusPrice ) {
        this.statusPrice = statusPrice ;
    }

    public boolean getStatusVitrine() {
        return ( this.statusVitrine ) ;
    }

    public void setStatusVitrine( boolean statusVitrine ) {
        this.statusVitrine = statusVitrine ;
    }

    public boolean getProductsSelection() {
        return ( this.productsSelection ) ;
    }

    public void setProductsSelection( boolean productsSelection ) {
        this.productsSelection = productsSelection ;
    }

    public boolean getFlag_info_vendeur() {
        return ( this.flag_info_vendeur ) ;
    }

    public void setFlag_info_vendeur( boolean flag_info_vendeur ) {
        this.flag_info_vendeur = flag_info_vendeur ;
    }

    public String getProducts_name() {
        return ( this.products_name ) ;
    }

    public void setProducts_name( String products_name ) {
        this.products_name = products_name ;
    }

    public String getProducts_description() {
        return ( this.products_description ) ;
    }

    public void setProducts_description( String products_description ) {
        this.products_description = products_description ;
    }

    public String getParentId() {
        return ( this.parentId ) ;
    }

    public void setParentId( String parentId ) {
        this.parentId = parentId ;
    }

    public String getManufacturerId() {
        return ( this.manufacturerId ) ;
    }

    public void setManufacturerId( String manufacturerId ) {
        this.manufacturerId = manufacturerId ;
    }

    public String getReference() {
        return ( this.reference ) ;
    }

    public void setReference( String reference ) {
        this.reference = reference ;
    }

    @Nullable
    public String getPicto() {
        return ( this.picto ) ;
    }

    public void setPicto( @Nullable String picto ) {
        this.picto = picto ;
    }

    @Nullable
    public HashMap<String, CValue> getCriteres() {
        // Returns a new map on each call, so putting or removing entries in the result leaves this
        // listing unchanged; putCrit and setCriteres are the ways to change it.
        return ( new HashMap<>( this.criteres ) ) ;
    }

    public void setCriteres( @Nullable HashMap<String, CValue> criteres ) {
        // Merges instead of replacing: keys absent from the argument keep their current values,
        // and a null argument changes nothing. Each entry goes through the CValue overload of
        // putCrit, so an entry whose model is null is stored as null.
        if( criteres == null )
            return ;
        for( Map.Entry<String, CValue> e : criteres.entrySet() ) {
            this.putCrit( e.getKey(), e.getValue() ) ;
        }
    }

    /**
     * Returns the criterion's model value
     */
    @Nullable
    public String getCritereValue( String critId ) {
        // Gives null both for an id never set and for one cleared to null.
        CValue val = this.criteres.get( critId ) ;
        return ( val != null ? val.getModel() : null ) ;
    }

    public void putCrit( String id, Float value ) {
        // The number is stored as text through Float.toString, so 120.5f becomes "120.5" and 3f
        // becomes "3.0". A null value keeps the key with a null entry rather than removing it.
        if( value != null )
            this.criteres.put( id, new CValue( id, Float.toString( value ), null ) ) ;
        else
            this.criteres.put( id, null ) ;
    }

    public void putCrit( String id, Optional<Float> value ) {
        // An absent Optional is treated like a null Float and leaves a null entry.
        this.putCrit( id, ( value.isPresent() ? value.get() : null ) ) ;
    }

    public void putCrit( String id, String value ) {
        // Same rule as the Float overload, with the text kept as given; an empty string is stored
        // as a value, not treated as cleared.
        if( value != null )
            this.criteres.put( id, new CValue( id, value, null ) ) ;
        else
            this.criteres.put( id, null ) ;
    }

    public void putCrit( String id, CValue value ) {
        // A CValue whose model is null counts as cleared and is stored as null, so entries put
        // through this overload always have a model or are null.
        if( value != null ) {
            if( value.getModel() == null )
                this.criteres.put( id, null ) ;
            else
                this.criteres.put( id, value ) ;
        } else
            this.criteres.put( id, null ) ;
    }

    @NonNull
    public ArrayList<Piece> getRooms() {
        // When rooms is set, the stored list itself is returned and changes to it change this
        // listing. When it is null, a new empty list is returned that is not kept, so items added
        // to it are lost. getLots and getImages follow the same rule.
        return ( this.rooms != null ? this.rooms : new ArrayList<Piece>() ) ;
    }

    public void setRooms( ArrayList<Piece> rooms ) {
        this.rooms = rooms ;
    }

    public ArrayList<Bien> getLots() {
        return ( this.lots != null ? this.lots : new ArrayList<Bien>() ) ;
    }

    public void setLots( @NonNull ArrayList<Bien> lots ) {
        this.lots = lots ;
    }

    @JsonIgnore
    public void addLot( Bien lot ) {
        // Unlike getLots, this creates and keeps the list when none exists, so it is the way to
        // add the first lot.
        if( this.lots == null )
            this.lots = new ArrayList<>() ;
        this.lots.add( lot ) ;
    }

    @NonNull
    public ArrayList<String> getImages() {
        return ( this.images != null ? this.images : new ArrayList<String>() ) ;
    }

    /**
     * Returns the non-empty image entries
     * @return A new list that contains only the non-empty items
     */
    @JsonIgnore
    public ArrayList<String> getClearedTabImg() {
        // TextUtils.isEmpty drops both null and "" entries while keeping order: ["a.jpg", "",
        // null, "b.jpg"] gives ["a.jpg", "b.jpg"]. The stored list is left unchanged.
        ArrayList<String> ret = new ArrayList<>() ;
        if( this.images != null ) {
            for( String s : this.images ) {
                if( !TextUtils.isEmpty( s ) ) {
                    ret.add( s ) ;
                }
            }
        }
        return ( ret ) ;
    }

    public void setImages( ArrayList<String> images ) {
        this.images = images ;
    }

    @Nullable
    public DateTime getNextContact() {
        return ( this.nextContact ) ;
    }

    public void setNextContact( @Nullable DateTime nextContact ) {
        this.nextContact = nextContact ;
    }

    @Nullable
    public DateTime getDisponibilite() {
        return ( this.disponibilite ) ;
    }

    public void setDisponibilite( @Nullable DateTime disponibilite ) {
        this.disponibilite = disponibilite ;
    }

    @Nullable
    public String getAdminId() {
        return ( this.adminId ) ;
    }

    public void setAdminId( @Nullable String adminId ) {
        this.adminId = adminId ;
    }

    public Customer getCustomer() {
        return ( this.customer ) ;
    }

    public void setCustomer( Customer customer ){
        this.customer = customer;
    }

    public Category getCategory() {
        return ( this.category ) ;
    }

    public void setCategory ( Category category ){
        this.category = category;
    }

    @Nullable
    public HashMap<String, String> getQuest() {
        return ( this.quest ) ;
    }

    public void putQuest( String qId, @Nullable String answer ) {
        if( this.quest == null ) {
            this.quest = new HashMap<>() ;
        }
        this.quest.put( qId, answer ) ;
    }

    public void setQuest( @Nullable HashMap<String, String> quest ) {
        this.quest = quest ;
    }

    @Nullable
    public BTI_inf getBtiInfo() {
        return ( this.btiInfo ) ;
    }

    public void setBtiInfo( @Nullable BTI_inf btiInfo ) {
        this.btiInfo = btiInfo ;
    }


    /* ***************************************************************************
     * Others
     *************************************************************************** */
    @JsonIgnore
    public boolean hasLot() {
        // Criterion "27" holds one of the codes that allow lots
        CValue val = this.criteres.get( "27" ) ;
        // A missing or cleared entry gives false. The match uses equals and is case-sensitive, so
        // "Immeuble" does not count and a null model never matches.
        if( val != null ) {
            String code = val.getModel() ;
            if( Arrays.asList( "pn", "6", "immeuble", "lotissement" ).contains( code ) ) {
                return ( true ) ;
            }
        }
        return ( false ) ;
    }

    @JsonIgnore
    public boolean isTransactionLocked() {
        // Returns true when the category's parsed default values contain the key "28", whatever
        // its value; the loop has the same effect as a key lookup. The category must be set before
        // this is called.
        Map<String, String> map = this.category.getParsedDefaultValues() ;
        for( Map.Entry<String, String> entry : map.entrySet() ) {
            if( entry.getKey().equals( "28" ) ) {
                return ( true ) ;
            }
        }
        return ( false ) ;
    }


    /* ***************************************************************************
     * Parcelable implementation
     *************************************************************************** */
    @Override
    public int describeContents() {
        return ( 0 ) ;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Values are written in a fixed order that the Parcel constructor reads back in that same
        // order. Adding, removing or moving a field here requires the same change there, or every
        // later field reads the wrong data.
        dest.writeValue( this.price ) ;
        dest.writeValue( this.priceNetVendeur ) ;
        dest.writeValue( this.priceComVendeur ) ;
        dest.writeValue( this.priceComAcq ) ;
        dest.writeValue( this.priceFrais ) ;
        // Each boolean goes out as one byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        dest.writeByte( ( byte ) ( this.intercabinet ? 1 : 0 ) ) ;
        dest.writeByte( ( byte ) ( this.statusWeb ? 1 : 0 ) ) ;
        dest.writeByte( ( byte ) ( this.statusPrice ? 1 : 0 ) ) ;
        dest.writeByte( ( byte ) ( this.statusVitrine ? 1 : 0 ) ) ;
        dest.writeByte( ( byte ) ( this.productsSelection ? 1 : 0 ) ) ;
        dest.writeByte( ( byte ) ( this.flag_info_vendeur ? 1 : 0 ) ) ;
        dest.writeString( this.products_name ) ;
        dest.writeString( this.products_description ) ;
        dest.writeString( this.parentId ) ;
        // writeParcelable accepts null, so a missing category or customer comes back as null
        // rather than as an empty object.
        dest.writeParcelable( this.category, flags ) ;
        dest.writeParcelable( this.customer, flags ) ;
        dest.writeString( this.manufacturerId ) ;
        dest.writeString( this.reference ) ;
        dest.writeString( this.picto ) ;
        // Each map entry goes through Parcel.writeValue; readHashMap in the constructor is given
        // the CValue class loader to rebuild the values.
        dest.writeMap( this.criteres ) ;
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList reads
        // that back as null, so a null rooms or lots list stays null instead of becoming empty.
        // writeStringList does the same for images.
        dest.writeTypedList( this.rooms ) ;
        dest.writeTypedList( this.lots ) ;
        dest.writeStringList( this.images ) ;
        // DateTime values are sent through Java serialization; a null date is written and read
        // back as null.
        dest.writeSerializable( this.nextContact ) ;
        dest.writeSerializable( this.disponibilite ) ;
        dest.writeString( this.adminId ) ;
        // btiInfo travels in the Parcel even though equals and hashCode ignore it.
        dest.writeParcelable( this.btiInfo, flags ) ;
        dest.writeMap( this.quest ) ;
    }

    /**
     * Reads in exactly the order writeToParcel writes. The casts on readValue and readSerializable
     * rely on the matching types having been written at those positions.
     */
    protected Bien( Parcel in ) {
        this.price = ( Float ) in.readValue( Float.class.getClassLoader() ) ;
        this.priceNetVendeur = ( Float ) in.readValue( Float.class.getClassLoader() ) ;
        this.priceComVendeur = ( Float ) in.readValue( Float.class.getClassLoader() ) ;
        this.priceComAcq = ( Float ) in.readValue( Float.class.getClassLoader() ) ;
        this.priceFrais = ( Float ) in.readValue( Float.class.getClassLoader() ) ;
        this.intercabinet = in.readByte() != 0 ;
        this.statusWeb = in.readByte() != 0 ;
        this.statusPrice = in.readByte() != 0 ;
        this.statusVitrine = in.readByte() != 0 ;
        this.productsSelection = in.readByte() != 0 ;
        this.flag_info_vendeur = in.readByte() != 0 ;
        this.products_name = in.readString() ;
        this.products_description = in.readString() ;
        this.parentId = in.readString() ;
        this.category = in.readParcelable( Category.class.getClassLoader() ) ;
        this.customer = in.readParcelable( Customer.class.getClassLoader() ) ;
        this.manufacturerId = in.readString() ;
        this.reference = in.readString() ;
        this.picto = in.readString() ;
        this.criteres = in.readHashMap( CValue.class.getClassLoader() ) ;
        this.rooms = in.createTypedArrayList( Piece.CREATOR ) ;
        // Lots are rebuilt with this class's own CREATOR, so lots of lots are restored to whatever
        // depth was written.
        this.lots = in.createTypedArrayList( CREATOR ) ;
        this.images = in.createStringArrayList() ;
        this.nextContact = ( DateTime ) in.readSerializable() ;
        this.disponibilite = ( DateTime ) in.readSerializable() ;
        this.adminId = in.readString() ;
        this.btiInfo = in.readParcelable( BTI_inf.class.getClassLoader() ) ;
        // The quest values are strings, which Parcel reads without any class from this app, so
        // Object's class loader is enough here.
        this.quest = in.readHashMap( Object.class.getClassLoader() ) ;
    }

    /**
     * Android calls createFromParcel to rebuild a listing, including the nested lots read above,
     * and newArray to size arrays of them.
     */
    public static final Creator<Bien> CREATOR = new Creator<Bien>() {
        @Override
        public Bien createFromParcel( Parcel source ) {
            return new Bien( source ) ;
        }

        @Override
        public Bien[] newArray( int size ) {
            return new Bien[ size ] ;
        }
    } ;


    /* ***************************************************************************
     * Object override
     *************************************************************************** */
    @Override
    public boolean equals( Object o ) {

        // Compares every field except btiInfo, so two listings that differ only there are equal.
        // Lists and maps are compared element by element.
        if( this == o ) return true ;
        if( o == null || getClass() != o.getClass() ) return false ;
        Bien bien = ( Bien ) o ;
        return ( this.flag_info_vendeur == bien.flag_info_vendeur ) &&
                Objects.equal( this.price, bien.price ) &&
                Objects.equal( this.priceNetVendeur, bien.priceNetVendeur ) &&
                Objects.equal( this.priceComVendeur, bien.priceComVendeur ) &&
                Objects.equal( this.priceComAcq, bien.priceComAcq ) &&
                Objects.equal( this.priceFrais, bien.priceFrais ) &&
                Objects.equal( this.intercabinet, bien.intercabinet ) &&
                Objects.equal( this.statusWeb, bien.statusWeb ) &&
                Objects.equal( this.statusPrice, bien.statusPrice ) &&
                Objects.equal( this.statusVitrine, bien.statusVitrine ) &&
                Objects.equal( this.productsSelection, bien.productsSelection ) &&
                Objects.equal( this.products_name, bien.products_name ) &&
                Objects.equal( this.products_description, bien.products_description ) &&
                Objects.equal( this.parentId, bien.parentId ) &&
                Objects.equal( this.category, bien.category ) &&
                Objects.equal( this.customer, bien.customer ) &&
                Objects.equal( this.manufacturerId, bien.manufacturerId ) &&
                Objects.equal( this.reference, bien.reference ) &&
                Objects.equal( this.picto, bien.picto ) &&
                Objects.equal( this.criteres, bien.criteres ) &&
                Objects.equal( this.rooms, bien.rooms ) &&
                Objects.equal( this.lots, bien.lots ) &&
                Objects.equal( this.images, bien.images ) &&
                Objects.equal( this.nextContact, bien.nextContact ) &&
                Objects.equal( this.disponibilite, bien.disponibilite ) &&
                Objects.equal( this.adminId, bien.adminId ) &&
                Objects.equal( this.quest, bien.quest ) ;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, leaving out btiInfo as well, so listings
        // that equals treats as the same get the same hash.
        return Objects.hashCode(
                this.price,
                this.priceNetVendeur,
                this.priceComVendeur,
                this.priceComAcq,
                this.priceFrais,
                this.intercabinet,
                this.statusWeb,
                this.statusPrice,
                this.statusVitrine,
                this.productsSelection,
                this.flag_info_vendeur,
                this.products_name,
                this.products_description,
                this.parentId,
                this.category,
                this.customer,
                this.manufacturerId,
                this.reference,
                this.picto,
                this.criteres,
                this.rooms,
                this.lots,
                this.images,
                this.nextContact,
                this.disponibilite,
                this.adminId,
                this.quest ) ;
    }

    @Override
    public String toString() {

        // Unlike equals and hashCode, the text includes btiInfo. Nested lots and rooms print
        // through their own toString.
        return MoreObjects.toStringHelper( this )
                .add( "price", this.price )
                .add( "priceNetVendeur", this.priceNetVendeur )
                .add( "priceComVendeur", this.priceComVendeur )
                .add( "priceComAcq", this.priceComAcq )
                .add( "priceFrais", this.priceFrais )
                .add( "intercabinet", this.intercabinet )
                .add( "statusWeb", this.statusWeb )
                .add( "statusPrice", this.statusPrice )
                .add( "statusVitrine", this.statusVitrine )
                .add( "productsSelection", this.productsSelection )
                .add( "flag_info_vendeur", this.flag_info_vendeur )
                .add( "products_name", this.products_name )
                .add( "products_description", this.products_description )
                .add( "parentId", this.parentId )
                .add( "category", this.category )
                .add( "customer", this.customer )
                .add( "manufacturerId", this.manufacturerId )
                .add( "reference", this.reference )
                .add( "picto", this.picto )
                .add( "criteres", this.criteres )
                .add( "rooms", this.rooms )
                .add( "lots", this.lots )
                .add( "images", this.images )
                .add( "nextContact", this.nextContact )
                .add( "disponibilite", this.disponibilite )
                .add( "adminId", this.adminId )
                .add( "btiInfo", this.btiInfo )
                .add( "quest", this.quest )
                .toString() ;
    }
}
