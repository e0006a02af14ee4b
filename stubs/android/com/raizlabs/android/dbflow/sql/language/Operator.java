/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Collection;

/**
 * One condition: column, operation, and a value bound as a parameter. A value that is a column
 * (IProperty) is written as that column; a collection becomes a list of parameters. Values go
 * through the property's converter, else through the converter registered for their class; enums
 * are stored by name.
 */
@SuppressWarnings("unchecked")
public class Operator<T> implements SQLOperator {

    private final NameAlias nameAlias;
    private final TypeConverter converter;
    private String operation = "";
    private Object value;
    private boolean valueSet;

    Operator(NameAlias nameAlias, TypeConverter converter) {
        this.nameAlias = nameAlias;
        this.converter = converter;
    }

    public static <T> Operator<T> op(NameAlias nameAlias) {
        return new Operator<>(nameAlias, null);
    }

    /** An operator whose values go through the given converter (a TypeConvertedProperty's). */
    public static <T> Operator<T> op(NameAlias nameAlias, TypeConverter converter) {
        return new Operator<>(nameAlias, converter);
    }

    public Operator<T> operation(String operation) {
        this.operation = operation;
        return this;
    }

    public Operator<T> value(Object value) {
        this.value = value;
        this.valueSet = true;
        return this;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(nameAlias.getQuery()).append(" ").append(operation.trim());
        if (!valueSet) {
            return;
        }
        queryBuilder.append(" ");
        if (value instanceof IProperty) {
            queryBuilder.append(((IProperty) value).getQuery());
        } else if (value instanceof Collection) {
            queryBuilder.append("(");
            String separator = "";
            for (Object item : (Collection<Object>) value) {
                queryBuilder.append(separator).appendValue(toDatabaseValue(item));
                separator = ",";
            }
            queryBuilder.append(")");
        } else {
            queryBuilder.appendValue(toDatabaseValue(value));
        }
    }

    private Object toDatabaseValue(Object item) {
        if (item == null) {
            return null;
        }
        if (converter != null) {
            return converter.getDBValue(item);
        }
        if (item instanceof Enum) {
            return ((Enum) item).name();
        }
        TypeConverter registered = FlowManager.getTypeConverterForClass(item.getClass());
        return registered != null ? registered.getDBValue(item) : item;
    }

    @Override
    public String columnName() {
        return nameAlias.getQuery();
    }

    @Override
    public String separator() {
        return null;
    }

    @Override
    public SQLOperator separator(String separator) {
        return this;
    }

    @Override
    public boolean hasSeparator() {
        return false;
    }

    @Override
    public String operation() {
        return operation;
    }

    @Override
    public Object value() {
        return value;
    }
}
