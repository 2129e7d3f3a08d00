/*
 * Tests the shared AeroBarManager: a bar whose id is already shown takes that bar's place on top,
 * a fetch drops items by tap cool-down and by a maximum count unless their flags say otherwise,
 * and a saved-cart bar is replaced by its refresh. The manager's bar list and its communicator are
 * global, so the @After step removes every listed bar and nulls the communicator to keep tests
 * apart. The fetch test sleeps briefly and then idles the Robolectric main looper, so that work
 * posted back to the main thread has run before the list is read.
 */
package com.zomato.android.zcommons.aerobar

import android.os.Looper
import com.zomato.android.zcommons.init.CommonsInitializer
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AeroBarManagerTest {

    /**
     * Builds an AeroBarData constructed with 1 that carries only the id and title the assertions
     * read.
     */
    private fun bar(id: String, title: String) = AeroBarData(1).apply {
        this.id = id
        this.title = title
    }

    @After
    fun clear() {
        // Removing each listed bar empties the global list, and nulling the communicator stops a
        // later fetch from reaching this test's fake.
        AeroBarManager.getAeroBarDataList().forEach { AeroBarManager.removeAeroBar(it) }
        AeroBarManager.aeroBarCommunicator = null
    }

    @Test
    fun aBarWithTheIdOfAShownOneReplacesItOnTopAndRemovingItEmptiesTheStack() {
        AeroBarManager.addAeroBar(bar("review_1", "Posting your review"))
        AeroBarManager.addAeroBar(bar("photos_2", "Uploading 2 photos"))
        val posted = bar("review_1", "Your review was posted")
        AeroBarManager.addAeroBar(posted)

        val bars = AeroBarManager.getAeroBarDataList()
        // The repeated id review_1 adds no third bar: the older review_1 leaves its slot and the
        // new one goes on top, after photos_2.
        assertEquals(listOf("photos_2", "review_1"), bars.map { it.id })
        assertEquals("Your review was posted", bars.last().title)
        // The position counts from zero, so the top of a two-bar stack is 1.
        assertEquals(1, posted.itemPositionInStack)

        AeroBarManager.removeAeroBar(posted)
        // The bar added with no id is expected not to enter the list, leaving only photos_2.
        AeroBarManager.addAeroBar(bar("", "no id"))
        assertEquals(listOf("photos_2"), AeroBarManager.getAeroBarDataList().map { it.id })
        AeroBarManager.removeAeroBar(AeroBarManager.getAeroBarDataList().single())
        assertTrue(AeroBarManager.getAeroBarDataList().isEmpty())
    }

    @Test
    fun aFetchSkipsTheBarsCoolingDownSinceTheirCloseAndStopsAtTheMaximumButForThoseIgnoringIt() {
        // The cool-down records and the tap cool-downs are in seconds, so the current time is
        // taken in seconds as well.
        val now = System.currentTimeMillis() / 1000
        fun item(id: String, coolDown: Long, flags: AeroBarApiDataV2.CTAFlagData? = null) =
            AerobarItem(id = id, title = id, ctaFlags = flags, coolDown = AeroBarApiDataV2.Parameters(tap = coolDown))
        AeroBarCacheHelper.putCoolDownData(AeroBarCoolDownData("closed", now, now - 30, 1, 1, ""))
        AeroBarCacheHelper.putCoolDownData(AeroBarCoolDownData("closed_long_ago", now, now - 120, 1, 1, ""))
        AeroBarCacheHelper.putCoolDownData(AeroBarCoolDownData("closed_ignoring", now, now - 30, 1, 1, ""))
        val items = arrayListOf(item("closed", 60), item("closed_long_ago", 60), item("closed_ignoring", 60, AeroBarApiDataV2.CTAFlagData(ignoreOnCoolDown = true)),
            item("over_the_maximum", 0), item("ignoring_the_maximum", 0, AeroBarApiDataV2.CTAFlagData(ignoreMaxCount = true)))
        // answer is a var so that later steps can change what the fake communicator returns; 2 is
        // the maximum count that the expected result reflects.
        var answer: AeroBarApiDataV2? = AeroBarApiDataV2("aerobar_type_2", 2, items)
        AeroBarManager.aeroBarCommunicator = object : AeroBarCommunicator {
            override fun fetchAeroBars(cityId: Int) = answer
        }
        fun fetched(): List<String?> {
            AeroBarManager.fetchAeroBar()
            // The sleep gives the fetch time to finish; the test assumes that 200 ms is enough.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            return AeroBarManager.getAeroBarDataList().map { it.id }
        }
        // closed ended 30 s ago, inside its 60 s tap cool-down, so it is skipped; closed_long_ago
        // ended 120 s ago and is shown; closed_ignoring is shown despite cooling down. Those two
        // reach the maximum of 2, which drops over_the_maximum but not ignoring_the_maximum.
        assertEquals(listOf("closed_long_ago", "closed_ignoring", "ignoring_the_maximum"), fetched())

        // A failed fetch keeps the bars; the next one's bars replace them.
        answer = null
        assertEquals(3, fetched().size)
        // With a null maximum, over_the_maximum is no longer cut and becomes the only bar.
        answer = AeroBarApiDataV2("aerobar_type_2", null, arrayListOf(item("over_the_maximum", 0)))
        assertEquals(listOf("over_the_maximum"), fetched())
    }

    @Test
    fun aSavedCartBarIsShownAndARefreshOfItReplacesIt() {
        // Installs a proxy CommonsInitializer whose every method returns null, so any call made
        // through FeedCommunicatorHolder during this test gets null back.
        FeedCommunicatorHolder.communicator = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(CommonsInitializer::class.java)
        ) { _, _, _ -> null } as CommonsInitializer
        AeroBarManager.addAeroBar(bar("SAVED_CART", "1 item in your cart"))
        AeroBarManager.addAeroBar(bar("SAVED_CART", "2 items in your cart"))

        // Both bars share the id SAVED_CART, so only the later one remains.
        assertEquals(listOf("2 items in your cart"), AeroBarManager.getAeroBarDataList().map { it.title })
    }
}
