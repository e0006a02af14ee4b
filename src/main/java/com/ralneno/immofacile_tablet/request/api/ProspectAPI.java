/*
 * Retrofit endpoints for prospecting data: reading and creating addresses and street numbers,
 * attaching or deleting address and BAL pictures, create, read, update and delete of BAL records,
 * and loading the Feuille from api/tournee. Ids here are int, whereas the customer and product
 * endpoints use long, and every call sends the Auth: need-token header.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.prospect.entity.Address;
import com.ralneno.immofacile_tablet.database.prospect.entity.BAL;
import com.ralneno.immofacile_tablet.model.Feuille;
import com.ralneno.immofacile_tablet.request.converter.annotation.IdResult;
import com.ralneno.immofacile_tablet.request.result.CreateResult;
import com.ralneno.immofacile_tablet.request.result.NumeroResult;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProspectAPI {

    @Headers("Auth: need-token")
    @GET("api/address")
    Single<Response<Address>> getAddress(@Query("id") int id);

    /**
     * Creates a street from its full name sent as a form field. createNumAddress takes a
     * street_id, so a street must exist before a number can be attached to it.
     */
    @Headers("Auth: need-token")
    @POST("api/address")
    @FormUrlEncoded
    Single<Response<CreateResult>> createAddress(@Field("complete_street_name") String completeStreetName);

    @Headers("Auth: need-token")
    @POST("api/address/numero")
    @FormUrlEncoded
    Single<Response<NumeroResult>> createNumAddress(@Field("street_id") int streetId, @Field("no") String no);

    /**
     * Combines a query id with a multipart body; the caller builds the part, including its form
     * name and content type.
     */
    @Headers("Auth: need-token")
    @Multipart
    @POST("api/address/picture")
    Single<Response<Void>> setPictureAddr(@Query("id") int id, @Part MultipartBody.Part part);

    @Headers("Auth: need-token")
    @DELETE("api/address/picture")
    Single<Response<Void>> deletePictureAddr(@Query("id") int id);

    @Headers("Auth: need-token")
    @GET("api/bal")
    Single<Response<BAL>> getBAL(@Query("id") int id);

    /**
     * The action is fixed in the path's query string and the id is appended, giving
     * api/bal?action=update&id=N, while the BAL itself is serialized as the request body.
     */
    @Headers("Auth: need-token")
    @POST("api/bal?action=update")
    Single<Response<Void>> updateBAL(@Query("id") int id, @Body BAL bal);

    @IdResult
    @Headers("Auth: need-token")
    @POST("api/bal?action=create")
    Single<Response<Integer>> createBAL(@Body BAL bal);

    @Headers("Auth: need-token")
    @DELETE("api/bal")
    Single<Response<Void>> deleteBAL(@Query("id") int balId);

    @Headers("Auth: need-token")
    @Multipart
    @POST("api/bal/picture")
    Single<Response<Void>> addPictureBal(@Query("id") int balId, @Part MultipartBody.Part part);

    @Headers("Auth: need-token")
    @DELETE("api/bal/picture")
    Single<Response<Void>> deletePictureBal(@Query("id") int balId, @Query("url") String picURL);

    @Headers("Auth: need-token")
    @GET("api/tournee")
    Single<Response<Feuille>> feuille();

}
