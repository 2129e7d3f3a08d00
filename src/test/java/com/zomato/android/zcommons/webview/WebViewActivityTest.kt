/*
 * Starts the web view activities under Robolectric with proxy host wiring and reads the URL their
 * ZomatoWebView last loaded. The first test also asks the WebViewFragment which links it overrides
 * and checks the activity it starts for an outside link. The second checks that postback params
 * are appended to the url as a query.
 */
package com.zomato.android.zcommons.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.android.zcommons.webview.ui.ZPLWebViewActivity
import com.zomato.android.zcommons.webview.views.ZomatoWebView
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The web view screen: it loads its url, keeps the app's own pages and hands other links out. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Named answers come first; otherwise boolean, long and int results get false, 0L or 0, and
     * the rest get null, because null cannot be unboxed into a primitive.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Test
    fun theScreenLoadsItsUrlKeepsAppPagesAndSendsOtherLinksToACustomTab() {
        // The application, a communicator with default answers and an MxDining network config are
        // set before the activity is built, so they are in place during its creation.
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        FeedCommunicatorHolder.communicator = fake<CommonsInitializer>()
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to "http://localhost/"))
        val intent = Intent().putExtra(WebViewFragment.KEY_URL, "https://www.zomato.com/menu")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Idling the main looper lets work posted during start-up finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.findViewById<ZomatoWebView>(R.id.zomato_web_view)
        assertEquals("https://www.zomato.com/menu", shadowOf(webView).lastLoadedUrl)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as WebViewFragment
        // False keeps a zomato.com page in the web view. True for the outside link means the
        // fragment handles it itself, here by starting an activity whose data is that URI.
        assertFalse(fragment.shouldOverrideUrl("https://www.zomato.com/offers"))
        assertTrue(fragment.shouldOverrideUrl("https://example.org/help"))
        assertEquals(Uri.parse("https://example.org/help"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun postbackParamsAreAddedToAUrlWithoutAQuery() {
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        FeedCommunicatorHolder.communicator = fake<CommonsInitializer>()
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to "http://localhost/"))
        // This activity takes its url and postback params under plain string keys.
        val intent = Intent().putExtra("url", "https://www.zomato.com/menu").putExtra("postback_params", "a=1")
        val activity = Robolectric.buildActivity(ZPLWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.findViewById<ZomatoWebView>(R.id.zomato_web_view)
        // The url has no query, so the params follow a question mark: menu plus a=1 gives
        // menu?a=1.
        assertEquals("https://www.zomato.com/menu?a=1", shadowOf(webView).lastLoadedUrl)
    }
}
