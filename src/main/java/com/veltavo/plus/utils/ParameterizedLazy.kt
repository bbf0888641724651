package com.veltavo.plus.utils

/**
 * A generic class that provides a way of initializing lazy values with parameters passed in.
 */
class ParameterizedLazy<IN : Any, OUT : Any>(private val initializer: (IN) -> OUT) {

    /**
     * Set once, on the first get call, and never reset, so later arguments are ignored.
     */
    private lateinit var value: OUT

    /**
     * Returns the initialized value based on if the value was lazy initialized yet or not. If the
     * lazy initialization has already occurred, the value is re-used whatever arguments are
     * passed.
     */
    operator fun get(args: IN): OUT {
        // The check and the assignment are not synchronized, so two threads calling get at the
        // same time can both run the initializer.
        if (!::value.isInitialized) {
            value = initializer(args)
        }
        return value
    }
}
