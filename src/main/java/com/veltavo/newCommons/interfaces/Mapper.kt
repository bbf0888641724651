package com.veltavo.newCommons.interfaces

/** Maps a value of one model to another. */
interface Mapper<in A, out B> {
    fun map(param: A): B
}
