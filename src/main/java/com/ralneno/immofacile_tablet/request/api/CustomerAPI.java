/*
 * Retrofit endpoints that fetch customer records, either one by id or in bulk from a posted id
 * collection. Bulk results come back as full Customer entities or as search-cache rows.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.database.customer.entity.cache.CustomerSearchCache;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CustomerAPI {

    /**
     * Unlike the two bulk calls, this one also sends api-version: 2 alongside the token header.
     */
    @Headers({"Auth: need-token", "api-version: 2"})
    @GET("api/customer")
    Single<Response<Customer>> get(@Query("id") long id);

    @Headers("Auth: need-token")
    @POST("api/customers")
    Single<Response<ArrayList<Customer>>> getCustomers(@Body Collection<Long> ids);

    @Headers("Auth: need-token")
    @POST("api/search_customers")
    Single<Response<ArrayList<CustomerSearchCache>>> getSearchCustomers(@Body Collection<Long> ids);

}
