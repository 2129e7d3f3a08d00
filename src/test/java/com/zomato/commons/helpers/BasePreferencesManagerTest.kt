/*
 * Checks that BasePreferencesManager writes to and reads from whatever SharedPreferences is
 * assigned to its preferences property. With none assigned, reads are expected to return the
 * caller's default and writes to leave storage untouched. Both tests share the singleton's state,
 * so the first test assigns storage itself and unset() puts it back to null after every test.
 */
package com.zomato.commons.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasePreferencesManagerTest {

    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("application_settings", Context.MODE_PRIVATE)

    @After
    fun unset() {
        BasePreferencesManager.preferences = null
    }

    @Test
    fun valuesPutAreReadBackAndKeptInTheSharedPreferences() {
        BasePreferencesManager.preferences = preferences

        BasePreferencesManager.putString("zomato_access_token", "token")
        // putInt takes the value first and the key second, the reverse of putString, and getUserId
        // is expected to read back this "uid" entry.
        BasePreferencesManager.putInt(42, "uid")
        BasePreferencesManager.putLong("token_last_updated_at", 7L)
        BasePreferencesManager.putBoolean("oauth_enabled", true)

        assertEquals("token", BasePreferencesManager.getString("zomato_access_token", ""))
        assertEquals(42, BasePreferencesManager.getUserId())
        assertEquals(7L, BasePreferencesManager.getLong("token_last_updated_at", 0L))
        assertEquals(true, BasePreferencesManager.getBoolean("oauth_enabled", false))
        assertEquals("token", preferences.getString("zomato_access_token", null))

        BasePreferencesManager.remove("zomato_access_token")
        // A non-empty default is used so the assertion can tell a removed entry apart from a
        // stored empty string.
        assertEquals("gone", BasePreferencesManager.getString("zomato_access_token", "gone"))
    }

    @Test
    fun withoutPreferencesReadsGiveTheDefaultAndWritesAreDropped() {
        // This relies on preferences being null, which is the state unset() leaves behind; no
        // storage is assigned in this test.
        BasePreferencesManager.putString("res_id", "12")

        assertEquals("none", BasePreferencesManager.getString("res_id", "none"))
        // Without storage the user id falls back to 0.
        assertEquals(0, BasePreferencesManager.getUserId())
        // The file itself is checked, so the dropped write is shown to have gone nowhere rather
        // than been held somewhere unseen.
        assertEquals(false, preferences.contains("res_id"))
    }
}
