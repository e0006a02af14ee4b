package com.ralneno.immofacile_tablet.product;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.product.ChooseCategoryActivity;
import com.ralneno.immofacile_tablet.activity.product.CreateProductActivity;
import com.ralneno.immofacile_tablet.activity.product.DraftActivity;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.activity.util.GalleryActivity;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.database.draft.DraftDBHelper;
import com.ralneno.immofacile_tablet.database.draft.entity.ProductDraft;
import com.ralneno.immofacile_tablet.database.pdf.entity.DraftType;
import com.ralneno.immofacile_tablet.manager.CacheManager;
import com.ralneno.immofacile_tablet.manager.draft.DraftManager;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.fasterxml.jackson.databind.JsonNode;

import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Product creation jobs D1-D5 and M4 as the agent runs them, logged in as an agent of the agency
 * server stand-in: drafts list, new draft from a category, the editor, sending (and its refusal
 * and retry), lots, picture gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAccountManager.class)
public class DraftJobsTest {

    private static final String EMAIL = "claire.martin@immo-parc.test";

    private AgencyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The machine's other builds may hold the port for a while.
        server = Host.startServer();
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** D1, D2: from the empty drafts list, "create", pick a category: the editor opens on a new draft of it. */
    @Test
    public void createDraftFromCategory() {
        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class, DraftActivity.newIntent(app)).setup().get();
        View create = drafts.findViewById(R.id.create_product);
        Host.waitFor(() -> ((View) create.getParent()).getVisibility() == View.VISIBLE);
        create.performClick();

        Intent chooseIntent = shadowOf(drafts).getNextStartedActivityForResult().intent;
        ChooseCategoryActivity choose = Robolectric.buildActivity(ChooseCategoryActivity.class, chooseIntent).setup().get();
        RecyclerView categories = choose.findViewById(R.id.recycler);
        Host.waitFor(() -> clickText(categories, "Appartements"));
        Intent chosen = shadowOf(choose).getResultIntent();
        assertTrue(choose.isFinishing());
        shadowOf(drafts).receiveResult(chooseIntent, Activity.RESULT_OK, chosen);

        Intent[] opened = new Intent[1];
        Host.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(drafts).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(CreateProductActivity.class.getName())) {
                opened[0] = next.intent;
            }
            return opened[0] != null;
        });
        Intent editor = opened[0];
        ProductDraft draft = drafts().getDraft(editor.getIntExtra("draft_id", -1));
        assertNotNull(editor.getExtras() + " " + drafts().getDrafts(), draft);
        assertEquals(DraftType.DRAFT, draft.getDraftType());
        assertEquals(ChooseCategoryActivity.getCategory(chosen).getId(), draft.getBien().getCategory().getId());
        assertEquals("1", draft.getBien().getCritereValue("28"));
    }

    /** D3, D4: the editor refuses to send a draft missing a mandatory criterion, then sends it once filled; the sync posts it. */
    @Test
    public void editAndSendDraft() throws Exception {
        ProductDraft draft = DraftManager.getInstance(EMAIL).newDraft(category("Appartements")).blockingGet();
        ActivityController<CreateProductActivity> controller = Robolectric.buildActivity(CreateProductActivity.class,
                CreateProductActivity.newIntent(app, draft.getId())).setup();
        CreateProductActivity editor = controller.get();
        Host.waitFor(() -> ((ViewPager) editor.findViewById(R.id.pager)).getAdapter() != null);

        Bien bien = editor.getBien();
        bien.setReference("T-42");
        bien.setManufacturerId("11");
        editor.notifyProductUpdated();
        shadowOf(editor).clickMenuItem(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        assertTrue(dialogText().contains("Surface"));
        assertTrue(!editor.isFinishing());

        bien.putCrit("27", "1");
        bien.putCrit("30", "62.5");
        shadowOf(editor).clickMenuItem(R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        assertTrue(editor.isFinishing());
        // the editor's last changes reach the draft within a second
        Host.waitFor(() -> "62.5".equals(drafts().getDraft(draft.getId()).getBien().getCritereValue("30")));
        assertEquals(DraftType.PENDING, drafts().getDraft(draft.getId()).getDraftType());

        SyncHost.sync(app, new AccountHelper().getAccount(EMAIL), app.getString(R.string.authority_sync_draft), new Bundle());
        ProductDraft sent = drafts().getDraft(draft.getId());
        assertEquals(DraftType.SENT, sent.getDraftType());
        JsonNode product = serverProduct(sent.getRemoteId());
        assertEquals("T-42", product.path("products_model").asText());
        assertEquals("62.5", product.path("criteria_cache").path("30").asText());
    }

    /** D4: a draft the server refuses ends SENT_ERROR; sent again once mended, it goes through. */
    @Test
    public void retryRefusedDraft() {
        DraftManager manager = DraftManager.getInstance(EMAIL);
        ProductDraft draft = manager.newDraft(category("Locations")).blockingGet();
        manager.send(draft.getId());
        List<DraftManager.SendResult> results = manager.sendPending().toList().blockingGet();
        assertEquals(1, results.size());
        assertNotNull(results.get(0).error);
        assertEquals(DraftType.SENT_ERROR, drafts().getDraft(draft.getId()).getDraftType());

        ProductDraft refused = drafts().getDraft(draft.getId());
        refused.getBien().setManufacturerId("12");
        refused.getBien().putCrit("27", "2");
        manager.update(refused, refused.getBien());
        manager.send(draft.getId());
        results = manager.sendPending().toList().blockingGet();
        assertNull(results.get(0).error);
        assertEquals(DraftType.SENT, drafts().getDraft(draft.getId()).getDraftType());
    }

    /** D5: a new lot opens in the editor in lot mode and comes back to its programme with back. */
    @Test
    public void editLot() {
        Bien programme = new Bien();
        Bien lot = DraftManager.getInstance(EMAIL).newLot(category("Maisons"), programme).blockingGet();
        lot.setManufacturerId("11");
        lot.putCrit("30", "90");
        CreateProductActivity editor = Robolectric.buildActivity(CreateProductActivity.class,
                CreateProductActivity.newIntent(app, lot)).setup().get();
        Host.waitFor(() -> ((ViewPager) editor.findViewById(R.id.pager)).getAdapter() != null);
        assertTrue(editor.isLot());

        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Bien returned = CreateProductActivity.getProduct(shadowOf(editor).getResultIntent());
        assertEquals("2", returned.getCritereValue("27"));
        assertEquals("90", returned.getCritereValue("30"));
    }

    /** M4: the gallery opens on the picture asked for. */
    @Test
    public void openGallery() {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(new File(app.getFilesDir(), "a.jpg")));
        uris.add(Uri.fromFile(new File(app.getFilesDir(), "b.jpg")));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, GalleryActivity.newIntent(app, uris, 1)).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** Logs in from the launcher as the agent does. */
    private void logIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText("Parc-2024");
        login.findViewById(R.id.connect).performClick();
        Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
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

    private Category category(String name) {
        for (Category category : CacheManager.getInstance(EMAIL).data().blockingGet().getCategories()) {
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
