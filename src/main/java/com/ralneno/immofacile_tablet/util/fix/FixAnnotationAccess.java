/*
 * Builds throwaway anonymous implementations of five annotation interfaces, two from Jackson and
 * three from Retrofit, and then writes one verbose Crashlytics log line. Nothing is stored or
 * returned, and no method of these instances is called, so the null, false, zero and empty values
 * they return have no effect anywhere.
 */
package com.ralneno.immofacile_tablet.util.fix;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Annotation;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FixAnnotationAccess {

    /**
     * Registers the annotations used in the application as used annotations
     * by implementing each of them.
     */
    public static void fix() {
        // The instance is created and dropped at once; only the reference to the annotation type
        // matters here.
        new JsonProperty() {
            @Override
            public String value() {
                return null;
            }

            @Override
            public boolean required() {
                return false;
            }

            @Override
            public int index() {
                return 0;
            }

            @Override
            public String defaultValue() {
                return null;
            }

            @Override
            public Access access() {
                return null;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        };
        // Same pattern for Retrofit's Headers; the empty array is never read.
        new Headers() {
            @Override
            public String[] value() {
                return new String[0];
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        };
        // Same pattern for Jackson's JsonAutoDetect; all five visibility methods return null and
        // are never called.
        new JsonAutoDetect() {
            @Override
            public Visibility getterVisibility() {
                return null;
            }

            @Override
            public Visibility setterVisibility() {
                return null;
            }

            @Override
            public Visibility isGetterVisibility() {
                return null;
            }

            @Override
            public Visibility creatorVisibility() {
                return null;
            }

            @Override
            public Visibility fieldVisibility() {
                return null;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        };
        // Same pattern for Retrofit's POST and, below, GET; both value methods return null unused.
        new POST() {
            @Override
            public String value() {
                return null;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        };
        new GET() {
            @Override
            public String value() {
                return null;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return null;
            }
        };
        // Written only after all five instances were built, so the log entry shows fix() reached
        // its end.
        Crashlytics.log(Log.VERBOSE, "app", "Fix annotation access");
    }
}
