package com.veltavo.debugoverlay

// The debug overlay's confirmation step, as its resolvers look it up in a Koin scope by type; the first commit
// gives them no members.

/** Where the overlay goes once a debug action is confirmed. */
class ConfirmationNavigator

/** Whether a debug action waits for confirmation. */
class ConfirmationState

/** The confirmation step's view model. */
class ConfirmationViewModel
