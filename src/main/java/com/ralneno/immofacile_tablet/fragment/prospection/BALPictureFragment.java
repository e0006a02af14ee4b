/*
 * Shows and edits the photos of one prospect's BAL and of its address: two horizontal picture
 * strips, a zoomable preview of the selected picture, and add and delete flows. The BAL loaded in
 * onCreate is pushed into onBal, which feeds both strips. Picked or captured pictures travel
 * through onAddPictureBAL or onAddPictureAddr, are copied by ProspectManager, stored on the entity
 * and then selected. selectedUri holds the current selection, which the preview, the tap and
 * long-press handlers and saved state all share. Each add or delete saves through ProspectManager
 * and emits on onUpdated, which outside code watches through onBalUpdated.
 */
package com.ralneno.immofacile_tablet.fragment.prospection;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.util.GalleryActivity;
import com.ralneno.immofacile_tablet.adapter.EditPictureAdapter;
import com.ralneno.immofacile_tablet.app.Config;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.manager.prospect.ProspectManager;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.PictureUtil;
import com.ralneno.immofacile_tablet.util.rx.Is;
import com.ralneno.immofacile_tablet.util.rx.RxPhotoView;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.recycler.ListSpacingDecorator;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Optional;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.squareup.picasso.Picasso;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.javatuples.Pair;

import pub.devrel.easypermissions.AfterPermissionGranted;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BALPictureFragment extends BaseFragment {

    private static final String ARG_ID = "id";

    private static final String SELECTED_URI = "selected_uri";

    private static final int REQUEST_BAL_PIC = 1;
    private static final int REQUEST_BAL_CAM = 2;
    private static final int REQUEST_PERM_STORAGE_A = 2;
    private static final int REQUEST_PERM_STORAGE_B = 3;

    private static final int REQUEST_ADDR_PIC = 3;
    private static final int REQUEST_ADDR_CAM = 4;
    private static final int REQUEST_PERM_CAMERA_A = 4;
    private static final int REQUEST_PERM_CAMERA_B = 5;

    private EditPictureAdapter adapterBal = new EditPictureAdapter();
    private EditPictureAdapter adapterAddress = new EditPictureAdapter();
    private ProspectManager prospectManager;
    /**
     * Holds only the latest BAL and hands it to each new subscriber, so picture events joined with
     * it are paired with the current BAL.
     */
    private ReplayProcessor<BAL> onBal = ReplayProcessor.createWithSize(1);
    private PublishProcessor<Object> onUpdated = PublishProcessor.create();
    private PublishProcessor<Uri> onAddPictureBAL = PublishProcessor.create();
    private PublishProcessor<Uri> onAddPictureAddr = PublishProcessor.create();
    private PublishProcessor<Uri> onDeletePicture = PublishProcessor.create();
    /**
     * Current preview selection, absent when nothing is selected; size 1 lets new subscribers and
     * onSaveInstanceState (through getValue) see the last value.
     */
    private ReplayProcessor<Optional<Uri>> selectedUri = ReplayProcessor.createWithSize(1);
    /**
     * Content uri of the file the camera writes to. It is kept in saved state through the Icepick
     * injector so it survives recreation while the camera app is open, and onActivityResult reads
     * it back.
     */
    @State Uri imageUri;

    @BindView(R.id.recycler_bal) RecyclerView recyclerBal;
    @BindView(R.id.recycler_address) RecyclerView recyclerAddress;
    @BindView(R.id.picture) PhotoView photoView;
    @BindView(R.id.empty_image) View emptyImage;

    private PhotoViewAttacher photoViewAttacher;

    /**
     * Only the prospect id goes into the arguments; onCreate reads it back to load the BAL.
     */
    public static BALPictureFragment newInstance(int idProspect) {
        BALPictureFragment fragment = new BALPictureFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, idProspect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prospectManager = ProspectManager.getInstance(getOwner());
        // The address strip holds at most one picture; the BAL strip's limit comes from remote
        // config, cast from long to int.
        adapterAddress.setMaxPicture(1);
        adapterBal.setMaxPicture((int) FirebaseRemoteConfig.getInstance().getLong(Config.BAL_PICTURE_COUNT));
        // The bindings subscribe before setBAL below, so the BAL emission fills both adapters
        // before defaultUri reads them.
        disposeOn(DESTROY, bindAddrPicture());
        disposeOn(DESTROY, bindBalPicture());
        if (savedInstanceState != null) Icepick.restoreInstanceState(this, savedInstanceState);
        setBAL(prospectDBHelper().getBal(getArguments().getInt(ARG_ID)));
        // Seeds the selection with the saved uri, else the first BAL picture, else the address
        // picture, else absent.
        selectedUri.onNext(Optional.fromNullable(defaultUri(savedInstanceState)));
        // Clicking a thumbnail in either strip replaces the selection; a null uri becomes absent.
        disposeOn(DESTROY, Observable.merge(adapterAddress.onUri(), adapterBal.onUri()).map(Optional::fromNullable)
                .subscribe(selectedUri::onNext));
        // Delete requests from the long-press dialog are paired with the BAL and handled by
        // deletePicture.
        disposeOn(DESTROY, RxUtil.joinEventStream(onBal.toObservable(), onDeletePicture.toObservable(), Pair::with)
                .subscribe(pair -> deletePicture(pair.getValue0(), pair.getValue1())));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balpicture, container, false);
        butterBind(view);

        recyclerAddress.setAdapter(adapterAddress);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerAddress.addItemDecoration(new ListSpacingDecorator.Builder(getContext()).horizontal()
                .paddingHorizontal(R.dimen.activity_vertical_margin)
                .startPadding(R.dimen.activity_horizontal_margin)
                .endPadding(R.dimen.activity_horizontal_margin)
                .build());

        recyclerBal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerBal.addItemDecoration(new ListSpacingDecorator.Builder(getContext()).horizontal()
                .paddingHorizontal(R.dimen.activity_vertical_margin)
                .startPadding(R.dimen.activity_horizontal_margin)
                .endPadding(R.dimen.activity_horizontal_margin)
                .build());

        // Only the BAL strip can be reordered: a drag starts on long press, not on move. The
        // adapter is wrapped before the manager is attached.
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        recyclerBal.setAdapter(dragDropManager.createWrappedAdapter(adapterBal));
        dragDropManager.attachRecyclerView(recyclerBal);

        photoViewAttacher = new PhotoViewAttacher(photoView);
        // A tap on the preview opens the gallery and a long press opens the options dialog. Both
        // join the event with the selection and drop it when nothing is selected, because
        // Optional::get would throw on an absent value.
        disposeOn(DESTROY_VIEW, RxUtil.joinEventStream(selectedUri(), RxPhotoView.tap(photoViewAttacher))
                .filter(Is::present).map(Optional::get).subscribe(this::openPicture));
        disposeOn(DESTROY_VIEW, RxUtil.joinEventStream(selectedUri(), RxPhotoView.longClick(photoViewAttacher))
                .filter(Is::present).map(Optional::get).subscribe(this::onOption));

        // switchMap drops a load still running for an older selection. Picasso's get() blocks, so
        // loading runs on a new thread and results come back on the main thread.
        // replay(1).refCount() shares one load between the two subscribers below.
        Observable<Optional<Bitmap>> bitmapStream = selectedUri().switchMap(uri ->
                getBitmap(uri).subscribeOn(Schedulers.newThread()).toObservable())
                .observeOn(AndroidSchedulers.mainThread()).replay(1).refCount();
        disposeOn(DESTROY_VIEW, bitmapStream.subscribe(bitmap -> {
            // A failed or absent load clears the preview and shows the empty placeholder; update()
            // makes the attacher recompute for the new drawable.
            photoView.setImageBitmap(bitmap.isPresent() ? bitmap.get() : null);
            photoViewAttacher.update();
            emptyImage.setVisibility(bitmap.isPresent() ? View.GONE : View.VISIBLE);
        }));

        // The initial background is the colour used for no bitmap; animations only start once a
        // second colour arrives.
        photoView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_light_light));
        // Each bitmap maps to its palette's light muted colour, or white if there is none.
        // buffer(2, 1) emits sliding pairs: colours A, B, C give [A, B] and then [B, C]. Each
        // change therefore animates from the previous colour to the new one over 250 ms.
        disposeOn(DESTROY_VIEW, bitmapStream.map(optional -> !optional.isPresent() ? ContextCompat.getColor(getContext(),
                R.color.green_light_light) : Palette.from(optional.get()).generate()
                .getLightMutedColor(ContextCompat.getColor(getContext(), R.color.white)))
                .buffer(2, 1).subscribe(list -> {
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), list.get(0), list.get(1));
                    colorAnimation.setDuration(250);
                    colorAnimation.addUpdateListener(animator -> photoView.setBackgroundColor((Integer) animator.getAnimatedValue()));
                    colorAnimation.start();
                }));

        return view;
    }

    /**
     * Gallery results carry the picked uri in data. For camera results the uri prepared before
     * launch is used and then cleared. Results other than OK are ignored, and unknown codes go to
     * the superclass.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_BAL_PIC: if (resultCode == Activity.RESULT_OK) onAddPictureBAL.onNext(data.getData()); break;
            case REQUEST_BAL_CAM: if (resultCode == Activity.RESULT_OK) {
                onAddPictureBAL.onNext(imageUri);
                imageUri = null;
            } break;
            case REQUEST_ADDR_PIC: if (resultCode == Activity.RESULT_OK) onAddPictureAddr.onNext(data.getData()); break;
            case REQUEST_ADDR_CAM: if (resultCode == Activity.RESULT_OK) {
                onAddPictureAddr.onNext(imageUri);
                imageUri = null;
            } break;
            default: super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The attacher wraps the discarded view; onCreateView makes a new one.
        photoViewAttacher = null;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // Only a present selection is saved; when the key is missing, defaultUri falls back to the
        // first picture.
        Optional<Uri> uri = selectedUri.getValue();
        if (uri.isPresent()) outState.putParcelable(SELECTED_URI, uri.get());
    }

    /**
     * Each new BAL reloads both strips through the onBal subscribers.
     */
    public void setBAL(BAL bal) {
        onBal.onNext(bal);
    }

    public Observable<BAL> onBAL() {
        return onBal.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> onBalUpdated() {
        return onUpdated.toObservable().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The gallery shows the strip that holds the picture, starting at its index; a uri not in the
     * address list is looked up in the BAL list.
     */
    private void openPicture(Uri uri) {
        ArrayList<Uri> uris = adapterAddress.getAllUris().contains(uri) ? adapterAddress.getAllUris() : adapterBal.getAllUris();
        startActivity(GalleryActivity.newIntent(getContext(), uris, uris.indexOf(uri)));
    }

    private void onOption(Uri uri) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.options)
                .items(R.array.prospect_picture_option)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Only the first option does anything: it sends the uri to onDeletePicture.
                    if (position == 0) onDeletePicture.onNext(uri);
                })
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Removes the uri from both strips and clears the selection. It then updates the entity that
     * owned the picture: the address when the uri equals the address picture, otherwise the BAL's
     * picture list. Finally it deletes the local file by the uri's path (pictures added here come
     * from Uri.fromFile) and notifies onUpdated.
     */
    private void deletePicture(BAL bal, Uri uri) {
        adapterBal.remove(uri);
        adapterAddress.remove(uri);
        selectedUri.onNext(Optional.<Uri>absent());
        if (uri.equals(bal.getAddress().getPicture())) {
            Address addr = bal.getAddress();
            addr.setPicture(null);
            prospectManager.updateAddress(addr);
        } else {
            bal.removeBalPicture(uri);
            prospectManager.updateBAL(bal);
        }
        new File(uri.getPath()).delete();
        onUpdated.onNext(RxUtil.NONE);
    }

    private Disposable bindBalPicture() {
        CompositeDisposable disposable = new CompositeDisposable();
        // Each BAL emission replaces the BAL strip's contents with its pictures.
        disposable.add(onBal.map(BAL::getPicturesAsUri).map(To::emptyIfNull).subscribe(adapterBal::setAll));
        disposable.add(adapterBal.onAddRequest().subscribe(__ -> onAddPictureBal()));
        // Each new uri is paired with the current BAL and copied through saveFile. A failed copy
        // is swallowed inside flatMap, so that picture is dropped without ending the stream.
        disposable.add(RxUtil.joinEventStream(onBal.toObservable(), onAddPictureBAL.toObservable(), Pair::with)
                .flatMap(pair -> saveFile(pair).toObservable().onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Runs on the main thread and uses the copied file, not the source uri.
                    // Updates entity, store, listeners, selection and strip in that order.
                    Uri uri = Uri.fromFile(pair.getValue1());
                    BAL bal = pair.getValue0();
                    bal.addPicture(uri);
                    prospectManager.updateBAL(bal);
                    onUpdated.onNext(RxUtil.NONE);
                    selectedUri.onNext(Optional.of(uri));
                    adapterBal.add(uri);
                }));

        return disposable;
    }

    private Disposable bindAddrPicture() {
        CompositeDisposable disposable = new CompositeDisposable();
        // The address strip mirrors the single address picture: it is cleared, then filled if the
        // picture is set.
        disposable.add(onBal.map(bal -> Optional.fromNullable(bal.getAddress().getPicture()))
                .subscribe(uri -> {
                    adapterAddress.clear();
                    if (uri.isPresent()) adapterAddress.add(uri.get());
                }));
        disposable.add(adapterAddress.onAddRequest().subscribe(__ -> onAddPictureAddress()));
        // Same save flow as for the BAL, but paired with the address, whose picture is replaced
        // rather than appended.
        disposable.add(RxUtil.joinEventStream(onBal.map(BAL::getAddress).toObservable(), onAddPictureAddr.toObservable(), Pair::with)
                .flatMap(pair -> saveFile(pair).toObservable().onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    Uri uri = Uri.fromFile(pair.getValue1());
                    Address address = pair.getValue0();
                    address.setPicture(Uri.fromFile(pair.getValue1()));
                    prospectManager.updateAddress(address);
                    onUpdated.onNext(RxUtil.NONE);
                    selectedUri.onNext(Optional.of(uri));
                    adapterAddress.add(uri);
                }));

        return disposable;
    }

    /**
     * Keeps the first element of the pair and swaps the source uri for the file that
     * saveBalPicture returns.
     */
    private <T> Single<Pair<T, File>> saveFile(Pair<T, Uri> pair) {

        return prospectManager.saveBalPicture(pair.getValue1()).map(file -> Pair.with(pair.getValue0(), file));
    }

    private Single<Optional<Bitmap>> getBitmap(final Optional<Uri> uri) {
        // Always succeeds: no selection, or an IOException from Picasso, yields absent, so the
        // preview shows the placeholder instead of the stream failing.
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(uri.isPresent() ? Optional.of(Picasso.with(getContext()).load(uri.get()).get()) : Optional.absent());
            } catch (IOException e) {
                emitter.onSuccess(Optional.absent());
            }
        });
    }

    private Observable<Optional<Uri>> selectedUri() {
        // Selecting the same picture again emits nothing, so its bitmap is not reloaded.
        return selectedUri.toObservable().distinctUntilChanged();
    }

    /**
     * Relies on onCreate having filled the adapters first. Example: with no saved key, two BAL
     * pictures and an address picture, it returns the first BAL picture.
     */
    private Uri defaultUri(Bundle savedInstanceState) {
        Uri uri = null;
        if (savedInstanceState != null) uri = savedInstanceState.getParcelable(SELECTED_URI);
        if (uri == null && adapterBal.getImageCount() > 0) uri = adapterBal.getImage(0);
        if (uri == null && adapterAddress.getImageCount() > 0) uri = adapterAddress.getImage(0);
        return uri;
    }

    /**
     * Position 0 takes a photo and position 1 picks from the gallery; any other position does
     * nothing.
     */
    private void onAddPictureAddress() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.title_take_picture)
                .items(R.array.option_take_picture)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0: onTakePictureAddress(); break;
                        case 1: onGetPictureAddress(); break;
                    }
                })
                .show();
    }

    /**
     * Creates an empty temp file in the download folder and exposes it through the FileProvider
     * authority so the camera app can write into it. The uri is stored before launch so
     * onActivityResult can find the photo. The annotation reruns this method once the camera
     * permission request with the same code is granted. A failure to create the file is reported
     * and shown as a toast.
     */
    @AfterPermissionGranted(REQUEST_PERM_CAMERA_A)
    private void onTakePictureAddress() {
        try {
            imageUri = FileProvider.getUriForFile(getContext(),
                    getContext().getString(R.string.authority_file_provider),
                    File.createTempFile("immo_pic_", null, Global.getGlobalDownloadFolder()));
            PictureUtil.takePicture(this, REQUEST_ADDR_CAM, REQUEST_PERM_CAMERA_A, imageUri);
        } catch (IOException e) {
            Error.report(e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the picker for the address strip and reruns after the storage permission with the same
     * code is granted.
     */
    @AfterPermissionGranted(REQUEST_PERM_STORAGE_A)
    private void onGetPictureAddress() {
        PictureUtil.getPicture(this, REQUEST_ADDR_PIC, REQUEST_PERM_STORAGE_A);
    }

    /**
     * Same choice dialog as for the address, routed to the BAL capture methods.
     */
    private void onAddPictureBal() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.title_take_picture)
                .items(R.array.option_take_picture)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0: onTakePictureBAL(); break;
                        case 1: onGetPictureBAL(); break;
                    }
                })
                .show();
    }

    /**
     * Same flow as onTakePictureAddress, but the result arrives as REQUEST_BAL_CAM and goes to the
     * BAL strip.
     */
    @AfterPermissionGranted(REQUEST_PERM_CAMERA_B)
    private void onTakePictureBAL() {
        try {
            imageUri = FileProvider.getUriForFile(getContext(),
                    getContext().getString(R.string.authority_file_provider),
                    File.createTempFile("immo_pic_", null, Global.getGlobalDownloadFolder()));
            PictureUtil.takePicture(this, REQUEST_BAL_CAM, REQUEST_PERM_CAMERA_B, imageUri);
        } catch (IOException e) {
            Error.report(e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the picker for the BAL strip; its result arrives as REQUEST_BAL_PIC.
     */
    @AfterPermissionGranted(REQUEST_PERM_STORAGE_B)
    private void onGetPictureBAL() {
        PictureUtil.getPicture(this, REQUEST_BAL_PIC, REQUEST_PERM_STORAGE_B);
    }
}
