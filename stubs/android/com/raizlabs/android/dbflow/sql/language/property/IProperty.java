/* Stand-in for DBFlow 4 (not served by any registry): only the members this project calls. */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

/** A column as a query names it. */
public interface IProperty<P extends IProperty> {

    /** The same column qualified by its table's name. */
    P withTable();

    /** The same column preceded by DISTINCT. */
    P distinct();

    NameAlias getNameAlias();

    /** The quoted column name, the key of a ContentValues or a cursor column. */
    String getCursorKey();

    /** The column as it is written in a query. */
    String getQuery();
}
