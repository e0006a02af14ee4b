/*
 * Registers the type converters and database definitions that FlowManager needs in the database
 * tests: the generated city definition and a hand-written prospect definition. Constructing each
 * definition with this holder adds it to the holder, so the constructor only has to create them.
 */
package com.ralneno.immofacile_tablet.database;

import android.net.Uri;

import com.ralneno.immofacile_tablet.database.converter.DateTimeConverter;
import com.ralneno.immofacile_tablet.database.converter.UriConverter;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BALUri_Table;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL_Table;
import com.raizlabs.android.dbflow.config.CityDatabaseCityDatabase_Database;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import org.joda.time.DateTime;

import java.util.Date;

/**
 * The part of GeneratedDatabaseHolder that the database tests need: its converters, CityDatabase,
 * and ProspectDatabase with the adapters of its _Database class but without its migrations (they
 * log through Crashlytics).
 */
public class TestDatabaseHolder extends DatabaseHolder {

    public TestDatabaseHolder() {
        // Converters keyed by field type, used to store entity fields of type Boolean, Date,
        // DateTime and Uri.
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.put(Date.class, new DateConverter());
        typeConverters.put(DateTime.class, new DateTimeConverter());
        typeConverters.put(Uri.class, new UriConverter());
        // The generated city definition, taken whole.
        new CityDatabaseCityDatabase_Database(this);
        // Created only for its side effect of registering with this holder.
        new Prospect(this);
    }

    /**
     * Takes its name and version from ProspectDatabase but adds no migrations.
     */
    static final class Prospect extends DatabaseDefinition {

        Prospect(DatabaseHolder holder) {
            // Each adapter is given the holder so it can reach the converters registered above.
            addModelAdapter(new Address_Table(holder, this), holder);
            addModelAdapter(new BALUri_Table(holder, this), holder);
            addModelAdapter(new BAL_Table(holder, this), holder);
        }

        @Override
        public String getDatabaseName() {
            return ProspectDatabase.NAME;
        }

        @Override
        public int getDatabaseVersion() {
            return ProspectDatabase.VERSION;
        }

        @Override
        public Class<?> getAssociatedDatabaseClassFile() {
            return ProspectDatabase.class;
        }

        @Override
        public boolean isForeignKeysSupported() {
            return false;
        }

        @Override
        public boolean areConsistencyChecksEnabled() {
            return false;
        }

        @Override
        public boolean backupEnabled() {
            return false;
        }

        @Override
        public boolean isInMemory() {
            // An on-disk database, like the city one.
            return false;
        }
    }
}
