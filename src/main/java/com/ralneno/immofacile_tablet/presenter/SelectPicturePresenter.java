/*
 * Manages five picture slots for a Bien, letting the user fill a slot from the camera or an image
 * picker, clear it, or browse the filled ones in a gallery. The current slots live in a
 * ReplayProcessor holding one Uri array, and each later change is written back to the Bien and
 * announced through listenUpdate. A chosen picture goes through publishUri, is resized and saved
 * as JPEG on an IO thread, then placed into a fresh array on the main thread. Between launching a
 * picker and the result, the target slot and camera Uri are kept in Icepick state, so the host
 * must forward onSaveInstanceState, onRestore, onActivityResult and onPermissionsGranted.
 */
package com.ralneno.immofacile_tablet.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.util.GalleryActivity;
import com.ralneno.immofacile_tablet.adapter.SelectPictureAdapter;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.UriUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUi;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.ralneno.immofacile_tablet.view.SelectPictureView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.processors.ReplayProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.javatuples.Pair;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectPicturePresenter extends BasePresenter {
    /**
     * Marks that no slot is pending; the conversion chain also uses it to tag a failed image so
     * that the filter drops it.
     */
    private static final int                                     NO_POSITION=-1;
    /**
     * Request codes route permission callbacks and activity results back to the right action, so
     * they must stay distinct from one another.
     */
    private static final int                                     REQUEST_PERM_STORAGE = 2;
    private static final int                                     REQUEST_PERM_CAMERA  = 3;
    private static final int                                     REQUEST_TAKE_PICTURE    = 4;
    private static final int                                     REQUEST_CHOOSE_PICTURE  = 5;

    /**
     * Replays only the latest slot array, so getValue gives the current state and a new subscriber
     * gets it at once; changes here emit a new copy rather than mutating the held array.
     */
    private              ReplayProcessor<Uri[]>                  publishUris;
    /**
     * Requests to put a Uri into a slot index, where a null Uri clears the slot.
     */
    private              PublishProcessor<Pair<Integer, Uri>> publishUri;
    private              PublishProcessor<Object>                publishUpdate;

    /**
     * The camera output Uri and the target slot are kept across the trip to another activity and
     * are saved with the instance state.
     */
    @State           Uri imageUri;
    @State           int position=NO_POSITION;

    /**
     * Caps the width of stored images: an image 3000 px wide by 2000 high comes out about 1024 by
     * 683. It is read at conversion time, so a change only affects later pictures.
     */
    private int maxWidth=1024;

    /**
     * Both constructors must create the processors before init, because init seeds and subscribes
     * to them.
     */
    public SelectPicturePresenter(final Activity activity,
                                  final Bien bien) {
        super(activity);
        publishUris   = ReplayProcessor.createWithSize(1);
        publishUri    = PublishProcessor.create();
        publishUpdate = PublishProcessor.create();
        init(bien);
    }

    /**
     * Same as the activity form, but the fragment becomes the caller used for permission requests
     * and activity launches.
     */
    public SelectPicturePresenter(final Fragment fragment,
                                  final Bien bien) {
        super(fragment);
        publishUris   = ReplayProcessor.createWithSize(1);
        publishUri    = PublishProcessor.create();
        publishUpdate = PublishProcessor.create();
        init(bien);
    }

    private void init(final Bien bien) {
        /**
         * Initialise le presenter en fonction des images du bien
         */
        Uri[] uris=new Uri[5];
        List<Uri> images=UriUtil.toUri(bien.getImages());
        // Only the first five images of the Bien are used; with fewer images, the remaining slots
        // stay null and show as empty.
        for(int i=0; i<images.size() && i<uris.length; i++) {
            uris[i]=images.get(i);
        }
        // Seeds the replay before the write-back chain subscribes, so that chain receives this
        // array first.
        publishUris.onNext(uris);


        // skip(1) drops the seeded array, so loading neither rewrites the Bien nor signals an
        // update. Each later array, empty slots included, becomes a list of strings that is stored
        // with setImages and then signalled as a Void value.
        publishUris
                .toObservable()
                .skip(1)
                .map(Arrays::asList)
                .map(UriUtil::toString)
                .doOnNext(bien::setImages)
                .map(To::Void)
                .subscribe(publishUpdate::onNext);

        /**
         * Conversion pour chaque image sélectionnée
         */
        publishUri
                .observeOn(Schedulers.io())
                .map(p->{
                    // A null Uri passes straight through to clear the slot. A non-null Uri is
                    // decoded by Picasso without using or filling its memory cache, scaled down to
                    // maxWidth, and written as a quality-90 JPEG into the product image folder.
                    if(p.getValue1()!=null) {
                        try {
                            Bitmap bitmap = Picasso
                                    .with(getContext())
                                    .load(p.getValue1())
                                    .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                                    .resize(maxWidth, Integer.MAX_VALUE)
                                    .centerInside()
                                    .get();

                            // The file name comes from the source Uri's hashCode, so picking the
                            // same source again overwrites the same local file.
                            File file=new File(Global.getProductImageFolder(),p.getValue1().hashCode() + ".jpg");

                            try (FileOutputStream out=new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG,90,out);
                            }

                            // From now on the slot points at the local copy rather than at the
                            // original source.
                            return Pair.with(p.getValue0(), Uri.fromFile(file));

                        } catch (final IOException e) {
                            com.ralneno.immofacile_tablet.util.Error.report(e);
                            // Tagging the failure with NO_POSITION makes the filter below discard
                            // it, so the slot keeps its previous image.
                            return Pair.with(NO_POSITION, (Uri) null);
                        }
                    }else{
                        return Pair.with(p.getValue0(),(Uri) null);
                    }
                })
                .filter(p->p.getValue0()!=NO_POSITION)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p->{
                    // Copies the current array so the replay emits a new instance, then sets the
                    // one slot. Example: [a,null,null,null,null] with pair (1,b) emits
                    // [a,b,null,null,null]. A request sent with no pending slot carries -1 and has
                    // already been filtered out.
                    Uri[] newUris = Arrays.copyOf(publishUris.getValue(), 5);
                    newUris[p.getValue0()] = p.getValue1();
                    publishUris.onNext(newUris);
                });
    }

    /**
     * Taps on an empty slot open the add dialog, taps on a filled slot open the gallery, and long
     * clicks open the options dialog. Each slot array updates the pictures and the per-slot
     * long-click setting. Disposing the returned CompositeDisposable detaches all of this.
     */
    public Disposable bind(final SelectPictureView view) {
        final CompositeDisposable disposable=new CompositeDisposable();

        // share() lets the two filtered subscriptions below use a single subscription to the
        // view's click stream.
        final Observable<Integer> listen=view
                .listenAddPicture()
                .share();

        // Each click is checked against the array current at that moment, so it reaches exactly
        // one of the two handlers.
        disposable.add(listen
                .filter(pos->publishUris.getValue()[pos]==null)
                .subscribe(this::onAddPicture));

        disposable.add(listen
                .filter(pos->publishUris.getValue()[pos]!=null)
                .subscribe(this::onOpenPicture));


        disposable.add(view
                .onLongClic()
                .subscribe(this::onOptionPicture));

        disposable.add(RxUi.bind(publishUris
                .toObservable(),
                view.setPicture()));

        // For each slot, receives a pair of the slot index and whether that slot currently holds a
        // picture.
        final Function canLongClic=view.setCanLongClick();

        // Makes one binding per slot, re-evaluated on every array emission; the bound of 5 must
        // match the array size.
        for(int i=0; i<5; i++) {
            final int pos=i;

            disposable.add(RxUi.bind(publishUris
                            .toObservable()
                            .map(grp->Pair.with(pos,grp[pos]))
                            .map(p->Pair.with(p.getValue0(),p.getValue1()!=null)),
                    canLongClic));
        }

        return disposable;
    }

    /**
     * Routes clicks the same way as the view variant, except that the adapter's option event opens
     * the gallery. On each change the whole array is pushed to the adapter as a list.
     */
    public Disposable bind(final SelectPictureAdapter adapter) {
        final CompositeDisposable disposable=new CompositeDisposable();

        final Observable<Integer> listen=adapter
                .listenAddPicture()
                .share();

        disposable.add(listen
                .filter(pos->publishUris.getValue()[pos]==null)
                .subscribe(this::onAddPicture));

        disposable.add(listen
                .filter(pos->publishUris.getValue()[pos]!=null)
                .subscribe(this::onOpenPicture));


        disposable.add(adapter
                .onOption()
                .subscribe(this::onOpenPicture));

        // Subscribes to the processor directly, so the adapter receives the current array straight
        // away through the replay.
        disposable.add(publishUris.subscribe(grp->adapter.setAll(Arrays.asList(grp))));

        return disposable;
    }

    /**
     * Emits after a slot change has been written to the Bien, and never for the initial load.
     */
    public Observable<Object> listenUpdate() {
        return publishUpdate.toObservable();
    }

    /**
     * The host must call this when it saves its state, so a pending camera or picker request keeps
     * its slot and output Uri.
     */
    public void onSaveInstanceState(final Bundle outState) {
        Icepick.saveInstanceState(this,outState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result carries the picked Uri in data, while a camera photo was already
        // written to imageUri. Both cases clear the pending state whatever the result, and other
        // request codes are ignored.
        switch (requestCode) {
            case REQUEST_CHOOSE_PICTURE:
                if(resultCode == Activity.RESULT_OK) {
                    setPicture(this.position, data.getData());
                }
                this.imageUri=null;
                this.position=NO_POSITION;
                break;

            case REQUEST_TAKE_PICTURE:
                if(resultCode == Activity.RESULT_OK) {
                    setPicture(this.position,this.imageUri);
                }
                this.imageUri=null;
                this.position=NO_POSITION;
                break;
        }
    }

    /**
     * This only queues the request; the slot changes later, once conversion finishes on the IO
     * thread.
     */
    private void setPicture(final int index, Uri pictureUri) {
        publishUri.onNext(Pair.with(index,pictureUri));
    }

    /**
     * Must run before an activity result is delivered after recreation, so that position and
     * imageUri are back when onActivityResult reads them.
     */
    public void onRestore(final Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this,savedInstanceState);
    }

    /**
     * Slot
     */

    private void onAddPicture(final int index) {
        // Stores the target slot before starting either action, because the result arrives later
        // in onActivityResult. Item 0 starts the camera and item 1 the file picker, so the entry
        // order decides which one runs.
        new MaterialDialog.Builder(getContext())
                .title(R.string.title_take_picture)
                .items(R.array.option_take_picture)
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
                        case 0:
                            position=index;
                            pictureWithCamera();
                            break;
                        case 1:
                            position=index;
                            pictureByFile();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    private void onOpenPicture(final int index) {
        // Collects only the filled slots so the gallery has no gaps, and finds the start index by
        // looking up the tapped slot's Uri in that list. Example: [a,null,b,null,null] tapped at 2
        // gives [a,b] and start 1.
        final ArrayList<Uri> urls=new ArrayList<>();

        for(Uri uri : publishUris.getValue()) {
            if(uri!=null) {
                urls.add(uri);
            }
        }

        startActivity(GalleryActivity.newIntent(getContext(), urls,urls.indexOf(publishUris.getValue()[index])));
    }

    private void onOptionPicture(final int index) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.options)
                .items(R.array.select_option_parameter)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // Item 0 replaces the picture through the add dialog, and item 1 clears the
                    // slot by sending a null Uri.
                    switch (which) {
                        case 0:
                            onAddPicture(index);
                            break;
                        case 1:
                            setPicture(index,null);
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    /**
     * Without CAMERA permission, it asks through whichever Activity or Fragment is the caller, and
     * the action is run again once permission is granted. With permission, it creates a temp file
     * and hands the camera a FileProvider Uri to write the photo into.
     */
    @AfterPermissionGranted(REQUEST_PERM_CAMERA)
    public void pictureWithCamera() {
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            if(getCaller() instanceof Activity) {
                EasyPermissions.requestPermissions((Activity) getCaller(),
                        getContext().getString(R.string.we_need_access_camera),
                        REQUEST_PERM_CAMERA, Manifest.permission.CAMERA);
            }else{
                EasyPermissions.requestPermissions((Fragment) getCaller(),
                        getContext().getString(R.string.we_need_access_camera),
                        REQUEST_PERM_CAMERA, Manifest.permission.CAMERA);
            }
        } else {
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // A null suffix makes File.createTempFile use the .tmp extension.
                File photoFile = File.createTempFile("immo_pic_", null, Global.getGlobalDownloadFolder());
                // Continue only if the File was successfully created

                imageUri = FileProvider.getUriForFile(getContext(), getContext().getString(R.string.authority_file_provider), photoFile);
                // imageUri is set before launching, so onActivityResult, even after a restore,
                // knows where the photo was written.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                // When no activity can handle the intent, it offers to open the store instead of
                // launching.
                if(Divers.activitiesAvailable(takePictureIntent)) {
                    startActivityForResult(Intent.createChooser(takePictureIntent,getContext().getString(R.string.picture_chooser)), REQUEST_TAKE_PICTURE);
                }else{
                    new MaterialDialog.Builder(getContext())
                            .title(R.string.information)
                            .content(R.string.we_need_app_camera)
                            .positiveText(R.string.play_store)
                            .onPositive((dialog1,part)-> startActivity(storeIntent()))
                            .negativeText(android.R.string.cancel)
                            .show();
                }
            } catch (IOException e) {
                // If the temp file cannot be created, nothing is launched and position stays set
                // to the chosen slot.
                com.ralneno.immofacile_tablet.util.Error.report(e);
                e.printStackTrace();
            }
        }
    }


    @AfterPermissionGranted(REQUEST_PERM_STORAGE)
    public void pictureByFile() {
        Context context = getContext();

        if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if(getCaller() instanceof Activity) {
                EasyPermissions.requestPermissions((Activity) getCaller(),
                        context.getString(R.string.we_need_access_picture),
                        REQUEST_PERM_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }else{
                EasyPermissions.requestPermissions((Fragment) getCaller(),
                        context.getString(R.string.we_need_access_picture),
                        REQUEST_PERM_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else {
            // Select image from gallery
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            if(Divers.activitiesAvailable(intent)) {
                startActivityForResult(Intent.createChooser(intent, context.getString(R.string.picture_chooser)), REQUEST_CHOOSE_PICTURE);
            }else{
                new MaterialDialog.Builder(context)
                    .title(R.string.information)
                    .content(R.string.we_need_app_picture)
                    .positiveText(R.string.play_store)
                    .onPositive((dialog1, which) -> startActivity(storeIntent()))
                    .negativeText(android.R.string.cancel)
                    .show();
            }
        }
    }

    /**
     * Names the file from the current time in the app's external pictures folder and deletes any
     * existing file with that name; it does not create the file.
     */
    public static File createTempImageFile(final Context context) {
        File dir=context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File file=new File(dir,"md_"+System.currentTimeMillis()+".jpg");
        if(file.exists()) {
            file.delete();
        }

        return file;
    }


    /**
     * The host must forward this so that the action whose permission was just granted runs again.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case REQUEST_PERM_CAMERA:
                pictureWithCamera();
                break;
            case REQUEST_PERM_STORAGE:
                pictureByFile();
                break;
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Only conversions that start after this call use the new width.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Opens the store's apps page in whatever app handles ACTION_VIEW for that address.
     */
    private static Intent storeIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps"));
    }
}
