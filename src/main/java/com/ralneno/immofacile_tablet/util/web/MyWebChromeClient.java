package com.ralneno.immofacile_tablet.util.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralneno.immofacile_tablet.app.ActivityResultListener;
import com.ralneno.immofacile_tablet.util.process.ProcessListener;
import com.ralneno.immofacile_tablet.util.process.Processor;

import java.util.ArrayList;

/**
 * Chrome client of the app's web pages. As a Processor it counts one process while a page loads,
 * so a PoolProcessor (and the network busy indicator) sees the web view working. A page that asks
 * for a file gets the system chooser, started through the launcher given by the host.
 */
public class MyWebChromeClient extends WebChromeClient implements Processor, ActivityResultListener {

    public static final int REQUEST_FILE_CHOOSER = 4201;

    private final ArrayList<ProcessListener> listeners = new ArrayList<>();
    private boolean loading;
    private LaunchActivity launchActivity;
    private ValueCallback<Uri[]> filePathCallback;

    public void setLaunchActivity(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100 && !loading) {
            loading = true;
            for (ProcessListener listener : new ArrayList<>(listeners)) listener.onAdded();
        } else if (newProgress >= 100 && loading) {
            loading = false;
            for (ProcessListener listener : new ArrayList<>(listeners)) listener.onProcessed();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (launchActivity == null) {
            return false;
        }
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = filePathCallback;
        launchActivity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            filePathCallback = null;
        }
    }

    @Override
    public int currentProcess() {
        return loading ? 1 : 0;
    }

    @Override
    public void registerListener(ProcessListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(ProcessListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts an activity for a result on behalf of the client, e.g. a fragment's
     * startActivityForResult.
     */
    public interface LaunchActivity {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
