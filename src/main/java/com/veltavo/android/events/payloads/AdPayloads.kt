package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** An ad break started or ended, for the event stream. */
class AdBreakPayload : IDiscoveryPayload

/** An ad of a break started or ended, for the event stream. */
class AdPayload : IDiscoveryPayload

/** The beacon of an ad break (its tracking call), for the event stream. */
class AdBreakBeaconPayload : IDiscoveryPayload

/** The beacon of an ad, for the event stream. */
class AdBeaconPayload : IDiscoveryPayload

/** The beacon of an Amazon A9 (Amazon Publisher Services) ad request, for the event stream. */
class AmazonA9Payload : IDiscoveryPayload

/** The beacon of a video view, for the event stream. */
class VideoViewBeaconPayload : IDiscoveryPayload

/** A chapter of the video started, for the event stream. */
class ChapterPayload : IDiscoveryPayload
