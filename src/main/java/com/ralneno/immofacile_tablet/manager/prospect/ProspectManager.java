/*
 * Manages one owner's prospect sheet, made of a JSON snapshot file holding the Feuille plus the
 * addresses and BALs kept in ProspectDBHelper. Reads merge the two by taking the file and
 * replacing its addresses with those from the database, then cache the result in memory. Every
 * mutation goes through notifyUpdate, which drops that cache and emits on a processor; prospect()
 * turns those signals into fresh reloads. Remote loading, resetting to the file's addresses and
 * sending modifications all reset the remembered last opened BAL.
 */
package com.ralneno.immofacile_tablet.manager.prospect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.preference.ConfigPreference;
import com.ralneno.immofacile_tablet.preference.UserPreference;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.ralneno.immofacile_tablet.util.images.ImageUtil;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.common.base.Objects;
import com.google.common.base.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class ProspectManager {

    /**
     * Weak references let unused managers be collected; cleared entries are pruned lazily during
     * lookup.
     */
    private static Collection<WeakReference<ProspectManager>> managers = new ArrayList<>();

    private PublishProcessor<Object> update;
    private String owner;

    private Feuille feuille;

    private ProspectManager(String owner) {
        this.update = PublishProcessor.create();
        this.owner = owner;
    }

    /**
     * Returns the live manager for this owner or registers a new one. The method is synchronized
     * on the class, so concurrent callers share one instance.
     */
    public synchronized static ProspectManager getInstance(String owner) {
        Iterator<WeakReference<ProspectManager>> managerIterator = managers.iterator();
        while (managerIterator.hasNext()) {
            ProspectManager manager = managerIterator.next().get();
            if (manager == null) {
                managerIterator.remove();
            } else if (owner.equals(manager.getOwner())) {
                return manager;
            }
        }

        ProspectManager manager = new ProspectManager(owner);
        managers.add(new WeakReference<>(manager));
        return manager;
    }

    public void createBAL(BAL bal, int addressId) {
        dbHelper().create(bal, addressId);
        notifyUpdate();
    }

    public void deleteBAL(int balId) {
        dbHelper().delete(balId);

        // The value is unboxed only after the null check, and the remembered BAL is cleared only
        // when it is the one deleted.
        Integer lastOpenedBALId = UserPreference.get(owner).lastOpenedBAL();
        if (lastOpenedBALId != null && lastOpenedBALId == balId) {
            UserPreference.get(owner).setLastOpenedBAL(null);
        }

        notifyUpdate();
    }

    public void updateBAL(BAL bal) {
        dbHelper().update(bal);

        notifyUpdate();
    }

    public void createAddress(Address address) {
        dbHelper().create(address);
        notifyUpdate();
    }

    public void updateAddress(Address address) {
        dbHelper().update(address);
        notifyUpdate();
    }

    public void deleteAddress(int addressId) {
        // Only the BALs of this address are removed here, while the last opened BAL is cleared
        // whatever it was.
        dbHelper().deleteBalOfAddress(addressId);
        UserPreference.get(owner).setLastOpenedBAL(null);
        notifyUpdate();
    }

    public Observable<Object> onUpdate() {
        return update.toObservable();
    }

    /**
     * Bursts of updates within 300 ms collapse into one reload, and the leading NONE triggers an
     * immediate first load. Load errors, including a missing file, become an absent value instead
     * of ending the stream.
     */
    public Observable<Optional<Feuille>> prospect() {
        return onUpdate()
                .debounce(300, TimeUnit.MILLISECONDS)
                .startWith(RxUtil.NONE)
                .flatMapSingle(a -> getProspect()
                        .map(Optional::of)
                        .onErrorReturnItem(Optional.absent())
                );
    }

    public String getOwner() {
        return owner;
    }

    public void loadRemoteProspect() {
        // Clearing first wipes the database, the file and the cache, so stale data is not mixed
        // with the download. saveProspect then writes the new file and addresses before the final
        // notification.
        clear();

        remoteProspect()
                .subscribe(feuille -> notifyUpdate());
    }

    public Single<File> saveBalPicture(Uri uri) {
        // The picture is first scaled to the owner's configured maximum width, then written on the
        // io scheduler.
        return Single.just(uri)
                .flatMap(addedUri -> ImageUtil.getPictureByWidthAsync(uri, ConfigPreference.get(owner).getMaxPictureWidth()))
                .flatMap(bitmap -> saveBalBitmap(bitmap));
    }

    private Single<File> saveBalBitmap(Bitmap bitmap) {
        return Single.<File>create((emitter) -> {
            try {
                File file = File.createTempFile("pic", null, Global.getProspectImageFolder(owner));
                BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
                // Bitmaps with an alpha channel go to PNG to keep transparency and the rest to
                // JPEG, both at quality 100. The output is a temp file with a "pic" prefix in the
                // owner's prospect image folder.
                if (bitmap.hasAlpha()) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }

                stream.close();

                emitter.onSuccess(file);
            } catch (IOException exception) {
                emitter.onError(exception);
            }
        })
                .cast(File.class)
                .subscribeOn(Schedulers.io());
    }

    public void clear() {
        dbHelper().clearAll();
        getFile().delete();
        UserPreference.get(owner).setLastOpenedBAL(null);

        notifyUpdate();
    }

    public Single<Object> eraseAllModification() {
        // Runs on subscription, before the file is read. The addresses stored in the file then
        // replace the database content, discarding local edits.
        return initialProspect().doOnSubscribe(a -> {
            dbHelper().clearAll();
            UserPreference.get(owner).setLastOpenedBAL(null);
        }).doOnSuccess(feuille -> {
            for (Address address : feuille.getAddresses()) {
                dbHelper().create(address);
            }

            notifyUpdate();
        }).map(e -> RxUtil.NONE);
    }

    public boolean haveLocalData() {
        return getFile().exists();
    }

    public Single<Feuille> getProspect() {
        return Single.<Feuille>create((emitter) -> {
            // Without the snapshot file there is nothing to merge, so the Single fails with
            // NotFoundException.
            if (getFile().exists()) {
                try {
                    emitter.onSuccess(updatedProspectSync());
                } catch (IOException exception) {
                    emitter.onError(exception);
                }
            } else {
                emitter.onError(new Resources.NotFoundException());
            }
        })
                .cast(Feuille.class)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Matches on street id and numero, using Objects.equal so that a null numero matches a null
     * numero. If nothing matches, a new address is created on the same street.
     */
    public Single<Address> getOrCreateAddress(int id, @Nullable String numero) {
        return getProspect().map(Feuille::getAddresses)
                .flatMap(addresses -> {
                    for (Address address : addresses) {
                        if (id == address.getStreetId() && Objects.equal(numero, address.getNumero()))
                            return Single.just(address);
                    }

                    return createNumeroAddress(addresses, id, numero);
                });
    }

    private Single<Address> createNumeroAddress(Collection<Address> addresses, int streetId, @NonNull String numero) {
        return Single.<Address>create((emitter) -> {
            for (Address address : addresses) {
                if (streetId == address.getStreetId()) {
                    // The first address found on the street serves as a template. Its id, remote
                    // id, BALs and timestamp are reset so the insert creates a new local row that
                    // differs only by the given numero.
                    Address newAddress = address.copy();

                    newAddress.setId(0);
                    newAddress.setLastModified(DateTime.now());
                    newAddress.setRemoteId(null);
                    newAddress.setBals(null);
                    newAddress.setNumero(numero);

                    newAddress.insert();

                    emitter.onSuccess(newAddress);
                    return;
                }
            }

            // No address on that street exists to copy from.
            emitter.onError(new Resources.NotFoundException());
        });
    }

    /**
     * Reads the file as downloaded, without the database addresses.
     */
    private Feuille initialProspectSync() throws IOException {
        return RetrofitAPI.objectMapper()
                .readValue(getFile(), Feuille.class);
    }

    Single<Feuille> initialProspect() {
        return Single.<Feuille>create((emitter) -> {
            try {
                emitter.onSuccess(initialProspectSync());
            } catch (IOException exception) {
                emitter.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .cast(Feuille.class);
    }

    /**
     * Synchronized with notifyUpdate so the cache cannot be reset mid-build. A cached sheet is
     * returned until the next update invalidates it.
     */
    private synchronized Feuille updatedProspectSync() throws IOException {
        if (feuille != null)
            return feuille;

        feuille = RetrofitAPI.objectMapper()
                .readValue(getFile(), Feuille.class);

        // The file's addresses are replaced wholesale by the database ones, so local edits win.
        feuille.setAddresses(new ArrayList<>(dbHelper().getAllAddress()));

        return feuille;
    }

    private Single<Feuille> remoteProspect() {
        return RetrofitAPI.get().withOwner(owner).getProspectApi().feuille()
                .to(RxUtil::network)
                .flatMapSingle(this::saveProspect);
    }

    private Single<Feuille> saveProspect(Feuille feuille) {
        return Single.<Feuille>create((emitter) -> {
            try {
                RetrofitAPI.objectMapper()
                        .writeValue(getFile(), feuille);

                // Unlike saveInitialProspect, this also stores the addresses in the database.
                dbHelper().create(feuille.getAddresses());
                emitter.onSuccess(feuille);
            } catch (IOException exception) {
                emitter.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .cast(Feuille.class);
    }

    Single<Feuille> saveInitialProspect(Feuille feuille) {
        return Single.<Feuille>create((emitter) -> {
            try {
                RetrofitAPI.objectMapper()
                        .writeValue(getFile(), feuille);

                emitter.onSuccess(feuille);
            } catch (IOException exception) {
                emitter.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .cast(Feuille.class);
    }

    public RxSendProspect sendModification() {
        // Reset before sending. The builder gets the owner's database helper, a prospect API built
        // with shouldBeNotified(false), and this manager.
        UserPreference.get(owner).setLastOpenedBAL(null);

        return new RxSendProspect.Builder()
                .withDbHelper(ProspectDBHelper.getInstance(owner))
                .withProspectAPI(RetrofitAPI.get().withOwner(owner).shouldBeNotified(false).getProspectApi())
                .withManager(this)
                .build();
    }

    void notifyUpdate() {
        // The cache is nulled before emitting, so subscribers that reload see current data.
        synchronized (this) {
            feuille = null;
        }

        update.onNext(RxUtil.NONE);
    }

    private File getFile() {
        return new File(Global.getAccountFolder(owner), "prospect.json");
    }

    private ProspectDBHelper dbHelper() {
        return ProspectDBHelper.getInstance(owner);
    }
}
