/*
 * Maps Address objects to rows of the `address` SQLite table for DBFlow. It provides static column
 * properties for building queries, and SQL text for create, insert, update and delete. Binders
 * copy each field into statement parameters or ContentValues, and read it back from a cursor.
 * DateTime and Uri fields pass through converters that the constructor fetches once from the
 * database holder; they become a long and a string. The id column is AUTOINCREMENT: the plain
 * insert statement leaves it out, while the full-row and update statements bind it. Every save,
 * insert, update and delete writes the Address row first and then applies the same operation to
 * each BAL returned by getBals.
 */
package com.ralneno.immofacile_tablet.database.prospect.entity;

import android.content.ContentValues;
import android.net.Uri;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.database.converter.UriConverter;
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import org.joda.time.DateTime;

public final class Address_Table extends ModelAdapter<Address> {
    /**
     * Primary Key
     */
    public static final Property<Integer> id = new Property<Integer>(Address.class, "id");

    public static final Property<String> owner = new Property<String>(Address.class, "owner");

    /**
     * The getter asks FlowManager for the adapter registered for the model class and reads its
     * DateTime converter. Query values built on this column therefore use the same converter
     * instance the adapter binds with.
     */
    public static final TypeConvertedProperty<Long, DateTime> last_modified = new TypeConvertedProperty<>(Address.class, "last_modified", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> fieldType) {
            return ((Address_Table) FlowManager.getInstanceAdapter(fieldType)).global_typeConverterDateTimeConverter;
        }
    });

    public static final Property<Integer> remote_id = new Property<Integer>(Address.class, "remote_id");

    public static final Property<String> numero = new Property<String>(Address.class, "numero");

    public static final Property<String> name = new Property<String>(Address.class, "name");

    public static final Property<String> postal_code = new Property<String>(Address.class, "postal_code");

    public static final Property<String> city = new Property<String>(Address.class, "city");

    public static final Property<Integer> street_id = new Property<Integer>(Address.class, "street_id");

    public static final Property<String> bal_code = new Property<String>(Address.class, "bal_code");

    /**
     * Same lookup as last_modified, but it reads the Uri converter, so query values on picture are
     * turned into the stored string.
     */
    public static final TypeConvertedProperty<String, Uri> picture = new TypeConvertedProperty<>(Address.class, "picture", true,
        new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> fieldType) {
            return ((Address_Table) FlowManager.getInstanceAdapter(fieldType)).global_typeConverterUriConverter;
        }
    });

    /**
     * Converts a DateTime into the Long bound for last_modified, and back again when loading from
     * a cursor.
     */
    private final DateTimeConverter global_typeConverterDateTimeConverter;

    private final UriConverter global_typeConverterUriConverter;

    public Address_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Both casts throw ClassCastException if the holder has a different converter class
        // registered for DateTime or Uri.
        global_typeConverterDateTimeConverter = (DateTimeConverter) holder.getTypeConverterForClass(DateTime.class);
        global_typeConverterUriConverter = (UriConverter) holder.getTypeConverterForClass(Uri.class);
    }

    @Override
    public final Class<Address> getModelClass() {
        return Address.class;
    }

    @Override
    public final String getTableName() {
        return "`address`";
    }

    @Override
    public final Address newInstance() {
        return new Address();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Callers may pass a bare name such as id; quoting turns it into `id` so it matches the
        // quoted case labels. Any name outside these eleven columns reaches the default branch and
        // throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`owner`": {
                return owner;
            }
            case "`last_modified`": {
                return last_modified;
            }
            case "`remote_id`": {
                return remote_id;
            }
            case "`numero`": {
                return numero;
            }
            case "`name`": {
                return name;
            }
            case "`postal_code`": {
                return postal_code;
            }
            case "`city`": {
                return city;
            }
            case "`street_id`": {
                return street_id;
            }
            case "`bal_code`": {
                return bal_code;
            }
            case "`picture`": {
                return picture;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final void updateAutoIncrement(Address model, Number id) {
        // Receives the row id produced by an insert. The model stores an int, so intValue narrows
        // whatever Number arrives.
        model.setId((int) id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(Address model) {
        return model.getId();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full-row insert with eleven placeholders and id first. bindToStatement fills it by
        // binding id at 1 and every other column from 2 on.
        return "INSERT INTO `address`(`id`,`owner`,`last_modified`,`remote_id`,`numero`,`name`,`postal_code`,`city`,`street_id`,`bal_code`,`picture`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // Column order here matches ALL_COLUMN_PROPERTIES and the column lists of every statement
        // below. AUTOINCREMENT assigns id whenever an insert omits it.
        return "CREATE TABLE IF NOT EXISTS `address`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `owner` TEXT, `last_modified` TEXT, `remote_id` INTEGER, `numero` TEXT, `name` TEXT, `postal_code` TEXT, `city` TEXT, `street_id` INTEGER, `bal_code` TEXT, `picture` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `address` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns it. The ten placeholders are filled by bindToInsertStatement
        // with start 0.
        return "INSERT INTO `address`(`owner`,`last_modified`,`remote_id`,`numero`,`name`,`postal_code`,`city`,`street_id`,`bal_code`,`picture`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: id is rewritten in the SET list and repeated at the end for the
        // WHERE clause; bindToUpdateStatement binds both.
        return "UPDATE `address` SET `id`=?,`owner`=?,`last_modified`=?,`remote_id`=?,`numero`=?,`name`=?,`postal_code`=?,`city`=?,`street_id`=?,`bal_code`=?,`picture`=? WHERE `id`=?";
    }

    /**
     * Binds the ten non-id columns at positions start+1 to start+10. With start 0, as for the
     * insert statement, owner lands at 1 and picture at 10. With start 1, as called from
     * bindToStatement, owner lands at 2 and picture at 11, behind id at 1. Each nullable field
     * binds NULL when it is absent.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Address model, int start) {
        if (model.getOwner() != null) {
            statement.bindString(start + 1,
                model.getOwner());
        } else {
            statement.bindNull(start + 1);
        }
        if (model.getLastModified() != null) {
            // The converter turns the DateTime into a Long; bindNumberOrNull also copes with a
            // null result from getDBValue.
            statement.bindNumberOrNull(start + 2, global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()));
        } else {
            statement.bindNull(start + 2);
        }
        if (model.getRemoteId() != null) {
            statement.bindLong(start + 3,
                    model.getRemoteId());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.getNumero() != null) {
            statement.bindString(start + 4,
                model.getNumero());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.getName() != null) {
            statement.bindString(start + 5, model.getName());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.getPostalCode() != null) {
            statement.bindString(start + 6, model.getPostalCode());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.getCity() != null) {
            statement.bindString(start + 7, model.getCity());
        } else {
            statement.bindNull(start + 7);
        }
        // street_id has no null branch: its value is bound directly as a long.
        statement.bindLong(start + 8,
            model.getStreetId());
        if (model.getCodeBal() != null) {
            statement.bindString(start + 9,
                model.getCodeBal());
        } else {
            statement.bindNull(start + 9);
        }
        if (model.getPicture() != null) {
            statement.bindStringOrNull(start + 10,
                    global_typeConverterUriConverter.getDBValue(model.getPicture()));
        } else {
            // bindStringOrNull with null binds NULL, the same result as the bindNull branches of
            // the other columns.
            statement.bindStringOrNull(start + 10, null);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, Address model) {
        // Unlike bindToInsertValues, this variant adds id, so the values describe the whole row.
        contentValues.put("`id`", model.getId());
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Address model) {
        if (model.getOwner() != null) {
            contentValues.put("`owner`",
                model.getOwner());
        } else {
            contentValues.putNull("`owner`");
        }
        if (model.getLastModified() != null) {
            // ContentValues receives the converter's Long for the DateTime.
            contentValues.put("`last_modified`", global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()));
        } else {
            contentValues.putNull("`last_modified`");
        }
        if (model.getRemoteId() != null) {
            contentValues.put("`remote_id`", model.getRemoteId());
        } else {
            contentValues.putNull("`remote_id`");
        }
        if (model.getNumero() != null) {
            contentValues.put("`numero`",
                model.getNumero());
        } else {
            contentValues.putNull("`numero`");
        }
        if (model.getName() != null) {
            contentValues.put("`name`", model.getName());
        } else {
            contentValues.putNull("`name`");
        }
        if (model.getPostalCode() != null) {
            contentValues.put("`postal_code`", model.getPostalCode());
        } else {
            contentValues.putNull("`postal_code`");
        }
        if (model.getCity() != null) {
            contentValues.put("`city`", model.getCity());
        } else {
            contentValues.putNull("`city`");
        }
        // No null branch; the street id is put as it is.
        contentValues.put("`street_id`",
            model.getStreetId());
        if (model.getCodeBal() != null) {
            contentValues.put("`bal_code`",
                model.getCodeBal());
        } else {
            contentValues.putNull("`bal_code`");
        }
        if (model.getPicture() != null) {
            contentValues.put("`picture`",
                    global_typeConverterUriConverter.getDBValue(model.getPicture()));
        } else {
            contentValues.putNull("`picture`");
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Address model) {
        // Binds id at 1, then offsets the other columns by one so they fill positions 2 to 11 of
        // getCompiledStatementQuery.
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Positions follow getUpdateStatementQuery: id at 1 for SET, the ten other columns at 2 to 11,
     * and id again at 12 for WHERE. The row is found by its id and rewritten with that same id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Address model) {
        statement.bindLong(1, model.getId());
        if (model.getOwner() != null) {
            statement.bindString(2,
                model.getOwner());
        } else {
            statement.bindNull(2);
        }
        if (model.getLastModified() != null) {
            statement.bindNumberOrNull(3, global_typeConverterDateTimeConverter.getDBValue(model.getLastModified()));
        } else {
            statement.bindNull(3);
        }
        if (model.getRemoteId() != null) {
            statement.bindLong(4,
                    model.getRemoteId());
        } else {
            statement.bindNull(4);
        }
        if (model.getNumero() != null) {
            statement.bindString(5,
                model.getNumero());
        } else {
            statement.bindNull(5);
        }
        if (model.getName() != null) {
            statement.bindString(6, model.getName());
        } else {
            statement.bindNull(6);
        }
        if (model.getPostalCode() != null) {
            statement.bindString(7, model.getPostalCode());
        } else {
            statement.bindNull(7);
        }
        if (model.getCity() != null) {
            statement.bindString(8, model.getCity());
        } else {
            statement.bindNull(8);
        }
        statement.bindLong(9,
            model.getStreetId());
        if (model.getCodeBal() != null) {
            statement.bindString(10,
                model.getCodeBal());
        } else {
            statement.bindNull(10);
        }
        if (model.getPicture() != null) {
            statement.bindStringOrNull(11,
                    global_typeConverterUriConverter.getDBValue(model.getPicture()));
        } else {
            statement.bindStringOrNull(11, null);
        }
        // The same id as position 1; the WHERE clause uses it to find the existing row.
        statement.bindLong(12, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Address model) {
        statement.bindLong(1, model.getId());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Address model) {
        // Columns are looked up by name, so the cursor's projection decides what is present.
        // getIntOrDefault and getStringOrDefault fall back to a default when a column is missing
        // or NULL.
        model.setId((int)cursor.getIntOrDefault("id"));
        model.setOwner(cursor.getStringOrDefault("owner"));
        // Converted columns are checked explicitly. A column missing from the cursor (index -1) or
        // holding SQL NULL passes null to the converter instead of reading a long.
        int index_last_modified = cursor.getColumnIndex("last_modified");
        if (index_last_modified != -1 && !cursor.isNull(index_last_modified)) {
            model.setLastModified(global_typeConverterDateTimeConverter.getModelValue(cursor.getLong(index_last_modified)));
        } else {
            model.setLastModified(global_typeConverterDateTimeConverter.getModelValue(null));
        }
        // The null default leaves remote_id unset, rather than 0, when the column is missing or
        // NULL.
        model.setRemoteId(cursor.getIntOrDefault("remote_id", null));
        model.setNumero(cursor.getStringOrDefault("numero"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setPostalCode(cursor.getStringOrDefault("postal_code"));
        model.setCity(cursor.getStringOrDefault("city"));
        model.setStreetId((int)cursor.getIntOrDefault("street_id"));
        model.setCodeBal(cursor.getStringOrDefault("bal_code"));
        // Same missing-or-NULL handling as last_modified, but it reads the stored string for the
        // Uri converter.
        int index_picture = cursor.getColumnIndex("picture");
        if (index_picture != -1 && !cursor.isNull(index_picture)) {
            model.setPicture(global_typeConverterUriConverter.getModelValue(cursor.getString(index_picture)));
        } else {
            model.setPicture(global_typeConverterUriConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(Address model, DatabaseWrapper wrapper) {
        // An id of 0 or below short-circuits to false with no query. Otherwise a count over the id
        // clause decides. For example, a new Address whose id is still 0 returns false at once.
        return model.getId() > 0 && SQLite.selectCountOf()
            .from(Address.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Address model) {
        // Rows are identified by id alone; exists uses this clause as its WHERE condition.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final boolean delete(Address model) {
        // The Address row is deleted before its BALs. The returned flag reflects only the Address
        // row, not the BAL deletions.
        boolean successful = super.delete(model);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.delete();
            }
        }
        // Drops the list held on the model after its rows have been deleted.
        model.bals = null;
        return successful;
    }

    @Override
    public final boolean delete(Address model, DatabaseWrapper wrapper) {
        // Same cascade as delete(Address), but the Address and every BAL go through the caller's
        // wrapper.
        boolean successful = super.delete(model, wrapper);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.delete(wrapper);
            }
        }
        model.bals = null;
        return successful;
    }

    @Override
    public final boolean save(Address model) {
        // The Address is written before its BALs; the flag reflects only the Address row.
        boolean successful = super.save(model);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.save();
            }
        }
        return successful;
    }

    @Override
    public final long insert(Address model) {
        // The parent is inserted before its BALs; rowId comes from the Address insert alone.
        long rowId = super.insert(model);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.insert();
            }
        }
        return rowId;
    }

    @Override
    public final boolean update(Address model) {
        // Each BAL is updated, not saved, so a BAL that has no existing row gets no row here.
        boolean successful = super.update(model);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.update();
            }
        }
        return successful;
    }

    @Override
    public final boolean save(Address model, DatabaseWrapper wrapper) {
        // Same order as save(Address), with the caller's wrapper used for the parent and every
        // BAL.
        boolean successful = super.save(model, wrapper);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.save(wrapper);
            }
        }
        return successful;
    }

    @Override
    public final long insert(Address model, DatabaseWrapper wrapper) {
        // Same order as insert(Address), with the caller's wrapper used for the parent and every
        // BAL.
        long rowId = super.insert(model, wrapper);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.insert(wrapper);
            }
        }
        return rowId;
    }

    @Override
    public final boolean update(Address model, DatabaseWrapper wrapper) {
        // Same order as update(Address), with the caller's wrapper used for the parent and every
        // BAL.
        boolean successful = super.update(model, wrapper);
        if (model.getBals() != null) {
            for (BAL bal : model.getBals()) {
                bal.update(wrapper);
            }
        }
        return successful;
    }

    /**
     * Order matches getCreationQuery and getCompiledStatementQuery; getAllColumnProperties returns
     * this array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, owner, last_modified, remote_id, numero, name, postal_code, city, street_id, bal_code, picture};

}
