/*
 * Runs DBFlow conditions against a three-row city table to pin down edge behaviour. The cases are
 * no condition at all, constant true and false conditions, IN and NOT IN with empty lists, and
 * values holding quotes or LIKE wildcards. They also cover an OR group inside an AND, and lookups
 * of a column or model class that does not exist. Each test starts from the same rows, inserted in
 * setUp.
 */
package com.ralneno.immofacile_tablet.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ralneno.immofacile_tablet.database.city.entity.City;
import com.ralneno.immofacile_tablet.database.city.entity.City_Table;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The edges of the conditions the DB helpers build: empty lists, the always true and always false
 * conditions, values that hold quotes or wildcards, grouping, and names that match no column.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryBuilderTest {

    @Before
    public void setUp() {
        // Initialised before each test, then three cities are inserted, one of them with a quote
        // in its name.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseHolder(TestDatabaseHolder.class).build());
        city("75056", "75000", "PARIS");
        city("94038", "94240", "L'HAY-LES-ROSES");
        city("13055", "13000", "MARSEILLE");
    }

    /**
     * insert writes through the City adapter that TestDatabaseHolder registers.
     */
    private static void city(String insee, String postalCode, String name) {
        City city = new City();
        city.setInsee(insee);
        city.setPostalCode(postalCode);
        city.setName(name);
        city.insert();
    }

    /**
     * The conditions are ANDed together, and with none at all every row comes back.
     */
    private static List<City> where(SQLOperator... conditions) {
        return SQLite.select().from(City.class).where(conditions).queryList();
    }

    @Test
    public void emptyAndConstantConditions() {
        assertEquals(3, where().size());
        assertEquals(3, where(new TrueCondition()).size());
        assertTrue(where(new FalseCondition()).isEmpty());
        // IN with an empty list matches nothing, while NOT IN with an empty list matches all three
        // rows.
        assertTrue(where(City_Table.insee.in(Collections.<String>emptyList())).isEmpty());
        assertEquals(3, where(City_Table.insee.notIn(Collections.<String>emptyList())).size());
    }

    @Test
    public void valuesAreBoundNotWrittenIntoTheSql() {
        // The quote in the name must match literally, and only that city matches.
        assertEquals("94038", where(City_Table.name.eq("L'HAY-LES-ROSES")).get(0).getInsee());
        // A value shaped like SQL is compared as plain text, so nothing matches.
        assertTrue(where(City_Table.name.eq("' OR '1'='1")).isEmpty());
        // A '%' in the value stays a LIKE wildcard, as CityDBHelper.search documents.
        assertEquals(3, where(City_Table.name.like("%")).size());
    }

    @Test
    public void groupsKeepTheirPrecedence() {
        // postal_code 13000 AND (name PARIS OR name MARSEILLE): only Marseille.
        List<City> cities = where(City_Table.postal_code.eq("13000"),
                OperatorGroup.clause(City_Table.name.eq("PARIS")).or(City_Table.name.eq("MARSEILLE")));
        // The group acts as one clause under the AND: of the two names, only Marseille has postal
        // code 13000.
        assertEquals(1, cities.size());
        assertEquals("13055", cities.get(0).getInsee());
        // Without grouping, chaining or gives PARIS or 13000, which is two rows.
        assertEquals(2, SQLite.select().from(City.class)
                .where(City_Table.name.eq("PARIS")).or(City_Table.postal_code.eq("13000")).queryList().size());
    }

    @Test
    public void unknownNamesAreRefused() {
        // getProperty takes the quoted column name and throws IllegalArgumentException for a name
        // that is not a column.
        City_Table adapter = (City_Table) FlowManager.getModelAdapter(City.class);
        assertEquals(City_Table.name, adapter.getProperty("`name`"));
        try {
            adapter.getProperty("population");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A class with no registered model adapter is refused the same way.
            SQLite.select().from(String.class).queryList();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
