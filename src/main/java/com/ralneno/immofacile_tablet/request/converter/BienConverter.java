/*
 * Flattens a Bien into one multipart form body: its price and status fields, an optional customer,
 * indexed rooms and images, criteria values and, when enabled, BTI answers. The typed add
 * overloads share one rule: a null value adds no part. Floats, dates and booleans each get a fixed
 * text form. Rooms and images become fields numbered from 0 in iteration order. getRemoteName
 * gives each image the upload name derived from its local URI.
 */
package com.ralneno.immofacile_tablet.request.converter;

import android.net.Uri;

import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.Customer;
import com.ralneno.immofacile_tablet.model.Piece;

import java.io.IOException;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit2.Converter;

public class BienConverter implements Converter<Bien, RequestBody> {
    @Override
    public RequestBody convert(Bien value) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        add(builder, "products_price_net_vendeur", value.getPriceNetVendeur());
        add(builder, "products_ComVen", value.getPriceComVendeur());
        add(builder, "products_ComAcq", value.getPriceComAcq());
        add(builder, "products_price", value.getPrice());
        add(builder, "products_Frais", value.getPriceFrais());
        add(builder, "products_intercabinet", value.getIntercabinet());
        add(builder, "products_status", value.getStatusWeb());
        add(builder, "products_status_price", value.getStatusPrice());
        add(builder, "products_status_vitrine",value.getStatusVitrine());
        add(builder, "products_selection",value.getProductsSelection());
        add(builder, "flag_info_vendeur",value.getFlag_info_vendeur());
        add(builder, "products_name_bis",value.getProducts_name());
        add(builder, "products_description_bis",value.getProducts_description());
        add(builder, "products_model",value.getReference());
        add(builder, "products_picto",value.getPicto());
        add(builder, "manufacturers_id",value.getManufacturerId());
        add(builder, "products_admin_id",value.getAdminId());
        // getCategory() must be non-null here, because its id is read without a check before being
        // sent as cPath.
        add(builder, "cPath",value.getCategory().getId());
        add(builder, "date_disponibilite",value.getDisponibilite());
        add(builder, "products_next_contact",value.getNextContact());

        // Customer fields are sent only when a customer is attached. The same gender and names
        // fill both the customers_ and the entry_ fields.
        Customer customer = value.getCustomer();
        if(customer != null) {
            add(builder, "customers_gender",customer.getGender());
            add(builder, "customers_origine",customer.getOrigin());
            add(builder, "customers_firstname",customer.getFirstName());
            add(builder, "customers_lastname",customer.getLastName());
            add(builder, "entry_gender",customer.getGender());
            add(builder, "entry_firstname",customer.getFirstName());
            add(builder, "entry_lastname",customer.getLastName());
            add(builder, "entry_street_address",customer.getAddress());
            add(builder, "entry_city",customer.getCity());
            add(builder, "entry_postcode",customer.getPostalCode());
            // Whenever a customer is present, entry_country_id is always the constant "1".
            add(builder, "entry_country_id","1");
            add(builder, "customers_telephone",customer.getTelephone());
            add(builder, "customers_type_tel_1",customer.getTypeTel());
            add(builder, "customers_telephone_2",customer.getTelephone2());
            add(builder, "customers_type_tel_2",customer.getTypeTel2());
            add(builder, "customers_gsm",customer.getGsm());
            add(builder, "customers_type_tel_3",customer.getTypeTel3());
            add(builder, "customers_gsm_2",customer.getGsm2());
            add(builder, "customers_type_tel_4",customer.getTypeTel4());
            add(builder, "customers_fax",customer.getFax());
            add(builder, "customers_email_address",customer.getEmail());
            add(builder, "customers_comments_2",customer.getComment());

            // The extra company fields are sent only when the gender code is exactly "s"; a null
            // or any other gender skips them. The null test comes first, so equals is never called
            // on null.
            if(customer.getGender() != null && customer.getGender().equals("s")) {
                add(builder, "customers_fonction",customer.getFonction());
                add(builder, "customers_city_rcs",customer.getCityRcs());
                add(builder, "responsable_gender",customer.getResponsableGender());
                add(builder, "customers_forme_juridique",customer.getForme());
                add(builder, "customers_raison_sociale",customer.getRaison());
                add(builder, "customers_no_rcs",customer.getNumeroRcs());
            }
        }

        add(builder, "parent_id", value.getParentId());

        // Each room's fields share a suffix taken from its position: the first room yields
        // niveau_0, piece_0 and so on, the second niveau_1. getRooms() must not be null, or the
        // loop throws.
        int i = 0;
        for(Piece room : value.getRooms()) {
            add(builder, "niveau_" + i, room.getNiveau());
            add(builder, "piece_" + i, room.getType_piece());
            add(builder, "surface_" + i, room.getSurface());
            add(builder, "exposition_" + i, room.getExposition());
            add(builder, "sol_" + i, room.getVue());
            add(builder, "situation_" + i, room.getVue());
            add(builder, "commentaires_" + i, room.getCommentaire());
            add(builder, "loyer_m2_" + i, room.getLoyer());
            add(builder, "loyer_unity_" + i, room.getLoyer_unite());
            add(builder, "prix_m2_" + i, room.getPrix());
            add(builder, "prix_unity_" + i, room.getPrix_unite());

            i++;
        }

        // The counter restarts for images, so the third entry of getClearedTabImg() is sent as
        // img_2. Its value is the remote file name, not the local URI string.
        i = 0;
        for(String media : value.getClearedTabImg()) {
            add(builder, String.format("img_%d", i), getRemoteName(Uri.parse(media)));
            i ++;
        }

        // Criteria entries with a null value are skipped. Every other value must be a CValue, or
        // the cast throws. It is sent under "C_" plus the map key, so key 12 gives part C_12
        // carrying that CValue's model.
        for(Map.Entry entry : value.getCriteres().entrySet()) {
            if(entry.getValue() != null) {
                String key = "C_" + entry.getKey();
                String model = ((CValue) entry.getValue()).getModel();

                add(builder, key, model);
            }
        }

        //BTI
        if(Global.useBti()) {
            // BTI fields are added only when Global.useBti() is true, and getBtiInfo() must then
            // be non-null. Each question answer goes out as "qc_question_" plus its key, and its
            // value must be a String.
            add(builder, "qc_id",value.getBtiInfo().getQc_id());
            add(builder, "qc_session_id",value.getBtiInfo().getQc_session_id());
            add(builder, "list_questions",value.getBtiInfo().getList_questions());

            for(Map.Entry entry : value.getQuest().entrySet()) {
                String key = "qc_question_" + entry.getKey();
                String model = (String) entry.getValue();

                add(builder, key, model);
            }
        }

        return builder.build();
    }

    private void add(MultipartBody.Builder builder, String name, String value) {
        if(value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    /**
     * Floats get exactly two decimals, and any comma from the default locale is swapped for a dot.
     * So 1234.5 becomes "1234.50" even where the locale would print "1234,50".
     */
    private void add(MultipartBody.Builder builder, String name, Float value) {
        if(value != null) {
            builder.addFormDataPart(name, String.format("%.2f", value).replace(",", "."));
        }
    }

    /**
     * Dates use Joda's day/month/year pattern, the same text shape BALConverter uses for its
     * follow-up date.
     */
    private void add(MultipartBody.Builder builder, String name, DateTime value) {
        if(value != null) {
            builder.addFormDataPart(name, DateTimeFormat.forPattern("dd/MM/yyyy").print(value));
        }
    }

    /**
     * Booleans become "1" or "0", matching the flag encoding in BALConverter.
     */
    private void add(MultipartBody.Builder builder, String name, Boolean value) {
        if(value != null) {
            builder.addFormDataPart(name, value ? "1" :"0");
        }
    }

    /**
     * Builds the upload name from the URI's hash code as its absolute value plus ".jpg", so a hash
     * of -123 gives "123.jpg". Equal URIs always map to the same name. The method is public
     * static, so other code can compute the same name.
     */
    public static String getRemoteName(Uri local) {
        int uri = local.hashCode();
        return Integer.toString(Math.abs(uri)) + ".jpg";
    }
}
