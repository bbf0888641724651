/*
 * Retrofit endpoint that posts one log string as JSON and keeps the full HTTP response.
 */
package com.veltavo.olof.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LaaSApi {
    /**
     * The path "." resolves to the configured base URL itself.
     */
    @POST(".")
    @Headers({"Content-Type: application/json"})
    Single<Response<ResponseBody>> postLog(@Body String log);
}
