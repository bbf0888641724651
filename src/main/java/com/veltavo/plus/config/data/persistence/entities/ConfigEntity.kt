package com.veltavo.plus.config.data.persistence.entities

/** The stored config (what ConfigDao reads and saves); nothing reads its fields yet. */
class ConfigEntity
