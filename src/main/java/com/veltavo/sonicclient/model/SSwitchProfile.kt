package com.veltavo.sonicclient.model

/**
 * Body of a profile switch: the user, the profile to switch to and the PIN it is protected with
 * (SonicRepository.switchProfile hands it in).
 */
class SSwitchProfile(val userId: String?, val profileId: String?, val pin: String?)
