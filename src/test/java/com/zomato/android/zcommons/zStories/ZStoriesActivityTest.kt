/*
 * Opens ZStoriesActivity with three piggyback stories, ids s1 to s3, passed in a PiggybackWrapper
 * extra. It then jumps to the third story and checks the pager, the state, the progress bar and
 * the current fragment.
 */
package com.zomato.android.zcommons.zStories

import android.content.Intent
import android.os.Looper
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.application.zomato.partner.dining.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The stories screen pages through its stories and its bar tells how far along the one shown is. */
@RunWith(RobolectricTestRunner::class)
class ZStoriesActivityTest {

    @Test
    fun showingAStoryMovesThePagerAndTheProgress() {
        val stories = (1..3).map { Gson().fromJson("""{"parent_story_id":"s$it"}""", ZStoryTypePiggybackData::class.java) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ZStoriesActivity::class.java)
            .putExtra(ZStoriesActivity.KEY_STORIES, ZStoriesActivity.PiggybackWrapper(stories))
        // use closes the activity controller once the checks in the block are done.
        Robolectric.buildActivity(ZStoriesActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // The index is zero-based, so 2 is the third story.
            activity.showStoryAt(2)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, activity.viewPager?.currentItem)
            assertEquals(ZStoriesActivity.State.STORY, activity.currentState)
            val bar = activity.findViewById<ProgressBar>(R.id.progress_bar)
            assertEquals(3, bar.max)
            // The bar's max is the story count and its progress is the shown index plus one: 2 + 1
            // = 3.
            assertEquals(3, bar.progress)
            assertEquals("s3", (activity.getPiggybackDataAt(2))?.parentStoryId)
            assertTrue(activity.currentFragment is ZStoriesParentFragment)
        }
    }
}
