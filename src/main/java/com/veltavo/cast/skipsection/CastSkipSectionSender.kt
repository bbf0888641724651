/*
 * Turns a skip-section choice into its cast message and sends it through the cast interactor, but
 * only while a cast session is connected.
 */
package com.veltavo.cast.skipsection

import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.skipsection.SkipSectionController

class CastSkipSectionSender(
    private val castInteractor: CastInteractor
) {
    fun sendSkipType(skipType: SkipSectionController.SkipType) {
        if (castInteractor.isConnected()) {
            // The when is used as a value with no else branch, so each new SkipType needs its own
            // message here before the code compiles.
            castInteractor.sendMessage(
                when (skipType) {
                    SkipSectionController.SkipType.SKIP_INTRO -> SkipSectionMessages.skipIntro()
                    SkipSectionController.SkipType.SKIP_RECAP -> SkipSectionMessages.skipRecap()
                }
            )
        }
    }
}
