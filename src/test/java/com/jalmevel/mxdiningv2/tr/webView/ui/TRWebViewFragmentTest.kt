/*
 * Opens TRWebViewFragment in a bare FragmentActivity and checks how it routes URLs and which view
 * its loading states leave visible. open() sets the static holders that the fragment's network and
 * resource code reads before adding the fragment. tearDown clears the tag configs, so one test's
 * setup does not carry into the next.
 */
package com.jalmevel.mxdiningv2.tr.webView.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.network.NetworkPreferencesImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TRWebViewFragmentTest {
    @After
    fun tearDown() {
        NetworkConfigHolder.configs.clear()
    }

    /**
     * Order matters: the holders are set before the fragment is added, because commitNow creates
     * it at once.
     */
    private fun open(): Pair<FragmentActivity, TRWebViewFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate with
        // AppTheme's attributes.
        activity.setTheme(R.style.AppTheme)
        ResourceUtils.context = activity.applicationContext
        NetworkContextHolder.context = activity.applicationContext
        BasePreferencesManager.preferences = activity.getSharedPreferences("application_settings", Context.MODE_PRIVATE)
        // The "MxDining" tag as MxDiningApp sets it up: the page loads with its headers.
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(NetworkPreferencesImpl())
        val fragment = TRWebViewFragment.newInstance("https://www.acme.example/tr", "Bookings", true)
        // commitNow adds the fragment synchronously, so requireView works as soon as open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun aPageActionIsHandledByTheScreenAndOtherUrlsOpenInThePage() {
        val (activity, fragment) = open()
        // An action=copy_text URL is expected to be handled by the screen: true is returned and
        // the decoded text param ("Table%204" becomes "Table 4") lands on the clipboard.
        assertTrue(fragment.handleUrlLoad("https://www.acme.example/tr?action=copy_text&text=Table%204"))
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Table 4", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A URL without an action returns false, which leaves the load to the web view.
        assertFalse(fragment.handleUrlLoad("https://www.acme.example/tr/bookings"))
    }

    @Test
    fun aFailedLoadKeepsThePageHiddenWhenItFinishes() {
        val (_, fragment) = open()
        val webView = fragment.requireView().findViewById<View>(R.id.tr_web_view)
        // Loading, then error, then finish: the test expects the error state to win, so the web
        // view stays GONE instead of reappearing.
        fragment.showLoading()
        fragment.showLoadError()
        fragment.showWebContent()
        assertEquals(View.GONE, webView.visibility)
    }
}
