/*
 * Header panel that shows a User's name, site code and avatar, the app version, and in debug
 * builds a catalog line. Each constructor creates the settings PublishProcessor before init runs.
 * init then inflates nav_header_main, binds the views and fills the version labels. A click on the
 * settings view pushes a signal through that processor, and listeners reach it through
 * listenSettings. setData refills the user fields and falls back to a white-tinted account icon
 * when the user is null.
 */
package com.ralneno.immofacile_tablet.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.app.MyApplication;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.util.ViewHelper;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class NavHeaderView extends FrameLayout {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.mep)
    TextView mep;

    /**
     * A PublishProcessor keeps no past items, so only subscribers present at the moment of a click
     * receive it.
     */
    private PublishProcessor<Object> publishSettings;

    public NavHeaderView(@NonNull Context context) {
        super(context);
        publishSettings = PublishProcessor.create();
        init();
    }

    public NavHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        publishSettings = PublishProcessor.create();
        init();
    }

    public NavHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        publishSettings = PublishProcessor.create();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.nav_header_main, this, true);
        ButterKnife.bind(this);

        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // versionName is formatted into app_version. If the package lookup fails, the label
            // keeps its layout text and only a warning goes to Crashlytics.
            version.setText(getContext().getString(R.string.app_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException ex) {
            Crashlytics.log(Log.WARN, "config", "app version not found");
        }

        // Outside debug builds mep keeps its layout visibility; only this path sets it VISIBLE
        // with the catalog from Global.
        if (MyApplication.isDebug()) {
            mep.setText(getContext().getString(R.string.mep_version, Global.getCatalog()));
            mep.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.settings)
    public void onSettings() {
        // RxUtil.NONE is a payload-free signal: listeners react to the event, not to the value.
        publishSettings.onNext(RxUtil.NONE);
    }

    public Observable<Object> listenSettings() {
        // Returns the processor as an Observable, so callers can subscribe but cannot emit.
        return publishSettings.toObservable();
    }

    public void setData(@Nullable User user) {
        // A null user clears both texts and shows the tinted placeholder directly, with no image
        // load.
        if (user == null) {
            name.setText(null);
            email.setText(null);

            // DrawableCompat.wrap returns a drawable that DrawableCompat.setTint can tint across
            // API levels.
            Drawable placeHolder = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_account_circle_72dp));
            DrawableCompat.setTint(placeHolder, ContextCompat.getColor(getContext(), R.color.white));

            avatar.setImageDrawable(placeHolder);
        } else {
            // name_compound receives the first name, then the last name, as its format arguments.
            name.setText(getResources().getString(R.string.name_compound, user.getFirstName(), user.getLastName()));
            email.setText(user.getSiteCode());

            final Drawable placeHolder = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_account_circle_72dp));
            DrawableCompat.setTint(placeHolder, ContextCompat.getColor(getContext(), R.color.white));

            // The load is deferred through ViewHelper.waitLayoutLoad so that resize reads avatar's
            // measured width and height, which are 0 before layout. The same tinted drawable shows
            // while loading and on error. The URL is built from Global.getDomain and the user's
            // avatar path.
            ViewHelper.waitLayoutLoad(avatar, imageView ->
                    Picasso.with(getContext())
                            .load("http://" + Global.getDomain() + "/immo/" + user.getAvatar())
                            .resize(avatar.getWidth(), avatar.getHeight())
                            .centerCrop()
                            .placeholder(placeHolder).error(placeHolder).into(avatar));
        }
    }
}
