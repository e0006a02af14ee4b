/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a stored field; the checked-in _Table adapters hold what it would generate. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    Class<? extends com.raizlabs.android.dbflow.converter.TypeConverter> typeConverter()
            default com.raizlabs.android.dbflow.converter.TypeConverter.class;
}
