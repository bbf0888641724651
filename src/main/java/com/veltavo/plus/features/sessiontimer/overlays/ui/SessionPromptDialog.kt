package com.veltavo.plus.features.sessiontimer.overlays.ui

/** The player's session timer prompt: the full-window dialog left only through its button. */
typealias SessionPromptDialog = SessionTimerDialog
