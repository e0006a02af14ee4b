/*
 * Retrofit endpoints that map product or customer ids to a Joda DateTime. They work either on a
 * posted id list or, in the SCSync variants, through a GET with no body.
 */
package com.ralneno.immofacile_tablet.request.api;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SyncAPI {
    @Headers("Auth: need-token")
    @POST("api/sync/product")
    Single<Response<HashMap<Long, DateTime>>> products(@Body List<Long> productIds);

    @Headers("Auth: need-token")
    @GET("api/sync/product")
    Single<Response<HashMap<Long, DateTime>>> productsSCSync();

    @Headers("Auth: need-token")
    @POST("api/sync/customer")
    Single<Response<HashMap<Long, DateTime>>> customers(@Body List<Long> customerIds);

    /**
     * Unlike productsSCSync, this customer GET sits under api/sync/search.
     */
    @Headers("Auth: need-token")
    @GET("api/sync/search/customer")
    Single<Response<HashMap<Long, DateTime>>> customersSCSync();

}
