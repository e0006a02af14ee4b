/*
 * Shows the stored PDFs of one signature state as swipeable pages and lets the user stamp a drawn
 * signature onto the current one. onCreate reads the state from the intent and fills the pager,
 * either from a database query in load() or from the saved list after recreation. Each page change
 * updates currentPage and calls pageSelected, which shows the sign button only for TO_SIGN
 * documents. The button starts TakeSignatureActivity to write a PNG. Its result reaches
 * handleSignature through onActivityResult, which rewrites the PDF off the main thread, marks the
 * entity SIGNED_WAIT and posts update events.
 */
package com.ralneno.immofacile_tablet.activity.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.app.event.AllPdfUpdatedEvent;
import com.ralneno.immofacile_tablet.app.event.PdfUpdatedEvent;
import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;
import com.ralneno.immofacile_tablet.fragment.document.PdfViewerFragment;
import com.ralneno.immofacile_tablet.model.SignatureState;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.io.ByteStreams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class SignatureActivity extends BaseActivity {

    private static final String ARG_STATE = "arg_state";
    private static final String ARG_ID = "arg_id";
    private static final String ARG_ENTITIES = "entities";

    /**
     * Request code that onActivityResult matches to recognise the TakeSignatureActivity result.
     */
    private static final int REQUEST_SIGNATURE = 2;

    /**
     * The state is sent as its ordinal and onCreate maps it back with SignatureState.values().
     * idPreselected chooses the first page shown, but only when an entity with that id is loaded.
     */
    public static Intent newIntent(Context context, @NonNull SignatureState state, long idPreselected) {
        Intent home = new Intent(context, SignatureActivity.class);
        home.putExtra(ARG_STATE, state.ordinal());
        home.putExtra(ARG_ID, idPreselected);
        return home;
    }

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.fab) FloatingActionButton signatureButton;

    /**
     * onActivityResult, and so handleSignature, runs before onResume. handleSignature therefore
     * only raises showProgress, and onResume builds this dialog and clears the flag.
     */
    private MaterialDialog dialogProcess;
    private boolean showProgress;
    private SignatureState state;
    /**
     * Null until load(List) picks a page. It is an Integer rather than an int so that "not chosen
     * yet" can be told apart from page 0.
     */
    @State Integer currentPage;
    private SectionsPagerAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        getToolbar().setNavigationIcon(R.drawable.ic_action_back);
        getToolbar().setNavigationOnClickListener((v) -> finish());
        // A missing extra falls back to ordinal 0, the first SignatureState constant.
        state = SignatureState.values()[getIntent().getIntExtra(ARG_STATE, 0)];

        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageSelected(int position) {
                // Kept in step with the pager so that onActivityResult signs the document the user
                // is looking at.
                currentPage = position;
                pageSelected();
            }
            @Override public void onPageScrollStateChanged(int state) { }
        });

        // After recreation the saved list is reused instead of querying the database again.
        // Icepick restores currentPage first, because load(List) reads it.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
            load(savedInstanceState.getParcelableArrayList(ARG_ENTITIES));
        } else {
            load();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (showProgress) {
            dialogProcess = new MaterialDialog.Builder(this)
                    .title(R.string.nav_document)
                    .progress(true, 0)
                    .content(R.string.applying_signature)
                    .cancelable(true)
                    .show();
            showProgress = false;
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // The adapter's whole list is saved so that onCreate can rebuild the pager without a
        // query.
        outState.putParcelableArrayList(ARG_ENTITIES, adapter.pdfEntities);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed signature is applied. The returned data URI points at the PNG that
        // TakeSignatureActivity wrote.
        if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK) {
            handleSignature(adapter.get(currentPage), data.getData());
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog if it is still showing when the activity is destroyed.
        if (dialogProcess != null) {
            dialogProcess.dismiss();
            dialogProcess = null;
        }
    }

    /**
     * Sets the title and the sign button for currentPage. It is also called after loading and
     * after signing, because those paths do not always trigger onPageSelected.
     */
    private void pageSelected() {
        setTitle(adapter.getPageTitle(currentPage));
        if (adapter.get(currentPage).getState() == SignatureState.TO_SIGN) {
            signatureButton.show();
        } else {
            signatureButton.hide();
        }
    }

    /**
     * Copies the PDF at the entity's local path into a temp file, stamps the signature into a
     * second temp file, and copies that result back over the original path. The work is disposed
     * together with the activity at DESTROY.
     */
    private void handleSignature(PdfEntity entity, Uri signatureUri) {
        showProgress = true;
        disposeOn(DESTROY, Observable.create(e -> {
            try {
                File output = new File(entity.getUriLocal().getPath());
                File input = File.createTempFile("pdf", "pdf");
                try (FileInputStream in = new FileInputStream(output); FileOutputStream out = new FileOutputStream(input)) {
                    ByteStreams.copy(in, out);
                }

                PdfReader reader = new PdfReader(input.getAbsolutePath());
                File stamped = File.createTempFile("pdf", "pdf");
                PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(stamped));
                // The signature goes on the last page only. For a page 595 points wide, the image
                // sits at x = 595 - 150 - 10 = 435 and y = 10, which is the bottom-right corner,
                // and it is scaled to fit within 150 by 150.
                Rectangle rectangle = reader.getPageSize(reader.getNumberOfPages());
                PdfContentByte canvas = stamper.getOverContent(reader.getNumberOfPages());
                int signatureSize = 150;
                Image image = Image.getInstance(signatureUri.getPath());
                image.setAbsolutePosition(rectangle.getWidth() - signatureSize - 10, 10);
                image.scaleToFit(signatureSize, 150);
                canvas.addImage(image);
                // Closing the stamper is what finishes writing the stamped file, so it must come
                // before the copy back.
                stamper.close();
                try (FileInputStream in = new FileInputStream(stamped); FileOutputStream out = new FileOutputStream(output)) {
                    ByteStreams.copy(in, out);
                }
                entity.setState(SignatureState.SIGNED_WAIT);
                entity.setSignedAt(DateTime.now());
                entity.update();

                FirebaseAnalytics.getInstance(this).logEvent("document_signed", null);
            } catch (IOException | DocumentException e1) {
                Error.report(e1);
            }
            EventBus.getDefault().post(new AllPdfUpdatedEvent());
            EventBus.getDefault().post(new PdfUpdatedEvent(entity));
            e.onNext(RxUtil.NONE);
            e.onComplete();
        })
                .compose(RxUtil.applyIOSchedulers())
                .doOnNext(o -> {
                    // Updates the sign button now that the entity's state has changed, and sets
                    // RESULT_OK for whoever started this activity.
                    pageSelected();
                    setResult(RESULT_OK);
                })
                .delay(300, TimeUnit.MILLISECONDS)
                .filter(o -> dialogProcess != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    dialogProcess.dismiss();
                    dialogProcess = null;
                }));
    }

    /**
     * Queries the PDFs in this activity's state and drops those with no local URI, because each
     * page opens its file from that path. The filtered list then goes to load(List).
     */
    private void load() {
        disposeOn(DESTROY, Observable.just(state)
                .map(signatureState -> pdfDBHelper().getPdfs(signatureState))
                .doOnNext(pdfs -> {
                    Iterator<PdfEntity> iterator = pdfs.iterator();
                    while(iterator.hasNext()){
                        PdfEntity pdf = iterator.next();
                        if (pdf.getUriLocal() == null) {
                            iterator.remove();
                        }
                    }
                })
                .compose(RxUtil.applyIOSchedulers())
                .subscribe(this::load));
    }

    /**
     * Fills the adapter and chooses the page to show. It uses the restored currentPage if there is
     * one, otherwise the index of the entity whose id matches ARG_ID (the last match wins),
     * otherwise 0.
     */
    private void load(List<PdfEntity> pdfEntities) {
        adapter.setAll(pdfEntities);
        int oldCurrentPage = viewPager.getCurrentItem();
        if (currentPage == null) {
            long id = getIntent().getLongExtra(ARG_ID, 0);
            for (int i = 0; i < pdfEntities.size(); i++) {
                if (pdfEntities.get(i).getId() == (id)) {
                    currentPage = i;
                }
            }
            if (currentPage == null) {
                currentPage = 0;
            }
        }
        // Keeps the page within range when the list has shrunk. For example, a saved page 4 with
        // only 3 entities becomes min(4, 2) = 2.
        currentPage = Math.min(currentPage, adapter.getCount() - 1);
        viewPager.setCurrentItem(currentPage, false);
        // setCurrentItem on the item already showing fires no onPageSelected, so the title and
        // button are updated directly.
        if (currentPage == oldCurrentPage) {
            pageSelected();
        }
    }

    /**
     * Creates a fresh temp PNG whose URI goes to TakeSignatureActivity and comes back in the
     * result. If the file cannot be created, the error is only reported and nothing is started.
     */
    @OnClick(R.id.fab) public void onSignature() {
        try {
            File f = File.createTempFile("signature", ".png");
            Uri outputFileUri = Uri.fromFile(f);
            Intent intentSignature = TakeSignatureActivity.newIntent(this, outputFileUri);
            startActivityForResult(intentSignature, REQUEST_SIGNATURE);
        } catch (IOException e) {
            Error.report(e);
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Also saved by onSaveInstanceState. setAll and remove, the two methods that change it,
         * each notify the pager.
         */
        private ArrayList<PdfEntity> pdfEntities = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            // Opens each page on its entity's local file path. load() has already removed entities
            // without one.
            return PdfViewerFragment.newInstance(new File(pdfEntities.get(position).getUriLocal().getPath()));
        }

        @Override public int getCount() {
            return pdfEntities.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return pdfEntities.get(position).getName();
        }

        public void setAll(Collection<? extends PdfEntity> c) {
            pdfEntities.clear();
            pdfEntities.addAll(c);
            notifyDataSetChanged();
        }

        public PdfEntity get(int position) {
            return pdfEntities.get(position);
        }

        public boolean remove(PdfEntity entity) {
            // Notifies only when a matching entity was found and removed.
            boolean modified = pdfEntities.remove(entity);
            if (modified) {
                notifyDataSetChanged();
            }
            return modified;
        }
    }
}
