/*
 * Collects labelled text and boolean rows, a title and an empty-list message through chained
 * calls, then build() returns a FormViewModel over them. Once build() has run, every setter throws
 * IllegalStateException. The returned object reads the builder's own list and fields rather than
 * copies, and that lock keeps its rows fixed.
 */
package com.ralneno.immofacile_tablet.viewmodel.form;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.app.MyApplication;

import java.util.ArrayList;

public class FormViewModelBuilder {

    private Context context;
    private String title;
    private String emptyMessage;
    private ArrayList<Holder> list = new ArrayList<>();
    /**
     * Set by build(); each mutating method checks it first, and the overloads that take resource
     * ids route through those methods, so they are blocked too.
     */
    private boolean builded;

    public FormViewModelBuilder(Context context) {
        this.context = context;
    }

    /**
     * Uses the application-wide context, so string resources resolve without an Activity.
     */
    public FormViewModelBuilder() {
        this(MyApplication.getContext());
    }

    public FormViewModelBuilder title(@StringRes int titleRes) {
        return title(context.getString(titleRes));
    }

    public FormViewModelBuilder title(String title) {
        if (builded) {
            throw new IllegalStateException("Can't be used after build");
        }
        this.title = title;
        return this;
    }

    public FormViewModelBuilder emptyMessage(String value) {
        if (builded) {
            throw new IllegalStateException("Can't be used after build");
        }
        emptyMessage = value;
        return this;
    }

    public FormViewModelBuilder add(String label, String value) {
        if (builded) {
            throw new IllegalStateException("Can't be used after build");
        }
        list.add(new Holder(label, value, FormViewModel.Type.TEXT));
        return this;
    }

    public FormViewModelBuilder add(@StringRes int labelRes, String value) {
        return add(context.getString(labelRes), value);
    }

    public FormViewModelBuilder add(String label, @StringRes int valueRes) {
        return add(label, context.getString(valueRes));
    }

    public FormViewModelBuilder add(@StringRes int labelRes, @StringRes int valueRes) {
        return add(context.getString(labelRes), context.getString(valueRes));
    }

    /**
     * Stored with type BOOLEAN, so value() refuses it and only valueBoolean() reads it back.
     */
    public FormViewModelBuilder add(String label, Boolean value) {
        if (builded) {
            throw new IllegalStateException("Can't be used after build");
        }
        list.add(new Holder(label, value, FormViewModel.Type.BOOLEAN));
        return this;
    }

    public FormViewModelBuilder add(@StringRes int labelRes, Boolean value) {
        return add(context.getString(labelRes), value);
    }

    private Object mapValue(int position) {
        return list.get(position).getValue();
    }

    /**
     * Fills in the default empty message only when none was set, then locks the builder. A second
     * build() returns another view over the same list.
     */
    public FormViewModel build() {

        if (emptyMessage == null) {
            emptyMessage = context.getString(R.string.not_datas_specified);
        }

        builded = true;
        // The anonymous class captures this builder, so countRow, label and the value accessors
        // all read the shared list directly.
        return new FormViewModel() {
            @Override
            public CharSequence title() {
                return title;
            }

            @Override
            public CharSequence emptyMessage() {
                return emptyMessage;
            }

            @Override
            public int countRow() {
                return list.size();
            }

            @Override
            public CharSequence label(int position) {
                return list.get(position).getLabel();
            }

            @Override
            public CharSequence value(int position) {
                // The type is checked before the cast, so asking for text on a boolean row throws
                // IllegalStateException instead of ClassCastException. A position outside
                // 0..countRow()-1 fails earlier, in list.get.
                if (valueType(position) == FormViewModel.Type.TEXT) {
                    return (CharSequence) mapValue(position);
                } else {
                    throw new IllegalStateException("Value at " + position + " is not " + FormViewModel.Type.TEXT);
                }
            }

            @Override
            public boolean valueBoolean(int position) {
                if (valueType(position) == FormViewModel.Type.BOOLEAN) {
                    return (Boolean) mapValue(position);
                } else {
                    throw new IllegalStateException("Value at " + position + " is not " + FormViewModel.Type.BOOLEAN);
                }
            }

            @Override
            public FormViewModel.Type valueType(int position) {
                return list.get(position).getType();
            }
        };
    }

    /**
     * Non-static inner class holding one row: its label, its untyped value and the type tag that
     * decides which accessor may read it.
     */
    private class Holder {
        private String label;
        private Object value;
        private FormViewModel.Type type;

        public Holder(@NonNull String label, @Nullable Object value, @NonNull FormViewModel.Type type) {
            this.label = label;
            this.value = value;
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public Object getValue() {
            return value;
        }

        public FormViewModel.Type getType() {
            return type;
        }
    }
}
