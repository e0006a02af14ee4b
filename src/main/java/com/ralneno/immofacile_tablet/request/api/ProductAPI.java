/*
 * Retrofit endpoints that create a product from a Bien and fetch products, either singly by id or
 * in bulk from a posted id collection. Bulk results come back as full entities or as search-cache
 * rows.
 */
package com.ralneno.immofacile_tablet.request.api;

import com.ralneno.immofacile_tablet.database.product.entity.Product;
import com.ralneno.immofacile_tablet.database.product.entity.ProductSearchCache;
import com.ralneno.immofacile_tablet.model.Bien;
import com.ralneno.immofacile_tablet.model.CreateProductResult;
import com.ralneno.immofacile_tablet.request.converter.annotation.ProductResult;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductAPI {

    /**
     * Posts to a legacy .php route; the annotation is passed to the converter lookup so the reply
     * can be turned into a CreateProductResult.
     */
    @ProductResult
    @Headers("Auth: need-token")
    @POST("new/save_product.php")
    Single<Response<CreateProductResult>> createProduct(@Body Bien bien);

    /**
     * Sends api-version: 2, which the two bulk calls do not.
     */
    @Headers({"Auth: need-token", "api-version: 2"})
    @GET("api/product")
    Single<Response<Product>> get(@Query("id") long id);

    @Headers("Auth: need-token")
    @POST("api/products")
    Single<Response<ArrayList<Product>>> getProducts(@Body Collection<Long> productIds);

    @Headers("Auth: need-token")
    @POST("api/search_products")
    Single<Response<ArrayList<ProductSearchCache>>> getSearchProducts(@Body Collection<Long> productIds);

}
