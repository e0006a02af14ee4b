/*
 * Shows a PDF stored in a local file and keeps the display in step with that file while the view
 * exists. The file's absolute path travels through the fragment arguments and is turned back into
 * a File in onCreate. A FileObserver on that path is also created there, but it only watches
 * between onViewCreated and onDestroyView. Each completed write reloads the document through
 * loadPdf. The options menu's share entry hands the same file to other apps through a FileProvider
 * content URI.
 */
package com.ralneno.immofacile_tablet.fragment.document;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.github.barteksc.pdfviewer.PDFView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class PdfViewerFragment extends BaseFragment
{
    /**
     * Bundle key under which newInstance stores the absolute path that onCreate reads back.
     */
    private static final String ARG_URI = "arg_uri";
    @BindView(R.id.pdfview)
    PDFView pdfView;
    /**
     * Set once in onCreate from the arguments; loadPdf, the observer and onShare all read this
     * same file.
     */
    private File                   file;
    private FileObserver           observer;

    public PdfViewerFragment()
    {
        super();
    }

    /**
     * Only the path string goes into the arguments, so the fragment can be rebuilt from them when
     * the system recreates it.
     */
    public static PdfViewerFragment newInstance(@NonNull File uri)
    {
        PdfViewerFragment fragment = new PdfViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URI, uri.getAbsolutePath());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires the arguments written by newInstance; the bare constructor alone leaves no path
        // to read.
        file = new File(getArguments().getString(ARG_URI, null));
        observer = new FileObserver(file.getAbsolutePath())
        {
            @Override
            public void onEvent(int event, String path)
            {
                // MODIFY can fire many times while a write is in progress, so the view is cleared
                // until CLOSE_WRITE reports that the writer is done, and then the file is loaded
                // once. Events come on the observer's own thread: the view is reached on the main
                // thread, while it stands.
                switch (event)
                {
                    case FileObserver.MODIFY:
                        AndroidSchedulers.mainThread().scheduleDirect(() -> { if (pdfView != null) pdfView.recycle(); });
                        break;
                    case FileObserver.CLOSE_WRITE:
                        AndroidSchedulers.mainThread().scheduleDirect(() -> { if (pdfView != null) loadPdf(); });
                        break;
                }
            }
        };

        // Without this, onCreateOptionsMenu is not called and the share item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_pdf_viewer, container, false);
        butterBind(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs before watching starts, so only later writes to the file trigger
        // reloads.
        loadPdf();
        observer.startWatching();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pdf, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.share) {
            onShare();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Paired with startWatching in onViewCreated, so the observer only runs while a view
        // exists.
        observer.stopWatching();
    }

    private void loadPdf()
    {
        // Opens at the first page with swiping between pages enabled; used both for the initial
        // display and after each CLOSE_WRITE.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .load();
    }

    private void onShare()
    {
        // The authority comes from a string resource and must match the app's declared
        // FileProvider, and the file must lie in one of its configured paths, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getContext(), getString(R.string.authority_file_provider), file);
        // The read-URI grant lets the app picked in the chooser open the content URI without any
        // file permission of its own.
        Intent intent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("application/pdf")
                .setStream(uri)
                .setChooserTitle(R.string.share_pdf)
                .createChooserIntent()
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
