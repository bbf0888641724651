/*
 * Four payload-free actions, sealed so that a when over them can be exhaustive.
 */
package com.veltavo.plus.presentation.models

sealed class SimpleAction {
    object Cancel : SimpleAction()
    object Confirm : SimpleAction()
    object Retry : SimpleAction()
    object Dismiss : SimpleAction()
}
