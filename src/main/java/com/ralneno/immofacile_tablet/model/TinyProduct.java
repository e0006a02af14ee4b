/*
 * Holds a condensed product record that travels two ways: Jackson maps it to and from JSON through
 * the field annotations, and Android's Parcel mechanism copies it between components through
 * writeToParcel and the Parcel constructor. The accessors are plain field reads and writes, except
 * one keyed lookup that turns a missing configuration flag into false. The nested Critary type
 * carries one titled criterion value and supports both Parcelable and Java serialization; the
 * parent needs the latter because it writes its criterion maps to the parcel as Serializable
 * objects.
 */
package com.ralneno.immofacile_tablet.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralneno.immofacile_tablet.json.notification.PhotosDeserializer;
import com.ralneno.immofacile_tablet.json.notification.PhotosSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TinyProduct implements Parcelable {
    @JsonProperty("products_id")
    private int productId;
    @JsonProperty("parent_id")
    private int parentId;
    @JsonProperty("products_quantity")
    private int productsQuantity;
    @JsonProperty("products_model")
    private String productModel;
    @JsonProperty("products_image")
    private Uri productImage;
    @JsonProperty("products_sites_image")
    private String productSitesImage;
    @JsonProperty("products_price")
    private float productPrice;
    @JsonProperty("products_price_net_vendeur")
    private float productPriceNetVendeur;
    @JsonProperty("products_Frais")
    private float productFrais;
    @JsonProperty("products_provision")
    private float productProvision;
    /**
     * Both dates travel as text in year-month-day hour:minute:second form on a 24-hour clock; a
     * string in another shape fails to parse.
     */
    @JsonProperty("products_date_added")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private Date productAdded;
    @JsonProperty("products_last_modified")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private Date productModified;
    @JsonProperty("products_status")
    private int productStatus;
    @JsonProperty("products_name")
    private String productName;
    @JsonProperty("products_description")
    private String productDescription;
    @JsonProperty("products_viewed")
    private int productViewCount;
    @JsonProperty("url_product")
    private Uri image;
    /**
     * The custom serializer and deserializer apply to each element, not to the list as a whole, so
     * every photo entry is converted to or from one Uri on its own.
     */
    @JsonProperty("Photos")
    @JsonDeserialize(contentUsing = PhotosDeserializer.class)
    @JsonSerialize(contentUsing = PhotosSerializer.class)
    private ArrayList<Uri> images;
    /**
     * Two views of criteria: criteresArray groups Critary objects under a text key, while
     * criteresList maps an integer id to a single string.
     */
    @JsonProperty("criteresArray")
    private HashMap<String, ArrayList<Critary>> critary;
    @JsonProperty("criteresList")
    private HashMap<Integer, String> critaries;
    @JsonProperty("ges")
    private String ges;
    @JsonProperty("Rooms")
    private ArrayList<Room> rooms;
    /**
     * Per-product boolean flags; read a single flag through getConfiguration(String) to get false
     * for absent keys instead of null.
     */
    @JsonProperty("configuration")
    private HashMap<String, Boolean> configuration;

    public TinyProduct() {
        super();
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(final int productId) {
        this.productId = productId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(final int parentId) {
        this.parentId = parentId;
    }

    public int getProductsQuantity() {
        return productsQuantity;
    }

    public void setProductsQuantity(final int productsQuantity) {
        this.productsQuantity = productsQuantity;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(final String productModel) {
        this.productModel = productModel;
    }

    public Uri getProductImage() {
        return productImage;
    }

    public void setProductImage(final Uri productImage) {
        this.productImage = productImage;
    }

    public String getProductSitesImage() {
        return productSitesImage;
    }

    public void setProductSitesImage(final String productSitesImage) {
        this.productSitesImage = productSitesImage;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(final float productPrice) {
        this.productPrice = productPrice;
    }

    public float getProductPriceNetVendeur() {
        return productPriceNetVendeur;
    }

    public void setProductPriceNetVendeur(final float productPriceNetVendeur) {
        this.productPriceNetVendeur = productPriceNetVendeur;
    }

    public float getProductFrais() {
        return productFrais;
    }

    public void setProductFrais(final float productFrais) {
        this.productFrais = productFrais;
    }

    public float getProductProvision() {
        return productProvision;
    }

    public void setProductProvision(final float productProvision) {
        this.productProvision = productProvision;
    }

    public Date getProductAdded() {
        return productAdded;
    }

    public void setProductAdded(final Date productAdded) {
        this.productAdded = productAdded;
    }

    public Date getProductModified() {
        return productModified;
    }

    public void setProductModified(final Date productModified) {
        this.productModified = productModified;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(final int productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(final String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(final String productDescription) {
        this.productDescription = productDescription;
    }

    public int getProductViewCount() {
        return productViewCount;
    }

    public void setProductViewCount(final int productViewCount) {
        this.productViewCount = productViewCount;
    }

    public Uri getImage() {
        return image;
    }

    public void setImage(final Uri image) {
        this.image = image;
    }

    public ArrayList<Uri> getImages() {
        return images;
    }

    public void setImages(final ArrayList<Uri> images) {
        this.images = images;
    }

    public HashMap<String, ArrayList<Critary>> getCritary() {
        return critary;
    }

    public void setCritary(final HashMap<String, ArrayList<Critary>> critary) {
        this.critary = critary;
    }

    public HashMap<Integer, String> getCritaries() {
        return critaries;
    }

    public void setCritaries(final HashMap<Integer, String> critaries) {
        this.critaries = critaries;
    }

    public String getGes() {
        return ges;
    }

    public void setGes(final String ges) {
        this.ges = ges;
    }

    public ArrayList<Room> getRooms() {
        return rooms;
    }

    public void setRooms(final ArrayList<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * Returns the map itself, which may be null; prefer the keyed overload below when only one
     * flag is needed.
     */
    public HashMap<String, Boolean> getConfiguration() {
        return configuration;
    }

    /**
     * Never throws on missing data: a null key, a null map, an absent key or a key stored with a
     * null value all give false. For example, with a map holding only a=true, asking for a gives
     * true and asking for b gives false.
     */
    public boolean getConfiguration(String key) {
        if(key == null || configuration == null) return false;
        Boolean result = configuration.get(key);
        return result != null ? result : false;
    }

    public void setConfiguration(final HashMap<String, Boolean> configuration) {
        this.configuration = configuration;
    }

    public String compoundAddress() {
        return null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; parcel data carries no field
     * names, so adding, removing or reordering a field on one side without the other shifts every
     * later read onto the wrong value.
     */
    protected TinyProduct(final Parcel in) {
        this.productId = in.readInt();
        this.parentId = in.readInt();
        this.productsQuantity = in.readInt();
        this.productModel = in.readString();
        this.productImage = in.readParcelable(Uri.class.getClassLoader());
        this.productSitesImage = in.readString();
        this.productPrice = in.readFloat();
        this.productPriceNetVendeur = in.readFloat();
        this.productFrais = in.readFloat();
        this.productProvision = in.readFloat();
        // -1 is the marker for a null date, matching writeToParcel; as a consequence a Date whose
        // time is exactly -1 milliseconds also comes back as null.
        long tmpProductAdded = in.readLong();
        this.productAdded = tmpProductAdded == -1 ? null : new Date(tmpProductAdded);
        long tmpProductModified = in.readLong();
        this.productModified = tmpProductModified == -1 ? null : new Date(tmpProductModified);
        this.productStatus = in.readInt();
        this.productName = in.readString();
        this.productDescription = in.readString();
        this.productViewCount = in.readInt();
        this.image = in.readParcelable(Uri.class.getClassLoader());
        // Paired with writeTypedList: the list is rebuilt element by element with Uri.CREATOR, and
        // rooms are rebuilt the same way with Room.CREATOR.
        this.images = in.createTypedArrayList(Uri.CREATOR);
        // The three maps travel through Java serialization, so every key and value type in them
        // must be Serializable; for critary that includes Critary, which meets it by implementing
        // Serializable. The casts are unchecked and rely on the parcel having been written by
        // writeToParcel.
        this.critary = (HashMap<String, ArrayList<Critary>>) in.readSerializable();
        this.critaries = (HashMap<Integer, String>) in.readSerializable();
        this.ges = in.readString();
        this.rooms = in.createTypedArrayList(Room.CREATOR);
        this.configuration = (HashMap<String, Boolean>) in.readSerializable();
    }

    /**
     * 0 means none of the written contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.productId);
        dest.writeInt(this.parentId);
        dest.writeInt(this.productsQuantity);
        dest.writeString(this.productModel);
        // Passes 0 instead of the caller's flags; writeParcelable records the Uri's class with it,
        // which lets readParcelable rebuild it with the given class loader.
        dest.writeParcelable(this.productImage, 0);
        dest.writeString(this.productSitesImage);
        dest.writeFloat(productPrice);
        dest.writeFloat(productPriceNetVendeur);
        dest.writeFloat(productFrais);
        dest.writeFloat(this.productProvision);
        // getTime() gives milliseconds since the epoch; a null date is written as -1 so the
        // constructor can tell the two cases apart.
        dest.writeLong(this.productAdded != null ? this.productAdded.getTime() : -1);
        dest.writeLong(this.productModified != null ? this.productModified.getTime() : -1);
        dest.writeInt(this.productStatus);
        dest.writeString(this.productName);
        dest.writeString(this.productDescription);
        dest.writeInt(this.productViewCount);
        dest.writeParcelable(this.image, 0);
        dest.writeTypedList(this.images);
        dest.writeSerializable(this.critary);
        dest.writeSerializable(this.critaries);
        dest.writeString(this.ges);
        dest.writeTypedList(this.rooms);
        dest.writeSerializable(configuration);
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild a TinyProduct and newArray
     * to size arrays; the former delegates to the protected Parcel constructor.
     */
    public static final Creator<TinyProduct> CREATOR = new Creator<TinyProduct>() {
        @Override
        public TinyProduct createFromParcel(final Parcel source) {
            return new TinyProduct(source);
        }

        @Override
        public TinyProduct[] newArray(final int size) {
            return new TinyProduct[size];
        }
    };

    /**
     * One criterion entry with a numeric id, a title and a value; the JSON key title lands in the
     * field named key, and unknown keys are skipped.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Critary implements Parcelable, Serializable{

        @JsonProperty("id")
        private int id;
        @JsonProperty("title")
        private String key;
        @JsonProperty("value")
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() { return key; }

        public void setKey(final String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(final String value) {
            this.value = value;
        }

        public Critary(){

        }

        /**
         * Reads id, key and value in the same order writeToParcel below writes them; changing one
         * side alone misaligns the other.
         */
        protected Critary(final Parcel in){
            this.id = in.readInt();
            this.key = in.readString();
            this.value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        /**
         * Used whenever a Critary is read back from a parcel, either on its own or as an element
         * of a typed list.
         */
        public static final Creator<Critary> CREATOR = new Creator<Critary>() {
            @Override
            public Critary createFromParcel(final Parcel source) {
                return new Critary(source);
            }

            @Override
            public Critary[] newArray(final int size) {
                return new Critary[size];
            }
        };
    }

}
