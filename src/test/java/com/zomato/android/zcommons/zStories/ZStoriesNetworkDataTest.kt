package com.zomato.android.zcommons.zStories

import com.google.gson.Gson
import com.zomato.android.zcommons.zStories.data.ZStoryType6Data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A story's pages parse into the page data of their type; an unknown type has none. */
class ZStoriesNetworkDataTest {
    @Test
    fun pagesParseIntoTheirTypesData() {
        val story = Gson().fromJson(
            """{"parent_story_id":"s1","stories":[{"type":"type_6","data":{"top_image":"u","duration":5}},{"type":"type_9","data":{}}]}""",
            ZStoryTypePiggybackData::class.java
        )
        assertEquals(5L, (story.stories[0].storyPageData as ZStoryType6Data).duration)
        assertNull(story.stories[1].storyPageData)
    }
}
