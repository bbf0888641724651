/*
 * Sends a video-view beacon as an HTTP GET to the beacon's own URL and reports whether the server
 * answered with a success status. The Retrofit service is built once per repository, and each call
 * runs on the IO scheduler before mapping the response to a Boolean.
 */
package com.veltavo.adtech.freewheel.videoview.repository

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.common.network.ApiFactory
import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import com.veltavo.adtech.freewheel.videoview.module.VideoViewRepository

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

class VideoViewRepositoryImpl(
    apiFactory: ApiFactory,
    val schedulerProvider: SchedulerProvider = SchedulerProvider.create()
) : VideoViewRepository {

    private val videoViewApi = apiFactory.createRetrofit().create(VideoViewApi::class.java)

    /**
     * An HTTP error status gives false rather than an error, while a network failure still arrives
     * as an error of the Single.
     */
    override fun sendBeacon(beacon: VideoViewBeacon): Single<Boolean> {
        return videoViewApi.sendBeacon(beacon.url.value)
            .subscribeOn(schedulerProvider.io())
            .map(::isResponseSuccessful)
    }

    interface VideoViewApi {

        @GET
        fun sendBeacon(@Url url: String): Single<Response<ResponseBody>>
    }

    companion object {

        private fun isResponseSuccessful(response: Response<ResponseBody>): Boolean = response.isSuccessful
    }
}
