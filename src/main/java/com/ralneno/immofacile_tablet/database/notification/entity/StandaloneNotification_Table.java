/*
 * DBFlow model adapter that maps StandaloneNotification to the standalone_notification table. The
 * static properties name each column for building queries, such as the validity and owner tests in
 * NotificationDBHelper. The bind methods copy model fields into ContentValues or statement
 * parameters in the column order of the matching SQL strings. loadFromCursor reads a row back into
 * a model. The DateTime columns go through a DateTimeConverter taken from the database holder when
 * the adapter is built. The id is auto-incremented and written back into the model after an
 * insert.
 */
package com.ralneno.immofacile_tablet.database.notification.entity;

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

public final class StandaloneNotification_Table extends ModelAdapter<StandaloneNotification> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<Integer>(StandaloneNotification.class,
            "id");

    /**
     * Comparisons on this property convert a DateTime argument through the adapter's
     * DateTimeConverter. The getter looks up this adapter via FlowManager and returns its
     * converter field.
     */
    public static final TypeConvertedProperty<Long, DateTime> validity =
            new TypeConvertedProperty<Long, DateTime>(StandaloneNotification.class,
                    "validity",
                    true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                            return ((StandaloneNotification_Table) FlowManager.getInstanceAdapter(
                                    typeConverterClass)).global_typeConverterDateTimeConverter;
                        }
                    });

    public static final TypeConvertedProperty<Long, DateTime> when =
            new TypeConvertedProperty<Long, DateTime>(StandaloneNotification.class,
                    "when",
                    true,
                    new TypeConvertedProperty.TypeConverterGetter() {
                        @Override
                        public TypeConverter getTypeConverter(Class<?> typeConverterClass) {
                            return ((StandaloneNotification_Table) FlowManager.getInstanceAdapter(
                                    typeConverterClass)).global_typeConverterDateTimeConverter;
                        }
                    });

    public static final Property<String> owner = new Property<String>(StandaloneNotification.class,
            "owner");

    /**
     * Holds the enum as its name string, matching the name() binding and valueOf loading below.
     */
    public static final WrapperProperty<String, StandaloneNotification.Type> type =
            new WrapperProperty<String, StandaloneNotification.Type>(StandaloneNotification.class,
                    "type");

    public static final Property<String> data = new Property<String>(StandaloneNotification.class,
            "data");

    public static final Property<Integer> notif_id =
            new Property<Integer>(StandaloneNotification.class, "notif_id");

    /**
     * Column order here matches the column order in the creation and insert queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, validity, when,
            owner, type, data, notif_id};

    /**
     * Shared by all DateTime columns. It is set once in the constructor from the holder's
     * converter registered for DateTime.
     */
    private final DateTimeConverter global_typeConverterDateTimeConverter;

    public StandaloneNotification_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
    }

    @Override
    public final Class<StandaloneNotification> getModelClass() {
        return StandaloneNotification.class;
    }

    @Override
    public final StandaloneNotification newInstance() {
        return new StandaloneNotification();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks, so both "owner" and "`owner`" resolve to the same
        // property. Any other name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`": {
                return id;
            }
            case "`validity`": {
                return validity;
            }
            case "`when`": {
                return when;
            }
            case "`owner`": {
                return owner;
            }
            case "`type`": {
                return type;
            }
            case "`data`": {
                return data;
            }
            case "`notif_id`": {
                return notif_id;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are " + "calling " + "the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(StandaloneNotification model, Number id) {
        // Called after an insert to copy the database-assigned row id into the model. This is what
        // makes exists and later updates target the right row.
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(StandaloneNotification model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, StandaloneNotification model) {
        // The id is left out so SQLite assigns it. A null DateTime or type becomes SQL NULL
        // instead of calling the converter or name().
        contentValues.put("`validity`", model.getValidity() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getValidity()) : null); // validity
        contentValues.put("`when`", model.getWhen() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWhen()) : null); // when
        contentValues.put("`owner`", model.getOwner());
        contentValues.put("`type`", model.getType() != null ? model.getType().name() : null); // type
        contentValues.put("`data`", model.getData());
        contentValues.put("`notif_id`", model.getNotifId());
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, StandaloneNotification model) {
        // Same as the insert values plus the explicit id, for writes that must keep the existing
        // key.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, StandaloneNotification model, int start) {
        // The start offset shifts every position. With start 0 these fill the six placeholders of
        // the insert query. With start 1, bindToStatement puts id at position 1 and these fields
        // at positions 2 through 7.
        databaseStatement.bindNumberOrNull(1 + start, model.getValidity() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getValidity()) : null); // validity
        databaseStatement.bindNumberOrNull(2 + start, model.getWhen() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWhen()) : null); // when
        databaseStatement.bindStringOrNull(3 + start, model.getOwner());
        databaseStatement.bindStringOrNull(4 + start, model.getType() != null ? model.getType().name() : null); // type
        databaseStatement.bindStringOrNull(5 + start, model.getData());
        // notifId is a primitive int, so it is always bound as a number, never null.
        databaseStatement.bindLong(6 + start, model.getNotifId());
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, StandaloneNotification model) {
        // Binds id first, then the remaining fields shifted by one, matching the seven columns of
        // the compiled statement query.
        databaseStatement.bindLong(1, model.getId());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, StandaloneNotification model) {
        // The update query has eight placeholders. id fills the first (SET id) and the last (WHERE
        // id), and the other fields fill positions 2 to 7.
        databaseStatement.bindLong(1, model.getId());
        databaseStatement.bindNumberOrNull(2, model.getValidity() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getValidity()) : null); // validity
        databaseStatement.bindNumberOrNull(3, model.getWhen() != null ? global_typeConverterDateTimeConverter.getDBValue(model.getWhen()) : null); // when
        databaseStatement.bindStringOrNull(4, model.getOwner());
        databaseStatement.bindStringOrNull(5, model.getType() != null ? model.getType().name() : null); // type
        databaseStatement.bindStringOrNull(6, model.getData());
        databaseStatement.bindLong(7, model.getNotifId());
        databaseStatement.bindLong(8, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, StandaloneNotification model) {
        // The only placeholder in the delete query is the row id.
        databaseStatement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, StandaloneNotification model) {
        // A missing or null id column falls back to the cursor's default instead of throwing.
        model.setId(cursor.getIntOrDefault("id"));
        int index_Validity = cursor.getColumnIndex("validity");
        // Converts the stored number only when the column exists and is non-null. Otherwise it
        // asks the converter for the model value of null.
        if (index_Validity != -1 && !cursor.isNull(index_Validity)) {
            model.setValidity(global_typeConverterDateTimeConverter.getModelValue((Long) cursor.getLong(index_Validity)));
        } else {
            model.setValidity(global_typeConverterDateTimeConverter.getModelValue(null));
        }
        int index_When = cursor.getColumnIndex("when");
        if (index_When != -1 && !cursor.isNull(index_When)) {
            model.setWhen(global_typeConverterDateTimeConverter.getModelValue((Long) cursor.getLong(index_When)));
        } else {
            model.setWhen(global_typeConverterDateTimeConverter.getModelValue(null));
        }
        model.setOwner(cursor.getStringOrDefault("owner"));
        int index_Type = cursor.getColumnIndex("type");
        // An unknown stored name, such as one from a renamed constant, makes valueOf throw; that
        // is caught and the type is set to null, so loading does not fail.
        if (index_Type != -1 && !cursor.isNull(index_Type)) {
            try {
                model.setType(StandaloneNotification.Type.valueOf(cursor.getString(index_Type)));
            } catch (IllegalArgumentException e) {
                model.setType(null);
            }
        } else {
            model.setType(null);
        }
        model.setData(cursor.getStringOrDefault("data"));
        model.setNotifId(cursor.getIntOrDefault("notif_id"));
    }

    @Override
    public final boolean exists(StandaloneNotification model, DatabaseWrapper databaseWrapper) {
        // The id > 0 test short-circuits, so an unsaved model with id 0 never runs a query.
        // Otherwise it counts rows with that id.
        return model.getId() > 0
                && SQLite.selectCountOf()
                .from(StandaloneNotification.class)
                .where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(StandaloneNotification model) {
        // The primary key is the id alone, used by exists and other single-row operations.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. IF NOT EXISTS lets the
        // statement run on an existing database without error.
        return "CREATE TABLE IF NOT EXISTS `standalone_notification`(`id` INTEGER PRIMARY KEY " +
                "AUTOINCREMENT, `validity` TEXT, `when` TEXT, `owner` TEXT, `type` TEXT, `data` " +
                "TEXT, `notif_id` INTEGER)";
    }

    @Override
    public final String getTableName() {
        return "`standalone_notification`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list and the WHERE clause both use the id; bindToUpdateStatement fills all eight
        // placeholders.
        return "UPDATE `standalone_notification` SET `id`=?,`validity`=?,`when`=?,`owner`=?," +
                "`type`=?,`data`=?,`notif_id`=? WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits the id column, so the database generates it. Paired with bindToInsertStatement at
        // offset 0.
        return "INSERT INTO `standalone_notification`(`validity`,`when`,`owner`,`type`,`data`," +
                "`notif_id`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes the id column; paired with bindToStatement, which binds id at position 1.
        return "INSERT INTO `standalone_notification`(`id`,`validity`,`when`,`owner`,`type`," +
                "`data`,`notif_id`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Deletes a single row by primary key; bindToDeleteStatement fills the one placeholder.
        return "DELETE FROM `standalone_notification` WHERE `id`=?";
    }
}
