/*
 * Declares no members; the Luna SDK argument is not stored.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.luna.LunaSdk

class LunaSdkRepository(lunaSDK: LunaSdk)
