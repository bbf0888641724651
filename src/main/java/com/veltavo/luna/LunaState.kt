package com.veltavo.luna

import com.veltavo.luna.templateengine.LunaComponent.RefreshType

/**
 * Cyclic state machine to maintain refresh transitions.
 *
 * Each state moves to the next one through the [StateCallback] it is given.
 */
sealed class LunaState {

    /**
     * Moves to [Reloading] and invokes the update request.
     */
    object Scheduling : LunaState() {

        /**
         * The state changes before the callback runs, so a request made from inside the callback
         * is handled by Reloading.
         */
        override fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            stateCallback.setState(Reloading)
            requestUpdateCallback.invoke()
        }
    }

    /**
     * Entered after [Scheduling] requested an update; any request moves to [Loading.Refresh].
     */
    object Reloading : LunaState() {

        /**
         * The request type is ignored; every request loads as a refresh.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: RefreshType) {
            stateCallback.setState(Loading.Refresh)
        }
    }

    /**
     * Moves to [Refreshing] while loading, otherwise to [Dispatching].
     */
    object Toggling : LunaState() {

        /**
         * Loading true moves to Refreshing; false moves to Dispatching.
         */
        override fun onLoadingChanged(loading: Boolean, stateCallback: StateCallback) {
            if (loading) {
                stateCallback.setState(Refreshing)
            } else {
                stateCallback.setState(Dispatching)
            }
        }
    }

    /**
     * Starting moves to [Dispatching], stopping moves to [Pending].
     */
    object Stopped : LunaState() {
        override fun onStart(stateCallback: StateCallback) {
            stateCallback.setState(Dispatching)
        }

        /**
         * The base onStop is empty, so this only moves to Pending.
         */
        override fun onStop(stateCallback: StateCallback) {
            super.onStop(stateCallback)
            stateCallback.setState(Pending)
        }
    }

    /**
     * Waits for a request, then moves to [Stopped].
     */
    object Pending : LunaState() {

        /**
         * Any request type returns to Stopped, so Stopped and Pending alternate until onStart.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: RefreshType) {
            stateCallback.setState(Stopped)
        }
    }

    /**
     * Moves to [Requesting] and invokes the update request.
     */
    object Refreshing : LunaState() {

        /**
         * As in Scheduling, the state is set before the callback so a nested request sees
         * Requesting.
         */
        override fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
            stateCallback.setState(Requesting)
            requestUpdateCallback.invoke()
        }
    }

    /**
     * Moves into [Stopped] as soon as a request is made.
     */
    object Requesting : LunaState() {

        /**
         * The request type is ignored here as well.
         */
        override fun onRequest(stateCallback: StateCallback, requestType: RefreshType) {
            stateCallback.setState(Stopped)
        }
    }

    /**
     * Moves to the [Loading] state matching the requested refresh type.
     */
    object Dispatching : LunaState() {

        /**
         * Every RefreshType has a branch; adding a type requires a new branch here and in
         * Dispatched.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: RefreshType) {
            stateCallback.setState(
                when (refreshType) {
                    RefreshType.REFRESH -> Loading.Refresh
                    RefreshType.PAGINATION -> Loading.Pagination
                    RefreshType.FILTER -> Loading.Filter
                }
            )
        }
    }

    /**
     * Loading states; starting moves to [Dispatching], stopping moves to [Dispatched].
     */
    sealed class Loading : LunaState() {

        /**
         * Both transitions apply to all three Loading subtypes, so which request started loading
         * is lost afterwards.
         */
        override fun onStart(stateCallback: StateCallback) {
            super.onStart(stateCallback)
            stateCallback.setState(Dispatching)
        }

        override fun onStop(stateCallback: StateCallback) {
            super.onStop(stateCallback)
            stateCallback.setState(Dispatched)
        }

        /**
         * Loading for a filter request.
         */
        object Filter : Loading()

        /**
         * Loading for a refresh request.
         */
        object Refresh : Loading()

        /**
         * Loading for a pagination request.
         */
        object Pagination : Loading()
    }

    /**
     * Entered when loading stops; a new request moves to the matching [Loading] state.
     */
    object Dispatched : LunaState() {

        /**
         * Same mapping as Dispatching, so a finished load can start another of any type.
         */
        override fun onRequest(stateCallback: StateCallback, refreshType: RefreshType) {
            stateCallback.setState(
                when (refreshType) {
                    RefreshType.REFRESH -> Loading.Refresh
                    RefreshType.PAGINATION -> Loading.Pagination
                    RefreshType.FILTER -> Loading.Filter
                }
            )
        }
    }

    /**
     * Called when an update is requested.
     */
    open fun requestUpdate(stateCallback: StateCallback, requestUpdateCallback: () -> Unit) {
    }

    /**
     * Specifies the start of a refresh state.
     */
    open fun onStart(stateCallback: StateCallback) {
    }

    /**
     * Called with the type of refresh requested.
     */
    open fun onRequest(stateCallback: StateCallback, requestType: RefreshType) {
    }

    /**
     * Called when the loading flag changes.
     */
    open fun onLoadingChanged(loading: Boolean, stateCallback: StateCallback) {
    }

    /**
     * Called when the current state is stopped.
     */
    open fun onStop(stateCallback: StateCallback) {
    }
}
