/*
 * Holds the filters of a customer search: keyword, sale or rent flags, numeric limits, several
 * CriteriaVal lists, a polygon area and a city, plus the skip and count inherited from
 * SearchEngineCriteria. Instances are built through Builder, which can also be seeded from an
 * existing criteria to derive a changed copy. defaultSearch builds criteria from the product types
 * stored for an owner. The class also writes itself to and reads itself from an Android Parcel,
 * and the write and read orders must match field for field.
 */
package com.ralneno.immofacile_tablet.engine;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.criteria_values.CriteriaValDBHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomerSearchCriteria extends SearchEngineCriteria implements Parcelable {

    private String keyword;
    private boolean useFilter;
    private boolean isSaleType;
    private boolean isRentType;
    /**
     * Price, room and surface are boxed and may be null; writeValue and readValue carry null
     * through a parcel.
     */
    private Float price;
    private Integer room;
    private Float surface;
    /**
     * The four CriteriaVal lists may be null. Their getters hide that, but equals, hashCode and
     * the parcel use the raw fields.
     */
    private List<CriteriaVal> productType;
    private List<CriteriaVal> productFollower;
    private List<CriteriaVal> productAgency;
    private List<CriteriaVal> contactType;
    private List<LatLng> area;
    private City city;

    /**
     * Copies every field, including the inherited skip and count. The lists, area and city are
     * shared references, not copies, so editing a list through either object changes both.
     */
    public static Builder newBuilder(CustomerSearchCriteria copy) {
        Builder builder = new Builder();
        builder.skip = copy.skip;
        builder.count = copy.count;
        builder.keyword = copy.keyword;
        builder.useFilter = copy.useFilter;
        builder.isSaleType = copy.isSaleType;
        builder.isRentType = copy.isRentType;
        builder.price = copy.price;
        builder.room = copy.room;
        builder.surface = copy.surface;
        builder.productType = copy.productType;
        builder.productFollower = copy.productFollower;
        builder.productAgency = copy.productAgency;
        builder.contactType = copy.contactType;
        builder.area = copy.area;
        builder.city = copy.city;
        return builder;
    }

    public Builder toBuilder() {
        return newBuilder(this);
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isUseFilter() {
        return useFilter;
    }

    /**
     * The only setter. It changes an already built object, and with it equals and hashCode.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isSaleType() {
        return isSaleType;
    }

    public boolean isRentType() {
        return isRentType;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getCountRoom() {
        return room;
    }

    public Float getSurface() {
        return surface;
    }

    public @NonNull
    List<CriteriaVal> getProductType() {
        // The empty list is new on each call and not stored, so adding to it does not change the
        // criteria.
        return productType != null ? productType : new ArrayList<>(0);
    }

    public @NonNull
    List<CriteriaVal> getProductFollower() {
        return productFollower != null ? productFollower : new ArrayList<>(0);
    }

    public @NonNull
    List<CriteriaVal> getProductAgency() {
        return productAgency != null ? productAgency : new ArrayList<>(0);
    }

    public @NonNull
    List<CriteriaVal> getContactType() {
        return contactType != null ? contactType : new ArrayList<>(0);
    }

    /**
     * Unlike the CriteriaVal getters, area and city can return null.
     */
    public List<LatLng> getArea() {
        return area;
    }

    public City getCity() {
        return city;
    }

    /**
     * Instances come only from Builder.build or the Parcel constructor.
     */
    private CustomerSearchCriteria(Builder builder) {
        skip = builder.skip;
        count = builder.count;
        keyword = builder.keyword;
        useFilter = builder.useFilter;
        isSaleType = builder.isSaleType;
        isRentType = builder.isRentType;
        price = builder.price;
        room = builder.room;
        surface = builder.surface;
        productType = builder.productType;
        productFollower = builder.productFollower;
        productAgency = builder.productAgency;
        contactType = builder.contactType;
        area = builder.area;
        city = builder.city;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomerSearchCriteria)) return false;
        // super.equals compares the inherited part. A null list and an empty one make two criteria
        // unequal, even though their getters return equal lists.
        if (!super.equals(o)) return false;

        CustomerSearchCriteria that = (CustomerSearchCriteria) o;

        return isSaleType == that.isSaleType && isRentType == that.isRentType && Objects.equal(keyword, that.keyword) && Objects.equal(useFilter, that.useFilter) && Objects.equal(price, that.price) && Objects.equal(room, that.room) && Objects.equal(surface, that.surface) && Objects.equal(productType, that.productType) && Objects.equal(productFollower, that.productFollower) && Objects.equal(productAgency, that.productAgency) && Objects.equal(contactType, that.contactType) && Objects.equal(area, that.area) && Objects.equal(city, that.city);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, plus the inherited hash, so the two stay
        // consistent.
        return Objects.hashCode(super.hashCode(), keyword, useFilter, isSaleType, isRentType, price, room, surface, productType, productFollower, productAgency, contactType, area, city);
    }

    @Override
    public String toString() {
        // skip and count are not included in the text.
        return MoreObjects.toStringHelper(this)
                .add("keyword", keyword)
                .add("useFilter", useFilter)
                .add("isSaleType", isSaleType)
                .add("isRentType", isRentType)
                .add("price", price)
                .add("room", room)
                .add("surface", surface)
                .add("productType", productType)
                .add("productFollower", productFollower)
                .add("productAgency", productAgency)
                .add("contactType", contactType)
                .add("area", area)
                .add("city", city)
                .toString();
    }

    /**
     * Sale filter on, rent off, no keyword, and every list other than productType left null.
     */
    public static CustomerSearchCriteria defaultSearch(String owner) {
        return CustomerSearchCriteria.newBuilder()
                .useFilter(true)
                .isSaleType(true)
                .productType(defaultTypes(owner))
                .build();
    }

    // Keeps only the product types "1" and "2"
    private static List<CriteriaVal> defaultTypes(String owner) {
        // The list returned by getByType is filtered in place and returned.
        List<CriteriaVal> all = CriteriaValDBHelper.getInstance(owner).getByType(CriteriaValDBHelper.TYPE_TYPE);
        Iterator<CriteriaVal> iterator = all.iterator();
        while (iterator.hasNext()) {
            switch (iterator.next().getCriteriaId()) {
                case "1":
                case "2": {
                    // continue applies to the while loop, so entries whose id is "1" or "2" skip
                    // the remove below, and every other entry is removed.
                    continue;
                }
            }
            iterator.remove();
        }
        return all;
    }


    /**
     * Unset fields stay false or null. Lists passed in are stored as given, so two builds from one
     * builder share them.
     */
    public static final class Builder {
        private Integer skip;
        private Integer count;
        private String keyword;
        private boolean useFilter;
        private boolean isSaleType;
        private boolean isRentType;
        private Float price;
        private Integer room;
        private Float surface;
        private List<CriteriaVal> productType;
        private List<CriteriaVal> productFollower;
        private List<CriteriaVal> productAgency;
        private List<CriteriaVal> contactType;
        private List<LatLng> area;
        private City city;

        /**
         * Obtained through newBuilder.
         */
        private Builder() {
        }

        public Builder skip(Integer skip) {
            this.skip = skip;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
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

        public Builder price(Float price) {
            this.price = price;
            return this;
        }

        public Builder room(Integer room) {
            this.room = room;
            return this;
        }

        public Builder surface(Float surface) {
            this.surface = surface;
            return this;
        }

        public Builder productType(List<CriteriaVal> productType) {
            this.productType = productType;
            return this;
        }

        public Builder productFollower(List<CriteriaVal> productFollower) {
            this.productFollower = productFollower;
            return this;
        }

        public Builder productAgency(List<CriteriaVal> productAgency) {
            this.productAgency = productAgency;
            return this;
        }

        public Builder contactType(List<CriteriaVal> contactType) {
            this.contactType = contactType;
            return this;
        }

        public Builder area(List<LatLng> area) {
            this.area = area;
            return this;
        }

        public Builder city(City city) {
            this.city = city;
            return this;
        }

        /**
         * No validation; every field passes unchanged to the criteria.
         */
        public CustomerSearchCriteria build() {
            return new CustomerSearchCriteria(this);
        }
    }

    //region Parcelable
    public static final Parcelable.Creator<CustomerSearchCriteria> CREATOR = new Parcelable.Creator<CustomerSearchCriteria>() {
        @Override
        public CustomerSearchCriteria createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields back in write order.
            return new CustomerSearchCriteria(source);
        }

        @Override
        public CustomerSearchCriteria[] newArray(int size) {
            return new CustomerSearchCriteria[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited fields go first. Then the sequence below must stay exactly the one the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
        // Booleans travel as one byte, 1 or 0, and are read back as != 0.
        dest.writeByte(this.useFilter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSaleType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRentType ? (byte) 1 : (byte) 0);
        // writeValue writes a type tag before the value, so null survives.
        dest.writeValue(this.price);
        dest.writeValue(this.room);
        dest.writeValue(this.surface);
        // A null list is written as a -1 length, and createTypedArrayList reads it back as null.
        dest.writeTypedList(this.productType);
        dest.writeTypedList(this.productFollower);
        dest.writeTypedList(this.productAgency);
        dest.writeTypedList(this.contactType);
        dest.writeTypedList(this.area);
        // City is written with writeParcelable, which also accepts null.
        dest.writeParcelable(this.city, flags);
    }

    /**
     * super(in) must run first to consume the inherited fields written first by writeToParcel.
     */
    protected CustomerSearchCriteria(Parcel in) {
        super(in);
        this.keyword = in.readString();
        this.useFilter = in.readByte() != 0;
        this.isSaleType = in.readByte() != 0;
        this.isRentType = in.readByte() != 0;
        // readValue needs a class loader to rebuild the value from its type tag.
        this.price = (Float) in.readValue(Float.class.getClassLoader());
        this.room = (Integer) in.readValue(Integer.class.getClassLoader());
        this.surface = (Float) in.readValue(Float.class.getClassLoader());
        this.productType = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.productFollower = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.productAgency = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.contactType = in.createTypedArrayList(CriteriaVal.CREATOR);
        this.area = in.createTypedArrayList(LatLng.CREATOR);
        this.city = in.readParcelable(City.class.getClassLoader());
    }
    //endregion

}
