/*
 * Supplies the composable body of the item info dialog. On each pass it either skips the group or
 * reads the card model from the dialog's info holder and renders its metadata with the current
 * theme's dimensions.
 */
package com.veltavo.plus.presentation.dialogs

import androidx.compose.runtime.Composer
import com.veltavo.plus.common.ui.compositions.metadata.metadataComposable
import com.veltavo.plus.common.ui.theme.AppDimensions2
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

class ItemInfoDialogContentLambda(private val dialog: ItemInfoDialog) : Function2<Composer, Int, Unit> {
    /**
     * For example, changed = 2 gives (2 and 11) xor 2 = 0, so composer.h() decides. changed = 3
     * gives 1, and the content is always rendered.
     */
    private fun renderContent(composer: Composer, changed: Int) {
        // Skip the group when nothing changed since the last composition
        if (((changed and 11) xor 2) == 0 && composer.h()) {
            composer.F()
        } else {
            val cardModel = dialog.getItemInfoHolder()?.getCardModel()
            // If the holder or its card model is null, this pass emits nothing.
            if (cardModel != null) {
                // Last arguments: composer, stability flags of the parameter types, defaults mask
                metadataComposable(
                    null,
                    cardModel,
                    AppThemeAccessors.getTheme(composer, 8).getSizes().getDimensions(),
                    composer,
                    VideoCardModel.stable shl 3 or (AppDimensions2.stable shl 6),
                    1
                )
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        renderContent(composer, changed)
    }
}
