/*
 * Renders the subscription journey UI from a JourneyState. JourneyStateFlowContent collects the
 * state flow and sends the system back press to the current state's own handler. It then passes
 * each state to JourneyStateContent, which picks one composable per state type.
 */
package com.veltavo.plus.presentation.compositions

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.veltavo.plus.layouts.presentation.models.LayoutModel
import com.veltavo.plus.subscription.journey.ui.components.SectionDivider
import com.veltavo.plus.subscription.journey.ui.compositions.JourneyDialogComposition
import com.veltavo.plus.subscription.journey.ui.compositions.JourneyMessageComposition
import com.veltavo.plus.subscription.journey.ui.compositions.JourneyProgressComposition
import com.veltavo.plus.subscription.journey.ui.compositions.PlanSelectionContent
import com.veltavo.plus.subscription.journey.ui.compositions.renderJourney
import com.veltavo.plus.subscription.journey.ui.states.JourneyState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun JourneyStateContent(
    state: JourneyState,
    onBack: () -> Unit = {},
    windowSize: LayoutModel
) {
    // Branches are tested in order, and any other JourneyState subtype falls to the placeholder
    // message. Only the dialog branch receives onBack.
    when (state) {
        is JourneyState.ContentState -> PlanSelectionContent(state, windowSize)

        is JourneyState.DialogState -> JourneyDialogComposition(state, onBack)

        is JourneyState.ErrorState -> renderJourney(state)

        is JourneyState.LoadingState -> SectionDivider()

        is JourneyState.ProgressState -> JourneyProgressComposition(state.progress)

        else -> JourneyMessageComposition("not defined state!")
    }
}

@Composable
fun JourneyStateFlowContent(
    stateFlow: StateFlow<JourneyState>,
    onBack: () -> Unit = {},
    windowSize: LayoutModel
) {
    // The flow's current value is the first value shown before collection.
    val currentState = stateFlow.collectAsState()

    // The handler reads the state at press time, so back always follows the latest state.
    // onBackPressed returns a function, which is then invoked. The onBack parameter plays no part
    // here; it is only passed on.
    BackHandler {
        currentState.value.onBackPressed().invoke()
    }

    JourneyStateContent(currentState.value, onBack, windowSize = windowSize)
}
