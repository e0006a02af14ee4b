package com.ralneno.immofacile_tablet.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.host.HostBundle;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;

import java.io.File;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings opened from the drawer's profile header: the choices saved and applied, the storage
 * limit of the offline pictures, and the diagnostic report sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class SettingsTest {

    private AgencyServer server;
    private MainActivity main;
    private Activity settings;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
        Host.drawer(main);
        main.findViewById(R.id.settings).performClick();
        settings = Host.start(shadowOf(main).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        Host.closeAll();
        server.stop();
    }

    private static View dialog() {
        Host.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theTechnicalSheetChosenIsTheOneProductsOpenOn() {
        // Each row is named as its dialog is titled.
        assertTrue(Host.texts(settings.getWindow().getDecorView()).containsAll(
                Arrays.asList(main.getString(R.string.homepage_start), main.getString(R.string.hardware_accelerate))));
        Host.click(settings.getWindow().getDecorView(), main.getString(R.string.homepage_product));
        Host.click(dialog(), main.getString(R.string.technical_sheet));
        Host.click(dialog(), main.getString(android.R.string.ok));
        assertEquals(main.getString(R.string.technical_sheet), ((TextView) settings.findViewById(R.id.product_sheet_value)).getText().toString());

        // The technical sheet shows, so the menu offers the commercial one.
        Activity sheet = Host.start(ProductActivity.newIntent(main, 1001));
        Host.waitFor(() -> "T3 lumineux quai Saint-Antoine".contentEquals(sheet.getTitle()));
        assertTrue(shadowOf(sheet).getOptionsMenu().findItem(R.id.action_commercial_sheet).isVisible());
    }

    @Test
    public void okWithNoHomePagePickedKeepsTheStoredOne() {
        // The stored home page is not among those offered, so the list opens with none picked.
        UserPreference.get("claire.martin@immo-parc.test").setHomePage(4);
        settings.findViewById(R.id.homepage).performClick();
        Host.click(dialog(), main.getString(android.R.string.ok));
        assertEquals(4, UserPreference.get("claire.martin@immo-parc.test").getHomepage());
    }

    /** Picks the time in the time picker opened by the interval's entry. */
    private void pick(String entry, int hour, int minute) {
        // A tap right after another one, before the main thread idles, is ignored as a double tap.
        Host.idle();
        settings.findViewById(R.id.quiet_zone_interval).performClick();
        Host.click(dialog(), entry);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theQuietZoneRunsFromItsStartToItsEnd() {
        settings.findViewById(R.id.quiet_zone).performClick();
        // The row's state stands beside its switch's name, not over it.
        assertTrue(settings.findViewById(R.id.quiet_zone_indicator).getRight() <= settings.findViewById(R.id.quiet_zone_value).getLeft());
        TextView interval = settings.findViewById(R.id.quiet_zone_interval_value);
        assertEquals("De 20:00 à 08:00", interval.getText().toString());

        pick("Début : 20:00", 22, 0);
        pick("Fin : 08:00", 7, 0);
        assertEquals("De 22:00 à 07:00", interval.getText().toString());
        // What was kept during the quiet zone is shown at its end.
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        assertEquals(7, new DateTime(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime).getHourOfDay());
    }

    @Test
    public void theStorageLimitIsGivenToThePictureRepositoryOnLeaving() {
        settings.findViewById(R.id.storage).performClick();
        Activity storage = Host.start(shadowOf(settings).getNextStartedActivity());
        // Limited at first: the limit shows, and the repository keeps to it.
        assertTrue(storage.findViewById(R.id.storage_indicator_holder).isShown());
        assertEquals(AppPreference.get().getPictureRepositorySize(), PictureRepositoryFactory.getGlobalRepository().getMaxRepoSize());

        storage.findViewById(R.id.enable_storage_limit).performClick();
        assertFalse(storage.findViewById(R.id.storage_indicator_holder).isShown());
        storage.finish();
        Host.idle();
        assertEquals(-1, PictureRepositoryFactory.getGlobalRepository().getMaxRepoSize());
    }

    @Test
    @Config(shadows = HostBundle.class)
    public void theReportIsSentAndItsCodeShown() {
        shadowOf(settings).clickMenuItem(R.id.report);
        Host.click(dialog(), main.getString(R.string.yes));
        Host.waitFor(() -> dialog().findViewById(R.id.code) != null);

        String code = ((TextView) dialog().findViewById(R.id.code)).getText().toString();
        assertTrue(code, new File("target/dumps/" + code + ".zip").isFile());
    }
}
