package com.veltavo.adtech.playeroverlays.interactiveads.brightline.presenter

/** Presents BrightLine's interactive ads; its adapter publishes the presenter's [State]s. */
interface BrightLinePresenter {
    /** A state of the presenter, as its adapter publishes it. */
    interface State
}
