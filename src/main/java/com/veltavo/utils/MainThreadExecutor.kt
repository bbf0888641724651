package com.veltavo.utils

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executor

/** Runs tasks on the main thread: at once when called there, else posted to it. */
object MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
    }
}

/** Adds this subscription to [disposables], so it is disposed with them. */
fun Disposable.disposeWith(disposables: CompositeDisposable): Disposable = addTo(disposables)
