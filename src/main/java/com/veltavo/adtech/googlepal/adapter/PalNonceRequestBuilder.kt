/*
 * Builds a PAL NonceRequest for the current session as the NonceProvider. build() takes only the
 * first session emitted, checks tracking consent and makes sure a stored PPID exists. It then
 * fills the request from a NonceRequestConfig with a fresh session id, fixed values and the screen
 * dimensions.
 */
package com.veltavo.adtech.googlepal.adapter

import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.services.DimensionsProvider
import com.google.ads.interactivemedia.pal.NonceRequest

import io.reactivex.Maybe
import io.reactivex.Observable

import java.util.UUID

class PalNonceRequestBuilder(
    private val ppidRepository: PpidRepository,
    private val screenSizeProvider: DimensionsProvider,
    private val sessionMetadata: Observable<SessionMetadata>,
    private val userTrackingUseCase: UserTrackingUseCase
) : NonceProvider {

    /**
     * Completes empty if the stream ends without emitting. The consent exception thrown inside map
     * reaches the subscriber as an error of this Maybe.
     */
    override fun build(): Maybe<NonceRequest> =
        sessionMetadata
            .firstElement()
            .map { session ->
                buildNonceForSession(session)
            }

    private fun buildNonceForSession(session: SessionMetadata): NonceRequest {
        // Without tracking consent the stored PPID is dropped and no nonce is built
        if (!userTrackingUseCase.isTrackingAllowed(session)) {
            ppidRepository.setPpid(null)
            throw PalException.ConsentRequiredException()
        }

        return buildNonce(
            NonceRequestConfig(
                ppid = ppidRepository.getPpid() ?: UUID.randomUUID().toString().also { ppidRepository.setPpid(it) },
                sessionId = UUID.randomUUID().toString(),
                screenSizeProvider = screenSizeProvider,
            )
        )
    }

    /**
     * Passes each config field to the builder in a fixed order and returns the result of the final
     * a() call. The builder parameter lets a caller supply its own NonceRequest.Builder.
     */
    internal fun buildNonce(
        nonceRequestConfig: NonceRequestConfig,
        builder: NonceRequest.Builder = NonceRequest.Builder()
    ) =
        with(builder) {
            c(nonceRequestConfig.domain)
            h(nonceRequestConfig.sdkVersion)
            f(nonceRequestConfig.appName)
            g(nonceRequestConfig.playerVersion)
            i(nonceRequestConfig.playerName)
            j(nonceRequestConfig.mediaLibraryVersion)
            k(nonceRequestConfig.ppid)
            l(nonceRequestConfig.sessionId)
            m(nonceRequestConfig.verificationVendors)
            n(nonceRequestConfig.screenWidth)
            o(nonceRequestConfig.screenHeight)
            p(nonceRequestConfig.appPlayback)
            q(nonceRequestConfig.testRequest)
            a()
        }

    class NonceRequestConfig constructor(
        val ppid: String,
        val sessionId: String,
        screenSizeProvider: DimensionsProvider,
    ) {
        val domain = "media.example"
        val sdkVersion = "1.3.23"
        val playerVersion = "14.13.0"
        val appName = "Streamer2"
        val playerName = "Exoplayer"
        val mediaLibraryVersion = "5.26.0"
        val verificationVendors = setOf(VerificationVendor.OMID.vendorId)
        /**
         * The dimensions are read when the config is constructed, so each config keeps the screen
         * size of that moment.
         */
        val screenWidth = screenSizeProvider.getDimensions().width
        val screenHeight = screenSizeProvider.getDimensions().height
        val appPlayback = true
        /**
         * This is the only mutable field, and it stays false unless a caller changes it after
         * construction.
         */
        var testRequest = false

        enum class VerificationVendor constructor(val vendorId: Int) {
            OMID(7)
        }
    }
}
