/*
 * Maps CriteriaVal objects to and from rows of the SQLite table criteria_values for DBFlow. Two
 * column names differ from the model's accessors: remote_id holds getCriteriaId and text holds
 * getName. Each bind method writes values at the indices fixed by the SQL strings below.
 * loadFromCursor reads a row back by column name. All non-key columns are plain strings bound with
 * bindStringOrNull, so a null field becomes SQL NULL.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CriteriaVal_Table extends ModelAdapter<CriteriaVal> {
   public static final Property<Integer> id;
   public static final Property<String> owner;
   public static final Property<String> type;
   /**
    * Column for the criterion's remote identifier, read and written through getCriteriaId and
    * setCriteriaId.
    */
   public static final Property<String> remote_id;
   public static final Property<String> text;
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      id = new Property(CriteriaVal.class, "id");
      owner = new Property(CriteriaVal.class, "owner");
      type = new Property(CriteriaVal.class, "type");
      remote_id = new Property(CriteriaVal.class, "remote_id");
      text = new Property(CriteriaVal.class, "text");
      // Same column order as the INSERT column list.
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, owner, type, remote_id, text};
   }

   public CriteriaVal_Table(DatabaseDefinition definition) {
      super(definition);
   }

   public final void bindToContentValues(ContentValues values, CriteriaVal val) {
      // Puts id first and delegates the four remaining columns to bindToInsertValues.
      values.put("`id`", val.getId());
      this.bindToInsertValues(values, val);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, CriteriaVal val) {
      // The delete query's single placeholder is the id.
      statement.bindLong(1, (long)val.getId());
   }

   /**
    * start shifts the four non-id columns. bindToStatement passes 1, which puts owner at 2 and
    * text at 5, matching the five INSERT placeholders.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, CriteriaVal val, int start) {
      statement.bindStringOrNull(start + 1, val.getOwner());
      statement.bindStringOrNull(start + 2, val.getType());
      statement.bindStringOrNull(start + 3, val.getCriteriaId());
      statement.bindStringOrNull(start + 4, val.getName());
   }

   public final void bindToInsertValues(ContentValues values, CriteriaVal val) {
      values.put("`owner`", val.getOwner());
      values.put("`type`", val.getType());
      values.put("`remote_id`", val.getCriteriaId());
      values.put("`text`", val.getName());
   }

   public final void bindToStatement(DatabaseStatement statement, CriteriaVal val) {
      // The id takes index 1, ahead of the shifted columns.
      statement.bindLong(1, (long)val.getId());
      this.bindToInsertStatement(statement, val, 1);
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, CriteriaVal val) {
      // Six placeholders: 1 to 5 fill the SET list and 6 is the WHERE id. Both come from getId, so
      // the key is unchanged.
      statement.bindLong(1, (long)val.getId());
      statement.bindStringOrNull(2, val.getOwner());
      statement.bindStringOrNull(3, val.getType());
      statement.bindStringOrNull(4, val.getCriteriaId());
      statement.bindStringOrNull(5, val.getName());
      statement.bindLong(6, (long)val.getId());
   }

   public final boolean exists(CriteriaVal val, DatabaseWrapper wrapper) {
      // An id of 0 or less counts as unsaved and skips the query. Otherwise it counts rows
      // matching the id clause.
      return val.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(CriteriaVal.class).where(this.getPrimaryConditionClause(val)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getAutoIncrementingColumnName() {
      return "id";
   }

   public final Number getAutoIncrementingId(CriteriaVal val) {
      return val.getId();
   }

   public final String getCompiledStatementQuery() {
      // The placeholder order must match the indices in bindToStatement.
      return "INSERT INTO `criteria_values`(`id`,`owner`,`type`,`remote_id`,`text`) VALUES (?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // remote_id is TEXT, so non-numeric remote ids are stored as they are. IF NOT EXISTS lets
      // creation run when the table is already there.
      return "CREATE TABLE IF NOT EXISTS `criteria_values`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `type` TEXT, `remote_id` TEXT, `text` TEXT)";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `criteria_values` WHERE `id`=?";
   }

   public final OperatorGroup getPrimaryConditionClause(CriteriaVal val) {
      // The primary-key clause is the single equality on id.
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(val.getId()));
      return group;
   }

   public final Property getProperty(String columnName) {
      // quoteIfNeeded lets quoted and unquoted names match alike. Names outside the five columns
      // throw.
      switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
         return id;
      case "`owner`":
         return owner;
      case "`type`":
         return type;
      case "`remote_id`":
         return remote_id;
      case "`text`":
         return text;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
   }

   public final String getTableName() {
      return "`criteria_values`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `criteria_values` SET `id`=?,`owner`=?,`type`=?,`remote_id`=?,`text`=? WHERE `id`=?";
   }

   public final CriteriaVal newInstance() {
      return new CriteriaVal();
   }

   public final void updateAutoIncrement(CriteriaVal val, Number number) {
      // The generated key is stored through intValue.
      val.setId(number.intValue());
   }

   public final void loadFromCursor(FlowCursor cursor, CriteriaVal val) {
      // Columns are looked up by name. A missing or NULL column yields FlowCursor's default
      // instead of failing.
      val.setId(cursor.getIntOrDefault("id"));
      val.setOwner(cursor.getStringOrDefault("owner"));
      val.setType(cursor.getStringOrDefault("type"));
      // remote_id and text map back onto criteriaId and name, the reverse of bindToInsertValues.
      val.setCriteriaId(cursor.getStringOrDefault("remote_id"));
      val.setName(cursor.getStringOrDefault("text"));
   }

   public final Class<CriteriaVal> getModelClass() {
      return CriteriaVal.class;
   }
}
