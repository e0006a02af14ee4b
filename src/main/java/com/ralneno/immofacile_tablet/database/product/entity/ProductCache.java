/*
 * Holds one product record read from a JSON object and kept as a DBFlow model, with public fields
 * bound to JSON keys. Jackson fills the fields directly and routes the products_id key through
 * setProductId, which writes the same value into id and productId. Keys are either descriptive
 * snake_case names or bare numbers. The numeric keys land in underscore-prefixed fields, mostly
 * String with a few Float and Integer. equals and hashCode compare every field except id, while
 * toString prints only the two identifiers.
 */
package com.ralneno.immofacile_tablet.database.product.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.raizlabs.android.dbflow.structure.BaseModel;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.DEFAULT, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCache extends BaseModel {

    /**
     * Row identifier. This class writes it only in setProductId, so after a parse it holds the
     * same value as productId. It is left out of equals and hashCode, so two objects that differ
     * only in id compare equal.
     */
    public long id;

    /**
     * Primitive, so it reads 0 until products_id is parsed; a JSON object without that key yields
     * a product with id and productId both 0.
     */
    public long productId;

    /**
     * Identifiers and statuses arrive as strings and are kept exactly as given, with no numeric
     * parsing. A missing key leaves the field null, and equals treats two nulls as equal.
     */
    @JsonProperty("manufacturers_id")
    public String manufacturerId;

    @JsonProperty("products_admin_id")
    public String productAdminId;

    @JsonProperty("products_status")
    public String productStatus;

    /**
     * Primitive double, so when the latitude key is absent it stays 0.0 and a missing coordinate
     * cannot be told apart from a real zero. equals compares it with Double.compare.
     */
    @JsonProperty("latitude")
    public double latitude;

    /**
     * Same primitive handling as latitude. latitudeweb and longitudeweb further down are separate
     * String fields filled from other keys and are not derived from these.
     */
    @JsonProperty("longitude")
    public double longitude;

    @JsonProperty("products_model")
    public String productModel;

    @JsonProperty("parent_id")
    public String parentId;

    @JsonProperty("parent_id2")
    public String parentId2;

    @JsonProperty("products_360_id")
    public String product360Id;

    /**
     * Prices are strings, so any arithmetic needs an explicit parse by the caller; the text is
     * stored exactly as sent.
     */
    @JsonProperty("products_price_net_vendeur")
    public String productPriceNetVendeur;

    @JsonProperty("products_filerid")
    public String productFilerid;

    @JsonProperty("products_status_price")
    public String productStatusPrice;

    @JsonProperty("cpath")
    public String cpath;

    /**
     * Customer contact fields are stored on each product object; toString leaves all of them out.
     */
    @JsonProperty("customers_id")
    public String customerId;

    @JsonProperty("customers_firstname")
    public String customerFirstname;

    @JsonProperty("customers_lastname")
    public String customerLastname;

    @JsonProperty("customers_telephone")
    public String customerTelephone;

    @JsonProperty("customers_raison_sociale")
    public String customerRaisonSociale;

    @JsonProperty("products_selection")
    public String productSelection;

    /**
     * Kept as the raw string from the payload. No date parsing happens here, so its format is
     * whatever the source sends.
     */
    @JsonProperty("products_date_added")
    public String productDateAdded;

    @JsonProperty("products_sites_image")
    public String productSitesImage;

    /**
     * Stored as text like the net price, so equals does a plain string match: "1000" and "1000.00"
     * count as different values.
     */
    @JsonProperty("products_price")
    public String productPrice;

    @JsonProperty("products_picto")
    public String productPicto;

    @JsonProperty("products_status_vitrine")
    public String productStatusVitrine;

    @JsonProperty("product_color")
    public String productColor;

    @JsonProperty("date_disponibilite")
    public String dateDisponibilite;

    @JsonProperty("products_intercabinet")
    public String productIntercabinet;

    @JsonProperty("bal_id")
    public String balId;

    @JsonProperty("street_id")
    public String streetId;

    /**
     * Java identifiers cannot start with a digit, so the key 1859_max is bound through an
     * underscore-prefixed name; the numeric-keyed fields below follow the same pattern.
     */
    @JsonProperty("1859_max")
    public String _1859Max;

    /**
     * String value carried alongside the double latitude. Nothing in this class converts between
     * the two, so they can disagree.
     */
    @JsonProperty("latitudeweb")
    public String latitudeweb;

    @JsonProperty("longitudeweb")
    public String longitudeweb;

    @JsonProperty("partage_plus")
    public String partagePlus;

    @JsonProperty("geoloc_exacte")
    public String geolocExacte;

    /**
     * Last named field, and also the last term in both equals and hashCode; a new named field has
     * to be added to both of those as well.
     */
    @JsonProperty("products_vip")
    public String productVip;


    // The products_id value serves as both the row id and the product id.
    @JsonProperty("products_id")
    public void setProductId(long id) {
        // Both are assigned so that the row key and productId, which equals and hashCode use,
        // match after parsing.
        this.id = id;
        this.productId = id;
    }

    /**
     * Each bare-number JSON key "N" binds to the field _N, since a Java name cannot be a number;
     * for example, key "26" fills _26. A key absent from the payload leaves the field null.
     */
    @JsonProperty("26")
    public String _26;

    @JsonProperty("27")
    public String _27;

    @JsonProperty("28")
    public String _28;

    /**
     * Boxed Float rather than float, so an absent key stays null instead of 0.0. A value Jackson
     * cannot read as a number makes the whole read fail rather than skipping this field.
     */
    @JsonProperty("30")
    public Float _30;

    @JsonProperty("31")
    public String _31;

    /**
     * Boxed Integer, null when absent. It is one of the few numeric-keyed fields typed as a
     * number, so changing its type changes which payload values parse.
     */
    @JsonProperty("33")
    public Integer _33;

    /**
     * Float like _30. A float keeps only about seven significant digits, so a value such as
     * 123456789 read here comes back as 123456792.
     */
    @JsonProperty("34")
    public Float _34;

    @JsonProperty("35")
    public String _35;

    @JsonProperty("36")
    public String _36;

    @JsonProperty("38")
    public String _38;

    @JsonProperty("39")
    public String _39;

    @JsonProperty("40")
    public String _40;

    @JsonProperty("41")
    public String _41;

    @JsonProperty("43")
    public String _43;

    @JsonProperty("44")
    public String _44;

    /**
     * Integer like _33 and _48. These three and the Floats _30 and _34 are the only numeric-keyed
     * fields not held as String.
     */
    @JsonProperty("46")
    public Integer _46;

    @JsonProperty("47")
    public String _47;

    @JsonProperty("48")
    public Integer _48;

    @JsonProperty("49")
    public String _49;

    @JsonProperty("50")
    public String _50;

    @JsonProperty("51")
    public String _51;

    @JsonProperty("64")
    public String _64;

    @JsonProperty("65")
    public String _65;

    @JsonProperty("66")
    public String _66;

    @JsonProperty("67")
    public String _67;

    @JsonProperty("71")
    public String _71;

    @JsonProperty("77")
    public String _77;

    @JsonProperty("78")
    public String _78;

    @JsonProperty("80")
    public String _80;

    @JsonProperty("82")
    public String _82;

    @JsonProperty("83")
    public String _83;

    @JsonProperty("84")
    public String _84;

    @JsonProperty("85")
    public String _85;

    @JsonProperty("94")
    public String _94;

    @JsonProperty("96")
    public String _96;

    @JsonProperty("97")
    public String _97;

    @JsonProperty("102")
    public String _102;

    @JsonProperty("110")
    public String _110;

    @JsonProperty("111")
    public String _111;

    @JsonProperty("112")
    public String _112;

    @JsonProperty("113")
    public String _113;

    @JsonProperty("114")
    public String _114;

    @JsonProperty("121")
    public String _121;

    @JsonProperty("122")
    public String _122;

    @JsonProperty("123")
    public String _123;

    @JsonProperty("124")
    public String _124;

    @JsonProperty("127")
    public String _127;

    @JsonProperty("137")
    public String _137;

    @JsonProperty("138")
    public String _138;

    @JsonProperty("139")
    public String _139;

    @JsonProperty("140")
    public String _140;

    @JsonProperty("145")
    public String _145;

    @JsonProperty("153")
    public String _153;

    @JsonProperty("154")
    public String _154;

    @JsonProperty("161")
    public String _161;

    @JsonProperty("163")
    public String _163;

    @JsonProperty("171")
    public String _171;

    @JsonProperty("172")
    public String _172;

    @JsonProperty("204")
    public String _204;

    @JsonProperty("208")
    public String _208;

    @JsonProperty("209")
    public String _209;

    @JsonProperty("210")
    public String _210;

    @JsonProperty("211")
    public String _211;

    @JsonProperty("215")
    public String _215;

    @JsonProperty("217")
    public String _217;

    @JsonProperty("218")
    public String _218;

    @JsonProperty("228")
    public String _228;

    @JsonProperty("247")
    public String _247;

    @JsonProperty("253")
    public String _253;

    @JsonProperty("257")
    public String _257;

    @JsonProperty("261")
    public String _261;

    @JsonProperty("264")
    public String _264;

    @JsonProperty("1725")
    public String _1725;

    @JsonProperty("1726")
    public String _1726;

    @JsonProperty("1727")
    public String _1727;

    @JsonProperty("1737")
    public String _1737;

    @JsonProperty("1738")
    public String _1738;

    @JsonProperty("1740")
    public String _1740;

    @JsonProperty("1744")
    public String _1744;

    @JsonProperty("1745")
    public String _1745;

    @JsonProperty("1746")
    public String _1746;

    @JsonProperty("1747")
    public String _1747;

    @JsonProperty("1748")
    public String _1748;

    @JsonProperty("1749")
    public String _1749;

    @JsonProperty("1750")
    public String _1750;

    @JsonProperty("1751")
    public String _1751;

    @JsonProperty("1752")
    public String _1752;

    @JsonProperty("1753")
    public String _1753;

    @JsonProperty("1754")
    public String _1754;

    @JsonProperty("1760")
    public String _1760;

    @JsonProperty("1764")
    public String _1764;

    @JsonProperty("1798")
    public String _1798;

    @JsonProperty("1799")
    public String _1799;

    @JsonProperty("1803")
    public String _1803;

    @JsonProperty("1807")
    public String _1807;

    @JsonProperty("1816")
    public String _1816;

    @JsonProperty("1823")
    public String _1823;

    @JsonProperty("1826")
    public String _1826;

    @JsonProperty("1831")
    public String _1831;

    @JsonProperty("1858")
    public String _1858;

    @JsonProperty("1859")
    public String _1859;

    @JsonProperty("1866")
    public String _1866;

    @JsonProperty("1868")
    public String _1868;

    @JsonProperty("1870")
    public String _1870;

    @JsonProperty("1876")
    public String _1876;

    @JsonProperty("1878")
    public String _1878;

    @JsonProperty("1882")
    public String _1882;

    @JsonProperty("1883")
    public String _1883;

    @JsonProperty("1902")
    public String _1902;

    @JsonProperty("1924")
    public String _1924;

    @JsonProperty("1925")
    public String _1925;

    @JsonProperty("1932")
    public String _1932;

    @JsonProperty("1934")
    public String _1934;

    @JsonProperty("1935")
    public String _1935;

    @JsonProperty("1937")
    public String _1937;

    @JsonProperty("1942")
    public String _1942;

    @JsonProperty("1944")
    public String _1944;

    @JsonProperty("1970")
    public String _1970;

    @JsonProperty("1980")
    public String _1980;

    @JsonProperty("1995")
    public String _1995;

    @JsonProperty("2016")
    public String _2016;

    @JsonProperty("2017")
    public String _2017;

    @JsonProperty("2068")
    public String _2068;

    @JsonProperty("2113")
    public String _2113;

    @JsonProperty("2114")
    public String _2114;

    @JsonProperty("2137")
    public String _2137;

    @JsonProperty("2138")
    public String _2138;

    @JsonProperty("2139")
    public String _2139;

    @JsonProperty("2140")
    public String _2140;

    @JsonProperty("2141")
    public String _2141;

    @JsonProperty("2142")
    public String _2142;

    @JsonProperty("2144")
    public String _2144;

    @JsonProperty("2148")
    public String _2148;

    @JsonProperty("2152")
    public String _2152;

    @JsonProperty("2164")
    public String _2164;

    @JsonProperty("2210")
    public String _2210;

    @JsonProperty("2219")
    public String _2219;

    @JsonProperty("2220")
    public String _2220;

    @JsonProperty("2221")
    public String _2221;

    @JsonProperty("2224")
    public String _2224;

    /**
     * No-argument constructor that Jackson uses to create the instance before filling its fields.
     * Removing it, or leaving only constructors that take parameters, would break deserialization.
     */
    public ProductCache() {
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns at once and skips the long field-by-field comparison.
        if (this == o) return true;
        // instanceof rather than getClass, so a subclass instance can equal a ProductCache. null
        // also fails this test, so equals(null) returns false.
        if (!(o instanceof ProductCache)) return false;
        ProductCache that = (ProductCache) o;
        // Doubles use Double.compare rather than ==, so two NaN latitudes count as equal and 0.0
        // differs from -0.0, which matches how Double.hashCode treats them. Boxed and String
        // fields go through Guava Objects.equal, which treats two nulls as equal. A new field must
        // be added here and in hashCode together, or equal objects may hash differently.
        return productId == that.productId &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Objects.equal(_26, that._26) &&
                Objects.equal(_27, that._27) &&
                Objects.equal(_28, that._28) &&
                Objects.equal(_30, that._30) &&
                Objects.equal(_31, that._31) &&
                Objects.equal(_33, that._33) &&
                Objects.equal(_34, that._34) &&
                Objects.equal(_35, that._35) &&
                Objects.equal(_36, that._36) &&
                Objects.equal(_38, that._38) &&
                Objects.equal(_39, that._39) &&
                Objects.equal(_40, that._40) &&
                Objects.equal(_41, that._41) &&
                Objects.equal(_43, that._43) &&
                Objects.equal(_44, that._44) &&
                Objects.equal(_46, that._46) &&
                Objects.equal(_47, that._47) &&
                Objects.equal(_48, that._48) &&
                Objects.equal(_49, that._49) &&
                Objects.equal(_50, that._50) &&
                Objects.equal(_51, that._51) &&
                Objects.equal(_64, that._64) &&
                Objects.equal(_65, that._65) &&
                Objects.equal(_66, that._66) &&
                Objects.equal(_67, that._67) &&
                Objects.equal(_71, that._71) &&
                Objects.equal(_77, that._77) &&
                Objects.equal(_78, that._78) &&
                Objects.equal(_80, that._80) &&
                Objects.equal(_82, that._82) &&
                Objects.equal(_83, that._83) &&
                Objects.equal(_84, that._84) &&
                Objects.equal(_85, that._85) &&
                Objects.equal(_94, that._94) &&
                Objects.equal(_96, that._96) &&
                Objects.equal(_97, that._97) &&
                Objects.equal(_102, that._102) &&
                Objects.equal(_110, that._110) &&
                Objects.equal(_111, that._111) &&
                Objects.equal(_112, that._112) &&
                Objects.equal(_113, that._113) &&
                Objects.equal(_114, that._114) &&
                Objects.equal(_121, that._121) &&
                Objects.equal(_122, that._122) &&
                Objects.equal(_123, that._123) &&
                Objects.equal(_124, that._124) &&
                Objects.equal(_127, that._127) &&
                Objects.equal(_137, that._137) &&
                Objects.equal(_138, that._138) &&
                Objects.equal(_139, that._139) &&
                Objects.equal(_140, that._140) &&
                Objects.equal(_145, that._145) &&
                Objects.equal(_153, that._153) &&
                Objects.equal(_154, that._154) &&
                Objects.equal(_161, that._161) &&
                Objects.equal(_163, that._163) &&
                Objects.equal(_171, that._171) &&
                Objects.equal(_172, that._172) &&
                Objects.equal(_204, that._204) &&
                Objects.equal(_208, that._208) &&
                Objects.equal(_209, that._209) &&
                Objects.equal(_210, that._210) &&
                Objects.equal(_211, that._211) &&
                Objects.equal(_215, that._215) &&
                Objects.equal(_217, that._217) &&
                Objects.equal(_218, that._218) &&
                Objects.equal(_228, that._228) &&
                Objects.equal(_247, that._247) &&
                Objects.equal(_253, that._253) &&
                Objects.equal(_257, that._257) &&
                Objects.equal(_261, that._261) &&
                Objects.equal(_264, that._264) &&
                Objects.equal(_1725, that._1725) &&
                Objects.equal(_1726, that._1726) &&
                Objects.equal(_1727, that._1727) &&
                Objects.equal(_1737, that._1737) &&
                Objects.equal(_1738, that._1738) &&
                Objects.equal(_1740, that._1740) &&
                Objects.equal(_1744, that._1744) &&
                Objects.equal(_1745, that._1745) &&
                Objects.equal(_1746, that._1746) &&
                Objects.equal(_1747, that._1747) &&
                Objects.equal(_1748, that._1748) &&
                Objects.equal(_1749, that._1749) &&
                Objects.equal(_1750, that._1750) &&
                Objects.equal(_1751, that._1751) &&
                Objects.equal(_1752, that._1752) &&
                Objects.equal(_1753, that._1753) &&
                Objects.equal(_1754, that._1754) &&
                Objects.equal(_1760, that._1760) &&
                Objects.equal(_1764, that._1764) &&
                Objects.equal(_1798, that._1798) &&
                Objects.equal(_1799, that._1799) &&
                Objects.equal(_1803, that._1803) &&
                Objects.equal(_1807, that._1807) &&
                Objects.equal(_1816, that._1816) &&
                Objects.equal(_1823, that._1823) &&
                Objects.equal(_1826, that._1826) &&
                Objects.equal(_1831, that._1831) &&
                Objects.equal(_1858, that._1858) &&
                Objects.equal(_1859, that._1859) &&
                Objects.equal(_1866, that._1866) &&
                Objects.equal(_1868, that._1868) &&
                Objects.equal(_1870, that._1870) &&
                Objects.equal(_1876, that._1876) &&
                Objects.equal(_1878, that._1878) &&
                Objects.equal(_1882, that._1882) &&
                Objects.equal(_1883, that._1883) &&
                Objects.equal(_1902, that._1902) &&
                Objects.equal(_1924, that._1924) &&
                Objects.equal(_1925, that._1925) &&
                Objects.equal(_1932, that._1932) &&
                Objects.equal(_1934, that._1934) &&
                Objects.equal(_1935, that._1935) &&
                Objects.equal(_1937, that._1937) &&
                Objects.equal(_1942, that._1942) &&
                Objects.equal(_1944, that._1944) &&
                Objects.equal(_1970, that._1970) &&
                Objects.equal(_1980, that._1980) &&
                Objects.equal(_1995, that._1995) &&
                Objects.equal(_2016, that._2016) &&
                Objects.equal(_2017, that._2017) &&
                Objects.equal(_2068, that._2068) &&
                Objects.equal(_2113, that._2113) &&
                Objects.equal(_2114, that._2114) &&
                Objects.equal(_2137, that._2137) &&
                Objects.equal(_2138, that._2138) &&
                Objects.equal(_2139, that._2139) &&
                Objects.equal(_2140, that._2140) &&
                Objects.equal(_2141, that._2141) &&
                Objects.equal(_2142, that._2142) &&
                Objects.equal(_2144, that._2144) &&
                Objects.equal(_2148, that._2148) &&
                Objects.equal(_2152, that._2152) &&
                Objects.equal(_2164, that._2164) &&
                Objects.equal(_2210, that._2210) &&
                Objects.equal(_2219, that._2219) &&
                Objects.equal(_2220, that._2220) &&
                Objects.equal(_2221, that._2221) &&
                Objects.equal(_2224, that._2224) &&
                Objects.equal(manufacturerId, that.manufacturerId) &&
                Objects.equal(productAdminId, that.productAdminId) &&
                Objects.equal(productStatus, that.productStatus) &&
                Objects.equal(productModel, that.productModel) &&
                Objects.equal(parentId, that.parentId) &&
                Objects.equal(parentId2, that.parentId2) &&
                Objects.equal(product360Id, that.product360Id) &&
                Objects.equal(productPriceNetVendeur, that.productPriceNetVendeur) &&
                Objects.equal(productFilerid, that.productFilerid) &&
                Objects.equal(productStatusPrice, that.productStatusPrice) &&
                Objects.equal(cpath, that.cpath) &&
                Objects.equal(customerId, that.customerId) &&
                Objects.equal(customerFirstname, that.customerFirstname) &&
                Objects.equal(customerLastname, that.customerLastname) &&
                Objects.equal(customerTelephone, that.customerTelephone) &&
                Objects.equal(customerRaisonSociale, that.customerRaisonSociale) &&
                Objects.equal(productSelection, that.productSelection) &&
                Objects.equal(productDateAdded, that.productDateAdded) &&
                Objects.equal(productSitesImage, that.productSitesImage) &&
                Objects.equal(productPrice, that.productPrice) &&
                Objects.equal(productPicto, that.productPicto) &&
                Objects.equal(productStatusVitrine, that.productStatusVitrine) &&
                Objects.equal(productColor, that.productColor) &&
                Objects.equal(dateDisponibilite, that.dateDisponibilite) &&
                Objects.equal(productIntercabinet, that.productIntercabinet) &&
                Objects.equal(balId, that.balId) &&
                Objects.equal(streetId, that.streetId) &&
                Objects.equal(_1859Max, that._1859Max) &&
                Objects.equal(latitudeweb, that.latitudeweb) &&
                Objects.equal(longitudeweb, that.longitudeweb) &&
                Objects.equal(partagePlus, that.partagePlus) &&
                Objects.equal(geolocExacte, that.geolocExacte) &&
                Objects.equal(productVip, that.productVip);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, with id excluded, so objects that are equal
        // produce the same hash. Primitives are boxed into the varargs array, so latitude's hash
        // comes from Double.hashCode, consistent with the Double.compare check in equals. Each
        // call allocates an array holding all these values.
        return Objects.hashCode(productId, _26, _27, _28, _30, _31, _33, _34, _35, _36, _38, _39, _40, _41, _43, _44, _46, _47, _48, _49, _50, _51,
                _64, _65, _66, _67, _71, _77, _78, _80, _82, _83, _84, _85, _94, _96, _97, _102, _110, _111, _112, _113, _114, _121, _122,
                _123, _124, _127, _137, _138, _139, _140, _145, _153, _154, _161, _163, _171, _172, _204, _208, _209, _210, _211, _215,
                _217, _218, _228, _247, _253, _257, _261, _264, _1725, _1726, _1727, _1737, _1738, _1740, _1744, _1745, _1746, _1747, _1748, _1749, _1750, _1751, _1752, _1753,
                _1754, _1760, _1764, _1798, _1799, _1803, _1807, _1816, _1823, _1826, _1831, _1858, _1859, _1866, _1868, _1870, _1876,
                _1878, _1882, _1883, _1902, _1924, _1925, _1932, _1934, _1935, _1937, _1942, _1944, _1970, _1980, _1995, _2016, _2017,
                _2068, _2113, _2114, _2137, _2138, _2139, _2140, _2141, _2142, _2144, _2148, _2152, _2164, _2210, _2219, _2220, _2221,
                _2224, manufacturerId, productAdminId, productStatus, latitude, longitude, productModel, parentId, parentId2, product360Id,
                productPriceNetVendeur, productFilerid, productStatusPrice, cpath, customerId, customerFirstname, customerLastname,
                customerTelephone, customerRaisonSociale, productSelection, productDateAdded, productSitesImage, productPrice, productPicto,
                productStatusVitrine, productColor, dateDisponibilite, productIntercabinet, balId, streetId, _1859Max, latitudeweb,
                longitudeweb, partagePlus, geolocExacte, productVip);
    }

    @Override
    public String toString() {
        // Prints only the two identifiers, for example ProductCache{id=42, productId=42}. Customer
        // names, phone numbers and prices never appear in log output built from toString.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("productId", productId)
                .toString();
    }
}
