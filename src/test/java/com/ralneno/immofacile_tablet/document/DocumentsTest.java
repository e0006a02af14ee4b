/*
 * Drives the documents feature end to end under Robolectric. Each test logs in through Host and
 * runs document syncs against an AgencyServer that is started before each test and stopped after
 * it. It then walks the screens of MainActivity, SignatureActivity and TakeSignatureActivity,
 * building each recorded intent into an activity by hand. The account field is set by logIn or
 * openDocumentsPage and is then read for the per-account PDF folder, the sync calls and
 * PdfDBHelper, so sync() has to come after one of them. Tabs are found through the ViewPager's
 * fragment tags, and waitFor polls the main looper because the app loads and uploads on other
 * threads.
 */
package com.ralneno.immofacile_tablet.document;

import com.ralneno.immofacile_tablet.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.MainActivity;
import com.ralneno.immofacile_tablet.activity.document.SignatureActivity;
import com.ralneno.immofacile_tablet.activity.document.TakeSignatureActivity;
import com.ralneno.immofacile_tablet.adapter.PdfAdapter;
import com.ralneno.immofacile_tablet.database.pdf.PdfDBHelper;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.server.AgencyServer;
import com.ralneno.immofacile_tablet.sync.SyncHost;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.joda.time.DateTime;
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
 * Documents to sign (jobs H1-H4), from the documents page of the drawer,
 * against the agency server stand-in: the document sync brings the PDFs to sign, the user signs one
 * by drawing, the next document sync uploads it and it moves to the "signed" tab; a PDF is shared
 * through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1280dp-port-mdpi")
public class DocumentsTest {

    /**
     * Robolectric's application for the current test, used for the files and cache folders, string
     * resources and the content resolver.
     */
    private Application app;
    private AgencyServer server;
    /**
     * Null until logIn or openDocumentsPage runs; sync() and every path built from account.name
     * need it set.
     */
    private Account account;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before each test so that the syncs reach a server on the port of api_base_url;
        // startServer keeps retrying while that port is bound.
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        // Activities are closed before the server stops, so their pending work ends with them
        // rather than running into the next test.
        Host.closeAll();
        server.stop();
    }

    @Test
    public void signADocumentAndSeeItMoveToSigned() throws Exception {
        Activity main = openDocumentsPage();
        // waitFor hands back the supplier's first non-null value, and here that value is 2 only
        // once the to-sign list holds two rows, so one call both waits and checks the count.
        assertEquals(2, waitFor(() -> tab(main, 0).getAdapter().getItemCount() == 2 ? 2 : null).intValue());
        assertTrue(texts(tab(main, 0)).contains("Mandat de vente - Dupont"));

        click(main, "Mandat de vente - Dupont");
        // Under Robolectric the tap only records the intent, so the test builds SignatureActivity
        // from it itself.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, opened).setup().get();
        // Polls until the title is the document's name before the screen is used.
        waitFor(() -> "Mandat de vente - Dupont".equals(String.valueOf(signature.getTitle())) ? true : null);
        signature.findViewById(R.id.fab).performClick();
        // The fab starts the pad for a result; the recorded request is kept so that its intent can
        // be matched when the result is fed back.
        ShadowActivity.IntentForResult pad = shadowOf(signature).getNextStartedActivityForResult();
        TakeSignatureActivity take = Robolectric.buildActivity(TakeSignatureActivity.class, pad.intent).setup().get();
        View drawing = take.findViewById(R.id.drawing_view);
        // "Valider" shows once a stroke ends, not on the empty pad.
        assertFalse(take.findViewById(R.id.fab).isShown());
        // Three points give DOWN at (60,60), MOVE at (200,120) and UP at (300,150), which ends the
        // stroke.
        draw(drawing, 60, 60, 200, 120, 300, 150);
        waitFor(() -> take.findViewById(R.id.fab).isShown() ? true : null);
        take.findViewById(R.id.fab).performClick();
        // Once Valider finishes the pad, its result intent is read from the shadow and passed to
        // the signature screen as the system would pass it.
        waitFor(() -> take.isFinishing() ? true : null);
        Intent padResult = shadowOf(take).getResultIntent();
        shadowOf(signature).receiveResult(pad.intent, Activity.RESULT_OK, padResult);
        waitFor(() -> shadowOf(signature).getResultCode() == Activity.RESULT_OK ? true : null);

        // the signature is stamped on the last page of the local PDF
        String local = app.getFilesDir() + "/pdf/" + account.name;
        // Only the files ending in .pdf inside files/pdf/<account name> are checked.
        java.io.File[] files = new java.io.File(local).listFiles((d, n) -> n.endsWith(".pdf"));
        boolean stamped = false;
        for (java.io.File file : files) {
            PdfReader reader = new PdfReader(file.getAbsolutePath());
            // A stamp appears as an XObject dictionary in the last page's resources; the |= makes
            // the check pass if any PDF in the folder has one.
            stamped |= reader.getPageN(reader.getNumberOfPages()).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT) != null;
        }
        assertTrue(stamped);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Tab 1 lists the documents waiting for upload, and the signed one appears there before
        // any further sync.
        assertEquals("Mandat de vente - Dupont", waitFor(() -> {
            List<String> toUpload = texts(tab(main, 1));
            return toUpload.isEmpty() ? null : toUpload.get(0);
        }));

        // This document sync uploads the signed PDF; idling the looper then delivers the list
        // updates.
        sync();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("Mandat de vente - Dupont", waitFor(() -> {
            List<String> signed = texts(tab(main, 2));
            return signed.isEmpty() ? null : signed.get(0);
        }));
        // In edit mode a tap on a signed document selects it, and does not open it.
        shadowOf(main).clickMenuItem(R.id.edit);
        // Cleared so that the assertNull below sees only what the tap in edit mode starts.
        shadowOf(main).clearNextStartedActivities();
        Host.idle();
        // Host.click dispatches a real touch through the list rather than calling performClick, so
        // the adapter's edit-mode handling receives it.
        Host.click(tab(main, 2), "Mandat de vente - Dupont");
        assertEquals(1, ((PdfAdapter) tab(main, 2).getAdapter()).getSelected().size());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Leaves edit mode so that the other tabs are shown normally.
        shadowOf(main).clickMenuItem(R.id.cancel);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The supplier returns the list only when it has exactly one row, so this waits for the
        // signed document to leave the to-sign tab.
        assertEquals(Arrays.asList("Bon de visite - Leroy"), waitFor(() -> {
            List<String> toSign = texts(tab(main, 0));
            return toSign.size() == 1 ? toSign : null;
        }));
    }

    @Test
    public void aSignatureThatCannotBeReadLeavesThePdfWhole() throws Exception {
        Activity main = openDocumentsPage();
        waitFor(() -> tab(main, 0).getAdapter().getItemCount() == 2 ? true : null);
        click(main, "Mandat de vente - Dupont");
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, opened).setup().get();
        waitFor(() -> "Mandat de vente - Dupont".equals(String.valueOf(signature.getTitle())) ? true : null);
        // Lengths are taken before the signature is applied, in the order of this same File array.
        java.io.File[] files = new java.io.File(app.getFilesDir() + "/pdf/" + account.name).listFiles((d, n) -> n.endsWith(".pdf"));
        long[] sizes = Arrays.stream(files).mapToLong(java.io.File::length).toArray();

        signature.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult pad = shadowOf(signature).getNextStartedActivityForResult();
        // Points at a file in the cache folder that the test never creates, so the pad's result
        // cannot be decoded.
        Intent unreadable = new Intent().setData(Uri.fromFile(new java.io.File(app.getCacheDir(), "no-signature.png")));
        shadowOf(signature).receiveResult(pad.intent, Activity.RESULT_OK, unreadable);
        // The screen still ends with RESULT_OK even though nothing was stamped.
        waitFor(() -> shadowOf(signature).getResultCode() == Activity.RESULT_OK ? true : null);
        // Re-reads the lengths through the same File objects; equal arrays mean no PDF changed
        // size.
        assertTrue(Arrays.equals(sizes, Arrays.stream(files).mapToLong(java.io.File::length).toArray()));
    }

    @Test
    public void viewAPdfAndShareIt() throws Exception {
        Activity main = openDocumentsPage();
        waitFor(() -> tab(main, 0).getAdapter().getItemCount() == 2 ? true : null);
        click(main, "Bon de visite - Leroy");
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        SignatureActivity viewer = Robolectric.buildActivity(SignatureActivity.class, opened).setup().get();
        waitFor(() -> "Bon de visite - Leroy".equals(String.valueOf(viewer.getTitle())) ? true : null);

        // clickMenuItem returns true only when the activity handled the share item.
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/pdf", share.getType());
        assertEquals(app.getString(R.string.authority_file_provider), stream.getAuthority());
        // The path is passed as the failure message so that a wrong folder shows up in the report.
        assertTrue(stream.getPath(), stream.getPath().startsWith("/pdf/" + account.name + "/"));
        // Opening the stream through the FileProvider authority proves that the content URI
        // resolves to a readable file.
        assertNotNull(app.getContentResolver().openInputStream(stream));
    }

    @Test
    public void aPdfWithoutItsSignatureIsRefusedAndStaysToUpload() throws Exception {
        // Runs without any screen: logging in sets the account, and the sync fetches the TO_SIGN
        // documents.
        logIn();
        sync();
        PdfDBHelper documents = PdfDBHelper.getInstance(account.name);
        PdfEntity unstamped = documents.getPdfs(SignatureState.TO_SIGN).get(0);
        // Marks the document as signed and waiting in the database only, so its PDF carries no
        // stamp.
        unstamped.setState(SignatureState.SIGNED_WAIT);
        unstamped.setSignedAt(DateTime.now());
        unstamped.update();

        // The upload of the unstamped PDF is refused: it stays the only document to upload, under
        // the same id, and nothing reaches SIGNED.
        sync();
        assertEquals(1, documents.getPdfToUpload().size());
        assertEquals(unstamped.getId(), documents.getPdfToUpload().get(0).getId());
        assertTrue(documents.getPdfs(SignatureState.SIGNED).isEmpty());
    }

    private void logIn() {
        // The main activity is used only for its owner account.
        account = Host.<MainActivity>logIn("claire.martin@immo-parc.test", "Parc-2024").getOwnerAccount();
    }

    /** The documents page, opened from the drawer once the configuration offers it, after a document sync. */
    private MainActivity openDocumentsPage() throws Exception {
        MainActivity main = Host.logIn("claire.martin@immo-parc.test", "Parc-2024");
        account = main.getOwnerAccount();
        // The config sync comes first because the drawer offers Documents only once the
        // configuration allows it; the document sync then fills the lists.
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_config), new Bundle());
        sync();
        Host.waitFor(() -> Host.texts(Host.drawer(main)).contains("Documents"));
        Host.click(Host.drawer(main), "Documents");
        return main;
    }

    private void sync() throws Exception {
        SyncHost.sync(app, account, app.getString(R.string.authority_sync_document), new Bundle());
    }

    /** The list of the documents tab at this position. */
    private static RecyclerView tab(Activity main, int position) {
        Fragment documents = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
        // This matches the tag format "android:switcher:<pager id>:<position>" that a
        // FragmentPagerAdapter gives its pages, so only pages it has already created are found.
        Fragment page = documents.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView().findViewById(R.id.recycler);
    }

    /**
     * Unlike Host.texts, this keeps every TextView whatever its visibility, including empty texts,
     * and never uses hints.
     */
    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        find(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first and pre-order: a parent is added before its children.
     */
    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps the clickable view that shows this text. */
    private static void click(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), TextView.class, views);
        for (View view : views) {
            if (text.equals(((TextView) view).getText().toString())) {
                // Walks up from the text view to its first clickable ancestor, stopping when the
                // parent is no longer a View.
                for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                    if (target.isClickable()) {
                        target.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Reached when no TextView shows exactly this text or none of the matches has a clickable
        // ancestor.
        throw new AssertionError("nothing shows " + text);
    }

    private static void draw(View view, int... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair UP and the rest MOVE; the event time is offset
            // by the array index so that the times rise. With a single point only DOWN is sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Runs the main looper until the supplier gives a value (the app works on IO threads). */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 500 rounds with 20 ms sleeps give at least about ten seconds before the AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
