/*
 * Retrofit endpoints that load reference data: criteria, categories, per-kind criteria values, BTI
 * data for a product, the company software flag and the user configuration. Older .php routes and
 * newer api/ routes share one base URL. Several calls carry marker annotations that Retrofit hands
 * to its converter factories, so a matching converter can parse a particular body into the
 * declared type. Each call returns a Single of Response, so an HTTP error status arrives as an
 * unsuccessful Response rather than as an error signal.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.criteria_values.entity.CValue;
import com.ralneno.immofacile_tablet.database.criteria_values.entity.CriteriaVal;
import com.ralneno.immofacile_tablet.model.Category;
import com.ralneno.immofacile_tablet.model.Critary;
import com.ralneno.immofacile_tablet.model.Critere;
import com.ralneno.immofacile_tablet.model.ImmoConfiguration;
import com.ralneno.immofacile_tablet.request.converter.annotation.MandatoryCritaryResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.StringBoolResult;
import com.ralneno.immofacile_tablet.request.result.BtiResult;
import com.ralneno.immofacile_tablet.request.result.ValuesGlobalResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface DataAPI {
    /**
     * Retrofit passes this annotation to the response converter lookup, so a converter matched to
     * it can build the map keyed by string.
     */
    @MandatoryCritaryResult
    @Headers("Auth: need-token")
    @GET("get_criteres_obligatoires.php")
    Single<Response<Map<String, Critary>>> criteresMandatory();

    @Headers("Auth: need-token")
    @GET("get_categories.php")
    Single<Response<ArrayList<Category>>> categories();

    @Headers("Auth: need-token")
    @GET("get_criteres.php")
    Single<Response<ArrayList<Critere>>> criteres();

    @Headers("Auth: need-token")
    @GET("get_bti.php")
    Single<Response<BtiResult>> bti(@Query("products_id") String productID);

    @Headers("Auth: need-token")
    @GET("api/values_criteria")
    Single<Response<Map<String, ArrayList<CriteriaVal>>>> criteriaValues();

    @Headers("Auth: need-token")
    @GET("api/cvalues/origine")
    Single<Response<ArrayList<CValue>>> origin();

    @Headers("Auth: need-token")
    @GET("api/cvalues/room")
    Single<Response<ArrayList<CValue>>> room();

    @Headers("Auth: need-token")
    @GET("api/cvalues/manufacturer")
    Single<Response<ArrayList<CValue>>> manufacturer();

    @Headers("Auth: need-token")
    @GET("api/cvalues/telephone")
    Single<Response<ArrayList<CValue>>> phone();

    @Headers("Auth: need-token")
    @GET("api/cvalues/picto")
    Single<Response<ArrayList<CValue>>> picto();

    @Headers("Auth: need-token")
    @GET("api/cvalues/gender")
    Single<Response<ArrayList<CValue>>> gender();

    /**
     * This is the only call here without the Auth: need-token header.
     */
    @GET("api/values_criteria/global")
    Single<Response<ValuesGlobalResult>> globalCriteriaValues();

    /**
     * The annotation is offered to the converter lookup, so a converter keyed to it can produce
     * the Boolean from the reply body.
     */
    @StringBoolResult
    @Headers("Auth: need-token")
    @GET("get_soft_entreprise.php")
    Single<Response<Boolean>> softEntreprise();

    @GET("api/user/configuration")
    @Headers("Auth: need-token")
    Single<Response<ImmoConfiguration>> configuration();
}
