/*
 * Checks the hand-drawn search area flow under Robolectric. After logging in against a local
 * agency server, the test places the product search filter fragment in a bare activity and follows
 * the intent its draw button starts for a result. It then drives the area screen with synthetic
 * touches and hands that screen's result back to the host. The fragment's criteria stream is
 * subscribed to before anything happens, so the last criteria it emits can be compared with the
 * polygon the area screen returned.
 */
package com.ralneno.immofacile_tablet.activity.util;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.activity.account.LoginActivity;
import com.ralneno.immofacile_tablet.document.DocumentsTest;
import com.ralneno.immofacile_tablet.host.HostAccountManager;
import com.ralneno.immofacile_tablet.host.HostApplication;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.fragment.search_engine.ProductSFFragment;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drawing a search area (job L1): from the product search filters, the user opens the map, draws
 * an area by hand and validates it; the product search gets the polygon in its criteria.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "sw600dp-land", shadows = HostAccountManager.class)
public class TakeAreaActivityTest {

    /**
     * Started in setUp before the login and stopped after each test.
     */
    private AgencyServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = Host.startServer();
        // Logs in through the login screen; setUp then waits until that screen starts another
        // activity, which shows that login went through.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("claire.martin@immo-parc.test");
        ((EditText) login.findViewById(R.id.password)).setText("Parc-2024");
        login.findViewById(R.id.connect).performClick();
        DocumentsTest.waitFor(() -> shadowOf(login).getNextStartedActivity());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawAnAreaAndGetItInTheProductSearch() {
        // the product search filters, as the main screen's product page holds them
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The container layout provides the R.id.container the fragment is added to; commitNow
        // attaches it at once, so its view exists for the clicks below.
        host.setContentView(R.layout.container);
        ProductSFFragment filters = ProductSFFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, filters).commitNow();
        // A one-slot array lets the lambda record the latest criteria, since a local variable
        // could not be reassigned inside it.
        ProductSearchCriteria[] last = new ProductSearchCriteria[1];
        filters.onCriteria().subscribe(criteria -> last[0] = criteria);

        // The draw button starts the area screen for a result; the shadow records the request
        // instead of launching it.
        filters.getView().findViewById(R.id.draw).performClick();
        ShadowActivity.IntentForResult map = shadowOf(host).getNextStartedActivityForResult();
        // The area screen is built from the recorded intent, so it gets exactly the extras the
        // filters sent.
        TakeAreaActivity take = Robolectric.buildActivity(TakeAreaActivity.class, map.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The touches are sent only after this fab click has been processed by the idle that
        // follows.
        take.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View drawing = take.findViewById(R.id.drawing_view);
        // All events share one down time and their event times step by 1 ms, so they form a single
        // gesture.
        long time = SystemClock.uptimeMillis();
        // The first point is sent as DOWN, the last as UP and the two between as MOVE, giving one
        // stroke through four points.
        int[][] points = {{50, 50}, {250, 60}, {200, 200}, {60, 180}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            drawing.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, points[i][0], points[i][1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        take.findViewById(R.id.validate).performClick();
        // Validate must finish with RESULT_OK and an intent from which getPoints reads the
        // polygon; four touched points give four coordinates.
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        Intent result = shadowOf(take).getResultIntent();
        List<LatLng> area = TakeAreaActivity.getPoints(result);
        assertEquals(4, area.size());

        // Delivers the result to the host as if the area screen had returned, matched to the
        // original request intent.
        shadowOf(host).receiveResult(map.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(last[0]);
        // The criteria emitted after the result must hold the same point list, and the erase
        // button must become visible once an area is set.
        assertEquals(area, last[0].getArea());
        assertEquals(View.VISIBLE, filters.getView().findViewById(R.id.erase_draw).getVisibility());
    }
}
