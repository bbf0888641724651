package com.veltavo.luna.components

/** Marks a screen of the app that the Luna SDK's flows (the splash, its sign-in route) run in. */
interface LunaComponent
