/*
 * Retrofit endpoints for the signed-in user: locked and regular menus from legacy .php routes,
 * config, notifications, profile, and registering a device id for notifications. Every call sends
 * Auth: need-token.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.model.Config;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.request.converter.annotation.LockedMenuResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.MenuResult;
import com.ralneno.immofacile_tablet.request.result.LockedMenu;
import com.ralneno.immofacile_tablet.request.result.NotificationResult;

import io.reactivex.Single;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserAPI {
    /**
     * Both menu calls carry annotations that Retrofit hands to the converter lookup, so a
     * dedicated converter can build the LockedMenu and the ImmoMenu list.
     */
    @LockedMenuResult
    @Headers("Auth: need-token")
    @GET("verrouillage/get_menu.php")
    Single<Response<LockedMenu>> lockedMenu();

    @MenuResult
    @Headers("Auth: need-token")
    @GET("new/get_menu.php?iphone=0")
    Single<Response<ArrayList<ImmoMenu>>> menu();

    @GET("api/config")
    @Headers("Auth: need-token")
    Single<Response<Config.ApiHolder>> config();

    /**
     * This is the only call in this interface that adds api-version: 2.
     */
    @GET("api/notification")
    @Headers({"Auth: need-token", "api-version: 2"})
    Single<Response<NotificationResult>> notifications();

    @GET("api/user/profile")
    @Headers("Auth: need-token")
    Single<Response<User>> profile();

    /**
     * The reply is typed as Object, so the shape of its body is left unconstrained.
     */
    @FormUrlEncoded
    @POST("api/notification/register")
    @Headers("Auth: need-token")
    Single<Response<Object>> registerGCM(@Field("type") String type, @Field("device_id") String deviceID);
}
