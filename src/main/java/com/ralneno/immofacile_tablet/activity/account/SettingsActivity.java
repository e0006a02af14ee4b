/*
 * Shows and edits user settings: the start page, web hardware acceleration, the preferred product
 * sheet and a quiet period for notifications, plus read-only device and app version labels. Each
 * editable row opens a dialog whose callback writes the choice through the cached user preference
 * and then calls the matching update method, so every label is drawn from the stored preference.
 * Quiet-period changes, whether from the switch or from either time bound, also call the
 * notifier's setAlarm. The storage row opens a separate screen, and an optional report menu item
 * uploads a data dump.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.Config;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.util.DataDumpView;
import com.ralneno.immofacile_tablet.util.Notifier;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Activity de configuration
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Builds the explicit intent that opens this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Views filled by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.homepage_value)
    TextView homePageValue;
    @BindView(R.id.web_hardware_accelerate_value)
    TextView hardwareAccelerateValue;
    @BindView(R.id.product_sheet_value)
    TextView homePageProductValue;
    @BindView(R.id.android_version)
    TextView androidVersion;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_code)
    TextView productCode;
    /**
     * Mirrors the quiet-notification preference; toggling it, directly or through the quiet zone
     * row, runs the subscription set up in onCreate.
     */
    @BindView(R.id.quiet_zone_value)
    Switch quietZoneValue;
    @BindView(R.id.quiet_zone)
    RelativeLayout quietZone;
    @BindView(R.id.quiet_zone_indicator)
    TextView quietZoneIndicator;
    @BindView(R.id.quiet_zone_interval_value)
    TextView quietZoneIntervalValue;
    /**
     * Row that opens the start/end picker; the switch handler enables it only while the quiet
     * switch is on.
     */
    @BindView(R.id.quiet_zone_interval)
    LinearLayout quietZoneInterval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run before any update method, since those write into the bound views.
        ButterKnife.bind(this);

        // Each label is read from the stored preference; updateQuietZone sets the switch before
        // the subscription below exists, so the first value the switch emits is the stored one.
        updateHomePageValue();
        updateHardwareAccelerationValue();
        updateHomepageProductValue();
        updateQuietZone();
        updateQuietZoneInterval();
        androidVersion.setText(android.os.Build.VERSION.RELEASE);
        productName.setText(android.os.Build.MODEL);
        productCode.setText(android.os.Build.DEVICE);
        // If the package can't be found, the version label keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // checkedChanges emits the current state on subscribe and then each change. doOnNext
        // handles every emission, so the first one already sets the interval row's enabled state,
        // while skip(1) keeps that first emission from reaching setAlarm, which then runs only on
        // real toggles.
        RxCompoundButton.checkedChanges(quietZoneValue)
                .doOnNext(isChecked -> {
                    userPreference().setUseQuietNotification(isChecked);
                    // Re-reads the flag just written and refreshes the indicator; when it equals
                    // isChecked, setChecked changes nothing and no new emission follows, since
                    // CompoundButton notifies only on an actual change.
                    updateQuietZone();
                    quietZoneInterval.setEnabled(isChecked);
                })
                .skip(1)
                .subscribe(aCheckedChange ->
                        Notifier.getInstance(getOwner()).setAlarm());
    }

    /**
     * The report item is added only when the remote config flag is on, and true is returned so the
     * menu shows; otherwise the base class's result stands.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final boolean ret = super.onCreateOptionsMenu(menu);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(Config.REPORT_ENABLED)) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_report, menu);
            return true;
        }

        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Builds the dump view anchored to the toolbar and starts the upload immediately.
        if (id == R.id.report) {
            final DataDumpView dataDump = new DataDumpView(this, getToolbar());
            dataDump.onUploadDump();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Cache for the user preference, filled on first use by userPreference().
     */
    private UserPreference preference;

    /**
     * Loads the preference once per activity instance, so every dialog and update method shares
     * the same object.
     */
    private UserPreference userPreference() {
        if (preference == null) {
            preference = UserPreference.get(getOwner());
        }
        return preference;
    }

    @OnClick(R.id.homepage)
    public void onHomepage() {
        // LinkedHashMap keeps insertion order, so pageIds index i matches the i-th label shown in
        // the list.
        final Map<Integer, String> availablePages = getAvailableHomePage();
        final List<Integer> pageIds = new ArrayList<>(availablePages.keySet());

        // Preselects the stored page; if it is not among the available pages, indexOf gives -1 and
        // no row is preselected.
        new MaterialDialog.Builder(this)
                .title(R.string.homepage_start)
                .items(availablePages.values())
                .itemsCallbackSingleChoice(pageIds.indexOf(userPreference().getHomepage()),
                        (dialog, view, which, text) -> {
                            // A negative index means nothing was chosen, for example when the
                            // stored page is unavailable and the user presses OK without picking;
                            // the stored page is left unchanged.
                            if (which < 0) {
                                return true;
                            }
                            // Maps the list position back to its page id, e.g. position 1 is the
                            // second page added in getAvailableHomePage.
                            userPreference().setHomePage(pageIds.get(which));
                            updateHomePageValue();
                            return true;
                        })
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnClick(R.id.web_hardware_accelerate)
    public void onHardwareAcceleration() {
        // Shows a warning first; the actual choice dialog opens only when the user confirms with
        // OK.
        new MaterialDialog.Builder(this)
                .title(R.string.info)
                .content(R.string.hardware_accelerate_be_care)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> onChangeHardwareAcceleration())
                .show();
    }

    private void onChangeHardwareAcceleration() {
        // Yes is position 0 and No position 1; the current setting preselects its row and the
        // choice is stored as which == 0.
        new MaterialDialog.Builder(this)
                .title(R.string.hardware_accelerate)
                .content(R.string.use_hardware_accelerate)
                .items(getString(R.string.yes), getString(R.string.no))
                .itemsCallbackSingleChoice(userPreference().useHardwareAcceleration() ? 0 : 1,
                        (dialog, view, which, text) -> {
                            userPreference().setUseHardwareAcceleration(which == 0);
                            updateHardwareAccelerationValue();
                            return true;
                        })
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnClick(R.id.product_sheet)
    public void onProductSheet() {
        // Position 0 is the commercial sheet and 1 the technical sheet; the preselection and the
        // stored flag both use this order.
        final List<String> choices = Arrays.asList(
                getString(R.string.commercial_sheet),
                getString(R.string.technical_sheet));
        new MaterialDialog.Builder(this)
                .title(R.string.homepage_product)
                .items(choices)
                .itemsCallbackSingleChoice(userPreference().isPreferTechnicalProduct() ? 1 : 0,
                        (dialog, view, which, text) -> {
                            userPreference().setPreferTechnicalProduct(which == 1);
                            updateHomepageProductValue();
                            return true;
                        })
                .positiveText(android.R.string.ok)
                .show();
    }

    @OnClick(R.id.storage)
    public void onStorage() {
        // Storage limits are edited in their own screen.
        startActivity(StorageSettingsActivity.newIntent(this));
    }

    @OnClick(R.id.quiet_zone)
    public void onQuietZone() {
        // Toggling goes through the checkedChanges subscription, which stores the value and calls
        // setAlarm.
        quietZoneValue.toggle();
    }

    @OnClick(R.id.quiet_zone_interval)
    public void onQuietZoneInterval() {
        // 24-hour hours and minutes, matching the 24-hour time pickers.
        final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("HH:mm");
        // In this pair getValue0 is the start and getValue1 the end; the list shows the start
        // first.
        final Pair<DateTime, DateTime> interval = userPreference().quietNotificationInterval();
        // The list is rebuilt from the stored interval each time it opens; position 0 opens the
        // start picker and 1 the end picker.
        new MaterialDialog.Builder(this)
                .title(R.string.quiet_zone)
                .items(
                        getString(R.string.quiet_zone_start, dateFormat.print(interval.getValue0())),
                        getString(R.string.quiet_zone_end, dateFormat.print(interval.getValue1())))
                .itemsCallback((dialog, view, position, text) -> {
                    switch (position) {
                        case 0:
                            onQuietZoneStart();
                            break;
                        case 1:
                            onQuietZoneEnd();
                            break;
                    }
                })
                .show();
    }

    /**
     * Only the hour and minute of the stored start are replaced; every other field of that
     * DateTime carries over.
     */
    private void onQuietZoneStart() {
        final Pair<DateTime, DateTime> interval = userPreference().quietNotificationInterval();
        final DateTime startCal = interval.getValue0();
        // The picker opens at the stored start time in 24-hour mode (the last argument is true).
        final TimePickerDialog tpd = new TimePickerDialog(this,
                (view, hourOfDay, minute) -> {
                    final DateTime start = startCal
                            .withHourOfDay(hourOfDay)
                            .withMinuteOfHour(minute);
                    // The end is kept as read when the picker opened.
                    userPreference().setQuietNotificationInterval(start, interval.getValue1());
                    // Label and alarm are refreshed only when a time is set; cancelling the picker
                    // changes nothing.
                    updateQuietZoneInterval();
                    // trigger notification interval update
                    Notifier.getInstance(getOwner()).setAlarm();
                },
                startCal.hourOfDay().get(),
                startCal.minuteOfHour().get(),
                true);
        tpd.show();
    }

    /**
     * Same flow as onQuietZoneStart, but for the end bound; the start is kept as read when the
     * picker opened.
     */
    private void onQuietZoneEnd() {
        final Pair<DateTime, DateTime> interval = userPreference().quietNotificationInterval();
        // This is the stored end time (getValue1), used both as the picker default and as the base
        // for the new end.
        final DateTime startCal = interval.getValue1();
        final TimePickerDialog tpd = new TimePickerDialog(this,
                (view, hourOfDay, minute) -> {
                    // Example: a stored end of 22:30 and a picked 07:00 give the same DateTime
                    // with hour 7 and minute 0.
                    final DateTime end = startCal.withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                    userPreference().setQuietNotificationInterval(interval.getValue0(), end);
                    updateQuietZoneInterval();
                    // trigger notification interval update
                    Notifier.getInstance(getOwner()).setAlarm();
                },
                startCal.hourOfDay().get(),
                startCal.minuteOfHour().get(),
                true);
        tpd.show();
    }

    // region Update UI
    private void updateHomePageValue() {
        // Looks up the label of the stored page id; when that page is not available the lookup
        // returns null.
        homePageValue.setText(
                getAvailableHomePage().get(userPreference().getHomepage()));
    }

    private void updateHardwareAccelerationValue() {
        // Passes a string resource id, so the label is resolved from resources as Yes or No.
        hardwareAccelerateValue.setText(
                userPreference().useHardwareAcceleration() ? R.string.yes : R.string.no);
    }

    private void updateHomepageProductValue() {
        homePageProductValue.setText(getString(
                userPreference().isPreferTechnicalProduct() ? R.string.technical_sheet : R.string.commercial_sheet));
    }

    /**
     * Called from onCreate and from the switch handler, keeping both the switch and the indicator
     * text in line with the stored flag.
     */
    private void updateQuietZone() {
        quietZoneValue.setChecked(userPreference().useQuietNotification());
        quietZoneIndicator.setText(userPreference().useQuietNotification() ? R.string.quiet_zone_enabled :
                R.string.quiet_zone_disabled);
    }

    private void updateQuietZoneInterval() {
        final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("HH:mm");
        final Pair<DateTime, DateTime> interval = userPreference().quietNotificationInterval();

        // Fills the hour_interval string with the start, then the end, e.g. "22:00" and "07:00".
        quietZoneIntervalValue.setText(getString(R.string.hour_interval,
                dateFormat.print(interval.getValue0()),
                dateFormat.print(interval.getValue1())));
    }

    /**
     * Builds an ordered map from page id to navigation label, one entry per page that MainActivity
     * reports as available; this order is the order shown in the start page dialog. If no page is
     * available the map is empty.
     */
    private Map<Integer, String> getAvailableHomePage() {
        final Map<Integer, String> ret = new LinkedHashMap<>();
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_HOME)) {
            ret.put(MainActivity.PAGE_HOME, getString(R.string.nav_home));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_PRODUCT)) {
            ret.put(MainActivity.PAGE_PRODUCT, getString(R.string.nav_product));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_CREATE_PRODUCT)) {
            ret.put(MainActivity.PAGE_CREATE_PRODUCT, getString(R.string.nav_create_product));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_PRODUCT_BOOKMARK)) {
            ret.put(MainActivity.PAGE_PRODUCT_BOOKMARK, getString(R.string.nav_product_bookmark));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_CONTACT)) {
            ret.put(MainActivity.PAGE_CONTACT, getString(R.string.nav_contact));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_PROSPECT)) {
            ret.put(MainActivity.PAGE_PROSPECT, getString(R.string.nav_prospect));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_DOCUMENT)) {
            ret.put(MainActivity.PAGE_DOCUMENT, getString(R.string.nav_document));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_AGENDA)) {
            ret.put(MainActivity.PAGE_AGENDA, getString(R.string.nav_agenda));
        }
        if (MainActivity.isPageAvailable(getOwner(), MainActivity.PAGE_OTHER)) {
            ret.put(MainActivity.PAGE_OTHER, getString(R.string.nav_other));
        }

        return ret;
    }
    //endregion
}
