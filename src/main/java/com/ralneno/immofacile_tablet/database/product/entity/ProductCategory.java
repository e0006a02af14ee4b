/*
 * Links a product id to a category id as a DBFlow model filled from JSON. Jackson reads
 * categories_id into the annotated private field and routes products_id through setProductId,
 * which also sets id. setId delegates there too, so id and productId stay equal. Equality uses
 * only the product and category pair.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCategory extends BaseModel {

    private long id;

    @JsonProperty("categories_id")
    private long categoryId;

    private long productId;

    public ProductCategory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // Delegates so that setting id also moves productId; these setters cannot set the two
        // apart.
        setProductId(id);
    }

    public long getProductId() {
        return productId;
    }

    // The products_id value serves as both the row id and the product id.
    @JsonProperty("products_id")
    public void setProductId(long id) {
        this.id = id;
        this.productId = id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductCategory)) {
            return false;
        }
        ProductCategory that = (ProductCategory) o;
        // id is left out, since the setters keep it equal to productId.
        return productId == that.productId &&
                categoryId == that.categoryId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(productId, categoryId);
    }

}
