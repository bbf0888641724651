package com.veltavo.videoplayer

/** A stream other components push into and the player's subscribers read; nothing is kept for later ones. */
typealias Store<T> = ValueRelay<T>

/** A stream that keeps its latest value and replays it to each new subscriber. */
typealias StateStore<T> = StateObservable<T>
