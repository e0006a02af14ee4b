/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A column of a table model, and the conditions on it; a value is bound as a parameter. */
public class Property<T> implements IProperty<Property<T>> {

    final Class<?> table;
    final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this(table, NameAlias.of(columnName));
    }

    Property(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    /** A copy naming the column differently; subclasses keep their converter. */
    Property<T> copy(NameAlias alias) {
        return new Property<>(table, alias);
    }

    /** The converter that turns a value into what the column stores, if any. */
    TypeConverter converter() {
        return null;
    }

    @Override
    public Property<T> withTable() {
        return copy(nameAlias.withTable(table));
    }

    @Override
    public Property<T> distinct() {
        return copy(nameAlias.distinct());
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getCursorKey() {
        return nameAlias.getNameAsKey();
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    private Operator<T> op(String operation) {
        return Operator.<T>op(nameAlias).operation(operation);
    }

    private Operator<T> op(String operation, Object value) {
        return Operator.<T>op(nameAlias, converter()).operation(operation).value(value);
    }

    public Operator<T> eq(T value) {
        return op("=", value);
    }

    public Operator<T> is(T value) {
        return op("=", value);
    }

    public Operator<T> eq(IProperty property) {
        return op("=", property);
    }

    public Operator<T> is(IProperty property) {
        return op("=", property);
    }

    public Operator<T> notEq(T value) {
        return op("!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return op(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op("<=", value);
    }

    public Operator<T> like(String value) {
        return Operator.<T>op(nameAlias).operation("LIKE").value(value);
    }

    public Operator<T> isNull() {
        return op("IS NULL");
    }

    public Operator<T> isNotNull() {
        return op("IS NOT NULL");
    }

    /**
     * DBFlow 4 returns an Operator.In from in() and notIn(); this stub returns a plain Operator,
     * which writes the values as a parenthesized list of bound parameters.
     */
    @SafeVarargs
    public final Operator<T> in(T first, T... rest) {
        return in(list(first, rest));
    }

    @SafeVarargs
    public final Operator<T> notIn(T first, T... rest) {
        return notIn(list(first, rest));
    }

    private static <T> List<T> list(T first, T[] rest) {
        List<T> values = new ArrayList<>(rest.length + 1);
        values.add(first);
        Collections.addAll(values, rest);
        return values;
    }

    public Operator<T> in(Collection<T> values) {
        return op("IN", values);
    }

    public Operator<T> notIn(Collection<T> values) {
        return op("NOT IN", values);
    }
}
