package com.veltavo.presenter

/** What the player presenters hand on: that an event of the stream's kind happened, with no payload. */
class PresenterEvents {
    enum class Event { EVENT }
}
