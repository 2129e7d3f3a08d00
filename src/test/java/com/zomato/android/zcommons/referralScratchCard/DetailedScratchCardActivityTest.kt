/*
 * Opens DetailedScratchCardActivity for the "loyalty" tag. The reward is fetched from a
 * MockWebServer registered as the base URL of the "MxDining" network tag. The fake helper builds
 * interface stubs and records the name of every method called on them in calls. That log lets a
 * test see that a click reached the CommonsInitializer communicator. The first two tests wait for
 * the fetched text to appear and then check the page's views and buttons. The third test opens the
 * page with a default init model and exercises touch handling and the scratch-off callback. That
 * test checks that no request is made.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.commons.common.RenewTokenListener
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibHost
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

/** The loyalty scratch card page shows the reward fetched for its card, its bottom button runs its click action, and the card takes touches until it is scratched off. */
@RunWith(RobolectricTestRunner::class)
class DetailedScratchCardActivityTest {
    /**
     * A fresh server per test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Shared by every stub built with fake, so it mixes calls from the communicator, network
     * config and token listener.
     */
    private val calls = mutableListOf<String>()

    /**
     * The method name is recorded before the answer is chosen, so calls are logged even when a
     * fixed answer is returned.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            answers.toMap()[method.name] ?: when (method.returnType) {
                // Primitive return types get zero-like defaults, because a null could not be
                // unboxed; every other type gets null.
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                Integer.TYPE -> 0
                else -> null
            }
        } as T

    @Before
    fun setUp() {
        // Installed before any activity is built; its method calls show up in calls.
        FeedCommunicatorHolder.communicator = fake<CommonsInitializer>()
        AtomicLibHost.application = ApplicationProvider.getApplicationContext()
        NetworkContextHolder.context = ApplicationProvider.getApplicationContext<Context>()
        // Must run before server.url() is read on the next line.
        server.start()
        NetworkConfigHolder.configs["MxDining"] = NetworkTagConfig(fake<NetworkConfig>("getBaseUrl" to server.url("/").toString()))
        NetworkConfigHolder.initialize(fake<RenewTokenListener>())
        RetrofitHelper.resetClients("MxDining") // another test class may have built this tag against its own server
    }

    @After
    fun tearDown() {
        server.shutdown()
        // The global config map is cleared so the next test class registers its own server.
        NetworkConfigHolder.configs.clear()
    }

    /**
     * The intent carries the tag and the init model under the activity's own key; setup() takes
     * the activity to resumed, which starts its fetch.
     */
    private fun open(initModel: DetailedScratchCardActivity.InitModel) =
        Robolectric.buildActivity(
            DetailedScratchCardActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DetailedScratchCardActivity::class.java)
                .putExtra("KeyCommonsTag", "loyalty")
                .putExtra(DetailedScratchCardActivity.KEY_INIT_MODEL, initModel)
        ).setup().get()

    @Test
    fun theRewardOfTheCardFillsThePageAndItsCloseButtonCloses() {
        // should_hide_cross true is what the closeButtonTop check below depends on.
        server.enqueue(MockResponse().setBody(
            """{"status":"SUCCESS","response":{"top_container":{"title":{"text":"You won"}},""" +
                """"bottom_container":{"title":{"text":"Scratch to claim"}},"should_hide_cross":true}}"""
        ))
        // "7" and "home" show up in the request as the path id and in the query string.
        val activity = open(DetailedScratchCardActivity.InitModel("7", "home"))
        val deadline = System.currentTimeMillis() + 10_000
        // The reward arrives from a background call, so the loop drains the main looper until
        // titleTop has text or 10 seconds pass.
        while (activity.binding.titleTop.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        // takeRequest waits at most 1 second and returns null if nothing came, so the !! fails the
        // test when no request was made; the path must carry id 7 followed by a query.
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS)!!.path!!.startsWith("/loyalty/reward/7?"))
        assertEquals("You won", activity.binding.titleTop.text.toString())
        assertEquals("Scratch to claim", activity.binding.title.text.toString())
        // Gone because the response set should_hide_cross.
        assertEquals(View.GONE, activity.binding.closeButtonTop.visibility)
        activity.binding.closeButton.performClick()
        // isFinishing is true straight after the click, with no looper idle needed.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theBottomButtonRunsItsClickAction() {
        // The bottom container's button carries a click action of type "open_rewards".
        server.enqueue(MockResponse().setBody(
            """{"status":"SUCCESS","response":{"bottom_container":{"title":{"text":"Scratch to claim"},""" +
                """"button":{"text":"See my rewards","click_action":{"type":"open_rewards"}}}}}"""
        ))
        val activity = open(DetailedScratchCardActivity.InitModel("7", "home"))
        val deadline = System.currentTimeMillis() + 10_000
        // Waits on title, not titleTop, because this response has no top container.
        while (activity.binding.title.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        activity.binding.button.performClick()
        // The click shows up only as a performClickAction call on the proxied communicator.
        assertTrue("performClickAction" in calls)
    }

    @Test
    fun theCardTakesTouchesUntilItIsScratchedOff() {
        // A default init model, with no response queued on the server.
        val activity = open(DetailedScratchCardActivity.InitModel())
        // A single ACTION_DOWN at (1, 1) is reused for both dispatches below.
        val touch = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // The scratch view is made visible by hand so that the first dispatch finds a card to
        // scratch.
        activity.binding.scratchView.visibility = View.VISIBLE
        // While the card is visible, the static dispatcher reports the touch as handled.
        assertTrue(DetailedScratchCardActivity.dispatchGestureTouch(activity, touch))

        // The scratch callback takes a nullable argument, and null is passed here.
        activity.onCardScratched(null)
        // One simulated second lets any delayed work queued by the callback run before the views
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        assertEquals(View.GONE, activity.binding.scratchView.visibility)
        // Once the card is gone, the same touch is no longer handled.
        assertFalse(DetailedScratchCardActivity.dispatchGestureTouch(activity, touch))
        // With the default init model, the page never sent a request to the server.
        assertEquals(0, server.requestCount)
    }
}
