/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

/**
 * A column whose model value (V) is stored through a converter as T; condition values are
 * converted the same way. The converter is fetched when a condition is built, so the adapter must
 * exist by then.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        this(table, NameAlias.of(columnName), convertToDB, getter);
    }

    private TypeConvertedProperty(Class<?> table, NameAlias alias, boolean convertToDB, TypeConverterGetter getter) {
        super(table, alias);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    Property<V> copy(NameAlias alias) {
        return new TypeConvertedProperty<T, V>(table, alias, convertToDB, getter);
    }

    @Override
    TypeConverter converter() {
        return convertToDB ? getter.getTypeConverter(table) : null;
    }
}
