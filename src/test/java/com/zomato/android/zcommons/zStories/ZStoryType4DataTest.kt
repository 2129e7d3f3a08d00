/*
 * Parses a ZVibesList JSON whose single type_4 page has a video media block and two stickers, one
 * image and one lottie, and checks the typed objects Gson builds from them.
 */
package com.zomato.android.zcommons.zStories

import com.google.gson.Gson
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.video.NetworkVideoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A type 4 page's media parses by its type; only an image sticker carries data, placed by its layout. */
class ZStoryType4DataTest {
    @Test
    fun mediaAndStickersParseByTheirType() {
        val story = Gson().fromJson(
            """{"vibes_list":[{"type":"type_4","data":{"media":{"type":"video","video":{"url":"v.mp4"}},
            "sticker_data":[{"type":"image","data":{"url":"s.png"},"layout_config":{"width":50,"rotation":12.5}},{"type":"lottie","data":{"url":"a.json"}}]}}]}""",
            com.zomato.android.zcommons.zStories.data.ZVibesList::class.java
        )
        // The page's type string selects ZStoryType4Data as its page data.
        val page = story.vibesList!![0].storyPageData as ZStoryType4Data
        assertEquals("v.mp4", (page.media?.mediaData as NetworkVideoData).url)
        val stickers = page.stickerData!!
        assertTrue(stickers[0].data is ImageData)
        assertEquals(50f, stickers[0].stickerLayoutData.stickerWidth)
        // The layout config's width and rotation arrive as floats, 50 and 12.5.
        assertEquals(12.5f, stickers[0].stickerLayoutData.rotation)
        assertNull(stickers[1].data)
        // The lottie sticker has no layout_config, yet it still has layout data, with a null
        // width.
        assertNull(stickers[1].stickerLayoutData.stickerWidth)
    }
}
