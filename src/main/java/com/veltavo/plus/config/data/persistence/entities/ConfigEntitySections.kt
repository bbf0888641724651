package com.veltavo.plus.config.data.persistence.entities

/** The stored config's sections, as ConfigDao reads them one at a time; nothing reads their fields yet. */
object ConfigEntitySections {
    class ConfigEntitySection
}
