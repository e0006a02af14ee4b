package com.ralneno.immofacile_tablet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.manager.ProductsManager;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.activity.product.ProductActivity;
import com.ralneno.immofacile_tablet.activity.product.UpdateProductActivity;
import com.ralneno.immofacile_tablet.activity.search_engine.MapSearchEngineActivity;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.host.Host;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The products pages of the drawer: the map of the results, the bookmarks, the web edit and the check;
 * the filters of the contacts page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class ProductPagesTest {

    private AgencyServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
        for (int authority : new int[]{R.string.authority_sync_criteria, R.string.authority_sync_product_cache}) {
            SyncHost.sync(main, main.getOwnerAccount(), main.getString(authority), new Bundle());
        }
    }

    @After
    public void tearDown() {
        Host.closeAll();
        server.stop();
    }

    /** The ids of the products listed, once each row has read its product. */
    private static List<Long> ids(RecyclerView list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ids.add(list.getAdapter().getItemId(i));
        }
        return ids;
    }

    @Test
    public void filtersOfTheProductsPageNarrowTheResults() throws Exception {
        Host.click(Host.drawer(main), "Biens");
        RecyclerView results = main.findViewById(R.id.container).findViewById(R.id.recycler);
        Host.waitFor(() -> ids(results).equals(Arrays.asList(1002L, 1001L)));
        assertTrue(Host.texts(results).containsAll(Arrays.asList("Lyon - 69001", "Lyon - 69002")));
        // Each row's favourite button has its word, its cover the row's width to load into; each
        // filter row its name.
        assertTrue(Host.texts(results).contains(main.getString(R.string.favorite)));
        assertTrue(results.getChildAt(0).findViewById(R.id.cover).getWidth() > 0);
        Host.click(main.findViewById(R.id.container), "Plus de critères");
        Host.waitFor(() -> Host.texts(main.findViewById(R.id.container)).containsAll(Arrays.asList("Type de bien", "Statut du bien")));

        // A criteria sync running while the page is shown is told by a snackbar.
        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_criteria), new Bundle());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.sync_criteria_active)));

        // The status, office and follower dialogs list the agency's values; a follower picked
        // narrows the results to the products he follows.
        assertEquals(Arrays.asList("En cours", "Vendu"), pick(main, R.id.product_status, "En cours"));
        assertEquals(Arrays.asList("Lyon Presqu'île", "Lyon Part-Dieu"), pick(main, R.id.product_agency));
        assertEquals(Arrays.asList("Claire Martin", "Louis Bernard", "Nina Petit"), pick(main, R.id.product_follower, "Claire Martin"));
        Host.waitFor(() -> ids(results).equals(Arrays.asList(1001L)));
        pick(main, R.id.product_follower);

        ((TextView) main.findViewById(R.id.min_price)).setText("300000");
        Host.waitFor(() -> ids(results).equals(Arrays.asList(1002L)));

        // A city picked among the suggestions of the tablet's city list: Lyon (69001). The
        // host's window reports itself hidden, so the suggestions are dropped down as on screen.
        ((TextView) main.findViewById(R.id.min_price)).setText("");
        AutoCompleteTextView city = main.findViewById(R.id.auto_location);
        city.setText("Lyon");
        Host.waitFor(() -> city.getAdapter().getCount() == 1);
        city.showDropDown();
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(city, "mPopup")).getListView();
        Host.waitFor(() -> suggestions.getChildCount() == 1);
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
        Host.waitFor(() -> ids(results).equals(Arrays.asList(1002L)));

        // A keyword typed and the filters' switch turned off, the filters are put aside.
        ((TextView) main.findViewById(R.id.key_word)).setText("jardin");
        Host.waitFor(() -> main.findViewById(R.id.use_filter).isShown());
        Host.click(main.findViewById(R.id.container), "Utiliser les filtres");
        Host.waitFor(() -> !main.findViewById(R.id.min_price).isShown());
    }

    /** Opens the dialog of this filter of the page shown, and picks the values of these names alone: the values it lists. */
    static List<String> pick(Activity main, int filter, String... names) {
        main.findViewById(R.id.container).findViewById(filter).findViewById(R.id.add).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        dialog.getItems().forEach(item -> items.add(item.toString()));
        dialog.setSelectedIndices(Arrays.stream(names).map(items::indexOf).toArray(Integer[]::new));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Host.idle();
        return items;
    }

    @Test
    public void filtersOfTheContactsPageNarrowTheResults() throws Exception {
        SyncHost.sync(main, main.getOwnerAccount(), main.getString(R.string.authority_sync_customer_cache), new Bundle());
        Host.click(Host.drawer(main), "Contacts");
        RecyclerView results = main.findViewById(R.id.container).findViewById(R.id.recycler);
        Host.waitFor(() -> new HashSet<>(ids(results)).equals(new HashSet<>(Arrays.asList(501L, 502L))));

        assertEquals(Arrays.asList("Acquéreur", "Locataire"), pick(main, R.id.contact_type));
        assertEquals(Arrays.asList("Lyon Presqu'île", "Lyon Part-Dieu"), pick(main, R.id.product_agency));
        assertEquals(Arrays.asList("Claire Martin", "Louis Bernard", "Nina Petit"), pick(main, R.id.product_follower, "Louis Bernard"));
        Host.waitFor(() -> ids(results).equals(Arrays.asList(502L)));
    }

    @Test
    public void contactsFiltersAreNamedAndPutAsideForAKeyword() {
        Host.click(Host.drawer(main), "Contacts");
        // Each filter row is named; a keyword typed and the switch turned off, the filters are put aside.
        View page = main.findViewById(R.id.container);
        assertTrue(Host.texts(page).containsAll(Arrays.asList("Type de bien", "Type de contact", "Agence", "Suivi par")));

        ((TextView) page.findViewById(R.id.key_word)).setText("Durand");
        Host.waitFor(() -> page.findViewById(R.id.use_filter).isShown());
        Host.click(page, "Utiliser les filtres");
        Host.waitFor(() -> !page.findViewById(R.id.contact_type).isShown());
    }

    @Test
    public void mapPageShowsTheResultsAndAMarkerOpensItsProduct() {
        Host.click(Host.drawer(main), "Biens");
        shadowOf(main).clickMenuItem(R.id.map);
        Activity map = Host.start(shadowOf(main).getNextStartedActivity());
        assertEquals(MapSearchEngineActivity.class, map.getClass());

        // The default search (houses and flats on sale) finds 1001 and 1002; the camera fits them,
        // so the list beside the map holds both.
        RecyclerView list = map.findViewById(R.id.recycler);
        Host.waitFor(() -> ids(list).equals(Arrays.asList(1001L, 1002L)));
        // Its rows show whole, as wide as the list.
        assertTrue(list.getChildAt(0).getBottom() <= list.getHeight());
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());

        MapView mapView = map.findViewById(R.id.map);
        GoogleMap[] googleMap = new GoogleMap[1];
        mapView.getMapAsync(ready -> googleMap[0] = ready);
        Host.idle();
        Point at = googleMap[0].getProjection().toScreenLocation(new LatLng(45.7485, 4.8467));
        long time = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, at.x, at.y, 0));

        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1002, opened.getLongExtra("arg_id", -1));

        // Back to the search with the map's criteria.
        map.onBackPressed();
        Host.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertNotNull(MapSearchEngineActivity.getCriteria(shadowOf(map).getResultIntent()));
    }

    @Test
    public void bookmarkedProductShowsOnTheBookmarksPage() {
        Activity sheet = Host.start(ProductActivity.newIntent(main, 1002));
        Host.waitFor(() -> "Maison de ville avec jardin".contentEquals(sheet.getTitle()));
        // The sheet's criteria, by group.
        View criteria = sheet.getWindow().getDecorView();
        Host.waitFor(() -> Host.texts(criteria).containsAll(Arrays.asList("Localisation", "Surfaces et pièces")));
        Host.click(criteria, "Surfaces et pièces");
        assertTrue(Host.texts(criteria).containsAll(Arrays.asList("Surface habitable", "140 m²")));
        shadowOf(sheet).clickMenuItem(R.id.action_unfavorite);

        Host.click(Host.drawer(main), "Biens favoris");
        RecyclerView list = main.findViewById(R.id.container).findViewById(R.id.recycler);
        // The bookmarks' header (-1), then the product.
        Host.waitFor(() -> ids(list).equals(Arrays.asList(-1L, 1002L)));

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void updateOpensTheProductInTheBackOffice() {
        Activity sheet = Host.start(ProductActivity.newIntent(main, 1001));
        Host.waitFor(() -> "T3 lumineux quai Saint-Antoine".contentEquals(sheet.getTitle()));
        shadowOf(sheet).clickMenuItem(R.id.action_update);

        Activity update = Host.start(shadowOf(sheet).getNextStartedActivity());
        assertEquals(UpdateProductActivity.class, update.getClass());
        WebView web = update.findViewById(R.id.webview);
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(Global.getWebUpdateProduct(1001), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void checkResolvesTheCriteriaOfEveryProduct() {
        Host.click(Host.drawer(main), "Biens");
        // The results store the products found on the tablet; the check goes through those.
        RecyclerView results = main.findViewById(R.id.container).findViewById(R.id.recycler);
        Host.waitFor(() -> ids(results).equals(Arrays.asList(1002L, 1001L)));
        shadowOf(main).clickMenuItem(R.id.check);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vérification des biens", dialog.getTitleView().getText().toString());

        Host.waitFor(() -> !dialog.isShowing());
        assertEquals(dialog.getMaxProgress(), dialog.getCurrentProgress());
    }

    /** Two searches loading the same products at once: the second stores them over the first's. */
    @Test
    public void productsLoadedTwiceAreStoredOver() {
        ProductsManager products = ProductsManager.getInstance(main.getOwner());
        List<Long> ids = Arrays.asList(1002L, 1001L);
        products.getRemotes(ids).blockingGet();
        assertEquals(2, products.getRemotes(ids).blockingGet().size());
    }
}
