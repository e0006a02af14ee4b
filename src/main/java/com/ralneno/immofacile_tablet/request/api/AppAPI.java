/*
 * Declares Retrofit endpoints for uploading a multipart dump to api/dump and for listing strings
 * from api/dev/meps. The dump upload comes in a reactive form and a blocking Call form, both for
 * the same URL.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.model.DumpResult;

import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AppAPI {
    @Multipart
    @POST("api/dump")
    Single<Response<DumpResult>> dump(@Part MultipartBody.Part multipart);

    @Multipart
    @POST("api/dump")
    Call<DumpResult> dumpSync(@Part MultipartBody.Part multipart);

    @GET("api/dev/meps")
    Single<ArrayList<String>> meps();
}
