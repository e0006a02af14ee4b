/*
 * Builds a multipart form body from a BAL record. The address's remote id is always sent. Every
 * other field becomes a form part only when it is non-null, so absent values are left out rather
 * than sent empty.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class BALConverter implements Converter<BAL, RequestBody> {

    @Override
    public RequestBody convert(BAL bal) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The BAL must have an address with a remote id, because this part is added without any
        // null check.
        builder.addFormDataPart("address_id", bal.getAddress().getRemoteId().toString());

        add(builder, "prenom", bal.getFirstName());
        add(builder, "nom", bal.getLastName());
        add(builder, "telephone", bal.getPhone());
        add(builder, "email", bal.getEmail());
        add(builder, "commentaires", bal.getCommentaires());
        add(builder, "surface", bal.getSurface());
        add(builder, "typeBien", bal.getTypeBien());
        add(builder, "etage", bal.getEtage());
        add(builder, "porte", bal.getPorte());
        add(builder, "statut", bal.getStatut());
        add(builder, "typeContact", bal.getTypeContact());

        if(bal.getPrix() != null) {
            builder.addFormDataPart("prix", bal.getPrix().toString());
        }

        if(bal.getDateRelance() != null) {
            // The follow-up date is sent as a two-digit day, two-digit month and four-digit year
            // separated by slashes. Digits follow the device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            builder.addFormDataPart("dateRelance", dateFormat.format(bal.getDateRelance()));
        }
        if(bal.getNbPiece() != null) {
            builder.addFormDataPart("nbPiece", bal.getNbPiece().toString());
        }
        if(bal.getNbChambre() != null) {
            builder.addFormDataPart("nbChambre", bal.getNbChambre().toString());
        }

        if(bal.isInformateur() != null) {
            // Boolean flags are encoded as "1" for true and "0" for false. A null flag sends no
            // part at all.
            builder.addFormDataPart("informateur", bal.isInformateur() ? "1" : "0");
        }
        if(bal.isProjet() != null) {
            builder.addFormDataPart("projet", bal.isProjet() ? "1" : "0");
        }

        return builder.build();
    }

    /**
     * Null filter shared by all string fields, so a null getter result adds nothing to the form.
     */
    private void add(MultipartBody.Builder builder, String key, String value) {
        if(value != null) {
            builder.addFormDataPart(key, value);
        }
    }
}
