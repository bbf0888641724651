package com.veltavo.luna.presentation.dialog

import android.app.Activity

/** Opens the SDK's alert dialogs in [dialogActivity], a [LunaBaseDialogActivity]. */
class DialogController(val dialogActivity: Class<out Activity>)
