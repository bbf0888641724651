package com.veltavo.plus.ui.components.factories.hero

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.common.presentation.main.viewmodels.MainViewModel
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.views.hero.DefaultHeroView
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Browse job: a page's primary hero shows its show, with the call-to-action the user's sign-in state gives. */
@RunWith(RobolectricTestRunner::class)
class HeroTemplateTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        val onMain = dispatchersOn(Dispatchers.Main)
        val heroModule = module {
            single {
                HeroCtaViewModel(
                    onMain, ObserveUserLoginStateUseCase(get()),
                    object : GetIapEnabledUseCase { override suspend fun invoke() = false },
                    object : IsSignUpAllowedUseCase { override suspend fun invoke() = Result.success(true) },
                )
            }
            viewModel { MainViewModel() }
        }
        val koin = startLunaOnBackend(backend, heroModule)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun primaryHeroShowsTheShowWithTheCtaOfTheSignInState() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = componentArguments(activity)
        val show = Channel2(
            name = "Deep Sea", description = "Whales up close",
            genres = listOf(SeasonModel(name = "Nature"), SeasonModel(name = "Ocean")),
        )
        val item = CollectionItem("s1", ComponentType.MovieKind, channel2 = show)

        val component = HeroTemplateFactory().buildPage("hero-primary").apply { componentItems = listOf(item) }
        val renderer = component.templates.single()
        val view = renderer.createViewHolder(arguments).apply { bind(renderer) }.itemView
        shadowOf(Looper.getMainLooper()).idle()

        val binding = (view as DefaultHeroView).binding
        assertEquals("Deep Sea", binding.title.text.toString())
        assertEquals("Whales up close", binding.showDescription.text.toString())
        assertEquals("Nature  \u2022  Ocean", binding.genres.text.toString())

        // Signed out, a playable show that is not featured offers the subscription, once the
        // sign-in state arrives.
        val end = System.currentTimeMillis() + 10_000
        while (binding.ctaButton.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, binding.ctaButton.visibility)
        assertEquals(activity.getString(R.string.btn_label_subscribe_action), binding.ctaButton.text.toString())
    }
}
