package com.veltavo.plugin

/** A plugin attached to the player, whose input PlayerInputHandler handles for a lifecycle. */
interface PlayerPlugin
