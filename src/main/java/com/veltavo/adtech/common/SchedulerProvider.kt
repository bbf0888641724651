package com.veltavo.adtech.common

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** Supplies the scheduler that blocking work (network, disk) runs on. */
interface SchedulerProvider {

    fun io(): Scheduler

    companion object {
        fun create(): SchedulerProvider = object : SchedulerProvider {
            override fun io(): Scheduler = Schedulers.io()
        }
    }
}
