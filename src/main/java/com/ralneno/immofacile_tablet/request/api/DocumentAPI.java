/*
 * Retrofit endpoints that list PDF documents awaiting signature, reactively or as a blocking Call,
 * and post a signed PdfEntity back. The signature post has no body type, so only its Response
 * status is available.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.pdf.entity.PdfEntity;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DocumentAPI {
    @GET("api/documents/to_sign")
    @Headers("Auth: need-token")
    Single<Response<ArrayList<PdfEntity>>> documents();

    @GET("api/documents/to_sign")
    @Headers("Auth: need-token")
    Call<ArrayList<PdfEntity>> documentsSync();

    @POST("api/documents/signed")
    @Headers("Auth: need-token")
    Single<Response<Void>> sendSignature(@Body PdfEntity pdfEntity);
}
