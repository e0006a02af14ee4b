/*
 * Pushes local changes to a prospect sheet to the server, then saves a snapshot that matches what
 * the server accepted. send() compares the initial and current address lists. sendAddress and
 * sendBals turn each new, changed or removed address, BAL or picture into a Single, and send()
 * runs those Singles one after another. Each task records its failure in the shared result builder
 * and then swallows the error, so one failed request does not stop the chain. Progress is
 * published as completed tasks over counted tasks, and backSync runs last to store the reconciled
 * sheet as the new initial prospect.
 */
package com.ralneno.immofacile_tablet.manager.prospect;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.database.prospect.ProspectDBHelper;
import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.exception.ResponseException;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.request.api.ProspectAPI;
import com.ralneno.immofacile_tablet.util.DiffUtil;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.processors.ReplayProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxSendProspect {

    private final ProspectAPI prospectAPI;
    private final ProspectDBHelper dbHelper;
    private final ProspectManager manager;

    /**
     * Replays only the latest percentage, so a subscriber that joins mid-send still gets the
     * current value; it is completed when send() terminates.
     */
    private ReplayProcessor<Integer> progress = ReplayProcessor.createWithSize(1);
    /**
     * Null until send() is called; it then serves both as the single-use guard and as the
     * collector of failures from every task.
     */
    private SendProspectResult.Builder result;
    /**
     * Progress is currentTaskCount over taskToDo. taskToDo can still grow while the chain runs,
     * because a new address builds and counts its BAL tasks only after it has been created.
     */
    private int currentTaskCount = 0;
    private int taskToDo = 0;

    private RxSendProspect(Builder builder) {
        prospectAPI = builder.prospectAPI;
        dbHelper = builder.dbHelper;
        manager = builder.manager;
    }

    /**
     * Zips both address lists into a task list and runs the tasks strictly in order with concat.
     * It then builds the result, saves the reconciled sheet with backSync and emits the result,
     * not the saved sheet. An empty task list still goes through backSync, and
     * lastElement().toSingle(NONE) reduces the task emissions to a single completion signal.
     */
    public Single<SendProspectResult> send() {

        // A second call throws, because the counters and the result builder belong to the
        // instance.
        if (result != null) throw new IllegalStateException();
        result = new SendProspectResult.Builder();
        taskToDo++;    // counts the back sync task

        return Single.zip(manager.initialProspect().map(Feuille::getAddresses),
                manager.getProspect().map(Feuille::getAddresses),
                this::sendAddress)
                .flatMap(tasks -> tasks.isEmpty() ?
                        Single.just(RxUtil.NONE) : Single.concat(tasks).lastElement().toSingle(RxUtil.NONE))
                .map(__ -> result.build())
                .flatMap((res) -> backSync(res)
                        .map((__) -> res))
                .doAfterTerminate(() -> {
                    // Runs after both success and error, so onProgress subscribers always see
                    // completion.
                    progress.onComplete();
                    manager.notifyUpdate();
                });
    }

    /**
     * Only addresses in the updated list are visited. An address without a remote id is new: it is
     * queued for creation together with its BALs only if it has at least one BAL, and is skipped
     * otherwise. An address with a remote id is matched to the initial address by remote id, and
     * its BALs are compared against that address's BALs, or against an empty list when no initial
     * address matches.
     */
    private List<Single<Object>> sendAddress(Collection<Address> oldAdresses,
                                             Collection<Address> updatedAdresses) {
        List<Single<Object>> tasks = new ArrayList<>();

        for (Address updatedAdresse : updatedAdresses) {
            if (updatedAdresse.getRemoteId() == null) {
                if (!updatedAdresse.getBals().isEmpty()) {
                    tasks.add(createAddressAndBals(updatedAdresse));
                }
            } else { // update address if have remote id
                Optional<Address> initialAddress = Iterables.tryFind(oldAdresses, a -> updatedAdresse.getRemoteId()
                        .equals(a.getRemoteId()));

                if (updatedAdresse.getLastModified() != null) {
                    // The Maybe is empty when the picture did not change; toSingle(NONE) turns it
                    // into a Single like every other task.
                    tasks.add(updateAddressPicture(
                            updatedAdresse,
                            initialAddress.isPresent() ? initialAddress.get().getPicture() : null)
                            .toSingle(RxUtil.NONE));
                }

                tasks.addAll(sendBals(initialAddress.isPresent() ? initialAddress.get()
                        .getBals() : Collections
                        .emptyList(), updatedAdresse.getBals()));
            }
        }
        return tasks;
    }

    /**
     * A BAL without a remote id is created. A BAL with a remote id and a non-null lastModified is
     * updated against the initial BAL with the same id; Iterables.find throws when oldBals has no
     * such BAL. BALs with a remote id and no lastModified get no task. Example: old ids {1,2,3}
     * and updated ids {1,3,null} give one create and a delete task for id 2.
     */
    private List<Single<Object>> sendBals(Collection<BAL> oldBals, Collection<BAL> updatedBals) {
        List<Single<Object>> tasks = new ArrayList<>();

        for (BAL updatedBal : updatedBals) {
            if (updatedBal.getRemoteId() == null) {
                tasks.add(createBal(updatedBal));
                continue;
            }

            if (updatedBal.getRemoteId() != null && updatedBal.getLastModified() != null) {
                tasks.add(updateBal(Iterables.find(oldBals, b -> updatedBal.getRemoteId()
                        .equals(b.getRemoteId())), updatedBal));
            }
        }

        // old bals whose remote id is no longer in the updated list are deleted
        Iterable<Integer> updateIds = Iterables.transform(updatedBals, BAL::getRemoteId);
        Iterable<Integer> deletedIds = Iterables.transform(oldBals, BAL::getRemoteId);

        Iterables.removeAll(deletedIds, Lists.newArrayList(updateIds));
        Iterable<BAL> deletedBals = Iterables.transform(deletedIds, id -> Iterables.find(oldBals, bal -> bal
                .getRemoteId()
                .equals(id)));

        for (BAL deletedBal : deletedBals) {
            tasks.add(deleteBal(deletedBal));
        }

        // Each task in this list increments progress once when it finishes, whether it succeeded
        // or not.
        taskToDo += tasks.size();

        return tasks;
    }

    /**
     * Counts one step for the address itself. Its BAL tasks are built inside flatMap, only after
     * createAddress succeeds, and they run against an empty old list, so every BAL is created.
     * Errors from the BALs and from the address both become NONE, so the outer concat keeps going,
     * and the address step is counted in either case.
     */
    private Single<Object> createAddressAndBals(Address updatedAddress) {
        taskToDo++;
        return createAddress(updatedAddress)
                .flatMap(__ -> Single.concat(sendBals(Collections.emptyList(), updatedAddress.getBals()))
                        .onErrorReturnItem(RxUtil.NONE)
                        .defaultIfEmpty(RxUtil.NONE)
                        .lastElement()
                        .toSingle())
                .onErrorReturnItem(RxUtil.NONE)
                .doOnSuccess(__ -> incrementProgress());
    }

    /**
     * Emits the new remote id. A 201 stores the id, clears lastModified and persists the address.
     * A 200 with error code 1 is recorded as a geolocation failure, and any other response as a
     * creation failure. Every non-201 response continues as a ResponseException. The first
     * doOnError sits before flatMap, so it only sees errors from the call itself, and no failure
     * is recorded twice.
     */
    private Single<Integer> createAddress(Address updatedAddress) {
        return prospectAPI.createNumAddress(updatedAddress.getStreetId(), updatedAddress.getNumero
                ())
                .doOnError(__ -> result.failCreateAddress(updatedAddress))
                .flatMap(response -> {
                    if (response.code() == 201) {
                        updatedAddress.setRemoteId(response.body().getId());
                        updatedAddress.setLastModified(null);
                        updatedAddress.update();
                        return Single.just(response.body().getId());
                    }

                    if (response.code() == 200 && response.body().getErrorCode() == 1) {
                        Crashlytics.log(Log.ERROR, "prospect", "Could not create " + updatedAddress +
                                " due to geoloc");
                        result.unableGeoloc(updatedAddress);
                    } else {
                        Crashlytics.log(Log.ERROR, "prospect", "Could not create " +
                                updatedAddress);
                        result.failCreateAddress(updatedAddress);
                    }

                    return Single.error(new ResponseException(response));
                })
                .doOnError(Error::reportRequest)
                .flatMap(created -> updateAddressPicture(updatedAddress, null)
                        .map((__) -> created)
                        .defaultIfEmpty(created)
                        .toSingle());

    }

    /**
     * The response body is the new remote id, which the picture uploads need. The old picture list
     * is empty, so every local file picture is uploaded. Picture errors are absorbed inside
     * updateBalPicture, so a recorded failCreateBal comes from the create call. lastModified is
     * cleared and persisted only on success.
     */
    private Single<Object> createBal(BAL bal) {
        return prospectAPI.createBAL(bal)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(response.body());
                    }
                    return Single.error(new ResponseException(response));
                })
                .doOnSuccess(bal::setRemoteId)
                .flatMap((__) -> updateBalPicture(bal, new ArrayList<>()))
                .doOnError(e -> {
                    Crashlytics.log(Log.ERROR, "prospect", "Could not create " + bal);
                    result.failCreateBal(bal);
                })
                .doOnError(Error::reportRequest)
                .doOnSuccess(__ -> {
                    bal.setLastModified(null);
                    bal.update();
                })
                .onErrorReturn(__ -> RxUtil.NONE)
                .map(__ -> RxUtil.NONE)
                .doOnSuccess(__ -> incrementProgress());
    }

    /**
     * Same shape as createBal. The old BAL's picture URIs let updateBalPicture delete pictures
     * that were removed locally.
     */
    private Single<Object> updateBal(BAL oldBal, BAL updatedBal) {
        return prospectAPI.updateBAL(updatedBal.getRemoteId(), updatedBal)
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(RxUtil.NONE);
                    }
                    return Single.error(new ResponseException(response));
                })
                .flatMap(__ -> updateBalPicture(updatedBal, oldBal.getPicturesAsUri()))
                .doOnError(e -> {
                    Crashlytics.log(Log.ERROR, "prospect", "Could not update " + updatedBal);
                    result.failUpdateBal(updatedBal);
                })
                .doOnError(Error::reportRequest)
                .doOnSuccess(__ -> {
                    updatedBal.setLastModified(null);
                    updatedBal.update();
                })
                .onErrorReturn(__ -> RxUtil.NONE)
                .doOnSuccess(__ -> incrementProgress());
    }

    /**
     * The failure is recorded and then turned into NONE; a successful delete changes nothing
     * locally.
     */
    private Single<Object> deleteBal(BAL bal) {
        return prospectAPI.deleteBAL(bal.getRemoteId())
                .flatMap(response -> {
                    if (response.isSuccessful()) {
                        return Single.just(RxUtil.NONE);
                    }
                    return Single.error(new ResponseException(response));
                })
                .doOnError(e -> {
                    Crashlytics.log(Log.ERROR, "prospect", "Could not delete " + bal);
                    result.failDeleteBal(bal);
                })
                .doOnError(Error::reportRequest)
                .onErrorReturnItem(RxUtil.NONE)
                .doOnSuccess(__ -> incrementProgress());
    }

    /**
     * Integer percentage: after 3 of 8 tasks it emits (3*100)/8 = 37. Once send() has run,
     * taskToDo is at least 1.
     */
    private void incrementProgress() {
        progress.onNext((++currentTaskCount * 100) / taskToDo);
    }

    /**
     * Builds the sheet that should count as already on the server. It starts from a copy of the
     * current sheet and drops addresses whose creation or geolocation failed, as well as BALs
     * whose creation failed. BALs whose update or delete failed fall back to their initial
     * version. The sheet is saved through saveInitialProspect, and the final progress step is the
     * one counted in send().
     */
    private Single<Feuille> backSync(SendProspectResult result) {
        return Single.zip(manager.initialProspect(), manager.getProspect(), (old, newprospect) -> {
            ArrayList<Address> address = new ArrayList<>();
            List<BAL> initialBals = new ArrayList<>();

            // All initial BALs are flattened into one list, so a failed BAL can be restored by
            // remote id whatever address it came from.
            for (Address address1 : old.getAddresses()) {
                initialBals.addAll(address1.getBals());
            }

            for (Address newAdresse : newprospect.getAddresses()) {
                if (Iterables.contains(Iterables.concat(result.getFailCreateAddress(), result.getUnableGeoloc()),
                        newAdresse)) {
                    continue;
                }

                List<BAL> bals = new ArrayList<>();
                for (BAL newBal : newAdresse.getBals()) {
                    if (Iterables.contains(Iterables.concat(result.getFailUpdateBal(), result.getFailDeleteBal()),
                            newBal)) {
                        // Iterables.find throws when no initial BAL has this remote id.
                        bals.add(Iterables.find(initialBals, b -> b.getRemoteId().equals(newBal
                                .getRemoteId())));
                    } else if (!result.getFailCreateBal().contains(newBal)) {
                        bals.add(newBal);
                    }
                }

                // A BAL whose delete failed is no longer in the new address, so it is kept from
                // the initial address with the same remote id.
                Optional<Address> oldAdresse = Iterables.tryFind(old.getAddresses(), a -> newAdresse
                        .getRemoteId() != null && newAdresse.getRemoteId().equals(a.getRemoteId()));
                if (oldAdresse.isPresent()) {
                    for (BAL oldBal : oldAdresse.get().getBals()) {
                        if (Iterables.contains(result.getFailDeleteBal(), oldBal)) {
                            bals.add(oldBal);
                        }
                    }
                }

                // The copy, not the current address, receives the reconciled BAL list.
                Address adresseCopy = newAdresse.copy();
                adresseCopy.setBals(bals);
                address.add(adresseCopy);
            }

            Feuille feuilleCopy = newprospect.copy();
            feuilleCopy.setAddresses(address);

            return feuilleCopy;
        }).flatMap(manager::saveInitialProspect)
                .doOnSuccess((__) -> incrementProgress()); // Backsync
    }

    /**
     * Pictures that are in oldPictures but no longer on the BAL are deleted on the server and
     * evicted from Picasso's cache. Pictures with the file scheme are local and are uploaded as
     * JPEG multipart parts named "file"; any other URI gets no request. Uploads run in order, then
     * the BAL is reloaded and its picture list replaced with the server's list. On any error the
     * current list is kept, so this method never emits an error.
     */
    private Single<Object> updateBalPicture(BAL bal, List<Uri> oldPictures) {
        List<Single<?>> tasks = new ArrayList<>();

        // Delete
        for (Uri uri : oldPictures) {
            if (!bal.getPicturesAsUri().contains(uri)) {  // delete
                tasks.add(prospectAPI.deletePictureBal(bal.getRemoteId(), uri.toString())
                        .doOnSuccess(__ -> Picasso.with(MyApplication.getContext()).invalidate(uri)));
            }
        }

        // Create
        for (Uri uri : bal.getPicturesAsUri()) {
            if (uri.getScheme().equals("file")) {
                File imageFile = new File(uri.getPath());
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageFile
                        .getName(), RequestBody.create(MediaType.parse("image/jpeg"), imageFile));
                tasks.add(prospectAPI.addPictureBal(bal.getRemoteId(), file));
            }
        }

        // With nothing to delete or upload, no request is made and the picture list is left as it
        // is.
        if (tasks.isEmpty()) {
            return Single.just(RxUtil.NONE);
        } else {
            return Single.concat(tasks)
                    .lastElement()
                    .toSingle()
                    .flatMap((__) -> prospectAPI.getBAL(bal.getRemoteId())
                            .map(response -> response.body().getPictures()))
                    .onErrorReturn(__ -> bal.getPictures())
                    .doOnSuccess(bal::setPictures)
                    .map(To::Void);
        }
    }

    /**
     * DiffUtil.compound compares the old and current picture and yields an action type and a
     * value. "update" falls through to "create" after evicting the old image, so both upload
     * action.value, read as a local file path. Any other type means no request and an empty Maybe,
     * which adds no progress step.
     */
    private Maybe<Object> updateAddressPicture(Address address, @Nullable Uri oldPicture) {
        DiffUtil.Action<Uri> action = DiffUtil.compound(oldPicture, address.getPicture());
        Single<Object> task;

        switch (action.type) {
            case "update":
                Picasso.with(MyApplication.getContext()).invalidate(oldPicture);
            case "create":
                File imageFile = new File(action.value.getPath());
                MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageFile
                        .getName(), RequestBody.create(MediaType.parse("image/jpeg"), imageFile));
                task = prospectAPI.setPictureAddr(address.getRemoteId(), file)
                        .map(To::Void);
                break;
            case "delete":
                Picasso.with(MyApplication.getContext()).invalidate(oldPicture);
                task = prospectAPI.deletePictureAddr(address.getRemoteId())
                        .map(To::Void);
                break;
            default:
                task = null;
                break;
        }

        if (task != null) {
            // Counted when the task is built, both when sendAddress plans the tasks and when
            // createAddress calls this mid-run.
            taskToDo++;
        }

        // After the request the address is reloaded to take the server's picture URL; if the
        // request or the reload fails, the old picture is kept. In both cases lastModified is
        // cleared, the address is persisted and one progress step is counted.
        return task == null ?
                Maybe.empty() :
                task.flatMap((__) -> prospectAPI.getAddress(address.getRemoteId())
                        .map(response -> Optional.fromNullable(response.body().getPicture())))
                        .onErrorReturn(__ -> Optional.fromNullable(oldPicture))
                        .doOnSuccess((url) -> {
                            address.setPicture(url.isPresent() ? url.get() : null);
                            address.setLastModified(null);
                            address.update();
                            incrementProgress();
                        })
                        .map(To::Void)
                        .toMaybe();
    }

    /**
     * Emits integer percentages as tasks finish and completes when send() ends.
     */
    public Observable<Integer> onProgress() {
        return progress.toObservable();
    }

    public static final class Builder {
        private ProspectAPI prospectAPI;
        private ProspectDBHelper dbHelper;
        private ProspectManager manager;

        public Builder() {
        }

        /**
         * Reuses only the collaborators of an existing instance, not its result or counters, so
         * the new instance can send again.
         */
        public Builder(RxSendProspect copy) {
            this.prospectAPI = copy.prospectAPI;
            this.dbHelper = copy.dbHelper;
            this.manager = copy.manager;
        }

        public Builder withProspectAPI(ProspectAPI val) {
            prospectAPI = val;
            return this;
        }

        public Builder withDbHelper(ProspectDBHelper val) {
            dbHelper = val;
            return this;
        }

        public Builder withManager(ProspectManager val) {
            manager = val;
            return this;
        }

        public RxSendProspect build() {
            return new RxSendProspect(this);
        }
    }
}
