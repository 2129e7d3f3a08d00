/*
 * Launches GenericSuccessPage with an init model that has only a success action and no animation.
 * It checks that the page finishes while it is being created and that leaving the page calls the
 * tag's onExit. The page's tag comes from the "KeyCommonsTag" extra, and a counting TagHandler is
 * registered under that tag for this test. FeedCommunicatorHolder gets a proxy that answers null
 * to every call.
 */
package com.zomato.android.zcommons.genericsnippetslist

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.android.zcommons.init.TagHandler
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A success page with no animation to play closes at once, and its success action leaves the tag. */
@RunWith(RobolectricTestRunner::class)
class GenericSuccessPageTest {

    @After
    fun tearDown() {
        TagRegistry.handlers.remove("success")
    }

    @Test
    fun aPageWithoutAnimationsClosesAndItsSuccessLeavesTheTag() {
        // Every call on this CommonsInitializer proxy returns null.
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, _, _ -> null } as CommonsInitializer
        var exited = 0
        // The key "success" matches the KeyCommonsTag extra below, so the page's exit is reported
        // to this handler.
        TagRegistry.handlers["success"] = object : TagHandler {
            override fun showFragment(context: FragmentActivity, member: String) {}
            override fun onEnter() {}
            override fun onExit() { exited++ }
        }
        // "init_model" carries the page's init model; only successAction is set, to an empty
        // ActionItemData.
        val intent = Intent()
            .putExtra("KeyCommonsTag", "success")
            .putExtra("init_model", GenericSuccessPageInitModel(successAction = ActionItemData()))
        // Only create() runs, so whatever finishes the page has to happen during onCreate.
        val page = Robolectric.buildActivity(GenericSuccessPage::class.java, intent).create().get()

        assertTrue(page.isFinishing)
        // Exactly one call: an exit reported twice would also fail this check.
        assertEquals(1, exited)
    }
}
