package com.veltavo.plus.legacy.consent

/** A consent group's status, by the consent SDK's status value. */
enum class ConsentValue(val value: Int) {
    GIVEN(1),
    NOT_GIVEN(0),
    NOT_COLLECTED(-1),
}
