/*
 * Represents one product record that is filled from JSON, stored through DBFlow's BaseModel,
 * passed between Android components as a Parcelable, and shown on a map as a cluster item at its
 * cached coordinates. Child collections (criteria, descriptions, photos, categories, rooms, local
 * info, open events) and the cache sit in fields that stay null until their getter first runs.
 * That getter then queries the matching table by this product's id and keeps the result. Setters
 * or JSON input can fill these fields beforehand so no query runs. Inserting or saving the product
 * also writes its cache. The parcel constructor and writeToParcel must read and write fields in
 * the same order.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.engine.BaseSearchEngine;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.maps.android.clustering.ClusterItem;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Only fields are considered and getters and setters are hidden from Jackson, so serializing never
 * calls the lazy getters and their database queries; unknown JSON keys are skipped rather than
 * failing.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Product extends BaseModel implements Parcelable, ClusterItem, BaseSearchEngine.Identifier {

    /**
     * Rebuilds a Product through the parcel constructor, which must mirror writeToParcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    /**
     * These two lists have no JSON key and are only ever filled from the database or the setter.
     */
    List<LocalProductInfo> localInfo;
    List<ProductOpenEvent> openEvents;
    /**
     * Remembers which owner openEvents was loaded for, so a request for another owner reloads it.
     */
    private transient String openEventsOwner;
    /**
     * Each annotation ties the field to a key of the incoming JSON object.
     */
    @JsonProperty("products_id")
    private long id;
    @JsonProperty("parent_id")
    private long productParentId;
    @JsonProperty("last_update")
    private DateTime lastSync;
    @JsonProperty("products_date_added")
    private DateTime created_at;
    @JsonProperty("criteria_cache")
    public ProductCache cache;
    @JsonProperty("criteria_texts")
    List<TextCriteria> textCriterias;
    @JsonProperty("descriptions")
    List<ProductDescription> productDescriptions;
    @JsonProperty("photos")
    List<ProductPhoto> productPhotos;
    @JsonProperty("criteria_numbers")
    List<NumberCriteria> numberCriterias;
    @JsonProperty("criteria_flag")
    List<FlagCriteria> flagCriterias;
    @JsonProperty("criteria_fulltexts")
    List<FullTextCriteria> fulltextCriterias;
    @JsonProperty("criteria_themes")
    List<ThemeCriteria> themeCriterias;
    @JsonProperty("categories")
    List<ProductCategory> categories;
    @JsonProperty("rooms_description")
    List<RoomDescription> roomDescriptions;

    @JsonProperty("products_model")
    private String reference;
    @JsonProperty("products_admin_id")
    private long adminId;
    @JsonProperty("manufacturers_id")
    private long manufacturerId;
    @JsonProperty("customers_id")
    private long customerId;
    @JsonProperty("products_image")
    private String cover;
    @JsonProperty("products_price")
    private float price;
    @JsonProperty("products_price_net_vendeur")
    private float netPrice;

    /**
     * Values must be read in exactly the order writeToParcel writes them; reading one out of place
     * shifts every later value.
     */
    protected Product(Parcel in) {
        id = in.readLong();
        // A partial data line break here would break the order: each list below is read right
        // after the one before it, matching writeList calls.
        lastSync = (DateTime) in.readSerializable();
        // A list that was null when written comes back null, so the lazy getters still query the
        // database for it.
        textCriterias = in.readArrayList(List.class.getClassLoader());
        productDescriptions = in.readArrayList(List.class.getClassLoader());
        productPhotos = in.readArrayList(List.class.getClassLoader());
        numberCriterias = in.readArrayList(List.class.getClassLoader());
        flagCriterias = in.readArrayList(List.class.getClassLoader());
        fulltextCriterias = in.readArrayList(List.class.getClassLoader());
        themeCriterias = in.readArrayList(List.class.getClassLoader());
        categories = in.readArrayList(List.class.getClassLoader());
        roomDescriptions = in.readArrayList(List.class.getClassLoader());
        adminId = in.readLong();
        manufacturerId = in.readLong();
        customerId = in.readLong();
        cover = in.readString();
    }

    /**
     * Needed to build an empty instance that fields are then filled into, whether from a cursor or
     * from JSON.
     */
    public Product() {

    }

    /**
     * The primitive id is boxed on the way out; setId unboxes, so passing null throws a
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProductParentId() {
        return productParentId;
    }

    public void setProductParentId(long productParentId) {
        this.productParentId = productParentId;
    }

    public DateTime getLastSync() {
        return lastSync;
    }

    public void setLastSync(DateTime lastSync) {
        this.lastSync = lastSync;
    }

    public DateTime getCreated_at() {
        return created_at;
    }

    public void setCreated_at(DateTime created_at) {
        this.created_at = created_at;
    }

    public List<TextCriteria> getTextCriterias() {
        // Once the field is non-null the query is not repeated; setting it to null makes the next
        // call query again.
        if (textCriterias == null) {
            // The query uses the id at call time; changing the id later does not refresh a list
            // that was already loaded.
            textCriterias = SQLite.select()
                    .from(TextCriteria.class)
                    .where(TextCriteria_Table.product_id.is(id))
                    .queryList();
        }
        return textCriterias;
    }

    public void setTextCriterias(List<TextCriteria> textCriterias) {
        this.textCriterias = textCriterias;
    }

    public List<ProductDescription> getProductDescriptions() {
        if (productDescriptions == null) {
            productDescriptions = SQLite.select()
                    .from(ProductDescription.class)
                    .where(ProductDescription_Table.product_id.is(id))
                    .queryList();
        }
        return productDescriptions;
    }

    public void setProductDescriptions(List<ProductDescription> productDescriptions) {
        this.productDescriptions = productDescriptions;
    }

    public List<ProductPhoto> getProductPhotos() {
        if (productPhotos == null) {
            productPhotos = SQLite.select()
                    .from(ProductPhoto.class)
                    .where(ProductPhoto_Table.product_id.is(id))
                    .queryList();
        }
        return productPhotos;
    }

    public void setProductPhotos(List<ProductPhoto> productPhotos) {
        this.productPhotos = productPhotos;
    }

    public List<NumberCriteria> getNumberCriterias() {
        if (numberCriterias == null) {
            numberCriterias = SQLite.select()
                    .from(NumberCriteria.class)
                    .where(NumberCriteria_Table.product_id.is(id))
                    .queryList();
        }
        return numberCriterias;
    }

    public void setNumberCriterias(List<NumberCriteria> numberCriterias) {
        this.numberCriterias = numberCriterias;
    }

    public List<FlagCriteria> getFlagCriterias() {
        if (flagCriterias == null) {
            flagCriterias = SQLite.select()
                    .from(FlagCriteria.class)
                    .where(FlagCriteria_Table.product_id.is(id))
                    .queryList();
        }
        return flagCriterias;
    }

    public void setFlagCriterias(List<FlagCriteria> flagCriterias) {
        this.flagCriterias = flagCriterias;
    }

    public List<FullTextCriteria> getFulltextCriterias() {
        if (fulltextCriterias == null) {
            fulltextCriterias = SQLite.select()
                    .from(FullTextCriteria.class)
                    .where(FullTextCriteria_Table.product_id.is(id))
                    .queryList();
        }
        return fulltextCriterias;
    }

    public void setFulltextCriterias(List<FullTextCriteria> fulltextCriterias) {
        this.fulltextCriterias = fulltextCriterias;
    }

    public List<ThemeCriteria> getThemeCriterias() {
        if (themeCriterias == null) {
            themeCriterias = SQLite.select()
                    .from(ThemeCriteria.class)
                    .where(ThemeCriteria_Table.product_id.is(id))
                    .queryList();
        }
        return themeCriterias;
    }

    public void setThemeCriterias(List<ThemeCriteria> themeCriterias) {
        this.themeCriterias = themeCriterias;
    }

    /**
     * Same lazy pattern as the criteria getters: the first call queries by product id and later
     * calls return the stored list.
     */
    public List<ProductCategory> getCategories() {
        if (categories == null) {
            categories = SQLite.select()
                    .from(ProductCategory.class)
                    .where(ProductCategory_Table.product_id.is(id))
                    .queryList();
        }
        return categories;
    }

    public void setCategories(List<ProductCategory> categories) {
        this.categories = categories;
    }

    /**
     * Uses the same lazy load as the other child lists.
     */
    public List<RoomDescription> getRoomDescriptions() {
        if (roomDescriptions == null) {
            roomDescriptions = SQLite.select()
                    .from(RoomDescription.class)
                    .where(RoomDescription_Table.product_id.is(id))
                    .queryList();
        }
        return roomDescriptions;
    }

    /**
     * Has no JSON mapping, so unless the setter was used this list always comes from the database.
     */
    public List<LocalProductInfo> getLocalInfo() {
        if (localInfo == null) {
            localInfo = SQLite.select()
                    .from(LocalProductInfo.class)
                    .where(LocalProductInfo_Table.product_id.is(id))
                    .queryList();
        }
        return localInfo;
    }

    public LocalProductInfo getLocalInfo(final String owner) {
        // Searches the lazily loaded list and returns the first entry whose owner equals the
        // argument, or null when none matches.
        final Optional<LocalProductInfo> first = Iterables.tryFind(getLocalInfo(), (info) -> info.getOwner().equals(owner));
        return first.isPresent() ? first.get() : null;
    }

    public void setLocalInfo(List<LocalProductInfo> localInfo) {
        this.localInfo = localInfo;
    }

    public List<ProductOpenEvent> getOpenEvents(String owner) {
        // Reloads when nothing is loaded yet or the owner changed; Objects.equal treats two nulls
        // as equal. Calling with "a", then "b", then "b" runs two queries, and the third call
        // reuses the list loaded for "b".
        if (openEvents == null || !Objects.equal(openEventsOwner, owner)) {
            openEventsOwner = owner;
            openEvents = SQLite.select()
                    .from(ProductOpenEvent.class)
                    .where(ProductOpenEvent_Table.product_id.is(id), ProductOpenEvent_Table.owner.is(owner))
                    .queryList();
        }
        return openEvents;
    }

    public void setRoomDescriptions(List<RoomDescription> roomDescriptions) {
        this.roomDescriptions = roomDescriptions;
    }

    public ProductCache getCache() {
        // querySingle gives at most one row; when none exists the field stays null and every later
        // call queries again.
        if (cache == null) {
            cache = SQLite.select()
                    .from(ProductCache.class)
                    .where(ProductCache_Table.product_id.is(id))
                    .querySingle();
        }
        return cache;
    }

    public void setCache(ProductCache cache) {
        this.cache = cache;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public long getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(long manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    @Nullable
    public Customer getCustomer() {
        // Not cached: each call looks the customer up again by customerId and may return null.
        return CustomerDBHelper.getCustomer(customerId);
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(float netPrice) {
        this.netPrice = netPrice;
    }

    @Override
    public long insert(DatabaseWrapper wrapper) {
        // The product row is written first and the cache after it; the returned value comes from
        // the product insert alone.
        long l = super.insert(wrapper);
        if (cache != null) {
            cache.insert(wrapper);
        }
        return l;
    }

    @Override
    public boolean save(@NonNull DatabaseWrapper databaseWrapper) {
        // As in insert, the cache is saved after the product and only the product's result is
        // returned.
        boolean b = super.save(databaseWrapper);
        if (cache != null){
            cache.save(databaseWrapper);
        }
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product product = (Product) o;
        // Compares scalar fields and the cache but no child list, so comparing never triggers a
        // lazy query. Float.compare treats two NaN prices as equal and 0.0 and -0.0 as different.
        return id == product.id &&
                productParentId == product.productParentId &&
                adminId == product.adminId &&
                manufacturerId == product.manufacturerId &&
                customerId == product.customerId &&
                Float.compare(product.price, price) == 0 &&
                Float.compare(product.netPrice, netPrice) == 0 &&
                Objects.equal(lastSync, product.lastSync) &&
                Objects.equal(created_at, product.created_at) &&
                Objects.equal(cache, product.cache) &&
                Objects.equal(reference, product.reference) &&
                Objects.equal(cover, product.cover);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal products always hash alike.
        return Objects.hashCode(id, productParentId, lastSync, created_at, cache, reference, adminId, manufacturerId,
                customerId, cover, price, netPrice);
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so lists not yet loaded print
        // as null and no query runs.
        return "Product{" +
                "id=" + id +
                ", lastSync=" + lastSync +
                ", cache=" + cache +
                ", textCriterias=" + textCriterias +
                ", productDescriptions=" + productDescriptions +
                ", productPhotos=" + productPhotos +
                ", numberCriterias=" + numberCriterias +
                ", flagCriterias=" + flagCriterias +
                ", fulltextCriterias=" + fulltextCriterias +
                ", themeCriterias=" + themeCriterias +
                ", categories=" + categories +
                ", roomDescriptions=" + roomDescriptions +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout that Product(Parcel) reads back one value at a
        // time.
        dest.writeLong(id);
        dest.writeSerializable(lastSync);
        // writeList accepts null, and a null list comes back null, so the receiver's lazy getters
        // still load it.
        dest.writeList(textCriterias);
        dest.writeList(productDescriptions);
        dest.writeList(productPhotos);
        dest.writeList(numberCriterias);
        dest.writeList(flagCriterias);
        dest.writeList(fulltextCriterias);
        dest.writeList(themeCriterias);
        dest.writeList(categories);
        dest.writeList(roomDescriptions);
        dest.writeLong(adminId);
        dest.writeLong(manufacturerId);
        dest.writeLong(customerId);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public LatLng getPosition() {
        // Needs a cache row for this product; the first getCache call loads it, and the second
        // returns the stored field.
        return new LatLng(getCache().latitude, getCache().longitude);
    }

    @Override
    public String getTitle() {
        // No title or snippet is supplied for the map marker.
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public long getIdentifier() {
        // Exposes the database id as the identifier the search engine uses for this product.
        return id;
    }


}
