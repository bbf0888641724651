/*
 * Declares the suspend read and write for the config row, in the Java shape Kotlin gives suspend
 * functions: a trailing Continuation and an Object return.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.daos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavo.player.downloadmanager.config.infrastructure.database.models.ConfigEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigDao {
    @Nullable Object getConfig(@NonNull Continuation<? super ConfigEntity> continuation);

    @Nullable Object insertConfig(@NonNull ConfigEntity configEntity,
                                  @NonNull Continuation<? super Unit> continuation);
}
