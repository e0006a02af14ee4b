/*
 * Drives the prospection page of the main activity end to end under Robolectric, against a local
 * agency server that is started before each test and stopped after it. Each test logs in, syncs
 * the configuration so the drawer lists the page, and opens it. Most tests then download the round
 * and act through menus, dialogs, touch events and started activities, checking the page text, the
 * tablet's prospect database or the server's JSON store. The helpers share the fields server and
 * main and assume the page is already open. Dialog choices always go to the latest dialog, so each
 * helper step must follow the action that opens that dialog.
 */
package com.ralneno.immofacile_tablet.prospection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDatabase;
import com.ralneno.immofacile_tablet.database.prospect.migration.Migration_4;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.host.HostGeocoder;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.server.AgencyStore;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The prospection page, opened from the drawer once the configuration says the agency uses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class ProspectionTest {

    /**
     * Tests edit this server's JSON store directly to stand for changes made at the agency between
     * the download and the send.
     */
    private AgencyServer server;
    /**
     * Logged-in activity whose container view holds the prospection page and its panes.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
        // Syncs the configuration authority with an empty bundle; the drawer entry only appears
        // once that configuration arrives, hence the wait below.
        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_config), new Bundle());
        Host.waitFor(() -> Host.texts(Host.drawer(main)).contains("Prospection"));
        Host.click(Host.drawer(main), "Prospection");
    }

    @After
    public void tearDown() {
        // Everything the host helpers opened is closed before the server stops.
        Host.closeAll();
        server.stop();
    }

    private View page() {
        // Looked up on each call, so helpers always search whatever the container currently shows.
        return main.findViewById(R.id.container);
    }

    private void downloadTheRound() {
        // Every test that needs round data calls this first; the wait ends once a letter box name
        // from the server's round is on screen.
        page().findViewById(R.id.load_prospect).performClick();
        Host.waitFor(() -> Host.texts(page()).contains("Paul Durand"));
    }

    /** Chooses an entry of the dialog on screen. */
    private static void choose(String text) {
        // The dialog is fetched before idling and clicking, so it must already be open; idling
        // first lets its entries lay out so the click can find the text.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.idle();
        Host.click(dialog, text);
    }

    @Test
    public void downloadTheRoundAndBrowseIt() {
        downloadTheRound();
        // Street names, a numbered address and a box name all show, so the round lists both
        // addresses and their letter boxes.
        assertTrue(Host.texts(page()).containsAll(Arrays.asList("Rue des Lilas", "12 Rue des Lilas", "Avenue Jean Jaurès", "Lucie Moreau")));

        Host.click(page(), "Paul Durand");
        // Opening a box fills the pane; its email showing marks the detail as loaded before the
        // other fields are checked.
        Host.waitFor(() -> Host.texts(page()).contains("paul.durand@example.test"));
        assertTrue(Host.texts(page()).containsAll(Arrays.asList("72 m²", "À relancer", "Vend au printemps")));
        // The product type is waited for on its own rather than asserted with the rest.
        Host.waitFor(() -> Host.texts(page()).contains("Appartement"));

        // A box with no product type, opened next in the same pane, shows none.
        Host.click(page(), "Anne Lefèvre");
        // Waiting for the first box's email to go proves the pane has switched boxes before the
        // product type is checked as cleared.
        Host.waitFor(() -> !Host.texts(page()).contains("paul.durand@example.test"));
        Host.waitFor(() -> !Host.texts(page()).contains("Appartement"));
    }

    @Test
    public void anOlderVersionsRoundIsTakenOverWhenAnEntryLacksAKey() throws Exception {
        // The round as an older version kept it: the address has no postcode, the letter box no
        // phone or email.
        Files.write(new File(Global.getAccountFolder(main.getOwner()), "prospect.json").toPath(),
                ("{\"tab_adresse_bal\": [{\"adresse_id\": 9100, \"no\": \"3\", \"nom\": \"Rue des Tilleuls\","
                        + " \"tab_bal\": [{\"bal_id\": 7100, \"nom\": \"Martin\", \"prenom\": \"Louise\"}]}]}").getBytes("UTF-8"));
        // The migration runs on the same writable database the app uses for prospects.
        DatabaseWrapper database = FlowManager.getDatabase(ProspectDatabase.class).getWritableDatabase();
        // A prospect_action table with these columns is created by hand before the migration runs.
        database.execSQL("CREATE TABLE prospect_action(type TEXT, bal TEXT, owner TEXT, addressId INTEGER, balId INTEGER, date INTEGER)");

        // The migration reads the prospect.json file written above into the database.
        new Migration_4().migrate(database);
        // Box 7100 had no phone or email in the file, yet its first name reads back, so a missing
        // key does not stop the import.
        assertEquals("Louise", ProspectDBHelper.getInstance(main.getOwner()).getBalRemote(7100).getFirstName());
    }

    /** Renames Paul Durand's letter box in its edit pane, and closes the pane. */
    private void renamePaulDurand(String lastname) {
        Host.click(page(), "Paul Durand");
        Host.waitFor(() -> Host.texts(page()).contains("paul.durand@example.test"));
        // The edit menu item opens the form; idling lets it appear before its field is filled.
        shadowOf(main).clickMenuItem(R.id.action_update);
        Host.idle();
        ((EditText) page().findViewById(R.id.lastname)).setText(lastname);
        // The form saves once the typing has paused.
        Host.waitFor(() -> Host.texts(page()).contains("Paul " + lastname));
        // Validating closes the edit pane, leaving the list for the next step.
        shadowOf(main).clickMenuItem(R.id.menu_validate);
        Host.idle();
    }

    /** Runs an entry of the operations menu, confirmed. */
    private void operation(int index) {
        // The index picks from prospect_operations: in these tests 2 sends the changes, 3 erases
        // the changes and 1 erases the round; the second choice confirms with yes.
        shadowOf(main).clickMenuItem(R.id.menu_operation);
        choose(main.getResources().getStringArray(R.array.prospect_operations)[index]);
        choose(main.getString(android.R.string.yes));
    }

    @Test
    public void editALetterBoxAndSendTheChange() {
        downloadTheRound();
        renamePaulDurand("Durand-Roy");

        operation(2);
        // The node is looked up once, so the wait below passes only if the server updates that
        // same node's name.
        JsonNode bal = AgencyStore.find(server.store.root.path("prospect").path("bals"), "bal_id", "7001");
        Host.waitFor(() -> "Durand-Roy".equals(bal.path("nom").asText()));
    }

    @Test
    public void aPriceWithADecimalCommaLeavesTheRestOfTheChangeSaved() {
        downloadTheRound();
        Host.click(page(), "Paul Durand");
        Host.waitFor(() -> Host.texts(page()).contains("paul.durand@example.test"));
        shadowOf(main).clickMenuItem(R.id.action_update);
        Host.idle();
        // The sheet beside the form shows a price too: the form's field is the one near its name.
        View form = page().findViewById(R.id.lastname);
        // Walks up from the name field until an ancestor's first price view is an EditText; each
        // step widens the search by one level, so the form's own field is found before the sheet's
        // price.
        while (!(form.findViewById(R.id.price) instanceof EditText)) {
            form = (View) form.getParent();
        }
        ((EditText) form.findViewById(R.id.price)).setText("12,5");
        ((EditText) page().findViewById(R.id.lastname)).setText("Durand-Roy");
        // The new name still shows after a comma price was typed, so the rest of the change was
        // saved.
        Host.waitFor(() -> Host.texts(page()).contains("Paul Durand-Roy"));
    }

    @Test
    public void aChangeTheServerRefusesIsListed() {
        downloadTheRound();
        renamePaulDurand("Durand-Roy");
        // Meanwhile the letter box was deleted at the agency.
        ArrayNode bals = (ArrayNode) server.store.root.path("prospect").path("bals");
        // Removes box 7001 from the server's list so that sending the rename is refused.
        for (int i = 0; i < bals.size(); i++) {
            if (bals.get(i).path("bal_id").asInt() == 7001) {
                bals.remove(i);
            }
        }

        operation(2);
        // The report dialog shows the error message and, below, names the renamed box it could not
        // send.
        Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.report_sended_with_error)));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Paul Durand-Roy"));
    }

    @Test
    public void eraseTheChangesThenTheRound() {
        downloadTheRound();
        renamePaulDurand("Durand-Roy");

        operation(3);
        // Erasing the changes restores the downloaded name, and the renamed one disappears.
        Host.waitFor(() -> Host.texts(page()).contains("Paul Durand") && !Host.texts(page()).contains("Paul Durand-Roy"));

        operation(1);
        // With the round erased the download button shows again.
        Host.waitFor(() -> page().findViewById(R.id.load_prospect).isShown());
        assertFalse(Host.texts(page()).contains("Paul Durand"));
    }

    /** Swipes the row showing the text to the left, as a finger does, the clock running. */
    private void swipeLeft(String text) {
        View list = page().findViewById(R.id.recycler);
        int[] at = new int[2];
        View label = Host.find(list, text);
        // Both positions are in window coordinates; subtracting the list's gives a point inside
        // the list, e.g. label at 300, list at 100 and width 200 give x = 300.
        label.getLocationInWindow(at);
        int[] origin = new int[2];
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + label.getWidth() / 2f;
        float y = at[1] - origin[1] + label.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 10 ms apart, each a tenth of the list's width further left, so the
        // gesture has both distance and speed.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - step * list.getWidth() / 10f, y, 0));
        }
        // Lifting a full list width left of the start completes the swipe; the second of idling
        // lets the row's animation finish.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - list.getWidth(), y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeDeletesALetterBoxUnlessUndone() {
        downloadTheRound();
        swipeLeft("Paul Durand");
        // The swiped row leaves the list at once, and the snackbar's cancel brings it back.
        assertFalse(Host.texts(page()).contains("Paul Durand"));
        Host.click(main.getWindow().getDecorView(), main.getString(R.string.cancel));
        Host.waitFor(() -> Host.texts(page()).contains("Paul Durand"));

        swipeLeft("Paul Durand");
        // The snackbar times out: the letter box is deleted on the tablet, to be sent later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.waitFor(() -> ProspectDBHelper.getInstance(main.getOwner()).getBalRemote(7001) == null);
    }

    /** Creates a letter box at the number of the street, its follow-up date today. */
    private void createALetterBox(String street, String number, String lastname) {
        page().findViewById(R.id.fab).performClick();
        // The floating button starts the creation activity; it is launched from that intent so it
        // can be driven directly.
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity create = Host.start(request);

        create.findViewById(R.id.address).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing a street opens a second dialog that asks for the number.
        choose(street);
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.number) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number)).setText(number);
        choose(main.getString(R.string.ok));
        // The address field reads number then street, e.g. "14 Rue des Lilas".
        Host.waitFor(() -> (number + " " + street).contentEquals(((TextView) create.findViewById(R.id.address)).getText()));
        ((EditText) create.findViewById(R.id.lastname)).setText(lastname);
        // Accepting the follow-up date dialog with OK sets the date to today.
        create.findViewById(R.id.relance).performClick();
        choose(main.getString(android.R.string.ok));
        shadowOf(create).clickMenuItem(R.id.save);
        // Saving finishes the creation activity.
        assertTrue(create.isFinishing());

        // Its result is fed back to the main activity by hand, with the original request, so the
        // page can show the new box.
        shadowOf(main).receiveResult(request, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
    }

    @Test
    public void createALetterBoxAtANewNumberOfAStreet() {
        downloadTheRound();
        createALetterBox("Rue des Lilas", "14", "Bernard");
        Host.waitFor(() -> Host.texts(page()).containsAll(Arrays.asList("14 Rue des Lilas", "Bernard")));

        // Opened, it shows its follow-up date (the first street folded, to bring it into view).
        Host.click(page(), "Avenue Jean Jaurès");
        Host.click(page(), "Bernard");
        // The date is checked in the default locale's long form, weekday first.
        Host.waitFor(() -> Host.texts(page()).contains(new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault()).format(new Date())));
    }

    @Test
    public void aNewAddressTheServerRefusesIsListedAndTheNextOnesSent() {
        downloadTheRound();
        createALetterBox("Rue des Lilas", "16", "Bernard");
        createALetterBox("Avenue Jean Jaurès", "5", "Roux");
        // Meanwhile the Rue des Lilas was removed at the agency.
        ((ArrayNode) server.store.root.path("prospect").path("streets")).remove(0);

        operation(2);
        Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.report_sended_with_error)));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("16 Rue des Lilas"));
        // The box on the other street still reaches the server after the first address is refused.
        assertNotNull(AgencyStore.find(server.store.root.path("prospect").path("bals"), "nom", "Roux"));
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void createALetterBoxAtANewGeocodedAddress() {
        Address bellecour = new Address(Locale.FRANCE);
        bellecour.setAddressLine(0, "Place Bellecour, 69002 Lyon");
        bellecour.setLatitude(45.7578);
        bellecour.setLongitude(4.8320);
        // The geocoder shadow answers for these two addresses only.
        HostGeocoder.know(bellecour);
        Address park = new Address(Locale.FRANCE);
        park.setAddressLine(0, "Parc de la Tête d'Or, Lyon");
        park.setLatitude(45.7772);
        park.setLongitude(4.8550);
        HostGeocoder.know(park);
        downloadTheRound();
        page().findViewById(R.id.fab).performClick();
        Activity create = Host.start(shadowOf(main).getNextStartedActivity());
        create.findViewById(R.id.address).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        choose(main.getString(R.string.new_address));
        // The new address entry starts the search activity, whose result goes back to the creation
        // activity.
        Intent request = shadowOf(create).getNextStartedActivity();
        Activity search = Host.start(request);

        // An address with no postal code, which the server cannot place (404), is not found.
        suggest(search, "tête d'or");
        shadowOf(search).clickMenuItem(R.id.save);
        // Saving with no number is chosen; the server cannot place this address, so the picker
        // reports it as not found.
        choose(main.getString(R.string.no_address_numero));
        Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.address_not_found)));
        choose(main.getString(android.R.string.ok));

        suggest(search, "bellecour");
        shadowOf(search).clickMenuItem(R.id.save);
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.number) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.number)).setText("4");
        choose(main.getString(R.string.ok));
        Host.waitFor(() -> Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.address_created)));
        choose(main.getString(android.R.string.ok));
        assertTrue(search.isFinishing());

        // The search result is handed back to the creation activity by hand, which then shows the
        // number and street.
        shadowOf(create).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.waitFor(() -> "4 Place Bellecour".contentEquals(((TextView) create.findViewById(R.id.address)).getText()));
    }

    @Test
    public void addAPictureFromTheGalleryThenDeleteItThenTakeOneWithTheCamera() throws Exception {
        // The same file serves as the gallery's pick and as the camera's output below.
        File picture = Host.galleryPicture("letter-box.png");
        downloadTheRound();
        // Paul Durand's box is the second opened in the pane.
        Host.click(page(), "Lucie Moreau");
        Host.waitFor(() -> Host.texts(page()).contains("lucie.moreau@example.test"));
        Host.click(page(), "Paul Durand");
        Host.waitFor(() -> Host.texts(page()).contains("paul.durand@example.test"));
        // A box with no picture yet offers to add one.
        assertTrue(page().findViewById(R.id.add_picture).isShown());
        page().findViewById(R.id.add_picture).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        Activity pictures = Host.start(request);

        RecyclerView balPictures = pictures.findViewById(R.id.recycler_bal);
        // The last tile of each strip is the add tile; option 1 picks from the gallery and option
        // 0, used below, takes a photo.
        balPictures.getChildAt(balPictures.getChildCount() - 1).performClick();
        choose(main.getResources().getStringArray(R.array.option_take_picture)[1]);
        Intent chooser = shadowOf(pictures).getNextStartedActivity();
        // The gallery's answer carries the picture's file URI as its data.
        shadowOf(pictures).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ProspectDBHelper db = ProspectDBHelper.getInstance(main.getOwner());
        Host.waitFor(() -> db.getBalRemote(7001).getPicturesAsUri().size() == 1);

        // A long press on the picture shown offers to delete it.
        PhotoView shown = photoView(pictures.getWindow().getDecorView());
        Host.waitFor(() -> shown.getDrawable() != null);
        // Its tile in the strip beside shows it too; Picasso hands its pictures over in batches.
        ImageView tile = balPictures.getChildAt(0).findViewById(R.id.picture);
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return tile.getDrawable() != null;
        });
        long down = SystemClock.uptimeMillis();
        // Down, then a second of idle time without moving, then up at the same point, makes a long
        // press.
        shown.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // The first picture option deletes the picture.
        choose(main.getResources().getStringArray(R.array.prospect_picture_option)[0]);
        Host.waitFor(() -> db.getBalRemote(7001).getPicturesAsUri().isEmpty());

        // The address picture, taken by the tablet's camera app where the app tells it to write.
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        // A camera activity answering the capture action is registered, with the camera permission
        // granted, so the app finds one to start.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView addressPictures = pictures.findViewById(R.id.recycler_address);
        addressPictures.getChildAt(addressPictures.getChildCount() - 1).performClick();
        choose(main.getResources().getStringArray(R.array.option_take_picture)[0]);
        Intent taken = shadowOf(pictures).getNextStartedActivity();
        // The started intent wraps the capture intent in EXTRA_INTENT; that intent's EXTRA_OUTPUT
        // is where the app expects the photo.
        Uri output = ((Intent) taken.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Files.copy(picture.toPath(), out);
        }
        // The camera returns no data, only RESULT_OK; the app reads the photo from the output URI.
        shadowOf(pictures).receiveResult(taken, Activity.RESULT_OK, null);
        Host.waitFor(() -> db.getAddressRemote(9001).getPicture() != null);

        // Back in the pane, Paul Durand's box shows with its address picture.
        shadowOf(main).receiveResult(request, shadowOf(pictures).getResultCode(), null);
        Host.waitFor(() -> page().findViewById(R.id.pictures_holder).isShown());
        assertTrue(Host.texts(page()).contains("paul.durand@example.test"));
    }

    /** Searches the address picker for the text and taps its one suggestion in the drop-down list. */
    private static void suggest(Activity search, String text) {
        AutoCompleteTextView field = search.findViewById(R.id.autocomplete);
        field.setText(text);
        shadowOf(search).clickMenuItem(R.id.search);
        Host.waitFor(field::isPopupShowing);
        // The drop-down list is read from the field's private mPopup field through reflection.
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        // Exactly one suggestion must show, and its text, lower-cased the French way, must contain
        // the query, so queries are written in lower case.
        Host.waitFor(() -> suggestions.getChildCount() == 1 && Host.texts(suggestions).get(0).toLowerCase(Locale.FRENCH).contains(text));
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
    }

    private static PhotoView photoView(View view) {
        if (view instanceof PhotoView) {
            return (PhotoView) view;
        }
        // Depth-first search in child order: returns the first PhotoView found, or null when the
        // tree holds none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PhotoView found = photoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
