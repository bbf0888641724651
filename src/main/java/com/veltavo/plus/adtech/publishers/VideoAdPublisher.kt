package com.veltavo.plus.adtech.publishers

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

/**
 * Publishes the device's advertising id (and whether it limits ad tracking) with the SDK's locale
 * for the ads of each video; the tracking limit also goes to the ad-tech state.
 */
class VideoAdPublisher(
    private val lunaSdk: LunaSdk,
    private val advertisingModelSource: AdvertisingModelSource,
    analyticsService: AnalyticsService,
    private val dispatcherProvider: DispatcherProvider,
) : AdPublisher<AdPublisherData.Device> {

    override fun getEvents(): Observable<AdPublisherData.Device> = advertisingModelSource.observeAdvertisements()
        .map { AdPublisherData.Device(it.id, it.isLimited, lunaSdk.configFeature.locale) }

    override fun observeAdState(): Flow<AdState> = advertisingModelSource.observeAdvertisements().asFlow()
        .map { AdState.AdTrackingChanged(it.isLimited) }
        .flowOn(dispatcherProvider.io())

    /** Holds nothing between uses: each subscription reads the source again. */
    override fun reset() = Unit
}
