/*
 * Checks how CastRequestMapper.toCastRequest turns a MediaItem2 and a player duration into a cast
 * request. The first test fills every metadata field and expects each one carried into the
 * request. It also expects the player's 90_000 ms to win over the metadata's 60_000. The second
 * test covers the fallbacks: an unknown player duration, and an item with no metadata at all.
 */
package com.veltavo.cast

import com.veltavo.player.cast.data.CastContentData
import com.veltavo.videoplayer.CastDefaults
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CastRequestMapperTest {

    @Test
    fun `a live item maps to a live request with its metadata and the player duration`() {
        val item = MediaItem2(
            id = "video-1",
            title = "Finale",
            metadata = MediaItem2.Metadata(
                streamType = MediaItem2.StreamType.LIVE,
                imageUrl = "https://img/1.jpg",
                description = "The last one",
                artUrl = "https://img/art.jpg",
                defaultLanguage = "en",
                duration = MediaItem2.Duration(60_000)
            )
        )

        // The player duration of 90_000 differs from the metadata's 60_000, so the 90_000 expected
        // in CastMetadata shows which source wins.
        val request = CastRequestMapper.toCastRequest(item, 90_000)

        assertEquals("video-1", request.contentId)
        assertEquals("Finale", request.contentTitle)
        assertEquals(CastContentData.ContentType.Live, request.contentType)
        assertEquals("https://img/1.jpg", request.imageUrl)
        // The art URL and default language are expected nested in CastMetadata, with the image
        // width and height taken from CastDefaults rather than from the item.
        assertEquals(
            CastContentData.CastMetadata(
                "The last one",
                "https://img/art.jpg",
                CastContentData.CastMetadata.ContentMetadata("en", CastDefaults.imageWidth, CastDefaults.imageHeight),
                90_000
            ),
            request.castMetadata
        )
    }

    @Test
    fun `an unknown player duration falls back to the metadata duration, then to zero`() {
        val withMetadata = MediaItem2(id = "v", metadata = MediaItem2.Metadata(duration = MediaItem2.Duration(60_000)))
        // A player duration of -1 counts as unknown, so the metadata's 60_000 is expected instead.
        assertEquals(60_000L, CastRequestMapper.toCastRequest(withMetadata, -1).castMetadata.durationMs)

        // An item with no metadata is expected to give OnDemand, empty strings, a null image and a
        // duration of 0.
        val bare = CastRequestMapper.toCastRequest(MediaItem2(id = "v"), 0)
        assertEquals(0L, bare.castMetadata.durationMs)
        assertEquals(CastContentData.ContentType.OnDemand, bare.contentType)
        assertEquals("", bare.contentTitle)
        assertEquals("", bare.castMetadata.description)
        assertEquals("", bare.castMetadata.contentMetadata.defaultSpokenLanguage)
        assertNull(bare.imageUrl)
    }
}
