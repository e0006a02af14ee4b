/*
 * Holds one customer search record as a DBFlow model that Jackson reads from and writes to JSON,
 * with getter and setter detection turned off so that only fields carry data. Each criterion is a
 * field bound to a numeric JSON key, and many have a companion key ending in "_max". Two child
 * lists of text and number request values either arrive in the JSON or, when left null, are
 * queried from the database by this search's id the first time their getter runs. equals and
 * hashCode use only the scalar fields, so comparing or hashing a search never triggers those
 * queries.
 */
package com.ralneno.immofacile_tablet.database.customer.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerSearch extends BaseModel {


    /**
     * Key of the search: the lazy list getters filter child rows by this value. It must be set
     * before either getter first runs, or the query uses whatever id holds at that moment and
     * caches that result.
     */
    @JsonProperty(value = "search_id")
    public long id;

    /**
     * Public no-argument constructor that Jackson and DBFlow use to create an instance before
     * assigning its fields.
     */
    public CustomerSearch() {
    }

    /**
     * Package-private, but still bound by Jackson through the annotation; to the getter below,
     * null means "not loaded yet".
     */
    @JsonProperty(value = "search_request_value_text")
    List<RequestTextValue> requestTextValues;

    // Loaded lazily from the database when not provided by the JSON
    public List<RequestTextValue> getRequestTextValues() {
        // Only null triggers the query. An empty list, whether from JSON or from an earlier query,
        // is kept and returned, so rows stored later are not seen until the field is reset to null
        // through the setter.
        if (requestTextValues == null) {
            // Runs a synchronous select on the calling thread for RequestTextValue rows whose
            // search_id equals id, and caches the resulting list in the field.
            requestTextValues = SQLite.select()
                    .from(RequestTextValue.class)
                    .where(RequestTextValue_Table.search_id.is(id)).queryList();
        }
        // Returns the cached list itself, so a caller that modifies it changes this search's
        // state.
        return requestTextValues;
    }

    /**
     * Replaces the cached list without touching the database; passing null makes the next
     * getRequestTextValues call query again.
     */
    public void setRequestTextValues(List<RequestTextValue> requestTextValues) {
        this.requestTextValues = requestTextValues;
    }

    /**
     * Number counterpart of requestTextValues, with the same rule that null means unloaded.
     */
    @JsonProperty(value = "search_request_value_number")
    List<RequestNumberValue> requestNumberValues;

    public List<RequestNumberValue> getRequestNumberValues() {
        // Same lazy pattern as getRequestTextValues: null triggers one query, and any non-null
        // list, including an empty one, is returned as is.
        if (requestNumberValues == null) {
            // Selects RequestNumberValue rows with a search_id condition compared against id, and
            // keeps the result in the field for later calls.
            requestNumberValues = SQLite.select()
                    .from(RequestNumberValue.class)
                    .where(RequestTextValue_Table.search_id.is(id)).queryList();
        }
        return requestNumberValues;
    }

    /**
     * Setting null forces a fresh query on the next getRequestNumberValues call.
     */
    public void setRequestNumberValues(List<RequestNumberValue> requestNumberValues) {
        this.requestNumberValues = requestNumberValues;
    }

    /**
     * Jackson assigns only fields whose keys appear. A missing key leaves this and the other
     * primitive fields at 0 and leaves string fields null, and a JSON null for a primitive also
     * ends up as 0 under Jackson's default settings.
     */
    @JsonProperty(value = "sites_id")
    public int sitesId;

    /**
     * A long like id, so it takes the full 64-bit range from JSON; equals compares it alongside
     * sitesId.
     */
    @JsonProperty(value = "customers_id")
    public long customerId;

    /**
     * Numbered fields use the JSON key's digits behind a leading underscore, because a Java
     * identifier cannot start with a digit.
     */
    @JsonProperty(value = "26")
    public String _26;

    @JsonProperty(value = "27")
    public String _27;

    @JsonProperty(value = "28")
    public String _28;

    /**
     * Many criteria come in pairs such as "30" and "30_max". The two are independent fields that
     * each default to 0 when their key is absent, so a stored 0 cannot be told apart from an
     * omitted value.
     */
    @JsonProperty(value = "30")
    public int _30;

    @JsonProperty(value = "30_max")
    public int _30Max;

    @JsonProperty(value = "31")
    public int _31;

    @JsonProperty(value = "31_max")
    public int _31Max;

    /**
     * _33 is a String while its partner _33Max is an int, so the JSON values under the two keys
     * are parsed to different types.
     */
    @JsonProperty(value = "33")
    public String _33;

    @JsonProperty(value = "33_max")
    public int _33Max;

    @JsonProperty(value = "34")
    public int _34;

    @JsonProperty(value = "34_max")
    public int _34Max;

    @JsonProperty(value = "35")
    public int _35;

    @JsonProperty(value = "35_max")
    public int _35Max;

    @JsonProperty(value = "36")
    public int _36;

    @JsonProperty(value = "36_max")
    public int _36Max;

    /**
     * Another int pair; equals compares _38 and _38Max separately with ==, so both must match for
     * two searches to be equal.
     */
    @JsonProperty(value = "38")
    public int _38;

    @JsonProperty(value = "38_max")
    public int _38Max;

    @JsonProperty(value = "39")
    public int _39;

    @JsonProperty(value = "39_max")
    public int _39Max;

    @JsonProperty(value = "40")
    public int _40;

    @JsonProperty(value = "40_max")
    public int _40Max;

    @JsonProperty(value = "41")
    public int _41;

    @JsonProperty(value = "43")
    public int _43;

    @JsonProperty(value = "43_max")
    public int _43Max;

    @JsonProperty(value = "44")
    public int _44;

    @JsonProperty(value = "44_max")
    public int _44Max;

    @JsonProperty(value = "46")
    public int _46;

    @JsonProperty(value = "47")
    public int _47;

    @JsonProperty(value = "48")
    public int _48;

    @JsonProperty(value = "48_max")
    public int _48Max;

    @JsonProperty(value = "49")
    public int _49;

    @JsonProperty(value = "49_max")
    public int _49Max;

    @JsonProperty(value = "50")
    public int _50;

    @JsonProperty(value = "50_max")
    public int _50Max;

    @JsonProperty(value = "51")
    public int _51;

    /**
     * _51Max is a String although _51 is an int. equals compares it null-safely with
     * Objects.equal, while _51 is compared with ==.
     */
    @JsonProperty(value = "51_max")
    public String _51Max;

    @JsonProperty(value = "60")
    public String _60;

    @JsonProperty(value = "64")
    public String _64;

    @JsonProperty(value = "65")
    public String _65;

    @JsonProperty(value = "67")
    public int _67;

    @JsonProperty(value = "67_max")
    public int _67Max;

    @JsonProperty(value = "71")
    public int _71;

    @JsonProperty(value = "71_max")
    public int _71Max;

    @JsonProperty(value = "77")
    public int _77;

    @JsonProperty(value = "77_max")
    public int _77Max;

    @JsonProperty(value = "78")
    public int _78;

    @JsonProperty(value = "78_max")
    public int _78Max;

    @JsonProperty(value = "80")
    public int _80;

    @JsonProperty(value = "82")
    public String _82;

    @JsonProperty(value = "83")
    public int _83;

    @JsonProperty(value = "84")
    public int _84;

    @JsonProperty(value = "85")
    public String _85;

    @JsonProperty(value = "94")
    public int _94;

    @JsonProperty(value = "96")
    public String _96;

    @JsonProperty(value = "97")
    public String _97;

    @JsonProperty(value = "102")
    public int _102;

    @JsonProperty(value = "110")
    public int _110;

    @JsonProperty(value = "111")
    public int _111;

    @JsonProperty(value = "112")
    public int _112;

    @JsonProperty(value = "113")
    public String _113;

    @JsonProperty(value = "114")
    public String _114;

    @JsonProperty(value = "122")
    public String _122;

    @JsonProperty(value = "123")
    public String _123;

    @JsonProperty(value = "124")
    public String _124;

    @JsonProperty(value = "144")
    public String _144;

    @JsonProperty(value = "145")
    public int _145;

    @JsonProperty(value = "153")
    public String _153;

    @JsonProperty(value = "154")
    public String _154;

    @JsonProperty(value = "163")
    public String _163;

    @JsonProperty(value = "171")
    public int _171;

    @JsonProperty(value = "171_max")
    public int _171Max;

    @JsonProperty(value = "172")
    public String _172;

    @JsonProperty(value = "204")
    public String _204;

    @JsonProperty(value = "209")
    public String _209;

    @JsonProperty(value = "210")
    public int _210;

    @JsonProperty(value = "211")
    public String _211;

    @JsonProperty(value = "215")
    public int _215;

    @JsonProperty(value = "215_max")
    public int _215Max;

    @JsonProperty(value = "217")
    public int _217;

    @JsonProperty(value = "218")
    public int _218;

    @JsonProperty(value = "228")
    public int _228;

    @JsonProperty(value = "228_max")
    public int _228Max;

    @JsonProperty(value = "247")
    public int _247;

    @JsonProperty(value = "253")
    public String _253;

    @JsonProperty(value = "257")
    public int _257;

    @JsonProperty(value = "257_max")
    public int _257Max;

    @JsonProperty(value = "261")
    public String _261;

    @JsonProperty(value = "264")
    public int _264;

    @JsonProperty(value = "264_max")
    public int _264Max;

    @JsonProperty(value = "1558")
    public int _1558;

    @JsonProperty(value = "1725")
    public String _1725;

    @JsonProperty(value = "1726")
    public String _1726;

    @JsonProperty(value = "1727")
    public int _1727;

    @JsonProperty(value = "1737")
    public int _1737;

    @JsonProperty(value = "1738")
    public String _1738;

    @JsonProperty(value = "1740")
    public String _1740;

    @JsonProperty(value = "1744")
    public String _1744;

    @JsonProperty(value = "1745")
    public int _1745;

    @JsonProperty(value = "1746")
    public int _1746;

    @JsonProperty(value = "1747")
    public int _1747;

    @JsonProperty(value = "1748")
    public int _1748;

    @JsonProperty(value = "1749")
    public int _1749;

    @JsonProperty(value = "1750")
    public int _1750;

    @JsonProperty(value = "1751")
    public int _1751;

    @JsonProperty(value = "1752")
    public int _1752;

    @JsonProperty(value = "1753")
    public String _1753;

    @JsonProperty(value = "1754")
    public String _1754;

    @JsonProperty(value = "1760")
    public String _1760;

    /**
     * Float criteria hold single-precision values, so decimals from JSON may be rounded. equals
     * compares them with Float.compare instead of ==.
     */
    @JsonProperty(value = "1764")
    public float _1764;

    /**
     * _1764Max is a String while _1764 is a float, so only this half of the pair goes through the
     * null-safe string comparison.
     */
    @JsonProperty(value = "1764_max")
    public String _1764Max;

    @JsonProperty(value = "1798")
    public int _1798;

    @JsonProperty(value = "1798_max")
    public int _1798Max;

    @JsonProperty(value = "1799")
    public int _1799;

    @JsonProperty(value = "1803")
    public String _1803;

    @JsonProperty(value = "1807")
    public String _1807;

    /**
     * Double criteria keep full double precision, and equals compares them with Double.compare.
     */
    @JsonProperty(value = "1816")
    public double _1816;

    @JsonProperty(value = "1823")
    public int _1823;

    @JsonProperty(value = "1826")
    public double _1826;

    @JsonProperty(value = "1831")
    public String _1831;

    @JsonProperty(value = "1858")
    public int _1858;

    @JsonProperty(value = "1859")
    public String _1859;

    /**
     * Both halves of this pair are Strings and default to null when their keys are absent.
     */
    @JsonProperty(value = "1859_max")
    public String _1859Max;

    @JsonProperty(value = "1866")
    public int _1866;

    @JsonProperty(value = "1868")
    public double _1868;

    @JsonProperty(value = "1870")
    public String _1870;

    @JsonProperty(value = "1876")
    public double _1876;

    @JsonProperty(value = "1878")
    public double _1878;

    @JsonProperty(value = "1882")
    public double _1882;

    @JsonProperty(value = "1883")
    public double _1883;

    /**
     * Float pair; both sides go through Float.compare in equals, so NaN in both searches counts as
     * equal.
     */
    @JsonProperty(value = "1902")
    public float _1902;

    @JsonProperty(value = "1902_max")
    public float _1902Max;

    @JsonProperty(value = "1925")
    public String _1925;

    @JsonProperty(value = "1932")
    public String _1932;

    @JsonProperty(value = "1937")
    public float _1937;

    @JsonProperty(value = "1937_max")
    public float _1937Max;

    @JsonProperty(value = "1942")
    public String _1942;

    @JsonProperty(value = "1944")
    public String _1944;

    @JsonProperty(value = "1970")
    public String _1970;

    @JsonProperty(value = "1980")
    public int _1980;

    @JsonProperty(value = "1995")
    public String _1995;

    @JsonProperty(value = "2016")
    public int _2016;

    @JsonProperty(value = "2017")
    public String _2017;

    @JsonProperty(value = "2068")
    public int _2068;

    @JsonProperty(value = "2137")
    public int _2137;

    @JsonProperty(value = "2138")
    public int _2138;

    @JsonProperty(value = "2139")
    public int _2139;

    @JsonProperty(value = "2140")
    public int _2140;

    @JsonProperty(value = "2141")
    public int _2141;

    @JsonProperty(value = "2142")
    public int _2142;

    @JsonProperty(value = "2144")
    public String _2144;

    @JsonProperty(value = "2148")
    public int _2148;

    @JsonProperty(value = "2152")
    public float _2152;

    @JsonProperty(value = "2152_max")
    public float _2152Max;

    @JsonProperty(value = "2164")
    public float _2164;

    @JsonProperty(value = "2164_max")
    public float _2164Max;

    @JsonProperty(value = "2210")
    public int _2210;

    @JsonProperty(value = "2300")
    public int _2300;

    @JsonProperty(value = "2301")
    public int _2301;

    /**
     * Not a numbered criterion, but compared in equals and hashed in hashCode just like sitesId
     * and customerId.
     */
    @JsonProperty(value = "search_admin_id")
    public int searchAdminId;

    /**
     * The 137 to 140 and 161 criteria are floats on both sides of each pair, and equals compares
     * every side with Float.compare.
     */
    @JsonProperty(value = "137")
    public float _137;

    @JsonProperty(value = "137_max")
    public float _137Max;

    @JsonProperty(value = "138")
    public float _138;

    @JsonProperty(value = "138_max")
    public float _138Max;

    @JsonProperty(value = "161")
    public float _161;

    @JsonProperty(value = "161_max")
    public float _161Max;

    @JsonProperty(value = "139")
    public float _139;

    @JsonProperty(value = "139_max")
    public float _139Max;

    @JsonProperty(value = "140")
    public float _140;

    @JsonProperty(value = "140_max")
    public float _140Max;

    /**
     * Kept as an int rather than a boolean, so whatever integer the JSON holds is stored; equals
     * compares it exactly.
     */
    @JsonProperty(value = "blocked")
    public int blocked;

    @Override
    public boolean equals(Object o) {
        // Same reference: equal without comparing any fields.
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so a subclass instance with the same
        // field values counts as equal.
        if (!(o instanceof CustomerSearch)) {
            return false;
        }
        CustomerSearch search = (CustomerSearch) o;
        // Compares ids, numbered criteria, their _max partners, site, admin, customer and blocked.
        // Ints and longs use ==, floats and doubles use Float.compare or Double.compare, and
        // strings use Guava Objects.equal, where two nulls are equal. With Float.compare, NaN
        // equals NaN and 0.0f differs from -0.0f, so _137 = 0.0f on one side and -0.0f on the
        // other gives false. The request-value lists are never compared, so two searches that
        // differ only in child rows are equal.
        return id == search.id && _30 == search._30 && _31 == search._31 && _34 == search._34 && _35 == search._35
                && _36 == search._36 && _38 == search._38 && _39 == search._39 && _40 == search._40 && _41 == search._41
                && _43 == search._43 && _44 == search._44 && _46 == search._46 && _47 == search._47 && _48 == search._48
                && _49 == search._49 && _50 == search._50 && _51 == search._51 && _67 == search._67 && _71 == search._71
                && _77 == search._77 && _78 == search._78 && _80 == search._80 && _83 == search._83 && _84 == search._84
                && _94 == search._94 && _102 == search._102 && _110 == search._110 && _111 == search._111
                && _112 == search._112 && Float.compare(search._137, _137) == 0 && Float.compare(search._138, _138) == 0
                && Float.compare(search._139, _139) == 0 && Float.compare(search._140, _140) == 0 && _145 == search._145
                && Float.compare(search._161, _161) == 0 && _171 == search._171 && _210 == search._210
                && _215 == search._215 && _217 == search._217 && _218 == search._218 && _228 == search._228
                && _247 == search._247 && _257 == search._257 && _264 == search._264 && _1558 == search._1558
                && _1727 == search._1727 && _1737 == search._1737 && _1745 == search._1745 && _1746 == search._1746
                && _1747 == search._1747 && _1748 == search._1748 && _1749 == search._1749 && _1750 == search._1750
                && _1751 == search._1751 && _1752 == search._1752 && Float.compare(search._1764, _1764) == 0
                && _1798 == search._1798 && _1799 == search._1799 && Objects.equal(_1807, search._1807)
                && Double.compare(search._1816, _1816) == 0 && _1823 == search._1823
                && Double.compare(search._1826, _1826) == 0 && _1858 == search._1858 && _1866 == search._1866
                && Double.compare(search._1868, _1868) == 0 && Double.compare(search._1876, _1876) == 0
                && Double.compare(search._1878, _1878) == 0 && Double.compare(search._1882, _1882) == 0
                && Double.compare(search._1883, _1883) == 0 && Float.compare(search._1902, _1902) == 0
                && Float.compare(search._1937, _1937) == 0 && Objects.equal(_1942, search._1942) && _1980 == search._1980
                && _2016 == search._2016 && _2068 == search._2068 && _2137 == search._2137 && _2138 == search._2138
                && _2139 == search._2139 && _2140 == search._2140 && _2141 == search._2141 && _2142 == search._2142
                && _2148 == search._2148 && Float.compare(search._2152, _2152) == 0
                && Float.compare(search._2164, _2164) == 0 && _2210 == search._2210 && _2300 == search._2300
                && _2301 == search._2301 && sitesId == search.sitesId && searchAdminId == search.searchAdminId
                && customerId == search.customerId && blocked == search.blocked && _39Max == search._39Max
                && _215Max == search._215Max && _33Max == search._33Max && _38Max == search._38Max
                && _44Max == search._44Max && _171Max == search._171Max && _43Max == search._43Max
                && _40Max == search._40Max && _31Max == search._31Max && _30Max == search._30Max
                && _34Max == search._34Max && _35Max == search._35Max && _36Max == search._36Max
                && _50Max == search._50Max && _49Max == search._49Max && _48Max == search._48Max
                && _228Max == search._228Max && _67Max == search._67Max && _77Max == search._77Max
                && _78Max == search._78Max && _71Max == search._71Max && _264Max == search._264Max
                && _257Max == search._257Max && _1798Max == search._1798Max
                && Float.compare(search._2152Max, _2152Max) == 0 && Float.compare(search._1937Max, _1937Max) == 0
                && Float.compare(search._1902Max, _1902Max) == 0 && Float.compare(search._137Max, _137Max) == 0
                && Float.compare(search._138Max, _138Max) == 0 && Objects.equal(search._1764Max, _1764Max)
                && Float.compare(search._161Max, _161Max) == 0 && Float.compare(search._139Max, _139Max) == 0
                && Float.compare(search._140Max, _140Max) == 0 && Float.compare(search._2164Max, _2164Max) == 0
                && Objects.equal(_26, search._26) && Objects.equal(_27, search._27) && Objects.equal(_28, search._28)
                && Objects.equal(_33, search._33) && Objects.equal(_60, search._60) && Objects.equal(_64, search._64)
                && Objects.equal(_65, search._65) && Objects.equal(_82, search._82) && Objects.equal(_85, search._85)
                && Objects.equal(_96, search._96) && Objects.equal(_97, search._97)
                && Objects.equal(_113, search._113) && Objects.equal(_114, search._114)
                && Objects.equal(_122, search._122) && Objects.equal(_123, search._123)
                && Objects.equal(_124, search._124) && Objects.equal(_144, search._144)
                && Objects.equal(_153, search._153) && Objects.equal(_154, search._154)
                && Objects.equal(_163, search._163) && Objects.equal(_172, search._172)
                && Objects.equal(_204, search._204) && Objects.equal(_209, search._209)
                && Objects.equal(_211, search._211) && Objects.equal(_253, search._253)
                && Objects.equal(_261, search._261) && Objects.equal(_1725, search._1725)
                && Objects.equal(_1726, search._1726) && Objects.equal(_1738, search._1738)
                && Objects.equal(_1740, search._1740) && Objects.equal(_1744, search._1744)
                && Objects.equal(_1753, search._1753) && Objects.equal(_1754, search._1754)
                && Objects.equal(_1760, search._1760) && Objects.equal(_1803, search._1803)
                && Objects.equal(_1831, search._1831) && Objects.equal(_1859, search._1859)
                && Objects.equal(_1870, search._1870) && Objects.equal(_1925, search._1925)
                && Objects.equal(_1932, search._1932) && Objects.equal(_1944, search._1944)
                && Objects.equal(_1970, search._1970) && Objects.equal(_1995, search._1995)
                && Objects.equal(_2017, search._2017) && Objects.equal(_2144, search._2144)
                && Objects.equal(_51Max, search._51Max) && Objects.equal(_1859Max, search._1859Max);
    }

    /**
     * Any field hashed here must also be compared in equals, or two equal searches could get
     * different hash codes; comparing a field in equals without hashing it would still keep the
     * contract.
     */
    @Override
    public int hashCode() {
        // Guava's Objects.hashCode boxes every argument into one array and hashes it with
        // Arrays.hashCode, so null strings contribute 0. Boxed Float and Double hash by their bit
        // pattern, matching the compare-based equality for NaN and signed zero. The list fields
        // are left out, as in equals, so hashing never queries the database.
        return Objects.hashCode(id, _26, _27, _28,
                _30, _31, _33, _34, _35, _36, _38, _39, _40, _41, _43, _44, _46, _47, _48, _49, _50,
                _51, _60, _64, _65, _67, _71, _77, _78, _80, _82, _83, _84, _85,
                _94, _96, _97, _102, _110, _111, _112, _113, _114, _122, _123, _124, _137, _138,
                _139, _140, _144, _145, _153, _154, _161,
                _163, _171, _172, _204, _209, _210, _211, _215,
                _217, _218, _228, _247, _253,
                _257, _261, _264, _1558, _1725, _1726,
                _1727, _1737, _1738, _1740, _1744, _1745,
                _1746, _1747, _1748, _1749,
                _1750, _1751, _1752, _1753, _1754, _1760,
                _1764, _1798, _1799, _1803, _1807,
                _1816, _1823, _1826, _1831, _1858,
                _1859, _1866, _1868, _1870, _1876,
                _1878, _1882, _1883, _1902, _1925, _1932,
                _1937, _1942, _1944, _1970, _1980, _1995, _2016, _2017,
                _2068, _2137, _2138, _2139,
                _2140, _2141, _2142, _2144, _2148,
                _2152, _2164, _2210, _2300,
                _2301, sitesId, searchAdminId,
                customerId, blocked, _39Max, _215Max,
                _33Max, _38Max, _44Max, _171Max,
                _43Max, _40Max, _31Max, _30Max,
                _51Max, _34Max, _35Max, _36Max,
                _50Max, _49Max, _48Max, _228Max,
                _67Max, _77Max, _78Max, _71Max,
                _264Max, _257Max, _1798Max, _2152Max,
                _1859Max, _1937Max, _1902Max, _137Max,
                _138Max, _1764Max, _161Max, _139Max,
                _140Max, _2164Max);
    }

}
