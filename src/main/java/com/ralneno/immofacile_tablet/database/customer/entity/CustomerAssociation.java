/*
 * Stores one link between a parent customer and a child customer under a role, as a DBFlow row in
 * CustomerDatabase mapped from the JSON keys parent_id, enfant_id and role_id.
 * Customer.getAssociations loads these rows by parent.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.ralneno.immofacile_tablet.database.customer.CustomerDatabase;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = CustomerDatabase.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CustomerAssociation extends BaseModel {

  /**
   * The three key fields form a composite primary key, so the same pair of customers can be linked
   * once per role.
   */
  @PrimaryKey
  @Column
  @JsonProperty("parent_id")
  private long parentId;

  @PrimaryKey
  @Column
  @JsonProperty("enfant_id")
  private long childId;

  @PrimaryKey
  @Column
  @JsonProperty("role_id")
  private int roleId;

  @Column
  @JsonProperty("flag_info")
  private Boolean flagInfo;

  public long getParentId() {
    return parentId;
  }

  public void setParentId(long parentId) {
    this.parentId = parentId;
  }

  public long getChildId() {
    return childId;
  }

  public void setChildId(long childId) {
    this.childId = childId;
  }

  public int getRoleId() {
    return roleId;
  }

  public void setRoleId(int roleId) {
    this.roleId = roleId;
  }

  /**
   * Returns the boxed value, which may be null, unlike the null-safe is-methods on Customer.
   */
  public Boolean isFlagInfo() {
    return flagInfo;
  }

  public void setFlagInfo(Boolean flagInfo) {
    this.flagInfo = flagInfo;
  }

  @Override
  public String toString() {
    return "CustomerAssociation{"
        + ", parentId=" + parentId
        + ", childId=" + childId
        + ", roleId=" + roleId
        + ", flagInfo=" + flagInfo
        + '}';
  }

  public enum Type {
    PARENT, CHILD
  }
}
