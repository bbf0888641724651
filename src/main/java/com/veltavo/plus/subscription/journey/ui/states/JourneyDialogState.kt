package com.veltavo.plus.subscription.journey.ui.states

/** The journey's full-screen dialog (the confirmation of a purchased plan). */
sealed class JourneyDialogState {
    /**
     * Its background image, the two detail values shown under their labels, the highlighted price
     * and what its button does.
     */
    data class Content(
        val imageUrl: String,
        val firstDetail: String,
        val secondDetail: String,
        val highlight: Highlight,
        val onButtonClick: () -> Unit,
    ) : JourneyDialogState()

    /** The dialog's highlighted value (the plan's price), as shown. */
    data class Highlight(val displayText: String)
}
