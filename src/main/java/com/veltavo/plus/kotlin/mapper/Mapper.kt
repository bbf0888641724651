package com.veltavo.plus.kotlin.mapper

/**
 * Converts one model into another.
 */
interface Mapper<in A, out B> {
    fun map(param: A): B
}
