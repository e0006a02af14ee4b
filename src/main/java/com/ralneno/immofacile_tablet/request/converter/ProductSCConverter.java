/*
 * Turns product search criteria into a multipart form body for a search request. A non-null
 * keyword is always sent, while the filter fields are added only when filtering is switched on or
 * the keyword is empty. List criteria become repeated array-style parts and each map point becomes
 * a "lat,lng" part. Optional bounds appear only when set, and every amenity flag is sent as "1" or
 * "0".
 */
package com.ralneno.immofacile_tablet.request.converter;

import android.text.TextUtils;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Joiner;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class ProductSCConverter implements Converter<ProductSearchCriteria, RequestBody> {

    @Override
    public RequestBody convert(ProductSearchCriteria sc) throws IOException {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // An empty but non-null keyword is still sent, as an empty part.
        if (sc.getKeyword() != null) {
            builder.addFormDataPart("keyword", sc.getKeyword());
        }

        // Example: keyword "loft" with filtering off sends only the keyword part. A null or empty
        // keyword sends the filters even when filtering is off.
        if (sc.isUseFilter() || TextUtils.isEmpty(sc.getKeyword())) {

            if (sc.isSaleType()) {
                builder.addFormDataPart("transaction", "Vente");
            }

            // Sale and rent are checked separately, so when both are set two "transaction" parts
            // are sent.
            if (sc.isRentType()) {
                builder.addFormDataPart("transaction", "Location");
            }

            // Each extracted id becomes its own part under the same bracketed name, so the list is
            // sent as repeated fields.
            for (String id : CriteriaVal.extractIds(sc.getProductStatus())) {
                builder.addFormDataPart("statut[]", id);
            }

            for (String id : CriteriaVal.extractIds(sc.getProductType())) {
                builder.addFormDataPart("bien[]", id);
            }

            for (String id : CriteriaVal.extractIds(sc.getProductFollower())) {
                builder.addFormDataPart("products_admin_id[]", id);
            }

            for (String id : CriteriaVal.extractIds(sc.getProductAgency())) {
                builder.addFormDataPart("manufacturers_id[]", id);
            }

            if (null != sc.getArea() && false == sc.getArea().isEmpty()) {
                for (LatLng position : sc.getArea()) {
                    // Each point is joined as latitude then longitude; for example, 48.85 and 2.35
                    // give "48.85,2.35".
                    builder.addFormDataPart("localisation[]", Joiner.on(',').join(Arrays.asList(
                            position.latitude, position.longitude
                    )));
                }
            }

            // A null bound is left out, which leaves that side of the range open.
            if (sc.getMinPrice() != null) {
                builder.addFormDataPart("budget_min", sc.getMinPrice().toString());
            }

            if (sc.getMaxPrice() != null) {
                builder.addFormDataPart("budget_max", sc.getMaxPrice().toString());
            }

            if (sc.getMinSurface() != null) {
                builder.addFormDataPart("surface_min", sc.getMinSurface().toString());
            }

            if (sc.getMaxSurface() != null) {
                builder.addFormDataPart("surface_max", sc.getMaxSurface().toString());
            }

            if (sc.getMinCountRoom() != null) {
                builder.addFormDataPart("nbPiece_min", sc.getMinCountRoom().toString());
            }

            if (sc.getMaxCountRoom() != null) {
                builder.addFormDataPart("nbPiece_max", sc.getMaxCountRoom().toString());
            }

            // Unlike the bounds, these flags are always present in the filter branch, with false
            // sent as "0".
            builder.addFormDataPart("C_41", sc.isNeedAscenseur() ? "1" : "0");
            builder.addFormDataPart("C_2300", sc.isNeedGarage() ? "1" : "0");
            builder.addFormDataPart("C_50", sc.isNeedCave() ? "1" : "0");
            builder.addFormDataPart("C_47", sc.isNeedTerrasse() ? "1" : "0");
            builder.addFormDataPart("C_46", sc.isNeedBalcon() ? "1" : "0");
            builder.addFormDataPart("C_217", sc.isNeedPlainPied() ? "1" : "0");
            builder.addFormDataPart("C_110", sc.isNeedPiscine() ? "1" : "0");
            builder.addFormDataPart("C_49", sc.isNeedParking() ? "1" : "0");
        }

        return builder.build();
    }
}
