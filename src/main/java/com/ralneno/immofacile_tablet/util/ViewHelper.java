/*
 * Offers a callback and Rx streams that wait for a view to be laid out, and binds Picasso image
 * loads to a view's current size. waitLayoutLoad fires at once when the view already has a size,
 * or otherwise registers a layout-change listener and fires on a later layout. sizeUpdate turns
 * layout changes into a stream of width and height pairs. bindImage combines that stream with
 * image URIs so each load is resized to the view.
 */
package com.ralneno.immofacile_tablet.util;

import android.net.Uri;
import android.support.annotation.IntDef;
import android.view.View;
import android.widget.ImageView;

import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.javatuples.Pair;

public class ViewHelper
{
    public static final int BY_WIDTH = 1;
    public static final int BY_HEIGHT = 2;

    @IntDef({BY_WIDTH, BY_HEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleMode {}


    public static void waitLayoutLoad(View view, LayoutChange listener)
    {
        // Only a nonzero width counts as laid out here; otherwise the callback fires on the first
        // layout change whatever size results, and the listener removes itself so it fires just
        // once.
        if (view.getWidth() != 0) {
            listener.done(view);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                {
                    listener.done(view);
                    view.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    public static Observable<Object> waitLayoutLoad(View view)
    {
        // Defaults to waiting on width, like the callback version.
        return waitLayoutLoad(view, BY_WIDTH);
    }

    public static Observable<Object> waitLayoutLoad(View view, @ScaleMode int scaleMode)
    {
        return Observable.create(emitter -> {
            // Only the dimension chosen by scaleMode is checked, so BY_HEIGHT completes for a view
            // with height even if its width is still 0.
            if( (scaleMode == BY_WIDTH && view.getWidth() > 0) || (scaleMode == BY_HEIGHT && view.getHeight() > 0) ) {
                emitter.onNext(RxUtil.NONE);
                emitter.onComplete();
            } else {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if(!emitter.isDisposed() && ( (scaleMode == BY_WIDTH && view.getWidth() > 0) || (scaleMode == BY_HEIGHT && view.getHeight() > 0) )) {
                            emitter.onNext(RxUtil.NONE);
                            emitter.onComplete();
                        }
                        // The listener is removed once the value has been emitted or the subscriber
                        // has gone; while the size is still zero it keeps waiting.
                        if(emitter.isDisposed()) {
                            view.removeOnLayoutChangeListener(this);
                        }
                    }
                });
            }
        });
    }

    public static Observable<Pair<Integer, Integer>> sizeUpdate(View view)
    {
        // Sizes come from each layout event's bounds, e.g. left 10 and right 110 give a width of
        // 100.
        return RxView.layoutChangeEvents(view)
                .map(it -> Pair.with(it.right() - it.left(), it.bottom() - it.top()))
                .startWith(Pair.with(view.getMeasuredWidth(), view.getMeasuredHeight()))
                .distinctUntilChanged();
    }

    public static Disposable bindImage(ImageView view, Observable<Uri> uriObservable)
    {
        // Pairs with a zero side are filtered out so no request is built with a zero dimension;
        // once both streams have emitted, a new request is built whenever the URI or the size
        // changes.
        return Observable.combineLatest(uriObservable, sizeUpdate(view).filter(pair -> pair.getValue0() != 0 && pair.getValue1() != 0), (uri, pair) -> {
            return Picasso.with(view.getContext()).load(uri).resize(pair.getValue0(), pair.getValue1()).centerCrop();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(values -> {
            values.into(view);
        });
    }


    public interface LayoutChange
    {
        public void done(View view);
    }
}
