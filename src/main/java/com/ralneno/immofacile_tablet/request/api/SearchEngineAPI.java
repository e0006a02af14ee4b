/*
 * Retrofit endpoints for product search and criteria values. Search results come back as loose
 * maps from field name to value rather than as typed objects.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.engine.ProductSearchCriteria;
import com.ralneno.immofacile_tablet.request.result.ValuesGlobalResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SearchEngineAPI {
    @POST("api/search/products")
    @Headers("Auth: need-token")
    Call<ArrayList<Map<String, Object>>> search(@Body ProductSearchCriteria productSearchCriteria);

    /**
     * Sends the same request as search. Because the Single does not wrap a Response, a non-2xx
     * status surfaces as an HttpException error instead of as a value.
     */
    @POST("api/search/products")
    @Headers("Auth: need-token")
    Single<ArrayList<Map<String, Object>>> obsSearch(@Body ProductSearchCriteria productSearchCriteria);

    @Headers("Auth: need-token")
    @GET("api/values_criteria")
    Single<Response<Map<String, ArrayList<CriteriaVal>>>> criteriaValues();

    @GET("api/values_criteria/global")
    Single<Response<ValuesGlobalResult>> globalCriteriaValues();
}
