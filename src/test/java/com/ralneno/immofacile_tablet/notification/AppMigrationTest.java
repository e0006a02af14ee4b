/*
 * Checks that AppMigration.checkForUpdate compares the app version stored under "app_version" in
 * the "migration" preferences with the current one. Migrations above the stored version run, here
 * clearing the product and customer sync flags, and the current version is then stored. A second
 * call finds the app up to date and runs nothing. Each test starts the host's server and stops it
 * afterwards.
 */
package com.ralneno.immofacile_tablet.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ralneno.immofacile_tablet.app.AppMigration;
import com.ralneno.immofacile_tablet.preference.GeneralSyncPreference;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.server.AgencyServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * M1: the migrations of an upgrade run above the version the app recorded, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAccountManager.class)
public class AppMigrationTest {

    private static final String EMAIL = "claire.martin@immo-parc.test";

    private AgencyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUpgradeRunsTheMigrationsAboveTheStoredVersion() {
        Host.logIn(EMAIL, "Parc-2024");
        GeneralSyncPreference.get().setProductSynced(true);
        GeneralSyncPreference.get().setCustomerSynced(true);
        // commit writes synchronously, so the stored version 112 is in place before checkForUpdate
        // reads it.
        app.getSharedPreferences("migration", Context.MODE_PRIVATE).edit().putInt("app_version", 112).commit();

        AppMigration.checkForUpdate(app);

        assertFalse(GeneralSyncPreference.get().isProductSynced());
        assertFalse(GeneralSyncPreference.get().isCustomerSynced());
        // The -1 default would show that no version was written; 113 is the version recorded after
        // the migration.
        assertEquals(113, app.getSharedPreferences("migration", Context.MODE_PRIVATE).getInt("app_version", -1));
        // The flag is set again so that a second, wrongly run migration would show up as the flag
        // cleared.
        GeneralSyncPreference.get().setProductSynced(true);
        AppMigration.checkForUpdate(app);
        assertTrue("an app already up to date runs none", GeneralSyncPreference.get().isProductSynced());
    }
}
