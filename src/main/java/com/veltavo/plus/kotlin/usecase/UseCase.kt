package com.veltavo.plus.kotlin.usecase

/**
 * Marks a use case from an input of type P to a result of type R; each sub-interface names its call.
 */
interface UseCase<in P, out R>
