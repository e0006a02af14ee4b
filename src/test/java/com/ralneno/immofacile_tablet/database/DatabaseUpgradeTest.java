/*
 * Writes a city database file at version 2 directly with SQLite, then lets DBFlow open it through
 * a holder that declares version 3 and two migrations. DBFlow must run only migration 3, which
 * adds and fills the name column, and skip migration 2, which would drop the table. The test then
 * reads the row back through DBFlow and reopens the file to check that its stored version is now
 * 3.
 */
package com.ralneno.immofacile_tablet.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ralneno.immofacile_tablet.database.city.CityDatabase;
import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.city.entity.City_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

/**
 * A database file of an older version is upgraded by the migrations above its version only, in
 * ascending order, and keeps its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseUpgradeTest {

    /** The city table, at version 3; migration 2 must not run on a file at version 2. */
    public static class Holder extends DatabaseHolder {
        /**
         * addModelAdapter registers the definition with this holder, so constructing it is all the
         * constructor has to do.
         */
        public Holder() {
            new DatabaseDefinition() {
                {
                    addModelAdapter(new City_Table(this), Holder.this);
                    // Adds the name column and fills each row with the prefix joined to its insee
                    // code, so the row inserted by the test becomes 'NOM 75056'.
                    addMigration(3, new BaseMigration() {
                        @Override
                        public void migrate(DatabaseWrapper database) {
                            database.execSQL("ALTER TABLE city ADD COLUMN name TEXT");
                            database.execSQL("UPDATE city SET name = 'NOM ' || insee");
                        }
                    });
                    // Registered after migration 3; a file already at version 2 must not run it,
                    // or the city table would be gone and the query below would fail.
                    addMigration(2, new BaseMigration() {
                        @Override
                        public void migrate(DatabaseWrapper database) {
                            database.execSQL("DROP TABLE city");
                        }
                    });
                }

                @Override
                public String getDatabaseName() {
                    // Same name as CityDatabase, so DBFlow opens the file that the test wrote.
                    return CityDatabase.NAME;
                }

                @Override
                public int getDatabaseVersion() {
                    // One above the file's version 2; this gap decides which migrations run.
                    return 3;
                }

                @Override
                public Class<?> getAssociatedDatabaseClassFile() {
                    return CityDatabase.class;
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
                    // An on-disk database, so the prepared file is the one that gets opened.
                    return false;
                }
            };
        }
    }

    @Test
    public void anOlderFileRunsTheMigrationsAboveItsVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // The file where DBFlow looks for the database named CityDatabase.NAME, with the .db
        // extension it adds.
        File file = app.getDatabasePath(CityDatabase.NAME + ".db");
        // The databases directory may not exist yet in the test sandbox.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old schema, without the name column.
        old.execSQL("CREATE TABLE city(insee TEXT PRIMARY KEY, postal_code TEXT)");
        old.execSQL("INSERT INTO city VALUES ('75056', '75000')");
        // Stored as the file's user version, which the upgrade compares with 3.
        old.setVersion(2);
        // Closed so DBFlow opens the file afresh.
        old.close();

        // DBFlow opens the database on first use, so the query below is what triggers the upgrade.
        FlowManager.init(new FlowConfig.Builder(app).addDatabaseHolder(Holder.class).build());
        List<City> cities = SQLite.select().from(City.class).queryList();

        assertEquals(1, cities.size());
        assertEquals("NOM 75056", cities.get(0).getName());
        // The postal code survives because migration 3 only adds a column.
        assertEquals("75000", cities.get(0).getPostalCode());
        // Reopened read-only to read the version the upgrade wrote.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(3, upgraded.getVersion());
        upgraded.close();
    }
}
