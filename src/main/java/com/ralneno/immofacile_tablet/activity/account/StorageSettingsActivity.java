/*
 * Lets the user switch a size limit on the local picture repository on or off, choose that limit,
 * and see how much of it the repository uses. The switch and the size dialog write straight into
 * the app preference, and updateProgress redraws the labels, the bar and the switch from that
 * preference and the repository's current size. The limit reaches the repository only in
 * onDestroy, which then deletes outdated product pictures on a background thread and starts a
 * picture sync.
 */
package com.ralneno.immofacile_tablet.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.activity.BaseActivity;
import com.ralneno.immofacile_tablet.manager.PictureManager;
import com.ralneno.immofacile_tablet.preference.AppPreference;
import com.ralneno.immofacile_tablet.sync.SyncHelper;
import com.ralneno.immofacile_tablet.util.Divers;
import com.ralneno.immofacile_tablet.util.picture.PictureRepositoryFactory;
import com.ralneno.immofacile_tablet.view.StorageSelectorView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity de parametrage du stockage local
 */
public class StorageSettingsActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, StorageSettingsActivity.class);
    }

    @BindView(R.id.enable_storage_limit_indicator)
    TextView enableStorageLimitIndicator;
    @BindView(R.id.enable_storage_limit_value)
    Switch enableStorageLimit;
    @BindView(R.id.storage_indicator_holder)
    View storageIndicatorHolder;
    @BindView(R.id.storage_indicator_value)
    ProgressBar storageIndicatorValue;
    @BindView(R.id.storage_indicator_value_indicator)
    TextView storageIndicatorValueIndicator;

    /**
     * Shared app preference, obtained when the activity instance is created.
     */
    private AppPreference preference = AppPreference.get();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_settings);
        ButterKnife.bind(this);

        // skip(1) drops the switch's initial layout state. If updateProgress below then sets a
        // different stored state, that change is emitted and written back unchanged, and the next
        // refresh leaves the switch as it is.
        RxCompoundButton.checkedChanges(enableStorageLimit)
                .skip(1)
                .subscribe(aBoolean -> {
                    preference.setImageRepositoryLimited(aBoolean);
                    updateProgress();
                });

        updateProgress();
    }

    @OnClick(R.id.enable_storage_limit)
    public void onEnbaleLimit() {
        // Goes through the checkedChanges subscription, which stores the flag and redraws.
        enableStorageLimit.setChecked(!enableStorageLimit.isChecked());
    }

    @OnClick(R.id.storage_indicator_holder)
    public void onLimitValue() {
        StorageSelectorView view = new StorageSelectorView(this);
        // Range is 10 MiB (10485760 bytes) to 1 GiB (1073741824 bytes), which fits in an int.
        view.setMax(1024 * 1024 * 1024);
        view.setMin(10 * 1024 * 1024);
        view.setProgress(preference.getPictureRepositorySize());

        // Each progress change is saved at once, not only on OK; the subscription is disposed
        // whenever the dialog closes.
        final Disposable out = view.onProgress()
                .subscribe(aLong -> preference.setImageRepositorySize(aLong));

        new MaterialDialog.Builder(this)
                .title(R.string.storage_available)
                .customView(view, false)
                .positiveText(R.string.ok)
                .dismissListener(dialog -> {
                    out.dispose();
                    updateProgress();
                })
                .show();
    }

    private void updateProgress() {
        // Example: a 100 MB limit with 150 MB stored gives a full bar and text showing 100 MB over
        // 100 MB, because both the bar and the text clamp the used size with Math.min.
        final int max = (int) preference.getPictureRepositorySize();
        final long space = PictureRepositoryFactory.getGlobalRepository().getRepoSize();
        final long maxBytes = preference.getPictureRepositorySize();

        enableStorageLimit.setChecked(preference.isPictureRepositoryLimited());

        storageIndicatorValue.setMax(max);
        storageIndicatorValue.setProgress(Math.min((int) space, max));

        storageIndicatorValueIndicator.setText(Divers.formatOctet(Math.min(space, maxBytes), 1) + " / " +
                Divers.formatOctet(maxBytes, 1));

        enableStorageLimitIndicator.setText(
                preference.isPictureRepositoryLimited() ?
                        getString(R.string.storage_limited, Divers.formatOctet(preference.getPictureRepositorySize(), 1)) :
                        getString(R.string.storage_unlimited,
                                Divers.formatOctet(PictureRepositoryFactory.getGlobalRepository().getRepoSize(), 1))
        );

        // The size row is shown only while the limit is on; when unlimited, the indicator text
        // shows the current repository size instead.
        storageIndicatorHolder.setVisibility(preference.isPictureRepositoryLimited() ?
                View.VISIBLE :
                View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Applies the limit to the repository only when leaving the screen; -1 is passed when the
        // limit is off.
        PictureRepositoryFactory.getGlobalRepository()
                .setMaxRepoSize(preference.isPictureRepositoryLimited() ?
                        preference.getPictureRepositorySize() : -1);

        // Deletion runs on an io thread, and the picture sync starts only after deleteOutdated
        // returns, on that same thread.
        Observable.create(e -> {
            PictureManager.productInstance().deleteOutdated();
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> SyncHelper.syncPictures(this))
                .subscribe();
    }
}
