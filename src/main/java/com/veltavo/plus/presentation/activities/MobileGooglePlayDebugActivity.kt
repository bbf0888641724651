/*
 * Builds a debug settings screen: the activity hosts a preference fragment and forwards edits of
 * one e-mail preference to the marketing service. The fragment seeds a view model with default
 * feature-flag values read from boolean resources. It then keeps six toggles in step with the view
 * model's flows, routes each tap on a toggle back to the view model, and wires buttons that open
 * other screens or raise a test crash or a logged exception. Every preference key is a string
 * resource resolved through the companion helpers. A key that finds no preference in the inflated
 * XML yields null, and that item is simply left unwired.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.debug.DebugActivity
import com.veltavo.plus.marketing.BlueshiftManager
import com.veltavo.plus.presentation.viewmodel.debug.DebugPreferencesViewModel
import com.newrelic.agent.android.NewRelic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MobileGooglePlayDebugActivity : BaseActivity() {
    /**
     * Assigned in onCreate, which runs before onResume and onPause, the two methods that register
     * and unregister the listener on it.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Resolved lazily through Koin, so the service is first looked up when the listener reacts to
     * the e-mail key.
     */
    private val marketingService: BlueshiftManager by inject()

    // Forwards a changed Blueshift debug e-mail to the marketing user info.
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener {
            preferences,
            key,
        ->
        when (key) {
            // The key string is read from resources on every change; changes to any other key fall
            // through the when and are ignored.
            blueshiftEmailKey(this@MobileGooglePlayDebugActivity) ->
                marketingService.updateUserInfo(this@MobileGooglePlayDebugActivity) {
                    // An absent value is sent as an empty string rather than null.
                    it.email = preferences.getString(key, "")
                    // The lambda hands back the same object it just mutated.
                    it
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mobile_debug_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here again would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.settings_container, MobileDebugFragment())
                .commit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so e-mail edits reach the marketing service only
        // while this activity is resumed. SharedPreferences keeps listeners only weakly, and
        // holding the listener in a field keeps it reachable.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onResume() {
        super.onResume()
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Nested inside the activity so it can call the private key helpers in the companion object;
     * the view model is supplied by Koin and scoped to this fragment.
     */
    class MobileDebugFragment : PreferenceFragmentCompat() {
        private val viewModel by viewModel<DebugPreferencesViewModel>()

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_mobile_debug_preferences, rootKey)
            val activityContext = activity
            // activity is null when the fragment is not attached, and then none of the listeners
            // or flow collectors below are set up.
            if (activityContext != null) {
                val downloadsSwitch: SwitchPreferenceCompat? = findPreference(
                    downloadsEnabledKey(
                        activityContext,
                    ),
                )
                val notificationIconSwitch: SwitchPreferenceCompat? = findPreference(
                    showNotificationIconEnabledKey(
                        activityContext,
                    ),
                )
                val toolbarProfileOverrideSwitch: SwitchPreferenceCompat? = findPreference(
                    toolbarProfileIconEnabledKey(
                        activityContext,
                    ),
                )

                val subsJourneyForceSwitch = findPreference<CheckBoxPreference>(
                    subsJourneyForceEnabledKey(activityContext),
                )
                val subsJourneySkipPlanCardFilterSwitch = findPreference<CheckBoxPreference>(
                    subsJourneySkipPlanCardFilterEnabledKey(activityContext),
                )
                val subsJourneyStressTestSwitch = findPreference<CheckBoxPreference>(
                    subsJourneyStressTestEnabledKey(activityContext),
                )

                // These resource defaults go to setDebugFlags as positional booleans. The argument
                // order there (downloads, notification icon, subscription journey, skip plan card
                // filter, stress test, toolbar icon) must match the view model's parameters, or
                // the flags end up crossed.
                val isDownloadsEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_flag_downloads_enabled_default,
                )
                val isNewNotificationIconEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_flag_notification_icon_enabled_default,
                )
                val isSubscriptionJourneyEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_sj_flag_subscription_journey_enabled_default,
                )
                val isSubscriptionJourneyStressTestEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_sj_flag_stress_test_enabled_default,
                )
                val isSubscriptionJourneySkipPlanCardFilterEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_sj_flag_skip_plan_card_filter_enabled_default,
                )
                val isToolbarProfileIconAlwaysEnabled = activityContext.resources.getBoolean(
                    R.bool.feature_flag_toolbar_profile_icon_enabled_default,
                )
                viewModel.setDebugFlags(
                    isDownloadsEnabled,
                    isNewNotificationIconEnabled,
                    isSubscriptionJourneyEnabled,
                    isSubscriptionJourneySkipPlanCardFilterEnabled,
                    isSubscriptionJourneyStressTestEnabled,
                    isToolbarProfileIconAlwaysEnabled,
                )

                // Each collector runs in the activity's lifecycleScope and is suspended while the
                // activity is not resumed. A switch missing from the XML still has its flow
                // collected, but the assignment is skipped.
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeDownloadsEnabled().collect {
                        downloadsSwitch?.isChecked = it
                    }
                }
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeNotificationIconEnabled().collect {
                        notificationIconSwitch?.isChecked = it
                    }
                }
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeToolbarProfileIconForceEnabled().collect {
                        toolbarProfileOverrideSwitch?.isChecked = it
                    }
                }
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeSubscriptionJourneyEnabled().collect {
                        subsJourneyForceSwitch?.isChecked = it
                    }
                }
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeSkipPlanCardFilterEnabled().collect {
                        subsJourneySkipPlanCardFilterSwitch?.isChecked = it
                    }
                }
                activityContext.lifecycleScope.launchWhenResumed {
                    viewModel.observeStressSubscriptionJourneyEnabled().collect {
                        subsJourneyStressTestSwitch?.isChecked = it
                    }
                }

                val blueshiftEmailPref: EditTextPreference? = findPreference(
                    blueshiftEmailKey(activityContext),
                )
                // The input type is applied when the dialog's EditText is bound, so the e-mail
                // keyboard shows each time the dialog opens.
                blueshiftEmailPref?.setOnBindEditTextListener {
                    it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                val createAccountButton: Preference? = this.findPreference(
                    createAccountKey(activityContext),
                )
                // A preference that carries an intent starts that activity on click, with no click
                // listener needed.
                createAccountButton?.intent = Intent(activity, CreateAccountActivity::class.java)
                val debugLunaButton: Preference? = this.findPreference(
                    lunaSettingsKey(activityContext),
                )
                debugLunaButton?.intent = Intent(activity, DebugActivity::class.java)
                val crashNowButton: Preference? = this.findPreference(
                    crashNowKey(activityContext),
                )
                // Returning true marks the click as handled; crashNow is expected to end the
                // process.
                crashNowButton?.setOnPreferenceClickListener {
                    NewRelic.crashNow()
                    true
                }
                val handledExceptionButton: Preference? = this.findPreference(
                    handledExceptionKey(activityContext),
                )
                handledExceptionButton?.setOnPreferenceClickListener {
                    // The exception is created and logged but never thrown, so the app keeps
                    // running.
                    Timber.e(Exception("Test handled exception"))
                    true
                }

                // Returning false rejects the change, so a tap never flips the switch by itself.
                // The view model toggles instead, and the collector above sets isChecked. For
                // example, a switch showing off is tapped: it stays off until the flow emits true,
                // then becomes checked. The same pattern applies to the five listeners below.
                notificationIconSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleNotificationIcon()
                    false
                }
                downloadsSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleDownloads()
                    false
                }
                subsJourneyForceSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleSubscriptionJourney()
                    false
                }
                subsJourneySkipPlanCardFilterSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleSkipPlanCardFilter()
                    false
                }
                subsJourneyStressTestSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleStressSubscriptionJourney()
                    false
                }
                toolbarProfileOverrideSwitch?.setOnPreferenceChangeListener { _, _ ->
                    viewModel.toggleToolbarProfileIcon()
                    false
                }
            }
        }
    }

    /**
     * Each helper reads its key from resources on every call, so the key strings live only in
     * string resources shared with the preference XML.
     */
    companion object {
        private fun blueshiftEmailKey(context: Context): String = context.resources.getString(R.string.blueshift_email_key)
        private fun createAccountKey(context: Context): String = context.resources.getString(R.string.create_account_key)
        private fun crashNowKey(context: Context): String = context.resources.getString(R.string.crash_now_settings_key)
        private fun handledExceptionKey(context: Context): String = context.resources.getString(R.string.handled_exception_key)
        private fun downloadsEnabledKey(context: Context): String = context.resources.getString(R.string.downloads_enabled_key)
        private fun subsJourneyForceEnabledKey(context: Context): String = context.resources.getString(R.string.subsJourney_force_enabled_key)
        private fun subsJourneySkipPlanCardFilterEnabledKey(context: Context): String = context.resources.getString(R.string.subsJourney_skip_plan_card_filter_enabled_key)
        private fun subsJourneyStressTestEnabledKey(context: Context): String = context.resources.getString(R.string.subsJourney_stress_test_enabled_key)
        /**
         * Same lookup as the helpers above, written with a block body.
         */
        private fun toolbarProfileIconEnabledKey(context: Context): String {
            return context.resources.getString(R.string.toolbar_profile_icon_enabled_key)
        }

        private fun lunaSettingsKey(context: Context): String {
            return context.resources.getString(R.string.luna_settings_key)
        }

        /**
         * Used both for finding the notification icon switch and as its preference key in the XML.
         */
        private fun showNotificationIconEnabledKey(context: Context): String =
            context.resources.getString(R.string.show_notification_icon_enabled_key)
    }
}
