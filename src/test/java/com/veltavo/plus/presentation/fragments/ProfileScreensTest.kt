package com.veltavo.plus.presentation.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.presentation.dialog.LunaBaseDialogActivity
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.config.domain.models.AgeRestriction
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.config.domain.models.ShowPrivacyPolicyText
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.parentalControls.mobile.databinding.ParentalControlsBinding
import com.veltavo.plus.parentalControls.mobile.databinding.keyboardAnchorView
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinActivity
import com.veltavo.plus.presentation.activities.ChangeLanguageActivity
import com.veltavo.plus.presentation.activities.ProfileActivity
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.fragments.profiles.AddProfileFragment
import com.veltavo.plus.presentation.fragments.profiles.EditProfileFragment
import com.veltavo.plus.presentation.fragments.profiles.ManageProfilesFragment
import com.veltavo.plus.presentation.fragments.profiles.PickProfileAvatarFragment
import com.veltavo.plus.presentation.fragments.profiles.WhoIsWatchingFragment
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Profiles job: the splash's who-is-watching route (ProfileActivity) lists the signed-in
 * account's profiles from the backend stand-in; picking one switches to it (a locked one with its
 * PIN); its edit link opens
 * profile management, whose add entry and profiles open the add and edit screens, which save and
 * delete through the backend.
 */
class ProfileScreensTest : AppOnBackendTest() {
    private lateinit var activity: ProfileActivity
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.profileHostFragment) as NavHostFragment
    private val screen get() = host.childFragmentManager.primaryNavigationFragment!!
    private val list get() = screen.requireView().requireViewById<RecyclerView>(R.id.profilesRecyclerView)
    private val profiles: List<Profile> get() = (list.adapter as ProfileListAdapter).currentList

    private fun openWhoIsWatching(signedIn: () -> Unit = {}) {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        signedIn()
        // As the splash's profile selection route opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("PROFILE_ACTION", ProfileActivity.Companion.ProfileAction.WHO_IS_WATCHING.name)
            .putExtra("IS_WHO_IS_WATCHING", true)
        activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        awaitMain { profiles.isNotEmpty() }
    }

    private fun openManageProfiles() {
        openWhoIsWatching()
        assertTrue(screen is WhoIsWatchingFragment)
        screen.requireView().requireViewById<View>(R.id.edit).performClick()
        awaitMain { screen is ManageProfilesFragment && profiles.isNotEmpty() }
    }

    /** The launcher (online) runs to the main screen; the name its home toolbar's profile icon shows. */
    private fun mainScreenToolbarProfile(): String {
        goOnline()
        launchToMainScreen()
        return toolbarProfileName()
    }

    private val sonic get() = koin.get<SonicClientProvider>().getSonicService()

    private fun click(position: Int) {
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun editableNames() = profiles.filter { it.type == ProfileType.EDIT }.map { it.name }

    /** The texts of [ids] on the screen, null for each part not shown. */
    private fun shown(vararg ids: Int) = ids.map { id -> screen.requireView().requireViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }
    private fun addKidsParts() = shown(R.id.kidsProfileSectionTitle, R.id.kidsProfileSwitch, R.id.kidsProfileToggleDescription,
        R.id.kidsProfileTogglePrivacyPolicy, R.id.kidsProfileName, R.id.kidsProfileDescription, R.id.kidsProfileChangeRating)
    private val kidsSwitchOff = listOf("About kids profiles", "Kids profile", "A kids profile shows only the titles its age ratings allow.", "Privacy Policy", null, null, null)

    @Test
    fun whoIsWatchingListsTheAccountsProfilesAndTheAddEntry() {
        openWhoIsWatching()
        assertEquals(listOf("Asha", "Kids"), editableNames())
        assertEquals(ProfileType.ADD, profiles.last().type)
    }

    /** A profile picked on the who-is-watching screen is switched to; the main screen then shows it. */
    @Test
    fun pickingAProfileSwitchesToItAndTheMainScreenShowsIt() {
        openWhoIsWatching()
        click(1)
        // Switched at the backend, the screen hands the selection back (to the splash) and closes.
        awaitMain { activity.isFinishing }
        // Switched, the list counts as not loaded: the profiles make way for the spinner.
        assertEquals(View.GONE, list.visibility)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Kids", runBlocking { sonic.getSelectedProfileSuspend() }.profileName)
        assertEquals("Kids", mainScreenToolbarProfile())
    }

    /** Parental PIN: a PIN-locked profile picked there opens the PIN screen, whose right PIN switches to it. */
    @Test
    fun pickingAPinLockedProfileSwitchesToItWithItsPin() {
        openWhoIsWatching { sonic.postProfile("Ravi", null, false, "4711").blockingGet() }
        click(profiles.indexOfFirst { it.name == "Ravi" })
        var request: ShadowActivity.IntentForResult? = null
        awaitMain { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        val pin = Robolectric.buildActivity(RequestPinActivity::class.java, request!!.intent).setup().get()
        val keyboard = ParentalControlsBinding.bind((pin.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)).keyboardAnchorView
        "4711".forEach { keyboard.append(it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        awaitMain { pin.isFinishing }
        shadowOf(activity).receiveResult(request!!.intent, shadowOf(pin).resultCode, null)
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Ravi", runBlocking { sonic.getSelectedProfileSuspend() }.profileName)
    }

    /**
     * Kids profile: with age restriction on, the add screen's kids switch creates a restricted profile, whose edit screen
     * shows the kids level the backend gives it, on the default data and on data with another level; one made with the
     * switch off shows no kids part.
     */
    @Test
    fun theAddEntryOpensTheAddScreenWhichCreatesAKidsProfile() {
        // The kids level as 16+ (its id, name, age and description).
        val otherLevel = BackendStandIn(0, File.createTempFile("backend", ".json").apply {
            deleteOnExit()
            writeText(backendData.readText().replace(Regex("13(?=[+,\"]| and)"), "16"))
        })
        for ((age, standIn) in listOf(13 to null, 16 to otherLevel)) {
            standIn?.let(::pointTheAppAt)
            openRealm()
            features { copy(ageRestriction = AgeRestriction(true), showPrivacyPolicyText = ShowPrivacyPolicyText(true)) }
            openManageProfiles()
            for (name in listOf("Mira", "Ravi")) {
                click(profiles.lastIndex)
                awaitMain { screen is AddProfileFragment }
                screen.requireView().requireViewById<EditText>(R.id.createProfileName).setText(name)
                val save = screen.requireView().requireViewById<View>(R.id.save)
                if (name == "Ravi") {
                    val kids = screen.requireView().requireViewById<SwitchCompat>(R.id.kidsProfileSwitch)
                    awaitMain { addKidsParts() == kidsSwitchOff }
                    kids.performClick()
                    // The backend's restriction level is shown, and save is enabled again.
                    awaitMain { save.isEnabled }
                    assertEquals(kidsSwitchOff.take(4) + listOf("$age+", "All ages, $age+", "Change ratings"), addKidsParts())
                    kids.performClick()
                    assertEquals(kidsSwitchOff, addKidsParts())
                    kids.performClick()
                }
                awaitMain { save.isEnabled }
                save.performClick()
                // Created at the backend, the add screen goes back to the list, which loads it again.
                awaitMain { screen !is AddProfileFragment && name in editableNames() }
            }
            assertEquals(listOf("Asha", "Kids", "Mira", "Ravi"), editableNames())
            assertEquals(true, profiles.single { it.name == "Ravi" }.isKidsProfile)
            assertEquals(true, runBlocking { sonic.getProfilesSuspend() }.single { it.profileName == "Ravi" }.ageRestricted)
            for ((name, kidsPart) in listOf("Mira" to listOf(null, null, null), "Ravi" to listOf("Kids profile", "$age+", "Titles for ages $age and up"))) {
                click(profiles.indexOfFirst { it.name == name })
                awaitMain { screen is EditProfileFragment && shown(R.id.kidsProfileSectionTitle)[0] != null }
                assertEquals(kidsPart, shown(R.id.kids_profile_tv, R.id.kidsProfileName, R.id.kidsProfileDescription))
                screen.requireView().requireViewById<View>(R.id.cancel).performClick()
                awaitMain { screen is ManageProfilesFragment }
            }
        }
        otherLevel.stop()
    }

    /**
     * Without the age restriction the add screen has no kids switch; the edit screen shows its kids
     * part for a kids profile only, and its PIN part with the PIN restriction on.
     */
    @Test
    fun theAddAndEditScreensShowTheirKidsAndPinPartsAsTheConfigSays() {
        openRealm()
        features { copy(pinRestriction = PinRestriction(), showPrivacyPolicyText = ShowPrivacyPolicyText(true)) }
        openManageProfiles()
        click(profiles.lastIndex)
        awaitMain { screen is AddProfileFragment && addKidsParts()[0] != null }
        assertEquals(listOf("About kids profiles", null, null, "Privacy Policy", null, null, null), addKidsParts())
        val privacy = listOf("About kids profiles", "A kids profile shows only the titles its age ratings allow.", "Privacy Policy", "Profile PIN")
        for ((position, kidsPart) in listOf(0 to listOf(null, null, null, null), 1 to listOf("Kids profile", "13+", "Titles for ages 13 and up", "Change ratings"))) {
            screen.requireView().requireViewById<View>(R.id.cancel).performClick()
            awaitMain { screen is ManageProfilesFragment }
            click(position)
            awaitMain { screen is EditProfileFragment && null !in shown(R.id.kidsProfileSectionTitle, R.id.managePinTitle) }
            assertEquals(kidsPart + privacy, shown(R.id.kids_profile_tv, R.id.kidsProfileName, R.id.kidsProfileDescription, R.id.kidsProfileAdjustRatings,
                R.id.kidsProfileSectionTitle, R.id.kidsProfileToggleDescription, R.id.kidsProfileTogglePrivacyPolicy, R.id.managePinTitle))
        }
    }

    @Test
    fun aProfileOpensTheEditScreenWithItsNameWhichSavesTheNewName() {
        openManageProfiles()
        click(0)
        awaitMain { screen is EditProfileFragment }
        val name = screen.requireView().requireViewById<EditText>(R.id.editProfileName)
        assertEquals("Asha", name.text.toString())

        name.setText("Asha B")
        screen.requireView().requireViewById<View>(R.id.save).performClick()
        awaitMain { screen !is EditProfileFragment && "Asha B" in editableNames() }
        assertEquals(listOf("Asha B", "Kids"), editableNames())
    }

    @Test
    fun theEditScreensDeleteConfirmedRemovesTheProfile() {
        openManageProfiles()
        click(1)
        awaitMain { screen is EditProfileFragment }
        screen.requireView().requireViewById<View>(R.id.deleteProfileButton).performClick()
        // The confirmation dialog (an activity started for its result) is confirmed.
        val confirm = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(confirm, LunaBaseDialogActivity.RESULT_POSITIVE, null)
        // Deleted at the backend, the edit screen goes back to the list, which no longer shows it.
        awaitMain { screen is ManageProfilesFragment && "Kids" !in editableNames() }
        assertEquals(listOf("Asha"), editableNames())
        assertEquals(listOf("Asha"), runBlocking { sonic.getProfilesSuspend() }.map { it.profileName })
    }

    /** Avatar: the edit screen's avatar opens the picker with the backend's avatars; the one picked is saved with the profile. */
    @Test
    fun theEditScreensAvatarOpensThePickerWhosePickIsSavedWithTheProfile() {
        openManageProfiles()
        // The signed-in profile.
        click(0)
        awaitMain { screen is EditProfileFragment }
        screen.requireView().requireViewById<View>(R.id.avatarImage).performClick()
        awaitMain { screen is PickProfileAvatarFragment }
        val avatars = screen.requireView().requireViewById<RecyclerView>(R.id.avatarsRecyclerView)
        awaitMain { avatars.adapter?.itemCount == 2 && avatars.findViewHolderForAdapterPosition(1) != null }
        // The backend's second avatar, the moon.
        avatars.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        awaitMain { screen is EditProfileFragment }
        screen.requireView().requireViewById<View>(R.id.save).performClick()
        awaitMain { screen is ManageProfilesFragment }
        assertEquals("avatar-moon", runBlocking { sonic.getProfilesSuspend() }.single { it.profileName == "Asha" }.avatarName)
    }

    /** The edit screen's language row opens the profile's language picker, whose language at [position] is picked and the change confirmed. */
    private fun pickLanguage(position: Int): ChangeLanguageActivity {
        screen.requireView().requireViewById<View>(R.id.languageLayout).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ChangeLanguageActivity::class.java.name, request.component?.className)
        // The picker's manifest entry gives it a Material theme (its dialogs are Material ones).
        val picker = Robolectric.buildActivity(ChangeLanguageActivity::class.java, request)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val languages = picker.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { languages.findViewHolderForAdapterPosition(position) != null }
        languages.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    /** Settings job (language change): the edit screen's language row opens the profile's language picker. */
    @Test
    fun theEditScreensLanguageRowPicksAndSavesTheProfilesLanguage() {
        openManageProfiles()
        click(1)
        awaitMain { screen is EditProfileFragment }
        // The backend serves English and Hindi; Hindi is picked.
        val picker = pickLanguage(1)

        // Saved to the Kids profile at the backend, the picker hands the new language back.
        awaitMain { picker.isFinishing }
        assertEquals("hi", shadowOf(picker).resultIntent.getStringExtra("selectedLanguageCode"))
        // The selected profile (Asha) is left as it was.
        val saved = runBlocking { sonic.getProfilesSuspend() }.associateBy { it.id }
        assertEquals(listOf("Asha" to null, "Kids" to listOf("hi")), listOf("profile-1", "profile-2").map { saved.getValue(it).let { p -> p.profileName to p.languages } })
    }

    /** App language: one chosen for the profile in use (Hindi, then English) restarts the app from its launcher, whose screens are in it. */
    @Test
    fun aLanguageChosenForTheProfileInUseRestartsTheAppInIt() {
        goOnline()
        for ((position, language) in listOf(1 to "hi", 0 to "en")) {
            openManageProfiles()
            click(0)
            awaitMain { screen is EditProfileFragment }
            val picker = pickLanguage(position)
            // Once the change is done, the app starts again at its launcher.
            awaitMain { picker.requireViewById<View>(R.id.progressBar).visibility == View.GONE }
            val restart = generateSequence { shadowOf(activity).nextStartedActivity }.toList().single { it.component?.className == SplashActivity::class.java.name }
            assertEquals(language, launchToMainScreen(restart).resources.configuration.locales[0].language)
        }
    }
}
