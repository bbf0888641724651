package com.veltavo.partners

import android.view.ViewGroup

/** Shows the partner's logo over the player, in the container it is given. */
interface PartnerLogoLoader {
    fun setPartnerName(name: String?)
    fun setLogoContainer(group: ViewGroup?)
}
