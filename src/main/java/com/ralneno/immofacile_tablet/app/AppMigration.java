/*
 * Runs versioned upgrade steps when the installed version code is newer than the one saved in the
 * private "migration" preferences. The saved version moves forward after each step, so a failure
 * leaves it at the last completed version and the next check resumes from the following one. A
 * first install, where nothing is saved, runs no numbered steps. checkForUpdate is the entry point
 * and locks on the class, so checks never interleave.
 */
package com.ralneno.immofacile_tablet.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.migration.AppMigration_107;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_108;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_113;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_38;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_42;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_43;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_44;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_45;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_56;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_58;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_63;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_66;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_72;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_75;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_79;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_87;
import com.ralneno.immofacile_tablet.app.migration.AppMigration_99;
import com.ralneno.immofacile_tablet.util.Error;
import com.crashlytics.android.Crashlytics;

/**
 * Migration
 * <p>
 * Migration helper to do stuff when application update
 */
public class AppMigration {
    /**
     * Name of the SharedPreferences file that holds the migration state.
     */
    private static final String GROUP = "migration";
    /**
     * Key for the last version code whose migration completed; -1 means nothing is saved.
     */
    private static final String APP_VERSION = "app_version";
    private Context context;

    public AppMigration(Context context) {
        this.context = context;
    }

    /**
     * Being static synchronized, this locks on AppMigration.class, so concurrent callers run their
     * checks one at a time.
     */
    public synchronized static void checkForUpdate(Context context) {
        new AppMigration(context).check();
    }

    private void check() {
        SharedPreferences preferences = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        // The -1 default marks a fresh install.
        int appVersionSaved = preferences.getInt(APP_VERSION, -1);
        boolean migrationFailed = false;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int appVersionCurrent = packageInfo.versionCode;

            try {
                // On a fresh install no numbered migrations run, and the finally block then
                // records the current version.
                if (appVersionSaved == -1) {
                    initialInstall();
                    alwaysDo();
                    Crashlytics.log(Log.INFO, "app", "Migration up to date");
                } else if (appVersionSaved < appVersionCurrent) {
                    for (int i = appVersionSaved + 1; i <= appVersionCurrent; i++) {
                        updateApplication(i);
                        // The version is written after each step so progress survives a failure
                        // partway through.
                        preferences.edit().putInt(APP_VERSION, i).apply();
                    }
                    alwaysDo();
                    Crashlytics.log(Log.INFO, "app", "Migration up to date");
                } else {
                    Crashlytics.log(Log.INFO, "app", "Migration already up to date");
                }
            } catch (Exception e) {
                migrationFailed = true;
                Error.report(e);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Error.report(e);
        } finally {
            // Runs on every path except a failed migration, which runs again on the next check.
            if (!migrationFailed) {
                updateAppVersion();
            }
        }
    }

    /**
     * Overwrites the saved version with the current one; if the lookup fails, the editor is
     * applied with no change.
     */
    private void updateAppVersion() {
        SharedPreferences preferences = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putInt(APP_VERSION, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Error.report(e);
        }
        editor.apply();
    }

    /**
     * Only logs for now; it runs on a first install in place of the numbered steps.
     */
    private void initialInstall() {
        Crashlytics.log(Log.INFO, "app", "Run initial migration");
    }

    /**
     * Only logs for now; it runs after a first install or after any upgrade.
     */
    private void alwaysDo() {
        Crashlytics.log(Log.INFO, "app", "Run always do migration");
    }

    /**
     * Version codes without a case run nothing, yet the loop in check still records them as done.
     */
    private void updateApplication(int appVersion) {
        Crashlytics.log(Log.INFO, "app", "Run migration " + appVersion);

        switch (appVersion) {
            case 38:
                AppMigration_38.perform();
                break;
            case 42:
                AppMigration_42.perform();
                break;
            case 43:
                AppMigration_43.perform();
                break;
            case 44:
                AppMigration_44.perform();
                break;
            case 45:
                AppMigration_45.perform();
                break;
            case 56:
                AppMigration_56.perform();
                break;
            case 58:
                AppMigration_58.perform();
                break;
            case 63:
                AppMigration_63.perform();
                break;
            case 66:
                AppMigration_66.perform();
                break;
            case 72:
                AppMigration_72.perform();
                break;
            case 75:
                AppMigration_75.perform();
                break;
            case 79:
                AppMigration_79.perform();
                break;
            case 87:
                AppMigration_87.perform();
                break;
            case 99:
                AppMigration_99.perform();
                break;
            case 107:
                AppMigration_107.perform();
                break;
            case 108:
                AppMigration_108.perform();
                break;
            case 113:
                AppMigration_113.perform();
                break;
        }
    }
}
