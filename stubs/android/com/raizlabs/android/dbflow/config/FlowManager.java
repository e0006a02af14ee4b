/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: init loads the project's GeneratedDatabaseHolder, then databases, adapters and
 * table names are looked up through it.
 */
public final class FlowManager {

    static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads GeneratedDatabaseHolder, then the config's holders, into one holder. Without a
     * generated holder only the config's databases exist. Databases open on first use.
     */
    public static synchronized void init(FlowConfig config) {
        context = config.context;
        DatabaseHolder merged = new DatabaseHolder() {
        };
        try {
            merge(merged, Class.forName(HOLDER_CLASS));
        } catch (ClassNotFoundException e) {
            Log.w("FlowManager", "No " + HOLDER_CLASS + ": only the configured databases are known");
        }
        for (Class<? extends DatabaseHolder> holderClass : config.databaseHolders) {
            merge(merged, holderClass);
        }
        holder = merged;
    }

    private static void merge(DatabaseHolder into, Class<?> holderClass) {
        DatabaseHolder loaded;
        try {
            loaded = (DatabaseHolder) holderClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + holderClass.getName(), e);
        }
        into.typeConverters.putAll(loaded.typeConverters);
        into.databaseForTable.putAll(loaded.databaseForTable);
        into.databaseForClass.putAll(loaded.databaseForClass);
        into.databaseForName.putAll(loaded.databaseForName);
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder().databaseForClass.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database for " + databaseClass.getName());
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = holder().databaseForName.get(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("No database named " + databaseName);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().databaseForTable.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table for " + table.getName());
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** The same adapter as getModelAdapter: the one the table's database registered. */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    /** The quoted table name, as the adapter gives it. */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    /** The converter registered for a model value class, or null. */
    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return holder == null ? null : holder.getTypeConverterForClass(clazz);
    }
}
