package com.ralneno.immofacile_tablet.product;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ChooseCategoryActivity;
import com.ralneno.immofacile_tablet.activity.product.CreateProductActivity;
import com.ralneno.immofacile_tablet.activity.product.DraftActivity;
import com.ralneno.immofacile_tablet.activity.util.GalleryActivity;
import com.ralneno.immofacile_tablet.activity.util.GetAddressActivity;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.host.HostGeocoder;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.view.ProductDraftView;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.model.LatLng;

import android.os.Bundle;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Product creation jobs D1-D5, L4 and M4 as the agent runs them on a tablet, logged in as an agent
 * of the agency server stand-in: drafts list, new draft from a category, the editor's fields,
 * sending (and its refusal and retry), lots, the address picker, the picture gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi", shadows = HostAccountManager.class)
public class DraftJobsTest {

    private static final String EMAIL = "claire.martin@immo-parc.test";

    private AgencyServer server;
    private Application app;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The machine's other builds may hold the port for a while.
        server = Host.startServer();
        main = Host.logIn(EMAIL, "Parc-2024");
    }

    @After
    public void tearDown() throws Exception {
        Host.closeAll();
        if (server != null) {
            server.stop();
        }
    }

    /** D1, D2: from the empty drafts list, "create", pick a category: the editor opens on a new draft of it, listed once kept. */
    @Test
    public void createDraftFromCategory() {
        DraftActivity drafts = Host.start(DraftActivity.newIntent(app));
        View create = drafts.findViewById(R.id.create_product);
        Host.waitFor(() -> ((View) create.getParent()).getVisibility() == View.VISIBLE);
        create.performClick();

        Intent chooseIntent = startedForResult(drafts, ChooseCategoryActivity.class.getName());
        ChooseCategoryActivity choose = Host.start(chooseIntent);
        RecyclerView categories = choose.findViewById(R.id.recycler);
        Host.waitFor(() -> clickText(categories, "Appartements"));
        Intent chosen = shadowOf(choose).getResultIntent();
        assertTrue(choose.isFinishing());
        shadowOf(drafts).receiveResult(chooseIntent, Activity.RESULT_OK, chosen);

        Intent editor = startedForResult(drafts, CreateProductActivity.class.getName());
        ProductDraft draft = drafts().getDraft(editor.getIntExtra("draft_id", -1));
        assertNotNull(editor.getExtras() + " " + drafts().getDrafts(), draft);
        assertEquals(DraftType.DRAFT, draft.getDraftType());
        assertEquals(ChooseCategoryActivity.getCategory(chosen).getId(), draft.getBien().getCategory().getId());

        // Kept as it is, the draft is listed with the names of its type and transaction.
        CreateProductActivity kept = openEditor(editor);
        kept.onBackPressed();
        shadowOf(drafts).receiveResult(editor, Activity.RESULT_OK, shadowOf(kept).getResultIntent());
        Host.waitFor(() -> Host.texts(drafts.findViewById(R.id.recycler)).containsAll(Arrays.asList("Appartement", "Vente")));
    }

    /**
     * D3, D4: the agent fills a new draft in the editor's fields; sending is refused while a
     * mandatory criterion is missing, then the sync posts it, and the products page finds it.
     */
    @Test
    public void editAndSendDraft() throws Exception {
        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        ((EditText) editor.findViewById(R.id.editRef)).setText("T-42");
        pick(editor, R.id.list_type_bien, "Appartement");
        pick(editor, R.id.list_statut, "En cours");
        pick(editor, R.id.list_agence, "Lyon Presqu'île");
        // The category sets the transaction, which can't be changed.
        assertEquals("Vente", ((CValue) ((Spinner) editor.findViewById(R.id.list_transaction)).getSelectedItem()).getName());

        ((EditText) editor.findViewById(R.id.editprix_net)).setText("245000");

        send(editor);
        assertEquals("Surface", dialogText());
        assertTrue(!editor.isFinishing());

        type(editor, "Surface", "70");
        type(editor, "Nombre de pièces", "5");
        Host.click(editor.findViewById(R.id.listDetails), "Localisation");
        type(editor, "Adresse", "cours Gambetta");
        type(editor, "Code postal", "69003");
        type(editor, "Ville", "Lyon");
        // The seller's tab takes up the product's address.
        ((ViewPager) editor.findViewById(R.id.pager)).setCurrentItem(3);
        Host.idle();
        editor.findViewById(R.id.duplicate_address).performClick();
        assertEquals("cours Gambetta", ((EditText) editor.findViewById(R.id.edit_adresse)).getText().toString());
        // The BTI tab's question, answered from its list.
        ((ViewPager) editor.findViewById(R.id.pager)).setCurrentItem(4);
        Host.idle();
        View question = (View) Host.find(editor.findViewById(R.id.pager), "Le bien est-il en copropriété ?").getParent();
        ((Spinner) question.findViewById(R.id.list_sp)).setSelection(1);
        Host.idle();
        send(editor);
        assertTrue(editor.isFinishing());
        // the editor's last changes reach the draft within a second
        Host.waitFor(() -> "oui".equals(drafts().getDraft(draft.getId()).getBien().getQuest().get("1")));
        assertEquals("70", drafts().getDraft(draft.getId()).getBien().getCritereValue("34"));
        assertEquals("Lyon", drafts().getDraft(draft.getId()).getBien().getCritereValue("54"));
        assertEquals(DraftType.PENDING, drafts().getDraft(draft.getId()).getDraftType());

        SyncHost.sync(app, new AccountHelper().getAccount(EMAIL), app.getString(R.string.authority_sync_draft), new Bundle());
        ProductDraft sent = drafts().getDraft(draft.getId());
        assertEquals(DraftType.SENT, sent.getDraftType());
        JsonNode product = serverProduct(sent.getRemoteId());
        assertEquals("T-42", product.path("products_model").asText());
        assertEquals(11, product.path("manufacturers_id").asLong());
        assertEquals("EnCours", product.path("criteria_cache").path("121").asText());
        assertEquals(245000, product.path("criteria_cache").path("30").asDouble(), 0);

        // Found again on the products page (the default search: flats and houses on sale, "En
        // cours"), with its city, surface and rooms, and by the rooms boxes ("+": 4 and more).
        for (int authority : new int[]{R.string.authority_sync_criteria, R.string.authority_sync_product_cache}) {
            SyncHost.sync(app, new AccountHelper().getAccount(EMAIL), app.getString(authority), new Bundle());
        }
        Host.click(Host.drawer(main), "Biens");
        RecyclerView results = main.findViewById(R.id.container).findViewById(R.id.recycler);
        Host.waitFor(() -> Host.texts(results).containsAll(Arrays.asList("Lyon - 69003", "70 m²", "5 pièces", "Lyon - 69002")));
        // The page settles: in a second of frames, its grid is not laid out again and again.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int tasks = 0;
        for (int frame = 0; frame < 50; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            Thread.sleep(20);
            while (!looper.isIdle()) {
                assertTrue("the products page lays out without end", ++tasks < 1000);
                looper.runOneTask();
            }
        }
        Host.click(main.findViewById(R.id.room_count), "+");
        Host.waitFor(() -> Host.texts(results).contains("Lyon - 69003") && !Host.texts(results).contains("Lyon - 69002"));
    }

    /** D4: a draft the server refuses ends SENT_ERROR; sent again once mended in the editor, it goes through. */
    @Test
    public void retryRefusedDraft() {
        DraftManager manager = DraftManager.getInstance(EMAIL);
        ProductDraft draft = manager.newDraft(category("Locations")).blockingGet();
        manager.send(draft.getId());
        List<DraftManager.SendResult> results = manager.sendPending().toList().blockingGet();
        assertEquals(1, results.size());
        assertNotNull(results.get(0).error);
        assertEquals(DraftType.SENT_ERROR, drafts().getDraft(draft.getId()).getDraftType());

        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        pick(editor, R.id.list_type_bien, "Maison");
        pick(editor, R.id.list_agence, "Lyon Part-Dieu");
        send(editor);
        Host.waitFor(() -> "12".equals(drafts().getDraft(draft.getId()).getBien().getManufacturerId()));
        assertEquals(DraftType.PENDING, drafts().getDraft(draft.getId()).getDraftType());
        results = manager.sendPending().toList().blockingGet();
        assertNull(results.get(0).error);
        assertEquals(DraftType.SENT, drafts().getDraft(draft.getId()).getDraftType());
    }

    /** D5: a programme's Lot tab adds a lot of a chosen category, filled in the editor in lot mode. */
    @Test
    public void addLotToProgramme() {
        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        pick(editor, R.id.list_type_bien, "Programme neuf");
        editor.onBackPressed();
        Host.waitFor(() -> "6".equals(drafts().getDraft(draft.getId()).getBien().getCritereValue("27")));

        CreateProductActivity programme = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        assertEquals(app.getString(R.string.lot), ((TabLayout) programme.findViewById(R.id.sliding_tabs)).getTabAt(2).getText());
        ((ViewPager) programme.findViewById(R.id.pager)).setCurrentItem(2);
        Host.idle();
        View lots = (View) programme.findViewById(R.id.add).getParent();
        assertTrue(Host.texts(lots).contains("Aucun lot"));
        programme.findViewById(R.id.add).performClick();
        Intent chooseIntent = startedForResult(programme, ChooseCategoryActivity.class.getName());
        ChooseCategoryActivity choose = Host.start(chooseIntent);
        RecyclerView categories = choose.findViewById(R.id.recycler);
        Host.waitFor(() -> clickText(categories, "Maisons"));
        shadowOf(programme).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());

        Intent lotIntent = startedForResult(programme, CreateProductActivity.class.getName());
        CreateProductActivity lot = openEditor(lotIntent);
        assertTrue(lot.isLot());
        pick(lot, R.id.list_agence, "Lyon Presqu'île");
        type(lot, "Surface", "90");
        lot.onBackPressed();
        assertTrue(lot.isFinishing());
        shadowOf(programme).receiveResult(lotIntent, Activity.RESULT_OK, shadowOf(lot).getResultIntent());

        // The programme's draft keeps the lot as filled, within a second.
        Host.waitFor(() -> drafts().getDraft(draft.getId()).getBien().getLots().stream().anyMatch(added -> "90".equals(added.getCritereValue("34"))));
        assertEquals(1, drafts().getDraft(draft.getId()).getBien().getLots().size());
        assertEquals("2", drafts().getDraft(draft.getId()).getBien().getLots().get(0).getCritereValue("27"));
        assertFalse(Host.texts(lots).contains("Aucun lot"));
    }

    /** L4: once the editor has located the product, its map opens the address picker, whose search lists the addresses found. */
    @Test
    @Config(shadows = HostGeocoder.class)
    public void mapOpensTheAddressPicker() {
        Address bellecour = new Address(Locale.FRANCE);
        bellecour.setAddressLine(0, "Place Bellecour, 69002, Lyon");
        bellecour.setPostalCode("69002");
        bellecour.setLocality("Lyon");
        bellecour.setLatitude(45.7578);
        bellecour.setLongitude(4.8320);
        HostGeocoder.know(bellecour);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.7578);
        here.setLongitude(4.8320);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        editor.findViewById(R.id.location_container).performClick();
        Host.waitFor(() -> editor.findViewById(R.id.map_view).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.map_view).performClick();

        Intent picker = startedForResult(editor, GetAddressActivity.class.getName());
        assertEquals(45.7578, ((LatLng) picker.getParcelableExtra("lat_lng")).latitude, 1e-6);

        // A search for a typed name lists the address found as soon as it comes.
        GetAddressActivity addresses = Host.start(picker);
        AutoCompleteTextView field = addresses.findViewById(R.id.autocomplete);
        field.setText("bellecour");
        Host.idle();
        shadowOf(addresses).clickMenuItem(R.id.search);
        Host.waitFor(() -> field.isPopupShowing() && field.getAdapter().getCount() == 1);
        assertEquals("Place Bellecour, 69002, Lyon", field.getAdapter().getItem(0));

        // Offline, the address is not geocoded: the picker opens on no position.
        HostGeocoder.reset();
        editor.findViewById(R.id.map_view).performClick();
        assertNull(startedForResult(editor, GetAddressActivity.class.getName()).getParcelableExtra("lat_lng"));
    }

    /** M4: a picture picked into the editor's first slot opens in the gallery when the slot is tapped. */
    @Test
    public void pictureSlotOpensTheGallery() throws Exception {
        File picture = Host.galleryPicture("facade.png");
        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        editor.findViewById(R.id.picture_1_holder).performClick();
        Host.idle();
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getResources().getStringArray(R.array.option_take_picture)[1]);
        Intent chooser = startedForResult(editor, Intent.ACTION_CHOOSER);
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.waitFor(() -> drafts().getDraft(draft.getId()).getBien().getClearedTabImg().size() == 1);
        // The slot shows the picture cropped to its size; Picasso hands its pictures over in
        // batches 200 ms apart.
        ImageView slot = editor.findViewById(R.id.picture_1);
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return slot.getDrawable() != null;
        });
        assertEquals(slot.getWidth(), slot.getDrawable().getIntrinsicWidth());
        // The drafts list shows it on the draft's row.
        DraftActivity drafts = Host.start(DraftActivity.newIntent(app));
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            RecyclerView rows = drafts.findViewById(R.id.recycler);
            View row = rows.getChildAt(rows.getChildCount() - 1);
            return row instanceof ProductDraftView && ((ImageView) row.findViewById(R.id.image)).getDrawable() != null;
        });

        editor.findViewById(R.id.picture_1_holder).performClick();
        GalleryActivity gallery = Host.start(shadowOf(editor).getNextStartedActivity());
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    /** M4 on a phone: a picture picked into the synthesis tab's strip shows in its tile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void phonePictureStripShowsThePicturePicked() throws Exception {
        File picture = Host.galleryPicture("facade.png");
        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        CreateProductActivity editor = openEditor(CreateProductActivity.newIntent(app, draft.getId()));
        RecyclerView strip = editor.findViewById(R.id.recycler_select_picture);
        strip.getChildAt(0).performClick();
        Host.idle();
        Host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getResources().getStringArray(R.array.option_take_picture)[1]);
        Intent chooser = startedForResult(editor, Intent.ACTION_CHOOSER);
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The picture's tile, not the add button's small icon.
            ImageView tile = strip.getChildAt(0).findViewById(R.id.picture);
            return tile.getWidth() == strip.getChildAt(0).getWidth() && tile.getDrawable() != null;
        });
    }

    /** Opens the editor as the system does, once it shows the cached reference data. */
    private static CreateProductActivity openEditor(Intent intent) {
        CreateProductActivity editor = Host.start(intent);
        Host.waitFor(() -> ((Spinner) editor.findViewById(R.id.list_agence)).getCount() > 1);
        return editor;
    }

    /**
     * The next intent that the activity started for a result naming this activity class (or this
     * action), waiting for it; the intents before it are passed over.
     */
    private static Intent startedForResult(Activity activity, String name) {
        Intent[] found = new Intent[1];
        Host.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && name.equals(next.intent.getComponent() != null ? next.intent.getComponent().getClassName() : next.intent.getAction())) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Picks the value of this name in the editor's spinner, as a tap in its list does. */
    private static void pick(Activity editor, int spinnerId, String name) {
        Spinner spinner = editor.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (name.equals(((CValue) spinner.getItemAtPosition(i)).getName())) {
                spinner.setSelection(i);
                Host.idle();
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** Types the value of the criterion of this name in the editor's criteria tab. */
    private static void type(Activity editor, String criterion, String value) {
        ((ViewPager) editor.findViewById(R.id.pager)).setCurrentItem(1);
        Host.idle();
        View row = (View) Host.find(editor.findViewById(R.id.recycler_detail), criterion).getParent();
        ((EditText) row.findViewById(R.id.edit)).setText(value);
    }

    /** Save, then "send" in the dialog that asks what to do with the draft. */
    private static void send(Activity editor) {
        shadowOf(editor).clickMenuItem(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        Host.idle();
    }

    /** Taps the row of the list that shows this text. */
    private static boolean clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> matches = new ArrayList<>();
            row.findViewsWithText(matches, text, View.FIND_VIEWS_WITH_TEXT);
            if (!matches.isEmpty()) {
                row.performClick();
                return true;
            }
        }
        return false;
    }

    private DraftDBHelper drafts() {
        return DraftDBHelper.getInstance(EMAIL);
    }

    /** The cached category of this name; the cache is fetched, its answers coming on the main thread, when missing. */
    private Category category(String name) {
        List<Category> categories = new ArrayList<>();
        CacheManager.getInstance(EMAIL).data().subscribe(services -> categories.addAll(services.getCategories()));
        Host.waitFor(() -> !categories.isEmpty());
        for (Category category : categories) {
            if (category.getName().equals(name)) {
                return category;
            }
        }
        throw new AssertionError(name);
    }

    private JsonNode serverProduct(long id) {
        for (JsonNode product : server.store.root.path("products")) {
            if (product.path("products_id").asLong() == id) {
                return product;
            }
        }
        throw new AssertionError(id);
    }

    private static String dialogText() {
        android.widget.TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.md_content);
        return content.getText().toString();
    }

}
