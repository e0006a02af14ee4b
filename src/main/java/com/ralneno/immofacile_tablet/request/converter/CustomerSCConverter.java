/*
 * Turns customer search criteria into a multipart form body. Only filters that are set are added,
 * and array-style fields are repeated once per selected value.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.CustomerSearchCriteria;
import com.ralneno.immofacile_tablet.util.rx.To;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Joiner;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class CustomerSCConverter implements Converter<CustomerSearchCriteria, RequestBody> {
    @Override
    public RequestBody convert(CustomerSearchCriteria value) throws IOException {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (value.getKeyword() != null) {
            builder.addFormDataPart("keyword", value.getKeyword());
        }

        // Sale and rent are independent flags. With both set, two transaction parts are sent,
        // Vente then Location; with neither set, none is sent.
        if (value.isSaleType()) {
            builder.addFormDataPart("transaction", "Vente");
        }
        if (value.isRentType()) {
            builder.addFormDataPart("transaction", "Location");
        }

        // The ids of the selected criteria values each become a separate bien[] part. The same
        // pattern follows for followers and agencies.
        for (String bien : CriteriaVal.extractIds(value.getProductType())) {
            builder.addFormDataPart("bien[]", bien);
        }

        for (String bien : CriteriaVal.extractIds(value.getProductFollower())) {
            builder.addFormDataPart("products_admin_id[]", bien);
        }

        for (String bien : CriteriaVal.extractIds(value.getProductAgency())) {
            builder.addFormDataPart("manufacturers_id[]", bien);
        }

        if (value.getArea() != null) {
            // Each point of the area becomes one localisation[] part in list order, with latitude
            // and longitude joined by a comma. Latitude 48.85 and longitude 2.35 give
            // "48.85,2.35".
            for (LatLng m : value.getArea()) {
                builder.addFormDataPart("localisation[]", Joiner.on(',').join(Arrays.asList(m.latitude, m.longitude)));
            }
        }
        if (value.getPrice() != null) {
            builder.addFormDataPart("budget", To.string(value.getPrice()));
        }

        if (value.getSurface() != null) {
            builder.addFormDataPart("surface", To.string(value.getSurface()));
        }

        if (value.getCountRoom() != null) {
            builder.addFormDataPart("piece", To.string(value.getCountRoom()));
        }

        return builder.build();
    }
}
