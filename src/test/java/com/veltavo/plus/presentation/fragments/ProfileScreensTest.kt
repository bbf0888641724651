package com.veltavo.plus.presentation.fragments

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.activities.ChangeLanguageActivity
import com.veltavo.plus.presentation.activities.ProfileActivity
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.fragments.profiles.AddProfileFragment
import com.veltavo.plus.presentation.fragments.profiles.EditProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Profiles job: the splash's who-is-watching route (ProfileActivity) lists the signed-in
 * account's profiles from the backend stand-in; its add entry and a profile open the add and
 * edit screens, which save through the backend.
 */
class ProfileScreensTest : AppOnBackendTest() {
    private lateinit var activity: ProfileActivity
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.profileHostFragment) as NavHostFragment
    private val screen get() = host.childFragmentManager.primaryNavigationFragment!!
    private val list get() = screen.requireView().requireViewById<RecyclerView>(R.id.profilesRecyclerView)
    private val profiles: List<Profile> get() = (list.adapter as ProfileListAdapter).currentList

    private fun openWhoIsWatching() {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "token", "viewer@example.com", "secret-pass").blockingAwait()
        // As the splash's profile selection route opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtra("PROFILE_ACTION", ProfileActivity.Companion.ProfileAction.WHO_IS_WATCHING.name)
            .putExtra("IS_WHO_IS_WATCHING", true)
        activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        awaitMain { profiles.isNotEmpty() }
    }

    private fun click(position: Int) {
        awaitMain { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun editableNames() = profiles.filter { it.type == ProfileType.EDIT }.map { it.name }

    @Test
    fun whoIsWatchingListsTheAccountsProfilesAndTheAddEntry() {
        openWhoIsWatching()
        assertEquals(listOf("Asha", "Kids"), editableNames())
        assertEquals(ProfileType.ADD, profiles.last().type)
    }

    @Test
    fun theAddEntryOpensTheAddScreenWhichCreatesTheProfile() {
        openWhoIsWatching()
        click(profiles.lastIndex)
        awaitMain { screen is AddProfileFragment }

        screen.requireView().requireViewById<EditText>(R.id.createProfileName).setText("Ravi")
        screen.requireView().requireViewById<View>(R.id.save).performClick()
        // Created at the backend, the add screen goes back to the list, which loads it again.
        awaitMain { screen !is AddProfileFragment && "Ravi" in editableNames() }
        assertEquals(listOf("Asha", "Kids", "Ravi"), editableNames())
    }

    @Test
    fun aProfileOpensTheEditScreenWithItsNameWhichSavesTheNewName() {
        openWhoIsWatching()
        click(0)
        awaitMain { screen is EditProfileFragment }
        val name = screen.requireView().requireViewById<EditText>(R.id.editProfileName)
        assertEquals("Asha", name.text.toString())

        name.setText("Asha B")
        screen.requireView().requireViewById<View>(R.id.save).performClick()
        awaitMain { screen !is EditProfileFragment && "Asha B" in editableNames() }
        assertEquals(listOf("Asha B", "Kids"), editableNames())
    }

    /** Settings job (language change): the edit screen's language row opens the profile's language picker. */
    @Test
    fun theEditScreensLanguageRowPicksAndSavesTheProfilesLanguage() {
        openWhoIsWatching()
        click(1)
        awaitMain { screen is EditProfileFragment }
        screen.requireView().requireViewById<View>(R.id.languageLayout).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ChangeLanguageActivity::class.java.name, request.component?.className)

        // The picker's manifest entry gives it a Material theme (its dialogs are Material ones).
        val picker = Robolectric.buildActivity(ChangeLanguageActivity::class.java, request)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val languages = picker.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitMain { languages.findViewHolderForAdapterPosition(1) != null }
        // The backend serves English and Hindi; Hindi is picked and the change confirmed.
        languages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Saved to the Kids profile at the backend, the picker hands the new language back.
        awaitMain { picker.isFinishing }
        assertEquals("hi", shadowOf(picker).resultIntent.getStringExtra("selectedLanguageCode"))
    }
}
