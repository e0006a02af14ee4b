/*
 * Drives a MyWebChromeClient directly through its WebChromeClient callbacks on a real WebView
 * under Robolectric, recording what it hands out in lists. The first test registers the client in
 * a PoolProcessor and checks, through the pool's listener and its process count, that a run of
 * progress calls up to 100 gives exactly one added and one processed event. The second installs a
 * launcher with setLaunchActivity and follows a file request from the chooser intent to the page's
 * callback.
 */
package com.ralneno.immofacile_tablet.util.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.util.process.PoolProcessor;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web pages' chrome client: a page loading is one process of the pool the fragments register
 * it in (the queue of WebViewFragment loads its next url on onProcessed), and a page asking for a
 * file gets the chooser through the host and the chosen file back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyWebChromeClientTest {

    @Test
    public void aLoadingPageIsOneProcessOfThePoolUntilItEnds() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        MyWebChromeClient client = new MyWebChromeClient();
        PoolProcessor pool = new PoolProcessor();
        List<String> events = new ArrayList<>();
        pool.registerListener(new ProcessListener() {
            @Override
            public void onAdded() {
                events.add("added");
            }

            @Override
            public void onProcessed() {
                events.add("processed");
            }
        });
        // The client is registered before any progress, so the pool hears the page's first update.
        pool.register(client);

        client.onProgressChanged(webView, 10);
        // A second update below 100 must not count as a new process: the pool still holds one.
        client.onProgressChanged(webView, 60);
        assertEquals(1, pool.currentProcess());
        client.onProgressChanged(webView, 100);
        assertEquals(0, pool.currentProcess());
        // A repeated 100 after the end must not report processed again, hence only two events.
        client.onProgressChanged(webView, 100);

        assertEquals(java.util.Arrays.asList("added", "processed"), events);
    }

    @Test
    public void theFileAPageAsksForComesBackFromTheChooser() {
        WebView webView = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        MyWebChromeClient client = new MyWebChromeClient();
        // A minimal FileChooserParams: one image type, and createIntent gives the GET_CONTENT
        // intent the host is expected to start.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
        };
        List<Uri[]> received = new ArrayList<>();
        // Each Uri array the client delivers is stored, so the test can count how many times the
        // page was answered.
        ValueCallback<Uri[]> callback = received::add;
        assertFalse("without a host to start the chooser, the page keeps its default", client.onShowFileChooser(webView, callback, params));

        List<Intent> started = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        // The launcher records the intent and request code instead of starting an activity; that
        // code is what later results are matched against.
        client.setLaunchActivity((intent, requestCode) -> {
            started.add(intent);
            codes.add(requestCode);
        });
        assertTrue(client.onShowFileChooser(webView, callback, params));
        assertEquals(Intent.ACTION_GET_CONTENT, started.get(0).getAction());

        Uri picked = Uri.parse("content://media/external/images/7");
        // A result for any other request code, here the chooser's plus one, must leave the page's
        // callback untouched.
        client.onActivityResult(codes.get(0) + 1, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue("another request's result is not the page's", received.isEmpty());
        client.onActivityResult(codes.get(0), Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        // A second result for the same code must not reach the page again.
        client.onActivityResult(codes.get(0), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("answered once", 1, received.size());
    }
}
