/*
 * Translates ProductCache objects to and from rows of the product_cache SQLite table for DBFlow.
 * Each of the 177 columns appears in parallel places: a Property constant, the
 * ALL_COLUMN_PROPERTIES array, a getProperty case, a ContentValues key, a numbered statement
 * binding, a cursor read, and the insert, update and create SQL strings. Writes bind values by
 * position against the insert and update strings, while reads pull them back by column name into
 * an instance from newInstance. Adding, removing or reordering a column means changing all of
 * these together, so that positions and names stay aligned.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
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
 * Maps the public fields of ProductCache to the `product_cache` table, one column each (field name in snake case,
 * c_ before a leading digit), keyed on id.
 */
public final class ProductCache_Table extends ModelAdapter<ProductCache> {
  /**
   * Primary key and the first of the 177 slots. It is bound at position 1 of insert and update and
   * alone in delete, and it is the only column in getPrimaryConditionClause. Two models with the
   * same id therefore address the same row.
   */
  public static final Property<Long> id = new Property<Long>(ProductCache.class, "id");

  /**
   * INTEGER column written with bindLong, which has no null form. It is read back with
   * getLongOrDefault, so a NULL cell loads as 0.
   */
  public static final Property<Long> product_id = new Property<Long>(ProductCache.class, "product_id");

  /**
   * Typed String over a TEXT column even though its name ends in _id. Conditions built on it take
   * String arguments and compare in text order.
   */
  public static final Property<String> manufacturer_id = new Property<String>(ProductCache.class, "manufacturer_id");

  public static final Property<String> product_admin_id = new Property<String>(ProductCache.class, "product_admin_id");

  public static final Property<String> product_status = new Property<String>(ProductCache.class, "product_status");

  /**
   * REAL column at position 6. With longitude, it is the only REAL column written through
   * bindDouble and read without a null default; c_30 and c_34 are REAL but keep null.
   */
  public static final Property<Double> latitude = new Property<Double>(ProductCache.class, "latitude");

  /**
   * Position 7, handled exactly like latitude: REAL, bindDouble, and 0.0 when the cell is NULL.
   */
  public static final Property<Double> longitude = new Property<Double>(ProductCache.class, "longitude");

  public static final Property<String> product_model = new Property<String>(ProductCache.class, "product_model");

  /**
   * TEXT at position 9. There is no foreign key in the creation query, so nothing ties this value
   * to another row.
   */
  public static final Property<String> parent_id = new Property<String>(ProductCache.class, "parent_id");

  /**
   * A separate TEXT column at position 10, right after parent_id at 9. Both are nullable through
   * bindStringOrNull.
   */
  public static final Property<String> parent_id2 = new Property<String>(ProductCache.class, "parent_id2");

  /**
   * The digits sit inside the name, which starts with a letter, so there is no c_ prefix; the
   * model field is product360Id.
   */
  public static final Property<String> product360_id = new Property<String>(ProductCache.class, "product360_id");

  /**
   * Stored as TEXT, so any SQL ordering or comparison on it is textual: "900" sorts after "1200"
   * because '9' > '1'. Numeric ordering needs a cast in the query or parsing in Java.
   */
  public static final Property<String> product_price_net_vendeur = new Property<String>(ProductCache.class, "product_price_net_vendeur");

  public static final Property<String> product_filerid = new Property<String>(ProductCache.class, "product_filerid");

  public static final Property<String> product_status_price = new Property<String>(ProductCache.class, "product_status_price");

  public static final Property<String> cpath = new Property<String>(ProductCache.class, "cpath");

  /**
   * First of five customer columns at positions 16 to 20, all TEXT. They are copied onto the
   * product row itself, and no table link is declared for them.
   */
  public static final Property<String> customer_id = new Property<String>(ProductCache.class, "customer_id");

  public static final Property<String> customer_firstname = new Property<String>(ProductCache.class, "customer_firstname");

  public static final Property<String> customer_lastname = new Property<String>(ProductCache.class, "customer_lastname");

  public static final Property<String> customer_telephone = new Property<String>(ProductCache.class, "customer_telephone");

  public static final Property<String> customer_raison_sociale = new Property<String>(ProductCache.class, "customer_raison_sociale");

  public static final Property<String> product_selection = new Property<String>(ProductCache.class, "product_selection");

  /**
   * TEXT, so ordering by it in SQL is string ordering. That matches chronological order only if
   * every stored value uses one fixed-width format.
   */
  public static final Property<String> product_date_added = new Property<String>(ProductCache.class, "product_date_added");

  public static final Property<String> product_sites_image = new Property<String>(ProductCache.class, "product_sites_image");

  /**
   * Also TEXT: a range condition such as greaterThan on this Property compares strings, not
   * amounts.
   */
  public static final Property<String> product_price = new Property<String>(ProductCache.class, "product_price");

  public static final Property<String> product_picto = new Property<String>(ProductCache.class, "product_picto");

  public static final Property<String> product_status_vitrine = new Property<String>(ProductCache.class, "product_status_vitrine");

  public static final Property<String> product_color = new Property<String>(ProductCache.class, "product_color");

  /**
   * Same text-ordering rule as product_date_added; position 28.
   */
  public static final Property<String> date_disponibilite = new Property<String>(ProductCache.class, "date_disponibilite");

  public static final Property<String> product_intercabinet = new Property<String>(ProductCache.class, "product_intercabinet");

  public static final Property<String> bal_id = new Property<String>(ProductCache.class, "bal_id");

  public static final Property<String> street_id = new Property<String>(ProductCache.class, "street_id");

  /**
   * Position 32, between street_id and latitudeweb rather than among the other c_ columns; its
   * model field is _1859Max. It is a separate column from c_1859 at position 138, with its own
   * entry in every list.
   */
  public static final Property<String> c_1859_max = new Property<String>(ProductCache.class, "c_1859_max");

  /**
   * TEXT, unlike latitude (REAL). It is written with bindStringOrNull and read as a String, so any
   * numeric use has to parse the text.
   */
  public static final Property<String> latitudeweb = new Property<String>(ProductCache.class, "latitudeweb");

  public static final Property<String> longitudeweb = new Property<String>(ProductCache.class, "longitudeweb");

  public static final Property<String> partage_plus = new Property<String>(ProductCache.class, "partage_plus");

  public static final Property<String> geoloc_exacte = new Property<String>(ProductCache.class, "geoloc_exacte");

  /**
   * Position 37, the last named column; the numbered c_ columns start at 38.
   */
  public static final Property<String> product_vip = new Property<String>(ProductCache.class, "product_vip");

  /**
   * First numbered column, position 38. From here to c_2224 at 177 the columns run in ascending
   * number, and every list in this class uses that same order.
   */
  public static final Property<String> c_26 = new Property<String>(ProductCache.class, "c_26");

  public static final Property<String> c_27 = new Property<String>(ProductCache.class, "c_27");

  public static final Property<String> c_28 = new Property<String>(ProductCache.class, "c_28");

  /**
   * Float over a REAL column at position 41. It is written with bindFloatOrNull and read with
   * getFloatOrDefault(..., null), so unlike latitude a NULL stays null in the model.
   */
  public static final Property<Float> c_30 = new Property<Float>(ProductCache.class, "c_30");

  public static final Property<String> c_31 = new Property<String>(ProductCache.class, "c_31");

  /**
   * Integer over an INTEGER column at position 43. It is bound with bindNumberOrNull and read with
   * getIntOrDefault(..., null), so NULL round-trips as null instead of 0.
   */
  public static final Property<Integer> c_33 = new Property<Integer>(ProductCache.class, "c_33");

  /**
   * Second Float column, position 44, handled like c_30.
   */
  public static final Property<Float> c_34 = new Property<Float>(ProductCache.class, "c_34");

  public static final Property<String> c_35 = new Property<String>(ProductCache.class, "c_35");

  public static final Property<String> c_36 = new Property<String>(ProductCache.class, "c_36");

  public static final Property<String> c_38 = new Property<String>(ProductCache.class, "c_38");

  public static final Property<String> c_39 = new Property<String>(ProductCache.class, "c_39");

  public static final Property<String> c_40 = new Property<String>(ProductCache.class, "c_40");

  public static final Property<String> c_41 = new Property<String>(ProductCache.class, "c_41");

  public static final Property<String> c_43 = new Property<String>(ProductCache.class, "c_43");

  public static final Property<String> c_44 = new Property<String>(ProductCache.class, "c_44");

  /**
   * Integer at position 53, on the same null-keeping path as c_33.
   */
  public static final Property<Integer> c_46 = new Property<Integer>(ProductCache.class, "c_46");

  public static final Property<String> c_47 = new Property<String>(ProductCache.class, "c_47");

  /**
   * Integer at position 55. With c_33 and c_46, these are the only three Integer columns, and c_30
   * and c_34 are the only Float ones; every other c_ column is TEXT.
   */
  public static final Property<Integer> c_48 = new Property<Integer>(ProductCache.class, "c_48");

  public static final Property<String> c_49 = new Property<String>(ProductCache.class, "c_49");

  public static final Property<String> c_50 = new Property<String>(ProductCache.class, "c_50");

  public static final Property<String> c_51 = new Property<String>(ProductCache.class, "c_51");

  /**
   * Numbering skips from c_51 to c_64. Only the listed numbers exist as columns, and getProperty
   * throws for any other, e.g. c_52.
   */
  public static final Property<String> c_64 = new Property<String>(ProductCache.class, "c_64");

  public static final Property<String> c_65 = new Property<String>(ProductCache.class, "c_65");

  public static final Property<String> c_66 = new Property<String>(ProductCache.class, "c_66");

  public static final Property<String> c_67 = new Property<String>(ProductCache.class, "c_67");

  public static final Property<String> c_71 = new Property<String>(ProductCache.class, "c_71");

  public static final Property<String> c_77 = new Property<String>(ProductCache.class, "c_77");

  public static final Property<String> c_78 = new Property<String>(ProductCache.class, "c_78");

  public static final Property<String> c_80 = new Property<String>(ProductCache.class, "c_80");

  public static final Property<String> c_82 = new Property<String>(ProductCache.class, "c_82");

  public static final Property<String> c_83 = new Property<String>(ProductCache.class, "c_83");

  public static final Property<String> c_84 = new Property<String>(ProductCache.class, "c_84");

  public static final Property<String> c_85 = new Property<String>(ProductCache.class, "c_85");

  public static final Property<String> c_94 = new Property<String>(ProductCache.class, "c_94");

  public static final Property<String> c_96 = new Property<String>(ProductCache.class, "c_96");

  public static final Property<String> c_97 = new Property<String>(ProductCache.class, "c_97");

  /**
   * Position 74; the ascending run continues with gaps, so a column's position cannot be derived
   * from its number.
   */
  public static final Property<String> c_102 = new Property<String>(ProductCache.class, "c_102");

  public static final Property<String> c_110 = new Property<String>(ProductCache.class, "c_110");

  public static final Property<String> c_111 = new Property<String>(ProductCache.class, "c_111");

  public static final Property<String> c_112 = new Property<String>(ProductCache.class, "c_112");

  public static final Property<String> c_113 = new Property<String>(ProductCache.class, "c_113");

  public static final Property<String> c_114 = new Property<String>(ProductCache.class, "c_114");

  public static final Property<String> c_121 = new Property<String>(ProductCache.class, "c_121");

  public static final Property<String> c_122 = new Property<String>(ProductCache.class, "c_122");

  public static final Property<String> c_123 = new Property<String>(ProductCache.class, "c_123");

  public static final Property<String> c_124 = new Property<String>(ProductCache.class, "c_124");

  public static final Property<String> c_127 = new Property<String>(ProductCache.class, "c_127");

  public static final Property<String> c_137 = new Property<String>(ProductCache.class, "c_137");

  public static final Property<String> c_138 = new Property<String>(ProductCache.class, "c_138");

  public static final Property<String> c_139 = new Property<String>(ProductCache.class, "c_139");

  public static final Property<String> c_140 = new Property<String>(ProductCache.class, "c_140");

  public static final Property<String> c_145 = new Property<String>(ProductCache.class, "c_145");

  public static final Property<String> c_153 = new Property<String>(ProductCache.class, "c_153");

  public static final Property<String> c_154 = new Property<String>(ProductCache.class, "c_154");

  public static final Property<String> c_161 = new Property<String>(ProductCache.class, "c_161");

  public static final Property<String> c_163 = new Property<String>(ProductCache.class, "c_163");

  public static final Property<String> c_171 = new Property<String>(ProductCache.class, "c_171");

  public static final Property<String> c_172 = new Property<String>(ProductCache.class, "c_172");

  public static final Property<String> c_204 = new Property<String>(ProductCache.class, "c_204");

  public static final Property<String> c_208 = new Property<String>(ProductCache.class, "c_208");

  public static final Property<String> c_209 = new Property<String>(ProductCache.class, "c_209");

  public static final Property<String> c_210 = new Property<String>(ProductCache.class, "c_210");

  public static final Property<String> c_211 = new Property<String>(ProductCache.class, "c_211");

  public static final Property<String> c_215 = new Property<String>(ProductCache.class, "c_215");

  public static final Property<String> c_217 = new Property<String>(ProductCache.class, "c_217");

  public static final Property<String> c_218 = new Property<String>(ProductCache.class, "c_218");

  public static final Property<String> c_228 = new Property<String>(ProductCache.class, "c_228");

  public static final Property<String> c_247 = new Property<String>(ProductCache.class, "c_247");

  public static final Property<String> c_253 = new Property<String>(ProductCache.class, "c_253");

  public static final Property<String> c_257 = new Property<String>(ProductCache.class, "c_257");

  public static final Property<String> c_261 = new Property<String>(ProductCache.class, "c_261");

  /**
   * Last of the low-numbered block at position 109; c_1725 follows at 110.
   */
  public static final Property<String> c_264 = new Property<String>(ProductCache.class, "c_264");

  /**
   * Position 110, the start of the four-digit numbers, which run to the end.
   */
  public static final Property<String> c_1725 = new Property<String>(ProductCache.class, "c_1725");

  public static final Property<String> c_1726 = new Property<String>(ProductCache.class, "c_1726");

  public static final Property<String> c_1727 = new Property<String>(ProductCache.class, "c_1727");

  public static final Property<String> c_1737 = new Property<String>(ProductCache.class, "c_1737");

  public static final Property<String> c_1738 = new Property<String>(ProductCache.class, "c_1738");

  public static final Property<String> c_1740 = new Property<String>(ProductCache.class, "c_1740");

  public static final Property<String> c_1744 = new Property<String>(ProductCache.class, "c_1744");

  public static final Property<String> c_1745 = new Property<String>(ProductCache.class, "c_1745");

  public static final Property<String> c_1746 = new Property<String>(ProductCache.class, "c_1746");

  public static final Property<String> c_1747 = new Property<String>(ProductCache.class, "c_1747");

  public static final Property<String> c_1748 = new Property<String>(ProductCache.class, "c_1748");

  public static final Property<String> c_1749 = new Property<String>(ProductCache.class, "c_1749");

  public static final Property<String> c_1750 = new Property<String>(ProductCache.class, "c_1750");

  public static final Property<String> c_1751 = new Property<String>(ProductCache.class, "c_1751");

  public static final Property<String> c_1752 = new Property<String>(ProductCache.class, "c_1752");

  public static final Property<String> c_1753 = new Property<String>(ProductCache.class, "c_1753");

  public static final Property<String> c_1754 = new Property<String>(ProductCache.class, "c_1754");

  public static final Property<String> c_1760 = new Property<String>(ProductCache.class, "c_1760");

  public static final Property<String> c_1764 = new Property<String>(ProductCache.class, "c_1764");

  public static final Property<String> c_1798 = new Property<String>(ProductCache.class, "c_1798");

  public static final Property<String> c_1799 = new Property<String>(ProductCache.class, "c_1799");

  public static final Property<String> c_1803 = new Property<String>(ProductCache.class, "c_1803");

  public static final Property<String> c_1807 = new Property<String>(ProductCache.class, "c_1807");

  public static final Property<String> c_1816 = new Property<String>(ProductCache.class, "c_1816");

  public static final Property<String> c_1823 = new Property<String>(ProductCache.class, "c_1823");

  public static final Property<String> c_1826 = new Property<String>(ProductCache.class, "c_1826");

  public static final Property<String> c_1831 = new Property<String>(ProductCache.class, "c_1831");

  public static final Property<String> c_1858 = new Property<String>(ProductCache.class, "c_1858");

  /**
   * Position 138. This is the plain c_1859 column; c_1859_max at position 32 is another column.
   */
  public static final Property<String> c_1859 = new Property<String>(ProductCache.class, "c_1859");

  public static final Property<String> c_1866 = new Property<String>(ProductCache.class, "c_1866");

  public static final Property<String> c_1868 = new Property<String>(ProductCache.class, "c_1868");

  public static final Property<String> c_1870 = new Property<String>(ProductCache.class, "c_1870");

  public static final Property<String> c_1876 = new Property<String>(ProductCache.class, "c_1876");

  public static final Property<String> c_1878 = new Property<String>(ProductCache.class, "c_1878");

  public static final Property<String> c_1882 = new Property<String>(ProductCache.class, "c_1882");

  public static final Property<String> c_1883 = new Property<String>(ProductCache.class, "c_1883");

  public static final Property<String> c_1902 = new Property<String>(ProductCache.class, "c_1902");

  public static final Property<String> c_1924 = new Property<String>(ProductCache.class, "c_1924");

  public static final Property<String> c_1925 = new Property<String>(ProductCache.class, "c_1925");

  public static final Property<String> c_1932 = new Property<String>(ProductCache.class, "c_1932");

  public static final Property<String> c_1934 = new Property<String>(ProductCache.class, "c_1934");

  public static final Property<String> c_1935 = new Property<String>(ProductCache.class, "c_1935");

  public static final Property<String> c_1937 = new Property<String>(ProductCache.class, "c_1937");

  public static final Property<String> c_1942 = new Property<String>(ProductCache.class, "c_1942");

  public static final Property<String> c_1944 = new Property<String>(ProductCache.class, "c_1944");

  public static final Property<String> c_1970 = new Property<String>(ProductCache.class, "c_1970");

  public static final Property<String> c_1980 = new Property<String>(ProductCache.class, "c_1980");

  public static final Property<String> c_1995 = new Property<String>(ProductCache.class, "c_1995");

  public static final Property<String> c_2016 = new Property<String>(ProductCache.class, "c_2016");

  public static final Property<String> c_2017 = new Property<String>(ProductCache.class, "c_2017");

  public static final Property<String> c_2068 = new Property<String>(ProductCache.class, "c_2068");

  public static final Property<String> c_2113 = new Property<String>(ProductCache.class, "c_2113");

  public static final Property<String> c_2114 = new Property<String>(ProductCache.class, "c_2114");

  public static final Property<String> c_2137 = new Property<String>(ProductCache.class, "c_2137");

  public static final Property<String> c_2138 = new Property<String>(ProductCache.class, "c_2138");

  public static final Property<String> c_2139 = new Property<String>(ProductCache.class, "c_2139");

  public static final Property<String> c_2140 = new Property<String>(ProductCache.class, "c_2140");

  public static final Property<String> c_2141 = new Property<String>(ProductCache.class, "c_2141");

  public static final Property<String> c_2142 = new Property<String>(ProductCache.class, "c_2142");

  public static final Property<String> c_2144 = new Property<String>(ProductCache.class, "c_2144");

  public static final Property<String> c_2148 = new Property<String>(ProductCache.class, "c_2148");

  public static final Property<String> c_2152 = new Property<String>(ProductCache.class, "c_2152");

  public static final Property<String> c_2164 = new Property<String>(ProductCache.class, "c_2164");

  public static final Property<String> c_2210 = new Property<String>(ProductCache.class, "c_2210");

  public static final Property<String> c_2219 = new Property<String>(ProductCache.class, "c_2219");

  public static final Property<String> c_2220 = new Property<String>(ProductCache.class, "c_2220");

  public static final Property<String> c_2221 = new Property<String>(ProductCache.class, "c_2221");

  /**
   * Last column, position 177. The insert statement's 177 placeholders and the update's WHERE slot
   * 178 are counted up to and past this one.
   */
  public static final Property<String> c_2224 = new Property<String>(ProductCache.class, "c_2224");

  /**
   * Holds the same order as the statement bindings and the column lists of the SQL strings. Every
   * caller of getAllColumnProperties receives this one array, so callers must not assign into it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,product_id,manufacturer_id,product_admin_id,product_status,latitude,longitude,product_model,parent_id,parent_id2,product360_id,product_price_net_vendeur,product_filerid,product_status_price,cpath,customer_id,customer_firstname,customer_lastname,customer_telephone,customer_raison_sociale,product_selection,product_date_added,product_sites_image,product_price,product_picto,product_status_vitrine,product_color,date_disponibilite,product_intercabinet,bal_id,street_id,c_1859_max,latitudeweb,longitudeweb,partage_plus,geoloc_exacte,product_vip,c_26,c_27,c_28,c_30,c_31,c_33,c_34,c_35,c_36,c_38,c_39,c_40,c_41,c_43,c_44,c_46,c_47,c_48,c_49,c_50,c_51,c_64,c_65,c_66,c_67,c_71,c_77,c_78,c_80,c_82,c_83,c_84,c_85,c_94,c_96,c_97,c_102,c_110,c_111,c_112,c_113,c_114,c_121,c_122,c_123,c_124,c_127,c_137,c_138,c_139,c_140,c_145,c_153,c_154,c_161,c_163,c_171,c_172,c_204,c_208,c_209,c_210,c_211,c_215,c_217,c_218,c_228,c_247,c_253,c_257,c_261,c_264,c_1725,c_1726,c_1727,c_1737,c_1738,c_1740,c_1744,c_1745,c_1746,c_1747,c_1748,c_1749,c_1750,c_1751,c_1752,c_1753,c_1754,c_1760,c_1764,c_1798,c_1799,c_1803,c_1807,c_1816,c_1823,c_1826,c_1831,c_1858,c_1859,c_1866,c_1868,c_1870,c_1876,c_1878,c_1882,c_1883,c_1902,c_1924,c_1925,c_1932,c_1934,c_1935,c_1937,c_1942,c_1944,c_1970,c_1980,c_1995,c_2016,c_2017,c_2068,c_2113,c_2114,c_2137,c_2138,c_2139,c_2140,c_2141,c_2142,c_2144,c_2148,c_2152,c_2164,c_2210,c_2219,c_2220,c_2221,c_2224};

  /**
   * Hands the database definition to ModelAdapter; this adapter keeps no per-instance state beyond
   * it, only the static Properties.
   */
  public ProductCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProductCache> getModelClass() {
    // Pairs the adapter with ProductCache; exists queries from(ProductCache.class), so both must
    // name the same class.
    return ProductCache.class;
  }

  @Override
  public final ProductCache newInstance() {
    // Returns a blank model for loadFromCursor to fill, so ProductCache must keep a no-argument
    // constructor.
    return new ProductCache();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
    // "id" and "`id`" reach the "`id`" case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is exact and case-sensitive: "ID" becomes "`ID`", matches no case and falls through
    // to the exception.
    switch (columnName) {
      // Each case returns the shared static Property rather than a new one, so the result is the
      // same object as ProductCache_Table.id.
      case "`id`": {
        return id;
      }
      case "`product_id`": {
        return product_id;
      }
      case "`manufacturer_id`": {
        return manufacturer_id;
      }
      case "`product_admin_id`": {
        return product_admin_id;
      }
      case "`product_status`": {
        return product_status;
      }
      // Returned through the raw Property type. Callers that need Property<Double> for typed
      // conditions should use the latitude constant directly.
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`product_model`": {
        return product_model;
      }
      case "`parent_id`": {
        return parent_id;
      }
      case "`parent_id2`": {
        return parent_id2;
      }
      // The name is looked up with its digits in place; adding a c_ prefix here would miss the
      // case and throw.
      case "`product360_id`": {
        return product360_id;
      }
      case "`product_price_net_vendeur`": {
        return product_price_net_vendeur;
      }
      case "`product_filerid`": {
        return product_filerid;
      }
      case "`product_status_price`": {
        return product_status_price;
      }
      case "`cpath`": {
        return cpath;
      }
      case "`customer_id`": {
        return customer_id;
      }
      case "`customer_firstname`": {
        return customer_firstname;
      }
      case "`customer_lastname`": {
        return customer_lastname;
      }
      case "`customer_telephone`": {
        return customer_telephone;
      }
      case "`customer_raison_sociale`": {
        return customer_raison_sociale;
      }
      case "`product_selection`": {
        return product_selection;
      }
      case "`product_date_added`": {
        return product_date_added;
      }
      case "`product_sites_image`": {
        return product_sites_image;
      }
      case "`product_price`": {
        return product_price;
      }
      case "`product_picto`": {
        return product_picto;
      }
      case "`product_status_vitrine`": {
        return product_status_vitrine;
      }
      case "`product_color`": {
        return product_color;
      }
      case "`date_disponibilite`": {
        return date_disponibilite;
      }
      case "`product_intercabinet`": {
        return product_intercabinet;
      }
      case "`bal_id`": {
        return bal_id;
      }
      case "`street_id`": {
        return street_id;
      }
      // The suffixed column has its own case; "c_1859" reaches a different case further down.
      case "`c_1859_max`": {
        return c_1859_max;
      }
      case "`latitudeweb`": {
        return latitudeweb;
      }
      case "`longitudeweb`": {
        return longitudeweb;
      }
      case "`partage_plus`": {
        return partage_plus;
      }
      case "`geoloc_exacte`": {
        return geoloc_exacte;
      }
      case "`product_vip`": {
        return product_vip;
      }
      // Numbered columns are found by their c_ name, e.g. "c_26". The model field name "_26" is
      // not a column name and throws.
      case "`c_26`": {
        return c_26;
      }
      case "`c_27`": {
        return c_27;
      }
      case "`c_28`": {
        return c_28;
      }
      // One of the two Float columns; through the raw return type its Float typing is visible only
      // on the c_30 constant.
      case "`c_30`": {
        return c_30;
      }
      case "`c_31`": {
        return c_31;
      }
      // Integer column c_33; the same raw-type rule applies.
      case "`c_33`": {
        return c_33;
      }
      case "`c_34`": {
        return c_34;
      }
      case "`c_35`": {
        return c_35;
      }
      case "`c_36`": {
        return c_36;
      }
      case "`c_38`": {
        return c_38;
      }
      case "`c_39`": {
        return c_39;
      }
      case "`c_40`": {
        return c_40;
      }
      case "`c_41`": {
        return c_41;
      }
      case "`c_43`": {
        return c_43;
      }
      case "`c_44`": {
        return c_44;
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
      case "`c_49`": {
        return c_49;
      }
      case "`c_50`": {
        return c_50;
      }
      case "`c_51`": {
        return c_51;
      }
      case "`c_64`": {
        return c_64;
      }
      case "`c_65`": {
        return c_65;
      }
      case "`c_66`": {
        return c_66;
      }
      case "`c_67`": {
        return c_67;
      }
      case "`c_71`": {
        return c_71;
      }
      case "`c_77`": {
        return c_77;
      }
      case "`c_78`": {
        return c_78;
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
      case "`c_121`": {
        return c_121;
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
      case "`c_127`": {
        return c_127;
      }
      case "`c_137`": {
        return c_137;
      }
      case "`c_138`": {
        return c_138;
      }
      case "`c_139`": {
        return c_139;
      }
      case "`c_140`": {
        return c_140;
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
      case "`c_161`": {
        return c_161;
      }
      case "`c_163`": {
        return c_163;
      }
      case "`c_171`": {
        return c_171;
      }
      case "`c_172`": {
        return c_172;
      }
      case "`c_204`": {
        return c_204;
      }
      case "`c_208`": {
        return c_208;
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
      case "`c_217`": {
        return c_217;
      }
      case "`c_218`": {
        return c_218;
      }
      case "`c_228`": {
        return c_228;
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
      case "`c_261`": {
        return c_261;
      }
      // Last case before the jump to c_1725. Names in between, such as c_500, are not columns and
      // throw.
      case "`c_264`": {
        return c_264;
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
      case "`c_1798`": {
        return c_1798;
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
      case "`c_1924`": {
        return c_1924;
      }
      case "`c_1925`": {
        return c_1925;
      }
      case "`c_1932`": {
        return c_1932;
      }
      case "`c_1934`": {
        return c_1934;
      }
      case "`c_1935`": {
        return c_1935;
      }
      case "`c_1937`": {
        return c_1937;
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
      case "`c_2113`": {
        return c_2113;
      }
      case "`c_2114`": {
        return c_2114;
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
      case "`c_2164`": {
        return c_2164;
      }
      case "`c_2210`": {
        return c_2210;
      }
      case "`c_2219`": {
        return c_2219;
      }
      case "`c_2220`": {
        return c_2220;
      }
      case "`c_2221`": {
        return c_2221;
      }
      // Last case. A new column needs its own case here, or lookups by its name will throw.
      case "`c_2224`": {
        return c_2224;
      }
      // Reached for any name that is not one of the 177 columns of this table, including names
      // from other tables and gaps such as c_52.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Hands out the 177-entry array as it is, in insert order, without copying.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ProductCache model) {
    // ContentValues keys carry the same backticks as the SQL strings, and each put uses the
    // overload for the value's type. A null String or boxed number is stored as NULL. Keys are
    // names, so the order of these puts does not matter, but the set must match the table.
    values.put("`id`", model.id);
    // Written like id as a long value, so this column is never NULL on this path.
    values.put("`product_id`", model.productId);
    values.put("`manufacturer_id`", model.manufacturerId);
    values.put("`product_admin_id`", model.productAdminId);
    values.put("`product_status`", model.productStatus);
    // The value goes in as given, with no conversion; this path and the statement path must list
    // the same columns.
    values.put("`latitude`", model.latitude);
    values.put("`longitude`", model.longitude);
    values.put("`product_model`", model.productModel);
    values.put("`parent_id`", model.parentId);
    values.put("`parent_id2`", model.parentId2);
    values.put("`product360_id`", model.product360Id);
    values.put("`product_price_net_vendeur`", model.productPriceNetVendeur);
    values.put("`product_filerid`", model.productFilerid);
    values.put("`product_status_price`", model.productStatusPrice);
    values.put("`cpath`", model.cpath);
    values.put("`customer_id`", model.customerId);
    values.put("`customer_firstname`", model.customerFirstname);
    values.put("`customer_lastname`", model.customerLastname);
    values.put("`customer_telephone`", model.customerTelephone);
    values.put("`customer_raison_sociale`", model.customerRaisonSociale);
    values.put("`product_selection`", model.productSelection);
    values.put("`product_date_added`", model.productDateAdded);
    values.put("`product_sites_image`", model.productSitesImage);
    values.put("`product_price`", model.productPrice);
    values.put("`product_picto`", model.productPicto);
    values.put("`product_status_vitrine`", model.productStatusVitrine);
    values.put("`product_color`", model.productColor);
    values.put("`date_disponibilite`", model.dateDisponibilite);
    values.put("`product_intercabinet`", model.productIntercabinet);
    values.put("`bal_id`", model.balId);
    values.put("`street_id`", model.streetId);
    // The key is the column name c_1859_max, while the field is _1859Max. The c_ prefix and snake
    // case have to be written by hand when a column is added.
    values.put("`c_1859_max`", model._1859Max);
    values.put("`latitudeweb`", model.latitudeweb);
    values.put("`longitudeweb`", model.longitudeweb);
    values.put("`partage_plus`", model.partagePlus);
    values.put("`geoloc_exacte`", model.geolocExacte);
    values.put("`product_vip`", model.productVip);
    // From here on, every key is c_ plus the field's digits; field _26 goes to key `c_26`.
    values.put("`c_26`", model._26);
    values.put("`c_27`", model._27);
    values.put("`c_28`", model._28);
    // Float value for the REAL column; a null Float is stored as NULL.
    values.put("`c_30`", model._30);
    values.put("`c_31`", model._31);
    // Integer value for the INTEGER column c_33; a null stays NULL, as on the statement path.
    values.put("`c_33`", model._33);
    values.put("`c_34`", model._34);
    values.put("`c_35`", model._35);
    values.put("`c_36`", model._36);
    values.put("`c_38`", model._38);
    values.put("`c_39`", model._39);
    values.put("`c_40`", model._40);
    values.put("`c_41`", model._41);
    values.put("`c_43`", model._43);
    values.put("`c_44`", model._44);
    values.put("`c_46`", model._46);
    values.put("`c_47`", model._47);
    values.put("`c_48`", model._48);
    values.put("`c_49`", model._49);
    values.put("`c_50`", model._50);
    values.put("`c_51`", model._51);
    values.put("`c_64`", model._64);
    values.put("`c_65`", model._65);
    values.put("`c_66`", model._66);
    values.put("`c_67`", model._67);
    values.put("`c_71`", model._71);
    values.put("`c_77`", model._77);
    values.put("`c_78`", model._78);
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
    values.put("`c_121`", model._121);
    values.put("`c_122`", model._122);
    values.put("`c_123`", model._123);
    values.put("`c_124`", model._124);
    values.put("`c_127`", model._127);
    values.put("`c_137`", model._137);
    values.put("`c_138`", model._138);
    values.put("`c_139`", model._139);
    values.put("`c_140`", model._140);
    values.put("`c_145`", model._145);
    values.put("`c_153`", model._153);
    values.put("`c_154`", model._154);
    values.put("`c_161`", model._161);
    values.put("`c_163`", model._163);
    values.put("`c_171`", model._171);
    values.put("`c_172`", model._172);
    values.put("`c_204`", model._204);
    values.put("`c_208`", model._208);
    values.put("`c_209`", model._209);
    values.put("`c_210`", model._210);
    values.put("`c_211`", model._211);
    values.put("`c_215`", model._215);
    values.put("`c_217`", model._217);
    values.put("`c_218`", model._218);
    values.put("`c_228`", model._228);
    values.put("`c_247`", model._247);
    values.put("`c_253`", model._253);
    values.put("`c_257`", model._257);
    values.put("`c_261`", model._261);
    values.put("`c_264`", model._264);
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
    values.put("`c_1798`", model._1798);
    values.put("`c_1799`", model._1799);
    values.put("`c_1803`", model._1803);
    values.put("`c_1807`", model._1807);
    values.put("`c_1816`", model._1816);
    values.put("`c_1823`", model._1823);
    values.put("`c_1826`", model._1826);
    values.put("`c_1831`", model._1831);
    values.put("`c_1858`", model._1858);
    values.put("`c_1859`", model._1859);
    values.put("`c_1866`", model._1866);
    values.put("`c_1868`", model._1868);
    values.put("`c_1870`", model._1870);
    values.put("`c_1876`", model._1876);
    values.put("`c_1878`", model._1878);
    values.put("`c_1882`", model._1882);
    values.put("`c_1883`", model._1883);
    values.put("`c_1902`", model._1902);
    values.put("`c_1924`", model._1924);
    values.put("`c_1925`", model._1925);
    values.put("`c_1932`", model._1932);
    values.put("`c_1934`", model._1934);
    values.put("`c_1935`", model._1935);
    values.put("`c_1937`", model._1937);
    values.put("`c_1942`", model._1942);
    values.put("`c_1944`", model._1944);
    values.put("`c_1970`", model._1970);
    values.put("`c_1980`", model._1980);
    values.put("`c_1995`", model._1995);
    values.put("`c_2016`", model._2016);
    values.put("`c_2017`", model._2017);
    values.put("`c_2068`", model._2068);
    values.put("`c_2113`", model._2113);
    values.put("`c_2114`", model._2114);
    values.put("`c_2137`", model._2137);
    values.put("`c_2138`", model._2138);
    values.put("`c_2139`", model._2139);
    values.put("`c_2140`", model._2140);
    values.put("`c_2141`", model._2141);
    values.put("`c_2142`", model._2142);
    values.put("`c_2144`", model._2144);
    values.put("`c_2148`", model._2148);
    values.put("`c_2152`", model._2152);
    values.put("`c_2164`", model._2164);
    values.put("`c_2210`", model._2210);
    values.put("`c_2219`", model._2219);
    values.put("`c_2220`", model._2220);
    values.put("`c_2221`", model._2221);
    // Last of 177 puts. A key left out here would leave its column NULL on inserts that use
    // ContentValues, even though the statement path still sets it.
    values.put("`c_2224`", model._2224);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ProductCache model, int start) {
    // Positions are 1-based and shifted by start. With start 0 the id goes to slot 1 and c_2224 to
    // slot 177, matching the column list of getCompiledStatementQuery. With start 5 the slots
    // would be 6 to 182.
    statement.bindLong(1 + start, model.id);
    // bindLong has no null form, so product_id, like id, is always written as a number.
    statement.bindLong(2 + start, model.productId);
    // bindStringOrNull writes SQL NULL for a null String instead of failing, which is how any TEXT
    // column here may stay empty.
    statement.bindStringOrNull(3 + start, model.manufacturerId);
    statement.bindStringOrNull(4 + start, model.productAdminId);
    statement.bindStringOrNull(5 + start, model.productStatus);
    // bindDouble writes a plain number with no null branch; only latitude and longitude among the
    // REAL columns go this way.
    statement.bindDouble(6 + start, model.latitude);
    statement.bindDouble(7 + start, model.longitude);
    statement.bindStringOrNull(8 + start, model.productModel);
    statement.bindStringOrNull(9 + start, model.parentId);
    statement.bindStringOrNull(10 + start, model.parentId2);
    statement.bindStringOrNull(11 + start, model.product360Id);
    statement.bindStringOrNull(12 + start, model.productPriceNetVendeur);
    statement.bindStringOrNull(13 + start, model.productFilerid);
    statement.bindStringOrNull(14 + start, model.productStatusPrice);
    statement.bindStringOrNull(15 + start, model.cpath);
    statement.bindStringOrNull(16 + start, model.customerId);
    statement.bindStringOrNull(17 + start, model.customerFirstname);
    statement.bindStringOrNull(18 + start, model.customerLastname);
    statement.bindStringOrNull(19 + start, model.customerTelephone);
    statement.bindStringOrNull(20 + start, model.customerRaisonSociale);
    statement.bindStringOrNull(21 + start, model.productSelection);
    statement.bindStringOrNull(22 + start, model.productDateAdded);
    statement.bindStringOrNull(23 + start, model.productSitesImage);
    statement.bindStringOrNull(24 + start, model.productPrice);
    statement.bindStringOrNull(25 + start, model.productPicto);
    statement.bindStringOrNull(26 + start, model.productStatusVitrine);
    statement.bindStringOrNull(27 + start, model.productColor);
    statement.bindStringOrNull(28 + start, model.dateDisponibilite);
    statement.bindStringOrNull(29 + start, model.productIntercabinet);
    statement.bindStringOrNull(30 + start, model.balId);
    statement.bindStringOrNull(31 + start, model.streetId);
    // Slot 32 in both the insert column list and the update SET list, matching c_1859_max's place
    // after street_id.
    statement.bindStringOrNull(32 + start, model._1859Max);
    statement.bindStringOrNull(33 + start, model.latitudeweb);
    statement.bindStringOrNull(34 + start, model.longitudeweb);
    statement.bindStringOrNull(35 + start, model.partagePlus);
    statement.bindStringOrNull(36 + start, model.geolocExacte);
    statement.bindStringOrNull(37 + start, model.productVip);
    // Slot 38, the first numbered column.
    statement.bindStringOrNull(38 + start, model._26);
    statement.bindStringOrNull(39 + start, model._27);
    statement.bindStringOrNull(40 + start, model._28);
    // bindFloatOrNull binds NULL for a null Float, so c_30 may be empty; slot 41.
    statement.bindFloatOrNull(41 + start, model._30);
    statement.bindStringOrNull(42 + start, model._31);
    // bindNumberOrNull binds the Integer, or NULL when it is null; slot 43 for c_33.
    statement.bindNumberOrNull(43 + start, model._33);
    // Slot 44: c_34, the second Float, with the same null handling as c_30.
    statement.bindFloatOrNull(44 + start, model._34);
    statement.bindStringOrNull(45 + start, model._35);
    statement.bindStringOrNull(46 + start, model._36);
    statement.bindStringOrNull(47 + start, model._38);
    statement.bindStringOrNull(48 + start, model._39);
    statement.bindStringOrNull(49 + start, model._40);
    statement.bindStringOrNull(50 + start, model._41);
    statement.bindStringOrNull(51 + start, model._43);
    statement.bindStringOrNull(52 + start, model._44);
    // Slot 53: c_46, an Integer on the bindNumberOrNull path.
    statement.bindNumberOrNull(53 + start, model._46);
    statement.bindStringOrNull(54 + start, model._47);
    // Slot 55: c_48, the last of the three Integer columns.
    statement.bindNumberOrNull(55 + start, model._48);
    statement.bindStringOrNull(56 + start, model._49);
    statement.bindStringOrNull(57 + start, model._50);
    statement.bindStringOrNull(58 + start, model._51);
    statement.bindStringOrNull(59 + start, model._64);
    statement.bindStringOrNull(60 + start, model._65);
    statement.bindStringOrNull(61 + start, model._66);
    statement.bindStringOrNull(62 + start, model._67);
    statement.bindStringOrNull(63 + start, model._71);
    statement.bindStringOrNull(64 + start, model._77);
    statement.bindStringOrNull(65 + start, model._78);
    statement.bindStringOrNull(66 + start, model._80);
    statement.bindStringOrNull(67 + start, model._82);
    statement.bindStringOrNull(68 + start, model._83);
    statement.bindStringOrNull(69 + start, model._84);
    statement.bindStringOrNull(70 + start, model._85);
    statement.bindStringOrNull(71 + start, model._94);
    statement.bindStringOrNull(72 + start, model._96);
    statement.bindStringOrNull(73 + start, model._97);
    // Slot 74 for c_102. A shift in any earlier slot would put this value in the wrong column,
    // because the SQL lists columns by position.
    statement.bindStringOrNull(74 + start, model._102);
    statement.bindStringOrNull(75 + start, model._110);
    statement.bindStringOrNull(76 + start, model._111);
    statement.bindStringOrNull(77 + start, model._112);
    statement.bindStringOrNull(78 + start, model._113);
    statement.bindStringOrNull(79 + start, model._114);
    statement.bindStringOrNull(80 + start, model._121);
    statement.bindStringOrNull(81 + start, model._122);
    statement.bindStringOrNull(82 + start, model._123);
    statement.bindStringOrNull(83 + start, model._124);
    statement.bindStringOrNull(84 + start, model._127);
    statement.bindStringOrNull(85 + start, model._137);
    statement.bindStringOrNull(86 + start, model._138);
    statement.bindStringOrNull(87 + start, model._139);
    statement.bindStringOrNull(88 + start, model._140);
    statement.bindStringOrNull(89 + start, model._145);
    statement.bindStringOrNull(90 + start, model._153);
    statement.bindStringOrNull(91 + start, model._154);
    statement.bindStringOrNull(92 + start, model._161);
    statement.bindStringOrNull(93 + start, model._163);
    statement.bindStringOrNull(94 + start, model._171);
    statement.bindStringOrNull(95 + start, model._172);
    statement.bindStringOrNull(96 + start, model._204);
    statement.bindStringOrNull(97 + start, model._208);
    statement.bindStringOrNull(98 + start, model._209);
    statement.bindStringOrNull(99 + start, model._210);
    statement.bindStringOrNull(100 + start, model._211);
    statement.bindStringOrNull(101 + start, model._215);
    statement.bindStringOrNull(102 + start, model._217);
    statement.bindStringOrNull(103 + start, model._218);
    statement.bindStringOrNull(104 + start, model._228);
    statement.bindStringOrNull(105 + start, model._247);
    statement.bindStringOrNull(106 + start, model._253);
    statement.bindStringOrNull(107 + start, model._257);
    statement.bindStringOrNull(108 + start, model._261);
    // Slot 109, the last low-numbered column, c_264.
    statement.bindStringOrNull(109 + start, model._264);
    // Slot 110, the first four-digit column, c_1725.
    statement.bindStringOrNull(110 + start, model._1725);
    statement.bindStringOrNull(111 + start, model._1726);
    statement.bindStringOrNull(112 + start, model._1727);
    statement.bindStringOrNull(113 + start, model._1737);
    statement.bindStringOrNull(114 + start, model._1738);
    statement.bindStringOrNull(115 + start, model._1740);
    statement.bindStringOrNull(116 + start, model._1744);
    statement.bindStringOrNull(117 + start, model._1745);
    statement.bindStringOrNull(118 + start, model._1746);
    statement.bindStringOrNull(119 + start, model._1747);
    statement.bindStringOrNull(120 + start, model._1748);
    statement.bindStringOrNull(121 + start, model._1749);
    statement.bindStringOrNull(122 + start, model._1750);
    statement.bindStringOrNull(123 + start, model._1751);
    statement.bindStringOrNull(124 + start, model._1752);
    statement.bindStringOrNull(125 + start, model._1753);
    statement.bindStringOrNull(126 + start, model._1754);
    statement.bindStringOrNull(127 + start, model._1760);
    statement.bindStringOrNull(128 + start, model._1764);
    statement.bindStringOrNull(129 + start, model._1798);
    statement.bindStringOrNull(130 + start, model._1799);
    statement.bindStringOrNull(131 + start, model._1803);
    statement.bindStringOrNull(132 + start, model._1807);
    statement.bindStringOrNull(133 + start, model._1816);
    statement.bindStringOrNull(134 + start, model._1823);
    statement.bindStringOrNull(135 + start, model._1826);
    statement.bindStringOrNull(136 + start, model._1831);
    statement.bindStringOrNull(137 + start, model._1858);
    // Slot 138 for c_1859, separate from slot 32 used by c_1859_max.
    statement.bindStringOrNull(138 + start, model._1859);
    statement.bindStringOrNull(139 + start, model._1866);
    statement.bindStringOrNull(140 + start, model._1868);
    statement.bindStringOrNull(141 + start, model._1870);
    statement.bindStringOrNull(142 + start, model._1876);
    statement.bindStringOrNull(143 + start, model._1878);
    statement.bindStringOrNull(144 + start, model._1882);
    statement.bindStringOrNull(145 + start, model._1883);
    statement.bindStringOrNull(146 + start, model._1902);
    statement.bindStringOrNull(147 + start, model._1924);
    statement.bindStringOrNull(148 + start, model._1925);
    statement.bindStringOrNull(149 + start, model._1932);
    statement.bindStringOrNull(150 + start, model._1934);
    statement.bindStringOrNull(151 + start, model._1935);
    statement.bindStringOrNull(152 + start, model._1937);
    statement.bindStringOrNull(153 + start, model._1942);
    statement.bindStringOrNull(154 + start, model._1944);
    statement.bindStringOrNull(155 + start, model._1970);
    statement.bindStringOrNull(156 + start, model._1980);
    statement.bindStringOrNull(157 + start, model._1995);
    statement.bindStringOrNull(158 + start, model._2016);
    statement.bindStringOrNull(159 + start, model._2017);
    statement.bindStringOrNull(160 + start, model._2068);
    statement.bindStringOrNull(161 + start, model._2113);
    statement.bindStringOrNull(162 + start, model._2114);
    statement.bindStringOrNull(163 + start, model._2137);
    statement.bindStringOrNull(164 + start, model._2138);
    statement.bindStringOrNull(165 + start, model._2139);
    statement.bindStringOrNull(166 + start, model._2140);
    statement.bindStringOrNull(167 + start, model._2141);
    statement.bindStringOrNull(168 + start, model._2142);
    statement.bindStringOrNull(169 + start, model._2144);
    statement.bindStringOrNull(170 + start, model._2148);
    statement.bindStringOrNull(171 + start, model._2152);
    statement.bindStringOrNull(172 + start, model._2164);
    statement.bindStringOrNull(173 + start, model._2210);
    statement.bindStringOrNull(174 + start, model._2219);
    statement.bindStringOrNull(175 + start, model._2220);
    statement.bindStringOrNull(176 + start, model._2221);
    // Slot 177, the last. The statement must have exactly 177 placeholders, and
    // bindToUpdateStatement puts the id in slot 178 right after this one.
    statement.bindStringOrNull(177 + start, model._2224);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ProductCache model) {
    // Every column in order, then the id of the WHERE clause.
    bindToInsertStatement(statement, model, 0);
    // Binds the WHERE placeholder of getUpdateStatementQuery. The SET list also writes id from
    // slot 1, so both slots carry model.id and the row keeps its key. Adding a column moves this
    // slot to 179.
    statement.bindLong(178, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ProductCache model) {
    // The delete query has one placeholder, so the id goes to slot 1 with no start offset.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProductCache model) {
    // Columns are read by name, not position, so the order of these lines does not matter, but
    // each name must match the creation query. getLongOrDefault gives 0 when the cell is NULL or
    // the cursor lacks the column, e.g. after a select of only some columns.
    model.id = cursor.getLongOrDefault("id");
    // Same 0 fallback as id for a NULL or missing product_id.
    model.productId = cursor.getLongOrDefault("product_id");
    // getStringOrDefault yields null for a NULL or missing column, so any TEXT field can be null
    // after loading.
    model.manufacturerId = cursor.getStringOrDefault("manufacturer_id");
    model.productAdminId = cursor.getStringOrDefault("product_admin_id");
    model.productStatus = cursor.getStringOrDefault("product_status");
    // The overload without a default returns 0.0 for NULL, so a stored NULL latitude reads back as
    // 0.0, not null.
    model.latitude = cursor.getDoubleOrDefault("latitude");
    model.longitude = cursor.getDoubleOrDefault("longitude");
    model.productModel = cursor.getStringOrDefault("product_model");
    model.parentId = cursor.getStringOrDefault("parent_id");
    model.parentId2 = cursor.getStringOrDefault("parent_id2");
    model.product360Id = cursor.getStringOrDefault("product360_id");
    model.productPriceNetVendeur = cursor.getStringOrDefault("product_price_net_vendeur");
    model.productFilerid = cursor.getStringOrDefault("product_filerid");
    model.productStatusPrice = cursor.getStringOrDefault("product_status_price");
    model.cpath = cursor.getStringOrDefault("cpath");
    model.customerId = cursor.getStringOrDefault("customer_id");
    model.customerFirstname = cursor.getStringOrDefault("customer_firstname");
    model.customerLastname = cursor.getStringOrDefault("customer_lastname");
    model.customerTelephone = cursor.getStringOrDefault("customer_telephone");
    model.customerRaisonSociale = cursor.getStringOrDefault("customer_raison_sociale");
    model.productSelection = cursor.getStringOrDefault("product_selection");
    model.productDateAdded = cursor.getStringOrDefault("product_date_added");
    model.productSitesImage = cursor.getStringOrDefault("product_sites_image");
    model.productPrice = cursor.getStringOrDefault("product_price");
    model.productPicto = cursor.getStringOrDefault("product_picto");
    model.productStatusVitrine = cursor.getStringOrDefault("product_status_vitrine");
    model.productColor = cursor.getStringOrDefault("product_color");
    model.dateDisponibilite = cursor.getStringOrDefault("date_disponibilite");
    model.productIntercabinet = cursor.getStringOrDefault("product_intercabinet");
    model.balId = cursor.getStringOrDefault("bal_id");
    model.streetId = cursor.getStringOrDefault("street_id");
    // Reads column c_1859_max into _1859Max; the c_1859 read further down fills a different field.
    model._1859Max = cursor.getStringOrDefault("c_1859_max");
    model.latitudeweb = cursor.getStringOrDefault("latitudeweb");
    model.longitudeweb = cursor.getStringOrDefault("longitudeweb");
    model.partagePlus = cursor.getStringOrDefault("partage_plus");
    model.geolocExacte = cursor.getStringOrDefault("geoloc_exacte");
    model.productVip = cursor.getStringOrDefault("product_vip");
    // Numbered columns are read by their c_ name into the field with the same digits after an
    // underscore.
    model._26 = cursor.getStringOrDefault("c_26");
    model._27 = cursor.getStringOrDefault("c_27");
    model._28 = cursor.getStringOrDefault("c_28");
    // Passes null as the default, so a NULL REAL stays null in the Float field, unlike latitude
    // above.
    model._30 = cursor.getFloatOrDefault("c_30", null);
    model._31 = cursor.getStringOrDefault("c_31");
    // Same with getIntOrDefault for the INTEGER column c_33: NULL gives null, and a stored 12
    // gives 12.
    model._33 = cursor.getIntOrDefault("c_33", null);
    // c_34 follows the c_30 rule: null default, Float result.
    model._34 = cursor.getFloatOrDefault("c_34", null);
    model._35 = cursor.getStringOrDefault("c_35");
    model._36 = cursor.getStringOrDefault("c_36");
    model._38 = cursor.getStringOrDefault("c_38");
    model._39 = cursor.getStringOrDefault("c_39");
    model._40 = cursor.getStringOrDefault("c_40");
    model._41 = cursor.getStringOrDefault("c_41");
    model._43 = cursor.getStringOrDefault("c_43");
    model._44 = cursor.getStringOrDefault("c_44");
    // c_46 follows the c_33 rule: null default, Integer result.
    model._46 = cursor.getIntOrDefault("c_46", null);
    model._47 = cursor.getStringOrDefault("c_47");
    // c_48, the last null-defaulted numeric read; every later read is a String.
    model._48 = cursor.getIntOrDefault("c_48", null);
    model._49 = cursor.getStringOrDefault("c_49");
    model._50 = cursor.getStringOrDefault("c_50");
    model._51 = cursor.getStringOrDefault("c_51");
    model._64 = cursor.getStringOrDefault("c_64");
    model._65 = cursor.getStringOrDefault("c_65");
    model._66 = cursor.getStringOrDefault("c_66");
    model._67 = cursor.getStringOrDefault("c_67");
    model._71 = cursor.getStringOrDefault("c_71");
    model._77 = cursor.getStringOrDefault("c_77");
    model._78 = cursor.getStringOrDefault("c_78");
    model._80 = cursor.getStringOrDefault("c_80");
    model._82 = cursor.getStringOrDefault("c_82");
    model._83 = cursor.getStringOrDefault("c_83");
    model._84 = cursor.getStringOrDefault("c_84");
    model._85 = cursor.getStringOrDefault("c_85");
    model._94 = cursor.getStringOrDefault("c_94");
    model._96 = cursor.getStringOrDefault("c_96");
    model._97 = cursor.getStringOrDefault("c_97");
    model._102 = cursor.getStringOrDefault("c_102");
    model._110 = cursor.getStringOrDefault("c_110");
    model._111 = cursor.getStringOrDefault("c_111");
    model._112 = cursor.getStringOrDefault("c_112");
    model._113 = cursor.getStringOrDefault("c_113");
    model._114 = cursor.getStringOrDefault("c_114");
    model._121 = cursor.getStringOrDefault("c_121");
    model._122 = cursor.getStringOrDefault("c_122");
    model._123 = cursor.getStringOrDefault("c_123");
    model._124 = cursor.getStringOrDefault("c_124");
    model._127 = cursor.getStringOrDefault("c_127");
    model._137 = cursor.getStringOrDefault("c_137");
    model._138 = cursor.getStringOrDefault("c_138");
    model._139 = cursor.getStringOrDefault("c_139");
    model._140 = cursor.getStringOrDefault("c_140");
    model._145 = cursor.getStringOrDefault("c_145");
    model._153 = cursor.getStringOrDefault("c_153");
    model._154 = cursor.getStringOrDefault("c_154");
    model._161 = cursor.getStringOrDefault("c_161");
    model._163 = cursor.getStringOrDefault("c_163");
    model._171 = cursor.getStringOrDefault("c_171");
    model._172 = cursor.getStringOrDefault("c_172");
    model._204 = cursor.getStringOrDefault("c_204");
    model._208 = cursor.getStringOrDefault("c_208");
    model._209 = cursor.getStringOrDefault("c_209");
    model._210 = cursor.getStringOrDefault("c_210");
    model._211 = cursor.getStringOrDefault("c_211");
    model._215 = cursor.getStringOrDefault("c_215");
    model._217 = cursor.getStringOrDefault("c_217");
    model._218 = cursor.getStringOrDefault("c_218");
    model._228 = cursor.getStringOrDefault("c_228");
    model._247 = cursor.getStringOrDefault("c_247");
    model._253 = cursor.getStringOrDefault("c_253");
    model._257 = cursor.getStringOrDefault("c_257");
    model._261 = cursor.getStringOrDefault("c_261");
    model._264 = cursor.getStringOrDefault("c_264");
    model._1725 = cursor.getStringOrDefault("c_1725");
    model._1726 = cursor.getStringOrDefault("c_1726");
    model._1727 = cursor.getStringOrDefault("c_1727");
    model._1737 = cursor.getStringOrDefault("c_1737");
    model._1738 = cursor.getStringOrDefault("c_1738");
    model._1740 = cursor.getStringOrDefault("c_1740");
    model._1744 = cursor.getStringOrDefault("c_1744");
    model._1745 = cursor.getStringOrDefault("c_1745");
    model._1746 = cursor.getStringOrDefault("c_1746");
    model._1747 = cursor.getStringOrDefault("c_1747");
    model._1748 = cursor.getStringOrDefault("c_1748");
    model._1749 = cursor.getStringOrDefault("c_1749");
    model._1750 = cursor.getStringOrDefault("c_1750");
    model._1751 = cursor.getStringOrDefault("c_1751");
    model._1752 = cursor.getStringOrDefault("c_1752");
    model._1753 = cursor.getStringOrDefault("c_1753");
    model._1754 = cursor.getStringOrDefault("c_1754");
    model._1760 = cursor.getStringOrDefault("c_1760");
    model._1764 = cursor.getStringOrDefault("c_1764");
    model._1798 = cursor.getStringOrDefault("c_1798");
    model._1799 = cursor.getStringOrDefault("c_1799");
    model._1803 = cursor.getStringOrDefault("c_1803");
    model._1807 = cursor.getStringOrDefault("c_1807");
    model._1816 = cursor.getStringOrDefault("c_1816");
    model._1823 = cursor.getStringOrDefault("c_1823");
    model._1826 = cursor.getStringOrDefault("c_1826");
    model._1831 = cursor.getStringOrDefault("c_1831");
    model._1858 = cursor.getStringOrDefault("c_1858");
    // Plain c_1859, distinct from c_1859_max read earlier.
    model._1859 = cursor.getStringOrDefault("c_1859");
    model._1866 = cursor.getStringOrDefault("c_1866");
    model._1868 = cursor.getStringOrDefault("c_1868");
    model._1870 = cursor.getStringOrDefault("c_1870");
    model._1876 = cursor.getStringOrDefault("c_1876");
    model._1878 = cursor.getStringOrDefault("c_1878");
    model._1882 = cursor.getStringOrDefault("c_1882");
    model._1883 = cursor.getStringOrDefault("c_1883");
    model._1902 = cursor.getStringOrDefault("c_1902");
    model._1924 = cursor.getStringOrDefault("c_1924");
    model._1925 = cursor.getStringOrDefault("c_1925");
    model._1932 = cursor.getStringOrDefault("c_1932");
    model._1934 = cursor.getStringOrDefault("c_1934");
    model._1935 = cursor.getStringOrDefault("c_1935");
    model._1937 = cursor.getStringOrDefault("c_1937");
    model._1942 = cursor.getStringOrDefault("c_1942");
    model._1944 = cursor.getStringOrDefault("c_1944");
    model._1970 = cursor.getStringOrDefault("c_1970");
    model._1980 = cursor.getStringOrDefault("c_1980");
    model._1995 = cursor.getStringOrDefault("c_1995");
    model._2016 = cursor.getStringOrDefault("c_2016");
    model._2017 = cursor.getStringOrDefault("c_2017");
    model._2068 = cursor.getStringOrDefault("c_2068");
    model._2113 = cursor.getStringOrDefault("c_2113");
    model._2114 = cursor.getStringOrDefault("c_2114");
    model._2137 = cursor.getStringOrDefault("c_2137");
    model._2138 = cursor.getStringOrDefault("c_2138");
    model._2139 = cursor.getStringOrDefault("c_2139");
    model._2140 = cursor.getStringOrDefault("c_2140");
    model._2141 = cursor.getStringOrDefault("c_2141");
    model._2142 = cursor.getStringOrDefault("c_2142");
    model._2144 = cursor.getStringOrDefault("c_2144");
    model._2148 = cursor.getStringOrDefault("c_2148");
    model._2152 = cursor.getStringOrDefault("c_2152");
    model._2164 = cursor.getStringOrDefault("c_2164");
    model._2210 = cursor.getStringOrDefault("c_2210");
    model._2219 = cursor.getStringOrDefault("c_2219");
    model._2220 = cursor.getStringOrDefault("c_2220");
    model._2221 = cursor.getStringOrDefault("c_2221");
    // Last column read. A column added to the table but not read here would load as the field's
    // Java default.
    model._2224 = cursor.getStringOrDefault("c_2224");
  }

  @Override
  public final boolean exists(ProductCache model, DatabaseWrapper wrapper) {
    // Runs a COUNT query on product_cache restricted to the model's id on the given wrapper.
    // hasData reports whether that count is above zero, so a model whose id has no row gives
    // false.
    return SQLite.selectCountOf()
    .from(ProductCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProductCache model) {
    // Starts an empty AND group; with the single condition below, the key is the id alone.
    OperatorGroup clause = OperatorGroup.clause();
    // Every keyed operation here matches on id only: a model with id 42 matches the row with id
    // 42, whatever its other fields hold.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Plain INSERT, not INSERT OR REPLACE, so inserting a model whose id already exists violates
    // PRIMARY KEY(`id`) and the database rejects it. The column list follows the binding order of
    // bindToInsertStatement, with one placeholder per column, 177 in all.
    return "INSERT INTO `product_cache`(`id`,`product_id`,`manufacturer_id`,`product_admin_id`,`product_status`,`latitude`,`longitude`,`product_model`,`parent_id`,`parent_id2`,`product360_id`,`product_price_net_vendeur`,`product_filerid`,`product_status_price`,`cpath`,`customer_id`,`customer_firstname`,`customer_lastname`,`customer_telephone`,`customer_raison_sociale`,`product_selection`,`product_date_added`,`product_sites_image`,`product_price`,`product_picto`,`product_status_vitrine`,`product_color`,`date_disponibilite`,`product_intercabinet`,`bal_id`,`street_id`,`c_1859_max`,`latitudeweb`,`longitudeweb`,`partage_plus`,`geoloc_exacte`,`product_vip`,`c_26`,`c_27`,`c_28`,`c_30`,`c_31`,`c_33`,`c_34`,`c_35`,`c_36`,`c_38`,`c_39`,`c_40`,`c_41`,`c_43`,`c_44`,`c_46`,`c_47`,`c_48`,`c_49`,`c_50`,`c_51`,`c_64`,`c_65`,`c_66`,`c_67`,`c_71`,`c_77`,`c_78`,`c_80`,`c_82`,`c_83`,`c_84`,`c_85`,`c_94`,`c_96`,`c_97`,`c_102`,`c_110`,`c_111`,`c_112`,`c_113`,`c_114`,`c_121`,`c_122`,`c_123`,`c_124`,`c_127`,`c_137`,`c_138`,`c_139`,`c_140`,`c_145`,`c_153`,`c_154`,`c_161`,`c_163`,`c_171`,`c_172`,`c_204`,`c_208`,`c_209`,`c_210`,`c_211`,`c_215`,`c_217`,`c_218`,`c_228`,`c_247`,`c_253`,`c_257`,`c_261`,`c_264`,`c_1725`,`c_1726`,`c_1727`,`c_1737`,`c_1738`,`c_1740`,`c_1744`,`c_1745`,`c_1746`,`c_1747`,`c_1748`,`c_1749`,`c_1750`,`c_1751`,`c_1752`,`c_1753`,`c_1754`,`c_1760`,`c_1764`,`c_1798`,`c_1799`,`c_1803`,`c_1807`,`c_1816`,`c_1823`,`c_1826`,`c_1831`,`c_1858`,`c_1859`,`c_1866`,`c_1868`,`c_1870`,`c_1876`,`c_1878`,`c_1882`,`c_1883`,`c_1902`,`c_1924`,`c_1925`,`c_1932`,`c_1934`,`c_1935`,`c_1937`,`c_1942`,`c_1944`,`c_1970`,`c_1980`,`c_1995`,`c_2016`,`c_2017`,`c_2068`,`c_2113`,`c_2114`,`c_2137`,`c_2138`,`c_2139`,`c_2140`,`c_2141`,`c_2142`,`c_2144`,`c_2148`,`c_2152`,`c_2164`,`c_2210`,`c_2219`,`c_2220`,`c_2221`,`c_2224`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this do nothing when product_cache is already present, so a column added
    // here does not reach an existing table. The declared INTEGER, REAL and TEXT types set each
    // column's affinity, which decides how values compare in SQL.
    return "CREATE TABLE IF NOT EXISTS `product_cache`(`id` INTEGER, `product_id` INTEGER, `manufacturer_id` TEXT, `product_admin_id` TEXT, `product_status` TEXT, `latitude` REAL, `longitude` REAL, `product_model` TEXT, `parent_id` TEXT, `parent_id2` TEXT, `product360_id` TEXT, `product_price_net_vendeur` TEXT, `product_filerid` TEXT, `product_status_price` TEXT, `cpath` TEXT, `customer_id` TEXT, `customer_firstname` TEXT, `customer_lastname` TEXT, `customer_telephone` TEXT, `customer_raison_sociale` TEXT, `product_selection` TEXT, `product_date_added` TEXT, `product_sites_image` TEXT, `product_price` TEXT, `product_picto` TEXT, `product_status_vitrine` TEXT, `product_color` TEXT, `date_disponibilite` TEXT, `product_intercabinet` TEXT, `bal_id` TEXT, `street_id` TEXT, `c_1859_max` TEXT, `latitudeweb` TEXT, `longitudeweb` TEXT, `partage_plus` TEXT, `geoloc_exacte` TEXT, `product_vip` TEXT, `c_26` TEXT, `c_27` TEXT, `c_28` TEXT, `c_30` REAL, `c_31` TEXT, `c_33` INTEGER, `c_34` REAL, `c_35` TEXT, `c_36` TEXT, `c_38` TEXT, `c_39` TEXT, `c_40` TEXT, `c_41` TEXT, `c_43` TEXT, `c_44` TEXT, `c_46` INTEGER, `c_47` TEXT, `c_48` INTEGER, `c_49` TEXT, `c_50` TEXT, `c_51` TEXT, `c_64` TEXT, `c_65` TEXT, `c_66` TEXT, `c_67` TEXT, `c_71` TEXT, `c_77` TEXT, `c_78` TEXT, `c_80` TEXT, `c_82` TEXT, `c_83` TEXT, `c_84` TEXT, `c_85` TEXT, `c_94` TEXT, `c_96` TEXT, `c_97` TEXT, `c_102` TEXT, `c_110` TEXT, `c_111` TEXT, `c_112` TEXT, `c_113` TEXT, `c_114` TEXT, `c_121` TEXT, `c_122` TEXT, `c_123` TEXT, `c_124` TEXT, `c_127` TEXT, `c_137` TEXT, `c_138` TEXT, `c_139` TEXT, `c_140` TEXT, `c_145` TEXT, `c_153` TEXT, `c_154` TEXT, `c_161` TEXT, `c_163` TEXT, `c_171` TEXT, `c_172` TEXT, `c_204` TEXT, `c_208` TEXT, `c_209` TEXT, `c_210` TEXT, `c_211` TEXT, `c_215` TEXT, `c_217` TEXT, `c_218` TEXT, `c_228` TEXT, `c_247` TEXT, `c_253` TEXT, `c_257` TEXT, `c_261` TEXT, `c_264` TEXT, `c_1725` TEXT, `c_1726` TEXT, `c_1727` TEXT, `c_1737` TEXT, `c_1738` TEXT, `c_1740` TEXT, `c_1744` TEXT, `c_1745` TEXT, `c_1746` TEXT, `c_1747` TEXT, `c_1748` TEXT, `c_1749` TEXT, `c_1750` TEXT, `c_1751` TEXT, `c_1752` TEXT, `c_1753` TEXT, `c_1754` TEXT, `c_1760` TEXT, `c_1764` TEXT, `c_1798` TEXT, `c_1799` TEXT, `c_1803` TEXT, `c_1807` TEXT, `c_1816` TEXT, `c_1823` TEXT, `c_1826` TEXT, `c_1831` TEXT, `c_1858` TEXT, `c_1859` TEXT, `c_1866` TEXT, `c_1868` TEXT, `c_1870` TEXT, `c_1876` TEXT, `c_1878` TEXT, `c_1882` TEXT, `c_1883` TEXT, `c_1902` TEXT, `c_1924` TEXT, `c_1925` TEXT, `c_1932` TEXT, `c_1934` TEXT, `c_1935` TEXT, `c_1937` TEXT, `c_1942` TEXT, `c_1944` TEXT, `c_1970` TEXT, `c_1980` TEXT, `c_1995` TEXT, `c_2016` TEXT, `c_2017` TEXT, `c_2068` TEXT, `c_2113` TEXT, `c_2114` TEXT, `c_2137` TEXT, `c_2138` TEXT, `c_2139` TEXT, `c_2140` TEXT, `c_2141` TEXT, `c_2142` TEXT, `c_2144` TEXT, `c_2148` TEXT, `c_2152` TEXT, `c_2164` TEXT, `c_2210` TEXT, `c_2219` TEXT, `c_2220` TEXT, `c_2221` TEXT, `c_2224` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, filled by bindToDeleteStatement with the model's id.
    return "DELETE FROM `product_cache` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name includes its backticks so it can go into SQL as it is; comparing it with the bare
    // name product_cache does not match.
    return "`product_cache`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list names all 177 columns in insert order, id included, followed by WHERE `id`=? as
    // slot 178. Reordering here without reordering bindToInsertStatement would write values into
    // the wrong columns.
    return "UPDATE `product_cache` SET `id`=?,`product_id`=?,`manufacturer_id`=?,`product_admin_id`=?,`product_status`=?,`latitude`=?,`longitude`=?,`product_model`=?,`parent_id`=?,`parent_id2`=?,`product360_id`=?,`product_price_net_vendeur`=?,`product_filerid`=?,`product_status_price`=?,`cpath`=?,`customer_id`=?,`customer_firstname`=?,`customer_lastname`=?,`customer_telephone`=?,`customer_raison_sociale`=?,`product_selection`=?,`product_date_added`=?,`product_sites_image`=?,`product_price`=?,`product_picto`=?,`product_status_vitrine`=?,`product_color`=?,`date_disponibilite`=?,`product_intercabinet`=?,`bal_id`=?,`street_id`=?,`c_1859_max`=?,`latitudeweb`=?,`longitudeweb`=?,`partage_plus`=?,`geoloc_exacte`=?,`product_vip`=?,`c_26`=?,`c_27`=?,`c_28`=?,`c_30`=?,`c_31`=?,`c_33`=?,`c_34`=?,`c_35`=?,`c_36`=?,`c_38`=?,`c_39`=?,`c_40`=?,`c_41`=?,`c_43`=?,`c_44`=?,`c_46`=?,`c_47`=?,`c_48`=?,`c_49`=?,`c_50`=?,`c_51`=?,`c_64`=?,`c_65`=?,`c_66`=?,`c_67`=?,`c_71`=?,`c_77`=?,`c_78`=?,`c_80`=?,`c_82`=?,`c_83`=?,`c_84`=?,`c_85`=?,`c_94`=?,`c_96`=?,`c_97`=?,`c_102`=?,`c_110`=?,`c_111`=?,`c_112`=?,`c_113`=?,`c_114`=?,`c_121`=?,`c_122`=?,`c_123`=?,`c_124`=?,`c_127`=?,`c_137`=?,`c_138`=?,`c_139`=?,`c_140`=?,`c_145`=?,`c_153`=?,`c_154`=?,`c_161`=?,`c_163`=?,`c_171`=?,`c_172`=?,`c_204`=?,`c_208`=?,`c_209`=?,`c_210`=?,`c_211`=?,`c_215`=?,`c_217`=?,`c_218`=?,`c_228`=?,`c_247`=?,`c_253`=?,`c_257`=?,`c_261`=?,`c_264`=?,`c_1725`=?,`c_1726`=?,`c_1727`=?,`c_1737`=?,`c_1738`=?,`c_1740`=?,`c_1744`=?,`c_1745`=?,`c_1746`=?,`c_1747`=?,`c_1748`=?,`c_1749`=?,`c_1750`=?,`c_1751`=?,`c_1752`=?,`c_1753`=?,`c_1754`=?,`c_1760`=?,`c_1764`=?,`c_1798`=?,`c_1799`=?,`c_1803`=?,`c_1807`=?,`c_1816`=?,`c_1823`=?,`c_1826`=?,`c_1831`=?,`c_1858`=?,`c_1859`=?,`c_1866`=?,`c_1868`=?,`c_1870`=?,`c_1876`=?,`c_1878`=?,`c_1882`=?,`c_1883`=?,`c_1902`=?,`c_1924`=?,`c_1925`=?,`c_1932`=?,`c_1934`=?,`c_1935`=?,`c_1937`=?,`c_1942`=?,`c_1944`=?,`c_1970`=?,`c_1980`=?,`c_1995`=?,`c_2016`=?,`c_2017`=?,`c_2068`=?,`c_2113`=?,`c_2114`=?,`c_2137`=?,`c_2138`=?,`c_2139`=?,`c_2140`=?,`c_2141`=?,`c_2142`=?,`c_2144`=?,`c_2148`=?,`c_2152`=?,`c_2164`=?,`c_2210`=?,`c_2219`=?,`c_2220`=?,`c_2221`=?,`c_2224`=? WHERE `id`=?";
  }
}
