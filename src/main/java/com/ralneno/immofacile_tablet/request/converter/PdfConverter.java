/*
 * Builds the multipart form body that uploads a signed PDF. The record's id and customer id go as
 * text parts, the signing time as a formatted timestamp, and the file found at the record's local
 * URI path as a PDF file part.
 */
package com.ralneno.immofacile_tablet.request.converter;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Converter;

public class PdfConverter implements Converter<PdfEntity, RequestBody> {

    /**
     * Convert entity to request body
     * @param pdf pdf entity
     * @return pdf request body
     * @throws IOException throws exception when something wrong
     */
    @Override
    public RequestBody convert(PdfEntity pdf) throws IOException {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        builder.addFormDataPart("sign_id", Long.toString(pdf.getId()));
        builder.addFormDataPart("customer_id", Long.toString(pdf.getCustomerId()));

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        builder.addFormDataPart("date_signature", formatter.print(pdf.getSignedAt()));

        // The file is wrapped here, not read; OkHttp streams its bytes when the request is
        // written, so the file at the URI's path must still exist at that point.
        RequestBody pdfAttache = RequestBody.create(
                MediaType.parse("application/pdf"), new File(pdf.getUriLocal().getPath())
        );

        builder.addFormDataPart("document", "tmp_name", pdfAttache);

        return builder.build();
    }
}
