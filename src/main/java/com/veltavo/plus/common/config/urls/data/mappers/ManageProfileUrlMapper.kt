/*
 * Turns a URL template and a profile id into a final URL by combining the injected protocol mapper
 * with placeholder substitution.
 */
package com.veltavo.plus.common.config.urls.data.mappers

import com.veltavo.newCommons.interfaces.Mapper

class ManageProfileUrlMapper(
    private val urlProtocolMapper: UrlProtocolMapper
) : Mapper<ManageProfileUrlMapper.Data, String> {

    data class Data(val url: String, val profileId: String)

    /*
     * The whole URL is protocol-mapped first, then {profile_id} is substituted.
     */
    override fun map(param: Data): String =
        urlProtocolMapper.applyProtocol(param.url)
            .replace(PROFILE_ID_PLACEHOLDER, param.profileId)

    private companion object {
        /**
         * String.replace swaps every occurrence; a template without this placeholder comes back
         * only protocol-mapped, with the profile id ignored.
         */
        const val PROFILE_ID_PLACEHOLDER = "{profile_id}"
    }
}
