/*
 * Lets DBFlow move CustomerSearch objects to and from the SQLite table `customer_search`. Each of
 * its 173 columns has a typed Property, and the same column order is repeated in
 * ALL_COLUMN_PROPERTIES, in the INSERT and UPDATE statement strings and in the positional binding
 * of bindToInsertStatement. Writes go through bindToInsertValues or the prepared statements and
 * reads go through loadFromCursor, while delete, update and the existence check match rows by id
 * alone. save, insert and both update overloads first write the search row, then pass the model's
 * request text and number value lists to the adapters for RequestTextValue and RequestNumberValue.
 * A column that is added or moved must change every one of these ordered lists in step, or values
 * land in the wrong placeholders.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps the public fields of CustomerSearch to the `customer_search` table, one column each (field name in snake case,
 * c_ before a leading digit), keyed on id.
 */
public final class CustomerSearch_Table extends ModelAdapter<CustomerSearch> {
  /**
   * Key column of the table: getPrimaryConditionClause, the delete statement and the WHERE clause
   * of the update statement all compare against this property, and the creation query declares it
   * the only primary key, so two CustomerSearch objects with the same id always address the same
   * row.
   */
  public static final Property<Long> id = new Property<Long>(CustomerSearch.class, "id");

  /**
   * Declared Integer, so loadFromCursor reads it with getIntOrDefault, while bindToInsertStatement
   * still binds it through bindLong, which widens an int to a long without changing its value.
   */
  public static final Property<Integer> sites_id = new Property<Integer>(CustomerSearch.class, "sites_id");

  /**
   * Typed Long like id; both are bound with bindLong and read with getLongOrDefault, so the full
   * 64-bit range goes in and comes back out unchanged, whereas Integer-typed columns are read back
   * through getIntOrDefault.
   */
  public static final Property<Long> customer_id = new Property<Long>(CustomerSearch.class, "customer_id");

  /**
   * String properties map to TEXT columns in the creation query, are bound with bindStringOrNull
   * so a null field is written as SQL NULL, and are read with getStringOrDefault, which gives null
   * back for a NULL or absent column.
   */
  public static final Property<String> c_26 = new Property<String>(CustomerSearch.class, "c_26");

  public static final Property<String> c_27 = new Property<String>(CustomerSearch.class, "c_27");

  public static final Property<String> c_28 = new Property<String>(CustomerSearch.class, "c_28");

  /**
   * Integer properties map to INTEGER columns; loadFromCursor reads them with getIntOrDefault,
   * which returns 0 for a NULL or absent column, so after a load an unset value and a stored 0
   * cannot be told apart.
   */
  public static final Property<Integer> c_30 = new Property<Integer>(CustomerSearch.class, "c_30");

  /**
   * A separate INTEGER column next to c_30 with its own placeholder; nothing in this adapter
   * relates the two values, so any rule between a value and its _max partner has to be kept by the
   * code that fills the model.
   */
  public static final Property<Integer> c_30_max = new Property<Integer>(CustomerSearch.class, "c_30_max");

  public static final Property<Integer> c_31 = new Property<Integer>(CustomerSearch.class, "c_31");

  public static final Property<Integer> c_31_max = new Property<Integer>(CustomerSearch.class, "c_31_max");

  /**
   * Here the pair is mixed: c_33 is a String stored as TEXT while c_33_max is an Integer stored as
   * INTEGER, so bindToInsertStatement uses bindStringOrNull at position 11 and bindLong at
   * position 12.
   */
  public static final Property<String> c_33 = new Property<String>(CustomerSearch.class, "c_33");

  public static final Property<Integer> c_33_max = new Property<Integer>(CustomerSearch.class, "c_33_max");

  public static final Property<Integer> c_34 = new Property<Integer>(CustomerSearch.class, "c_34");

  public static final Property<Integer> c_34_max = new Property<Integer>(CustomerSearch.class, "c_34_max");

  public static final Property<Integer> c_35 = new Property<Integer>(CustomerSearch.class, "c_35");

  public static final Property<Integer> c_35_max = new Property<Integer>(CustomerSearch.class, "c_35_max");

  public static final Property<Integer> c_36 = new Property<Integer>(CustomerSearch.class, "c_36");

  public static final Property<Integer> c_36_max = new Property<Integer>(CustomerSearch.class, "c_36_max");

  public static final Property<Integer> c_38 = new Property<Integer>(CustomerSearch.class, "c_38");

  public static final Property<Integer> c_38_max = new Property<Integer>(CustomerSearch.class, "c_38_max");

  public static final Property<Integer> c_39 = new Property<Integer>(CustomerSearch.class, "c_39");

  public static final Property<Integer> c_39_max = new Property<Integer>(CustomerSearch.class, "c_39_max");

  public static final Property<Integer> c_40 = new Property<Integer>(CustomerSearch.class, "c_40");

  public static final Property<Integer> c_40_max = new Property<Integer>(CustomerSearch.class, "c_40_max");

  public static final Property<Integer> c_41 = new Property<Integer>(CustomerSearch.class, "c_41");

  public static final Property<Integer> c_43 = new Property<Integer>(CustomerSearch.class, "c_43");

  public static final Property<Integer> c_43_max = new Property<Integer>(CustomerSearch.class, "c_43_max");

  public static final Property<Integer> c_44 = new Property<Integer>(CustomerSearch.class, "c_44");

  public static final Property<Integer> c_44_max = new Property<Integer>(CustomerSearch.class, "c_44_max");

  /**
   * Only some numbers have a _max column: c_46 and c_47 stand alone, so getProperty("c_46_max")
   * reaches the default branch and throws instead of returning a property.
   */
  public static final Property<Integer> c_46 = new Property<Integer>(CustomerSearch.class, "c_46");

  public static final Property<Integer> c_47 = new Property<Integer>(CustomerSearch.class, "c_47");

  public static final Property<Integer> c_48 = new Property<Integer>(CustomerSearch.class, "c_48");

  public static final Property<Integer> c_48_max = new Property<Integer>(CustomerSearch.class, "c_48_max");

  public static final Property<Integer> c_49 = new Property<Integer>(CustomerSearch.class, "c_49");

  public static final Property<Integer> c_49_max = new Property<Integer>(CustomerSearch.class, "c_49_max");

  public static final Property<Integer> c_50 = new Property<Integer>(CustomerSearch.class, "c_50");

  public static final Property<Integer> c_50_max = new Property<Integer>(CustomerSearch.class, "c_50_max");

  public static final Property<Integer> c_51 = new Property<Integer>(CustomerSearch.class, "c_51");

  /**
   * Typed String although c_51 is an Integer; the ContentValues put, the string bind at position
   * 39, the getStringOrDefault read and the TEXT column in the creation query all follow this
   * String type, so changing it means changing each of those places together.
   */
  public static final Property<String> c_51_max = new Property<String>(CustomerSearch.class, "c_51_max");

  public static final Property<String> c_60 = new Property<String>(CustomerSearch.class, "c_60");

  public static final Property<String> c_64 = new Property<String>(CustomerSearch.class, "c_64");

  public static final Property<String> c_65 = new Property<String>(CustomerSearch.class, "c_65");

  public static final Property<Integer> c_67 = new Property<Integer>(CustomerSearch.class, "c_67");

  public static final Property<Integer> c_67_max = new Property<Integer>(CustomerSearch.class, "c_67_max");

  public static final Property<Integer> c_71 = new Property<Integer>(CustomerSearch.class, "c_71");

  public static final Property<Integer> c_71_max = new Property<Integer>(CustomerSearch.class, "c_71_max");

  public static final Property<Integer> c_77 = new Property<Integer>(CustomerSearch.class, "c_77");

  public static final Property<Integer> c_77_max = new Property<Integer>(CustomerSearch.class, "c_77_max");

  public static final Property<Integer> c_78 = new Property<Integer>(CustomerSearch.class, "c_78");

  public static final Property<Integer> c_78_max = new Property<Integer>(CustomerSearch.class, "c_78_max");

  public static final Property<Integer> c_80 = new Property<Integer>(CustomerSearch.class, "c_80");

  public static final Property<String> c_82 = new Property<String>(CustomerSearch.class, "c_82");

  public static final Property<Integer> c_83 = new Property<Integer>(CustomerSearch.class, "c_83");

  public static final Property<Integer> c_84 = new Property<Integer>(CustomerSearch.class, "c_84");

  public static final Property<String> c_85 = new Property<String>(CustomerSearch.class, "c_85");

  public static final Property<Integer> c_94 = new Property<Integer>(CustomerSearch.class, "c_94");

  public static final Property<String> c_96 = new Property<String>(CustomerSearch.class, "c_96");

  public static final Property<String> c_97 = new Property<String>(CustomerSearch.class, "c_97");

  public static final Property<Integer> c_102 = new Property<Integer>(CustomerSearch.class, "c_102");

  public static final Property<Integer> c_110 = new Property<Integer>(CustomerSearch.class, "c_110");

  public static final Property<Integer> c_111 = new Property<Integer>(CustomerSearch.class, "c_111");

  public static final Property<Integer> c_112 = new Property<Integer>(CustomerSearch.class, "c_112");

  public static final Property<String> c_113 = new Property<String>(CustomerSearch.class, "c_113");

  public static final Property<String> c_114 = new Property<String>(CustomerSearch.class, "c_114");

  public static final Property<String> c_122 = new Property<String>(CustomerSearch.class, "c_122");

  public static final Property<String> c_123 = new Property<String>(CustomerSearch.class, "c_123");

  public static final Property<String> c_124 = new Property<String>(CustomerSearch.class, "c_124");

  public static final Property<String> c_144 = new Property<String>(CustomerSearch.class, "c_144");

  public static final Property<Integer> c_145 = new Property<Integer>(CustomerSearch.class, "c_145");

  public static final Property<String> c_153 = new Property<String>(CustomerSearch.class, "c_153");

  public static final Property<String> c_154 = new Property<String>(CustomerSearch.class, "c_154");

  public static final Property<String> c_163 = new Property<String>(CustomerSearch.class, "c_163");

  public static final Property<Integer> c_171 = new Property<Integer>(CustomerSearch.class, "c_171");

  public static final Property<Integer> c_171_max = new Property<Integer>(CustomerSearch.class, "c_171_max");

  public static final Property<String> c_172 = new Property<String>(CustomerSearch.class, "c_172");

  public static final Property<String> c_204 = new Property<String>(CustomerSearch.class, "c_204");

  public static final Property<String> c_209 = new Property<String>(CustomerSearch.class, "c_209");

  public static final Property<Integer> c_210 = new Property<Integer>(CustomerSearch.class, "c_210");

  public static final Property<String> c_211 = new Property<String>(CustomerSearch.class, "c_211");

  public static final Property<Integer> c_215 = new Property<Integer>(CustomerSearch.class, "c_215");

  public static final Property<Integer> c_215_max = new Property<Integer>(CustomerSearch.class, "c_215_max");

  public static final Property<Integer> c_217 = new Property<Integer>(CustomerSearch.class, "c_217");

  public static final Property<Integer> c_218 = new Property<Integer>(CustomerSearch.class, "c_218");

  public static final Property<Integer> c_228 = new Property<Integer>(CustomerSearch.class, "c_228");

  public static final Property<Integer> c_228_max = new Property<Integer>(CustomerSearch.class, "c_228_max");

  public static final Property<Integer> c_247 = new Property<Integer>(CustomerSearch.class, "c_247");

  public static final Property<String> c_253 = new Property<String>(CustomerSearch.class, "c_253");

  public static final Property<Integer> c_257 = new Property<Integer>(CustomerSearch.class, "c_257");

  public static final Property<Integer> c_257_max = new Property<Integer>(CustomerSearch.class, "c_257_max");

  public static final Property<String> c_261 = new Property<String>(CustomerSearch.class, "c_261");

  public static final Property<Integer> c_264 = new Property<Integer>(CustomerSearch.class, "c_264");

  public static final Property<Integer> c_264_max = new Property<Integer>(CustomerSearch.class, "c_264_max");

  public static final Property<Integer> c_1558 = new Property<Integer>(CustomerSearch.class, "c_1558");

  public static final Property<String> c_1725 = new Property<String>(CustomerSearch.class, "c_1725");

  public static final Property<String> c_1726 = new Property<String>(CustomerSearch.class, "c_1726");

  public static final Property<Integer> c_1727 = new Property<Integer>(CustomerSearch.class, "c_1727");

  public static final Property<Integer> c_1737 = new Property<Integer>(CustomerSearch.class, "c_1737");

  public static final Property<String> c_1738 = new Property<String>(CustomerSearch.class, "c_1738");

  public static final Property<String> c_1740 = new Property<String>(CustomerSearch.class, "c_1740");

  public static final Property<String> c_1744 = new Property<String>(CustomerSearch.class, "c_1744");

  public static final Property<Integer> c_1745 = new Property<Integer>(CustomerSearch.class, "c_1745");

  public static final Property<Integer> c_1746 = new Property<Integer>(CustomerSearch.class, "c_1746");

  public static final Property<Integer> c_1747 = new Property<Integer>(CustomerSearch.class, "c_1747");

  public static final Property<Integer> c_1748 = new Property<Integer>(CustomerSearch.class, "c_1748");

  public static final Property<Integer> c_1749 = new Property<Integer>(CustomerSearch.class, "c_1749");

  public static final Property<Integer> c_1750 = new Property<Integer>(CustomerSearch.class, "c_1750");

  public static final Property<Integer> c_1751 = new Property<Integer>(CustomerSearch.class, "c_1751");

  public static final Property<Integer> c_1752 = new Property<Integer>(CustomerSearch.class, "c_1752");

  public static final Property<String> c_1753 = new Property<String>(CustomerSearch.class, "c_1753");

  public static final Property<String> c_1754 = new Property<String>(CustomerSearch.class, "c_1754");

  public static final Property<String> c_1760 = new Property<String>(CustomerSearch.class, "c_1760");

  /**
   * A Float whose partner c_1764_max is a String: the float is bound through bindDouble and stored
   * as REAL, while the partner is bound with bindStringOrNull and stored as TEXT.
   */
  public static final Property<Float> c_1764 = new Property<Float>(CustomerSearch.class, "c_1764");

  public static final Property<String> c_1764_max = new Property<String>(CustomerSearch.class, "c_1764_max");

  public static final Property<Integer> c_1798 = new Property<Integer>(CustomerSearch.class, "c_1798");

  public static final Property<Integer> c_1798_max = new Property<Integer>(CustomerSearch.class, "c_1798_max");

  public static final Property<Integer> c_1799 = new Property<Integer>(CustomerSearch.class, "c_1799");

  public static final Property<String> c_1803 = new Property<String>(CustomerSearch.class, "c_1803");

  public static final Property<String> c_1807 = new Property<String>(CustomerSearch.class, "c_1807");

  /**
   * Double properties, like Float ones, become REAL columns, but loadFromCursor reads them with
   * getDoubleOrDefault, while Float ones go through getFloatOrDefault and keep only float
   * precision after a load.
   */
  public static final Property<Double> c_1816 = new Property<Double>(CustomerSearch.class, "c_1816");

  public static final Property<Integer> c_1823 = new Property<Integer>(CustomerSearch.class, "c_1823");

  public static final Property<Double> c_1826 = new Property<Double>(CustomerSearch.class, "c_1826");

  public static final Property<String> c_1831 = new Property<String>(CustomerSearch.class, "c_1831");

  public static final Property<Integer> c_1858 = new Property<Integer>(CustomerSearch.class, "c_1858");

  /**
   * Both c_1859 and c_1859_max are Strings stored as TEXT, so an unset value on either side loads
   * back as null rather than as 0 like the numeric pairs.
   */
  public static final Property<String> c_1859 = new Property<String>(CustomerSearch.class, "c_1859");

  public static final Property<String> c_1859_max = new Property<String>(CustomerSearch.class, "c_1859_max");

  public static final Property<Integer> c_1866 = new Property<Integer>(CustomerSearch.class, "c_1866");

  public static final Property<Double> c_1868 = new Property<Double>(CustomerSearch.class, "c_1868");

  public static final Property<String> c_1870 = new Property<String>(CustomerSearch.class, "c_1870");

  public static final Property<Double> c_1876 = new Property<Double>(CustomerSearch.class, "c_1876");

  public static final Property<Double> c_1878 = new Property<Double>(CustomerSearch.class, "c_1878");

  public static final Property<Double> c_1882 = new Property<Double>(CustomerSearch.class, "c_1882");

  public static final Property<Double> c_1883 = new Property<Double>(CustomerSearch.class, "c_1883");

  /**
   * Both sides of this pair are Float; each is read back on its own through getFloatOrDefault, so
   * a NULL in one yields 0.0 there without touching the other.
   */
  public static final Property<Float> c_1902 = new Property<Float>(CustomerSearch.class, "c_1902");

  public static final Property<Float> c_1902_max = new Property<Float>(CustomerSearch.class, "c_1902_max");

  public static final Property<String> c_1925 = new Property<String>(CustomerSearch.class, "c_1925");

  public static final Property<String> c_1932 = new Property<String>(CustomerSearch.class, "c_1932");

  public static final Property<Float> c_1937 = new Property<Float>(CustomerSearch.class, "c_1937");

  public static final Property<Float> c_1937_max = new Property<Float>(CustomerSearch.class, "c_1937_max");

  public static final Property<String> c_1942 = new Property<String>(CustomerSearch.class, "c_1942");

  public static final Property<String> c_1944 = new Property<String>(CustomerSearch.class, "c_1944");

  public static final Property<String> c_1970 = new Property<String>(CustomerSearch.class, "c_1970");

  public static final Property<Integer> c_1980 = new Property<Integer>(CustomerSearch.class, "c_1980");

  public static final Property<String> c_1995 = new Property<String>(CustomerSearch.class, "c_1995");

  public static final Property<Integer> c_2016 = new Property<Integer>(CustomerSearch.class, "c_2016");

  public static final Property<String> c_2017 = new Property<String>(CustomerSearch.class, "c_2017");

  public static final Property<Integer> c_2068 = new Property<Integer>(CustomerSearch.class, "c_2068");

  public static final Property<Integer> c_2137 = new Property<Integer>(CustomerSearch.class, "c_2137");

  public static final Property<Integer> c_2138 = new Property<Integer>(CustomerSearch.class, "c_2138");

  public static final Property<Integer> c_2139 = new Property<Integer>(CustomerSearch.class, "c_2139");

  public static final Property<Integer> c_2140 = new Property<Integer>(CustomerSearch.class, "c_2140");

  public static final Property<Integer> c_2141 = new Property<Integer>(CustomerSearch.class, "c_2141");

  public static final Property<Integer> c_2142 = new Property<Integer>(CustomerSearch.class, "c_2142");

  public static final Property<String> c_2144 = new Property<String>(CustomerSearch.class, "c_2144");

  public static final Property<Integer> c_2148 = new Property<Integer>(CustomerSearch.class, "c_2148");

  public static final Property<Float> c_2152 = new Property<Float>(CustomerSearch.class, "c_2152");

  public static final Property<Float> c_2152_max = new Property<Float>(CustomerSearch.class, "c_2152_max");

  public static final Property<Float> c_2164 = new Property<Float>(CustomerSearch.class, "c_2164");

  public static final Property<Float> c_2164_max = new Property<Float>(CustomerSearch.class, "c_2164_max");

  public static final Property<Integer> c_2210 = new Property<Integer>(CustomerSearch.class, "c_2210");

  public static final Property<Integer> c_2300 = new Property<Integer>(CustomerSearch.class, "c_2300");

  public static final Property<Integer> c_2301 = new Property<Integer>(CustomerSearch.class, "c_2301");

  /**
   * Declared between c_2301 and the c_137 group and kept there in every ordered list, which puts
   * it at position 162 of the insert binding; the placeholder a column fills follows from this
   * order, not from its name.
   */
  public static final Property<Integer> search_admin_id = new Property<Integer>(CustomerSearch.class, "search_admin_id");

  /**
   * The c_137 to c_140 groups come after search_admin_id rather than in numeric order, and c_161
   * sits between c_138 and c_139; ALL_COLUMN_PROPERTIES, both statement strings and the bindings
   * repeat exactly this order.
   */
  public static final Property<Float> c_137 = new Property<Float>(CustomerSearch.class, "c_137");

  public static final Property<Float> c_137_max = new Property<Float>(CustomerSearch.class, "c_137_max");

  public static final Property<Float> c_138 = new Property<Float>(CustomerSearch.class, "c_138");

  public static final Property<Float> c_138_max = new Property<Float>(CustomerSearch.class, "c_138_max");

  public static final Property<Float> c_161 = new Property<Float>(CustomerSearch.class, "c_161");

  public static final Property<Float> c_161_max = new Property<Float>(CustomerSearch.class, "c_161_max");

  public static final Property<Float> c_139 = new Property<Float>(CustomerSearch.class, "c_139");

  public static final Property<Float> c_139_max = new Property<Float>(CustomerSearch.class, "c_139_max");

  public static final Property<Float> c_140 = new Property<Float>(CustomerSearch.class, "c_140");

  public static final Property<Float> c_140_max = new Property<Float>(CustomerSearch.class, "c_140_max");

  /**
   * Last column: bound at 173 + start in the insert binding, so in the update statement the WHERE
   * placeholder for id follows it directly at 174.
   */
  public static final Property<Integer> blocked = new Property<Integer>(CustomerSearch.class, "blocked");

  /**
   * Holds 173 entries in the column order of the INSERT and UPDATE strings; getAllColumnProperties
   * returns this array itself, so every caller shares one instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,sites_id,customer_id,c_26,c_27,c_28,c_30,c_30_max,c_31,c_31_max,c_33,c_33_max,c_34,c_34_max,c_35,c_35_max,c_36,c_36_max,c_38,c_38_max,c_39,c_39_max,c_40,c_40_max,c_41,c_43,c_43_max,c_44,c_44_max,c_46,c_47,c_48,c_48_max,c_49,c_49_max,c_50,c_50_max,c_51,c_51_max,c_60,c_64,c_65,c_67,c_67_max,c_71,c_71_max,c_77,c_77_max,c_78,c_78_max,c_80,c_82,c_83,c_84,c_85,c_94,c_96,c_97,c_102,c_110,c_111,c_112,c_113,c_114,c_122,c_123,c_124,c_144,c_145,c_153,c_154,c_163,c_171,c_171_max,c_172,c_204,c_209,c_210,c_211,c_215,c_215_max,c_217,c_218,c_228,c_228_max,c_247,c_253,c_257,c_257_max,c_261,c_264,c_264_max,c_1558,c_1725,c_1726,c_1727,c_1737,c_1738,c_1740,c_1744,c_1745,c_1746,c_1747,c_1748,c_1749,c_1750,c_1751,c_1752,c_1753,c_1754,c_1760,c_1764,c_1764_max,c_1798,c_1798_max,c_1799,c_1803,c_1807,c_1816,c_1823,c_1826,c_1831,c_1858,c_1859,c_1859_max,c_1866,c_1868,c_1870,c_1876,c_1878,c_1882,c_1883,c_1902,c_1902_max,c_1925,c_1932,c_1937,c_1937_max,c_1942,c_1944,c_1970,c_1980,c_1995,c_2016,c_2017,c_2068,c_2137,c_2138,c_2139,c_2140,c_2141,c_2142,c_2144,c_2148,c_2152,c_2152_max,c_2164,c_2164_max,c_2210,c_2300,c_2301,search_admin_id,c_137,c_137_max,c_138,c_138_max,c_161,c_161_max,c_139,c_139_max,c_140,c_140_max,blocked};

  /**
   * Passes the database definition up to ModelAdapter; this class keeps no state of its own
   * besides the static properties and the array above.
   */
  public CustomerSearch_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CustomerSearch> getModelClass() {
    return CustomerSearch.class;
  }

  /**
   * Returns a new model with CustomerSearch's own default field values; loadFromCursor fills an
   * existing instance and does not create one.
   */
  @Override
  public final CustomerSearch newInstance() {
    return new CustomerSearch();
  }

  /**
   * Looks up a column's Property by name. quoteIfNeeded wraps a bare name in backticks, so both
   * c_30_max and `c_30_max` reach the case "`c_30_max`" and return the c_30_max property. The
   * string switch is exact and case-sensitive, so C_30_MAX, a name with spaces or a column of
   * another table falls through to the default and throws.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // One case per entry of ALL_COLUMN_PROPERTIES, with the quoted name as label; a column added
    // to the array but not given a case here cannot be found by name.
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`sites_id`": {
        return sites_id;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`c_26`": {
        return c_26;
      }
      case "`c_27`": {
        return c_27;
      }
      case "`c_28`": {
        return c_28;
      }
      case "`c_30`": {
        return c_30;
      }
      case "`c_30_max`": {
        return c_30_max;
      }
      case "`c_31`": {
        return c_31;
      }
      case "`c_31_max`": {
        return c_31_max;
      }
      case "`c_33`": {
        return c_33;
      }
      case "`c_33_max`": {
        return c_33_max;
      }
      case "`c_34`": {
        return c_34;
      }
      case "`c_34_max`": {
        return c_34_max;
      }
      case "`c_35`": {
        return c_35;
      }
      case "`c_35_max`": {
        return c_35_max;
      }
      case "`c_36`": {
        return c_36;
      }
      case "`c_36_max`": {
        return c_36_max;
      }
      case "`c_38`": {
        return c_38;
      }
      case "`c_38_max`": {
        return c_38_max;
      }
      case "`c_39`": {
        return c_39;
      }
      case "`c_39_max`": {
        return c_39_max;
      }
      case "`c_40`": {
        return c_40;
      }
      case "`c_40_max`": {
        return c_40_max;
      }
      case "`c_41`": {
        return c_41;
      }
      case "`c_43`": {
        return c_43;
      }
      case "`c_43_max`": {
        return c_43_max;
      }
      case "`c_44`": {
        return c_44;
      }
      case "`c_44_max`": {
        return c_44_max;
      }
      case "`c_46`": {
        return c_46;
      }
      case "`c_47`": {
        return c_47;
      }
      case "`c_48`": {
        return c_48;
      }
      case "`c_48_max`": {
        return c_48_max;
      }
      case "`c_49`": {
        return c_49;
      }
      case "`c_49_max`": {
        return c_49_max;
      }
      case "`c_50`": {
        return c_50;
      }
      case "`c_50_max`": {
        return c_50_max;
      }
      case "`c_51`": {
        return c_51;
      }
      case "`c_51_max`": {
        return c_51_max;
      }
      case "`c_60`": {
        return c_60;
      }
      case "`c_64`": {
        return c_64;
      }
      case "`c_65`": {
        return c_65;
      }
      case "`c_67`": {
        return c_67;
      }
      case "`c_67_max`": {
        return c_67_max;
      }
      case "`c_71`": {
        return c_71;
      }
      case "`c_71_max`": {
        return c_71_max;
      }
      case "`c_77`": {
        return c_77;
      }
      case "`c_77_max`": {
        return c_77_max;
      }
      case "`c_78`": {
        return c_78;
      }
      case "`c_78_max`": {
        return c_78_max;
      }
      case "`c_80`": {
        return c_80;
      }
      case "`c_82`": {
        return c_82;
      }
      case "`c_83`": {
        return c_83;
      }
      case "`c_84`": {
        return c_84;
      }
      case "`c_85`": {
        return c_85;
      }
      case "`c_94`": {
        return c_94;
      }
      case "`c_96`": {
        return c_96;
      }
      case "`c_97`": {
        return c_97;
      }
      case "`c_102`": {
        return c_102;
      }
      case "`c_110`": {
        return c_110;
      }
      case "`c_111`": {
        return c_111;
      }
      case "`c_112`": {
        return c_112;
      }
      case "`c_113`": {
        return c_113;
      }
      case "`c_114`": {
        return c_114;
      }
      case "`c_122`": {
        return c_122;
      }
      case "`c_123`": {
        return c_123;
      }
      case "`c_124`": {
        return c_124;
      }
      case "`c_144`": {
        return c_144;
      }
      case "`c_145`": {
        return c_145;
      }
      case "`c_153`": {
        return c_153;
      }
      case "`c_154`": {
        return c_154;
      }
      case "`c_163`": {
        return c_163;
      }
      case "`c_171`": {
        return c_171;
      }
      case "`c_171_max`": {
        return c_171_max;
      }
      case "`c_172`": {
        return c_172;
      }
      case "`c_204`": {
        return c_204;
      }
      case "`c_209`": {
        return c_209;
      }
      case "`c_210`": {
        return c_210;
      }
      case "`c_211`": {
        return c_211;
      }
      case "`c_215`": {
        return c_215;
      }
      case "`c_215_max`": {
        return c_215_max;
      }
      case "`c_217`": {
        return c_217;
      }
      case "`c_218`": {
        return c_218;
      }
      case "`c_228`": {
        return c_228;
      }
      case "`c_228_max`": {
        return c_228_max;
      }
      case "`c_247`": {
        return c_247;
      }
      case "`c_253`": {
        return c_253;
      }
      case "`c_257`": {
        return c_257;
      }
      case "`c_257_max`": {
        return c_257_max;
      }
      case "`c_261`": {
        return c_261;
      }
      case "`c_264`": {
        return c_264;
      }
      case "`c_264_max`": {
        return c_264_max;
      }
      case "`c_1558`": {
        return c_1558;
      }
      case "`c_1725`": {
        return c_1725;
      }
      case "`c_1726`": {
        return c_1726;
      }
      case "`c_1727`": {
        return c_1727;
      }
      case "`c_1737`": {
        return c_1737;
      }
      case "`c_1738`": {
        return c_1738;
      }
      case "`c_1740`": {
        return c_1740;
      }
      case "`c_1744`": {
        return c_1744;
      }
      case "`c_1745`": {
        return c_1745;
      }
      case "`c_1746`": {
        return c_1746;
      }
      case "`c_1747`": {
        return c_1747;
      }
      case "`c_1748`": {
        return c_1748;
      }
      case "`c_1749`": {
        return c_1749;
      }
      case "`c_1750`": {
        return c_1750;
      }
      case "`c_1751`": {
        return c_1751;
      }
      case "`c_1752`": {
        return c_1752;
      }
      case "`c_1753`": {
        return c_1753;
      }
      case "`c_1754`": {
        return c_1754;
      }
      case "`c_1760`": {
        return c_1760;
      }
      case "`c_1764`": {
        return c_1764;
      }
      case "`c_1764_max`": {
        return c_1764_max;
      }
      case "`c_1798`": {
        return c_1798;
      }
      case "`c_1798_max`": {
        return c_1798_max;
      }
      case "`c_1799`": {
        return c_1799;
      }
      case "`c_1803`": {
        return c_1803;
      }
      case "`c_1807`": {
        return c_1807;
      }
      case "`c_1816`": {
        return c_1816;
      }
      case "`c_1823`": {
        return c_1823;
      }
      case "`c_1826`": {
        return c_1826;
      }
      case "`c_1831`": {
        return c_1831;
      }
      case "`c_1858`": {
        return c_1858;
      }
      case "`c_1859`": {
        return c_1859;
      }
      case "`c_1859_max`": {
        return c_1859_max;
      }
      case "`c_1866`": {
        return c_1866;
      }
      case "`c_1868`": {
        return c_1868;
      }
      case "`c_1870`": {
        return c_1870;
      }
      case "`c_1876`": {
        return c_1876;
      }
      case "`c_1878`": {
        return c_1878;
      }
      case "`c_1882`": {
        return c_1882;
      }
      case "`c_1883`": {
        return c_1883;
      }
      case "`c_1902`": {
        return c_1902;
      }
      case "`c_1902_max`": {
        return c_1902_max;
      }
      case "`c_1925`": {
        return c_1925;
      }
      case "`c_1932`": {
        return c_1932;
      }
      case "`c_1937`": {
        return c_1937;
      }
      case "`c_1937_max`": {
        return c_1937_max;
      }
      case "`c_1942`": {
        return c_1942;
      }
      case "`c_1944`": {
        return c_1944;
      }
      case "`c_1970`": {
        return c_1970;
      }
      case "`c_1980`": {
        return c_1980;
      }
      case "`c_1995`": {
        return c_1995;
      }
      case "`c_2016`": {
        return c_2016;
      }
      case "`c_2017`": {
        return c_2017;
      }
      case "`c_2068`": {
        return c_2068;
      }
      case "`c_2137`": {
        return c_2137;
      }
      case "`c_2138`": {
        return c_2138;
      }
      case "`c_2139`": {
        return c_2139;
      }
      case "`c_2140`": {
        return c_2140;
      }
      case "`c_2141`": {
        return c_2141;
      }
      case "`c_2142`": {
        return c_2142;
      }
      case "`c_2144`": {
        return c_2144;
      }
      case "`c_2148`": {
        return c_2148;
      }
      case "`c_2152`": {
        return c_2152;
      }
      case "`c_2152_max`": {
        return c_2152_max;
      }
      case "`c_2164`": {
        return c_2164;
      }
      case "`c_2164_max`": {
        return c_2164_max;
      }
      case "`c_2210`": {
        return c_2210;
      }
      case "`c_2300`": {
        return c_2300;
      }
      case "`c_2301`": {
        return c_2301;
      }
      case "`search_admin_id`": {
        return search_admin_id;
      }
      case "`c_137`": {
        return c_137;
      }
      case "`c_137_max`": {
        return c_137_max;
      }
      case "`c_138`": {
        return c_138;
      }
      case "`c_138_max`": {
        return c_138_max;
      }
      case "`c_161`": {
        return c_161;
      }
      case "`c_161_max`": {
        return c_161_max;
      }
      case "`c_139`": {
        return c_139;
      }
      case "`c_139_max`": {
        return c_139_max;
      }
      case "`c_140`": {
        return c_140;
      }
      case "`c_140_max`": {
        return c_140_max;
      }
      case "`blocked`": {
        return blocked;
      }
      // Reached for every name without a case; throwing here keeps a query from being built
      // against a column this table does not have.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Hands out the shared static array rather than a copy, so writing into the returned array would
   * change it for every later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues keyed by backtick-quoted column names from the model fields, whose names
   * drop the c prefix and turn _max into Max, as in c_30_max from _30Max. ContentValues.put
   * chooses its overload from each field's Java type, and a null String field is stored as a null
   * value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CustomerSearch model) {
    // id is put like any other column, so a row written from these values keeps the model's own
    // key.
    values.put("`id`", model.id);
    values.put("`sites_id`", model.sitesId);
    values.put("`customer_id`", model.customerId);
    values.put("`c_26`", model._26);
    values.put("`c_27`", model._27);
    values.put("`c_28`", model._28);
    values.put("`c_30`", model._30);
    values.put("`c_30_max`", model._30Max);
    values.put("`c_31`", model._31);
    values.put("`c_31_max`", model._31Max);
    values.put("`c_33`", model._33);
    values.put("`c_33_max`", model._33Max);
    values.put("`c_34`", model._34);
    values.put("`c_34_max`", model._34Max);
    values.put("`c_35`", model._35);
    values.put("`c_35_max`", model._35Max);
    values.put("`c_36`", model._36);
    values.put("`c_36_max`", model._36Max);
    values.put("`c_38`", model._38);
    values.put("`c_38_max`", model._38Max);
    values.put("`c_39`", model._39);
    values.put("`c_39_max`", model._39Max);
    values.put("`c_40`", model._40);
    values.put("`c_40_max`", model._40Max);
    values.put("`c_41`", model._41);
    values.put("`c_43`", model._43);
    values.put("`c_43_max`", model._43Max);
    values.put("`c_44`", model._44);
    values.put("`c_44_max`", model._44Max);
    values.put("`c_46`", model._46);
    values.put("`c_47`", model._47);
    values.put("`c_48`", model._48);
    values.put("`c_48_max`", model._48Max);
    values.put("`c_49`", model._49);
    values.put("`c_49_max`", model._49Max);
    values.put("`c_50`", model._50);
    values.put("`c_50_max`", model._50Max);
    values.put("`c_51`", model._51);
    // c_51_max takes a String field here while c_51 just above takes a numeric one, matching their
    // Property types.
    values.put("`c_51_max`", model._51Max);
    values.put("`c_60`", model._60);
    values.put("`c_64`", model._64);
    values.put("`c_65`", model._65);
    values.put("`c_67`", model._67);
    values.put("`c_67_max`", model._67Max);
    values.put("`c_71`", model._71);
    values.put("`c_71_max`", model._71Max);
    values.put("`c_77`", model._77);
    values.put("`c_77_max`", model._77Max);
    values.put("`c_78`", model._78);
    values.put("`c_78_max`", model._78Max);
    values.put("`c_80`", model._80);
    values.put("`c_82`", model._82);
    values.put("`c_83`", model._83);
    values.put("`c_84`", model._84);
    values.put("`c_85`", model._85);
    values.put("`c_94`", model._94);
    values.put("`c_96`", model._96);
    values.put("`c_97`", model._97);
    values.put("`c_102`", model._102);
    values.put("`c_110`", model._110);
    values.put("`c_111`", model._111);
    values.put("`c_112`", model._112);
    values.put("`c_113`", model._113);
    values.put("`c_114`", model._114);
    values.put("`c_122`", model._122);
    values.put("`c_123`", model._123);
    values.put("`c_124`", model._124);
    values.put("`c_144`", model._144);
    values.put("`c_145`", model._145);
    values.put("`c_153`", model._153);
    values.put("`c_154`", model._154);
    values.put("`c_163`", model._163);
    values.put("`c_171`", model._171);
    values.put("`c_171_max`", model._171Max);
    values.put("`c_172`", model._172);
    values.put("`c_204`", model._204);
    values.put("`c_209`", model._209);
    values.put("`c_210`", model._210);
    values.put("`c_211`", model._211);
    values.put("`c_215`", model._215);
    values.put("`c_215_max`", model._215Max);
    values.put("`c_217`", model._217);
    values.put("`c_218`", model._218);
    values.put("`c_228`", model._228);
    values.put("`c_228_max`", model._228Max);
    values.put("`c_247`", model._247);
    values.put("`c_253`", model._253);
    values.put("`c_257`", model._257);
    values.put("`c_257_max`", model._257Max);
    values.put("`c_261`", model._261);
    values.put("`c_264`", model._264);
    values.put("`c_264_max`", model._264Max);
    values.put("`c_1558`", model._1558);
    values.put("`c_1725`", model._1725);
    values.put("`c_1726`", model._1726);
    values.put("`c_1727`", model._1727);
    values.put("`c_1737`", model._1737);
    values.put("`c_1738`", model._1738);
    values.put("`c_1740`", model._1740);
    values.put("`c_1744`", model._1744);
    values.put("`c_1745`", model._1745);
    values.put("`c_1746`", model._1746);
    values.put("`c_1747`", model._1747);
    values.put("`c_1748`", model._1748);
    values.put("`c_1749`", model._1749);
    values.put("`c_1750`", model._1750);
    values.put("`c_1751`", model._1751);
    values.put("`c_1752`", model._1752);
    values.put("`c_1753`", model._1753);
    values.put("`c_1754`", model._1754);
    values.put("`c_1760`", model._1760);
    values.put("`c_1764`", model._1764);
    values.put("`c_1764_max`", model._1764Max);
    values.put("`c_1798`", model._1798);
    values.put("`c_1798_max`", model._1798Max);
    values.put("`c_1799`", model._1799);
    values.put("`c_1803`", model._1803);
    values.put("`c_1807`", model._1807);
    values.put("`c_1816`", model._1816);
    values.put("`c_1823`", model._1823);
    values.put("`c_1826`", model._1826);
    values.put("`c_1831`", model._1831);
    values.put("`c_1858`", model._1858);
    values.put("`c_1859`", model._1859);
    values.put("`c_1859_max`", model._1859Max);
    values.put("`c_1866`", model._1866);
    values.put("`c_1868`", model._1868);
    values.put("`c_1870`", model._1870);
    values.put("`c_1876`", model._1876);
    values.put("`c_1878`", model._1878);
    values.put("`c_1882`", model._1882);
    values.put("`c_1883`", model._1883);
    values.put("`c_1902`", model._1902);
    values.put("`c_1902_max`", model._1902Max);
    values.put("`c_1925`", model._1925);
    values.put("`c_1932`", model._1932);
    values.put("`c_1937`", model._1937);
    values.put("`c_1937_max`", model._1937Max);
    values.put("`c_1942`", model._1942);
    values.put("`c_1944`", model._1944);
    values.put("`c_1970`", model._1970);
    values.put("`c_1980`", model._1980);
    values.put("`c_1995`", model._1995);
    values.put("`c_2016`", model._2016);
    values.put("`c_2017`", model._2017);
    values.put("`c_2068`", model._2068);
    values.put("`c_2137`", model._2137);
    values.put("`c_2138`", model._2138);
    values.put("`c_2139`", model._2139);
    values.put("`c_2140`", model._2140);
    values.put("`c_2141`", model._2141);
    values.put("`c_2142`", model._2142);
    values.put("`c_2144`", model._2144);
    values.put("`c_2148`", model._2148);
    values.put("`c_2152`", model._2152);
    values.put("`c_2152_max`", model._2152Max);
    values.put("`c_2164`", model._2164);
    values.put("`c_2164_max`", model._2164Max);
    values.put("`c_2210`", model._2210);
    values.put("`c_2300`", model._2300);
    values.put("`c_2301`", model._2301);
    // search_admin_id maps to searchAdminId, one of the few fields not named after a number;
    // sites_id and customer_id follow the same camel-case pattern.
    values.put("`search_admin_id`", model.searchAdminId);
    values.put("`c_137`", model._137);
    values.put("`c_137_max`", model._137Max);
    values.put("`c_138`", model._138);
    values.put("`c_138_max`", model._138Max);
    values.put("`c_161`", model._161);
    values.put("`c_161_max`", model._161Max);
    values.put("`c_139`", model._139);
    values.put("`c_139_max`", model._139Max);
    values.put("`c_140`", model._140);
    values.put("`c_140_max`", model._140Max);
    values.put("`blocked`", model.blocked);
  }

  /**
   * Binds all 173 columns by position: placeholder n + start receives the n-th column of
   * getCompiledStatementQuery. With start 0, id fills ?1 and blocked ?173, which
   * bindToUpdateStatement relies on to put the WHERE id at ?174. Int and long fields use bindLong,
   * float and double fields use bindDouble, and strings use bindStringOrNull.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerSearch model, int start) {
    // Every position is offset by the same start, so the numbers below must move in step with the
    // column list; inserting a column means renumbering everything after it here and shifting the
    // 174 in bindToUpdateStatement.
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.sitesId);
    statement.bindLong(3 + start, model.customerId);
    // First TEXT column; strings go through bindStringOrNull throughout, so a null field needs no
    // check here and becomes SQL NULL.
    statement.bindStringOrNull(4 + start, model._26);
    statement.bindStringOrNull(5 + start, model._27);
    statement.bindStringOrNull(6 + start, model._28);
    // bindLong receives the numeric field widened to long, so int values are stored exactly as
    // they are.
    statement.bindLong(7 + start, model._30);
    statement.bindLong(8 + start, model._30Max);
    statement.bindLong(9 + start, model._31);
    statement.bindLong(10 + start, model._31Max);
    statement.bindStringOrNull(11 + start, model._33);
    statement.bindLong(12 + start, model._33Max);
    statement.bindLong(13 + start, model._34);
    statement.bindLong(14 + start, model._34Max);
    statement.bindLong(15 + start, model._35);
    statement.bindLong(16 + start, model._35Max);
    statement.bindLong(17 + start, model._36);
    statement.bindLong(18 + start, model._36Max);
    statement.bindLong(19 + start, model._38);
    statement.bindLong(20 + start, model._38Max);
    statement.bindLong(21 + start, model._39);
    statement.bindLong(22 + start, model._39Max);
    statement.bindLong(23 + start, model._40);
    statement.bindLong(24 + start, model._40Max);
    statement.bindLong(25 + start, model._41);
    statement.bindLong(26 + start, model._43);
    statement.bindLong(27 + start, model._43Max);
    statement.bindLong(28 + start, model._44);
    statement.bindLong(29 + start, model._44Max);
    statement.bindLong(30 + start, model._46);
    statement.bindLong(31 + start, model._47);
    statement.bindLong(32 + start, model._48);
    statement.bindLong(33 + start, model._48Max);
    statement.bindLong(34 + start, model._49);
    statement.bindLong(35 + start, model._49Max);
    statement.bindLong(36 + start, model._50);
    statement.bindLong(37 + start, model._50Max);
    statement.bindLong(38 + start, model._51);
    // Position 39 is a string bind, following the String type of c_51_max, while c_51 at 38 just
    // above is a long bind.
    statement.bindStringOrNull(39 + start, model._51Max);
    statement.bindStringOrNull(40 + start, model._60);
    statement.bindStringOrNull(41 + start, model._64);
    statement.bindStringOrNull(42 + start, model._65);
    statement.bindLong(43 + start, model._67);
    statement.bindLong(44 + start, model._67Max);
    statement.bindLong(45 + start, model._71);
    statement.bindLong(46 + start, model._71Max);
    statement.bindLong(47 + start, model._77);
    statement.bindLong(48 + start, model._77Max);
    statement.bindLong(49 + start, model._78);
    statement.bindLong(50 + start, model._78Max);
    statement.bindLong(51 + start, model._80);
    statement.bindStringOrNull(52 + start, model._82);
    statement.bindLong(53 + start, model._83);
    statement.bindLong(54 + start, model._84);
    statement.bindStringOrNull(55 + start, model._85);
    statement.bindLong(56 + start, model._94);
    statement.bindStringOrNull(57 + start, model._96);
    statement.bindStringOrNull(58 + start, model._97);
    statement.bindLong(59 + start, model._102);
    statement.bindLong(60 + start, model._110);
    statement.bindLong(61 + start, model._111);
    statement.bindLong(62 + start, model._112);
    statement.bindStringOrNull(63 + start, model._113);
    statement.bindStringOrNull(64 + start, model._114);
    statement.bindStringOrNull(65 + start, model._122);
    statement.bindStringOrNull(66 + start, model._123);
    statement.bindStringOrNull(67 + start, model._124);
    statement.bindStringOrNull(68 + start, model._144);
    statement.bindLong(69 + start, model._145);
    statement.bindStringOrNull(70 + start, model._153);
    statement.bindStringOrNull(71 + start, model._154);
    statement.bindStringOrNull(72 + start, model._163);
    statement.bindLong(73 + start, model._171);
    statement.bindLong(74 + start, model._171Max);
    statement.bindStringOrNull(75 + start, model._172);
    statement.bindStringOrNull(76 + start, model._204);
    statement.bindStringOrNull(77 + start, model._209);
    statement.bindLong(78 + start, model._210);
    statement.bindStringOrNull(79 + start, model._211);
    statement.bindLong(80 + start, model._215);
    statement.bindLong(81 + start, model._215Max);
    statement.bindLong(82 + start, model._217);
    statement.bindLong(83 + start, model._218);
    statement.bindLong(84 + start, model._228);
    statement.bindLong(85 + start, model._228Max);
    statement.bindLong(86 + start, model._247);
    statement.bindStringOrNull(87 + start, model._253);
    statement.bindLong(88 + start, model._257);
    statement.bindLong(89 + start, model._257Max);
    statement.bindStringOrNull(90 + start, model._261);
    statement.bindLong(91 + start, model._264);
    statement.bindLong(92 + start, model._264Max);
    statement.bindLong(93 + start, model._1558);
    statement.bindStringOrNull(94 + start, model._1725);
    statement.bindStringOrNull(95 + start, model._1726);
    statement.bindLong(96 + start, model._1727);
    statement.bindLong(97 + start, model._1737);
    statement.bindStringOrNull(98 + start, model._1738);
    statement.bindStringOrNull(99 + start, model._1740);
    statement.bindStringOrNull(100 + start, model._1744);
    statement.bindLong(101 + start, model._1745);
    statement.bindLong(102 + start, model._1746);
    statement.bindLong(103 + start, model._1747);
    statement.bindLong(104 + start, model._1748);
    statement.bindLong(105 + start, model._1749);
    statement.bindLong(106 + start, model._1750);
    statement.bindLong(107 + start, model._1751);
    statement.bindLong(108 + start, model._1752);
    statement.bindStringOrNull(109 + start, model._1753);
    statement.bindStringOrNull(110 + start, model._1754);
    statement.bindStringOrNull(111 + start, model._1760);
    // bindDouble widens the float field to double exactly; because REAL keeps that double,
    // getFloatOrDefault later narrows it back to the same float.
    statement.bindDouble(112 + start, model._1764);
    statement.bindStringOrNull(113 + start, model._1764Max);
    statement.bindLong(114 + start, model._1798);
    statement.bindLong(115 + start, model._1798Max);
    statement.bindLong(116 + start, model._1799);
    statement.bindStringOrNull(117 + start, model._1803);
    statement.bindStringOrNull(118 + start, model._1807);
    statement.bindDouble(119 + start, model._1816);
    statement.bindLong(120 + start, model._1823);
    statement.bindDouble(121 + start, model._1826);
    statement.bindStringOrNull(122 + start, model._1831);
    statement.bindLong(123 + start, model._1858);
    statement.bindStringOrNull(124 + start, model._1859);
    statement.bindStringOrNull(125 + start, model._1859Max);
    statement.bindLong(126 + start, model._1866);
    statement.bindDouble(127 + start, model._1868);
    statement.bindStringOrNull(128 + start, model._1870);
    statement.bindDouble(129 + start, model._1876);
    statement.bindDouble(130 + start, model._1878);
    statement.bindDouble(131 + start, model._1882);
    statement.bindDouble(132 + start, model._1883);
    // c_1902 and c_1902_max at 133 and 134 both go through bindDouble, matching their Float
    // properties and REAL columns.
    statement.bindDouble(133 + start, model._1902);
    statement.bindDouble(134 + start, model._1902Max);
    statement.bindStringOrNull(135 + start, model._1925);
    statement.bindStringOrNull(136 + start, model._1932);
    statement.bindDouble(137 + start, model._1937);
    statement.bindDouble(138 + start, model._1937Max);
    statement.bindStringOrNull(139 + start, model._1942);
    statement.bindStringOrNull(140 + start, model._1944);
    statement.bindStringOrNull(141 + start, model._1970);
    statement.bindLong(142 + start, model._1980);
    statement.bindStringOrNull(143 + start, model._1995);
    statement.bindLong(144 + start, model._2016);
    statement.bindStringOrNull(145 + start, model._2017);
    statement.bindLong(146 + start, model._2068);
    statement.bindLong(147 + start, model._2137);
    statement.bindLong(148 + start, model._2138);
    statement.bindLong(149 + start, model._2139);
    statement.bindLong(150 + start, model._2140);
    statement.bindLong(151 + start, model._2141);
    statement.bindLong(152 + start, model._2142);
    statement.bindStringOrNull(153 + start, model._2144);
    statement.bindLong(154 + start, model._2148);
    statement.bindDouble(155 + start, model._2152);
    statement.bindDouble(156 + start, model._2152Max);
    statement.bindDouble(157 + start, model._2164);
    statement.bindDouble(158 + start, model._2164Max);
    statement.bindLong(159 + start, model._2210);
    statement.bindLong(160 + start, model._2300);
    statement.bindLong(161 + start, model._2301);
    // searchAdminId at 162 sits between the c_2301 bind at 161 and the c_137 group starting at
    // 163, in the same order as the column list.
    statement.bindLong(162 + start, model.searchAdminId);
    // The five pairs from c_137 to c_140 fill positions 163 to 172 with bindDouble, in the order
    // c_137, c_138, c_161, c_139, c_140.
    statement.bindDouble(163 + start, model._137);
    statement.bindDouble(164 + start, model._137Max);
    statement.bindDouble(165 + start, model._138);
    statement.bindDouble(166 + start, model._138Max);
    statement.bindDouble(167 + start, model._161);
    statement.bindDouble(168 + start, model._161Max);
    statement.bindDouble(169 + start, model._139);
    statement.bindDouble(170 + start, model._139Max);
    statement.bindDouble(171 + start, model._140);
    statement.bindDouble(172 + start, model._140Max);
    // 173 + start is the last position; the compiled INSERT has exactly 173 placeholders, so start
    // must be 0 when that statement is bound on its own.
    statement.bindLong(173 + start, model.blocked);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CustomerSearch model) {
    // Every column in order, then the id of the WHERE clause.
    bindToInsertStatement(statement, model, 0);
    // 174 is the 173 SET placeholders plus one. The WHERE value is the same model.id already bound
    // to the SET's id at ?1, so this path rewrites the key to its current value and never moves a
    // row to a new id.
    statement.bindLong(174, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CustomerSearch model) {
    // The delete statement has one placeholder, so only the key is bound and no other field
    // decides which row is removed.
    statement.bindLong(1, model.id);
  }

  /**
   * Copies the cursor's current row into the given model by column name rather than position, so
   * the SELECT may list columns in any order. Each getXOrDefault call falls back when the column
   * is absent from the cursor or holds NULL, giving 0 for numbers and null for strings; a query
   * that selects only some columns therefore overwrites the other fields with those defaults
   * instead of keeping their earlier values.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomerSearch model) {
    // Read order here does not matter, but the getter must match the field's type: id and
    // customer_id use the long getter, int-typed columns such as sites_id the int getter.
    model.id = cursor.getLongOrDefault("id");
    model.sitesId = cursor.getIntOrDefault("sites_id");
    model.customerId = cursor.getLongOrDefault("customer_id");
    // String columns load as null when NULL or absent, so model fields such as _26 can be null
    // after any load.
    model._26 = cursor.getStringOrDefault("c_26");
    model._27 = cursor.getStringOrDefault("c_27");
    model._28 = cursor.getStringOrDefault("c_28");
    model._30 = cursor.getIntOrDefault("c_30");
    model._30Max = cursor.getIntOrDefault("c_30_max");
    model._31 = cursor.getIntOrDefault("c_31");
    model._31Max = cursor.getIntOrDefault("c_31_max");
    model._33 = cursor.getStringOrDefault("c_33");
    model._33Max = cursor.getIntOrDefault("c_33_max");
    model._34 = cursor.getIntOrDefault("c_34");
    model._34Max = cursor.getIntOrDefault("c_34_max");
    model._35 = cursor.getIntOrDefault("c_35");
    model._35Max = cursor.getIntOrDefault("c_35_max");
    model._36 = cursor.getIntOrDefault("c_36");
    model._36Max = cursor.getIntOrDefault("c_36_max");
    model._38 = cursor.getIntOrDefault("c_38");
    model._38Max = cursor.getIntOrDefault("c_38_max");
    model._39 = cursor.getIntOrDefault("c_39");
    model._39Max = cursor.getIntOrDefault("c_39_max");
    model._40 = cursor.getIntOrDefault("c_40");
    model._40Max = cursor.getIntOrDefault("c_40_max");
    model._41 = cursor.getIntOrDefault("c_41");
    model._43 = cursor.getIntOrDefault("c_43");
    model._43Max = cursor.getIntOrDefault("c_43_max");
    model._44 = cursor.getIntOrDefault("c_44");
    model._44Max = cursor.getIntOrDefault("c_44_max");
    model._46 = cursor.getIntOrDefault("c_46");
    model._47 = cursor.getIntOrDefault("c_47");
    model._48 = cursor.getIntOrDefault("c_48");
    model._48Max = cursor.getIntOrDefault("c_48_max");
    model._49 = cursor.getIntOrDefault("c_49");
    model._49Max = cursor.getIntOrDefault("c_49_max");
    model._50 = cursor.getIntOrDefault("c_50");
    model._50Max = cursor.getIntOrDefault("c_50_max");
    model._51 = cursor.getIntOrDefault("c_51");
    // c_51_max is read as a string, in line with its String property and TEXT column, though c_51
    // above is read as an int.
    model._51Max = cursor.getStringOrDefault("c_51_max");
    model._60 = cursor.getStringOrDefault("c_60");
    model._64 = cursor.getStringOrDefault("c_64");
    model._65 = cursor.getStringOrDefault("c_65");
    model._67 = cursor.getIntOrDefault("c_67");
    model._67Max = cursor.getIntOrDefault("c_67_max");
    model._71 = cursor.getIntOrDefault("c_71");
    model._71Max = cursor.getIntOrDefault("c_71_max");
    model._77 = cursor.getIntOrDefault("c_77");
    model._77Max = cursor.getIntOrDefault("c_77_max");
    model._78 = cursor.getIntOrDefault("c_78");
    model._78Max = cursor.getIntOrDefault("c_78_max");
    model._80 = cursor.getIntOrDefault("c_80");
    model._82 = cursor.getStringOrDefault("c_82");
    model._83 = cursor.getIntOrDefault("c_83");
    model._84 = cursor.getIntOrDefault("c_84");
    model._85 = cursor.getStringOrDefault("c_85");
    model._94 = cursor.getIntOrDefault("c_94");
    model._96 = cursor.getStringOrDefault("c_96");
    model._97 = cursor.getStringOrDefault("c_97");
    model._102 = cursor.getIntOrDefault("c_102");
    model._110 = cursor.getIntOrDefault("c_110");
    model._111 = cursor.getIntOrDefault("c_111");
    model._112 = cursor.getIntOrDefault("c_112");
    model._113 = cursor.getStringOrDefault("c_113");
    model._114 = cursor.getStringOrDefault("c_114");
    model._122 = cursor.getStringOrDefault("c_122");
    model._123 = cursor.getStringOrDefault("c_123");
    model._124 = cursor.getStringOrDefault("c_124");
    model._144 = cursor.getStringOrDefault("c_144");
    model._145 = cursor.getIntOrDefault("c_145");
    model._153 = cursor.getStringOrDefault("c_153");
    model._154 = cursor.getStringOrDefault("c_154");
    model._163 = cursor.getStringOrDefault("c_163");
    model._171 = cursor.getIntOrDefault("c_171");
    model._171Max = cursor.getIntOrDefault("c_171_max");
    model._172 = cursor.getStringOrDefault("c_172");
    model._204 = cursor.getStringOrDefault("c_204");
    model._209 = cursor.getStringOrDefault("c_209");
    model._210 = cursor.getIntOrDefault("c_210");
    model._211 = cursor.getStringOrDefault("c_211");
    model._215 = cursor.getIntOrDefault("c_215");
    model._215Max = cursor.getIntOrDefault("c_215_max");
    model._217 = cursor.getIntOrDefault("c_217");
    model._218 = cursor.getIntOrDefault("c_218");
    model._228 = cursor.getIntOrDefault("c_228");
    model._228Max = cursor.getIntOrDefault("c_228_max");
    model._247 = cursor.getIntOrDefault("c_247");
    model._253 = cursor.getStringOrDefault("c_253");
    model._257 = cursor.getIntOrDefault("c_257");
    model._257Max = cursor.getIntOrDefault("c_257_max");
    model._261 = cursor.getStringOrDefault("c_261");
    model._264 = cursor.getIntOrDefault("c_264");
    model._264Max = cursor.getIntOrDefault("c_264_max");
    model._1558 = cursor.getIntOrDefault("c_1558");
    model._1725 = cursor.getStringOrDefault("c_1725");
    model._1726 = cursor.getStringOrDefault("c_1726");
    model._1727 = cursor.getIntOrDefault("c_1727");
    model._1737 = cursor.getIntOrDefault("c_1737");
    model._1738 = cursor.getStringOrDefault("c_1738");
    model._1740 = cursor.getStringOrDefault("c_1740");
    model._1744 = cursor.getStringOrDefault("c_1744");
    model._1745 = cursor.getIntOrDefault("c_1745");
    model._1746 = cursor.getIntOrDefault("c_1746");
    model._1747 = cursor.getIntOrDefault("c_1747");
    model._1748 = cursor.getIntOrDefault("c_1748");
    model._1749 = cursor.getIntOrDefault("c_1749");
    model._1750 = cursor.getIntOrDefault("c_1750");
    model._1751 = cursor.getIntOrDefault("c_1751");
    model._1752 = cursor.getIntOrDefault("c_1752");
    model._1753 = cursor.getStringOrDefault("c_1753");
    model._1754 = cursor.getStringOrDefault("c_1754");
    model._1760 = cursor.getStringOrDefault("c_1760");
    // c_1764 comes back through getFloatOrDefault and c_1764_max through getStringOrDefault,
    // mirroring their different binds at 112 and 113.
    model._1764 = cursor.getFloatOrDefault("c_1764");
    model._1764Max = cursor.getStringOrDefault("c_1764_max");
    model._1798 = cursor.getIntOrDefault("c_1798");
    model._1798Max = cursor.getIntOrDefault("c_1798_max");
    model._1799 = cursor.getIntOrDefault("c_1799");
    model._1803 = cursor.getStringOrDefault("c_1803");
    model._1807 = cursor.getStringOrDefault("c_1807");
    // Double columns such as c_1816 keep double precision on load, unlike the float-read REAL
    // columns nearby.
    model._1816 = cursor.getDoubleOrDefault("c_1816");
    model._1823 = cursor.getIntOrDefault("c_1823");
    model._1826 = cursor.getDoubleOrDefault("c_1826");
    model._1831 = cursor.getStringOrDefault("c_1831");
    model._1858 = cursor.getIntOrDefault("c_1858");
    model._1859 = cursor.getStringOrDefault("c_1859");
    model._1859Max = cursor.getStringOrDefault("c_1859_max");
    model._1866 = cursor.getIntOrDefault("c_1866");
    model._1868 = cursor.getDoubleOrDefault("c_1868");
    model._1870 = cursor.getStringOrDefault("c_1870");
    model._1876 = cursor.getDoubleOrDefault("c_1876");
    model._1878 = cursor.getDoubleOrDefault("c_1878");
    model._1882 = cursor.getDoubleOrDefault("c_1882");
    model._1883 = cursor.getDoubleOrDefault("c_1883");
    model._1902 = cursor.getFloatOrDefault("c_1902");
    model._1902Max = cursor.getFloatOrDefault("c_1902_max");
    model._1925 = cursor.getStringOrDefault("c_1925");
    model._1932 = cursor.getStringOrDefault("c_1932");
    model._1937 = cursor.getFloatOrDefault("c_1937");
    model._1937Max = cursor.getFloatOrDefault("c_1937_max");
    model._1942 = cursor.getStringOrDefault("c_1942");
    model._1944 = cursor.getStringOrDefault("c_1944");
    model._1970 = cursor.getStringOrDefault("c_1970");
    model._1980 = cursor.getIntOrDefault("c_1980");
    model._1995 = cursor.getStringOrDefault("c_1995");
    model._2016 = cursor.getIntOrDefault("c_2016");
    model._2017 = cursor.getStringOrDefault("c_2017");
    model._2068 = cursor.getIntOrDefault("c_2068");
    model._2137 = cursor.getIntOrDefault("c_2137");
    model._2138 = cursor.getIntOrDefault("c_2138");
    model._2139 = cursor.getIntOrDefault("c_2139");
    model._2140 = cursor.getIntOrDefault("c_2140");
    model._2141 = cursor.getIntOrDefault("c_2141");
    model._2142 = cursor.getIntOrDefault("c_2142");
    model._2144 = cursor.getStringOrDefault("c_2144");
    model._2148 = cursor.getIntOrDefault("c_2148");
    model._2152 = cursor.getFloatOrDefault("c_2152");
    model._2152Max = cursor.getFloatOrDefault("c_2152_max");
    model._2164 = cursor.getFloatOrDefault("c_2164");
    model._2164Max = cursor.getFloatOrDefault("c_2164_max");
    model._2210 = cursor.getIntOrDefault("c_2210");
    model._2300 = cursor.getIntOrDefault("c_2300");
    model._2301 = cursor.getIntOrDefault("c_2301");
    // searchAdminId is read as an int; a NULL or absent search_admin_id loads as 0.
    model.searchAdminId = cursor.getIntOrDefault("search_admin_id");
    model._137 = cursor.getFloatOrDefault("c_137");
    model._137Max = cursor.getFloatOrDefault("c_137_max");
    model._138 = cursor.getFloatOrDefault("c_138");
    model._138Max = cursor.getFloatOrDefault("c_138_max");
    model._161 = cursor.getFloatOrDefault("c_161");
    model._161Max = cursor.getFloatOrDefault("c_161_max");
    model._139 = cursor.getFloatOrDefault("c_139");
    model._139Max = cursor.getFloatOrDefault("c_139_max");
    model._140 = cursor.getFloatOrDefault("c_140");
    model._140Max = cursor.getFloatOrDefault("c_140_max");
    // blocked is read as an int, so a NULL or absent value loads as 0.
    model.blocked = cursor.getIntOrDefault("blocked");
  }

  /**
   * Runs SELECT COUNT(*) on customer_search with the id clause from getPrimaryConditionClause
   * through the given wrapper, and hasData reports whether that count is above zero. Since id is
   * the only primary key, at most one row can match.
   */
  @Override
  public final boolean exists(CustomerSearch model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(CustomerSearch.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The search is stored with its text and number values, which CustomerSearch reads back from
   * their tables, as Customer_Table stores a customer with its searches. Only the search's result
   * is returned.
   */
  @Override
  public final boolean save(CustomerSearch model, DatabaseWrapper wrapper) {
    // The search row is written first; the child lists below follow whatever value successful
    // holds, through the same wrapper.
    boolean successful = super.save(model, wrapper);
    // getModelAdapter looks up RequestTextValue's registered adapter, and saveAll writes each
    // element of the list from getRequestTextValues with it; the number values follow on the next
    // line in the same way.
    FlowManager.getModelAdapter(RequestTextValue.class).saveAll(model.getRequestTextValues(), wrapper);
    FlowManager.getModelAdapter(RequestNumberValue.class).saveAll(model.getRequestNumberValues(), wrapper);
    return successful;
  }

  @Override
  public final long insert(CustomerSearch model, DatabaseWrapper wrapper) {
    // rowId is SQLite's row id for the new search row; since `id` is a single INTEGER primary key,
    // the rowid and the id column are the same value.
    long rowId = super.insert(model, wrapper);
    // Both child lists are inserted after the search row on the same wrapper, so inside a
    // transaction the caller opened on it the three writes commit or roll back together.
    FlowManager.getModelAdapter(RequestTextValue.class).insertAll(model.getRequestTextValues(), wrapper);
    FlowManager.getModelAdapter(RequestNumberValue.class).insertAll(model.getRequestNumberValues(), wrapper);
    return rowId;
  }

  /**
   * This overload passes no wrapper to any of its three calls and leaves the choice of database to
   * each adapter; the wrapper overload keeps all three writes on one connection the caller
   * controls.
   */
  @Override
  public final boolean update(CustomerSearch model) {
    // The search row is updated first; the child lists follow whatever value successful holds.
    boolean successful = super.update(model);
    FlowManager.getModelAdapter(RequestTextValue.class).updateAll(model.getRequestTextValues());
    FlowManager.getModelAdapter(RequestNumberValue.class).updateAll(model.getRequestNumberValues());
    return successful;
  }

  /**
   * Same order as save: the search row goes through the update statement with its key bound at
   * ?174, then both child lists go through updateAll on the same wrapper, and only the search
   * row's result is returned.
   */
  @Override
  public final boolean update(CustomerSearch model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    FlowManager.getModelAdapter(RequestTextValue.class).updateAll(model.getRequestTextValues(), wrapper);
    FlowManager.getModelAdapter(RequestNumberValue.class).updateAll(model.getRequestNumberValues(), wrapper);
    return successful;
  }

  /**
   * Builds an AND group holding the single term id = model.id, so two models with equal id match
   * the same row whatever their other fields hold; exists uses this clause.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CustomerSearch model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * 173 column names and 173 placeholders in the order bindToInsertStatement binds them: the first
   * ? takes id and the last takes blocked.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `customer_search`(`id`,`sites_id`,`customer_id`,`c_26`,`c_27`,`c_28`,`c_30`,`c_30_max`,`c_31`,`c_31_max`,`c_33`,`c_33_max`,`c_34`,`c_34_max`,`c_35`,`c_35_max`,`c_36`,`c_36_max`,`c_38`,`c_38_max`,`c_39`,`c_39_max`,`c_40`,`c_40_max`,`c_41`,`c_43`,`c_43_max`,`c_44`,`c_44_max`,`c_46`,`c_47`,`c_48`,`c_48_max`,`c_49`,`c_49_max`,`c_50`,`c_50_max`,`c_51`,`c_51_max`,`c_60`,`c_64`,`c_65`,`c_67`,`c_67_max`,`c_71`,`c_71_max`,`c_77`,`c_77_max`,`c_78`,`c_78_max`,`c_80`,`c_82`,`c_83`,`c_84`,`c_85`,`c_94`,`c_96`,`c_97`,`c_102`,`c_110`,`c_111`,`c_112`,`c_113`,`c_114`,`c_122`,`c_123`,`c_124`,`c_144`,`c_145`,`c_153`,`c_154`,`c_163`,`c_171`,`c_171_max`,`c_172`,`c_204`,`c_209`,`c_210`,`c_211`,`c_215`,`c_215_max`,`c_217`,`c_218`,`c_228`,`c_228_max`,`c_247`,`c_253`,`c_257`,`c_257_max`,`c_261`,`c_264`,`c_264_max`,`c_1558`,`c_1725`,`c_1726`,`c_1727`,`c_1737`,`c_1738`,`c_1740`,`c_1744`,`c_1745`,`c_1746`,`c_1747`,`c_1748`,`c_1749`,`c_1750`,`c_1751`,`c_1752`,`c_1753`,`c_1754`,`c_1760`,`c_1764`,`c_1764_max`,`c_1798`,`c_1798_max`,`c_1799`,`c_1803`,`c_1807`,`c_1816`,`c_1823`,`c_1826`,`c_1831`,`c_1858`,`c_1859`,`c_1859_max`,`c_1866`,`c_1868`,`c_1870`,`c_1876`,`c_1878`,`c_1882`,`c_1883`,`c_1902`,`c_1902_max`,`c_1925`,`c_1932`,`c_1937`,`c_1937_max`,`c_1942`,`c_1944`,`c_1970`,`c_1980`,`c_1995`,`c_2016`,`c_2017`,`c_2068`,`c_2137`,`c_2138`,`c_2139`,`c_2140`,`c_2141`,`c_2142`,`c_2144`,`c_2148`,`c_2152`,`c_2152_max`,`c_2164`,`c_2164_max`,`c_2210`,`c_2300`,`c_2301`,`search_admin_id`,`c_137`,`c_137_max`,`c_138`,`c_138_max`,`c_161`,`c_161_max`,`c_139`,`c_139_max`,`c_140`,`c_140_max`,`blocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this a no-op when the table is already there, so a column added to this
   * list does not reach an existing database through this query alone. Types follow the Java
   * fields: int and long become INTEGER, String becomes TEXT, float and double become REAL. The
   * single INTEGER primary key on id makes it SQLite's rowid alias.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `customer_search`(`id` INTEGER, `sites_id` INTEGER, `customer_id` INTEGER, `c_26` TEXT, `c_27` TEXT, `c_28` TEXT, `c_30` INTEGER, `c_30_max` INTEGER, `c_31` INTEGER, `c_31_max` INTEGER, `c_33` TEXT, `c_33_max` INTEGER, `c_34` INTEGER, `c_34_max` INTEGER, `c_35` INTEGER, `c_35_max` INTEGER, `c_36` INTEGER, `c_36_max` INTEGER, `c_38` INTEGER, `c_38_max` INTEGER, `c_39` INTEGER, `c_39_max` INTEGER, `c_40` INTEGER, `c_40_max` INTEGER, `c_41` INTEGER, `c_43` INTEGER, `c_43_max` INTEGER, `c_44` INTEGER, `c_44_max` INTEGER, `c_46` INTEGER, `c_47` INTEGER, `c_48` INTEGER, `c_48_max` INTEGER, `c_49` INTEGER, `c_49_max` INTEGER, `c_50` INTEGER, `c_50_max` INTEGER, `c_51` INTEGER, `c_51_max` TEXT, `c_60` TEXT, `c_64` TEXT, `c_65` TEXT, `c_67` INTEGER, `c_67_max` INTEGER, `c_71` INTEGER, `c_71_max` INTEGER, `c_77` INTEGER, `c_77_max` INTEGER, `c_78` INTEGER, `c_78_max` INTEGER, `c_80` INTEGER, `c_82` TEXT, `c_83` INTEGER, `c_84` INTEGER, `c_85` TEXT, `c_94` INTEGER, `c_96` TEXT, `c_97` TEXT, `c_102` INTEGER, `c_110` INTEGER, `c_111` INTEGER, `c_112` INTEGER, `c_113` TEXT, `c_114` TEXT, `c_122` TEXT, `c_123` TEXT, `c_124` TEXT, `c_144` TEXT, `c_145` INTEGER, `c_153` TEXT, `c_154` TEXT, `c_163` TEXT, `c_171` INTEGER, `c_171_max` INTEGER, `c_172` TEXT, `c_204` TEXT, `c_209` TEXT, `c_210` INTEGER, `c_211` TEXT, `c_215` INTEGER, `c_215_max` INTEGER, `c_217` INTEGER, `c_218` INTEGER, `c_228` INTEGER, `c_228_max` INTEGER, `c_247` INTEGER, `c_253` TEXT, `c_257` INTEGER, `c_257_max` INTEGER, `c_261` TEXT, `c_264` INTEGER, `c_264_max` INTEGER, `c_1558` INTEGER, `c_1725` TEXT, `c_1726` TEXT, `c_1727` INTEGER, `c_1737` INTEGER, `c_1738` TEXT, `c_1740` TEXT, `c_1744` TEXT, `c_1745` INTEGER, `c_1746` INTEGER, `c_1747` INTEGER, `c_1748` INTEGER, `c_1749` INTEGER, `c_1750` INTEGER, `c_1751` INTEGER, `c_1752` INTEGER, `c_1753` TEXT, `c_1754` TEXT, `c_1760` TEXT, `c_1764` REAL, `c_1764_max` TEXT, `c_1798` INTEGER, `c_1798_max` INTEGER, `c_1799` INTEGER, `c_1803` TEXT, `c_1807` TEXT, `c_1816` REAL, `c_1823` INTEGER, `c_1826` REAL, `c_1831` TEXT, `c_1858` INTEGER, `c_1859` TEXT, `c_1859_max` TEXT, `c_1866` INTEGER, `c_1868` REAL, `c_1870` TEXT, `c_1876` REAL, `c_1878` REAL, `c_1882` REAL, `c_1883` REAL, `c_1902` REAL, `c_1902_max` REAL, `c_1925` TEXT, `c_1932` TEXT, `c_1937` REAL, `c_1937_max` REAL, `c_1942` TEXT, `c_1944` TEXT, `c_1970` TEXT, `c_1980` INTEGER, `c_1995` TEXT, `c_2016` INTEGER, `c_2017` TEXT, `c_2068` INTEGER, `c_2137` INTEGER, `c_2138` INTEGER, `c_2139` INTEGER, `c_2140` INTEGER, `c_2141` INTEGER, `c_2142` INTEGER, `c_2144` TEXT, `c_2148` INTEGER, `c_2152` REAL, `c_2152_max` REAL, `c_2164` REAL, `c_2164_max` REAL, `c_2210` INTEGER, `c_2300` INTEGER, `c_2301` INTEGER, `search_admin_id` INTEGER, `c_137` REAL, `c_137_max` REAL, `c_138` REAL, `c_138_max` REAL, `c_161` REAL, `c_161_max` REAL, `c_139` REAL, `c_139_max` REAL, `c_140` REAL, `c_140_max` REAL, `blocked` INTEGER, PRIMARY KEY(`id`))";
  }

  /**
   * One placeholder, filled by bindToDeleteStatement with model.id.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `customer_search` WHERE `id`=?";
  }

  /**
   * Returned with backticks so it can go into SQL as is; the same quoted name appears inside each
   * of the three statement strings.
   */
  @Override
  public final String getTableName() {
    return "`customer_search`";
  }

  /**
   * SET lists all 173 columns, id included, then WHERE `id`=? as placeholder 174. The SET order
   * must stay identical to getCompiledStatementQuery because bindToUpdateStatement reuses the
   * insert binding with start 0.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `customer_search` SET `id`=?,`sites_id`=?,`customer_id`=?,`c_26`=?,`c_27`=?,`c_28`=?,`c_30`=?,`c_30_max`=?,`c_31`=?,`c_31_max`=?,`c_33`=?,`c_33_max`=?,`c_34`=?,`c_34_max`=?,`c_35`=?,`c_35_max`=?,`c_36`=?,`c_36_max`=?,`c_38`=?,`c_38_max`=?,`c_39`=?,`c_39_max`=?,`c_40`=?,`c_40_max`=?,`c_41`=?,`c_43`=?,`c_43_max`=?,`c_44`=?,`c_44_max`=?,`c_46`=?,`c_47`=?,`c_48`=?,`c_48_max`=?,`c_49`=?,`c_49_max`=?,`c_50`=?,`c_50_max`=?,`c_51`=?,`c_51_max`=?,`c_60`=?,`c_64`=?,`c_65`=?,`c_67`=?,`c_67_max`=?,`c_71`=?,`c_71_max`=?,`c_77`=?,`c_77_max`=?,`c_78`=?,`c_78_max`=?,`c_80`=?,`c_82`=?,`c_83`=?,`c_84`=?,`c_85`=?,`c_94`=?,`c_96`=?,`c_97`=?,`c_102`=?,`c_110`=?,`c_111`=?,`c_112`=?,`c_113`=?,`c_114`=?,`c_122`=?,`c_123`=?,`c_124`=?,`c_144`=?,`c_145`=?,`c_153`=?,`c_154`=?,`c_163`=?,`c_171`=?,`c_171_max`=?,`c_172`=?,`c_204`=?,`c_209`=?,`c_210`=?,`c_211`=?,`c_215`=?,`c_215_max`=?,`c_217`=?,`c_218`=?,`c_228`=?,`c_228_max`=?,`c_247`=?,`c_253`=?,`c_257`=?,`c_257_max`=?,`c_261`=?,`c_264`=?,`c_264_max`=?,`c_1558`=?,`c_1725`=?,`c_1726`=?,`c_1727`=?,`c_1737`=?,`c_1738`=?,`c_1740`=?,`c_1744`=?,`c_1745`=?,`c_1746`=?,`c_1747`=?,`c_1748`=?,`c_1749`=?,`c_1750`=?,`c_1751`=?,`c_1752`=?,`c_1753`=?,`c_1754`=?,`c_1760`=?,`c_1764`=?,`c_1764_max`=?,`c_1798`=?,`c_1798_max`=?,`c_1799`=?,`c_1803`=?,`c_1807`=?,`c_1816`=?,`c_1823`=?,`c_1826`=?,`c_1831`=?,`c_1858`=?,`c_1859`=?,`c_1859_max`=?,`c_1866`=?,`c_1868`=?,`c_1870`=?,`c_1876`=?,`c_1878`=?,`c_1882`=?,`c_1883`=?,`c_1902`=?,`c_1902_max`=?,`c_1925`=?,`c_1932`=?,`c_1937`=?,`c_1937_max`=?,`c_1942`=?,`c_1944`=?,`c_1970`=?,`c_1980`=?,`c_1995`=?,`c_2016`=?,`c_2017`=?,`c_2068`=?,`c_2137`=?,`c_2138`=?,`c_2139`=?,`c_2140`=?,`c_2141`=?,`c_2142`=?,`c_2144`=?,`c_2148`=?,`c_2152`=?,`c_2152_max`=?,`c_2164`=?,`c_2164_max`=?,`c_2210`=?,`c_2300`=?,`c_2301`=?,`search_admin_id`=?,`c_137`=?,`c_137_max`=?,`c_138`=?,`c_138_max`=?,`c_161`=?,`c_161_max`=?,`c_139`=?,`c_139_max`=?,`c_140`=?,`c_140_max`=?,`blocked`=? WHERE `id`=?";
  }
}
