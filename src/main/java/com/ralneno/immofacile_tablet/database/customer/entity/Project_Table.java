/*
 * Maps Project objects to the SQLite table projet for DBFlow. The static Property constants name
 * each column for queries, and the bind methods copy the model's getters into insert, update and
 * delete statements in the column order of the matching SQL strings. loadFromCursor copies a row
 * back through the setters. The Boolean primoAccedant goes through a BooleanConverter fetched once
 * in the constructor, so the adapter must be built before any primo_accedant converter lookup.
 * Rows are keyed by id and tied to the customer table through customer_id.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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

/**
 * This is generated code. Please do not modify
 */
public final class Project_Table extends ModelAdapter<Project> {
    /**
     * Holds the converter for type {@link Boolean}
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<Long>(Project.class, "id");

    public static final Property<Long> customer_id = new Property<Long>(Project.class, "customer_id");

    public static final Property<Float> total_amount = new Property<Float>(Project.class, "total_amount");

    public static final Property<Float> apport = new Property<Float>(Project.class, "apport");

    public static final Property<Float> taux = new Property<Float>(Project.class, "taux");

    public static final Property<Float> mensualites = new Property<Float>(Project.class, "mensualites");

    public static final Property<Integer> duree = new Property<Integer>(Project.class, "duree");

    /**
     * The converter is not held statically: each lookup asks FlowManager for the registered
     * Project adapter and reads its converter field, so it only works once that adapter instance
     * exists.
     */
    public static final TypeConvertedProperty<Integer, Boolean> primo_accedant = new TypeConvertedProperty<Integer, Boolean>(
            Project.class,"primo_accedant", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(java.lang.Class<?> modelClass) {
                    return ((Project_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterBooleanConverter;
                }
            });

    /**
     * Order here matches the column order used by the creation, insert and update SQL strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,customer_id,total_amount,apport,taux,mensualites,duree,primo_accedant};

    public Project_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        TypeConverter typeConverterBooleanConverter;

        // Taken from the holder's registry and cast, so the Boolean entry there must be a
        // BooleanConverter or construction fails with a ClassCastException.
        typeConverterBooleanConverter = holder.getTypeConverterForClass(Boolean.class);
        global_typeConverterBooleanConverter = (BooleanConverter) typeConverterBooleanConverter;
    }

    @Override
    public final Class<Project> getModelClass() {
        return Project.class;
    }

    @Override
    public final String getTableName() {
        // The table is named projet, which differs from the class name; the same name appears in
        // every SQL string below.
        return "`projet`";
    }

    @Override
    public final Project newInstance() {
        return new Project();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either id or `id`; any name not listed below throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`customer_id`": {
                return customer_id;
            }
            case "`total_amount`": {
                return total_amount;
            }
            case "`apport`": {
                return apport;
            }
            case "`taux`": {
                return taux;
            }
            case "`mensualites`": {
                return mensualites;
            }
            case "`duree`": {
                return duree;
            }
            case "`primo_accedant`": {
                return primo_accedant;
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
    public final void bindToInsertValues(ContentValues values, Project model) {
        values.put("`id`", model.getId());
        values.put("`customer_id`", model.getCustomerId());
        values.put("`total_amount`", model.getTotalAmount());
        values.put("`apport`", model.getApport());
        values.put("`taux`", model.getTaux());
        values.put("`mensualites`", model.getMensualites());
        values.put("`duree`", model.getDuree());
        // A null primoAccedant is stored as SQL NULL rather than false; otherwise the converter
        // turns true into 1 and false into 0 for the INTEGER column.
        values.put("`primo_accedant`", model.getPrimoAccedant() != null ? global_typeConverterBooleanConverter.getDBValue(model.getPrimoAccedant()) : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Project model, int start) {
        // Positions are 1-based and shifted by start, so with start 0 the id goes to parameter 1
        // and primo_accedant to 8, matching getCompiledStatementQuery.
        sqLiteStatement.bindLong(1 + start, model.getId());
        sqLiteStatement.bindLong(2 + start, model.getCustomerId());
        sqLiteStatement.bindDouble(3 + start, model.getTotalAmount());
        sqLiteStatement.bindDouble(4 + start, model.getApport());
        sqLiteStatement.bindDouble(5 + start, model.getTaux());
        sqLiteStatement.bindDouble(6 + start, model.getMensualites());
        sqLiteStatement.bindLong(7 + start, model.getDuree());
        sqLiteStatement.bindNumberOrNull(8 + start, model.getPrimoAccedant() != null ? global_typeConverterBooleanConverter.getDBValue(model.getPrimoAccedant()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, Project model) {
        // Parameters 1 to 8 fill the SET list and parameter 9 fills the WHERE clause; both use the
        // current id, so the updated row keeps its id.
        sqLiteStatement.bindLong(1, model.getId());
        sqLiteStatement.bindLong(2, model.getCustomerId());
        sqLiteStatement.bindDouble(3, model.getTotalAmount());
        sqLiteStatement.bindDouble(4, model.getApport());
        sqLiteStatement.bindDouble(5, model.getTaux());
        sqLiteStatement.bindDouble(6, model.getMensualites());
        sqLiteStatement.bindLong(7, model.getDuree());
        sqLiteStatement.bindNumberOrNull(8, model.getPrimoAccedant() != null ? global_typeConverterBooleanConverter.getDBValue(model.getPrimoAccedant()) : null);
        sqLiteStatement.bindLong(9, model.getId());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, Project model) {
        sqLiteStatement.bindLong(1, model.getId());
    }

    @Override
    public final String getCreationQuery() {
        // customer_id must reference an existing customer id when foreign keys are enforced, and
        // deleting that customer deletes its projects through ON DELETE CASCADE.
        return "CREATE TABLE IF NOT EXISTS `projet`(`id` INTEGER, `customer_id` INTEGER, `total_amount` REAL, `apport` REAL, `taux` REAL, `mensualites` REAL, `duree` INTEGER, `primo_accedant` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`customer_id`) REFERENCES " + FlowManager.getTableName(Customer.class) + "(`id`) ON UPDATE NO ACTION ON DELETE CASCADE);";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Project model) {
        // setId runs first, but setCustomerId then overwrites both id and customerId, so after
        // loading both fields hold the customer_id column value; missing or NULL numeric columns
        // come back as the OrDefault defaults.
        model.setId(cursor.getLongOrDefault("id"));
        model.setCustomerId(cursor.getLongOrDefault("customer_id"));
        model.setTotalAmount(cursor.getFloatOrDefault("total_amount"));
        model.setApport(cursor.getFloatOrDefault("apport"));
        model.setTaux(cursor.getFloatOrDefault("taux"));
        model.setMensualites(cursor.getFloatOrDefault("mensualites"));
        model.setDuree(cursor.getIntOrDefault("duree"));
        // getColumnIndex returns -1 when the cursor lacks the column; in that case, or on SQL
        // NULL, the converter is given null instead of reading an int.
        int index_primoAccedant = cursor.getColumnIndex("primo_accedant");
        if (index_primoAccedant != -1 && !cursor.isNull(index_primoAccedant)) {
            model.setPrimoAccedant(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_primoAccedant)));
        } else {
            model.setPrimoAccedant(global_typeConverterBooleanConverter.getModelValue(null));
        }
    }

    @Override
    public final boolean exists(Project model, DatabaseWrapper databaseWrapper) {
        // Counts rows matching the primary key clause, so existence depends on id alone.
        return SQLite.selectCountOf()
                .from(Project.class).where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Project model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Plain INSERT with no conflict action, so inserting an id already present fails on the
        // primary key instead of replacing the row.
        return "INSERT INTO `projet`(`id`,`customer_id`,`total_amount`,`apport`,`taux`,`mensualites`,`duree`,`primo_accedant`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Placeholder order must stay in step with bindToUpdateStatement.
        return "UPDATE `projet` SET `id`=?,`customer_id`=?,`total_amount`=?,`apport`=?,`taux`=?,`mensualites`=?,`duree`=?,`primo_accedant`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Bound by bindToDeleteStatement with the model's id.
        return "DELETE FROM `projet` WHERE `id`=?";
    }
}
