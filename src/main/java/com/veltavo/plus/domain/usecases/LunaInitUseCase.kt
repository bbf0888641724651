/*
 * Declares a class with no members, constructed with a LunaSdk instance.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk

class LunaInitUseCase(lunaSDK: LunaSdk)
