/*
 * Holds one product's text and view counters as a DBFlow model that Jackson can also fill from
 * JSON. Jackson reads the annotated fields by their JSON names and ignores unknown keys. The only
 * setter it uses is setProductId, which writes the same value to both id and productId. setId
 * routes through it too, so the two fields stay equal whenever they are set through these methods.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
    setterVisibility = JsonAutoDetect.Visibility.NONE,
    getterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDescription extends BaseModel {

  //////////
  // ATTRIBUTES
  //////////

  private long id;

  /**
   * Has no JSON name of its own; it is set from `products_id` through setProductId.
   */
  private long productId;

  @JsonProperty("products_name")
  private String name;

  @JsonProperty("products_description")
  private String description;

  @JsonProperty("products_url")
  private String url;

  @JsonProperty("products_viewed")
  private int viewed;

  @JsonProperty("products_viewed_office")
  private int viewedOffice;

  @JsonProperty("traduit")
  private int translate;

  //////////
  // GETTERS - SETTERS
  //////////

  public long getId() {
    return id;
  }

  /**
   * Delegates so that setting the id also sets productId.
   */
  public void setId(long id) {
    this.setProductId(id);
  }

  public long getProductId() {
    return productId;
  }

  @JsonProperty("products_id")
  public void setProductId(long id) {
    this.id = id;
    this.productId = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getViewed() {
    return viewed;
  }

  public void setViewed(int viewed) {
    this.viewed = viewed;
  }

  public int getViewedOffice() {
    return viewedOffice;
  }

  public void setViewedOffice(int viewedOffice) {
    this.viewedOffice = viewedOffice;
  }

  public int getTranslate() {
    return translate;
  }

  public void setTranslate(int translate) {
    this.translate = translate;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductDescription)) return false;
    ProductDescription that = (ProductDescription) o;
    // id is left out of the comparison; the setters always give it the same value as productId,
    // which is compared.
    return productId == that.productId &&
        viewed == that.viewed &&
        viewedOffice == that.viewedOffice &&
        translate == that.translate &&
        Objects.equal(name, that.name) &&
        Objects.equal(description, that.description) &&
        Objects.equal(url, that.url);
  }

  @Override public int hashCode() {
    // Uses the same fields as equals, so equal objects hash alike.
    return Objects.hashCode(productId, name, description, url, viewed, viewedOffice, translate);
  }

  @Override public String toString() {
    return "ProductDescription{" +
        "name='" + name + '\'' +
        ", description='" + description + '\'' +
        ", url='" + url + '\'' +
        ", viewed=" + viewed +
        ", viewedOffice=" + viewedOffice +
        ", translate=" + translate +
        ", id=" + productId +
        '}';
  }
}
