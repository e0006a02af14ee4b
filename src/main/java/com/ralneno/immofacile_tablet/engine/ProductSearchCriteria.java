/*
 * Holds one product search filter: a keyword, sale and rent flags, boxed price, room-count and
 * surface bounds, four lists of criteria values, eight amenity flags, a list of map points, a city
 * and a sort. It also carries the skip and count paging fields of the base class. Apart from the
 * Parcel constructor used by CREATOR, instances come from the nested Builder, which starts empty,
 * copies an existing criteria (newBuilder(old) or toBuilder()), or is filled with an owner's
 * defaults by defaultSearch. equals and hashCode fold in the base paging fields, so the same
 * filter on two different pages compares unequal. The Parcelable methods write and read fields in
 * one fixed order that both sides must keep.
 */
package com.ralneno.immofacile_tablet.engine;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.model.ProductSort;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ProductSearchCriteria extends SearchEngineCriteria implements Parcelable {

    private String keyword;

    private boolean useFilter;

    private boolean isSaleType;

    private boolean isRentType;

    /**
     * Bounds are boxed, so they stay null unless the Builder sets them; nothing here checks that a
     * minimum is below its maximum.
     */
    private Float minPrice;

    private Float maxPrice;

    private Integer minCountRoom;

    private Integer maxCountRoom;

    private Float minSurface;

    private Float maxSurface;

    /**
     * These four criteria-value lists are null when the Builder never set them; the getters hide
     * this by returning an empty list, but equals, hashCode, toString and the parcel code all see
     * the raw field.
     */
    private ArrayList<CriteriaVal> productType;

    private ArrayList<CriteriaVal> productStatus;

    private ArrayList<CriteriaVal> productFollower;

    private ArrayList<CriteriaVal> productAgency;

    private boolean needAscenseur;

    private boolean needTerrasse;

    private boolean needPiscine;

    private boolean needGarage;

    private boolean needCave;

    private boolean needParking;

    private boolean needBalcon;

    private boolean needPlainPied;

    /**
     * Kept exactly as handed to the Builder, neither copied nor checked, so it is the caller's
     * list object.
     */
    private List<LatLng> area;

    private City city;

    private ProductSort sort;

    /**
     * Prefills a Builder with every field of old, including the base skip and count, so a caller
     * can change a few fields and build a new criteria. Lists, area, city and sort are copied by
     * reference, so the new criteria shares the very same list objects with old unless a list
     * setter on the Builder replaces them with fresh copies first.
     */
    public static Builder newBuilder(ProductSearchCriteria old) {
        Builder builder = new Builder();

        builder.skip = old.skip;
        builder.count = old.count;

        builder.keyword = old.keyword;
        builder.useFilter = old.useFilter;

        builder.isSaleType = old.isSaleType;
        builder.isRentType = old.isRentType;
        builder.minPrice = old.minPrice;
        builder.maxPrice = old.maxPrice;
        builder.minCountRoom = old.minCountRoom;
        builder.maxCountRoom = old.maxCountRoom;
        builder.minSurface = old.minSurface;
        builder.maxSurface = old.maxSurface;

        builder.productType = old.productType;
        builder.productStatus = old.productStatus;
        builder.productFollower = old.productFollower;
        builder.productAgency = old.productAgency;

        builder.needAscenseur = old.needAscenseur;
        builder.needTerrasse = old.needTerrasse;
        builder.needPiscine = old.needPiscine;
        builder.needGarage = old.needGarage;
        builder.needCave = old.needCave;
        builder.needParking = old.needParking;
        builder.needBalcon = old.needBalcon;
        builder.needPlainPied = old.needPlainPied;

        builder.area = old.area;

        builder.city = old.city;

        builder.sort = old.sort;

        return builder;
    }

    /**
     * Same as newBuilder(this); a criteria built from it without new list setters shares this
     * instance's lists.
     */
    public Builder toBuilder() {
        return newBuilder(this);
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isUseFilter() {
        return useFilter;
    }

    public boolean isSaleType() {
        return isSaleType;
    }

    public boolean isRentType() {
        return isRentType;
    }

    public Float getMinPrice() {
        return minPrice;
    }

    public Float getMaxPrice() {
        return maxPrice;
    }

    public Integer getMinCountRoom() {
        return minCountRoom;
    }

    public Integer getMaxCountRoom() {
        return maxCountRoom;
    }

    public Float getMinSurface() {
        return minSurface;
    }

    public Float getMaxSurface() {
        return maxSurface;
    }

    /**
     * Returns the stored list itself when set, so changes made through it alter this criteria and
     * any criteria that shares the list; when unset it returns a new empty list on each call, and
     * anything added to that list is lost.
     */
    @NonNull
    public ArrayList<CriteriaVal> getProductType() {
        return productType != null ? productType : new ArrayList<>(0);
    }

    /**
     * Same null handling as getProductType; it applies to getProductFollower and getProductAgency
     * as well.
     */
    @NonNull
    public ArrayList<CriteriaVal> getProductStatus() {
        return productStatus != null ? productStatus : new ArrayList<>(0);
    }

    @NonNull
    public ArrayList<CriteriaVal> getProductFollower() {
        return productFollower != null ? productFollower : new ArrayList<>(0);
    }

    @NonNull
    public ArrayList<CriteriaVal> getProductAgency() {
        return productAgency != null ? productAgency : new ArrayList<>(0);
    }

    public boolean isNeedAscenseur() {
        return needAscenseur;
    }

    public boolean isNeedTerrasse() {
        return needTerrasse;
    }

    public boolean isNeedPiscine() {
        return needPiscine;
    }

    public boolean isNeedGarage() {
        return needGarage;
    }

    public boolean isNeedCave() {
        return needCave;
    }

    public boolean isNeedParking() {
        return needParking;
    }

    public boolean isNeedBalcon() {
        return needBalcon;
    }

    public boolean isNeedPlainPied() {
        return needPlainPied;
    }

    /**
     * May return null; unlike the criteria-value lists there is no empty-list fallback.
     */
    public List<LatLng> getArea() {
        return area;
    }

    public City getCity() {
        return city;
    }

    public ProductSort getSort() {
        return sort;
    }

    /**
     * Takes each Builder field as is, with no validation. The Builder can be reused after build()
     * because its setters replace fields instead of changing the lists already handed over.
     */
    private ProductSearchCriteria(Builder builder) {
        // skip and count go into the protected base-class fields, which the implicit no-argument
        // super constructor left null.
        skip = builder.skip;
        count = builder.count;
        keyword = builder.keyword;
        useFilter = builder.useFilter;
        isSaleType = builder.isSaleType;
        isRentType = builder.isRentType;
        minPrice = builder.minPrice;
        maxPrice = builder.maxPrice;
        minCountRoom = builder.minCountRoom;
        maxCountRoom = builder.maxCountRoom;
        minSurface = builder.minSurface;
        maxSurface = builder.maxSurface;
        productType = builder.productType;
        productStatus = builder.productStatus;
        productFollower = builder.productFollower;
        productAgency = builder.productAgency;
        needAscenseur = builder.needAscenseur;
        needTerrasse = builder.needTerrasse;
        needPiscine = builder.needPiscine;
        needGarage = builder.needGarage;
        needCave = builder.needCave;
        needParking = builder.needParking;
        needBalcon = builder.needBalcon;
        needPlainPied = builder.needPlainPied;
        area = builder.area;
        city = builder.city;
        sort = builder.sort;
    }

    /**
     * A fresh Builder has every flag false and every bound, list, area, city, sort, skip and count
     * null.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Checks the base paging fields first through super.equals and then every field of this class.
     * Lists are compared with List.equals, so the order of criteria values matters, and a null
     * list is not equal to an empty one even though both getters return an empty list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductSearchCriteria)) return false;
        if (!super.equals(o)) return false;
        ProductSearchCriteria that = (ProductSearchCriteria) o;
        return useFilter == that.useFilter &&
               isSaleType == that.isSaleType &&
               isRentType == that.isRentType &&
               needAscenseur == that.needAscenseur &&
               needTerrasse == that.needTerrasse &&
               needPiscine == that.needPiscine &&
               needGarage == that.needGarage &&
               needCave == that.needCave &&
               needParking == that.needParking &&
               needBalcon == that.needBalcon &&
               needPlainPied == that.needPlainPied &&
               Objects.equal(keyword, that.keyword) &&
               Objects.equal(minPrice, that.minPrice) &&
               Objects.equal(maxPrice, that.maxPrice) &&
               Objects.equal(minCountRoom, that.minCountRoom) &&
               Objects.equal(maxCountRoom, that.maxCountRoom) &&
               Objects.equal(minSurface, that.minSurface) &&
               Objects.equal(maxSurface, that.maxSurface) &&
               Objects.equal(productType, that.productType) &&
               Objects.equal(productStatus, that.productStatus) &&
               Objects.equal(productFollower, that.productFollower) &&
               Objects.equal(productAgency, that.productAgency) &&
               Objects.equal(area, that.area) &&
               Objects.equal(city, that.city) &&
               Objects.equal(sort, that.sort);
    }

    /**
     * Hashes super.hashCode() with the same fields that equals compares, which keeps the two
     * consistent; changing a list held by a criteria changes this value, so that should not happen
     * while the criteria is a hash key.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(super.hashCode(), keyword, useFilter, isSaleType, isRentType, minPrice, maxPrice, minCountRoom, maxCountRoom, minSurface, maxSurface, productType, productStatus, productFollower, productAgency, needAscenseur, needTerrasse, needPiscine, needGarage, needCave, needParking, needBalcon, needPlainPied, area, city, sort);
    }

    /**
     * Lists every field of this class, then skip and count read through the base getters.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("keyword", keyword)
                          .add("useFilter", useFilter)
                          .add("isSaleType", isSaleType)
                          .add("isRentType", isRentType)
                          .add("minPrice", minPrice)
                          .add("maxPrice", maxPrice)
                          .add("minCountRoom", minCountRoom)
                          .add("maxCountRoom", maxCountRoom)
                          .add("minSurface", minSurface)
                          .add("maxSurface", maxSurface)
                          .add("productType", productType)
                          .add("productStatus", productStatus)
                          .add("productFollower", productFollower)
                          .add("productAgency", productAgency)
                          .add("needAscenseur", needAscenseur)
                          .add("needTerrasse", needTerrasse)
                          .add("needPiscine", needPiscine)
                          .add("needGarage", needGarage)
                          .add("needCave", needCave)
                          .add("needParking", needParking)
                          .add("needBalcon", needBalcon)
                          .add("needPlainPied", needPlainPied)
                          .add("area", area)
                          .add("city", city)
                          .add("sort", sort)
                          .add("skip", getSkip())
                          .add("count", getCount())
                          .toString();
    }

    /**
     * Builds an owner's starting search: useFilter and sale type on, status limited to the owner's
     * criteria values whose id is EnCours, and type limited to the values that defaultTypes keeps;
     * every other field keeps its Builder default. CriteriaValDBHelper is queried for the owner on
     * every call.
     */
    public static ProductSearchCriteria defaultSearch(String owner) {
        // "121": product status criteria values
        List<CriteriaVal> vals = CriteriaValDBHelper.getInstance(owner).getByType(CriteriaValDBHelper.TYPE_STATUS);
        // Filters in place with Iterator.remove, so the list returned by getByType must support
        // removal; Builder.productStatus then copies whatever is left. If no value has id EnCours,
        // the status list ends up empty rather than null.
        Iterator<CriteriaVal> iterator = vals.iterator();
        while ( iterator.hasNext() ) {
            CriteriaVal criteriaVal = iterator.next();
            // equals is called on the id, so a value with a null criteria id throws
            // NullPointerException here.
            if ( !criteriaVal.getCriteriaId().equals("EnCours") )
                iterator.remove();
        }

        return newBuilder().useFilter(true).isSaleType(true).productStatus(vals).productType(defaultTypes(owner)).build();
    }

    /**
     * Returns the owner's type criteria values, filtered in place down to those whose id is "1" or
     * "2", with the same removal precondition as defaultSearch. The list is returned unchanged in
     * type, and the caller's Builder copies it.
     */
    private static List<CriteriaVal> defaultTypes(String owner) {
        // "27": product type criteria values
        List<CriteriaVal> vals = CriteriaValDBHelper.getInstance(owner).getByType(CriteriaValDBHelper.TYPE_TYPE);
        Iterator<CriteriaVal> iterator = vals.iterator();
        while ( iterator.hasNext() ) {
            CriteriaVal criteriaVal = iterator.next();
            // A switch on a String throws NullPointerException for a null id; matching ids fall
            // through to break and stay in the list.
            switch ( criteriaVal.getCriteriaId() ) {
                case "1":
                case "2":
                    break;
                default:
                    iterator.remove();
                    break;
            }
        }

        return vals;
    }

    /**
     * Mutable collector whose setters each return the same Builder for chaining. build() may be
     * called more than once; the criteria it makes share the caller's area, city and sort objects,
     * and share list copies made since the last list setter.
     */
    public static final class Builder {

        private Integer skip;

        private Integer count;

        private String keyword;

        private boolean useFilter;

        private boolean isSaleType;

        private boolean isRentType;

        private Float minPrice;

        private Float maxPrice;

        private Integer minCountRoom;

        private Integer maxCountRoom;

        private Float minSurface;

        private Float maxSurface;

        private ArrayList<CriteriaVal> productType;

        private ArrayList<CriteriaVal> productStatus;

        private ArrayList<CriteriaVal> productFollower;

        private ArrayList<CriteriaVal> productAgency;

        private boolean needAscenseur;

        private boolean needTerrasse;

        private boolean needPiscine;

        private boolean needGarage;

        private boolean needCave;

        private boolean needParking;

        private boolean needBalcon;

        private boolean needPlainPied;

        private List<LatLng> area;

        private City city;

        private ProductSort sort;

        private Builder() {
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder useFilter(boolean useFilter) {
            this.useFilter = useFilter;
            return this;
        }

        public Builder isSaleType(boolean isSaleType) {
            this.isSaleType = isSaleType;
            return this;
        }

        public Builder isRentType(boolean isRentType) {
            this.isRentType = isRentType;
            return this;
        }

        public Builder minPrice(Float minPrice) {
            this.minPrice = minPrice;
            return this;
        }

        public Builder maxPrice(Float maxPrice) {
            this.maxPrice = maxPrice;
            return this;
        }

        public Builder minCountRoom(Integer minCountRoom) {
            this.minCountRoom = minCountRoom;
            return this;
        }

        public Builder maxCountRoom(Integer maxCountRoom) {
            this.maxCountRoom = maxCountRoom;
            return this;
        }

        public Builder minSurface(Float minSurface) {
            this.minSurface = minSurface;
            return this;
        }

        public Builder maxSurface(Float maxSurface) {
            this.maxSurface = maxSurface;
            return this;
        }

        /**
         * Sets both bounds in one call and overwrites any earlier minPrice or maxPrice value;
         * either bound may be null.
         */
        public Builder price(Float minPrice, Float maxPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            return this;
        }

        /**
         * Same two-bound pattern as price, here and in surface; neither checks the order of the
         * bounds.
         */
        public Builder countRoom(Integer minCountRoom, Integer maxCountRoom) {
            this.minCountRoom = minCountRoom;
            this.maxCountRoom = maxCountRoom;
            return this;
        }

        public Builder surface(Float minSurface, Float maxSurface) {
            this.minSurface = minSurface;
            this.maxSurface = maxSurface;
            return this;
        }

        /**
         * Copies the collection into a new ArrayList, so later changes to the caller's collection
         * do not reach the criteria; a null collection throws NullPointerException from the
         * ArrayList constructor. The other three list setters follow the same rule.
         */
        public Builder productType(Collection<CriteriaVal> productType) {
            this.productType = new ArrayList<>(productType);
            return this;
        }

        public Builder productStatus(Collection<CriteriaVal> productStatus) {
            this.productStatus = new ArrayList<>(productStatus);
            return this;
        }

        public Builder productFollower(Collection<CriteriaVal> productFollower) {
            this.productFollower = new ArrayList<>(productFollower);
            return this;
        }

        public Builder productAgency(Collection<CriteriaVal> productAgency) {
            this.productAgency = new ArrayList<>(productAgency);
            return this;
        }

        public Builder needAscenseur(boolean needAscenseur) {
            this.needAscenseur = needAscenseur;
            return this;
        }

        public Builder needTerrasse(boolean needTerrasse) {
            this.needTerrasse = needTerrasse;
            return this;
        }

        public Builder needPiscine(boolean needPiscine) {
            this.needPiscine = needPiscine;
            return this;
        }

        public Builder needGarage(boolean needGarage) {
            this.needGarage = needGarage;
            return this;
        }

        public Builder needCave(boolean needCave) {
            this.needCave = needCave;
            return this;
        }

        public Builder needParking(boolean needParking) {
            this.needParking = needParking;
            return this;
        }

        public Builder needBalcon(boolean needBalcon) {
            this.needBalcon = needBalcon;
            return this;
        }

        public Builder needPlainPied(boolean needPlainPied) {
            this.needPlainPied = needPlainPied;
            return this;
        }

        /**
         * Stored by reference, unlike the criteria-value lists.
         */
        public Builder area(List<LatLng> area) {
            this.area = area;
            return this;
        }

        public Builder city(City city) {
            this.city = city;
            return this;
        }

        public Builder sort(ProductSort sort) {
            this.sort = sort;
            return this;
        }

        public ProductSearchCriteria build() {
            return new ProductSearchCriteria(this);
        }

        /**
         * Paging values reach the base-class fields in the constructor; null is allowed and is
         * what a fresh Builder holds.
         */
        public Builder skip(Integer skip) {
            this.skip = skip;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }
    }

    /**
     * 0 is the flag bitmask for contents with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields from keyword to city in declaration order. The Parcel constructor below must
     * read them in the same order, so any field that is added, removed or moved must change in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        // Each boolean is sent as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(useFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(isSaleType ? (byte) 1 : (byte) 0);
        dest.writeByte(isRentType ? (byte) 1 : (byte) 0);
        // writeValue tags each boxed number with its type, so a null bound comes back as null
        // instead of 0.
        dest.writeValue(this.minPrice);
        dest.writeValue(this.maxPrice);
        dest.writeValue(this.minCountRoom);
        dest.writeValue(this.maxCountRoom);
        dest.writeValue(this.minSurface);
        dest.writeValue(this.maxSurface);
        // writeTypedList marks a null list differently from an empty one, so null lists stay null
        // after the round trip.
        dest.writeTypedList(this.productType);
        dest.writeTypedList(this.productStatus);
        dest.writeTypedList(this.productFollower);
        dest.writeTypedList(this.productAgency);
        dest.writeByte(needAscenseur ? (byte) 1 : (byte) 0);
        dest.writeByte(needTerrasse ? (byte) 1 : (byte) 0);
        dest.writeByte(needPiscine ? (byte) 1 : (byte) 0);
        dest.writeByte(needGarage ? (byte) 1 : (byte) 0);
        dest.writeByte(needCave ? (byte) 1 : (byte) 0);
        dest.writeByte(needParking ? (byte) 1 : (byte) 0);
        dest.writeByte(needBalcon ? (byte) 1 : (byte) 0);
        dest.writeByte(needPlainPied ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.area);
        // city goes out through its own Parcelable code; a null city is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.city, flags);
    }

    /**
     * Android calls this to rebuild instances from a parcel through the protected constructor and
     * to allocate typed arrays.
     */
    public static final Creator<ProductSearchCriteria> CREATOR = new Creator<ProductSearchCriteria>() {
        @Override
        public ProductSearchCriteria createFromParcel(Parcel source) {
            return new ProductSearchCriteria(source);
        }

        @Override
        public ProductSearchCriteria[] newArray(int size) {
            return new ProductSearchCriteria[size];
        }
    };

    /**
     * Reads each value in exactly the order writeToParcel wrote it; one mismatch shifts every
     * later read and throws or corrupts the fields.
     */
    protected ProductSearchCriteria(Parcel in) {
        this.keyword = in.readString();
        this.useFilter = in.readByte() != 0;
        this.isSaleType = in.readByte() != 0;
        this.isRentType = in.readByte() != 0;
        this.minPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.maxPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.minCountRoom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxCountRoom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minSurface = (Float) in.readValue(Float.class.getClassLoader());
        this.maxSurface = (Float) in.readValue(Float.class.getClassLoader());
        // CriteriaVal.CREATOR rebuilds each list element; a list written as null comes back null,
        // and the getters then turn it into an empty list.
        this.productType = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.productStatus = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.productFollower = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.productAgency = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.needAscenseur = in.readByte() != 0;
        this.needTerrasse = in.readByte() != 0;
        this.needPiscine = in.readByte() != 0;
        this.needGarage = in.readByte() != 0;
        this.needCave = in.readByte() != 0;
        this.needParking = in.readByte() != 0;
        this.needBalcon = in.readByte() != 0;
        this.needPlainPied = in.readByte() != 0;
        this.area = in.createTypedArrayList(LatLng.CREATOR);
        // The City class loader is passed so readParcelable can find City's creator.
        this.city = in.readParcelable(City.class.getClassLoader());
    }
}
