package com.veltavo.plus.parentalControls.presentation.requestPin

import android.app.Activity
import android.os.Looper
import android.view.View
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.parentalControls.domain.FetchUrlsUseCase
import com.veltavo.plus.parentalControls.domain.GetUrlConfigUseCase
import com.veltavo.plus.parentalControls.mobile.databinding.ParentalControlsBinding
import com.veltavo.plus.parentalControls.mobile.databinding.keyboardAnchorView
import com.veltavo.plus.parentalControls.mobile.databinding.pinErrorContainer
import com.veltavo.plus.parentalControls.presentation.di.ParentalControlsModule
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The request-PIN screen as the app's Koin module builds it: the PIN typed digit by digit is
 * checked by switching to the profile with it; the backend side accepts only 4711 for "kids".
 */
@RunWith(RobolectricTestRunner::class)
class RequestPinActivityTest {
    private val switchedWith = mutableListOf<Pair<String, String>>()

    @Before
    fun startApp() {
        startKoin {
            modules(module {
                with(ParentalControlsModule) { defineModule() }
                single<DispatcherProvider> {
                    dispatchersOn(Dispatchers.Unconfined)
                }
                single<ProfileUseCase> {
                    ProfileUseCase { profileId, pin ->
                        switchedWith += profileId to pin
                        if (profileId == "kids" && pin == "4711") Completable.complete()
                        else Completable.error(IllegalStateException("403 wrong PIN"))
                    }
                }
                single { GetUrlConfigUseCase { "profiles/manage" } }
                single { FetchUrlsUseCase { path -> "https://127.0.0.1/$path" } }
            })
        }
    }

    @After
    fun stopApp() = stopKoin()

    private fun typePin(pin: String): Pair<Activity, ParentalControlsBinding> {
        val context = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(
            RequestPinActivity::class.java,
            RequestPinActivity.newIntent(context, "Kids", "kids"),
        ).setup()
        val activity = controller.get()
        val binding = ParentalControlsBinding.bind(activity.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0)
        })
        pin.forEach { binding.keyboardAnchorView.append(it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        return activity to binding
    }

    @Test
    fun rightPinVerifiesAndClosesWithOk() {
        val (activity, _) = typePin("4711")
        assertEquals(listOf("kids" to "4711"), switchedWith)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wrongPinIsRefusedAndShowsTheError() {
        val (activity, binding) = typePin("1234")
        assertEquals(listOf("kids" to "1234"), switchedWith)
        assertFalse(activity.isFinishing)
        assertEquals(View.VISIBLE, binding.pinErrorContainer.visibility)
        assertTrue(binding.messageText.text.contains("Kids"))
    }
}
