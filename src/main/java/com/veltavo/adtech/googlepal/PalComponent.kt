package com.veltavo.adtech.googlepal

import com.veltavo.adtech.googlepal.adapter.PalAdapter
import com.veltavo.adtech.googlepal.module.PalModule

/** The PAL integration as built by [PalComponentFactory]: its ad module and its adapter. */
interface PalComponent {
    val adModule: PalModule.Factory
    val adapter: PalAdapter
}
