/*
 * Adds a stream of touch signals to the support map fragment. A transparent full-size layer laid
 * over the map view emits an item on each finger down and up, and callers subscribe through
 * onTouch().
 */
package com.ralneno.immofacile_tablet.fragment.util;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public class MySupportMapFragment extends SupportMapFragment {

    private PublishProcessor<Object> onTouch = PublishProcessor.create();

    /**
     * Copies the arguments that SupportMapFragment.newInstance builds from the options, so this
     * subclass starts with the same map options.
     */
    public static MySupportMapFragment newInstance(GoogleMapOptions options) {
        MySupportMapFragment mapFragment = new MySupportMapFragment();
        SupportMapFragment supportMapFragment = SupportMapFragment.newInstance(options);
        mapFragment.setArguments(supportMapFragment.getArguments());
        return mapFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        ((ViewGroup) view).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    /**
     * PublishProcessor replays nothing, so subscribers see only the touches made after they
     * subscribe.
     */
    public Observable<Object> onTouch() {
        return onTouch.toObservable();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            // Other actions, such as moves, emit nothing. Every event then goes through normal
            // dispatch; the layer has no children, so it does not take the touch, which stays with
            // the map below.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouch.onNext(RxUtil.NONE);
                    break;

                case MotionEvent.ACTION_UP:
                    onTouch.onNext(RxUtil.NONE);
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }


}
