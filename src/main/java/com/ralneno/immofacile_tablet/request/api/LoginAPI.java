/*
 * Retrofit endpoints for authentication: checking and ending a session, listing the sites,
 * manufacturers and admins a login can choose between, and posting form-encoded credentials to
 * api/login. Every login variant targets the same URL. The variants differ only in the extra form
 * fields they send and in whether the Auth: need-token header is present, so the caller picks the
 * variant that matches the values it already holds. Each login exists both as a Single of Response
 * for reactive code and as a Call for blocking use.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.request.converter.annotation.AdminsClientResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.SitesClientResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.SitesResult;
import com.ralneno.immofacile_tablet.request.result.LoginInfo;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginAPI {
    /**
     * Cache-Control: no-cache asks caches to revalidate, so a stored reply is not handed back for
     * this status check. The body type is Void, so only the status code carries meaning.
     */
    @GET("api/check/authenticate")
    @Headers({"Cache-Control: no-cache", "Auth: need-token"})
    Single<Response<Void>> checkAuth();

    @POST("api/logoff")
    @Headers("Auth: need-token")
    Single<Response<Void>> disconnect();

    /**
     * The fixed object=multi_admin query stays in the URL and the multi_admin parameter is
     * appended after it. The annotation lets the converter lookup select a parser that yields the
     * string map.
     */
    @AdminsClientResult
    @Headers("Auth: need-token")
    @GET("api/login?object=multi_admin")
    Single<Response<Map<String, String>>> getAdminsClient(@Query("multi_admin") String multiadmin);

    /**
     * Sends both sites_code and manufacturers_id; Retrofit drops any query parameter whose value
     * is null, so a null manId leaves that parameter out.
     */
    @SitesResult
    @Headers({"Cache-Control: no-cache", "Auth: need-token"})
    @GET("api/login?object=admins")
    Single<Response<Map<String, String>>> getAdmins(@Query("sites_code") String sitesCode, @Query("manufacturers_id") String manId);

    @SitesClientResult
    @Headers("Auth: need-token")
    @GET("api/login?object=multi_sites")
    Single<Response<Map<String, String>>> getSitesClient(@Query("multi_sites") String sitesCode);

    @SitesResult
    @Headers({"Cache-Control: no-cache", "Auth: need-token"})
    @GET("api/login?object=manufacturers")
    Single<Response<Map<String, String>>> getManufacturers(@Query("sites_code") String sitesCode);

    @SitesResult
    @Headers({"Cache-Control: no-cache", "Auth: need-token"})
    @GET("api/login?object=sites")
    Single<Response<Map<String, String>>> getSites(@Query("sitename") String sitename);

    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Single<Response<LoginInfo>> loginAdminClient(@Field("action") String action,
                                                 @Field("email_address") String email_address,
                                                 @Field("password") String password,
                                                 @Field("membre_choice") String membreChoice);

    /**
     * Blocking twin of loginAdminClient with identical fields; the caller runs it with execute()
     * off the Android main thread or with enqueue().
     */
    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Call<LoginInfo> loginAdminClientSync(@Field("action") String action,
                                         @Field("email_address") String email_address,
                                         @Field("password") String password,
                                         @Field("membre_choice") String membreChoice);

    /**
     * Sends sites_code plus multi_sites in place of membre_choice; Retrofit leaves any null field
     * value out of the form body.
     */
    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Call<LoginInfo> loginSiteClientSync(@Field("action") String action,
                                        @Field("email_address") String email_address,
                                        @Field("password") String password,
                                        @Field("sites_code") String sitesCode,
                                        @Field("multi_sites") String multiSites);

    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Single<Response<LoginInfo>> loginSiteClient(@Field("action") String action,
                                                @Field("email_address") String email_address,
                                                @Field("password") String password,
                                                @Field("sites_code") String sitesCode,
                                                @Field("multi_sites") String multiSites);

    /**
     * login and loginSync are the only variants that omit Auth: need-token, and they send just the
     * action, email address and password.
     */
    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Cache-Control: no-cache", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Single<Response<LoginInfo>> login(@Field("action") String action,
                                      @Field("email_address") String email_address,
                                      @Field("password") String password);

    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Cache-Control: no-cache", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Call<LoginInfo> loginSync(@Field("action") String action,
                              @Field("email_address") String email_address,
                              @Field("password") String password);

    /**
     * Agency login combines sites_code with membre_choice and, like the two plain logins, also
     * sends Cache-Control: no-cache.
     */
    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Cache-Control: no-cache", "Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Single<Response<LoginInfo>> loginAgency(@Field("action") String action,
                                            @Field("email_address") String email_address,
                                            @Field("password") String password,
                                            @Field("sites_code") String sitesCode,
                                            @Field("membre_choice") String membreChoice);

    @FormUrlEncoded
    @POST("api/login")
    @Headers({"Cache-Control: no-cache", "Auth: need-token", "accept_multi_session: ACCEPT_MULTI_SESSION_KEY"})
    Call<LoginInfo> loginAgencySync(@Field("action") String action,
                                    @Field("email_address") String email_address,
                                    @Field("password") String password,
                                    @Field("sites_code") String sitesCode,
                                    @Field("membre_choice") String membreChoice);
}
