package com.veltavo.plus.di

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import com.veltavo.plus.toolbars.presentation.viewmodel.ToolbarViewModel
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.luna.mobile.presentation.LunaMainPortraitActivity
import com.veltavo.luna.mobile.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import org.robolectric.android.controller.ActivityController
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.core.graphics.ColorUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.splash.domain.usecases.ResolveContentRegionUseCase
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowView
import java.io.File
import java.time.Duration

/**
 * The app as its start joins it: the application (GooglePlayMobileApplication) has started Koin with
 * its module lists and plugins; the app's config points at the backend stand-in on this machine (its Mux collector too).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = GooglePlayMobileApplication::class,
    shadows = [ShadowSoLoader::class, ShadowProviderInstaller::class],
    instrumentedPackages = ["com.facebook.soloader", "com.google.android.gms.security"],
)
abstract class AppOnBackendTest {
    /** The data the backend stand-in serves (a test may serve its own). */
    protected open val backendData = File(BackendStandIn.DEFAULT_DATA)
    protected val backend by lazy { BackendStandIn(0, backendData) }
    protected val koin: Koin get() = GlobalContext.get()

    @Before
    fun pointTheAppAtTheBackend() = pointTheAppAt(backend)

    /** Starts [standIn] and points the app's config at it (a test may switch to another one). */
    protected fun pointTheAppAt(standIn: BackendStandIn) {
        val url = standIn.start()
        loadKoinModules(module {
            single<LocalConfigDataSource> { LocalConfigDataSource { DplusApacConfigProvider().config.copy(url = url, muxCollectorUrl = "${url}mux") } }
        })
    }

    /** Opens the app's realm on the backend, as the splash flow does. */
    protected fun openRealm() = runBlocking { koin.get<ResolveContentRegionUseCase>()().getOrThrow() }

    /** The config's features as the backend would serve them changed (age restriction, PIN restriction, session timer...). */
    protected fun features(change: FeaturesConfig.() -> FeaturesConfig) = runBlocking {
        val cache = koin.get<ConfigCache2>()
        val config = cache.getConfig() ?: com.veltavo.plus.config.domain.models.Config()
        cache.saveConfig(config.copy(features = (config.features ?: FeaturesConfig()).change()))
    }

    /** A resumed activity with the app's Material theme, as the app's screens have. */
    protected fun themedScreen(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Base_Theme_IPTVLauncher) }.setup().get()

    /** The app's page screen (its LunaPageLoaderFragment) opened on [url] in a themed activity. */
    protected fun showPageScreen(url: String): LunaPageLoaderFragment {
        val activity = themedScreen()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val screen = LunaPageLoaderFragment().apply { arguments = PageArguments(PageLoadRequest(url = url)).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(container.id, screen).commitNow()
        return screen
    }

    /** The app's page navigation opens [url]; the page screen it starts is created and resumed. */
    protected fun openModalPage(url: String): ActivityController<LunaModalPortraitActivity> {
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = url))
        return Robolectric.buildActivity(
            LunaModalPortraitActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup()
    }

    /** The main screen the page SDK opens (LunaSdk.start), with its nav bar's tab titled [tab] picked when one is named. */
    protected fun openMainScreen(tab: String? = null): LunaMainPortraitActivity {
        val app = RuntimeEnvironment.getApplication()
        koin.get<LunaSdk>().start(app)
        val main = Robolectric.buildActivity(LunaMainPortraitActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        if (tab != null) {
            val navBar = main.requireViewById<BottomNavigationView>(ViewIds.lunaNavBar)
            navBar.selectedItemId = (0 until navBar.menu.size()).single { navBar.menu.getItem(it).title == tab }
        }
        return main
    }

    /** With a network: opens the realm and starts the page SDK, as the splash does. */
    protected fun startTheSdkOnline() {
        goOnline()
        openRealm()
        val initialized = koin.get<LunaSdkInitializer>().initialize().test()
        awaitMain { initialized.completions() + initialized.errorCount() > 0 }
        initialized.assertComplete()
    }

    /** The device is online (Robolectric's default network is not validated). */
    protected fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** Runs the launcher (started with [intent], when given) until the splash starts the next screen, the main one, and opens it. */
    internal fun launchToMainScreen(intent: Intent? = null): LunaMainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        assertTrue(splash.isFinishing)
        return Robolectric.buildActivity(
            Class.forName(next!!.component!!.className).asSubclass(LunaMainActivity::class.java), next,
        ).setup().get()
    }

    /** The name the main screen's home toolbar shows on its profile icon (the active profile's). */
    protected fun toolbarProfileName(): String {
        val toolbar = koin.get<ToolbarViewModel>()
        val scope = MainScope()
        try {
            toolbar.bind(scope)
            toolbar.onResume()
            val state = toolbar.getState() as StateFlow<HomeToolbarItem>
            awaitMain { state.value is HomeToolbarItem.Content }
            val icon = (state.value as HomeToolbarItem.Content).icons.single() as HomeToolbarIcon.ProfileIcon
            return icon.homeToolbarIconState.contentDescriptor
        } finally {
            scope.cancel()
        }
    }

    @After
    fun stopTheAppAndBackend() {
        backend.stop()
        stopKoin()
        // A test that drew frame by frame leaves the next one drawn only where it asks.
        if (ShadowView.useRealGraphics()) ShadowView.setUseRealDrawTraversals(false)
    }
}

/** A finger drags across [view], from its middle a third down, by [dx] and [dy]. */
fun drag(screen: FragmentActivity, view: View, dx: Float, dy: Float) {
    val (x, y) = IntArray(2).also(view::getLocationInWindow).let { it[0] + view.width / 2f to it[1] + view.height / 3f }
    val time = SystemClock.uptimeMillis()
    (0..10).forEach { step ->
        val action = if (step == 0) MotionEvent.ACTION_DOWN else if (step == 10) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
        screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, x + step * dx / 10, y + step * dy / 10, 0))
    }
}

/** Runs the main looper until [condition] holds (thirty seconds at most). */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Waits for [condition], letting the main thread's clock run on (delayed posts come due). */
fun awaitPausing(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    assertTrue("timed out", condition())
}

/**
 * The contrast between the lightest and the darkest colour drawn in [bounds] (in the window; the view's own by default)
 * as this view's window draws (GraphicsMode NATIVE): a text drawn there reads from 4.5 up.
 */
fun View.drawnContrast(bounds: Rect = Rect().also(::getGlobalVisibleRect)): Double {
    val shot = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888).also { rootView.draw(Canvas(it)) }
    val luminances = (bounds.left until bounds.right).flatMap { x -> (bounds.top until bounds.bottom).map { y -> ColorUtils.calculateLuminance(shot.getPixel(x, y)) } }
    return (luminances.max() + 0.05) / (luminances.min() + 0.05)
}
