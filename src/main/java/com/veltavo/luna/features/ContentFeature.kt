/*
 * Acts as a facade over content use cases: each public method forwards to one stored use case. For
 * links, videos and channels it maps the result into a core data model through that model's from
 * function. Results come back as RxJava Single, Flowable or Completable streams, or from suspend
 * functions for the restriction profile and continue-watching removal. The feature extends
 * BaseFeature with a Unit config and initializes itself when constructed.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.FavoriteType
import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.domain.usecases.ContentRestrictionLevelsUseCase
import com.veltavo.luna.domain.usecases.GetChannelUseCase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.domain.usecases.GetShowRouteUrlUseCase
import com.veltavo.luna.domain.usecases.GetShowUseCase
import com.veltavo.luna.domain.usecases.GetVideoUseCase
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.luna.domain.usecases.RemoveFromContinueWatchingUseCase
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import com.veltavo.luna.domain.usecases.favorites.GetFavoritesUseCase
import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import com.veltavo.luna.domain.usecases.language.GetSupportedLanguagesUseCase
import com.veltavo.luna.domain.usecases.user.GetFirstVideoForShowUseCase
import com.veltavo.luna.domain.usecases.user.GetVideoByShowAltIdUseCase
import com.veltavo.luna.features.content.ContentModel
import com.veltavo.luna.features.content.DefaultContentModel
import com.veltavo.plus.business.profile.domain.models.BusinessProfile
import io.reactivex.Completable
import retrofit2.Response

class ContentFeature(
    getCollectionUseCase: GetCollectionUseCase,
    searchVideosUseCase: SearchVideosUseCase,
    searchShowsUseCase: SearchShowsUseCase,
    getSupportedLanguagesUseCase: GetSupportedLanguagesUseCase,
    addFavoriteUseCase: AddFavoriteUseCase,
    getFavoritesUseCase: GetFavoritesUseCase,
    removeFavoritesUseCase: RemoveFavoriteUseCase,
    getNextVideosUseCase: GetNextVideosUseCase,
    updateItemsUseCase: UpdateItemsUseCase,
    getShowUseCase: GetShowUseCase,
    getVideoUseCase: GetVideoUseCase,
    getChannelUseCase: GetChannelUseCase,
    getFirstVideoForShowUseCase: GetFirstVideoForShowUseCase,
    getShowRouteUrlUseCase: GetShowRouteUrlUseCase,
    getLinkUseCase: GetLinkUseCase,
    getPageFromUrlUseCase: GetPageFromUrlUseCase,
    getActiveVideoForShowUseCase: GetVideoByShowAltIdUseCase,
    getPageRefreshStrategyUseCase: GetPageRefreshStrategyUseCase,
    contentRestrictionLevelsUseCase: ContentRestrictionLevelsUseCase,
    removeFromContinueWatchingUseCase: RemoveFromContinueWatchingUseCase
) : BaseFeature<Unit>() {
    private val collection = getCollectionUseCase
    private val supportedLanguages = getSupportedLanguagesUseCase
    private val addFavorite = addFavoriteUseCase
    private val removeFavorite = removeFavoritesUseCase
    private val updateItems = updateItemsUseCase
    private val getVideoUseCase = getVideoUseCase
    private val channel = getChannelUseCase
    private val getLinkUseCase = getLinkUseCase
    private val contentRestrictionLevels = contentRestrictionLevelsUseCase
    private val removeFromContinueWatching = removeFromContinueWatchingUseCase

    /**
     * A mutable content model that starts as a DefaultContentModel; it is internal, so code
     * elsewhere in the module can replace it.
     */
    internal var content: ContentModel = DefaultContentModel()
    /**
     * Initializing here means configure or applyConfig would later fail BaseFeature's
     * single-initialization check.
     */
    init {
        initialize(Unit)
    }

    /**
     * Fetches the link by alias and converts the use case's result with Link.from, so callers only
     * see the core Link type.
     */
    fun getLinkByAlias(alias: String): io.reactivex.Single<Link> =
        getLinkUseCase.getLink(alias).map { Link.from(it) }

    /**
     * The use case's Flowable is passed through unchanged; unlike the link, video and channel
     * calls, there is no mapping step.
     */
    fun getCollection(alias: String): io.reactivex.Flowable<Collection2> =
        collection.getCollectionByAlias(alias)

    fun getSupportedLanguages(): io.reactivex.Single<List<Language>> =
        supportedLanguages.execute()

    /**
     * Because this is a Flowable, every value the use case emits goes through Video.from, not only
     * the first one.
     */
    fun getVideo(videoId: String): io.reactivex.Flowable<Video> =
        getVideoUseCase.getVideo(videoId).map { Video.from(it) }

    /**
     * Each emitted channel is converted with Channel.from, in the same way as getVideo.
     */
    fun getChannel(channelId: String): io.reactivex.Flowable<Channel> =
        channel.getChannel(channelId).map { Channel.from(it) }

    /**
     * The use case's Completable is returned as it is, so completion and errors reach the caller
     * directly.
     */
    fun addFavorite(favoriteType: FavoriteType, id: String): Completable =
        addFavorite.execute(favoriteType, id)
    fun removeFavorite(favoriteType: FavoriteType, id: String): Completable =
        removeFavorite.execute(favoriteType, id)
    /**
     * Accepts any number of updates and publishes them together as one list.
     */
    fun updateItemModels(vararg itemUpdateModel: ItemUpdateModel) {
        // toList turns the vararg array into a List; a call with no arguments still publishes,
        // with an empty list.
        updateItems.publishItemUpdates(itemUpdateModel.toList())
    }
    /**
     * Returns the whole BusinessProfile from getProfile, not a separate set of levels.
     */
    suspend fun getContentRestrictionLevels(): BusinessProfile = contentRestrictionLevels.getProfile()

    /**
     * The raw Retrofit response is returned, so callers must check its status themselves; a null
     * id is sent as an empty one.
     */
    suspend fun removeFromContinueWatching(fpid: String?): Response<Void> =
        removeFromContinueWatching.submit(fpid.orEmpty())
}
