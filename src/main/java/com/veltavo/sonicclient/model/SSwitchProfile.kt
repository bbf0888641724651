package com.veltavo.sonicclient.model

/**
 * Body of a profile action: the user, the profile and the show it concerns.
 */
class SSwitchProfile(val userId: String?, val profileId: String?, val showId: String?)
