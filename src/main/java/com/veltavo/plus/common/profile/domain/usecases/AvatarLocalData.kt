package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.Avatar

/**
 * Class responsible to keep the <i>Avatar</i> objects in memory.
 */
class AvatarLocalData constructor(lunaSDK: LunaSdk) {
    /**
     * Starts empty; the list is only replaced wholesale, never merged.
     */
    var avatars: List<Avatar> = emptyList()
}
