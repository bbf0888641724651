package com.veltavo.plus.presentation.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.veltavo.discoveryplus.mobile.apac.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account job's modal screen: opened from any context, closed by its toolbar's up button. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun launchOpensAccountScreenAndUpButtonClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        AccountActivity.launch(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AccountActivity::class.java.name, intent.component?.className)
        assertTrue((intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0)

        val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        // A phone keeps the account screen, laid out for phones, in portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val toolbar = activity.findViewById<Toolbar>(R.id.accountModalToolbar)!!
        assertTrue(toolbar.title.isNullOrEmpty())
        toolbar.children.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    fun tabletFollowsRotation() {
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }
}
