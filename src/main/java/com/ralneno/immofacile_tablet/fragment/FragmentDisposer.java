/*
 * Lifecycle callback that disposes the Disposable stored for a fragment in the owning
 * BaseFragment's fragmentDisposables map when that fragment detaches. Removing the entry prevents
 * the same Disposable from being disposed twice.
 */
package com.ralneno.immofacile_tablet.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import io.reactivex.disposables.Disposable;

class FragmentDisposer extends FragmentManager.FragmentLifecycleCallbacks {

    final BaseFragment baseFragment;

    FragmentDisposer(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        // remove returns null for fragments with no stored entry, which are skipped.
        Disposable disposable = baseFragment.fragmentDisposables.remove(f);
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
