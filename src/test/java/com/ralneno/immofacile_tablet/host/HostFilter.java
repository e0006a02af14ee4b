package com.ralneno.immofacile_tablet.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowFilter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Filters on the worker thread Android gives a Filter, as a device does, where Robolectric's
 * shadow filters on the main thread: the app's adapters may block while filtering.
 */
@Implements(Filter.class)
public class HostFilter extends ShadowFilter {

    @RealObject
    private Filter realFilter;

    @Implementation
    @Override
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        reflector(FilterReflector.class, realFilter).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface FilterReflector {

        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
