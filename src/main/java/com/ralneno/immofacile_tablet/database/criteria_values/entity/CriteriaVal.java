/*
 * Holds one criterion value as a DBFlow model that is also filled from JSON by Jackson and passed
 * between Android components as a Parcelable. Jackson reads fields, not getters or setters. With
 * default field visibility, only the two @JsonProperty fields bind: JSON "id" goes to criteriaId
 * and "text" to name. The database key id is separate from the remote id, and unknown JSON
 * properties are ignored. The static helpers pull criteriaId lists out of collections.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

@JsonAutoDetect(
   fieldVisibility = JsonAutoDetect.Visibility.DEFAULT,
   getterVisibility = JsonAutoDetect.Visibility.NONE,
   setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonIgnoreProperties(
   ignoreUnknown = true
)
public class CriteriaVal extends BaseModel implements Parcelable {
   /**
    * Android builds instances through this CREATOR, which delegates to the parcel constructor.
    */
   public static final Creator<CriteriaVal> CREATOR = new Creator<CriteriaVal>() {
      public CriteriaVal createFromParcel(Parcel parcel) {
         return new CriteriaVal(parcel);
      }

      public CriteriaVal[] newArray(int size) {
         return new CriteriaVal[size];
      }
   };
   /**
    * Local database key assigned by the table's AUTOINCREMENT. It is unrelated to the JSON "id",
    * which fills criteriaId.
    */
   private int id;
   private String owner;
   private String type;
   @JsonProperty("id")
   private String criteriaId;
   @JsonProperty("text")
   private String name;

   public static ArrayList<String> extractIds(Collection<CriteriaVal> collection) {
      // Keeps collection order, duplicates and null ids. An empty collection gives an empty list.
      ArrayList<String> ids = new ArrayList<>(collection.size());
      Iterator<CriteriaVal> iterator = collection.iterator();

      while(iterator.hasNext()) {
         ids.add(iterator.next().getCriteriaId());
      }

      return ids;
   }

   public static ArrayList<Integer> extractIdsAsInt(Collection<CriteriaVal> collection) {
      ArrayList<Integer> ids = new ArrayList<>(collection.size());
      Iterator<CriteriaVal> iterator = collection.iterator();

      while(iterator.hasNext()) {
         CriteriaVal val = iterator.next();

         try {
            // Non-numeric ids are dropped. For example, "12", "abc", "7" gives [12, 7]. A null id
            // also lands in the catch, because parseInt(null) throws NumberFormatException.
            ids.add(Integer.valueOf(Integer.parseInt(val.getCriteriaId())));
         } catch (NumberFormatException e) {
            // ids that are not numeric are skipped
         }
      }

      return ids;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof CriteriaVal)) {
         return false;
      } else {
         CriteriaVal other = (CriteriaVal)o;
         boolean result;
         // Compares all five fields, including the local id. The same remote value saved as two
         // rows with different ids is therefore unequal. hashCode uses the same five fields, so
         // the two stay consistent.
         if(this.id == other.id && Objects.equal(this.owner, other.owner) && Objects.equal(this.type, other.type) && Objects.equal(this.criteriaId, other.criteriaId) && Objects.equal(this.name, other.name)) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }
   }

   public String getCriteriaId() {
      return this.criteriaId;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public String getOwner() {
      return this.owner;
   }

   public String getType() {
      return this.type;
   }

   public int hashCode() {
      return Objects.hashCode(new Object[]{Integer.valueOf(this.id), this.owner, this.type, this.criteriaId, this.name});
   }

   public void setCriteriaId(String criteriaId) {
      this.criteriaId = criteriaId;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setOwner(String owner) {
      this.owner = owner;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String toString() {
      // owner is left out of the text.
      StringBuilder builder = new StringBuilder();
      builder.append("CriteriaVal{id=");
      builder.append(this.id);
      builder.append(", type=\'");
      builder.append(this.type);
      builder.append('\'');
      builder.append(", criteriaId=\'");
      builder.append(this.criteriaId);
      builder.append('\'');
      builder.append(", name=\'");
      builder.append(this.name);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      // The write order must match the read order in the parcel constructor, because parcels are
      // read by position.
      parcel.writeInt(this.id);
      parcel.writeString(this.owner);
      parcel.writeString(this.type);
      parcel.writeString(this.criteriaId);
      parcel.writeString(this.name);
   }

   public CriteriaVal() {
   }

   /**
    * Reads the fields in the exact order writeToParcel wrote them.
    */
   protected CriteriaVal(Parcel parcel) {
      this.id = parcel.readInt();
      this.owner = parcel.readString();
      this.type = parcel.readString();
      this.criteriaId = parcel.readString();
      this.name = parcel.readString();
   }
}
