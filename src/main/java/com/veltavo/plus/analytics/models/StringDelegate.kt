package com.veltavo.plus.analytics.models

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A text property of the screen state that reads "" until it is set. */
class StringDelegate : ReadWriteProperty<Any?, String> {
    private var value = ""

    override fun getValue(thisRef: Any?, property: KProperty<*>): String = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        this.value = value
    }
}
