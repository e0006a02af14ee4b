/*
 * Maps RoomDescription objects to the room_description SQLite table for DBFlow. It declares one
 * typed Property per column for building queries and supplies the CREATE, INSERT, UPDATE and
 * DELETE statements as fixed strings. It binds a model's values into those statements and reads
 * rows back into a model. The column order from id through ponderation is shared by
 * ALL_COLUMN_PROPERTIES, the insert and update SQL, each bind method and the creation query, so
 * adding or moving a column means changing all of them together. Every lookup, update and delete
 * keys on id alone.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class RoomDescription_Table extends ModelAdapter<RoomDescription> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(RoomDescription.class, "id");

  /**
   * Column product_id links a room to its product row; the model field behind it is productId,
   * while the JSON key is products_id.
   */
  public static final Property<Long> product_id = new Property<Long>(RoomDescription.class, "product_id");

  public static final Property<String> niveau = new Property<String>(RoomDescription.class, "niveau");

  public static final Property<String> piece = new Property<String>(RoomDescription.class, "piece");

  public static final Property<String> surface = new Property<String>(RoomDescription.class, "surface");

  public static final Property<String> exposition = new Property<String>(RoomDescription.class, "exposition");

  public static final Property<String> situation = new Property<String>(RoomDescription.class, "situation");

  public static final Property<String> sol = new Property<String>(RoomDescription.class, "sol");

  public static final Property<String> commentaires = new Property<String>(RoomDescription.class, "commentaires");

  public static final Property<Float> prix_m2 = new Property<Float>(RoomDescription.class, "prix_m2");

  public static final Property<String> prix_unity = new Property<String>(RoomDescription.class, "prix_unity");

  public static final Property<Float> loyer_m2 = new Property<Float>(RoomDescription.class, "loyer_m2");

  public static final Property<String> loyer_unity = new Property<String>(RoomDescription.class, "loyer_unity");

  public static final Property<Float> ponderation = new Property<Float>(RoomDescription.class, "ponderation");

  /**
   * Listed in table column order; getAllColumnProperties returns this same array instance on each
   * call.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, product_id, niveau, piece, surface, exposition, situation, sol, commentaires, prix_m2, prix_unity, loyer_m2, loyer_unity, ponderation};

  public RoomDescription_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RoomDescription> getModelClass() {
    return RoomDescription.class;
  }

  @Override
  public final RoomDescription newInstance() {
    return new RoomDescription();
  }


  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Names are wrapped in backticks first when needed, so both niveau and `niveau` match. Any
    // other name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`niveau`": {
        return niveau;
      }
      case "`piece`": {
        return piece;
      }
      case "`surface`": {
        return surface;
      }
      case "`exposition`": {
        return exposition;
      }
      case "`situation`": {
        return situation;
      }
      case "`sol`": {
        return sol;
      }
      case "`commentaires`": {
        return commentaires;
      }
      case "`prix_m2`": {
        return prix_m2;
      }
      case "`prix_unity`": {
        return prix_unity;
      }
      case "`loyer_m2`": {
        return loyer_m2;
      }
      case "`loyer_unity`": {
        return loyer_unity;
      }
      case "`ponderation`": {
        return ponderation;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, RoomDescription model) {
    // Keys carry the same backticks as the SQL; longs and floats go in boxed and null strings go
    // in as null values.
    values.put("`id`", model.getId());
    values.put("`product_id`", model.getProductId());
    values.put("`niveau`", model.getNiveau());
    values.put("`piece`", model.getPiece());
    values.put("`surface`", model.getSurface());
    values.put("`exposition`", model.getExposition());
    values.put("`situation`", model.getSituation());
    values.put("`sol`", model.getSol());
    values.put("`commentaires`", model.getCommentaires());
    values.put("`prix_m2`", model.getPrix_m2());
    values.put("`prix_unity`", model.getPrix_unity());
    values.put("`loyer_m2`", model.getLoyer_m2());
    values.put("`loyer_unity`", model.getLoyer_unity());
    values.put("`ponderation`", model.getPonderation());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RoomDescription model, int start) {
    // Placeholders 1 to 14 follow the column order of getCompiledStatementQuery, shifted by start;
    // with start 0, id binds at 1 and ponderation at 14.
    statement.bindLong(1 + start, model.getId());
    statement.bindLong(2 + start, model.getProductId());
    statement.bindStringOrNull(3 + start, model.getNiveau());
    statement.bindStringOrNull(4 + start, model.getPiece());
    statement.bindStringOrNull(5 + start, model.getSurface());
    statement.bindStringOrNull(6 + start, model.getExposition());
    statement.bindStringOrNull(7 + start, model.getSituation());
    statement.bindStringOrNull(8 + start, model.getSol());
    statement.bindStringOrNull(9 + start, model.getCommentaires());
    // The float columns are widened to double for the REAL columns; the widening is exact, so
    // getFloatOrDefault later gives back the same float.
    statement.bindDouble(10 + start, model.getPrix_m2());
    statement.bindStringOrNull(11 + start, model.getPrix_unity());
    statement.bindDouble(12 + start, model.getLoyer_m2());
    statement.bindStringOrNull(13 + start, model.getLoyer_unity());
    statement.bindDouble(14 + start, model.getPonderation());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, RoomDescription model) {
    // Binds the SET values at 1 to 14 in column order, then the current id again at 15 for the
    // WHERE clause. Because SET id and WHERE id are the same value, an update never moves a row to
    // another id.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getProductId());
    statement.bindStringOrNull(3, model.getNiveau());
    statement.bindStringOrNull(4, model.getPiece());
    statement.bindStringOrNull(5, model.getSurface());
    statement.bindStringOrNull(6, model.getExposition());
    statement.bindStringOrNull(7, model.getSituation());
    statement.bindStringOrNull(8, model.getSol());
    statement.bindStringOrNull(9, model.getCommentaires());
    statement.bindDouble(10, model.getPrix_m2());
    statement.bindStringOrNull(11, model.getPrix_unity());
    statement.bindDouble(12, model.getLoyer_m2());
    statement.bindStringOrNull(13, model.getLoyer_unity());
    statement.bindDouble(14, model.getPonderation());
    statement.bindLong(15, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, RoomDescription model) {
    // Fills the single placeholder of getDeleteStatementQuery with the model's id.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // product_id references the product table's id, whose name FlowManager supplies at call time;
    // when SQLite enforces foreign keys, deleting a product deletes its rooms. With id as the sole
    // primary key, a second insert with an existing id is rejected.
    return "CREATE TABLE IF NOT EXISTS `room_description`(`id` INTEGER, `product_id` INTEGER, `niveau` TEXT, `piece` TEXT, `surface` TEXT, `exposition` TEXT, `situation` TEXT, `sol` TEXT, `commentaires` TEXT, `prix_m2` REAL, `prix_unity` TEXT, `loyer_m2` REAL, `loyer_unity` TEXT, `ponderation` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RoomDescription model) {
    // Columns are read by name, and a null or absent column falls back to the cursor's default
    // value for that type.
    model.setId(cursor.getLongOrDefault("id"));
    model.setProductId(cursor.getLongOrDefault("product_id"));
    model.setNiveau(cursor.getStringOrDefault("niveau"));
    model.setPiece(cursor.getStringOrDefault("piece"));
    model.setSurface(cursor.getStringOrDefault("surface"));
    model.setExposition(cursor.getStringOrDefault("exposition"));
    model.setSituation(cursor.getStringOrDefault("situation"));
    model.setSol(cursor.getStringOrDefault("sol"));
    model.setCommentaires(cursor.getStringOrDefault("commentaires"));
    model.setPrix_m2(cursor.getFloatOrDefault("prix_m2"));
    model.setPrix_unity(cursor.getStringOrDefault("prix_unity"));
    model.setLoyer_m2(cursor.getFloatOrDefault("loyer_m2"));
    model.setLoyer_unity(cursor.getStringOrDefault("loyer_unity"));
    model.setPonderation(cursor.getFloatOrDefault("ponderation"));
  }

  @Override
  public final boolean exists(RoomDescription model, DatabaseWrapper wrapper) {
    // Counts rows matching the id-only clause from getPrimaryConditionClause, so a model counts as
    // present when any row shares its id, whatever its other values.
    return SQLite.selectCountOf()
    .from(RoomDescription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RoomDescription model) {
    // Holds only the id equality, which is the same key the delete and update statements use.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `room_description`(`id`,`product_id`,`niveau`,`piece`,`surface`,`exposition`,`situation`,`sol`,`commentaires`,`prix_m2`,`prix_unity`,`loyer_m2`,`loyer_unity`,`ponderation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `room_description` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching how every statement here quotes the name.
    return "`room_description`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the fifteenth; bindToUpdateStatement binds the id there.
    return "UPDATE `room_description` SET `id`=?,`product_id`=?,`niveau`=?,`piece`=?,`surface`=?,`exposition`=?,`situation`=?,`sol`=?,`commentaires`=?,`prix_m2`=?,`prix_unity`=?,`loyer_m2`=?,`loyer_unity`=?,`ponderation`=? WHERE `id`=?";
  }
}
