package com.veltavo.plus.config.data.api.models

/** The stored backend config (what ApiConfigPersistence reads and saves); nothing reads its fields yet. */
class ApiConfig
