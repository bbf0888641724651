/*
 * Builds the cast feature's Koin graph: one CastInteractor per Koin app, backed by the cast
 * framework's shared context where it can be had and by the no-op interactor otherwise, and one
 * CastClient2 made of its three sub-clients. The public castInteractor(context) looks the
 * interactor up in an already installed app and installs the module only on a miss. The private
 * builder creates a single StatusHandler, coordinator, app id provider and media loader and hands
 * the same instances to several handlers, so they all follow one session and one stream of remote
 * statuses.
 */
package com.veltavo.player.cast.di

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.veltavo.common.isCastSupported
import com.veltavo.player.cast.CastEventsCoordinator
import com.veltavo.player.cast.CastMediaLoader
import com.veltavo.player.cast.audio.CastAudioHandler
import com.veltavo.player.cast.button.CastButtonBinder2
import com.veltavo.player.cast.captions.CastCaptionsHandler
import com.veltavo.player.cast.channel.CastMessageRouter
import com.veltavo.player.cast.client.AudioClientImpl
import com.veltavo.player.cast.client.CastClient2
import com.veltavo.player.cast.client.CastClientImpl
import com.veltavo.player.cast.client.CommandClientImpl
import com.veltavo.player.cast.client.InteractorClientImpl
import com.veltavo.player.cast.command.RemoteCommandHandler
import com.veltavo.player.cast.dialog.CastDialogHelper
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.player.cast.interactor.CastInteractorImpl
import com.veltavo.player.cast.interactor.NoOpCastInteractor
import com.veltavo.player.cast.receiver.StatusHandler
import com.veltavo.player.cast.utils.CastAppIdProvider
import com.veltavo.player.cast.utils.SchedulerProvider
import org.koin.dsl.module

/**
 * The cast module's definitions (installed through [CastKoinManager]): the interactor over the cast framework's
 * session where the device can cast, else the one that does nothing, and the client over it.
 */
internal val castModule = module {
    single<CastInteractor> {
        val context = get<Context>()
        // Any exception from getSharedInstance becomes null, so a device whose framework fails to
        // start falls back exactly like one that cannot cast.
        val castContext = if (context.isCastSupported()) runCatching { CastContext.getSharedInstance(context) }.getOrNull() else null
        // As a single, the choice between the real and the no-op interactor is made once and kept
        // for the life of the Koin app.
        castContext?.let { castInteractor(context, it) } ?: NoOpCastInteractor()
    }
    single<CastClient2> { CastClientImpl(get(), AudioClientImpl(get()), InteractorClientImpl(get()), CommandClientImpl(get())) }
}

/**
 * Each collaborator gets the same session manager, so commands, loading, messages and track
 * handling all act on whichever session is current when they run.
 */
private fun castInteractor(context: Context, castContext: CastContext): CastInteractor {
    val sessionManager = castContext.sessionManager
    // The receiver id is read from the cast options on every call rather than copied here.
    val appIdProvider = CastAppIdProvider { castContext.castOptions.receiverApplicationId }
    // One status handler feeds the coordinator and both track handlers; separate instances would
    // each need their own remote client attached.
    val statusHandler = StatusHandler()
    val coordinator = CastEventsCoordinator(sessionManager, statusHandler, appIdProvider)
    val schedulers = SchedulerProvider.create()
    // The app's visible label is resolved once, at build time, and passed to the loader as a plain
    // string.
    val loader = CastMediaLoader(sessionManager, context.applicationInfo.loadLabel(context.packageManager).toString())
    // The same loader instance goes to RemoteCommandHandler and to the interactor, so both load
    // through one object.
    return CastInteractorImpl(
        coordinator,
        CastButtonBinder2(context, appIdProvider),
        RemoteCommandHandler(sessionManager, loader),
        CastDialogHelper(),
        CastAudioHandler(sessionManager, statusHandler, coordinator, schedulers),
        CastCaptionsHandler(sessionManager, statusHandler, coordinator, schedulers),
        loader,
        CastMessageRouter(sessionManager),
    )
}

/** The cast module's interactor; the module is installed, with [context], on first use. */
fun castInteractor(context: Context): CastInteractor =
    CastKoinManager.getKoinApp()?.getOrNull<CastInteractor>() ?: run {
        // Installing registers the context and the definitions above; only then can the interactor
        // be built.
        CastKoinManager.installModule(context, castModule)
        // After installing, the interactor comes from CastInteractor.getInteractor, not from the
        // Koin lookup used before.
        CastInteractor.getInteractor()
    }
