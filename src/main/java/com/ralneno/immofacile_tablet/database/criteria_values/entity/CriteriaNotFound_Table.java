/*
 * Maps CriteriaNotFound objects to and from rows of the SQLite table missing_criteria for the
 * DBFlow library. The static Property fields name each column so queries can be built. The
 * instance methods write a model's fields into prepared statements or ContentValues, in the column
 * order fixed by the SQL strings below, and loadFromCursor reads a row back by column name.
 * created_at passes through a DateTimeConverter that the constructor takes from the
 * DatabaseHolder; the static created_at property reaches that same converter through the adapter
 * registered in FlowManager. type is stored as the enum constant's name() and parsed back with
 * valueOf.
 */
package com.ralneno.immofacile_tablet.database.criteria_values.entity;

import android.content.ContentValues;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

public final class CriteriaNotFound_Table extends ModelAdapter<CriteriaNotFound> {
   public static final Property<Integer> id;
   public static final Property<String> owner;
   public static final TypeConvertedProperty<Long, DateTime> created_at;
   public static final Property<Integer> missing_id;
   public static final Property<String> missing_value;
   public static final WrapperProperty<String, CriteriaNotFound.Type> type;
   public static final Property<Integer> sync_count;
   public static final Property<Integer> request_count;
   private final DateTimeConverter dateTimeConverter;
   /**
    * Same column order as the INSERT column list in getCompiledStatementQuery.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      id = new Property(CriteriaNotFound.class, "id");
      owner = new Property(CriteriaNotFound.class, "owner");
      // A static initializer cannot read the instance field dateTimeConverter, so the getter looks
      // it up when it is used. The cast needs FlowManager's adapter for modelClass to be this
      // class.
      created_at = new TypeConvertedProperty(CriteriaNotFound.class, "created_at", true, new TypeConvertedProperty.TypeConverterGetter() {
         public TypeConverter getTypeConverter(Class modelClass) {
            return ((CriteriaNotFound_Table)FlowManager.getInstanceAdapter(modelClass)).dateTimeConverter;
         }
      });
      missing_id = new Property(CriteriaNotFound.class, "missing_id");
      missing_value = new Property(CriteriaNotFound.class, "missing_value");
      type = new WrapperProperty(CriteriaNotFound.class, "type");
      sync_count = new Property(CriteriaNotFound.class, "sync_count");
      request_count = new Property(CriteriaNotFound.class, "request_count");
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, owner, created_at, missing_id, missing_value, type, sync_count, request_count};
   }

   public CriteriaNotFound_Table(DatabaseHolder holder, DatabaseDefinition definition) {
      super(definition);
      // The cast throws ClassCastException if the holder registered a different converter type for
      // DateTime.
      this.dateTimeConverter = (DateTimeConverter)holder.getTypeConverterForClass(DateTime.class);
   }

   /**
    * Puts id first and then delegates the remaining seven columns, so the key set matches the full
    * column list.
    */
   public final void bindToContentValues(ContentValues values, CriteriaNotFound found) {
      values.put("`id`", found.getId());
      this.bindToInsertValues(values, found);
   }

   public final void bindToDeleteStatement(DatabaseStatement statement, CriteriaNotFound found) {
      // The delete query has a single placeholder, `id`=?, so the id goes to index 1.
      statement.bindLong(1, (long)found.getId());
   }

   /**
    * Statement indices start at 1, and start shifts the seven non-id columns. With start 1, as
    * bindToStatement passes, owner lands at 2 and request_count at 8, matching the eight INSERT
    * placeholders. With start 0 they would fill 1 to 7.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, CriteriaNotFound found, int start) {
      statement.bindStringOrNull(start + 1, found.getOwner());
      DateTime createdAt = found.getCreatedAt();
      Long createdAtValue;
      // A null createdAt binds SQL NULL without calling the converter.
      if(createdAt != null) {
         createdAtValue = this.dateTimeConverter.getDBValue(found.getCreatedAt());
      } else {
         createdAtValue = null;
      }

      statement.bindNumberOrNull(start + 2, createdAtValue);
      // The model's not-found id and value go into the missing_id and missing_value columns.
      statement.bindLong(start + 3, (long)found.getNotFoundId());
      statement.bindStringOrNull(start + 4, found.getNotFoundValue());
      String typeName;
      if(found.getType() != null) {
         // Stores the constant's name, so renaming a constant leaves older rows with a name that
         // loadFromCursor turns into null.
         typeName = found.getType().name();
      } else {
         typeName = null;
      }

      statement.bindStringOrNull(start + 5, typeName);
      statement.bindLong(start + 6, (long)found.getSyncCount());
      statement.bindLong(start + 7, (long)found.getRequestCount());
   }

   /**
    * Keys are the backtick-quoted column names, in the same format getProperty accepts.
    */
   public final void bindToInsertValues(ContentValues values, CriteriaNotFound found) {
      values.put("`owner`", found.getOwner());
      Long createdAtValue;
      if(found.getCreatedAt() != null) {
         createdAtValue = this.dateTimeConverter.getDBValue(found.getCreatedAt());
      } else {
         createdAtValue = null;
      }

      values.put("`created_at`", createdAtValue);
      values.put("`missing_id`", Integer.valueOf(found.getNotFoundId()));
      values.put("`missing_value`", found.getNotFoundValue());
      String typeName;
      if(found.getType() != null) {
         typeName = found.getType().name();
      } else {
         typeName = null;
      }

      values.put("`type`", typeName);
      values.put("`sync_count`", Integer.valueOf(found.getSyncCount()));
      values.put("`request_count`", Integer.valueOf(found.getRequestCount()));
   }

   public final void bindToStatement(DatabaseStatement statement, CriteriaNotFound found) {
      // The id takes index 1, and the other columns follow at 2 to 8 through the shared insert
      // binder.
      statement.bindLong(1, (long)found.getId());
      this.bindToInsertStatement(statement, found, 1);
   }

   public final void bindToUpdateStatement(DatabaseStatement statement, CriteriaNotFound found) {
      // The update query has nine placeholders: 1 to 8 for the SET list and 9 for WHERE `id`=?.
      // Both the SET id and the WHERE id come from getId, so the row keeps its key.
      statement.bindLong(1, (long)found.getId());
      statement.bindStringOrNull(2, found.getOwner());
      DateTime createdAt = found.getCreatedAt();
      Long createdAtValue;
      if(createdAt != null) {
         createdAtValue = this.dateTimeConverter.getDBValue(found.getCreatedAt());
      } else {
         createdAtValue = null;
      }

      statement.bindNumberOrNull(3, createdAtValue);
      statement.bindLong(4, (long)found.getNotFoundId());
      statement.bindStringOrNull(5, found.getNotFoundValue());
      String typeName;
      if(found.getType() != null) {
         typeName = found.getType().name();
      } else {
         typeName = null;
      }

      statement.bindStringOrNull(6, typeName);
      statement.bindLong(7, (long)found.getSyncCount());
      statement.bindLong(8, (long)found.getRequestCount());
      statement.bindLong(9, (long)found.getId());
   }

   public final boolean exists(CriteriaNotFound found, DatabaseWrapper wrapper) {
      // An id of 0 or less is treated as not yet saved, and no query runs. Otherwise it counts
      // rows that match the primary-key clause.
      return found.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(CriteriaNotFound.class).where(this.getPrimaryConditionClause(found)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getAutoIncrementingColumnName() {
      // Names the AUTOINCREMENT column from getCreationQuery, whose generated value is written
      // back through updateAutoIncrement.
      return "id";
   }

   public final Number getAutoIncrementingId(CriteriaNotFound found) {
      return found.getId();
   }

   public final String getCompiledStatementQuery() {
      // The placeholder order must match the indices used by bindToStatement.
      return "INSERT INTO `missing_criteria`(`id`,`owner`,`created_at`,`missing_id`,`missing_value`,`type`,`sync_count`,`request_count`) VALUES (?,?,?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // IF NOT EXISTS lets this run against a database that already has the table without error.
      return "CREATE TABLE IF NOT EXISTS `missing_criteria`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `created_at` TEXT, `missing_id` INTEGER, `missing_value` TEXT, `type` TEXT, `sync_count` INTEGER, `request_count` INTEGER)";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `missing_criteria` WHERE `id`=?";
   }

   public final OperatorGroup getPrimaryConditionClause(CriteriaNotFound found) {
      // The clause holds the single equality on id, which serves exists and lookups by key.
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(found.getId()));
      return group;
   }

   public final Property getProperty(String columnName) {
      // quoteIfNeeded makes "owner" and "`owner`" resolve to the same property. Any name not in
      // the list throws.
      switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
         return id;
      case "`owner`":
         return owner;
      case "`created_at`":
         return created_at;
      case "`missing_id`":
         return missing_id;
      case "`missing_value`":
         return missing_value;
      case "`type`":
         return type;
      case "`sync_count`":
         return sync_count;
      case "`request_count`":
         return request_count;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
      }
   }

   public final String getTableName() {
      return "`missing_criteria`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `missing_criteria` SET `id`=?,`owner`=?,`created_at`=?,`missing_id`=?,`missing_value`=?,`type`=?,`sync_count`=?,`request_count`=? WHERE `id`=?";
   }

   public final CriteriaNotFound newInstance() {
      return new CriteriaNotFound();
   }

   public final void updateAutoIncrement(CriteriaNotFound found, Number number) {
      // The generated key arrives as a Number and is stored through intValue.
      found.setId(number.intValue());
   }

   /**
    * Reads by column name, so the order of columns in the cursor does not matter. The
    * getXOrDefault calls fall back to FlowCursor's default when a column is missing or NULL.
    */
   public final void loadFromCursor(FlowCursor cursor, CriteriaNotFound found) {
      found.setId(cursor.getIntOrDefault("id"));
      found.setOwner(cursor.getStringOrDefault("owner"));
      int createdAtIndex = cursor.getColumnIndex("created_at");
      Object createdAt;
      // An index of -1 means the query did not select created_at.
      if(createdAtIndex != -1 && !cursor.isNull(createdAtIndex)) {
         createdAt = this.dateTimeConverter.getModelValue(Long.valueOf(cursor.getLong(createdAtIndex)));
      } else {
         // A missing or NULL column still goes through the converter, and whatever it returns for
         // null is stored.
         createdAt = this.dateTimeConverter.getModelValue((Long)null);
      }

      found.setCreatedAt((DateTime)createdAt);
      found.setNotFoundId(cursor.getIntOrDefault("missing_id"));
      found.setNotFoundValue(cursor.getStringOrDefault("missing_value"));
      int typeIndex = cursor.getColumnIndex("type");
      if(typeIndex != -1 && !cursor.isNull(typeIndex)) {
         try {
            // valueOf needs an exact, case-sensitive constant name. A stored name that matches no
            // constant throws IllegalArgumentException, which is caught below and leaves type
            // null.
            found.setType(CriteriaNotFound.Type.valueOf(cursor.getString(typeIndex)));
         } catch (IllegalArgumentException e) {
            // unknown enum name stored in the column
            found.setType(null);
         }
      } else {
         found.setType(null);
      }

      found.setSyncCount(cursor.getIntOrDefault("sync_count"));
      found.setRequestCount(cursor.getIntOrDefault("request_count"));
   }

   public final Class<CriteriaNotFound> getModelClass() {
      return CriteriaNotFound.class;
   }
}
