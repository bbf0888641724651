/*
 * Retrofit endpoints that post and fetch statistics at caller-supplied URLs and hand back raw
 * response bodies as RxJava Singles.
 */
package com.veltavo.mux.network;

import io.reactivex.Single;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface APIService {
    /**
     * These headers only label the body as gzip-compressed JSON; they do not compress it.
     */
    @Headers({"Content-Encoding: gzip", "Content-Type: application/json"})
    @POST
    Single<ResponseBody> saveStats(@Url String url, @Body RequestBody JSONPostRequest);

    @GET
    Single<ResponseBody> getStats(@Url String url);
}
