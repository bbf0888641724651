/*
 * Base activity that gives every context it receives or creates the app's chosen language, and
 * reports its start and stop to New Relic. The LanguageManager is fetched from Koin lazily on
 * first use, which can be as early as attachBaseContext.
 */
package com.veltavo.plus.localization.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.h
import androidx.appcompat.app.k
import com.crowdin.platform.Crowdin
import com.veltavo.luna.features.localization.LanguageManager
import com.newrelic.agent.android.background.ApplicationStateMonitor
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import kotlin.LazyThreadSafetyMode

abstract class LocalizedActivity : AppCompatActivity() {
    private val localizationLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LanguageManager>()
    }

    val localization: LanguageManager
        get() = localizationLazy.value

    override fun attachBaseContext(newBase: Context?) {
        // Language wrapping comes first, then Crowdin. If either wrapper returns null, the context
        // passes on unchanged, and a null newBase is passed on as null.
        val wrappedKoinContext = newBase?.let { localization.wrapContext(it) ?: it }
        val wrappedStyleContext =
            wrappedKoinContext?.let { Crowdin.wrapContext(it) ?: it } ?: newBase
        super.attachBaseContext(wrappedStyleContext)
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {
        val context: Context = super.createConfigurationContext(overrideConfiguration)

        // Contexts built for a configuration override are wrapped too, so they keep the chosen
        // language.
        return localization.wrapContext(context)
    }

    override fun getDelegate(): AppCompatDelegate {
        // Contexts handed out by the delegate are localized first, then resolved to the themed context.
        appCompatDelegate = appCompatDelegate ?: h(super.getDelegate()) { base ->
            val localizedContext = localization.wrapContext(base)
            getKoin().get<Context>(themedContextQualifier) {
                parametersOf(localizedContext)
            }
        }

        // The wrapped delegate is built once and cached, while k is applied again on every call.
        return k(appCompatDelegate!!)
    }

    private val themedContextQualifier = StringQualifier("themedContext")
    private var appCompatDelegate: AppCompatDelegate? = null

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    public override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
