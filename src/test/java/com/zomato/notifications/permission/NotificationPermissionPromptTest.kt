/*
 * Shows the notification permission prompt in a Robolectric activity before each test and finds
 * its buttons by their text. "Not now" must report a dismissal, record in preferences that and
 * when the user was asked, and remove the prompt. "Allow" must request the POST_NOTIFICATIONS
 * permission from the system and report nothing yet. The preferences are backed by the activity
 * and unset after each test.
 */
package com.zomato.notifications.permission

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.zomato.commons.helpers.BasePreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionPromptTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity and prompt.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val prompt = NotificationPermissionFragment()
    /**
     * The names of the callbacks the prompt invoked, in order.
     */
    private val told = ArrayList<String>()

    @Before
    fun show() {
        // Set before the prompt is shown, so its writes land in shared preferences the test can
        // read back.
        BasePreferencesManager.preferences = activity.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        prompt.callback = object : NotificationPermissionListener {
            override fun onPermissionGranted() { told.add("granted") }
            override fun onPermissionDenied() { told.add("denied") }
            override fun onDismiss() { told.add("dismissed") }
        }
        prompt.safeShow(activity.supportFragmentManager, NotificationPermissionFragment.TAG)
        // Runs the pending fragment transaction so the prompt's view exists before a button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun unset() {
        // Leaves no preferences behind for other tests.
        BasePreferencesManager.preferences = null
    }

    /**
     * Walks the prompt's view tree depth first and returns the first button with exactly this
     * text. It throws if there is none.
     */
    private fun button(text: String): Button {
        val buttons = ArrayList<Button>()
        fun collect(view: View) {
            if (view is Button) buttons.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(prompt.requireView())
        return buttons.first { it.text == text }
    }

    @Test
    fun notNowClosesThePromptAndKeepsWhenItWasAsked() {
        button("Not now").performClick()
        // Runs the dismissal the click posted.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("dismissed"), told)
        assertTrue(BasePreferencesManager.getBoolean("push_permission_asked", false))
        // Any positive timestamp passes; 0 is only the default for a missing key.
        assertTrue(BasePreferencesManager.getLong("push_permission_asked_ts", 0L) > 0L)
        assertFalse(prompt.isAdded)
    }

    @Test
    fun allowAsksTheSystemForTheNotificationPermission() {
        button("Allow").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The last permission request the activity made to the system.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // No callback yet, since the system has not answered the request.
        assertTrue(told.isEmpty())
    }
}
