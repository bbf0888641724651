/*
 * Resolves a MediaItem into a ContentResolverResult for the video player by requesting playback
 * data from ResolverDelegate. load picks the channel or the video path and builds a request from
 * the item id, the device-info JSON and optional extra JSON. It then takes the first response on
 * the Android main thread. ContentMapper turns each response into Success, and it becomes Error
 * when the playback carries an exception, when the mapper yields no castNames, or when the stream
 * fails. All failures pass through toPlaybackError, which sends Retrofit failures to
 * SonicErrorMapper and DataException subtypes to the local error tables.
 */
package com.veltavo.luna.data.contentresolver

import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.data.DataException
import com.veltavo.luna.core.models.data.EmptyDataError
import com.veltavo.luna.mappers.ContentMapper
import com.veltavo.luna.mappers.SonicErrorMapper
import com.veltavo.luna.utils.DeviceInfoProvider
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.errors.PlayerError.AuthError
import com.veltavo.videoplayer.common.errors.PlayerError.BadRequestError
import com.veltavo.videoplayer.common.errors.PlayerError.CodecError
import com.veltavo.videoplayer.common.errors.PlayerError.DrmError
import com.veltavo.videoplayer.common.errors.PlayerError.HardwareError
import com.veltavo.videoplayer.common.errors.PlayerError.HttpError
import com.veltavo.videoplayer.common.errors.PlayerError.LicenseError
import com.veltavo.videoplayer.common.errors.PlayerError.PlaybackError
import com.veltavo.videoplayer.common.errors.PlayerError.RenderError
import com.veltavo.videoplayer.common.errors.PlayerError.SourceError
import com.veltavo.videoplayer.common.errors.PlayerError.StorageError
import com.veltavo.videoplayer.common.errors.PlayerError.TimeoutError
import com.veltavo.videoplayer.common.errors.PlayerError.UnexpectedError
import com.veltavo.videoplayer.common.errors.PlayerError.ValidationError
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class PlaybackResolver(
    private val resolver: ResolverDelegate,
    private val errorMapper: SonicErrorMapper,
    private val contentMapper: ContentMapper,
    private val deviceInfoProvider: DeviceInfoProvider,
) : ContentResolver {

    /**
     * Only a details type of CHANNEL takes the channel path; null details or any other type falls
     * to the video path. The request body is built eagerly, before the Single exists, so an
     * exception while reading the device-info or extra JSON is thrown by load itself rather than
     * returned as an Error result.
     */
    override fun load(mediaItem: MediaItem, extraJson: String?): Single<ContentResolverResult> {
        return if (mediaItem.details?.type == MediaSource.Type.CHANNEL) {
            fetchChannelPlayback(
                buildChannelPlaybackInfo(
                    mediaItem.id,
                    deviceInfoProvider.getDeviceInfoJson(),
                    extraJson
                ),
                mediaItem
            )
        } else {
            fetchVideoPlayback(
                buildVideoPlaybackInfo(
                    mediaItem.id,
                    deviceInfoProvider.getDeviceInfoJson(),
                    extraJson
                ),
                mediaItem
            )
        }
    }

    /**
     * Defers to the ContentResolver implementation unchanged; nothing here touches the Sonic
     * client.
     */
    override fun loadDownload(
        url: String,
        drm: String,
        others: String
    ): Single<ContentResolverResult> {
        return super.loadDownload(url, drm, others)
    }

    /**
     * Defers to the ContentResolver implementation unchanged, like loadDownload.
     */
    override fun loadOffline(
        url: String,
        drm: String,
        others: String
    ): Single<ContentResolverResult> {
        return super.loadOffline(url, drm, others)
    }

    /**
     * Matches the API error text against SonicError names. A null message gives ValidationError
     * with a fixed text. InvalidParameter and MissingResource give UnexpectedError with no
     * message, and any unlisted text gives ValidationError carrying that text. For example, a
     * message equal to SonicError.NotFound.name yields SourceError holding that same string.
     */
    private fun mapApiError(apiError: String?): PlayerError {
        return when (apiError) {
            null -> ValidationError("unknown Api error")
            SonicError.Geoblocked.name -> CodecError(apiError)
            SonicError.OutsidePlayableWindow.name -> DrmError(apiError)
            SonicError.MissingPackage.name -> HardwareError(apiError)
            SonicError.ConcurrentStreams.name -> BadRequestError(apiError)
            SonicError.AgeRestricted.name -> TimeoutError(apiError)
            SonicError.NotFound.name -> SourceError(apiError)
            SonicError.PasswordReset.name -> LicenseError(apiError)
            SonicError.InvalidMethod.name -> ValidationError(apiError)
            SonicError.InvalidPassword.name -> AuthError(apiError)
            SonicError.InvalidPayload.name -> RenderError(apiError)
            SonicError.InvalidToken.name -> PlaybackError(apiError)
            SonicError.Unauthorized.name -> StorageError(apiError)
            SonicError.ArkoseInvalidToken.name -> PlaybackError(apiError)
            SonicError.CaptchaInvalidToken.name -> PlaybackError(apiError)
            SonicError.CaptchaRequired.name -> PlaybackError(apiError)
            SonicError.ArkoseRequired.name -> StorageError(apiError)
            SonicError.InvalidParameter.name -> UnexpectedError
            SonicError.MissingResource.name -> UnexpectedError
            else -> ValidationError(apiError)
        }
    }

    /**
     * EmptyDataError has no status, so it is reported as HttpError with the exception itself. The
     * four ApiErrors failures keep their status, map their message through mapApiError and pass on
     * their wrapped throwable. Any other DataException becomes UnexpectedError.
     */
    private fun mapPlaybackError(exception: DataException): ContentResolverResult {
        return when (exception) {
            is EmptyDataError -> ContentResolverResult.Error(
                apiErrorCode = HttpError,
                throwable = exception
            )

            is ApiErrors.ApiFailure -> ContentResolverResult.Error(
                status = exception.status,
                apiErrorCode = mapApiError(exception.message),
                throwable = exception.throwable
            )

            is ApiErrors.ServerFailure -> ContentResolverResult.Error(
                status = exception.status,
                apiErrorCode = mapApiError(exception.message),
                throwable = exception.throwable
            )

            is ApiErrors.NetworkFailure -> ContentResolverResult.Error(
                status = exception.status,
                apiErrorCode = mapApiError(exception.message),
                throwable = exception.throwable
            )

            is ApiErrors.ClientFailure -> ContentResolverResult.Error(
                status = exception.status,
                apiErrorCode = mapApiError(exception.message),
                throwable = exception.throwable
            )

            else -> ContentResolverResult.Error(
                apiErrorCode = UnexpectedError,
                throwable = exception
            )
        }
    }

    /**
     * A fresh mapper is fetched on each call. extraJson is parsed into a generic object only when
     * present, so a null extraJson leaves that field null.
     */
    private fun buildChannelPlaybackInfo(id: String?, deviceInfoJson: String?, extraJson: String?): SChannelPlaybackInfo {
        val jsonMapper = SonicClient.Companion.jsonMapper()
        val deviceInfo = jsonMapper.readValue(deviceInfoJson, SDeviceInfo::class.java)
        return SChannelPlaybackInfo(id, deviceInfo, extraJson?.let { jsonMapper.readValue(it, Any::class.java) })
    }

    /**
     * Mirrors buildChannelPlaybackInfo but produces the video request type.
     */
    private fun buildVideoPlaybackInfo(id: String?, deviceInfoJson: String?, extraJson: String?): SVideoPlaybackInfo {
        val jsonMapper = SonicClient.Companion.jsonMapper()
        val deviceInfo = jsonMapper.readValue(deviceInfoJson, SDeviceInfo::class.java)
        return SVideoPlaybackInfo(id, deviceInfo, extraJson?.let { jsonMapper.readValue(it, Any::class.java) })
    }

    /**
     * RetrofitException is checked first and keeps its HTTP status next to the SonicErrorMapper
     * result. A throwable that is neither type, such as the NoSuchElementException from
     * firstOrError on an empty stream, gives an Error with only the throwable set.
     */
    private fun toPlaybackError(throwable: Throwable): ContentResolverResult {
        return if (throwable is RetrofitException) {
            val error = errorMapper.mapSonicError(throwable)
            ContentResolverResult.Error(throwable.httpStatusCode, error, throwable)
        } else if (throwable is DataException) mapPlaybackError(throwable)
        else ContentResolverResult.Error(throwable = throwable)
    }

    /**
     * The channel response has no video, so its channel is wrapped in a new SVideo so that the
     * same applyPlayback serves both paths.
     */
    private fun buildChannelResult(
        response: SChannelPlaybackResponseV3,
        mediaItem: MediaItem,
    ): ContentResolverResult {
        // apply returns contentMapper itself, so the result is read from the mapper's own
        // castNames and castMap after applyPlayback has updated them, which means this call must
        // come first.
        val content = contentMapper.apply {
            applyPlayback(response.playback, SVideo().apply { channel = response.channel }, mediaItem)
        }
        // A null castNames is treated as missing playback and reported with the channel id.
        return content.castNames?.let { contentItem ->
            ContentResolverResult.Success(
                contentItem,
                content.castMap
            )
        }
            ?: ContentResolverResult.Error(
                throwable = Exception("Playback was null for channelId: ${response.channel?.id}")
            )
    }

    /**
     * Same flow as buildChannelResult, using the response's own video; a null castNames is
     * reported with the video id.
     */
    private fun buildVideoResult(
        response: SVideoPlaybackResponseV3,
        mediaItem: MediaItem,
    ): ContentResolverResult {
        val content = contentMapper.apply {
            applyPlayback(response.playback, response.video, mediaItem)
        }
        return content.castNames?.let { contentItem ->
            ContentResolverResult.Success(
                contentItem,
                content.castMap
            )
        }
            ?: ContentResolverResult.Error(
                throwable = Exception("Playback was null for videoId: ${response.video?.id}")
            )
    }

    /**
     * firstOrError keeps only the first emission and fails if the stream ends empty. onErrorReturn
     * sits last, so stream errors, an empty stream and exceptions thrown inside map all become
     * Error results and the Single itself does not fail.
     */
    private fun fetchChannelPlayback(
        info: SChannelPlaybackInfo,
        mediaItem: MediaItem,
    ): Single<ContentResolverResult> =
        resolver.getChannelPlayback(
            info
        ).observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .map { response ->
                // A playback that carries an exception is reported as an error
                response.playback?.exception?.let { toPlaybackError(it) }
                    ?: buildChannelResult(response, mediaItem)
            }
            .onErrorReturn { toPlaybackError(it) }

    /**
     * Same chain as fetchChannelPlayback, but for video requests, ending in buildVideoResult.
     */
    private fun fetchVideoPlayback(
        info: SVideoPlaybackInfo,
        mediaItem: MediaItem,
    ): Single<ContentResolverResult> =
        resolver.getVideoPlayback(
            info
        ).observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
            .map { response ->
                // A playback that carries an exception is reported as an error
                response.playback?.exception?.let { toPlaybackError(it) }
                    ?: buildVideoResult(response, mediaItem)
            }
            .onErrorReturn { toPlaybackError(it) }
}
