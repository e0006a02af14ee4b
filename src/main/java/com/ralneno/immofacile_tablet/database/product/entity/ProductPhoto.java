/*
 * Holds one photo record that Jackson fills from JSON and that ProductPhoto_Table writes to and
 * reads from the database. Jackson binds only the fields marked @JsonProperty, not the accessors,
 * and drops unknown JSON keys; the two flags pass through custom boolean (de)serializers. The
 * adapter touches the model only through the getters and setters here. equals, hashCode and
 * toString cover every field except productId.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.ralneno.immofacile_tablet.json.BooleanDeserializer;
import com.ralneno.immofacile_tablet.json.BooleanSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPhoto extends BaseModel {
    @JsonProperty("id") private long id;
    /**
     * The JSON key is "products_id" but the table column is product_id, so renaming one does not
     * rename the other.
     */
    @JsonProperty("products_id") private long productId;
    @JsonProperty("manufacturers_id") private String manufacturerId;
    @JsonProperty("room_id") private String roomId;
    @JsonProperty("type") private String type;
    @JsonProperty("url") private String url;
    /**
     * Primitive field: when the JSON has no is_red, the photo reads as false, and the adapter
     * stores 1 or 0, never NULL.
     */
    @JsonProperty("is_red") @JsonDeserialize(using = BooleanDeserializer.class)
        @JsonSerialize(using = BooleanSerializer.class) private boolean isRed;
    /**
     * Boxed, unlike isRed, so an absent value stays null and the adapter writes it as NULL.
     */
    @JsonProperty("is_mid") @JsonDeserialize(using = BooleanDeserializer.class)
        @JsonSerialize(using = BooleanSerializer.class) private Boolean isMid;
    @JsonProperty("sort_order") private String sortOrder;
    /**
     * Read from the JSON key "watermarked" and stored in the column has_watermark as text; it is
     * never turned into a boolean.
     */
    @JsonProperty("watermarked") private String hasWatermark;

    /**
     * Jackson also creates instances through this no-arg constructor before it sets the fields.
     */
    public ProductPhoto() {
        // empty constructor required by database
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public Boolean getIsMid() {
        return isMid;
    }

    public void setIsMid(Boolean mid) {
        isMid = mid;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getHasWatermark() {
        return hasWatermark;
    }

    public void setHasWatermark(String hasWatermark) {
        this.hasWatermark = hasWatermark;
    }

    /**
     * Compares every field except productId, so two photos that differ only in their product
     * compare equal. hashCode leaves out the same field, which keeps the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductPhoto)) return false;
        ProductPhoto that = (ProductPhoto) o;
        return id == that.id &&
               isRed == that.isRed &&
               Objects.equal(manufacturerId, that.manufacturerId) &&
               Objects.equal(roomId, that.roomId) &&
               Objects.equal(type, that.type) &&
               Objects.equal(url, that.url) &&
               Objects.equal(isMid, that.isMid) &&
               Objects.equal(sortOrder, that.sortOrder) &&
               Objects.equal(hasWatermark, that.hasWatermark);
    }

    @Override public int hashCode() {
        return Objects.hashCode(id, manufacturerId, roomId, type, url, isRed, isMid, sortOrder,
            hasWatermark);
    }

    /**
     * Leaves out productId, as equals does, so a logged photo does not show its product.
     */
    @Override public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("id", id)
            .add("manufacturerId", manufacturerId)
            .add("roomId", roomId)
            .add("type", type)
            .add("url", url)
            .add("isRed", isRed)
            .add("isMid", isMid)
            .add("sortOrder", sortOrder)
            .add("hasWatermark", hasWatermark)
            .toString();
    }
}
