package com.veltavo.luna.presentation

/** A screen of the page SDK that owns parts (such as its toolbar) to release when it is destroyed. */
abstract class LunaBaseScreen : LunaBaseActivity()
