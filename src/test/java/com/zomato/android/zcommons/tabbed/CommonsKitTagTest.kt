/*
 * Launches a small activity whose tag holder is a BaseCommonsKitViewModel and follows the
 * KeyCommonsTag extra into that view model. Before each test the feed communicator is replaced by
 * a proxy that records each call by method name and arguments and answers null. A TagHandler
 * registered under the tag counts how often it is entered. With the tag present, the view model
 * holds it, and by the time getGson returns the handler has been entered once; without the tag,
 * the activity finishes.
 */
package com.zomato.android.zcommons.tabbed

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.CommonsKitTagProvider
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.init.TagHandler
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CommonsKitTagTest {

    class KitActivity : BaseAppCompactActivity(), CommonsKitTagProvider {
        val viewModel = object : BaseCommonsKitViewModel() {}

        override fun getCommonsKitTagHolder(): CommonsKitTagHolder = viewModel

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate because an AppCompat activity checks its
            // theme while it is created.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Each test gets a fresh list, since JUnit makes a new instance for every test method.
     */
    private val calls = ArrayList<String>()

    @Before
    fun registerCommunicator() {
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, method, args ->
            calls.add(method.name + (args?.toList() ?: ""))
            null
        } as CommonsInitializer
    }

    @Test
    fun theLaunchTagReachesTheViewModelWhoseParserEntersTheTag() {
        var entered = 0
        TagRegistry.handlers["kit"] = object : TagHandler {
            override fun showFragment(context: FragmentActivity, member: String) {}
            override fun onEnter() { entered++ }
            override fun onExit() {}
        }
        val intent = Intent().putExtra("KeyCommonsTag", "kit")
        val activity = Robolectric.buildActivity(KitActivity::class.java, intent).setup().get()

        assertEquals("kit", activity.viewModel.getCurrentTag())
        activity.viewModel.getGson()
        assertEquals(1, entered)
        // Any setUrl call counts, whatever its arguments; each recorded entry is the method name
        // followed by its argument list.
        assertTrue(calls.any { it.startsWith("setUrl") })
    }

    @Test
    fun aKitScreenOpenedWithoutItsTagFinishes() {
        val activity = Robolectric.buildActivity(KitActivity::class.java, Intent()).setup().get()

        assertTrue(activity.isFinishing)
        // An empty string, not null, is what the view model reports when no tag arrived.
        assertEquals("", activity.viewModel.getCurrentTag())
    }
}
