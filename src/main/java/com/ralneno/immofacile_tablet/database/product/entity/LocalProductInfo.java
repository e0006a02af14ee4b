/*
 * Holds one owner's local state for one product, here a bookmark flag. The product id together
 * with the owner identifies the record. getProduct follows productId into the Product table with a
 * new query on each call and keeps no cached row.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.support.annotation.Nullable;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalProductInfo extends BaseModel {

    private long productId;
    private String owner;
    private boolean bookmarked;

    /**
     * Returns null when no product row has this id.
     */
    @Nullable
    public Product getProduct() {
        return SQLite.select()
                .from(Product.class)
                .where(Product_Table.id.is(productId))
                .querySingle();
    }

    /**
     * LocalProductInfo_Table.newInstance uses this constructor before it fills the fields from a
     * cursor.
     */
    @SuppressWarnings("WeakerAccess")
    public LocalProductInfo() {
    }

    /**
     * bookmarked starts false until setBookmarked is called.
     */
    public LocalProductInfo(long productId, String owner) {
        this.productId = productId;
        this.owner = owner;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * Returns the same field as isBookmarked.
     */
    public boolean getBookmarked() {
        return isBookmarked();
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }
}
