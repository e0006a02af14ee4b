/*
 * Contract for components that dispose an RxJava Disposable at one of four lifecycle points, given
 * as int constants and checked by the source-only LifecycleState annotation.
 */
package com.ralneno.immofacile_tablet.app;

import android.support.annotation.IntDef;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RxLifecycle {

    int PAUSE = 5;
    int STOP = 6;
    int DESTROY = 7;
    int DESTROY_VIEW = 8;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PAUSE, STOP, DESTROY, DESTROY_VIEW})
    @interface LifecycleState {

    }

    void disposeOn(@LifecycleState int lifecycle, Disposable disposable);

}
