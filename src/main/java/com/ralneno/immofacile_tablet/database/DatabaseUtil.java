/*
 * Static helpers for building DBFlow where-clauses and for low-level SQLite work. Range and
 * membership conditions are built as SQLOperator trees. For primitive lists, an empty list becomes
 * FalseCondition or TrueCondition, so no IN () clause is written. Comma-separated list columns are
 * matched with REGEXP or LIKE, depending on API level. It also runs a SQL script in one
 * transaction, parses string keys into numbers, qualifies properties with their table, and binds
 * nullable boxed values to prepared statements.
 */
package com.ralneno.immofacile_tablet.database;

import android.annotation.TargetApi;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

@Instrumented
public class DatabaseUtil {

    /**
     * Check if a value is in range ie: lowerProperty is lower or equal to value and upperProperty is greater or
     * equal to value, column cases lowerProperty === NULL and upperProperty === NULL are treated too.
     *
     * @param value         test value
     * @param lowerProperty lower range column
     * @param upperProperty upper range column
     * @return SQLOperator
     */
    @NonNull
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static <T> SQLOperator inRange(@NonNull T value, Property<T> lowerProperty, Property<T> upperProperty) {
        // Three alternatives are ORed: both bounds set, only the upper bound set, or only the
        // lower bound set. A row with both bounds NULL matches none of them and is excluded. For
        // example, value 5 matches 3..8, NULL..8 and 3..NULL, but not 6..8 or NULL..NULL.
        OperatorGroup operatorGroup = OperatorGroup.clause();
        {
            OperatorGroup innerOperatorGroup = OperatorGroup.clause();
            innerOperatorGroup.and(lowerProperty.isNotNull());
            innerOperatorGroup.and(upperProperty.isNotNull());
            innerOperatorGroup.and(lowerProperty.lessThanOrEq(value));
            innerOperatorGroup.and(upperProperty.greaterThanOrEq(value));
            operatorGroup.or(innerOperatorGroup);
        }
        {
            OperatorGroup innerOperatorGroup = OperatorGroup.clause();
            innerOperatorGroup.and(lowerProperty.isNull());
            innerOperatorGroup.and(upperProperty.isNotNull());
            innerOperatorGroup.and(upperProperty.greaterThanOrEq(value));
            operatorGroup.or(innerOperatorGroup);
        }
        {
            OperatorGroup innerOperatorGroup = OperatorGroup.clause();
            innerOperatorGroup.and(upperProperty.isNull());
            innerOperatorGroup.and(lowerProperty.isNotNull());
            innerOperatorGroup.and(lowerProperty.lessThanOrEq(value));
            operatorGroup.or(innerOperatorGroup);
        }
        return operatorGroup;
    }

    @NonNull
    public static SQLOperator searchArrayString(Property<String> property, List<String> values) {
        // The two paths differ on an empty list: the LIKE path throws, while the REGEXP path
        // builds a pattern around an empty alternative.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return arrayStringRegex(property, values);
        } else {
            return arrayStringLike(property, values);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static SQLOperator arrayStringRegex(Property<String> property, Iterable<?> values) {
        // Values are placed into the pattern as they are, so a value containing regex characters
        // such as | or . changes what matches.
        String inner = Joiner.on('|').join(values);

        // For values ["12","7"] the inner part is 12|7, and the pattern matches the element as the
        // first, middle, last or only item. So "12,30", "3,7,9", "3,7" and "12" match, but "123"
        // does not.
        return Operator.op(property.getNameAlias()).operation("REGEXP").value(String.format("(^(%s),.*)|" +
                "(.*,(%s),.*)|(.*,(%s)$)|(^(%s)$)", inner, inner, inner, inner));
    }

    public static SQLOperator arrayStringLike(Property<String> property, List<String> values) {
        // For value 7 the four patterns are 7, 7,%, %,7,% and %,7, covering the only, first,
        // middle and last element; "17" and "71" match none of them. Any % or _ inside a value
        // acts as a LIKE wildcard.
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Values can't be empty");
        }

        List<SQLOperator> conditions = new ArrayList<>();
        {
            for (String value : values) {
                conditions.add(property.like(value));
                conditions.add(property.like(value + ",%"));
                conditions.add(property.like("%," + value + ",%"));
                conditions.add(property.like("%," + value));
            }
        }

        // All patterns for all values are ORed in one parenthesised group, so a row matches if any
        // value appears as an element.
        return OperatorGroup.clause().orAll(conditions);
    }

    @SuppressWarnings("rawtypes")
    public static SQLOperator inColumn(Property<Object> property, Object... params) {
        // Unlike the int and long overloads, no params is not special-cased here: an empty list is
        // passed straight to in.
        return property.in(Arrays.asList(params));
    }

    public static SQLOperator inColumn(Property<Object> property, Iterable<Object> params) {
        // The iterable is copied into a list because in is given a list here; an empty iterable is
        // also passed through unchanged.
        List<Object> copy = Lists.newArrayList(params);
        return property.in(copy);
    }

    public static SQLOperator inColumn(Property<Integer> property, int... params) {
        // IN over an empty set can match nothing, so the constant false condition is used instead.
        if (params.length == 0) {
            return new FalseCondition();
        }
        // Using asList bypasses the int to Integer
        return property.in(Ints.asList(params));
    }

    public static SQLOperator inIntegerColumn(Property<Integer> property, Iterable<Integer> iterable) {
        // Ints.toArray unboxes every element and throws NullPointerException on a null one.
        // Delegating to the int overload keeps the empty-list rule.
        return inColumn(property, Ints.toArray(Lists.newArrayList(iterable)));
    }

    public static SQLOperator notInColumn(Property<Integer> property, int... params) {
        // With an empty list every row passes, including rows whose column is NULL. A non-empty
        // NOT IN would not let those through, since NULL NOT IN (...) is not true.
        if (params.length == 0) {
            return new TrueCondition();
        }
        // Using asList bypasses the int to Integer
        return property.notIn(Ints.asList(params));
    }

    public static SQLOperator notInIntegerColumn(Property<Integer> property, Iterable<Integer> iterable) {
        return notInColumn(property, Ints.toArray(Lists.newArrayList(iterable)));
    }

    /**
     * Same empty-list rule as the int overload, for long columns.
     */
    public static SQLOperator inColumn(Property<Long> property, long... params) {
        if (params.length == 0) {
            return new FalseCondition();
        }
        // Using asList bypasses the long to Long
        return property.in(Longs.asList(params));
    }

    public static SQLOperator inLongColumn(Property<Long> property, Iterable<Long> iterable) {
        return inColumn(property, Longs.toArray(Lists.newArrayList(iterable)));
    }

    /**
     * Same empty-list rule and NULL behaviour as the int notInColumn.
     */
    public static SQLOperator notInColumn(Property<Long> property, long... params) {
        if (params.length == 0) {
            return new TrueCondition();
        }
        // Using asList bypasses the long to Long
        return property.notIn(Longs.asList(params));
    }

    public static SQLOperator notInLongColumn(Property<Long> property, Iterable<Long> iterable) {
        return notInColumn(property, Longs.toArray(Lists.newArrayList(iterable)));
    }

    /**
     * Each non-blank line is run as one statement, so every statement must fit on a single line.
     * Only lines that start with -- are skipped as comments. If reading or any statement throws,
     * setTransactionSuccessful is never reached and endTransaction rolls back the whole script.
     */
    public static void executeSql(DatabaseWrapper database, InputStream sql) throws IOException {
        database.beginTransaction();
        try {
            BufferedReader bur = new BufferedReader(new InputStreamReader(sql));
            String linea;
            while ((linea = bur.readLine()) != null) {
                if (linea.startsWith("--")) {
                    continue;
                }
                if (TextUtils.isEmpty(linea)) {
                    continue;
                }

                // A plain SQLiteDatabase goes through the New Relic instrumentation
                if (!((Object) database instanceof SQLiteDatabase)) {
                    database.execSQL(linea);
                } else {
                    // The detour through Object is needed because SQLiteDatabase is a final class
                    // that does not implement DatabaseWrapper, so a direct instanceof or cast
                    // between them would not compile.
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, linea);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Strings that fail to parse are logged and dropped, so the result can be shorter than the
     * input and indexes no longer line up. For example, ["4","x","9"] gives [4, 9]. Values outside
     * int range, such as "3000000000", also fail and are dropped.
     */
    public static ArrayList<Integer> crappyToInt(Collection<String> c) {
        ArrayList<Integer> values = new ArrayList<>(c.size());
        for (String pk : c) {
            try {
                values.add(Integer.parseInt(pk));
            } catch (NumberFormatException e) {
                Crashlytics.log(Log.WARN, "customer_db", "is not int " + pk);
            }
        }
        return values;
    }

    /**
     * Same filtering as the int version but with the long range, so "3000000000" is kept here.
     */
    public static ArrayList<Long> crappyToLong(Collection<String> c) {
        ArrayList<Long> values = new ArrayList<>(c.size());
        for (String pk : c) {
            try {
                values.add(Long.parseLong(pk));
            } catch (NumberFormatException e) {
                Crashlytics.log(Log.WARN, "customer_db", "is not int " + pk);
            }
        }
        return values;
    }

    public static IProperty[] withTable(IProperty... propertyList) {
        // The result is a new array of the same length and order, each entry being the
        // table-qualified form of the property. This matters when several joined tables share a
        // column name.
        IProperty[] result = new IProperty[propertyList.length];
        for (int i = 0; i < propertyList.length; i++) {
            result[i] = propertyList[i].withTable();
        }
        return result;
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Integer value) {
        // Each bindStatement overload binds NULL for a null box instead of unboxing it, which
        // would throw NullPointerException.
        if (value != null) {
            statement.bindLong(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Boolean value) {
        if (value != null) {
            // SQLite has no boolean type, so true and false are stored as 1 and 0.
            statement.bindLong(index, value ? 1 : 0);
        } else {
            statement.bindNull(index);
        }
    }

    public static void bindStatement(DatabaseStatement statement, int index, @Nullable Float value) {
        if (value != null) {
            // The float is widened to double for binding, so 0.1f is stored as
            // 0.10000000149011612.
            statement.bindDouble(index, value);
        } else {
            statement.bindNull(index);
        }
    }
}
