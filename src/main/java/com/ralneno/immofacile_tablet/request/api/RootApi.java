/*
 * Retrofit endpoints on legacy .php routes: a quick search by term and mode, and a post that
 * updates an action and returns a raw string.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.model.Search;
import com.ralneno.immofacile_tablet.request.converter.annotation.QuickSearchResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.StringResult;
import com.ralneno.immofacile_tablet.view.ActionView;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RootApi {

    /**
     * The annotation reaches the converter lookup, so a matching converter can map the reply to a
     * list of Search items.
     */
    @QuickSearchResult
    @Headers("Auth: need-token")
    @GET("quicksearch.php")
    Single<Response<List<Search>>> search(@Query("term") String term, @Query("mode_search") String mode);

    @StringResult
    @Headers("Auth: need-token")
    @POST("insert_action.php?action=insert_confirm&mode=")
    Single<Response<String>> updateAction(@Body ActionView.UpdateAction action);

}
