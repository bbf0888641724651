package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonIgnore
import com.github.jasminb.jsonapi.annotations.Type

/**
 * How to play a video: its streams, or the error that prevented playback.
 */
@Type("videoPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
class SVideoPlaybackV3 : SBaseObject() {
    var streaming: List<SStreaming>? = null

    /** Set by the client when the playback request failed. */
    @JsonIgnore
    var exception: RetrofitException? = null
}
